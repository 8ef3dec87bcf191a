package com.elsaria.writing.pad.huawei.vip;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.huawei.hms.iap.Iap;

import org.robolectric.shadows.ShadowActivity;

import java.util.function.Supplier;

import server.ApiServer;
import server.State;

/**
 * Test helper for purchases: the Huawei purchase a test lets the IAP stand-in hold (the one the
 * payment screen returns for an order of the server stand-in), and waits the purchase chain needs.
 */
public final class Purchases {

    /** From now on the IAP stand-in holds a paid purchase of the order, as Huawei's payment screen returns it. */
    public static void pay(State.Order order) {
        Iap.setPurchase("{\"purchaseState\":0,\"purchaseToken\":\"token-" + order.no + "\",\"developerPayload\":\""
                + order.no + "\",\"productId\":\"" + order.packageId + order.no + "\",\"orderId\":\"HW-" + order.no
                + "\",\"applicationId\":\"YOUR_HUAWEI_APP_ID\"}", "signature-" + order.no);
    }

    /**
     * The account's newest order on the server, waited for WITHOUT idling the main looper: the app's
     * next step (the purchase intent) can only run after the test has set what the IAP answers.
     */
    public static State.Order newOrder(ApiServer server, String loginName) {
        return poll(() -> {
            synchronized (server.getState()) {
                State.Order newest = null;
                for (State.Order order : server.getState().getOrders()) {
                    if (server.getState().getAccounts().stream().anyMatch(a -> a.id == order.accountId && a.loginName.equals(loginName))) {
                        newest = order;
                    }
                }
                return newest;
            }
        });
    }

    /** The Huawei payment screen the activity started for its result, or null (other starts skipped). */
    public static ShadowActivity.IntentForResult payScreen(Activity activity) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started != null && !"com.huawei.hms.iap.action.PAY".equals(started.intent.getAction()));
        return started;
    }

    /** Lets answers still on their way land (for checks that something did not happen). */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static <T> T poll(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20000;
        T found;
        while ((found = value.get()) == null) {
            if (System.currentTimeMillis() > end) {
                fail("the server got no order");
            }
            sleep();
        }
        return found;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
