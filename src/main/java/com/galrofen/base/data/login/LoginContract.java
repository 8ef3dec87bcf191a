/*
 * View contract for login screens. Login calls deliver a LoginBean, the captcha request delivers a
 * BaseBean, and every failure goes to onError with a string tag naming the call.
 */
package com.galrofen.base.data.login;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface LoginContract {
    @MvpEmptyViewFactory
    interface View extends MvpView {
        void onLoginSuccess(LoginBean loginBean);
        void onBaseResult(BaseBean baseBean);
        void onError(int code, String error, String tag);
    }

    interface Presenter extends MvpPresenter {

    }
}
