/*
 * Assigns fl_web_content from the inflated view and clears it on unbind. The fragment uses that
 * field as AgentWeb's parent, so binding has to happen before initView builds the web view.
 */
package com.elsaria.writing.pad.huawei.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class WebLoadFragment_ViewBinding implements Unbinder {
    private WebLoadFragment target;

    @UiThread
    public WebLoadFragment_ViewBinding(WebLoadFragment target, View source) {
        this.target = target;

        target.fl_web_content = Utils.findRequiredViewAsType(source, R.id.fl_web_content, "field 'fl_web_content'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebLoadFragment target = this.target;
        // Unbinding twice throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_web_content = null;
    }
}
