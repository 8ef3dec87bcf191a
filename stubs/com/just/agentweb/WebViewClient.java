/*
 * Stands in for AgentWeb 4.x (com.just.agentweb.WebViewClient), which Maven Central does not serve for
 * android.support: the client the app subclasses, a plain WebViewClient.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
