/*
 * Gates debug output through the Logger library behind a static flag; the log methods print only
 * while the flag is set, and setEnabled(true) installs a pretty-printing adapter tagged
 * "net_log_info".
 */
package com.galrofen.base.http;

import android.text.TextUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public final class NetLogger {

    private static String logTag = "net_log_info";
    private static boolean enabled;

    public static void setEnabled(boolean enable) {
        NetLogger.enabled = enable;
        if (enabled) {
            // methodCount(0) hides stack-frame lines, leaving thread info and the tag in each
            // block.
            PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(true).tag(logTag).methodCount(0).methodOffset(5).build();
            Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        }
    }

    public static void logTagged(String hint) {
        if (enabled) {
            // Empty or null hints are dropped; others are logged with the tag and an arrow prefix.
            if (TextUtils.isEmpty(hint)) return;
            Logger.d(logTag + "--->" + hint, new Object[0]);
        }
    }

    public static void logRaw(String raw) {
        if (enabled)
            Logger.d(raw, new Object[0]);
    }

    public static void logObject(String obj) {
        if (enabled)
            Logger.d((Object) obj);
    }

    public static void logMessage(String message) {
        if (enabled)
            Logger.json(message);
    }
}
