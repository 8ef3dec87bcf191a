/*
 * A dialog with a two-button radio group for choosing male or female; it is preselected from
 * Builder.sex and reports changes to the caller's RadioGroup listener.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elsaria.writing.pad.huawei.R;

public class SexSelectDialog extends Dialog {

    private RadioGroup sexGroup;
    private RadioButton femaleButton;
    private RadioButton maleButton;
    private RadioGroup.OnCheckedChangeListener checkedListener;
    /**
     * The builder's value replaces this, and that value is null unless setSex was called.
     */
    private String sex = "";

    private SexSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public SexSelectDialog(Builder builder) {
        this(builder.context);
        this.checkedListener = builder.checkedListener;
        this.sex = builder.sex;
    }

    private SexSelectDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sex_select);
        sexGroup = findViewById(R.id.rg_btn);
        maleButton = findViewById(R.id.rb_male);
        femaleButton = findViewById(R.id.rb_female);
        // Only "female" selects the female button; any other non-empty value, such as "male" or
        // "f", selects male, and null or empty leaves both unchecked.
        if(!TextUtils.isEmpty(sex)) {
            if(sex.equals("female")) {
                femaleButton.setChecked(true);
            }else {
                maleButton.setChecked(true);
            }
        }else {
            femaleButton.setChecked(false);
            maleButton.setChecked(false);
        }

        // The listener is attached after the preset check, so the initial selection is not
        // reported and only the user's changes reach it.
        sexGroup.setOnCheckedChangeListener(checkedListener);
        // Back and outside touches dismiss the dialog without reporting anything.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public static class Builder {
        Context context;
        RadioGroup.OnCheckedChangeListener checkedListener;
        String sex;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCheckedListener(RadioGroup.OnCheckedChangeListener checkedChangeListener) {
            this.checkedListener = checkedChangeListener;
            return this;
        }

        public Builder setSex(String sex) {
            this.sex = sex;
            return this;
        }

        public SexSelectDialog build() {
            return new SexSelectDialog(this);
        }
    }
}
