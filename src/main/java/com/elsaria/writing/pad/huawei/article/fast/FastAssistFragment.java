/*
 * Lets the user type a theme keyword, shows keyword tips as they type, and starts article creation
 * from either the typed keyword or a chosen tip. It then swaps the tip list for an embedded child
 * fragment that shows the result. Three presenters send the requests. autoNewsPresenter loads
 * tips, answered in showTips. keywordPresenter creates an article from keywords, answered in
 * showTopics. commitPresenter uploads a title and content that arrive as a FastCommitArticle
 * event, answered in showUploadResult. A successful creation stores autoNewsId, shows
 * fl_content_assist and posts a TopicsWritingBean on the default EventBus. While autoNewsId is
 * non-empty, a new creation first asks for confirmation in a dialog.
 */
package com.elsaria.writing.pad.huawei.article.fast;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.article.ArticleUploadResultContract;
import com.galrofen.base.data.presenter.FileUploadPresenter;
import com.galrofen.base.data.bean.CreateArticle;
import com.galrofen.base.data.bean.TipKeyword;
import com.galrofen.base.data.bean.TipsKeywords;
import com.galrofen.base.data.bean.TopicsWritingBean;
import com.galrofen.base.data.bean.UploadContent;
import com.galrofen.base.data.hot.HotTipsContract;
import com.galrofen.base.data.hot.HotTipsPresenter;
import com.galrofen.base.data.writing.HotNewsPresenter;
import com.galrofen.base.data.writing.WritingContract;
import com.elsaria.common.guide.Guide;
import com.elsaria.common.guide.core.Controller;
import com.elsaria.common.guide.listener.OnLayoutInflatedListener;
import com.elsaria.common.guide.model.GuidePage;
import com.elsaria.common.guide.model.HighLight;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.ArticleAssistFragment;
import com.elsaria.writing.pad.huawei.article.adapter.TipsListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.base.StateListener;
import com.elsaria.writing.pad.huawei.event.FastCommitArticle;
import com.elsaria.writing.pad.huawei.event.GuideEvent;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three view contracts so each presenter created in initData can call back into this
 * fragment.
 */
