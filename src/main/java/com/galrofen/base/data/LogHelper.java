/*
 * Forwards logging to NetLogger: setLogEnabled switches it, and info, error and warning messages
 * go to its tagged, raw and object methods.
 */
package com.galrofen.base.data;

import com.galrofen.base.http.NetLogger;

/**
 * 网络请求日志转发工具
 */

public class LogHelper {
    /**
     * 设置是否打印log
     */
    public static void setLogEnabled(boolean enabled) {
        NetLogger.setEnabled(enabled);
    }

    public static void logInfo(String info) {
        NetLogger.logTagged(info);
    }

    public static void logError(String error) {
        NetLogger.logRaw(error);
    }
    public static void logWarning(String warning) {
        NetLogger.logObject(warning);
    }

}
