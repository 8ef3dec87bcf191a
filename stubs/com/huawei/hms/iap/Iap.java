/*
 * Plain stand-in for Huawei IAP (com.huawei.hms.iap.Iap), which Maven Central does not serve.
 */
package com.huawei.hms.iap;

import android.app.Activity;

/**
 * Answers unpaid: no purchase is owned and a purchase fails as not paid. Only a test's own call to
 * setPurchase gives another answer.
 */
public class Iap {

    private static String purchaseData;
    private static String purchaseSignature;

    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }

    /**
     * For tests only: from now on the user owns this purchase (InAppPurchaseData JSON), and a
     * purchase intent leads to a payment screen that returns it. Null goes back to unpaid.
     */
    public static void setPurchase(String inAppPurchaseData, String inAppDataSignature) {
        purchaseData = inAppPurchaseData;
        purchaseSignature = inAppDataSignature;
    }

    static String getPurchaseData() {
        return purchaseData;
    }

    static String getPurchaseSignature() {
        return purchaseSignature;
    }
}
