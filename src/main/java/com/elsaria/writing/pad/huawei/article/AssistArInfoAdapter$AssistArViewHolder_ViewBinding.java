/*
 * Binds the text and import-icon views of one AssistArInfoAdapter row to its holder fields,
 * looking each id up in the row view and requiring it to exist with the right class. unbind nulls
 * both fields and throws if called again, because the cleared target is its only record of being
 * bound.
 */
package com.elsaria.writing.pad.huawei.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class AssistArInfoAdapter$AssistArViewHolder_ViewBinding implements Unbinder {
  private AssistArInfoAdapter.AssistArViewHolder target;

  @UiThread
  public AssistArInfoAdapter$AssistArViewHolder_ViewBinding(AssistArInfoAdapter.AssistArViewHolder target,
      View source) {
    this.target = target;

    target.tv_duan_content = Utils.findRequiredViewAsType(source, R.id.tv_duan_content, "field 'tv_duan_content'", TextView.class);
    target.iv_duan_import = Utils.findRequiredViewAsType(source, R.id.iv_duan_import, "field 'iv_duan_import'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistArInfoAdapter.AssistArViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_duan_content = null;
    target.iv_duan_import = null;
  }
}
