/*
 * Plain stand-in for Huawei HMF tasks (com.huawei.hmf.tasks.Task), which Maven Central does not serve.
 */
package com.huawei.hmf.tasks;

/**
 * A task that is already complete: listeners run at once, a success listener when it has a result,
 * a failure listener when it failed.
 */
public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
