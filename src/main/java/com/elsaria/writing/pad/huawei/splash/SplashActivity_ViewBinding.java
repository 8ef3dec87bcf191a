/*
 * Connects SplashActivity's ad container and bottom frame to the views with those ids inside
 * source and clears both fields on unbind; a missing or wrongly typed view makes the constructor
 * throw.
 */
package com.elsaria.writing.pad.huawei.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.fl_ad_content = Utils.findRequiredViewAsType(source, R.id.fl_ad_content, "field 'fl_ad_content'", FrameLayout.class);
    target.fl_bottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'fl_bottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_ad_content = null;
    target.fl_bottom = null;
  }
}
