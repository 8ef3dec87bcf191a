/*
 * Hosts the four main tabs in a non-swiping pager tied to a bottom bar, and drives startup checks
 * for login, privacy consent and earlier in-app purchases. initView fills the tab tags and creates
 * the presenters, and initData then builds the pager from those tags and starts the checks. Tab
 * changes from elsewhere arrive as EventBus events and are mapped onto the bottom bar. Presenter
 * results come back through showResult and the pay callbacks, which update preferences or post
 * further events.
 */
package com.elsaria.writing.pad.huawei.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.umeng.analytics.MobclickAgent;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.JsonUtils;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.HwPayAgain;
import com.galrofen.base.data.bean.HwPayAgainData;
import com.galrofen.base.data.order.HwPayContract;
import com.galrofen.base.data.order.HwPayPresenter;
import com.galrofen.base.data.user.LoginContract;
import com.galrofen.base.data.user.LoginPresenter;
import com.elsaria.common.PrivacyDialog;
import com.elsaria.common.callback.ResultCallback;
import com.elsaria.writing.pad.huawei.DateUtils;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseActivity;
import com.elsaria.writing.pad.huawei.base.PadApplicationLike;
import com.elsaria.writing.pad.huawei.event.MainPageSwitchEvent;
import com.elsaria.writing.pad.huawei.event.MyArticleEvent;
import com.elsaria.writing.pad.huawei.event.PayOrderEvent;
import com.elsaria.writing.pad.huawei.hotwriting.InformationFragment;
import com.elsaria.writing.pad.huawei.mine.MineFragment;
import com.elsaria.writing.pad.huawei.myarticle.MineArticleFragment;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.elsaria.writing.pad.huawei.widget.BottomBarItem;
import com.elsaria.writing.pad.huawei.widget.BottomBarLayout;
import com.elsaria.writing.pad.huawei.widget.NoScrollViewPager;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_main_pad)
public class MainPadActivity extends BaseActivity implements HwPayContract.View, LoginContract.LoginView{

    @BindView(R.id.bottomLayout)
    BottomBarLayout bottomBarLayout;
    @BindView(R.id.vp_content)
    NoScrollViewPager vp_content;

    /**
     * The order of these tags sets each tab's position: home 0, hotspot 1, articleList 2, mine 3.
     * The pager adapter and onEventMsg both rely on this order.
     */
    private List<String> tabTags = new ArrayList<>();
    private LoginContract.LoginPresenterContract loginPresenter;
    private HwPayContract.Presenter payPresenter;
    private com.huawei.b.c.a huaweiIapHelper;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Its start value of 0
     * makes the first press always show the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void initView() {
        // initView must run before initData, because initData reads these tags through the adapter
        // and calls loginPresenter, which would be null otherwise.
        tabTags.add("home");
        tabTags.add("hotspot");
        tabTags.add("articleList");
        tabTags.add("mine");
        loginPresenter = new LoginPresenter(this);
        payPresenter = new HwPayPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MainPageSwitchEvent event) {
        if (event != null) {
            // Positions 0 to 3 match the tab order in tabTags; any other value is ignored.
            switch (event.getPosition()) {
                case 0: //首页
                    bottomBarLayout.setCurrentItem(0);
                    break;

                case 1: //热点搜集
                    bottomBarLayout.setCurrentItem(1);
                    break;

                case 2: //我的文章
                    // TextUtils.equals tolerates a null type, which falls through to the
                    // article-list branch.
                    String importType = event.getImportType();
                    // The tab is selected before the article event is posted, so the article
                    // fragment receives it once it is the current page.
                    bottomBarLayout.setCurrentItem(2);
                    MyArticleEvent articleEvent = new MyArticleEvent();
                    if(TextUtils.equals(importType,"article_import")){
                        articleEvent.setType(MyArticleEvent.ARTICLE_IMPORT_TEXT);
                        articleEvent.setMsg("导入文章");
                    } else{
                        articleEvent.setType(MyArticleEvent.ARTICLE_MINE_LIST);
                        articleEvent.setMsg("我的文章列表");
                    }

                    EventBus.getDefault().post(articleEvent);
                    break;

                case 3: //我的
                    bottomBarLayout.setCurrentItem(3);
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        vp_content.setAdapter(pagerAdapter);
        bottomBarLayout.setViewPager(vp_content);
        // With four pages, a limit of 4 keeps every tab's fragment alive instead of recreating it
        // when the user switches tabs.
        vp_content.setOffscreenPageLimit(4);
        bottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem tab, int position) {

            }
        });

        // Created here and released in onDestroy; its a(this) call runs only when isHuaWeiPhone is
        // true.
        huaweiIapHelper = new com.huawei.b.c.a();
        initHuaweiIap();

        // The login presenter answers through showResult, which records the logged-in flag.
        loginPresenter.isLogining();

