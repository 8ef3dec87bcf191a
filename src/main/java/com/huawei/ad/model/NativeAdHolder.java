/*
 * Wraps one native ad object. The no-arg constructor leaves it null, which AdViewFactory turns
 * into a null view.
 */
package com.huawei.ad.model;

import com.huawei.openalliance.ad.inter.data.INativeAd;

public class NativeAdHolder {
    private INativeAd nativeAd;

    public NativeAdHolder() {

    }

    public NativeAdHolder(INativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public INativeAd getNativeAd() {
        return nativeAd;
    }
}
