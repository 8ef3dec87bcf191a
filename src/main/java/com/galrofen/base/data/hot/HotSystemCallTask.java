/*
 * Runs the hot-system list and label requests through TaskLauncher, both reporting to the one
 * DataCallback from the constructor. Each method builds a BaseDataTask that fetches via a fresh
 * HotSystemApi, wraps the Result with ApiResponse.fromResponse for onSuccess, and hands the result
 * code and message to onFailure in onComplete after the base handling.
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
public class HotSystemCallTask<T> {
    /**
     * Raw type lets one callback field serve both beans; HotSystemPresenter and HotLabelsPresenter
     * each pass a DataCallback typed to their own bean.
     */
    private DataCallback callback;

    public HotSystemCallTask(DataCallback callback) {
        this.callback = callback;
    }

    /**
     * The parameters are final so the anonymous task can read them when fetchResponse runs.
     */
    public void loadSystem(final int page, final int pageSize, final String keywords, final String sortType, final String tag) {
        BaseDataTask<T> task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new HotSystemApi<T>().buildSystemRequest(page, pageSize, keywords, sortType, tag);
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

    public void loadLabels() {
        BaseDataTask<T> task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new HotSystemApi<T>().buildLabelsRequest();
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData data = ApiResponse.fromResponse(result);
                callback.onSuccess(data);

            }
        };
        // The same task object fills both launch arguments.
        TaskLauncher.launch(task, task);
    }

}
