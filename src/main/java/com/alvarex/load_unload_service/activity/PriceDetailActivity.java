/*
 * Breaks a load/unload order's total price into its parts for display, from values passed in the
 * launching intent. initData reads the total (in hundredths), the quantity as volume or weight
 * text, a PriceBean of unit prices in hundredths, and the floor, elevator and forklift flags. It
 * then derives each part by dividing by 100 and multiplying by the quantity. The base price shown
 * is the total minus the other parts, so it shifts whenever a part's formula does;
 * setElevatorPrice fills the elevator/storage row in both forklift branches.
 */
package com.alvarex.load_unload_service.activity;

import android.content.Intent;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.load_unload_service.bean.PriceBean;

/**
 * 价格明细 界面
 */
public class PriceDetailActivity extends BaseActivity implements View.OnClickListener {

    //返回键
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    //标题
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    //确认按钮
    @BindView(R.id.enter_bt)
    Button enter_bt;
    //总价格
    @BindView(R.id.total_price)
    TextView total_price;
    //装卸数量
    @BindView(R.id.weight_volume_tv)
    TextView weight_volume_tv;

    //装卸费
    @BindView(R.id.server_price)
    TextView server_price;
    //基础工时费
    @BindView(R.id.base_price)
    TextView base_price;
    //叉车费用
    @BindView(R.id.forklift_price_tv)
    TextView forklift_price_tv;
    //电梯上楼费
    @BindView(R.id.elevator_price_tv)
    TextView elevator_price_tv;
    //是否需要叉车文本
    @BindView(R.id.isForklift_tv)
    TextView isForklift_tv;
    //入库/电梯上楼 文本
    @BindView(R.id.elevator_label)
    TextView elevator_label;

    @Override
    public int getLayout() {
        return R.layout.activity_price_detail;
    }

