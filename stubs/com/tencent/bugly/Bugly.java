/*
 * Stand-in for Tencent Bugly's crash reporting (com.tencent.bugly:crashreport_upgrade). The served
 * SDK's classes fail Robolectric's bytecode verification and report to Bugly's servers, which this
 * machine can't reach: nothing is reported.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void setAppChannel(Context context, String channel) {
    }

    public static void init(Context context, String appId, boolean debug) {
    }
}
