/*
 * Shows one past shipping order: the title, route and order id arrive as Intent extras, and a
 * presenter built with the order id is asked to load the rest, which setViews writes into the
 * bound views. The phone and avatar views only get their click listener inside setViews, so phone
 * and userId are filled before either can be tapped. The cancel and confirm buttons open follow-up
 * screens for a result. A result code of 100 or 101 from either one is handed back to this
 * screen's caller, and this screen then closes.
 */
package com.alvarex.send_goods_history;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.tool.DateUtil;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.findGoods.FindGoodsBean;
import com.alvarex.view.other_user.OtherUserActivity;

//订单
public class SendGoodsHistoryTransportDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.back_bt)
    FrameLayout back_bt;

    @BindView(R.id.ll_tv)
    TextView ll_tv;

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.start_tv)
    TextView start_tv;
    @BindView(R.id.end_tv)
    TextView end_tv;

    @BindView(R.id.car_length_type)
    TextView car_length_type;

    @BindView(R.id.remark_tv)
    TextView remark_tv;

    @BindView(R.id.name_tv)
    TextView name_tv;

    @BindView(R.id.goodsName_tv)
    TextView goodsName_tv;
    @BindView(R.id.loadWays_tv)
    TextView loadWays_tv;
    @BindView(R.id.mobile_view)
    View mobile_view;
    /**
     * Number dialled when mobile_view is tapped; setViews fills it and attaches that view's
     * listener at the same time.
     */
    private String phone = "";

    @BindView(R.id.order_tv)
    TextView order_tv;

    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.order_time)
    TextView order_time;

    @BindView(R.id.header_img)
    ImageView header_img;

    @BindView(R.id.enter_tv)
    RelativeLayout enter_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;

    @BindView(R.id.cancel_tv)
    RelativeLayout cancel_tv;

    /**
     * Created in initData; onDestroy calls clear on it.
     */
    private SendGoodHistoryTransportDetailPresenter presenter;
    private String orderId;
    @BindView(R.id.tv_f)
    TextView tv_f;

    @BindView(R.id.tv_t)
    TextView tv_t;

    /**
     * User id of the order's poster, filled in setViews and passed to OtherUserActivity when the
     * avatar is tapped.
     */
    private String userId;

    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;

    @Override
    public void initView() {
        // The title text comes from the caller's barStr extra rather than being fixed here.
        ll_tv.setText(getIntent().getStringExtra("barStr"));
        back_bt.setOnClickListener(this);
        enter_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        String start_address = intent.getStringExtra("start_address");
        String end_address = intent.getStringExtra("end_address");
        // Spaces in an address are shown as dashes, e.g. "A B" becomes "A-B". Both address extras
        // must be present, or replace is called on null and throws.
        start_tv.setText(start_address.replace(" ", "-"));
        end_tv.setText(end_address.replace(" ", "-"));
        // The presenter is built only after orderId has been read, because it takes the id at
        // construction.
        presenter = new SendGoodHistoryTransportDetailPresenter(this, orderId);
        presenter.loadData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.cancel_tv: {
                // The cancel and confirm screens both use request code 1, so onActivityResult
                // tells their outcomes apart only by result code.
                Intent custom_intent = new Intent(SendGoodsHistoryTransportDetailActivity.this, CancelOrderActivity.class);
                custom_intent.putExtra("orderId", orderId);
                custom_intent.putExtra("pos",0);
                startActivityForResult(custom_intent, 1);
            }
            break;
            case R.id.enter_tv: {
                Intent pre_intent = new Intent(SendGoodsHistoryTransportDetailActivity.this, EnterSendActivity.class);
                pre_intent.putExtra("orderId", orderId);
                pre_intent.putExtra("pos",0);
                startActivityForResult(pre_intent, 1);
            }
            break;
            case R.id.mobile_view:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.header_img:
                Intent intent1 = new Intent(SendGoodsHistoryTransportDetailActivity.this, OtherUserActivity.class);
                intent1.putExtra("userId", userId);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes 100 and 101 are forwarded to the caller, and both also close this
        // screen; any other result leaves it open.
        if (resultCode == 100) {
            setResult(100);
            finish();
        } else if (resultCode == 101) {
            setResult(101);
            finish();
        }
    }

    public void setViews(FindGoodsBean data) {
        userId = data.getUserId();
        String car_length = "";//车长
        // Joins the lengths with slashes and puts the metre unit after the last one only, e.g. 4.2
        // and 6.8 give "4.2/6.8米". An empty list leaves the string empty.
        for (int i = 0; i < data.getCarString().size(); i++) {
            if (i == data.getCarString().size() - 1) {
                car_length += data.getCarString().get(i) + "米";
            } else {
                car_length += data.getCarString().get(i) + "/";
            }
        }
        String car_type = "";
        // Same slash join as the lengths, but with no unit after the last entry.
        for (int i = 0; i < data.getCarType().size(); i++) {
            if (i == data.getCarType().size() - 1) {
                car_type += data.getCarType().get(i);
            } else {
                car_type += data.getCarType().get(i) + "/";
            }
        }
        String useCarType;
        // A use-car type of 2 selects the shared-load label; every other value falls back to the
        // whole-vehicle label.
        if (data.getUseCarType() == 2) {
            useCarType = "拼车";
        } else {
            useCarType = "整车";
        }
        car_length_type.setText(car_length+" "+car_type + " " + useCarType);

        remark_tv.setText(data.getRemark());

        goodsName_tv.setText(data.getGoodsName());
        loadWays_tv.setText(data.getLoadWays());
        name_tv.setText(data.getRealName());
        phone = data.getMobile();
        mobile_view.setOnClickListener(this);

        // Order statuses 1 to 4 each map to their own label; 0 and any other value keep the unpaid
        // default.
        String payStatus = "待支付";
        if (data.getOrderStatus() == 1) {
            payStatus = "已支付";
        } else if (data.getOrderStatus() == 2) {
            payStatus = "已完成";
        } else if (data.getOrderStatus() == 3) {
            payStatus = "待退款";
        } else if (data.getOrderStatus() == 4) {
            payStatus = "已退款";
        }
        // Shows the deposit amount after a currency sign, followed by the status label in
        // parentheses.
        order_tv.setText("定金\u00a5 " + data.getAmount() + "(" + payStatus + ")");

        order_num.setText(data.getOrderNo());

        String time = DateUtil.getDateToString(data.getCreateTime(), "yyyy-MM-dd HH:mm");
        order_time.setText(time);
        GlideImgManager.glideLoader(this,data.getAvatar(),header_img,0,R.drawable.head_img_def);
        // The avatar listener is attached only here, after userId has been set above.
        header_img.setOnClickListener(this);

        int orderType = data.getOrderType();
        long deliveryDate = data.getDeliveryDate();
        // A delivery date of -1 means there is none. In that case both the time text and its label
        // view tv are hidden, instead of showing a formatted time with the 后 suffix.
        if (deliveryDate != -1) {
            time_tv.setText(DateUtil.formatTime(deliveryDate) + "后");
        } else {
            time_tv.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
        }

        // Order type 7 keeps the confirm button and hides cancel; every other type hides confirm
        // instead, so only one of the two actions is offered.
        if (orderType == 7) {
            cancel_tv.setVisibility(View.GONE);
        } else {
            enter_tv.setVisibility(View.GONE);
        }

        String loadDetailPlace = data.getLoadDetailPlace();
        String uploadDetailPlace = data.getUploadDetailPlace();
        // An empty detail place hides its own row, and when both are empty tv_f's parent view is
        // hidden as well. The texts below are set in every case.
        if ("".equals(loadDetailPlace)) {
            tv_f.setVisibility(View.GONE);
        }
        if ("".equals(uploadDetailPlace)) {
            tv_t.setVisibility(View.GONE);
        }
        if ("".equals(loadDetailPlace) && "".equals(uploadDetailPlace)) {
            View parent = (View) tv_f.getParent();
            parent.setVisibility(View.GONE);
        }
        tv_f.setText("装货：" + loadDetailPlace);
        tv_t.setText("卸货：" + uploadDetailPlace);
        pay_type_tv.setText(data.getPayWays());
        price_tv.setText(data.getPrice());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clear();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_send_goods_history_transport_detail;
    }
}
