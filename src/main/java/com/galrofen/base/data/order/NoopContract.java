/*
 * Declares a view and presenter pair with no methods beyond those inherited from MvpView and
 * MvpPresenter.
 */
package com.galrofen.base.data.order;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface NoopContract {

    @MvpEmptyViewFactory
    public interface View extends MvpView {

    }

    public interface Presenter extends MvpPresenter {

    }
}
