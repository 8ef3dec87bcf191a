/*
 * Stand-in for Tencent Bugly's upgrade and hot-fix module (Beta): no patch is ever offered, so the
 * listener is never called.
 */
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;

public class Beta {

    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canAutoPatch;
    public static boolean canNotifyUserRestart;
    public static BetaPatchListener betaPatchListener;

    public static void installTinker(Object applicationLike) {
    }

    public static void unInit() {
    }
}
