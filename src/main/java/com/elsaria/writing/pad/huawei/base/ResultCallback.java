/*
 * Single-method callback delivering one result value of type T.
 */
package com.elsaria.writing.pad.huawei.base;

public interface ResultCallback<T> {
    /**
     * 返回结果
     */
    void onResult(T dataList);
}
