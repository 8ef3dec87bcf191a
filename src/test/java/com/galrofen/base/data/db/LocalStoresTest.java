/*
 * Runs the presenters that save and read local data against a SQLite database that DbInitializer
 * sets up before each test, with preferences initialised first. The logged-in user saved in
 * AppPreferences decides whose rows an article or account save writes and which rows a load
 * returns, so tests switch that user between calls. Every presenter answers through the one View,
 * which keeps successes and errors apart; next() waits for a new callback and fails if any error
 * has been seen. accountRows reads the account table directly to show how many rows each user has.
 */
package com.galrofen.base.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.JsonUtils;
import com.galrofen.base.data.bean.ArticleDetailBean;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.mvp.LifeCycleDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.Await;

/**
 * The local stores as the screens use them: the presenters, LocalDataTask / LoginInfoTask /
 * UserAccountTask, ArticleDbStore / UserDbStore, LitePal on SQLite, rows keyed by the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalStoresTest {

    /** The callbacks of the editor screens and of the user info and account screens. */
    private static class View implements ArticleDetailContract.ArticleDetailView, ArticleListContract.View,
            EmptyResultContract.EmptyResultView, ContentContract.ContentView2, UserObjContract.UserObjView,
            UserAccountContract.UserAccountView {
        /**
         * Success callbacks in arrival order; next() returns the newest.
         */
        final List<Object> answers = new ArrayList<>();
        /**
         * Texts of error callbacks whose code is not 200.
         */
        final List<String> errors = new ArrayList<>();

        @Override
        public LifeCycleDispatcher getPresenters() {
            // A fresh dispatcher on each call; nothing registered with it is kept.
            return new LifeCycleDispatcher();
        }

        @Override
        public void showResult2(BaseBean result) {
            answers.add(result);
        }

        @Override
        public void showArticleList(List<ArticleLocalDetail> articleList) {
            answers.add(articleList);
        }

        @Override
        public void showContent(DbUserObjBean content) {
            answers.add(content);
        }

        @Override
        public void showResult6(BaseBean result) {
            answers.add(result);
        }

        @Override
        public void showResult(BaseBean result) {
            answers.add(result);
        }

        /**
         * Each of the five error callbacks goes through failed, whichever one a presenter uses.
         */
        @Override
        public void showError2(int code, String message) {
            failed(code, code + " " + message);
        }

        @Override
        public void showError3(int code, String msg) {
            failed(code, code + " " + msg);
        }

        @Override
        public void showError5(int code, String message) {
            failed(code, code + " " + message);
        }

        @Override
        public void showError(int code, String message) {
            failed(code, code + " " + message);
        }

        @Override
        public void showError(int code, String message, String tag) {
            failed(code, code + " " + message + " " + tag);
        }

        /** Every answer ends with an error callback; as in the screens, code 200 there is no error. */
        private void failed(int code, String error) {
            if (code != 200) {
                errors.add(error);
            }
        }

        /** Waits for the next answer (or error) and returns it. */
        @SuppressWarnings("unchecked")
        <T> T next() {
            // Both lists are counted before waiting, so an answer that already arrived is not
            // taken for the new one.
            int before = answers.size() + errors.size();
            Await.until(() -> answers.size() + errors.size() > before);
            // Any error received so far fails the test here, with the error texts in the message.
            assertEquals("errors: " + errors, 0, errors.size());
            // The cast is unchecked, so a wrong expected type fails where the caller uses the
            // result.
            return (T) answers.get(answers.size() - 1);
        }
    }

    private final View view = new View();

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        AppPreferences.init(application);
        // Sets up LitePal's database before each test.
        DbInitializer.initialize(application);
    }

    /**
     * Built through the JSON parser so the LoginBean has the shape of a server answer; id,
     * loginName and mobile are the only user fields the tests rely on.
     */
    private static LoginBean login(long id, String loginName, String mobile) {
        return JsonUtils.fromJson("{\"code\":200,\"msg\":\"ok\",\"userObj\":{\"id\":" + id + ",\"loginName\":\""
                + loginName + "\",\"mobile\":\"" + mobile + "\"}}", LoginBean.class);
    }

    /**
     * autoDoc2 holds the HTML content; the keyword list is joined into one string when stored.
     */
    private static ArticleDetailBean article(String id, String title, String content, String... keywords) {
        ArticleDetailBean article = new ArticleDetailBean();
        article.setAutoDocId(id);
        article.setTitle(title);
        article.setAutoDoc2(content);
        article.setArticleType("normal");
        article.setKeywords(Arrays.asList(keywords));
        return article;
    }

    @Test
    public void anArticleSavedThenUpdatedIsReadBackByItsUserAndArticleOnly() {
        AppPreferences.saveLoginUser(login(7, "writer", "13800000000").getUserObj());
        // User 7 is logged in, so article 101 is stored under that user.
        new ArticleSavePresenterImpl(view).onArticleDetailLoaded(article("101", "Draft", "<p>first</p>", "sea"));
        assertEquals(200, view.<BaseBean>next().getCode());
        // Saving 101 again replaces its title, content and keywords instead of adding a row; the
        // load below finds one row.
        new ArticleSavePresenterImpl(view).onArticleDetailLoaded(article("101", "Final", "<p>second</p>", "sea", "port"));
        assertEquals(200, view.<BaseBean>next().getCode());
        new ArticleSavePresenterImpl(view).onArticleDetailLoaded(article("102", "Other", "<p>other</p>"));
        // Article 102's answer is only awaited, so it cannot be taken for the load's answer.
        view.next();

        new ArticleLoadPresenter(view).loadArticleList("101");
        List<ArticleLocalDetail> found = view.next();
        assertEquals(1, found.size());
        assertEquals("Final", found.get(0).getArticleTitle());
        assertEquals("<p>second</p>", found.get(0).getArticleAutoDoc2());
        // Stored keywords are the list items, each followed by a space: "sea" and "port" give "sea
        // port ".
        assertEquals("sea port ", found.get(0).getArticleKeyWords());

        AppPreferences.saveLoginUser(login(8, "reader", "13900000000").getUserObj());
        // With user 8 logged in, the same article id finds nothing, because the row belongs to
        // user 7.
        new ArticleLoadPresenter(view).loadArticleList("101");
        assertTrue(view.<List<ArticleLocalDetail>>next().isEmpty());
    }

    @Test
    public void theLoginInfoIsStoredPerUserAndItsUserObjectUpdatedInPlace() {
        new UserDataPresenter(view).saveLogin(login(7, "writer", "13800000000"));
        new UserDataPresenter(view).saveLogin(login(8, "reader", "13900000000"));
        // saveLogin reports only failures: wait until the query the screens use finds both
        Await.until(() -> stored("7").getStatus() == 1 && stored("8").getStatus() == 1);

        // the mobile binding path: read the stored user object, change it, write it back
        LoginBean.UserObjBean writer = stored("7").getUserObjBean();
        assertEquals("writer", writer.getLoginName());
        writer.setMobile("13700000000");
        // Writing back the changed object for "7" leaves user 8's row untouched, as the checks
        // below show.
        new UserObjPresenterImpl(view).saveUserObj("7", writer);
        assertEquals(200, view.<BaseBean>next().getCode());

        assertEquals("13700000000", stored("7").getUserObjBean().getMobile());
        assertEquals("reader", stored("8").getUserObjBean().getLoginName());
        assertEquals("13900000000", stored("8").getUserObjBean().getMobile());
        // An id with no stored login still gets an answer, with status 0 and no user object.
        DbUserObjBean nobody = stored("9");
        assertEquals(0, nobody.getStatus());
        assertNull(nobody.getUserObjBean());

        // a user with no stored login has nothing to update
        new UserObjPresenterImpl(view).saveUserObj("9", writer);
        Await.until(() -> !view.errors.isEmpty());
        String error = view.errors.get(0);
        // The test expects code -101, with the name of the failing step at the end of the text.
        assertTrue(error, error.startsWith("-101 ") && error.endsWith(" updateUserObjBean"));
    }

    /**
     * Each call waits for its own answer, so it must not run while another answer is still
     * pending.
     */
    private DbUserObjBean stored(String userId) {
        new ContentPresenterImpl(view).queryUserObj(userId);
        return view.next();
    }

    @Test
    public void theAccountIsOneRowPerLoggedInUser() {
        // With user 7 logged in, SILVER and then GOLD are saved and must leave a single row
        // holding GOLD.
        AppPreferences.saveLoginUser(login(7, "writer", "13800000000").getUserObj());
        UserAccountBean silver = new UserAccountBean();
        silver.setHighestVipLevel("SILVER");
        new UserAccountPresenterImpl(view).onUserAccountLoaded(silver);
        assertEquals(200, view.<BaseBean>next().getCode());
        UserAccountBean gold = new UserAccountBean();
        gold.setHighestVipLevel("GOLD");
        new UserAccountPresenterImpl(view).onUserAccountLoaded(gold);
        assertEquals(200, view.<BaseBean>next().getCode());

        AppPreferences.saveLoginUser(login(8, "reader", "13900000000").getUserObj());
        UserAccountBean none = new UserAccountBean();
        // An account that only has free uses has no highest level, which is stored and read back
        // as null.
        none.setFreeUseCount(10);
        new UserAccountPresenterImpl(view).onUserAccountLoaded(none);
        assertEquals(200, view.<BaseBean>next().getCode());

        // One row per user: the second save for user 7 replaced the first.
        assertEquals(Arrays.asList("writer|GOLD"), accountRows("7"));
        assertEquals(Arrays.asList("reader|null"), accountRows("8"));
    }

    /** The stored account rows of a user as "name|highest VIP level". */
    private static List<String> accountRows(String userId) {
        List<String> rows = new ArrayList<>();
        // A raw query on the table behind the account store, ordered by id; the useraccount column
        // holds the account as JSON.
        try (Cursor cursor = LitePal.getDatabase().query("dbuseraccount", new String[]{"username", "useraccount"},
                "userid = ?", new String[]{userId}, null, null, "id")) {
            while (cursor.moveToNext()) {
                UserAccountBean account = JsonUtils.fromJson(cursor.getString(1), UserAccountBean.class);
                rows.add(cursor.getString(0) + "|" + account.getHighestVipLevel());
            }
        }
        return rows;
    }
}
