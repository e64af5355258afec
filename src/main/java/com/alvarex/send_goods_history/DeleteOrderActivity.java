/*
 * Screen where the user picks a reason from a radio group and asks the server to delete a
 * published goods order. initView styles the radio buttons and checks the first one, and the
 * change listener keeps deleteCause in step with the choice. The center button sends goodsId from
 * the starting intent together with that cause. A reply of 0 closes the screen with result code
 * 99, and 401 opens login. Requests are tagged with the activity so onDestroy can cancel any that
 * are still running.
 */
package com.alvarex.send_goods_history;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.driver.R;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class DeleteOrderActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.center_bt)
    Button center_bt;
    private int isRefund =1;
    /**
     * Starts equal to the rb_00 text because the first button is checked in initView before the
     * change listener is attached, so onCheckedChanged never sets the cause for that initial
     * choice.
     */
    private String deleteCause = "司机原因不能接货，协商取消";
    @Override
    public int getLayout() {
        return R.layout.activity_delete_order;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ll_tv.setText("删除订单");
        back_bt.setOnClickListener(this);
        //设置radiobutton图标大小
        for(int i = 0; i < rg.getChildCount(); i++) {
            // Fetched once per button so each has its own bounds. The bounds halve the drawable's
            // minimum size: a 48x48 minimum is drawn at 24x24. setCompoundDrawables uses these
            // bounds as set, unlike the intrinsic-bounds variant.
            Drawable drawable = getResources().getDrawable(R.drawable.delete_order_rb_bg);
            RadioButton r = (RadioButton) rg.getChildAt(i);
            Rect rect = new Rect(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2);
            drawable.setBounds(rect);
            r.setCompoundDrawables(drawable,null,null,null);
            if(i==0){
                r.setChecked(true);
            }
        }
        center_bt.setOnClickListener(this);
        rg.setOnCheckedChangeListener(this);
    }


    private void deleteOrder(){
        // The token header below needs a user, so with none the request is not sent and login
        // opens instead.
        if (ConfigUtils.getUser()==null){
            goLogin();
        }else {
            showProgress(this);
            String goodsId = getIntent().getStringExtra("goodsId");
            OkGo.<String>post(UrlUtils.deletePublicGoodsOrder()).tag(this)
                    .params("goodsId",goodsId)
                    .params("deleteCause",deleteCause)
                    .headers("TL-Token",ConfigUtils.getUser().getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A body that is not JSON, or that has neither "code" nor "errno",
                            // ends in the catch and shows no message.
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code;
                                if (jsonObject.has("code")){
                                    code = jsonObject.getInt("code");
                                }else {
                                    code = jsonObject.getInt("errno");
                                }
                                if (code==0){
                                    onErrToast("删除成功");
                                    // The caller gets result code 99, with an empty intent, only
                                    // on code 0. Any other code leaves this screen open so the
                                    // user can try again.
                                    setResult(99, new Intent());
                                    finish();
                                }else if (code==401){
                                    goLogin();
                                }else {
                                    onErrToast("删除失败");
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
                            // OkGo calls onFinish after success or error, so the progress shown
                            // before the request is dismissed either way.
                            super.onFinish();
                            dismissProgress();
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.back_bt){
            finish();
        }else if (v.getId()==R.id.center_bt){
            deleteOrder();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the delete request if it is still pending; the request can be found because it
        // was tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside these four cases leaves the previous cause in place.
        switch (checkedId){
            case R.id.rb_00:
                deleteCause = "司机原因不能接货，协商取消";
                break;
            case R.id.rb_01:
                deleteCause = "货不需要发了";
                break;
            case R.id.rb_02:
                deleteCause = "因天气或其他不可抗拒力取消订单";
                break;
            case R.id.rb_03:
                deleteCause = "其他原因";
                break;
        }
    }
}
