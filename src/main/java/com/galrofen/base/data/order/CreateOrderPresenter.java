/*
 * Turns the contract's two calls into background requests. Each method builds a typed callback
 * that forwards success data or the error to the bound view, then hands it to a fresh
 * OrderRequestRunner. No state is kept between calls, since each request gets its own runner and
 * callback.
 */
package com.galrofen.base.data.order;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.CreateOrderBean;
import com.galrofen.base.data.bean.HuaWeiSign;
import com.galrofen.base.data.bean.PackageBean;

public class CreateOrderPresenter extends ReflectPresenter<CreateOrderContract.View> implements CreateOrderContract.Presenter {

    public CreateOrderPresenter(CreateOrderContract.View view) {
        super(view);
    }


    @Override
    public void createOrder(PackageBean.RowsBean rowsBean, String articleId) {
        DataCallback<CreateOrderBean> callback = new DataCallback<CreateOrderBean>() {
            @Override
            public void onSuccess(ResponseData<CreateOrderBean> response) {
                // The cast restates the callback's type; the runner stores the callback as a raw
                // type, so the compiler does not check that the response really holds a
                // CreateOrderBean.
                getView().onOrderCreated((CreateOrderBean) response.getData());
            }

            @Override
            public void onFailure(int i, String s) {
                getView().showError(i, s, "onCreateOrder");
            }
        };
        OrderRequestRunner requestRunner = new OrderRequestRunner(callback);
        // Only the package id is sent, as the product id; rowsBean must be non-null because getId
        // is called on it before any request starts.
        requestRunner.createOrder(String.valueOf(rowsBean.getId()), articleId);
    }

    @Override
    public void signHuawei(String orderNo, String productId, String appId) {
        DataCallback<HuaWeiSign> callback = new DataCallback<HuaWeiSign>() {
            @Override
            public void onSuccess(ResponseData<HuaWeiSign> response) {
                getView().onHuaweiSigned((HuaWeiSign) response.getData());
            }

            @Override
            public void onFailure(int i, String s) {
                getView().showError(i, s, "onHuaWeiSign");
            }
        };

        OrderRequestRunner requestRunner = new OrderRequestRunner(callback);
        requestRunner.signHuawei(orderNo, productId, appId);
    }
}
