/*
 * Exposes methods to JavaScript in a PublicWebViewActivity page. Two of them open native screens
 * directly, and two forward to the activity's callback. getToken returns the stored authorization
 * only while the current page shares scheme, host and port with the URL the activity was started
 * with.
 */
package com.elsaria.writing.pad.huawei.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.galrofen.base.data.AppPreferences;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.vip.PackagesListActivity;

public class JsBridge {
    private Activity activity;
    private JsCallback callback;
    private PublicWebViewActivity webActivity;

    public JsBridge(PublicWebViewActivity activity, JsCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The same activity is kept twice: as a plain Activity for launching screens, and as the
        // web activity for the origin check.
        this.webActivity = activity;
    }


    /**
     * 跳转到购买界面
     */
    @JavascriptInterface
    public void toBuy() {
        PackagesListActivity.launch(activity);
    }


    /**
     * 给H5提供获取token
     */
    @JavascriptInterface
    public String getToken() {
        // Returns null before any page has started, or when the current page's origin differs from
        // the start URL (see isPageFromStartOrigin).
        if (webActivity == null || !webActivity.isPageFromStartOrigin()) {
            return null;
        }
        return AppPreferences.getPref("user_authorization");
    }

    /**
     * 跳转登录界面
     */
    @JavascriptInterface
    public void goToLogin() {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 关闭WebView页面
     */
    @JavascriptInterface
    public void toClose() {
        // Bridge methods run on a WebView thread, not the UI thread, so the activity's callback
        // posts to the main looper before finishing or showing UI.
        callback.onClose();
    }

    /**
     * 调用分享
     */
    @JavascriptInterface
    public void toShare() {
        callback.onShare();
    }

    public interface JsCallback{
        void onShare();
        void onClose();
    }

}
