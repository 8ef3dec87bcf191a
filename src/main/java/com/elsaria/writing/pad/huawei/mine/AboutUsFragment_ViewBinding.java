/*
 * Connects AboutUsFragment's two text view fields to views found by id under the given root, and
 * releases them again in unbind.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  @UiThread
  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, so a layout change
    // fails at bind time rather than later.
    target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
    target.tv_service_content = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'tv_service_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_about_version = null;
    target.tv_service_content = null;
  }
}
