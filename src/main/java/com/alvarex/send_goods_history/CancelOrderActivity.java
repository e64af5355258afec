/*
 * Lets the user pick a cancellation reason and sends it to one of three endpoints, chosen by
 * pageType from the launching intent. initView styles the first reason group and attaches
 * listeners, and initData chooses which reason group is shown and its default reason.
 * onCheckedChanged keeps deleteCause in step with the selected button, and onClick sends the
 * request. Each request shows a progress indicator and posts with the user's token; on code 0 it
 * returns result 101 with the list position "pos" and finishes, and on 401 it goes to login.
 * Requests are tagged with the activity so that onDestroy can cancel any still running.
 */
package com.alvarex.send_goods_history;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.tool.OneClickUtils;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.driver.R;
import com.alvarex.my_load.presenter.LoadGoodsStatusEnum;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

/**
 * pageType 页面类型 0：公货，1：调度，2：我的自营货源
 * isRefund 是否退款 0：否，1：是
 * type 装卸状态
 */

public class CancelOrderActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Read from the intent in initData and defaults to 0 when the extra is absent.
     */
    private int pageType=0;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rg_02)
    RadioGroup rg_02;
    @BindView(R.id.rb_04)
    RadioButton rb_04;
    @BindView(R.id.center_bt)
    Button center_bt;
    @BindView(R.id.linear01)
    LinearLayout linear01;
    @BindView(R.id.linear02)
    LinearLayout linear02;
    @BindView(R.id.rb_01_002)
    RadioButton rb_01_002;
    @BindView(R.id.rb_00_02)
    RadioButton rb_00_02;
    /**
     * Toggled through rb_04. Only deleteOrder sends it; the other two requests do not carry a
     * refund flag.
     */
    private  int isRefund=1;//是否退款 0：否，1：是
    /**
     * Matches the first button of rg, which initView checks, so submitting without any change
     * sends this reason.
     */
    private String deleteCause="司机原因不能接货，协商取消";
    /**
     * Loading status taken from the intent. For pageType 2 it decides both the default reason and
     * which cancel endpoint is called.
     */
    private int type;



    @Override
    public int getLayout() {
        return R.layout.activity_cancel_order;
    }
    @Override
    public void initView() {
        ll_tv.setText("取消订单");
        back_bt.setOnClickListener(this);
        // Each button gets its own drawable instance so bounds and checked state are not shared
        // between buttons. The bounds are set to half the drawable's minimum size, because
        // setCompoundDrawables uses the bounds exactly as given.
        for (int i = 0; i < rg.getChildCount(); i++) {
            Drawable drawable_01 = getResources().getDrawable(R.drawable.delete_order_rb_bg);
            RadioButton radioButton = (RadioButton) rg.getChildAt(i);
            drawable_01.setBounds(new Rect(0, 0, drawable_01.getMinimumWidth() / 2, drawable_01.getMinimumHeight() / 2));
            radioButton.setCompoundDrawables(drawable_01, null, null, null);
            // The first button is checked before the group listener is attached at the end of this
            // method, so deleteCause keeps its initial value. That value already matches this
            // button.
            if(i==0){
                radioButton.setChecked(true);
            }
        }
        Drawable drawable_01 = getResources().getDrawable(R.drawable.delete_order_rb_bg);
        drawable_01.setBounds(new Rect(0, 0, drawable_01.getMinimumWidth() / 2, drawable_01.getMinimumHeight() / 2));
        // rb_04 is not part of rg, so it gets its drawable separately and is toggled by hand in
        // onClick.
        rb_04.setCompoundDrawables(drawable_01, null, null, null);
        center_bt.setOnClickListener(this);
        rb_04.setOnClickListener(this);
        rg.setOnCheckedChangeListener(this);
        rg_02.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
       pageType=getIntent().getIntExtra("pageType",0);
        type=getIntent().getIntExtra("type",0);
        // Own-goods orders use the second reason group instead of the first. Its buttons get the
        // same half-size drawable, and its first button is checked.
        if(pageType==2){
            for (int i = 0; i < rg_02.getChildCount(); i++) {
                Drawable drawable_01 = getResources().getDrawable(R.drawable.delete_order_rb_bg);
                RadioButton radioButton = (RadioButton) rg_02.getChildAt(i);
                drawable_01.setBounds(new Rect(0, 0, drawable_01.getMinimumWidth() / 2, drawable_01.getMinimumHeight() / 2));
                radioButton.setCompoundDrawables(drawable_01, null, null, null);
                if(i==0){
                    radioButton.setChecked(true);
                }
            }
          // For a paid order the first reason of the second group is hidden and the
          // time-adjustment reason becomes the checked default. Otherwise that reason stays
          // visible and the loading-worker reason is the default. deleteCause is set directly here
          // so that it matches the reason shown.
          if(type== LoadGoodsStatusEnum.PAID.getCode()){//已支付
              deleteCause="装卸时间需要调整";
              rb_00_02.setVisibility(View.GONE);
              rb_01_002.setChecked(true);
          }else{
              rb_00_02.setVisibility(View.VISIBLE);
              deleteCause="装卸师傅原因";
          }
            linear01.setVisibility(View.GONE);
            linear02.setVisibility(View.VISIBLE);
        }else{
            linear01.setVisibility(View.VISIBLE);
            linear02.setVisibility(View.GONE);
        }
    }
    /**
     * Cancels a public-goods order by posting deleteCause, isRefund and the intent's orderId as
     * form parameters.
     */
    private void deleteOrder(){
        showProgress(this);
      String orderId= getIntent().getStringExtra("orderId");
        HttpParams params = new HttpParams();
        // The empty boolean array fills OkGo's isReplace varargs parameter, which leaves its
        // default behaviour in place.
        params.put("deleteCause", deleteCause, new boolean[0]);
        params.put("isRefund", isRefund, new boolean[0]);
        params.put("orderId", orderId , new boolean[0]);
        PostRequest<String> stringPostRequest = OkGo.<String>post(UrlUtils.deletePublicGoods()).tag(this);
        stringPostRequest.params(params);
        stringPostRequest.headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // The status may come under "code" or under "errno". If neither key is
                            // present, getInt throws, the exception is caught and nothing further
                            // happens.
                            int code;
                            if (object.has("code")) {
                                code = object.getInt("code");
                            } else {
                                code = object.getInt("errno");
                            }
                            if (code == 0) {
                                onErrToast("删除成功");
                                // The row position received from the launching list is sent back
                                // with result code 101 so that the caller can identify the row.
                                int pos = getIntent().getIntExtra("pos", 0);
                                Intent intent = new Intent();
                                intent.putExtra("pos", pos);
                                setResult(101, intent);
                                finish();
                            } else if (code == 401) {
                                goLogin();
                            } else {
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

                    // onFinish runs after both success and error, so the progress indicator is
                    // closed in either case.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                    }
                });
    }



    /**
     * Sends a JSON body with cancelReason and the intent's goodsNo. It is used for dispatch pages
     * and for paid own-goods orders.
     */
    private void cancelTask(){
        showProgress(this);
        String goodsNo= getIntent().getStringExtra("goodsNo");
        JSONObject object0=new JSONObject();
        try {
            object0.put("cancelReason",deleteCause);
            object0.put("goodsNo",goodsNo);
        } catch (Exception e) {

        }
        PostRequest<String> stringPostRequest = OkGo.<String>post(UrlUtils.cancelTask()).tag(this);
        stringPostRequest .upJson(object0);
        stringPostRequest .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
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
                            if (code == 0) {
                                onErrToast("删除成功");
                                int pos = getIntent().getIntExtra("pos", 0);
                                Intent intent = new Intent();
                                intent.putExtra("pos", pos);
                                setResult(101, intent);
                                finish();
                            } else if (code == 401) {
                                goLogin();
                            } else {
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
                        super.onFinish();
                        dismissProgress();
                    }
                });
    }

    //取消自营货源
    private void demanderCancelOrder(){
        showProgress(this);
        String orderNo= getIntent().getStringExtra("orderNo");
        JSONObject object0=new JSONObject();
        try {
            object0.put("cancelReason",deleteCause);
            object0.put("orderNo",orderNo);
        } catch (Exception e) {

        }
        PostRequest<String> stringPostRequest = OkGo.<String>post(UrlUtils.demanderCancelOrder()).tag(this);
        stringPostRequest .upJson(object0);
        stringPostRequest .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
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
                            if (code == 0) {
                                onErrToast("取消成功");
                                int pos = getIntent().getIntExtra("pos", 0);
                                Intent intent = new Intent();
                                intent.putExtra("pos", pos);
                                setResult(101, intent);
                                finish();
                            } else if (code == 401) {
                                goLogin();
                            } else {
                                onErrToast(object.getString("msg"));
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
                        dismissProgress();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view within the interval set by OneClickUtils are ignored, so
        // a double tap does not send two requests.
        if ( OneClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.back_bt) {
            finish();
        } else  if(view.getId() == R.id.rb_04){
            // Flips the refund flag and shows the new state on the button, because rb_04 is not
            // managed by a RadioGroup.
            if(isRefund==1){
                isRefund=0;
                rb_04.setChecked(false);
            }else{
                isRefund=1;
                rb_04.setChecked(true);
            }
        }else if(view.getId() == R.id.center_bt){
            // pageType 0 deletes a public order and pageType 1 cancels a dispatch task. Any other
            // value reaches the inner branch, since the id is already known to be center_bt.
            // There, pageType 2 calls cancelTask for a paid order and demanderCancelOrder
            // otherwise.
            if(pageType==0){
                deleteOrder();
            }else  if(pageType==1) {
               cancelTask();
            } else if (view.getId() == R.id.center_bt) {
               if(pageType==0){
                    deleteOrder();
                }if(pageType==2){//自营货源取消订单
                    if (type==LoadGoodsStatusEnum.PAID.getCode()){
                        cancelTask();
                    }else{
                        demanderCancelOrder();
                    }
               }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests tagged with this activity, so their callbacks do not act on
        // a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Both groups report here, and each button id maps to the reason text sent to the server.
        // Unknown ids leave deleteCause unchanged.
        switch (i) {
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
            case R.id.rb_00_02:
                deleteCause = "装卸师傅原因";
                break;
            case R.id.rb_01_002:
                deleteCause = "装卸时间需要调整";
                break;
            case R.id.rb_01_003:
                deleteCause = "因为天气或其他不可抗拒力取消订单";
                break;
            case R.id.rb_01_004:
                deleteCause = "其他原因";
                break;
            default:
                break;
        }

    }
}
