/*
 * Declares the view and presenter for loading one page of orders; the view gets the OrderListBean
 * or an error with the code, message and a tag naming the request.
 */
package com.galrofen.base.data.order;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.OrderListBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface OrderListContract {

    @MvpEmptyViewFactory
    public interface View extends MvpView {

        public void onError(int code, String msg, String from);

        public void onOrdersLoaded(OrderListBean orderListBean);

    }

    public interface Presenter extends MvpPresenter {

        public void loadOrders(String pageNo, String pageSize);

    }

}
