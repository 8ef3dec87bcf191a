/*
 * Checks for a newer APK by running AppTask.fetchApkUpdate with a one-off callback. The callback
 * passes the ApkUpdate bean to showUpdate, or passes the error to showError with the tag
 * "apkUpdate".
 */
package com.galrofen.base.data.appsupport;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.ApkUpdate;

public class UpdatePresenter extends ReflectPresenter<UpdateContract.UpdateView> implements UpdateContract.UpdatePresenterContract {


    public UpdatePresenter(UpdateContract.UpdateView view) {
        super(view);
    }

    @Override
    public void checkUpdate() {
        AppTask<ApkUpdate> task=new AppTask<>(new DataCallback<ApkUpdate>() {
            @Override
            public void onSuccess(ResponseData<ApkUpdate> dataResponse) {
                // The bean is passed as getData() returns it, with no null check here, so a null
                // reaches showUpdate unchanged.
                getView().showUpdate(dataResponse.getData());
            }
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                getView().showError(errorCode,errorMessage,"apkUpdate");
            }
        });
        task.fetchApkUpdate();
    }
}
