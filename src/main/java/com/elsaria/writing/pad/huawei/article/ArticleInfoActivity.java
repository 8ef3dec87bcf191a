/*
 * Hosts an article screen split into an assist fragment and an editor fragment, passing them ids
 * and text taken from the launching intent. Clicks and EventBus events drive the screen: closing
 * the assist panel and requesting a share are announced as events, a save event briefly shows an
 * auto-save label, and a share event of type 1 opens a share popup. Loading the account sets a
 * preference flag from the user's VIP level before handing the account to a second presenter. A
 * static handler carries the delayed label hide, and touch events can be offered to registered
 * interceptors first.
 */
package com.elsaria.writing.pad.huawei.article;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torletor.share.ShareData;
import com.torletor.share.SharePopup;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.data.db.UserAccountContract;
import com.galrofen.base.data.db.UserAccountPresenterImpl;
import com.galrofen.base.data.user.AccountContract;
import com.galrofen.base.data.user.AccountPresenter;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseActivity;
import com.elsaria.writing.pad.huawei.event.ArticleSaveEvent;
import com.elsaria.writing.pad.huawei.event.AssistArticleEvent;
import com.elsaria.writing.pad.huawei.event.ShareArticleEvent;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_article_info)
public class ArticleInfoActivity extends BaseActivity implements UserAccountContract.UserAccountView, AccountContract.AccountView {

