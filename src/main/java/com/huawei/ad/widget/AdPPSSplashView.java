/*
 * Wraps the SDK splash view and forwards its dismissed, loaded and failed events to an optional
 * AdCallback. Dismissed is reported as onAdClosed. The constructor creates the SDK view with the
 * same attributes and adds it as the only child. loadSplashAd builds a slot parameter for one
 * fixed splash slot and sets the slogan display time. If the SDK says the slot is not available,
 * it reports -100 and stops without loading. Otherwise it configures slogan, logo and media name
 * and starts the load. Call setAdResult before loadSplashAd, or the unavailable case and any later
 * events go unreported.
 */
package com.huawei.ad.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.ad.AdCallback;
import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;

import java.util.ArrayList;
import java.util.List;

public class AdPPSSplashView extends RelativeLayout {

    private PPSSplashView splashView;
    private AdCallback adCallback;

    public AdPPSSplashView(@NonNull Context context) {
        this(context, null);
    }

    public AdPPSSplashView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAdResult(AdCallback result) {
        adCallback = result;
    }


    public AdPPSSplashView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        splashView = new PPSSplashView(context,attrs,defStyleAttr);    // SDK创建

        splashView.setAdListener(new AdListener() {
            @Override
            public void onAdDismissed() {
                if(adCallback != null) {
                    adCallback.onAdClosed();
                }
            }

            @Override
            public void onAdLoaded() {
                if(adCallback != null) {
                    adCallback.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {

                if(adCallback != null) {
                    adCallback.onAdFailedToLoad(i);
                }
                // The failure is logged even when no callback is set.
                Log.e("ppsSplashView", "ppsSplashView-->" + i);

            }
        });

        addView(splashView);
    }

    public void loadSplashAd(Context context,int sloganResId,View logoView,int logoResId,int mediaNameResId) {
        HiAd.getInstance(context).enableUserInfo(true);

        // Only one slot id is requested.
        List<String> slotIds = new ArrayList<String>(1);
        String slotid1 = "YOUR_SPLASH_SLOT_ID";
        slotIds.add(slotid1);

        AdSlotParam.Builder builder = new AdSlotParam.Builder();

        builder.setAdIds(slotIds).setTest(false).setDeviceType(5).setOrientation(1);


        //设置标语的展示时长
        HiAdSplash.getInstance(context).setSloganDefTime(2000);

        //判断广告是否可用
        if (!HiAdSplash.getInstance(context).isAvailable(builder.build())) {
            if(adCallback != null) {
                // -100 is produced locally, not by the SDK, and no listener event follows, because
                // loadAd is never called.
                adCallback.onAdFailedToLoad(-100);
            }
            return;
        }

        splashView.setAdSlotParam(builder.build());
        splashView.setSloganResId(sloganResId);
        // The logo view is optional; when it is null, only the logo resource id below is applied.
        if (logoView != null) {
            splashView.setLogo(logoView);//设置logo 的样式
        }
        splashView.setLogoResId(logoResId);//设置logo ICON
        splashView.setMediaNameResId(mediaNameResId);//多媒体名称
        // The load starts only after all settings are in place. Its outcome arrives through the
        // listener set in the constructor.
        splashView.loadAd();

    }
}
