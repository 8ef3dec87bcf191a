/*
 * Declares empty presenter and view roles for install reporting; neither interface adds a method
 * to its MvpPresenter or MvpView base.
 */
package com.galrofen.base.data.appsupport;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface InstallStatContract {

    interface InstallStatPresenterContract extends MvpPresenter {
    }
    @MvpEmptyViewFactory
    interface InstallStatView extends MvpView {
    }

}
