package com.elsaria.writing.pad.huawei.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.main.MainPadActivity;
import com.galrofen.base.data.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import support.Screens;

/**
 * Test helper for the jobs reached from the Mine tab: the main screen (terms accepted earlier) on
 * its Mine tab, a menu row by the text it shows, the activity a screen started, the latest toast.
 */
public final class MineTab {

    public static MineFragment open() {
        AppPreferences.setProtocolAccepted(true);
        MainPadActivity main = Robolectric.buildActivity(MainPadActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomLayout)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = main.findViewById(R.id.vp_content);
        return (MineFragment) pages.getAdapter().instantiateItem(pages, 3);
    }

    /** The menu row that shows the text (or a text starting with it). */
    public static View row(MineFragment mine, String text) {
        for (int i = 0; i < mine.rv_content.getChildCount(); i++) {
            View row = mine.rv_content.getChildAt(i);
            for (String shown : Screens.texts(row)) {
                if (shown.startsWith(text)) {
                    return row;
                }
            }
        }
        throw new AssertionError("no row '" + text + "' in " + Screens.texts(mine.rv_content));
    }

    /** The intent of the next activity the screen started that is of the class (others skipped). */
    public static Intent started(Activity from, Class<? extends Activity> to) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && !to.getName().equals(intent.getComponent().getClassName()));
        assertNotNull("started " + to.getSimpleName(), intent);
        return intent;
    }

    /** The text of the latest toast (the app's own toasts carry it in their view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
        return text != null ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
