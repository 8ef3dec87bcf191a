/*
 * Plain stand-in for Huawei HMF tasks (com.huawei.hmf.tasks.OnSuccessListener), which Maven Central does not
 * serve.
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
