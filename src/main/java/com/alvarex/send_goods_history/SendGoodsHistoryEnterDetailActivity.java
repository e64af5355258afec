/*
 * Shows the details of one past goods-sending order, including its confirmation time, with no
 * confirm action. initData takes the order id and both addresses from the Intent, creates a
 * SendGoodHistoryEnterDetailPresenter and asks it to load. setViews then fills the route, vehicle,
 * cargo, deposit, confirmation time, detailed loading and unloading places, pay method and price
 * from a FindGoodsBean. Clicks go to the back button and, once setViews has run, to the dial
 * action on mobile_view; onDestroy clears the presenter.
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

public class SendGoodsHistoryEnterDetailActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.enter_time)
    TextView enter_time;

    @BindView(R.id.tv_f)
    TextView tv_f;
    @BindView(R.id.tv_t)
    TextView tv_t;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;

    /**
     * Number dialled from mobile_view; it stays empty until setViews copies it in.
     */
    private String phone = "";
    private SendGoodHistoryEnterDetailPresenter presenter;
    private String orderId;

    @Override
    public int getLayout() {
        return R.layout.activity_send_goods_history_enter_detail;
    }


    @Override
    public void initView() {
        ll_tv.setText(getIntent().getStringExtra("barStr"));
        // Only the back button is wired here, because mobile_view gets its listener in setViews
        // and this screen has no confirm button.
        back_bt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("orderId");
        String start_address = getIntent().getStringExtra("start_address");
        String end_address = getIntent().getStringExtra("end_address");
        // Both address extras must be present, because replace is called on them directly; each
        // space becomes a dash.
        start_tv.setText(start_address.replace(" ", "-"));
        end_tv.setText(end_address.replace(" ", "-"));
        presenter = new SendGoodHistoryEnterDetailPresenter(this, orderId);
        // presenter exists only after this call, and onDestroy relies on it.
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
            default:

                break;

        }
    }

    public void setViews(FindGoodsBean response) {
        // The metre unit is appended only after the last length, e.g. ["4.2","6.8"] gives
        // "4.2/6.8米", while an empty list gives an empty string with no unit.
        String s_car = "";
        for (int i = 0; i < response.getCarString().size(); i++) {
            if (i == response.getCarString().size() - 1) {
                String s = response.getCarString().get(i);
                s_car += s + "米";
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

        // useCarType 2 gives shared load (拼车); any other value, 0 included, gives full truck (整车).
        int useCarType = response.getUseCarType();
        String s_car_use_type = "拼车";
        if (useCarType == 2) {
            s_car_use_type = "拼车";
        } else {
            s_car_use_type = "整车";
        }


        car_length_type.setText(s_car + " " + s_car_type + " " + s_car_use_type);
        remark_tv.setText(response.getRemark());
        goodsName_tv.setText(response.getGoodsName());
        loadWays_tv.setText(response.getLoadWays());
        name_tv.setText(response.getRealName());
        phone = response.getMobile();
        mobile_view.setOnClickListener(this);
        // Same status words as the sending detail screen: unpaid unless the code is 1 to 4.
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

        order_tv.setText("定金¥ " + response.getAmount() + "(" + s + ")");
        order_num.setText(response.getOrderNo());
        String dateToString = DateUtil.getDateToString(response.getCreateTime(), "yyyy-MM-dd HH:mm");
        order_time.setText(dateToString);

        GlideImgManager.glideLoader(this, response.getAvatar(), header_img, 0, R.drawable.head_img_def);

        // The confirmation time uses the same pattern as the order creation time.
        long confirmDate = response.getConfirmDate();
        String enter = DateUtil.getDateToString(confirmDate, "yyyy-MM-dd HH:mm");
        enter_time.setText(enter);

        String loadDetailPlace = response.getLoadDetailPlace();
        String uploadDetailPlace = response.getUploadDetailPlace();


        // Calling equals on the literal means a null place counts as present, so only an empty
        // string hides a line.
        if ("".equals(loadDetailPlace)) {
            tv_f.setVisibility(View.GONE);
        }
        if ("".equals(uploadDetailPlace)) {
            tv_t.setVisibility(View.GONE);
        }
        // When both places are empty, tv_f's parent is hidden too; this relies on that parent
        // being the container that holds both lines.
        if ("".equals(loadDetailPlace) && "".equals(uploadDetailPlace)) {
            View view_line2 = (View) tv_f.getParent();

            view_line2.setVisibility(View.GONE);
        }
        // The prefixes read loading and unloading, and the text is set even on views hidden above.
        tv_f.setText("装货：" + loadDetailPlace);
        tv_t.setText("卸货：" + uploadDetailPlace);
        String payWays = response.getPayWays();
        pay_type_tv.setText(payWays);
        price_tv.setText(response.getPrice());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter must have been created by initData before this call.
        presenter.clear();
    }

}
