/*
 * Hosts PackageListFragment and finishes the Huawei payment the fragment starts. The fragment
 * opens the payment screen on this activity with request code 6666, so onActivityResult reads the
 * purchase result here. On success the single purchase is reported to the server; on -1 or 60051
 * all stored purchases are reported instead; on cancellation only a toast appears. Both reports go
 * through one HwPayPresenter whose replies arrive in onHuaweiPaySuccess and
 * onHuaweiPayListSuccess, where a positive answer saves the membership flag, posts a PayOrderEvent
 * and closes the screen.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.JsonUtils;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.HwPayAgain;
import com.galrofen.base.data.bean.HwPayAgainData;
import com.galrofen.base.data.bean.HwPurchaseData;
import com.galrofen.base.data.order.HwPayContract;
import com.galrofen.base.data.order.HwPayPresenter;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseActivity;
import com.elsaria.writing.pad.huawei.event.PayOrderEvent;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_packages_list)
public class PackagesListActivity extends BaseActivity implements HwPayContract.View {
    private HwPayContract.Presenter payAgainPresenter;
    /**
     * Last successful purchase parsed from the payment result, whose fields feed the
     * single-purchase report.
     */
    private HwPurchaseData purchaseData;
    @BindView(R.id.tv_custom_log)
    TextView tv_custom_log;

    @Override
    protected void initView() {
        payAgainPresenter = new HwPayPresenter(this);
    }

    @Override
    protected void initData() {
        // Added only when none is there yet, as after a recreation.
        if (getSupportFragmentManager().findFragmentByTag("package_fragment") == null) {
            PackageListFragment packageListFragment = PackageListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, packageListFragment, "package_fragment").commit();
        }
    }

    /**
     * Starts the package screen from any activity; the extras bundle is empty and is also passed
     * as the start options.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PackagesListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        ActivityCompat.startActivity(activity, intent, intent.getExtras());
    }

    /**
     * Back closes the screen; the log link opens UserVipLogActivity.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.tv_custom_log})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_custom_log:
                Intent aboutUsInstructionsIntent = new Intent();
                aboutUsInstructionsIntent.setClass(PackagesListActivity.this, UserVipLogActivity.class);
                startActivity(aboutUsInstructionsIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6666, used by PackageListFragment for the payment screen, carries a
        // purchase result; a missing Intent is logged and ignored.
        if (requestCode == 6666) {
            if (data == null) {
                Log.e("onActivityResult", "data is null");
                return;
            }
            // Call parsePurchaseResultInfoFromIntent to parse data to obtain the payment result information.
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(PackagesListActivity.this).parsePurchaseResultInfoFromIntent(data);
            // 60000 shows only a cancel toast; -1 and 60051 show a failure toast and report every
            // stored purchase; 0 shows a success toast and reports this one purchase; other codes
            // do nothing.
            switch (purchaseResultInfo.getReturnCode()) {
                case 60000:
                    // User cancel payment.
                    ToastUtils.showToastWithFlag(this, "取消支付", false);
                    break;
                case -1:
                case 60051:
                    queryOwnedPurchases();
                    ToastUtils.showToastWithFlag(this, "支付失败", false);
                    break;
                case 0:
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    ToastUtils.showToastWithFlag(this, "支付成功", false);
                    if (!TextUtils.isEmpty(inAppPurchaseData)) {
                        // The purchase JSON is parsed into HwPurchaseData, and its token,
                        // developer payload (the order number the fragment set), product id and
                        // order id go to the server; the reply arrives in onHuaweiPaySuccess. An
                        // empty purchase string skips the report.
                        purchaseData = JsonUtils.fromJson(inAppPurchaseData, HwPurchaseData.class);
                        showLoading();
                        payAgainPresenter.reportHuaweiPay(purchaseData.getPurchaseToken(), purchaseData.getDeveloperPayload(), purchaseData.getProductId(), purchaseData.getOrderId(), "YOUR_HUAWEI_APP_ID");
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == 8888) {
            int returnCode = IapClientHelper.parseRespCodeFromIntent(data);
        }
    }


    /**
     * Same stored-purchase report as in PackageListFragment, run from this activity: each stored
     * purchase that parses becomes an HwPayAgain, the list goes to the server as one JSON array,
     * and parse failures are logged and skipped.
     */
    private void queryOwnedPurchases() {
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(0);
        OwnedPurchasesReq req2 = new OwnedPurchasesReq();
        Task<OwnedPurchasesResult> task =
                Iap.getIapClient(PackagesListActivity.this).obtainOwnedPurchases(req2);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                handleOwnedPurchases(result);
            }

            private void handleOwnedPurchases(OwnedPurchasesResult result) {
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    List<String> inAppPurchaseDataList =
                            result.getInAppPurchaseDataList();
                    List<HwPayAgain> payAgainList = new ArrayList<>();
                    if (inAppPurchaseDataList != null) {
                        for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                            String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                            try {
                                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                                HwPayAgain hwPayAgain = new HwPayAgain(inAppPurchaseDataBean.getPurchaseToken(),
                                        inAppPurchaseDataBean.getDeveloperPayload(), inAppPurchaseDataBean.getProductId(),
                                        inAppPurchaseDataBean.getOrderID(),
                                        inAppPurchaseDataBean.getApplicationId());
                                payAgainList.add(hwPayAgain);
                            } catch (Exception e) {
                                LogUtils.logDebug("huaWeiPayAgain  " + e.getMessage());
                            }

                        }
                    }
                    try {
                        String json = JsonUtils.toJson(payAgainList);
                        LogUtils.logDebug("LoggerUtil order -> " + payAgainList.size());
                        payAgainPresenter.reportHuaweiPayList(json);
                    } catch (Exception e) {
                        LogUtils.logDebug("huaWeiPayAgain  " + e.getMessage());
                    }
                } else {
                    LogUtils.logDebug("LoggerUtil order -> result is empty");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    @Override
    public void showError(int code, String msg, String json) {
        dismissLoading();
    }

    @Override
    public void onHuaweiPaySuccess(BaseBean data) {
        // Single-purchase report: only code 200 hides the loading dialog, saves the membership
        // flag, posts PayOrderEvent type 1 and closes the screen; any other reply changes nothing
        // here.
        if (data != null && data.getCode() == 200) {
            dismissLoading();
            AppPreferences.setArticleStatus(true);
            EventBus.getDefault().post(new PayOrderEvent(1, "订单会员开通成功"));
            finish();
        }
    }

    @Override
    public void onHuaweiPayListSuccess(HwPayAgainData data) {
        // Batch report: code 200 closes the screen whether or not membership was granted, and only
        // a true data flag saves the flag and posts the event; any other code shows the server
        // message and keeps the screen open.
        dismissLoading();
        if (data != null) {
            if (data.getCode() == 200) {
                if (data.isData()) {
                    AppPreferences.setArticleStatus(true);
                    EventBus.getDefault().post(new PayOrderEvent(1, "订单会员开通成功"));
                }
                finish();
            } else {
                ToastUtils.showDefaultToast(this, data.msg);
            }
        }
    }

}
