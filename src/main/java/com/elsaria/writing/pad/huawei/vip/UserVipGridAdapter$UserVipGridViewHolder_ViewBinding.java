/*
 * Binds the four cell views of a UserVipGridAdapter row holder from its item view and clears them
 * again in unbind. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class UserVipGridAdapter$UserVipGridViewHolder_ViewBinding implements Unbinder {
  private UserVipGridAdapter.UserVipGridViewHolder target;

  @UiThread
  public UserVipGridAdapter$UserVipGridViewHolder_ViewBinding(
      UserVipGridAdapter.UserVipGridViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so the item
    // layout must contain all four with these types.
    target.rl_user_vip = Utils.findRequiredViewAsType(source, R.id.rl_user_vip, "field 'rl_user_vip'", RelativeLayout.class);
    target.tv_day_num = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tv_day_num'", TextView.class);
    target.tv_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tv_sale_price'", TextView.class);
    target.tv_sale_flag = Utils.findRequiredViewAsType(source, R.id.tv_sale_flag, "field 'tv_sale_flag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVipGridAdapter.UserVipGridViewHolder target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_user_vip = null;
    target.tv_day_num = null;
    target.tv_sale_price = null;
    target.tv_sale_flag = null;
  }
}
