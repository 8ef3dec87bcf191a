package com.elsaria.writing.pad.huawei.base;

/**
 * 功能描述：操作回调
 */

public interface ActionListener {
    /**
     * 接受
     */
    void onAccept(String... str);

    /**
     * 取消再说
     */
    void onCancel();
}
