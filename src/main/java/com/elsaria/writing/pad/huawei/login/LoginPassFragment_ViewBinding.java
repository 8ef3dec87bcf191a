/*
 * Connects LoginPassFragment to its inflated layout. The constructor looks up each required view
 * in source, assigns the fragment's fields and routes clicks on eight views to target.onViewClick.
 * unbind reverses this by nulling those fields and detaching the listeners, and it may run only
 * once.
 */
package com.elsaria.writing.pad.huawei.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class LoginPassFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Clearing it there makes a second unbind call throw IllegalStateException.
   */
  private LoginPassFragment target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can detach
   * listeners from views such as btn_commit that have no field in the fragment.
   */
  private View clearUserView;

  private View clearPassView;

  private View clearVerCodeView;

  private View getVerView;

  private View switchLoginView;

  private View commitView;

  private View serviceView;

  private View reliefView;

  /**
   * Each lookup throws if the id is missing from source, naming the field or method from its
   * description string. Every listener is a DebouncingOnClickListener, which ignores rapid repeat
   * clicks, and forwards the clicked view to onViewClick.
   */
  @UiThread
  public LoginPassFragment_ViewBinding(final LoginPassFragment target, View source) {
    this.target = target;

    View view;
    target.rl_pass = Utils.findRequiredViewAsType(source, R.id.rl_pass, "field 'rl_pass'", RelativeLayout.class);
    target.rl_ver_code = Utils.findRequiredViewAsType(source, R.id.rl_ver_code, "field 'rl_ver_code'", RelativeLayout.class);
    target.tv_login_type = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tv_login_type'", TextView.class);
    // A view that is both a field and a click target is found once with findRequiredView, then
    // cast to its widget type for the field.
    view = Utils.findRequiredView(source, R.id.iv_clear_user, "field 'iv_clear_user' and method 'onViewClick'");
    target.iv_clear_user = Utils.castView(view, R.id.iv_clear_user, "field 'iv_clear_user'", ImageView.class);
    clearUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_pass, "field 'iv_clear_pass' and method 'onViewClick'");
    target.iv_clear_pass = Utils.castView(view, R.id.iv_clear_pass, "field 'iv_clear_pass'", ImageView.class);
    clearPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_ver_code, "field 'iv_clear_ver_code' and method 'onViewClick'");
    target.iv_clear_ver_code = Utils.castView(view, R.id.iv_clear_ver_code, "field 'iv_clear_ver_code'", ImageView.class);
    clearVerCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_ver, "field 'tv_get_ver' and method 'onViewClick'");
    target.tv_get_ver = Utils.castView(view, R.id.tv_get_ver, "field 'tv_get_ver'", TextView.class);
    getVerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_login, "field 'tv_switch_login' and method 'onViewClick'");
    target.tv_switch_login = Utils.castView(view, R.id.tv_switch_login, "field 'tv_switch_login'", TextView.class);
    switchLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.etUserPass = Utils.findRequiredViewAsType(source, R.id.et_userPass, "field 'etUserPass'", EditText.class);
    target.ed_ver_code = Utils.findRequiredViewAsType(source, R.id.ed_ver_code, "field 'ed_ver_code'", EditText.class);
    // btn_commit, tv_service and tv_relief have no field in the fragment, so only their listeners
    // are set.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relief, "method 'onViewClick'");
    reliefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for the clearing below after this.target has
    // been set to null.
    LoginPassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's countdown callbacks see a null tv_get_ver and skip their
    // update.
    target.rl_pass = null;
    target.rl_ver_code = null;
    target.tv_login_type = null;
    target.iv_clear_user = null;
    target.iv_clear_pass = null;
    target.iv_clear_ver_code = null;
    target.tv_get_ver = null;
    target.tv_switch_login = null;
    target.etUserName = null;
    target.etUserPass = null;
    target.ed_ver_code = null;

    // Each stored view loses its listener, so it no longer calls into the fragment, and then its
    // reference is dropped.
    clearUserView.setOnClickListener(null);
    clearUserView = null;
    clearPassView.setOnClickListener(null);
    clearPassView = null;
    clearVerCodeView.setOnClickListener(null);
    clearVerCodeView = null;
    getVerView.setOnClickListener(null);
    getVerView = null;
    switchLoginView.setOnClickListener(null);
    switchLoginView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    reliefView.setOnClickListener(null);
    reliefView = null;
  }
}
