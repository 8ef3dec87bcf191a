/*
 * A non-cancellable prompt tied to a stored pay flag in AppPreferences. The checkbox opens in the
 * stored state. Closing with the icon sets the flag to true, while the register link or ticking
 * the box calls the StateListener's onShow and dismisses. Only the close icon writes the
 * preference.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrofen.base.data.AppPreferences;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.StateListener;

public class PayDialog extends Dialog {
    private StateListener callback;

    public static class Builder {
        protected Context context;
        protected StateListener callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(StateListener callback) {
            this.callback = callback;
            return this;
        }

        public PayDialog build() {
            return new PayDialog(this);
        }
    }

    public PayDialog(Builder builder) {
        this(builder.context);
        this.callback = builder.callback;

    }

    private PayDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    private PayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_layout);
        ImageView closeImg = findViewById(R.id.iv_close_dialog);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing writes true, so the next PayDialog opens with the box already ticked.
                AppPreferences.setHuaweiPay(true);
                dismiss();
            }
        });
        TextView registTextView = findViewById(R.id.tv_register_huawei);
        registTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onShow();
                }
                dismiss();
            }
        });
        final CheckBox checkBox = findViewById(R.id.cb_check);
        // Set before the listener is attached, so restoring a ticked state does not fire onShow.
        checkBox.setChecked(AppPreferences.isHuaweiPay());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking does nothing; ticking behaves like the register link.
                if (isChecked) {
                    if (callback != null) {
                        callback.onShow();
                    }
                    // setChecked with the value the box already has does not notify the listener
                    // again.
                    checkBox.setChecked(isChecked);
                    dismiss();
                }
            }
        });
        // Back key and outside touches are ignored, so the close icon, the register link and the
        // checkbox are the only ways to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
