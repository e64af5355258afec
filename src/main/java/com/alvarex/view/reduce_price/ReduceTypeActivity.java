/*
 * Payout-method picker for withdrawals. It returns result code 1 with the chosen bank card,
 * forwarded from BankListActivity, or result code 2 once a WeChat account is bound. When the
 * stored user has no WeChat openid, tapping WeChat or the auth button starts WeChat OAuth through
 * the open SDK. A receiver listening for "build_wx_action" then reloads the user through
 * UserInfoModel and finishes only if an openid is now present. The receiver is registered lazily
 * on the first auth attempt and unregistered in onDestroy.
 */
package com.alvarex.view.reduce_price;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.tool.OneClickUtils;
import android.tool.StringUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alvarex.driver.R;
import com.alvarex.driver.wxapi.WXEntryActivity;
import com.alvarex.driver.wxapi.WXPayEntryActivity;
import com.alvarex.model.user_info.IUserInfoModelCall;
import com.alvarex.model.user_info.UserInfoModel;
import com.alvarex.my_load.bean.GoodsDetailUserBean;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.User;
import com.alvarex.view.bank.BankListActivity;

public class ReduceTypeActivity extends BaseNoToolBarActivity implements View.OnClickListener {

	@BindView(R.id.bank_tv) TextView bank_tv;
	@BindView(R.id.weixin_tv) TextView weixin_tv;
	@BindView(R.id.auth_linear) View auth_linear;
	@BindView(R.id.enter_bt) Button enter_bt;
	@BindView(R.id.ll_top) View ll_top;
	@BindView(R.id.ll_tv) TextView ll_tv;
	@BindView(R.id.back_bt) FrameLayout back_bt;

	private String openid;
	/**
	 * Read from the launching intent, with 0 as the default; any nonzero value hides the bank
	 * option, so only WeChat can be chosen.
	 */
	private int type;
	private WXBindReceiver receiver;

	@Override
	public void setBase() {

	}

	@Override
	public void initView() {
		setDark(black);
		setStatusBarColor(Color.WHITE);
		ll_top.setBackgroundColor(Color.WHITE);
		ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
		back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
		ll_tv.setText("提现方式");
		type = getIntent().getIntExtra("type", 0);
		if (type != 0) bank_tv.setVisibility(View.GONE);

		back_bt.setOnClickListener(this);
		enter_bt.setOnClickListener(this);
		bank_tv.setOnClickListener(this);
		weixin_tv.setOnClickListener(this);

		super.initView();
	}

	@Override
	public void initData() {
		User user = ConfigUtils.getUser();
		if (user != null) {
			openid = user.getWeixinOpenid();

			// With no user stored, neither branch runs, openid stays null, and tapping WeChat
			// starts auth.
			if (StringUtils.isNull(openid)) {
				weixin_tv.setText("微信（未绑定）");
				auth_linear.setVisibility(View.VISIBLE);
			} else {
				weixin_tv.setText("微信（" + user.getNickname() + "）");
				auth_linear.setVisibility(View.GONE);
				enter_bt.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Taps repeated in quick succession on the same view id are ignored, so auth or the bank
		// list is not launched twice.
		if (OneClickUtils.isFastDoubleClick(v.getId())) return;

		switch (v.getId()) {
			case R.id.back_bt:
				finish();
				break;
			case R.id.bank_tv:
				Intent intent = new Intent(this, BankListActivity.class);
				intent.putExtra("pageType", 1);
				// BankListActivity is opened with pageType 1 and request code 1; only its result
				// code 1 is acted on below.
				startActivityForResult(intent, 1);
				break;
			case R.id.weixin_tv:
				// An unbound account starts WeChat authorization; a bound one returns result code
				// 2 straight away.
				if (StringUtils.isNull(openid)) sendAuth();
				else {
					setResult(2);
					finish();
				}
				break;
			case R.id.enter_bt:
				sendAuth();

				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 1) {
			// Passes the card data through unchanged, so ReducePriceActivity receives the "bean"
			// extra exactly as BankListActivity sent it.
			setResult(resultCode, data);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The receiver exists only if sendAuth ran, so the null check avoids unregistering one
		// that was never registered.
		if (receiver != null) unregisterReceiver(receiver);
	}

	private void sendAuth() {

		//注册绑定微信的广播
		if (receiver == null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("build_wx_action");
			receiver = new WXBindReceiver();
			registerReceiver(receiver, filter);
		}

		IWXAPI api = WXAPIFactory.createWXAPI(this, WXPayEntryActivity.wx_appid, true);
		api.registerApp(WXPayEntryActivity.wx_appid);
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		// The state value is the current time in milliseconds followed by "_alvarex", so each
		// request carries a different string.
		req.state = System.currentTimeMillis() + "_alvarex";
		api.sendReq(req);
		WXEntryActivity.type = 0;
	}

	@Override
	public int getLayout() {
		return R.layout.activity_reduce_type;
	}

	/**
	 * When the bind broadcast arrives, fresh user info is fetched. Only if the reloaded user has
	 * an openid does the screen update, return result code 2 and close; otherwise it stays open
	 * and the user can retry.
	 */
	class WXBindReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			new UserInfoModel(new IUserInfoModelCall() {
				@Override
				public void getUserInfo() {
					User user = ConfigUtils.getUser();

					if (user != null && !StringUtils.isNull(user.getWeixinOpenid())) {
						weixin_tv.setText("微信（" + user.getNickname() + "）");
						auth_linear.setVisibility(View.GONE);
						ReduceTypeActivity.this.setResult(2);
						finish();
					}
				}

				@Override
				public void getBaseUserInfo(User user) {

				}

				@Override
				public void getOtherUserInfo(GoodsDetailUserBean bean, String isCar) {

				}
			}).getUserInfoGoCall(ReduceTypeActivity.this);
		}
	}
}
