/*
 * Writes real Word files with Apache POI under the external Documents folder and registers them
 * with MediaStoreFiles. It picks them from the LocalWordsDialog the Word tab opens, then checks
 * the article the fake server stores and the editor it starts. setUp runs first in each test, so
 * the folder exists and storage permissions are granted before any file is written or listed.
 * Failure cases cover a file deleted after listing and one that is not a Word file.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.input.InputWritingActivity;
import com.elsaria.writing.pad.huawei.widget.LocalWordsDialog;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import server.State;
import support.Await;
import support.ServerRule;
import support.Session;

/** A Word document from the device becomes a new article (and the link tab stays empty). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class ImportWordFragmentTest {

    @Rule
    public ServerRule api = new ServerRule();

    private File documents;

    @Before
    public void setUp() {
        MediaStoreFiles.install();
        documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        documents.mkdirs();
        // Both storage permissions are granted up front, as if the user had allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aWordDocumentFromTheDeviceBecomesAnArticleOpenedInTheEditor() throws IOException {
        // The first paragraph becomes the title and the rest the body. The PDF is registered too
        // but must not be listed.
        MediaStoreFiles.add(docx("report.docx", "春季读书会", "本周读书会在图书馆三楼举行，大家分享了各自喜欢的书。", "下次活动定在月底。"),
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MediaStoreFiles.add(new File(documents, "slides.pdf"), "application/pdf");
        Session.signIn(api.server, "writer");
        InputWritingActivity input = ImportScreens.openFromHome();
        ImportWordFragment page = openWordTab(input);

        RecyclerView list = chooseDocuments(page);
        assertEquals(1, list.getChildCount());
        // The row shows the name without .docx.
        assertEquals("report", ((TextView) list.getChildAt(0).findViewById(R.id.tv_word_name)).getText().toString());
        ImportScreens.click(list.getChildAt(0));

        Intent editor = ImportScreens.awaitStarted(input, FastArticleActivity.class);
        State.Article article = api.server.getState().getArticles().get(0);
        assertEquals("春季读书会", article.title);
        // Each body paragraph gets its own p tag, in order.
        assertEquals("<p>本周读书会在图书馆三楼举行，大家分享了各自喜欢的书。</p><p>下次活动定在月底。</p>", article.content);
        assertEquals(String.valueOf(article.id), editor.getStringExtra("auto_news_id"));
    }

    @Test
    public void aDocumentGoneSinceTheScanOrNotReallyWordIsNotImported() throws IOException {
        // gone is a real docx that is deleted later; broken has a .doc name and Word type but
        // plain-text bytes.
        File gone = docx("old.docx", "旧文档");
        File broken = new File(documents, "broken.doc");
        try (OutputStream out = new FileOutputStream(broken)) {
            out.write("not a word document".getBytes("UTF-8"));
        }
        MediaStoreFiles.add(gone, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MediaStoreFiles.add(broken, "application/msword");
        Session.signIn(api.server, "writer");
        ImportWordFragment page = openWordTab(ImportScreens.openFromHome());

        RecyclerView list = chooseDocuments(page);
        // Deleted after the list is built, so its row remains and the tap itself must find the
        // file missing; that toast names the path.
        gone.delete();
        ImportScreens.click(list.getChildAt(0));
        assertEquals("文件:" + gone.getPath() + "不存在", ImportScreens.toastText());

        // The dialog is reopened. Row 1 is broken, which is refused with the Word-only toast, and
        // nothing reaches the server.
        ImportScreens.click(chooseDocuments(page).getChildAt(1));
        Await.until(() -> ImportScreens.toastText().equals("请选择Word文档（.doc/.docx）"));
        assertTrue(api.server.getState().getArticles().isEmpty());
    }

    @Test
    public void theLinkTabIsAnEmptyPlaceholder() {
        InputWritingActivity input = ImportScreens.openFromHome();
        // rb_photo_import brings up ImportUrlFragment, checked only for visibility.
        ImportScreens.click(input.findViewById(R.id.rb_photo_import));
        shadowOf(Looper.getMainLooper()).idle();
        ImportUrlFragment page = ImportScreens.fragment(input, ImportUrlFragment.class);
        assertTrue(page.isVisible());
    }

    private static ImportWordFragment openWordTab(InputWritingActivity input) {
        ImportScreens.click(input.findViewById(R.id.rb_sound_import));
        shadowOf(Looper.getMainLooper()).idle();
        return ImportScreens.fragment(input, ImportWordFragment.class);
    }

    /** Taps "choose a Word document" and answers the list the dialog shows. */
    private static RecyclerView chooseDocuments(ImportWordFragment page) {
        // Cleared so getLatestDialog can only be the dialog this tap opens, not one from an
        // earlier call.
        ShadowDialog.reset();
        ImportScreens.click(page.getView().findViewById(R.id.tv_word_upload));
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof LocalWordsDialog);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_local_words);
        // Measuring and laying out to an 800 by 600 box makes the RecyclerView create its row
        // views, which getChildAt then returns.
        list.measure(0, 0);
        list.layout(0, 0, 800, 600);
        return list;
    }

    private File docx(String name, String... paragraphs) throws IOException {
        File file = new File(documents, name);
        // Both the document and the stream close here, so the file is complete before it is
        // listed.
        try (XWPFDocument document = new XWPFDocument(); OutputStream out = new FileOutputStream(file)) {
            for (String paragraph : paragraphs) {
                // One run per paragraph, so each string becomes its own paragraph.
                document.createParagraph().createRun().setText(paragraph);
            }
            document.write(out);
        }
        return file;
    }
}
