/*
 * Hosts the article material screen: a tab strip over a view pager whose pages come from
 * ArticleTabsAdapter, built from a news id and a comma-separated keyword string. Both values
 * arrive as fragment arguments from newInstance and are read in initView. A TopicsWritingBean
 * event on the main thread rebuilds the pager with new values through the same loadTabs path. The
 * assist editor button posts a FastToAssist event to the default EventBus instead of acting
 * locally.
 */
package com.elsaria.writing.pad.huawei.article.material;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrofen.base.data.bean.TopicsWritingBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.adapter.ArticleTabsAdapter;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.event.AssistArticleEvent;
import com.elsaria.writing.pad.huawei.event.FastToAssist;
import com.elsaria.writing.pad.huawei.hotwriting.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.fragment_article_material)
public class ArticleMaterialFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    /**
     * Reads params[0] as the news id and params[1] as the keywords, so callers must pass at least
     * two values; fewer throw ArrayIndexOutOfBoundsException. Null values are stored as they are
     * and handled in initView.
     */
    public static ArticleMaterialFragment newInstance(String... params) {
        ArticleMaterialFragment fragment = new ArticleMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("auto_news_id", params[0]);
        bundle.putString("search_keywords", params[1]);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(AssistArticleEvent event) {

    }

    /**
     * Each event builds a new adapter, so the pager's current pages are replaced, not updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(TopicsWritingBean eventX) {
        loadTabs(eventX.getAutoNewsId(), eventX.getSentence());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // getArguments() is non-null here only when the fragment was made through newInstance.
        String autoNewsId = getArguments().getString("auto_news_id");
        String params = getArguments().getString("search_keywords");
        // With an empty or null news id no adapter is set, which leaves the tabs and pager blank.
        if (TextUtils.isEmpty(autoNewsId)) return;

        List<String> materials = new ArrayList<>();
        if (!TextUtils.isEmpty(params)) {
            String[] keywords = params.split(",");
            if (keywords != null && keywords.length > 0) {
                if (keywords.length <= 5) {
                    materials.addAll(Arrays.asList(keywords));
                } else {
                    for (int i = 0; i < 6; i++) {
                        materials.add(keywords[i]);
                    }
                }
            }
        }
        loadTabs(autoNewsId, params);
    }

    private void loadTabs(String autoNewsId, String params) {
        List<String> materials = new ArrayList<>();
        if (!TextUtils.isEmpty(params)) {
            String[] keywords = params.split(",");
            if (keywords != null && keywords.length > 0) {
                if (keywords.length <= 5) {
                    materials.addAll(Arrays.asList(keywords));
                } else {
                    for (int i = 0; i < 6; i++) {
                        materials.add(keywords[i]);
                    }
                }
            }
        }

        // The keyword string is passed whole, not split, and the last argument is always an empty
        // string here.
        ArticleTabsAdapter adapter = new ArticleTabsAdapter(getChildFragmentManager(),
                autoNewsId, params, "");
        vp_content.setAdapter(adapter);
        // Passing true makes the pager draw its child pages from last to first.
        vp_content.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps up to three pages on each side of the current one alive, so swiping back does not
        // recreate them.
        vp_content.setOffscreenPageLimit(3);

        // Tabs are built from the adapter's page titles and stay in sync with both swipes and tab
        // taps.
        tab_layout.setupWithViewPager(vp_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    /**
     * The click arrives through the debounced listener set in ArticleMaterialFragment_ViewBinding.
     */
    @OnClick(R.id.iv_assist_editor)
    public void onViewClick(View view) {
        FastToAssist toAssist = new FastToAssist();
        EventBus.getDefault().post(toAssist);
    }
}
