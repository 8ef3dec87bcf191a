/*
 * Starts the two up-VIP order requests in the background and routes each reply to the bound view.
 * Each method builds a typed callback, gives it to a new OrderRequestRunner and starts the
 * matching request. Data goes to the view's matching method and failures go to showError with a
 * tag naming the request.
 */
package com.galrofen.base.data.order;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.UpVipOrderBean;
import com.galrofen.base.data.bean.UpdateOrderBean;

public class UpVipPresenter extends ReflectPresenter<UpVipContract.View> implements UpVipContract.Presenter {

    public UpVipPresenter(UpVipContract.View view) {
        super(view);
    }

    @Override
    public void preUpVip() {
        DataCallback<UpdateOrderBean> callback = new DataCallback<UpdateOrderBean>() {
            @Override
            public void onSuccess(ResponseData<UpdateOrderBean> response) {
                getView().onPreUpVip((UpdateOrderBean) response.getData());
            }

            @Override
            public void onFailure(int i, String s) {
                // The tags onVipPreupvip and onVipCreateUpVipOrder let a single showError tell the
                // two failures apart.
                getView().showError(i, s, "onVipPreupvip");
            }
        };
        OrderRequestRunner requestRunner = new OrderRequestRunner(callback);
        requestRunner.preUpVip();
    }

    @Override
    public void createUpVipOrder(String orderNo) {
        DataCallback<UpVipOrderBean> callback = new DataCallback<UpVipOrderBean>() {
            @Override
            public void onSuccess(ResponseData<UpVipOrderBean> response) {
                getView().onUpVipOrderCreated((UpVipOrderBean) response.getData());
            }

            @Override
            public void onFailure(int i, String s) {
                getView().showError(i, s, "onVipCreateUpVipOrder");
            }
        };
        OrderRequestRunner requestRunner = new OrderRequestRunner(callback);
        // The order number is sent unchanged as the request's only parameter.
        requestRunner.createUpVipOrder(orderNo);
    }
}
