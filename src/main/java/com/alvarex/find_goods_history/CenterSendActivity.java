/*
 * Shows the confirm-delivery screen for one order and reports the confirmation to the server. A
 * click on the confirm button posts the order number from the launching intent with the user's
 * token. On success the activity sets result code 99 and closes, a 401 leads to login, and other
 * outcomes show a failure toast. Fast repeated clicks are ignored before either button is handled.
 */
package com.alvarex.find_goods_history;

import android.tool.OneClickUtils;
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

public class CenterSendActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.center_bt)
    Button center_bt;
    @Override
    public void initView() {
        ll_tv.setText("确认送达");
        back_bt.setOnClickListener(this);
        center_bt.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_center_send;
    }

    @Override
    public void onClick(View view) {
        // Dropping a fast second click keeps one tap from sending the confirmation twice.
        if (OneClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.back_bt) finish();
        else {
            center(getIntent().getStringExtra("orderNo"));
        }
    }
    public void center(String orderNo) {
        // The order number is sent as orderNo; the reply's status is read from code, or from errno
        // when code is absent.
        OkGo.<String>post(UrlUtils.confirmDelivery()).tag(this).headers("TL-Token", ConfigUtils.getUser().getToken()).params("orderNo", orderNo).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code;
                    if (object.has("code")) {
                        code = object.getInt("code");
                    } else {
                        code = object.getInt("errno");
                    }
                    if (code== 0) {
                        // Result 99 is what the launching screen receives when the delivery was
                        // confirmed.
                        setResult(99);
                        finish();
                    }
                    else {
                        if(code==401)
                        {
                            goLogin();
                        }
                        else {
                            onErrToast("确认送达失败");
                        }
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON, or that lacks both status keys, gets the
                    // same failure toast.
                    onErrToast("确认送达失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                onErrToast("网络异常，请检查您的网络");
            }
        });
    }
}
