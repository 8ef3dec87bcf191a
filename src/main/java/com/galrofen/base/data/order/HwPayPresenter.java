/*
 * Sends Huawei purchase reports in the background and routes replies to the bound view. Each call
 * builds a typed callback, wraps it in a new OrderRequestRunner and starts the matching request.
 * Success data goes to the view's matching success method and failures go to showError with a tag
 * naming the request.
 */
package com.galrofen.base.data.order;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.HwPayAgainData;

public class HwPayPresenter extends ReflectPresenter<HwPayContract.View> implements HwPayContract.Presenter {

    public HwPayPresenter(HwPayContract.View view) {
        super(view);
    }

    @Override
    public void reportHuaweiPay(String purchaseToken, String orderNo, String productId, String hwOrderId, String appId) {
        DataCallback<BaseBean> callback = new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> response) {
                getView().onHuaweiPaySuccess((BaseBean) response.getData());
            }

            @Override
            public void onFailure(int i, String s) {
                // The tag hwPaySuccess lets the view tell a failed single report from a failed
                // batch, which uses hwPaySuccessList.
                getView().showError(i, s, "hwPaySuccess");
            }
        };
        OrderRequestRunner requestRunner = new OrderRequestRunner(callback);
        requestRunner.reportHuaweiPay(purchaseToken, orderNo, productId, hwOrderId, appId);
    }

    @Override
    public void reportHuaweiPayList(String json) {

        DataCallback<HwPayAgainData> callback = new DataCallback<HwPayAgainData>() {
            @Override
            public void onSuccess(ResponseData<HwPayAgainData> response) {
                // No cast is written here, but the raw runner still does not check at compile time
                // that the reply really is HwPayAgainData.
                getView().onHuaweiPayListSuccess(response.getData());
            }

            @Override
            public void onFailure(int i, String s) {
                getView().showError(i, s, "hwPaySuccessList");
            }
        };
        OrderRequestRunner requestRunner = new OrderRequestRunner(callback);
        requestRunner.reportHuaweiPayList(json);

    }
}
