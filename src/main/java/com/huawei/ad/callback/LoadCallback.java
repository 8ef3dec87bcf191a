/*
 * Receives either the loaded result, or an error code with a message.
 */
package com.huawei.ad.callback;

public interface LoadCallback<T> {

    void onLoadSuccess(T nativeAdHolders);
    void onLoadFailed(int code,String msg);
}
