/*
 * Stands in for AgentWeb 4.x (com.just.agentweb.WebCreator), which Maven Central does not serve for
 * android.support: hands out the hosted WebView.
 */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {

    WebView getWebView();
}
