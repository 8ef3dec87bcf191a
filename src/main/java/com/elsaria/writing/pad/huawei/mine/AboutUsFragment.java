/*
 * Shows an about page with the installed app's version name and one line of text holding two
 * tappable links, one to the service agreement and one to the privacy notice. initView fills both
 * text views after the fields are bound, reading the version through getAppVersion and the link
 * text from buildAgreementText. Each link opens PublicWebViewActivity with an address, a page
 * title and a view type passed as bundle extras.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;

@ContentView(R.layout.fragment_about_us)
public class AboutUsFragment extends BaseFragment {

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @BindView(R.id.tv_about_version)
    TextView tv_about_version;

    @BindView(R.id.tv_service_content)
    TextView tv_service_content;

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initView() {
        // With a version name of 1.2.3 the label ends in V1.2.3; if the lookup fails it ends at V,
        // because getAppVersion then returns an empty string.
        tv_about_version.setText("版本号: V" + getAppVersion(getActivity()));
        tv_service_content.setText(buildAgreementText());
        // Without LinkMovementMethod the ClickableSpans are drawn, but taps on them never reach
        // onClick.
        tv_service_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {

    }

    /***
     * 获得应用软件版本名称
     */
    public String getAppVersion(Context ctx) {
        // Returned unchanged if the lookup throws, so a failure shows as an empty version instead
        // of a crash.
        String versionname = "";
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packageInfo;
        try {
            // Flags of 0 ask only for basic package info, which already carries versionName.
            packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionname = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionname;
    }

    /***
     * 构建服务协议与隐私说明的点击效果spannableString
     */
    private SpannableStringBuilder buildAgreementText() {
        // The result is the first link, a plain separator, then the second link, with each span
        // covering only its own four characters.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spString1 = new SpannableString("服务协议");
        // EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the separator, out of the color
        // and click spans.
        spString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_blue)), 0,
                spString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Replaces the press highlight drawn behind the tapped span with a fully
                // transparent color.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.parseColor("#00000000"));
                }

                // The second link builds the same bundle with only the address and title changed.
                Intent it = new Intent();
                it.setClass(getActivity(), PublicWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mPublicUrl", "https://writing.example/protocol/app");
                bundle.putString("mTitle", "服务协议");
                bundle.putInt("m_webview_type", 1);
                it.putExtras(bundle);
                startActivity(it);
            }
        };
        spString1.setSpan(clickSpan1, 0, spString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spString1);
        // Appended as plain text, so the separator is neither colored nor clickable.
        builder.append(" | ");
        SpannableString spString2 = new SpannableString("隐私说明");
        spString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_blue)), 0,
                spString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickSpan2 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.parseColor("#00000000"));
                }
                Intent it = new Intent();
                it.setClass(getActivity(), PublicWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mPublicUrl", "https://writing.example/static/html/yxzc/index.html");
                bundle.putString("mTitle", "隐私说明");
                bundle.putInt("m_webview_type", 1);
                it.putExtras(bundle);
                startActivity(it);
            }

            // Only defers to the default link drawing.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
            }
        };
        spString2.setSpan(clickSpan2, 0, spString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spString2);

        return builder;
    }


}
