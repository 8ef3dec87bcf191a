/*
 * Plain stand-in for the Huawei PPS ads SDK (com.huawei.openalliance.ad.views.PPSSplashView), which Maven
 * Central does not serve. No ad is ever filled: a load reports "no ad" to the listener.
 */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

public class PPSSplashView extends RelativeLayout {

    /**
     * "No ad", as Huawei Ads Kit's AdParam.ErrorCode.NO_AD.
     */
    private static final int NO_AD = 3;

    private AdListener adListener;

    public PPSSplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSlotParam(AdSlotParam adSlotParam) {
    }

    public void setSloganResId(int resId) {
    }

    public void setLogo(View logo) {
    }

    public void setLogoResId(int resId) {
    }

    public void setMediaNameResId(int resId) {
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onAdFailedToLoad(NO_AD);
        }
    }
}
