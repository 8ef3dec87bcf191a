/*
 * Package-private task that runs the hot-net request through TaskLauncher for HotNetPresenter,
 * wrapping the Result with ApiResponse.fromResponse for onSuccess and, in onComplete after the
 * base onComplete, passing the result code and message to onFailure.
 */
package com.galrofen.base.data.hot;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

/**
 * 接口调用、获取到的是原始的ResponseData
 */
class HotNetCallTask<T> {
    /**
     * Typed DataCallback<T>, but handleResponse passes a raw ResponseData, so the payload type is
     * not checked at compile time.
     */
    private DataCallback<T> callback;

    public HotNetCallTask(DataCallback<T> callback) {
        this.callback = callback;
    }

    public void loadHotNet(final String sourceId) {
        BaseDataTask<T> task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new HotNetApi<T>().buildRequest(sourceId);
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData data = ApiResponse.fromResponse(result);
                callback.onSuccess(data);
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
