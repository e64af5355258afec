/*
 * Detail screen for one posted load listing, read from a ZeroLoadHallBean. initData builds the
 * presenter from the "id" intent extra and starts loading. setViewData stores the bean and fills
 * the labels, addresses, weight and volume text, photos and the favourite icon; the texts differ
 * depending on whether the listing type is 1. Click handlers for delete, favourite, phone calls,
 * map navigation, the viewer list and the photo viewer all read this bean and do nothing while it
 * is still null. The presenter calls back through delSuccess and setCollectState.
 */
package com.alvarex.view.logistics_dedicated_line.zero_load_detail;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.graphics.Color;
import android.tool.DateUtil;
import android.tool.OneClickUtils;
import android.tool.StringUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.load_unload_service.activity.ImageFullscreenActivity;
import com.alvarex.presenter.zero_load_detail.ZeroLoadDetailPresenter;
import com.alvarex.presenter.zero_load_hall.ZeroLoadHallBean;
import com.alvarex.service.MyService;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.GoMapUtils;
import com.alvarex.utils.PhoneUtils;
import com.alvarex.view.driver_see.DriverSeeActivity;

import java.util.ArrayList;

public class ZeroLoadDetailActivity extends BaseNoToolBarActivity implements View.OnClickListener{
  @BindView(R.id.ll_top)
  View ll_top;
  @BindView(R.id.ll_tv)
  TextView ll_tv;
  @BindView(R.id.back_bt)
  FrameLayout back_bt;
  @BindView(R.id.delete_bt)
  Button delete_bt;
  @BindView(R.id.status_enter_bt)
  TextView status_enter_bt;
  @BindView(R.id.see_label)
  TextView see_label;
  @BindView(R.id.see_tv)
  TextView see_tv;
  @BindView(R.id.address_type_tv)
  TextView address_type_tv;
  @BindView(R.id.end_address_linear)
  LinearLayout end_address_linear;
  @BindView(R.id.start_address_linear)
  LinearLayout start_address_linear;
  @BindView(R.id.tv_f)
  TextView   tv_f;
  @BindView(R.id.tv_t)
  TextView   tv_t;
  @BindView(R.id.start_address_tv)
  TextView start_address_tv;
  @BindView(R.id.end_address_tv)
  TextView end_address_tv;
  @BindView(R.id.address_labe)
  TextView address_labe;
  @BindView(R.id.get_goods_remind)
  TextView get_goods_remind;
  @BindView(R.id.create_time_tv)
  TextView create_time_tv;
  @BindView(R.id.msg_count_tv)
  TextView msg_count_tv;
  @BindView(R.id.publisher_tv)
  TextView publisher_tv;
  @BindView(R.id.head_img)
  ImageView head_img;
  @BindView(R.id.name_tv)
  TextView name_tv;
  @BindView(R.id.weight_volume_tv)
  TextView weight_volume_tv;
  @BindView(R.id.car_type_tv)
  TextView car_type_tv;
  @BindView(R.id.get_goods_time_tv)
  TextView get_goods_time_tv;
  @BindView(R.id.map_shipper_name)
  TextView map_shipper_name;
  @BindView(R.id.send_goods_time_tv)
  TextView send_goods_time_tv;
  @BindView(R.id.detail_address_tv)
  TextView detail_address_tv;
  @BindView(R.id.mobile_tv)
  TextView mobile_tv;
  @BindView(R.id.navigation_bt)
  TextView navigation_bt;
  @BindView(R.id.expedited_view)
  View expedited_view;
  @BindView(R.id.photo_layout)
  View photo_layout;
  @BindView(R.id.photo_title_tv)
  TextView photo_title_tv;
  @BindView(R.id.goods_photo_layout)
  View     goods_photo_layout;
  @BindView(R.id.mobile_view)
  View     mobile_view;
  @BindView(R.id.car_type_labe)
  View     car_type_labe;
  @BindView(R.id.mobile_call_view)
  TextView mobile_call_view;
  @BindView(R.id.mobile_labe)
  TextView mobile_labe;
  @BindView(R.id.img_linear)
  LinearLayout img_linear;
  @BindView(R.id.img01)
  ImageView    img01;
  @BindView(R.id.img02)
  ImageView    img02;
  @BindView(R.id.remarks_tv)
  TextView     remarks_tv;
  /**
   * Photo URLs passed to the fullscreen viewer; showGoodsPhoto adds them in the same order as the
   * visible photo frames.
   */
  private ArrayList<String>        images;


  private ZeroLoadDetailPresenter presenter;
  @Override
  public void setBase() {
    // The presenter exists only after initData, so a setBase call before that is ignored.
    if(presenter != null){
      presenter.setBase();
    }
  }

