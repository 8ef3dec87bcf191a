/*
 * show prints the activity's class name and its visible fragments, with their child fragments
 * nested. It then prints the texts gathered by walking the decor view and saves a PNG of that
 * view. texts and seen also work on their own. collect skips any subtree that is not shown and
 * keeps a TextView's text only when seen finds part of it inside the window.
 */
package support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What a screen shows: its activity, visible fragments and visible texts, printed; and a PNG of it
 * under target/screens/ where Robolectric's native graphics run.
 */
public final class Screens {

    /**
     * Texts come in depth-first order: a parent before its children, and children by index.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** Whether some of the view is drawn inside its window. */
    public static boolean seen(View view) {
        // isShown is false if the view or any ancestor is not visible. getGlobalVisibleRect is
        // false when the view is clipped away entirely.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    public static void show(String step, Activity activity) {
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("== " + step + ": " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            // Each fragment prints as its simple name followed by its children's list, so a
            // visible fragment with no visible children shows as "Name[]".
            out.append(" ").append(fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments()));
        }
        out.append("\n   texts: ").append(texts(root));
        System.out.println(out);
        save(step, root);
    }

    private static List<String> fragments(List<Fragment> fragments) {
        List<String> names = new ArrayList<>();
        for (Fragment fragment : fragments) {
            // The support FragmentManager's list can hold null entries. getUserVisibleHint drops
            // pages a pager keeps but does not show.
            if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()) {
                names.add(fragment.getClass().getSimpleName() + fragments(fragment.getChildFragmentManager().getFragments()));
            }
        }
        return names;
    }

    private static void collect(View view, List<String> texts) {
        // Returning here prunes the whole subtree, so children of a hidden group are never
        // visited.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && seen(view)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(String step, View root) {
        // A view that has not been laid out has zero size, and createBitmap rejects a zero width
        // or height, so no file is written.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // The step name is the file name, so showing the same step again overwrites its PNG.
        try (OutputStream out = new FileOutputStream(new File(dir, step + ".png"))) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Throwable e) {
            System.out.println("   (no PNG: " + e + ")");
        }
    }
}
