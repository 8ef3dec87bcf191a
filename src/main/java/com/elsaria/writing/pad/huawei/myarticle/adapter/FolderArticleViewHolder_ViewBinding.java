/*
 * Connects the four view fields of FolderArticleViewHolder to the views in an inflated row, and
 * clears them again on unbind.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class FolderArticleViewHolder_ViewBinding implements Unbinder {
  private FolderArticleViewHolder target;

  @UiThread
  public FolderArticleViewHolder_ViewBinding(FolderArticleViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. A missing
    // view or a wrong type throws at once, with the field named in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_folder_add = Utils.findRequiredViewAsType(source, R.id.iv_folder_add, "field 'iv_folder_add'", ImageView.class);
    target.rv_folder_dirs = Utils.findRequiredViewAsType(source, R.id.rv_folder_dirs, "field 'rv_folder_dirs'", RecyclerView.class);
    target.rl_my_article_list = Utils.findRequiredViewAsType(source, R.id.rl_my_article_list, "field 'rl_my_article_list'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderArticleViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_folder_add = null;
    target.rv_folder_dirs = null;
    target.rl_my_article_list = null;
  }
}
