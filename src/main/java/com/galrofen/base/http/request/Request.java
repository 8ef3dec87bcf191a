/*
 * View of one HTTP call as the parsers use it: params and headers are the only settable parts.
 */
package com.galrofen.base.http.request;

import com.galrofen.base.http.parse.ResponseParser;
import com.galrofen.base.http.request.key.Keys;

import java.lang.reflect.Type;
import java.util.Map;

public interface Request {

    Map<String, Object> getParams();

    void setParams(Map<String, Object> params);

     Map<String, String> getHeaders();

     void setHeaders(Map<String, String> headers);

    int getMethod();

    String getUrl();

    /**
     * Target type Gson parses the body into.
     */
    Type getType();

    ResponseParser getCallback();

    Keys getKeys();

    String getTag();
}
