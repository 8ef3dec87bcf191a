/*
 * Binds ImagesPhotoActivity's rv_content field to its view by id, and unbind clears it again.
 * unbind may run only once: a second call finds the target cleared and throws.
 */
package com.elsaria.writing.pad.huawei.images;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ImagesPhotoActivity_ViewBinding implements Unbinder {
  private ImagesPhotoActivity target;

  @UiThread
  public ImagesPhotoActivity_ViewBinding(ImagesPhotoActivity target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesPhotoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
  }
}
