/*
 * Finds tv_title, iv_folder_add and tv_recycle_article in the row view and assigns them to a
 * MineArticleViewHolder. Each lookup throws if the id is missing or the view has the wrong type,
 * and unbind nulls all three.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class MineArticleViewHolder_ViewBinding implements Unbinder {
  private MineArticleViewHolder target;

  @UiThread
  public MineArticleViewHolder_ViewBinding(MineArticleViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_folder_add = Utils.findRequiredViewAsType(source, R.id.iv_folder_add, "field 'iv_folder_add'", ImageView.class);
    target.tv_recycle_article = Utils.findRequiredViewAsType(source, R.id.tv_recycle_article, "field 'tv_recycle_article'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineArticleViewHolder target = this.target;
    // Guards against a second unbind: the first call already nulled target, so this one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_folder_add = null;
    target.tv_recycle_article = null;
  }
}