        // Owned purchases are checked only on this already-accepted branch. A user who accepts in
        // the dialog on this launch is not checked until the next one.
        if (!AppPreferences.isProtocolAccepted()) {
            PrivacyDialog.Builder builder = new PrivacyDialog.Builder(this);
            builder.setContent("https://app.example/static/html/yxzc/index.html")
                    .setCallback(new ResultCallback<String>() {
                        @Override
                        public void onConfirm(String url) {
                            // An empty url from the dialog means the user confirmed; a non-empty
                            // url means a link was tapped, which opens in the web view while the
                            // flag stays unset.
                            if (TextUtils.isEmpty(url)) {
                                AppPreferences.setProtocolAccepted(true);
                                com.huawei.b.a.a.a(MainPadActivity.this);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(MainPadActivity.this, PublicWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("mPublicUrl", url);
                                bundle.putString("mTitle", "用户协议及其隐私政策");
                                bundle.putInt("m_webview_type", 1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Declining the dialog closes the main screen.
                            finish();
                        }
                    });
            builder.build().show();
        } else {
            com.huawei.b.a.a.a(this);
            checkOwnedPurchases();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, and the analytics event is logged on every press,
        // including the first one that only shows the toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Map<String, Object> appStartupMap = new HashMap<>();
            appStartupMap.put("logout_app_time", DateUtils.getTodayParts());
            MobclickAgent.onEventObject(getApplicationContext(), "logout_app", appStartupMap);
            handleBackPress();
            return true; // 表示已处理了返回事件
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBackPress() {
        // Two presses within 2000 ms exit. For example, presses at 10000 and 11500 ms are 1500
        // apart, so the app exits. Presses at 10000 and 12500 ms are 2500 apart, so the toast
        // shows again and the timer resets to the second press.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showToast((Context) this, "再次点击退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    private void initHuaweiIap() {
        if (PadApplicationLike.isHuaWeiPhone() && huaweiIapHelper != null) {
            huaweiIapHelper.a(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the helper.
        if (huaweiIapHelper != null) {
            huaweiIapHelper.a();
        }
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The tag at the given position picks the fragment; a tag outside the four cases would
            // return null.
            Fragment fragment = null;
            String tag = tabTags.get(position);
            switch (tag) {
                case "home":
                    fragment = MainHomeFragment.newInstance();
                    break;
                case "articleList":
                    fragment = MineArticleFragment.newInstance();
                    break;
                case "hotspot":
                    fragment = InformationFragment.newInstance();
                    break;
                case "mine":
                    fragment = MineFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows tabTags, so adding a tag also needs a matching case in
            // getItem.
            return tabTags.size();
        }
    }

    @Override
    public void showResult(BaseBean baseBean, String brand) {
        // A null result or any code other than 200 marks the user as logged out.
        if (baseBean != null && baseBean.getCode() == 200) {
            AppPreferences.setLoggedIn(true);
        } else{
            AppPreferences.setLoggedIn(false);
        }
    }

    @Override
    public void onHuaweiPaySuccess(BaseBean baseBean) {

    }

    @Override
    public void onHuaweiPayListSuccess(HwPayAgainData data) {
        // Only a 200 reply with data present posts a PayOrderEvent; a non-200 reply is ignored
        // without logging.
        if (data != null && data.code == 200) {
            if(data.isData()){
                EventBus.getDefault().post(new PayOrderEvent(1,""));
            }else{
                LogUtils.logDebug("huaWeiPayAgain  " + "没有数据更新");
            }
        }
    }

    @Override
    public void showError(int code, String module, String msg) {

    }

    /**
     * Fetches the purchases the store reports as owned. It turns each into a HwPayAgain record and
     * sends the whole list as JSON to the pay presenter, whose reply arrives in
     * onHuaweiPayListSuccess.
     */
    private void checkOwnedPurchases() {
        ProductInfoReq productInfoReq = new ProductInfoReq();
        productInfoReq.setPriceType(0);
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        Iap.getIapClient(this).obtainOwnedPurchases(ownedPurchasesReq).addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                // Obtain the order information.
                handlePurchases((OwnedPurchasesResult) result);
            }

            public void handlePurchases(OwnedPurchasesResult result) {
                // A null result or a null data list ends the check without reporting anything to
                // the server.
                if (result == null || result.getInAppPurchaseDataList() == null) {
                    LogUtils.logDebug("LoggerUtil order -> result is empty");
                    return;
                }

                List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();

                List<HwPayAgain> huaWeiPayAgainList = new ArrayList<>();

                for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                    String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                    // The signature list is read at the same index as the data list, so the two
                    // are treated as parallel lists.
                    String inAppSignature = result.getInAppSignature().get(i);
                    LogUtils.logDebug("inAppSignature-->" + inAppSignature);

                    // Parse the purchase data JSON string into an InAppPurchaseData object.
                    InAppPurchaseData inAppPurchaseDataBean = null;
                    // A purchase string that fails to parse is logged and skipped, and the
                    // remaining entries are still collected.
                    try {
                        inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);

                        inAppPurchaseDataBean.getPurchaseState();
                        HwPayAgain huaWeiPayAgain = new HwPayAgain(inAppPurchaseDataBean.getPurchaseToken(),inAppPurchaseDataBean.getDeveloperPayload(),inAppPurchaseDataBean.getProductId(),inAppPurchaseDataBean.getOrderID(),inAppPurchaseDataBean.getApplicationId());
                        huaWeiPayAgainList.add(huaWeiPayAgain);

                    } catch (Exception e) {
                        LogUtils.logDebug("huaWeiPayAgain  " + e.getMessage());
                    }

                }

                try {
                    // The list is serialized and reported even when every entry failed to parse
                    // and the list is empty.
                    String orderJson = JsonUtils.toJson(huaWeiPayAgainList);
                    LogUtils.logDebug("LoggerUtil order ->" + orderJson);
                    payPresenter.reportHuaweiPayList(orderJson);
                } catch (Exception e) {
                    LogUtils.logDebug("huaWeiPayAgain  " + e.getMessage());
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

}
