/*
 * Shows a single web page in a fragment. newInstance stores the URL in the arguments and initData
 * reads it. Then initView, when the URL is non-empty, builds an AgentWeb view in fl_web_content
 * and loads it. initData must therefore run before initView, or no page loads. Resume, pause and
 * destroy are forwarded to AgentWeb, with destruction tied to the fragment's view rather than the
 * fragment.
 */
package com.elsaria.writing.pad.huawei.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;

/**
 * Description : 加载网页并监听网页状态和进度
 */
@ContentView(R.layout.fragment_web_load)
public class WebLoadFragment extends BaseFragment {

    @BindView(R.id.fl_web_content)
    FrameLayout fl_web_content;

    private String url = "";
    private AgentWeb agentWeb;

    public static WebLoadFragment newInstance(String path) {
        WebLoadFragment fragment = new WebLoadFragment();
        Bundle args = new Bundle();
        args.putString("path_url", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initData() {
        // A missing path_url key yields null, which initView treats the same as empty.
        url = getArguments().getString("path_url");
    }

    @Override
    protected void initView() {
        // Without a URL no AgentWeb is built; agentWeb stays null, and the lifecycle overrides
        // skip it.
        if (!TextUtils.isEmpty(url)) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // go(url) loads without extra request headers, unlike the activity's load.
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(fl_web_content, lp)
                    .useDefaultIndicator()
                    .setWebViewClient(webViewClient)
                    .setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            super.onProgressChanged(view, newProgress);

                        }

                    })
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
    }

    /**
     * Both callbacks only defer to AgentWeb's defaults.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    };

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Released with the view rather than in onDestroy, since its WebView sits inside
        // fl_web_content.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
