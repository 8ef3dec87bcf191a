/*
 * Attaches the title, update-time and keyword TextViews of
 * MyArticleMaterialAdapter.MyArticleViewHolder to views found by id under a source view. unbind
 * clears them and may run only once.
 */
package com.elsaria.writing.pad.huawei.article.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class MyArticleMaterialAdapter$MyArticleViewHolder_ViewBinding implements Unbinder {
  private MyArticleMaterialAdapter.MyArticleViewHolder target;

  @UiThread
  public MyArticleMaterialAdapter$MyArticleViewHolder_ViewBinding(
      MyArticleMaterialAdapter.MyArticleViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.tv_keyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tv_keyword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleMaterialAdapter.MyArticleViewHolder target = this.target;
    // Clearing target first makes a second unbind throw before any field changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_update_time = null;
    target.tv_keyword = null;
  }
}
