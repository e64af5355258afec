/*
 * Screen for confirming receipt of goods. The center button posts the order id from the starting
 * intent, with the user's token, to the confirm endpoint. Code 0 ends the screen with result code
 * 100, 401 opens login, and other codes show a failure toast. A progress indicator stays up for
 * the length of the request.
 */
package com.alvarex.send_goods_history;

import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.driver.R;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class EnterSendActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.center_bt)
    Button center_bt;
    @Override
    public int getLayout() {
        return R.layout.activity_center_send;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ll_tv.setText("确认收货");
        back_bt.setOnClickListener(this);
        center_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, back included, though only the non-back branch uses it.
        String orderId = getIntent().getStringExtra("orderId");
        if (v.getId()==R.id.back_bt){
            finish();
        }else {
            center(orderId);
        }
    }
    /**
     * Like the delete screen, this checks for a logged-in user before reading the token.
     */
    public void center(String orderId){
        if (ConfigUtils.getUser()==null){
            goLogin();
            // Returning here keeps the progress dialog and the request from starting without a
            // token.
            return;
        }
        showProgress(this);
        OkGo.<String>post(UrlUtils.confirmPublicGoods()).tag(this)
                .headers("TL-Token",ConfigUtils.getUser().getToken())
                .params("orderId",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Status comes from "code" or, failing that, "errno". A body that
                            // cannot be parsed, or that holds neither key, lands in the catch and
                            // shows nothing.
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code;
                            if (jsonObject.has("code")){
                                code = jsonObject.getInt("code");
                            }else {
                                code = jsonObject.getInt("errno");
                            }
                            if (code==0){
                                // No intent is attached, so the caller sees only result code 100.
                                setResult(100);
                                finish();
                            }else if (code==401){
                                goLogin();
                            }else {
                                onErrToast("确认失败");
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        onErrToast("网络异常，请检查您的网络");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, so the progress opened in center is always
                        // closed.
                        dismissProgress();
                    }
                });
    }
}
