/*
 * Binds the seven views of the payout-method layout into ReduceTypeActivity's fields and nulls
 * them all on unbind. Lookups are required, so a missing id or a view of the wrong class throws
 * during binding. auth_linear and ll_top are plain View fields and use the untyped lookup. A
 * second unbind throws because target is already cleared.
 */
package com.alvarex.view.reduce_price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class ReduceTypeActivity_ViewBinding implements Unbinder {
	private ReduceTypeActivity target;

	@UiThread
	public ReduceTypeActivity_ViewBinding(ReduceTypeActivity target) {
		// Searches under the window's decor view, so the layout must already be attached when
		// binding from the activity alone.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ReduceTypeActivity_ViewBinding(ReduceTypeActivity target, View source) {
		this.target = target;

		target.bank_tv = Utils.findRequiredViewAsType(source, R.id.bank_tv, "field 'bank_tv'", TextView.class);
		target.weixin_tv = Utils.findRequiredViewAsType(source, R.id.weixin_tv, "field 'weixin_tv'", TextView.class);
		target.auth_linear = Utils.findRequiredView(source, R.id.auth_linear, "field 'auth_linear'");
		target.enter_bt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enter_bt'", Button.class);
		target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
		target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
		target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ReduceTypeActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bank_tv = null;
		target.weixin_tv = null;
		target.auth_linear = null;
		target.enter_bt = null;
		target.ll_top = null;
		target.ll_tv = null;
		target.back_bt = null;
	}
}