    @Override
    public void initView() {
        back_bt.setOnClickListener(this);
        ll_tv.setText("价格明细");
        enter_bt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        double total_double = intent.getDoubleExtra("totalPrice", 0);
        // Example: a totalPrice extra of 52345 becomes 523.45; a missing extra gives 0.0.
        double totalPrice = total_double / 100;
        String volume = intent.getStringExtra("volume");//获取方数
        String weight = intent.getStringExtra("weight");//获取吨数
        PriceBean priceBean = intent.getParcelableExtra("priceBean");
        int isElevator = intent.getIntExtra("isElevator", 0);//是否有电梯 0否 1是
        int floorNum = intent.getIntExtra("floorNum", 0);//几楼
        int isForklift = intent.getIntExtra("isForklift",0);//是否需要叉车


        // Doubles are joined with Java's default formatting, so 500 shows as ￥500.0 and values are
        // not rounded to two places.
        total_price.setText("￥" + totalPrice);
        //转文本
        String volumeText = "";
        String weightText = "";
        // Both "" and the literal string "null" count as absent, as does a missing (null) extra.
        if (volume != null && !"".equals(volume) && !"null".equals(volume)) {
            //添加单位拼接方数文本
            volumeText = volume + "方";
        }
        if (weight != null && !"".equals(weight) && !"null".equals(weight)) {
            //添加单位拼接吨数文本
            weightText = weight + "吨";
        }
        //按计价类型只保留方数或吨数
        if (priceBean != null && priceBean.getCubeTonType() == 1) weightText = "";
        else if (priceBean != null) volumeText = "";
        // With a PriceBean only one text survives (volume for cubeTonType 1, weight otherwise), so
        // at most one quantity block below runs; without one both may show, e.g. 2吨3方.
        weight_volume_tv.setText(weightText + volumeText);
        // Without a PriceBean only the total and the quantity are filled in.
        if (priceBean != null) {
            // Here isForklift 0 means no forklift: the surcharge row is shown, and the gap between
            // the two forklift unit prices is charged per unit of quantity.
            if (isForklift == 0){
                //不需要叉车服务
                ((View)isForklift_tv.getParent()).setVisibility(View.VISIBLE);
                isForklift_tv.setText("无叉车附加费");
                //用户选的吨数
                if (!"".equals(weightText) && !"null".equals(weightText)) {
                    //weightText 吨数文本去掉单位吨
                    double tonDouble = Double.parseDouble(weightText.replace("吨", ""));
                    //叉车费用计算(无叉车费用-有叉车费用/100 * 吨数)
                    double X_Y = (priceBean.getForkliftNotPrice() - priceBean.getForkliftIsPrice()) / 100.0 * tonDouble;
                    // Example: prices 5000 and 3000 with 2 tons give (5000 - 3000) / 100.0 * 2 =
                    // 40.0.
                    forklift_price_tv.setText("￥" + X_Y);
                    double v3 = priceBean.getServicePrice() / 100.0;//基础运价
                    // The elevator part counts only above the first floor with an elevator;
                    // otherwise it is 0.
                    double v4 = floorNum > 1 && isElevator == 1 ? priceBean.getElevatorFloorPrice() / 100.0 * tonDouble : 0;//电梯上楼价格

                    // Example: total 500.0, service price 10000 (100.0), surcharge 40.0 and no
                    // elevator part give a base price of 360.0.
                    double v = totalPrice - v3 - X_Y - v4;
                    base_price.setText("￥" + v);
                    //电梯价格
                    setElevatorPrice(floorNum, isElevator, priceBean, tonDouble);
                }

                //用户选的方数
                if (!"".equals(volumeText) && !"null".equals(volumeText)) {
                    //volumeText 方数文本去掉单位方
                    double volumeDouble = Double.parseDouble(volumeText.replace("方", ""));
                    //叉车费用计算(无叉车费用-有叉车费用/100 * 方数)
                    double X_Y = (priceBean.getForkliftNotPrice() - priceBean.getForkliftIsPrice()) / 100.0 * volumeDouble;
                    // Same steps as the weight block, with the volume as the multiplier.
                    forklift_price_tv.setText("￥" + X_Y);
                    double v3 = priceBean.getServicePrice() / 100.0;//基础运价
                    double v4 = floorNum > 1 && isElevator == 1 ? priceBean.getElevatorFloorPrice() / 100.0 * volumeDouble : 0;//电梯上楼价格

                    double v = totalPrice - v3 - X_Y - v4;
                    base_price.setText("￥" + v);
                    //电梯价格
                    setElevatorPrice(floorNum, isElevator, priceBean, volumeDouble);
                }
            }else {
                //需要叉车服务
                ((View)isForklift_tv.getParent()).setVisibility(View.GONE);
                // With a forklift the surcharge row is hidden and forklift_price_tv is left
                // untouched; the base price is the total less the service price and a
                // floor-dependent part. A non-numeric quantity extra makes parseDouble throw
                // NumberFormatException.
                if (!"".equals(weightText) && !"null".equals(weightText)) {
                    //weightText 吨数文本去掉单位吨
                    double tonDouble = Double.parseDouble(weightText.replace("吨", ""));
                    //电梯价格
                    setElevatorPrice(floorNum, isElevator, priceBean, tonDouble);
                    //两层以上
                    if (floorNum > 1){
                        double servicePrice = priceBean.getServicePrice();//基础价格
                        double v2 = servicePrice / 100;
                        double v;
                        // Above the first floor without an elevator nothing beyond the service
                        // price is subtracted, matching the 面议 text set by setElevatorPrice.
                        if (isElevator == 0) {
                            //计算无电梯上楼(总金额-基础运价)
                            v = totalPrice - v2;
                        }else {
                            //计算有电梯上楼(总金额-基础运价-电梯上楼吨数价格/100*吨数)
                            double price = priceBean.getElevatorFloorPrice();//电梯价格
                            // Example: total 400.0, service 100.0, elevator price 1500 and 2 tons
                            // give 400 - 100 - 15 * 2 = 270.0.
                            v = totalPrice - v2 - price / 100 * tonDouble;
                        }
                        base_price.setText("￥" + v);
                    }else if (floorNum == 1){
                        //一层(总金额-基础运价 - 吨数*仓储费用)
                        double v2 = priceBean.getServicePrice() / 100.0;
                        // On the first floor the storage price per unit is subtracted instead;
                        // storage 2000 with 3 tons takes off 60.0.
                        double v3 = priceBean.getStoragePrice() / 100.0;
                        double v;
                            //计算入库(总金额-基础运价-吨数*仓储费)
                            v = totalPrice - v2 - v3 * tonDouble;
                        base_price.setText ( "￥" + v);
                    }else {
                        // Floor 0 or below, the default when no floorNum extra is given, subtracts
                        // only the service price.
                        double servicePrice = priceBean.getServicePrice();//基础价格
                        double v = totalPrice - servicePrice / 100;
                        base_price.setText("￥" + v);
                    }

                }

                //用户选的方数
                if (!"".equals(volumeText) && !"null".equals(volumeText)) {
                    //volumeText 方数文本去掉单位方
                    double volumeDouble = Double.parseDouble(volumeText.replace("方", ""));
                    //电梯价格
                    setElevatorPrice(floorNum, isElevator, priceBean, volumeDouble);
                    //两层以上
                    if (floorNum > 1){
                        // The volume block repeats the weight block's floor rules with the volume
                        // as the multiplier.
                        double servicePrice = priceBean.getServicePrice();//基础价格
                        double v2 = servicePrice / 100;
                        double v;
                        if (isElevator == 0) {
                            //计算无电梯上楼(总金额-基础运价)
                            v = totalPrice - v2;
                        }else {
                            //计算有电梯上楼(总金额-基础运价-电梯上楼价格)
                            double price = priceBean.getElevatorFloorPrice();//电梯价格
                            v = totalPrice - v2 - price / 100 * volumeDouble;
                        }
                        base_price.setText("￥" + v);
                    }else if (floorNum == 1){
                        //一层(总金额-基础运价 - 方数*仓储费用)
                        double v2 = priceBean.getServicePrice() / 100.0;
                        double v3 = priceBean.getStoragePrice() / 100.0;
                        double v;
                        //计算入库(总金额-基础运价-方数*仓储费)
                        v = totalPrice - v2 - v3 * volumeDouble;
                        base_price.setText ( "￥" + v);
                    }else {
                        double servicePrice = priceBean.getServicePrice();//基础价格
                        double v = totalPrice - servicePrice / 100;
                        base_price.setText("￥" + v);
                    }

                }

            }
            //服务费用
            server_price.setText("￥" + priceBean.getServicePrice() / 100.0);
        }

    }

