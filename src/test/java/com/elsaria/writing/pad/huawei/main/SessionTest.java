/*
 * Two tests against the fake server: one sets the stored login state against the server's view and
 * restarts the main screen, the other opens a login-only screen while signed out.
 */
package com.elsaria.writing.pad.huawei.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.galrofen.base.data.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import support.Await;
import support.ServerRule;
import support.Session;

/** The login state: checked with the server when the main screen opens, and asked for where needed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class SessionTest {

    @Rule
    public ServerRule api = new ServerRule();

    /**
     * The local flag is cleared after signing in, so isLoggedIn turning true again comes from the
     * server's answer at start. Then the stored authorization is replaced with a value the server
     * never issued, and a fresh main screen turns the flag off.
     */
    @Test
    public void theMainScreenTakesTheLoginStateFromTheServer() {
        AppPreferences.setProtocolAccepted(true);
        Session.signIn(api.server, "writer");
        AppPreferences.setLoggedIn(false);
        Robolectric.buildActivity(MainPadActivity.class).setup();
        Await.until(AppPreferences::isLoggedIn);

        AppPreferences.putPref(AppPreferences.USER_AUTHORIZATION, "expired");
        Robolectric.buildActivity(MainPadActivity.class).setup();
        Await.until(() -> !AppPreferences.isLoggedIn());
    }

    /**
     * Signed out, the my-article tile starts the editor synchronously, so the intent is read
     * without waiting. The editor shows the login-required dialog; confirming starts login,
     * finishes the editor and leaves the user signed out.
     */
    @Test
    public void aScreenThatNeedsALoginLeadsToTheLoginScreen() {
        AppPreferences.setProtocolAccepted(true);
        MainPadActivity main = Robolectric.buildActivity(MainPadActivity.class).setup().get();
        main.findViewById(R.id.fl_my_article).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FastArticleActivity.class.getName(), intent.getComponent().getClassName());
        FastArticleActivity article = Robolectric.buildActivity(FastArticleActivity.class, intent).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("登录后使用此功能", ((TextView) dialog.findViewById(R.id.tv_content_msg)).getText().toString());
        dialog.findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        assertTrue(article.isFinishing());
        assertFalse(AppPreferences.isLoggedIn());
    }
}
