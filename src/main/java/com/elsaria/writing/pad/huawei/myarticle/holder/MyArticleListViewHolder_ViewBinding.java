/*
 * Binds the four view fields of MyArticleListViewHolder to the views under source, looking each
 * one up by id. unbind sets those fields back to null. No listeners are attached here, because the
 * holder sets its own.
 */
package com.elsaria.writing.pad.huawei.myarticle.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class MyArticleListViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; null marks the bindings as cleared.
     */
    private MyArticleListViewHolder target;

    @UiThread
    public MyArticleListViewHolder_ViewBinding(MyArticleListViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // text names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
        target.iv_select_status = Utils.findRequiredViewAsType(source, R.id.iv_select_status, "field 'iv_select_status'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyArticleListViewHolder target = this.target;
        // Calling unbind a second time throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_time = null;
        target.tv_operator = null;
        target.iv_select_status = null;
    }
}
