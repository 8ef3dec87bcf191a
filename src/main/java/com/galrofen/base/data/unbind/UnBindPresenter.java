/*
 * Starts each unbind through a fresh UnBindRequest and routes its callback into the view. The
 * UserUnBind data goes to showUnBindResult, and the code and message go to showError with a tag
 * naming which unbind ran.
 */
package com.galrofen.base.data.unbind;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.UserUnBind;

public class UnBindPresenter extends ReflectPresenter<UnBindContract.View> implements UnBindContract.Presenter {

    public UnBindPresenter(UnBindContract.View view) {
        super(view);
    }


    public void unbindHuawei() {
        new UnBindRequest<>(new DataCallback<UserUnBind>() {
            @Override
            public void onSuccess(ResponseData<UserUnBind> response) {
                getView().showUnBindResult(response.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                // The tag lets a view that shares one showError across both calls tell this
                // failure apart from the "onAppUnBindWX" one.
                getView().showError(code, message, "onAppUnBindHW");
            }
        }).unbindHuawei();
    }

    /**
     * Same flow as unbindHuawei, but it calls the other endpoint and reports with tag
     * "onAppUnBindWX".
     */
    public void unbindWechat() {
        new UnBindRequest<>(new DataCallback<UserUnBind>() {


            @Override
            public void onSuccess(ResponseData<UserUnBind> response) {
                getView().showUnBindResult(response.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().showError(code, message, "onAppUnBindWX");
            }
        }).unbindWechat();
    }
}
