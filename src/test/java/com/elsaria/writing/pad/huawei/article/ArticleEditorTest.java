/*
 * Exercises FastArticleActivity on Robolectric with native graphics against the server ServerRule
 * runs. Before each test a writer is signed in and an article with the two-paragraph HTML is
 * created, and after each test Editing closes what was opened. Tests open the editor through
 * Editing.open with the article id and a source, or through Editing.start with a blank intent.
 * They act on views and then check the server State, the local copy from Editing.localCopy,
 * AppPreferences flags, toasts, dialogs and started intents. Background work is waited for with
 * Await.until, and main-thread work is flushed by idling the main looper.
 */
package com.elsaria.writing.pad.huawei.article;

import static com.elsaria.writing.pad.huawei.article.Editing.article;
import static com.elsaria.writing.pad.huawei.article.Editing.click;
import static com.elsaria.writing.pad.huawei.article.Editing.open;
import static com.elsaria.writing.pad.huawei.article.Editing.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.elsaria.writing.pad.huawei.widget.FeedbackDialog;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.editor.RichEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.State;
import support.Await;
import support.Screens;
import support.ServerRule;
import support.Session;

/**
 * The writing screen's editor (right pane) as the article list or AI writing opens it: the article
 * and its local copy, auto-save with undo and redo, share, the event graph, feedback and the
 * first-use guides. Saving behind the VIP gate is VipGateTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class ArticleEditorTest {

    /**
     * Two paragraphs, which the editor shows as text with a blank line between them, as the first
     * test checks.
     */
    private static final String HTML = "<p>公园里的花开了。</p><p>很多人去散步。</p>";

    @Rule
    public ServerRule api = new ServerRule();

    private String id;

    @Before
    public void signIn() {
        Session.signIn(api.server, "writer");
        // id is the new article's id, and every test that opens the article uses it.
        id = article("春天的公园", HTML);
    }

    @After
    public void close() {
        // Runs after every test, including a failing one, because of JUnit's @After.
        Editing.closeAll();
    }

    @Test
    public void anArticleOpenedFromTheListShowsItsTextAndIsKeptLocallyUnderItsId() {
        // The second argument names where the editor was opened from: "article_list" here, an
        // empty string in most other tests.
        FastArticleActivity activity = open(id, "article_list");
        Screens.show("editor-open", activity);
        assertEquals("春天的公园", ((EditText) activity.findViewById(R.id.et_article_title)).getText().toString());
        RichEditText body = activity.findViewById(R.id.rich_text);
        // trim drops the whitespace around the converted paragraphs so only their text and
        // separator are compared.
        assertEquals("公园里的花开了。\n\n很多人去散步。", body.getText().toString().trim());
        assertEquals("您的文章", ((TextView) activity.findViewById(R.id.tv_article_flag)).getText().toString());
        // For an article opened from the list, the save button shows and the AI button is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_articles_save).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_articles_ai).getVisibility());

        // The local copy is written under the detail's autoDocId and read back (drag editor
        // import) under the article id: the two are the same article.
        Await.until(() -> Editing.localCopy(id) != null);
        // The stored local HTML is the article's HTML unchanged.
        assertEquals(HTML, Editing.localCopy(id).getArticleAutoDoc2());
    }

    @Test
    public void aTopicWrittenByAiOnTheWritingScreenOpensInTheEditor() {
        // A flag of 1 marks the new-article guide as seen, so no guide covers the screen before
        // the keyword is typed; the guide test shows it going from 0 to 1.
        AppPreferences.setFastCreateArticleFlag(1);
        FastArticleActivity activity = Editing.start(FastArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FastArticleActivity.class));
        ((EditText) activity.findViewById(R.id.et_theme_keywords)).setText("公园");
        click(activity, R.id.tv_create_article);
        EditText title = activity.findViewById(R.id.et_article_title);
        Await.until(() -> title.getText().length() > 0);
        // The AI-written article is the second one the server holds, after the one created in
        // signIn.
        State.Article written = api.server.getState().getArticles().get(1);
        assertEquals(written.title, title.getText().toString());
        assertEquals("AI写作，供您参考", ((TextView) activity.findViewById(R.id.tv_article_flag)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_articles_save).getVisibility());
        // Once the text has arrived, no dialog may still be showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void theWritingScreenOpenedLoggedOutAsksToLogIn() {
        AppPreferences.setLoggedIn(false);
        FastArticleActivity activity = Editing.start(FastArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FastArticleActivity.class));
        // Confirms the gate with this message; the screen then starts login and finishes itself.
        Editing.answerGate("登录后使用此功能", true);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editsAreAutoSavedAndUndoAndRedoSaveTheTextTheyRestore() {
        // The check at the end shows the free-use count still at 10 after all the saves.
        Editing.buy(2);
        FastArticleActivity activity = open(id, "article_list");
        State.Article stored = api.server.getState().getArticles().get(0);
        EditText title = activity.findViewById(R.id.et_article_title);
        RichEditText body = activity.findViewById(R.id.rich_text);

        title.setText("春天的公园里");
        // awaitSaved waits for both the server and the local copy before the next change, so one
        // save is finished before the next edit starts.
        awaitSaved(stored, "春天的公园里", HTML);
        // Appending to the body adds a third paragraph to the saved HTML.
        body.getText().append("游客很多。");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_auto_save).getVisibility());
        awaitSaved(stored, "春天的公园里", HTML + "<p>游客很多。</p>");

        // Undo restores the earlier text and saves it again, so the server goes back to the
        // original HTML.
        click(activity, R.id.iv_article_rollback);
        assertEquals("公园里的花开了。\n\n很多人去散步。", body.getText().toString().trim());
        awaitSaved(stored, "春天的公园里", HTML);
        // Redo brings back the appended paragraph and saves it, just as undo did.
        click(activity, R.id.iv_article_rollback_next);
        awaitSaved(stored, "春天的公园里", HTML + "<p>游客很多。</p>");
        assertEquals(10, api.server.getState().getAccounts().get(0).freeUseCount);
    }

    @Test
    public void anEditAfterUndoReplacesTheUndoneEditsSoLaterUndosDoNotBringThemBack() {
        FastArticleActivity activity = open(id, "");
        RichEditText body = activity.findViewById(R.id.rich_text);
        String text = body.getText().toString();
        // Three separate appends make three undo steps.
        body.getText().append("游客");
        body.getText().append("很多");
        body.getText().append("。");
        click(activity, R.id.iv_article_rollback);
        click(activity, R.id.iv_article_rollback);
        // Two undos leave only the first append.
        assertEquals(text + "游客", body.getText().toString());

        // A new edit after undo drops the undone steps, so the next undo removes only this edit
        // and the one after returns to the opening text.
        body.getText().append("不多。");
        click(activity, R.id.iv_article_rollback);
        assertEquals(text + "游客", body.getText().toString());
        click(activity, R.id.iv_article_rollback);
        assertEquals(text, body.getText().toString());
    }

    @Test
    public void withoutTheArticleUnlockedEditsStayOnTheScreenUntilSaved() throws InterruptedException {
        FastArticleActivity activity = open(id, "");
        ((RichEditText) activity.findViewById(R.id.rich_text)).getText().append("游客很多。");
        ((EditText) activity.findViewById(R.id.et_article_title)).setText("春天的公园里");
        // Undo here only changes the screen; the checks below show the server still holds the
        // original title and HTML.
        click(activity, R.id.iv_article_rollback);
        // A fixed wait gives any save time to reach the server; Await cannot be used, because
        // nothing is expected to change.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPreferences.isArticleStatus());
        State.Article stored = api.server.getState().getArticles().get(0);
        assertEquals("春天的公园", stored.title);
        assertEquals(HTML, stored.content);
        assertEquals(10, api.server.getState().getAccounts().get(0).freeUseCount);
    }

    @Test
    public void shareSavesTheArticleThenOffersThePlatformsWhichAreNotAvailableHere() {
        FastArticleActivity activity = open(id, "");
        ((RichEditText) activity.findViewById(R.id.rich_text)).getText().append("游客很多。");
        // share taps the button and waits for a new popup; by then the appended text has been
        // saved, as the next line checks.
        PopupWindow popup = share(activity, null);
        assertTrue(api.server.getState().getArticles().get(0).content.endsWith("<p>游客很多。</p>"));
        for (int platform : new int[]{com.galrofen.third.R.id.ll_share_wx, com.galrofen.third.R.id.ll_share_wxc,
                com.galrofen.third.R.id.ll_share_qq, com.galrofen.third.R.id.ll_share_qqz, com.galrofen.third.R.id.ll_share_weibo}) {
            assertEquals(View.VISIBLE, popup.getContentView().findViewById(platform).getVisibility());
        }
        popup.getContentView().findViewById(com.galrofen.third.R.id.ll_share_wx).performClick();
        // With no app for the platform installed, tapping it shows a toast and closes the popup.
        assertEquals("未安装该应用", toast());
        assertFalse(popup.isShowing());

        // Installing a package under the platform app's name gets past the install check, and
        // sharing then fails with the second message.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        // The previous popup is passed so that the wait ends only on a freshly shown one.
        popup = share(activity, popup);
        popup.getContentView().findViewById(com.galrofen.third.R.id.ll_share_wx).performClick();
        assertEquals("WEIXIN is not available", toast());
        assertFalse(popup.isShowing());

        ((EditText) activity.findViewById(R.id.et_article_title)).setText("");
        // An empty title stops sharing before any popup appears, so the latest popup is still the
        // closed one from before.
        click(activity, R.id.iv_article_share);
        assertEquals("请输入文章标题", toast());
        assertFalse(latestPopup().isShowing());
    }

    /** Taps share and waits for the article to be saved and the platforms to be offered. */
    private PopupWindow share(FastArticleActivity activity, PopupWindow previous) {
        click(activity, R.id.iv_article_share);
        // Comparing against previous keeps the wait from ending on the popup left by the last
        // share.
        Await.until(() -> latestPopup() != previous && latestPopup().isShowing());
        return latestPopup();
    }

    private static PopupWindow latestPopup() {
        // The shadow application keeps the most recent PopupWindow shown anywhere in the app.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theEventGraphOpensBehindTheVipGateWithTheArticlesHeaders() {
        FastArticleActivity activity = open(id, "");
        click(activity, R.id.tv_article_event);
        // Confirming the gate unlocks the article, as the isArticleStatus check below shows, and
        // starts the chart page.
        Editing.answerGate("您今日还剩10次VIP体验机会\n使用即为消耗1次，是否继续？", true);
        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), chart.getComponent().getClassName());
        assertTrue(AppPreferences.isArticleStatus());

        PublicWebViewActivity page = Editing.start(PublicWebViewActivity.class, chart);
        WebView web = findWebView(page.getWindow().getDecorView());
        // The chart URL ends with the user name and the article id.
        assertEquals("https://portal.example/m/article/chart/writer/" + id, shadowOf(web).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        // The page sends the stored authorization, the article id and the platform tag as extra
        // headers.
        assertEquals(AppPreferences.getPref("user_authorization"), headers.get("Authorization"));
        assertEquals(id, headers.get("myNewsId"));
        assertEquals("Android-Pad", headers.get("X-SYSTEM"));
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("事件图谱"));
    }

    @Test
    public void feedbackFromTheEditorReachesTheServerAndAnEmptyMessageIsRefused() {
        FastArticleActivity activity = open(id, "");
        click(activity, R.id.tv_feed_back);
        // The feedback dialog appears after other work, so the test waits until it is the latest
        // dialog; after that it must be the only one showing.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertEquals(dialog instanceof FeedbackDialog, dialog.isShowing());
        }
        // sendFeedback covers both the message reaching the server and an empty message being
        // refused.
        Editing.sendFeedback((FeedbackDialog) ShadowDialog.getLatestDialog(), api.server);
    }

    @Test
    public void theWritingScreensGuidesShowOnceForAnArticleAndOnceForANewOne() {
        FastArticleActivity activity = open(id, "");
        // The assist guide, then its three steps over the material tabs.
        for (int step = 0; step < 4; step++) {
            guide(activity).findViewById(R.id.tv_continue).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, guide(activity));
        // Finishing the guides stores 1 in the create-article flag, so reopening the article shows
        // no guide.
        assertEquals(1, AppPreferences.getCreateArticleFlag());
        assertEquals(null, guide(open(id, "")));

        // A new article: the topic guide, then the AI-writing guide of the editor.
        Intent blank = new Intent(RuntimeEnvironment.getApplication(), FastArticleActivity.class);
        activity = Editing.start(FastArticleActivity.class, blank);
        guide(activity).findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the topic guide the flag is still 0; only finishing the second guide sets it.
        assertEquals(0, AppPreferences.getFastCreateArticleFlag());
        // Skip ends the remaining guide at once and sets the flag, just as finishing it does.
        guide(activity).findViewById(R.id.tv_skip).performClick();
        assertEquals(null, guide(activity));
        assertEquals(1, AppPreferences.getFastCreateArticleFlag());
        activity = Editing.start(FastArticleActivity.class, blank);
        assertEquals(null, guide(activity));
    }

    /** The guide laid over the screen (over the activity's content view), or null. */
    private static View guide(FastArticleActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view's own layout is child 0 and a guide is added after it, so more than one
        // child means a guide is showing.
        return content.getChildCount() > 1 ? content.getChildAt(content.getChildCount() - 1) : null;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            // Depth first: returns the first WebView found in child order, or null when there is
            // none.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the server and then the local copy (written once the server agreed) hold it. */
    private void awaitSaved(State.Article stored, String title, String html) {
        // localCopy is read again on every check because it stays null until the first write. Both
        // title and HTML must match on the server and locally, so a copy from the previous save
        // does not end the wait.
        Await.until(() -> title.equals(stored.title) && html.equals(stored.content) && Editing.localCopy(id) != null
                && html.equals(Editing.localCopy(id).getArticleAutoDoc2())
                && title.equals(Editing.localCopy(id).getArticleTitle()));
    }
}
