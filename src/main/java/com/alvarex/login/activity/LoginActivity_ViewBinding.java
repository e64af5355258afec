/*
 * Connects LoginActivity's view fields to the views in its layout with ButterKnife, and releases
 * them again. The constructor searches the window's decor view, or a given view, and assigns each
 * field by id. unbind nulls the fields and can run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the given
    // class. The quoted field name shows up in that error message.
    target.phone_edit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phone_edit'", EditText.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.agreement_tv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreement_tv'", TextView.class);
    target.send_code_bt = Utils.findRequiredViewAsType(source, R.id.send_code_bt, "field 'send_code_bt'", Button.class);
    target.login_code_bt = Utils.findRequiredViewAsType(source, R.id.login_code_bt, "field 'login_code_bt'", Button.class);
    target.code_edit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'code_edit'", EditText.class);
    target.phone_detele = Utils.findRequiredViewAsType(source, R.id.phone_detele, "field 'phone_detele'", Button.class);
    target.pwd_login_bt = Utils.findRequiredViewAsType(source, R.id.pwd_login_bt, "field 'pwd_login_bt'", Button.class);
    // wechat_login is declared as a plain View, so it is looked up without a type cast.
    target.wechat_login = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechat_login'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the activity from holding on to views after unbinding.
    target.phone_edit = null;
    target.back_bt = null;
    target.ll_tv = null;
    target.agreement_tv = null;
    target.send_code_bt = null;
    target.login_code_bt = null;
    target.code_edit = null;
    target.phone_detele = null;
    target.pwd_login_bt = null;
    target.wechat_login = null;
  }
}
