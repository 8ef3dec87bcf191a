/*
 * Walks the app's start chain by building each activity with Robolectric from the intent the
 * previous one started. next() finds that intent in the started-activity queue. ServerRule answers
 * the app's network calls. The first-launch and protocol-accepted preferences decide whether
 * onboarding, the launch image or the privacy dialog appears. Screens.show prints and saves each
 * screen along the way.
 */
package com.elsaria.writing.pad.huawei.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elsaria.common.PrivacyDialog;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.AppChannel;
import com.elsaria.writing.pad.huawei.base.PadApplication;
import com.elsaria.writing.pad.huawei.base.PadApplicationLike;
import com.elsaria.writing.pad.huawei.hotwriting.InformationFragment;
import com.elsaria.writing.pad.huawei.main.MainHomeFragment;
import com.elsaria.writing.pad.huawei.main.MainPadActivity;
import com.elsaria.writing.pad.huawei.mine.MineFragment;
import com.elsaria.writing.pad.huawei.myarticle.MineArticleFragment;
import com.galrofen.base.data.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import support.Await;
import support.Screens;
import support.ServerRule;

/**
 * The start chain as a user meets it: the launcher activity under the manifest's application,
 * onboarding or the launch image, the main screen with its privacy dialog and four tabs. Run alone
 * (mvn -B test -Dtest=AppStartTest) it is the start command: it prints each screen and saves PNGs
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class AppStartTest {

    @Rule
    public ServerRule api = new ServerRule();

    @Test
    public void firstLaunchOnboardsThenOpensTheMainScreenAndItsFourTabs() {
        // Robolectric builds the application class named in the manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PadApplication);
        // Tinker ran PadApplicationLike's start-up through to its SDKs (Umeng sets the channel).
        assertEquals(AppChannel.HUAWEI, PadApplicationLike.getHzChannel());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first launch the splash screen goes to onboarding, so the banner is built from the
        // exact intent the splash screen started.
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, next(splash, BannerActivity.class)).setup().get();
        // The install report reaches the server asynchronously after onboarding starts.
        Await.until(() -> !api.server.getState().getInstalls().isEmpty());
        ViewPager bannerPages = banner.findViewById(R.id.vp_content);
        assertEquals(3, bannerPages.getAdapter().getCount());
        bannerPages.setCurrentItem(2);
        // The start button is shown only on the last of the three onboarding pages, index 2.
        assertTrue(banner.findViewById(R.id.btn_start).isShown());
        Screens.show("1-banner", banner);

        banner.findViewById(R.id.btn_start).performClick();
        // Starting from onboarding records the first launch as "1", which the second test sets
        // directly.
        assertEquals("1", AppPreferences.getFirstLaunch());
        MainPadActivity main = Robolectric.buildActivity(MainPadActivity.class, next(banner, MainPadActivity.class)).setup().get();
        Dialog privacy = privacyDialog();
        assertTrue(privacy.isShowing());
        // Accepting stores the protocol flag and dismisses the dialog, as the next two asserts
        // check.
        privacy.findViewById(R.id.tv_make_sure).performClick();
        assertTrue(AppPreferences.isProtocolAccepted());
        assertFalse(privacy.isShowing());

        ViewGroup tabs = main.findViewById(R.id.bottomLayout);
        ViewPager pages = main.findViewById(R.id.vp_content);
        Class<?>[] expected = {MainHomeFragment.class, InformationFragment.class, MineArticleFragment.class, MineFragment.class};
        for (int i = 0; i < expected.length; i++) {
            tabs.getChildAt(i).performClick();
            // The tab switch is posted to the main looper, so the looper is idled before the
            // current page is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pages.getCurrentItem());
            // instantiateItem returns the fragment the adapter already holds for that position.
            Fragment page = (Fragment) pages.getAdapter().instantiateItem(pages, i);
            assertEquals(expected[i], page.getClass());
            assertTrue(page.isVisible());
            // Screenshot names run from 2 to 5, after the banner's 1.
            Screens.show((i + 2) + "-tab-" + expected[i].getSimpleName(), main);
        }
    }

    @Test
    public void aLaterLaunchShowsTheLaunchImageWhenNoAdIsFilledThenTheMainScreen() {
        // With the first launch already recorded, the splash screen skips onboarding and shows the
        // launch image.
        AppPreferences.setFirstLaunch("1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout content = splash.findViewById(R.id.fl_ad_content);
        // The single child is the launch image, since no ad was filled.
        assertEquals(1, content.getChildCount());
        Screens.show("0-launch-image", splash);

        // Advances two seconds of main-looper time, so the splash screen's delay elapses and it
        // starts the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(splash, MainPadActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningThePrivacyTermsClosesTheApp() {
        // The protocol was never accepted in this test, so the main screen shows the privacy
        // dialog.
        MainPadActivity main = Robolectric.buildActivity(MainPadActivity.class).setup().get();
        privacyDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
        assertFalse(AppPreferences.isProtocolAccepted());
    }

    private static Dialog privacyDialog() {
        // Returns the first PrivacyDialog among all dialogs shown so far, whether or not it is
        // still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PrivacyDialog) {
                return dialog;
            }
        }
        throw new AssertionError("no privacy dialog");
    }

    /**
     * Takes started intents off the activity's queue until one targets the wanted class. Intents
     * for other activities are consumed and dropped. An empty queue gives null, which fails the
     * assertion.
     */
    private static Intent next(Activity from, Class<? extends Activity> to) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && !to.getName().equals(intent.getComponent().getClassName()));
        assertTrue("started " + to.getSimpleName(), intent != null);
        return intent;
    }
}
