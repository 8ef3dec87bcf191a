/*
 * Stands in for AgentWeb 4.x (com.just.agentweb.WebLifeCycle), which Maven Central does not serve for
 * android.support: the WebView lifecycle calls the app makes.
 */
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
