/*
 * Fills the fragment's tab_layout and vp_content fields from the inflated view, throwing if either
 * id is absent, and sets them back to null on unbind. A second unbind throws, so the fragment must
 * unbind exactly once.
 */
package com.elsaria.writing.pad.huawei.drag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class DragDialogFragment_ViewBinding implements Unbinder {
  private DragDialogFragment target;

  @UiThread
  public DragDialogFragment_ViewBinding(DragDialogFragment target, View source) {
    this.target = target;

    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DragDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call fails at the check above.
    this.target = null;

    target.tab_layout = null;
    target.vp_content = null;
  }
}
