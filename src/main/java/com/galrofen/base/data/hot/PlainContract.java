/*
 * Declares a contract with no view or presenter methods beyond those of MvpView and MvpPresenter.
 */
package com.galrofen.base.data.hot;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface PlainContract {

    @MvpEmptyViewFactory
    interface View extends MvpView {

    }


    interface Presenter extends MvpPresenter {
    }
}
