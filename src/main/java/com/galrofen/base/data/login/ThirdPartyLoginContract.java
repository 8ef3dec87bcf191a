/*
 * View contract for third-party logins. Success delivers a LoginBean, and each failure arrives
 * with a tag naming the login call.
 */
package com.galrofen.base.data.login;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface ThirdPartyLoginContract {
    @MvpEmptyViewFactory
    interface View extends MvpView {

        void onLoginSuccess(LoginBean loginBean);
        void onError(int code, String error, String tag);

    }

    interface Presenter extends MvpPresenter {

    }
}
