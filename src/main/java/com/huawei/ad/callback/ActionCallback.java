/*
 * Receives a model and an integer action type when a view action happens.
 */
package com.huawei.ad.callback;

public interface ActionCallback<T> {

    void onAction(T model,int actionType);
}
