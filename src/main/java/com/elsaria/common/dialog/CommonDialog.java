/*
 * Shows a two-button dialog whose main text, secondary text and button labels come from its
 * Builder. Every constructor except the Builder one is private, so instances are made through
 * Builder.build(), and they use Common_Dialog_Style. onCreate binds the copied values to the
 * layout and wires both buttons to notify the OnDialogClickListener and then dismiss. Cancelable
 * is left at the Dialog default, so the back key can close it without any listener call.
 */
package com.elsaria.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elsaria.common.R;

public class CommonDialog extends Dialog {

    private OnDialogClickListener listener;
    private String content, subContent;
    private TextView contentView, subContentView, cancelButton, confirmButton;
    private String cancelText = "";
    /**
     * These "" defaults are replaced in the Builder constructor by whatever the builder holds,
     * possibly null.
     */
    private String confirmText = "";

    private CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonDialog(Builder builder) {
        this(builder.context);
        this.listener = builder.listener;
        this.content = builder.content;
        this.subContent = builder.subContent;
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;
    }

    private CommonDialog(@NonNull Context context) {
        this(context, R.style.Common_Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_layout);
        contentView = findViewById(R.id.tv_content);
        subContentView = findViewById(R.id.tv_sub_content);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_make_sure);
        // TextView shows a null text as empty, so unset content leaves these views blank.
        subContentView.setText(subContent);
        contentView.setText(content);
        // TextUtils.isEmpty treats null and "" alike, so an unset label keeps the text from the
        // layout.
        if (!TextUtils.isEmpty(cancelText))
            cancelButton.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText))
            confirmButton.setText(confirmText);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCancel();
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm always passes "" and 0 as the from value.
                if (listener != null)
                    listener.onConfirm("",0);
                dismiss();
            }
        });
    }

    public static class Builder {
        protected String content;
        protected String subContent;
        protected String cancelText;
        protected String confirmText;
        protected Context context;
        protected OnDialogClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setSubContent(String subContent) {
            this.subContent = subContent;
            return this;
        }

        /**
         * Only creates the dialog; the caller must call show(), which runs onCreate.
         */
        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog(this);
            return dialog;
        }
    }
}
