/*
 * Receives WeChat pay results and toasts the outcome. A successful payment that is not a tip is
 * recorded in ConfigUtils.isPay for the paying screen to read. The page always closes itself
 * afterwards.
 */
package com.alvarex.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alvarex.enums.OrderTypeEnum;
import com.alvarex.utils.ConfigUtils;

/**
 * 微信支付回调：支付成功时置 ConfigUtils.isPay，由发起支付的页面在返回时处理。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 微信开放平台的应用id
     */
    public static String wx_appid = "YOUR_WX_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the static app id shared with the auth entry page, before the launching
        // intent is handled.
        api = WXAPIFactory.createWXAPI(this, wx_appid);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // api is always set here, since onCreate runs before any new intent is delivered.
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only responses close this page.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of other command types show nothing but still reach finish below.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                // A tip is paid from a dialog and no screen reads isPay for it; setting it would
                // make the next goods detail or load/unload screen jump as after an order.
                if (ConfigUtils.payPage != OrderTypeEnum.LOADUNLOAD_GRATUITY.getCode()) {
                    ConfigUtils.isPay = true;
                }
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
