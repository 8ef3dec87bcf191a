/*
 * Runs one unbind call as a BaseDataTask started by TaskLauncher and reports to a stored
 * DataCallback. In each public method, fetchResponse calls UnBindApi and handleResponse wraps the
 * Result with ApiResponse.fromResponse for onSuccess. onComplete passes the Result's code and
 * message to onFailure.
 */
package com.galrofen.base.data.unbind;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class UnBindRequest<T> {


    /**
     * Raw-typed, so onSuccess accepts the ResponseData<T> built in handleResponse without a cast.
     * Every call made on this instance reports to this one callback.
     */
    private DataCallback callback;


    public UnBindRequest(DataCallback<T> callback) {
        this.callback = callback;
    }

    public void unbindHuawei() {

        BaseDataTask<T> baseDataTask = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                return new UnBindApi<T>().requestUnBindHuawei();
            }

            @Override
            public void handleResponse(Result<T> result) {
                callback.onSuccess(ApiResponse.fromResponse(result));
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                // Runs after super.onComplete each time onComplete is invoked; the result's code
                // is not checked first.
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        TaskLauncher.launch(baseDataTask, baseDataTask);
    }


    public void unbindWechat() {
        BaseDataTask<T> baseDataTask = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                return new UnBindApi<T>().requestUnBindWechat();
            }

            @Override
            public void handleResponse(Result<T> result) {
                callback.onSuccess(ApiResponse.fromResponse(result));
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        TaskLauncher.launch(baseDataTask, baseDataTask);
    }

}
