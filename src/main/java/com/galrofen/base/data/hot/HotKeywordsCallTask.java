/*
 * Runs hot-keyword and tip requests through TaskLauncher and reports to the one DataCallback given
 * at construction. Each load method builds a BaseDataTask: fetchResponse calls HotKeywordsApi,
 * handleResponse wraps the Result with ApiResponse.fromResponse for onSuccess, and onComplete
 * passes the result code and message to onFailure after the base onComplete.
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
public class HotKeywordsCallTask<T> {
    /**
     * Raw type, so one callback can take either bean type; every override dereferences it, so it
     * must be non-null when a task runs.
     */
    private DataCallback callback;

    public HotKeywordsCallTask(DataCallback callback) {
        this.callback = callback;
    }

    public void loadKeywords() {
        BaseDataTask<T> task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new HotKeywordsApi<T>().buildKeywordsRequest();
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
        // The same task object fills both launch arguments.
        TaskLauncher.launch(task, task);
    }


    /**
     * keyword is final so the anonymous task can capture it for its fetch.
     */
    public void loadTips(final String keyword) {
        BaseDataTask<T> task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new HotKeywordsApi<T>().buildTipsRequest(keyword);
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
