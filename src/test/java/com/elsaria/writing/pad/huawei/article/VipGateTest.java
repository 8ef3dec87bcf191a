/*
 * Saves an edited article through the writing screen's save button and checks each outcome of the
 * VIP gate, with the account put into that state before the screen opens. Setup signs in, creates
 * one article through the app's own upload call and keeps the server's first account and article
 * records. The tests change those records directly and read them after the save. Each test opens
 * the article, sets the editor text, taps save and answers the gate dialog, then checks the server
 * copy, the article-status preference and the local database copy.
 */
package com.elsaria.writing.pad.huawei.article;

import static com.elsaria.writing.pad.huawei.article.Editing.answerGate;
import static com.elsaria.writing.pad.huawei.article.Editing.article;
import static com.elsaria.writing.pad.huawei.article.Editing.assertPackagesOpened;
import static com.elsaria.writing.pad.huawei.article.Editing.click;
import static com.elsaria.writing.pad.huawei.article.Editing.messageDialog;
import static com.elsaria.writing.pad.huawei.article.Editing.open;
import static com.elsaria.writing.pad.huawei.article.Editing.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.elsaria.writing.pad.huawei.R;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.data.editor.RichEditText;
import com.galrofen.base.data.user.AccountApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.State;
import support.Await;
import support.ServerRule;
import support.Session;

/**
 * Saving an article behind the VIP gate (BaseFragment.handleVipUsage with the account of
 * /m/account/my-account), one test per branch with the stand-in's account in that state, then the
 * checks of the save itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class VipGateTest {

    /**
     * Two paragraphs where the stored article has one, so a successful save is seen in the
     * server's content.
     */
    private static final String EDITED = "<p>公园里的花开了。</p><p>游客很多。</p>";

    @Rule
    public ServerRule api = new ServerRule();

    /**
     * Live server records, not copies: writing freeUseCount here changes what the account endpoint
     * returns on its next call.
     */
    private State.Account account;
    private State.Article stored;

    @Before
    public void signIn() {
        Session.signIn(api.server, "writer");
        article("春天的公园", "<p>公园里的花开了。</p>");
        account = api.server.getState().getAccounts().get(0);
        stored = api.server.getState().getArticles().get(0);
    }

    /** Opens the article as AI writing does (not from the list) and edits its text. */
    private FastArticleActivity openAndEdit() {
        // The empty source opens the article the way AI writing does, which puts the save behind
        // the gate.
        FastArticleActivity activity = open(String.valueOf(stored.id), "");
        ((RichEditText) activity.findViewById(R.id.rich_text)).setRichText(EDITED);
        return activity;
    }

    private void assertSaved() {
        Await.until(() -> "保存成功".equals(toast()));
        assertEquals(EDITED, stored.content);
        assertTrue(AppPreferences.isArticleStatus());
        // The local copy is written after the toast, so the test polls it instead of reading it
        // once.
        Await.until(() -> Editing.localCopy(String.valueOf(stored.id)) != null
                && EDITED.equals(Editing.localCopy(String.valueOf(stored.id)).getArticleAutoDoc2()));
    }

    @Test
    public void goldSavesWithoutAsking() {
        Editing.buy(2);
        FastArticleActivity activity = openAndEdit();
        click(activity, R.id.tv_articles_save);
        assertNull(messageDialog());
        assertSaved();
        // Package 2 saves with no dialog and leaves the free-use count at its starting 10.
        assertEquals(10, account.freeUseCount);
    }

    @Test
    public void silverWithUsesLeftAsksThenSpendsOneOfTodaysUses() {
        Editing.buy(1);
        FastArticleActivity activity = openAndEdit();
        click(activity, R.id.tv_articles_save);
        answerGate("您今日还剩15次VIP体验机会\n使用即为消耗1次，是否继续？", true);
        assertSaved();
        assertEquals(10, account.freeUseCount);
        // The use is taken from the account's VIP write count, which reads back as 4, while
        // freeUseCount stays at 10.
        assertEquals(4, new AccountApi<UserAccountBean>().getAccount().getData().getVipCanWriteCount());
    }

    @Test
    public void withoutVipAFreeUseIsOfferedAndSpentOnlyWhenConfirmed() {
        FastArticleActivity activity = openAndEdit();
        click(activity, R.id.tv_articles_save);
        answerGate("您今日还剩10次VIP体验机会\n使用即为消耗1次，是否继续？", false);
        // Cancelling leaves the server content as it was, and the second dialog still offers 10
        // uses.
        assertFalse(EDITED.equals(stored.content));
        click(activity, R.id.tv_articles_save);
        answerGate("您今日还剩10次VIP体验机会\n使用即为消耗1次，是否继续？", true);
        assertSaved();
        // Only the confirmed attempt spends a use: 10 becomes 9.
        assertEquals(9, account.freeUseCount);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutVipOrFreeUsesTheSaveIsRefusedAndThePackagesOpen() {
        // With no VIP and no free uses left, the dialog switches to the paid-feature message.
        account.freeUseCount = 0;
        FastArticleActivity activity = openAndEdit();
        click(activity, R.id.tv_articles_save);
        answerGate("当前为付费功能，\n开通黄金会员，享受无限使用体验", true);
        assertPackagesOpened(activity);
        assertEquals("<p>公园里的花开了。</p>", stored.content);
    }

    @Test
    public void theSaveRefusesOver5000CharactersAnEmptyTitleAndShowsTheServersRefusal() {
        FastArticleActivity activity = openAndEdit();
        RichEditText body = activity.findViewById(R.id.rich_text);
        EditText title = activity.findViewById(R.id.et_article_title);
        String gate = "您今日还剩10次VIP体验机会\n使用即为消耗1次，是否继续？";
        // Builds 5001 copies of one character, one over the 5000 limit named in the toast.
        body.setRichText("<p>" + new String(new char[5001]).replace('\0', '字') + "</p>");
        click(activity, R.id.tv_articles_save);
        // The gate is asked before the content checks, so every attempt here has to answer it
        // before the refusal toast appears.
        answerGate(gate, true);
        assertEquals("文章内容已超出5000字", toast());

        body.setRichText(EDITED);
        title.setText("");
        click(activity, R.id.tv_articles_save);
        answerGate(gate, true);
        assertEquals("请输入文章标题", toast());

        // The account's uses run out meanwhile (the screen still shows the count it loaded).
        title.setText("春天");
        // The screen still holds the count of 10 it loaded, so the dialog text stays the same, but
        // the server now refuses the save.
        account.freeUseCount = 0;
        click(activity, R.id.tv_articles_save);
        answerGate(gate, true);
        Await.until(() -> "您的VIP体验次数已用完，开通会员后可继续保存".equals(toast()));
        assertEquals("<p>公园里的花开了。</p>", stored.content);
        // A save refused by the server leaves the article-status flag unset.
        assertFalse(AppPreferences.isArticleStatus());
    }
}
