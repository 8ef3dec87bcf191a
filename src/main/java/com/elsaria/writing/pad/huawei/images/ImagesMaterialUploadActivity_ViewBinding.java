/*
 * Binds ImagesMaterialUploadActivity's views by id into its fields. Clicks on the preview, upload
 * and back views are routed to its onViewClick through DebouncingOnClickListener. unbind clears
 * the fields and listeners, and a second unbind call throws.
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

public class ImagesMaterialUploadActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a second call sees null and throws IllegalStateException.
   */
  private ImagesMaterialUploadActivity target;

  /**
   * These view references are kept only so unbind can detach their listeners.
   */
  private View bigImageView;

  private View callBackView;

  private View uploadView;

  @UiThread
  public ImagesMaterialUploadActivity_ViewBinding(final ImagesMaterialUploadActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or has another type. The quoted text names
    // the binding in that error.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_big_image is both a field and a click target, so the view is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_big_image, "field 'tv_big_image' and method 'onViewClick'");
    target.tv_big_image = Utils.castView(view, R.id.tv_big_image, "field 'tv_big_image'", TextView.class);
    bigImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The upload and back views have no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.tv_iv_upload, "method 'onViewClick'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_back, "method 'onViewClick'");
    callBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesMaterialUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.tv_title = null;
    target.tv_big_image = null;

    // Removing the listeners stops the views from keeping the cleared target reachable through the
    // anonymous classes.
    bigImageView.setOnClickListener(null);
    bigImageView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    callBackView.setOnClickListener(null);
    callBackView = null;
  }
}
