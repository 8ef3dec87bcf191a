/*
 * Binds the two item views of an ActiveListAdapter row holder. The constructor finds the ad image
 * and the info text in the row view and stores them in the holder's fields, and unbind clears both
 * fields again.
 */
package com.elsaria.writing.pad.huawei.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ActiveListAdapter$ActiveViewHolder_ViewBinding implements Unbinder {
  private ActiveListAdapter.ActiveViewHolder target;

  @UiThread
  public ActiveListAdapter$ActiveViewHolder_ViewBinding(ActiveListAdapter.ActiveViewHolder target,
      View source) {
    this.target = target;

    target.iv_ad_img = Utils.findRequiredViewAsType(source, R.id.iv_ad_img, "field 'iv_ad_img'", ImageView.class);
    target.tv_active_info = Utils.findRequiredViewAsType(source, R.id.tv_active_info, "field 'tv_active_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveListAdapter.ActiveViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails with IllegalStateException
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ad_img = null;
    target.tv_active_info = null;
  }
}
