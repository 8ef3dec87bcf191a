/*
 * Seeds articles straight into the fake server's state, opens the my-articles tab, and drives its
 * recycle bin pane through paging, restore, delete forever and empty. Each action is checked both
 * on screen and in the server state. The seeded State.Article objects are the ones the server
 * changes, so their fields can be polled. Await.until is used wherever a list load or server call
 * finishes later.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.widget.ArticleOperatorDialog;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import server.State;
import support.Await;
import support.ServerRule;
import support.Session;

/** The recycle bin of the "my articles" tab (ArticleRecycleFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class ArticleRecycleFragmentTest {

    @Rule
    public ServerRule api = new ServerRule();

    @Test
    public void restoresDeletesForeverAndEmptiesTheRecycleBin() {
        Session.signIn(api.server, "writer");
        State.Folder essays = MyArticlesTab.folder(api.server, "随笔");
        // Dates fix the newest-first order: restored, deleted and emptied lead the bin, then the
        // December ones. Kept alone stays out of the bin.
        State.Article kept = MyArticlesTab.article(api.server, "留着的", "-1", "2024-01-01 10:00:00");
        State.Article restored = MyArticlesTab.article(api.server, "恢复的", String.valueOf(essays.id), "2024-01-04 10:00:00");
        State.Article deleted = MyArticlesTab.article(api.server, "删掉的", "-1", "2024-01-03 10:00:00");
        State.Article emptied = MyArticlesTab.article(api.server, "清空的", "-1", "2024-01-02 10:00:00");
        restored.recycled = deleted.recycled = emptied.recycled = true;
        // Twenty more make 23 recycled articles, more than one page of 20, so the bin needs a
        // load-more.
        for (int day = 1; day <= 20; day++) {
            MyArticlesTab.article(api.server, "旧的" + day, "-1", String.format("2023-12-%02d 10:00:00", day)).recycled = true;
        }
        MyArticlesTab tab = MyArticlesTab.open();
        // Two titles: the "+" entry and kept, as the final list shows.
        Await.until(() -> tab.titles().size() == 2);
        assertTrue(tab.texts().contains("回收站"));

        MyArticlesTab.tap(tab.dirRow(1));
        Await.until(() -> tab.pane() instanceof ArticleRecycleFragment && tab.titles().size() == 20);
        assertEquals(Arrays.asList("恢复的", "删掉的", "清空的", "旧的20"), tab.titles().subList(0, 4));
        // Scrolling past the end loads the last three, old 3, 2 and 1, so indices 21 and 22 are
        // the two oldest.
        tab.rows().scrollBy(0, 100000);
        Await.until(() -> tab.titles().size() == 23);
        assertEquals(Arrays.asList("旧的2", "旧的1"), tab.titles().subList(21, 23));

        // With no row checked, restore opens a CommonDialog instead of the confirm dialog.
        tab.tap(R.id.tv_recover);
        assertNull(MyArticlesTab.showing(ArticleOperatorDialog.class));
        assertTrue(MyArticlesTab.dialog(CommonDialog.class).isShowing());
        MyArticlesTab.dialog(CommonDialog.class).dismiss();
        MyArticlesTab.tap(tab.row(0).findViewById(R.id.iv_select_status));
        tab.tap(R.id.tv_recover);
        MyArticlesTab.tap(MyArticlesTab.dialog(ArticleOperatorDialog.class).findViewById(R.id.btn_commit));
        Await.until(() -> !restored.recycled);
        Await.until(() -> !tab.titles().contains("恢复的"));
        // Restoring keeps the article in its own folder.
        assertEquals(String.valueOf(essays.id), restored.folderId);
        // The bin reloads from page one after a restore: 22 remain but only 20 show.
        assertEquals(20, tab.titles().size());
        assertEquals(Arrays.asList("删掉的", "清空的", "旧的20"), tab.titles().subList(0, 3));

        MyArticlesTab.tap(tab.row(0).findViewById(R.id.iv_select_status));
        tab.tap(R.id.tv_delete_forever);
        MyArticlesTab.tap(MyArticlesTab.dialog(ArticleOperatorDialog.class).findViewById(R.id.btn_commit));
        Await.until(() -> !tab.titles().contains("删掉的"));
        // Delete forever removes the article from the server, not just from the bin.
        assertFalse(api.server.getState().getArticles().contains(deleted));

        // Emptying is done from the bin's own directory row and needs no checked row.
        MyArticlesTab.tap(tab.dirRow(1).findViewById(R.id.tv_recycle_article));
        MyArticlesTab.tap(MyArticlesTab.dialog(ArticleOperatorDialog.class).findViewById(R.id.btn_commit));
        Await.until(() -> tab.titles().isEmpty());
        // Every recycled article is gone. The server keeps kept, seeded first, and the restored
        // one.
        assertEquals(Collections.singletonList(kept), api.server.getState().getArticles().subList(0, 1));
        assertEquals(2, api.server.getState().getArticles().size());

        MyArticlesTab.tap(tab.dirRow(0).findViewById(R.id.rl_my_article_list));
        Await.until(() -> tab.pane() instanceof ArticleListFragment);
        // Restored is live again and sorts above kept by its later date.
        assertEquals(Arrays.asList("+", "恢复的", "留着的"), tab.titles());
    }

    @Test
    public void rowsOfALoadedMorePageCanBeCheckedAndRestored() {
        Session.signIn(api.server, "writer");
        // Oldest of 21, so it comes alone on the second page, at index 20.
        State.Article late = MyArticlesTab.article(api.server, "最早的", "-1", "2023-11-01 10:00:00");
        late.recycled = true;
        for (int day = 1; day <= 20; day++) {
            MyArticlesTab.article(api.server, "旧的" + day, "-1", String.format("2023-12-%02d 10:00:00", day)).recycled = true;
        }
        MyArticlesTab tab = MyArticlesTab.open();
        Await.until(() -> tab.titles().size() == 1);
        MyArticlesTab.tap(tab.dirRow(1));
        Await.until(() -> tab.pane() instanceof ArticleRecycleFragment && tab.titles().size() == 20);
        tab.rows().scrollBy(0, 100000);
        Await.until(() -> tab.titles().size() == 21);
        assertEquals("最早的", tab.titles().get(20));

        // A row added by load-more must show its check icon so it can be selected like first-page
        // rows.
        View check = tab.row(20).findViewById(R.id.iv_select_status);
        assertEquals(View.VISIBLE, check.getVisibility());
        MyArticlesTab.tap(check);
        tab.tap(R.id.tv_recover);
        MyArticlesTab.tap(MyArticlesTab.dialog(ArticleOperatorDialog.class).findViewById(R.id.btn_commit));
        Await.until(() -> !late.recycled);
        // The bin reloads its first page of 20, now without the restored article.
        Await.until(() -> tab.titles().size() == 20 && !tab.titles().contains("最早的"));
    }
}
