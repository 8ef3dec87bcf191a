/*
 * Hosts a web page inside the app. start packs the URL, title, article id and display type into
 * extras, and onCreate reads them back. Only when a URL is present does it build an AgentWeb view
 * in ll_webview, inject a JsBridge as ytyJsApi and load the URL with authorization and device
 * headers. The web view client records each started page URL in pageUrl, which the bridge reads
 * from its own thread through isPageFromStartOrigin to decide whether to hand out the token. Share
 * and close requests from the page are posted to the main thread; lifecycle callbacks forward to
 * AgentWeb when it exists.
 */
package com.elsaria.writing.pad.huawei.web;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torletor.share.ShareData;
import com.torletor.share.SharePopup;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.IAgentWebSettings;
import com.sina.weibo.sdk.utils.UIUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galrofen.base.data.AppPreferences;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class PublicWebViewActivity extends AppCompatActivity {
    @BindView(R.id.ll_webview)
    LinearLayout ll_webview;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private Unbinder unbinder;

    /**
     * The start URL is also the reference origin for isPageFromStartOrigin.
     */
    private String url = "";
    private String title = "";
    private String articleId = "";
    /**
     * A value of 1 turns on wide viewport, overview mode and JavaScript in initWebView; any other
     * value keeps AgentWeb's default settings.
     */
    private int webViewType = 0;
    /**
     * start does not put shareUrl, summary or activeType; they are filled only when the launching
     * intent carries active_share_url, active_summary or mActiveType, and otherwise stay empty.
     */
    private String shareUrl = "";
    private String summary = "";
    private String activeType = "";
    private AgentWeb agentWeb;
    /**
     * Written by onPageStarted on the UI thread and read by the bridge on another thread, hence
     * volatile.
     */
    private volatile String pageUrl = "";

    public static void start(Activity context, String publicUrl, String title, String articleId, int webViewType) {
        Intent intent = new Intent(context, PublicWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mPublicUrl", publicUrl);
        bundle.putString("mTitle", title);
        bundle.putString("m_article_id", articleId);
        bundle.putInt("m_webview_type", webViewType);
        intent.putExtras(bundle);
        ContextCompat.startActivity(context, intent, intent.getExtras());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_web);

        unbinder = ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            url = bundle.getString("mPublicUrl", "");
            title = bundle.getString("mTitle", "");
            articleId = bundle.getString("m_article_id", "");
            webViewType = bundle.getInt("m_webview_type", 0);
            shareUrl = bundle.getString("active_share_url", "");
            summary = bundle.getString("active_summary", "");
            activeType = bundle.getString("mActiveType", "");
        }

        // Without a URL the screen stays open with no title or page, and agentWeb stays null, so
        // every lifecycle override skips its AgentWeb calls.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        tv_title.setText(title);

        //初始化WebView
        initWebView();
    }

    private void initWebView() {
        LinearLayout.LayoutParams lp;
        // SHARE pages get a fixed 360dp column centered horizontally; every other type fills the
        // parent.
        if (activeType != null && activeType.equals("SHARE")) {
            int linearWidth = UIUtils.dip2px(360, getApplicationContext());
            ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(linearWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            lp = new LinearLayout.LayoutParams(vlp);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (!TextUtils.isEmpty(url)) {
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(ll_webview, lp)
                    .useDefaultIndicator()
                    .setWebViewClient(webViewClient)
                    .setWebChromeClient(chromeClient)
                    .createAgentWeb()
                    .ready()
                    .get();
            if (webViewType == 1) {
                IAgentWebSettings agentSettings = agentWeb.getAgentWebSettings();
                agentSettings.getWebSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
                agentSettings.getWebSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                agentSettings.getWebSettings().setJavaScriptEnabled(true);
            }

            // ytyJsApi 是注入到H5 window上的对象名
            agentWeb.getJsInterfaceHolder().addJavaObject("ytyJsApi", new JsBridge(this, new JsBridge.JsCallback() {

                // onShare is reached from the bridge thread, so building the popup is posted to
                // the main looper.
                @Override
                public void onShare() {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showShareDialog(shareUrl, title, summary);
                        }
                    });
                }

                @Override
                public void onClose() {
                    closeActivity();
                }
            }));
            // These headers go only with this first load; later links followed in
            // shouldOverrideUrlLoading use view.loadUrl without them.
            Map<String, String> mHeaderMap = new HashMap<>();
            mHeaderMap.put("Authorization", AppPreferences.getPref("user_authorization"));
            mHeaderMap.put("myNewsId", articleId);
            //标记为Android平板
            mHeaderMap.put("X-SYSTEM", "Android-Pad");
            agentWeb.getUrlLoader().loadUrl(url, mHeaderMap);
        }
    }

    private void showShareDialog(String shUrl, String shTitle, String shDesc) {
        if (activeType != null && activeType.equals("SHARE")) {
            // For SHARE pages the sharer's login id is appended as a query parameter. For example,
            // /act becomes /act?shareUserCode=<id>, and /act?p=1 becomes
            // /act?p=1&shareUserCode=<id>.
            shUrl += (shUrl.contains("?") ? "&" : "?") + "shareUserCode=" + AppPreferences.getPref("user_login_id");
        }
        LogUtils.logInfo("shareUrl shareUrl-->" + shUrl);
        ShareData shareData = new ShareData();
        shareData.setType("shareurl");
        shareData.setTitle(shTitle);
        shareData.setShareUrl(shUrl);
        shareData.setDescription(shDesc);
        //分享弹窗
        final SharePopup popup = new SharePopup.Builder(this)
                .setDimBackground(true)
                .setDimAmount(0.6f)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setShareData(shareData)
                .build()
                .show(ll_webview, Gravity.BOTTOM, 0, 0);
        // Hides the QQ and Weibo targets for SHARE pages.
        if (activeType.equals("SHARE")) {
            popup.hideQqAndWeibo();
        }
        //分享结果回调
        popup.setShareCallback(new SharePopup.ShareCallback() {
            @Override
            public void onShareResult(SHARE_MEDIA shareMedia, int state, String info) {
                //收到分享结果后关闭窗口
                popup.dismiss();
                // State 0 builds a click label from the platform name. State -1 shows info only
                // when it is non-empty, -2 shows info and then the install-app prompt, and -3
                // shows the cancel text. Any other state only closes the popup.
                if (state == 0) {
                    //分享成功
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("click", "click_share" + shareMedia.getName());
                } else if (state == -1) {
                    //分享失败
                    if (!TextUtils.isEmpty(info)) {
                        ToastUtils.showToast(PublicWebViewActivity.this, info);
                    }
                } else if (state == -2) {

                    ToastUtils.showToast(PublicWebViewActivity.this, info);
                    ToastUtils.showToast(PublicWebViewActivity.this, PublicWebViewActivity.this.getResources().getString(R.string.install_app));
                } else if (state == -3) {
                    //取消分享
                    ToastUtils.showToast(PublicWebViewActivity.this, PublicWebViewActivity.this.getResources().getString(R.string.canneldown));
                }
            }
        });
    }

    /**
     * Set as a field initializer, so it exists before onCreate calls initWebView.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty URL returns false, leaving the WebView to handle it.
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            try {
                // Schemes other than http and https go to the system as ACTION_VIEW intents. If no
                // app handles one, startActivity throws; the catch still reports the URL as
                // handled, so the page stays where it is.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Intent intent;
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            // http and https links load in this same WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // Records every page as it starts, including redirects and in-page navigation, for the
            // origin check.
            pageUrl = s;
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }

    };

    @OnClick({R.id.iv_back})
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_back) {
            this.finish();
        }
    }

    /**
     * Compares scheme and host case-insensitively and port exactly, between the start URL and the
     * last started page. For example, scheme https with host h matches HTTPS with host H when
     * neither gives a port (both -1). An explicit 443 on only one side fails, because getPort
     * returns -1 against 443.
     */
    boolean isPageFromStartOrigin() {
        // The volatile field is read once, so the empty check and the parse use the same value.
        String current = pageUrl;
        if (TextUtils.isEmpty(current) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri start = Uri.parse(url);
        Uri page = Uri.parse(current);
        return start.getScheme() != null && start.getScheme().equalsIgnoreCase(page.getScheme())
                && start.getHost() != null && start.getHost().equalsIgnoreCase(page.getHost())
                && start.getPort() == page.getPort();
    }

    private void closeActivity() {
        // finish is posted to the main looper because onClose is invoked from the bridge thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (agentWeb != null) {
            WebView webView = agentWeb.getWebCreator().getWebView();
            if (webView != null) {
                // Reloads the current page so its layout follows the new configuration.
                webView.reload();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb != null) {
            WebView webView = agentWeb.getWebCreator().getWebView();
            // Back walks the WebView history first, and leaves the activity only when there is
            // nothing to go back to.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {

        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // AgentWeb is torn down before super.onDestroy; the view bindings are released after it.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // unbind throws if called twice, so the reference is dropped after use.
        unbinder = null;
    }
}
