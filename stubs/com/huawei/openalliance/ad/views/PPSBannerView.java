/*
 * Plain stand-in for the Huawei PPS ads SDK (com.huawei.openalliance.ad.views.PPSBannerView), which Maven
 * Central does not serve. No ad is ever filled: the app starts no banner load, so the listener is never
 * called.
 */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;

public class PPSBannerView extends RelativeLayout {

    public PPSBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(BannerAdListener listener) {
    }
}
