/*
 * Drives the mobile-binding screen. Each presenter method builds a new MobileCallbackTask with an
 * anonymous DataCallback and starts one request on it. Success passes the response data to the
 * view, and failure passes the code and message to showError with a fixed tag. Captcha successes
 * carry the tag "onBindCaptcha" or "onUnBindCaptcha", so one showBindCaptchaResult can tell them
 * apart.
 */
package com.galrofen.base.data.mobile;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.BaseBean;

/**
 * 绑定、解绑手机号时获取验证码，以及修改绑定的手机号。
 */

public class MobileBindPresenterImpl extends ReflectPresenter<MobileBindContract.MobileBindView>
        implements MobileBindContract.MobileBindPresenter {


    public MobileBindPresenterImpl(MobileBindContract.MobileBindView view) {
        super(view);
    }

    @Override
    public void sendBindCaptcha(final String mobile) {
        // The bind captcha uses the request without an image captcha. Its failure tag
        // "userMobileBind" is the same as bindMobile's, so the view cannot tell those two failures
        // apart by tag.
        MobileCallbackTask task = new MobileCallbackTask(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> responseData) {
                getView().showBindCaptchaResult(responseData.getData(), "onBindCaptcha");
            }

            @Override
            public void onFailure(int code, String message) {
                getView().showError(code, message, "userMobileBind");
            }
        });
        task.fetchCaptchaWithoutImage(mobile);
    }

    @Override
    public void sendUnbindCaptcha(String mobile) {
        // The unbind captcha uses the plain captcha path, and its success and failure share the
        // tag "onUnBindCaptcha".
        MobileCallbackTask task = new MobileCallbackTask(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> responseData) {
                getView().showBindCaptchaResult(responseData.getData(), "onUnBindCaptcha");
            }

            @Override
            public void onFailure(int code, String message) {
                getView().showError(code, message, "onUnBindCaptcha");
            }
        });
        task.fetchCaptcha(mobile);
    }

    @Override
    public void bindMobile(String mobile, String captcha) {
        MobileCallbackTask task = new MobileCallbackTask(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> responseData) {
                getView().showBindResult(responseData.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().showError(code, message, "userMobileBind");
            }
        });
        // The number and captcha are sent to the server as newMobile and mobileCaptcha.
        task.modifyMobile(mobile, captcha);
    }
}
