/*
 * Collects a load/unload service order in a form and keeps a running price for it. Each field is
 * filled by a picker screen started with its own request code, or by the weight dialog, and
 * onActivityResult or setWeight stores the result and calls detectionPrice. When the presenter's
 * validation passes, calculationPrice prices the order by weight and by volume and keeps the
 * higher price. It uses the two PriceBeans that setPrice receives after a load time is chosen. The
 * next button, or a result code of 101, submits every field through the presenter, and
 * ConfigUtils.isPay on start clears the form.
 */
package com.alvarex.load_unload_service.view;

import android.content.Intent;
import android.tool.StringUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseFragment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.enums.UserHistoryAddressType;
import com.alvarex.load_unload_service.activity.FloorActivity;
import com.alvarex.load_unload_service.activity.GoodsPhotoActivity;
import com.alvarex.load_unload_service.activity.LoadTimeActivity;
import com.alvarex.load_unload_service.activity.PriceDetailActivity;
import com.alvarex.load_unload_service.bean.PriceBean;
import com.alvarex.load_unload_service.presenter.LoadUnloadPresenter;
import com.alvarex.load_unload_service.presenter.PriceCall;
import com.alvarex.load_unload_service.presenter.PriceDetailPresenter;
import com.alvarex.my_load.bean.MyLoadDetailBean;
import com.alvarex.my_load.view.MyLoadActivity;
import com.alvarex.sendgoods.activity.DetailAddressActivity;
import com.alvarex.sendgoods.activity.GoodsNameActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.geocode.IMapGeocodeCall;
import com.alvarex.utils.geocode.MapGeocodeUtils;
import com.alvarex.vehicletype.TypeBean;
import com.alvarex.vehicletype.VehicleTypeActivity;

import java.util.ArrayList;

/**
 * 装卸服务Fragment
 */

public class LoadUnloadFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, PriceCall, LoadUnloadWeightDialog.LoadWeightCall {
    @BindView(R.id.select_city_tv)
    TextView select_city_tv;//选择装卸地
    @BindView(R.id.detail_address_tv)
    TextView detail_address_tv;//选择详细地址
    @BindView(R.id.load_rg)
    RadioGroup load_rg;//装货、卸货RadioGroup
    @BindView(R.id.load_rb)
    RadioButton load_rb;//装货
    @BindView(R.id.unload_rb)
    RadioButton unload_rb;//卸货
    @BindView(R.id.load_time_tv)
    TextView load_time_tv;//装卸时间
    @BindView(R.id.goods_name_tv)
    TextView goods_name_tv;//货物名称
    @BindView(R.id.weight_volume_linear)
    LinearLayout weight_volume_linear;//吨、方LinearLayout
    @BindView(R.id.weight_volume_tv)
    TextView weight_volume_tv;//吨和方
    @BindView(R.id.warehouseStatus_cb)
    CheckBox warehouseStatus_cb;//仓库房间
    @BindView(R.id.floor_tv)
    TextView floor_tv;//楼层
    @BindView(R.id.rb_yes_forklift)
    RadioButton rb_yes_forklift;//是否有搬运
    @BindView(R.id.rb_no_forklift)
    RadioButton rb_no_forklift;
    @BindView(R.id.rg_forklift)
    RadioGroup rg_forklift;
    @BindView(R.id.car_type_tv)
    TextView car_type_tv;//车辆类型
    @BindView(R.id.goods_photo_tv)
    TextView goods_photo_tv;//货物照片
    @BindView(R.id.next_bt)
    Button next_bt;//下一步
    @BindView(R.id.price_detail_tv)
    TextView price_detail_tv;//价格明细

    @BindView(R.id.price_tv)
    TextView price_tv;//运费金额

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    /**
     * Created on the first tap of the weight/volume row and reused afterwards. Each show refills
     * it with the current weight and volume.
     */
    private LoadUnloadWeightDialog dialog;

    private int isForklift = 0;//是否需要人工卸货 0不要人工卸货 1要人工卸货

