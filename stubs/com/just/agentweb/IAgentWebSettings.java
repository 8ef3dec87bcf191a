/*
 * Stands in for AgentWeb 4.x (com.just.agentweb.IAgentWebSettings), which Maven Central does not serve for
 * android.support: hands out the hosted WebView's settings.
 */
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {

    WebSettings getWebSettings();
}
