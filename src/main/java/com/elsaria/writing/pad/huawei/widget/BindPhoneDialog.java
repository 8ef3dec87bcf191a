/*
 * A non-cancelable prompt saying a phone number must be bound, with close, bind and unbind buttons
 * and an inline link. Each control reports to one IndexedCallback through onItemSelected, passing
 * its view id name and a fixed index: 1 for close, 2 for the link, 3 for bind and 4 for unbind.
 * The three buttons dismiss after reporting; the link leaves the dialog open.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;

public class BindPhoneDialog extends Dialog {
    /**
     * May be null, in which case the buttons only dismiss and the link does nothing.
     */
    private IndexedCallback<String> callback;

    private ImageView closeIcon;
    private TextView messageView;
    private TextView bindView;
    private TextView unbindView;

    private BindPhoneDialog(Builder builder) {
        this(builder.context);
        this.callback = builder.callback;
    }


    private BindPhoneDialog(@NonNull Context context) {
        // Theme 0 passes no explicit style, so Dialog uses the default dialog theme from the
        // context.
        this(context, 0);
    }

    private BindPhoneDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bind_phone_dialog);
        closeIcon = findViewById(R.id.iv_close_dialog);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null) {
                    // Reported before dismiss, so the callback runs while the dialog is still
                    // showing.
                    callback.onItemSelected("iv_close_dialog", 1);
                }
                dismiss();
            }
        });
        messageView = findViewById(R.id.tv_show_msg);
        // The last 8 characters are 《用户使用权益》, so the span set below, from length() - 8 to
        // length(), covers exactly that title.
        SpannableString spString = new SpannableString("您现在还没有绑定手机号码，根据国 家法律要求，内容创作必须绑定手机 号码,了解《用户使用权益》");
        spString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(callback != null) {
                    // The link reports index 2 and does not dismiss.
                    callback.onItemSelected("tv_show_msg", 2);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2E8EFF"));
                ds.bgColor = Color.WHITE;
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, spString.length() - 8, spString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spString);
        // LinkMovementMethod is what routes taps to the span.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        bindView = findViewById(R.id.tv_bind_phone);
        bindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null) {
                    // Bind and unbind both report first and then dismiss, in the same order as the
                    // close icon.
                    callback.onItemSelected("tv_bind_phone", 3);
                }
                dismiss();
            }
        });

        unbindView = findViewById(R.id.tv_unbind_phone);
        unbindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null) {
                    callback.onItemSelected("tv_unbind_phone", 4);
                }
                dismiss();
            }
        });
        // With both flags off, back and outside touches do nothing, so from within the dialog only
        // the three buttons close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Holds the context and callback until build; setCallback returns the builder for chaining.
     */
    public static class Builder {
        Context context;
        IndexedCallback<String> callback;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(IndexedCallback<String> callback) {
            this.callback = callback;
            return this;
        }


        public BindPhoneDialog build() {
            return new BindPhoneDialog(this);
        }
    }
}
