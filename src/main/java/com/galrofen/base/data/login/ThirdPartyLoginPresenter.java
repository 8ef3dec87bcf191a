/*
 * Starts third-party logins through LoginRequest and reports the results to a
 * ThirdPartyLoginContract view. Both methods follow one pattern: a new LoginRequest whose callback
 * sends success to onLoginSuccess and failure to onError. The failure tag is login_huawei or
 * login_weixin, so the view can tell the two apart.
 */
package com.galrofen.base.data.login;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.LoginBean;

public class ThirdPartyLoginPresenter extends ReflectPresenter<ThirdPartyLoginContract.View> implements ThirdPartyLoginContract.Presenter {

    public ThirdPartyLoginPresenter(ThirdPartyLoginContract.View view) {
        super(view);
    }

    /**
     * The identity fields are forwarded exactly as given. No null or empty checks happen here.
     */
    public void loginHuawei(String openId, String nickname, String userIcon, String unionId) {
        LoginRequest<LoginBean> loginRequest = new LoginRequest<LoginBean>(new DataCallback<LoginBean>(){
            @Override
            public void onSuccess(ResponseData<LoginBean> responseData) {
                ThirdPartyLoginPresenter.this.getView().onLoginSuccess(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                ThirdPartyLoginPresenter.this.getView().onError(code, errorMessage, "login_huawei");
            }
        });
        loginRequest.loginHuawei(openId, nickname, userIcon, unionId);
    }

    /**
     * The nine arguments are passed to LoginRequest.loginWeixin in the same order, and that method
     * keeps the order for LoginApi.wechatLogin.
     */
    public void loginWeixin(String nickname, String gender, String userIcon, String phone,
                            String email, String introduction, String address, String city, String unionId) {
        LoginRequest<LoginBean> loginRequest = new LoginRequest<LoginBean>(new DataCallback<LoginBean>(){
            @Override
            public void onSuccess(ResponseData<LoginBean> responseData) {
                ThirdPartyLoginPresenter.this.getView().onLoginSuccess(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                ThirdPartyLoginPresenter.this.getView().onError(code, errorMessage, "login_weixin");
            }
        });
        loginRequest.loginWeixin(nickname, gender, userIcon, phone, email, introduction, address, city, unionId);
    }

}
