/*
 * Calls each method of PublicWebViewActivity's JavaScript interface from a separate thread, as a
 * page would, then checks what the app did on the main thread. openPage builds the activity from
 * the URL, title and type extras, checks the WebView loaded that URL and returns the registered
 * interface. fromPage runs one call, waits for it, rethrows its failure and idles the main looper
 * so work the call posted has run. The token test reports page starts to the WebView's client
 * directly, so the origin the token check sees is the one the test names.
 */
package com.elsaria.writing.pad.huawei.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.mine.MineTab;
import com.elsaria.writing.pad.huawei.vip.PackagesListActivity;
import com.galrofen.base.data.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import support.ServerRule;
import support.Session;

/**
 * What a web page asks of the app through the JavaScript object "ytyJsApi" of
 * PublicWebViewActivity (buy, login, share, close, token), called as the page calls it: on the
 * WebView's JavaScript bridge thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class JsBridgeTest {

    /**
     * The page openPage loads; its scheme and host are the origin that token requests are compared
     * with.
     */
    private static final String PAGE = "https://app.example/static/html/silverule/index_pad.html";

    @Rule
    public ServerRule api = new ServerRule();

    private PublicWebViewActivity page;
    private WebView web;

    private JsBridge openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicWebViewActivity.class)
                .putExtra("mPublicUrl", PAGE).putExtra("mTitle", "会员中心-会员规则").putExtra("m_webview_type", 1);
        page = Robolectric.buildActivity(PublicWebViewActivity.class, intent).setup().get();
        web = (WebView) ((ViewGroup) page.findViewById(R.id.ll_webview)).getChildAt(0);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // The object the activity registered under "ytyJsApi"; the cast fails if an object of
        // another type was registered.
        return (JsBridge) shadowOf(web).getJavascriptInterface("ytyJsApi");
    }

    private static <T> T fromPage(java.util.concurrent.Callable<T> call) {
        // One slot carries either the call's value or the exception it threw back to the test
        // thread.
        Object[] answer = new Object[1];
        Thread bridge = new Thread(() -> {
            try {
                answer[0] = call.call();
            } catch (Exception e) {
                answer[0] = e;
            }
        }, "JavaBridge");
        bridge.start();
        try {
            // join makes the value written on the bridge thread visible here.
            bridge.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (answer[0] instanceof Exception) {
            throw new AssertionError((Exception) answer[0]);
        }
        // Work the bridge posted to the main thread, such as starting an activity, showing the
        // popup or finishing, runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked")
        T result = (T) answer[0];
        return result;
    }

    @Test
    public void thePageOpensBuyingAndLoginThenSharesAndCloses() {
        JsBridge js = openPage();
        fromPage(() -> { js.toBuy(); return null; });
        MineTab.started(page, PackagesListActivity.class);
        fromPage(() -> { js.goToLogin(); return null; });
        MineTab.started(page, LoginActivity.class);

        fromPage(() -> { js.toShare(); return null; });
        // The share popup is the application's latest popup window and must be showing.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share != null && share.isShowing());
        assertFalse(page.isFinishing());
        fromPage(() -> { js.toClose(); return null; });
        assertTrue(page.isFinishing());
    }

    @Test
    public void theTokenIsGivenOnlyToPagesOfTheStartOrigin() {
        Session.signIn(api.server, "reader");
        String token = AppPreferences.getPref("user_authorization");
        assertFalse(token.isEmpty());
        JsBridge js = openPage();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // No page start has been reported to the client yet, so no token is given even though the
        // URL was loaded.
        assertNull(fromPage(js::getToken));

        // Same scheme and host as PAGE with another path: the token is given.
        client.onPageStarted(web, "https://app.example/static/html/active/invite/index.html", null);
        assertEquals(token, fromPage(js::getToken));
        // Another host gets nothing, even with the app's host name in its query.
        client.onPageStarted(web, "https://m.baidu.com/s?word=app.example", null);
        assertNull(fromPage(js::getToken));
        // Same host over http instead of https gets nothing, so the scheme is part of the origin.
        client.onPageStarted(web, "http://app.example/static/html/silverule/index_pad.html", null);
        assertNull(fromPage(js::getToken));
    }
}
