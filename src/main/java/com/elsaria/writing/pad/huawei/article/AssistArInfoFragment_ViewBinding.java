/*
 * Binds the single RecyclerView of an AssistArInfoFragment's layout to its rv_content field,
 * requiring the id to exist as a RecyclerView, and nulls that field on unbind. A second unbind
 * throws because the target has already been cleared.
 */
package com.elsaria.writing.pad.huawei.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class AssistArInfoFragment_ViewBinding implements Unbinder {
  private AssistArInfoFragment target;

  @UiThread
  public AssistArInfoFragment_ViewBinding(AssistArInfoFragment target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistArInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
  }
}
