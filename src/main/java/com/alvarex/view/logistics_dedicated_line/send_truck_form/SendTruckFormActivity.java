/*
 * A form screen for publishing a less-than-truckload listing in one of two modes, picked by the
 * "type" intent extra: 2 by default, otherwise 1. Each field opens a picker activity or dialog
 * with startActivityForResult. onActivityResult sends each request code's result back into fields
 * here and into the SendZeroLoadPresenter, which gathers the order and submits it from the send
 * button. Start and end regions are saved to SharedPreferences under keys ending in the mode
 * number and restored in initData, so each mode keeps its own last route. Photos are picked
 * through a dialog, uploaded by UpLoadUtils, and shown in two fixed slots as each upload result
 * arrives.
 */
package com.alvarex.view.logistics_dedicated_line.send_truck_form;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.tool.DisplayUtils;
import android.tool.OneClickUtils;
import android.tool.StringUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.lzy.imagepicker.bean.ImageItem;
import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.enums.SelectPhotoEnum;
import com.alvarex.enums.UserHistoryAddressType;
import com.alvarex.enums.UserHistoryPcdType;
import com.alvarex.enums.UserIsAuthEnum;
import com.alvarex.goods_photo_dialog.GoodsPhotoDialog;
import com.alvarex.presenter.publisher.PublisherInfoBean;
import com.alvarex.presenter.send_zero_load.SendZeroLoadPresenter;
import com.alvarex.role.presenter.UpLoadUtils;
import com.alvarex.sendgoods.SendGoodsWeightDialog;
import com.alvarex.sendgoods.activity.DetailAddressActivity;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.UserIsAuthUtils;
import com.alvarex.utils.geocode.IMapGeocodeCall;
import com.alvarex.utils.geocode.MapGeocodeUtils;
import com.alvarex.vehicletype.TypeBean;
import com.alvarex.vehicletype.VehicleTypeActivity;
import com.alvarex.view.logistics_dedicated_line.publisher.PublisherListActivity;
import com.alvarex.view.logistics_dedicated_line.zero_load_hall.ZeroLoadHallActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Serves as its own click, radio, weight-dialog and upload listener, so every user event and
 * callback lands in the methods of this class.
 */
