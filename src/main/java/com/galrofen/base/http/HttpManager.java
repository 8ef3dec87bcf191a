/*
 * Keeps one lazily created OkHttpEngine for all requests; request puts params and optional headers
 * on the Request, then builds and executes a chain on that engine.
 */
package com.galrofen.base.http;

import com.galrofen.base.http.client.OkHttpEngine;
import com.galrofen.base.http.interceptor.HeadersListener;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.request.chain.Chain;
import com.galrofen.base.http.result.Result;

import java.util.Map;

public class HttpManager {

    private static volatile HttpExecutor instance;
    /**
     * Read only when the engine is first created, so setConfig must be called before the first
     * getInstance; later changes do not reach the engine.
     */
    private static HeadersListener config;

    public static void setConfig(HeadersListener listener) {
        config = listener;
    }

    public static HttpExecutor getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    // The engine is configured before it is assigned to the volatile field, so no
                    // thread sees an engine without its listener.
                    HttpExecutor engine = new OkHttpEngine();
                    engine.setHeadersListener(config);
                    instance = engine;
                }
            }
        }
        return instance;
    }

    /**
     * Params are stored on the request object itself, so a Request keeps them after the call.
     * Headers are left as they are when null.
     */
    protected static <T> Result<T> request(Request request, Map<String, String> headers, Map<String, Object> params) {
        request.setParams(params);
        if (headers != null) {
            request.setHeaders(headers);
        }
        Chain chain = getInstance().buildCall(request);
        return getInstance().execute(chain);
    }
}
