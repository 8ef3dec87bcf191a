/*
 * Runs two login-related requests, logout and the login-state check, each through a new LoginTask.
 * Each task's callback sends the BaseBean, or the error, to the view with a fixed tag: "loginOut"
 * or "isLogining". These tags are the only way the view can tell the two replies apart.
 */
package com.galrofen.base.data.user;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.BaseBean;

public class LoginPresenter extends ReflectPresenter<LoginContract.LoginView> implements LoginContract.LoginPresenterContract {
    public LoginPresenter(LoginContract.LoginView view) {
        super(view);
    }

    /**
     * This method is not part of LoginPresenterContract, so it can be reached only through the
     * concrete LoginPresenter type.
     */
    public void logout(){
        DataCallback<BaseBean> callback=new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> dataResponse) {
                // The success and error paths both use "loginOut", so the view can match either
                // outcome to this request.
                getView().showResult(dataResponse.getData(),"loginOut");
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                getView().showError(errorCode,errorMessage,"loginOut");
            }
        };
        LoginTask<BaseBean> task=new LoginTask<>(callback);
        task.logout();
    }

    @Override
    public void isLogining() {
        DataCallback<BaseBean> callback=new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> dataResponse) {
                getView().showResult(dataResponse.getData(),"isLogining");
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                getView().showError(errorCode,errorMessage,"isLogining");
            }
        };
        LoginTask<BaseBean> task=new LoginTask<>(callback);
        task.isLogining();
    }
}
