/*
 * Assigns the tv_content TextView found in the row view to a TipKeywordsViewHolder, and unbind
 * releases it. findRequiredViewAsType throws if that view is absent or of another type.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class TipKeywordsAdapter$TipKeywordsViewHolder_ViewBinding implements Unbinder {
  private TipKeywordsAdapter.TipKeywordsViewHolder target;

  @UiThread
  public TipKeywordsAdapter$TipKeywordsViewHolder_ViewBinding(TipKeywordsAdapter.TipKeywordsViewHolder target,
      View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipKeywordsAdapter.TipKeywordsViewHolder target = this.target;
    // Throws on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
