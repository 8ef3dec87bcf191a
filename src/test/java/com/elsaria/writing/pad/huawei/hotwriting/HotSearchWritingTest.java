/*
 * Goes through MainPadActivity: with the protocol marked accepted, it clicks bottom-bar item 1 and
 * finds the visible HotSearchNetFragment among the nested fragments. It waits for entries and
 * clicks the edit icon on the first row. It then polls started activities until
 * FastArticleActivity appears, checks the newest server article against the row's title and the
 * intent extra, and checks that the set of showing loading dialogs matches the set from before the
 * click.
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.main.MainPadActivity;
import com.elsaria.writing.pad.huawei.widget.LoadingDialog2;
import com.galrofen.base.data.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.State;
import support.Await;
import support.ServerRule;
import support.Session;

/** AI writing from a hot-search entry on the hotspot tab (a deep write-up of the entry's news). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class HotSearchWritingTest {

    @Rule
    public ServerRule api = new ServerRule();

    @Test
    public void aHotSearchEntryIsWrittenUpInDepthAndOpensInTheEditor() {
        Session.signIn(api.server, "writer");
        AppPreferences.setProtocolAccepted(true);
        MainPadActivity main = Robolectric.buildActivity(MainPadActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomLayout)).getChildAt(1).performClick();
        // Idling runs the tab switch so that its fragments exist before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        HotSearchNetFragment baidu = find(main.getSupportFragmentManager().getFragments());
        RecyclerView entries = baidu.getView().findViewById(R.id.rv_content);
        Await.until(() -> entries.getAdapter().getItemCount() > 0);
        // A second idle lays the rows out; findViewHolderForAdapterPosition returns null for
        // positions not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        View row = entries.findViewHolderForAdapterPosition(0).itemView;
        String title = ((TextView) row.findViewById(R.id.tv_hot_title)).getText().toString();
        // A snapshot taken before the click, so that a loading dialog showing already does not
        // count against the writing flow.
        List<Dialog> loadingBefore = loadingShown();
        row.findViewById(R.id.iv_edit).performClick();

        // A one-element array lets the lambda keep the intent; getNextStartedActivity consumes
        // each intent, so polling skips other launches until the editor's.
        Intent[] editor = new Intent[1];
        Await.until(() -> (editor[0] = shadowOf(main).getNextStartedActivity()) != null
                && FastArticleActivity.class.getName().equals(editor[0].getComponent().getClassName()));
        List<State.Article> articles = api.server.getState().getArticles();
        // The last article in the server's list is taken as the one this click created.
        State.Article article = articles.get(articles.size() - 1);
        assertEquals(String.valueOf(article.id), editor[0].getStringExtra("auto_news_id"));
        assertEquals(title, article.title);
        assertEquals("normal.net.hot", article.articleType);
        assertEquals("the writing's loading is gone", loadingBefore, loadingShown());
    }

    /**
     * getShownDialogs includes dismissed dialogs, so only a LoadingDialog2 that is still showing
     * is kept.
     */
    private static List<Dialog> loadingShown() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog2 && dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /**
     * Depth-first through the fragment tree: a HotSearchNetFragment is returned only if its
     * user-visible hint is set, child managers are searched only for added fragments, and null
     * means none was found.
     */
    private static HotSearchNetFragment find(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof HotSearchNetFragment && fragment.getUserVisibleHint()) {
                return (HotSearchNetFragment) fragment;
            }
            HotSearchNetFragment found = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
