/*
 * Attaches tv_recycle_article and rl_item from the row view to a RecycleArticleViewHolder, and
 * nulls both references on unbind. findRequiredViewAsType throws if either id is missing or
 * mistyped.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class RecycleArticleViewHolder_ViewBinding implements Unbinder {
  private RecycleArticleViewHolder target;

  @UiThread
  public RecycleArticleViewHolder_ViewBinding(RecycleArticleViewHolder target, View source) {
    this.target = target;

    target.tv_recycle_article = Utils.findRequiredViewAsType(source, R.id.tv_recycle_article, "field 'tv_recycle_article'", TextView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleArticleViewHolder target = this.target;
    // Only the first unbind finds a target; later calls throw because the field is cleared just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recycle_article = null;
    target.rl_item = null;
  }
}
