/*
 * Declares the login-state roles. Both showResult and showError take a method tag, so one view can
 * tell the logout reply from the login-state check.
 */
package com.galrofen.base.data.user;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface LoginContract {
    @MvpEmptyViewFactory
    interface LoginView extends MvpView {
        public void showResult(BaseBean baseBean, String method);
        public void showError(int code, String message, String method);
    }

    interface LoginPresenterContract extends MvpPresenter {
        public void isLogining();
    }
}
