/*
 * Turns view actions into login requests and sends each outcome back to the view. loginByPassword
 * and loginByCaptcha go through LoginRequest and report to onLoginSuccess. getCaptcha goes through
 * MobileCallbackTask and reports to onBaseResult. Every failure reaches onError with a tag that
 * names the call: login_pass, login_captcha or login_get_captcha.
 */
package com.galrofen.base.data.login;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.mobile.MobileCallbackTask;

public class LoginPresenter extends ReflectPresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    /**
     * Each call creates a fresh LoginRequest and callback, so two logins started one after another
     * do not share a callback.
     */
    public void loginByPassword(String loginName, String loginPwd) {
        LoginRequest<LoginBean> loginRequest = new LoginRequest<>(new DataCallback<LoginBean>() {
            @Override
            public void onSuccess(ResponseData<LoginBean> responseData) {
                LoginPresenter.this.getView().onLoginSuccess(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // The tag login_pass lets the view tell a password login error from a captcha
                // login error.
                LoginPresenter.this.getView().onError(code, errorMessage, "login_pass");
            }
        });
        loginRequest.loginByPassword(loginName, loginPwd);
    }

    public void loginByCaptcha(String mobile, String captcha) {
        LoginRequest<LoginBean> templateRequest = new LoginRequest<>(new DataCallback<LoginBean>() {
            @Override
            public void onSuccess(ResponseData<LoginBean> responseData) {
                LoginPresenter.this.getView().onLoginSuccess(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                LoginPresenter.this.getView().onError(code, errorMessage, "login_captcha");
            }
        });
        templateRequest.loginByCaptcha(mobile, captcha);
    }

    /**
     * Asks for a captcha to be sent to the given mobile number. A success passes the BaseBean to
     * onBaseResult, not to onLoginSuccess.
     */
    public void getCaptcha(String mobile) {
        MobileCallbackTask<BaseBean> callbackTask = new MobileCallbackTask<BaseBean>(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> responseData) {
                LoginPresenter.this.getView().onBaseResult(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                LoginPresenter.this.getView().onError(code, errorMessage, "login_get_captcha");
            }
        });
        callbackTask.fetchCaptchaWithoutImage(mobile);
    }

}
