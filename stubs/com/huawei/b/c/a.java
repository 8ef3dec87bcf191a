/*
 * Plain stand-in for the app's HMS IAP connection helper com.huawei.b.c.a (obfuscated; its source did not
 * come with the app). HMS is absent here, so there is nothing to connect to or release.
 */
package com.huawei.b.c;

import android.app.Activity;

public class a {

    /**
     * Connects to HMS for in-app purchases.
     */
    public void a(Activity activity) {
    }

    /**
     * Releases the connection.
     */
    public void a() {
    }
}
