/*
 * Opens the paste-text import page from the home screen through ImportScreens and submits text
 * with btn_create_article. It then checks the article the fake server stores and the editor
 * started with its id. The other cases check what is refused: empty or short text, and a
 * signed-out user, who also cannot reach the voice or photo folders.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.input.InputWritingActivity;
import com.elsaria.writing.pad.huawei.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.State;
import support.Await;
import support.ServerRule;
import support.Session;

/** Pasted text becomes a new article, opened in the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class ImportTxtFragmentTest {

    private static final String TEXT = "春天的公园里，孩子们在草地上放风筝，老人们在湖边下棋，处处是欢声笑语。";

    @Rule
    public ServerRule api = new ServerRule();

    @Test
    public void pastedTextBecomesAnArticleOpenedInTheEditor() {
        Session.signIn(api.server, "writer");
        InputWritingActivity input = ImportScreens.openFromHome();
        ImportTxtFragment page = ImportScreens.fragment(input, ImportTxtFragment.class);
        EditText content = page.getView().findViewById(R.id.et_article_content);
        // Spaces around the text are trimmed, so the stored body is TEXT in one p tag.
        content.setText("  " + TEXT + "  ");
        ImportScreens.click(page.getView().findViewById(R.id.btn_create_article));

        // The editor is started after the article exists, so its intent is awaited; auto_news_id
        // carries the new article's id.
        Intent editor = ImportScreens.awaitStarted(input, FastArticleActivity.class);
        State.Article article = api.server.getState().getArticles().get(0);
        assertEquals("<p>" + TEXT + "</p>", article.content);
        // With no folder chosen the article gets "-1".
        assertEquals("-1", article.folderId);
        assertEquals(String.valueOf(article.id), editor.getStringExtra("auto_news_id"));
    }

    @Test
    public void textUnderTwentyCharactersOrNoneIsRefused() {
        Session.signIn(api.server, "writer");
        ImportTxtFragment page = ImportScreens.fragment(ImportScreens.openFromHome(), ImportTxtFragment.class);
        EditText content = page.getView().findViewById(R.id.et_article_content);
        // Whitespace only counts as empty and gets the enter-content toast.
        content.setText("   ");
        ImportScreens.click(page.getView().findViewById(R.id.btn_create_article));
        assertEquals("请输入内容", ImportScreens.toastText());
        // This is 19 characters plus trailing spaces. The spaces are not counted, so it gets the
        // 20-character hint, and neither attempt creates an article.
        content.setText(TEXT.substring(0, 19) + "   ");
        ImportScreens.click(page.getView().findViewById(R.id.btn_create_article));
        assertEquals("建议输入20个字以上内容", ImportScreens.toastText());
        assertTrue(api.server.getState().getArticles().isEmpty());
    }

    @Test
    public void aLoggedOutUserIsToldToLogInAndKeptFromVoiceAndPhoto() {
        InputWritingActivity input = ImportScreens.openFromHome();
        ImportTxtFragment page = ImportScreens.fragment(input, ImportTxtFragment.class);
        ((EditText) page.getView().findViewById(R.id.et_article_content)).setText(TEXT);
        ImportScreens.click(page.getView().findViewById(R.id.btn_create_article));
        Await.until(() -> ImportScreens.toastText().equals("请先登录"));
        // Signed out, nothing reaches the server.
        assertTrue(api.server.getState().getArticles().isEmpty());

        // SOUND and PHOTO each start LoginActivity, and the import area stays on
        // ImportArticleFragment instead of switching folders.
        for (int folder : new int[] {ImportScreens.SOUND, ImportScreens.PHOTO}) {
            ImportScreens.chooseFolder(input, folder);
            assertNotNull(ImportScreens.started(input, LoginActivity.class));
            assertTrue(input.getSupportFragmentManager().findFragmentById(R.id.fl_article_list) instanceof ImportArticleFragment);
        }
    }
}
