/*
 * Drives the blank FastArticleActivity under Robolectric against the rule's server, signing in as
 * "writer" before the activity is built. Each test first clicks an AI-writing control with nothing
 * typed and expects a prompt toast and no article. It then fills a field, clicks again and polls
 * the server's state until an article exists, then checks that article's fields.
 * awaitArticleOpened then confirms the editor switched from the blank state to that article. click
 * idles the main looper so that posted work has run before any assertion.
 */
package com.elsaria.writing.pad.huawei.article.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.widget.LoadingDialog2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;
import support.Await;
import support.ServerRule;
import support.Session;

/**
 * The blank editor (home "新建文章", or an empty topic): AI writing from the user's own draft and
 * from a topic typed in its assist panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class BlankEditorWritingTest {

    /**
     * The rule's server is both what the session signs into and whose state articles() reads back
     * to see what the app created.
     */
    @Rule
    public ServerRule api = new ServerRule();

    private FastArticleActivity editor;

    /**
     * Signing in comes before buildActivity, because setup() runs the activity's whole start-up
     * and it must already find the session.
     */
    @Before
    public void openTheBlankEditorSignedIn() {
        Session.signIn(api.server, "writer");
        editor = Robolectric.buildActivity(FastArticleActivity.class).setup().get();
    }

    /**
     * performClick runs the listener at once, but work it posts to the main looper only runs on
     * idle(); without it, toasts and view changes would not be visible yet.
     */
    private void click(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, plain or the app's own (IconToast). */
    private static String toast() {
        // A toast with a custom view has its text in R.id.toast_text, while a plain toast is read
        // through ShadowToast's text accessor.
        View custom = ShadowToast.getLatestToast().getView();
        return custom == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) custom.findViewById(R.id.toast_text)).getText().toString();
    }

    private List<State.Article> articles() {
        return api.server.getState().getArticles();
    }

    /**
     * The AI button going GONE and the title field matching the article together mark the switch
     * to the opened article; only after both hold are the assist panel and dialogs checked.
     */
    private void awaitArticleOpened(State.Article article) {
        EditText title = editor.findViewById(R.id.et_article_title);
        Await.until(() -> editor.findViewById(R.id.tv_articles_ai).getVisibility() == View.GONE
                && article.title.equals(title.getText().toString()));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.fl_content_assist).getVisibility());
        // getShownDialogs lists every dialog shown so far, including dismissed ones, so only a
        // LoadingDialog2 that is still showing fails the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("loading shown after the result", dialog instanceof LoadingDialog2 && dialog.isShowing());
        }
    }

    @Test
    public void theAiButtonTurnsMyDraftIntoAnArticleAndOpensIt() {
        // With title and body empty the click is refused: a toast, and the server holds no
        // article.
        click(R.id.tv_articles_ai);
        assertEquals("请输入内容", toast());
        assertTrue(articles().isEmpty());

        ((EditText) editor.findViewById(R.id.et_article_title)).setText("我的新能源汽车观察");
        ((EditText) editor.findViewById(R.id.rich_text)).setText("新能源汽车出口增长很快。");
        click(R.id.tv_articles_ai);
        // The article is created asynchronously, so the server state is polled rather than checked
        // right after the click.
        Await.until(() -> !articles().isEmpty());
        State.Article article = articles().get(0);
        assertEquals("我的新能源汽车观察", article.title);
        // The body text is stored wrapped as one HTML paragraph, and articleType marks the article
        // as made from the user's own draft.
        assertEquals("<p>新能源汽车出口增长很快。</p>", article.content);
        assertEquals("normal.upload", article.articleType);
        awaitArticleOpened(article);
    }

    @Test
    public void theAssistPanelWritesFromATypedTopicAndRefusesAnEmptyOne() {
        // The assist panel's create button refuses an empty topic field in the same way.
        click(R.id.tv_create_article);
        assertEquals("请输入主题", toast());

        ((EditText) editor.findViewById(R.id.et_theme_keywords)).setText("人工智能");
        click(R.id.tv_create_article);
        Await.until(() -> !articles().isEmpty());
        State.Article article = articles().get(0);
        // The typed topic becomes the title exactly, and the generated content must mention it.
        assertEquals("人工智能", article.title);
        assertTrue(article.content.contains("人工智能"));
        awaitArticleOpened(article);
    }
}
