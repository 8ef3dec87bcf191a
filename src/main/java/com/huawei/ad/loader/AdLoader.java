/*
 * Requests native feed ads from one backup slot id, picked at random, and hands them to the caller
 * as NativeAdHolder objects. The SDK listener flattens the map of slot id to ad list into a single
 * holder list. It then reports success even when that list is empty. A failure is logged and
 * forwarded with the SDK error code and a fixed message. The callback may be null, and then
 * results are dropped.
 */
package com.huawei.ad.loader;

import android.content.Context;
import android.util.Log;

import com.huawei.ad.AdUnitIds;
import com.huawei.ad.callback.LoadCallback;
import com.huawei.ad.model.NativeAdHolder;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class AdLoader {

    //获取信息流数据
    public static void loadNativeAds(Context context, final LoadCallback<List<NativeAdHolder>> callback) {
        HiAd.getInstance(context).enableUserInfo(true);

        // nextInt(20) gives 0 to 19, and the modulo keeps the index in range. With four backup ids
        // each index comes up five times; for example, 13 % 4 = 1 picks the second id.
        int length = AdUnitIds.slotIdsBackup.length;
        int i = new Random().nextInt(20);
        String[] idsBack = {AdUnitIds.slotIdsBackup[i%length]};

        NativeAdLoader nativeAdLoader = new NativeAdLoader(context, idsBack);
        // Video ads are not returned directly by this loader.
        nativeAdLoader.enableDirectReturnVideoAd(false);
        nativeAdLoader.setListener(new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> map) {
                // A null map still leads to onLoadSuccess, with an empty list.
                List<NativeAdHolder> adHolders = new ArrayList<>();
                if (map != null) {
                    Set<Map.Entry<String, List<INativeAd>>> entries = map.entrySet();
                    for (Map.Entry<String, List<INativeAd>> item : entries) {
                        List<INativeAd> iNativeAds = item.getValue();
                        if (iNativeAds != null) {
                            // 每个广告位可能返回一个或多个广告对象
                            if (iNativeAds != null) {
                                for (INativeAd iNativeAd : iNativeAds) {
                                    NativeAdHolder nativeAdHolder = new NativeAdHolder(iNativeAd);
                                    adHolders.add(nativeAdHolder);
                                }

                            }
                        }
                    }

                }
                if (callback != null) {
                    callback.onLoadSuccess(adHolders);
                }
            }

            @Override
            public void onAdFailed(int errCode) {
                Log.e("nativeAds", "nativeAds--error->" + errCode);
                if (callback != null) {
                    callback.onLoadFailed(errCode, "获取失败");
                }
            }
        });

        // Asks the SDK for five ads, with the pre-refresh flag set to true.
        int adCount = 5;
        boolean preRefresh = true;
        nativeAdLoader.loadAds(adCount, preRefresh);
    }
}
