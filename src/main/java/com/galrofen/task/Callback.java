/*
 * Receives a task's outcome: either its result or the error it threw.
 */
package com.galrofen.task;

public interface Callback<Result> {

    void onSuccess(Result result);

    void onFailure(Throwable throwable);
}
