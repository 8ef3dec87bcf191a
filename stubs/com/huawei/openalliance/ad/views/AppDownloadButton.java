/*
 * Plain stand-in for the Huawei PPS ads SDK (com.huawei.openalliance.ad.views.AppDownloadButton), which Maven
 * Central does not serve. No ad is ever filled: there is no download whose state it could show.
 */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppDownloadButton extends Button {

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshStatus() {
    }
}
