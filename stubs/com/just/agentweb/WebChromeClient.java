/*
 * Stands in for AgentWeb 4.x (com.just.agentweb.WebChromeClient), which Maven Central does not serve for
 * android.support: the client the app subclasses, a plain WebChromeClient.
 */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
