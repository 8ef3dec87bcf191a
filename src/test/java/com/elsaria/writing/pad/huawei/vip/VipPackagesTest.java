/*
 * Drives the VIP screens end to end against the server held by the rule. Each test reaches the
 * package list from the Mine tab and then buys, fails to buy, reads prices, pages through order
 * history or opens the rules. packagesFrom builds the list activity from the intent the previous
 * screen started, and waits until the list has loaded so later checks see server data. A purchase
 * runs in a fixed order: the price click creates an order, Purchases.newOrder finds it without
 * running the main looper, Purchases.pay sets the IAP answer, and only then is the payment screen
 * awaited and answered.
 */
package com.elsaria.writing.pad.huawei.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.mine.MineFragment;
import com.elsaria.writing.pad.huawei.mine.MineTab;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.elsaria.writing.pad.huawei.widget.LoadingDialog2;
import com.galrofen.base.data.AppPreferences;
import com.huawei.hms.iap.Iap;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Locale;

import server.State;
import support.Await;
import support.Screens;
import support.ServerRule;
import support.Session;

/**
 * The VIP packages (UserVipActivity.start is the route to the package list), buying one
 * through Huawei IAP, the order history and the membership rules, reached from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class VipPackagesTest {

    /**
     * Supplies api.server, whose state (accounts, orders, purchase reports, VIPs) each test seeds
     * and asserts on.
     */
    @Rule
    public ServerRule api = new ServerRule();

    @After
    public void unpaid() {
        // Without this reset, a paid purchase set by one test would still be held by the IAP in
        // the next, which would then see an owned purchase.
        Iap.setPurchase(null, null);
        // Lets ButterKnife's click debouncing re-enable clicks before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * MineTab.started returns the intent the given activity started for the package list. Waiting
     * for the price label to show 18 means the packages came from the server and the default
     * selection, package 1 as the unpaid test confirms, is in place.
     */
    private PackagesListActivity packagesFrom(Activity from) {
        PackagesListActivity packages = Robolectric.buildActivity(PackagesListActivity.class,
                MineTab.started(from, PackagesListActivity.class)).setup().get();
        TextView price = packages.findViewById(R.id.tv_pay_price);
        Await.until(() -> "支付 18 元".equals(price.getText().toString()));
        return packages;
    }

    @Test
    public void aPaidPackageIsReportedMakesTheAccountGoldAndTheMineTabReloads() {
        Session.signIn(api.server, "buyer");
        MineFragment mine = MineTab.open();
        // Waiting for the free-use text makes sure the account has loaded first, so the later
        // switch to unlimited use shows a reload and not the first load.
        Await.until(() -> Screens.texts(mine.getView()).contains("今日可用：系统赠送 10 次"));
        // "Vip信息" goes through UserVipActivity.start, which opens the package list.
        MineTab.row(mine, "会员到期日：无").findViewById(R.id.iv_pay_vip).performClick();
        PackagesListActivity packages = packagesFrom(mine.getActivity());
        RecyclerView rows = packages.findViewById(R.id.rv_package);
        // Row 1 is the second of the three packages. Selecting it moves the price to 38, and the
        // order then carries package 2, as checked once the order exists.
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.getChildAt(1).performClick();
        TextView price = packages.findViewById(R.id.tv_pay_price);
        assertEquals("支付 38 元", price.getText().toString());

        price.performClick();
        // newOrder polls without idling the main looper, so the app cannot start the purchase
        // intent before pay below has set what the IAP returns.
        State.Order order = Purchases.newOrder(api.server, "buyer");
        assertEquals(2, order.packageId);
        Purchases.pay(order);
        // A one-element array lets the lambda hand the found pay screen to the assertions that
        // follow.
        ShadowActivity.IntentForResult[] payScreen = new ShadowActivity.IntentForResult[1];
        Await.until(() -> (payScreen[0] = Purchases.payScreen(packages)) != null);
        assertEquals(6666, payScreen[0].requestCode);
        // The result data is a new intent with the started pay intent's extras copied in, returned
        // with RESULT_OK.
        shadowOf(packages).receiveResult(payScreen[0].intent, Activity.RESULT_OK, new Intent().putExtras(payScreen[0].intent));
        assertEquals("支付成功", MineTab.toast());

        // Once the activity finishes, the server's order carries "token-" plus the order number,
        // built by Purchases.pay, and the account's first VIP is GOLD.
        Await.until(packages::isFinishing);
        assertEquals("token-" + order.no, order.purchaseToken);
        assertEquals("GOLD", api.server.getState().getAccounts().get(0).vips.get(0).level);
        assertTrue(AppPreferences.isArticleStatus());
        // The Mine tab reloads the account on its own, so its text must change from 10 free uses
        // to unlimited without another click.
        Await.until(() -> Screens.texts(mine.getView()).contains("今日可用：无限次"));
        assertTrue(Screens.texts(mine.getView()).contains("黄金会员：不限次数写作"));
    }

    @Test
    public void unpaidThePurchaseFailsReportsNothingOwnedAndOpensNoMembership() {
        Session.signIn(api.server, "buyer");
        MineFragment mine = MineTab.open();
        // Opening the Mine tab while signed in already makes one purchase report; waiting for it
        // keeps the later count at exactly 2 for the report the price click causes.
        Await.until(() -> api.server.getState().getPurchaseReports().size() == 1);
        MineTab.row(mine, "会员套餐").performClick();
        PackagesListActivity packages = packagesFrom(mine.getActivity());

        packages.findViewById(R.id.tv_pay_price).performClick();
        Await.until(() -> api.server.getState().getPurchaseReports().size() == 2);
        // settle idles the main looper repeatedly, so a late pay screen, dialog or finish would
        // appear before the checks that none happened.
        Purchases.settle();
        // With no purchase set, the second report is an empty JSON array: nothing owned was
        // reported.
        assertEquals("[]", api.server.getState().getPurchaseReports().get(1));
        State.Order order = api.server.getState().getOrders().get(0);
        assertEquals(1, order.packageId);
        // The order for the default package 1 was still created, but it has no pay finish time and
        // the account got no VIP.
        assertTrue(order.payFinishTime.isEmpty());
        assertTrue(api.server.getState().getAccounts().get(0).vips.isEmpty());
        assertNull(Purchases.payScreen(packages));
        // The loading dialog's context wraps the activity, so its base context is compared to find
        // a dialog of this screen that is still showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof LoadingDialog2
                && shown.isShowing() && ((ContextWrapper) shown.getContext()).getBaseContext() == packages));
        assertFalse(packages.isFinishing());
        assertFalse(AppPreferences.isArticleStatus());
    }

    @Test
    public void inACommaDecimalLocaleThePackagesAndTheirPerDayPricesShow() {
        Locale locale = Locale.getDefault();
        // Locale.GERMANY formats decimals with a comma; the assertions below require the per-day
        // text to read 1.27 with a dot all the same.
        Locale.setDefault(Locale.GERMANY);
        try {
            MineFragment mine = MineTab.open();
            MineTab.row(mine, "会员套餐").performClick();
            PackagesListActivity packages = packagesFrom(mine.getActivity());
            RecyclerView rows = packages.findViewById(R.id.rv_package);
            assertEquals(3, rows.getAdapter().getItemCount());
            assertTrue(Screens.texts(rows).containsAll(Arrays.asList("￥18", "原价", "￥38", "￥298")));

            // UserVipActivity is built without an intent and loads its packages by itself.
            UserVipActivity vip = Robolectric.buildActivity(UserVipActivity.class).setup().get();
            Await.until(() -> Screens.texts(vip.getWindow().getDecorView()).contains("折合约1.27元/日"));
            assertTrue(Screens.texts(vip.getWindow().getDecorView()).containsAll(Arrays.asList("38", "298", "原价")));
        } finally {
            // Restoring the default in finally keeps a failed assertion from leaving the German
            // locale to later tests in the same JVM.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void signedOutTheVipRowAsksForLoginAndAnOrderSendsToLogin() {
        MineFragment mine = MineTab.open();
        // While signed out, the VIP row starts LoginActivity, which MineTab.started checks.
        MineTab.row(mine, "会员到期日：无").findViewById(R.id.iv_pay_vip).performClick();
        MineTab.started(mine.getActivity(), LoginActivity.class);

        MineTab.row(mine, "会员套餐").performClick();
        PackagesListActivity packages = packagesFrom(mine.getActivity());
        packages.findViewById(R.id.tv_pay_price).performClick();
        // Ordering while signed out finishes the package list and starts login, and no order
        // reaches the server.
        Await.until(packages::isFinishing);
        MineTab.started(packages, LoginActivity.class);
        assertTrue(api.server.getState().getOrders().isEmpty());
    }

    @Test
    public void theOrderHistoryListsPaidOrdersNewestFirstPageByPage() {
        Session.signIn(api.server, "buyer");
        // 21 paid orders are one more than the first page of 20, so the second page holds exactly
        // one.
        for (int i = 1; i <= 21; i++) {
            State.Order order = new State.Order();
            order.no = "YX" + i;
            order.accountId = api.server.getState().getAccounts().get(0).id;
            order.packageId = 1;
            order.packageName = "白银会员月卡";
            order.amount = "18";
            // The day is 10 + i % 10, so i = 21 gives day 11 and several orders share a day. The
            // same string becomes the pay finish time, marking every order paid.
            order.addTime = "2025-03-" + (10 + i % 10) + " 10:00:00";
            order.payFinishTime = order.addTime;
            api.server.getState().getOrders().add(order);
        }
        MineFragment mine = MineTab.open();
        MineTab.row(mine, "会员套餐").performClick();
        PackagesListActivity packages = packagesFrom(mine.getActivity());
        packages.findViewById(R.id.tv_custom_log).performClick();
        UserVipLogActivity log = Robolectric.buildActivity(UserVipLogActivity.class,
                MineTab.started(packages, UserVipLogActivity.class)).setup().get();
        RecyclerView rows = log.findViewById(R.id.rv_content);
        // The first page holds 20 rows and includes YX21, the order added last.
        Await.until(() -> rows.getAdapter().getItemCount() == 20);
        assertTrue(Screens.texts(rows).containsAll(Arrays.asList("YX21", "18￥", "白银会员月卡")));

        // Scrolling far past the end requests the next page, which raises the count to 21. The
        // second scroll brings YX1, the first order added, among the rows whose texts are read.
        rows.scrollBy(0, 100000);
        Await.until(() -> rows.getAdapter().getItemCount() == 21);
        rows.scrollBy(0, 100000);
        Await.until(() -> Screens.texts(rows).contains("YX1"));
    }

    @Test
    public void theMembershipRulesOpenInTheWebPage() {
        MineFragment mine = MineTab.open();
        MineTab.row(mine, "会员套餐").performClick();
        PackagesListActivity packages = packagesFrom(mine.getActivity());
        packages.findViewById(R.id.tv_more_rule).performClick();
        PublicWebViewActivity page = Robolectric.buildActivity(PublicWebViewActivity.class,
                MineTab.started(packages, PublicWebViewActivity.class)).setup().get();
        assertEquals("会员中心-会员规则", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // ll_webview holds the WebView as its first child; its last loaded URL must be the rules
        // page.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.ll_webview)).getChildAt(0);
        assertEquals("https://app.example/static/html/silverule/index_pad.html", shadowOf(web).getLastLoadedUrl());
    }
}
