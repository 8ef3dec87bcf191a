/*
 * Turns on the ad SDK's logging at Android DEBUG level, through the HiAd instance for the given
 * context.
 */
package com.huawei.ad.init;

import android.content.Context;
import android.util.Log;

import com.huawei.openalliance.ad.inter.HiAd;

/**
 * 日志初始化
 */
public class LogInitializer {

    public static void initialize(Context context){
        HiAd.getInstance(context).initLog(true, Log.DEBUG);
    }
}
