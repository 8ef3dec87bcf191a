/*
 * Drives the tablet main screen under Robolectric against the rule's fake server, and checks
 * results both on screen and in the server's recorded state. openHome builds the activity, keeps
 * the home page's view and waits for hot keywords. The helpers that read that view, and those that
 * read main, need openHome to have run first. Started activities are found by draining the
 * shadow's queue in awaitStarted, dialogs by scanning those Robolectric has seen shown, and
 * written articles through lastArticle.
 */
package com.elsaria.writing.pad.huawei.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.web.JsBridge;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.elsaria.writing.pad.huawei.widget.ActiveDialog;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.HotKeywords;
import com.galrofen.base.data.bean.TipKeyword;
import com.galrofen.base.data.hot.HotKeywordsApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import server.State;
import support.Await;
import support.ServerRule;
import support.Session;

/**
 * The home tab as a user meets it after the start: the update check, the hot keywords, topic tips,
 * AI writing from a keyword, a tip or a typed topic, and the promotion pop-up with its invite page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class HomeScreenTest {

    /**
     * JUnit builds a new test instance, and so a new rule, for each test method; tests seed and
     * read the server through api.server.
     */
    @Rule
    public ServerRule api = new ServerRule();

    /**
     * Set by openHome and null before it.
     */
    private MainPadActivity main;
    private View home;

    /**
     * Runs before each test: with the terms accepted the main screen skips its terms dialog, and
     * the storage grants cover the update test, which expects its download in external storage.
     */
    @Before
    public void acceptTermsAndGrantStorage() {
        AppPreferences.setProtocolAccepted(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * setup() takes the activity through create, start and resume, and pager position 0 is the
     * home fragment. Waiting for the hot keyword list to have items makes each test start with the
     * first batch loaded.
     */
    private void openHome() {
        main = Robolectric.buildActivity(MainPadActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.vp_content);
        home = ((MainHomeFragment) pages.getAdapter().instantiateItem(pages, 0)).getView();
        Await.until(() -> list(R.id.rv_tip_keywords).getAdapter().getItemCount() > 0);
    }

    private RecyclerView list(int id) {
        return home.findViewById(id);
    }

    /** Clicks a view of the home tab; idling lets ButterKnife's click debounce reset. */
    private void click(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so the list lays out and binds its rows; findViewHolderForAdapterPosition gives
     * null for a position with no laid-out row.
     */
    private static void clickItem(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Reads titles from the adapter's items rather than from row views, so every item counts, on
     * screen or not.
     */
    private List<String> keywordsShown() {
        RecyclerView keywords = list(R.id.rv_tip_keywords);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < keywords.getAdapter().getItemCount(); i++) {
            shown.add(((HotKeywords.RowsBean) ((BaseListAdapter<?>) keywords.getAdapter()).getItem(i)).getHotTitle());
        }
        return shown;
    }

    private void type(String text) {
        ((EditText) home.findViewById(R.id.et_input_keywords)).setText(text);
    }

    /** Waits for the main screen to start an activity of that class (others on the way are skipped). */
    private Intent awaitStarted(Class<? extends Activity> activity) {
        // Implicit intents, such as the installer's, have no component and never match here.
        return awaitStarted(intent -> intent.getComponent() != null
                && activity.getName().equals(intent.getComponent().getClassName()));
    }

    /**
     * Each poll takes started intents off the shadow's queue one by one until one passes; those
     * that fail are consumed and lost to later calls. The one-element array carries the match out
     * of the lambda, which may only capture effectively final locals.
     */
    private Intent awaitStarted(Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        Await.until(() -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(main).getNextStartedActivity()) != null) {
                found[0] = wanted.test(intent) ? intent : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The common dialog showing now, or null. */
    private static Dialog commonDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Null when no common dialog is showing, so it serves both as a wait condition and as the
     * value to compare.
     */
    private static String messageShown() {
        Dialog dialog = commonDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tv_content_msg)).getText().toString();
    }

    /**
     * The newest article is the last in the server's list; with none this throws
     * IndexOutOfBoundsException.
     */
    private State.Article lastArticle() {
        List<State.Article> articles = api.server.getState().getArticles();
        return articles.get(articles.size() - 1);
    }

    /**
     * The server offers release 56 with a message and APK bytes, and the update dialog shows that
     * message. Confirming stores the bytes as writing-pad-56.apk under external storage and starts
     * an ACTION_VIEW intent with the package-archive type for that file. That intent names no
     * component, so it is found by its action.
     */
    @Test
    public void aNewerReleaseIsOfferedDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        byte[] apk = "APK of release 56".getBytes(StandardCharsets.UTF_8);
        api.server.getState().offerRelease(56, "新版本：写作提速", apk);
        openHome();
        Await.until(() -> messageShown() != null);
        assertEquals("新版本：写作提速", messageShown());

        commonDialog().findViewById(R.id.btn_commit).performClick();
        Intent install = awaitStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        File downloaded = new File(Environment.getExternalStorageDirectory(), "data/yx/apk/writing-pad-56.apk");
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        assertTrue(install.getData().toString().endsWith("/data/yx/apk/writing-pad-56.apk"));
    }

    /**
     * The full hot list is fetched by calling the keywords API directly and flattening its
     * batches. Both the first six and the six after a switch come from it, and twelve distinct
     * titles show the two batches share none.
     */
    @Test
    public void hotKeywordsComeFromTheServersHotListInBatchesOfSix() {
        List<String> hot = new ArrayList<>();
        for (List<HotKeywords.RowsBean> batch : new HotKeywordsApi<HotKeywords>().buildKeywordsRequest().getData().getRows()) {
            for (HotKeywords.RowsBean row : batch) {
                hot.add(row.getHotTitle());
            }
        }
        openHome();
        List<String> first = keywordsShown();
        assertEquals(6, first.size());
        assertTrue(hot.containsAll(first));
        assertEquals("the same version offers no update", null, messageShown());

        click(R.id.tv_switch_keywords);
        List<String> second = keywordsShown();
        assertEquals(6, second.size());
        assertTrue(hot.containsAll(second));
        Set<String> both = new HashSet<>(first);
        both.addAll(second);
        assertEquals(12, both.size());
    }

    /**
     * Signed out, a keyword tap goes to login and no article is written. After signing in, the
     * same screen, not reopened, sends the tap to the editor. The server has written an article
     * titled with the keyword, from its news item, typed normal.net.hot with HTML paragraphs, and
     * the intent carries its id as auto_news_id. The editor's title loads asynchronously, so it is
     * awaited.
     */
    @Test
    public void aHotKeywordIsWrittenUpFromItsNewsForASignedInUserAndOpensInTheEditor() {
        openHome();
        clickItem(list(R.id.rv_tip_keywords), 0);
        awaitStarted(LoginActivity.class);
        assertTrue(api.server.getState().getArticles().isEmpty());

        Session.signIn(api.server, "writer");
        HotKeywords.RowsBean keyword = (HotKeywords.RowsBean) ((BaseListAdapter<?>) list(R.id.rv_tip_keywords).getAdapter()).getItem(0);
        clickItem(list(R.id.rv_tip_keywords), 0);
        Intent editor = awaitStarted(FastArticleActivity.class);
        State.Article article = lastArticle();
        assertEquals(String.valueOf(article.id), editor.getStringExtra("auto_news_id"));
        assertEquals(keyword.getHotTitle(), article.title);
        assertTrue(article.newsIds.contains(keyword.getHotArticleId()));
        assertEquals("normal.net.hot", article.articleType);
        assertTrue(article.content.startsWith("<p>"));

        FastArticleActivity opened = Robolectric.buildActivity(FastArticleActivity.class, editor).setup().get();
        EditText title = opened.findViewById(R.id.et_article_title);
        Await.until(() -> keyword.getHotTitle().equals(title.getText().toString()));
    }

    /**
     * The first tip names the typed term in its title or keywords, and the second suggestion list
     * stays empty. A picked tip yields an article titled with the typed text, not the tip's title,
     * from exactly the tip's news ids; the tip holds them comma-joined, e.g. ids 7 and 9 as "7,9".
     * Clearing the input empties the tips at once, with no wait.
     */
    @Test
    public void typingShowsTipsFromTheNewsAndAPickedTipIsWrittenFromItsNews() {
        Session.signIn(api.server, "writer");
        openHome();
        type("人工智能");
        RecyclerView tips = list(R.id.rv_content_tipslist);
        Await.until(() -> tips.getAdapter().getItemCount() > 0);
        TipKeyword tip = (TipKeyword) ((BaseListAdapter<?>) tips.getAdapter()).getItem(0);
        assertTrue(tip.getTitle().contains("人工智能") || tip.getKeywords().contains("人工智能"));
        assertEquals("no source fills the topic suggestions", 0, list(R.id.rv_second_tips).getAdapter().getItemCount());

        clickItem(tips, 0);
        Intent editor = awaitStarted(FastArticleActivity.class);
        State.Article article = lastArticle();
        assertEquals(String.valueOf(article.id), editor.getStringExtra("auto_news_id"));
        assertEquals("人工智能", article.title);
        assertEquals("normal.tips", article.articleType);
        assertEquals(tip.getNewsIds(), String.join(",", article.newsIds));

        type("");
        assertEquals(0, tips.getAdapter().getItemCount());
    }

    /**
     * A known topic gets a normal article that mentions it. An unknown one shows the server's
     * message naming it, and lastArticle staying equal shows nothing was added. After the dialog
     * is dismissed, a topic of only spaces counts as empty and opens the editor with no
     * auto_news_id extra.
     */
    @Test
    public void aTypedTopicIsWrittenFromMatchingNewsAnUnknownOneShowsTheServersMessage() {
        Session.signIn(api.server, "writer");
        openHome();
        type("新能源汽车");
        click(R.id.tv_create_article);
        Intent editor = awaitStarted(FastArticleActivity.class);
        State.Article article = lastArticle();
        assertEquals(String.valueOf(article.id), editor.getStringExtra("auto_news_id"));
        assertEquals("normal", article.articleType);
        assertTrue(article.content.contains("新能源汽车"));

        type("量子引力波");
        click(R.id.tv_create_article);
        Await.until(() -> messageShown() != null);
        assertTrue(messageShown(), messageShown().contains("量子引力波"));
        assertEquals(article, lastArticle());

        commonDialog().dismiss();
        type("  ");
        click(R.id.tv_create_article);
        assertNull("an empty topic opens the blank editor", awaitStarted(FastArticleActivity.class).getStringExtra("auto_news_id"));
    }

    /**
     * The promotion dialog shows the server's poster, 230 pixels wide; tapping it signed out
     * closes the dialog and goes to login. Signed in, the floating button opens the invite page in
     * SHARE mode. Calling the page's JavaScript bridge opens the share pop-up; with the wechat()
     * package installed, its share item still ends in the not-available toast and closes the
     * pop-up.
     */
    @Test
    public void thePromotionPopUpShowsTheServersPosterAndItsInvitePageIsSharedBySignedInUsers() {
        openHome();
        Await.until(() -> activeDialog() != null);
        Dialog popUp = activeDialog();
        ImageView poster = popUp.findViewById(R.id.iv_ad_img);
        assertEquals(230, ((BitmapDrawable) poster.getDrawable()).getBitmap().getWidth());
        poster.performClick();
        awaitStarted(LoginActivity.class);
        assertFalse(popUp.isShowing());

        Session.signIn(api.server, "writer");
        click(R.id.fab_ad);
        Intent invite = awaitStarted(PublicWebViewActivity.class);
        assertEquals("SHARE", invite.getStringExtra("mActiveType"));
        PublicWebViewActivity page = Robolectric.buildActivity(PublicWebViewActivity.class, invite).setup().get();
        WebView web = webView(page.findViewById(R.id.ll_webview));
        assertEquals("https://app.example/static/html/active/invite/index.html", shadowOf(web).getLastLoadedUrl());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat());
        ((JsBridge) shadowOf(web).getJavascriptInterface("ytyJsApi")).toShare();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.ll_share_wx).performClick();
        assertEquals("WEIXIN is not available", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
    }

    private static Dialog activeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ActiveDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first WebView in child order, or null. WebView is tested first
     * because it is itself a ViewGroup and would otherwise be searched instead of returned.
     */
    private static WebView webView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            WebView found = child instanceof WebView ? (WebView) child
                    : child instanceof ViewGroup ? webView((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A minimal package record, named and with a matching ApplicationInfo, for the shadow package
     * manager to list as installed.
     */
    private static PackageInfo wechat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        return info;
    }
}
