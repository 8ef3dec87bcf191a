package com.elsaria.writing.pad.huawei.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.fast.FastArticleEditFragment;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.elsaria.writing.pad.huawei.widget.FeedbackDialog;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.article.ArticleApi;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.CreateOrderBean;
import com.galrofen.base.data.bean.UploadContent;
import com.galrofen.base.data.db.ArticleDbStore;
import com.galrofen.base.data.db.ArticleLocalDetail;
import com.galrofen.base.data.order.HuaweiPayApi;
import com.galrofen.base.data.order.OrderApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;
import server.State;
import support.Await;
import support.Screens;

/**
 * The writing screen as the user reaches it: an article of the signed-in account opened as the
 * article list or AI writing opens it, VIP packages bought through the server's own purchase path,
 * and what the screen shows (toasts, message dialogs, the local copy, the feedback dialog).
 */
public final class Editing {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Creates an article of the signed-in account through the app's own upload call; its id. */
    static String article(String title, String html) {
        UploadContent created = new ArticleApi<UploadContent>().buildUploadRequest(title, html, "-1").getData();
        assertEquals(200, created.getCode());
        return created.getData().getAutoNewsId();
    }

    /**
     * Starts an activity as the system does and keeps it to be destroyed after the test: an
     * activity left alive stays registered on EventBus and would answer the next test's events.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Destroys the activities the test started (call from @After). */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /**
     * Opens the article as ArticleListFragment ("article_list") or an import ("") does and waits
     * until the editor shows it and holds the account it was loaded with.
     */
    static FastArticleActivity open(String id, String source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FastArticleActivity.class);
        intent.putExtra("auto_news_id", id);
        intent.putExtra("search_keywords", "");
        intent.putExtra("form_type", "-1");
        intent.putExtra("article_list", source);
        FastArticleActivity activity = start(FastArticleActivity.class, intent);
        Await.until(() -> accountOf(activity) != null);
        return activity;
    }

    /**
     * The article's local copy as the editor's readers find it (by the signed-in user and the
     * article id), or null.
     */
    static ArticleLocalDetail localCopy(String id) {
        List<ArticleLocalDetail> rows = new ArticleDbStore<List<ArticleLocalDetail>>()
                .queryArticles(AppPreferences.getPref("user_login_id"), id).getData();
        return rows.isEmpty() ? null : rows.get(0);
    }

    static FastArticleEditFragment editor(FastArticleActivity activity) {
        return (FastArticleEditFragment) activity.getSupportFragmentManager().findFragmentByTag("article_edit_fragment");
    }

    /** The account the editor's VIP gate works with, once loaded (a wait condition only). */
    static Object accountOf(FastArticleActivity activity) {
        try {
            Field field = FastArticleEditFragment.class.getDeclaredField("userAccount");
            field.setAccessible(true);
            return field.get(editor(activity));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Buys a VIP package as the packages screen does: an order, then Huawei's purchase report. */
    static void buy(int packageId) {
        CreateOrderBean order = new OrderApi<CreateOrderBean>().createOrder(String.valueOf(packageId), "").getData();
        BaseBean paid = new HuaweiPayApi<BaseBean>().reportHuaweiPay("token-" + order.getOrderNo(), order.getOrderNo(),
                packageId + order.getOrderNo(), "hw-" + order.getOrderNo(), "app").getData();
        assertEquals(200, paid.getCode());
    }

    /**
     * A tap, then the main looper runs: ButterKnife's click listeners take no second tap until a
     * posted runnable has run.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (the app's toasts carry it in their own layout). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The message dialog (CommonDialog) on screen, or null. */
    static Dialog messageDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** The message dialog of a gate (VIP, login): asserts its text and answers it. */
    static void answerGate(String text, boolean confirm) {
        Dialog dialog = messageDialog();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.tv_content_msg)).getText().toString());
        dialog.findViewById(confirm ? R.id.btn_commit : R.id.btn_cancel).performClick();
        assertNull(messageDialog());
    }

    /**
     * Fills the feedback dialog as a user does (the editor and Mine open the same one): an empty
     * message is refused, then a message with a type and a contact lands on the server.
     */
    public static void sendFeedback(FeedbackDialog dialog, ApiServer server) {
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("功能建议", "支付问题")));
        dialog.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入反馈内容...", toast());
        RecyclerView types = dialog.findViewById(R.id.rv_content);
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((EditText) dialog.findViewById(R.id.edt_content)).setText("保存按钮没有反应");
        ((EditText) dialog.findViewById(R.id.edt_contact)).setText("writer@example.com");
        dialog.findViewById(R.id.btn_commit).performClick();
        Await.until(() -> "感谢您的反馈".equals(toast()));
        assertFalse(dialog.isShowing());
        State.Feedback sent = server.getState().getFeedback().get(0);
        assertEquals("保存按钮没有反应", sent.content);
        assertEquals("writer@example.com", sent.contact);
        assertEquals("支付问题", sent.msgType);
        assertEquals(String.valueOf(server.getState().getAccounts().get(0).id), sent.clientUserId);
    }

    /** Asserts the VIP packages screen was opened, as every refusal of the gate does. */
    static void assertPackagesOpened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals("com.elsaria.writing.pad.huawei.vip.PackagesListActivity", next.getComponent().getClassName());
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
