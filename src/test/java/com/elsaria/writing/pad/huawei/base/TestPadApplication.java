package com.elsaria.writing.pad.huawei.base;

import android.provider.Settings;

/**
 * The app's own PadApplication on a Robolectric device that, like a real one, has a device name
 * (the app sends it as the X-TYPE-NAME header; Robolectric's settings start empty).
 */
public class TestPadApplication extends PadApplication {

    @Override
    public void onCreate() {
        Settings.Global.putString(getContentResolver(), Settings.Global.DEVICE_NAME, "Robolectric Pad");
        super.onCreate();
    }
}
