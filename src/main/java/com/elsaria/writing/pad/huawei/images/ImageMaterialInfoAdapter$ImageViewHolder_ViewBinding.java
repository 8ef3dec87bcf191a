/*
 * Connects an ImageMaterialInfoAdapter.ImageViewHolder to its thumbnail and selection-icon views.
 * The constructor looks both views up under the row's root view and stores them in the holder's
 * fields. unbind clears them again.
 */
package com.elsaria.writing.pad.huawei.images;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ImageMaterialInfoAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ImageMaterialInfoAdapter.ImageViewHolder target;

  @UiThread
  public ImageMaterialInfoAdapter$ImageViewHolder_ViewBinding(
      ImageMaterialInfoAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // ImageView. The quoted text names the field in that error.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_select_status = Utils.findRequiredViewAsType(source, R.id.iv_select_status, "field 'iv_select_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageMaterialInfoAdapter.ImageViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.iv_select_status = null;
  }
}
