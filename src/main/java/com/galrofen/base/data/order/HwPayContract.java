/*
 * Declares the view and presenter for reporting Huawei purchases to the server, either one
 * purchase at a time or as a JSON batch whose reply is HwPayAgainData.
 */
package com.galrofen.base.data.order;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.HwPayAgainData;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface HwPayContract {

    @MvpEmptyViewFactory
    public interface View extends MvpView {
        /**
         * from is a tag naming the request that failed.
         */
        public void showError(int code, String msg, String from);

        public void onHuaweiPaySuccess(BaseBean orderBean);

        public void onHuaweiPayListSuccess(HwPayAgainData hwPayAgainData);


    }

    public interface Presenter extends MvpPresenter {
        public void reportHuaweiPay(String purchaseToken, String orderNo, String productId, String hwOrderId, String appId);

        public void reportHuaweiPayList(String json);
    }

}
