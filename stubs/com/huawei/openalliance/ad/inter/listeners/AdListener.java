/*
 * Plain stand-in for the Huawei PPS ads SDK (com.huawei.openalliance.ad.inter.listeners.AdListener), which
 * Maven Central does not serve. No ad is ever filled.
 */
package com.huawei.openalliance.ad.inter.listeners;

public interface AdListener {

    void onAdDismissed();

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);
}