public class SendTruckFormActivity extends BaseNoToolBarActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,
        SendGoodsWeightDialog.WeightCall,
        UpLoadUtils.UpLoadCallBack {

    @BindView(R.id.publisher_tv)//选择发布公司
            TextView publisher_tv;

    @BindView(R.id.start_address_tv)//起始地
            TextView start_address_tv;

    @BindView(R.id.loadDetailPlace_tv)//装货点
            TextView loadDetailPlace_tv;

    @BindView(R.id.end_address_tv)//目的地
            TextView end_address_tv;

    @BindView(R.id.end_loadDetailPlace_tv)//目的地详细地址
            TextView end_loadDetailPlace_tv;

    @BindView(R.id.weight_volume_tv)//货物重量/体积
            TextView weight_volume_tv;

    @BindView(R.id.truck_type_tv)//车型要求
            TextView truck_type_tv;

    @BindView(R.id.get_goods_time_tv)//要求送达时间
            TextView get_goods_time_tv;

    @BindView(R.id.remarks_tv)//备注
            TextView remarks_tv;


    @BindView(R.id.send_goods_time_tv)//预计发货时间
            TextView send_goods_time_tv;

    @BindView(R.id.camera_rela)//照相按钮
            View camera_rela;

    @BindView(R.id.send_bt)
    Button send_bt;


    @BindView(R.id.ll_tv)//零担左侧顶部文字
            TextView ll_tv;//零担左侧顶部文字

    @BindView(R.id.photo_labe)//照片标题
            TextView photo_labe;

    @BindView(R.id.truck_type_labe)//车型标题
            TextView truck_type_labe;

    @BindView(R.id.get_goods_time_labe)//时间标题
            TextView get_goods_time_labe;


    @BindView(R.id.back_bt)//返回按钮
            View back_bt;

    @BindView(R.id.img01)//照片
            ImageView img01;

    @BindView(R.id.img02)//照片
            ImageView img02;

    @BindView(R.id.goods_type_rg)//运输紧急程度
            RadioGroup goods_type_rg;

    @BindView(R.id.no_urgent_rb)//普通
    RadioButton no_urgent_rb;

    @BindView(R.id.urgent_rb)//紧急
    RadioButton urgent_rb;

    @BindView(R.id.detele_01)
    View detele_01;

    @BindView(R.id.detele_02)
    View detele_02;

    @BindView(R.id.goods_type_layout)
    View goods_type_layout;

    @BindView(R.id.send_time_group)
            Group send_time_group;

    /**
     * Built lazily in upLoadResult as [img01, img02]; slot i shows photoUrls.get(i), and each
     * image's parent view is the slot container whose tag holds that URL.
     */
    private ArrayList<ImageView> photoViews;//零担照片View

    //标记 零担
    private int type = 2;

    //发货详细地址
    private String startAddress;
    private String endAddress;

    /**
     * Created in initData; setBase and onActivityResult check for null because they can run while
     * it does not exist yet.
     */
    private SendZeroLoadPresenter presenter;

    //运输紧急程度
    private boolean isUrgent = false;//普通

    /**
     * Cap on uploaded photos; it hides the camera button once reached and limits the picker to the
     * remaining count.
     */
    private int photoTotal = 2;//照片总数
    /**
     * Null until the first upload finishes; URLs are kept in completion order, and deletion
     * removes the first entry equal to a slot's tag.
     */
    private ArrayList<String> photoUrls;//零担照片

    private GoodsPhotoDialog photoDialog;

    /**
     * Created on the first photo batch and reused for every later batch.
     */
    private UpLoadUtils upLoadUtils;

    /**
     * "0" marks an unset value: the weight dialog is not prefilled with it, and it is what the
     * presenter receives if nothing was entered.
     */
    private String goodsWeight = "0";
    private String goodsVolume = "0";

    /**
     * Value returned by the time picker for request 5; stays 0 until a time is chosen.
     */
    private long goodsTime = 0;

    private long sendTime = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_send_truck_form;
    }

    @Override
    public void setBase() {
        // Delegates to the presenter only once initData has created it; before that the call does
        // nothing.
        if (presenter != null)
            presenter.setBase();
    }

    @Override
    public void initView() {
        // The load and destination detail-address views get no listener here; initData adds them
        // only in the mode whose rows stay visible.
        back_bt.setOnClickListener(this);
        publisher_tv.setOnClickListener(this);
        goods_type_rg.setOnCheckedChangeListener(this);
        start_address_tv.setOnClickListener(this);
        end_address_tv.setOnClickListener(this);
        weight_volume_tv.setOnClickListener(this);
        truck_type_tv.setOnClickListener(this);
        get_goods_time_tv.setOnClickListener(this);
        camera_rela.setOnClickListener(this);
        detele_01.setOnClickListener(this);
        detele_02.setOnClickListener(this);
        remarks_tv.setOnClickListener(this);
        send_bt.setOnClickListener(this);
        send_goods_time_tv.setOnClickListener(this);

        // A missing extra falls back to 2, the same value as the field default.
        type = getIntent().getIntExtra("type", 2);

        // Listeners are attached before the base initialisation runs.
        super.initView();
    }

    @Override
    public void initData() {

        // The presenter must exist and know the mode before the saved regions below are pushed
        // into it.
        presenter = new SendZeroLoadPresenter(this);
        setBasePresenter(presenter);
        presenter.setType(type);

        // Mode 2 hides the urgency choice, the send-time group and both detail-address rows,
        // hiding each row through the parent of its text view.
        if (type == 2) {
            get_goods_time_labe.setText("最晚收货");
            goods_type_layout.setVisibility(View.GONE);
            send_time_group.setVisibility(View.GONE);
            ((View) loadDetailPlace_tv.getParent()).setVisibility(View.GONE);
            ((View) end_loadDetailPlace_tv.getParent()).setVisibility(View.GONE);
        } else {
            // The other mode shows the urgency choice and retitles the labels for a goods-delivery
            // form.
            get_goods_time_labe.setText("要求送到时间");
            get_goods_time_tv.setText("请输入送达时间");
            goods_type_layout.setVisibility(View.VISIBLE);
            photo_labe.setText("货物展示");
            truck_type_labe.setText("车型要求");

            //设置默认选择普通
            no_urgent_rb.setChecked(true);

            // The detail-address rows can be tapped only in this mode, because only here are they
            // visible.
            loadDetailPlace_tv.setOnClickListener(this);
            end_loadDetailPlace_tv.setOnClickListener(this);
        }

        // Header text depends on mode alone.
        ll_tv.setText(type == 2 ? "我缺零担" : "我有零担");

        // Restores the last start region for this mode. With type 2 the keys read are
        // "startDisIdTruck2" and so on, the same keys request 2 writes in onActivityResult. The
        // ids go to the presenter even when nothing was saved.
        startDisId = SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).getValue("startDisIdTruck" + type);
        presenter.setStartDistrict(startDisId);
        startCityId = SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).getValue("startCityIdTruck" + type);
        presenter.setStartCity(startCityId);
        startProvinceId = SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).getValue("startProvinceIdTruck" + type);
        presenter.setStartProvince(startProvinceId);

        startCityName = SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).getValue("startCityNameTruck" + type);
        startDisName = SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).getValue("startDisNameTruck" + type);
        startProvinceName = SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).getValue("startProvinceNameTruck" + type);

        // The label and the presenter's "city,district" text are set only when both a city name
        // and a city id were saved; otherwise the hint stays.
        if (!StringUtils.isNull(startCityName) && !StringUtils.isNull(startCityId)) {
            setTextContent(start_address_tv, startCityName + "/" + startDisName);
            presenter.setStartPcd(startCityName + "," + startDisName);
        }

        // Same restore for the destination, using the "end…Truck" keys that request 3 writes.
        endDisId = SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).getValue("endDisIdTruck" + type);
        presenter.setEndDistrict(endDisId);
        endCityId = SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).getValue("endCityIdTruck" + type);
        presenter.setEndCity(endCityId);
        endProvinceId = SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).getValue("endProvinceIdTruck" + type);
        presenter.setEndProvince(endProvinceId);

        endCityName = SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).getValue("endCityNameTruck" + type);
        endDisName = SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).getValue("endDisNameTruck" + type);
        endProvinceName = SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).getValue("endProvinceNameTruck" + type);

        if (!StringUtils.isNull(endCityName) && !StringUtils.isNull(endCityId)) {
            setTextContent(end_address_tv, endCityName + "/" + endDisName);
            presenter.setEndPcd(endCityName + "," + endDisName);
        }
    }

    //起始地
    private String startCityName;
    /**
     * Region ids and names come from the saved preferences or from the request 2 result. The names
     * also form the geocoding query for the load address.
     */
    private String startCityId;
    private String startDisName;
    private String startDisId;
    private String startProvinceName;
    private String startProvinceId;
    //装货点经纬度
    private String startAddressLatitude;
    /**
     * Stored as text converted from the double the geocoder returns.
     */
    private String startAddressLongitude;


    //目的地
    private String endCityName;
    /**
     * Destination ids and names are filled the same way, from the saved preferences or from the
     * request 3 result.
     */
    private String endDisId;
    private String endCityId;
    private String endDisName;
    private String endProvinceId;
    private String endProvinceName;


    @Override
    public void onClick(View v) {

        // A second tap on the same view within the double-click window is dropped, so a picker is
        // not opened twice.
        if (OneClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }

        // Request codes link each picker to its branch in onActivityResult: 1 publisher, 2 start
        // region, 3 destination region, 4 vehicle, 5 delivery time, 6 remarks, 7 send time, 8 load
        // detail address, 9 destination detail address.
        switch (v.getId()) {
            case R.id.back_bt://零担返回按钮

                finish();

                break;
            case R.id.publisher_tv://发布公司
                Intent publisherIntent = new Intent(this, PublisherListActivity.class);
                startActivityForResult(publisherIntent, 1);
                break;
            case R.id.start_address_tv://起始地址
                Intent startIntent = new Intent(this, CityListActivity.class);
                // The page type code is chosen by mode, so the city list gets a different code for
                // each mode's start place.
                startIntent.putExtra("pageType",
                        type == 1 ? UserHistoryPcdType.HAVE_LESS_THAN_TRUCK_LOAD_STARTING_PLACE.getCode() :
                                UserHistoryPcdType.NO_LESS_THAN_TRUCK_LOAD_STARTING_PLACE.getCode());
                startActivityForResult(startIntent, 2);
                break;

            case R.id.loadDetailPlace_tv://装货点详细地址
                // A start region must be chosen first, because the detail address screen is given
                // that city name and its province, city and district ids.
                if (!StringUtils.isNull(startCityName)) {
                    Intent startDetailIntent = new Intent(this, DetailAddressActivity.class);
                    startDetailIntent.putExtra("cityName", startCityName);
                    startDetailIntent.putExtra("loadProvince", startProvinceId);
                    startDetailIntent.putExtra("loadCity", startCityId);
                    startDetailIntent.putExtra("loadDistrict", startDisId);
                    startDetailIntent.putExtra("type", UserHistoryAddressType.ZERO_START_DESTINATION.getCode());
                    startActivityForResult(startDetailIntent, 8);
                } else {
                    onErrToast("请先填写起始地");
                }
                break;

            case R.id.end_address_tv://目的地
                Intent endIntent = new Intent(this, CityListActivity.class);
                // Same mode-based page type choice as the start place, using the destination
                // codes.
                endIntent.putExtra("pageType",
                        type == 1 ? UserHistoryPcdType.HAVE_LESS_THAN_TRUCK_LOAD_DESTINATION.getCode() :
                                UserHistoryPcdType.NO_LESS_THAN_TRUCK_LOAD_DESTINATION.getCode());
                startActivityForResult(endIntent, 3);
                break;

            case R.id.end_loadDetailPlace_tv://目的地详细地址
                // Needs a destination region first, for the same reason as the load address.
                if (!StringUtils.isNull(endCityName)) {
                    Intent endDetailIntent = new Intent(this, DetailAddressActivity.class);
                    endDetailIntent.putExtra("cityName", endCityName);
                    endDetailIntent.putExtra("loadProvince", endProvinceId);
                    endDetailIntent.putExtra("loadCity", endCityId);
                    endDetailIntent.putExtra("loadDistrict", endDisId);
                    endDetailIntent.putExtra("type", UserHistoryAddressType.LESS_THAN_TRUCK_LOAD_DESTINATION.getCode());
                    startActivityForResult(endDetailIntent, 9);
                } else {
                    onErrToast("请先填写目的地");
                }
                break;

            case R.id.weight_volume_tv://选择重量、体积

                SendGoodsWeightDialog zhongliangDialog = new SendGoodsWeightDialog(this, this);
                // The dialog is prefilled only with values already entered; its answers return
                // through setWeight and setVolume.
                if (!"0".equals(goodsWeight)) {
                    zhongliangDialog.setWeight(goodsWeight);
                }

                if (!"0".equals(goodsVolume)) {
                    zhongliangDialog.setVolume(goodsVolume);
                }

                zhongliangDialog.show();
                break;
            case R.id.truck_type_tv://车辆类型，车长

                Intent carIntent = new Intent(this, VehicleTypeActivity.class);

                // Both branches open the vehicle picker with request 4; only the extras passed to
                // it differ by mode.
                if (type == 1) {
                    carIntent.putExtra("pageType", 3);
                } else {
                    carIntent.putExtra("pageType", 1);
                    carIntent.putExtra("flag", 1);
                }

                startActivityForResult(carIntent, 4);
                break;
            case R.id.get_goods_time_tv://选择送达时间

                Intent timeDialog = new Intent(this, SendTrueFormTimeDialog.class);
                // The delivery-time picker gets a mode-specific title and flag, while the
                // send-time picker below always passes flag 1.
                timeDialog.putExtra("title", type == 1 ? "最晚送达时间" : "最晚收货时间");
                timeDialog.putExtra("type", type == 1 ? 0 : 1);

                startActivityForResult(timeDialog, 5);
                break;
            case R.id.camera_rela://照相
                showGoodsPhotoDialog();
                break;

            case R.id.detele_01://删除
                // Deletion works on the slot container, whose tag holds the photo URL set in
                // upLoadResult.
                detelePhoto((View) detele_01.getParent());
                break;

            case R.id.detele_02://删除
                detelePhoto((View) detele_02.getParent());
                break;

            case R.id.remarks_tv://备注
                Intent remarksIntent = new Intent(this, ZeroLoadRemarksActivity.class);
                remarksIntent.putExtra("type", type);
                startActivityForResult(remarksIntent, 6);
                break;


            case R.id.send_bt://发货

                // The form is sent only when the user's auth status equals the
                // certification-success code; in any other case the tap does nothing here.
                if (new UserIsAuthUtils().authStatus(this) == UserIsAuthEnum.CERTIFICATION_SUCCE.getCode()) {

                    // Weight, volume, photos and urgency are kept only in this activity, so they
                    // are copied to the presenter just before loading. Every other field was
                    // passed on as its result came back.
                    presenter.setWeight(goodsWeight);
                    presenter.setVolume(goodsVolume);

                    // May be null when no photo has been uploaded.
                    presenter.setImages(photoUrls);
                    presenter.setExpedited(isUrgent);

                    presenter.load(true);
                }

                break;

            case R.id.send_goods_time_tv://选择发货时间

                Intent timeSendDialog = new Intent(this, SendTrueFormTimeDialog.class);
                timeSendDialog.putExtra("title", "发货时间");
                timeSendDialog.putExtra("type", 1);

                startActivityForResult(timeSendDialog, 7);
                break;

        }

    }

    /**
     * The first dialog gets a limit of 2. Once photos exist the limit is photoTotal minus the
     * uploaded count, e.g. 2 − 1 = 1 with one photo.
     */
    private void showGoodsPhotoDialog() {
        //显示选择照片弹窗
        if (photoDialog == null) {
            photoDialog = new GoodsPhotoDialog(this);
            photoDialog.setSelectLimit(2);
        }

        if (photoUrls != null) {
            photoDialog.setSelectLimit(photoTotal - photoUrls.size());
        }

        photoDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results with no data intent are ignored entirely, so a picker closed without data leaves
        // every field as it was.
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) return;


        // Without a presenter, the photo results at the end are skipped as well.
        if (presenter == null) return;

        switch (requestCode) {
            case 1://选择发布公司

                // The publisher id is passed on as text built from the bean's id.
                PublisherInfoBean publisherBean = data.getParcelableExtra("bean");

                presenter.setPublisherId("" + publisherBean.getId());


                setTextContent(publisher_tv, publisherBean.getCompanyName());
                break;

            case 2://选择起始地


                // Stores the chosen region in fields and in the presenter, shows it as
                // "city/district", and saves it under the keys initData reads for this mode.
                startDisId = data.getStringExtra("districtId");
                presenter.setStartDistrict(startDisId);

                startCityId = data.getStringExtra("cityId");
                presenter.setStartCity(startCityId);

                startProvinceId = data.getStringExtra("provinceId");
                presenter.setStartProvince(startProvinceId);


                startCityName = data.getStringExtra("cityName");
                startDisName = data.getStringExtra("disName");
                startProvinceName = data.getStringExtra("provinceName");

                setTextContent(start_address_tv, startCityName + "/" + startDisName);

                presenter.setStartPcd(startCityName + "," + startDisName);

                SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).put("startDisIdTruck" + type, startDisId);
                SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).put("startCityIdTruck" + type, startCityId);
                SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).put("startProvinceIdTruck" + type, startProvinceId);

                SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).put("startCityNameTruck" + type, startCityName);
                SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).put("startDisNameTruck" + type, startDisName);
                SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).put("startProvinceNameTruck" + type, startProvinceName);

                break;

            case 8://选择发货详细地址
                // The address label changes at once. The coordinates and the address reach the
                // presenter only inside the geocode callback.
                startAddress = data.getStringExtra("address");

                //获取地理位置经纬度
                MapGeocodeUtils mapGeocodeUtils = new MapGeocodeUtils(new IMapGeocodeCall() {
                    @Override
                    public void getGeocode(double latitude, double longitude, int mapType) {
                        startAddressLatitude = latitude + "";
                        startAddressLongitude = longitude + "";

                        if (presenter != null) {
                            presenter.setStartAddressLatitude("" + startAddressLatitude);
                            presenter.setStartAddressLongitude("" + startAddressLongitude);
                            presenter.setStartAddress(startAddress);
                        }
                    }
                }, this);


                // The query uses province and city as separate parts, then the district name
                // joined directly to the detail address with no separator.
                mapGeocodeUtils.getGeocode(startProvinceName, startCityName, startDisName + startAddress, 1);


                // An empty address leaves the previous label in place, although the geocode
                // request above has already been made.
                if (!StringUtils.isNull(startAddress))
                    setTextContent(loadDetailPlace_tv, startAddress);
                break;

            case 3://选择收货地址

                // Mirrors request 2 for the destination, saving under the "end…Truck" keys.
                endDisId = data.getStringExtra("districtId");
                presenter.setEndDistrict(endDisId);

                endCityId = data.getStringExtra("cityId");
                presenter.setEndCity(endCityId);

                endProvinceId = data.getStringExtra("provinceId");
                presenter.setEndProvince(endProvinceId);


                endCityName = data.getStringExtra("cityName");
                endDisName = data.getStringExtra("disName");
                endProvinceName = data.getStringExtra("provinceName");

                setTextContent(end_address_tv, endCityName + "/" + endDisName);

                presenter.setEndPcd(endCityName + "," + endDisName);

                SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).put("endDisIdTruck" + type, endDisId);
                SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).put("endCityIdTruck" + type, endCityId);
                SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).put("endProvinceIdTruck" + type, endProvinceId);

                SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).put("endCityNameTruck" + type, endCityName);
                SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).put("endDisNameTruck" + type, endDisName);
                SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).put("endProvinceNameTruck" + type, endProvinceName);

                break;


            case 9://选择收货地详细地址
                // Mirrors request 8: the destination coordinates and address reach the presenter
                // only from the geocode callback.
                endAddress = data.getStringExtra("address");

                MapGeocodeUtils mapGeocode = new MapGeocodeUtils(new IMapGeocodeCall() {
                    @Override
                    public void getGeocode(double latitude, double longitude, int mapType) {

                        if (presenter != null) {
                            presenter.setEndAddressLatitude("" + latitude);
                            presenter.setEndAddressLongitude("" + longitude);
                            presenter.setEndAddress(endAddress);
                        }

                    }
                }, this);


                mapGeocode.getGeocode(endProvinceName, endCityName, endDisName + endAddress, 1);


                if (!StringUtils.isNull(endAddress))
                    setTextContent(end_loadDetailPlace_tv, endAddress);

                break;

            case 4://选择车辆类型、车长

                // 获取车辆类型
                carTypes = data.getParcelableArrayListExtra("carType");
                // 获取车辆车长
                carLength = data.getParcelableArrayListExtra("carLength");

                //车辆类型
                String carTypeStr = "";
                // Each later name is put in front, so types [A, B, C] give "C，B，A".
                for (int i = 0; i < carTypes.size(); i++) {
                    if (i == 0)
                        carTypeStr = carTypes.get(i).getName();
                    else
                        carTypeStr = carTypes.get(i).getName() + "，" + carTypeStr;
                }

                presenter.setCarType(carTypeStr);

                //车辆车长
                String carLengthStr = "";
                // Lengths are joined in the same reversed order as the types.
                for (int i = 0; i < carLength.size(); i++) {
                    if (i == 0)
                        carLengthStr = carLength.get(i).getName();
                    else
                        carLengthStr = carLength.get(i).getName() + "，" + carLengthStr;


                }

                presenter.setCarLength(carLengthStr);

                // The label is rebuilt from the two lists just stored in fields.
                setCarType();
                break;

            case 5://要求送达时间
                // A result with no "time" extra yields 0.
                goodsTime = (long) data.getLongExtra("time", 0);
                String timeName = data.getStringExtra("timeName");
                setTextContent(get_goods_time_tv, timeName);
                presenter.setLastTime(goodsTime);
                break;

            case 6://备注
                // The remarks text is shown and also becomes the presenter's description.
                String remarksTag = data.getStringExtra("remarks");
                setTextContent(remarks_tv, remarksTag);
                presenter.setDesc(remarksTag);
                break;

            case 7://发货时间
                // A missing extra gives 0, the same as the field default.
                sendTime = (long) data.getLongExtra("time", 0);
                Log.i("sendTime==",""+sendTime);
                String sendName = data.getStringExtra("timeName");
                setTextContent(send_goods_time_tv, sendName);
                presenter.setSendTime(sendTime);
                break;

        }


        // Photo picker results are handled after the switch and only for result code 1004. Camera
        // and album results take the same path.
        if (resultCode == 1004 && data != null) {
            //添加图片返回
            if (requestCode == SelectPhotoEnum.CAMERA.getCode()) {//拍照返回
                setImageItems((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
            } else if (requestCode == SelectPhotoEnum.ALBUM.getCode()) {//选择照片返回
                setImageItems((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
            }
        }
    }


    /**
     * Opens ZeroLoadHallActivity with type 1 and closes this form, so back navigation does not
     * return to it.
     */
    public void sendFormFinish() {

        Intent intent = new Intent(this, ZeroLoadHallActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }

    //图片选择
    private void setPhotoViewData(ArrayList<ImageItem> itemList) {

        // A batch larger than photoTotal is dropped entirely with no upload. Each path in a
        // smaller batch is uploaded one by one, and each finished upload calls upLoadResult.
        if (itemList.size() <= photoTotal) {
            for (int i = 0; i < itemList.size(); i++) {
                // setIndex runs only when the uploader is created, with the size of that first
                // batch.
                if (upLoadUtils == null) {
                    upLoadUtils = new UpLoadUtils(this);
                    upLoadUtils.setIndex(itemList.size());
                    upLoadUtils.setUpLoadCallBack(this::upLoadResult);
                }
                upLoadUtils.upLoad(itemList.get(i).path);
            }
        }

    }

    //add img
    private void setImageItems(ArrayList<ImageItem> imageItems) {
        // Camera and album results both lead here.
        setPhotoViewData(imageItems);
    }


    /**
     * Null until the first vehicle result. setCarType reads both lists and is called only after
     * both are set.
     */
    private ArrayList<TypeBean> carTypes;
    private ArrayList<TypeBean> carLength;

    /**
     * Joins the types in reverse order, then puts each length in front with a "米" suffix unless it
     * is "其他". Types [A, B] with lengths [4.2, 其他] give "B，A", then "4.2米，B，A", then
     * "其他，4.2米，B，A".
     */
    private void setCarType() {
        String carInfo = "";
        for (int i = 0; i < carTypes.size(); i++) {
            if (i == 0) {
                carInfo = carTypes.get(i).getName();
            } else {
                carInfo = carTypes.get(i).getName() + "，" + carInfo;
            }
        }

        for (int i = 0; i < carLength.size(); i++) {
            String carLengthInfo = carLength.get(i).getName();

            if (!"其他".equals(carLengthInfo)) {
                carLengthInfo += "米";
            }
            carInfo = carLengthInfo + "，" + carInfo;
        }

        setTextContent(truck_type_tv, carInfo);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // initData checks no_urgent_rb in the non-2 mode, which runs this and leaves isUrgent
        // false.
        switch (checkedId) {
            case R.id.no_urgent_rb://普通
                isUrgent = false;
                break;

            case R.id.urgent_rb://紧急
                isUrgent = true;
                break;

        }
    }

    /**
     * Every filled field goes through here so it gets the same colour, which marks it as set,
     * unlike the hint text.
     */
    private void setTextContent(TextView textView, String content) {
        textView.setText(content);
        textView.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_bg));
    }

    @Override
    public void setWeight(String weightStr) {
        weight_volume_tv.setText("");
        goodsWeight = "0";
        if (weightStr != null && !weightStr.isEmpty()) {
            setTextContent(weight_volume_tv, weightStr + "吨");
            goodsWeight = weightStr;
        }
        Log.i("--------", weightStr);
    }

    @Override
    public void setVolume(String volumeStr) {
        // The volume is appended to whatever the label holds, with two spaces, so after
        // setWeight("5") a volume of "3" reads "5吨  3方". An empty or "0" volume keeps goodsVolume
        // at "0" and leaves the label alone.
        goodsVolume = "0";

        String oldCont = weight_volume_tv.getText().toString();
        if (oldCont != null && !oldCont.isEmpty()) {
            oldCont = oldCont + "  ";
        }

        if (volumeStr != null && !volumeStr.isEmpty() && !"0".equals(volumeStr)) {
            goodsVolume = volumeStr;
            setTextContent(weight_volume_tv, oldCont + volumeStr + "方");
        }
        Log.i("--------", volumeStr);
    }

    @Override
    public void upLoadResult(String url, File file) {
        if (photoUrls == null) {
            photoUrls = new ArrayList<>();
            photoViews = new ArrayList<>();
            photoViews.add(img01);
            photoViews.add(img02);
        }

        photoUrls.add(url);
        // The dp_6 dimension is converted to the corner radius that Glide is given.
        int radiu = new DisplayUtils().px2dp(this, getResources().getDimension(R.dimen.dp_6));

        // Redraws every slot from photoUrls: slots below the photo count are shown, tagged with
        // their URL and loaded; the rest are hidden.
        for (int i = 0; i < photoViews.size(); i++) {
            int size = photoUrls.size();
            View parent = (View) photoViews.get(i).getParent();

            if (i < size) {
                parent.setVisibility(View.VISIBLE);
                parent.setTag(photoUrls.get(i));
                GlideImgManager.glideLoaderCenterCrop(this, photoUrls.get(i), photoViews.get(i), radiu, 0);
            } else {
                parent.setVisibility(View.GONE);
            }
        }

        View parent = (View) camera_rela.getParent();
        // The camera button's container is hidden once photoTotal photos are uploaded and shown
        // again below that.
        if (photoUrls.size() >= photoTotal) {
            parent.setVisibility(View.GONE);
        } else {
            parent.setVisibility(View.VISIBLE);
        }
        Log.i("OkGo===", "" + photoUrls.size());
    }

    /**
     * Removes the slot's URL and hides only that slot. The other slot keeps its image and tag
     * until the next upload redraws all slots from photoUrls.
     */
    private void detelePhoto(View parent) {
        Object tag = parent.getTag();

        // A slot with no tag or an empty list removes nothing.
        if (photoUrls != null && photoUrls.size() > 0 && !(tag == null)) {
            photoUrls.remove((String) tag);

            if (photoUrls.size() < photoTotal) {
                ((View) camera_rela.getParent()).setVisibility(View.VISIBLE);
            }
            parent.setVisibility(View.GONE);
        }
        Log.i("OkGo===", "" + photoUrls.size());
    }
}
