/*
 * A phone-binding form with a phone field, a code field, an agreement checkbox and three text
 * buttons. Each tap becomes an EventReporter.report call keyed by a string, so the caller does the
 * request work and then drives the code button through startCountdown and stopCountdown. The code
 * button view is the state the click handlers and the countdown share: onCreate finds it, and the
 * countdown listener later rewrites it. Build it through Builder so the callback is in place
 * before show, which is when onCreate runs.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.Countdown;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.EventReporter;

public class BindMobileDialog extends Dialog {
    private EditText userInput;
    private EditText verCodeInput;
    private TextView getVerText;
    private TextView unbindPhoneView;
    private TextView bindPhoneView;
    /**
     * Receives every user action; when null, every button except the close one does nothing.
     */
    private EventReporter callback;
    private CheckBox agreementCheck;
    /**
     * Created on the first startCountdown call and kept, so one listener serves every later run.
     */
    private Countdown countdownTimer;

    /**
     * Chains to the two-argument constructor with the common_dialog style, then stores the
     * listener before the dialog can be shown.
     */
    private BindMobileDialog(Builder builder) {
        this(builder.context);
        this.callback = builder.listener;
    }

    private BindMobileDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    private BindMobileDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bind_mobile_dialog);
        userInput = findViewById(R.id.et_user);
        verCodeInput = findViewById(R.id.et_ver);
        getVerText = findViewById(R.id.tv_get_ver);
        agreementCheck = findViewById(R.id.cb_check);
        bindPhoneView = findViewById(R.id.tv_bind_phone);
        unbindPhoneView = findViewById(R.id.tv_unbind_phone);
        // Closes the dialog without reporting anything.
        unbindPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        bindPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler does not dismiss the dialog; closing it after a report is left to
                // whoever handles the report.
                if(callback != null) {
                    String phone = userInput.getText().toString().trim();
                    String verCode = verCodeInput.getText().toString().trim();
                    // With the agreement unchecked no bind request goes out; the key bind_type_msg
                    // carries a prompt text instead.
                    if(agreementCheck.isChecked()) {
                        callback.report("bind_type", phone, verCode);
                    }else {
                        callback.report("bind_type_msg","请选中用户使用协议");
                    }
                }
            }
        });
        getVerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null) {
                    // The trimmed phone is sent as typed, possibly empty; nothing is checked here.
                    String phone = userInput.getText().toString().trim();
                    callback.report("get_ver", phone);
                }
            }
        });
        SpannableString spString = new SpannableString("  我已阅读并了解《用户使用权益》");
        // The span runs from spString.length() - 8 to the end, which covers exactly the 8
        // characters 《用户使用权益》 including both brackets; a tap there reports get_quanyi with an
        // empty value.
        spString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(callback != null) {
                    callback.report("get_quanyi","");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link blue on white, with no underline or shadow, over the default link
                // look that super applies.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2E8EFF"));
                ds.bgColor = Color.WHITE;
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, spString.length() - 8, spString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementCheck.setText(spString);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        agreementCheck.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Does nothing before the first startCountdown call.
     */
    public void stopCountdown() {
        if(countdownTimer != null) {
           countdownTimer.stop();
        }
    }


    /**
     * Disables the code button and starts the timer with 120; each tick writes its value as 剩余 N
     * S, and finish restores 获取验证码 and re-enables the button. Before onCreate has run getVerText
     * is null, so the timer runs but the button only changes once the dialog is shown.
     */
    public void startCountdown() {
        if(countdownTimer == null) {
            countdownTimer = new Countdown();
            countdownTimer.setListener(new Countdown.CountdownListener() {
                @Override
                public void onTick(int second) {
                    if(getVerText != null) {
                        getVerText.setText(String.format("剩余 %d S", second));
                    }

                }

                @Override
                public void onFinish() {
                    if(getVerText != null) {
                        getVerText.setText("获取验证码");
                        getVerText.setEnabled(true);
                    }
                }
            });
        }

        countdownTimer.start(120);
        if(getVerText != null) {
            getVerText.setEnabled(false);
        }


    }

    /**
     * Collects the context and callback; build only wraps them and checks nothing, so a null
     * callback gives a dialog whose report actions are ignored.
     */
    public static class Builder {
        Context context;
        EventReporter listener;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(EventReporter callback) {
            listener = callback;
            return this;
        }


        public BindMobileDialog build() {
            return new BindMobileDialog(this);
        }
    }

}
