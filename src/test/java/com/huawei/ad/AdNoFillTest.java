/*
 * Checks that ad loads which find no ad end in the caller's failure callback, for the splash view
 * and for the native ad loader. Each test records its callback calls in events. It waits with
 * Await.until, which idles the main looper, until the first entry arrives, then expects exactly
 * one entry starting with "failed ".
 */
package com.huawei.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.huawei.ad.callback.LoadCallback;
import com.huawei.ad.loader.AdLoader;
import com.huawei.ad.model.NativeAdHolder;
import com.huawei.ad.widget.AdPPSSplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import support.Await;

/**
 * The own ad module hands a load that finds no ad (the PPS stand-in never fills one) to its caller's
 * failure callback, so the splash screen goes on to its launch image and the hot lists stay ad-free.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdNoFillTest {

    /**
     * JUnit builds a new instance for each test method, so entries never carry over from one test
     * to the next.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void aSplashAdThatIsNotAvailableReachesTheSplashScreensFailureCallback() {
        // setup drives the activity through create, start and resume, so the splash view gets a
        // live activity.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        AdPPSSplashView splashView = new AdPPSSplashView(splash);
        splashView.setAdResult(new AdCallback() {
            @Override
            public void onAdFailedToLoad(int code) {
                events.add("failed " + code);
            }

            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });

        splashView.loadSplashAd(splash, 0, new View(splash), 0, 0);

        Await.until(() -> !events.isEmpty());
        // Exactly one entry: no "loaded" or "closed" was recorded by the time the failure arrived.
        assertEquals(1, events.size());
        // The entry itself is the assertion message, so a failure shows what arrived instead.
        assertTrue(events.get(0), events.get(0).startsWith("failed "));
    }

    @Test
    public void aNativeAdLoadWithNoFillReachesTheCallersFailureCallback() {
        AdLoader.loadNativeAds(Robolectric.buildActivity(Activity.class).setup().get(),
                new LoadCallback<List<NativeAdHolder>>() {
                    @Override
                    public void onLoadSuccess(List<NativeAdHolder> nativeAdHolders) {
                        // The count is recorded so that an unexpected success would show how many
                        // ads came back.
                        events.add("loaded " + nativeAdHolders.size());
                    }

                    @Override
                    public void onLoadFailed(int code, String msg) {
                        events.add("failed " + msg);
                    }
                });

        Await.until(() -> !events.isEmpty());
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("failed "));
    }
}
