/*
 * Ties the fragment's three views and four buttons to an inflated layout, and undoes that in
 * unbind. The constructor writes each found view straight into the fragment's package-visible
 * fields and sends every button click to onClickListener. The four button views are kept so unbind
 * can remove their listeners. unbind clears target first and throws if it is called again.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class PhotoImportFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind detects that the bindings are already
   * released.
   */
  private PhotoImportFragment target;

  private View viewSelectPhoto;

  private View viewTakePhoto;

  private View viewCreateArticle;

  private View viewClearText;

  @UiThread
  public PhotoImportFragment_ViewBinding(final PhotoImportFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the failure raised when the id is missing from the
    // layout.
    target.iv_upload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
    target.et_article_content = Utils.findRequiredViewAsType(source, R.id.et_article_content, "field 'et_article_content'", EditText.class);
    target.tv_content_size = Utils.findRequiredViewAsType(source, R.id.tv_content_size, "field 'tv_content_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_photo, "method 'onClickListener'");
    viewSelectPhoto = view;
    // The debouncing listener drops a click that comes in before the previous one is handled, so a
    // quick double tap runs the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'onClickListener'");
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_article, "method 'onClickListener'");
    viewCreateArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_text, "method 'onClickListener'");
    viewClearText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoImportFragment target = this.target;
    // On a second call, target is already null, so this throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_upload = null;
    target.et_article_content = null;
    target.tv_content_size = null;

    // The listeners are removed so that the button views no longer hold the fragment through these
    // callbacks.
    viewSelectPhoto.setOnClickListener(null);
    viewSelectPhoto = null;
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewCreateArticle.setOnClickListener(null);
    viewCreateArticle = null;
    viewClearText.setOnClickListener(null);
    viewClearText = null;
  }
}
