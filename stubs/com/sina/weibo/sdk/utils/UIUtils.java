/*
 * Stands in for the Weibo SDK's com.sina.weibo.sdk.utils.UIUtils, which Maven Central does not serve in a
 * version that has it: dp to pixels.
 */
package com.sina.weibo.sdk.utils;

import android.content.Context;

public class UIUtils {

    public static int dip2px(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
