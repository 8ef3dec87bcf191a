/*
 * A change-phone dialog with fields for the current phone, the new phone and a code. Taps go to an
 * EventReporter as string-keyed reports. The caller drives the code button through startCountdown
 * and stopCountdown and prefills the current phone through setCurrentPhone. The views are found
 * only in onCreate, so the public methods change the screen only after the dialog has been shown.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.Countdown;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.EventReporter;

public class ModifyMobileDialog extends Dialog {
    /**
     * Set by the one-argument constructor, which every build goes through; used for the
     * empty-phone toast.
     */
    private Context context;
    private EditText userInput;
    private EditText verCodeInput;
    private TextView getVerText;
    private TextView unbindPhoneView;
    private TextView bindPhoneView;
    private EventReporter callback;
    private EditText currentPhoneInput;
    private Countdown countdownTimer;

    private ModifyMobileDialog(Builder builder) {
        this(builder.context);
        this.callback = builder.callback;
    }

    private ModifyMobileDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
        this.context = context;
    }

    private ModifyMobileDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_mobile_dialog);
        currentPhoneInput = findViewById(R.id.et_current_phone);
        userInput = findViewById(R.id.et_user);
        verCodeInput = findViewById(R.id.et_ver);
        getVerText = findViewById(R.id.tv_get_ver);
        bindPhoneView = findViewById(R.id.tv_bind_phone);
        unbindPhoneView = findViewById(R.id.tv_unbind_phone);
        unbindPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog without reporting anything.
                dismiss();
            }
        });
        // The change button reports modify_type with the old phone, the new phone and the code in
        // that order, all trimmed and unchecked, and it does not dismiss.
        bindPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null) {
                    String oldPhone = currentPhoneInput.getText().toString().trim();
                    String userPhone = userInput.getText().toString().trim();
                    String verCode = verCodeInput.getText().toString().trim();
                    callback.report("modify_type",oldPhone, userPhone, verCode);
                }
            }
        });

        getVerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null) {
                    String phone = currentPhoneInput.getText().toString().trim();
                    // A code is requested only when the current phone is filled in; the new phone
                    // is sent with it and may be empty.
                    if(TextUtils.isEmpty(phone)) {
                        ToastUtils.showToast(context,"请输入当前手机号");
                    }else {
                        String userPhone = userInput.getText().toString().trim();
                        callback.report("get_ver", phone, userPhone);
                    }

                }
            }
        });
    }

    /**
     * Disables the code button and starts the timer with 120; ticks show 剩余 N S, and finish
     * re-enables the button and restores 获取验证码. The timer and its listener are created once and
     * reused; before onCreate the button is null and only the timer runs.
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
                        getVerText.setEnabled(true);
                        getVerText.setText("获取验证码");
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
     * Does nothing before the first startCountdown call.
     */
    public void stopCountdown() {
        if(countdownTimer != null) {
            countdownTimer.stop();
        }
    }

    /**
     * Holds the context and callback for build; with a null callback every report button is inert.
     */
    public static class Builder {
        Context context;
        EventReporter callback;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(EventReporter callback) {
            this.callback = callback;
            return this;
        }


        public ModifyMobileDialog build() {
            return new ModifyMobileDialog(this);
        }
    }

    /**
     * Before onCreate has run the field is null and the call is dropped, so call this after show.
     */
    public void setCurrentPhone(String phone) {
        if(currentPhoneInput != null) {
            currentPhoneInput.setText(phone);
        }
    }
}
