/*
 * Listener notified when a view is shown or hidden.
 */
package com.elsaria.writing.pad.huawei.base;

/**
 * 功能描述：view显示和隐藏监听
 */

public interface StateListener {
    void onShow();

    void onHide();
}
