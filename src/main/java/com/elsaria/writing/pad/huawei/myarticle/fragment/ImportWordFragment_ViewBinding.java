/*
 * Connects ImportWordFragment's upload view to its onViewClick method through a debouncing click
 * listener, and unbind removes that listener again.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ImportWordFragment_ViewBinding implements Unbinder {
  private ImportWordFragment target;

  /**
   * Held only so unbind can detach the listener.
   */
  private View wordUploadView;

  @UiThread
  public ImportWordFragment_ViewBinding(final ImportWordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_word_upload, "method 'onViewClick'");
    wordUploadView = view;
    // Taps arriving before the previous one is handled are dropped, so one burst of taps starts a
    // single permission request.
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
    ImportWordFragment target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    wordUploadView.setOnClickListener(null);
    wordUploadView = null;
  }
}
