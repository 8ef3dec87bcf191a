/*
 * Stands in for AgentWeb 4.x (com.just.agentweb.JsInterfaceHolder), which Maven Central does not serve for
 * android.support: adds a JavaScript object to the hosted WebView.
 */
package com.just.agentweb;

public interface JsInterfaceHolder {

    JsInterfaceHolder addJavaObject(String name, Object object);
}
