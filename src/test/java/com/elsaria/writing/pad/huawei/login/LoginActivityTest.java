/*
 * Tests every sign-in path of LoginActivity against the rule's server. Each test builds a new
 * LoginActivity and drives it through type and click. Click idles the main looper so that posted
 * work runs, while type only sets text. Success is judged the same way every time by
 * assertMainScreenOpened, plus what the server, AppPreferences and UserDbStore hold. Messages are
 * read from the toast_text view of the latest toast. Third-party accounts are set through static
 * setAccount calls, which are reset to null after each test.
 */
package com.elsaria.writing.pad.huawei.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.main.MainPadActivity;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.db.DbUserObjBean;
import com.galrofen.base.data.db.UserDbStore;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.State;
import support.Await;
import support.ServerRule;

/**
 * The login screen: phone + SMS code, account + password, Huawei ID, WeChat, and the agreement
 * pages it links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class LoginActivityTest {

    /**
     * Supplies the SMS codes it issued, through getSmsCode, and the accounts that logins create or
     * find.
     */
    @Rule
    public ServerRule api = new ServerRule();

    /**
     * Both setAccount calls are reset after every test, so an account set in one test cannot sign
     * in the next.
     */
    @After
    public void signOutOfTheStandIns() {
        com.huawei.b.b.a.setAccount((String[]) null);
        UMShareAPI.setAccount(null);
    }

    @Test
    public void phoneAndSmsCodeLogInAndOpenTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_userName, "13900000002");
        click(login, R.id.tv_get_ver);
        // The code request is asynchronous, so the test waits until the server holds a code for
        // this number, then until the button turns disabled.
        Await.until(() -> api.server.getSmsCode("13900000002") != null);
        Await.until(() -> !((TextView) login.findViewById(R.id.tv_get_ver)).isEnabled());

        // Uses the code the server actually issued.
        type(login, R.id.ed_ver_code, api.server.getSmsCode("13900000002"));
        click(login, R.id.btn_commit);
        assertMainScreenOpened(login);
        // Logging in with the code created the account, so it is the first one; its id, the phone
        // number and the stored user all match it.
        State.Account account = api.server.getState().getAccounts().get(0);
        assertEquals("13900000002", account.mobile);
        assertEquals(String.valueOf(account.id), AppPreferences.getPref("user_login_id"));
        assertEquals("13900000002", AppPreferences.getPref("login_name"));
        assertEquals("13900000002", storedUser(account).getMobile());
    }

    @Test
    public void aWrongSmsCodeOrAnEmptyPhoneIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the phone field empty, the request is refused locally, so no account is created.
        click(login, R.id.tv_get_ver);
        assertEquals("手机号不能为空", toast());
        assertTrue(api.server.getState().getAccounts().isEmpty());

        type(login, R.id.et_userName, "13900000003");
        click(login, R.id.tv_get_ver);
        Await.until(() -> api.server.getSmsCode("13900000003") != null);
        // Picks a code that cannot match: if the issued code is "000000" the test sends "111111",
        // otherwise it sends "000000".
        String wrong = api.server.getSmsCode("13900000003").equals("000000") ? "111111" : "000000";
        type(login, R.id.ed_ver_code, wrong);
        click(login, R.id.btn_commit);
        Await.until(() -> "验证码错误".equals(toast()));
        assertFalse(AppPreferences.isLoggedIn());
        assertTrue(api.server.getState().getAccounts().isEmpty());
        // After the refused code nothing was started, and the server still has no account.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anSmsCodeAskedWithoutTheServerFailsAndCanBeAskedAgain() {
        // Sends every request to a local port where nothing answers, so asking for a code fails.
        System.setProperty("pad.api.url", "http://127.0.0.1:1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_userName, "13900000004");
        click(login, R.id.tv_get_ver);
        // The failure toast is a custom one whose text is in toast_text; afterwards the button is
        // enabled again, so the code can be asked for again and the screen stays open.
        Await.until(() -> ShadowToast.showedCustomToast("获取验证码失败", R.id.toast_text));
        assertTrue(((TextView) login.findViewById(R.id.tv_get_ver)).isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void accountAndPasswordLogInAndAreSaved() {
        // Seeds the server with login "writer", password "secret" and a phone number;
        // tv_switch_login moves the form to account and password.
        State.Account account = api.server.addAccount("writer", "secret", "13800000001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_switch_login);
        type(login, R.id.et_userName, "writer");
        type(login, R.id.et_userPass, "wrong");
        click(login, R.id.btn_commit);
        Await.until(() -> "账号或密码错误".equals(toast()));
        assertFalse(AppPreferences.isLoggedIn());

        // The same form retried with the right password succeeds, and both the login name and the
        // password are kept in AppPreferences.
        type(login, R.id.et_userPass, "secret");
        click(login, R.id.btn_commit);
        assertMainScreenOpened(login);
        assertEquals("writer", AppPreferences.getPref("user_login_name"));
        assertEquals("secret", AppPreferences.getPref("login_pass"));
        assertEquals("writer", storedUser(account).getLoginName());
    }

    @Test
    public void huaweiIdLogsInOnlyWithASignedInAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no account set, the click only shows a toast and reaches no server.
        click(login, R.id.tv_login_huawei);
        assertEquals("未登录华为帐号", toast());
        assertTrue(api.server.getState().getAccounts().isEmpty());

        // Once an account is set, the click logs in and creates a server account carrying the
        // second value, "hw-open-1", as huaweiOpenId, with the first value as the nickname.
        com.huawei.b.b.a.setAccount("华为用户", "hw-open-1", "", "hw-union-1");
        click(login, R.id.tv_login_huawei);
        assertMainScreenOpened(login);
        State.Account account = api.server.getState().getAccounts().get(0);
        assertEquals("hw-open-1", account.huaweiOpenId);
        assertEquals("华为用户", AppPreferences.getPref("user_nick_name"));
    }

    @Test
    public void weChatLogsInThroughTheUmengAuthorisation() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no account info set, the WeChat click reports the client as not installed.
        click(login, R.id.tv_login_weixin);
        assertEquals("您没有安装微信客户端", toast());

        Map<String, String> info = new HashMap<>();
        info.put("openid", "wx-open-1");
        info.put("unionid", "wx-union-1");
        info.put("screen_name", "微信用户");
        info.put("gender", "男");
        info.put("city", "深圳");
        // With the info map set, the login succeeds, and the server's wechatOpenId takes the map's
        // "unionid" ("wx-union-1"), not its "openid".
        UMShareAPI.setAccount(info);
        click(login, R.id.tv_login_weixin);
        assertMainScreenOpened(login);
        State.Account account = api.server.getState().getAccounts().get(0);
        assertEquals("wx-union-1", account.wechatOpenId);
        assertEquals("微信用户", AppPreferences.getPref("user_nick_name"));
    }

    @Test
    public void aFailedWeChatAuthorisationWithWeChatInstalledSaysTheAuthorisationFailed() {
        // Installing the package makes the app see the client, so with no account info set, the
        // failure is reported as an authorisation failure instead of "not installed".
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_weixin);
        assertEquals("微信授权失败", toast());
        assertFalse(AppPreferences.isLoggedIn());
        assertTrue(api.server.getState().getAccounts().isEmpty());
    }

    @Test
    public void theAgreementAndDisclaimerOpenInTheWebPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each link starts PublicWebViewActivity, and assertPage checks its title and the URL it
        // loads.
        click(login, R.id.tv_service);
        assertPage(shadowOf(login).getNextStartedActivity(), "服务协议", "https://portal.example/protocol/app");
        click(login, R.id.tv_relief);
        assertPage(shadowOf(login).getNextStartedActivity(), "免责声明", "https://portal.example/protocol/write");
    }

    private static void assertPage(Intent intent, String title, String url) {
        assertEquals(PublicWebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(PublicWebViewActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The WebView is the first child of ll_webview, and the shadow records the last URL it was
        // asked to load.
        WebView web = (WebView) ((LinearLayout) page.findViewById(R.id.ll_webview)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    private void assertMainScreenOpened(LoginActivity login) {
        // Login finishes the activity only after its requests complete, so the test waits for that
        // before reading the next started intent and the saved authorization.
        Await.until(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainPadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppPreferences.isLoggedIn());
        assertFalse(AppPreferences.getPref(AppPreferences.USER_AUTHORIZATION).isEmpty());
    }

    private static com.galrofen.base.data.bean.LoginBean.UserObjBean storedUser(State.Account account) {
        UserDbStore<DbUserObjBean> store = new UserDbStore<>();
        // The user row is written asynchronously, so the test waits until a query returns status 1
        // and then queries once more for the bean.
        Await.until(() -> store.queryUserObj(String.valueOf(account.id)).getData().getStatus() == 1);
        return store.queryUserObj(String.valueOf(account.id)).getData().getUserObjBean();
    }

    static String toast() {
        // Returns null before any toast is shown, so it can be polled inside Await.until.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * Only sets text; nothing runs until the next click idles the looper.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
