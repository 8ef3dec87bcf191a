package com.elsaria.writing.pad.huawei.base;

import android.text.TextUtils;

/**
 * 日期单位转换类
 */

public final class DateUnitHelper {

    /**
     * Null, empty or any code other than MINUTE, DAY and MONTH yields an empty string.
     */
    public static String getTimeUnitSuffix(String dataUnit) {
        if (TextUtils.isEmpty(dataUnit)) {
            return "";
        }

        String unit = "";
        switch (dataUnit) {
            case "MINUTE":
                unit = "分";
                break;
            case "DAY":
                unit = "天";
                break;
            case "MONTH":
                unit = "月";
                break;
        }

        return unit;
    }

    /**
     * The time in days, for a per-day price: a MONTH counts as 30 days, any other unit as given.
     * Non-numeric time makes parseInt throw.
     */
    public static int toDays(String time, String dataUnit) {
        return Integer.parseInt(time) * ("MONTH".equals(dataUnit) ? 30 : 1);
    }
}
