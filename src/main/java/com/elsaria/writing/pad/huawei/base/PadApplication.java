/*
 * Application entry point that hands start-up to the Tinker loader, which creates
 * PadApplicationLike from its class name.
 */
package com.elsaria.writing.pad.huawei.base;

import com.tencent.tinker.loader.app.TinkerApplication;

public class PadApplication extends TinkerApplication {
    private static final int TINKER_FLAGS = 7;
    /**
     * The class is referenced by string, so renaming or moving it requires changing this value.
     */
    private static final String APP_LIKE_CLASS = "com.elsaria.writing.pad.huawei.base.PadApplicationLike";
    private static final boolean TINKER_LOAD_VERIFY_FLAG = false;
    private static final String TINKER_LOADER = "com.tencent.tinker.loader.TinkerLoader";

    public PadApplication() {
        super(TINKER_FLAGS, APP_LIKE_CLASS, TINKER_LOADER, TINKER_LOAD_VERIFY_FLAG);
    }
}
