/*
 * Declares the view and presenter for loading price lists; both presenter calls end in
 * onPriceListLoaded with a PackageBean, so the view handles the older and v3 lists the same way.
 */
package com.galrofen.base.data.order;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.PackageBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface PriceListContract {

    @MvpEmptyViewFactory
    public interface View extends MvpView {

        public void showError(int code, String msg, String from);

        public void onPriceListLoaded(PackageBean orderListBean);

    }

    public interface Presenter extends MvpPresenter {

        public void loadPriceList(String productId);

        public void loadPriceListV3(String productId);
    }

}
