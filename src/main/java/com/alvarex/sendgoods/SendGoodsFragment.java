/*
 * Collects the first page of a shipment: load and unload places, vehicle type, detail addresses,
 * weight, volume, the smart-flush choice and an optional time window. Pickers are started for
 * results with request codes 1 to 5, and onActivityResult routes each answer into fields and
 * labels by that code. Picking a place also starts a geocode lookup, whose answer comes back
 * through getGeocode. The now button and the reservation dialog both set the time fields and then
 * call getSendGoodsIntent, which validates and packs everything into extras for
 * SendGoodsNextActivity under the keys SendGoodNextPresenter reads.
 */
package com.alvarex.sendgoods;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.BaseFragment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.enums.UserHistoryAddressType;
import com.alvarex.sendgoods.activity.DetailAddressActivity;
import com.alvarex.sendgoods.activity.SendGoodsNextActivity;
import com.alvarex.utils.geocode.IMapGeocodeCall;
import com.alvarex.utils.geocode.MapGeocodeUtils;
import com.alvarex.vehicletype.TypeBean;
import com.alvarex.vehicletype.VehicleTypeActivity;

import java.util.ArrayList;

/**
 * 发货
 *
 */
public class SendGoodsFragment extends BaseFragment implements View.OnClickListener, ReservationDialog.DialogClickCall, GoodsWeightDialog.WeightCall, IMapGeocodeCall {

    @BindView(R.id.select_city_tv)
    TextView select_city_tv;

    @BindView(R.id.get_goods_city)
    TextView get_goods_city;

    @BindView(R.id.vehicle_type)
    TextView vehicle_type;

    @BindView(R.id.ref_cb)
    CheckBox ref_cb;

    @BindView(R.id.reservation_bt)
    LinearLayout reservation_bt;

    @BindView(R.id.now_send_bt)
    Button now_send_bt;

    @BindView(R.id.loadDetailPlace_tv)
    TextView loadDetailPlace_tv;

    @BindView(R.id.uploadDetailPlace_tv)
    TextView uploadDetailPlace_tv;

    @BindView(R.id.weight_tv)
    TextView weight_tv;
    //体积
    @BindView(R.id.goodsVolume_tv)
    TextView goodsVolume_tv;

    /**
     * Set only by the vehicle picker result; carTypes being null is what blocks sending until a
     * type is chosen.
     */
    private ArrayList<TypeBean> carTypes;
    private ArrayList<TypeBean> carLength;

    private ReservationDialog dialog;
    /**
     * Time window from ReservationDialog; the now button resets both to 0 before sending.
     */
    private long appStartTime;
    private long appEndTime;

    private String loadCity;//城市id
    private String loadDistrict;//区id
    private String loadProvince;//省id
    private String loadDetailPlace;
    private String unloadCity;
    private String unloadDistrict;
    private String unloadProvince;
    private String uploadDetailPlace;

    /**
     * Set to 0 or 1 by the ref_cb listener and sent as an int extra.
     */
    private int isSmartFlush = 0;
    /**
     * These start as "0" but are replaced with the label text in getSendGoodsIntent before use.
     */
    private String goodsVolume = "0";
    private String weight = "0";
    private int useCarType;//车型 1：整车，其他：拼车

    private GoodsWeightDialog weightDialog;

    /**
     * Kept so each detail-address picker opens only after its city has been chosen, and passed to
     * it as cityName.
     */
    private String loadCityName;
    private String unLaodCityName;

    /**
     * Geocodes chosen places and answers through getGeocode, with the request code as the type.
     */
    private MapGeocodeUtils geocodeUtils;
    private String loadLatitude; //装货纬度
    private String loadLongititude;//装货经度
    private String unloadLatitude;//卸货纬度
    private String unloadLongititude;//卸货经度


    @Override
    public int getLayout() {
        return R.layout.fragment_send_goods;
    }

