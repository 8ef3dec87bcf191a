/*
 * Binds the two login buttons of a LoginThirdFragment. The constructor looks up tv_login_huawei
 * and tv_login_weixin in the source view and fails if either is missing. It sends clicks on both
 * to the target's onViewClick through debouncing listeners. unbind detaches both listeners and
 * drops every reference, so it may run only once; a second call throws IllegalStateException.
 */
package com.elsaria.writing.pad.huawei.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class LoginThirdFragment_ViewBinding implements Unbinder {
  private LoginThirdFragment target;

  private View viewLoginHuawei;

  private View viewLoginWeixin;

  @UiThread
  public LoginThirdFragment_ViewBinding(final LoginThirdFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login_huawei, "method 'onViewClick'");
    viewLoginHuawei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_weixin, "method 'onViewClick'");
    viewLoginWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so clearing it first makes any later unbind call fail fast
    // instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewLoginHuawei.setOnClickListener(null);
    viewLoginHuawei = null;
    viewLoginWeixin.setOnClickListener(null);
    viewLoginWeixin = null;
  }
}
