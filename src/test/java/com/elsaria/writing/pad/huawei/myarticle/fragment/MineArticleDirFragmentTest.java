/*
 * Drives the folder panel of the "my articles" tab through MyArticlesTab against the account state
 * held by ServerRule. Folders and articles are written straight into the server state, the tab is
 * opened, and then rows, icons and dialog buttons are tapped. Await.until waits for the
 * asynchronous reloads before the panel, the article pane and the server lists are compared.
 * texts() and collect() gather every string a dialog shows, for checking its message.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.elsaria.writing.pad.huawei.widget.FolderDialog;
import com.elsaria.writing.pad.huawei.widget.FolderModifyDialog;
import com.elsaria.writing.pad.huawei.widget.LoadingDialog2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.State;
import support.Await;
import support.ServerRule;
import support.Session;

/** The folder panel of the "my articles" tab (MineArticleDirFragment): folders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class MineArticleDirFragmentTest {

    @Rule
    public ServerRule api = new ServerRule();

    @Test
    public void listsOpensCreatesRenamesAndDeletesFolders() {
        // Signing in must come first, because MyArticlesTab.folder() and article() take the
        // server's first account.
        Session.signIn(api.server, "writer");
        State.Folder essays = MyArticlesTab.folder(api.server, "随笔");
        State.Folder empty = MyArticlesTab.folder(api.server, "空集");
        // One article sits inside the essays folder, and the other sits at the root, whose folder
        // id is "-1".
        MyArticlesTab.article(api.server, "随笔一", String.valueOf(essays.id), "2024-01-02 10:00:00");
        MyArticlesTab.article(api.server, "根文章", "-1", "2024-01-01 10:00:00");
        MyArticlesTab tab = MyArticlesTab.open();
        // Folders load asynchronously after the tab opens, so the list is empty until the reload
        // lands.
        Await.until(() -> tab.folders().size() == 2);
        assertEquals(Arrays.asList("随笔", "空集"), tab.folders());
        assertTrue(tab.texts().containsAll(Arrays.asList("我的文章", "随笔", "空集")));

        MyArticlesTab.tap(tab.folderRow("随笔"));
        Await.until(() -> tab.titles().size() == 2);
        // An item without an article shows as "+" in titles(), and it leads the list before the
        // folder's single article.
        assertEquals(Arrays.asList("+", "随笔一"), tab.titles());
        MyArticlesTab.tap(tab.row(0));
        // Tapping the "+" row starts an activity whose form_type extra carries the opened folder's
        // id.
        assertEquals(String.valueOf(essays.id), shadowOf(tab.main).getNextStartedActivity().getStringExtra("form_type"));

        MyArticlesTab.tap(tab.dirRow(0).findViewById(R.id.rl_my_article_list));
        // The root row lists everything: the "+" entry plus both seeded articles makes three.
        Await.until(() -> tab.titles().size() == 3);
        MyArticlesTab.tap(tab.dirRow(0).findViewById(R.id.iv_folder_add));
        FolderDialog create = MyArticlesTab.dialog(FolderDialog.class);
        assertEquals("创建文集", ((TextView) create.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) create.findViewById(R.id.et_folder_name)).setText(" 诗歌 ");
        // The input " 诗歌 " is four characters with its blanks, yet the counter reads 2, so the
        // count is taken without the surrounding blanks.
        assertEquals("2个字", ((TextView) create.findViewById(R.id.tv_input_flag)).getText().toString());
        MyArticlesTab.tap(create.findViewById(R.id.btn_commit));
        Await.until(() -> tab.folders().size() == 3);
        assertEquals(Arrays.asList("随笔", "空集", "诗歌"), tab.folders());
        // New folders are appended after the two seeded ones, so index 2 holds it, stored without
        // the blanks.
        assertEquals("诗歌", api.server.getState().getFolders().get(2).name);

        MyArticlesTab.tap(tab.folderRow("空集"));
        // tap() asserts that the view is shown, so the row is selected before its modify icon is
        // tapped.
        MyArticlesTab.tap(tab.folderRow("空集").findViewById(R.id.iv_folder_modify));
        MyArticlesTab.tap(MyArticlesTab.dialog(FolderModifyDialog.class).findViewById(R.id.tv_folder_rename));
        FolderDialog rename = MyArticlesTab.dialog(FolderDialog.class);
        EditText name = rename.findViewById(R.id.et_folder_name);
        assertEquals("重命名", ((TextView) rename.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("空集", name.getText().toString());
        name.setText("小说");
        MyArticlesTab.tap(rename.findViewById(R.id.btn_commit));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog2);
        Await.until(() -> tab.folders().contains("小说"));
        // The server updates the very State.Folder object that was seeded, so the local reference
        // sees the new name.
        assertEquals("小说", empty.name);
        // The loading dialog shown during the rename must be dismissed once the list reloads.
        assertFalse(loading.isShowing());

        MyArticlesTab.tap(tab.folderRow("随笔"));
        MyArticlesTab.tap(tab.folderRow("随笔").findViewById(R.id.iv_folder_modify));
        MyArticlesTab.tap(MyArticlesTab.dialog(FolderModifyDialog.class).findViewById(R.id.tv_folder_delete));
        Await.until(() -> MyArticlesTab.showing(CommonDialog.class) != null);
        // A folder that still holds an article is not deleted; a CommonDialog explains why
        // instead.
        assertTrue(texts(MyArticlesTab.dialog(CommonDialog.class)).contains("文集“随笔”中还有文章，请先删除或移出文章"));
        assertTrue(api.server.getState().getFolders().contains(essays));

        MyArticlesTab.tap(tab.folderRow("小说"));
        MyArticlesTab.tap(tab.folderRow("小说").findViewById(R.id.iv_folder_modify));
        MyArticlesTab.tap(MyArticlesTab.dialog(FolderModifyDialog.class).findViewById(R.id.tv_folder_delete));
        // The now-empty folder goes without any confirmation dialog, leaving the two others in
        // their order.
        Await.until(() -> tab.folders().size() == 2);
        assertEquals(Arrays.asList("随笔", "诗歌"), tab.folders());
        assertFalse(api.server.getState().getFolders().contains(empty));
    }

    /** An empty name (or one of blanks) makes no folder. */
    @Test
    public void aFolderWithoutANameIsRefused() {
        Session.signIn(api.server, "writer");
        MyArticlesTab tab = MyArticlesTab.open();
        // Before any folder exists, the pane shows only the "+" entry.
        Await.until(() -> tab.titles().size() == 1);

        MyArticlesTab.tap(tab.dirRow(0).findViewById(R.id.iv_folder_add));
        FolderDialog create = MyArticlesTab.dialog(FolderDialog.class);
        ((EditText) create.findViewById(R.id.et_folder_name)).setText("   ");
        MyArticlesTab.tap(create.findViewById(R.id.btn_commit));
        MyArticlesTab.tap(tab.dirRow(0).findViewById(R.id.iv_folder_add));
        FolderDialog again = MyArticlesTab.dialog(FolderDialog.class);
        ((EditText) again.findViewById(R.id.et_folder_name)).setText("诗歌");
        MyArticlesTab.tap(again.findViewById(R.id.btn_commit));
        // The second, named folder is awaited first, so the count of 1 below shows that the blank
        // name never reached the server.
        Await.until(() -> tab.folders().size() == 1);
        assertEquals(1, api.server.getState().getFolders().size());
    }

    /**
     * Walks the dialog's whole decor view, so the title, message and button texts all land in one
     * list.
     */
    private static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(android.view.View view, List<String> texts) {
        // EditText and Button are TextView subclasses and count as text; views that are neither a
        // TextView nor a ViewGroup are skipped.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
