/*
 * Wraps a Task in a FutureTask so a pool can run it, and posts the outcome to the Callback through
 * MainThreadRunner. A failure is reported from setException; a result or a cancellation is
 * reported from done. A null callback silences both.
 */
package com.galrofen.task;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs a Task on the pool and reports its outcome to a Callback on the main thread. The callback
 * may be null, in which case the task runs with no report.
 */
public class CallbackFutureTask<Result> extends FutureTask<Result> {

    private final Callback  callback;
    private final Task task;

    public CallbackFutureTask(final Callback callback, final Task task) {
        super(new Callable<Result>() {
            @Override
            public Result call() throws Exception {
               // The Task is raw, so this cast is unchecked and, by erasure, checks nothing here.
               return (Result) task.call();
            }
        });
        this.callback = callback;
        this.task = task;
    }

    /**
     * FutureTask calls this when call() throws. Completion happens first, so get() in done then
     * throws ExecutionException, which notifyResult skips, and the failure is reported once.
     */
    @Override
    protected void setException(final Throwable throwable) {
        super.setException(throwable);
        if (callback != null) {
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(throwable);
                }
            });
        }
    }

    private void notifyResult() {
        try {
            final Result result = get();
            // A null result reaches neither callback method.
            if (result != null && callback != null) {
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }
        } catch (final Exception e) {
            // ExecutionException was already reported by setException. Others, such as the
            // CancellationException that get() throws after cancel, go to onFailure.
            if (callback != null && !(e instanceof ExecutionException)) {
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }
        }
    }


    @Override
    protected void done() {
        super.done();
        notifyResult();
    }

    /**
     * Takes task then callback, the reverse of the constructor's order.
     */
    public static CallbackFutureTask create(Task task,Callback callback){
        return new CallbackFutureTask(callback,task);
    }
}
