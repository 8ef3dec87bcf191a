/*
 * Looks up the image view and the four text views a PackageViewHolder fills, by id inside the item
 * view, casting each to its type; a missing id or a wrong type makes the constructor throw. unbind
 * sets all five fields back to null so the holder no longer references those views.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class PackageListAdapter$PackageViewHolder_ViewBinding implements Unbinder {
  private PackageListAdapter.PackageViewHolder target;

  @UiThread
  public PackageListAdapter$PackageViewHolder_ViewBinding(PackageListAdapter.PackageViewHolder target,
      View source) {
    this.target = target;

    target.iv_top_left_san = Utils.findRequiredViewAsType(source, R.id.iv_top_left_san, "field 'iv_top_left_san'", ImageView.class);
    target.tv_sale_discount = Utils.findRequiredViewAsType(source, R.id.tv_sale_discount, "field 'tv_sale_discount'", TextView.class);
    target.tv_day_num = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tv_day_num'", TextView.class);
    target.tv_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tv_sale_price'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageListAdapter.PackageViewHolder target = this.target;
    // target is cleared on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top_left_san = null;
    target.tv_sale_discount = null;
    target.tv_day_num = null;
    target.tv_sale_price = null;
    target.tv_origin_price = null;
  }
}
