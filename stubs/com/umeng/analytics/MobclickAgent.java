/*
 * Stand-in for Umeng analytics (com.umeng.umsdk:common). The served SDK's classes fail Robolectric's
 * bytecode verification and send to Umeng's servers, which this machine can't reach: events are
 * dropped.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> values) {
    }
}
