/*
 * Drives the left material pane of the writing screen across its four ViewPager pages: related,
 * extended, my articles and news search. On each page a row is imported into the editor or opened
 * in the drag editor. Either action first shows the VIP gate dialog, and confirming it either
 * carries out the action or, when the account has no uses, opens the packages screen. Setup signs
 * in and creates the article being written. Each test opens it through Writing.open, which waits
 * until the editor shows text. Started activities are read from the activity's queue with
 * Writing.started, which skips intents of other classes.
 */
package com.elsaria.writing.pad.huawei.article.assist;

import static com.elsaria.writing.pad.huawei.article.Writing.click;
import static com.elsaria.writing.pad.huawei.article.Writing.dialog;
import static com.elsaria.writing.pad.huawei.article.Writing.editorText;
import static com.elsaria.writing.pad.huawei.article.Writing.fragment;
import static com.elsaria.writing.pad.huawei.article.Writing.rowTitles;
import static com.elsaria.writing.pad.huawei.article.Writing.rows;
import static com.elsaria.writing.pad.huawei.article.Writing.started;
import static com.elsaria.writing.pad.huawei.article.Writing.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.article.Writing;
import com.elsaria.writing.pad.huawei.drag.ArticleDragActivity;
import com.elsaria.writing.pad.huawei.vip.PackagesListActivity;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.CreateArticle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import support.Await;
import support.ServerRule;
import support.Session;

