package com.elsaria.writing.pad.huawei.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.main.MainPadActivity;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.db.UserDbStore;
import com.galrofen.base.data.login.LoginApi;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * The Mine tab as a user reaches it: the main screen (terms already accepted), the fourth tab, its
 * menu rows and the pane on the right.
 */
final class MineScreen {

    final MainPadActivity main;
    final MineFragment mine;

    MineScreen() {
        AppPreferences.setProtocolAccepted(true);
        main = Robolectric.buildActivity(MainPadActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomLayout)).getChildAt(3).performClick();
        idle();
        ViewPager pages = main.findViewById(R.id.vp_content);
        mine = (MineFragment) pages.getAdapter().instantiateItem(pages, 3);
    }

    /** Signs in an account with that mobile ("" for none), as the login screen saves a login. */
    static void signIn(ApiServer server, String loginName, String mobile) {
        server.addAccount(loginName, "secret", mobile);
        LoginBean login = new LoginApi<LoginBean>().loginByPassword(loginName, "secret").getData();
        new UserDbStore<Object>().saveLoginInfo(login);
        AppPreferences.saveLoginUser(login.getUserObj());
    }

    /** Taps a menu row (0 the account header, 1 VIP, 7 system settings ...). */
    void tapRow(int position) {
        RecyclerView rows = mine.getView().findViewById(R.id.rv_content);
        idle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The text of a view of the account header row. */
    String header(int id) {
        return row(0, id);
    }

    String row(int position, int id) {
        RecyclerView rows = mine.getView().findViewById(R.id.rv_content);
        idle();
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T pane(String tag) {
        return (T) mine.getChildFragmentManager().findFragmentByTag(tag);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Confirms the latest dialog (CommonDialog's commit button). */
    static void confirm() {
        click(dialog().getWindow().getDecorView(), R.id.btn_commit);
    }

    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
