/*
 * Turns a Request into an OkHttp request and a Chain that will run it. buildCall chooses a body
 * builder from the request's method code. Each builder joins the base URL and path, adds the
 * parameters, logs them and adds headers carrying a sign value. The result is bound to a call on a
 * client created once and reused. That client's HeaderInterceptor reports Authorization response
 * headers to the listener, which must be set with setHeadersListener before the first call because
 * the client captures it when it is built.
 */
package com.galrofen.base.http.client;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galrofen.base.http.HttpExecutor;
import com.galrofen.base.http.NetLogger;
import com.galrofen.base.http.annotation.RequestMethod;
import com.galrofen.base.http.interceptor.HeaderInterceptor;
import com.galrofen.base.http.interceptor.HeadersListener;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.request.chain.Chain;
import com.galrofen.base.http.sign.Signer;
import com.galrofen.base.http.ssl.SslUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds OkHttp requests from Request and sends them through one lazily created client.
 */
public class OkHttpEngine extends HttpExecutor {

    private OkHttpClient okHttpClient;
    private HeadersListener headerListener;
    /**
     * Applied to connect, read and write alike, so one slow stage may take up to 90 seconds.
     */
    private final int timeoutSeconds = 90;

    @Override
    public Chain buildCall(Request request) {
        okhttp3.Request okRequest = buildRequest(request);
        Call call = getClient().newCall(okRequest);
        return new OkHttpCall(request, call);
    }

    @Override
    public void setHeadersListener(HeadersListener listener) {
        // Takes effect only if set before getClient first builds the client; later changes do not
        // reach the interceptor.
        this.headerListener = listener;
    }

    private okhttp3.Request buildRequest(Request request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        // An unknown method code leaves the builder with no URL, so builder.build() throws.
        switch (request.getMethod()) {
            case RequestMethod.UPLOAD:
                buildMultipartRequest(request, builder);
                break;
            case RequestMethod.GET:
                buildGetRequest(request, builder);
                break;
            case RequestMethod.POST:
                buildFormRequest(request, builder);
                break;
            case RequestMethod.POST_JSON:
                buildJsonRequest(request, builder);
                break;
        }
        return builder.build();
    }

    /**
     * Multipart upload: the file part is added only when both "file" (a File) and "key" (its form
     * field name) are present. Every other parameter becomes a text part.
     */
    private void buildMultipartRequest(Request request, okhttp3.Request.Builder builder) {
        String url = buildUrl(request);
        builder.url(url);
        MultipartBody.Builder requestBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String, Object> params = request.getParams();
        if(params.containsKey("file") && params.containsKey("key")) {
            File file = (File) params.get("file");
            String key = (String) params.get("key");
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            String fileName = file.getName();
            if(!TextUtils.isEmpty(fileName)) {
                // The name is split at the last dot and only the stem is hashed: "photo.jpg"
                // becomes md5("photo") + ".jpg", "a.tar.gz" keeps ".gz", and a name with no dot is
                // hashed whole with no extension.
                int dot = fileName.lastIndexOf(".");
                String before = dot >= 0 ? fileName.substring(0, dot) : fileName;
                String after = dot >= 0 ? fileName.substring(dot, fileName.length()) : "";
                fileName = md5(before) + after;
            }
            requestBuilder.addFormDataPart(key, fileName, requestFile); //添加文件
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String k = entry.getKey();
            // "key" and "file" were used for the file part above, so they are not sent again as
            // text.
            if(TextUtils.equals("key", k) || TextUtils.equals("file", k))
                continue;
            // Values are cast to String, so any other type here throws ClassCastException.
            requestBuilder.addFormDataPart(k, (String) entry.getValue());
        }
        // Uploads get an empty sign header instead of one computed by Signer.
        addHeaders(request, builder, "");
        builder.post(requestBuilder.build());
    }

