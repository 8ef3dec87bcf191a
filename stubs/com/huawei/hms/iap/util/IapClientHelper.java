/*
 * Plain stand-in for Huawei IAP (com.huawei.hms.iap.util.IapClientHelper), which Maven Central does not
 * serve.
 */
package com.huawei.hms.iap.util;

import android.content.Intent;

public class IapClientHelper {

    /**
     * The extra of a payment screen's result that holds its return code.
     */
    public static final String EXTRA_RETURN_CODE = "returnCode";

    private static final int ORDER_STATE_FAILED = -1;

    /**
     * The return code in the result, ORDER_STATE_FAILED when there is none.
     */
    public static int parseRespCodeFromIntent(Intent data) {
        return data == null ? ORDER_STATE_FAILED : data.getIntExtra(EXTRA_RETURN_CODE, ORDER_STATE_FAILED);
    }
}
