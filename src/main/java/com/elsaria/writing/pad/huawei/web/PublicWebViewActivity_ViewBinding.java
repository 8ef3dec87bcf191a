/*
 * Assigns the activity's title and web container fields from the inflated layout and wires the
 * back button to onViewClick through a debouncing listener. unbind reverses all three steps and
 * can run only once.
 */
package com.elsaria.writing.pad.huawei.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class PublicWebViewActivity_ViewBinding implements Unbinder {
    private PublicWebViewActivity target;

    private View backView;

    @UiThread
    public PublicWebViewActivity_ViewBinding(final PublicWebViewActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted field name when the layout lacks the id.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        backView = view;
        // The debouncing listener ignores clicks repeated in quick succession, so a double tap
        // reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicWebViewActivity target = this.target;
        // A second unbind throws, because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ll_webview = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
