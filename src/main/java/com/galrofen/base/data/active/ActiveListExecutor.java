/*
 * Wraps one active-list request in an anonymous BaseDataTask and hands it to TaskLauncher.
 * fetchResponse calls ActiveListApi with the area code. handleResponse passes the converted reply
 * to the callback's onSuccess. onComplete passes the result's code and message to onFailure.
 */
package com.galrofen.base.data.active;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class ActiveListExecutor<T> {

    private DataCallback<T> callback;

    public ActiveListExecutor(DataCallback<T> callback){
        this.callback = callback;
    }

    public void executeRequest(String adCode){
        BaseDataTask<T> task = new BaseDataTask<T>(){

            @Override
            public Result<T> fetchResponse() {
                ActiveListApi<T> api = new ActiveListApi<>();
                Result<T> response = api.buildRequest(adCode);
                return response;
            }

            @Override
            public void handleResponse(Result<T> response) {
                // ApiResponse.fromResponse turns the raw Result into the ResponseData form that
                // DataCallback.onSuccess takes.
                ResponseData<T> data = ApiResponse.fromResponse(response);
                callback.onSuccess(data);
            }

            @Override
            public void onComplete(Result<T> response) {
                // The base completion handling runs first, and only then does onFailure get the
                // code and message.
                super.onComplete(response);
                callback.onFailure(response.getCode(), response.getMessage());
            }
        };
        TaskLauncher.launch(task,task);
    }
}
