package com.galrofen.task;

/**
 * Both methods are invoked on the main thread through MainThreadRunner.
 */
public interface Callback2<Result> {

    void onSuccess(Result result);

    void onFailure(Throwable throwable);
}
