/*
 * Stands in for AgentWeb 4.x (com.just.agentweb.IUrlLoader), which Maven Central does not serve for
 * android.support: loads a URL with extra request headers.
 */
package com.just.agentweb;

import java.util.Map;

public interface IUrlLoader {

    void loadUrl(String url, Map<String, String> headers);
}
