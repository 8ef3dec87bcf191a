/*
 * Plain stand-in for the app's Huawei ID sign-in helper com.huawei.b.b.a (obfuscated; its source did not come
 * with the app). There is no Huawei ID here: sign-in answers "not signed in" through the callback, unless a
 * test's own call to setAccount has set an account.
 */
package com.huawei.b.b;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class a {

    private static final int NOT_SIGNED_IN = -1;

    private static String[] account;

    public a(Activity activity) {
    }

    /**
     * For tests only: the account values the next sign-ins answer with; null goes back to not
     * signed in.
     */
    public static void setAccount(String... values) {
        account = values;
    }

    /**
     * Signs in for the fragment and answers through the callback.
     */
    public void a(Fragment fragment, b callback) {
        if (account == null) {
            callback.a(NOT_SIGNED_IN, "未登录华为帐号");
        } else {
            callback.a(0, account.clone());
        }
    }

    /**
     * The result of a sign-in screen; this stand-in opens none.
     */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
