/*
 * Binds ImageMaterialFragment's tab strip and pager to views in its layout, and unbind clears both
 * fields.
 */
package com.elsaria.writing.pad.huawei.article.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ImageMaterialFragment_ViewBinding implements Unbinder {
  private ImageMaterialFragment target;

  @UiThread
  public ImageMaterialFragment_ViewBinding(ImageMaterialFragment target, View source) {
    this.target = target;

    // Throws if either view id is absent from source or the view has the wrong type.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageMaterialFragment target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.vp_content = null;
  }
}
