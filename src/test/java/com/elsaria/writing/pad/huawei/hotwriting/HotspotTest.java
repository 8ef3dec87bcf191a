/*
 * Drives the hotspot tab of the main screen through InformationScreen, checking what each click
 * shows, starts or leaves on the rule's server. Each test builds a new InformationScreen, which
 * accepts the privacy terms, opens MainPadActivity and picks bottom tab 1. Its list helpers idle
 * the main looper before reading views, and tests wait with Await wherever a load runs
 * asynchronously. Only the quick-writing test signs in through Session. Articles a click creates
 * are read back from api.server.getState().
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import static com.elsaria.writing.pad.huawei.hotwriting.InformationScreen.loadedUrl;
import static com.elsaria.writing.pad.huawei.hotwriting.InformationScreen.loadingShown;
import static com.elsaria.writing.pad.huawei.hotwriting.InformationScreen.pick;
import static com.elsaria.writing.pad.huawei.hotwriting.InformationScreen.row;
import static com.elsaria.writing.pad.huawei.hotwriting.InformationScreen.started;
import static com.elsaria.writing.pad.huawei.hotwriting.InformationScreen.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.mine.MineFragment;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.galrofen.base.data.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import server.State;
import support.Await;
import support.Screens;
import support.ServerRule;
import support.Session;

/**
 * The hotspot pane: news by channel (the server's channels, then one list per channel loaded when
 * its page first shows, paged, sorted as System settings say, no ad filled), quick-writing from a
 * row, and a row's original page or source detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class HotspotTest {

    /**
     * Container id of the channel pane, which InformationScreen looks up in InformationFragment's
     * child fragment manager; R.id.fl_hotsearch would address the other pane instead.
     */
    private static final int PANE = R.id.fl_hotspot;

    /**
     * The server behind every request in these tests; assertions read its state back to see which
     * articles a click created.
     */
    @Rule
    public ServerRule api = new ServerRule();

    @Test
    public void channelsListTheirNewsPagedAndSortedAsSystemSettingsSay() {
        InformationScreen screen = new InformationScreen();
        // loadedList waits until the current page's list holds rows, so the counts below do not
        // race the first load.
        RecyclerView quick = screen.loadedList(PANE);
        TabLayout channels = screen.tabs(PANE);
        assertEquals(Arrays.asList("快讯", "科技", "经济", "国内", "国际", "军事", "体育", "娱乐", "健康", "教育"), titles(channels));
        // 快讯: all the news, newest first, 15 a page; no ad is filled, so the rows are all news.
        assertEquals(15, quick.getAdapter().getItemCount());
        assertEquals("一季度消费市场回暖 服务消费增长明显", titles(quick).get(0));
        assertFalse(loadingShown());
        Screens.show("hotspot", screen.main);
        // Each scroll far past the end asks for the next page: 15 rows become 30, and then 40, so
        // the last page holds 10 rows.
        quick.scrollBy(0, 100000);
        Await.until(() -> quick.getAdapter().getItemCount() == 30);
        quick.scrollBy(0, 100000);
        Await.until(() -> quick.getAdapter().getItemCount() == 40);
        quick.scrollBy(0, 100000);
        // This third scroll finds no further page, and idling lets the final rows lay out;
        // titles() reads only laid-out children, so the last one read is the bottom row on screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("冰雪运动进校园 南方学生体验滑雪", titles(quick).get(titles(quick).size() - 1));

        // The next channel's page stands ready beside it but loads only when it first shows.
        assertEquals(0, screen.list(PANE, 1).getAdapter().getItemCount());
        // The sort choice sits behind bottom tab 3. Row 7 of MineFragment's menu opens it, and
        // clicking rb_hotspot_hot stores "sortHot" before any other channel has loaded.
        screen.pickTab(3);
        RecyclerView menu = screen.tab(MineFragment.class).getView().findViewById(R.id.rv_content);
        menu.findViewHolderForAdapterPosition(7).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.main.findViewById(R.id.rb_hotspot_hot).performClick();
        assertEquals("sortHot", AppPreferences.getSearchSort());
        // Channel 1 makes its first request only now, after the sort was saved, so its five rows
        // come back under "sortHot"; Await covers the asynchronous load.
        screen.pickTab(1);
        pick(channels, 1);
        RecyclerView science = screen.list(PANE, 1);
        Await.until(() -> science.getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList("大模型应用加速落地 办公写作成热门场景", "多地推进人工智能进课堂 教师培训同步开展",
                "国产新能源汽车一季度出口同比增长", "量子计算研究取得新进展 实验芯片比特数提升",
                "城市充电网络扩容 社区充电桩覆盖率提高"), titles(science));
    }

    @Test
    public void withoutTheServerTheFixedChannelsShowAndNothingKeepsLoading() {
        // Points the API at port 1 on the local host, where nothing answers, before the screen is
        // built, so every request the screen makes fails.
        System.setProperty("pad.api.url", "http://127.0.0.1:1");
        InformationScreen screen = new InformationScreen();
        // Waits for both the ten tabs and the loading dialog's end, since both follow the failed
        // channel request.
        Await.until(() -> titles(screen.tabs(PANE)).size() == 10 && !loadingShown());
        // These first three titles differ from the server's order in the first test, which shows
        // that the fixed channel list was used.
        assertEquals(Arrays.asList("快讯", "国际", "国内"), titles(screen.tabs(PANE)).subList(0, 3));
        // The tabs exist, so list(PANE) is not null here, but it holds no rows.
        assertEquals(0, screen.list(PANE).getAdapter().getItemCount());
    }

    @Test
    public void quickWritingFromARowOpensTheNewArticleInTheEditor() {
        // Signed in first; the next test shows that the same click opens the login screen when
        // signed out.
        Session.signIn(api.server, "reader");
        InformationScreen screen = new InformationScreen();
        View row = row(screen.loadedList(PANE), 0);
        // Layout check: the edit icon starts at or to the right of the time label's right edge.
        assertTrue(row.findViewById(R.id.iv_edit).getLeft() >= row.findViewById(R.id.tv_time_flag).getRight());
        row.findViewById(R.id.iv_edit).performClick();
        // started() drains every started intent until it finds one for FastArticleActivity, and
        // fails by timeout otherwise.
        Intent editor = started(screen.main, FastArticleActivity.class);
        assertFalse(loadingShown());
        // The click created one article on the server. Its id travels as the "auto_news_id" extra,
        // and its first news id 1006 is row 0's id, the same id seen in the URLs of the last test.
        State.Article article = api.server.getState().getArticles().get(0);
        assertEquals(String.valueOf(article.id), editor.getStringExtra("auto_news_id"));
        assertEquals("normal.sys.hot", article.articleType);
        assertEquals("1006", article.newsIds.get(0));
        FastArticleActivity opened = Robolectric.buildActivity(FastArticleActivity.class, editor).setup().get();
        // The editor opened with that intent loads the article and shows row 0's headline text.
        Await.until(() -> Screens.texts(opened.getWindow().getDecorView()).contains("一季度消费市场回暖"));
    }

    @Test
    public void quickWritingSignedOutOpensTheLogin() {
        InformationScreen screen = new InformationScreen();
        row(screen.loadedList(PANE), 0).findViewById(R.id.iv_edit).performClick();
        started(screen.main, LoginActivity.class);
        assertFalse(loadingShown());
        // Signed out, the click starts LoginActivity, creates no article and leaves no loading
        // dialog open.
        assertTrue(api.server.getState().getArticles().isEmpty());
    }

    @Test
    public void aRowOpensItsOriginalPageOrItsSourceDetail() {
        InformationScreen screen = new InformationScreen();
        View row = row(screen.loadedList(PANE), 0);
        // The content text and the title of the same row 1006 lead to two different pages: the
        // news page itself, and its source detail with articleId=1006.
        row.findViewById(R.id.tv_article_content).performClick();
        assertEquals("https://app.example/news/1006.html", loadedUrl(started(screen.main, PublicWebViewActivity.class)));
        row.findViewById(R.id.tv_hot_title).performClick();
        assertEquals("https://app.example/m/article/source-news-detail?articleId=1006",
                loadedUrl(started(screen.main, PublicWebViewActivity.class)));
    }
}
