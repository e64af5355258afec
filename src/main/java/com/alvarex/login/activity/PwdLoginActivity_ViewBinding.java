/*
 * Connects PwdLoginActivity's view fields to the views in its layout with ButterKnife, and
 * releases them again. Each field is found by id under the source view and cast to its declared
 * type. unbind nulls every field and throws if called a second time.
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

public class PwdLoginActivity_ViewBinding implements Unbinder {
  private PwdLoginActivity target;

  @UiThread
  public PwdLoginActivity_ViewBinding(PwdLoginActivity target) {
    // Searches from the activity's window decor view, so every id must be in the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdLoginActivity_ViewBinding(PwdLoginActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw. The error names
    // the field given in the quoted text.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.user_name_edit = Utils.findRequiredViewAsType(source, R.id.user_name_edit, "field 'user_name_edit'", EditText.class);
    target.user_name_detele = Utils.findRequiredViewAsType(source, R.id.user_name_detele, "field 'user_name_detele'", Button.class);
    target.pwd_edit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwd_edit'", EditText.class);
    target.pwd_visible_bt = Utils.findRequiredViewAsType(source, R.id.pwd_visible_bt, "field 'pwd_visible_bt'", Button.class);
    target.login_bt = Utils.findRequiredViewAsType(source, R.id.login_bt, "field 'login_bt'", Button.class);
    target.phone_login_bt = Utils.findRequiredViewAsType(source, R.id.phone_login_bt, "field 'phone_login_bt'", TextView.class);
    target.forget_bt = Utils.findRequiredViewAsType(source, R.id.forget_bt, "field 'forget_bt'", TextView.class);
    target.agreement_tv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreement_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdLoginActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail with IllegalStateException
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer refers to any layout view, so using a field
    // later gives a NullPointerException.
    target.ll_tv = null;
    target.back_bt = null;
    target.user_name_edit = null;
    target.user_name_detele = null;
    target.pwd_edit = null;
    target.pwd_visible_bt = null;
    target.login_bt = null;
    target.phone_login_bt = null;
    target.forget_bt = null;
    target.agreement_tv = null;
  }
}
