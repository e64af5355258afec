/*
 * Shows the full detail of one goods order opened from the history list. initView takes the status
 * label from the launching intent to set the title and hide the enter section for in-transit
 * orders. initData builds the route line and creates a presenter for the order number; setViews
 * then fills every field from a FindGoodsBean and stores that bean for the click handlers. Until
 * setViews runs, bean is null, so the confirm and avatar clicks do nothing. A result of 99 from
 * the confirm screen is passed back to the caller and closes this screen.
 */
package com.alvarex.find_goods_history;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.tool.DateUtil;
import android.tool.OneClickUtils;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.enums.PublishGoodsOrderPayStatusEnum;
import com.alvarex.enums.PublishGoodsOrderStatusEnum;
import com.alvarex.enums.PublishGoodsType;
import com.alvarex.enums.UserTypeEnum;
import com.alvarex.findGoods.FindGoodsBean;
import com.alvarex.load_unload_service.activity.ImageFullscreenActivity;
import com.alvarex.user.activity.UserActivity;

import java.util.ArrayList;

public class FindGoodsHistoryDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.order_tv)
    TextView order_tv;


    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;//付款方式
    @BindView(R.id.price_tv)
    TextView price_tv;//运输价格
    @BindView(R.id.volume_weight_tv)
    TextView volume_weight_tv;//体积重量

    @BindView(R.id.order_num)
    TextView order_num;


    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.center_bt)
    Button center_bt;
    @BindView(R.id.remark_tv)
    TextView remark_tv;
    @BindView(R.id.car_length_type)
    TextView car_length_type;
    @BindView(R.id.enter_linear)
    LinearLayout enter_linear;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    /**
     * Created in initData with this activity and the order number, and cleared in onDestroy.
     */
    private FindGoodHistoryDetailPresenter presenter;

    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.start_tv)
    TextView start_tv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.header_img)
    ImageView header_img;
    //电话
    private String phone = "";

    @BindView(R.id.goodsName_tv)
    TextView goodsName_tv;
    @BindView(R.id.mobile_view)
    View mobile_view;
    @BindView(R.id.loadWays_tv)
    TextView loadWays_tv;
    @BindView(R.id.tv_f)
    TextView tv_f;
    @BindView(R.id.tv_t)
    TextView tv_t;
    private FindGoodsBean bean;
    private String orderNo;

    //货物图片
    @BindView(R.id.goods_photo_layout)
    View goods_photo_layout;
    @BindView(R.id.img_linear)
    LinearLayout img_linear;
    /**
     * Image URLs in the order they fill the thumbnail slots, so the index sent for img01 to img03
     * matches the same URL in the fullscreen viewer.
     */
    private ArrayList<String> images;

    @Override
    public void initView() {
        String barStr = getIntent().getStringExtra("barStr");
        // The adapter sends "运输中" for the in-transit tab. Only that label hides the enter section.
        if ("运输中".equals(barStr)) {
            enter_linear.setVisibility(View.GONE);
        }
        ll_tv.setText(barStr);
        back_bt.setOnClickListener(this);
        center_bt.setOnClickListener(this);
        header_img.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_find_goods_history_detail;
    }

    @Override
    public void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        String start_address = getIntent().getStringExtra("start_address");
        String end_address = getIntent().getStringExtra("end_address");
        // The adapter joins city and district with a space; replacing it gives "City-District →
        // City-District". Both extras must be present, because a null extra would fail on replace.
        start_tv.setText(start_address.replace(" ", "-") + " → " + end_address.replace(" ", "-"));
        presenter = new FindGoodHistoryDetailPresenter(this, orderNo);
        presenter.loadData();
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view id are dropped, so one tap opens at most one screen.
        if (OneClickUtils.isFastDoubleClick(view.getId())){
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            // Opens the confirm screen with request code 1. The result comes back through
            // onActivityResult.
            case R.id.center_bt:
                if (bean != null) {
                    Intent send = new Intent(this, CenterSendActivity.class);
                    send.putExtra("orderNo", bean.getOrderNo());
                    startActivityForResult(send, 1);
                }
                break;
            case R.id.mobile_view://手机号
                Intent call = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                call.setData(data);
                intent = call;
                break;
            case R.id.img01:
                intent = new Intent(this, ImageFullscreenActivity.class);
                intent.putExtra("images", images);
                intent.putExtra("index", 0);
                break;
            case R.id.img02:
                intent = new Intent(this, ImageFullscreenActivity.class);
                intent.putExtra("images", images);
                intent.putExtra("index", 1);
                break;
            case R.id.img03:
                intent = new Intent(this, ImageFullscreenActivity.class);
                intent.putExtra("images", images);
                intent.putExtra("index", 2);
                break;
            // Starts the user page directly and returns, so the shared startActivity below never
            // runs for this case.
            case R.id.header_img:
                if (bean == null) {
                    return;
                }
                intent = new Intent(this, UserActivity.class);
                intent.putExtra("avatar", bean.getAvatar());
                intent.putExtra("tradeNum", bean.getTradingVolume());
                intent.putExtra("realName", bean.getRealName());
                intent.putExtra("publicGoodsNum", bean.getReceiptVolume());
                intent.putExtra("type", UserTypeEnum.SHIPPERID.getCode());
                intent.putExtra("pageType",1);
                startActivity(intent);
                return;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 99){
            setResult(99);
            finish();
        }
    }

    /**
     * Stores the bean first, so click handlers that check it for null work once data is shown.
     */
    public void setViews(FindGoodsBean bean) {
        this.bean = bean;
        String length = "";
        // Same joins as the list row, e.g. lengths ["4.2","6.8"] and types ["平板"] give "4.2/6.8米
        // 平板 整车".
        for (int i = 0; i < bean.getCarString().size(); i++) {
            if (i == bean.getCarString().size() - 1) {
                length += bean.getCarString().get(i) + "米";
            } else {
                length += bean.getCarString().get(i) + "/";
            }
        }
        String carType = "";
        for (int i = 0; i < bean.getCarType().size(); i++) {
            if (i == bean.getCarType().size() - 1) {
                carType += bean.getCarType().get(i);
            } else {
                carType += bean.getCarType().get(i) + "/";
            }
        }
        String useCarType = "整车";//2: 拼车，其余: 整车
        if (bean.getUseCarType() == 2) {
            useCarType = "拼车";
        }
        car_length_type.setText(length + " " + carType + " " + useCarType);

        //货物备注
        String remark = bean.getRemark();
        remark_tv.setText(remark);
        String goodsName = bean.getGoodsName();
        goodsName_tv.setText(goodsName);
        //装卸方式
        String loadWays = bean.getLoadWays();
        //装货时间
        String dataTime = DateUtil.getTimeInterval(bean.getAppStartTime(), bean.getAppEndTime());
        // An empty interval means no loading time, and no suffix is added then.
        if (!"".equals(dataTime)) {
            dataTime += "装货";
        }
        // Four spaces go between time and method only when both exist. The row is hidden only when
        // the method is null and there is no time.
        if (loadWays != null&&!"null".equals(loadWays)&&!"".equals(dataTime)) {
            loadWays = "    " + loadWays;
        }
        if (loadWays == null&& "".equals(dataTime)) {
            loadWays_tv.setVisibility(View.GONE);
        }
        loadWays_tv.setText(dataTime + loadWays);
        name_tv.setText(bean.getRealName());
        phone = bean.getMobile();
        mobile_view.setOnClickListener(this);

        PublishGoodsOrderPayStatusEnum enumByCode = PublishGoodsOrderPayStatusEnum.getEnumByCode(bean.getPayStatus());
        order_tv.setText("定金¥ " + bean.getAmount() + "(" + enumByCode.getDesc() + ")");
        order_num.setText(bean.getOrderNo());
        String format = DateUtil.getDateToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm");
        order_time.setText(format);
        GlideImgManager.glideLoader(this, bean.getAvatar(), header_img, 0, R.drawable.head_img_def);

        int status = bean.getStatus();
        int orderType = bean.getOrderType();
        // The confirm button shows only for an in-transit status with an IN_TRANSPORTATION order
        // type. Otherwise GONE removes its space.
        if (PublishGoodsType.YUNSHUZHONG.getCode() == status && PublishGoodsOrderStatusEnum.IN_TRANSPORTATION.getCode() == orderType) {//运输中
            center_bt.setEnabled(true);
            center_bt.setText("确认送达");
            center_bt.setVisibility(View.VISIBLE);
            center_bt.setBackgroundColor(getResources().getColor(R.color.amap_navi_color_forbidden_yellow_title));
        } else {
            center_bt.setEnabled(false);
            center_bt.setVisibility(View.GONE);
            center_bt.setBackgroundColor(getResources().getColor(R.color.amap_navi_color_notify_sucess_bg));
        }
        //        送达时间
        long deliveryDate = bean.getDeliveryDate();
        // -1 marks a missing delivery date, and both the value and its label view are hidden then.
        if (deliveryDate == -1) {
            time_tv.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
        } else {
            time_tv.setText(DateUtil.formatTime(Long.valueOf(deliveryDate))+"后");
        }
        //详细地址
        String loadDetailPlace = bean.getLoadDetailPlace();
        String uploadDetailPlace = bean.getUploadDetailPlace();
        // Each empty address hides its own line. When both are empty the shared parent is hidden
        // as well.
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
        //付款方式
        String payWays = bean.getPayWays();
        pay_type_tv.setText(payWays);
        //运输价格
        String price = bean.getPrice();
        price_tv.setText(price);
        //体积重量
        String weight = "";
        // Each bound becomes its string form and is parsed back to compare with zero. A zero bound
        // is left out, and an equal upper bound is not repeated.
        String v = "" + bean.getMinGoodsVolume();
        String v1 = "" + bean.getMaxGoodsVolume();
        String w = "" + bean.getMinWeight();
        String w1 = "" + bean.getMaxWeight();
        if (Double.parseDouble(v) != 0) {
            weight = v;
        }
        if (Double.parseDouble(v1) != 0 && Double.parseDouble(v1) != Double.parseDouble(v)) {
            if (!"".equals(weight)) {
                weight += "~";
            }
            weight += v1;
        }
        // With volumes 0 and 5 and weights 2 and 2 this gives "约5立方,   2吨", with the numbers in
        // their string form. If both weights are 0 the comma is dropped, and if all are 0 the text
        // is just "约".
        if (!"".equals(weight)) {
            weight += "立方,   ";
            if (Double.parseDouble(w) == 0 && Double.parseDouble(w1) == 0) {
                weight = weight.replace(",", "");
            }
        }
        if (Double.parseDouble(w) != 0) {
            weight += w;
        }
        if (Double.parseDouble(w1) != 0 && Double.parseDouble(w1) != Double.parseDouble(w)) {
            if (!"".equals(weight)) {
                weight += "~";
            }
            weight += w1;
        }
        if (Double.parseDouble(w) == 0 && Double.parseDouble(w1) == 0) {
        } else {
            weight += "吨";
        }
        String str = "约" + weight;
        volume_weight_tv.setText(str);

        String goodsImg = bean.getGoodsImg();
        showGoodsPhoto(goodsImg);
    }

    private void showGoodsPhoto(String goodsImg) {
        // A null, empty or "null" value leaves the photo section as the layout set it.
        if (goodsImg==null||goodsImg.isEmpty()||"null".equals(goodsImg)){
            return;
        }
        goods_photo_layout.setVisibility(View.VISIBLE);
        String[] split = goodsImg.split(",");
        // Assumes each child of img_linear is a FrameLayout whose first child is the ImageView.
        // URLs beyond the number of slots are ignored, and unfilled slots keep their layout
        // visibility.
        for (int i = 0; i < img_linear.getChildCount(); i++) {
            FrameLayout childAt = (FrameLayout) img_linear.getChildAt(i);
            ImageView imageView = (ImageView) childAt.getChildAt(0);
            imageView.setOnClickListener(this);
            if (split.length > i) {
                if (images == null) {
                    images = new ArrayList<>();
                }
                images.add(split[i]);
                childAt.setVisibility(View.VISIBLE);
                // The thumbnail is center-cropped, with corners sized by dp_8.
                GlideImgManager.glideLoaderCenterCrop(this, split[i], imageView, (int) getResources().getDimension(R.dimen.dp_8), -1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clear();
    }
}
