/*
 * Plain stand-in for the Huawei PPS ads SDK (com.huawei.openalliance.ad.inter.listeners.BannerAdListener),
 * which Maven Central does not serve. No ad is ever filled.
 */
package com.huawei.openalliance.ad.inter.listeners;

public interface BannerAdListener {

    void onAdFailedToLoad(int errorCode);

    void onAdLoaded();

    void onAdClosed();
}
