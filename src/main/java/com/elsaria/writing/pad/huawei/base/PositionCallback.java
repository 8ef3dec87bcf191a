/*
 * Callback reporting an item of type T moved between two positions.
 */
package com.elsaria.writing.pad.huawei.base;

public interface PositionCallback<T> {
    void onItemMoved(T v, int fromPosition, int toPosition);
}
