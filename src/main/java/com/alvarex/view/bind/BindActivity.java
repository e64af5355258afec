/*
 * Account and security screen that shows whether a WeChat account is bound and starts WeChat
 * authorization when it is not. initData reads the stored user's WeChat openid to pick the label
 * and to decide whether the authorization panel is shown. sendAuth registers a receiver for
 * "build_wx_action" and sends an authorization request through the WeChat SDK. When that broadcast
 * arrives, the receiver fetches the user info again and, if the stored user now has an openid,
 * sets result 2 and closes. The receiver is registered at most once and unregistered in onDestroy.
 */
package com.alvarex.view.bind;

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

public class BindActivity extends BaseNoToolBarActivity implements View.OnClickListener {
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.weixin_tv)
    TextView weixin_tv;
    @BindView(R.id.auth_linear)
    View auth_linear;
    @BindView(R.id.enter_bt)
    Button enter_bt;
    @BindView(R.id.ll_top)
    View ll_top;
    private WXBindReceiver receiver;
    private String openid;

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {
        setDark(black);
        setStatusBarColor(Color.WHITE);
        ll_top.setBackgroundColor(Color.WHITE);
        // The title colour comes from the AMap navigation library's resources.
        ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        ll_tv.setText("账号与安全");
        back_bt.setOnClickListener(this);
        //这个是微信绑定的按钮
        weixin_tv.setOnClickListener(this::onClick);
        enter_bt.setOnClickListener(this);
        super.initView();
    }

    @Override
    public void initData() {
        // With no stored user, openid stays null, so the layout's own text stays and a tap on
        // weixin_tv starts authorization.
        User user = ConfigUtils.getUser();
        if (user != null) {
            openid = user.getWeixinOpenid();
            if (StringUtils.isNull(openid)) {
                weixin_tv.setText("微信（未绑定）");
                auth_linear.setVisibility(View.VISIBLE);
            } else {
                weixin_tv.setText("微信（" + user.getNickname() + "）");
                auth_linear.setVisibility(View.GONE);
                enter_bt.setOnClickListener(this::onClick);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind;
    }

    @Override
    public void onClick(View v) {
        // 判断是否快速点击
        if (OneClickUtils.isFastDoubleClick(v.getId())) {
            // Taps that OneClickUtils reports as a fast repeat for this view id are dropped, so a
            // double tap cannot send two requests.
            return;
        }
        switch (v.getId()) {
            case R.id.weixin_tv:
                //开启微信认证
                if (StringUtils.isNull(openid)) {
                    // Not bound yet, so authorization starts; if already bound, the screen returns
                    // result 2 and closes.
                    sendAuth();
                } else {
                    // Result 2 is the same code the receiver sets after a new binding, so the
                    // caller cannot tell the two cases apart.
                    setResult(2);
                    finish();
                }
                break;
            case R.id.back_bt:
                finish();
                break;
            case R.id.enter_bt:
                //允许授权
                sendAuth();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is passed on, with its data unchanged, to this screen's caller; other
        // codes leave the screen open.
        if (resultCode == 1) {
            setResult(1, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver exists only after sendAuth has run, and Android throws when a receiver that
        // was never registered is unregistered.
        if (receiver != null)
            unregisterReceiver(receiver);//取消广播接收者
    }

    private void sendAuth() {
        //注册微信广播
        if (receiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("build_wx_action");//微信绑定action
            receiver = new WXBindReceiver();
            registerReceiver(receiver, intentFilter);
        }

        // The app id is read from WXPayEntryActivity, and true turns on the SDK's signature check.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, WXPayEntryActivity.wx_appid, true);
        iwxapi.registerApp(WXPayEntryActivity.wx_appid);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the current time in milliseconds with a fixed suffix, so each request
        // carries a different value.
        req.state = System.currentTimeMillis() + "_alvarex";//自定义
        iwxapi.sendReq(req);
        // type is a static field on WXEntryActivity, so the 0 set here stays shared across the
        // process until other code changes it.
        WXEntryActivity.type = 0;//微信绑定
    }

    /**
     * Any broadcast with the registered action triggers a fresh user-info fetch; the intent's
     * contents are ignored.
     */
    class WXBindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Of the three callbacks, only getUserInfo acts; the other two are left empty.
            new UserInfoModel(new IUserInfoModelCall() {
                @Override
                public void getBaseUserInfo(User userInfo) {

                }

                @Override
                public void getOtherUserInfo(GoodsDetailUserBean otherUserInfo, String startCount) {

                }

                @Override
                public void getUserInfo() {
                    //微信授权成功
                    User user = ConfigUtils.getUser();
                    // The screen closes only when the refreshed user has a non-empty openid;
                    // otherwise it stays as it is.
                    if (user != null && !StringUtils.isNull(user.getWeixinOpenid())) {
                        weixin_tv.setText("微信（" + user.getNickname() + "）");
                        auth_linear.setVisibility(View.GONE);
                        BindActivity.this.setResult(2);
                        finish();
                    }
                }
            }).getUserInfoGoCall(BindActivity.this);
        }
    }
}
