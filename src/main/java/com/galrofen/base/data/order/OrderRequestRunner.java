/*
 * Runs each order and Huawei payment request as a background task that reports to a single
 * callback. Each public method builds an anonymous BaseDataTask: fetchResponse calls OrderApi or
 * HuaweiPayApi, handleResponse converts the Result with ApiResponse.fromResponse and passes it to
 * onSuccess, and onComplete passes the result's code and message to onFailure. TaskLauncher then
 * starts the task. The callback is the only state, so several requests started on one runner all
 * report to the same callback.
 */
package com.galrofen.base.data.order;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class OrderRequestRunner<T> {

    /**
     * Raw type, so any typed callback fits, and the compiler does not check that its type matches
     * the bean the request returns.
     */
    private DataCallback callback;

    /**
     * The callback is stored as given and used by every task this runner starts; a null callback
     * is only noticed when a task calls it.
     */
    public OrderRequestRunner(DataCallback callback) {
        this.callback = callback;
    }


    /**
     * Parameters are final so the anonymous task can still read them after this method returns.
     */
    public void createOrder(final String productId,final String articleId){

        BaseDataTask task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                // A new OrderApi is made for each fetch, so nothing is shared between requests.
                OrderApi<T> orderApi = new OrderApi<>();
                return orderApi.createOrder(productId,articleId);
            }

            @Override
            public void handleResponse(Result<T> result) {
                // The Result is converted by ApiResponse.fromResponse before it reaches the
                // callback, because DataCallback takes a ResponseData rather than a Result.
                ResponseData responseData = ApiResponse.fromResponse(result);
                callback.onSuccess(responseData);
            }

            @Override
            public void onComplete(Result<T> result) {
                // The base onComplete runs before the callback is told; only then do the result's
                // code and message reach onFailure.
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        // The same task object fills both arguments of launch.
        TaskLauncher.launch(task, task);
    }

    /**
     * Same task shape as createOrder, fetching through OrderApi.createUpVipOrder with only the
     * order number captured.
     */
    public void createUpVipOrder(final String orderNo){

        BaseDataTask task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                OrderApi<T> orderApi = new OrderApi<>();
                return orderApi.createUpVipOrder(orderNo);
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


    /**
     * Same task shape, with no parameters to capture.
     */
    public void preUpVip(){

        BaseDataTask task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                OrderApi<T> orderApi = new OrderApi<>();
                return orderApi.preUpVip();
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


    /**
     * Same task shape, fetching through HuaweiPayApi, where the product id is sent under the key
     * articleId.
     */
    public void signHuawei(final String orderNo, final String productId, final String appId) {

        BaseDataTask task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                HuaweiPayApi<T> orderApi = new HuaweiPayApi<>();
                return orderApi.signHuawei(orderNo,productId,appId);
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



    /**
     * Captures all five report values for HuaweiPayApi.reportHuaweiPay.
     */
    public void reportHuaweiPay(final String purchaseToken,final String orderNo,final String productId,final String hwOrderId,final String appId) {

        BaseDataTask task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                HuaweiPayApi<T> orderApi = new HuaweiPayApi<>();
                return orderApi.reportHuaweiPay(purchaseToken,orderNo,productId,hwOrderId,appId);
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

    /**
     * The whole batch travels as one json string.
     */
    public void reportHuaweiPayList(final String json) {

        BaseDataTask task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                HuaweiPayApi<T> orderApi = new HuaweiPayApi<>();
                return orderApi.reportHuaweiPayList(json);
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



    /**
     * Page values are passed to OrderApi.queryOrders as given.
     */
    public void loadOrders(final String pageNo, final String pageSize) {

        BaseDataTask task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                OrderApi<T> orderApi = new OrderApi<>();
                return orderApi.queryOrders(pageNo, pageSize);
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
