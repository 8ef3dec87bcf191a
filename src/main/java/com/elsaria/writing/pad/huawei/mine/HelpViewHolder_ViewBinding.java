/*
 * Assigns HelpViewHolder's title and answer text views from the item view by id, and nulls them
 * again in unbind.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class HelpViewHolder_ViewBinding implements Unbinder {
  private HelpViewHolder target;

  @UiThread
  public HelpViewHolder_ViewBinding(HelpViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view is not a TextView.
    target.tv_help_info_title = Utils.findRequiredViewAsType(source, R.id.tv_help_info_title, "field 'tv_help_info_title'", TextView.class);
    target.tv_help_info = Utils.findRequiredViewAsType(source, R.id.tv_help_info, "field 'tv_help_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_help_info_title = null;
    target.tv_help_info = null;
  }
}
