/*
 * Attaches the four TextView fields of ExtendViewHolder to views found by id under a source view,
 * and detaches them on unbind. One instance serves one holder, and unbind may run only once.
 */
package com.elsaria.writing.pad.huawei.article.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ExtendViewHolder_ViewBinding implements Unbinder {
  private ExtendViewHolder target;

  @UiThread
  public ExtendViewHolder_ViewBinding(ExtendViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is not a TextView, so
    // a layout mismatch shows up when the row is built.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time_public = Utils.findRequiredViewAsType(source, R.id.tv_time_public, "field 'tv_time_public'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_input_article = Utils.findRequiredViewAsType(source, R.id.tv_input_article, "field 'tv_input_article'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendViewHolder target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time_public = null;
    target.tv_source = null;
    target.tv_input_article = null;
  }
}