/**
 * The writing screen's article material (left pane, 文章素材): related, extended, my own and
 * searched news, each imported into the editor or opened in the drag editor behind the VIP gate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class ArticleMaterialTest {

    @Rule
    public ServerRule api = new ServerRule();

    private CreateArticle article;

    @Before
    public void signIn() {
        Session.signIn(api.server, "writer");
        // Its text gives the writing screen the body that the editor assertions later look for
        // alongside the imported text.
        article = Writing.article("人工智能进课堂", "<p>人工智能课程进入中小学课堂，教师培训同步开展。</p>");
    }

    @Test
    public void relatedNewsIsImportedIntoTheEditorOnceTheGateIsPassedAndOpensInTheDragEditor() {
        FastArticleActivity activity = Writing.open(article);
        // The related page is the pane's first page, so its fragment is present without swiping.
        RecyclerView list = rows(fragment(activity, RelateFragment.class));
        assertEquals("多地推进人工智能进课堂 教师培训同步开展", rowTitles(list).get(0));

        click(list.getChildAt(0).findViewById(R.id.tv_input_article));
        CommonDialog gate = dialog(CommonDialog.class);
        // The dialog's text is passed as the failure message so a wrong gate shows what it said.
        assertTrue(texts(gate), texts(gate).contains("您今日还剩10次VIP体验机会"));
        click(gate.findViewById(R.id.btn_commit));
        // The imported paragraph is added to the editor: the original sentence checked next is
        // still there.
        Await.until(() -> editorText(activity).contains("专家表示，人工智能教育应重视思维培养"));
        assertTrue(editorText(activity).contains("人工智能课程进入中小学课堂"));
        assertTrue(AppPreferences.isArticleStatus());
        assertFalse(Writing.loading());

        click(activity.findViewById(R.id.iv_assist_editor));
        // The drag editor starts asynchronously, so the test waits for any started activity before
        // filtering by class.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent drag = started(activity, ArticleDragActivity.class);
        // The drag editor receives the related row's article id and a source type naming the
        // related list.
        assertEquals("1001", drag.getStringExtra("article_id"));
        assertEquals("text_relate", drag.getStringExtra("assist_source_type"));
    }

    @Test
    public void withoutVipOrFreeUsesTheGateLeadsToThePackagesInstead() {
        // Set before opening so the screen loads an account with no free uses.
        api.server.getState().getAccounts().get(0).freeUseCount = 0;
        FastArticleActivity activity = Writing.open(article);
        RecyclerView list = rows(fragment(activity, RelateFragment.class));

        // Tapping the row itself, not its import button, goes through the same gate.
        click(list.getChildAt(0));
        CommonDialog gate = dialog(CommonDialog.class);
        assertTrue(texts(gate), texts(gate).contains("当前为付费功能"));
        click(gate.findViewById(R.id.btn_commit));
        assertNotNull(started(activity, PackagesListActivity.class));
        // started has already consumed the queue up to the packages intent, so this checks that no
        // drag editor was started after it.
        assertNull(started(activity, ArticleDragActivity.class));
        assertFalse(editorText(activity).contains("专家表示"));
    }

    @Test
    public void extendedNewsLeavesOutTheRelatedAndIsImported() {
        FastArticleActivity activity = Writing.open(article);
        // Related titles are taken before swiping to page 1, so the extended list can be checked
        // against them.
        List<String> related = rowTitles(rows(fragment(activity, RelateFragment.class)));
        ((ViewPager) activity.findViewById(R.id.vp_content)).setCurrentItem(1);
        RecyclerView list = rows(fragment(activity, ExtendFragment.class));
        for (String title : rowTitles(list)) {
            assertFalse(title, related.contains(title));
        }

        click(list.getChildAt(0).findViewById(R.id.tv_input_article));
        click(dialog(CommonDialog.class).findViewById(R.id.btn_commit));
        // Longer than the article's own one-sentence text, which shows an extended item was
        // imported.
        Await.until(() -> editorText(activity).length() > 60);
    }

    @Test
    public void myArticlesAreSearchedAndOpenedInTheDragEditorAsTheyAreAndAsFirstDrafted() {
        // Created before the screen opens so the my-articles page lists both articles.
        CreateArticle other = Writing.article("新能源汽车出口", "<p>新能源汽车出口增长。</p><p>电池技术进步。</p>");
        FastArticleActivity activity = Writing.open(article);
        ((ViewPager) activity.findViewById(R.id.vp_content)).setCurrentItem(2);
        MyArListFragment mine = fragment(activity, MyArListFragment.class);
        RecyclerView list = rows(mine);
        Await.until(() -> list.getChildCount() == 2);

        ((EditText) mine.getView().findViewById(R.id.et_search_keys)).setText("电池");
        click(mine.getView().findViewById(R.id.tv_right_search));
        // The keyword appears only in the second article's body, not its title, so the search
        // matches content.
        Await.until(() -> list.getChildCount() == 1);
        assertEquals("新能源汽车出口", rowTitles(list).get(0));

        click(list.getChildAt(0));
        click(dialog(CommonDialog.class).findViewById(R.id.btn_commit));
        Intent drag = started(activity, ArticleDragActivity.class);
        assertEquals(other.getAutoNewsId(), drag.getStringExtra("article_id"));
        // The drag editor gets both the chosen article and the article being written.
        assertEquals(article.getAutoNewsId(), drag.getStringExtra("m_create_article_id"));
        assertEquals("text_my_list", drag.getStringExtra("assist_source_type"));
        // The intent from the writing screen is started by hand to check what the drag editor
        // shows for it.
        ArticleDragActivity editor = Robolectric.buildActivity(ArticleDragActivity.class, drag).setup().get();
        Await.until(() -> editor.findViewById(R.id.rv_right) != null);
        assertEquals("文章初稿", ((TextView) editor.findViewById(R.id.rb_article_time)).getText().toString());
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.rv_right)).getAdapter().getItemCount());
    }

    @Test
    public void newsSearchFollowsTheSortSettingAndShowsWhenNothingMatches() throws InterruptedException {
        // Stored before the screen opens so the search page reads the hot sort when it loads.
        AppPreferences.putPref("search_sort", "sortHot");
        FastArticleActivity activity = Writing.open(article);
        ((ViewPager) activity.findViewById(R.id.vp_content)).setCurrentItem(3);
        SearchFragment search = fragment(activity, SearchFragment.class);
        EditText box = search.getView().findViewById(R.id.et_search_keys);
        // The box is filled from the search_keywords extra that Writing.open passes from the
        // created article.
        assertEquals("人工智能 课堂", box.getText().toString());
        RecyclerView list = rows(search);
        assertEquals("大模型应用加速落地 办公写作成热门场景", rowTitles(list).get(0));

        box.setText("新能源汽车");
        click(search.getView().findViewById(R.id.tv_right_search));
        Await.until(() -> rowTitles(list).contains("国产新能源汽车一季度出口同比增长"));

        click(list.getChildAt(0).findViewById(R.id.tv_input_article));
        click(dialog(CommonDialog.class).findViewById(R.id.btn_commit));
        Await.until(() -> editorText(activity).contains("新能源汽车"));

        // A term with no matching news, so the list's empty view must show.
        box.setText("火星探测");
        Thread.sleep(1000); // the search button takes one click a second (ClickDebouncer)
        click(search.getView().findViewById(R.id.tv_right_search));
        Await.until(() -> search.getView().findViewById(R.id.fl_empty).getVisibility() == View.VISIBLE);
    }
}
