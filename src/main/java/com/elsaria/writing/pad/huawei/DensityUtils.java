package com.elsaria.writing.pad.huawei;

import android.content.Context;

public class DensityUtils {

    /**
     * Rounded to the nearest pixel, e.g. 5 dp at density 1.5 gives 8 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Width of the display in pixels, in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