    private int warehouseStatus = 0;//仓库房间 0码头石堆  1地上
    private int loadWays = 1;//1装货 2卸货
    private String volume = "";//方
    private String weight = "";//吨
    private long loadUnloadTime = 0;//装卸货时间 时间戳

    /**
     * Fetches the per-weight and per-volume PriceBeans for a chosen load time. The fragment
     * registers itself as the PriceCall just before each load, so the results come back through
     * setPrice.
     */
    private PriceDetailPresenter priceDetailPresenter = new PriceDetailPresenter();

    private String provinceId;
    private String address;
    private String disName;//区
    private String cityName;//市
    private String goodsName;//货物名称
    private String provinceName;//省名称
    private ArrayList<TypeBean> carTypes;//车辆类型 类型 ： 前拖车 冷藏 平板等
    private ArrayList<TypeBean> carLength;//车辆长度 如5米 6米
    private ArrayList<String> imgs;//货物照片
    private int isElevator;//是否有电梯 1有电梯 0无电梯
    private String loadUnloadLatitude;//纬度
    private String loadUnloadLongitude;//经度
    /**
     * The PriceBean behind the current total. Only calculationPrice sets it, to whichever of the
     * weight or volume bean gave the higher price. While it is null the price-detail button only
     * shows a toast.
     */
    private PriceBean priceBean;

    /**
     * Kept in hundredths of the displayed amount: calculationPrice shows it divided by 100, so
     * 12345 displays as ￥ 123.45. It keeps its last value when the winning computed price is
     * negative.
     */
    private double price;//算出的运费总价
    private int floorNum;//几楼

    private String remark;//备注信息
    private LoadUnloadPresenter presenter;//获取表单上传结果

    /**
     * Both this and priceBean_volume must be non-null before calculationPrice computes anything.
     */
    private PriceBean priceBean_weight;//根据重量获取的价格
    private PriceBean priceBean_volume;//根据体积获取的价格
    /**
     * Given to the address picker and used by validation and submission. clearViewData leaves this
     * and the province and district ids unchanged.
     */
    private String cityId;//城市id
    private String districtId;


    @Override
    public int getLayout() {
        return R.layout.load_unload_fragment;
    }

    @Override
    public void login() {
    }


