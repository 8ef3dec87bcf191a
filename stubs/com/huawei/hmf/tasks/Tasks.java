/*
 * Plain stand-in for Huawei HMF tasks (com.huawei.hmf.tasks.Tasks), which Maven Central does not serve.
 */
package com.huawei.hmf.tasks;

public class Tasks {

    public static <TResult> Task<TResult> fromResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> fromException(Exception exception) {
        return new Task<>(null, exception);
    }
}
