/*
 * Shows a modal consent notice with agree and cancel buttons and reports the choice through a
 * ResultCallback<String>. The Builder collects a context, a callback and a content string, and
 * build() hands itself to the dialog, which copies those values before onCreate runs. onCreate
 * inflates the layout, wires both buttons to notify the callback and then dismiss, and builds a
 * fixed notice text whose closing title is colored and tappable. Tapping that title calls
 * onConfirm with the builder's content and leaves the dialog open.
 */
package com.elsaria.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.elsaria.common.callback.ResultCallback;

public class PrivacyDialog extends Dialog {
    private ResultCallback<String> callback;
    private Context context;
    /**
     * Set only from the Builder, and handed back only when the title link is tapped; the shown
     * notice text does not use it.
     */
    private String content;

    /**
     * Goes through the themed constructor first, so every builder-made dialog uses
     * Common_Dialog_Style; the fields are copied afterwards, still before show() triggers
     * onCreate.
     */
    public PrivacyDialog(Builder builder) {
        this(builder.context);
        this.context = builder.context;
        this.callback = builder.callback;
        this.content = builder.content;
    }

    public PrivacyDialog(@NonNull Context context) {
        this(context, R.style.Common_Dialog_Style);
    }

    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pps_ad);
        TextView tv_make_sure = findViewById(R.id.tv_make_sure);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_content = findViewById(R.id.tv_content);
        // Neither the back key nor a touch outside closes the dialog, so the two buttons are the
        // only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
            }
        });
        tv_make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The agree button always confirms with an empty string, not with the
                    // builder's content.
                    callback.onConfirm("");
                }
                dismiss();
            }
        });
        StringBuffer buffer = new StringBuffer();
        // This local shadows the content field, which is why the click span below has to reach the
        // field through PrivacyDialog.this.
        String content = buffer.append("感谢您使用弈写，我们非常重视您的个人信息和隐私保护，特向您说明如下：").append("\n").append("1、在新使用服务前，我们会收集并使用到您的个人信息").append("\n").append("2、我们会严格按照政策要求保护您的个人信息").append("\n").append("3、未经您的允许，我们不会向任何第三方披露您的个人信息").append("\n").append("4、请关注隐私政策的更新").append("\n").append("5、点击“同意”，即表示您已阅读并同意《用户协议及其隐私政策》").toString();
        //1.创建一个 Spannable 对象，Spannable 可设置丰富的文本样式
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        //2.创建一个 ForegroundColorSpan 对象并设置相应的颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2E8EFF"));
        //3.创建一个 SpannableString 对象，SpannableString 继承于 Spannable，可设置部分文本样式
        SpannableString spannableContent = new SpannableString(content);
        //4.创建一个点击事件 ClickableSpan
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A fully transparent highlight keeps the tapped link from being drawn with a
                // colored background.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.parseColor("#00000000"));
                }
                if (callback != null) {
                    // The dialog is not dismissed here, so repeated taps on the title call
                    // onConfirm again.
                    callback.onConfirm(PrivacyDialog.this.content);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The underline is removed, so the link stands out only through the color span.
                ds.setUnderlineText(false);
            }
        };
        //5.设置部分文字点击事件 ClickableSpan
        spannableContent.setSpan(clickableSpan, content.length() - 12, content.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //6.设置部分文字颜色
        spannableContent.setSpan(colorSpan, content.length() - 12, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(spannableContent);
        //7.配置给TextView
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spannable);
    }

    public static class Builder {
        protected String content;
        protected Context context;
        protected ResultCallback<String> callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCallback(ResultCallback<String> callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Only creates the dialog; the caller must call show(), which is what runs onCreate.
         */
        public PrivacyDialog build() {
            PrivacyDialog dialog = new PrivacyDialog(this);
            return dialog;
        }
    }
}
