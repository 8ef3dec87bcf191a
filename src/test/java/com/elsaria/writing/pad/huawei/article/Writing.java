package com.elsaria.writing.pad.huawei.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.widget.LoadingDialog2;
import com.galrofen.base.data.article.ArticleApi;
import com.galrofen.base.data.bean.CreateArticle;
import com.galrofen.base.data.bean.ImageMaterialBean;
import com.galrofen.base.data.bean.UploadContent;
import com.galrofen.base.data.upload.UploadApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import support.Await;
import support.Screens;

/**
 * The writing screen of the material jobs: an article of the signed-in user (created through the
 * app's own upload request), FastArticleActivity opened on it as the home screen and the article
 * list open it, and lookups of its panes, rows and dialogs.
 */
public final class Writing {

    public static CreateArticle article(String title, String html) {
        UploadContent upload = new ArticleApi<UploadContent>().buildUploadRequest(title, html, "-1").getData();
        assertEquals(200, upload.getCode());
        return upload.getData();
    }

    /** One of the user's image materials on the stand-in: a PNG uploaded through the app's own request. */
    public static void image(String name, int color) {
        File png = png(name, color);
        ImageMaterialBean upload = new UploadApi<ImageMaterialBean>().uploadMaterial("file", png, name).getData();
        assertEquals(200, upload.getCode());
    }

    /** A small PNG in the app's cache (needs Robolectric's native graphics). */
    public static File png(String name, int color) {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return png;
    }

    public static FastArticleActivity open(CreateArticle article) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FastArticleActivity.class);
        intent.putExtra("auto_news_id", article.getAutoNewsId());
        intent.putExtra("search_keywords", article.getKeywords());
        FastArticleActivity activity = Robolectric.buildActivity(FastArticleActivity.class, intent).setup().get();
        Await.until(() -> !editorText(activity).trim().isEmpty());
        return activity;
    }

    /** The article's text as the right pane's editor shows it. */
    public static String editorText(Activity activity) {
        TextView editor = activity.findViewById(R.id.rich_text);
        return editor == null ? "" : editor.getText().toString();
    }

    /** The fragment of that type in the screen's tree, once it is there and has its view. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        Await.until(() -> {
            T found = find(activity.getSupportFragmentManager(), type);
            return found != null && found.getView() != null;
        });
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The rows of a fragment's list (R.id.rv_content) once it has some. */
    public static RecyclerView rows(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.rv_content);
        Await.until(() -> list.getChildCount() > 0);
        return list;
    }

    public static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** The dialog of that type shown last and still showing, once there is one. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        List<T> found = new ArrayList<>();
        Await.until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    found.add(0, type.cast(dialog));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** Whether a loading dialog (spinner) is still showing. */
    public static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog2 && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    public static String texts(Dialog dialog) {
        return Screens.texts(dialog.getWindow().getDecorView()).toString();
    }

    /** The text of the last toast (the app's toasts bring their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Clicks the view and lets the main looper run (ButterKnife's clicks take one per frame). */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity of that class the screen started (null if none). */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }
}
