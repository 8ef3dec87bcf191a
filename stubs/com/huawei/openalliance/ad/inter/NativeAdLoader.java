/*
 * Plain stand-in for the Huawei PPS ads SDK (com.huawei.openalliance.ad.inter.NativeAdLoader), which Maven
 * Central does not serve. No ad is ever filled: every load reports "no ad" to the listener.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

public class NativeAdLoader {

    /**
     * "No ad", as Huawei Ads Kit's AdParam.ErrorCode.NO_AD.
     */
    private static final int NO_AD = 3;

    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
    }

    public void enableDirectReturnVideoAd(boolean enable) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(int count, boolean preRefresh) {
        if (listener != null) {
            listener.onAdFailed(NO_AD);
        }
    }
}
