/*
 * Hosts the SDK banner view from an inflated layout and forwards its load, failure and close
 * events to an AdCallback. The callback is optional and may be set at any time with setAdResult.
 * Events that arrive while it is null are dropped. The listener is attached in the constructor, so
 * every instance forwards events from the moment it is built.
 */
package com.huawei.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.huawei.ad.AdCallback;
import com.huawei.android.hms.agent.R;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;
import com.huawei.openalliance.ad.views.PPSBannerView;

public class AdBannerView extends RelativeLayout {

    private PPSBannerView bannerView;
    private AdCallback adCallback;

    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public void setAdResult(AdCallback result){
        adCallback = result;
    }

    public AdBannerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // The layout must contain a PPSBannerView with id banner_view, or the next lookup returns
        // null and setAdListener fails.
        LayoutInflater.from(context).inflate(R.layout.ad_layout_bannber,this);

        bannerView = findViewById(R.id.banner_view);

        bannerView.setAdListener(new BannerAdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                if (adCallback != null) {
                    adCallback.onAdFailedToLoad(i);
                }

            }

            @Override
            public void onAdLoaded() {
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
            }

            @Override
            public void onAdClosed() {
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
            }
        });
    }
}
