/*
 * Exercises the image-material pane of an opened article against the rule's server. Setup seeds
 * two images, opens an article through Writing.open, selects the image-material tab and waits
 * until the grid shows three children: an add card at position 0 followed by the two images. Tests
 * insert an image through ImageInfoDialog, page through more images with a refresh followed by a
 * pull-up, delete a selection made in selection mode, and check the licensed tab's page. Writing's
 * static helpers do the clicks, the fragment and dialog lookups, and the toast and loading checks.
 */
package com.elsaria.writing.pad.huawei.article.material;

import static com.elsaria.writing.pad.huawei.article.Writing.click;
import static com.elsaria.writing.pad.huawei.article.Writing.dialog;
import static com.elsaria.writing.pad.huawei.article.Writing.fragment;
import static com.elsaria.writing.pad.huawei.article.Writing.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.article.Writing;
import com.elsaria.writing.pad.huawei.widget.ImageInfoDialog;
import com.galrofen.base.data.editor.span.ImageSpan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.State;
import support.Await;
import support.ServerRule;
import support.Session;

/**
 * My image materials (图片素材 / 我的素材): the grid loaded from the stand-in, an image inserted into
 * the article, images selected and deleted; the licensed-images tab (正版图片) is the empty page the
 * code has.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class ImagesMineFragmentTest {

    @Rule
    public ServerRule api = new ServerRule();

    private FastArticleActivity activity;
    private RecyclerView grid;

    @Before
    public void openMyImages() {
        Session.signIn(api.server, "writer");
        // Images are seeded before the activity opens, so the grid's first load already returns
        // both.
        Writing.image("red", Color.RED);
        Writing.image("blue", Color.BLUE);
        activity = Writing.open(Writing.article("人工智能进课堂", "<p>人工智能课程进入中小学课堂。</p>"));
        activity.findViewById(R.id.rb_image_material).performClick();
        grid = rows(fragment(activity, ImagesMineFragment.class));
        // Three children are the add card plus the two seeded images.
        Await.until(() -> grid.getChildCount() == 3);
    }

    @Test
    public void oneOfMyImagesIsInsertedIntoTheArticle() {
        // Child 1 is the first image after the add card; it matches server image index 1, the
        // later-seeded blue one, so the grid lists the newest first.
        ImageView newest = grid.getChildAt(1).findViewById(R.id.iv_mine);
        Await.until(() -> newest.getDrawable() != null);

        click(grid.getChildAt(1));
        // Tapping the image opens ImageInfoDialog, whose import button puts the image into the
        // rich text as an ImageSpan.
        click(dialog(ImageInfoDialog.class).findViewById(R.id.tv_iv_import));
        Editable text = ((EditText) activity.findViewById(R.id.rich_text)).getText();
        Await.until(() -> text.getSpans(0, text.length(), ImageSpan.class).length == 1);
        State.Image blue = api.server.getState().getImages().get(1);
        // The span's source is the server's imgUrl, which lies under the server's /files/ path, so
        // the inserted image refers to the file the server serves.
        assertEquals(blue.imgUrl, text.getSpans(0, text.length(), ImageSpan.class)[0].getSource());
        assertTrue(blue.imgUrl, blue.imgUrl.startsWith(api.server.getBaseUrl() + "/files/"));
    }

    /** After a refresh of 11 rows (beside the add card), the next page starts at the 12th image. */
    @Test
    public void loadingMoreAfterARefreshSkipsNoImage() {
        // Ten more images bring the server to 12.
        for (int i = 3; i <= 12; i++) {
            Writing.image("image" + i, Color.GRAY);
        }
        SmartRefreshLayout refresh = fragment(activity, ImagesMineFragment.class).getView().findViewById(R.id.srf_layout);
        refresh.autoRefresh();
        // After the refresh the adapter holds 12 items: the add card plus 11 images, so one image
        // is left for the next page.
        Await.until(() -> grid.getAdapter().getItemCount() == 12);
        // The grid fits its pane, so the next page comes with a pull up.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100, 0));
        // 13 is the add card plus all 12 images: the second page brought exactly the one image the
        // first page left out.
        Await.until(() -> grid.getAdapter().getItemCount() == 13);
    }

    @Test
    public void selectedImagesAreDeletedAndTheGridLosesThem() {
        View bar = activity.findViewById(R.id.rl_bottom_content);
        // A long press enters selection mode and shows the bottom bar, but selects nothing, so
        // delete is refused with a toast.
        assertTrue(grid.getChildAt(1).performLongClick());
        assertEquals(View.VISIBLE, bar.getVisibility());
        click(activity.findViewById(R.id.tv_imgs_delete));
        assertEquals("请选中要删除的图片", Writing.toast());

        // In selection mode a plain click selects the row; deleting it removes blue on the server,
        // leaving the add card and red in the grid.
        click(grid.getChildAt(1));
        click(activity.findViewById(R.id.tv_imgs_delete));
        Await.until(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(1, api.server.getState().getImages().size());
        assertEquals("red", api.server.getState().getImages().get(0).imgName);
        // No loading dialog may still be showing once the deletion has finished.
        assertFalse(Writing.loading());
    }

    @Test
    public void theLicensedImagesTabStaysAnEmptyPlaceholder() {
        // Page 1 of ImageMaterialFragment's ViewPager is the licensed tab; after switching to it,
        // ImagesVersionFragment's root view has no children.
        ViewPager tabs = fragment(activity, ImageMaterialFragment.class).getView().findViewById(R.id.vp_content);
        assertEquals("正版图片", tabs.getAdapter().getPageTitle(1));
        tabs.setCurrentItem(1);
        assertEquals(0, ((ViewGroup) fragment(activity, ImagesVersionFragment.class).getView()).getChildCount());
    }
}
