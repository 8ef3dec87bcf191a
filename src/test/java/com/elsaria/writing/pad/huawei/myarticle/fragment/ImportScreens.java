package com.elsaria.writing.pad.huawei.myarticle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.input.InputWritingActivity;
import com.elsaria.writing.pad.huawei.main.MainPadActivity;
import com.galrofen.base.data.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import support.Await;

/**
 * The way to the import screens as a user takes it: the main screen's home tab, its "import"
 * tile (fl_add_article) to InputWritingActivity, and one of the three import folders there.
 */
final class ImportScreens {

    /** Voice and photo: the second and third folders of InputWritingActivity's import list. */
    static final int SOUND = 1;
    static final int PHOTO = 2;

    static InputWritingActivity openFromHome() {
        AppPreferences.setFirstLaunch("1");
        AppPreferences.setProtocolAccepted(true);
        MainPadActivity main = Robolectric.buildActivity(MainPadActivity.class).setup().get();
        click(main.findViewById(R.id.fl_add_article));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InputWritingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(InputWritingActivity.class, next).setup().get();
    }

    /**
     * Taps a view and lets the main looper run what the tap posted: ButterKnife's click handlers
     * ignore taps until their posted re-enable has run, in this test and the next.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the folder (TEXT, SOUND, PHOTO) in the import list. */
    static void chooseFolder(InputWritingActivity input, int folder) {
        RecyclerView dirs = input.findViewById(R.id.rv_article_dir);
        RecyclerView folders = dirs.getChildAt(0).findViewById(R.id.rv_folder_dirs);
        folders.getChildAt(folder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment that shows in the activity's import area, or in its child area. */
    static <T extends Fragment> T fragment(InputWritingActivity input, Class<T> type) {
        Fragment shown = input.getSupportFragmentManager().findFragmentById(R.id.fl_article_list);
        if (!type.isInstance(shown)) {
            shown = shown.getChildFragmentManager().findFragmentById(R.id.fl_content);
        }
        assertNotNull(type.getSimpleName() + " shown", shown);
        return type.cast(shown);
    }

    /** The text of the last toast: a plain one, or the app's IconToast with its own view. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return String.valueOf(ShadowToast.getTextOfLatestToast());
        }
        return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Waits until the activity has started one of the given class; answers its intent. */
    static Intent awaitStarted(Activity from, Class<? extends Activity> to) {
        Intent[] found = new Intent[1];
        Await.until(() -> (found[0] = started(from, to)) != null);
        return found[0];
    }

    /** The next activity this one started that is of the given class, or null. */
    static Intent started(Activity from, Class<? extends Activity> to) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && !to.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }
}
