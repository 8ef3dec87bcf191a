/*
 * Plain stand-in for the Huawei PPS ads SDK (com.huawei.openalliance.ad.inter.HiAd), which Maven Central does
 * not serve. No ad is ever filled: there is no ad service to log to or send user info to.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAd {

    private static final HiAd INSTANCE = new HiAd();

    public static HiAd getInstance(Context context) {
        return INSTANCE;
    }

    public void initLog(boolean enable, int level) {
    }

    public void enableUserInfo(boolean enable) {
    }
}
