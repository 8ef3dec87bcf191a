/*
 * A confirm-style dialog whose title, body, tip, commit background and accept callback are
 * gathered in a nested Builder and applied to the views only when onCreate inflates the layout.
 * The dialog keeps a reference to the Builder it was built from, and initViews reads from it on
 * first show, so setter calls made after build() but before show still take effect. The commit
 * button dismisses and then calls onAccept. Cancel and the close icon only dismiss.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.ActionListener;

public class ArticleOperatorDialog extends Dialog {
    private TextView titleView;
    private TextView contentView;
    private TextView tipView;
    private Button commitButton;
    private Button cancelButton;
    private ImageView closeIcon;

    private ActionListener callback;
    /**
     * Kept so initViews can read the collected values after inflation; the constructors only store
     * it.
     */
    private Builder builder;

    public static class Builder {
        protected String title;
        protected Context context;
        protected String content;
        protected String tip;
        protected String commitText;
        protected String cancelText;
        /**
         * Defaults to the red button shape; initViews applies only a positive resource id, so
         * setting 0 keeps the layout's own background.
         */
        protected int commitBackground = R.drawable.shape_btn_red_bg;
        private ActionListener callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCommitText(String commitText) {
            this.commitText = commitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCommitBackground(int commitBackground) {
            this.commitBackground = commitBackground;
            return this;
        }

        public ArticleOperatorDialog build() {
            return new ArticleOperatorDialog(this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder setCallback(ActionListener callback) {
            this.callback = callback;
            return this;
        }
    }

    /**
     * Chains through the context constructor so the common_dialog theme is set before the builder
     * is stored.
     */
    private ArticleOperatorDialog(Builder builder) {
        this(builder.context);
        this.builder = builder;
    }

    private ArticleOperatorDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    private ArticleOperatorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_article_operator_layout);
        // Back key and touches outside both close the dialog without reaching the callback.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        closeIcon = findViewById(R.id.iv_close_dialog);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        tipView = findViewById(R.id.tv_tip_msg);
        cancelButton = findViewById(R.id.btn_cancel);
        commitButton = findViewById(R.id.btn_commit);

        titleView.setText(builder.title);
        contentView.setText(builder.content);
        tipView.setText(builder.tip);
        // Copied into the dialog field because the commit listener below reads this field, not the
        // builder.
        this.callback = builder.callback;
        if (builder.commitBackground > 0) {
            commitButton.setBackgroundResource(builder.commitBackground);
        }
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback the commit click does nothing, not even dismiss.
                if (callback != null) {
                    // Dismiss is requested before onAccept runs, so the callback always sees a
                    // dialog that is already closing.
                    dismiss();
                    callback.onAccept();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
