/*
 * Wraps the local image folder query in a BaseDataTask and starts it with TaskLauncher.
 * fetchResponse gets the Result from FolderRequestBuilder. onResult turns it into ResponseData
 * with ApiResponse.fromResponse and gives it to onSuccess. onComplete runs the base handling
 * first, then passes the result's code and message to onFailure.
 */
package com.galrofen.base.data.local;

import android.content.Context;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class FolderRequest<T> {


    /**
     * A raw DataCallback, so the ResponseData passed to onSuccess is not type checked against T.
     */
    private final DataCallback callback;

    public FolderRequest(DataCallback dataCallback) {
        this.callback = dataCallback;
    }

    public void request(final Context context) {
        BaseDataTask task = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                FolderRequestBuilder<T> loginApi = new FolderRequestBuilder<>();
                return loginApi.buildRequest(context);
            }

            @Override
            public void onResult(Result<T> result) {
                ResponseData parse = ApiResponse.fromResponse(result);
                callback.onSuccess(parse);
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };

        TaskLauncher.launch(task, task);
    }

}
