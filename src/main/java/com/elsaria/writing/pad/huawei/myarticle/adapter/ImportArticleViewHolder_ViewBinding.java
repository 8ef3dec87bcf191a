/*
 * Connects an ImportArticleViewHolder to its layout by finding the rv_folder_dirs RecyclerView in
 * the source view and assigning it to the holder, then clears that reference again on unbind.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ImportArticleViewHolder_ViewBinding implements Unbinder {
  private ImportArticleViewHolder target;

  @UiThread
  public ImportArticleViewHolder_ViewBinding(ImportArticleViewHolder target, View source) {
    this.target = target;

    target.rv_folder_dirs = Utils.findRequiredViewAsType(source, R.id.rv_folder_dirs, "field 'rv_folder_dirs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportArticleViewHolder target = this.target;
    // unbind may run only once: a second call finds target null and throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_folder_dirs = null;
  }
}
