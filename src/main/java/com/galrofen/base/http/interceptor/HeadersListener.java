/*
 * Callback that receives headers collected from each response, keyed by header name.
 */
package com.galrofen.base.http.interceptor;

import java.util.Map;

public interface HeadersListener {

    /**
     * May receive an empty map.
     */
    void onHeaders(Map<String, String> oriHeaders);
}
