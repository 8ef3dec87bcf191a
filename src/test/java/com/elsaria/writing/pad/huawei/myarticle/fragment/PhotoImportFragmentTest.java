/*
 * Runs the photo import page end to end against ServerRule. photo() draws text into a JPEG on
 * external storage and registers it in MediaStoreFiles. openPhotoPage() grants the permissions,
 * signs in and reaches PhotoImportFragment through ImportScreens. A pick from the LocalImageDialog
 * grid or a camera result makes the page start uCrop, which crop() answers in its place. The page
 * then reads the cropped image into the editor or toasts that it found no text, and creating the
 * article posts it to the server and opens FastArticleActivity.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.elsaria.common.camera.CameraActivity;
import com.elsaria.common.corp.BigImageActivity;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.input.InputWritingActivity;
import com.elsaria.writing.pad.huawei.widget.LocalImageDialog;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;

import server.State;
import support.Await;
import support.ServerRule;
import support.Session;

/** A photo of printed text, picked and cropped, is read into the editor and becomes an article. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class PhotoImportFragmentTest {

    @Rule
    public ServerRule api = new ServerRule();

    @Test
    public void aPickedPhotoOfPrintedTextIsReadIntoTheEditorAndBecomesAnArticle() throws Exception {
        // The photo is made before the page opens, because photo() installs the media store that
        // the pick dialog queries.
        File photo = photo("Pictures/page.jpg", "Reading makes a full man");
        PhotoImportFragment page = openPhotoPage();
        EditText content = page.getView().findViewById(R.id.et_article_content);

        ImportScreens.click(page.getView().findViewById(R.id.btn_select_photo));
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof LocalImageDialog);
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rv_local_images);
        grid.measure(0, 0);
        // The grid is measured and laid out by hand into a 600×600 box, so that getChildAt(0)
        // returns an item view.
        grid.layout(0, 0, 600, 600);
        // The media store holds only this photo, so the first cell is the photo.
        ImportScreens.click(grid.getChildAt(0));
        File cropped = crop(page.getActivity(), photo);

        // Text recognition finishes asynchronously, so the test waits for part of the drawn
        // sentence.
        Await.until(() -> content.getText().toString().contains("full man"));
        // The latest dialog is the loading dialog, and it must be gone once the text is in.
        assertFalse("loading shown over the text", ShadowDialog.getLatestDialog().isShowing());
        ImportScreens.click(page.getView().findViewById(R.id.iv_upload));
        Intent big = ImportScreens.started(page.getActivity(), BigImageActivity.class);
        // The preview opens the cropped copy, not the picked original.
        assertEquals(cropped.getPath(), big.getStringExtra("image_url_path"));

        String read = content.getText().toString();
        ImportScreens.click(page.getView().findViewById(R.id.btn_create_article));
        Intent editor = ImportScreens.awaitStarted(page.getActivity(), FastArticleActivity.class);
        State.Article article = api.server.getState().getArticles().get(0);
        // The article stores the editor text exactly as read, wrapped in one paragraph.
        assertEquals("<p>" + read + "</p>", article.content);
        assertEquals(String.valueOf(article.id), editor.getStringExtra("auto_news_id"));
    }

    @Test
    public void aCameraShotGoesToCroppingAndAPhotoWithoutTextIsReported() throws Exception {
        // An empty string draws nothing, so this photo is plain white.
        File blank = photo("DCIM/Camera/IMG_1.jpg", "");
        PhotoImportFragment page = openPhotoPage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        ImportScreens.click(page.getView().findViewById(R.id.btn_take_photo));
        ShadowActivity.IntentForResult camera = shadowOf(page.getActivity()).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera screen's result hands back the file path in the "imagePath" extra, and that
        // leads on to cropping.
        shadowOf(page.getActivity()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("imagePath", blank.getPath()));
        crop(page.getActivity(), blank);

        Await.until(() -> ImportScreens.toastText().equals("未识别到文字"));
        ImportScreens.click(page.getView().findViewById(R.id.btn_create_article));
        // With no text read, creating an article is refused with a toast, and nothing is posted.
        assertEquals("请输入文本内容", ImportScreens.toastText());
        assertTrue(api.server.getState().getArticles().isEmpty());
    }

    private PhotoImportFragment openPhotoPage() throws ReflectiveOperationException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Session.signIn(api.server, "reader");
        InputWritingActivity input = ImportScreens.openFromHome();
        ImportScreens.chooseFolder(input, ImportScreens.PHOTO);
        return ImportScreens.fragment(input, PhotoImportFragment.class);
    }

    /**
     * The crop screen the page started for the photo. uCrop's screen can't load its image under
     * Robolectric ("ViewBitmap is null"), so the test answers for it as it answers a crop: the
     * photo, whole, written to the output URI, handed back in the result.
     */
    private static File crop(Activity activity, File photo) throws IOException {
        // Takes the next activity the page started for a result, and that activity must be
        // uCrop's.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Uri input = crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // The input URI goes through the app's file provider with the path relative to external
        // storage, so Pictures/page.jpg ends in /external/Pictures/page.jpg.
        assertEquals("content://com.elsaria.writing.pad.huawei.provider/external/"
                + Environment.getExternalStorageDirectory().toURI().relativize(photo.toURI()), input.toString());
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        File cropped = new File(output.getPath());
        // The "crop" is a byte-for-byte copy, overwriting anything already at the output path.
        Files.copy(photo.toPath(), cropped.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        return cropped;
    }

    /** A JPEG of black printed text on white, on external storage and in the media store. */
    private static File photo(String path, String text) throws IOException {
        // install() clears earlier entries, so after each call only this photo is in the store.
        MediaStoreFiles.install();
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // The image is 900×160 pixels; the 56-point sans text is drawn in black on white with its
        // baseline at (40, 100).
        BufferedImage image = new BufferedImage(900, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 900, 160);
        graphics.setColor(Color.BLACK);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 56));
        graphics.drawString(text, 40, 100);
        graphics.dispose();
        ImageIO.write(image, "jpg", file);
        // The photo is registered as image/jpeg, so queries on image URIs and JPEG selections both
        // return it.
        MediaStoreFiles.add(file, "image/jpeg");
        return file;
    }
}
