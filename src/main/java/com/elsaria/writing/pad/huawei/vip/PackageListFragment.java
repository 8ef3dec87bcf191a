/*
 * Lets the user pick a membership package and pays for it through Huawei in-app purchase. initView
 * loads the price list, and the first row becomes the preselected package. Tapping the pay button
 * creates a server order, asks the server to sign it, then opens a priced purchase intent whose
 * developer payload is the order number. When the purchase result or error asks for it, the stored
 * purchases are read back and reported to the server in one batch. A positive answer marks
 * membership, posts a PayOrderEvent and closes the host activity, while the selected package and
 * the last order number stay in fields between these asynchronous callbacks.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.support.api.client.Status;
import com.umeng.analytics.MobclickAgent;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.JsonUtils;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.CreateOrderBean;
import com.galrofen.base.data.bean.HuaWeiSign;
import com.galrofen.base.data.bean.HwPayAgain;
import com.galrofen.base.data.bean.HwPayAgainData;
import com.galrofen.base.data.bean.PackageBean;
import com.galrofen.base.data.order.CreateOrderContract;
import com.galrofen.base.data.order.CreateOrderPresenter;
import com.galrofen.base.data.order.HwPayContract;
import com.galrofen.base.data.order.HwPayPresenter;
import com.galrofen.base.data.order.NoopContract;
import com.galrofen.base.data.order.NoopPresenter;
import com.galrofen.base.data.order.PriceListContract;
import com.galrofen.base.data.order.PriceListPresenter;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.event.PayOrderEvent;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The generated PackageListFragment_ViewBinding fills the two BindView fields and routes clicks on
 * the pay price and the rule link to onViewClick.
 */
@ContentView(R.layout.fragment_package_list)
public class PackageListFragment extends BaseFragment implements HwPayContract.View, NoopContract.View, CreateOrderContract.View, PriceListContract.View {
    private PackageListAdapter adapter;
    @BindView(R.id.rv_package)
    RecyclerView rv_package;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;

    private CreateOrderContract.Presenter orderPresenter;
    private NoopContract.Presenter signPresenter;
    private PriceListContract.Presenter packagePresenter;
    private HwPayContract.Presenter payAgainPresenter;
    /**
     * Package the pay button buys; set by the price list load and by taps on a grid item, and null
     * until one of them happens, in which case paying only shows a toast.
     */
    private PackageBean.RowsBean selectedPackage;

    private Activity activity = getActivity();

    /**
     * Order number from the last code-200 createOrder reply; empty before that.
     */
    private String orderNo = "";

