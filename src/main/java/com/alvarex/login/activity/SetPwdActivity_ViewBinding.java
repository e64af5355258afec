/*
 * Butter Knife binding for SetPwdActivity. The constructor finds each @BindView field by id under
 * a root view and assigns it with a type cast. unbind nulls the same fields and can run only once
 * per binding.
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

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // With no explicit root, the activity's decor view is used, so ids are searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name is used only in that error message.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.code_tv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'code_tv'", TextView.class);
    target.pwd_edit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwd_edit'", EditText.class);
    target.set_pwd_bt = Utils.findRequiredViewAsType(source, R.id.set_pwd_bt, "field 'set_pwd_bt'", Button.class);
    target.pwd_visible_bt = Utils.findRequiredViewAsType(source, R.id.pwd_visible_bt, "field 'pwd_visible_bt'", Button.class);
    target.pwd_edit01 = Utils.findRequiredViewAsType(source, R.id.pwd_edit01, "field 'pwd_edit01'", EditText.class);
    target.pwd_visible_bt01 = Utils.findRequiredViewAsType(source, R.id.pwd_visible_bt01, "field 'pwd_visible_bt01'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the activity from holding views after unbinding.
    target.ll_tv = null;
    target.back_bt = null;
    target.phone_tv = null;
    target.code_tv = null;
    target.pwd_edit = null;
    target.set_pwd_bt = null;
    target.pwd_visible_bt = null;
    target.pwd_edit01 = null;
    target.pwd_visible_bt01 = null;
  }
}
