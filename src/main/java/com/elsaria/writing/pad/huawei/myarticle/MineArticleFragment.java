/*
 * Hosts the my-articles screen as two child panes: a folder directory pane that stays in place and
 * a content pane whose fragment is swapped when a MyArticleEvent arrives. initView adds both panes
 * when their containers are still empty. onEventMsg picks a tag for the requested view, asks
 * fragmentFactory to show it in the content container, and then makes sure the directory pane is
 * visible. A tag that matches none of the fixed names is treated as a folder id, so
 * currentFolderId must hold that id before the fragment for it is built. For two of the views the
 * event is passed on as a MyArticleSelectEvent of the same type.
 */
package com.elsaria.writing.pad.huawei.myarticle;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.elsaria.writing.pad.huawei.FragmentSwitcher;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.event.MyArticleEvent;
import com.elsaria.writing.pad.huawei.event.MyArticleSelectEvent;
import com.elsaria.writing.pad.huawei.myarticle.fragment.ArticleListFragment;
import com.elsaria.writing.pad.huawei.myarticle.fragment.ArticleRecycleFragment;
import com.elsaria.writing.pad.huawei.myarticle.fragment.ImportArticleFragment;
import com.elsaria.writing.pad.huawei.myarticle.fragment.MineArticleDirFragment;
import com.elsaria.writing.pad.huawei.myarticle.fragment.PhotoImportFragment;
import com.elsaria.writing.pad.huawei.myarticle.fragment.SoundImportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.fragment_home_my_article)
public class MineArticleFragment extends BaseFragment {
    private MineArticleDirFragment dirFragment;
    private String searchKeyword = "";

    private String currentFolderId = "";
    /**
     * Maps a tag to a new child fragment. An empty or null tag gives null, and any tag not listed
     * below gives an article list for currentFolderId as it is at the moment this runs.
     */
    private FragmentSwitcher fragmentFactory = new FragmentSwitcher() {
        @Override
        protected Fragment createFragment(String tag) {
            Fragment fg = null;
            if (TextUtils.isEmpty(tag)) {
                return null;
            }
            switch (tag) {
                case "myarticle_list":
                    // "-1" is the same argument initView passes when it adds the first list, so
                    // both paths build the list the same way.
                    fg = ArticleListFragment.newInstance("-1");
                    break;
                case "myarticle_recycle":
                    fg = ArticleRecycleFragment.newInstance();
                    break;
                case "myarticle_import_txt":
                    fg = ImportArticleFragment.newInstance();
                    break;
                case "myarticle_import_sound":
                    fg = SoundImportFragment.newInstance();
                    break;
                case "myarticle_import_photo":
                    fg = PhotoImportFragment.newInstance();
                    break;
                default:
                    // any other tag is a folder id
                    fg = ArticleListFragment.newInstance(currentFolderId);
                    break;
            }
            return fg;
        }
    };

    public static MineArticleFragment newInstance() {
        return new MineArticleFragment();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initView() {
        // Each child is added only when its container holds none yet, as after a recreation.
        dirFragment = (MineArticleDirFragment) getChildFragmentManager().findFragmentByTag("article_dir");
        if (dirFragment == null) {
            dirFragment = MineArticleDirFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.fl_article_dir, dirFragment, "article_dir").commit();
        }
        // The content container is checked by id, not by tag, so any fragment already filling it
        // blocks a second default list, including one switched in later.
        if (getChildFragmentManager().findFragmentById(R.id.fl_article_list) == null) {
            ArticleListFragment articleFragment = ArticleListFragment.newInstance("-1");
            getChildFragmentManager().beginTransaction().add(R.id.fl_article_list, articleFragment, "myarticle_list").commit();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * EventBus calls this on the main thread, so the fragment transactions below run on the UI
     * thread. A null event is ignored, and types not listed below have no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MyArticleEvent event) {
        if (event != null) {
            int type = event.getType();
            switch (type) {
                case MyArticleEvent.ARTICLE_MINE_LIST:
                    fragmentFactory.showFragment(getChildFragmentManager(),
                            "myarticle_list", R.id.fl_article_list);
                    // Every branch shows dirFragment, the instance found or added in initView, so
                    // the directory pane is visible whichever view is shown.
                    getChildFragmentManager().beginTransaction().show(dirFragment).commit();
                    // Only the list and text-import views are announced again as a
                    // MyArticleSelectEvent, with the same type value, to other subscribers.
                    MyArticleSelectEvent event1 = new MyArticleSelectEvent();
                    event1.setType(MyArticleEvent.ARTICLE_MINE_LIST);
                    EventBus.getDefault().post(event1);
                    break;
                case MyArticleEvent.ARTICLE_IMPORT_SOUND:
                    fragmentFactory.showFragment(getChildFragmentManager(),
                            "myarticle_import_sound", R.id.fl_article_list);
                    getChildFragmentManager().beginTransaction().show(dirFragment).commit();
                    break;
                case MyArticleEvent.ARTICLE_IMPORT_PHOTO:
                    fragmentFactory.showFragment(getChildFragmentManager(),
                            "myarticle_import_photo", R.id.fl_article_list);
                    getChildFragmentManager().beginTransaction().show(dirFragment).commit();
                    break;
                case MyArticleEvent.ARTICLE_RECYCLE_LIST:
                    fragmentFactory.showFragment(getChildFragmentManager(),
                            "myarticle_recycle", R.id.fl_article_list);
                    getChildFragmentManager().beginTransaction().show(dirFragment).commit();
                    break;
                case MyArticleEvent.ARTICLE_IMPORT_TEXT:
                    fragmentFactory.showFragment(getChildFragmentManager(),
                            "myarticle_import_txt", R.id.fl_article_list);
                    getChildFragmentManager().beginTransaction().show(dirFragment).commit();
                    MyArticleSelectEvent event2 = new MyArticleSelectEvent();
                    event2.setType(MyArticleEvent.ARTICLE_IMPORT_TEXT);
                    EventBus.getDefault().post(event2);
                    break;
                case MyArticleEvent.ARTCIELE_FOLDER_ARTICLE_LIST:
                    // createFragment's default branch reads currentFolderId, so the field must
                    // hold the new id by the time a fragment for this tag is built. The id is
                    // stored even when empty, but an empty id switches nothing. Example: folder id
                    // "12" matches no fixed tag, so it yields
                    // ArticleListFragment.newInstance("12").
                    currentFolderId = event.getFolderId();
                    if (!TextUtils.isEmpty(currentFolderId)) {
                        fragmentFactory.showFragment(getChildFragmentManager(),
                                currentFolderId, R.id.fl_article_list);
                        getChildFragmentManager().beginTransaction().show(dirFragment).commit();
                    }
                    break;
            }
        }
    }
}
