/*
 * A single-field input dialog that can add a verification-code row. Builder sets the title, the
 * field label, the preset text, whether the code row is shown, and two ActionListener callbacks;
 * onCreate reads all of them from the stored builder. The code button passes the typed phone to
 * verCodeCallback. The commit button closes the dialog and passes the field text, plus the code
 * when the row is shown, to callback. Only the cancel and commit buttons can close it.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.Countdown;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.ActionListener;

public class InputDialog extends Dialog {
    private Button commitButton;
    private Button cancelButton;
    /**
     * Kept whole because onCreate and the commit handler both read from it.
     */
    private Builder builder;
    private ActionListener callback;
    private RelativeLayout bottomLayout;
    private TextView getVerText;
    private EditText verCodeInput;
    private View divider;
    /**
     * Receives only code requests; commit results go to callback.
     */
    private ActionListener verCodeCallback;
    private Countdown countdownTimer;
    private EditText nameInput;
    private ImageView clearIcon;
    private TextView nameLabel;
    private TextView titleView;
    /**
     * Kept for the empty-phone toast.
     */
    private Context context;

    /**
     * Public, unlike the other constructors; it chains to the style-setting constructor, then
     * copies the builder's listeners and context.
     */
    public InputDialog(Builder builder) {
        this(builder.context);
        this.builder = builder;
        this.callback = builder.callback;
        this.verCodeCallback = builder.verCodeCallback;
        this.context = builder.context;
    }

    private InputDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    private InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_layout);
        commitButton = findViewById(R.id.btn_commit);
        cancelButton = findViewById(R.id.btn_cancel);
        divider = findViewById(R.id.viewBottom);
        getVerText = findViewById(R.id.tv_ver_code);
        verCodeInput = findViewById(R.id.edt_input_ver);
        bottomLayout = findViewById(R.id.rl_bottom);
        clearIcon = findViewById(R.id.iv_clear_user);
        nameInput = findViewById(R.id.edt_input_name);
        nameLabel = findViewById(R.id.tv_name);
        titleView = findViewById(R.id.tv_tip_msg);
        titleView.setText(builder.title);
        nameLabel.setText(builder.nameLabel);
        // The code row and its divider are shown or hidden together; the Builder default hides
        // them.
        if(builder.showVerCode) {
            bottomLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }else {
            bottomLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops a running countdown, if there is one, before closing so it does not keep
                // ticking after dismissal.
                if(countdownTimer != null) {
                    countdownTimer.stop();
                }
                dismiss();

            }
        });

        getVerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no verCodeCallback the tap does nothing, not even the empty check.
                if(verCodeCallback != null) {
                    String phone = nameInput.getText().toString().trim();
                    // An empty or all-space phone shows 手机号不能为空 and sends nothing.
                    if(TextUtils.isEmpty(phone)) {
                        ToastUtils.showDefaultToast(context, "手机号不能为空");
                        return;
                    }
                    verCodeCallback.onAccept(phone);
                }
            }
        });

        // The preset text goes in before the watcher is added, so it does not pass through
        // afterTextChanged; the clear icon keeps its layout visibility until the first edit.
        nameInput.setText(builder.inputText);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty: for "  " the icon becomes INVISIBLE, which
                // still keeps its space in the layout.
                if(TextUtils.isEmpty(s.toString().trim())){
                    clearIcon.setVisibility(View.INVISIBLE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field fires afterTextChanged, which then hides the icon.
                nameInput.setText("");
            }
        });

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first does not lose the input, because the views keep their text and
                // it is read just after.
                dismiss();
                // The result shape follows showVerCode: onAccept(name, code) when the row is
                // shown, onAccept(name) when it is not; both values are trimmed and may be empty.
                if(builder.showVerCode) {
                    String name = nameInput.getText().toString().trim();
                    String verCode = verCodeInput.getText().toString().trim();
                    if(callback != null) {
                        callback.onAccept(name,verCode);
                    }
                }else {
                    String name = nameInput.getText().toString().trim();
                    if(callback != null) {
                        callback.onAccept(name);
                    }
                }

            }
        });

        // Back and outside touches are disabled, leaving the cancel and commit buttons as the ways
        // to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    /**
     * Setters return the builder for chaining; texts that are never set stay null and are passed
     * to setText as they are.
     */
    public static class Builder {
        protected Context context;
        /**
         * Defaults to false, so the dialog is a plain name input unless setShowVerCode(true) is
         * called.
         */
        protected boolean showVerCode = false;
        protected ActionListener callback;
        protected ActionListener verCodeCallback;
        protected String title;
        protected String nameLabel;
        protected String inputText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowVerCode(boolean flag){
            this.showVerCode = flag;
            return this;
        }


        public Builder setCallback(ActionListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder setVerCodeCallback(ActionListener verCodeCallback) {
            this.verCodeCallback = verCodeCallback;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setInputText(String inputText) {
            this.inputText = inputText;
            return this;
        }


        public InputDialog build() {
            return new InputDialog(this);
        }

        public Builder setNameLabel(String label) {
            this.nameLabel = label;
            return this;
        }
    }
}