  @Override
  public void initData() {
    presenter = new ZeroLoadDetailPresenter(this);
    presenter.setId(getIntent().getStringExtra("id"));
    // The presenter is registered with the base activity before load(true) is called.
    setBasePresenter(presenter);
    presenter.load(true);
  }

  public void delSuccess() {
    // Result code 1 tells the calling screen that the listing was deleted, and then this screen
    // closes.
    setResult(1);
    finish();
  }

  @Override
  public void initView() {
    setDark(black);
    setStatusBarColor(Color.WHITE);
    ll_top.setBackgroundColor(Color.WHITE);
    ll_tv.setTextColor(getResources().getColor(R.color.amap_navi_f_c_6));
    back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
    ll_tv.setText("详情");
    back_bt.setOnClickListener(this);
    mobile_view.setOnClickListener(this);
    mobile_call_view.setOnClickListener(this);
    mobile_labe.setOnClickListener(this);
    mobile_tv.setOnClickListener(this);
    navigation_bt.setOnClickListener(this);
    img01.setOnClickListener(this);
    img02.setOnClickListener(this);
    // The delete button appears only when the caller passes pageType 1. Without the extra the
    // default is 0, and the button keeps its layout visibility.
    if (getIntent().getIntExtra("pageType", 0) == 1) {
      delete_bt.setVisibility(View.VISIBLE);
      delete_bt.setOnClickListener(this);
    }
    // This top-bar view is used as the favourite toggle. Its text is cleared because the icon
    // comes from the background set in setCollectState. It is sized as a dp_44 square with a dp_24
    // right margin; the cast assumes its parent is a FrameLayout.
    status_enter_bt.setText("");
    status_enter_bt.setOnClickListener(this);
    status_enter_bt.setVisibility(View.VISIBLE);
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) status_enter_bt.getLayoutParams();
    layoutParams.width = layoutParams.height = (int) getResources().getDimension(R.dimen.dp_44);
    layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_24);
    see_label.setOnClickListener(this);
    see_tv.setOnClickListener(this);
    super.initView();
  }

  @Override
  public void onClick(View v) {
    // Repeated fast taps on the same view id are dropped, so one tap cannot fire two deletes or
    // two favourite toggles.
    if (OneClickUtils.isFastDoubleClick(v.getId())) {
      return;
    }
    // Only the two photo cases set intent; it is started once after the switch, and every other
    // case leaves it null.
    Intent intent = null;
    switch (v.getId()) {
      case R.id.back_bt:
        finish();
        break;
      case R.id.delete_bt://删除
        if(bean != null){
          presenter.del(bean.getId());
        }
        break;
      case R.id.status_enter_bt://收藏
        if(bean != null){
          // Sends the opposite of the current state, so each tap toggles. The icon changes only
          // when setCollectState is called back.
          presenter.collect(bean.getId(),!bean.isCollect());
        }
        break;
      case R.id.mobile_labe:
        if(bean != null){
          PhoneUtils.Tel(this, bean.getPublisherPhone());
        }
        break;
      case R.id.mobile_tv:
        if(bean != null){
          PhoneUtils.Tel(this, bean.getPublisherPhone());
        }
        break;
      case R.id.mobile_view:
        if(bean != null){
          // This view dials the listing's mobile number; the other three phone views dial the
          // publisher's phone.
          PhoneUtils.Tel(this, bean.getMobile());
        }
        break;
      case R.id.mobile_call_view:
        if(bean != null){
          PhoneUtils.Tel(this, bean.getPublisherPhone());
        }
        break;
      case R.id.navigation_bt:
        if(bean != null){
          GoMapUtils goMapUtils = new GoMapUtils(this);
          // Navigation starts at the position held in MyService. For type 1 it goes to the start
          // address coordinates, otherwise to the publisher's coordinates. The numbers are passed
          // as strings by concatenating them with "".
          if(bean.getType() == 1){
            goMapUtils.goToMap(MyService.latitude+"",MyService.longitude+"",bean.getStartAddressLatitude()+"",bean.getStartAddressLongitude()+"","我的位置",bean.getStartAddress());
          } else {
            goMapUtils.goToMap(MyService.latitude+"",MyService.longitude+"",bean.getLatitude()+"",bean.getLongitude()+"","我的位置",bean.getPublisherAddress());
          }
        }
        break;
      case R.id.see_label:
        goSeeNumPage();
        break;
      case R.id.see_tv:
        goSeeNumPage();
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
    }
    if(intent != null){
      startActivity(intent);
    }
  }

  /**
   * Opens the viewer list only when the logged-in user is the publisher and seeNum parses to a
   * number above 0; in every other case it returns silently.
   */
  private void goSeeNumPage() {
    if(bean != null){
      String seeNum = bean.getSeeNum();
      String publisherUserId = bean.getPublisherUserId();
      String id = ConfigUtils.getUser().getId();
      if(StringUtils.isNull(publisherUserId) || StringUtils.isNull(id) || !publisherUserId.equals(id)){
        return;
      }
      if(StringUtils.isNull(seeNum) || Integer.parseInt(seeNum) <= 0){//查看人数为0
        return;
      }
      Intent intent = new Intent(this, DriverSeeActivity.class);
      intent.putExtra("goodsId",bean.getId());
      intent.putExtra("pageType", 1);
      startActivity(intent);
    }
  }

  /**
   * Stays null until setViewData runs, which is why every handler checks it first.
   */
  private ZeroLoadHallBean bean;
  @Override
  public void setViewData(Object data) {
    super.setViewData(data);
    if(data != null){
      bean = (ZeroLoadHallBean) data;
      int type = bean.getType();//1:有零担 其他：缺零担
      String s = type == 1?"有零担":"缺零担";
      if(type == 1){//有零担
        String startAddress = bean.getStartAddress();//开始地址
        String endAddress = bean.getEndAddress();//结束地址
        // The from/to route rows are shown only when an end address exists; otherwise they keep
        // their layout visibility.
        if(!StringUtils.isNull(endAddress)){//结束地址不为空
          end_address_linear.setVisibility(View.VISIBLE);
          start_address_linear.setVisibility(View.VISIBLE);
          tv_f.setText(startAddress);
          tv_t.setText(endAddress);
        }
        // The departure time comes from the launching intent, not from the bean.
        String deliveryTime = getIntent().getStringExtra("deliveryTime");//发车时间
        if(!StringUtils.isNull(deliveryTime)){
          send_goods_time_tv.setVisibility(View.VISIBLE);
          send_goods_time_tv.setText(deliveryTime);
        }
        get_goods_remind.setText("选择精品专线发货，我们为您做承保运输、延误破损、遗失最高可获得20000元的理赔服务。");
        address_labe.setText("提货地址");
        mobile_labe.setText("发货方电话：");
        address_type_tv.setBackgroundColor(getResources().getColor(R.color.order_green_color));
      } else {
        get_goods_remind.setText("注意收货截止时间，今日所缺货源，价格优惠，欢迎来电咨询。");
        address_type_tv.setBackgroundColor(getResources().getColor(R.color.title_bar_right_color));
      }
      address_type_tv.setText(s);//有零担缺零担
      // The commas in the region strings are removed, so "A,B,C" is shown as "ABC".
      start_address_tv.setText(bean.getStartPcd().replaceAll(",",""));//开始地址
      end_address_tv.setText(bean.getEndPcd().replaceAll(",",""));//结束地址
      create_time_tv.setText(bean.getTimeLong());
      publisher_tv.setText(bean.getPublisherName() + "  发布");//发布
      int radius = (int) getResources().getDimension(R.dimen.dp_8);
      GlideImgManager.glideLoader(this,bean.getAvatar(),head_img,radius,R.drawable.head_img_def);
      name_tv.setText(bean.getRealName());
      msg_count_tv.setText("共发布 "+bean.getPublishNum()+" 条信息");
      String minVolume = bean.getMinVolume();
      String maxVolume = bean.getMaxVolume();
      String minWeight = bean.getMinWeight();
      String maxWeight = bean.getMaxWeight();
      // Builds the text "约" + volume + weight. Example: volume 7 to 13 and weight 2 to 5 give "7"
      // → "7~13" → "7~13立方," → "7~13立方,2" → "7~13立方,2~5吨". A range is shown as a single value when
      // both ends are equal, and a zero end is left out. Any value that is not a number makes
      // parseDouble throw; the catch below then skips the rest of this block, including the car
      // type and the latest time.
      double parseDouble = 0;
      double parseDouble0 = 0;
      try {
        parseDouble = Double.parseDouble(minVolume);
        String s1 = "";
        if(parseDouble != 0){//有体积
          s1 += minVolume;
        }
        parseDouble = Double.parseDouble(maxVolume);
        if(parseDouble != 0 && parseDouble != Double.parseDouble(minVolume)){//最大体积不是0，且不等于体积
          if(!"".equals(s1)){
            s1 += "~";
          }
          s1 += maxVolume;
        }
        if(!"".equals(s1)){//体积有值
          s1 += "立方,";
          // When both weights are 0 nothing follows the volume, so the trailing comma is removed,
          // giving "7~13立方".
          if(Double.parseDouble(minWeight) == 0 && Double.parseDouble(maxWeight) == 0){//最小重量是0，并且最大重量也是0
            s1 = s1.replace(",","");
          }
        }
        parseDouble = Double.parseDouble(minWeight);
        if(parseDouble != 0){//重量不是0
          s1 += minWeight;
        }
        parseDouble = Double.parseDouble(maxWeight);
        parseDouble0 = Double.parseDouble(minWeight);
        if(parseDouble != 0 && parseDouble != parseDouble0){//最大重量不是0，且不等于重量
          if(!"".equals(s1)){
            s1 += "~";
          }
          s1 += maxWeight;
        }
        // Here parseDouble holds the maximum weight and parseDouble0 the minimum; "吨" is added if
        // either one is non-zero.
        if(parseDouble != 0 || parseDouble0 != 0){//重量有值
          s1 += "吨";
        }
        weight_volume_tv.setText("约" + s1);//约 7~13立方,2~5吨
        String carType = bean.getCarType();
        String carLength = bean.getCarLength();
        // Car type and car length count as absent when they are empty or the literal text "null".
        // When both are absent the row is hidden. Otherwise car type "A,B" and car length
        // "4.2,6.8" give "A B 4.2/6.8米".
        if(("null".equals(carType) || "".equals(carType)) && ("null".equals(carLength) || "".equals(carLength))){
          car_type_tv.setVisibility(View.GONE);
          car_type_labe.setVisibility(View.GONE);
        } else {
          if(!"null".equals(carType) && !"".equals(carType)){
            car_type_tv.setText(carType.replaceAll(",", " ") + " ");
          }
          if(!"null".equals(carLength) && !"".equals(carLength)){
            car_type_tv.setText(car_type_tv.getText().toString() + carLength.replaceAll(",","/") + "米");
          }
        }
        long timeLong = bean.getLastTime();
        // The latest time is formatted as MM-dd HH:mm. Type 1 adds "送达" and other types add "收货".
        get_goods_time_tv.setText("最晚" + DateUtil.getDateToString(timeLong, "MM-dd HH:mm") + " " + (type == 1? "送达":"收货"));//最晚04-01 08:00 收货
      } catch (Exception e) {
        Log.e("OkGo:",e.toString());
      }
      // These fields are set outside the try, so they are filled even when the numbers above
      // failed to parse.
      mobile_tv.setText(bean.getPublisherPhone());//发货方电话
      map_shipper_name.setText(bean.getPublisherName());
      if(type == 1){
        detail_address_tv.setText(bean.getStartAddress());
      } else {
        detail_address_tv.setText(bean.getPublisherAddress());;//发货方地址
      }
      if(bean.isExpedited()){//是否加急
        expedited_view.setVisibility(View.VISIBLE);
      }
      showGoodsPhoto(bean.getImages());
      if(type == 1){
        photo_title_tv.setText("货物展示");
      } else {
        photo_title_tv.setText("车辆展示");
      }
      String remarks = bean.getDesc();
      if(StringUtils.isNull(remarks)){
        // INVISIBLE hides the empty remarks but keeps their space in the layout.
        remarks_tv.setVisibility(View.INVISIBLE);
      } else {
        remarks_tv.setText(remarks);
      }
      setCollectState(bean.isCollect());
      see_tv.setText(bean.getSeeNum());
    }
  }

  //设置收藏状态
  public void setCollectState(boolean isCollect) {
    // The new state is written back into bean, so the next favourite tap sends its opposite. bean
    // must already be set by setViewData.
    bean.setCollect(isCollect);
    if(isCollect){
      status_enter_bt.setBackgroundResource(R.drawable.ic_zero_load_collected);
    } else {
      status_enter_bt.setBackgroundResource(R.drawable.ic_zero_load_collect);
    }
  }

  private void showGoodsPhoto(ArrayList<String> imgs) {
    // Each child of img_linear must be a FrameLayout whose first child is an ImageView. Only the
    // first imgs.size() frames are shown and loaded. Frames beyond that are left as the layout
    // sets them, and images beyond the number of frames are ignored.
    if(imgs != null && imgs.size() > 0){
      goods_photo_layout.setVisibility(View.VISIBLE);
      photo_layout.setVisibility(View.VISIBLE);
      for (int i = 0; i < img_linear.getChildCount(); i++) {
        FrameLayout frameLayout = (FrameLayout) img_linear.getChildAt(i);
        ImageView imageView = (ImageView) frameLayout.getChildAt(0);
        imageView.setOnClickListener(this);
        if(imgs.size() > i){
          if(images == null){
            images = new ArrayList<>();
          }
          images.add(imgs.get(i));
          frameLayout.setVisibility(View.VISIBLE);
          // The photo is loaded center-cropped with dp_8 rounded corners; -1 is passed as the last
          // argument instead of a placeholder drawable.
          GlideImgManager.glideLoaderCenterCrop(this,imgs.get(i),imageView,(int) getResources().getDimension(R.dimen.dp_8),-1);
        }
      }
    }
  }

  @Override
  public int getLayout() {
    return R.layout.activity_zero_load_detail;
  }
}