    @Override
    public void initView() {
        select_city_tv.setOnClickListener(this);
        detail_address_tv.setOnClickListener(this);

        // The listener is attached before load_rb is checked, so the check runs onCheckedChanged
        // and sets loadWays to 1.
        load_rg.setOnCheckedChangeListener(this);
        load_rb.setChecked(true);
        goods_name_tv.setOnClickListener(this);
        weight_volume_linear.setOnClickListener(this);
        floor_tv.setOnClickListener(this);
        car_type_tv.setOnClickListener(this);
        load_time_tv.setOnClickListener(this);
        goods_photo_tv.setOnClickListener(this);
        next_bt.setOnClickListener(this);
        price_detail_tv.setOnClickListener(this);

        // The yes radio is checked before rg_forklift has a listener, so isForklift is set by hand
        // to match it.
        rb_yes_forklift.setChecked(true);
        isForklift = 1;
        rg_forklift.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the yes radio counts as no handling, and every change
                // reprices the order.
                if (checkedId == R.id.rb_yes_forklift) {//要搬运
                    isForklift = 1;
                } else {//不搬运
                    isForklift = 0;
                }
                //计算价格
                detectionPrice();
            }
        });

        warehouseStatus_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This listener also fires when code calls setChecked and the state changes, for
                // example from the floor result or setViewData. It reprices each time.
                if (isChecked) {//选中
                    warehouseStatus = 1;

                } else {//未选中
                    warehouseStatus = 0;
                }
                detectionPrice();
            }
        });
        // The presenter must exist before setViewData runs. setViewData calls setWeight and checks
        // radios whose listeners call detectionPrice, and detectionPrice uses the presenter.
        presenter = new LoadUnloadPresenter(this);

        Intent intent = getActivity().getIntent();
        // A MyLoadDetailBean under the "bean" extra prefills the form. With no such extra,
        // setViewData does nothing and the defaults set above stay.
        MyLoadDetailBean extra = intent.getParcelableExtra("bean");
        setViewData(extra);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each screen is started with its own request code so onActivityResult can tell the
        // results apart: 1 city, 2 detail address, 3 goods name, 4 floor, 5 vehicle type, 6 load
        // time, 7 photos and remark, 101 price detail.
        switch (v.getId()) {
            case R.id.select_city_tv://选择城市
                intent = new Intent(getActivity(), CityListActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.detail_address_tv://选择详细地址
                // The city must be chosen first, because the detail address picker receives the
                // city name and the province, city and district ids that request 1 stored.
                if (cityName != null && !"".equals(cityName)) {
                    intent = new Intent(getActivity(), DetailAddressActivity.class);
                    intent.putExtra("cityName", cityName);
                    intent.putExtra("type", UserHistoryAddressType.LOADUNLOAD_DESTINATION.getCode());
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("provinceId", provinceId);
                    intent.putExtra("districtId", districtId);
                    startActivityForResult(intent, 2);
                } else {
                    onErrToast("请先填写装卸地");
                }

                break;
            case R.id.weight_volume_linear://选择吨方
                if (dialog == null) {
                    dialog = new LoadUnloadWeightDialog(getActivity(), this);
                }
                // Refills the reused dialog so it opens with the values last entered. Its result
                // comes back through setWeight.
                dialog.initData(weight, volume);
                dialog.show();

                break;
            case R.id.goods_name_tv://货物名称
                intent = new Intent(getActivity(), GoodsNameActivity.class);
                intent.putExtra("pageType", 2);
                startActivityForResult(intent, 3);
                break;
            case R.id.floor_tv://楼层
                intent = new Intent(getActivity(), FloorActivity.class);
                startActivityForResult(intent, 4);
                break;
            case R.id.car_type_tv://选择车型
                intent = new Intent(getActivity(), VehicleTypeActivity.class);
                intent.putExtra("pageType", 1);
                startActivityForResult(intent, 5);
                break;
            case R.id.load_time_tv://装卸货时间
                intent = new Intent(getActivity(), LoadTimeActivity.class);
                startActivityForResult(intent, 6);
                break;
            case R.id.goods_photo_tv://货物照片
                intent = new Intent(getActivity(), GoodsPhotoActivity.class);
                intent.putExtra("remark", remark);
                intent.putExtra("imgs", imgs);
                startActivityForResult(intent, 7);
                break;
            case R.id.next_bt://下一步
                saveLoadInfo();
                break;
            case R.id.price_detail_tv://价格明细
                // priceBean is set only after validation has passed and both price beans have
                // arrived, so until then the detail screen cannot open. The screen gets the total
                // and every input it needs to show the breakdown.
                if (priceBean != null) {
                    intent = new Intent(getActivity(), PriceDetailActivity.class);
                    intent.putExtra("totalPrice", price);
                    intent.putExtra("volume", volume);
                    intent.putExtra("weight", weight);
                    intent.putExtra("priceBean", priceBean);
                    intent.putExtra("isElevator", isElevator);
                    intent.putExtra("floorNum", floorNum);
                    intent.putExtra("isForklift", isForklift);
                    startActivityForResult(intent, 101);
                } else {
                    onErrToast("请先填写装卸信息");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Sends every form field to the presenter in one call. The load timestamp goes as a decimal
     * string and the payment type comes from ConfigUtils.payTpye.
     */
    private void saveLoadInfo() {
        //提交装卸信息
        presenter.load(carLength, carTypes, 0, goodsName,
                cityId, address, districtId, volume, loadUnloadLatitude,
                loadUnloadLongitude, provinceId, loadUnloadTime + "", weight, loadWays,
                ConfigUtils.payTpye, remark, floorNum, warehouseStatus, isElevator,
                isForklift, price, imgs);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 101 from any launched screen submits the form at once. This runs before
        // the data check, so it works even when that screen returns no Intent.
        if (resultCode == 101) {
            //提交装卸信息
            saveLoadInfo();
        }
        // Every branch below reads extras from data, so a result without an Intent also skips the
        // repricing at the end.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            cityName = data.getStringExtra("cityName");
            disName = data.getStringExtra("disName");//区
            provinceName = data.getStringExtra("provinceName");
            provinceId = data.getStringExtra("provinceId");
            cityId = data.getStringExtra("cityId");
            districtId = data.getStringExtra("districtId");
            // A "全市" district is blanked, and the label joins province, city and district with
            // spaces. For example, "A", "B" and "全市" display as "A B " with a trailing space.
            if ("全市".equals(disName)) {
                disName = "";
            }
            String s = provinceName + " " + cityName + " " + disName;
            select_city_tv.setText(s);

        } else if (requestCode == 2) {
            address = data.getStringExtra("address");
            // The callback stores the geocoded latitude and longitude as strings and ignores the
            // status. The query puts the district in front of the detail address.
            MapGeocodeUtils mapGeocodeUtils = new MapGeocodeUtils(new IMapGeocodeCall() {
                @Override
                public void getGeocode(double latitude, double longitude, int status) {
                    loadUnloadLatitude = latitude + "";
                    loadUnloadLongitude = longitude + "";
                }
            }, getActivity());
            mapGeocodeUtils.getGeocode(provinceName, cityName, disName + address, 1);
            if (!address.isEmpty()) {
                detail_address_tv.setText(address);
            }

        } else if (requestCode == 3) {
            goodsName = data.getStringExtra("goodsName");
            if (!goodsName.isEmpty()) {
                goods_name_tv.setText(goodsName);
            }

        } else if (requestCode == 4) {
            String floorName = data.getStringExtra("floorName");
            if (!floorName.isEmpty()) {
                floorNum = data.getIntExtra("floorNum",0);
                // Floor 1 forces the warehouse box checked and locks it, and any other floor
                // unchecks and unlocks it. setChecked fires the checkbox listener on a change, so
                // warehouseStatus follows and the price is recomputed.
                if (floorNum == 1){//一楼默认勾选仓库房间且不可更改
                    warehouseStatus_cb.setChecked(true);
                    warehouseStatus_cb.setClickable(false);
                }else {
                    warehouseStatus_cb.setChecked(false);
                    warehouseStatus_cb.setClickable(true);
                }
                // A missing extra reads as 0, which counts as no elevator.
                isElevator = data.getIntExtra("isElevator", 0);

                String s1;
                // The warning is hidden when there is an elevator. Without one, it is shown only
                // above floor 1, and at floor 1 or below its visibility is left as it was.
                if (isElevator == 1) {
                    s1 = "有电梯，" + floorName;
                    tv_msg.setVisibility(View.GONE);
                } else {
                    s1 = "无电梯，" + floorName;
                    if (floorNum>1){
                        tv_msg.setVisibility(View.VISIBLE);
                    }

                }

                floor_tv.setText(s1);
            }
        } else if (requestCode == 5) {//车辆类型 长度 注意null
            if (data != null) {
                // Both lists are replaced by the picker's result, then setCarType rebuilds the
                // label from them.
                carTypes = data.getParcelableArrayListExtra("carType");
                carLength = data.getParcelableArrayListExtra("carLength");
                setCarType();
            }

        } else if (requestCode == 6) { //装卸货时间
            // A missing time extra reads as 0.
            loadUnloadTime = data.getLongExtra("time", 0);
            String timeName = data.getStringExtra("timeName");
            load_time_tv.setText(timeName);

            //按装卸时间获取价格信息
            priceDetailPresenter.setPriceCall(this);
            // Choosing a time is what fetches the weight and volume price beans. setPrice receives
            // them and reprices, so calculationPrice does nothing until a time has been chosen.
            priceDetailPresenter.load(loadUnloadTime);

        } else if (requestCode == 7) {//获取照片 和备注
            remark = data.getStringExtra("remark");
            imgs = data.getStringArrayListExtra("imgs");
            // With no photos only the remark is shown. Otherwise three photos and the remark "R"
            // show "已选择3张照片；R".
            if (imgs.size() == 0) {
                goods_photo_tv.setText(remark);
            } else {
                goods_photo_tv.setText("已选择" + imgs.size() + "张照片；" + remark);
            }

        }
        //计算运费
        detectionPrice();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only load_rb means loading (1), and any other checked id means unloading (2). The price
        // is not recomputed here.
        if (checkedId == R.id.load_rb) {
            loadWays = 1;
        } else {
            loadWays = 2;
        }
    }

    /**
     * Builds the vehicle label by prepending, so both lists come out reversed and the lengths come
     * before the types. Types [A, B] and lengths [5, 其他] give "其他，5米，B，A". Every length name
     * except "其他" gets "米" appended.
     */
    private void setCarType() {
        String s = "";
        for (int i = 0; i < carTypes.size(); i++) {
            if (i == 0) {
                s = carTypes.get(i).getName();
            } else {
                s = carTypes.get(i).getName() + "，" + s;
            }
        }
        for (int i = 0; i < carLength.size(); i++) {
            String name = carLength.get(i).getName();
            if (!"其他".equals(name)) {
                name = name + "米";
            }
            s = name + "，" + s;
        }
        car_type_tv.setText(s);
    }

    @Override
    public void onStart() {
        super.onStart();
        // ConfigUtils.isPay is a static flag checked on every start. When it is set, the fragment
        // opens MyLoadActivity, resets the flag so this happens once, and clears the form.
        if (ConfigUtils.isPay) {
            startActivity(new Intent(getActivity(), MyLoadActivity.class));
            ConfigUtils.isPay = false;
            clearViewData();
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInVisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the fragment is destroyed.
        if (presenter != null) {
            presenter.clear();
        }
    }

    private void detectionPrice() {
        // When presenter.detection returns false, calculationPrice is skipped and the displayed
        // price keeps its last value.
        boolean detection = presenter.detection(cityId, address,
                goodsName, loadUnloadTime + "", volume, weight, floorNum, carLength, carTypes,false);

        if (detection) {//验证成功
            calculationPrice();//计算装卸总价
        }
    }

    private void calculationPrice() {
        if (priceBean_weight != null && priceBean_volume != null) {
            double price_weight = 0;
            // An empty weight or volume prices as 0 on that side. With only the volume filled in,
            // the volume side wins whenever its price is above 0.
            if (!"".equals(weight)) {
                price_weight = presenter.calculationPrice(isForklift, weight, warehouseStatus, floorNum, isElevator, priceBean_weight);
            }

            double price_volume = 0;
            if (!"".equals(volume)) {
                price_volume = presenter.calculationPrice(isForklift, volume, warehouseStatus, floorNum, isElevator, priceBean_volume);
            }
            Log.e("OkGo", price_volume + "===" + price_weight);
            //取两者之间贵的价格
            if (price_volume > price_weight) {
                priceBean = priceBean_volume;
                // A negative winner still sets priceBean, but price keeps its previous value.
                if (price_volume >= 0) {
                    this.price = price_volume;
                }
            } else {
                priceBean = priceBean_weight;
                if (price_weight >= 0) {
                    this.price = price_weight;
                }
            }
            price_tv.setText("￥ " + this.price / 100.0);
        }
    }

    /**
     * Copies a stored order into the fields and views so it can be edited and sent again. A null
     * bean leaves the form untouched.
     */
    private void setViewData(MyLoadDetailBean extra) {
        if (extra != null) {

            // 经纬度
            loadUnloadLatitude = extra.getLoadUnloadLatitude();
            loadUnloadLongitude = extra.getLoadUnloadLongitude();
            //装卸地点
            String loadUnloadPcd = extra.getLoadUnloadPcd().replace(",", " ");
            // 货物信息
            volume = extra.getLoadUnloadGoodsVolume();
            weight = extra.getLoadUnloadWeight();
            // 装卸点

            select_city_tv.setText(loadUnloadPcd);
            address = extra.getLoadUnloadDetailPlace();
            detail_address_tv.setText(address);
            provinceId = extra.getLoadUnloadProvince();
            cityId = extra.getLoadUnloadCity();
            districtId = extra.getLoadUnloadDistrict();

            // 装卸状态
            loadWays = extra.getLoadWays();

            goods_name_tv.setText(extra.getGoodsName());

            String loadUnloadGoodsVolume = extra.getLoadUnloadGoodsVolume();
            // A stored "0.0" volume or weight means none and is blanked, so the dialog and pricing
            // treat it as empty. The string "null" is kept as it is.
            if (!"null".equals(loadUnloadGoodsVolume)) {
                if ("0.0".equals(loadUnloadGoodsVolume)) {
                    volume = "";
                }
            }

            String loadUnloadWeight = extra.getLoadUnloadWeight();
            if (!"null".equals(loadUnloadWeight)) {
                if ("0.0".equals(loadUnloadWeight)) {
                    weight = "";
                }
            }
            // setWeight writes the label and calls detectionPrice. The radio and checkbox changes
            // further down fire their listeners and reprice again once more fields are restored.
            setWeight(weight,volume);


            // 电梯
            isElevator = extra.getElevatorStatus();
            // 车型
            String carTypeNames = extra.getCarType()/*****车型名字****/;
            String carTypeIds = extra.getCarTypeIds()/****车型ID****/;
            carTypeIds.split(",");
            // Each comma-separated name becomes a TypeBean holding only a name and is appended to
            // carTypes. The label joins the names with "，" in their stored order.
            String[] split1 = carTypeNames.split(",");
            if (carTypes == null) {
                carTypes = new ArrayList<>();
            }
            String carType = "";//"车型，车型"
            for (int i = 0; i < split1.length; i++) {
                TypeBean typeBean = new TypeBean();
                typeBean.setName(split1[i]);
                carTypes.add(typeBean);
                if (i == 0) {
                    carType = split1[i];
                } else {
                    carType = carType + "，" + split1[i];
                }
            }

            //车长
            String carLongs = extra.getCarLong()/*****车型长度****/;
            String carLongIds = extra.getCarLongIds()/****车型长度ID****/;
            carLongIds.split(",");
            String[] split3 = carLongs.split(",");
            if (carLength == null) {
                carLength = new ArrayList<>();
            }
            String s = "";//"车长，车长"
            // Lengths become TypeBeans the same way, empty segments included. Empty segments are
            // left out of the label and the others get "米".
            for (int i = 0; i < split3.length; i++) {
                TypeBean typeBean = new TypeBean();
                typeBean.setName(split3[i]);
                carLength.add(typeBean);
                if (i == 0) {
                    if (!split3[i].isEmpty()) {
                        s = split3[i] + "米";
                    }
                } else {
                    if (!split3[i].isEmpty()) {
                        s = s + "，" + split3[i] + "米";
                    }
                }
            }
            String s2 = "";//车长与车型之间的分隔符
            // The separator is added only when both parts are non-empty. Lengths "5,6" with type
            // "A" show "5米，6米,A".
            if (!s.isEmpty() && !carType.isEmpty()) {
                s2 = ",";
            }
            car_type_tv.setText(s + s2 + carType);

            //楼层
            isElevator = extra.getElevatorStatus();
            int storey = extra.getStorey();
            // A storey of 0 or below leaves the floor label unchanged, though floorNum is still
            // set from it below.
            if (storey != 0 && storey > 0) {
                String s1 = "";//楼层
                if (isElevator == 1) {
                    s1 = "有电梯，" + storey + "楼";
                    tv_msg.setVisibility(View.GONE);
                } else {
                    s1 = "无电梯，" + storey + "楼";
                }
                floor_tv.setText(s1);
            }
            goodsName = extra.getGoodsName();//货物名称
            floorNum = extra.getStorey();//几楼
            imgs = extra.getImages();
            remark = extra.getRemark();//备注
            //货物图片
            if (imgs != null && imgs.size() > 0) {
                // Same photo-and-remark label as the request 7 result, e.g. "已选择2张照片；R".
                goods_photo_tv.setText("已选择" + (imgs == null ? 0 : imgs.size()) + "张照片；" + remark);
            } else {
                goods_photo_tv.setText(remark);
            }
            //装卸货
            loadWays = extra.getLoadWays();
            // Checking a radio fires its group's listener, so loadWays and isForklift are also set
            // through the listeners, and the forklift change reprices.
            if (loadWays == 1) {
                load_rb.setChecked(true);
            } else {
                unload_rb.setChecked(true);
            }
            //仓库房间
            warehouseStatus = extra.getWarehouseStatus();
            // Any nonzero status checks the box, and the box's listener then sets warehouseStatus
            // to 1.
            if (warehouseStatus == 0) {
                warehouseStatus_cb.setChecked(false);
            } else {
                warehouseStatus_cb.setChecked(true);
            }

            //搬运
            isForklift = extra.getForkliftStatus();//0 不需要 人工卸货 1表示需要人工卸货
            if (isForklift == 0) {
                rb_no_forklift.setChecked(true);
            } else {
                rb_yes_forklift.setChecked(true);
            }

        }
    }

    //接收按重量和体积获取的价格信息
    @Override
    public void setPrice(PriceBean weight_price, PriceBean volume_price) {
        // Called by priceDetailPresenter with the prices for the chosen load time. Both beans must
        // be stored before calculationPrice will compute.
        this.priceBean_weight = weight_price;
        this.priceBean_volume = volume_price;
        //计算运费
        detectionPrice();
    }

    /**
     * Called from onStart when ConfigUtils.isPay is set. Location ids, coordinates, the remark and
     * the two fetched price beans are kept, and the lists are emptied in place rather than
     * replaced.
     */
    public void clearViewData() {
        isForklift = 1;
        warehouseStatus = 0;
        address = "";
        price = 0;
        if (carTypes != null) {
            carTypes.clear();
        }
        if (carLength != null) {
            carLength.clear();
        }
        goodsName = "";
        loadWays = 1;
        if (imgs != null) {
            imgs.clear();
        }
        volume = "";
        weight = "";
        loadUnloadTime = 0;
        floorNum = 0;
        isElevator = 0;
        cityName = "";
        priceBean = null;

        detail_address_tv.setText("");
        select_city_tv.setText("");
        // 装卸状态
        load_rb.setChecked(true);
        goods_name_tv.setText("");
        // 装卸时间、重量
        load_time_tv.setText("");
        weight_volume_tv.setText("");
        // 仓库房间
        warehouseStatus_cb.setChecked(false);
        // 楼层
        floor_tv.setText("");
        // 搬运
        rb_yes_forklift.setChecked(true);
        car_type_tv.setText("");

        goods_photo_tv.setText("");
        //运费
        price_tv.setText("￥ 0");

    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Each resume sets the presenter's can-pay flag back to true.
            presenter.setCanPay(true);
        }
    }

    @Override
    public void setWeight(String weight, String volume) {
        String s1 = "";

        // Each value is kept only when StringUtils.isNull is false for it, and is blanked
        // otherwise. Weight "2" and volume "3" give "2吨/3方", volume alone gives "3方", and weight
        // alone gives "2吨".
        if (!StringUtils.isNull(weight)) {
            this.weight = weight;
            s1 = weight + "吨";
        } else {
            this.weight = "";
        }
        String s2 = "";

        if (!StringUtils.isNull(volume)) {
            this.volume = volume;
            s2 = volume + "方";
        } else {
            this.volume = "";
        }
        String s3 = "";
        if (!StringUtils.isNull(weight) && !StringUtils.isNull(volume)) {
            s3 = "/" + s2;
        } else {
            s3 = s2;
        }
        weight_volume_tv.setText(s1 + s3);

        // Every weight or volume change reprices the order.
        detectionPrice();
    }

}
