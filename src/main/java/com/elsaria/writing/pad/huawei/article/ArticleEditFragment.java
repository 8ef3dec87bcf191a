/*
 * Edits one article: initView asks articleLoader for the detail, showDetail fills the title field
 * and rich editor, and each later edit starts a guarded background autosave whose callbacks clear
 * the saving flag. The save and event-chart buttons go through handleVipUsage first, and the save
 * path rewrites paragraphs into <p> blocks before sending a draft. The article status preference,
 * set mostly in showUserAccount, decides whether autosave runs. Phone-binding and feedback dialogs
 * chain presenter calls to view callbacks. EventBus brings imports in and sends list-refresh,
 * share and account events out.
 */
package com.elsaria.writing.pad.huawei.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.elsaria.writing.pad.huawei.DateUtils;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are injected from this layout, and the fragment is the view for every presenter
 * made in initData, so each presenter reports back through one of the overridden show* callbacks
 * below.
 */
@ContentView(R.layout.fragment_article_edit)
public class ArticleEditFragment extends BaseFragment implements ArticleEditContract.View, ArticleDetailContract.View,
        ArticleRestoreContract.View, ArticleDeleteContract.View, ArticleListContract.View, com.galrofen.base.data.db.ArticleDetailContract.ArticleDetailView,
        UserInfoContract.UserInfoView, ContentContract.ContentView2, UserObjContract.UserObjView, MobileBindStatusContract.MobileBindStatusView, MobileBindContract.MobileBindView,
        FeedbackContract.FeedbackView {

    @BindView(R.id.et_article_title)
    EditText et_article_title;
    @BindView(R.id.ll_article_content)
    LinearLayout ll_article_content;
    @BindView(R.id.rich_text)
    RichEditText mRichEditText;
    @BindView(R.id.scroll_layout)
    NestedScrollView scroll_layout;
    @BindView(R.id.tv_article_flag)
    TextView tv_article_flag;

    /**
     * Read from the "auto_news_id" argument; when it is empty no detail is loaded, so
     * articleDetail stays null, the editor listeners are never bound and autoSave never runs.
     */
    private String articleId;
    /**
     * Used as the tag on every ArticleListRefreshEvent posted here; showUserAccount replaces an
     * empty value with "-1".
     */
    private String formType;
    /**
     * Set only by showDetail from a non-null result; autoSave, saveArticle and the share handler
     * write the wrapped content into it so the result callbacks can cache it.
     */
    private ArticleDetailBean articleDetail;
    private ArticleDetailPresenterImpl articleLoader;
    private ArticleDraftPresenter articleSaver;
    private ArticleEditContract.Presenter articleAutoSaver;
    private UserAccountBean userAccount;
    private ArticleRestoreContract.Presenter articleExporter;
    private ArticleSavePresenterImpl articleCache;
    private UserInfoContract.UserInfoPresenter userInfoLoader;
    /**
     * Written in showDetail from the article type but not read anywhere in this class.
     */
    private String articleSourceLabel;
    /**
     * Kept as a string and parsed with Long.parseLong in showUserAccount, where an empty value
     * makes that method return early.
     */
    private String haveVipTime;
    private ArticleListContract.Presenter duanImporter;
    /**
     * Compared with "article_list" in showUserAccount to choose the article status for SILVER and
     * other VIP levels.
     */
    private String articleListSource = "";
    private MobileBindStatusContract.MobileBindStatusPresenter smsSender;
    private MobileBindContract.MobileBindPresenter mobileBinder;
    private ContentPresenterImpl vipStatusLoader;
    private UserObjPresenterImpl userInfoSaver;
    private FeedbackContract.FeedbackPresenterContract feedbackSubmitter;
    private FeedbackDialog feedbackDialog;

    /**
     * One handler serves all five buttons, which are told apart by view id.
     */
    @OnClick({R.id.iv_article_rollback, R.id.iv_article_rollback_next, R.id.tv_article_event, R.id.tv_articles_save,
            R.id.tv_feed_back})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_feed_back:
                showFeedback();
                break;
            case R.id.iv_article_rollback:
                if (mRichEditText != null) {
                    // Undo and redo change the text without a keystroke, so the save event and
                    // autosave are triggered here by hand.
                    mRichEditText.undo();
                    autoSave();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ArticleSaveEvent());
                }
                break;
            case R.id.iv_article_rollback_next:
                if (mRichEditText != null) {
                    mRichEditText.redo();
                    autoSave();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ArticleSaveEvent());
                }
                break;
            case R.id.tv_article_event:
                // handleVipUsage reports through the listener: -1 means the action may go ahead,
                // and any other code is passed on as the index for UserVipActivity.
                handleVipUsage(userAccount, new ProgressListener() {
                    @Override
                    public void onComplete(int stage, int code, String msg) {
                        if (code != -1) {
                            int index = code;
                            UserVipActivity.start(getActivity(), index, articleId);
                        } else {
                            // With no stored login name the chart page cannot be built, so nothing
                            // is opened and no event is posted.
                            String userName = AppPreferences.getPref("user_login_name");
                            if (TextUtils.isEmpty(userName)) return;
                            // Setting the status to true here also lets later edits autosave,
                            // since autoSave checks this preference.
                            AppPreferences.setArticleStatus(true);
                            String imageUrl = "https://app.example/m/article/chart/" + userName + "/" + articleId;
                            Intent intent = new Intent(ArticleEditFragment.this.getActivity(), PublicWebViewActivity.class);
                            intent.putExtra("m_article_id",String.valueOf(articleId));
                            intent.putExtra("mPublicUrl", imageUrl);
                            intent.putExtra("mTitle", "事件图谱");
                            ArticleEditFragment.this.startActivity(intent);
                            ArticleListRefreshEvent event = new ArticleListRefreshEvent();
                            event.setArticleTag(formType);
                            org.greenrobot.eventbus.EventBus.getDefault().post(event);
                            // This branch only runs when code is -1, so the test always passes and
                            // the account event is always posted.
                            if (code != 2) {
                                UserAccountEvent accountEvent = new UserAccountEvent();
                                accountEvent.setMsg("事件图谱消费");
                                accountEvent.setType(1);
                                org.greenrobot.eventbus.EventBus.getDefault().post(accountEvent);
                            }
                        }
                    }
                });
                break;
            case R.id.tv_articles_save:
                // The save button goes through the same usage check as the chart button, and only
                // the -1 code reaches saveArticle.
                handleVipUsage(userAccount, new ProgressListener() {
                    @Override
                    public void onComplete(int stage, int code, String msg) {
                        if (code != -1) {
                            int index = code;
                            UserVipActivity.start(getActivity(), index, articleId);
                        } else {
                            saveArticle();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Feedback types are fetched first; the dialog is built only when showFeedbackTypes receives
     * them, which also ends the loading state.
     */
    private void showFeedback() {
        showLoading();
        feedbackSubmitter.loadFeedbackTypes();
    }

    /**
     * Paragraphs are separated by a double <br>. For example "a<br><br>b" gives ["a","b"], and
     * "a<br><br><br><br>b" gives ["a","","b"], whose empty entry the callers skip. String.split
     * drops trailing empties, so "<br><br>" alone gives an empty array. Empty or null content also
     * gives an empty array, never null.
     */
    private String[] splitParagraphs(String content) {
        String[] strings = new String[0];
        if (!TextUtils.isEmpty(content)) {
            return content.split("<br><br>");
        }
        return strings;
    }

    /**
     * A manual save checks the title, then turns each non-empty paragraph into a <p> block. For
     * example "x<br><br>y" is sent as "<p>x</p><p>y</p>". The result arrives in showResult3.
     */
    private void saveArticle() {
        String title = et_article_title.getText().toString();
        String content = mRichEditText.getRichText();
        String paragraphs[] = splitParagraphs(content);
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showDefaultToast(getActivity(), "请输入文章标题");
            return;
        }
        // An empty array means there is no text at all. The second emptiness check below catches
        // content whose pieces are all empty.
        if (paragraphs == null || paragraphs.length == 0) {
            ToastUtils.showDefaultToast(getActivity(), "请输入文章内容");
            return;
        } else {
            for (String para : paragraphs) {
                if (!TextUtils.isEmpty(para)) {
                    builder.append("<p>");
                    builder.append(para);
                    builder.append("</p>");
                }
            }
            content = builder.toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showDefaultToast(getActivity(), "请输入文章内容");
                return;
            }
        }
        // The loading state is not ended in showResult3, only in error callbacks such as
        // showError4.
        showLoadingWithMessage("");
        // Keeps articleDetail in step with what was sent, so the cache update in showResult3
        // stores the new content.
        if (articleDetail != null) articleDetail.setAutoDoc2(content);
        articleSaver.saveDraft(articleId, title, content);
    }

    /**
     * Background save, started by every edit. It runs only after showDetail has set articleDetail,
     * only while the article status preference is true, and only when no other autosave is
     * pending. Edits made while one is pending are not queued. The next edit after showResult5 or
     * showError4 picks them up. Unlike saveArticle, empty content is still sent, as "".
     */
    private void autoSave() {
        if (articleDetail == null) return;
        // The flag is set before the network call, so any further edits return here until a result
        // or error callback resets it.
        if (!AppPreferences.isArticleStatus() || saving) return;
        saving = true;
        String title = et_article_title.getText().toString();
        String content = mRichEditText.getRichText();
        String paragraphs[] = splitParagraphs(content);
        StringBuilder builder = new StringBuilder();
        // splitParagraphs never returns null, so this loop always runs, and with no text it leaves
        // the builder empty.
        if (paragraphs != null) {
            for (String para : paragraphs) {
                if (!TextUtils.isEmpty(para)) {
                    builder.append("<p>");
                    builder.append(para);
                    builder.append("</p>");
                }
            }
        }

        content = builder.toString();
        // Written before the request so that showResult5 can cache articleDetail with this content
        // once the save succeeds.
        articleDetail.setAutoDoc2(content);
        articleAutoSaver.saveEdit(articleId,title, content);
    }

    /**
     * Set only by autoSave. Cleared by showResult5 and showError4, the autosave result callbacks,
     * whatever the result code.
     */
    private boolean saving = false;

    /**
     * Called from showDetail after the loaded text is put in place, so loading the article does
     * not itself start an autosave through these listeners.
     */
    private void bindEditorListeners() {
        mRichEditText.setOnChangerText(new HistoryChangeListener() {
            @Override
            public void onHistoryChanged(int type) {
                // Each editor history change posts a save event and then tries an autosave. Title
                // edits below only autosave.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ArticleSaveEvent());
                autoSave();
            }
        });
        et_article_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                autoSave();
            }
        });
    }

    /**
     * Each presenter receives this fragment as its view; initView calls articleLoader, so these
     * must exist before it runs.
     */
    @Override
    protected void initData() {
        articleLoader = new ArticleDetailPresenterImpl(this);
        articleSaver = new ArticleDraftPresenter(this);
        articleCache = new ArticleSavePresenterImpl(this);
        userInfoLoader = new AccountPresenterImpl(this);
        articleExporter = new ArticleSubmitPresenter(this);
        articleAutoSaver = new ArticleUpdatePresenter(this);
        duanImporter = new ArticleLoadPresenter(this);
        smsSender = new MobileBindStatusPresenterImpl(this);
        mobileBinder = new MobileBindPresenterImpl(this);
        vipStatusLoader = new ContentPresenterImpl(this);
        userInfoSaver = new UserObjPresenterImpl(this);
        feedbackSubmitter = new FeedbackPresenter(this);
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Reads the three arguments set by newInstance. The detail is only requested when an article
     * id is present.
     */
    @Override
    protected void initView() {
        articleId = getArguments().getString("auto_news_id");
        formType = getArguments().getString("form_type");
        articleListSource = getArguments().getString("article_list");
        AppPreferences.setAutoLogin(false);
        if (TextUtils.isEmpty(articleId)) return;
        articleLoader.loadArticleDetail(articleId);
    }

    /**
     * Packs the id, form type and list source under the keys that initView reads back.
     */
    public static ArticleEditFragment newInstance(String articleId, String formType, String articleListSource) {
        ArticleEditFragment fragment = new ArticleEditFragment();
        Bundle args = new Bundle();
        args.putString("auto_news_id", articleId);
        args.putString("form_type", formType);
        args.putString("article_list", articleListSource);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null result leaves the fields and editor untouched, but it is still passed to the cache,
     * and a keyword event with null keywords is still posted.
     */
    @Override
    public void showDetail(ArticleDetailBean result) {
        if (result != null) {
            articleDetail = result;
            et_article_title.setText(result.getTitle());
            mRichEditText.setRichText(result.getAutoDoc2());
            bindEditorListeners();
            // DateUtils maps the article type to 0, 1 or 2, which pick the colour and text of the
            // flag label. Any other value leaves the label unchanged.
            switch (DateUtils.getArticleType(result.getArticleType())) {
                case 0:
                    articleSourceLabel = "推荐结果";
                    tv_article_flag.setTextColor(getResources().getColor(R.color.common_blue));
                    tv_article_flag.setText("推荐文章，供您参考");
                    break;
                case 1:
                    tv_article_flag.setTextColor(getResources().getColor(R.color.color_999999));
                    tv_article_flag.setText("AI写作，供您参考");
                    articleSourceLabel = "AI写作";
                    break;
                case 2:
                    tv_article_flag.setTextColor(getResources().getColor(R.color.color_999999));
                    tv_article_flag.setText("您的文章");
                    articleSourceLabel = "您的文章";
                    break;
                default:
                    break;
            }
            haveVipTime = result.getHaveVipTime();
        }
        // Runs for null results too, so the local cache is told about every detail response.
        articleCache.onArticleDetailLoaded(result);
        ArKeywordsEvent event = new ArKeywordsEvent();
        event.setKeywords(result != null ? result.getThemes() : null);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        String userId = AppPreferences.getPref("user_login_id");
        // Asks for the user account, which arrives in showUserAccount and sets the article status
        // that gates autosave.
        userInfoLoader.onUserNameUpdated(userId);
        // The bind prompt appears only when no phone is stored and the bound flag is false. The
        // flag is set to true right after the dialog is shown, so later detail loads skip the
        // prompt even if no phone was bound.
        if (TextUtils.isEmpty(AppPreferences.getUserPhone()) && !AppPreferences.isMobileBound()) {
            BindPhoneDialog.Builder builder = new BindPhoneDialog.Builder(getActivity());
            builder.setCallback(new IndexedCallback<String>() {
                @Override
                public void onItemSelected(String item, int pos) {
                    // Position 3 opens the phone-binding dialog and position 2 opens a web page in
                    // PublicWebViewActivity. Other positions do nothing.
                    switch (pos) {
                        case 3:
                            showMobileBindDialog();
                            break;
                        case 2:
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PublicWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("mPublicUrl", "https://app.example/static/html/yxzc/index.html");
                            bundle.putString("mTitle", "用户使用权益");
                            bundle.putInt("m_webview_type", 1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            });
            BindPhoneDialog dialog = builder.build();
            dialog.show();
            AppPreferences.setMobileBound(true);
        }
    }

    /**
     * Set when a bind request is sent; showBindResult stores it as the user's phone, and
     * showContent writes it into the user object.
     */
    private String mobileNumber;

    /**
     * The bind dialog is built once and reused, so its callback and countdown state persist
     * between openings.
     */
    private void showMobileBindDialog() {
        if (mobileBindDialog == null) {
            BindMobileDialog.Builder builder = new BindMobileDialog.Builder(getActivity());
            builder.setCallback(new EventReporter() {
                @Override
                public void report(String eventName, String... content) {
                    // The dialog passes the phone first and, for "bind_type", the code second.
                    String phone = content[0];
                    switch (eventName) {
                        case "get_ver":
                            if (TextUtils.isEmpty(phone)) {
                                ToastUtils.showDefaultToast(getActivity(), "手机号不能为空");
                                return;
                            }
                            showLoadingWithMessage("");
                            // The binding check is sent before any captcha; showBindStatus sends
                            // the captcha only when the reported type is not "false".
                            smsSender.checkMobileBinded(phone, "MobileBindDialog");
                            break;
                        case "bind_type":
                            String code = content[1];
                            if (TextUtils.isEmpty(phone)) {
                                ToastUtils.showDefaultToast(getActivity(), "手机号不能为空");
                                return;
                            }
                            if (TextUtils.isEmpty(code)) {
                                ToastUtils.showDefaultToast(getActivity(), "验证码不能为空");
                                return;
                            }
                            // The number is kept before the request because showBindResult only
                            // gets a BaseBean and has to read the phone from this field.
                            mobileNumber = phone;
                            showLoadingWithMessage("");
                            mobileBinder.bindMobile(phone, code);
                            break;
                        default:
                            ToastUtils.showDefaultToast(getActivity(), phone);
                            break;
                    }
                }
            });
            mobileBindDialog = builder.build();
        }
        mobileBindDialog.show();
    }

    private BindMobileDialog mobileBindDialog = null;

    /**
     * Error callbacks like this one only end the loading state and show no message.
     */
    @Override
    public void showError2(int errorCode, String message) {
        dismissLoading();
    }

    @Override
    public void showError(int errorCode, String message, String newsId) {
        dismissLoading();
    }

    /**
     * Replaces the editor text with the first item's stored content. An empty or null list, or
     * empty content, leaves the editor as it is. No autosave is started here directly.
     */
    @Override
    public void showArticleList(List<ArticleLocalDetail> articleList) {
        if (articleList != null && articleList.size() > 0) {
            String content = articleList.get(0).getArticleAutoDoc2();
            if (!TextUtils.isEmpty(content)) mRichEditText.setRichText(content);
        }
    }

    /**
     * Imported text is inserted at the current selection start, then saved like any other edit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArContentImportEvent event) {
        if (event == null) return;
        int selection = mRichEditText.getSelectionStart();
        String content = event.getContent();
        if (!TextUtils.isEmpty(content)) {
            mRichEditText.insertRichText(content, selection);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ArticleSaveEvent());
            autoSave();
        }
    }

    /**
     * Only starts the load; the imported content arrives in showArticleList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArDuanImportEvent event) {
        if (event == null) return;
        duanImporter.loadArticleList(articleId);
    }

    /**
     * Only type 0 is handled. shareArticle posts a type 1 event, so that event is ignored here if
     * it comes back to this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ShareArticleEvent event) {
        if (event == null) return;
        if (event.getType() != 0) return;
        String title = et_article_title.getText().toString();
        String content = mRichEditText.getRichText();
        String paragraphs[] = splitParagraphs(content);
        StringBuilder builder = new StringBuilder();
        // The same title and paragraph checks as saveArticle are used before the article is sent
        // by articleExporter.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToastWithFlag(getActivity(), "请输入文章标题", false);
            return;
        }
        if (paragraphs == null || paragraphs.length == 0) {
            ToastUtils.showToastWithFlag(getActivity(), "请输入文章内容", false);
            return;
        } else {
            for (String para : paragraphs) {
                if (!TextUtils.isEmpty(para)) {
                    builder.append("<p>");
                    builder.append(para);
                    builder.append("</p>");
                }
            }
            content = builder.toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToastWithFlag(getActivity(), "请输入文章内容", false);
                return;
            }
        }
        if (articleDetail != null) articleDetail.setAutoDoc2(content);
        showLoadingWithMessage("");
        articleExporter.restoreArticles(articleId, title, content);
    }

    /**
     * Result of a background save. The flag is cleared first, whatever the code, so the next edit
     * can autosave. On code 200 the current title is copied into articleDetail and cached.
     */
    @Override
    public void showResult5(BaseBean result) {
        //自动保存文章
        saving = false;
        if (result != null) {
            if (result.getCode() == 200) {
                String title = et_article_title.getText().toString();
                articleDetail.setTitle(title);
                articleCache.onArticleDetailLoaded(articleDetail);
            }
        }
    }

    @Override
    public void showResult6(BaseBean result) {

    }

    @Override
    public void showError4(int errorCode, String message) {
        saving = false;
        dismissLoading();
    }

    /**
     * On code 200 the cached detail gets the current title, autosave is enabled, the list is
     * refreshed, a toast is shown and a type 1 account event is posted. Other codes go to
     * handleRequestError.
     */
    @Override
    public void showResult3(BaseBean result) {
        //点击保存文章
        if (result != null) {
            if (result.getCode() == 200) {
                String title = et_article_title.getText().toString();
                if (articleDetail != null) {
                    articleDetail.setTitle(title);
                    articleCache.onArticleDetailLoaded(articleDetail);
                }
                AppPreferences.setArticleStatus(true);
                ArticleListRefreshEvent event = new ArticleListRefreshEvent();
                event.setArticleTag(formType);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                ToastUtils.showToastWithFlag(getActivity(), "保存成功", true);
                UserAccountEvent accountEvent = new UserAccountEvent();
                accountEvent.setMsg("保存消费");
                accountEvent.setType(1);
                org.greenrobot.eventbus.EventBus.getDefault().post(accountEvent);
            } else {
                handleRequestError(result.getCode(), result.getMsg());
            }
        }
    }

    /**
     * Any non-null result, whatever its code, refreshes the list and then starts sharing.
     */
    @Override
    public void showResult4(BaseBean result) {
        if (result != null) {
            ArticleListRefreshEvent event = new ArticleListRefreshEvent();
            event.setArticleTag(formType);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
            shareArticle();
        }
    }

    @Override
    public void showResult2(BaseBean result) {
    }

    /**
     * Each type string becomes an unselected FeedbackType. A new dialog is built on every
     * successful load and replaces the stored reference.
     */
    @Override
    public void showFeedbackTypes(FeedbackTypes types) {
        dismissLoading();
        if (types != null && types.getCode() == 200) {
            List<String> typeList = types.getData();
            List<FeedbackType> feedbackTypes = new ArrayList<>();
            if (typeList != null && typeList.size() > 0) {
                for (String flag : typeList) {
                    FeedbackType type = new FeedbackType();
                    type.setSelect(false);
                    type.setTypeFlag(flag);
                    feedbackTypes.add(type);
                }
            }
            FeedbackDialog.Builder builder = new FeedbackDialog.Builder(getActivity());
            builder.setFeedbackTypes(feedbackTypes)
                    .setCallback(new ActionListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onAccept(String... content) {
                            // The dialog passes the feedback text, the contact type and the
                            // contact value in that order. Only the text is checked for emptiness.
                            String feedback = content[0];
                            if (TextUtils.isEmpty(feedback)) {
                                ToastUtils.showToastWithFlag(getActivity(), "请输入反馈内容...", false);
                                return;
                            }
                            String emailType = content[1];
                            String email = content[2];
                            String userId = AppPreferences.getPref("user_login_id");
                            showLoading();
                            feedbackSubmitter.submitFeedback(emailType, feedback, userId, email);
                        }
                    });
            feedbackDialog = builder.build();
            feedbackDialog.show();
        }
    }

    /**
     * Result of a feedback submission. On "200" the dialog is closed. Otherwise it stays open, and
     * the returned message is shown in both cases.
     */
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
    public void showError3(int errorCode, String message) {
    }

    @Override
    public void showError(int errorCode, String message) {
    }

    /**
     * Sends the captcha only when the code is 200 and the type string is not "false". In the
     * "false" case a toast is shown, and other codes do nothing.
     */
    @Override
    public void showBindStatus(MobileBindType type, String isSendType, String mobile) {
        if (type != null && type.getCode() == 200) {
            MobileBindType.BindType bindType = type.getData();
            if (bindType != null) {
                if (!TextUtils.equals(bindType.getType(), "false")) {
                    showLoading();
                    mobileBinder.sendBindCaptcha(mobile);
                } else {
                    ToastUtils.showToastWithFlag(getActivity(), "当前手机号已使用", false);
                }
            }
        }
    }

    /**
     * On success the dialog's countdown starts. On failure the server message is shown and no
     * countdown starts.
     */
    @Override
    public void showBindCaptchaResult(BaseBean result, String mType) {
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

    /**
     * On success the phone is stored and marked bound, then the user object is queried so that
     * showContent can write the number into it and save it.
     */
    @Override
    public void showBindResult(BaseBean result) {
        if (result != null) {
            if (result.getCode() == 200) {
                AppPreferences.setUserPhone(mobileNumber);
                AppPreferences.setMobileBound(true);
                String userId = AppPreferences.getPref("user_login_id");
                vipStatusLoader.queryUserObj(userId);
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

    /**
     * Builds the share payload and posts it as a type 1 ShareArticleEvent. Nothing is posted
     * without a stored login name.
     */
    private void shareArticle() {
        String name = AppPreferences.getPref("user_login_name");
        if (TextUtils.isEmpty(name)) return;
        String content = mRichEditText.getRichText();
        // Content is cut to 100 characters before the double <br> markers are removed, so a
        // 150-character text becomes at most 100 characters, and fewer if markers fall inside that
        // part.
        if (!TextUtils.isEmpty(content) && content.length() > 100) {
            content = content.substring(0, 100);
        }
        content = content.replaceAll("<br><br>", "");
        String shareUrl = "https://app.example/m/article/share/?/" + name + "/" + articleId;
        String title = et_article_title.getText().toString();
        ShareArticleEvent event = new ShareArticleEvent();
        event.setType(1);
        event.setTitle(title);
        event.setShareUrl(shareUrl);
        event.setContent(content);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }


    /**
     * The account is kept for the usage checks in onViewClick. When haveVipTime is empty the
     * method returns before any status change, and no status is set unless the code is 200.
     */
    @Override
    public void showUserAccount(UserAccountBean account) {
        userAccount = account;
        if (TextUtils.isEmpty(formType)) formType = "-1";
        if (TextUtils.isEmpty(haveVipTime)) return;
        long time = Long.parseLong(haveVipTime);
        if (account != null) {
            if (account.getCode() == 200) {
                String vipLevel = account.getHighestVipLevel();
                // The highest VIP level is used first, and the plain VIP level only when that is
                // empty.
                if (TextUtils.isEmpty(vipLevel)) vipLevel = account.getVipLevel();
                if (TextUtils.isEmpty(vipLevel)) {
                    // With no VIP level, a positive remaining time enables the status. For example
                    // "0" gives time 0, so it is disabled.
                    if (time > 0) {
                        AppPreferences.setArticleStatus(true);
                    } else {
                        AppPreferences.setArticleStatus(false);
                    }
                } else {
                    switch (vipLevel) {
                        // GOLD always enables the status and refreshes the list. SILVER enables it
                        // only when the list source is "article_list".
                        case "GOLD":
                            ArticleListRefreshEvent event = new ArticleListRefreshEvent();
                            event.setArticleTag(formType);
                            org.greenrobot.eventbus.EventBus.getDefault().post(event);
                            AppPreferences.setArticleStatus(true);
                            break;
                        case "SILVER":
                            if (TextUtils.equals(articleListSource, "article_list")) {
                                AppPreferences.setArticleStatus(true);
                            } else {
                                AppPreferences.setArticleStatus(false);
                            }
                            break;
                        default:
                            // Other levels need both the "article_list" source and a positive
                            // time, such as "5", to enable the status.
                            if (TextUtils.equals(articleListSource, "article_list")) {
                                if (time > 0) {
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
        // When a detail has been loaded, its own time value is applied last and replaces whatever
        // was set above. An empty value disables the status.
        if (articleDetail != null) {
            String vipTime = articleDetail.getHaveVipTime();
            if (TextUtils.isEmpty(vipTime)) AppPreferences.setArticleStatus(false);
            else if (Long.parseLong(vipTime) > 0) {
                AppPreferences.setArticleStatus(true);
            } else {
                AppPreferences.setArticleStatus(false);
            }
        }
    }

    /**
     * The image path is parsed into a Uri and inserted into the editor. Unlike text imports, no
     * autosave or save event follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArImageImportEvent event) {
        if (event == null) return;
        String filePath = event.getImageUrl();
        if (mRichEditText != null) {
            Uri uri = Uri.parse(filePath);
            mRichEditText.insertImage(uri);
        }
    }

    /**
     * Runs after the bind flow queries the user object. It stamps the newly bound number onto the
     * object, then saves it under the logged-in user id. A null inner object is still passed to
     * the saver.
     */
    @Override
    public void showContent(DbUserObjBean dbUserObjBean) {
        if (dbUserObjBean != null) {
            LoginBean.UserObjBean userObjBean = dbUserObjBean.getUserObjBean();
            if (userObjBean != null) {
                userObjBean.setMobile(mobileNumber);
            }
            String userId = AppPreferences.getPref("user_login_id");
            userInfoSaver.saveUserObj(userId, userObjBean);
        }
    }

}
