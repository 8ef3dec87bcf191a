package com.elsaria.writing.pad.huawei.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elsaria.common.PrivacyDialog;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.mine.MineFragment;
import com.elsaria.writing.pad.huawei.mine.MineTab;
import com.elsaria.writing.pad.huawei.vip.Purchases;
import com.galrofen.base.data.bean.CreateOrderBean;
import com.galrofen.base.data.order.OrderApi;
import com.huawei.hms.iap.Iap;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.State;
import support.Await;
import support.Screens;
import support.ServerRule;
import support.Session;

/**
 * Job 60: at start, once the terms were accepted, the main screen reports the Huawei purchases the
 * user owns, so a payment whose report never arrived still opens its membership.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class OwnedPurchasesTest {

    @Rule
    public ServerRule api = new ServerRule();

    @After
    public void unpaid() {
        Iap.setPurchase(null, null);
    }

    @Test
    public void anOwnedPurchaseIsReportedAtTheFirstStartAfterTheTermsWereAccepted() {
        Session.signIn(api.server, "owner");
        CreateOrderBean created = (CreateOrderBean) new OrderApi<CreateOrderBean>().createOrder("3", "").getData();
        State.Order order = api.server.getState().getOrders().get(0);
        assertEquals(created.getOrderNo(), order.no);
        Purchases.pay(order);
        List<String> reports = api.server.getState().getPurchaseReports();

        Robolectric.buildActivity(MainPadActivity.class).setup();
        ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof PrivacyDialog).findFirst().get()
                .findViewById(R.id.tv_make_sure).performClick();
        Purchases.settle();
        assertTrue(reports.isEmpty());
        assertTrue(order.payFinishTime.isEmpty());

        MineFragment mine = MineTab.open();
        Await.until(() -> !order.payFinishTime.isEmpty());
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).contains("\"purchaseToken\":\"token-" + order.no + "\""));
        assertEquals("GOLD", api.server.getState().getAccounts().get(0).vips.get(0).level);
        Await.until(() -> Screens.texts(mine.getView()).contains("今日可用：无限次"));
    }
}
