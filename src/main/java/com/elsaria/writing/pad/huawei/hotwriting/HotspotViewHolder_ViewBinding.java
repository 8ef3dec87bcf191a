/*
 * Binds the seven views of HotspotViewHolder's row layout to its fields and clears them again
 * under ButterKnife's Unbinder contract. Each lookup is required, so a view that is missing, or of
 * another type, fails here at construction rather than at first use.
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class HotspotViewHolder_ViewBinding implements Unbinder {
  private HotspotViewHolder target;

  @UiThread
  public HotspotViewHolder_ViewBinding(HotspotViewHolder target, View source) {
    this.target = target;

    target.tv_hot_title = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tv_hot_title'", TextView.class);
    target.tv_time_flag = Utils.findRequiredViewAsType(source, R.id.tv_time_flag, "field 'tv_time_flag'", TextView.class);
    target.tv_article_content = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tv_article_content'", TextView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.iv_icon_ad = Utils.findRequiredViewAsType(source, R.id.iv_icon_ad, "field 'iv_icon_ad'", ImageView.class);
    // The RelativeLayout with id rl_root_view goes into the field named ll_root_view; bind toggles
    // it against fl_ad_content.
    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'll_root_view'", RelativeLayout.class);
    target.fl_ad_content = Utils.findRequiredViewAsType(source, R.id.fl_ad_content, "field 'fl_ad_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotspotViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind throws at the check
    // above.
    this.target = null;

    target.tv_hot_title = null;
    target.tv_time_flag = null;
    target.tv_article_content = null;
    target.iv_edit = null;
    target.iv_icon_ad = null;
    target.ll_root_view = null;
    target.fl_ad_content = null;
  }
}
