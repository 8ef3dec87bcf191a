/*
 * A feedback form: the user picks a feedback type from a flow-wrapped list, types up to 150
 * characters of content and a contact, and all three go to an ActionListener. The constructor
 * copies the Builder's type list into the dialog's own list. onCreate wires the views, the type
 * adapter and the counter, and the dialog itself is the TextWatcher that keeps the counter and the
 * length limit. Committing leaves the dialog open; here only the close icon dismisses it.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrofen.base.data.bean.FeedbackType;
import com.elsaria.writing.pad.huawei.DensityUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.ActionListener;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.widget.adapter.FeedbackTypeAdapter;
import com.elsaria.writing.pad.huawei.widget.layout.FlowLayoutManager;
import com.elsaria.writing.pad.huawei.widget.layout.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDialog extends Dialog implements TextWatcher {
    private Context context;
    private FeedbackTypeAdapter typeAdapter;
    private ActionListener callback;

    /**
     * Owned by the dialog: cleared and refilled from the builder, so it is a separate list from
     * the one the caller passed in.
     */
    private List<FeedbackType> feedbackTypes = new ArrayList<>();
    RecyclerView typeList;
    EditText contentEdit;
    EditText contactEdit;
    TextView countView;
    Button commitButton;
    TextView messageView;

    public static class Builder {
        Context context;
        ActionListener callback;
        List<FeedbackType> feedbackTypes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(ActionListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder setFeedbackTypes(List<FeedbackType> feedbackTypes) {
            this.feedbackTypes = feedbackTypes;
            return this;
        }

        public FeedbackDialog build() {
            return new FeedbackDialog(this);
        }
    }

    private FeedbackDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * this(builder.context) runs first, so the field initializer has already made the empty list
     * that is cleared and filled here; a null builder list leaves it empty.
     */
    private FeedbackDialog(@NonNull Builder builder) {
        this(builder.context);
        this.callback = builder.callback;
        this.context = builder.context;
        this.feedbackTypes.clear();
        if (builder.feedbackTypes != null) {
            this.feedbackTypes.addAll(builder.feedbackTypes);
        }
    }

    private FeedbackDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feed_back_dialog);
        typeList = findViewById(R.id.rv_content);
        contentEdit = findViewById(R.id.edt_content);
        contactEdit = findViewById(R.id.edt_contact);
        countView = findViewById(R.id.tv_num);
        commitButton = findViewById(R.id.btn_commit);
        messageView = findViewById(R.id.tv_feed_msg);
        ImageView closeIcon = findViewById(R.id.iv_close_dialog);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content and contact are trimmed before being handed over; typeAdapter is created
                // further down in onCreate, before any click can arrive.
                String content = contentEdit.getText().toString().trim();
                String contact = contactEdit.getText().toString().trim();
                String typeId = typeAdapter != null ? typeAdapter.getSelectedTypeId() : "";
                callback.onAccept(content, contact, typeId);
            }
        });
        contentEdit.addTextChangedListener(this);

        typeAdapter = new FeedbackTypeAdapter(feedbackTypes);
        // Selecting an item only marks its position in the adapter; getSelectedTypeId reads that
        // selection at commit time.
        typeAdapter.setListener(new IndexedCallback<FeedbackType>() {
            @Override
            public void onItemSelected(FeedbackType feedbackType, int position) {
                typeAdapter.selectItem(position);
            }
        });
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        // The 5 dp gap between type chips is converted to pixels for the current screen density.
        typeList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context, 5.0F)));
        typeList.setLayoutManager(layoutManager);
        typeList.setAdapter(typeAdapter);
        // With no types the list is hidden and the prompt cleared, so the form shows only the text
        // fields.
        if (feedbackTypes != null && feedbackTypes.size() > 0) {
            typeList.setVisibility(View.VISIBLE);
            messageView.setText("请选择您的反馈问题类型");
        } else {
            messageView.setText("");
            typeList.setVisibility(View.GONE);
        }
        // Back key and outside touches are ignored, so the dialog closes only through the close
        // icon.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Shows the length of the content and cuts it to 150 characters
    @Override
    public void afterTextChanged(Editable s) {
        // Counts the trimmed text, so leading and trailing spaces are not counted; "  abc " shows
        // 3 / 150.
        String newStr = s.toString().trim();
        if (TextUtils.isEmpty(newStr)) {
            countView.setText(String.format("%d / 150", 0));
        } else if (newStr.length() > 150) {
            countView.setText(String.format("%d / 150", 150));
            // The watcher is removed around setText so replacing the text does not call
            // afterTextChanged again, then the cursor is moved to the end.
            contentEdit.removeTextChangedListener(this);
            // Keeps the first 150 characters of the trimmed text, so a 160-character paste becomes
            // 150 characters and surrounding spaces are dropped as well.
            contentEdit.setText(newStr.substring(0, 150));
            contentEdit.setSelection(contentEdit.getText().length());
            contentEdit.addTextChangedListener(this);
        } else {
            countView.setText(String.format("%d / 150", newStr.length()));
        }
    }
}
