/*
 * Screen that confirms one order as finished. The order number comes from the launching intent,
 * and the confirm button posts it to the complete-task endpoint and reports the outcome. A
 * progress indicator is shown before the request and hidden in onFinish whatever the result.
 * Requests are tagged with the activity so that onDestroy can cancel any still running. On success
 * it returns result code 100 to the caller and closes.
 */
package com.alvarex.my_load.view;

import android.content.Intent;
import android.tool.OneClickUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.driver.R;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class EnterCompleteActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back_bt)
    FrameLayout back_bt;

    @BindView(R.id.ll_tv)
    TextView ll_tv;

    @BindView(R.id.enter_bt)
    Button enter_bt;
    private String orderNo;

    @Override
    public int getLayout() {
        return R.layout.activity_complete;
    }

    @Override
    public void initView() {

        back_bt.setOnClickListener(this);
        enter_bt.setOnClickListener(this);

        ll_tv.setText("确认完成");

    }

    @Override
    public void initData() {
        // This is null when the launching intent carries no "orderNo" extra, and the request then
        // sends it unchanged.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void onClick(View v) {
        // Ignores a repeat tap on the same view id within the OneClickUtils debounce window, so
        // the confirm request is not posted twice.
        if (OneClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }

        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.enter_bt:

                showProgress(this);
                completeTask();

                break;
            default:
                break;
        }

    }


    public void completeTask() {
        JSONObject json = new JSONObject();
        try {
            json.put("orderNo", orderNo);
        } catch (Exception e) {

        }

        String url = UrlUtils.completeTask();

        // The tag ties the call to this activity for cancelTag in onDestroy, and the token header
        // is read from the stored user.
        OkGo.<String>post(url)
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JSONObject json = new JSONObject(response.body());
                            // Replies carry the status under "code" or, failing that, "errno". If
                            // neither key exists, getInt throws and the catch below only logs the
                            // exception, leaving the screen open.
                            int code = 0;
                            if (json.has("code")) {
                                code = json.getInt("code");
                            } else {
                                code = json.getInt("errno");
                            }

                            // A code of 0 means done, 401 sends the user to log in again, and any
                            // other code shows the server's "msg" text.
                            if (code == 0) {
                                Intent intent = new Intent();
                                // Result code 100 with an empty intent tells the calling screen
                                // that the order was completed.
                                setResult(100, intent);
                                onErrToast("确认完成");
                                finish();
                            } else if (code == 401) {
                                goLogin();
                            } else {
                                onErrToast(json.getString("msg"));
                            }
                        } catch (Exception e) {
                            Log.e("OkGo", e.toString());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        onErrToast("确认失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the progress shown in onClick is
                        // always hidden.
                        dismissProgress();
                    }

                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
