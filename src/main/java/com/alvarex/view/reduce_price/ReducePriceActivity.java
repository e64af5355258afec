/*
 * Withdrawal screen: the user types an amount, picks WeChat or a bank card as the payout, and
 * confirms with a payment password. On confirm, the amount is checked against
 * ConfigUtils.available and a 2000 per-withdrawal cap, then stored in ReducePricePresenter, and a
 * PwdDialog opens. The password it returns is passed to the presenter along with the payout type
 * before load runs. setViewData then reports success and closes the screen. The payout choice
 * comes back from ReduceTypeActivity through onActivityResult and is held in type, bean and
 * openId.
 */
package com.alvarex.view.reduce_price;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.tool.StringUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.enums.ReducePriceEnums;
import com.alvarex.presenter.bank.BankCardBean;
import com.alvarex.presenter.reduce_price.ReducePricePresenter;
import com.alvarex.public_function.pwd_dialog.IPwdDialogCall;
import com.alvarex.public_function.pwd_dialog.PwdDialog;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.User;
import com.alvarex.view.bank.BankDetailsActivity;

public class ReducePriceActivity extends BaseNoToolBarActivity implements View.OnClickListener, IPwdDialogCall {

	@BindView(R.id.ll_top) View ll_top;
	@BindView(R.id.ll_tv) TextView ll_tv;
	@BindView(R.id.back_bt) FrameLayout back_bt;
	@BindView(R.id.can_tv) TextView can_tv;
	@BindView(R.id.all_tv) TextView all_tv;
	@BindView(R.id.price_edit) EditText price_edit;
	@BindView(R.id.go_bank_tv) TextView go_bank_tv;
	@BindView(R.id.bank_linear) LinearLayout bank_linear;
	@BindView(R.id.bankName_tv) TextView bankName_tv;
	@BindView(R.id.cardNo_tv) TextView cardNo_tv;
	@BindView(R.id.enter_bt) Button enter_bt;
	@BindView(R.id.card_pay_view) View card_pay_view;
	@BindView(R.id.type_linear) View type_linear;
	@BindView(R.id.labe_tv) TextView labe_tv;

	private BankCardBean bean;
	/**
	 * Holds an enum code rather than the enum itself. It starts as WeChat and changes only when
	 * ReduceTypeActivity returns a result.
	 */
	private int type = ReducePriceEnums.WECHAT.getCode();
	/**
	 * A null or empty value means WeChat is not bound, so confirming a WeChat payout sends the
	 * user to bind first instead of asking for the password.
	 */
	private String openId;


	private ReducePricePresenter presenter;
	private PwdDialog pwdDialog;

	@Override
	public void setBase() {
		presenter.setBase();
	}

	@Override
	public void initView() {
		setDark(black);
		setStatusBarColor(Color.WHITE);
		ll_top.setBackgroundColor(Color.WHITE);
		ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
		back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
		can_tv.setText("可提现余额￥" + ConfigUtils.available);
		ll_tv.setText("提现");


		all_tv.setOnClickListener(this);
		bank_linear.setOnClickListener(this);
		enter_bt.setOnClickListener(this);
		back_bt.setOnClickListener(this);
		type_linear.setOnClickListener(this);

		super.initView();
	}

