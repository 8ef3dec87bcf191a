package com.galrofen.base.data;

import com.galrofen.base.http.result.Result;
import com.galrofen.base.http.result.ResultCallback;
import com.galrofen.base.http.result.ResultImpl;
import com.galrofen.task.AbstractTaskCallback;

/**
 * 任务结果处理，成功与失败分别回调
 */
public abstract class BaseDataTask<T> extends AbstractTaskCallback<Result<T>> implements ResultCallback<T> {

    /**
     * TaskLauncher reports the task's result here, on the main thread; a subclass that overrides
     * it takes the result itself, otherwise it goes on to onResult. Every answer then ends with
     * onComplete, where the screens finish loading and judge the code.
     */
    @Override
    public void onSuccess(Result<T> result) {
        onResult(result);
        onComplete(result);
    }

    @Override
    public void onResult(Result<T> result) {
        handleResponse(result);
    }

    @Override
    public Result<T> call() {
        return getResponse();
    }

    public void handleResponse(Result<T> result) {
        if (result != null) {
            if (result.isSuccess()) {
                handleResult(result);
            } else {
                handleError(result);
            }
        } else {
            //data返回空
            result = ResultImpl.failure(404);
            handleError(result);
        }
    }

    public void handleResult(Result<T> result) {
    }

    public void handleError(Result result) {
        // 错误码暂不处理，交由上层
        result.getCode();
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Exceptions skip handleError and report code 504 with the throwable's message.
        onComplete(ResultImpl.failure(504, throwable.getMessage()));
    }

    public Result<T> getResponse() {
        return fetchResponse();
    }

    public abstract Result<T> fetchResponse();

    public void onComplete(Result<T> result) {
    }


}
