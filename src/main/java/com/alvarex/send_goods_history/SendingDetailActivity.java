/*
 * Shows the detail of a goods posting. The route and goods id come from Intent extras, and a
 * presenter fetches the rest, which setViews writes into the bound views. From here the user can
 * open a delete screen, whose result 99 is passed back to the caller before this screen closes.
 * The user can also push the posting back to the top with a POST request. A successful refresh
 * restarts the home screen in a fresh task instead of returning to the caller.
 */
package com.alvarex.send_goods_history;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class SendingDetailActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.ll_tv)
    TextView ll_tv;

    @BindView(R.id.back_bt)
    FrameLayout back_bt;

    @BindView(R.id.start_tv)
    TextView start_tv;
    @BindView(R.id.end_tv)
    TextView end_tv;

    @BindView(R.id.goodsName_tv)
    TextView goodsName_tv;
    @BindView(R.id.loadWays_tv)
    TextView loadWays_tv;

    @BindView(R.id.car_length_type)
    TextView car_length_type;

    @BindView(R.id.remark_tv)
    TextView remark_tv;

    @BindView(R.id.header_img)
    ImageView header_img;
    @BindView(R.id.name_tv)
    TextView name_tv;

    @BindView(R.id.rela_delete)
    RelativeLayout rela_delete;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.see_tv)
    TextView see_tv;

    @BindView(R.id.rela_refresh)
    RelativeLayout rela_refresh;

    private SendingDetailPresenter presenter;
    /**
     * Id of the posting. It is read in initData and sent both to the delete screen and to the
     * refresh request.
     */
    private String goodsId;
    @BindView(R.id.tv_f)
    TextView tv_f;

    @BindView(R.id.tv_t)
    TextView tv_t;
    private String mobile = "";

    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;

    @BindView(R.id.price_tv)
    TextView price_tv;

    @Override
    public void initView() {
        back_bt.setOnClickListener(this);
        ll_tv.setText("详情");
        rela_delete.setOnClickListener(this);
        rela_refresh.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goodsId");
        String start_address = intent.getStringExtra("start_address");
        String end_address = intent.getStringExtra("end_address");
        // Spaces in the addresses are shown as dashes. Both extras must be present, or replace is
        // called on null and throws.
        start_tv.setText(start_address.replace(" ", "-"));
        end_tv.setText(end_address.replace(" ", "-"));
        presenter = new SendingDetailPresenter(this);
        // The presenter is given the goods id only here, through getData, not at construction.
        presenter.getData(goodsId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_bt:
                finish();
                break;
            case R.id.rela_delete:
                Intent intent = new Intent(SendingDetailActivity.this, DeleteOrderActivity.class);
                intent.putExtra("goodsId",goodsId);
                startActivityForResult(intent, 1);
                break;
            case R.id.rela_refresh:
                refreshPlacement(goodsId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored even when its code is 99, so the delete screen has to
        // send data back for this screen to close.
        if(data==null){
            return;
        }
        if (resultCode == 99) {//删除成功
            setResult(99);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created in initData; onDestroy calls clean on it.
        presenter.clean();
    }

    public void setViews(String goodsName, String loadWays, String payWays, String carLength, String carType, String remark, String avatar,
                         String realName, String num, String num7, int num3, String mobile, int num4,String deal_fee,String loadIsContract,String uploadDetailPlace,String loadDetailPlace,String price) {
        this.mobile = mobile;
        goodsName_tv.setText(goodsName);
        loadWays_tv.setText(loadWays);
        car_length_type.setText(carLength+" "+carType);
        remark_tv.setText(remark);
        GlideImgManager.glideLoader(this,avatar,header_img,10,R.drawable.head_img_def);
        name_tv.setText(realName);
        // Shows the trade and shipment counts, e.g. num7 "5" and num4 8 give "交易5 发货8".
        num_tv.setText("交易"+num7+" 发货"+num4);
        // num3 counts viewers and num counts contacts, e.g. 12 and "3" give "12人已查看，3人已联系".
        see_tv.setText(num3+"人已查看，"+num+"人已联系");
        // Same rule as the order screen: an empty place hides its row, two empty places hide
        // tv_f's parent, and both texts are set regardless.
        if("".equals(loadDetailPlace)){
            tv_f.setVisibility(View.GONE);
        }
        if("".equals(uploadDetailPlace)){
            tv_t.setVisibility(View.GONE);
        }
        if("".equals(loadDetailPlace)&&"".equals(uploadDetailPlace)){
            View parent = (View)tv_f.getParent();
            parent.setVisibility(View.GONE);
        }
        tv_f.setText("装货："+loadDetailPlace);
        tv_t.setText("卸货："+uploadDetailPlace);
        pay_type_tv.setText(payWays);
        price_tv.setText(price);
    }

    //刷新置顶
    public void refreshPlacement(String goodsId) {
        // The progress dialog shown here is dismissed in onFinish, which OkGo runs after both
        // success and error.
        showProgress(this);
        // The request sends the posting id as a form parameter and the current user's token in the
        // TL-Token header.
        OkGo.<String>post(UrlUtils.updatePublicGoodsGrade())
                .params("goodsId",goodsId)
                .headers("TL-Token", ConfigUtils.getUser().getToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    JSONObject object = new JSONObject(response.body());
                    // Only a code of 0 counts as success; any other code ends with no toast at
                    // all. A body that is not JSON or lacks code lands in the catch and shows the
                    // failure toast.
                    if(object.getInt("code")==0){
                        onErrToast("刷新置顶成功");
                        Intent intent1 = new Intent(SendingDetailActivity.this, HomeActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes the existing back stack, this
                        // screen included, before the home screen starts with initIndex 1.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent1.putExtra("initIndex", 1);
                        startActivity(intent1);
                    }

                } catch (Exception e) {
                    onErrToast("刷新置顶失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or HTTP failures show the same failure toast as a body that cannot be
                // parsed.
                onErrToast("刷新置顶失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sending_goods_detail;
    }
}
