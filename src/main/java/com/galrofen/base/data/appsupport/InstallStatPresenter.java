/*
 * Sends the device's install report through AppTask and discards the outcome, so this class never
 * calls the view it receives.
 */
package com.galrofen.base.data.appsupport;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.BaseBean;

public class InstallStatPresenter extends ReflectPresenter<InstallStatContract.InstallStatView> implements InstallStatContract.InstallStatPresenterContract {
    public InstallStatPresenter(InstallStatContract.InstallStatView view) {
        super(view);
    }

    /**
     * This method is not declared on InstallStatPresenterContract, so callers need the concrete
     * InstallStatPresenter type to reach it.
     */
    public void reportInstall(String deviceNo){
        // the outcome of the install report is ignored
        AppTask<BaseBean> task=new AppTask<>(new DataCallback<BaseBean>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }

            @Override
            public void onSuccess(ResponseData<BaseBean> dataResponse) {
            }
        });
        task.reportInstall(deviceNo);
    }
}
