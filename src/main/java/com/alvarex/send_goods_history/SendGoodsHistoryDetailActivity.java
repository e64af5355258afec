/*
 * Shows the details of one past goods-sending order and lets the driver confirm delivery. initData
 * reads the order id and both addresses from the launching Intent, builds a
 * SendGoodHistoryDetailPresenter with the id and asks it to load. setViews then fills the screen
 * from a FindGoodsBean and arms the dial and confirm controls. The phone, presenter and orderId
 * fields are shared by those steps and the click handler, and onDestroy clears the presenter.
 * centerFinish moves the confirm button to its final, disabled state and opens CenterSendActivity.
 */
package com.alvarex.send_goods_history;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.net.Uri;
import android.tool.DateUtil;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.findGoods.FindGoodsBean;
import com.alvarex.find_goods_history.CenterSendActivity;

public class SendGoodsHistoryDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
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
    @BindView(R.id.order_tv)
    TextView order_tv;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.header_img)
    ImageView header_img;
    @BindView(R.id.center_bt)
    Button center_bt;
    @BindView(R.id.time_tv)
    TextView time_tv;

    /**
     * Number dialled from mobile_view; it stays empty until setViews copies the mobile number in.
     */
    private String phone = "";
    private SendGoodHistoryDetailPresenter presenter;
    private String orderId;

    @Override
    public int getLayout() {
        return R.layout.activity_send_goods_history_detail;
    }


    @Override
    public void initView() {
        ll_tv.setText(getIntent().getStringExtra("barStr"));
        back_bt.setOnClickListener(this);
        center_bt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("orderId");
        String start_address = getIntent().getStringExtra("start_address");
        String end_address = getIntent().getStringExtra("end_address");
        // Both address extras must be present, because replace is called on them directly; each
        // space becomes a dash, so "A B" shows as "A-B".
        start_tv.setText(start_address.replace(" ", "-"));
        end_tv.setText(end_address.replace(" ", "-"));
        // The presenter is created only here, so the confirm click and onDestroy both rely on
        // initData having run first.
        presenter = new SendGoodHistoryDetailPresenter(this, orderId);
        presenter.loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.mobile_view:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
                break;
            case R.id.center_bt:
                // Sends the confirmation for the order id captured in initData.
                presenter.center(orderId);
                break;
            default:

                break;

        }
    }

    /**
     * Joins the car length list with slashes, e.g. ["4.2","6.8"] becomes "4.2/6.8", while an empty
     * list gives an empty string; the car type list is joined the same way, and both end up in one
     * label separated by a space.
     */
    public void setViews(FindGoodsBean response) {
        String s_car = "";
        for (int i = 0; i < response.getCarString().size(); i++) {
            if (i == response.getCarString().size() - 1) {
                String s = response.getCarString().get(i);
                s_car += s;
            } else {
                String s = response.getCarString().get(i);

                s_car += s + "/";
            }

        }

        String s_car_type = "";
        for (int i = 0; i < response.getCarType().size(); i++) {
            if (i == response.getCarType().size() - 1) {
                String s = response.getCarType().get(i);
                s_car_type += s;
            } else {
                String s = response.getCarType().get(i);

                s_car_type += s + "/";
            }

        }
        car_length_type.setText(s_car + " " + s_car_type);
        remark_tv.setText(response.getRemark());
        goodsName_tv.setText(response.getGoodsName());
        loadWays_tv.setText(response.getLoadWays());
        name_tv.setText(response.getRealName());
        phone = response.getMobile();
        // The dial listener is attached only after phone holds the response's number, so a tap
        // before the data arrives does nothing.
        mobile_view.setOnClickListener(this);
        // Unpaid is the default and is kept for any code other than 1 to 4: 1 is paid, 2
        // completed, 3 refund pending, 4 refunded.
        String s = "待支付";
        if (response.getOrderStatus() == 1) {
            s = "已支付";
        } else if (response.getOrderStatus() == 2) {
            s = "已完成";
        } else if (response.getOrderStatus() == 3) {
            s = "待退款";
        } else if (response.getOrderStatus() == 4) {
            s = "已退款";
        }

        // Shows the deposit amount followed by the status word in parentheses.
        order_tv.setText("定金¥ " + response.getAmount() + "(" + s + ")");
        order_num.setText(response.getOrderNo());
        String dateToString = DateUtil.getDateToString(response.getCreateTime(), "yyyy-MM-dd HH:mm");
        order_time.setText(dateToString);

        GlideImgManager.glideLoader(this, response.getAvatar(), header_img, 10, R.drawable.head_img_def);
        int status = response.getStatus();
        int orderType = response.getOrderType();
        // Only status 1 together with orderType 6 enables the confirm-delivery button; every other
        // pair gets the disabled confirmed look, the same state centerFinish sets.
        if (status == 1 && orderType == 6) {
            center_bt.setEnabled(true);
            center_bt.setText("确认送达");
            // The colours come from the navigation library's resource class, not this app's R.
            center_bt.setBackgroundColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));
        } else {
            center_bt.setEnabled(false);
            center_bt.setText("已确认");
            center_bt.setBackgroundColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_notify_sucess_bg));
        }

        long deliveryDate = response.getDeliveryDate();
        long l1 = System.currentTimeMillis();
        // Time remaining until the order confirms itself, 30 minutes after the delivery date.
        long l2 = deliveryDate + 30 * 60 * 1000 - l1;
        String time = DateUtil.formatTime(l2);
        time_tv.setText(time + "后");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter must already have been set by initData when this runs.
        presenter.clear();
    }

    /**
     * Gives the confirm button the same disabled confirmed state that setViews uses for orders
     * that cannot be confirmed, then opens CenterSendActivity.
     */
    public void centerFinish() {
        center_bt.setEnabled(false);
        center_bt.setText("已确认");
        center_bt.setBackgroundColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_notify_sucess_bg));
        startActivity(new Intent(SendGoodsHistoryDetailActivity.this, CenterSendActivity.class));
    }
}
