/*
 * Hosts one article in a title field and a rich-text editor, and pushes the user's edits back
 * through presenters. The fragment arguments decide the mode. With no article id, only the
 * generate button is live, and it posts the typed text as a FastCommitArticle event. With an id,
 * the detail is loaded into showDetail, editor listeners are bound, and later edits are synced
 * through syncDraft. The saving flag keeps that sync to one request at a time. Presenter callbacks
 * and EventBus subscribers share autoNewsId, article, formType and articleListSource, and the
 * mobile-binding and feedback flows run as chains of request and callback.
 */
package com.elsaria.writing.pad.huawei.article.fast;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.appsupport.FeedbackContract;
import com.galrofen.base.data.appsupport.FeedbackPresenter;
import com.galrofen.base.data.article.ArticleDeleteContract;
import com.galrofen.base.data.article.ArticleDetailContract;
import com.galrofen.base.data.article.ArticleEditContract;
import com.galrofen.base.data.article.ArticleRestoreContract;
import com.galrofen.base.data.presenter.ArticleDetailPresenterImpl;
import com.galrofen.base.data.presenter.ArticleDraftPresenter;
import com.galrofen.base.data.presenter.ArticleSubmitPresenter;
import com.galrofen.base.data.presenter.ArticleUpdatePresenter;
import com.galrofen.base.data.bean.ArticleDetailBean;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.BaseResult;
import com.galrofen.base.data.bean.FeedbackType;
import com.galrofen.base.data.bean.FeedbackTypes;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.bean.MobileBindType;
import com.galrofen.base.data.bean.TopicsWritingBean;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.data.db.AccountPresenterImpl;
import com.galrofen.base.data.db.ArticleListContract;
import com.galrofen.base.data.db.ArticleLoadPresenter;
import com.galrofen.base.data.db.ArticleLocalDetail;
import com.galrofen.base.data.db.ArticleSavePresenterImpl;
import com.galrofen.base.data.db.ContentContract;
import com.galrofen.base.data.db.DbUserObjBean;
import com.galrofen.base.data.db.UserInfoContract;
import com.galrofen.base.data.db.UserObjContract;
import com.galrofen.base.data.db.UserObjPresenterImpl;
import com.galrofen.base.data.db.ContentPresenterImpl;
import com.galrofen.base.data.editor.HistoryChangeListener;
import com.galrofen.base.data.editor.RichEditText;
import com.galrofen.base.data.mobile.MobileBindContract;
import com.galrofen.base.data.mobile.MobileBindPresenterImpl;
import com.galrofen.base.data.mobile.MobileBindStatusContract;
import com.galrofen.base.data.mobile.MobileBindStatusPresenterImpl;
import com.elsaria.common.guide.Guide;
import com.elsaria.common.guide.core.Controller;
import com.elsaria.common.guide.listener.OnLayoutInflatedListener;
import com.elsaria.common.guide.model.GuidePage;
import com.elsaria.common.guide.model.HighLight;
import com.elsaria.writing.pad.huawei.DateUtils;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.ActionListener;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.EventReporter;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.ProgressListener;
import com.elsaria.writing.pad.huawei.event.ArContentImportEvent;
import com.elsaria.writing.pad.huawei.event.ArDuanImportEvent;
import com.elsaria.writing.pad.huawei.event.ArImageImportEvent;
import com.elsaria.writing.pad.huawei.event.ArKeywordsEvent;
import com.elsaria.writing.pad.huawei.event.ArticleListRefreshEvent;
import com.elsaria.writing.pad.huawei.event.ArticleSaveEvent;
import com.elsaria.writing.pad.huawei.event.FastCommitArticle;
import com.elsaria.writing.pad.huawei.event.GuideEvent;
import com.elsaria.writing.pad.huawei.event.ShareArticleEvent;
import com.elsaria.writing.pad.huawei.event.UserAccountEvent;
import com.elsaria.writing.pad.huawei.vip.UserVipActivity;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.elsaria.writing.pad.huawei.widget.BindMobileDialog;
import com.elsaria.writing.pad.huawei.widget.BindPhoneDialog;
import com.elsaria.writing.pad.huawei.widget.FeedbackDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章详情页面
 */
