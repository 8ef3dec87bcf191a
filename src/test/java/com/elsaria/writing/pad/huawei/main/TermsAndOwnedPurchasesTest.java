/*
 * Both tests start the main screen with the terms not yet accepted and find the terms dialog among
 * the dialogs Robolectric has seen shown. Purchases records a paid purchase on the Iap side, and
 * the server's state keeps the orders and the purchase reports it receives. The test can therefore
 * see at which start the report arrives.
 */
package com.elsaria.writing.pad.huawei.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elsaria.common.PrivacyDialog;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.mine.MineFragment;
import com.elsaria.writing.pad.huawei.mine.MineTab;
import com.elsaria.writing.pad.huawei.vip.Purchases;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.galrofen.base.data.AppPreferences;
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
 * What the main screen does at start: the terms a user reads before accepting them (their
 * acceptance and refusal are in AppStartTest); once the terms were accepted it reports the
 * Huawei purchases the user owns, so a payment whose report never arrived still opens its membership.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class TermsAndOwnedPurchasesTest {

    @Rule
    public ServerRule api = new ServerRule();

    /**
     * The purchase is set on Iap through a static call, so it is cleared after each test to keep a
     * paid purchase from carrying into the next.
     */
    @After
    public void unpaid() {
        Iap.setPurchase(null, null);
    }

    /**
     * The first clickable span in the terms text is the terms title. Clicking it keeps the dialog
     * up and leaves the terms unaccepted, while the page it starts shows that title and loads the
     * terms URL in the first child of the web view holder.
     */
    @Test
    public void theTermsLinkOpensThemInTheWebPageWithoutAcceptingThem() {
        MainPadActivity main = Robolectric.buildActivity(MainPadActivity.class).setup().get();
        PrivacyDialog terms = (PrivacyDialog) ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof PrivacyDialog).findFirst().get();
        Spanned text = (Spanned) ((TextView) terms.findViewById(R.id.tv_content)).getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《用户协议及其隐私政策", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(terms.findViewById(R.id.tv_content));
        assertTrue(terms.isShowing());
        assertFalse(AppPreferences.isProtocolAccepted());

        PublicWebViewActivity page = Robolectric.buildActivity(PublicWebViewActivity.class,
                MineTab.started(main, PublicWebViewActivity.class)).setup().get();
        assertEquals("用户协议及其隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.ll_webview)).getChildAt(0);
        assertEquals("https://app.example/static/html/yxzc/index.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * The order for product "3" must be the server's first, and paying it sends no report yet.
     * reports is the server's live list, so its later size shows what arrived since. The start on
     * which the terms are accepted sends nothing and leaves the order unpaid. The next start, via
     * MineTab.open, reports a token of "token-" plus the order number; the server then completes
     * the order, grants GOLD, and Mine shows unlimited uses.
     */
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
