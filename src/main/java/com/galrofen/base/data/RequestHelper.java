/*
 * Builds requests through RequestBuilder with one shared header map. Each builder method first
 * refreshes Authorization from the token saved in AppPreferences, and X-MAC and X-IMEI from the
 * stored device values, then passes the map on. initHeaders seeds the map with caller headers and
 * registers a listener with HttpManager that saves any Authorization header received, so later
 * requests send that token. AppPreferences.init must already have run.
 */
package com.galrofen.base.data;

import com.galrofen.base.http.HttpManager;
import com.galrofen.base.http.NetLogger;
import com.galrofen.base.http.interceptor.HeadersListener;
import com.galrofen.base.http.request.Request;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取请求工具类
 */

public class RequestHelper {

    /**
     * Static and shared by every method. Keys added by initHeaders stay across calls, and each
     * call overwrites the three refreshed entries.
     */
    private static Map<String, String> headers = new HashMap<String, String>();

    public static void initHeaders(Map<String, String> headers) {
        // putAll adds to earlier contents rather than replacing them; a null map makes it throw
        // NullPointerException. MAC and IMEI are put afterwards, so they override caller values
        // under those names.
        RequestHelper.headers.putAll(headers);
        RequestHelper.headers.put("X-MAC", AppPreferences.getDeviceMac());
        RequestHelper.headers.put("X-IMEI", AppPreferences.getDeviceImei());
        HttpManager.setConfig(new HeadersListener() {
            @Override
            public void onHeaders(Map<String, String> headers) {
                // Only headers that contain Authorization update the stored token, so a reply
                // without one keeps the previous token. The log line masks the value.
                if (headers != null && headers.containsKey("Authorization")) {
                    String userToken = headers.get("Authorization");
                    NetLogger.logRaw("Authorization-->***");
                    AppPreferences.putPref(AppPreferences.USER_AUTHORIZATION, userToken);
                }
            }
        });
    }

    /**
     * 获取GET请求实体
     */
    public static Request getRequest(String url, Type type) {
        // Read fresh on every call, so a token saved by the listener after an earlier request is
        // picked up here.
        String authorization = AppPreferences.getPref(AppPreferences.USER_AUTHORIZATION);
        headers.put("Authorization", authorization);
        // Device values are re-read each time, so a MAC or IMEI stored after initHeaders is still
        // sent.
        headers.put("X-MAC", AppPreferences.getDeviceMac());
        headers.put("X-IMEI", AppPreferences.getDeviceImei());
        return RequestBuilder.createGetRequest(url, headers, type);
    }

    /**
     * 获取Post请求注体
     */
    public static Request postRequest(String url, Map<String, Object> params, Type type) {
        String authorization = AppPreferences.getPref(AppPreferences.USER_AUTHORIZATION);
        headers.put("Authorization", authorization);
        headers.put("X-MAC", AppPreferences.getDeviceMac());
        headers.put("X-IMEI", AppPreferences.getDeviceImei());
        // The only builder here that passes params; the other variants send headers without a
        // parameter map.
        return RequestBuilder.createPostRequestWithBody(url, headers, params, type);
    }


    /**
     * 获取Post请求注体，body体请以字符串形式承载
     */
    public static Request postRequestPlain(String url, Type type) {
        String authorization = AppPreferences.getPref(AppPreferences.USER_AUTHORIZATION);
        headers.put("Authorization", authorization);
        headers.put("X-MAC", AppPreferences.getDeviceMac());
        headers.put("X-IMEI", AppPreferences.getDeviceImei());
        // Same header steps, built as a POST without params.
        return RequestBuilder.createPostRequest(url, headers, type);
    }

    /**
     * 获取DELETE请求注体
     */
    public static Request deleteRequest(String url, Type type) {
        String authorization = AppPreferences.getPref(AppPreferences.USER_AUTHORIZATION);
        headers.put("Authorization", authorization);
        headers.put("X-MAC", AppPreferences.getDeviceMac());
        headers.put("X-IMEI", AppPreferences.getDeviceImei());
        return RequestBuilder.createDeleteRequest(url, headers, type);
    }


    /**
     * 获取Post请求注体，body外累可添加标记
     */
    public static Request postRequestWithTag(String url, Type type, String tag) {
        String authorization = AppPreferences.getPref(AppPreferences.USER_AUTHORIZATION);
        headers.put("Authorization", authorization);
        headers.put("X-MAC", AppPreferences.getDeviceMac());
        headers.put("X-IMEI", AppPreferences.getDeviceImei());
        // Same as postRequestPlain, plus the tag handed to the request.
        return RequestBuilder.createPostRequestWithTag(url, headers, type, tag);
    }

    /**
     * 获取Post请求注体，body体请以字符串形式承载,可添加响应台头部参数
     */
    public static Request postRequestWithHeaders(String url, Type type, Map<String, String> responseHeaders) {
        // This variant sends the caller's own map, changed in place, whenever one is given.
        String authorization = AppPreferences.getPref(AppPreferences.USER_AUTHORIZATION);
        headers.put("Authorization", authorization);
        headers.put("X-MAC", AppPreferences.getDeviceMac());
        headers.put("X-IMEI", AppPreferences.getDeviceImei());
        // Shared header values override same-named keys in the caller's map; with a null map the
        // shared headers are sent alone.
        if (responseHeaders != null) responseHeaders.putAll(headers);
        return RequestBuilder.createPostRequest(url, responseHeaders != null ? responseHeaders : headers, type);
    }

    /**
     * 获取PUT请求注体
     */
    public static Request putRequest(String url, Type type) {
        String authorization = AppPreferences.getPref(AppPreferences.USER_AUTHORIZATION);
        headers.put("Authorization", authorization);
        headers.put("X-MAC", AppPreferences.getDeviceMac());
        headers.put("X-IMEI", AppPreferences.getDeviceImei());
        // Same header steps, built as a PUT request.
        return RequestBuilder.createPutRequest(url, headers, type);
    }
}
