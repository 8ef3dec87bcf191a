/*
 * Callback reporting a chosen item of type T with its position.
 */
package com.elsaria.writing.pad.huawei.base;

public interface IndexedCallback<T> {
    void onItemSelected(T v, int position);
}
