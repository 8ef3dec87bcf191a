package com.galrofen.base.http;

import android.text.TextUtils;

import com.c.a.a;
import com.c.a.f;
import com.c.a.h;

public final class NetLogger {

    private static String logTag = "net_log_info";
    private static boolean enabled;

    /**
     * The formatter is built only when logging is turned on, and each call with true builds and
     * passes a new one. Turning logging off only stops output.
     */
    public static void setEnabled(boolean enable) {
        NetLogger.enabled = enable;
        if (enabled) {
            h formatStrategy = h.a().a(true).a(logTag).a(0).b(5).a();
            f.a(new a(formatStrategy));
        }
    }

    public static void logTagged(String hint) {
        if (enabled) {
            // Null or empty hints are dropped. Only this method adds the tag prefix.
            if (TextUtils.isEmpty(hint)) return;
            f.a(logTag + "--->" + hint, new Object[0]);
        }
    }

    public static void logRaw(String raw) {
        if (enabled)
            f.a(raw, new Object[0]);
    }

    public static void logObject(String obj) {
        if (enabled)
            f.a((Object) obj);
    }

    public static void logMessage(String message) {
        if (enabled)
            f.a(message);
    }
}
