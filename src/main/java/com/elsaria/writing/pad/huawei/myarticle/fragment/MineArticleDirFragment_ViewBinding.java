/*
 * Assigns the folder RecyclerView from the inflated layout to MineArticleDirFragment's field,
 * failing if the id is missing or of another type, and unbind sets that field back to null.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class MineArticleDirFragment_ViewBinding implements Unbinder {
  private MineArticleDirFragment target;

  @UiThread
  public MineArticleDirFragment_ViewBinding(MineArticleDirFragment target, View source) {
    this.target = target;

    target.rv_content_dir = Utils.findRequiredViewAsType(source, R.id.rv_content_dir, "field 'rv_content_dir'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineArticleDirFragment target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content_dir = null;
  }
}
