/*
 * Assigns the two TextViews of a KeywordViewHolder from its row view by id, and clears them again
 * in unbind. findRequiredViewAsType fails at bind time if either id is missing or refers to
 * another view type.
 */
package com.elsaria.writing.pad.huawei.article.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class TipsListAdapter$KeywordViewHolder_ViewBinding implements Unbinder {
  private TipsListAdapter.KeywordViewHolder target;

  @UiThread
  public TipsListAdapter$KeywordViewHolder_ViewBinding(TipsListAdapter.KeywordViewHolder target, View source) {
    this.target = target;

    target.tv_keyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tv_keyword'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsListAdapter.KeywordViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_keyword = null;
    target.tv_title = null;
  }
}
