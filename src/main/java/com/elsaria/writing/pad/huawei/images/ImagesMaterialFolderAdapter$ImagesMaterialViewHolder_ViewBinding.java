/*
 * Connects an ImagesMaterialFolderAdapter.ImagesMaterialViewHolder to its four views: folder name,
 * image count, cover image and the frame behind the cover. The constructor looks each one up under
 * the tile view by id. unbind sets all four back to null, so the holder no longer points at the
 * views.
 */
package com.elsaria.writing.pad.huawei.images;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ImagesMaterialFolderAdapter$ImagesMaterialViewHolder_ViewBinding implements Unbinder {
  private ImagesMaterialFolderAdapter.ImagesMaterialViewHolder target;

  @UiThread
  public ImagesMaterialFolderAdapter$ImagesMaterialViewHolder_ViewBinding(
      ImagesMaterialFolderAdapter.ImagesMaterialViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is not in source or the found view is not of the requested
    // class. The quoted field name appears in that message.
    target.tv_folder_name = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tv_folder_name'", TextView.class);
    target.tv_folder_num = Utils.findRequiredViewAsType(source, R.id.tv_folder_num, "field 'tv_folder_num'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.rl_camera = Utils.findRequiredViewAsType(source, R.id.rl_camera, "field 'rl_camera'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesMaterialFolderAdapter.ImagesMaterialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail on the null check above.
    this.target = null;

    target.tv_folder_name = null;
    target.tv_folder_num = null;
    target.iv_image = null;
    target.rl_camera = null;
  }
}