    @Override
    public void initView() {

        select_city_tv.setOnClickListener(this);
        get_goods_city.setOnClickListener(this);
        vehicle_type.setOnClickListener(this);
        loadDetailPlace_tv.setOnClickListener(this);
        uploadDetailPlace_tv.setOnClickListener(this);
        weight_tv.setOnClickListener(this);
        dialog = new ReservationDialog(getActivity());
        dialog.setDialogClickCall(this);
        ref_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isSmartFlush = 1;
                } else {
                    isSmartFlush = 0;
                }
            }
        });

        weightDialog = new GoodsWeightDialog(getActivity(), this);
        reservation_bt.setOnClickListener(this);
        now_send_bt.setOnClickListener(this);
        goodsVolume_tv.setOnClickListener(this);

        geocodeUtils = new MapGeocodeUtils(this,getActivity());
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onClick(View view) {
        // Only the now-send branch sets intent. The other branches open pickers or dialogs whose
        // answers arrive later in onActivityResult, dialogOnclick, setWeight or setVolume.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.select_city_tv://装货地
                startActivityForResult(new Intent(getActivity(), CityListActivity.class), 1);
                break;
            case R.id.get_goods_city://卸货地
                startActivityForResult(new Intent(getActivity(), CityListActivity.class), 2);
                break;
            case R.id.vehicle_type:
                startActivityForResult(new Intent(getActivity(), VehicleTypeActivity.class), 3);
                break;
            case R.id.reservation_bt://预约货流
                dialog.show();
                break;
            case R.id.now_send_bt://立即发货
                // Sending now means no window: both times become 0 and are sent as "0".
                appStartTime = appEndTime = 0;
                intent = getSendGoodsIntent();
                break;
            case R.id.loadDetailPlace_tv://细节装货地
                // The detail picker needs the city first; it receives that city's ids along with a
                // history type for the start place or the destination.
                if(loadCityName != null && !"".equals(loadCityName)){
                    Intent detailIntent = new Intent(getActivity(), DetailAddressActivity.class);
                    detailIntent.putExtra("cityName",loadCityName);
                    detailIntent.putExtra("loadProvince",loadProvince);
                    detailIntent.putExtra("loadCity",loadCity);
                    detailIntent.putExtra("loadDistrict",loadDistrict);
                    detailIntent.putExtra("type", UserHistoryAddressType.PUBLISH_STARTING_PLACE.getCode());
                    startActivityForResult(detailIntent, 4);
                }else {
                    onErrToast("请先填写装卸地");
                }
                break;
            case R.id.uploadDetailPlace_tv://细节卸货地
                if(unLaodCityName != null && !"".equals(unLaodCityName)){
                    Intent detailIntent = new Intent(getActivity(), DetailAddressActivity.class);
                    detailIntent.putExtra("cityName",unLaodCityName);
                    detailIntent.putExtra("unloadProvince",unloadProvince);
                    detailIntent.putExtra("unloadCity",unloadCity);
                    detailIntent.putExtra("unloadDistrict",unloadDistrict);
                    detailIntent.putExtra("type", UserHistoryAddressType.PUBLISH_DESTINATION.getCode());
                    startActivityForResult(detailIntent, 5);
                }else {
                    onErrToast("请先填写装卸地");
                }
                break;
            case R.id.weight_tv://重量

                // The same dialog serves both values: 0 asks for weight and 1 for volume, answered
                // through setWeight and setVolume.
                weightDialog.show(0);
                break;
            case R.id.goodsVolume_tv://体积
                weightDialog.show(1);

                break;
        }

        if (intent != null) {
            startActivity(intent);
        }

    }


    /**
     * Returns null after a toast when a check fails, so callers must test for null. Checks run in
     * this order: load place, unload place, vehicle type, then weight or volume.
     */
    Intent getSendGoodsIntent() {
        Intent intent = new Intent(getActivity(), SendGoodsNextActivity.class);
        // The four values are read from the labels at send time, so whatever text a label shows is
        // what is sent.
        loadDetailPlace = loadDetailPlace_tv.getText().toString().trim();
        uploadDetailPlace = uploadDetailPlace_tv.getText().toString().trim();
        goodsVolume = goodsVolume_tv.getText().toString().trim();
        weight = weight_tv.getText().toString().trim();
        // Districts are set only by picker results 1 and 2, so null here means that place was
        // never picked.
        if (loadDistrict == null) {
            onErrToast("请填写装货地");
            return null;
        }
        if (unloadDistrict == null) {
            onErrToast("请填写卸货地");
            return null;
        }

        if (carTypes == null) {
            onErrToast("请选择车型");
            return null;
        }

        // Passes if either has text, e.g. weight "5" with an empty volume; the presenter then
        // skips the empty one.
        if (goodsVolume.isEmpty() && weight.isEmpty()) {
            onErrToast("体积和重量至少填写一项");
            return null;
        }

        // Times go as strings, e.g. 0 becomes "0", because the presenter reads them with
        // getStringExtra.
        intent.putExtra("appEndTime", appEndTime + "");
        intent.putExtra("appStartTime", appStartTime + "");
        intent.putExtra("isSmartFlush", isSmartFlush);
        intent.putExtra("loadCity", loadCity);
        intent.putExtra("loadDistrict", loadDistrict);
        intent.putExtra("loadProvince", loadProvince);
        intent.putExtra("loadDetailPlace", loadDetailPlace);
        intent.putExtra("unloadCity", unloadCity);
        intent.putExtra("unloadDistrict", unloadDistrict);
        intent.putExtra("unloadProvince", unloadProvince);
        intent.putExtra("uploadDetailPlace", uploadDetailPlace);
        intent.putExtra("goodsVolume", goodsVolume);
        intent.putExtra("weight", weight);
        intent.putExtra("useCarType", useCarType);
        intent.putExtra("carTypes", carTypes);
        intent.putExtra("carLength", carLength);

        // These coordinate extras use the keys "loadLongititude"/"unloadLongititude".
        intent.putExtra("loadLatitude", loadLatitude);
        intent.putExtra("loadLongititude", loadLongititude);
        intent.putExtra("unloadLatitude", unloadLatitude);
        intent.putExtra("unloadLongititude", unloadLongititude);

        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results 1 to 3 count only when resultCode is 1. Detail results 4 and 5 are taken with
        // any result code but need non-null data.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            String address ="";
            if (requestCode == 1) {//装货地
                address = data.getStringExtra("disName");
                // The "全市" district label is shown and geocoded as an empty district, leaving only
                // the city name.
                if ("全市".equals(address)) {
                    address = "";
                }
                loadCity = data.getStringExtra("cityId");
                loadDistrict =  data.getStringExtra("districtId");
                loadProvince = data.getStringExtra("provinceId");
                loadCityName = data.getStringExtra("cityName");
                select_city_tv.setText( loadCityName + " " + address);
                select_city_tv.setTextColor(Color.BLACK);


                //获取经纬度
                String loaddistrictName = data.getStringExtra("provinceName");
                String loadcityName = data.getStringExtra("cityName");
                String disName = address;
                // The request code goes along as the type, so getGeocode stores load coordinates
                // for 1 and unload coordinates for any other code.
                geocodeUtils.getGeocode(loaddistrictName, loadcityName, disName , requestCode);

            } else if (requestCode == 2) {//卸货地
                get_goods_city.setTextColor(Color.BLACK);
                address = data.getStringExtra("disName");
                if ("全市".equals(address)) {
                    address = "";
                }
                unLaodCityName = data.getStringExtra("cityName");
                get_goods_city.setText(unLaodCityName + " " + address);
                unloadCity = data.getStringExtra("cityId");
                unloadDistrict = data.getStringExtra("districtId");
                unloadProvince = data.getStringExtra("provinceId");

                //获取经纬度
                String unloaddistrictName = data.getStringExtra("provinceName");
                String unloadcityName = data.getStringExtra("cityName");
                String disName = address;
                geocodeUtils.getGeocode(unloaddistrictName, unloadcityName, disName , requestCode);

            } else if (requestCode == 3) {//车型
                // The picker's "carType" list is forwarded under the key "carTypes"; setCarType
                // then rebuilds the label from both lists.
                carTypes = data.getParcelableArrayListExtra("carType");
                carLength = data.getParcelableArrayListExtra("carLength");
                useCarType = data.getIntExtra("useCarType", 0);

                setCarType();
            }
        }else if(requestCode == 4){//装货 细节地址
            if (data == null) {
                return;
            }
            String address = data.getStringExtra("address");
            // An empty address keeps the current label text and colour.
            if(!address.isEmpty()) {
                loadDetailPlace_tv.setText(address);
                loadDetailPlace_tv.setTextColor(Color.BLACK);
            }
        }else if(requestCode == 5){//卸货 细节地址
            if (data == null) {
                return;
            }
            String address = data.getStringExtra("address");
            if(!address.isEmpty()) {
                uploadDetailPlace_tv.setText(address);
                uploadDetailPlace_tv.setTextColor(Color.BLACK);
            }        }

    }

    /**
     * Each name goes in front of the text built so far, so the order is reversed and lengths come
     * before types. Example: types A, B with lengths 4.2, 6.8 and useCarType 1 give
     * 整车，6.8米，4.2米，B，A. A length named 其他 gets no meter suffix, and with no types the text ends in
     * a separator.
     */
    private void setCarType() {
        String type = "";
        String carType = "";
        for (int i = 0; i < carTypes.size(); i++) {
            if (i == 0) {
                carType = carTypes.get(i).getName() ;
            } else {
                carType = carTypes.get(i).getName()  + "，" + carType;
            }
        }
        for (int i = 0; i < carLength.size(); i++) {
           String name = carLength.get(i).getName();
           if(!"其他".equals(name)){
               name = name + "米";
           }
            carType = name + "，" + carType;
        }
        if (useCarType == 1) {
            type = "整车";
        } else {
            type = "拼车";
        }
        vehicle_type.setText(type + "，" + carType);

    }


    @Override
    public void onInVisible() {
    }

    @Override
    public void dialogOnclick(long startTime, long endTime) {
        // Stores the chosen window and tries to send. The dialog is dismissed only when validation
        // passes; on failure it stays open and the toast names what is missing.
        appEndTime = endTime;
        appStartTime = startTime;
        Intent intent = getSendGoodsIntent();

        if(intent != null) {
            startActivity(intent);
            dialog.dismiss();
        }


    }

    //重量
    @Override
    public void setWeight(String weight) {
        // The dialog's result is only shown here; getSendGoodsIntent reads it back from the label.
        weight_tv.setText(weight);
        Log.i("--------",weight);

    }

    //体积
    @Override
    public void setVolume(String goodsVolume) {
        // Same as weight: only the label is set, and it is read back at send time.
        goodsVolume_tv.setText(goodsVolume);
        Log.i("--------",goodsVolume);

    }

    //获取经纬度回调
    @Override
    public void getGeocode(double latitude, double longitude, int type) {
        // Coordinates are kept as decimal strings, e.g. 31.2 becomes "31.2". They reach the next
        // screen only if the lookup answered before sending.
        if(type == 1){
            loadLatitude = "" + latitude;
            loadLongititude = "" + longitude;
        }else {
            unloadLatitude = "" + latitude;
            unloadLongititude = "" + longitude;
        }

    }
}
