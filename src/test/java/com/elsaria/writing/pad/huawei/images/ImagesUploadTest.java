/*
 * Uploads images to "my material" from the writing screen's image tab and checks the result on the
 * rule's server. Gallery, registered under MediaStore.AUTHORITY, answers every query with two
 * fixed rows, and setup places real PNG files at the paths those rows name. Setup grants storage
 * and camera permissions, signs in, opens an article in FastArticleActivity, switches to the image
 * tab and clicks the grid's first child, then builds ImagesPhotoActivity from the intent that
 * click started. Each test follows the flow by building every started activity with Robolectric,
 * and hands camera and crop results back with receiveResult.
 */
package com.elsaria.writing.pad.huawei.images;

import static com.elsaria.writing.pad.huawei.article.Writing.click;
import static com.elsaria.writing.pad.huawei.article.Writing.dialog;
import static com.elsaria.writing.pad.huawei.article.Writing.fragment;
import static com.elsaria.writing.pad.huawei.article.Writing.rows;
import static com.elsaria.writing.pad.huawei.article.Writing.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsaria.common.camera.CameraActivity;
import com.elsaria.common.corp.BigImageActivity;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.article.Writing;
import com.elsaria.writing.pad.huawei.article.material.ImagesMineFragment;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import support.Await;
import support.ServerRule;
import support.Session;

