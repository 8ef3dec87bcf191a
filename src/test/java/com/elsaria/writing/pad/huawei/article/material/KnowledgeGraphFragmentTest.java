/*
 * Walks the knowledge-graph tab of an opened article in one test whose steps build on one another.
 * It waits for the word list, checks that the first word is current and its knowledge shown,
 * switches to the second word, then searches a typed keyword. From the last row it opens the
 * web-search popup and follows the search into PublicWebViewActivity. Finally it clicks the
 * current word to start ArticleDragActivity with the searched knowledge as reference material. The
 * first and second words read early are the ones the search URL must end with, and the searched
 * knowledge is what reaches the drag editor.
 */
package com.elsaria.writing.pad.huawei.article.material;

import static com.elsaria.writing.pad.huawei.article.Writing.click;
import static com.elsaria.writing.pad.huawei.article.Writing.fragment;
import static com.elsaria.writing.pad.huawei.article.Writing.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.article.Writing;
import com.elsaria.writing.pad.huawei.drag.ArticleDragActivity;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import support.Await;
import support.Screens;
import support.ServerRule;
import support.Session;

/**
 * The knowledge-graph tab (知识图谱): the article's knowledge words, a searched word's knowledge,
 * the web searches it offers for the checked words, and the knowledge taken into the drag editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class KnowledgeGraphFragmentTest {

    @Rule
    public ServerRule api = new ServerRule();

    @Test
    public void knowledgeWordsSearchAndTheWebSearchesTheyOffer() {
        Session.signIn(api.server, "writer");
        FastArticleActivity activity = Writing.open(Writing.article("人工智能进课堂",
                "<p>人工智能课程进入中小学课堂，教师培训同步开展。</p>"));
        activity.findViewById(R.id.rb_myarticle_material).performClick();
        View pane = fragment(activity, KnowledgeGraphFragment.class).getView();
        RecyclerView words = pane.findViewById(R.id.rv_content);
        TextView knowledge = pane.findViewById(R.id.tv_content);
        TextView current = pane.findViewById(R.id.tv_select_item);
        // More than three rows means the list has loaded, and the last row used later is distinct
        // from rows 0 and 1.
        Await.until(() -> words.getChildCount() > 3);
        String first = ((TextView) words.getChildAt(0).findViewById(R.id.tv_item_name)).getText().toString();
        String second = ((TextView) words.getChildAt(1).findViewById(R.id.tv_item_name)).getText().toString();
        // On load the first word becomes current and its knowledge text is shown.
        assertEquals(first, current.getText().toString());
        assertTrue(knowledge.getText().toString(), knowledge.getText().toString().contains(first));
        assertTrue(Screens.seen(current) && Screens.seen(knowledge) && Screens.seen(pane.findViewById(R.id.et_input_keywords)));

        // Clicking row 1's item area makes its word current and replaces the knowledge text.
        click(words.getChildAt(1).findViewById(R.id.rl_item));
        assertEquals(second, current.getText().toString());
        assertTrue(knowledge.getText().toString().contains(second));

        EditText input = pane.findViewById(R.id.et_input_keywords);
        // An empty keyword is refused with a toast; with text, the result replaces the knowledge
        // text asynchronously, and the typed keyword becomes current.
        click(pane.findViewById(R.id.tv_search_knowledge));
        assertEquals("请输入搜索的关键词", Writing.toast());
        input.setText("新能源汽车");
        click(pane.findViewById(R.id.tv_search_knowledge));
        Await.until(() -> knowledge.getText().toString().startsWith("国产新能源汽车一季度出口同比增长: "));
        assertEquals("新能源汽车", current.getText().toString());
        assertFalse(Writing.loading());

        // The search icon opens a popup window, which is read through the application shadow so
        // that its web-search button can be clicked.
        click(words.getChildAt(words.getChildCount() - 1).findViewById(R.id.iv_search_words));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(menu.findViewById(R.id.iv_click_baidu));
        Intent web = started(activity, PublicWebViewActivity.class);
        // The launched intent carries the page address in the mPublicUrl extra.
        String url = web.getStringExtra("mPublicUrl");
        // The query's wd parameter is the first and second words, each followed by a space,
        // encoded as UTF-8, so the spaces become '+': for words a and b it ends "&wd=a+b+".
        assertTrue(url, url.startsWith("https://m.baidu.com/s?") && url.endsWith("&wd=" + URLEncoder.encode(first + " " + second + " ", StandardCharsets.UTF_8)));
        // Building the web activity from that intent and finding its WebView checks that the same
        // URL was actually loaded.
        PublicWebViewActivity page = Robolectric.buildActivity(PublicWebViewActivity.class, web).setup().get();
        assertEquals(url, shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());

        // Clicking the current word label starts the drag editor in knowledge mode, with the
        // knowledge entries passed as a string list.
        click(current);
        Intent drag = started(activity, ArticleDragActivity.class);
        assertEquals("knowledge_drag", drag.getStringExtra("assist_type"));
        List<String> taken = drag.getStringArrayListExtra("knowlege_content");
        assertTrue(taken.toString(), taken.get(0).startsWith("国产新能源汽车一季度出口同比增长:")
                && taken.get(0).contains("新能源汽车"));
        ArticleDragActivity editor = Robolectric.buildActivity(ArticleDragActivity.class, drag).setup().get();
        // The reference list view may only appear after the activity's set-up work, so its
        // existence is awaited.
        Await.until(() -> editor.findViewById(R.id.rv_right) != null);
        assertEquals("参考素材", ((TextView) editor.findViewById(R.id.rb_article_origin)).getText().toString());
        RecyclerView reference = editor.findViewById(R.id.rv_right);
        // The reference column shows one row per knowledge entry passed in the intent.
        assertEquals(taken.size(), reference.getAdapter().getItemCount());
    }

    /**
     * Depth-first search of the view tree, returning the first WebView found or null if there is
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
