/*
 * Hosts two fragments side by side, FastAssistFragment in fl_material and FastArticleEditFragment
 * in fl_content, both built from the ids and text passed as intent extras. It briefly shows an
 * auto-save label when an ArticleSaveEvent arrives. It opens a share popup for ShareArticleEvents
 * whose type is 1. Share results coming back through onActivityResult are forwarded to UMShareAPI.
 */
package com.elsaria.writing.pad.huawei.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torletor.share.ShareData;
import com.torletor.share.SharePopup;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galrofen.base.data.AppPreferences;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.fast.FastArticleEditFragment;
import com.elsaria.writing.pad.huawei.article.fast.FastAssistFragment;
import com.elsaria.writing.pad.huawei.base.BaseActivity;
import com.elsaria.writing.pad.huawei.event.ArticleSaveEvent;
import com.elsaria.writing.pad.huawei.event.ShareArticleEvent;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_fast_article)
public class FastArticleActivity extends BaseActivity {
    @BindView(R.id.tv_auto_save)
    TextView tv_auto_save;
    @BindView(R.id.ll_bottom_content)
    LinearLayout ll_content;

    /**
     * initView overwrites these defaults with getStringExtra, which returns null for any extra not
     * supplied, so they may be null afterwards.
     */
    private String autoNewsId = "", searchKeywords = "", formType = "", articleList = "";
    /**
     * Static, so every instance of this activity posts its hide runnable to the same Handler.
     */
    private static Handler handler = new Handler();

    /**
     * Adds no extras, so every field read in initView ends up null.
     */
    public static void start(Activity context, String... str) {
        AppPreferences.setOpenArticleDetail(false);
        Intent intent = new Intent(context, FastArticleActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        ActivityCompat.startActivity(context, intent, intent.getExtras());
    }

    /**
     * The extra keys written here must match the ones initView reads back.
     */
    public static void startWithExtras(FragmentActivity activity, String autoNewsId, String searchKeywords, String formType, String articleList) {
        AppPreferences.setOpenArticleDetail(false);
        Intent intent = new Intent(activity, FastArticleActivity.class);
        intent.putExtra("auto_news_id", autoNewsId);
        intent.putExtra("search_keywords", searchKeywords);
        intent.putExtra("form_type", formType);
        intent.putExtra("article_list", articleList);
        ActivityCompat.startActivity(activity, intent, intent.getExtras());
    }

    @Override
    protected void initView() {
        autoNewsId = getIntent().getStringExtra("auto_news_id");
        searchKeywords = getIntent().getStringExtra("search_keywords");
        formType = getIntent().getStringExtra("form_type");
        articleList = getIntent().getStringExtra("article_list");
    }

    @Override
    protected void initData() {
        // Kept invisible until the first save event arrives.
        tv_auto_save.setVisibility(View.INVISIBLE);

        FastAssistFragment fastAssistFragment;
        // Fragments restored by the fragment manager after recreation are found by tag and shown
        // rather than added again, which would stack a second copy in the same container.
        if (getSupportFragmentManager().findFragmentByTag("fast_assist_fragment") != null) {
            fastAssistFragment = (FastAssistFragment) getSupportFragmentManager().findFragmentByTag("fast_assist_fragment");
            getSupportFragmentManager().beginTransaction().show(fastAssistFragment).commit();
        } else {
            fastAssistFragment = FastAssistFragment.newInstance(autoNewsId, searchKeywords, formType);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_material, fastAssistFragment, "fast_assist_fragment").commit();
        }

        FastArticleEditFragment fastArticleEditFragment;
        if (getSupportFragmentManager().findFragmentByTag("article_edit_fragment") != null) {
            fastArticleEditFragment = (FastArticleEditFragment) getSupportFragmentManager().findFragmentByTag("article_edit_fragment");
            getSupportFragmentManager().beginTransaction().show(fastArticleEditFragment).commit();
        } else {
            fastArticleEditFragment = FastArticleEditFragment.newInstance(autoNewsId, formType, articleList);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fastArticleEditFragment, "article_edit_fragment").commit();
        }
        // Error code 901 with an empty message is passed to the base class when the user is not
        // logged in.
        if (!AppPreferences.isLoggedIn()) {
            handleRequestError(901, "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticleSaveEvent event) {
        if (event == null) return;
        if (tv_auto_save == null) return;
        // The 800 ms timer starts only when the label is hidden, so a burst of saves hides it 800
        // ms after the first one rather than the last.
        if (tv_auto_save.getVisibility() != View.VISIBLE) {
            tv_auto_save.setVisibility(View.VISIBLE);
            //延迟800毫秒
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the views may have been unbound during the delay.
                    if (tv_auto_save != null)
                        tv_auto_save.setVisibility(View.INVISIBLE);
                }
            }, 800);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ShareArticleEvent event) {
        if (event == null) return;
        // Events of any other type, including the default-constructed one posted by the share
        // click, are ignored by this subscriber.
        if (event.getType() != 1) return;

        showShareDialog(event.getShareUrl(), event.getTitle(), event.getContent());
    }

    private void showShareDialog(String url, String title, String content) {
        ShareData shareData = new ShareData();
        shareData.setType("shareurl");
        shareData.setTitle(title);
        shareData.setShareUrl(url);
        shareData.setDescription(content);

        // Full-width popup at wrap-content height over a background dimmed to 0.6, anchored to the
        // bottom of ll_content.
        SharePopup build = new SharePopup.Builder(this)
                .setDimBackground(true).setDimAmount(0.6f)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setShareData(shareData).build();
        final SharePopup popup = build.show(ll_content, Gravity.BOTTOM, 0, 0);

        popup.setShareCallback(new SharePopup.ShareCallback() {
            @Override
            public void onShareResult(SHARE_MEDIA platform, int code, String msg) {
                // The popup is dismissed for every result first. Codes -1, -2 and -3 then show a
                // toast (-1 only when msg is not empty), and any other code shows nothing.
                popup.dismiss();

                if (code == 0) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("click", "click_share" + platform.getName());
                } else if (code == -1) {
                    if (!TextUtils.isEmpty(msg))
                        ToastUtils.showDefaultToast(FastArticleActivity.this, msg);
                } else if (code == -2) {//uninstall
                    ToastUtils.showDefaultToast(FastArticleActivity.this, getResources().getString(R.string.install_app));
                } else if (code == -3) {//cancel download
                    ToastUtils.showDefaultToast(FastArticleActivity.this, getResources().getString(R.string.canneldown));
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_article_share})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_article_share://分享
                // Share clicks only post an event; the popup itself is opened by whichever
                // subscriber handles it.
                EventBus.getDefault().post(new ShareArticleEvent());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so a share finished in another app can report back.
        UMShareAPI.get(FastArticleActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
