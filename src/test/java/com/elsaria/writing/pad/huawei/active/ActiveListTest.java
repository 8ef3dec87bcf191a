/*
 * Drives the activity list end to end on Robolectric against the server ServerRule runs. From the
 * main screen it switches to the fourth tab and finds the menu row by its title. It checks that
 * tapping the row starts ActiveListsActivity, then builds that activity from the started intent
 * and waits for two items. For each item it checks that a tap starts PublicWebViewActivity with
 * the item's URL as extra, and that the page shows the item's name and loads that URL. clickItem
 * runs pending main-thread work before a click, and webView searches a view tree depth first.
 */
package com.elsaria.writing.pad.huawei.active;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.main.MainPadActivity;
import com.elsaria.writing.pad.huawei.mine.AccountItem;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.ActiveBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import support.Await;
import support.ServerRule;

/**
 * The activity list a user opens from Mine ("活动消息"): the server's AD002 activities with their
 * posters and dates, each opening its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class ActiveListTest {

    @Rule
    public ServerRule api = new ServerRule();

    @Test
    public void theActivityListFromMineOpensEachActivitysPage() {
        AppPreferences.setProtocolAccepted(true);
        MainPadActivity main = Robolectric.buildActivity(MainPadActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.bottomLayout);
        // Child 3 of the bottom bar is the Mine tab, matching page 3 of the ViewPager read next.
        tabs.getChildAt(3).performClick();
        ViewPager pages = main.findViewById(R.id.vp_content);
        // instantiateItem gives the fragment for page 3, and that fragment's view holds the menu
        // list.
        RecyclerView menu = ((Fragment) pages.getAdapter().instantiateItem(pages, 3)).getView().findViewById(R.id.rv_content);
        int row = 0;
        // The row is searched by title rather than taken from a fixed position, so the menu's
        // order may change; the loop has no upper bound and relies on the row being present.
        while (!"活动消息".equals(((AccountItem) ((BaseListAdapter<?>) menu.getAdapter()).getItem(row)).getTitle())) {
            row++;
        }
        clickItem(menu, row);
        // The tap only records the started intent under Robolectric, so the next screen has to be
        // built from it by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActiveListsActivity.class.getName(), next.getComponent().getClassName());

        ActiveListsActivity list = Robolectric.buildActivity(ActiveListsActivity.class, next).setup().get();
        RecyclerView activities = list.findViewById(R.id.rv_content);
        // The list loads from the server in the background, so the test waits until both items
        // reach the adapter before reading them.
        Await.until(() -> activities.getAdapter().getItemCount() == 2);
        assertEquals("活动消息", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // Idling the main looper lets the RecyclerView lay out its rows, so
        // findViewHolderForAdapterPosition returns a holder.
        shadowOf(Looper.getMainLooper()).idle();
        TextView dates = activities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_active_info);
        assertEquals("活动时间2025年01月01日-2099年12月31日", dates.getText().toString());

        for (int i = 0; i < 2; i++) {
            ActiveBean activity = (ActiveBean) ((BaseListAdapter<?>) activities.getAdapter()).getItem(i);
            clickItem(activities, i);
            Intent open = shadowOf(list).getNextStartedActivity();
            // The URL travels as the mPublicUrl extra, and the page below is built from this same
            // intent.
            assertEquals(activity.getActiveUrl(), open.getStringExtra("mPublicUrl"));
            PublicWebViewActivity page = Robolectric.buildActivity(PublicWebViewActivity.class, open).setup().get();
            assertEquals(activity.getName(), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            // The WebView sits somewhere under ll_webview, so webView searches that subtree.
            assertEquals(activity.getActiveUrl(), shadowOf(webView(page.findViewById(R.id.ll_webview))).getLastLoadedUrl());
        }
    }

    private static void clickItem(RecyclerView list, int position) {
        // Without running pending layout first, the holder for the position may not exist yet and
        // the click would hit null.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static WebView webView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Depth first: the first WebView in a nested group wins over later siblings, and null
            // comes back when the subtree has none.
            WebView found = child instanceof WebView ? (WebView) child
                    : child instanceof ViewGroup ? webView((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
