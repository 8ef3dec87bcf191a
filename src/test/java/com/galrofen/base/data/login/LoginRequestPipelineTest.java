/*
 * Runs password logins end to end against an ApiServer that setUp starts fresh for each test, with
 * the pad.api.url system property pointing the app at it. A fake view records what reaches it.
 * Await.until idles the main looper until the view's fields are set. One test checks Signer's
 * output for a fixed map. Another points the property at a bare HttpServer, so a body that is not
 * JSON comes back as a failed Result.
 */
package com.galrofen.base.data.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.user.LoginContract.LoginView;
import com.galrofen.base.http.result.Result;
import com.galrofen.base.http.sign.Signer;
import com.galrofen.base.mvp.LifeCycleDispatcher;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import server.ApiServer;
import support.Await;

/**
 * A login through the real chain: presenter, task, TaskLauncher, LoginApi, HttpManager, OkHttpEngine
 * (headers, sign, token capture), GsonResponseParser, back to the view on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRequestPipelineTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server, with only the
     * "writer" account added there.
     */
    private ApiServer server;

    /**
     * Implements both LoginContract.View and the user package's LoginView, so one object can be
     * handed to both LoginPresenter classes used below.
     */
    private static class View implements LoginContract.View, LoginView {
        final LifeCycleDispatcher dispatcher = new LifeCycleDispatcher();
        boolean answered;
        LoginBean login;
        BaseBean state;

        @Override
        public LifeCycleDispatcher getPresenters() {
            return dispatcher;
        }

        /**
         * Also called for a refused login: the wrong-password test waits on answered and then
         * finds a non-200 code here.
         */
        @Override
        public void onLoginSuccess(LoginBean loginBean) {
            answered = true;
            login = loginBean;
        }

        @Override
        public void onBaseResult(BaseBean baseBean) {
        }

        @Override
        public void onError(int code, String error, String tag) {
        }

        /**
         * The only place state is set. The second half of the first test waits for it to become
         * non-null.
         */
        @Override
        public void showResult(BaseBean baseBean, String method) {
            state = baseBean;
        }

        @Override
        public void showError(int code, String message, String method) {
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        server.addAccount("writer", "secret", "13800000000");
        // The app reads its base URL from this property. tearDown clears it so nothing after the
        // test reaches a stopped server.
        System.setProperty("pad.api.url", server.getBaseUrl());
        AppPreferences.init(RuntimeEnvironment.getApplication());
        RequestHelper.initHeaders(new HashMap<String, String>());
    }

    @After
    public void tearDown() {
        System.clearProperty("pad.api.url");
        server.stop();
    }

    @Test
    public void passwordLoginReachesTheViewAndItsTokenTheNextRequest() {
        View view = new View();
        new LoginPresenter(view).loginByPassword("writer", "secret");
        Await.until(() -> view.answered);

        assertEquals(200, view.login.getCode());
        assertEquals("writer", view.login.getUserObj().getLoginName());
        // The token is read from preferences rather than from the response. This shows the HTTP
        // layer saved it during the login.
        String token = AppPreferences.getPref(AppPreferences.USER_AUTHORIZATION);
        assertFalse(token.isEmpty());

        // A different LoginPresenter, from the user package. Its isLogining request is sent after
        // the token was stored, and a 200 through showResult shows that request got through.
        new com.galrofen.base.data.user.LoginPresenter(view).isLogining();
        Await.until(() -> view.state != null);
        assertEquals(200, view.state.getCode());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        View view = new View();
        new LoginPresenter(view).loginByPassword("writer", "wrong");
        Await.until(() -> view.answered);

        assertNotEquals(200, view.login.getCode());
        assertNull(view.login.getUserObj());
        assertFalse(view.login.getMsg().isEmpty());
        // A refused login leaves no token behind: the preference reads as an empty string, not
        // null.
        assertEquals("", AppPreferences.getPref(AppPreferences.USER_AUTHORIZATION));
    }

    @Test
    public void signSortsTheKeysAddsTheSaltAndSwapsTheOuterBlocks() {
        // Keys b, a and B sort to B, a, b, because 'B' (66) comes before 'a' (97) in character
        // order. That order is visible in the hashed string in the comment below.
        Map<String, Object> params = new HashMap<>();
        params.put("b", 2);
        params.put("a", 1);
        params.put("B", 3);
        // md5("B=3a=1b=2salt=YOUR_SIGN_SALT") = e2e56e95 32e53ac53e073517 881e6b1e, outer blocks swapped
        assertEquals("881e6b1e32e53ac53e073517e2e56e95", Signer.getInstance().sign(params));
        // sign writes the salt into the caller's own map, so params holds four entries after the
        // call.
        assertEquals("YOUR_SIGN_SALT", params.get("salt"));
    }

    @Test
    public void aResponseThatDoesNotParseIsAFailureWithTheBody() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the property is set.
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", exchange -> {
            byte[] body = "<html>busy</html>".getBytes("UTF-8");
            // Status 200, so the failure asserted below can only come from parsing the body, not
            // from the HTTP status.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        plain.start();
        try {
            System.setProperty("pad.api.url", "http://127.0.0.1:" + plain.getAddress().getPort());
            Result<LoginBean> result = new LoginApi<LoginBean>().loginByPassword("writer", "secret");
            assertFalse(result.isSuccess());
            // The failed parse is reported as 500 even though the server answered 200, and the raw
            // body goes into the message.
            assertEquals(500, result.getCode());
            assertTrue(result.getMessage().contains("<html>busy</html>"));
        } finally {
            // In finally so the server closes even when an assertion fails. stop(0) waits for no
            // open exchanges.
            plain.stop(0);
        }
    }
}
