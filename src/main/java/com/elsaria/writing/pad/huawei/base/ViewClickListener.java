/*
 * Listener receiving the clicked view from a click event.
 */
package com.elsaria.writing.pad.huawei.base;

import android.view.View;

public interface ViewClickListener {
    /**
     * 点击事件反馈
     */
    void onClick(View view);
}