/**
 * An image uploaded to my material from the image tab's upload tile: picked from a gallery folder
 * (shown large first) or taken with the camera and cropped; the stand-in keeps it and the grid
 * shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class ImagesUploadTest {

    /**
     * The server the upload and the grid talk to; getImages() counts what was stored.
     */
    @Rule
    public ServerRule api = new ServerRule();

    /**
     * These three fields are set again before each test by openTheUploadTile: the writing screen,
     * its material grid and the photo picker opened from the grid.
     */
    private FastArticleActivity writing;
    private RecyclerView grid;
    private ImagesPhotoActivity photos;

    /** The device's gallery (MediaStore): two photos in external storage, in folders Camera and Download. */
    public static class Gallery extends ContentProvider {
        /**
         * Column order must match the six values of each addRow array in query, or the
         * MatrixCursor rejects the row.
         */
        static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            String root = Environment.getExternalStorageDirectory().getPath();
            // Distinct bucket ids, 11 and 12, put the two photos in separate folders, and
            // DATE_ADDED gives them 100 and 200.
            cursor.addRow(new Object[]{1, root + "/Camera/IMG_1.png", "IMG_1.png", 100L, 11, "Camera"});
            cursor.addRow(new Object[]{2, root + "/Download/map.png", "map.png", 200L, 12, "Download"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes change nothing: insert returns no uri, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void openTheUploadTile() {
        // Registered before the writing screen opens, so the picker's MediaStore queries reach
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Camera").mkdirs();
        new File(root, "Download").mkdirs();
        // The folders are created first because renameTo does not create parent directories.
        // Moving the generated PNGs to the exact paths in Gallery's rows lets the picker decode
        // real pixels.
        Writing.png("IMG_1", Color.GREEN).renameTo(new File(root, "Camera/IMG_1.png"));
        Writing.png("map", Color.YELLOW).renameTo(new File(root, "Download/map.png"));
        // Granted up front, so no runtime permission request stops the picker or the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Session.signIn(api.server, "writer");
        writing = Writing.open(Writing.article("人工智能进课堂", "<p>人工智能课程进入中小学课堂。</p>"));
        writing.findViewById(R.id.rb_image_material).performClick();
        grid = rows(fragment(writing, ImagesMineFragment.class));
        // Child 0 of the material grid is the upload tile, and clicking it starts
        // ImagesPhotoActivity.
        click(grid.getChildAt(0));
        photos = Robolectric.buildActivity(ImagesPhotoActivity.class, started(writing, ImagesPhotoActivity.class)).setup().get();
    }

    @Test
    public void aGalleryPhotoIsShownLargeThenUploadedAndTheGridShowsIt() {
        click(folder("所有照片"));
        ImagesMaterialUploadActivity upload = Robolectric.buildActivity(ImagesMaterialUploadActivity.class,
                started(photos, ImagesMaterialUploadActivity.class)).setup().get();
        RecyclerView pictures = upload.findViewById(R.id.rv_content);
        // Both Gallery rows appear as pictures.
        Await.until(() -> pictures.getChildCount() == 2);
        click(upload.findViewById(R.id.tv_iv_upload));
        // Uploading with nothing selected stores no image.
        assertTrue(api.server.getState().getImages().isEmpty());

        // Child 1 is the photo that ends up uploaded as IMG_1.png, so this list shows the cursor's
        // first row second.
        click(pictures.getChildAt(1).findViewById(R.id.iv_select_status));
        click(upload.findViewById(R.id.tv_big_image));
        Intent large = started(upload, BigImageActivity.class);
        BigImageActivity big = Robolectric.buildActivity(BigImageActivity.class, large).setup().get();
        ImageView image = (ImageView) ((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
        // The large view's first content child is an ImageView, and its drawable arrives only
        // after the file is loaded, hence the wait.
        Await.until(() -> image.getDrawable() != null);

        click(upload.findViewById(R.id.tv_iv_upload));
        CommonDialog done = dialog(CommonDialog.class);
        assertTrue(Writing.texts(done).contains("图片上传成功，是否继续上传？"));
        assertEquals(1, api.server.getState().getImages().size());
        assertEquals("IMG_1.png", api.server.getState().getImages().get(0).imgName);
        assertFalse(Writing.loading());
        // Declining to upload more closes both the upload screen and the photo picker, and the
        // grid then reloads to two items: the tile and the new image.
        click(done.findViewById(R.id.btn_cancel));
        assertTrue(upload.isFinishing());
        assertTrue(photos.isFinishing());
        Await.until(() -> grid.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aCameraShotIsCroppedAndUploaded() throws Exception {
        // The "拍照" entry starts CameraActivity rather than a gallery list.
        click(folder("拍照"));
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                started(photos, CameraActivity.class)).setup().get();
        click(camera.findViewById(R.id.take_photo_button));
        // The camera hands over its picture as the hardware would (Robolectric's camera keeps it).
        Camera device = ReflectionHelpers.getField(camera, "camera");
        // The shutter click leaves the JPEG callback in the camera object, so it is read by
        // reflection and called with a generated PNG's bytes as the picture.
        Camera.PictureCallback jpeg = ReflectionHelpers.getField(device, "mJpegCallback");
        jpeg.onPictureTaken(Files.readAllBytes(Writing.png("shot", Color.CYAN).toPath()), device);
        // A delivered picture brings up the confirm bar holding save_button.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.ll_confirm_layout).getVisibility());
        click(camera.findViewById(R.id.save_button));
        assertTrue(camera.isFinishing());
        // Saving finishes the camera with RESULT_OK and an intent whose image path names a
        // non-empty file.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent shot = shadowOf(camera).getResultIntent();
        assertTrue(new File(CameraActivity.getImagePath(shot)).length() > 0);
        // The camera's result goes to the picker as if the camera had returned; the request intent
        // serves only to name the component.
        shadowOf(photos).receiveResult(new Intent(photos, CameraActivity.class), Activity.RESULT_OK, shot);

        // The picker answers a camera result by starting uCrop for a result, and the output uri it
        // wants is read from that intent.
        Intent crop = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop screen never runs, so its output file is written here; Files.copy without
        // REPLACE_EXISTING throws if that file already exists.
        Files.copy(Writing.png("cropped", Color.MAGENTA).toPath(), new File(cropped.getPath()).toPath());
        shadowOf(photos).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The upload is asynchronous, so the test waits for the success toast and then checks one
        // stored image and no loading dialog.
        Await.until(() -> "上传成功".equals(Writing.toast()));
        assertEquals(1, api.server.getState().getImages().size());
        assertFalse(Writing.loading());
    }

    /** The folder entry of that name in the photo screen's first group (拍照, 所有照片, Camera). */
    private View folder(String name) {
        // The folder list view appears after the picker builds its layout, so the test waits for
        // it first.
        Await.until(() -> photos.findViewById(R.id.rv_list_content) != null);
        RecyclerView folders = photos.findViewById(R.id.rv_list_content);
        // Only laid-out children are searched, and a missing label fails with the name that was
        // asked for.
        for (int i = 0; i < folders.getChildCount(); i++) {
            TextView label = folders.getChildAt(i).findViewById(R.id.tv_folder_name);
            if (name.equals(label.getText().toString())) {
                return folders.getChildAt(i);
            }
        }
        throw new AssertionError("no folder " + name);
    }
}
