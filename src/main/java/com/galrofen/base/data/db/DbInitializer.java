/*
 * Starts LitePal with the application context so the entity classes here can be read and written.
 * Call it before any store method.
 */
package com.galrofen.base.data.db;

import android.content.Context;

import org.litepal.LitePal;

/**
 * 本地数据库创建
 */
public class DbInitializer {

    public static void initialize(Context context) {
        LitePal.initialize(context.getApplicationContext());
    }

}
