/*
 * Runs each mobile request as a BaseDataTask started by TaskLauncher and reports to the one
 * DataCallback given at construction. Each public method builds an anonymous task. fetchResponse
 * creates a new MobileApi and makes one call, and handleResponse turns the Result into
 * ResponseData with ApiResponse.fromResponse and calls onSuccess. onComplete calls the base class
 * and then passes the result's code and message to onFailure. The callback is stored as a raw
 * type, so its type parameter is not checked against the response type.
 */
package com.galrofen.base.data.mobile;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class MobileCallbackTask<T> {
    /**
     * One callback serves every request started from this instance, so it receives the results of
     * all of them.
     */
    private final DataCallback callback;

    public MobileCallbackTask(DataCallback callback) {
        this.callback = callback;
    }

    public void fetchCaptchaWithoutImage(final String phone) {
        final BaseDataTask task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                // A new MobileApi is made for each request; the raw constructor call takes on this
                // class's T without a check.
                MobileApi<T> accountService = new MobileApi();
                return accountService.fetchCaptchaWithoutImage(phone);
            }

            @Override
            public void handleResponse(Result<T> response) {
                // fromResponse builds the ResponseData handed to onSuccess; the raw ResponseData
                // type lets it reach a callback of any type parameter.
                ResponseData responseData = ApiResponse.fromResponse(response);
                callback.onSuccess(responseData);
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                // After the base handling, the result's code and message go to onFailure; which
                // responses reach this path depends on when BaseDataTask calls onComplete.
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        // The same task object is passed as both arguments of TaskLauncher.launch.
        TaskLauncher.launch(task, task);
    }

    public void modifyMobile(final String mobile, final String captcha) {
        // Same task shape as fetchCaptchaWithoutImage, calling MobileApi.modifyMobile with the
        // number and captcha.
        final BaseDataTask task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                MobileApi<T> accountService = new MobileApi();
                return accountService.modifyMobile(mobile,captcha);
            }

            @Override
            public void handleResponse(Result<T> response) {
                ResponseData responseData = ApiResponse.fromResponse(response);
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

    public void fetchCaptcha(final String phone) {
        // Same task shape, calling MobileApi.fetchCaptcha, the captcha request that uses the other
        // server path.
        final BaseDataTask task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                MobileApi<T> accountService = new MobileApi();
                return accountService.fetchCaptcha(phone);
            }

            @Override
            public void handleResponse(Result<T> response) {
                ResponseData responseData = ApiResponse.fromResponse(response);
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

    public void isMobileBinded(final String mobile) {
        // Same task shape, calling MobileApi.isMobileBinded, whose request names MobileBindType as
        // its result class.
        final BaseDataTask task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                MobileApi<T> accountService = new MobileApi();
                return accountService.isMobileBinded(mobile);
            }

            @Override
            public void handleResponse(Result<T> response) {
                ResponseData responseData = ApiResponse.fromResponse(response);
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
