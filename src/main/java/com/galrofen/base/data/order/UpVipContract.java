/*
 * Declares the presenter and view for two order requests: preUpVip, answered with an
 * UpdateOrderBean, and createUpVipOrder, which takes an order number and is answered with an
 * UpVipOrderBean.
 */
package com.galrofen.base.data.order;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.UpVipOrderBean;
import com.galrofen.base.data.bean.UpdateOrderBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface UpVipContract {

    @MvpEmptyViewFactory
    public interface Presenter extends MvpPresenter {
        void createUpVipOrder(String orderNo);

        void preUpVip();
    }


    public interface View extends MvpView {

        /**
         * from is a tag naming the request that failed.
         */
        public void showError(int code, String msg, String from);

        public void onUpVipOrderCreated(UpVipOrderBean upVipOrderBean);

        public void onPreUpVip(UpdateOrderBean updateOrderBean);


    }
}
