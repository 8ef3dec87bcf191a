/*
 * Plain stand-in for Umeng share (com.umeng.socialize.PlatformConfig), which Maven Central does not serve: no
 * platform is available here, so the keys are not kept.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
