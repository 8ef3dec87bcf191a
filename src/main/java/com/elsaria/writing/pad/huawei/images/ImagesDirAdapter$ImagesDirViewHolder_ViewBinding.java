/*
 * Connects an ImagesDirAdapter.ImagesDirViewHolder to the text view that shows a folder name. The
 * constructor looks it up under the row view. unbind clears the reference.
 */
package com.elsaria.writing.pad.huawei.images;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ImagesDirAdapter$ImagesDirViewHolder_ViewBinding implements Unbinder {
  private ImagesDirAdapter.ImagesDirViewHolder target;

  @UiThread
  public ImagesDirAdapter$ImagesDirViewHolder_ViewBinding(
      ImagesDirAdapter.ImagesDirViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing from source or the view is not a TextView.
    target.tv_images_dir_name = Utils.findRequiredViewAsType(source, R.id.tv_images_dir_name, "field 'tv_images_dir_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesDirAdapter.ImagesDirViewHolder target = this.target;
    // A repeated unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_images_dir_name = null;
  }
}
