/*
 * Looks up the header row's avatar, nick name, VIP badge and daily quota views in the row view and
 * stores them on the holder. Unbind first clears the holder reference, so a second call throws,
 * and then nulls each view field.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class MineItemsAdapter$Mine00ViewHolder_ViewBinding implements Unbinder {
  private MineItemsAdapter.Mine00ViewHolder target;

  @UiThread
  public MineItemsAdapter$Mine00ViewHolder_ViewBinding(MineItemsAdapter.Mine00ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception carrying the quoted field description when the id is
    // absent or belongs to another widget type.
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.iv_vip_level = Utils.findRequiredViewAsType(source, R.id.iv_vip_level, "field 'iv_vip_level'", ImageView.class);
    target.tv_vip_access = Utils.findRequiredViewAsType(source, R.id.tv_vip_access, "field 'tv_vip_access'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineItemsAdapter.Mine00ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the holder's references to the row's views.
    target.iv_user_header = null;
    target.tv_nick_name = null;
    target.iv_vip_level = null;
    target.tv_vip_access = null;
  }
}
