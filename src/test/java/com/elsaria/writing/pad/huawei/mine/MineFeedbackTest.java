/*
 * Opens the main screen through Editing with a signed-in user and accepted terms, switches to the
 * Mine tab from the bottom bar and taps the feedback row. The dialog and the server then go to
 * Editing.sendFeedback. The test has no assertions of its own, so its checks are whatever that
 * helper does.
 */
package com.elsaria.writing.pad.huawei.mine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.Editing;
import com.elsaria.writing.pad.huawei.main.MainPadActivity;
import com.elsaria.writing.pad.huawei.widget.FeedbackDialog;
import com.galrofen.base.data.AppPreferences;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import support.Await;
import support.ServerRule;
import support.Session;

/**
 * Feedback from Mine's "一键反馈" row: the same dialog and request as from the editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class MineFeedbackTest {

    @Rule
    public ServerRule api = new ServerRule();

    /**
     * Closes what Editing opened, so the main screen does not outlive the test.
     */
    @After
    public void close() {
        Editing.closeAll();
    }

    /**
     * Bottom-bar entry 3 selects the Mine page at pager position 3. Row 9 is scrolled to and the
     * looper idled so its view holder exists before the click; the dialog appears asynchronously
     * and is awaited.
     */
    @Test
    public void feedbackFromMineReachesTheServer() {
        Session.signIn(api.server, "writer");
        AppPreferences.setProtocolAccepted(true);
        MainPadActivity main = Editing.start(MainPadActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainPadActivity.class));
        ((ViewGroup) main.findViewById(R.id.bottomLayout)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = main.findViewById(R.id.vp_content);
        Fragment mine = (Fragment) pages.getAdapter().instantiateItem(pages, 3);
        RecyclerView menu = mine.getView().findViewById(R.id.rv_content);
        menu.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewHolderForAdapterPosition(9).itemView.performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
        Editing.sendFeedback((FeedbackDialog) ShadowDialog.getLatestDialog(), api.server);
    }
}
