/*
 * Drives the Mine tab through MineScreen against the fake server. The account exists only on the
 * server, and the user logs in through the real login screen. The header and VIP row then follow
 * the server's account, and the locally stored copy is read straight from the LitePal database.
 */
package com.elsaria.writing.pad.huawei.mine;

import static com.elsaria.writing.pad.huawei.mine.MineScreen.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.event.UserAccountEvent;
import com.elsaria.writing.pad.huawei.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.State;
import support.Await;
import support.ServerRule;

/** The account rows of the Mine tab: who is logged in, the VIP level and today's uses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class MineFragmentTest {

    @Rule
    public ServerRule api = new ServerRule();

    /**
     * The login screen is switched to password mode before its fields are filled. After login the
     * header shows 10 free uses and no VIP end date, and the saved account holds freeUseCount 10.
     * A GOLD VIP added to the server's account object shows only once UserAccountEvent is posted.
     */
    @Test
    public void theAccountRowsFollowTheLoginAndTheServersAccount() {
        State.Account account = api.server.addAccount("writer", "secret", "13800000001");
        MineScreen screen = new MineScreen();
        assertEquals("未登录", screen.header(R.id.tv_nick_name));
        screen.tapRow(0);
        Intent intent = shadowOf(screen.main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        click(login.getWindow().getDecorView(), R.id.tv_switch_login);
        ((EditText) login.findViewById(R.id.et_userName)).setText("writer");
        ((EditText) login.findViewById(R.id.et_userPass)).setText("secret");
        click(login.getWindow().getDecorView(), R.id.btn_commit);
        Await.until(() -> screen.header(R.id.tv_vip_access).equals("今日可用：系统赠送 10 次"));
        assertEquals("writer", screen.header(R.id.tv_nick_name));
        assertEquals("会员到期日：无", screen.row(1, R.id.tv_vip_end_time));
        Await.until(() -> storedAccount(account.id).contains("\"freeUseCount\":10"));

        State.Vip gold = new State.Vip();
        gold.level = "GOLD";
        gold.summary = "黄金会员：不限次数写作";
        gold.start = System.currentTimeMillis() - 1000;
        // The start is a second in the past so the VIP is already active. 30L keeps the product in
        // long: 30 days is 2,592,000,000 ms, past int's 2,147,483,647.
        gold.end = gold.start + 30L * 24 * 3600 * 1000;
        account.vips.add(gold);
        EventBus.getDefault().post(new UserAccountEvent());
        Await.until(() -> screen.header(R.id.tv_vip_access).equals("今日可用：无限次"));
        assertEquals("黄金会员：不限次数写作", screen.row(1, R.id.tv_vip_info));
        assertTrue(screen.row(1, R.id.tv_vip_end_time).startsWith("会员到期日：20"));
    }

    /**
     * Returns "" when there is no row or the query throws, so Await keeps polling instead of
     * failing.
     */
    private static String storedAccount(int userId) {
        try (Cursor cursor = LitePal.getDatabase().rawQuery("select useraccount from dbuseraccount where userid = ?",
                new String[] {String.valueOf(userId)})) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } catch (RuntimeException noTableYet) {
            return "";
        }
    }
}