    /**
     * Hex MD5 of the text's bytes in the platform's default charset. BigInteger.toString(16) drops
     * leading zeros, so the result can be shorter than 32 characters. Any failure prints a stack
     * trace and returns "".
     */
    public static String md5(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = new BigInteger(1, mDigest.digest()).toString(16);
        } catch (Exception e) {
            try {
                throw new Exception("MD5加密出现错误，" + e.toString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            cacheKey = "";
        }
        return cacheKey;
    }

    private void buildJsonRequest(Request request, okhttp3.Request.Builder builder) {
        String url = buildUrl(request);
        builder.url(url);
        Map<String, Object> params = request.getParams();
        // The body is only the "json" parameter, or an empty string if it is absent; other
        // parameters are logged but not sent. The sign header is empty here too.
        String jsonStr = params.containsKey("json") ? (String) params.get("json") : "";
        logRequest(params, request.getUrl());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addHeaders(request, builder, "");
        builder.post(requestBody);
    }

    private void buildFormRequest(Request request, okhttp3.Request.Builder builder) {
        String url = buildUrl(request);
        builder.url(url);
        Map<String, Object> params = request.getParams();
        FormBody.Builder requestBuilder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String k = entry.getKey();
                // A null value is sent as an empty string; entries with empty keys are dropped
                // below.
                String v = entry.getValue() != null ? String.valueOf(entry.getValue()) : "";
                if(!TextUtils.isEmpty(k)) {
                    // Keys and values are encoded here with the platform-default-charset
                    // URLEncoder, and addEncoded keeps OkHttp from encoding them a second time.
                    requestBuilder.addEncoded(URLEncoder.encode(k), URLEncoder.encode(v));
                }
            }
        }
        logRequest(params, request.getUrl());
        // The sign covers the whole parameter map, including entries skipped from the body because
        // their keys are empty.
        addHeaders(request, builder, Signer.getInstance().sign(params));
        builder.post(requestBuilder.build());
    }

    private void buildGetRequest(Request request, okhttp3.Request.Builder builder) {
        String url = buildUrl(request);
        // HttpUrl.parse returns null for a URL it cannot parse, and the next line would then throw
        // NullPointerException.
        HttpUrl httpUrl = HttpUrl.parse(url);
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        Map<String, Object> params = request.getParams();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String v = entry.getValue() != null ? String.valueOf(entry.getValue()) : "";
                // addQueryParameter does its own encoding; null values become empty, as in the
                // form body.
                urlBuilder.addQueryParameter(entry.getKey(), v);
            }
        }
        logRequest(params, request.getUrl());
        addHeaders(request, builder, Signer.getInstance().sign(params));
        builder.url(urlBuilder.build()).get();
    }

    /**
     * Log layout is one "key=value&&" line per parameter after the URL line; nothing is masked.
     */
    private void logRequest(Map<String, ?> params, String url) {
        StringBuilder paramsStr = new StringBuilder();
        paramsStr.append("requeestUrl:");
        paramsStr.append("" + url);
        paramsStr.append("\n");
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                paramsStr.append(entry.getKey());
                paramsStr.append("=");
                paramsStr.append(entry.getValue());
                paramsStr.append("&&");
                paramsStr.append("\n");
            }
        }
        NetLogger.logRaw("请求参数:" + paramsStr.toString());
    }

    @NonNull
    private String buildUrl(Request request) {
        // Uses the request's own base URL unless it is empty, then the default one. The path is
        // appended with no separator, so either the base must end with "/" or the path must start
        // with one.
        return new StringBuilder().append(TextUtils.isEmpty(request.getKeys().getBaseUrl()) ? request.getKeys().getDefaultBaseUrl() : request.getKeys().getBaseUrl()).append(request.getUrl()).toString();
    }

    /**
     * When the request has a header map, "sign" is written into that map itself, so it stays on
     * the Request.
     */
    private void addHeaders(Request request, okhttp3.Request.Builder builder, String sign) {
        Map<String, String> headers = request.getHeaders();
        if (headers == null) {
            headers = new HashMap<>();
        }
        // Multipart and JSON requests pass "" here, so the sign header is still sent, just empty.
        headers.put("sign", sign);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            String value = header.getValue();
            if(!TextUtils.isEmpty(value)) {
                // Non-ASCII characters are removed because OkHttp rejects them in header values;
                // for example "abcé" becomes "abc".
                value = value.replaceAll("[^\\x00-\\x7F]","");
            }
            builder.addHeader(header.getKey(), value);
        }
    }

    private OkHttpClient getClient() {
        // Built on the first call and reused afterwards, so timeouts, the socket factory and the
        // listener are fixed from then on.
        if (okHttpClient == null) {
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
            httpBuilder.sslSocketFactory(SslUtils.getSslSocketFactory())
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            // Passes the request through unchanged.
                            return chain.proceed(chain.request());
                        }
                    }).addInterceptor(new HeaderInterceptor(headerListener));
            okHttpClient = httpBuilder.build();
        }
        return okHttpClient;
    }

}
