/*
 * Plain stand-in for Umeng share (com.umeng.socialize.UMShareAPI), which Maven Central does not serve: no
 * platform can authorise here, so asking for the user info answers "not signed in" (the authorisation fails),
 * unless a test's own call to setAccount has set the account the platform would return.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private static Map<String, String> account;

    private UMShareConfig shareConfig;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * For tests only: the user info the next authorisations answer with; null goes back to not
     * signed in.
     */
    public static void setAccount(Map<String, String> userInfo) {
        account = userInfo;
    }

    /**
     * Whether the platform's client app is on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String packageName = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq"
                : platform == SHARE_MEDIA.SINA ? "com.sina.weibo" : "com.tencent.mm";
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (account == null) {
            listener.onError(platform, UMAuthListener.ACTION_AUTHORIZE,
                    new IllegalStateException(platform + " is not available"));
        } else {
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(account));
        }
    }

    /**
     * The result of a platform's screen; this stand-in opens none.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
