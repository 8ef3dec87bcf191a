package com.elsaria.writing.pad.huawei.hotwriting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.main.MainPadActivity;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.elsaria.writing.pad.huawei.widget.LoadingDialog2;
import com.galrofen.base.data.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import support.Await;

/** The main screen on its hotspot tab, as a user reaches it, and what its two panes show. */
class InformationScreen {

    final MainPadActivity main;

    /** The main screen (privacy terms accepted earlier) with the hotspot tab picked. */
    InformationScreen() {
        AppPreferences.setProtocolAccepted(true);
        main = Robolectric.buildActivity(MainPadActivity.class).setup().get();
        pickTab(1);
    }

    void pickTab(int position) {
        ((ViewGroup) main.findViewById(R.id.bottomLayout)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment tab(Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The channel tabs (pane "fl_hotspot") or the hot-search sources (pane "fl_hotsearch"). */
    TabLayout tabs(int pane) {
        return pane(pane).getView().findViewById(R.id.tab_layout);
    }

    /** The list of the pane's current page, or null while the pane has no pages. */
    RecyclerView list(int pane) {
        ViewPager pages = pane(pane).getView().findViewById(R.id.vp_content);
        return pages.getAdapter() == null || pages.getAdapter().getCount() == 0 ? null : list(pane, pages.getCurrentItem());
    }

    /** The list of the pane's page at the position (the current one or one beside it). */
    RecyclerView list(int pane, int position) {
        ViewPager pages = pane(pane).getView().findViewById(R.id.vp_content);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = (Fragment) pages.getAdapter().instantiateItem(pages, position);
        return page.getView().findViewById(R.id.rv_content);
    }

    /** Waits for the pane's current list to hold rows and answers it. */
    RecyclerView loadedList(int pane) {
        Await.until(() -> list(pane) != null && list(pane).getAdapter().getItemCount() > 0);
        return list(pane);
    }

    private Fragment pane(int pane) {
        return tab(InformationFragment.class).getChildFragmentManager().findFragmentById(pane);
    }

    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The titles of the rows laid out. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_hot_title)).getText().toString());
        }
        return titles;
    }

    static List<String> titles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    static void pick(TabLayout tabs, int position) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean loadingShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog2 && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the activity to start the given one and answers its intent. */
    static Intent started(Activity from, Class<? extends Activity> to) {
        Intent[] found = new Intent[1];
        Await.until(() -> {
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
                if (to.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Starts the web page screen with the intent and answers the URL its WebView was asked to load. */
    static String loadedUrl(Intent intent) {
        PublicWebViewActivity web = Robolectric.buildActivity(PublicWebViewActivity.class, intent).setup().get();
        ViewGroup host = web.findViewById(R.id.ll_webview);
        for (int i = 0; i < host.getChildCount(); i++) {
            if (host.getChildAt(i) instanceof WebView) {
                return shadowOf((WebView) host.getChildAt(i)).getLastLoadedUrl();
            }
        }
        throw new AssertionError("no web view");
    }
}
