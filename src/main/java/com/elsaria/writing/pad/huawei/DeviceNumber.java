package com.elsaria.writing.pad.huawei;

import android.text.TextUtils;

import com.galrofen.base.data.AppPreferences;

import java.util.UUID;

/**
 * The number this install reports as its device (X-DEVICE-NUM header, install report). Made once
 * from a random UUID and kept in the app's preferences, so it stays the same until the app's data
 * is cleared. Needs AppPreferences.init to have run.
 */
public class DeviceNumber {
    private static final String APP_DEVICE_NUMBER = "app_device_number";

    public static String get() {
        String number = AppPreferences.getPref(APP_DEVICE_NUMBER);
        if (TextUtils.isEmpty(number)) {
            number = UUID.randomUUID().toString().replace("-", "");
            AppPreferences.putPref(APP_DEVICE_NUMBER, number);
        }
        return number;
    }

    public static String getDeviceNumber() {
        return get();
    }
}
