/*
 * Drives a real log-out through the interface and checks it in four places. It signs in on the
 * test server, opens the Mine tab, taps row 7 to open the system settings pane (tag
 * fragment_system_settings), then taps its commit button and confirms the dialog. Afterwards it
 * checks the pane's button label, the saved login state, the header row and the server's own
 * answer to a session check.
 */
package com.elsaria.writing.pad.huawei.mine;

import static com.elsaria.writing.pad.huawei.mine.MineScreen.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elsaria.writing.pad.huawei.R;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.login.LoginApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import support.Await;
import support.ServerRule;
import support.Session;

/** Logging out from the Mine tab's system settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class SystemFragmentTest {

    @Rule
    public ServerRule api = new ServerRule();

    @Test
    public void logOutEndsTheSessionAndTheScreensShowLoggedOut() {
        Session.signIn(api.server, "writer");
        MineScreen screen = new MineScreen();
        // Await.until polls because the header nickname is filled in after the tab first shows, so
        // reading it at once could still see the default text.
        Await.until(() -> screen.header(R.id.tv_nick_name).equals("writer"));
        screen.tapRow(7);
        SystemFragment settings = screen.pane("fragment_system_settings");
        Await.until(() -> MineScreen.text(settings.getView(), R.id.btn_commit).equals("退出登录"));

        MineScreen.click(settings.getView(), R.id.btn_commit);
        assertEquals("确定退出应用?", MineScreen.text(MineScreen.dialog().getWindow().getDecorView(), R.id.tv_content_msg));
        // confirm clicks btn_commit inside the latest dialog's window, which at this point is the
        // log-out question checked just above.
        confirm();
        Await.until(() -> MineScreen.text(settings.getView(), R.id.btn_commit).equals("未登录，GO！"));
        assertFalse(AppPreferences.isLoggedIn());
        assertEquals("未登录", screen.header(R.id.tv_nick_name));
        // The last check asks the server through LoginApi rather than reading local state, and
        // expects code 901 from isLogin once the log-out has gone through.
        assertEquals(901, new LoginApi<BaseBean>().isLogin().getData().getCode());
    }
}
