/*
 * Tests the hot-search pane through InformationScreen's helpers. Signed in, it checks the four
 * source tabs, then the first source's row count, top three titles, and the first row's score and
 * rank. It then switches to tab 3 and checks that ranking, and clicks a row's edit icon to check
 * the created article and the editor intent. Signed out, the same icon opens LoginActivity and no
 * article is created.
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import static com.elsaria.writing.pad.huawei.hotwriting.InformationScreen.loadingShown;
import static com.elsaria.writing.pad.huawei.hotwriting.InformationScreen.pick;
import static com.elsaria.writing.pad.huawei.hotwriting.InformationScreen.row;
import static com.elsaria.writing.pad.huawei.hotwriting.InformationScreen.started;
import static com.elsaria.writing.pad.huawei.hotwriting.InformationScreen.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import server.State;
import support.Await;
import support.ServerRule;
import support.Session;

/** The hot-search pane: one ranking per source, and writing an article from a ranked entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class HotSearchTest {

    /**
     * Every helper takes this container id to find the pane's tabs and list.
     */
    private static final int PANE = R.id.fl_hotsearch;

    @Rule
    public ServerRule api = new ServerRule();

    @Test
    public void eachSourceRanksItsEntriesAndARowWritesAnArticle() {
        Session.signIn(api.server, "reader");
        InformationScreen screen = new InformationScreen();
        assertEquals(Arrays.asList("百度", "搜狗", "新浪", "知乎"), titles(screen.tabs(PANE)));
        RecyclerView baidu = screen.loadedList(PANE);
        assertEquals(17, baidu.getAdapter().getItemCount());
        assertEquals(Arrays.asList("大模型应用加速落地", "多地推进人工智能进课堂", "春季档电影票房走高"), titles(baidu).subList(0, 3));
        TextView first = row(baidu, 0).findViewById(R.id.tv_hot_sore);
        assertEquals("9540", first.getText().toString());
        // Ranks are shown 1-based: row 0 shows "1".
        assertEquals("1", ((TextView) row(baidu, 0).findViewById(R.id.tvRanking)).getText().toString());

        pick(screen.tabs(PANE), 3);
        RecyclerView zhihu = screen.loadedList(PANE);
        assertEquals(16, zhihu.getAdapter().getItemCount());
        // Tab 3 shares titles with tab 0 but in its own order, so each tab loads its own ranking.
        assertEquals(Arrays.asList("大模型应用加速落地", "春季档电影票房走高", "高校毕业生就业服务活动密集开展"), titles(zhihu).subList(0, 3));

        // Row 1's title becomes the article title, and the editor receives the article's id as a
        // string in auto_news_id.
        row(zhihu, 1).findViewById(R.id.iv_edit).performClick();
        Intent editor = started(screen.main, FastArticleActivity.class);
        assertFalse(loadingShown());
        State.Article article = api.server.getState().getArticles().get(0);
        assertEquals(String.valueOf(article.id), editor.getStringExtra("auto_news_id"));
        assertEquals("春季档电影票房走高", article.title);
        assertEquals("normal.net.hot", article.articleType);
        // The article records the entry's news id as the first element of newsIds.
        assertEquals("1029", article.newsIds.get(0));
    }

    @Test
    public void writingFromARowSignedOutOpensTheLogin() {
        InformationScreen screen = new InformationScreen();
        row(screen.loadedList(PANE), 0).findViewById(R.id.iv_edit).performClick();
        started(screen.main, LoginActivity.class);
        // The loading dialog is awaited gone rather than asserted, and no article may have been
        // created.
        Await.until(() -> !loadingShown());
        assertTrue(api.server.getState().getArticles().isEmpty());
    }
}
