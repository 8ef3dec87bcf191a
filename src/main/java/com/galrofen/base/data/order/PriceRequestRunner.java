/*
 * Runs the two price list queries as background tasks that report to one callback. Each method
 * builds a BaseDataTask that fetches through a new PriceApi and converts the Result with
 * ApiResponse.fromResponse for onSuccess. In onComplete it passes the code and message to
 * onFailure after the base handling, and TaskLauncher then starts the task.
 */
package com.galrofen.base.data.order;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class PriceRequestRunner<T> {

    /**
     * Stored raw, so the typed constructor argument loses its type here and onSuccess receives an
     * unchecked ResponseData.
     */
    private DataCallback callback;

    public PriceRequestRunner(DataCallback<T> callback) {
        this.callback = callback;
    }

    public void loadPriceList(final String productId) {

        BaseDataTask task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                PriceApi<T> orderApi = new PriceApi<>();
                return orderApi.queryPriceList(productId);
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData responseData = ApiResponse.fromResponse(result);
                callback.onSuccess(responseData);
            }

            @Override
            public void onComplete(Result<T> result) {
                // The base onComplete runs first, then the callback gets the result's code and
                // message.
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        // The same task object fills both arguments of launch.
        TaskLauncher.launch(task, task);
    }

    public void loadPriceListV3(final String productId) {

        BaseDataTask task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                PriceApi<T> orderApi = new PriceApi<>();
                // The response is read as PackageBeanV3.
                return orderApi.queryPriceListV3(productId);
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData responseData = ApiResponse.fromResponse(result);
                callback.onSuccess(responseData);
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
