/*
 * Runs the membership purchase screen. It loads the package price list and sorts the rows into
 * gold and silver tabs according to the incoming vipType. It tracks the package the user selects,
 * then walks a fixed chain of asynchronous callbacks: payPackage creates a backend order,
 * onOrderCreated asks the backend to sign it, onHuaweiSigned opens the Huawei IAP purchase, and
 * onActivityResult reports the paid purchase back through hwPayPresenter. The upgrade path joins
 * the same chain at signing, by way of preUpVip, a confirm dialog and createUpVipOrder. When a
 * purchase fails or the item is already owned, queryPaidOrders reports every owned purchase in one
 * batch. The steps share orderNo, selectedPackage and vipType, and the presenters built in
 * initView have to exist before initData calls them.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;
import com.umeng.analytics.MobclickAgent;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.JsonUtils;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.CreateOrderBean;
import com.galrofen.base.data.bean.HuaWeiSign;
import com.galrofen.base.data.bean.HwPayAgain;
import com.galrofen.base.data.bean.HwPayAgainData;
import com.galrofen.base.data.bean.HwPurchaseData;
import com.galrofen.base.data.bean.PackageBean;
import com.galrofen.base.data.bean.UpVipOrderBean;
import com.galrofen.base.data.bean.UpdateOrderBean;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.data.bean.UserVipBean;
import com.galrofen.base.data.db.AccountPresenterImpl;
import com.galrofen.base.data.db.UserInfoContract;
import com.galrofen.base.data.order.CreateOrderContract;
import com.galrofen.base.data.order.CreateOrderPresenter;
import com.galrofen.base.data.order.HwPayContract;
import com.galrofen.base.data.order.HwPayPresenter;
import com.galrofen.base.data.order.NoopContract;
import com.galrofen.base.data.order.NoopPresenter;
import com.galrofen.base.data.order.PriceListContract;
import com.galrofen.base.data.order.PriceListPresenter;
import com.galrofen.base.data.order.UpVipContract;
import com.galrofen.base.data.order.UpVipPresenter;
import com.galrofen.base.data.user.AccountContract;
import com.galrofen.base.data.user.AccountPresenter;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.AppChannel;
import com.elsaria.writing.pad.huawei.base.BaseActivity;
import com.elsaria.writing.pad.huawei.base.PadApplicationLike;
import com.elsaria.writing.pad.huawei.base.StateListener;
import com.elsaria.writing.pad.huawei.event.PayOrderEvent;
import com.elsaria.writing.pad.huawei.event.ShowPackage;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.elsaria.writing.pad.huawei.widget.MyViewPager;
import com.elsaria.writing.pad.huawei.widget.PayDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 用户会员页面
 */

