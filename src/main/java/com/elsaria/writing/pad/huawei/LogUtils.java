/*
 * Forwards the log switch and each log call to LogHelper, so output and filtering are decided
 * there.
 */
package com.elsaria.writing.pad.huawei;

import com.galrofen.base.data.LogHelper;

public final class LogUtils {
    /**
     * 设置日志开关
     */
    public static void setLogEnabled(boolean enabled) {
        LogHelper.setLogEnabled(enabled);
    }


    public static void logInfo(String content) {
        LogHelper.logInfo(content);
    }

    public static void logDebug(String content) {
        LogHelper.logError(content);
    }

    public static void logError(String content) {
        LogHelper.logWarning(content);
    }
}
