/*
 * Pairs an empty view contract with an empty presenter contract, adding nothing beyond MvpView and
 * MvpPresenter.
 */
package com.galrofen.base.data.account;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface AccountContract {

    @MvpEmptyViewFactory
    interface View extends MvpView {

    }

    interface Presenter extends MvpPresenter {
    }

}
