/*
 * Stand-in for the obfuscated speech recogniser of Huawei's HiAI engine (not served). The app never
 * creates one; a call does nothing, as on a device without the engine.
 */
package com.huawei.hiai.a;

import android.content.Intent;

public class a {

    public void a(Intent intent) {
    }

    public void a() {
    }
}
