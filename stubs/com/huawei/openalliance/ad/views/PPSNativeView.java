/*
 * Plain stand-in for the Huawei PPS ads SDK (com.huawei.openalliance.ad.views.PPSNativeView), which Maven
 * Central does not serve. No ad is ever filled: it binds no download button, and closing hides it.
 */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.inter.data.INativeAd;

public class PPSNativeView extends RelativeLayout {

    public PPSNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void register(INativeAd nativeAd) {
    }

    public boolean register(AppDownloadButton button) {
        return false;
    }

    public void onClose() {
        setVisibility(GONE);
    }
}
