/*
 * Binds the activity's pager and bottom bar fields from its layout, using the ButterKnife unbinder
 * pattern. The constructor fills both fields, and unbind clears them once.
 */
package com.elsaria.writing.pad.huawei.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.widget.BottomBarLayout;
import com.elsaria.writing.pad.huawei.widget.NoScrollViewPager;

public class MainPadActivity_ViewBinding implements Unbinder {
  private MainPadActivity target;

  @UiThread
  public MainPadActivity_ViewBinding(MainPadActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an exception that includes this description string.
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", NoScrollViewPager.class);
    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomBarLayout'", BottomBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPadActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_content = null;
    target.bottomBarLayout = null;
  }
}
