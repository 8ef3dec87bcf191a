/*
 * Plain stand-in for the callback of the app's Huawei ID sign-in helper com.huawei.b.b.b (obfuscated; its
 * source did not come with the app).
 */
package com.huawei.b.b;

public interface b {

    /**
     * Signed in: the account's values.
     */
    void a(int code, String... result);

    /**
     * Not signed in.
     */
    void a(int code, String errMsg);
}
