/*
 * Declares the view and presenter pair for placing an order and requesting a Huawei payment
 * signature; the presenter starts each request and the view receives either the result bean or an
 * error.
 */
package com.galrofen.base.data.order;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.CreateOrderBean;
import com.galrofen.base.data.bean.HuaWeiSign;
import com.galrofen.base.data.bean.PackageBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface CreateOrderContract {

    @MvpEmptyViewFactory
    public interface View extends MvpView {

        /**
         * from is a tag naming which request failed.
         */
        public void showError(int code, String msg, String from);

        public void onOrderCreated(CreateOrderBean orderBean);

        public void onHuaweiSigned(HuaWeiSign huaWeiSign);

    }

    public interface Presenter extends MvpPresenter {

        void signHuawei(String orderNo, String productId, String appId);

        void createOrder(PackageBean.RowsBean rowsBean, String articleId);

    }

}
