/*
 * Plain stand-in for the app's HMS agent helper com.huawei.b.a.a (obfuscated; its source did not come with
 * the app): connects the HMS agent and checks for updates. HMS is absent here, so there is nothing to connect
 * to.
 */
package com.huawei.b.a;

import android.app.Activity;

public class a {

    /**
     * Connects the HMS agent once the user has accepted the privacy terms.
     */
    public static void a(Activity activity) {
    }

    /**
     * Connects the HMS agent at start-up.
     */
    public static void b(Activity activity) {
    }
}
