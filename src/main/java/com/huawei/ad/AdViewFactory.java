/*
 * Turns a loaded native ad into a view by choosing a layout from the ad's creative type. It
 * returns null when the holder or its ad is null, or when CreativeTypeUtil reports the type as
 * unsupported, so callers must handle a null view. For example, creative type 103 gives view type
 * 2 and so an AdBigPadNativeView. Creative type 7 gives 1 and so an AdNativeView. Each created
 * view is bound at once, with the parent and callback passed through to its dislike handling.
 */
package com.huawei.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.ad.callback.ActionCallback;
import com.huawei.ad.model.NativeAdHolder;
import com.huawei.ad.widget.AdBigPadNativeView;
import com.huawei.ad.widget.AdNativeView;
import com.huawei.openalliance.ad.inter.data.INativeAd;

public class AdViewFactory {

    public static View createAdView(NativeAdHolder nativeAdHolder, Context context, final ViewGroup parent, final ActionCallback<String> callback) {
        if (nativeAdHolder == null) {
            return null;
        }
        //　获取广告对象
        final INativeAd iNativeAd = nativeAdHolder.getNativeAd();
        if (iNativeAd == null) {
            return null;
        }
        int viewType = CreativeTypeUtil.getViewType(iNativeAd.getCreativeType());
        if (viewType == 2) {
            AdBigPadNativeView adBigPadNativeView = new AdBigPadNativeView(context);
            adBigPadNativeView.bindAd(nativeAdHolder, parent, callback);
            return adBigPadNativeView;

        } else if (viewType == 1) {
            AdNativeView adNativeView = new AdNativeView(context);
            adNativeView.bindAd(nativeAdHolder, parent, callback);
            return adNativeView;
        } else {
            return null;
        }

    }
}
