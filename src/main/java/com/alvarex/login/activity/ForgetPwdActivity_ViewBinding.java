/*
 * Binds the seven view fields of ForgetPwdActivity to views found by id, and nulls them again on
 * unbind. Both constructors end in the two-argument one, where Utils.findRequiredViewAsType fails
 * at once on a missing or mistyped view. unbind may run only once.
 */
package com.alvarex.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, and that null value marks the bindings as
   * cleared.
   */
  private ForgetPwdActivity target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // With no root given, the activity window's decor view is used as the root, so every id in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.send_code_bt = Utils.findRequiredViewAsType(source, R.id.send_code_bt, "field 'send_code_bt'", Button.class);
    target.phone_edit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phone_edit'", EditText.class);
    target.login_code_bt = Utils.findRequiredViewAsType(source, R.id.login_code_bt, "field 'login_code_bt'", Button.class);
    target.code_edit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'code_edit'", EditText.class);
    target.phone_detele = Utils.findRequiredViewAsType(source, R.id.phone_detele, "field 'phone_detele'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Calling unbind twice throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity must not use these fields until a new binding fills them again.
    target.ll_tv = null;
    target.back_bt = null;
    target.send_code_bt = null;
    target.phone_edit = null;
    target.login_code_bt = null;
    target.code_edit = null;
    target.phone_detele = null;
  }
}
