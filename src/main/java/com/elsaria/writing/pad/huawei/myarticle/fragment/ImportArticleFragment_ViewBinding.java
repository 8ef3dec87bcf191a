/*
 * Binds ImportArticleFragment's rg_import field to the layout's radio group at construction,
 * throwing if the id is missing or is not a RadioGroup. unbind clears the field and throws on a
 * second call because target is then null.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ImportArticleFragment_ViewBinding implements Unbinder {
  private ImportArticleFragment target;

  @UiThread
  public ImportArticleFragment_ViewBinding(ImportArticleFragment target, View source) {
    this.target = target;

    target.rg_import = Utils.findRequiredViewAsType(source, R.id.rg_import, "field 'rg_import'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_import = null;
  }
}
