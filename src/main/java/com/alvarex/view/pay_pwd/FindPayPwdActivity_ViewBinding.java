/*
 * Assigns FindPayPwdActivity's seven view fields from the views with the same ids, and clears them
 * on unbind. The single-argument constructor uses the window's decor view as the root, so the
 * content layout must be set before construction. A binding can be unbound only once.
 */
package com.alvarex.view.pay_pwd;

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

public class FindPayPwdActivity_ViewBinding implements Unbinder {
  private FindPayPwdActivity target;

  @UiThread
  public FindPayPwdActivity_ViewBinding(FindPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPayPwdActivity_ViewBinding(FindPayPwdActivity target, View source) {
    this.target = target;

    // Each call throws when the id is missing or the view has a different type, and names the
    // field in the message.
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
    FindPayPwdActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields throws NullPointerException.
    target.ll_tv = null;
    target.back_bt = null;
    target.send_code_bt = null;
    target.phone_edit = null;
    target.login_code_bt = null;
    target.code_edit = null;
    target.phone_detele = null;
  }
}
