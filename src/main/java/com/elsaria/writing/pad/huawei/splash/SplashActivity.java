/*
 * Decides where the app goes at start: the intro pager when the first-launch flag reads "0",
 * otherwise a splash ad or a local launch image followed by MainPadActivity. When
 * AppPreferences.isEnabled() is false the ad is skipped and the launch image stays for 2000 ms.
 * With ads, a loaded ad is placed in fl_ad_content, a load failure falls back to the launch image,
 * and closing a shown ad or resuming after one has loaded opens the main screen. adShown is the
 * state shared by the ad callbacks and onResume.
 */
package com.elsaria.writing.pad.huawei.splash;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.huawei.ad.AdCallback;
import com.huawei.ad.widget.AdPPSSplashView;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.account.AccountContract;
import com.galrofen.base.data.account.AccountPresenter;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseActivity;
import com.elsaria.writing.pad.huawei.base.PadApplicationLike;
import com.elsaria.writing.pad.huawei.main.MainPadActivity;

@ContentView(R.layout.activity_splash)
public class SplashActivity extends BaseActivity implements AccountContract.View {


    @BindView(R.id.fl_ad_content)
    FrameLayout fl_ad_content;
    @BindView(R.id.fl_bottom)
    FrameLayout fl_bottom;

    private Handler handler;
    private AccountContract.Presenter presenter;
    /**
     * Set only once an ad has loaded; it gates both onAdClosed and onResume, so neither navigates
     * while no ad has been shown.
     */
    private boolean adShown = false;

    @Override
    protected void initView() {
        presenter = new AccountPresenter(this);
    }

    @Override
    protected void initData() {
        if (PadApplicationLike.isHuaWeiPhone()) {
            com.huawei.b.a.a.b(this);
        }
        AppPreferences.setMobileBound(false);
        startSplash();
    }

    public void startSplash() {
        // TextUtils.equals returns false when the stored flag is null, so only an exact "0" leads
        // to the intro; BannerActivity stores "1" when the user leaves it.
        if (TextUtils.equals(AppPreferences.getFirstLaunch(), "0")) {
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, BannerActivity.class);
            startActivity(intent);
            finish();
        } else {
            if (!AppPreferences.isEnabled()) {
                showLaunchImage();
                return;
            }
            AdPPSSplashView splashView = new AdPPSSplashView(this);
            splashView.setAdResult(new AdCallback() {
                // ad loaded
                @Override
                public void onAdLoaded() {
                    adShown = true;
                    fl_ad_content.removeAllViews();
                    fl_ad_content.setVisibility(View.VISIBLE);
                    fl_ad_content.addView(splashView);
                }

                // ad failed to load
                @Override
                public void onAdFailedToLoad(int i) {
                    // Keeps onAdClosed and onResume from navigating; the launch image's timer
                    // moves on to the main screen instead.
                    adShown = false;
                    LogUtils.logError("onAdFailedToLoad--errorCode-->" + i);
                    showLaunchImage();
                }

                // ad dismissed
                @Override
                public void onAdClosed() {
                    if (adShown) {
                        gotoMain();
                    }
                    LogUtils.logError("onAdFailedToLoad--onAdDismissed-->");
                }
            });
            splashView.loadSplashAd(SplashActivity.this, R.drawable.ad_drawable_bg, findViewById(R.id.fl_bottom),
                    R.mipmap.icon_logo, R.string.app_name);
        }
    }

    private void showLaunchImage() {
        fl_ad_content.removeAllViews();
        fl_ad_content.setVisibility(View.VISIBLE);
        fl_bottom.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_launch_splash, null);
        fl_ad_content.addView(view);

        // The handler is kept in a field so onDestroy can drop the pending jump if the screen is
        // destroyed within the 2000 ms.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoMain();
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once an ad has loaded, coming back to this screen goes straight on to the main screen.
        if (adShown) {
            gotoMain();
        }
    }

    private void gotoMain() {
        Intent intent = new Intent();
        intent.setClass(this, MainPadActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
