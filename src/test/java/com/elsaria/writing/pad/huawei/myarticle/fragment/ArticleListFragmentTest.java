package com.elsaria.writing.pad.huawei.myarticle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.event.ArticleListRefreshEvent;
import com.elsaria.writing.pad.huawei.event.LogoutUser;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.login.LoginApi;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import support.Await;
import support.ServerRule;
import support.Session;

/**
 * The article pane of the "my articles" tab (ArticleListFragment): listing (job 48), opening
 * (49), moving to the recycle bin (50) and exporting as Word files (51).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class ArticleListFragmentTest {

    @Rule
    public ServerRule api = new ServerRule();

    /** Job 48: all my articles, newest change first, 19 a page, in grid (with the add card) or list form. */
    @Test
    public void listsMyArticlesPageByPageInGridOrListForm() {
        Session.signIn(api.server, "writer");
        List<String> expected = new ArrayList<>();
        for (int day = 1; day <= 25; day++) {
            MyArticlesTab.article(api.server, "文章" + day, "-1", String.format("2024-01-%02d 10:00:00", day));
            expected.add(0, "文章" + day);
        }
        MyArticlesTab.article(api.server, "回收站里的", "-1", "2024-02-01 10:00:00").recycled = true;

        MyArticlesTab tab = MyArticlesTab.open();
        Await.until(() -> tab.titles().size() > 1);
        List<String> firstPage = new ArrayList<>(Collections.singletonList("+"));
        firstPage.addAll(expected.subList(0, 19));
        assertEquals(firstPage, tab.titles());
        assertTrue(tab.texts().containsAll(Arrays.asList("+ 新建文章", "文章25", "2024-01-25 10:00:00")));

        tab.rows().scrollBy(0, 100000);
        Await.until(() -> tab.titles().size() > 20);
        firstPage.addAll(expected.subList(19, 25));
        assertEquals(firstPage, tab.titles());

        tab.tap(R.id.tv_article_list);
        assertEquals(expected, tab.titles());
        assertEquals(View.VISIBLE, tab.paneView(R.id.rl_list_title).getVisibility());
        tab.tap(R.id.tv_article_card);
        assertEquals(firstPage, tab.titles());
    }

    /** Job 48: the list follows the account (login, logout) and reloads on the refresh event of its folder. */
    @Test
    public void reloadsOnLoginLogoutAndRefreshEvents() {
        MyArticlesTab tab = MyArticlesTab.open();
        Await.until(() -> tab.titles().size() == 1);

        LoginBean.UserObjBean user = Session.signIn(api.server, "writer");
        MyArticlesTab.article(api.server, "旧文章", "-1", "2024-01-01 10:00:00");
        EventBus.getDefault().post(user);
        Await.until(() -> tab.titles().size() == 2);
        assertEquals(Arrays.asList("+", "旧文章"), tab.titles());

        MyArticlesTab.article(api.server, "新文章", "-1", "2024-01-02 10:00:00");
        ArticleListRefreshEvent otherFolder = new ArticleListRefreshEvent();
        otherFolder.setArticleTag("77");
        EventBus.getDefault().post(otherFolder);
        ArticleListRefreshEvent thisFolder = new ArticleListRefreshEvent();
        thisFolder.setArticleTag("-1");
        EventBus.getDefault().post(thisFolder);
        Await.until(() -> tab.titles().size() == 3);
        assertEquals(Arrays.asList("+", "新文章", "旧文章"), tab.titles());

        assertEquals(200, new LoginApi<BaseBean>().logout().getData().getCode());
        AppPreferences.clearLoginUser();
        EventBus.getDefault().post(new LogoutUser());
        Await.until(() -> tab.titles().size() == 1);
        assertFalse(tab.texts().contains("新文章"));
    }
}
