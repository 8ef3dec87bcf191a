package com.elsaria.writing.pad.huawei.myarticle.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.main.MainPadActivity;
import com.elsaria.writing.pad.huawei.myarticle.MineArticleFragment;
import com.elsaria.writing.pad.huawei.myarticle.MyArticleItem;
import com.elsaria.writing.pad.huawei.myarticle.adapter.FolderDirAdapter;
import com.galrofen.base.data.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;
import server.State;
import support.Screens;

/**
 * The "my articles" tab as a user reaches it (main screen, third tab), with the folder panel on
 * the left and the article pane on the right; and articles / folders of an account on the server.
 */
final class MyArticlesTab {

    private static int nextId = 1000;

    final MainPadActivity main;

    private MyArticlesTab(MainPadActivity main) {
        this.main = main;
    }

    /** The app after its first launch (terms accepted), on the "my articles" tab. */
    static MyArticlesTab open() {
        AppPreferences.setFirstLaunch("1");
        AppPreferences.setProtocolAccepted(true);
        MainPadActivity main = Robolectric.buildActivity(MainPadActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.bottomLayout);
        tabs.getChildAt(2).performClick();
        idle();
        return new MyArticlesTab(main);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper idled (ButterKnife's click debouncing re-arms there). */
    static void tap(View view) {
        assertTrue("tapped view is shown", view.isShown());
        view.performClick();
        idle();
    }

    void tap(int paneViewId) {
        tap(paneView(paneViewId));
    }

    static State.Article article(ApiServer server, String title, String folderId, String updateTime) {
        State.Article article = new State.Article();
        article.id = nextId++;
        article.accountId = server.getState().getAccounts().get(0).id;
        article.folderId = folderId;
        article.title = title;
        article.content = "<p>" + title + "的正文。</p>";
        article.articleType = "normal.upload";
        article.addTime = updateTime;
        article.updateTime = updateTime;
        server.getState().getArticles().add(article);
        return article;
    }

    static State.Folder folder(ApiServer server, String name) {
        State.Folder folder = new State.Folder();
        folder.id = nextId++;
        folder.accountId = server.getState().getAccounts().get(0).id;
        folder.name = name;
        folder.description = "";
        folder.parentId = "-1";
        folder.addTime = "2024-01-01 08:00:00";
        server.getState().getFolders().add(folder);
        return folder;
    }

    MineArticleFragment page() {
        ViewPager pages = main.findViewById(R.id.vp_content);
        return (MineArticleFragment) pages.getAdapter().instantiateItem(pages, 2);
    }

    /** The visible fragment of the article pane (list of a folder, or the recycle bin). */
    Fragment pane() {
        for (Fragment fragment : page().getChildFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getId() == R.id.fl_article_list) {
                return fragment;
            }
        }
        throw new AssertionError("no article pane");
    }

    View paneView(int id) {
        return pane().getView().findViewById(id);
    }

    RecyclerView rows() {
        return (RecyclerView) paneView(R.id.rv_content);
    }

    /** A row of the folder panel: 0 "my articles" (with the folders), 1 the recycle bin. */
    View dirRow(int position) {
        RecyclerView dirs = page().getChildFragmentManager().findFragmentByTag("article_dir").getView()
                .findViewById(R.id.rv_content_dir);
        return shown(dirs, position);
    }

    /** The names of the folders in the panel, in order. */
    List<String> folders() {
        List<String> names = new ArrayList<>();
        RecyclerView folders = dirRow(0).findViewById(R.id.rv_folder_dirs);
        FolderDirAdapter adapter = (FolderDirAdapter) folders.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).getName());
        }
        return names;
    }

    View folderRow(String name) {
        return shown(dirRow(0).findViewById(R.id.rv_folder_dirs), folders().indexOf(name));
    }

    /** The titles the article pane lists, in order. */
    @SuppressWarnings("unchecked")
    List<String> titles() {
        List<String> titles = new ArrayList<>();
        BaseListAdapter<MyArticleItem> adapter = (BaseListAdapter<MyArticleItem>) rows().getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            MyArticleItem item = adapter.getItem(i);
            titles.add(item.getArticle() == null ? "+" : item.getArticle().getTitle());
        }
        return titles;
    }

    /** The item view at that position of the article pane (scrolled into view). */
    View row(int position) {
        return shown(rows(), position);
    }

    private static View shown(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " shown", holder != null);
        return holder.itemView;
    }

    List<String> texts() {
        return Screens.texts(main.getWindow().getDecorView());
    }

    /** The text of the last toast, plain or the app's icon toast. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The last dialog of that class that is showing, or null. */
    static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    static <T extends Dialog> T dialog(Class<T> type) {
        T dialog = showing(type);
        assertTrue("a " + type.getSimpleName() + " is showing", dialog != null);
        return dialog;
    }
}
