/*
 * A non-cancellable progress dialog for exporting articles. The Builder supplies a title, a local
 * text and an initial export text, and onCreate puts them into the layout. While the dialog is
 * open the caller can update the export line with setExportText, then call showExportDone, which
 * retitles the dialog and makes the commit button visible. Clicking that button hides it and
 * dismisses. Both update methods use views found in initViews, so they work only after the dialog
 * has been shown.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.ActionListener;

/**
 * @desc 导出文章
 */
public class ExportArticleDialog extends Dialog {
    private TextView exportTextView;
    private TextView titleView;
    private Button commitButton;

    private ActionListener callback;
    /**
     * Overwritten by the builder's title in the constructor even when that is null; a null title
     * leaves the layout's own text in place.
     */
    private String title = "创建文集";
    private String exportText;
    private String localText;

    public static class Builder {
        protected String title;
        protected Context context;
        protected String localText;
        protected String exportText;
        protected ActionListener callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLocalText(String localText) {
            this.localText = localText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ExportArticleDialog build() {
            return new ExportArticleDialog(this);
        }

        public Builder setExportText(String exportText) {
            this.exportText = exportText;
            return this;
        }
    }

    /**
     * Copies each builder value into fields, so builder changes after build() are not seen here.
     */
    private ExportArticleDialog(@NonNull Builder builder) {
        this(builder.context);
        this.callback = builder.callback;
        this.title = builder.title;
        this.localText = builder.localText;
        this.exportText = builder.exportText;
    }

    private ExportArticleDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    private ExportArticleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_export_article_layout);
        // Neither the back key nor an outside touch closes it; the commit button is the only place
        // the dialog dismisses itself.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        TextView localTextView = findViewById(R.id.tv_article_local);
        titleView = findViewById(R.id.tv_title);
        if (title != null) {
            titleView.setText(title);
        }
        commitButton = findViewById(R.id.btn_commit);

        localTextView.setText(localText);
        exportTextView = findViewById(R.id.tv_articles_export);
        exportTextView.setText(exportText);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays hidden if the same dialog is shown again, until showExportDone
                // makes it visible.
                commitButton.setVisibility(View.GONE);
                dismiss();
            }
        });
    }

    /**
     * exportTextView is found only in initViews, so this must not be called before the dialog's
     * onCreate.
     */
    public void setExportText(String text) {
        exportTextView.setText(text);
    }

    /**
     * Reads the current export text before overwriting it, so the line becomes the done label,
     * four spaces, then whatever setExportText last set; a text of 00:12 ends up as 导出完成    00:12.
     */
    public void showExportDone() {
        String timeText = exportTextView.getText().toString();
        titleView.setText("文章导出");
        commitButton.setVisibility(View.VISIBLE);
        exportTextView.setText("导出完成" + "    " + timeText);
    }
}