    public static PackageListFragment newInstance() {
        PackageListFragment fragment = new PackageListFragment();
        return fragment;
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * All four presenters report back to this fragment through the View callbacks below.
     */
    @Override
    protected void initData() {
        packagePresenter = new PriceListPresenter(this);
        orderPresenter = new CreateOrderPresenter(this);
        signPresenter = new NoopPresenter(this);
        payAgainPresenter = new HwPayPresenter(this);
    }

    /**
     * The pay button buys whatever selectedPackage holds at that moment; the rule link opens the
     * rules page in PublicWebViewActivity, passing URL, title and a webview type of 1 in the
     * extras bundle.
     */
    @OnClick({R.id.tv_pay_price, R.id.tv_more_rule})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_price:
                purchasePackage(selectedPackage);
                break;
            case R.id.tv_more_rule:
                Intent aboutUsInstructionsIntent = new Intent();
                aboutUsInstructionsIntent.setClass(getActivity(), PublicWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mPublicUrl", "https://app.example/static/html/silverule/index_pad.html");
                bundle.putString("mTitle", "会员中心-会员规则");
                bundle.putInt("m_webview_type", 1);
                aboutUsInstructionsIntent.putExtras(bundle);
                startActivity(aboutUsInstructionsIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // Packages are laid out four to a row in a vertically scrolling grid.
        GridLayoutManager layoutmanager = new GridLayoutManager(getActivity(), 4);
        layoutmanager.setOrientation(GridLayoutManager.VERTICAL);
        rv_package.setLayoutManager(layoutmanager);
        adapter = new PackageListAdapter();
        // The adapter reports a tapped package through this onItemMoved callback; the fragment
        // makes it the selected package, rewrites the pay label and hands fromPos to selectItem.
        adapter.setClickListener(new PositionCallback<PackageBean.RowsBean>() {
            @Override
            public void onItemMoved(PackageBean.RowsBean item, int fromPos, int toPos) {
                selectedPackage = item;
                showPrice(selectedPackage);
                adapter.selectItem(fromPos);
            }
        });
        rv_package.setAdapter(adapter);
        // The adapter is created before this request because onPriceListLoaded writes the rows
        // into it.
        packagePresenter.loadPriceListV3("");
    }

    /**
     * Writes the label as 支付 <price> 元, so a sales price of 98 shows 支付 98 元; the price string is
     * used exactly as the server sent it.
     */
    private void showPrice(PackageBean.RowsBean selectedPackage) {
        String salesPrice = selectedPackage.getSalesPrice();
        tv_pay_price.setText("支付 " + salesPrice + " 元");
    }

    @Override
    public void onPriceListLoaded(PackageBean data) {
        // A null response is ignored. Code 200 flags the first row selected before the rows reach
        // the adapter, so that row is drawn selected and the pay button already shows its price.
        // Any other code goes to handleRequestError with the server message.
        if (null != data) {
            if (data.getCode() == 200) {
                List<PackageBean.RowsBean> rows = data.getRows();
                if (rows != null && !rows.isEmpty()) {
                    rows.get(0).setSelect(true);
                    selectedPackage = rows.get(0);
                    showPrice(selectedPackage);
                }
                // Runs even when rows is null or empty, so the adapter always receives whatever
                // the server sent.
                adapter.setItems(data.getRows());
            } else {
                handleRequestError(data.getCode(), data.getMsg());
            }
        }
    }

    /**
     * 购买套餐
     */
    private void purchasePackage(PackageBean.RowsBean bean) {
        // Logs a buy_packages analytics event with the package name, sales price and summary,
        // shows the loading dialog and asks the server for an order; the reply comes back in
        // onOrderCreated.
        if (null != bean) {
            Map<String, Object> params = new HashMap<>();
            params.put("package_name", bean.getName());
            params.put("package_sales_price", bean.getSalesPrice());
            params.put("package_summary", bean.getSummary());
            MobclickAgent.onEventObject(getActivity(), "buy_packages", params);
            showLoading();
            orderPresenter.createOrder(bean, "");
        } else {
            ToastUtils.showDefaultToast(getActivity(), "请选择一个套餐");
        }
    }

    @Override
    public void showError(int code, String msg, String json) {
        dismissLoading();
    }

    @Override
    public void onOrderCreated(CreateOrderBean data) {
        // Code 200 keeps the order number and moves on to signing; 901 and 401 send the user to
        // LoginActivity and finish the host activity; any other code shows the server message. A
        // null reply does nothing.
        if (data != null) {
            if (data.getCode() == 200) {
                orderNo = data.getOrderNo();
                startPay(orderNo);
            } else if (data.getCode() == 901 || data.getCode() == 401) {
                LoginActivity.start(getActivity());
                getActivity().finish();
            } else {
                ToastUtils.showDefaultToast(getActivity(), data.getMsg());
            }
        }
    }

    /**
     * 开始支付,首先请求服务器进行签名
     */
    private void startPay(String orderNo) {
        // The signed payment request comes back through onHuaweiSigned.
        orderPresenter.signHuawei(orderNo, "", "YOUR_HUAWEI_APP_ID");
    }

    @Override
    public void onHuaweiSigned(HuaWeiSign data) {
        // Only a code-200 reply with a payReq continues; a code-200 reply without one shows a
        // toast, and any other reply is dropped. The order number passed on is the one in this
        // reply, not the orderNo field.
        if (data != null && data.getCode() == 200) {
            HuaWeiSign.PayReqBean payReq = data.getPayReq();
            if (null != payReq) {
                showLoading();
                startPurchase(payReq, data.getOrderNo());
            } else {
                ToastUtils.showDefaultToast(getActivity(), "订单创建失败");
            }
        }
    }

    /**
     * Builds the priced purchase from the server-signed fields. The order number travels as the
     * developer payload, which comes back inside each stored purchase and is reported to the
     * server. The product id joins the package id and the order number, so package 3 and order
     * A100 give 3A100. Both the success and failure listeners hide the loading dialog first.
     */
    private void startPurchase(HuaWeiSign.PayReqBean payReq, String orderNo) {
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setCurrency(payReq.getCurrency());
        req.setDeveloperPayload(orderNo);
        req.setPriceType(0);
        req.setSdkChannel("1");
        req.setProductName(payReq.getProductName());
        req.setAmount(payReq.getAmount());
        req.setProductId(selectedPackage.getId() + orderNo);
        req.setServiceCatalog(payReq.getServiceCatalog());
        req.setCountry(payReq.getCountry());
        Task<PurchaseIntentResult> task = Iap.getIapClient(getActivity()).createPurchaseIntentWithPrice(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // Obtain the payment result.
                handlePurchaseIntent(result);
            }

            private void handlePurchaseIntent(PurchaseIntentResult result) {
                dismissLoading();
                Status status = result.getStatus();
                // The resolution is started on the host activity, so its result with request code
                // 6666 arrives in that activity's onActivityResult, which PackagesListActivity
                // handles.
                if (status.hasResolution()) {
                    try {
                        // 6666 is a constant integer you define.
                        status.startResolutionForResult(getActivity(), 6666);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                } else {
                    // Without a resolution, return codes -1 and 60051 both lead to a check of
                    // stored purchases; any other code ends the flow here.
                    int returnCode = result.getReturnCode();
                    if (returnCode == -1) {
                        queryOwnedPurchases();
                    } else if (returnCode == 60051) {
                        queryOwnedPurchases();
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                dismissLoading();
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    int returnCode = iapApiException.getStatusCode();
                    LogUtils.logDebug("returnCode-->" + returnCode + "<----->" + iapApiException.getMessage());
                    // Error codes -1 and 60051 also lead to the stored-purchase check; 60050 and
                    // 60055 start the exception's resolution with request code 8888; other codes
                    // are only logged, and exceptions that are not IapApiException are ignored.
                    switch (returnCode) {
                        case -1:
                        case 60051:
                            queryOwnedPurchases();
                            break;
                        case 60050:
                        case 60055:
                            Status status = iapApiException.getStatus();
                            if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(getActivity(), 8888);
                                } catch (IntentSender.SendIntentException exp) {
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }

    /**
     * 查询以往支付成功但没有消耗掉的商品
     */
    private void queryOwnedPurchases() {
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(0);
        OwnedPurchasesReq req2 = new OwnedPurchasesReq();
        Task<OwnedPurchasesResult> task =
                Iap.getIapClient(getActivity()).obtainOwnedPurchases(req2);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                handleOwnedPurchases(result);
            }

            // Turns each stored purchase string into an HwPayAgain holding token, payload, product
            // id, order id and application id, and reports the whole list as one JSON array.
            private void handleOwnedPurchases(OwnedPurchasesResult result) {
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    List<String> inAppPurchaseDataList =
                            result.getInAppPurchaseDataList();
                    List<HwPayAgain> payAgainList = new ArrayList<>();
                    if (inAppPurchaseDataList != null) {
                        // Each signature is read at the same index as its purchase data and is
                        // only logged.
                        for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                            String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                            String inAppSignature = result.getInAppSignature().get(i);
                            LogUtils.logDebug("inAppSignature-->" + inAppSignature);
                            // An entry that fails to parse is logged and skipped, so the reported
                            // list can be shorter than the stored list, and an empty list is still
                            // sent.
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
                        // The server's answer to the batch arrives in onHuaweiPayListSuccess.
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
    public void onHuaweiPaySuccess(BaseBean data) {
    }

    @Override
    public void onHuaweiPayListSuccess(HwPayAgainData data) {
        // Membership is switched on only when the server returns code 200 and a true data flag:
        // the article status is saved, a PayOrderEvent of type 1 is posted and the host activity
        // closes. Any other reply leaves the screen open.
        if (data != null && data.getCode() == 200 && data.isData()) {
            AppPreferences.setArticleStatus(true);
            EventBus.getDefault().post(new PayOrderEvent(1, "订单会员开通成功"));
            getActivity().finish();
        }
    }
}
