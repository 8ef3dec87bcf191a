/*
 * Plain stand-in for Huawei IAP (com.huawei.hms.iap.IapClient), which Maven Central does not serve.
 */
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers from Iap's purchase: without one, owned purchases are empty and a purchase intent fails
 * with ORDER_STATE_FAILED; with one, it is owned and the payment screen returns it.
 */
public class IapClient {

    private static final int ORDER_STATE_SUCCESS = 0;
    private static final int ORDER_STATE_FAILED = -1;
    private static final String ACTION_PAY = "com.huawei.hms.iap.action.PAY";
    private static final String EXTRA_PURCHASE_DATA = "inAppPurchaseData";
    private static final String EXTRA_SIGNATURE = "inAppDataSignature";

    IapClient() {
    }

    /**
     * The request is ignored, and the result completes at once without reaching HMS. The real
     * client answers asynchronously, per request type, from the signed-in account.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> data = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        if (Iap.getPurchaseData() != null) {
            data.add(Iap.getPurchaseData());
            signatures.add(Iap.getPurchaseSignature());
        }
        return Tasks.fromResult(new OwnedPurchasesResult(data, signatures));
    }

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        if (Iap.getPurchaseData() == null) {
            return Tasks.fromException(new IapApiException(new Status(ORDER_STATE_FAILED, null)));
        }
        Intent payScreen = new Intent(ACTION_PAY)
                .putExtra(IapClientHelper.EXTRA_RETURN_CODE, ORDER_STATE_SUCCESS)
                .putExtra(EXTRA_PURCHASE_DATA, Iap.getPurchaseData())
                .putExtra(EXTRA_SIGNATURE, Iap.getPurchaseSignature());
        return Tasks.fromResult(new PurchaseIntentResult(new Status(ORDER_STATE_SUCCESS, payScreen)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(IapClientHelper.parseRespCodeFromIntent(data),
                data.getStringExtra(EXTRA_PURCHASE_DATA), data.getStringExtra(EXTRA_SIGNATURE));
    }
}
