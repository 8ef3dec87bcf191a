/*
 * A two-choice menu dialog for a folder. Tapping delete or rename sends a fixed action code to a
 * FolderActionListener and closes the dialog. The listener comes from the Builder; without one,
 * both options ignore taps and the dialog stays open.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;

/**
 * @desc 文件夹操作弹框
 */
public class FolderModifyDialog extends Dialog {
    private FolderActionListener listener;

    public static class Builder {
        Context context;
        FolderActionListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(FolderActionListener listener) {
            this.listener = listener;
            return this;
        }

        public FolderModifyDialog build() {
            return new FolderModifyDialog(this);
        }
    }

    private FolderModifyDialog(Builder builder) {
        this(builder.context);
        this.listener = builder.listener;
    }

    private FolderModifyDialog(Context context) {
        this(context, R.style.common_dialog);
    }

    private FolderModifyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_folder_modify);

        TextView renameTextView = findViewById(R.id.tv_folder_rename);
        TextView deleteTextView = findViewById(R.id.tv_folder_delete);
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (listener != null) {
                    // -10 is the code sent for delete; listeners must tell it apart from -20 for
                    // rename.
                    listener.onAction(-10);
                    dismiss();
                }
            }
        });
        renameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(-20);
                    dismiss();
                }
            }
        });

    }

    /**
     * Receives -10 for delete or -20 for rename; these are the only two values this dialog sends.
     */
    public interface FolderActionListener {
        void onAction(int id);
    }
}
