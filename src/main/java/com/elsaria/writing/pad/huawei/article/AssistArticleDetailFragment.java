/*
 * Shows one article's header (title, publish time, source) and its sentences in a vertical list,
 * with a radio group that switches the list among four sentence groups: the original text and the
 * time, view and major categories. The presenter built in initData is asked for the detail at the
 * end of initView, using ids read from the fragment arguments, so it must exist by the time
 * initView runs. The reply arrives in onNewsDetail, which refills the four lists and shows the
 * original group. A main-thread ArDetailEvent swaps in a different article and reloads it. Moving
 * a sentence in the list posts its text as an ArDuanImportEvent unless auto login is on.
 */
package com.elsaria.writing.pad.huawei.article;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.assist.AssistNewsContract;
import com.galrofen.base.data.assist.AssistNewsDetailPresenter;
import com.galrofen.base.data.bean.ArticleSentenceBean;
import com.galrofen.base.data.bean.AssistNewsDetailBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.event.ArDetailEvent;
import com.elsaria.writing.pad.huawei.event.ArDuanImportEvent;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.fragment_assist_article_detail)
public class AssistArticleDetailFragment extends BaseFragment implements AssistNewsContract.View {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time_public)
    TextView tv_time_public;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.rv_content)
    RecyclerView rv_content_article;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;

    @BindView(R.id.rg_article)
    RadioGroup rg_article;
    @BindView(R.id.rb_article_origin)
    RadioButton rb_article_origin;
    @BindView(R.id.rb_article_time)
    RadioButton rb_article_time;
    @BindView(R.id.rb_article_view)
    RadioButton rb_article_view;
    @BindView(R.id.rb_article_major)
    RadioButton rb_article_major;

    /**
     * Requests go out from initView and onEventMsg; results come back to this fragment through the
     * AssistNewsContract.View callbacks.
     */
    private AssistNewsDetailPresenter presenter;
    private AssistArInfoAdapter adapter;
    private String articleTitle;
    /**
     * articleId is the key that onEventMsg compares to skip reloading the article already shown.
     */
    private String articleId, autoNewsId;

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * The header text changes at once, while the list keeps the previous article's sentences until
     * onNewsDetail delivers the new detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArDetailEvent event) {
        String articleId_new = event.getArticleId();
        // TextUtils.equals also treats two nulls as equal, so an event with a null id is ignored
        // while the current id is null.
        if (TextUtils.equals(articleId_new, articleId)) return;

        articleId = articleId_new;
        articleTitle = event.getArticleTitle();
        autoNewsId = event.getAutoNewsId();
        presenter.loadNewsDetail(articleId, autoNewsId);

        tv_source.setText(event.getSource());
        tv_time_public.setText(event.getTime());
        tv_title.setText(articleTitle);
    }

    @Override
    protected void initData() {
        presenter = new AssistNewsDetailPresenter(this);
    }

    /**
     * The fragment owns these four lists, and they are refilled in place, so the same instances
     * are handed to the adapter on every switch.
     */
    private List<ArticleSentenceBean> originSentences = new ArrayList<>();
    private List<ArticleSentenceBean> timeSentences = new ArrayList<>();
    private List<ArticleSentenceBean> majorSentences = new ArrayList<>();
    private List<ArticleSentenceBean> viewSentences = new ArrayList<>();

    @Override
    protected void initView() {
        rg_article.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to one list; any other checked id leaves the adapter unchanged.
                switch (checkedId) {
                    case R.id.rb_article_origin:
                        adapter.setItems(originSentences);
                        break;
                    case R.id.rb_article_time:
                        adapter.setItems(timeSentences);
                        break;
                    case R.id.rb_article_view:
                        adapter.setItems(viewSentences);
                        break;
                    case R.id.rb_article_major:
                        adapter.setItems(majorSentences);
                        break;
                }
            }
        });

        // These keys must match the ones written into the arguments by whoever creates the
        // fragment; a missing key gives null, which shows as empty text.
        articleTitle = getArguments().getString("article_title");
        articleId = getArguments().getString("article_id");
        autoNewsId = getArguments().getString("auto_news_id");
        String timeStr = getArguments().getString("time_str");
        String sourceStr = getArguments().getString("source_str");

        tv_time_public.setText(timeStr);
        tv_source.setText(sourceStr);
        tv_title.setText(articleTitle);

        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content_article.setLayoutManager(linearLayout);

        adapter = new AssistArInfoAdapter();
        // Only the sentence text is forwarded; the position and type passed to the callback are
        // not used here.
        adapter.setListener(new PositionCallback<ArticleSentenceBean>() {
            @Override
            public void onItemMoved(ArticleSentenceBean bean, int position, int type) {
                // While auto login is on, a toast is shown and nothing is imported.
                if (AppPreferences.isAutoLogin()) {
                    ToastUtils.showDefaultToast(getActivity(),"智能排序中");
                    return;
                }

                ArDuanImportEvent event = new ArDuanImportEvent();
                event.setContent(bean.getContent());
                EventBus.getDefault().post(event);
            }
        });
        rv_content_article.setAdapter(adapter);

        presenter.loadNewsDetail(articleId, autoNewsId);
    }

    @Override
    public void showError2(int code, String msg) {
    }

    @Override
    public void onNewsDetail(AssistNewsDetailBean result) {
        // A null newsObj or sentenceTypes leaves the matching lists holding their previous
        // contents instead of clearing them.
        AssistNewsDetailBean.NewsObjBean newsObj = result.getNewsObj();
        if (newsObj != null) {
            originSentences.clear();
            originSentences.addAll(buildSentences(newsObj.getSentenceList()));
        }

        AssistNewsDetailBean.SentenceTypesBean sentenceTypes = result.getSentenceTypes();
        if (sentenceTypes != null) {
            timeSentences.clear();
            majorSentences.clear();
            viewSentences.clear();
            timeSentences.addAll(buildSentences(sentenceTypes.getSentenceTypeTime()));
            majorSentences.addAll(buildSentences(sentenceTypes.getSentenceTypeMajor()));
            viewSentences.addAll(buildSentences(sentenceTypes.getSentenceTypeView()));
        }
        // The checked-change listener fires only when the selection changes, so setItems is also
        // called directly to refresh the list when "origin" was already checked.
        rb_article_origin.setChecked(true);
        adapter.setItems(originSentences);
    }

    // Skips empty lines and separator lines starting with ">>>>>"
    private List<ArticleSentenceBean> buildSentences(List<String> list) {
        // Example: ["A", "", ">>>>>x", "B"] yields two beans, "A" and "B". A null or empty input
        // returns an empty list, never null.
        List<ArticleSentenceBean> res = new ArrayList<>();
        if (list == null || list.size() <= 0) return res;

        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            if (TextUtils.isEmpty(s) || s.startsWith(">>>>>")) continue;

            ArticleSentenceBean bean = new ArticleSentenceBean();
            bean.setContent(s);
            res.add(bean);
        }
        return res;
    }
}
