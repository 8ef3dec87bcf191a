/*
 * Assigns the tv_word_name TextView found in the row view to a LocalWordViewHolder, and releases
 * it on unbind. findRequiredViewAsType fails if that view is absent or of another type.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class LocalWordsAdapter$LocalWordViewHolder_ViewBinding implements Unbinder {
  private LocalWordsAdapter.LocalWordViewHolder target;

  @UiThread
  public LocalWordsAdapter$LocalWordViewHolder_ViewBinding(LocalWordsAdapter.LocalWordViewHolder target,
      View source) {
    this.target = target;

    target.tv_word_name = Utils.findRequiredViewAsType(source, R.id.tv_word_name, "field 'tv_word_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalWordsAdapter.LocalWordViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a repeat call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_word_name = null;
  }
}