@ContentView(R.layout.fragment_fast_article_edit)
public class FastArticleEditFragment extends BaseFragment implements
        ArticleEditContract.View,
        ArticleDetailContract.View,
        ArticleRestoreContract.View,
        ArticleDeleteContract.View,
        ArticleListContract.View,
        com.galrofen.base.data.db.ArticleDetailContract.ArticleDetailView, UserInfoContract.UserInfoView, ContentContract.ContentView2,
        UserObjContract.UserObjView, MobileBindStatusContract.MobileBindStatusView, MobileBindContract.MobileBindView, FeedbackContract.FeedbackView {

    //当前文章信息实体
    private ArticleDetailBean article;
    //文章Id
    private String autoNewsId;
    //滚动布局
    @BindView(R.id.scroll_layout)
    NestedScrollView scroll_layout;
    //富文本编辑控件
    @BindView(R.id.rich_text)
    RichEditText mRichEditText;

    /**
     * Article title input. It is filled from the loaded detail, and once bindEditorListeners has
     * run, every text change triggers syncDraft.
     */
    @BindView(R.id.et_article_title)
    EditText et_article_title;
    /**
     * Shows the article-type hint that showDetail picks. Its colour and text are set only for
     * types 0, 1 and 2.
     */
    @BindView(R.id.tv_article_flag)
    TextView tv_article_flag;
    /**
     * Label assigned alongside the flag hint in showDetail, one value per recognised article type.
     */
    private String flagText;
    //编辑控件背景布局
    @BindView(R.id.ll_article_content)
    LinearLayout ll_article_content;
    //生成文章
    @BindView(R.id.tv_articles_ai)
    TextView tv_articles_ai;
    //保存文章
    @BindView(R.id.tv_articles_save)
    TextView tv_articles_save;
    /**
     * Feedback button. It is visible only when an article id is present, in initView and again
     * after showDetail.
     */
    @BindView(R.id.tv_feed_back)
    TextView tv_feed_back;

    //文章详情获取
    private ArticleDetailPresenterImpl articlePresenter;
    /**
     * Sends the explicit save from saveArticle through saveDraft.
     */
    private ArticleDraftPresenter autoDocPresenter;
    //Html标题的前缀
    private final String htmlTitlePrefix = "<p style=\"text-align: left; font-size:20px; \"><span style=\"color: #3366ff;\">";

    //Html标题的后缀
    private final String htmlTitleSuffix = "</span></p>\n";

    /**
     * Given the article after each detail load and after each successful save or sync, with the
     * title copied in first.
     */
    private ArticleSavePresenterImpl articleDbPresenter;
    /**
     * Source marker from the arguments. showUserAccount compares it with "article_list" when
     * deciding the article status preference, and a topic switch resets it to empty.
     */
    private String articleListSource = "";
    /**
     * Asked for user account data with the stored login id each time a detail is shown.
     */
    private UserInfoContract.UserInfoPresenter listPresenter;
    /**
     * Built lazily on first use and then reused, so showBindCaptchaResult and showBindResult can
     * start the countdown on, or dismiss, the same dialog the user is typing into.
     */
    private BindMobileDialog mobileBindDialog = null;
    /**
     * Handles share request type 0 through restoreArticles, after the content has been validated.
     */
    private ArticleRestoreContract.Presenter sharePresenter;
    /**
     * Used only by syncDraft, through saveEdit.
     */
    private ArticleEditContract.Presenter draftPresenter;
    /**
     * Reloads the stored article list when an ArDuanImportEvent arrives. showArticleList then puts
     * the first entry's text into the editor.
     */
    private ArticleListContract.Presenter imagePresenter;
    /**
     * First step of mobile binding: checks whether a number is already in use before any captcha
     * is sent.
     */
    private MobileBindStatusContract.MobileBindStatusPresenter mobilePresenter;
    /**
     * Sends the binding captcha and performs the actual bind with the number and code.
     */
    private MobileBindContract.MobileBindPresenter codePresenter;
    /**
     * Number the user last submitted for binding. After a successful bind it is written to
     * preferences and into the stored user object.
     */
    private String mobileNumber = "";
    /**
     * Queried for the stored user object after a successful bind. showContent then writes
     * mobileNumber into that object.
     */
    private ContentPresenterImpl tagPresenter;

    /**
     * Saves the user object that showContent has updated, keyed by the login id.
     */
    private UserObjPresenterImpl vipPresenter;

    /**
     * Raw value copied from the article in showDetail. showUserAccount parses it as a long, and
     * when it is empty the status preference is left untouched.
     */
    private String vipExpireTime;
    /**
     * Tag attached to every ArticleListRefreshEvent. showUserAccount and a topic switch replace an
     * empty value with "-1".
     */
    private String formType;
    /**
     * Latest account data from showUserAccount. It is handed to handleVipUsage before the chart
     * and save actions, and is null until that callback has run.
     */
    private UserAccountBean userAccount;

    //意见反馈
    private FeedbackPresenter feedbackPresenter;
    /**
     * Rebuilt every time feedback types arrive. It is kept so showResult can dismiss it after a
     * successful submission.
     */
    private FeedbackDialog feedbackDialog;


    /**
     * Packs the three values under the keys that initView reads back. A null or empty autoNewsId
     * puts the fragment in fast-create mode, where nothing is loaded.
     */
    public static FastArticleEditFragment newInstance(String autoNewsId, String formType, String article_list) {
        FastArticleEditFragment fragment = new FastArticleEditFragment();
        Bundle args = new Bundle();
        args.putString("auto_news_id", autoNewsId);
        args.putString("form_type", formType);
        args.putString("article_list", article_list);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page name is the class's simple name.
     */
    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Creates every presenter with this fragment as the view that receives callbacks. initView
     * calls articlePresenter, so these must exist before it runs.
     */
    @Override
    protected void initData() {
        articlePresenter = new ArticleDetailPresenterImpl(this);
        autoDocPresenter = new ArticleDraftPresenter(this);
        articleDbPresenter = new ArticleSavePresenterImpl(this);
        listPresenter = new AccountPresenterImpl(this);
        sharePresenter = new ArticleSubmitPresenter(this);
        draftPresenter = new ArticleUpdatePresenter(this);
        imagePresenter = new ArticleLoadPresenter(this);
        mobilePresenter = new MobileBindStatusPresenterImpl(this);
        codePresenter = new MobileBindPresenterImpl(this);
        tagPresenter = new ContentPresenterImpl(this);
        vipPresenter = new UserObjPresenterImpl(this);
        feedbackPresenter = new FeedbackPresenter(this);
    }

    /**
     * Reads the arguments and sets the button visibility. For example, an empty id leaves only the
     * generate button shown and returns before any load. Any id hides that button, shows save and
     * feedback, and requests the detail, which arrives in showDetail.
     */
    @Override
    protected void initView() {
        autoNewsId = getArguments().getString("auto_news_id");
        formType = getArguments().getString("form_type");
        articleListSource = getArguments().getString("article_list");
        AppPreferences.setAutoLogin(false);
        if (TextUtils.isEmpty(autoNewsId)) {
            tv_articles_ai.setVisibility(View.VISIBLE);
            tv_articles_save.setVisibility(View.GONE);
            tv_feed_back.setVisibility(View.GONE);
            return;
        } else {
            tv_articles_ai.setVisibility(View.GONE);
            tv_feed_back.setVisibility(View.VISIBLE);
            tv_articles_save.setVisibility(View.VISIBLE);
        }
        articlePresenter.loadArticleDetail(autoNewsId);
    }

    /**
     * Routes all toolbar clicks. Undo, redo, chart and save do nothing when no article id is set;
     * the chart button also shows a toast first.
     */
    @OnClick({R.id.iv_article_rollback, R.id.iv_article_rollback_next,
            R.id.tv_article_event, R.id.tv_articles_save, R.id.tv_feed_back, R.id.tv_articles_ai})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_article_rollback:
                // Undo is only meaningful for a loaded article. After the editor steps back, the
                // draft is synced and listeners are told the content changed.
                if (TextUtils.isEmpty(autoNewsId)) {
                    return;
                }
                if (mRichEditText != null) {
                    mRichEditText.undo();
                    // Syncs the reverted text, unless a sync is already in flight.
                    syncDraft();
                    EventBus.getDefault().post(new ArticleSaveEvent());
                }
                break;
            case R.id.iv_article_rollback_next:
                // Redo mirrors undo: it needs an article id, then syncs and posts a save event.
                if (TextUtils.isEmpty(autoNewsId)) {
                    return;
                }
                if (mRichEditText != null) {
                    mRichEditText.redo();
                    syncDraft();
                    EventBus.getDefault().post(new ArticleSaveEvent());
                }
                break;
            case R.id.tv_article_event:
                if (TextUtils.isEmpty(autoNewsId)) {
                    // Toast asks the user to associate AI material first, because the chart needs
                    // an existing article.
                    ToastUtils.showToastWithFlag(getActivity(), "请先进行AI关联素材", false);
                    return;
                }
                // Gated by handleVipUsage. The listener treats status -1 as permission to
                // continue, and any other status opens the VIP page with that status.
                handleVipUsage(userAccount, new ProgressListener() {
                    @Override
                    public void onComplete(int progress, int status, String msg) {
                        if (status == -1) {
                            // The chart address is built from the login name. Without one, the
                            // click ends silently after the usage check.
                            String loginName = AppPreferences.getPref("user_login_name");
                            if (TextUtils.isEmpty(loginName)) {
                                return;
                            }
                            // Sets the article status preference to true, which is the condition
                            // syncDraft checks before saving.
                            AppPreferences.setArticleStatus(true);
                            // Address ends with the login name and the article id separated by a
                            // slash; login "amy" and id "42" give ".../amy/42".
                            String mUrl = "https://portal.example/m/article/chart/" + loginName + "/"
                                    + autoNewsId;
                            Intent intent = new Intent(getActivity(), PublicWebViewActivity.class);
                            intent.putExtra("m_article_id", String.valueOf(autoNewsId));
                            intent.putExtra("mPublicUrl", mUrl);
                            intent.putExtra("mTitle", "事件图谱");
                            startActivity(intent);
                            // Asks article lists that share this formType tag to refresh.
                            ArticleListRefreshEvent event = new ArticleListRefreshEvent();
                            event.setArticleTag(formType);
                            EventBus.getDefault().post(event);
                            if (status != 2) {
                                UserAccountEvent event2 = new UserAccountEvent();
                                event2.setMsg("事件图谱消费");
                                event2.setType(1);
                                EventBus.getDefault().post(event2);
                            }
                        } else {
                            // Any status other than -1 leads to the VIP page, which receives the
                            // status and the article id.
                            UserVipActivity.start(getActivity(), status, autoNewsId);
                        }
                    }
                });
                break;
            case R.id.tv_articles_save:
                if (TextUtils.isEmpty(autoNewsId)) {
                    return;
                }
                // Save goes through the same usage gate as the chart; only status -1 reaches
                // saveArticle.
                handleVipUsage(userAccount, new ProgressListener() {
                    @Override
                    public void onComplete(int progress, int status, String msg) {
                        if (status == -1) {
                            saveArticle();
                        } else {
                            UserVipActivity.start(getActivity(), status, autoNewsId);
                        }
                    }
                });
                break;
            case R.id.tv_feed_back:
                showFeedbackDialog();
                break;
            // Generate acts only in fast-create mode. It wraps each non-empty paragraph in p tags,
            // so "a<br><br><br><br>b" splits into "a", "" and "b" and becomes "<p>a</p><p>b</p>".
            // Empty results show a toast instead of posting.
            case R.id.tv_articles_ai:
                if (TextUtils.isEmpty(autoNewsId)) {
                    String title = et_article_title.getText().toString();
                    String content = mRichEditText.getRichText();
                    String[] pItems = splitParagraphs(content);
                    StringBuilder sb = new StringBuilder();
                    // splitParagraphs returns an empty array rather than null, so for empty
                    // content this loop simply does not run.
                    if (pItems != null) {
                        for (String ph : pItems) {
                            if (!TextUtils.isEmpty(ph)) {
                                sb.append("<p>").append(ph).append("</p>");
                            }
                        }
                    }
                    String htContent = sb.toString();
                    if (TextUtils.isEmpty(htContent)) {
                        ToastUtils.showToastWithFlag(getActivity(), "请输入内容", false);
                    } else {
                        FastCommitArticle event = new FastCommitArticle();
                        event.setArticleContent(htContent);
                        event.setFormType(formType);
                        event.setTitle(title);
                        EventBus.getDefault().post(event);
                    }
                    // With an article id present, generate falls through to break and does
                    // nothing.
                    return;
                }
                break;
        }
    }

    /**
     * Splits the editor's rich text on double br markers. Null or empty content gives an empty
     * array, never null, and String.split drops trailing empty pieces, so "a<br><br>" yields just
     * "a".
     */
    private String[] splitParagraphs(String content) {
        String[] pItems = new String[]{};
        if (!TextUtils.isEmpty(content)) {
            pItems = content.split("<br><br>");
        }
        return pItems;
    }

    /**
     * Validates in a fixed order: tag-stripped length first, then title, then paragraphs. Only if
     * all pass does it show loading, store the HTML on the article and call saveDraft.
     */
    private void saveArticle() {
        String title = et_article_title.getText().toString();
        String content = mRichEditText.getRichText();
        String sub = "";
        if (!TextUtils.isEmpty(content)) {
            // Strips tags before counting. "<p>hi</p><br>" becomes "hi", length 2, so markup does
            // not count toward the 5000-character limit.
            sub = content.replaceAll("</?[^/?][^><]*>", "");
        }
        // More than 5000 plain characters aborts with a toast before the title is even checked.
        if (!TextUtils.isEmpty(sub) && sub.length() > 5000) {
            ToastUtils.showToastWithFlag(getActivity(), "文章内容已超出5000字", false);
            return;
        }
        String[] pItems = splitParagraphs(content);
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showDefaultToast(getActivity(), "请输入文章标题");
            return;
        }
        // Content that is empty or only separators ends at one of the two "enter content" toasts
        // further down.
        if (pItems != null && pItems.length != 0) {
            for (String ph : pItems) {
                if (!TextUtils.isEmpty(ph)) {
                    sb.append("<p>").append(ph).append("</p>");
                }
            }
            String htContent = sb.toString();
            if (TextUtils.isEmpty(htContent)) {
                ToastUtils.showDefaultToast(getActivity(), "请输入文章内容");
                return;
            }
            // Loading is shown here; the error callbacks in this class call dismissLoading.
            showLoadingWithMessage("");
            article.setAutoDoc2(htContent);
            autoDocPresenter.saveDraft(autoNewsId, title, htContent);
            return;
        }
        ToastUtils.showDefaultToast(getActivity(), "请输入文章内容");
    }

    /**
     * True while a syncDraft request is outstanding. It is cleared in showResult5 and showError4.
     * Edits made while it is set are not queued; they are only sent with the next change after it
     * clears.
     */
    private boolean saving = false;

    /**
     * Autosave for title and body. It runs only when no sync is pending, an article is loaded and
     * the article status preference is true. It sends paragraph-wrapped HTML and skips empty
     * content.
     */
    private void syncDraft() {
        if (saving) {
            return;
        }
        // The status preference is set by showUserAccount, by a successful explicit save and by
        // opening the chart, so free-tier cases can leave autosave off.
        if (article != null && AppPreferences.isArticleStatus()) {
            String title = et_article_title.getText().toString();
            String richText = mRichEditText.getRichText();
            String[] pItems = splitParagraphs(richText);
            StringBuilder sb = new StringBuilder();
            if (pItems != null) {
                for (String ph : pItems) {
                    if (!TextUtils.isEmpty(ph)) {
                        sb.append("<p>").append(ph).append("</p>");
                    }
                }
            }
            String content = sb.toString();
            if (!TextUtils.isEmpty(content)) {
                saving = true;
                // The article copy is updated before the request, so a later save in showResult5
                // stores the text that was just sent.
                article.setAutoDoc2(content);
                draftPresenter.saveEdit(autoNewsId, title, content);
            }
        }
    }


    /**
     * Kept so bindEditorListeners can detach the previous watcher. Otherwise each showDetail would
     * stack another one, and every keystroke would call syncDraft several times.
     */
    private TextWatcher titleWatcher;

    /**
     * Called from showDetail after the title and body are filled. On the first load, the title
     * fill therefore happens before the watcher exists and does not trigger a sync.
     */
    private void bindEditorListeners() {
        // An editor history change means undoable content changed: it posts a save event and then
        // syncs.
        mRichEditText.setOnChangerText(new HistoryChangeListener() {
            @Override
            public void onHistoryChanged(int count) {
                EventBus.getDefault().post(new ArticleSaveEvent());
                syncDraft();
            }
        });
        if (titleWatcher != null) {
            et_article_title.removeTextChangedListener(titleWatcher);
        }
        titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Syncs after each title edit; syncDraft itself drops calls while one is pending.
                syncDraft();
            }
        };
        et_article_title.addTextChangedListener(titleWatcher);
    }

    /**
     * Fills the editor from the loaded detail and sets the type hint. It passes the article on for
     * local storage, posts its themes and requests account data. It may also prompt for phone
     * binding. A null article skips the UI work but still reaches the local-storage presenter, the
     * account request and the phone check.
     */
    @Override
    public void showDetail(ArticleDetailBean article) {
        if (article != null) {
            // Clears undo history and text before the new content goes in, so the new article
            // starts from a fresh editor.
            mRichEditText.clearHistory();
            mRichEditText.setRichText("");
            this.article = article;
            et_article_title.setText(article.getTitle());
            mRichEditText.setRichText(article.getAutoDoc2());
            tv_articles_ai.setVisibility(View.GONE);
            tv_articles_save.setVisibility(View.VISIBLE);
            tv_feed_back.setVisibility(View.VISIBLE);
            bindEditorListeners();
            // Maps the raw type through DateUtils. For 0, 1 and 2 it sets colour, label and a
            // default hint when the server hint is empty; any other value leaves the flag view as
            // it was.
            int artType = DateUtils.getArticleType(article.getArticleType());
            String tips = article.getDetailTips();
            switch (artType) {
                case 0:
                    tv_article_flag.setTextColor(getResources().getColor(R.color.common_blue));
                    flagText = "推荐结果";
                    if (TextUtils.isEmpty(tips)) {
                        tips = "推荐文章，供您参考";
                    }
                    tv_article_flag.setText(tips);
                    break;
                case 1:
                    tv_article_flag.setTextColor(getResources().getColor(R.color.color_999999));
                    flagText = "AI写作";
                    if (TextUtils.isEmpty(tips)) {
                        tips = "AI写作，供您参考";
                    }
                    tv_article_flag.setText(tips);
                    break;
                case 2:
                    flagText = "您的文章";
                    tv_article_flag.setTextColor(getResources().getColor(R.color.color_999999));
                    if (TextUtils.isEmpty(tips)) {
                        tips = "您的文章";
                    }
                    tv_article_flag.setText(tips);
                    break;
            }
            // Stored for showUserAccount, which depends on this having been set by a prior detail
            // load.
            vipExpireTime = article.getHaveVipTime();
        }
        // Stores the loaded article locally.
        articleDbPresenter.onArticleDetailLoaded(article);
        if (article != null) {
            // Shares the article's themes with other listeners as keywords.
            ArKeywordsEvent arKeywordsEvent = new ArKeywordsEvent();
            arKeywordsEvent.setKeywords(article.getThemes());
            EventBus.getDefault().post(arKeywordsEvent);
        }
        String loginId = AppPreferences.getPref("user_login_id");
        // Requests account data, which feeds userAccount and the status rules in showUserAccount.
        listPresenter.onUserNameUpdated(loginId);
        // Prompts only when no phone is stored and the bound flag is false. The flag is set to
        // true right after showing, so the prompt appears at most once whatever the user picks.
        if (TextUtils.isEmpty(AppPreferences.getUserPhone()) && !AppPreferences.isMobileBound()) {
            BindPhoneDialog.Builder builder = new BindPhoneDialog.Builder(getActivity());
            builder.setCallback(new IndexedCallback<String>() {
                @Override
                public void onItemSelected(String source, int index) {
                    // Index 2 opens the user-rights web page and index 3 opens the binding dialog;
                    // any other index does nothing.
                    switch (index) {
                        case 2:
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PublicWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("mPublicUrl", "https://portal.example/static/html/yxzc/index.html");
                            bundle.putString("mTitle", "用户使用权益");
                            bundle.putInt("m_webview_type", 1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case 3:
                            showMobileBindDialog();
                            break;
                    }
                }
            });
            builder.build().show();
            AppPreferences.setMobileBound(true);
        }
    }

    /**
     * Reuses one dialog. "get_ver" starts the chain that continues in showBindStatus and then
     * showBindCaptchaResult. "bind_type" stores the number, calls bindMobile and ends in
     * showBindResult. Any other type shows args[0] as a toast.
     */
    private void showMobileBindDialog() {
        if (mobileBindDialog == null) {
            BindMobileDialog.Builder builder = new BindMobileDialog.Builder(getActivity());
            builder.setCallback(new EventReporter() {
                @Override
                public void report(String types, String... args) {
                    // args[0] is read before the switch, so every callback type must supply at
                    // least one argument.
                    String mobile = args[0];
                    switch (types) {
                        case "get_ver":
                            if (TextUtils.isEmpty(mobile)) {
                                ToastUtils.showDefaultToast(getActivity(), "手机号不能为空");
                            } else {
                                showLoadingWithMessage("");
                                mobilePresenter.checkMobileBinded(mobile, "MobileBindDialog");
                            }
                            break;
                        case "bind_type":
                            // The verification code arrives as the second argument, only for the
                            // bind action.
                            String verId = args[1];
                            if (TextUtils.isEmpty(mobile)) {
                                ToastUtils.showDefaultToast(getActivity(), "手机号不能为空");
                            } else if (TextUtils.isEmpty(verId)) {
                                ToastUtils.showDefaultToast(getActivity(), "验证码不能为空");
                            } else {
                                mobileNumber = mobile;
                                showLoadingWithMessage("");
                                codePresenter.bindMobile(mobile, verId);
                            }
                            break;
                        default:
                            ToastUtils.showDefaultToast(getActivity(), mobile);
                            break;
                    }
                }
            });
            mobileBindDialog = builder.build();
        }
        mobileBindDialog.show();
    }

    /**
     * Ends the loading state after a failed request.
     */
    @Override
    public void showError2(int code, String msg) {
        dismissLoading();
    }

    /**
     * Replaces the editor text with the first stored entry's content. Later entries are ignored,
     * and a null or empty list leaves the editor unchanged.
     */
    @Override
    public void showArticleList(List<ArticleLocalDetail> articles) {
        if (articles != null && articles.size() > 0) {
            ArticleLocalDetail article = articles.get(0);
            String autoDoc2 = article.getArticleAutoDoc2();
            mRichEditText.setRichText(autoDoc2);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArContentImportEvent event) {
        if (event != null) {
            int index = mRichEditText.getSelectionStart();
            String content = event.getContent();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            mRichEditText.insertRichText(content, index);
            EventBus.getDefault().post(new ArticleSaveEvent());
            syncDraft();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArDuanImportEvent event) {
        if (event != null) {
            // Reloads the stored article so showArticleList can replace the editor content.
            imagePresenter.loadArticleList(autoNewsId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArImageImportEvent event) {
        if (event != null) {
            String imageUrl = event.getImageUrl();
            if (mRichEditText != null) {
                // Turns the URL into a Uri for the editor's image insertion.
                Uri parse = Uri.parse(imageUrl);
                mRichEditText.insertImage(parse);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ShareArticleEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getType()) {
            case 0:
                String title = et_article_title.getText().toString();
                String h1Content = mRichEditText.getRichText();
                String[] pItems = splitParagraphs(h1Content);
                StringBuilder sb = new StringBuilder();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showToastWithFlag(getActivity(), "请输入文章标题", false);
                    return;
                }
                if (pItems != null && pItems.length != 0) {
                    for (String ph : pItems) {
                        if (!TextUtils.isEmpty(ph)) {
                            sb.append("<p>").append(ph).append("</p>");
                        }
                    }
                    String htContent = sb.toString();
                    if (TextUtils.isEmpty(htContent)) {
                        ToastUtils.showToastWithFlag(getActivity(), "请输入文章内容", false);
                        return;
                    }
                    // Updates the cached article only if one has been loaded, unlike saveArticle,
                    // which writes to it directly.
                    if (article != null) {
                        article.setAutoDoc2(htContent);
                    }
                    showLoadingWithMessage("");
                    // Sends the validated content. showResult4 then refreshes the lists and posts
                    // the actual share.
                    sharePresenter.restoreArticles(autoNewsId, title, htContent);
                    return;
                }
                ToastUtils.showToastWithFlag(getActivity(), "请输入文章内容", false);
                break;
        }
    }

    @Override
    public void showResult3(BaseBean result) {
        if (result != null) {
            if (result.getCode() == 200) {
                String title = et_article_title.getText().toString();
                article.setTitle(title);
                articleDbPresenter.onArticleDetailLoaded(article);
                AppPreferences.setArticleStatus(true);
                ArticleListRefreshEvent event = new ArticleListRefreshEvent();
                event.setArticleTag(formType);
                EventBus.getDefault().post(event);
                ToastUtils.showToastWithFlag(getActivity(), "保存成功", true);
                UserAccountEvent event2 = new UserAccountEvent();
                event2.setMsg("保存消费");
                event2.setType(1);
                EventBus.getDefault().post(event2);
            } else {
                handleRequestError(result.getCode(), result.getMsg());
            }
        }
    }

    @Override
    public void showResult4(BaseBean result) {
        ArticleListRefreshEvent event = new ArticleListRefreshEvent();
        event.setArticleTag(formType);
        EventBus.getDefault().post(event);
        shareArticle();
    }

    @Override
    public void showResult5(BaseBean result) {
        saving = false;
        if (result != null) {
            if (result.getCode() == 200) {
                String title = et_article_title.getText().toString();
                article.setTitle(title);
                articleDbPresenter.onArticleDetailLoaded(article);
            }
        }
    }

    @Override
    public void showError4(int code, String msg) {
        saving = false;
        dismissLoading();
    }

    @Override
    public void showResult6(BaseBean result) {
        if (result != null) {
            LogUtils.logDebug(result.getMsg());
        }
    }

    /**
     * Builds the share payload. It needs a login name and an article id, and returns silently if
     * either is missing. The text snippet is cut from the raw rich text, so a 250-character body
     * keeps its first 100 characters, and then double br markers are removed.
     */
    private void shareArticle() {
        String loginName = AppPreferences.getPref("user_login_name");
        if (TextUtils.isEmpty(loginName)) {
            return;
        }
        if (TextUtils.isEmpty(autoNewsId)) {
            return;
        }
        String articleContent = mRichEditText.getRichText();
        String content = articleContent;
        if (!TextUtils.isEmpty(articleContent) && articleContent.length() > 100) {
            content = articleContent.substring(0, 100);
        }
        content = content.replaceAll("<br><br>", "");
        String mUrl = "https://portal.example/m/article/share/?/" + loginName + "/"
                + autoNewsId;
        String title = et_article_title.getText().toString();
        ShareArticleEvent shareArticleEvent = new ShareArticleEvent();
        shareArticleEvent.setType(1);
        shareArticleEvent.setTitle(title);
        shareArticleEvent.setShareUrl(mUrl);
        shareArticleEvent.setContent(content);
        EventBus.getDefault().post(shareArticleEvent);
    }

    /**
     * Shows loading and requests feedback types. The dialog itself is built in showFeedbackTypes
     * once they arrive.
     */
    private void showFeedbackDialog() {
        showLoading();
        feedbackPresenter.loadFeedbackTypes();
    }

    @Override
    public void showFeedbackTypes(FeedbackTypes result) {
        if (result != null && result.getCode() == 200) {
            List<String> types = result.getData();
            List<FeedbackType> reasons = new ArrayList<>();
            if (types != null && types.size() > 0) {
                for (String reason : types) {
                    FeedbackType feedbackType = new FeedbackType();
                    feedbackType.setSelect(false);
                    feedbackType.setTypeFlag(reason);
                    reasons.add(feedbackType);
                }
            }
            FeedbackDialog.Builder builder = new FeedbackDialog.Builder(getActivity());
            builder.setFeedbackTypes(reasons).setCallback(new ActionListener() {
                @Override
                public void onAccept(String... args) {
                    String feedback = args[0];
                    // Empty feedback text shows a toast and keeps the dialog open without
                    // submitting.
                    if (TextUtils.isEmpty(feedback)) {
                        ToastUtils.showToastWithFlag(getActivity(), "请输入反馈内容...", false);
                        return;
                    }
                    String feedbackType = args[1];
                    String contact = args[2];
                    String loginId = AppPreferences.getPref("user_login_id");
                    showLoading();
                    feedbackPresenter.submitFeedback(feedbackType, feedback, loginId, contact);
                }

                @Override
                public void onCancel() {
                }
            });
            feedbackDialog = builder.build();
            feedbackDialog.show();
        }
    }

    @Override
    public void showResult(BaseResult result) {
        if (result != null) {
            if (TextUtils.equals(result.getResultCode(), "200")) {
                if (feedbackDialog != null && feedbackDialog.isShowing()) {
                    feedbackDialog.dismiss();
                }
                ToastUtils.showToastWithFlag(getActivity(), result.getResultMsg(), true);
            } else {
                ToastUtils.showToastWithFlag(getActivity(), result.getResultMsg(), false);
            }
        } else {
            ToastUtils.showToastWithFlag(getActivity(), "网络异常，请重试", false);
        }
    }

    @Override
    public void showError(int code, String msg, String request) {
        dismissLoading();
    }

    @Override
    public void showBindStatus(MobileBindType result, String request, String mobile) {
        if (result != null && result.getCode() == 200) {
            MobileBindType.BindType type = result.getData();
            if (type != null) {
                if (TextUtils.equals(type.getType(), "false")) {
                    ToastUtils.showToastWithFlag(getActivity(), "当前手机号已使用", false);
                } else {
                    showLoading();
                    codePresenter.sendBindCaptcha(mobile);
                }
            }
        }
    }

    @Override
    public void showBindCaptchaResult(BaseBean result, String mobile) {
        if (result != null) {
            if (result.getCode() == 200) {
                if (mobileBindDialog != null) {
                    mobileBindDialog.startCountdown();
                }
                ToastUtils.showDefaultToast(getActivity(), "验证码已发送");
            } else {
                ToastUtils.showDefaultToast(getActivity(), result.getMsg());
            }
        }
    }

    @Override
    public void showBindResult(BaseBean result) {
        if (result != null) {
            if (result.getCode() == 200) {
                AppPreferences.setUserPhone(mobileNumber);
                AppPreferences.setMobileBound(true);
                String loginId = AppPreferences.getPref("user_login_id");
                tagPresenter.queryUserObj(loginId);
                if (mobileBindDialog != null && mobileBindDialog.isShowing()) {
                    mobileBindDialog.dismiss();
                }
            } else {
                ToastUtils.showToastWithFlag(getActivity(), result.getMsg(), false);
            }
        } else {
            ToastUtils.showToastWithFlag(getActivity(), "网络异常", false);
        }
    }

    @Override
    public void showUserAccount(UserAccountBean result) {
        userAccount = result;
        if (TextUtils.isEmpty(formType)) {
            formType = "-1";
        }
        if (TextUtils.isEmpty(vipExpireTime)) {
            return;
        }
        // Parsed before the code check, so the value must be numeric whenever it is non-empty.
        long vipTime = Long.parseLong(vipExpireTime);
        if (result != null && result.getCode() == 200) {
            // The highest level takes precedence; the plain level is used only when it is empty.
            String vipLevel = result.getHighestVipLevel();
            if (TextUtils.isEmpty(vipLevel)) {
                vipLevel = result.getVipLevel();
            }
            if (TextUtils.isEmpty(vipLevel)) {
                if (vipTime > 0) {
                    AppPreferences.setArticleStatus(true);
                } else {
                    AppPreferences.setArticleStatus(false);
                }
            } else {
                switch (vipLevel) {
                    case "SILVER":
                        if (TextUtils.equals(articleListSource, "article_list")) {
                            AppPreferences.setArticleStatus(true);
                        } else {
                            AppPreferences.setArticleStatus(false);
                        }
                        break;
                    case "GOLD":
                        ArticleListRefreshEvent event = new ArticleListRefreshEvent();
                        event.setArticleTag(formType);
                        EventBus.getDefault().post(event);
                        AppPreferences.setArticleStatus(true);
                        break;
                    default:
                        if (TextUtils.equals(articleListSource, "article_list")) {
                            if (vipTime > 0) {
                                AppPreferences.setArticleStatus(true);
                            } else {
                                AppPreferences.setArticleStatus(false);
                            }
                        } else {
                            AppPreferences.setArticleStatus(false);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void showError3(int code, String msg) {

    }

    @Override
    public void showResult2(BaseBean result) {

    }

    @Override
    public void showContent(DbUserObjBean userObjBean) {
        if (userObjBean != null) {
            LoginBean.UserObjBean obj = userObjBean.getUserObjBean();
            if (obj != null) {
                obj.setMobile(mobileNumber);
            }
            String loginId = AppPreferences.getPref("user_login_id");
            vipPresenter.saveUserObj(loginId, obj);
        }
    }

    @Override
    public void showError(int code, String msg) {
    }


    /**
     * Shows a one-page guide that highlights the generate button with a rounded rectangle. Taps
     * outside do not close it. Both the skip and continue buttons set the fast-create flag to 1
     * and remove the guide.
     */
    private void showGuideOverlay() {
        Animation animEnter = new AlphaAnimation(0.0f, 1.0f);
        animEnter.setDuration(600);
        animEnter.setFillAfter(true);
        Animation animExit = new AlphaAnimation(1.0f, 0.0f);
        animExit.setDuration(600);
        animExit.setFillAfter(true);
        Guide.with(this)
                .setLabel("labe02")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .addHighLight(tv_articles_ai, HighLight.Shape.ROUND_RECTANGLE, 4, 0, null)
                        .setLayoutRes(R.layout.layout_fast_create_article02, R.id.tv_skip, R.id.tv_continue)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                view.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("onLayoutInflated", "tv_skip");
                                        AppPreferences.setFastCreateArticleFlag(1);
                                        controller.remove();
                                    }
                                });
                                view.findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("onLayoutInflated", "tv_continue");
                                        AppPreferences.setFastCreateArticleFlag(1);
                                        controller.remove();
                                    }
                                });
                            }
                        })
                )
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(GuideEvent event) {
        if (event == null) return;
        int type = event.getType();
        if (type == 1) {
            showGuideOverlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(TopicsWritingBean event) {
        if (event != null) {
            autoNewsId = event.getAutoNewsId();
            formType = "-1";
            articleListSource = "";
            articlePresenter.loadArticleDetail(autoNewsId);
        }
    }
}
