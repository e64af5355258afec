/*
 * Shows the details of one cancelled order. The title and the addresses come from the launching
 * intent, and setViews fills the rest from a FindGoodsBean. initData builds a
 * SendGoodHistoryCancelDetailPresenter with the order id and asks it to load, and onDestroy clears
 * that presenter. Clicks on the back button and on the phone view both go through the single
 * onClick handler.
 */
package com.alvarex.send_goods_history;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.net.Uri;
import android.tool.DateUtil;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.findGoods.FindGoodsBean;

import java.util.ArrayList;

public class SendGoodsHistoryCancelDetailActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.cancel_time)
    TextView cancel_time;
    @BindView(R.id.delete_cause_tv)
    TextView delete_cause_tv;

    /**
     * Owner's mobile number; setViews sets it and the phone view click reads it.
     */
    private String phone = "";
    @BindView(R.id.tv_f)
    TextView tv_f;
    @BindView(R.id.tv_t)
    TextView tv_t;
    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    private String orderId;
    private SendGoodHistoryCancelDetailPresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.activity_send_goods_history_cancel_detail;
    }

    @Override
    public void initView() {
        // barStr is the status label that the list adapter sent with the intent.
        ll_tv.setText(getIntent().getStringExtra("barStr"));
        back_bt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // orderId, start_address and end_address are required extras; a missing address makes
        // replace throw NullPointerException.
        orderId = getIntent().getStringExtra("orderId");
        String start_address = getIntent().getStringExtra("start_address");
        String end_address = getIntent().getStringExtra("end_address");
        // Replaces every space, so "City District" becomes "City-District".
        start_tv.setText(start_address.replace(" ", "-"));
        end_tv.setText(end_address.replace(" ", "-"));
        // The presenter is created only here, so onDestroy relies on initData having run.
        presenter = new SendGoodHistoryCancelDetailPresenter(this, orderId);
        presenter.loadData();
    }

    @Override
    public void onClick(View v) {
        // mobile_view gets this listener only in setViews, so dialing works only after setViews
        // has run.
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.mobile_view:
                Intent intent_7 = new Intent(Intent.ACTION_DIAL);
                intent_7.setData(Uri.parse("tel:" + phone));
                startActivity(intent_7);
                break;
        }
    }

    /**
     * Fills the remaining views from a loaded bean, using the same length/type joining and
     * deposit-status mapping as the list rows.
     */
    public void setViews(FindGoodsBean findGoodsBean) {
        //车辆长度集合和车辆类型集合
        ArrayList<String> carString = findGoodsBean.getCarString();//长度集合
        String lengths = "";
        String types = "";
        //车长
        for (int i = 0; i < carString.size(); i++) {
            if (i == carString.size() - 1) {
                lengths += carString.get(i) + "米";
            } else {
                lengths += carString.get(i) + "/";
            }

        }
        //车型
        ArrayList<String> carType = findGoodsBean.getCarType();//车型集合
        for (int i = 0; i < carType.size(); i++) {
            if (i == carType.size() - 1) {
                types += carType.get(i);
            } else {
                types += carType.get(i) + "/";
            }
        }

        //车长和车型集合
        String isBuy = findGoodsBean.getUseCarType() == 2 ? "拼车" : "整车";
        car_length_type.setText(lengths + " " + types + " " + isBuy);

        //备注
        remark_tv.setText(findGoodsBean.getRemark());

        //货物名称
        goodsName_tv.setText(findGoodsBean.getGoodsName());

        //装卸方式
        loadWays_tv.setText(findGoodsBean.getLoadWays());

        //货主姓名
        name_tv.setText(findGoodsBean.getRealName());

        //货主电话
        phone = findGoodsBean.getMobile();
        // The listener is attached only after phone is stored, so a click always sees the bean's
        // number.
        mobile_view.setOnClickListener(this);

        //订单定金
        String status = findGoodsBean.getOrderStatus() == 1 ? "已支付" : "待支付";
        if (findGoodsBean.getOrderStatus() == 2) {
            status = "已完成";
        } else if (findGoodsBean.getOrderStatus() == 3) {
            status = "待退款";
        } else if (findGoodsBean.getOrderStatus() == 4) {
            status = "已退款";
        }
        order_tv.setText("定金¥ " + findGoodsBean.getAmount() + "(" + status + ")");

        //订单号
        order_num.setText(findGoodsBean.getOrderNo());

        //订单时间
        String time = DateUtil.getDateToString(findGoodsBean.getCreateTime(), "yyyy-MM-dd HH:mm");
        order_time.setText(time);

        //头像
        GlideImgManager.glideLoader(this, findGoodsBean.getAvatar(), header_img, 0, R.drawable.head_img_def);

        //取消原因
        String deleteCause = findGoodsBean.getDeleteCause() != null ? findGoodsBean.getDeleteCause() : "无";
        delete_cause_tv.setText(deleteCause);


        //取消时间
        cancel_time.setText(DateUtil.getDateToString(findGoodsBean.getCancelDate(), "yyyy-MM-dd HH:mm"));


        String loadDetailPlace = findGoodsBean.getLoadDetailPlace();
        String uploadDetailPlace = findGoodsBean.getUploadDetailPlace();
        // Only an exact empty string hides a place line, and when both are empty their shared
        // parent is hidden too; the prefixed texts below are set in either case.
        if ("".equals(loadDetailPlace)) {
            tv_f.setVisibility(View.GONE);
        }

        if ("".equals(uploadDetailPlace)) {
            tv_t.setVisibility(View.GONE);
        }
        if ("".equals(loadDetailPlace) && "".equals(uploadDetailPlace)) {
            ((View) tv_f.getParent()).setVisibility(View.GONE);
        }

        //装货地点
        tv_f.setText("装货：" + loadDetailPlace);
        //卸货点
        tv_t.setText("卸货：" + uploadDetailPlace);

        //payway
        pay_type_tv.setText(findGoodsBean.getPayWays());
        price_tv.setText(findGoodsBean.getPrice());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clear();
    }
}
