/*
 * Binds the ad banner holder's container to the FrameLayout with id fl_ad_content in the row view,
 * and releases that reference on unbind.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class MineItemsAdapter$AdBannerViewHolder_ViewBinding implements Unbinder {
  private MineItemsAdapter.AdBannerViewHolder target;

  @UiThread
  public MineItemsAdapter$AdBannerViewHolder_ViewBinding(MineItemsAdapter.AdBannerViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the quoted field if the row layout lacks this id or the view
    // is not a FrameLayout.
    target.fl_ad_content = Utils.findRequiredViewAsType(source, R.id.fl_ad_content, "field 'fl_ad_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineItemsAdapter.AdBannerViewHolder target = this.target;
    // Unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_ad_content = null;
  }
}
