/*
 * Drives the article pane of the my-articles tab against a test server through MyArticlesTab. Each
 * test creates articles in the server's state with a title, a folder tag and a change time, opens
 * the tab and waits for the titles to load. It then acts through taps, EventBus posts and dialogs.
 * Results are read from the listed titles, the server's article objects, started intents, toasts
 * and the files written to external storage.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.event.ArticleListRefreshEvent;
import com.elsaria.writing.pad.huawei.event.LogoutUser;
import com.elsaria.writing.pad.huawei.widget.ArticleOperatorDialog;
import com.elsaria.writing.pad.huawei.widget.ExportArticleDialog;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.login.LoginApi;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.State;
import support.Await;
import support.ServerRule;
import support.Session;

/**
 * The article pane of the "my articles" tab (ArticleListFragment): listing, opening, moving to
 * the recycle bin and exporting as Word files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class ArticleListFragmentTest {

    @Rule
    public ServerRule api = new ServerRule();

    /** All my articles, newest change first, 19 a page, in grid (with the add card) or list form. */
    @Test
    public void listsMyArticlesPageByPageInGridOrListForm() {
        Session.signIn(api.server, "writer");
        List<String> expected = new ArrayList<>();
        for (int day = 1; day <= 25; day++) {
            // Folder tag -1 is the folder the pane shows, and days 1 to 25 give each article a
            // later change time than the one before.
            MyArticlesTab.article(api.server, "文章" + day, "-1", String.format("2024-01-%02d 10:00:00", day));
            // Inserting at the front yields newest first: 文章25 down to 文章1.
            expected.add(0, "文章" + day);
        }
        // A recycled article must not appear, even though it has the newest time.
        MyArticlesTab.article(api.server, "回收站里的", "-1", "2024-02-01 10:00:00").recycled = true;

        MyArticlesTab tab = MyArticlesTab.open();
        Await.until(() -> tab.titles().size() > 1);
        List<String> firstPage = new ArrayList<>(Collections.singletonList("+"));
        // The first page is the add card plus 19 articles, 20 items in all, from 文章25 down to 文章7.
        firstPage.addAll(expected.subList(0, 19));
        assertEquals(firstPage, tab.titles());
        assertTrue(tab.texts().containsAll(Arrays.asList("+ 新建文章", "文章25", "2024-01-25 10:00:00")));
        // The list header row shows only in list form.
        assertFalse(tab.paneView(R.id.rl_list_title).isShown());

        // A large scroll reaches the end of the grid and triggers the next page, bringing the
        // remaining six, 文章6 to 文章1.
        tab.rows().scrollBy(0, 100000);
        Await.until(() -> tab.titles().size() > 20);
        firstPage.addAll(expected.subList(19, 25));
        assertEquals(firstPage, tab.titles());

        tab.tap(R.id.tv_article_list);
        // List form has no add card, so its titles are exactly the 25 loaded articles.
        assertEquals(expected, tab.titles());
        assertEquals(View.VISIBLE, tab.paneView(R.id.rl_list_title).getVisibility());
        tab.tap(R.id.tv_article_card);
        // Back in grid form it shows the same 26 items as before the switch.
        assertEquals(firstPage, tab.titles());
    }

    /** A page whose load failed (server unreachable) is asked for again on the next load-more. */
    @Test
    public void aPageThatFailedToLoadComesOnTheNextLoadMore() throws Exception {
        Session.signIn(api.server, "writer");
        // 40 articles one minute apart; newest first, the first page holds 文章40 to 文章22.
        for (int minute = 1; minute <= 40; minute++) {
            MyArticlesTab.article(api.server, "文章" + minute, "-1", String.format("2024-01-01 10:%02d:00", minute));
        }
        MyArticlesTab tab = MyArticlesTab.open();
        Await.until(() -> tab.titles().size() == 20);

        // A socket on a free loopback port with a backlog of 1 takes the next request. Accepting
        // and then closing the connection at once makes that load-more fail. The 20 second accept
        // timeout fails the test if no request arrives.
        try (ServerSocket down = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            down.setSoTimeout(20000);
            // The API base is read from this property, so the load-more started by the next scroll
            // goes to the socket.
            System.setProperty("pad.api.url", "http://127.0.0.1:" + down.getLocalPort());
            tab.rows().scrollBy(0, 100000);
            down.accept().close();
        }
        // The real server is restored before the retry.
        System.setProperty("pad.api.url", api.server.getBaseUrl());
        // Each round scrolls back a little and then to the end again, so the list moves and the
        // load-more check runs once more, until the retried page shows.
        Await.until(() -> {
            if (tab.titles().size() > 20) {
                return true;
            }
            tab.rows().scrollBy(0, -100);
            tab.rows().scrollBy(0, 100000);
            return false;
        });
        // Index 0 is the add card and indices 1 to 19 are 文章40 to 文章22, so the retried page must
        // start at index 20 with 文章21. That shows the failed page was neither skipped nor loaded
        // twice.
        assertEquals(Arrays.asList("文章21", "文章20"), tab.titles().subList(20, 22));
    }

    /** The list follows the account (login, logout) and reloads on the refresh event of its folder. */
    @Test
    public void reloadsOnLoginLogoutAndRefreshEvents() {
        MyArticlesTab tab = MyArticlesTab.open();
        // Logged out, only the add card is listed.
        Await.until(() -> tab.titles().size() == 1);

        LoginBean.UserObjBean user = Session.signIn(api.server, "writer");
        MyArticlesTab.article(api.server, "旧文章", "-1", "2024-01-01 10:00:00");
        // Posting the user bean makes the pane reload for the signed-in account.
        EventBus.getDefault().post(user);
        Await.until(() -> tab.titles().size() == 2);
        assertEquals(Arrays.asList("+", "旧文章"), tab.titles());

        MyArticlesTab.article(api.server, "新文章", "-1", "2024-01-02 10:00:00");
        ArticleListRefreshEvent otherFolder = new ArticleListRefreshEvent();
        otherFolder.setArticleTag("77");
        // The 77 event names another folder and the -1 event names this one; the wait needs the
        // third title to appear.
        EventBus.getDefault().post(otherFolder);
        ArticleListRefreshEvent thisFolder = new ArticleListRefreshEvent();
        thisFolder.setArticleTag("-1");
        EventBus.getDefault().post(thisFolder);
        Await.until(() -> tab.titles().size() == 3);
        assertEquals(Arrays.asList("+", "新文章", "旧文章"), tab.titles());

        // The server session is ended and the local login cleared before LogoutUser is posted,
        // after which only the add card is listed.
        assertEquals(200, new LoginApi<BaseBean>().logout().getData().getCode());
        AppPreferences.clearLoginUser();
        EventBus.getDefault().post(new LogoutUser());
        Await.until(() -> tab.titles().size() == 1);
        assertFalse(tab.texts().contains("新文章"));
    }

    /** A card opens its article in the editor; the add card starts a new one in the folder shown. */
    @Test
    public void opensAnArticleOrStartsANewOneInTheEditor() {
        Session.signIn(api.server, "writer");
        State.Article article = MyArticlesTab.article(api.server, "春天的故事", "-1", "2024-01-01 10:00:00");
        MyArticlesTab tab = MyArticlesTab.open();
        Await.until(() -> tab.titles().size() == 2);

        MyArticlesTab.tap(tab.row(1));
        Intent open = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(FastArticleActivity.class.getName(), open.getComponent().getClassName());
        // The editor intent carries the article id as a string, the folder tag and the
        // article_list marker.
        assertEquals(String.valueOf(article.id), open.getStringExtra("auto_news_id"));
        assertEquals("-1", open.getStringExtra("form_type"));
        assertEquals("article_list", open.getStringExtra("article_list"));
        FastArticleActivity editor = Robolectric.buildActivity(FastArticleActivity.class, open).setup().get();
        EditText title = editor.findViewById(R.id.et_article_title);
        // The editor built from that intent loads the article's title.
        Await.until(() -> "春天的故事".equals(title.getText().toString()));

        MyArticlesTab.tap(tab.row(0));
        Intent create = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(FastArticleActivity.class.getName(), create.getComponent().getClassName());
        // The add card starts the editor with an empty id in the folder shown.
        assertEquals("", create.getStringExtra("auto_news_id"));
        assertEquals("-1", create.getStringExtra("form_type"));

        // While selecting, a tap on a card ticks it instead of opening it.
        while (shadowOf(tab.main).getNextStartedActivity() != null) {
            // the editor's own starts (its permission request)
        }
        // The started-activity queue was emptied just before this, so the assertNull below sees
        // only what the tap in select mode starts.
        tab.tap(R.id.tv_article_select);
        MyArticlesTab.tap(tab.row(1));
        assertNull(shadowOf(tab.main).getNextStartedActivity());
        // The tick shows on the card's select icon.
        assertTrue(tab.row(1).findViewById(R.id.iv_myarticle_select).isSelected());
    }

    /** Selected articles, or one by its delete button, go to the recycle bin. */
    @Test
    public void movesSelectedArticlesOrOneToTheRecycleBin() {
        Session.signIn(api.server, "writer");
        State.Article first = MyArticlesTab.article(api.server, "甲", "-1", "2024-01-03 10:00:00");
        State.Article second = MyArticlesTab.article(api.server, "乙", "-1", "2024-01-02 10:00:00");
        State.Article third = MyArticlesTab.article(api.server, "丙", "-1", "2024-01-01 10:00:00");
        MyArticlesTab tab = MyArticlesTab.open();
        Await.until(() -> tab.titles().size() == 4);

        // Delete is offered only in select mode.
        assertFalse(tab.paneView(R.id.tv_article_delete).isShown());
        tab.tap(R.id.tv_article_select);
        assertEquals("取消选择", ((TextView) tab.paneView(R.id.tv_article_select)).getText().toString());
        tab.tap(R.id.tv_article_delete);
        // With nothing selected, delete opens no confirm dialog.
        assertNull(MyArticlesTab.showing(ArticleOperatorDialog.class));
        MyArticlesTab.tap(tab.row(1).findViewById(R.id.iv_myarticle_select));
        // Row 1 is ticked by its icon and row 3 by a tap on the card, and both select. After the
        // add card the rows are 甲, 乙, 丙, so 甲 and 丙 are selected.
        MyArticlesTab.tap(tab.row(3));
        tab.tap(R.id.tv_article_delete);
        MyArticlesTab.tap(MyArticlesTab.dialog(ArticleOperatorDialog.class).findViewById(R.id.btn_commit));
        // The server flags are waited on first, then the list refresh that leaves only 乙.
        Await.until(() -> first.recycled && third.recycled);
        Await.until(() -> tab.titles().size() == 2);
        assertEquals(Arrays.asList("+", "乙"), tab.titles());
        assertEquals("放置回收站成功", MyArticlesTab.toast());
        assertFalse(second.recycled);

        // Tapping select again leaves select mode, and the row's own delete button then handles a
        // single article.
        tab.tap(R.id.tv_article_select);
        MyArticlesTab.tap(tab.row(1).findViewById(R.id.tv_article_delete));
        MyArticlesTab.tap(MyArticlesTab.dialog(ArticleOperatorDialog.class).findViewById(R.id.btn_commit));
        Await.until(() -> tab.titles().size() == 1);
        assertTrue(second.recycled);
    }

    /** An article the server no longer has stays listed, with the server's message. */
    @Test
    public void anArticleGoneFromTheServerIsNotRemoved() {
        Session.signIn(api.server, "writer");
        State.Article article = MyArticlesTab.article(api.server, "甲", "-1", "2024-01-03 10:00:00");
        MyArticlesTab tab = MyArticlesTab.open();
        Await.until(() -> tab.titles().size() == 2);
        // The article is removed from the server after it was listed, so the delete request finds
        // nothing there.
        api.server.getState().getArticles().remove(article);

        MyArticlesTab.tap(tab.row(1).findViewById(R.id.tv_article_delete));
        MyArticlesTab.tap(MyArticlesTab.dialog(ArticleOperatorDialog.class).findViewById(R.id.btn_commit));
        Await.until(() -> "文章不存在".equals(MyArticlesTab.toast()));
        // The refused article stays in the list.
        assertEquals(Arrays.asList("+", "甲"), tab.titles());
    }

    /** The selected articles, one after the other, as Word files in the export folder. */
    @Test
    public void exportsSelectedArticlesAsWordFiles() throws Exception {
        Session.signIn(api.server, "writer");
        State.Article first = MyArticlesTab.article(api.server, "甲篇", "-1", "2024-01-03 10:00:00");
        State.Article second = MyArticlesTab.article(api.server, "乙篇", "-1", "2024-01-02 10:00:00");
        MyArticlesTab.article(api.server, "丙篇", "-1", "2024-01-01 10:00:00");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Exports are expected under yty/word in external storage, one file per article named by
        // its id.
        File exportDir = new File(Environment.getExternalStorageDirectory(), "yty/word");
        MyArticlesTab tab = MyArticlesTab.open();
        Await.until(() -> tab.titles().size() == 4);

        tab.tap(R.id.tv_article_select);
        tab.tap(R.id.tv_article_export);
        // Exporting with nothing ticked only shows a toast.
        assertEquals("请选择要导出的文章", MyArticlesTab.toast());
        MyArticlesTab.tap(tab.row(1));
        // Newest first, rows 1 and 2 are 甲篇 and 乙篇; 丙篇 stays unticked.
        MyArticlesTab.tap(tab.row(2));
        tab.tap(R.id.tv_article_export);
        MyArticlesTab.tap(MyArticlesTab.dialog(ArticleOperatorDialog.class).findViewById(R.id.btn_commit));
        ExportArticleDialog progress = MyArticlesTab.dialog(ExportArticleDialog.class);
        TextView count = progress.findViewById(R.id.tv_articles_export);
        Await.until(() -> count.getText().toString().startsWith("导出完成"));
        // The counter shows done with 2 of 2 once both articles are exported.
        assertEquals("导出完成    2/2", count.getText().toString());

        for (State.Article article : Arrays.asList(first, second)) {
            File file = new File(exportDir, "article-" + article.id + ".docx");
            try (XWPFDocument document = new XWPFDocument(new FileInputStream(file))) {
                // Each document's first paragraph is the title and its second is the body, the
                // title followed by 的正文。
                assertEquals(article.title, document.getParagraphs().get(0).getText());
                assertEquals(article.title + "的正文。", document.getParagraphs().get(1).getText());
            }
        }
        // Only the two ticked articles produce files.
        assertEquals(2, exportDir.list().length);
    }

    /** An article the server can't export is skipped, the others still come. */
    @Test
    public void anArticleTheServerCannotExportIsSkipped() {
        Session.signIn(api.server, "writer");
        State.Article gone = MyArticlesTab.article(api.server, "甲篇", "-1", "2024-01-03 10:00:00");
        State.Article kept = MyArticlesTab.article(api.server, "乙篇", "-1", "2024-01-02 10:00:00");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyArticlesTab tab = MyArticlesTab.open();
        Await.until(() -> tab.titles().size() == 3);
        // It is flagged recycled only after it was listed, so it can still be ticked while the
        // server refuses to export it.
        gone.recycled = true;

        tab.tap(R.id.tv_article_select);
        MyArticlesTab.tap(tab.row(1));
        MyArticlesTab.tap(tab.row(2));
        tab.tap(R.id.tv_article_export);
        MyArticlesTab.tap(MyArticlesTab.dialog(ArticleOperatorDialog.class).findViewById(R.id.btn_commit));
        TextView count = MyArticlesTab.dialog(ExportArticleDialog.class).findViewById(R.id.tv_articles_export);
        // The done text still appears when one of the articles fails.
        Await.until(() -> count.getText().toString().startsWith("导出完成"));
        File exportDir = new File(Environment.getExternalStorageDirectory(), "yty/word");
        // Only the kept article's file exists.
        assertEquals(Collections.singletonList("article-" + kept.id + ".docx"), Arrays.asList(exportDir.list()));
    }
}
