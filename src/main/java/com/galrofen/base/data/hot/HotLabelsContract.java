/*
 * Declares the hot-label contract: the view shows a HotLabelsBean or an error, and the presenter
 * must provide loadLabels, which HotLabelsPresenter implements.
 */
package com.galrofen.base.data.hot;

import com.galrofen.base.data.bean.HotLabelsBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface HotLabelsContract {

    interface View extends MvpView {
        void showLabels(HotLabelsBean hotLabels);

        void showError(int errorCode, String errorMsg);
    }

    interface Presenter extends MvpPresenter {
        void loadLabels();
    }

}
