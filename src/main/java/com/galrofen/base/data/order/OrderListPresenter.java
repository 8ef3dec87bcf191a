/*
 * Loads one page of orders in the background: loadOrders builds a callback that forwards the
 * OrderListBean or the error to the bound view, and hands it to a new OrderRequestRunner.
 */
package com.galrofen.base.data.order;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.OrderListBean;

public class OrderListPresenter extends ReflectPresenter<OrderListContract.View> implements OrderListContract.Presenter {

    public OrderListPresenter(OrderListContract.View view) {
        super(view);
    }

    @Override
    public void loadOrders(String pageNo, String pagerSize) {

        DataCallback<OrderListBean> callback = new DataCallback<OrderListBean>() {
            @Override
            public void onSuccess(ResponseData<OrderListBean> response) {
                getView().onOrdersLoaded((OrderListBean) response.getData());
            }

            @Override
            public void onFailure(int i, String s) {
                // This view's error method is onError rather than showError, and the tag it
                // receives is onOrdersList.
                getView().onError(i, s, "onOrdersList");
            }
        };

        OrderRequestRunner requestRunner = new OrderRequestRunner(callback);
        requestRunner.loadOrders(pageNo, pagerSize);
    }
}