	@Override
	public void initData() {
		User user = ConfigUtils.getUser();
		if (user != null) openId = user.getWeixinOpenid();
		presenter = new ReducePricePresenter(this);
		setBasePresenter(presenter);
		setTypeView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_bt:
				finish();
				break;
			case R.id.all_tv:
				// Fills in the whole available balance; for example, available 150.5 gives
				// "150.5", and the next line puts the caret after the last character.
				price_edit.setText("" + ConfigUtils.available);
				price_edit.setSelection(price_edit.getText().toString().length());
				break;
			case R.id.bank_linear:
				if (bean == null) return;
				Intent intent1 = new Intent(this, BankDetailsActivity.class);
				intent1.putExtra("bean", bean);
				startActivity(intent1);
				break;
			case R.id.enter_bt:
				String str = price_edit.getText().toString();
				if (StringUtils.isNull(str)) {
					onErrToast("请输入金额");
					return;
				}
				// Text that is not a number, such as a lone ".", is rejected with a toast.
				double amount;
				try {
					amount = Double.parseDouble(str);
				} catch (NumberFormatException e) {
					onErrToast("请输入金额");
					return;
				}

				if (price_edit.getText().toString().isEmpty()) {
					onErrToast("请填写提现金额");
					return;
				}
				// Rejects amounts over the balance; for example, with available 500, an amount of
				// 600 stops here.
				if (amount > ConfigUtils.available) {
					onErrToast("提现金额超出余额");
					return;
				}

				// The cap is checked after the balance, and exactly 2000 passes; with available
				// 3000, an amount of 2500 passes the balance check but stops here.
				if (amount > 2000) {
					onErrToast("每笔最多提现2000元");
					return;
				}

				// The amount is stored before the payout checks, so it is already set even when a
				// missing card or an unbound WeChat account stops the flow; the next confirm
				// overwrites it.
				presenter.setAmount(amount);

				if (type == ReducePriceEnums.BANK_CARD.getCode()) {
					if (bean == null) {
						onErrToast("请先选择提现银行卡");
						return;
					}

					// The dialog reports the typed password to inputFinished, which sends the
					// request and dismisses this dialog.
					pwdDialog = new PwdDialog(this,this::inputFinished);
					pwdDialog.show();

				} else if (type == ReducePriceEnums.WECHAT.getCode()) {
					if (!StringUtils.isNull(openId)) {
						pwdDialog = new PwdDialog(this,this::inputFinished);
						pwdDialog.show();
					} else {
						// Extra type 1 makes ReduceTypeActivity hide the bank option, so only
						// WeChat binding is offered. Request code 2 matches the manual payout
						// picker below.
						Intent intent = new Intent(this, ReduceTypeActivity.class);
						intent.putExtra("type", 1);
						startActivityForResult(intent, 2);
					}
				}
				break;
			case R.id.type_linear:
				// Both launches use request code 2; onActivityResult ignores requestCode and
				// branches only on resultCode.
				startActivityForResult(new Intent(this, ReduceTypeActivity.class), 2);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 1 means a bank card was chosen; data carries it as the "bean" Parcelable,
		// and its id goes to the presenter for the request.
		if (resultCode == 1) {
			type = ReducePriceEnums.BANK_CARD.getCode();
			bean = data.getParcelableExtra("bean");
			bank_linear.setVisibility(View.VISIBLE);
			cardNo_tv.setText(bean.getCardNo());
			bankName_tv.setText(bean.getBankName());
			presenter.setBankCardId(bean.getBankCardId());
			setTypeView();
		} else if (resultCode == 2) {
			// Result code 2 means WeChat. openId is re-read because ReduceTypeActivity may have
			// just bound an account.
			openId = ConfigUtils.getUser().getWeixinOpenid();
			type = ReducePriceEnums.WECHAT.getCode();
			bank_linear.setVisibility(View.GONE);
			setTypeView();
		}


	}

	/**
	 * Sets the payout label, icon and expected arrival text from type. For WeChat, the nickname is
	 * shown only when openId is present.
	 */
	private void setTypeView() {
		if (type == ReducePriceEnums.WECHAT.getCode()) {
			User user = ConfigUtils.getUser();
			String nickname = user != null ? user.getNickname() : null;

			if (!StringUtils.isNull(openId)) {
				go_bank_tv.setText("微信（" + nickname + "）");
			} else {
				go_bank_tv.setText("微信");
			}

			labe_tv.setText("预计24小时内到账");
			card_pay_view.setBackgroundResource(R.drawable.weixin_icon);

		} else if (type == ReducePriceEnums.BANK_CARD.getCode()) {
			go_bank_tv.setText("银行卡");
			card_pay_view.setBackgroundResource(R.drawable.ic_card_pay);
			labe_tv.setText("预计48小时内到账");

		}
	}

	@Override
	public void setViewData(Object o) {

		// Called with the presenter's result after load; a toast confirms the request and the
		// screen closes.
		super.setViewData(o);
		onErrToast("已发出提现申请");
		finish();
	}

	@Override
	public void inputFinished(String pwd) {
		// The password and type must be set before load(true) so the request carries them; the
		// amount and card id were set earlier.
		if (presenter != null) {
			presenter.setPayPwd(pwd);
			presenter.setParameter(type);
			presenter.load(true);
		}

		// The dialog is dismissed even when there is no presenter, so it never stays open after
		// input.
		if (pwdDialog != null) pwdDialog.dismiss();
	}

	@Override
	public int getLayout() {
		return R.layout.activity_reduce_price;
	}
}
