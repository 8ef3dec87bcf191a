/*
 * Attaches the image, import label and selection marker fields of
 * ImagesMineAdapter.ImagesMineViewHolder to views found by id under a source view. unbind clears
 * them again and may run only once.
 */
package com.elsaria.writing.pad.huawei.article.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ImagesMineAdapter$ImagesMineViewHolder_ViewBinding implements Unbinder {
  private ImagesMineAdapter.ImagesMineViewHolder target;

  @UiThread
  public ImagesMineAdapter$ImagesMineViewHolder_ViewBinding(ImagesMineAdapter.ImagesMineViewHolder target,
      View source) {
    this.target = target;

    // The field iv_image is filled from the view with id iv_mine. Each lookup fails if the view is
    // missing or of another type.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'iv_image'", ImageView.class);
    target.tv_iv_import = Utils.findRequiredViewAsType(source, R.id.tv_iv_import, "field 'tv_iv_import'", TextView.class);
    target.iv_select_status = Utils.findRequiredViewAsType(source, R.id.iv_select_status, "field 'iv_select_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesMineAdapter.ImagesMineViewHolder target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_iv_import = null;
    target.iv_select_status = null;
  }
}
