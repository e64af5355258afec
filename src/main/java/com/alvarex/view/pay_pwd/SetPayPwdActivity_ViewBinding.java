/*
 * Binds four views from a SetPayPwdActivity layout into that activity's fields and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of the wrong class fails at
 * construction rather than later. The fields stay valid until unbind runs, and unbind may be
 * called only once.
 */
package com.alvarex.view.pay_pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PayPsdInputView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
	private SetPayPwdActivity target;

	@UiThread
	public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
		// With no root given, views are searched under the activity window's decor view, so the
		// content view must already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target, View source) {
		this.target = target;

		target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
		target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
		target.input_view = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'input_view'", PayPsdInputView.class);
		target.msg_tv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msg_tv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SetPayPwdActivity target = this.target;
		// A second unbind finds target already null and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ll_tv = null;
		target.back_bt = null;
		target.input_view = null;
		target.msg_tv = null;
	}
}
