/*
 * A loading-indicator dialog around a LoadingView, configured by Builder. The view is hidden on
 * every dismiss and made visible on every show. showLoading shows the dialog if it is not already
 * showing and then replaces the text.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elsaria.writing.pad.huawei.R;

public class LoadingDialog2 extends Dialog {

    private Builder builder;

    private LoadingView loadingView;

    private LoadingDialog2(Builder builder) {
        super(builder.context, R.style.loading_dialog);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading_dialog);
        loadingView = findViewById(R.id.loadView);
        // The delay and initial text come from the builder; the delay defaults to 80 and the text
        // to null.
        loadingView.setDelay(builder.delay);
        loadingView.setLoadingText(builder.loadingText);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
        // Hiding the view on dismiss pairs with show() making it visible, so each show starts from
        // a visible view.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // On the first call super.show() runs onCreate, so loadingView has been found by this
        // line.
        if(loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示
     */
    public void showLoading(String loadingText){
        // Does nothing while the dialog is already showing, so a second call does not replace the
        // text.
        if(isShowing()){
            return;
        }
        show();

        // Null or empty text clears the label instead of keeping the builder's text.
        if(!TextUtils.isEmpty(loadingText)){
            loadingView.setLoadingText(loadingText);
        }else{
            loadingView.setLoadingText("");
        }
    }

    public static class Builder {
        private Context context;
        private int delay = 80;
        private CharSequence loadingText;

        /**
         * Both cancel flags default to true.
         */
        private boolean cancelable = true;

        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets both flags. Call setCanceledOnTouchOutside afterwards to give outside touches a
         * different value.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }


        public LoadingDialog2 build() {
            return new LoadingDialog2(this);
        }
    }
}
