/*
 * Static helpers that read device details for reporting: build fields, OS release, device name,
 * screen size, a user agent string, the MAC address and the telephony device id. Each method reads
 * its source afresh and keeps no state. The MAC address comes from one of three strategies chosen
 * by API level. Several methods catch failures and return an empty string or null instead of
 * throwing.
 */
package com.elsaria.writing.pad.huawei.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 功能描述：获取手机信息
 */

public class DeviceInfo {

    //获取web的用户代理
    private static String getWebUserAgent(Context context) {
        // WebSettings.getDefaultUserAgent exists only from API 17, so on older devices or on
        // failure the web part is empty. getUserAgent then still returns the app suffix with a
        // leading space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                return WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    //用户代理
    public static String getUserAgent(Context context) {
        return getWebUserAgent(context) + " com.elsaria.writing.pad.huawei/1.0.12";
    }

    public static String getBoardManufacturer() {
        //手机版型和生产厂商
        String board = Build.BOARD;
        String manufacturer = Build.MANUFACTURER;
        return board + "  " + manufacturer;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName(Context context) {
        // Settings.Global.getString returns null when the setting is absent, so callers may get
        // null here.
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static String getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // Formatted as width, x, height in pixels, for example 1920x1200 for a landscape display.
        return outSize.x + "x" + outSize.y;
    }

    private static String getWifiMacAddress(Context context) {
        // A null context gives an empty string, but a missing WifiInfo gives null, so callers of
        // getMacAddress must handle both.
        if (context == null)
            return "";
        WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiMan.getConnectionInfo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (wifiInfo == null) {
            return null;
        }
        String mac = wifiInfo.getMacAddress();
        // Null or empty addresses are returned as they are. Others are upper-cased with an English
        // locale so the hex letters do not depend on the device locale.
        return TextUtils.isEmpty(mac) ? mac : mac.toUpperCase(Locale.ENGLISH);
    }

    private static String getWlanMacAddress() {
        String macSerial = null;
        String str = "";
        Process pp = null;
        try {
            // Runs a shell command and keeps only its first line, trimmed. The process is
            // destroyed in finally whether or not reading succeeded, and an IOException leaves the
            // result null.
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
            input.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (pp != null) {
                pp.destroy();
            }
        }
        return macSerial;
    }

    // 只读取第一个网络接口，且仅当它是dummy0时返回其地址
    private static String getDummyMacAddress() {
        try {
            for (Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces(); nis.hasMoreElements(); ) {
                NetworkInterface ni = nis.nextElement();
                if (!TextUtils.equals("dummy0", ni.getName())) {
                    break;
                }
                byte[] macBytes = ni.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits and a colon, so bytes 0x0A, 0x1B
                    // give 0A:1B: before the trailing colon is removed below.
                    mac.append(String.format("%02X:", b));
                }

                if (!TextUtils.isEmpty(mac))
                    mac.deleteCharAt(mac.length() - 1);
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMacAddress(Context context) {
        String mac = "";
        // Below API 23 the address comes from WifiManager, on API 23 exactly from the sysfs file,
        // and from API 24 on from the dummy0 network interface.
        if (Build.VERSION.SDK_INT < 23) {
            mac = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24) {
            mac = getWlanMacAddress();
        } else if (Build.VERSION.SDK_INT >= 24) {
            mac = getDummyMacAddress();
        }
        return mac;
    }

    public static String getDeviceId(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice = "";
        // Without READ_PHONE_STATE the result stays empty rather than calling TelephonyManager,
        // which throws a SecurityException without that permission.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限时返回空字符串
        } else {
            tmDevice = tm.getDeviceId();
            String imsi = tm.getSubscriberId();
            String DEVICE_VERSION = Build.MODEL;
            String Number = tm.getLine1Number();
        }
        return tmDevice;
    }

}
