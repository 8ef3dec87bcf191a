/*
 * Connects UserInfoPhotoActivity's view fields and its back-button click to the views of an
 * inflated layout, and undoes both in unbind. The constructor looks up the two RecyclerViews and
 * the folder-name TextView by id. It also routes clicks on iv_call_back to onViewOnclick through a
 * debouncing listener. unbind nulls those fields and removes the listener, and a second call
 * throws.
 */
package com.elsaria.writing.pad.huawei.images;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class UserInfoPhotoActivity_ViewBinding implements Unbinder {
  private UserInfoPhotoActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View callBackView;

  @UiThread
  public UserInfoPhotoActivity_ViewBinding(final UserInfoPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rv_local_images_folder = Utils.findRequiredViewAsType(source, R.id.rv_local_images_folder, "field 'rv_local_images_folder'", RecyclerView.class);
    target.rv_local_images = Utils.findRequiredViewAsType(source, R.id.rv_local_images, "field 'rv_local_images'", RecyclerView.class);
    target.tv_folder_name = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tv_folder_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_call_back, "method 'onViewOnclick'");
    callBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewOnclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoPhotoActivity target = this.target;
    // The target is nulled right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_local_images_folder = null;
    target.rv_local_images = null;
    target.tv_folder_name = null;

    callBackView.setOnClickListener(null);
    callBackView = null;
  }
}