    @BindView(R.id.tv_close_article)
    TextView tv_close_article;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_auto_save)
    TextView tv_auto_save;
    @BindView(R.id.ll_share_pp)
    LinearLayout ll_share_pp;
    /**
     * Created in initView; initData calls loadAccount on it, so initView must have run first.
     */
    private AccountContract.AccountPresenterContract presenter;
    private UserAccountContract.UserAccountPresenter dataSource;
    /**
     * The empty-string defaults last only until initData, where getStringExtra returns null for
     * any extra the intent lacks.
     */
    private String autoNewsId, searchKeywords, formType = "", articleList = "";
    /**
     * Lets a component see a touch before normal dispatch; returning true from interceptTouch
     * consumes the event.
     */
    public static interface TouchInterceptor {
        boolean interceptTouch(MotionEvent ev);
    }

    private static Handler handler = new Handler();

    @Override
    protected void initView() {
        presenter = new AccountPresenter(this);
        dataSource = new UserAccountPresenterImpl(this);
    }

    @OnClick({R.id.tv_close_article, R.id.iv_back, R.id.iv_article_share})
    @Override
    public void onViewClick(View view) {
        // Three ids reach here: back finishes the activity, the share icon posts a
        // ShareArticleEvent, and the close label closes the assist content.
        int id = view.getId();
        if (id != R.id.iv_back) {
            if (id != R.id.iv_article_share) {
                if (id == R.id.tv_close_article) {
                    // Status 0 is posted for AssistArticleEvent subscribers, and the close label
                    // is swapped for the back icon, whose tap finishes the activity.
                    AssistArticleEvent event = new AssistArticleEvent();
                    event.setStatus(0);
                    EventBus.getDefault().post(event);
                    tv_close_article.setVisibility(View.GONE);
                    iv_back.setVisibility(View.VISIBLE);
                }
            } else {
                EventBus.getDefault().post(new ShareArticleEvent());
            }
        } else {
            finish();
        }
    }

    @Override
    protected void initData() {
        autoNewsId = getIntent().getStringExtra("auto_news_id");
        searchKeywords = getIntent().getStringExtra("search_keywords");
        formType = getIntent().getStringExtra("form_type");
        articleList = getIntent().getStringExtra("article_list");
        tv_auto_save.setVisibility(View.INVISIBLE);
        presenter.loadAccount();

        // When the activity is recreated the fragment manager restores earlier fragments; looking
        // them up by tag first keeps each container at one fragment instead of adding a copy on
        // every recreation.
        ArticleAssistFragment assistFragment = (ArticleAssistFragment) getSupportFragmentManager().findFragmentByTag("assist_fragment");
        if(assistFragment == null){
            assistFragment = ArticleAssistFragment.newInstance(autoNewsId, searchKeywords);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content_assist, assistFragment, "assist_fragment").commit();
        }
        ArticleEditFragment editFragment = (ArticleEditFragment) getSupportFragmentManager().findFragmentByTag("edit_fragment");
        if(editFragment == null){
            editFragment = ArticleEditFragment.newInstance(autoNewsId, formType, articleList);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content_editor, editFragment, "edit_fragment").commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the handler is static, this clears pending callbacks posted by every instance,
        // including a label hide still waiting.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticleSaveEvent articleSaveEvent) {
        // Only a save arriving while the label is hidden schedules a hide: saves at 0 ms and 300
        // ms show the label once and hide it at 800 ms, with no second hide at 1100 ms.
        if (articleSaveEvent != null && tv_auto_save != null && tv_auto_save.getVisibility() != View.VISIBLE) {
            tv_auto_save.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rechecked because the field may have been nulled before the 800 ms delay
                    // ends.
                    if (tv_auto_save != null) {
                        tv_auto_save.setVisibility(View.INVISIBLE);
                    }
                }
            }, 800);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ShareArticleEvent articleSaveEvent) {
        if (articleSaveEvent != null) {
            // Events of any type other than 1 are ignored.
            if(articleSaveEvent.getType() == 1){
                showShareDialog(articleSaveEvent.getShareUrl(), articleSaveEvent.getTitle(), articleSaveEvent.getContent());
            }
        }
    }

    @Override
    public void showResult(BaseBean baseBean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share SDK receive the results of the screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private ArrayList<TouchInterceptor> touchInterceptors = new ArrayList<>(10);
    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        // Only the first non-null interceptor is consulted: if it returns true the event stops
        // there, otherwise normal dispatch runs; later entries never see the event.
        for(TouchInterceptor interceptor : touchInterceptors){
            if(interceptor != null){
                return interceptor.interceptTouch(event) || super.dispatchTouchEvent(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showUserAccount(UserAccountBean accountBean){
        if(accountBean != null) {
            // The highest VIP level wins and the plain level is a fallback; e.g. an empty highest
            // level with a plain "GOLD" stores true, while any other value or none stores false.
            String vipLevel = accountBean.getHighestVipLevel();
            if (TextUtils.isEmpty(vipLevel)) {
                vipLevel = accountBean.getVipLevel();
            }
            if (TextUtils.isEmpty(vipLevel)) {
                AppPreferences.setArticleStatus(false);
            } else {
                switch (vipLevel) {
                    case "GOLD":
                        AppPreferences.setArticleStatus(true);
                        break;
                    default:
                        AppPreferences.setArticleStatus(false);
                        break;
                }
            }
            this.dataSource.onUserAccountLoaded(accountBean);
        }
    }

    @Override
    public void showError(int code, String message) {

    }

    @Override
    public void showError(int code, String message, String detail) {

    }

    /**
     * Builds URL share data from the event's url, title and content and shows it in a popup
     * anchored to ll_share_pp.
     */
    private void showShareDialog(String shareUrl, String title, String content) {
        ShareData shareData = new ShareData();
        shareData.setType("shareurl");
        shareData.setTitle(title);
        shareData.setShareUrl(shareUrl);
        shareData.setDescription(content);
        final SharePopup popup = new SharePopup.Builder(this)
                .setDimBackground(true)
                .setDimAmount(0.6f)
                .setSize(-1, -2)
                .setShareData(shareData).build()
                .show(ll_share_pp, 80, 0, 0);
        popup.setShareCallback(new SharePopup.ShareCallback() {

            @Override
            public void onShareResult(SHARE_MEDIA platform, int result, String msg) {
                // The popup is dismissed first, so every result closes it; -1 shows the supplied
                // message only when non-empty, -2 and -3 show string resources, and 0 shows no
                // toast.
                popup.dismiss();
                if (result == 0) {
                    HashMap<String, Object> click = new HashMap<>();
                    click.put("click", "click_share" + platform.getName());
                } else if (result == -1) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showDefaultToast(ArticleInfoActivity.this, msg);
                    }
                } else if (result == -2) {
                    ToastUtils.showDefaultToast(ArticleInfoActivity.this, getResources().getString(R.string.install_app));
                } else if (result == -3) {
                    ToastUtils.showDefaultToast(ArticleInfoActivity.this, getResources().getString(R.string.canneldown));
                }
            }
        });
    }
}
