/*
 * Looks up a regular menu row's icon, title and selectable frame and stores them on the holder so
 * that bindData can fill them. Unbind releases them.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class MineItemsAdapter$MineItemViewHolder_ViewBinding implements Unbinder {
  private MineItemsAdapter.MineItemViewHolder target;

  @UiThread
  public MineItemsAdapter$MineItemViewHolder_ViewBinding(MineItemsAdapter.MineItemViewHolder target,
      View source) {
    this.target = target;

    target.iv_item_src = Utils.findRequiredViewAsType(source, R.id.iv_item_src, "field 'iv_item_src'", ImageView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);
    // fl_item is the frame whose selected state bindData sets from the item, so it must be a
    // FrameLayout in every regular row layout.
    target.fl_item = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'fl_item'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineItemsAdapter.MineItemViewHolder target = this.target;
    // Unbind may run only once; the null check turns a repeat call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_src = null;
    target.tv_item_name = null;
    target.fl_item = null;
  }
}
