/*
 * Wraps a click listener and forwards a click only when more than minClickInterval milliseconds
 * have passed since the last forwarded click; other clicks are only logged.
 */
package com.elsaria.writing.pad.huawei.base;

import android.view.View;

import com.elsaria.writing.pad.huawei.LogUtils;

/**
 *  功能描述：按钮防抖动
 */

public class ClickDebouncer implements View.OnClickListener {

    //点击的时间
    private long lastClickTime = 0;
    private long minClickInterval = 1000;//最小的点击区间
    private View.OnClickListener listener;

    public ClickDebouncer(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long tempTime = System.currentTimeMillis();
        // Dropped clicks leave lastClickTime alone, so after an accepted click at 1000 a click at
        // 1800 is dropped and one at 2001 goes through.
        if (tempTime > lastClickTime + minClickInterval) {
            if (listener != null) {
                listener.onClick(v);
            }
            lastClickTime = tempTime;
        }else {
            LogUtils.logDebug("连续点击了-----tempTime->"+tempTime+"--------timeStart-----"+lastClickTime);
        }
    }
}
