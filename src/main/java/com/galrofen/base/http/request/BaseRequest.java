/*
 * Holds everything a Request exposes. Each getter returns its field as stored, so a field a
 * subclass never assigns reads as null, except tag.
 */
package com.galrofen.base.http.request;

import com.galrofen.base.http.parse.ResponseParser;
import com.galrofen.base.http.request.key.Keys;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * A plain holder for Request. Only params and headers have setters, so subclasses fill the other
 * protected fields directly.
 */
public class BaseRequest implements Request {

    /*
        请求参数
     */
    protected Map<String, Object> params;

    /*
        请求类型
     */
    protected int method;

    /*
        请求路径
     */
    protected String url;

    /*
        解析需要的类型
     */
    protected Type type;

    /*
        结果处理
     */
    protected ResponseParser callback;

    /**
     * Private, so subclasses set headers only through setHeaders.
     */
    private Map<String, String> headers;

    /**
     * Read through getKeys to pick the base URL.
     */
    protected Keys keys;

    /**
     * Defaults to an empty string rather than null; GsonResponseParser copies it into a Result's
     * extra on success and on parse failure.
     */
    protected String tag = "";

    @Override
    public void setParams(Map<String, Object> params) {
        // Stores the caller's map itself, so later changes to that map show through getParams.
        this.params = params;
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public int getMethod() {
        return method;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public ResponseParser getCallback() {
        return callback;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Keys getKeys() {
        return keys;
    }

    @Override
    public String getTag() {
        return tag;
    }

}