@ContentView(R.layout.activity_user_vip)
public class UserVipActivity extends BaseActivity implements UserInfoContract.UserInfoView, HwPayContract.View,NoopContract.View,
        CreateOrderContract.View,PriceListContract.View,UpVipContract.View,AccountContract.AccountView {

    /**
     * Pay button label, rewritten by updatePayButton to show the selected package's sales price.
     */
    @BindView(R.id.tv_pay_vip)
    TextView tv_pay_vip;

    /**
     * Taken from the "user_vip_type" extra, defaulting to 0. It chooses which tabs
     * onPriceListLoaded builds and whether the upgrade entry is visible (1 or 3 only). A value of
     * 3 also sets the article permission flag after a successful payment.
     */
    private int vipType;
    private PriceListContract.Presenter priceListPresenter;
    private UserInfoContract.UserInfoPresenter userInfoPresenter;
    private CreateOrderContract.Presenter createOrderPresenter;
    private NoopContract.Presenter noopPresenter;
    private UpVipContract.Presenter upVipPresenter;
    private HwPayContract.Presenter hwPayPresenter;
    /**
     * Taken from the "m_article_create_id" extra and passed to both createOrder and signHuawei; it
     * is null when the extra is absent.
     */
    private String articleCreateId;

    @BindView(R.id.stlLayout)
    SlidingTabLayout stlLayout;
    @BindView(R.id.vp_content)
    MyViewPager vp_content;

    private VipPackagePagerAdapter pagerAdapter;
    /**
     * Holds 1, 2 or 3 for the WeChat, Alipay or Huawei radio button. initPayChannel sets it from
     * the app channel, and after the pager is built the rg_pay listener updates it.
     */
    private int payType;



    @BindView(R.id.rg_pay)
    RadioGroup rg_pay;
    @BindView(R.id.rb_huawei_pay)
    RadioButton rb_huawei_pay;
    @BindView(R.id.rb_ali_pay)
    RadioButton rb_ali_pay;
    @BindView(R.id.rb_wx_pay)
    RadioButton rb_wx_pay;
    @BindView(R.id.view_01)
    View view_01;
    @BindView(R.id.view_02)
    View view_02;

    @BindView(R.id.rl_update_vip)
    FrameLayout rl_update_vip;
    @BindView(R.id.rl_pay_vip)
    FrameLayout rl_pay_vip;

    private AccountContract.AccountPresenterContract accountPresenter;


    /**
     * Backend order number that signHuaweiOrder uses. onOrderCreated sets it for a normal
     * purchase; the upgrade dialog sets it before createUpVipOrder, and onUpVipOrderCreated then
     * reads that value.
     */
    private String orderNo;
    /**
     * Purchase details parsed from a successful IAP result; their token, payload, product id and
     * order id are reported to the backend.
     */
    private HwPurchaseData purchaseData;
    /**
     * Package to pay for. It is set either by the default choice in onPriceListLoaded or by a
     * selection event, and stays null until one of those happens. payPackage checks it for null,
     * while startHuaweiPurchase reads its id without a check.
     */
    private PackageBean.RowsBean selectedPackage;

    /**
     * These lists are cleared and refilled on every price list load, so a reload does not
     * duplicate rows.
     */
    private List<PackageBean.RowsBean> normalPackages = new ArrayList<>();
    private List<PackageBean.RowsBean> silverPackages = new ArrayList<>();
    private List<PackageBean.RowsBean> goldPackages = new ArrayList<>();
    private List<UserVipBean> vipBeans = new ArrayList<>();

    /**
     * Lets the anonymous Task listeners pass the Activity to Iap.getIapClient and
     * startResolutionForResult, because inside those inner classes "this" is the listener.
     */
    private UserVipActivity hostActivity = this;

    /**
     * Creates each presenter with this activity as its view, so their callbacks land in the
     * methods below. initData calls userInfoPresenter and priceListPresenter, so both must already
     * exist when it runs.
     */
    @Override
    protected void initView() {

        accountPresenter = new AccountPresenter(this);

        priceListPresenter = new PriceListPresenter(this);
        userInfoPresenter = new AccountPresenterImpl(this);
        createOrderPresenter = new CreateOrderPresenter(this);
        noopPresenter = new NoopPresenter(this);
        upVipPresenter = new UpVipPresenter(this);
        hwPayPresenter = new HwPayPresenter(this);

    }

    /**
     * Builds an intent for PackagesListActivity carrying the same two extra keys that initData
     * reads. The extras bundle is also passed as the options argument of
     * ActivityCompat.startActivity.
     */
    public static void start(Activity mActivity, int vipType, String m_article_create_id) {
        Intent intent = new Intent();
        intent.setClass(mActivity, PackagesListActivity.class);
        intent.putExtra("user_vip_type", vipType);
        intent.putExtra("m_article_create_id", m_article_create_id);
        ActivityCompat.startActivity(mActivity, intent, intent.getExtras());
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which builds the gold plus silver "buy" tabs.
        vipType = getIntent().getIntExtra("user_vip_type", 0);
        articleCreateId = getIntent().getStringExtra("m_article_create_id");

        String userLoginId = AppPreferences.getPref("user_login_id");
        // Loads the user's info using the login id stored in preferences; showUserAccount receives
        // the result and ignores it.
        userInfoPresenter.onUserNameUpdated(userLoginId);//加载当前用户信息

        // The price list arrives asynchronously in onPriceListLoaded, which builds the tabs and
        // the default selection.
        priceListPresenter.loadPriceList("");//加载所有套餐数据
        initPayChannel();

        // Only silver-type members (vipType 1 or 3) see the upgrade entry; every other value hides
        // it.
        if(vipType ==1 ||vipType==3){
            rl_update_vip.setVisibility(View.VISIBLE);//会员升级通道
        }else{
            rl_update_vip.setVisibility(View.GONE);//会员升级通道
        }


    }

    /**
     * Second step of a purchase. Code 200 stores the order number and requests a signature, any
     * other code shows the server message, and a null bean is ignored.
     */
    @Override
    public void onOrderCreated(CreateOrderBean createOrderBean) {

        if(createOrderBean!=null){
            if(createOrderBean.getCode()==200){
                orderNo=createOrderBean.getOrderNo();
                signHuaweiOrder(orderNo);
            }else{
                ToastUtils.showDefaultToast(this,createOrderBean.getMsg());
            }
        }
    }


    /**
     * Asks the backend to sign the order for IAP, with the reply arriving in onHuaweiSigned. Both
     * the normal purchase and the upgrade path use it.
     */
    private void signHuaweiOrder(String orderNo) {
        createOrderPresenter.signHuawei(orderNo,articleCreateId,"YOUR_HUAWEI_APP_ID");
    }


    /**
     * Receives the upgrade quote. On code 200 it shows a dialog with the price difference and end
     * date that cannot be dismissed by touching outside or pressing back. On any other code it
     * shows the server message.
     */
    @Override
    public void onPreUpVip(final UpdateOrderBean bean) {
        if(bean!=null){
            if(bean.getCode()==200){
                // String concatenation turns the numeric difference into text; for example a
                // difference of 30 is shown as "¥ 30".
                String price=""+bean.getDiffPrice();
                final String  orderNos=bean.getOrderNo();
                String endTime=bean.getEndTime();

                String noopTitle = "您的套餐将升级为黄金VIP会员，\n享受所有特权且不受次数限制\n付费金额为：¥ "+price+"\n到期日期："+endTime;
                CommonDialog.Builder builder = new CommonDialog.Builder(this);
                builder.setShowCancel(true);
                builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                        .setCanceledOnTouchOutside(false)
                        .setContent(noopTitle)
                        .setTextSize(14f)
                        .setCancelable(false);
                // The listener's onShow callback starts the upgrade order, and onHide does
                // nothing, so nothing proceeds unless onShow fires.
                builder.setListener(new StateListener() {
                    @Override
                    public void onShow() {
                        // Stored in the field because onUpVipOrderCreated passes this field, not a
                        // response value, to signHuaweiOrder.
                        orderNo = orderNos;
                        showLoading();
                        upVipPresenter.createUpVipOrder(orderNo);
                    }
                    @Override
                    public void onHide() {
                    }
                });
                builder.create().show();
            }else{
                ToastUtils.showDefaultToast(this,bean.getMsg());
            }
        }

    }

    /**
     * Handles the reply to reportHuaweiPay. Only code 200 closes loading, grants article access
     * when vipType is 3, broadcasts PayOrderEvent and finishes. A null bean or any other code
     * leaves the screen open.
     */
    @Override
    public void onHuaweiPaySuccess(BaseBean baseBean) {
        if(baseBean!=null){
            if(baseBean.getCode()==200){
                dismissLoading();
                if(vipType==3){
                    AppPreferences.setArticleStatus(true );//有权限
                }
                // Subscribers to PayOrderEvent (type 1 plus message) learn that the membership is
                // active.
                EventBus.getDefault().post(new PayOrderEvent(1,"订单会员开通成功"));
                finish();
            }
        }
    }


    /**
     * 华为支付列表上报成功
     * @param baseBean
     */
    @Override
    public void onHuaweiPayListSuccess(HwPayAgainData baseBean) {
        // Handles the reply to the batch report from queryPaidOrders. The success event is posted
        // only for code 200 with data true, but the screen finishes in every case, including a
        // null reply.
        dismissLoading();
        if(baseBean!=null){
            if(baseBean.getCode()==200){
                if(baseBean.isData()) {
                    if (vipType == 3) {
                        AppPreferences.setArticleStatus(true );//有权限
                    }
                    EventBus.getDefault().post(new PayOrderEvent(1, "订单会员开通成功"));
                }
            }
        }
        finish();

    }


    /**
     * Three-argument error callback: it only closes the loading indicator.
     */
    @Override
    public void showError(int type,String info, String error) {
        dismissLoading();
    }


    /**
     * On code 200, a non-null payReq moves on to signing with the orderNo set by the upgrade
     * dialog. A null payReq shows an upgrade-failure toast, and other codes show the server
     * message.
     */
    @Override
    public void onUpVipOrderCreated(UpVipOrderBean beanUp) {
        if(beanUp!=null){
            if(beanUp.getCode()==200){
                if(beanUp.getPayReq()!=null) {
                    signHuaweiOrder(orderNo);
                }else{
                    ToastUtils.showDefaultToast(this,"会员升级失败");
                }
            }else{
                ToastUtils.showDefaultToast(this,beanUp.getMsg());
            }
        }
    }



    /**
     * With code 200 and a payReq, loading is shown and IAP is started using the order number from
     * this sign response. A null payReq shows an order-failure toast; null beans and other codes
     * are ignored.
     */
    @Override
    public void onHuaweiSigned(HuaWeiSign huaweiSign) {
        if(huaweiSign!=null){
            if(huaweiSign.getCode()==200){
                HuaWeiSign.PayReqBean bean=huaweiSign.getPayReq();
                if(bean!=null){
                    showLoading();
                    startHuaweiPurchase(bean,huaweiSign.getOrderNo());
                }else{
                    ToastUtils.showDefaultToast(this,"订单创建失败");
                }
            }
        }
    }

    /**
     * 华为创建订单
     * @param bean
     */
    private void startHuaweiPurchase(HuaWeiSign.PayReqBean bean,String orderId) {
        // The developer payload carries the backend order number, so it comes back in the purchase
        // data and in the owned-purchase list that queryPaidOrders reads.
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setCurrency(bean.getCurrency());
        req.setDeveloperPayload(orderId);
        // Price type 0 is the consumable type, going by the codes listed in queryPaidOrders.
        req.setPriceType(0);
        req.setSdkChannel("1");
        req.setProductName(bean.getProductName());// 商品名
        req.setAmount(bean.getAmount());// 商品价格
        // The product id is the package id followed by the order number, for example id 12 and
        // order "A1" give "12A1". This requires selectedPackage to be non-null here.
        req.setProductId(selectedPackage.getId()+orderId);//宿主生成的商品ID
        req.setServiceCatalog(bean.getServiceCatalog());
        req.setCountry(bean.getCountry());
        // Asks IAP for a purchase intent that carries its own price. Success goes to
        // handlePurchaseIntent and failure goes to onFailure; both close the loading indicator
        // shown in onHuaweiSigned.
        Iap.getIapClient(hostActivity).createPurchaseIntentWithPrice(req).addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                // 判断调用结果是否成功，如果成功则弹出支付页面
                handlePurchaseIntent((PurchaseIntentResult) result);
            }

            // If the status has a resolution, the IAP payment page opens under request code 6666,
            // which onActivityResult matches. Without a resolution, only return codes -1 and 60051
            // lead to queryPaidOrders; other codes end the flow here.
            public void handlePurchaseIntent(PurchaseIntentResult result) {
                dismissLoading();
                Status status = result.getStatus();
                int rtnCode = result.getReturnCode();
                // 1 判断是否需要弹出支付页面
                if (status.hasResolution()) {
                    // 需要弹出支付页面
                    try {
                        // 调用startResolutionForResult方法，页面会跳转到IAP提供的支付页面，在该页面用户可以查看商品信息并完成付款
                        status.startResolutionForResult(hostActivity, 6666);
                    } catch (IntentSender.SendIntentException exp) {

                    }
                } else {
                    // 不需要弹出支付页面
                    // 2 可能的原因是支付失败或该商品已经拥有
                    int statusCode = result.getReturnCode();
                    if (statusCode == -1 || statusCode == 60051) {
                        queryPaidOrders();
                    }
                }
            }
        }).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only IapApiException is examined. Codes -1 and 60051 query owned purchases, and
                // 60050 and 60055 launch the status resolution under request code 8888. Other
                // codes and other exception types end the flow with no message.
                dismissLoading();
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    switch (returnCode) {
                        case -1:
                        case 60051:
                            // 支付失败或该商品已购买，查询已购订单
                            queryPaidOrders();
                            break;
                        case 60050:
                        case 60055:
                            Status status = apiException.getStatus();
                            if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(hostActivity, 8888);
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
     * 查询华为存量订单
     */
    private void queryPaidOrders() {
        // Collects the purchases the account owns and reports them to the backend in one call.
        ProductInfoReq req = new ProductInfoReq();
        // priceType: 0：消耗型商品；1：非消耗型商品；2：订阅型商品
        req.setPriceType(0);
        OwnedPurchasesReq req2 = new OwnedPurchasesReq();
        // Success goes to handleOwnedPurchases. A failure only reads the status, so no report is
        // sent, onHuaweiPayListSuccess is never called, and the screen stays open.
        Iap.getIapClient(this).obtainOwnedPurchases(req2).addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                handleOwnedPurchases((OwnedPurchasesResult) result);
            }


            // Walks the purchase data list by index and reads the signature at the same index, so
            // the two lists must be the same length. An entry that fails to parse is logged and
            // skipped. The remaining entries, even none, are serialized to JSON and sent with
            // reportHuaweiPayList, whose reply reaches onHuaweiPayListSuccess. A null result or
            // null list only logs.
            public void handleOwnedPurchases(OwnedPurchasesResult result) {
                // 判断调用侧是否成功
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                    InAppPurchaseData inAppPurchaseData;
                    List<HwPayAgain> payAgains=new ArrayList<>();
                    if (inAppPurchaseDataList != null) {
                        for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                            //获取InAppPurchaseData字符串
                            String inAppPurchaseDataStr = result.getInAppPurchaseDataList().get(i);
                            //获取支付时签名信息
                            String inAppPurchaseDataSignature = result.getInAppSignature().get(i);
                            LogUtils.logDebug("inAppSignature-->" + inAppPurchaseDataSignature);
                            //将json字符串转换为InAppPurchaseData对象
                            try {
                                inAppPurchaseData = new InAppPurchaseData(inAppPurchaseDataStr);
                                String orderId = inAppPurchaseData.getOrderID();//华为订单号
                                String purchaseToken = inAppPurchaseData.getPurchaseToken();//令牌
                                String applicationId = inAppPurchaseData.getApplicationId();//应用id
                                String productId = inAppPurchaseData.getProductId();//华为后台商品id
                                String developerPayload = inAppPurchaseData.getDeveloperPayload();//后台订单号
                                // Argument order is purchase token, backend order number, product
                                // id, Huawei order id, application id.
                                HwPayAgain agains=new HwPayAgain(purchaseToken,developerPayload,productId,orderId,applicationId);
                                payAgains.add(agains);
                            }catch (Exception e) {
                                LogUtils.logDebug("huaWeiPayAgain  "+e.getMessage());
                            }
                        }
                    }
                    try {
                        // JSON conversion or reporting errors are only logged, so no reply follows
                        // and the screen stays open.
                        String orderJson= JsonUtils.toJson(payAgains);
                        LogUtils.logDebug("LoggerUtil order ->" + orderJson);
                        hwPayPresenter.reportHuaweiPayList(orderJson);
                    }catch (Exception e){
                        LogUtils.logDebug("huaWeiPayAgain  "+e.getMessage());
                    }
                } else {
                    // 查询结果为空
                    LogUtils.logDebug("LoggerUtil order -> result is empty");
                }
            }

        }).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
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

    /**
     * 返回信息
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 6666 is the IAP payment page, and a null Intent ends handling. Return code
        // 0 means paid: the purchase JSON is parsed and reported through reportHuaweiPay, with the
        // reply going to onHuaweiPaySuccess. Code 60000 only shows a cancel toast. Codes -1 and
        // 60051 show a failure toast and then reconcile through queryPaidOrders. Other codes do
        // nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6666) {
            if (data == null) {
                return;
            }
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
            switch (purchaseResultInfo.getReturnCode()) {
                case 0:
                    // 支付成功
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    String inAppPurchaseDataSignature = purchaseResultInfo.getInAppDataSignature();
                    LogUtils.logDebug("inAppPurchaseData-->"+inAppPurchaseData);
                    LogUtils.logDebug("inAppPurchaseDataSignature-->"+inAppPurchaseDataSignature);
                    ToastUtils.showToastWithFlag(this,"支付成功",false);
                    // When the purchase data is empty, no report is sent, so onHuaweiPaySuccess
                    // never fires and the screen stays open after the toast.
                    if (!TextUtils.isEmpty(inAppPurchaseData)) {
                        purchaseData=JsonUtils.fromJson(inAppPurchaseData,HwPurchaseData.class);
                        //上传订单处理情况
                        hwPayPresenter.reportHuaweiPay(purchaseData.getPurchaseToken(),purchaseData.getDeveloperPayload(),purchaseData.getProductId(),purchaseData.getOrderId(),"YOUR_HUAWEI_APP_ID");
                    }
                    break;
                case 60000:
                    // 支付失败，用户取消
                    ToastUtils.showToastWithFlag(this,"取消支付",false);
                    break;
                case -1:
                case 60051:
                    // 支付失败或已拥有该商品，查询已购订单
                    ToastUtils.showToastWithFlag(this,"支付失败",false);
                    queryPaidOrders();
                    break;
                default:
                    break;
            }
        } else if (requestCode == 8888) {
            // Request code 8888 is the resolution launched from onFailure; only the response code
            // is parsed from its Intent.
            IapClientHelper.parseRespCodeFromIntent(data);
        }
    }

    @Override
    public void showUserAccount(UserAccountBean userAccount) {

    }


    /**
     * On code 200, each row is sorted by priceLevel. "SILVER" and "GOLD" go to their own lists,
     * any other non-empty level goes to the normal list, and rows with an empty level are dropped.
     * Tabs are then built by vipType, and the second row (index 1) of the relevant list is
     * preselected when the list has at least two entries. For example, with three gold rows the
     * middle one is marked selected and shown on the pay button.
     */
    @Override
    public void onPriceListLoaded(PackageBean pricePackage) {
        if(pricePackage!=null){
            if(pricePackage.getCode()==200){
                //成功
                normalPackages.clear();
                silverPackages.clear();
                goldPackages.clear();
                vipBeans.clear();
                for (PackageBean.RowsBean row:pricePackage.getRows()) {
                     //SILVER：白银会员
                    //GOLD：黄金会员
                    if(!TextUtils.isEmpty(row.getPriceLevel())){
                        if("SILVER".equals(row.getPriceLevel())){
                            silverPackages.add(row);
                        }else if("GOLD".equals(row.getPriceLevel())){
                            goldPackages.add(row);
                        }else{
                            normalPackages.add(row);
                        }
                    }

                }


                UserVipBean vipBeanNormal =new UserVipBean();
                vipBeanNormal.setType(0);//常规套餐
                vipBeanNormal.setmRowaBeans(normalPackages);

                UserVipBean vipBeanSilver =new UserVipBean();
                vipBeanSilver.setType(1);//白银套餐
                vipBeanSilver.setmRowaBeans(silverPackages);


                UserVipBean vipBeanGold =new UserVipBean();
                vipBeanGold.setType(2);//黄金套餐
                vipBeanGold.setmRowaBeans(goldPackages);

                List<UserVipPackageFragment> fragments = new ArrayList<>();
                String[] mTitles = null;
                switch (vipType){
                    case 0:
                        vipBeanSilver.setBuyName("购买");
                        vipBeanGold.setBuyName("购买");
                        //默认选中
                        List<PackageBean.RowsBean> mRowaBeans=vipBeanGold.getmRowaBeans();
                        // With fewer than two gold rows nothing is preselected, so selectedPackage
                        // keeps its earlier value; on a first load that is null and the button
                        // shows only "立即支付".
                        if(mRowaBeans.size()>=2){
                            mRowaBeans.get(1).setSelect(true);
                            selectedPackage =mRowaBeans.get(1);
                        }
                        vipBeans.add(vipBeanGold);
                        vipBeans.add(vipBeanSilver);
                        mTitles = new String[]{"黄金会员优惠系列","白银会员优惠系列"};
                        // The second argument is 1 for gold fragments and 2 for silver fragments
                        // throughout this method.
                        fragments.add(UserVipPackageFragment.newInstance(vipBeanGold,1));
                        fragments.add(UserVipPackageFragment.newInstance(vipBeanSilver,2));
                        setupPager(mTitles, fragments);
                        updatePayButton();
                        break;
                    // vipType 1 and 3 build a single silver renewal tab; only the silver rows are
                    // used for the default selection.
                    case 1:
                    case 3:
                        //白银：白银续费
                        vipBeanSilver.setBuyName("续费");
                        List<PackageBean.RowsBean> rowsSilver=vipBeanSilver.getmRowaBeans();
                        if(rowsSilver.size()>=2){
                            rowsSilver.get(1).setSelect(true);
                            selectedPackage =rowsSilver.get(1);
                        }
                        mTitles = new String[]{"白银会员优惠系列"};
                        vipBeans.add(vipBeanSilver);
                            fragments.add(UserVipPackageFragment.newInstance(vipBeanSilver,2));

                        setupPager(mTitles, fragments);
                        updatePayButton();

                        break;
                    // vipType 2 builds a single gold renewal tab.
                    case 2:
                        //黄金：黄金续费
                        List<PackageBean.RowsBean> rowsGold=vipBeanGold.getmRowaBeans();
                        if(rowsGold!=null)
                        if(rowsGold.size()>=2){
                            rowsGold.get(1).setSelect(true);
                            selectedPackage =rowsGold.get(1);
                        }
                        vipBeanGold.setBuyName("续费");
                        vipBeans.add(vipBeanGold);
                        mTitles = new String[]{"黄金会员优惠系列"};
                        fragments.add(UserVipPackageFragment.newInstance(vipBeanGold,1));
                        setupPager(mTitles, fragments);
                        updatePayButton();
                        break;
                    // vipType 4 builds the same two tabs in the same order as case 0, preselecting
                    // from gold, but it sets no buy names and adds nothing to vipBeans. A vipType
                    // not listed here builds no pager.
                    case 4:
                        List<PackageBean.RowsBean> rowss=vipBeanGold.getmRowaBeans();
                        if(rowss!=null)
                        if(rowss.size()>=2){
                            rowss.get(1).setSelect(true);
                            selectedPackage =rowss.get(1);
                        }
                        mTitles = new String[]{"黄金会员优惠系列","白银会员优惠系列"};


                        fragments.add(UserVipPackageFragment.newInstance(vipBeanGold,1));
                        fragments.add(UserVipPackageFragment.newInstance(vipBeanSilver,2));

                        setupPager(mTitles, fragments);
                        updatePayButton();

                        break;
                }

            }
        }
    }

    /**
     * 判断当前支持的支付通道
     */
    private void initPayChannel() {
        // The Huawei channel allows only Huawei pay: payType becomes 3 and the other buttons and
        // dividers are hidden. The common channel starts on WeChat (payType 1) and hides the
        // Huawei option unless the device is a Huawei phone. Any other channel leaves payType
        // unchanged and checks no button.
        AppChannel appChannel=PadApplicationLike.getHzChannel();
        switch (appChannel){
            case HUAWEI:
                payType=3;
                view_02.setVisibility(View.GONE);
                view_01.setVisibility(View.GONE);
                rb_ali_pay.setVisibility(View.GONE);
                rb_wx_pay.setVisibility(View.GONE);
                break;
            case COMMON:
                if(!PadApplicationLike.isHuaWeiPhone()){
                    view_02.setVisibility(View.GONE);
                    rb_huawei_pay.setVisibility(View.GONE);
                }
                payType=1;
                break;
        }

        // rg_pay gets its listener only in setupPager, after the price list loads, so this
        // setChecked does not go through it and payType keeps the value set above.
        switch (payType){
            case 1:
                rb_wx_pay.setChecked(true);
                break;
            case 2:
                rb_ali_pay.setChecked(true);
                break;
            case 3:
                rb_huawei_pay.setChecked(true);
                break;
        }

    }

    /**
     * Runs on the main thread when a package row is posted on EventBus. It replaces the current
     * selection and refreshes the price label; null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PackageBean.RowsBean event){
        //选择套餐事件
        if(event!=null){
            selectedPackage =event;
            updatePayButton();
        }
    }

    /**
     * Shows the pay container and sets its label. With a selection whose sales price is 98 the
     * label reads "立即支付：98元"; without a selection it reads only "立即支付".
     */
    private void updatePayButton() {
        rl_pay_vip.setVisibility(View.VISIBLE);

        StringBuilder stringBuilder2=new StringBuilder();
        stringBuilder2.append("立即支付");
        if(selectedPackage !=null){
            stringBuilder2.append("");
            stringBuilder2.append("：");
            stringBuilder2.append(selectedPackage.getSalesPrice());
            stringBuilder2.append("元");
        }
        tv_pay_vip.setText(stringBuilder2.toString());

    }

    /**
     * For both pay and upgrade, the payment notice dialog appears only while the Huawei pay flag
     * in preferences is false. Both of its callbacks continue the action, but only onShow sets the
     * flag, so only that path skips the dialog next time. Upgrade calls preUpVip, whose reply goes
     * to onPreUpVip.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.tv_custom_log, R.id.tv_pay_vip,R.id.rl_update_vip,R.id.tv_service_info,R.id.tv_mianze})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_custom_log:
                Intent intent =new Intent();
                intent.setClass(this,UserVipLogActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_pay_vip:
                if(AppPreferences.isHuaweiPay()){
                    payPackage(selectedPackage ,articleCreateId);
                }else{
                //支付说明
                showPayDialog(new StateListener() {
                    @Override
                    public void onShow() {
                        //同意，立即购买
                            AppPreferences.setHuaweiPay(true);
                            payPackage(selectedPackage ,articleCreateId);

                    }

                    @Override
                    public void onHide() {
                        payPackage(selectedPackage ,articleCreateId);
                    }
                });}

                break;
            case R.id.rl_update_vip:
                if(AppPreferences.isHuaweiPay()){
                    //立马升级
                    showLoading();
                    upVipPresenter.preUpVip();
                }else{
                    //支付说明
                    showPayDialog(new StateListener() {
                        @Override
                        public void onShow() {
                            //同意，立即升级
                            AppPreferences.setHuaweiPay(true);
                            //立马升级
                            showLoading();
                            upVipPresenter.preUpVip();


                        }

                        @Override
                        public void onHide() {
                            //立马升级
                            showLoading();
                            upVipPresenter.preUpVip();
                        }
                    });}


                break;

            // Type 1 opens the service agreement page and type 0 opens the disclaimer page.
            case R.id.tv_service_info:
                openProtocolPage(1);
                break;
            case R.id.tv_mianze:
                openProtocolPage(0);
                break;

        }
    }




    private void showPayDialog(StateListener listener) {
        PayDialog.Builder builder= new PayDialog.Builder(this);
        builder.setCallback(listener);
        builder.build().show();
    }

    /**
     * Records a "buy_packages" analytics event with the package name, sales price and summary,
     * shows loading, and creates the order; the reply goes to onOrderCreated. A null package only
     * shows a toast asking the user to pick one.
     */
    private void payPackage(PackageBean.RowsBean r,String mContent) {
        if(r!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("package_name", r.getName());
            map.put("package_sales_price", r.getSalesPrice());
            map.put("package_summary", r.getSummary());
            MobclickAgent.onEventObject(this, "buy_packages", map);
            showLoading();
            createOrderPresenter.createOrder(r,mContent);

        }else{
            ToastUtils.showDefaultToast(this,"请选择一个套餐");
        }
    }



    /**
     * Two-argument error callback from another contract; it takes no action.
     */
    @Override
    public void showError(int type, String errorMsg) {

    }





    /**
     * Builds a new adapter each time it is called, links the tab strip to the pager, and attaches
     * both the page-change listener and the pay-method listener.
     */
    private void setupPager( String[] mTitles, List<UserVipPackageFragment> mList) {
        pagerAdapter = new VipPackagePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(mTitles, mList);
        vp_content.setAdapter(pagerAdapter);
        stlLayout.setViewPager(vp_content);//与ViewPager联动

        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With two tabs, position 1 is silver and posts ShowPackage(0); any other position
                // posts ShowPackage(1).
                if(position==1){
                    EventBus.getDefault().post(new ShowPackage(0));
                }else {
                    EventBus.getDefault().post(new ShowPackage(1));
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Maps the checked radio id to payType: WeChat is 1, Alipay is 2, Huawei is 3.
        rg_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wx_pay:
                        payType = 1;
                        break;
                    case R.id.rb_ali_pay:
                        payType = 2;
                        break;
                    case R.id.rb_huawei_pay:
                        payType = 3;
                        break;
                }
            }
        });
    }

    /**
     * Opens PublicWebViewActivity with the page URL and title passed in a bundle under
     * "mPublicUrl" and "mTitle". Type 1 opens the service agreement and any other value opens the
     * disclaimer.
     */
    private void openProtocolPage(int type) {
        Intent intent = new Intent();
        intent.setClass(this, PublicWebViewActivity.class);
        Bundle bundle = new Bundle();
        if (type == 1) {
            bundle.putString("mPublicUrl", "https://app.example/protocol/app");
            bundle.putString("mTitle", "服务协议");
        } else {
            bundle.putString("mPublicUrl", "https://app.example/protocol/write");
            bundle.putString("mTitle", "免责声明");
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
