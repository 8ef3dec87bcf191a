/*
 * Sends one user-info update through UnBindApi.updateUserInfo inside a BaseDataTask and reports to
 * a raw DataCallback. The wrapped Result goes to onSuccess. After the base completion step, the
 * Result's code and message go to onFailure.
 */
package com.galrofen.base.data.user;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.unbind.UnBindApi;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class UpdateUserInfoTask<T> {
    /**
     * This field is a raw type, so no compile-time check ties the callback's data type to T.
     * UserInfoPresenter pairs a BaseBean callback with T as BaseBean.
     */
    private DataCallback callback;

    public UpdateUserInfoTask(DataCallback callback) {
        this.callback=callback;
    }

    public void updateUserInfo(String clientUserId, String type , String value, String contactType){
        BaseDataTask task=new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                // All four arguments are captured when the task is built and sent unchanged when
                // fetchResponse runs.
                return new UnBindApi<T>().updateUserInfo(clientUserId,type,value,contactType);
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData responseData= ApiResponse.fromResponse(result);
                callback.onSuccess(responseData);
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(),result.getMessage());
            }
        };
        TaskLauncher.launch(task,task);
    }
}
