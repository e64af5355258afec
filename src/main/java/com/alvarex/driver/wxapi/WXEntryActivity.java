/*
 * Receives WeChat SDK callbacks for an authorization started by another page. A successful auth
 * response creates the presenter with the static type and the returned code, then starts its
 * request. The presenter then calls bindSuccess or loginSuccess, which broadcast only to the app's
 * own receivers. Any other response shows a toast for a cancel or an error, and then closes the
 * page.
 */
package com.alvarex.driver.wxapi;

import android.content.Intent;
import android.widgetv2.BaseActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alvarex.driver.R;
import com.alvarex.jiguang.MyReceiver;
import com.alvarex.presenter.bind_weChat.BindWeChatPresenter;

/**
 * 微信授权回调：type 0 把授权码绑定到当前账号，1 用授权码登录。
 * Either way the result reaches the waiting screen as the package-scoped "build_wx_action"
 * broadcast; a login carries the server reply as the "json" extra.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * 0 微信绑定，1 微信登录；发起授权的页面设置
     */
    public static int type;

    /**
     * Created in initData. onNewIntent checks for null because a new intent could arrive before
     * that.
     */
    private IWXAPI api;
    private BindWeChatPresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Uses the app id declared on the pay activity, so both entry pages register with the same
        // id.
        api = WXAPIFactory.createWXAPI(this, WXPayEntryActivity.wx_appid, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest callback.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests sent from WeChat are not handled; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful auth response goes on to the server. An ERR_OK response of another
        // command type closes the page without a toast.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            presenter = new BindWeChatPresenter(this);
            // Kept by the base class, which cancels its request when this page is destroyed.
            setBasePresenter(presenter);
            // This may run after the base class called setBase(), so the presenter is set up here.
            presenter.setBase();
            // type is read here, at response time, so the starting page must set it before
            // launching authorization.
            presenter.setType(type);
            // The cast holds because the command type was checked above.
            presenter.setCode(((SendAuth.Resp) baseResp).code);
            presenter.load(true);
        } else {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                onErrToast("已取消微信授权");
            } else if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                onErrToast("微信授权失败");
            }
            finish();
        }
    }

    /**
     * 绑定成功，通知绑定页刷新用户信息（本页由presenter关闭）
     */
    public void bindSuccess() {
        Intent intent = new Intent(MyReceiver.BUILD_WX_ACTION);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * 微信登录成功，把登录返回交给登录页处理
     */
    public void loginSuccess(String body) {
        Intent intent = new Intent(MyReceiver.BUILD_WX_ACTION);
        intent.setPackage(getPackageName());
        // A login reply travels whole as the json extra; a bind sends no extra.
        intent.putExtra("json", body);
        sendBroadcast(intent);
        finish();
    }
}