@ContentView(R.layout.fragment_fast_assist)
public class FastAssistFragment extends BaseFragment implements ArticleUploadResultContract.View,
        HotTipsContract.View, WritingContract.View {

    /**
     * Argument keys written by newInstance and read back in initView; ARG_PARAM2 holds the search
     * keywords and ARG_PARAM3 the form type.
     */
    private static final String ARG_AUTO_NEWS_ID = "auto_news_id";
    private static final String ARG_PARAM2 = "search_keywords";
    private static final String ARG_PARAM3 = "form_type";
    @BindView(R.id.et_theme_keywords)
    EditText et_theme_keywords;
    @BindView(R.id.rv_tip_keywords)
    RecyclerView rv_tip_keywords;
    @BindView(R.id.iv_theme_clear)
    ImageView iv_theme_clear;
    @BindView(R.id.fl_content_assist)
    FrameLayout fl_content_assist;
    @BindView(R.id.tv_create_article)
    TextView tv_create_article;

    /**
     * Package-visible because KeywordWatcher calls loadTips on it directly.
     */
    HotTipsPresenter autoNewsPresenter;
    private WritingContract.Presenter keywordPresenter;
    private FileUploadPresenter commitPresenter;
    /**
     * 返回的ID
     */
    private String autoNewsId = "";
    /**
     * 创建文章的关键字
     */
    private String searchKeywords = "";
    /**
     * 上次输入的关键字
     */
    String lastKeyword = "";
    private TipsListAdapter tipsAdapter;
    /**
     * Set when initView finds the child fragment already present; the next showTips consumes it
     * and clears it.
     */
    private boolean fragmentRestored = false;
    /**
     * Sent with every creation and upload request; an empty value is replaced by "-1" first, and
     * that replacement stays in the field.
     */
    private String formType = "";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FastAssistFragment.
     */
    public static FastAssistFragment newInstance(String autoNewsId, String keywords, String formType) {
        // A null argument is stored as is, and initView reads it back as null; TextUtils.isEmpty
        // then treats it the same as an empty string.
        FastAssistFragment fragment = new FastAssistFragment();
        Bundle args = new Bundle();
        args.putString(ARG_AUTO_NEWS_ID, autoNewsId);
        args.putString(ARG_PARAM2, keywords);
        args.putString(ARG_PARAM3, formType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        autoNewsPresenter = new HotTipsPresenter(this);
        keywordPresenter = new HotNewsPresenter(this);
        commitPresenter = new FileUploadPresenter(this);
    }

    @Override
    protected void initView() {
        // Needs the arguments Bundle that newInstance sets; without it getArguments returns null
        // and this line throws.
        autoNewsId = getArguments().getString(ARG_AUTO_NEWS_ID);
        searchKeywords = getArguments().getString(ARG_PARAM2);
        formType = getArguments().getString(ARG_PARAM3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tip_keywords.setLayoutManager(layoutManager);
        // A non-empty autoNewsId means an article already exists, so the content area replaces the
        // tip list from the start.
        if (!TextUtils.isEmpty(autoNewsId)) {
            rv_tip_keywords.setVisibility(View.GONE);
            fl_content_assist.setVisibility(View.VISIBLE);
        }

        tipsAdapter = new TipsListAdapter();
        // When a tip comes back through this callback, the request uses the text in the edit field
        // as the keyword, the tip's news ids, and the type "yes"; a typed keyword uses "not" with
        // empty ids.
        tipsAdapter.setKeywordListener(new PositionCallback<TipKeyword>() {
            @Override
            public void onItemMoved(TipKeyword tipKeyword, int position, int from) {
                String keywordText = et_theme_keywords.getText().toString().trim();
                if (!TextUtils.isEmpty(autoNewsId)) {
                    CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                            .setCancelable(true)
                            .setTitle("提示")
                            .setContent("是否重新写作一篇？")
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setShowCancel(true)
                            .setGravity(Gravity.CENTER)
                            .setTextSize(14.0f)
                            .setListener(new StateListener() {
                                // The create request is started from onShow; onHide leaves the
                                // state unchanged.
                                @Override
                                public void onShow() {
                                    startCreateArticle(keywordText, "yes", tipKeyword.getNewsIds());
                                }

                                @Override
                                public void onHide() {

                                }
                            }).create();
                    commonDialog.show();
                } else {
                    startCreateArticle(keywordText, "yes", tipKeyword.getNewsIds());
                }
            }
        });
        rv_tip_keywords.setAdapter(tipsAdapter);

        et_theme_keywords.addTextChangedListener(keywordWatcher);

        ArticleAssistFragment articleAssistFragment;
        // The child is looked up by tag; it is found when the fragment manager restored it after
        // recreation, and reusing it keeps a second copy from being added into fl_content_assist.
        if (getChildFragmentManager().findFragmentByTag("article_assist_fragment") != null) {
            // The child fragment already exists (restored), show it again
            fragmentRestored = true;
            articleAssistFragment = (ArticleAssistFragment) getChildFragmentManager().findFragmentByTag("article_assist_fragment");
            getChildFragmentManager()
                    .beginTransaction()
                    .show(articleAssistFragment)
                    .commit();
        } else {
            // The new child receives autoNewsId and searchKeywords together as a two-element
            // array.
            articleAssistFragment = ArticleAssistFragment.newInstance(new String[]{autoNewsId, searchKeywords});
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_content_assist, articleAssistFragment, "article_assist_fragment")
                    .commit();
        }

        // At most one guide appears. With no article, the fast guide needs its flag at 0 and a
        // logged-in user; with an article, the assist guide needs only its own flag at 0.
        if (TextUtils.isEmpty(autoNewsId)) {
            if (AppPreferences.getFastCreateArticleFlag() == 0 && AppPreferences.isLoggedIn())
                showFastGuide();
        } else {
            if (AppPreferences.getCreateArticleFlag() == 0)
                showAssistGuide();
        }
    }


    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }


    /**
     * A non-static inner class, so every subclass instance needs an enclosing fragment; it leaves
     * only afterTextChanged to be written.
     */
    public abstract class BaseTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Created during construction with this fragment as the enclosing instance; startCreateArticle
     * removes it and adds it back by this same reference.
     */
    private BaseTextWatcher keywordWatcher = new KeywordWatcher(this);

    /**
     * Highlights the create button with a rounded rectangle. Skip sets the fast-create flag to 1
     * and removes the guide. Continue removes the guide and posts GuideEvent(1) but leaves the
     * flag unchanged here.
     */
    private void showFastGuide() {
        Animation showAnimation = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.setDuration(600);
        showAnimation.setFillAfter(true);
        Animation hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(600);
        hideAnimation.setFillAfter(true);
        Guide.with(FastAssistFragment.this)
                .setLabel("labe")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .addHighLight(tv_create_article, HighLight.Shape.ROUND_RECTANGLE, 4, 0, null)
                        .setLayoutRes(R.layout.layout_fast_create_article01, R.id.tv_skip, R.id.tv_continue)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller guideHelper) {
                                view.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("onLayoutInflated", "tv_skip");
                                        AppPreferences.setFastCreateArticleFlag(1);
                                        guideHelper.remove();
                                    }
                                });
                                view.findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("onLayoutInflated", "tv_continue");
                                        guideHelper.remove();
                                        GuideEvent event = new GuideEvent(1);
                                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                                    }
                                });
                            }
                        }))
                .show();
    }

    /**
     * Works like showFastGuide, but uses the create-article flag, its own layout and label, and
     * GuideEvent(2).
     */
    private void showAssistGuide() {
        Animation showAnimation = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.setDuration(600);
        showAnimation.setFillAfter(true);
        Animation hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(600);
        hideAnimation.setFillAfter(true);
        Guide.with(this)
                .setLabel("labe001")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .addHighLight(tv_create_article, HighLight.Shape.ROUND_RECTANGLE, 4, 0, null)
                        .setLayoutRes(R.layout.layout_create_article01, R.id.tv_skip, R.id.tv_continue)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller guideHelper) {
                                view.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("onLayoutInflated", "tv_skip");
                                        AppPreferences.setCreateArticleFlag(1);
                                        guideHelper.remove();
                                    }
                                });
                                view.findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("onLayoutInflated", "tv_continue");
                                        guideHelper.remove();
                                        GuideEvent event = new GuideEvent(2);
                                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                                    }
                                });
                            }
                        }))
                .show();
    }

    /**
     * 创建文章
     */
    private void startCreateArticle(String keywordText, String autoNewsType, String autoNewsIds) {
        // The watcher is detached while the text is set in code, so this setText does not reach
        // afterTextChanged; without that step it would fire a tip request, and lastKeyword is not
        // updated either.
        et_theme_keywords.removeTextChangedListener(keywordWatcher);
        et_theme_keywords.setText(keywordText);
        if (!TextUtils.isEmpty(keywordText)) {
            // Puts the cursor at the end of the text; this is skipped for empty text.
            et_theme_keywords.setSelection(keywordText.length());
        }
        et_theme_keywords.addTextChangedListener(keywordWatcher);
        // Inside this class, only the two showError methods dismiss this loading.
        showCancelableLoading(getString(R.string.str_create_article), false);
        if (TextUtils.isEmpty(formType)) {
            formType = "-1";
        }
        // The reply arrives in showTopics on success, or in a showError overload.
        keywordPresenter.load(keywordText, "", "", formType, autoNewsType, autoNewsIds);
    }


    @OnClick({R.id.iv_theme_clear, R.id.tv_create_article})
    public void onViewClick(View view) {
        // Clearing the text goes through KeywordWatcher, which hides the clear icon and the tip
        // list and sets lastKeyword to "".
        switch (view.getId()) {
            case R.id.iv_theme_clear:
                et_theme_keywords.setText("");
                break;
            case R.id.tv_create_article:
                // A logged-out user is sent to the login screen and no request is made.
                if (!AppPreferences.isLoggedIn()) {
                    LoginActivity.start(getActivity());
                    return;
                }
                final String keywordText = et_theme_keywords.getText().toString().trim();
                // The text is trimmed, so input made only of spaces counts as empty and gets a
                // toast instead of a request.
                if (TextUtils.isEmpty(keywordText)) {
                    ToastUtils.showToast((Context) getActivity(), "请输入主题");
                    return;
                }
                // An existing article must be confirmed away before a rewrite; without one,
                // creation starts at once.
                if (!TextUtils.isEmpty(autoNewsId)) {
                    CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                            .setCancelable(true)
                            .setTitle("提示")
                            .setContent("是否重写一篇？")
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setShowCancel(true)
                            .setGravity(Gravity.CENTER)
                            .setTextSize(14.0f)
                            .setListener(new StateListener() {
                                @Override
                                public void onShow() {
                                    startCreateArticle(keywordText, "not", "");
                                }

                                @Override
                                public void onHide() {

                                }
                            }).create();
                    commonDialog.show();
                } else {
                    startCreateArticle(keywordText, "not", "");
                }
                break;
        }

    }

    @Override
    public void showTips(TipsKeywords tipsKeywords, String keywordText) {
        // The first tip reply after a restore is discarded and the content area stays in view;
        // later replies are handled normally.
        if (fragmentRestored) {
            fragmentRestored = false;
            rv_tip_keywords.setVisibility(View.GONE);
            fl_content_assist.setVisibility(View.VISIBLE);
            return;
        }
        // A null reply is ignored. Code 200 shows the list only when it has items, so an empty
        // list leaves the current items and visibility as they are. Every code other than 200 or
        // 500 goes to handleRequestError with an empty message.
        if (null != tipsKeywords) {
            int code = tipsKeywords.getCode();
            switch (code) {
                case 200:
                    List<TipKeyword> keywords = tipsKeywords.getData();
                    if (null != keywords && keywords.size() > 0) {
                        rv_tip_keywords.setVisibility(View.VISIBLE);
                        tipsAdapter.setItems(keywords);
                    }
                    break;
                case 500:
                    // Server errors are ignored here
                    break;
                default:
                    handleRequestError(code, "");
                    break;
            }
        }
    }

    /**
     * 创建文章的结果
     */
    @Override
    public void showUploadResult(UploadContent uploadContent) {
        // On code 200 with a non-empty id, this builds a TopicsWritingBean from the upload reply,
        // so subscribers receive the same event type that showTopics posts. A null reply, or a 200
        // reply with no data, changes nothing.
        if (null != uploadContent) {
            if (uploadContent.getCode() == 200) {
                CreateArticle createArticle = uploadContent.getData();
                if (null != createArticle) {
                    autoNewsId = createArticle.getAutoNewsId();
                    if (!TextUtils.isEmpty(autoNewsId)) {
                        rv_tip_keywords.setVisibility(View.GONE);
                        fl_content_assist.setVisibility(View.VISIBLE);

                        TopicsWritingBean topicsWriting = new TopicsWritingBean();
                        topicsWriting.setCode(uploadContent.getCode());
                        topicsWriting.setMsg(uploadContent.getMsg());
                        topicsWriting.setAutoNewsId(createArticle.getAutoNewsId());
                        topicsWriting.setSentence(createArticle.getKeywords());
                        topicsWriting.setTitle(createArticle.getTitle());
                        org.greenrobot.eventbus.EventBus.getDefault().post(topicsWriting);
                    }
                }
            } else {
                handleRequestError(uploadContent.getCode(), uploadContent.getMsg());
            }
        }
    }

    /**
     * Both showError overloads, one for each contract, do nothing but dismiss the loading that
     * startCreateArticle or onEventMsg showed.
     */
    @Override
    public void showError(int code, String errorMessage, String webUrl) {
        dismissLoading();
    }


    @Override
    public void showTopics(TopicsWritingBean topicsWriting) {
        if (null != topicsWriting) {
            int code = topicsWriting.getCode();
            if (code == 200) {
                autoNewsId = topicsWriting.getAutoNewsId();
                rv_tip_keywords.setVisibility(View.GONE);
                fl_content_assist.setVisibility(View.VISIBLE);
                org.greenrobot.eventbus.EventBus.getDefault().post(topicsWriting);
            } else {
                handleRequestError(code, topicsWriting.getMsg());
            }
        }
    }

    @Override
    public void showError(int code, String msg, String... data) {
        dismissLoading();
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so the loading and view calls below
     * run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(FastCommitArticle commitArticle) {
        if (null != commitArticle) {
            showCancelableLoading(getString(R.string.str_create_article), false);
            if (TextUtils.isEmpty(formType)) {
                formType = "-1";
            }
            // The reply arrives in showUploadResult on success, or in a showError overload.
            commitPresenter.uploadFile(commitArticle.getTitle(), commitArticle.getArticleContent(), formType);
        }
    }

}