    /**
     * 判断显示电梯价格
     * tonDouble 吨数或方数
     */
    private void setElevatorPrice(int floorNum, int isElevator, PriceBean priceBean, double tonDouble) {
        //楼层大于1层
        if (floorNum > 1) {
            // Above the first floor the label switches between elevator and stairs wording; only
            // the elevator case gets an amount, unit price times quantity.
            if (isElevator == 1) {
                //电梯上楼
                elevator_label.setText("入库/电梯上楼");
                double v4 = priceBean.getElevatorFloorPrice() / 100.0 * tonDouble;//电梯上楼价格
                elevator_price_tv.setText("￥" + v4);
            } else {
                //无电梯上楼
                elevator_label.setText("入库/无电梯上楼");
                //无电梯显示文本面议
                elevator_price_tv.setText("面议");
            }
            //一层(只算入库费用)
        } else if (floorNum == 1) {
            // On the first floor the label is left as it is and only the storage price times
            // quantity is shown.
            double v5 = priceBean.getStoragePrice() / 100.0 * tonDouble;//只算入库价格
            elevator_price_tv.setText("￥" + v5);
        } else {
            // Floor 0 or below shows 无.
            elevator_price_tv.setText("无");
        }
    }


    @Override
    protected void onDestroy() {
        // Only delegates to the superclass.
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Back sets no result; confirm sets 101 with no data; every click, whatever the id,
        // finishes the activity.
        switch (v.getId()) {
            case R.id.back_bt:
                break;
            case R.id.enter_bt:
                setResult(101);
                break;
        }
        finish();
    }

}
