/*
 * Plain stand-in for the Huawei PPS ads SDK (com.huawei.openalliance.ad.inter.listeners.NativeAdListener),
 * which Maven Central does not serve. No ad is ever filled.
 */
package com.huawei.openalliance.ad.inter.listeners;

import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.List;
import java.util.Map;

public interface NativeAdListener {

    void onAdsLoaded(Map<String, List<INativeAd>> ads);

    void onAdFailed(int errorCode);
}
