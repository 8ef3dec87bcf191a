/*
 * Binds the nine view fields of MyArticleCardViewHolder to the views under source, looking each
 * one up by id. unbind sets those fields back to null. No listeners are attached here, because the
 * holder sets its own in initItemView. unbind may be called only once, since target is cleared
 * first and a second call throws.
 */
package com.elsaria.writing.pad.huawei.myarticle.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class MyArticleCardViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; unbind uses null to detect a repeat call.
     */
    private MyArticleCardViewHolder target;

    @UiThread
    public MyArticleCardViewHolder_ViewBinding(MyArticleCardViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_key_01 = Utils.findRequiredViewAsType(source, R.id.tv_key_01, "field 'tv_key_01'", TextView.class);
        target.tv_key_02 = Utils.findRequiredViewAsType(source, R.id.tv_key_02, "field 'tv_key_02'", TextView.class);
        target.tv_key_03 = Utils.findRequiredViewAsType(source, R.id.tv_key_03, "field 'tv_key_03'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_article_delete = Utils.findRequiredViewAsType(source, R.id.tv_article_delete, "field 'tv_article_delete'", TextView.class);
        target.iv_myarticle_select = Utils.findRequiredViewAsType(source, R.id.iv_myarticle_select, "field 'iv_myarticle_select'", ImageView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyArticleCardViewHolder target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's view fields are null, so a later bindData on this holder would
        // throw a NullPointerException.
        target.tv_title = null;
        target.tv_key_01 = null;
        target.tv_key_02 = null;
        target.tv_key_03 = null;
        target.tv_content = null;
        target.tv_time = null;
        target.tv_article_delete = null;
        target.iv_myarticle_select = null;
        target.ll_content = null;
    }
}
