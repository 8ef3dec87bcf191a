/*
 * Connects the three view fields of a FolderDirAdapter row holder to the views of its inflated
 * layout, and clears them on unbind.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class FolderDirAdapter$FolderDirViewHolder_ViewBinding implements Unbinder {
  private FolderDirAdapter.FolderDirViewHolder target;

  @UiThread
  public FolderDirAdapter$FolderDirViewHolder_ViewBinding(FolderDirAdapter.FolderDirViewHolder target,
      View source) {
    this.target = target;

    // A view missing from the layout makes the lookup throw, with the quoted field name in the
    // message.
    target.tv_dir_name = Utils.findRequiredViewAsType(source, R.id.tv_dir_name, "field 'tv_dir_name'", TextView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.iv_folder_modify = Utils.findRequiredViewAsType(source, R.id.iv_folder_modify, "field 'iv_folder_modify'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderDirAdapter.FolderDirViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dir_name = null;
    target.rl_item = null;
    target.iv_folder_modify = null;
  }
}
