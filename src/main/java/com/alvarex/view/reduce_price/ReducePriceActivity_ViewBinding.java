/*
 * Binds the fourteen views of the withdrawal layout into ReducePriceActivity's fields and nulls
 * them all on unbind. Every lookup is required: an id missing from the layout, or a view that is
 * not of the expected class, throws during binding. Fields declared as plain View use the untyped
 * lookup, and the others are cast to their declared widget class. After unbind, none of the bound
 * fields may be used.
 */
package com.alvarex.view.reduce_price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class ReducePriceActivity_ViewBinding implements Unbinder {
	private ReducePriceActivity target;

	@UiThread
	public ReducePriceActivity_ViewBinding(ReducePriceActivity target) {
		// Uses the activity window's decor view as the search root, so setContentView must already
		// have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ReducePriceActivity_ViewBinding(ReducePriceActivity target, View source) {
		this.target = target;

		// ll_top, card_pay_view and type_linear are plain View fields, so no cast is needed and
		// any view class at these ids is accepted.
		target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
		target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
		target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
		target.can_tv = Utils.findRequiredViewAsType(source, R.id.can_tv, "field 'can_tv'", TextView.class);
		target.all_tv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'all_tv'", TextView.class);
		target.price_edit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'price_edit'", EditText.class);
		target.go_bank_tv = Utils.findRequiredViewAsType(source, R.id.go_bank_tv, "field 'go_bank_tv'", TextView.class);
		target.bank_linear = Utils.findRequiredViewAsType(source, R.id.bank_linear, "field 'bank_linear'", LinearLayout.class);
		target.bankName_tv = Utils.findRequiredViewAsType(source, R.id.bankName_tv, "field 'bankName_tv'", TextView.class);
		target.cardNo_tv = Utils.findRequiredViewAsType(source, R.id.cardNo_tv, "field 'cardNo_tv'", TextView.class);
		target.enter_bt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enter_bt'", Button.class);
		target.card_pay_view = Utils.findRequiredView(source, R.id.card_pay_view, "field 'card_pay_view'");
		target.type_linear = Utils.findRequiredView(source, R.id.type_linear, "field 'type_linear'");
		target.labe_tv = Utils.findRequiredViewAsType(source, R.id.labe_tv, "field 'labe_tv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ReducePriceActivity target = this.target;
		// Guards against a second unbind: target is cleared first, so a repeated call throws
		// instead of nulling fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ll_top = null;
		target.ll_tv = null;
		target.back_bt = null;
		target.can_tv = null;
		target.all_tv = null;
		target.price_edit = null;
		target.go_bank_tv = null;
		target.bank_linear = null;
		target.bankName_tv = null;
		target.cardNo_tv = null;
		target.enter_bt = null;
		target.card_pay_view = null;
		target.type_linear = null;
		target.labe_tv = null;
	}
}
