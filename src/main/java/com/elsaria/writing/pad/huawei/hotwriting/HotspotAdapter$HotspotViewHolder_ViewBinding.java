/*
 * Fills a hotspot list row holder's title, time flag, content and edit-icon fields from the row
 * view by id, then clears them on unbind through ButterKnife's Unbinder contract; unbind works
 * once per binding.
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class HotspotAdapter$HotspotViewHolder_ViewBinding implements Unbinder {
    private HotspotViewHolder target;

    @UiThread
    public HotspotAdapter$HotspotViewHolder_ViewBinding(HotspotViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view is not the given class, and the
        // quoted field text names the field in that error.
        target.tv_hot_title = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tv_hot_title'", TextView.class);
        target.tv_time_flag = Utils.findRequiredViewAsType(source, R.id.tv_time_flag, "field 'tv_time_flag'", TextView.class);
        target.tv_article_content = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tv_article_content'", TextView.class);
        target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotspotViewHolder target = this.target;
        // The target is nulled below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_hot_title = null;
        target.tv_time_flag = null;
        target.tv_article_content = null;
        target.iv_edit = null;
    }
}
