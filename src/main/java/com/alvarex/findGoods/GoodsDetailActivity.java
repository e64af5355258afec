/*
 * Shows one freight listing to a driver and lets them act on it. initData reads the listing id and
 * preliminary route text from the launching Intent, asks a GoodsDetailPresenter to load the
 * listing, and enables the order button only for certified drivers. setViews fills every view from
 * a FindGoodsBean, copies coordinates and shipper details into fields, and starts a distance
 * lookup; getDistance, the IDistanceSearchCall method this activity implements, shows that result.
 * onClick uses those stored fields to open the shipper profile, photo viewer, order screen,
 * dialer, map navigation or share dialog, so most actions only carry real data once setViews has
 * run.
 */
package com.alvarex.findGoods;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.net.Uri;
import android.tool.DateUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.obratec.share.library.bean.ShareEntity;
import com.obratec.share.library.util.ShareUtil;
import com.alvarex.driver.R;
import com.alvarex.enums.HomeInitIndexEnum;
import com.alvarex.enums.UserIsAuthEnum;
import com.alvarex.enums.UserTypeEnum;
import com.alvarex.home.HomeActivity;
import com.alvarex.load_unload_service.activity.ImageFullscreenActivity;
import com.alvarex.model.driver_call.DriverCallModel;
import com.alvarex.user.activity.UserActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.GoMapUtils;
import com.alvarex.utils.UrlUtils;
import com.alvarex.utils.geocode.DistanceSearchUtils;
import com.alvarex.utils.geocode.IDistanceSearchCall;

import java.util.ArrayList;

/**
 * One onClick handles every button through View.OnClickListener, and IDistanceSearchCall lets the
 * route distance lookup report to getDistance.
 */
public class GoodsDetailActivity extends BaseNoToolBarActivity implements View.OnClickListener, IDistanceSearchCall {

    // 货主常用电话
    private String mobile = "";
    // 货源ID
    private String goodsId;
    // 车长 车型 用车方式
    @BindView(R.id.car_length_type)
    TextView car_length_type;
    // 装货地区
    @BindView(R.id.start_region)
    TextView start_region;
    // 卸货地区
    @BindView(R.id.end_region)
    TextView end_region;
    // 货物名称
    @BindView(R.id.goodsName_tv)
    TextView goodsName_tv;
    // 装货方式
    @BindView(R.id.loadWays_tv)
    TextView loadWays_tv;
    // 备注
    @BindView(R.id.remark_tv)
    TextView remark_tv;
    // 返回按钮
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    // 发货人电话
    @BindView(R.id.rela_phone)
    RelativeLayout rela_phone;
    // 头像
    @BindView(R.id.header_img)
    ImageView header_img;
    // 名字
    @BindView(R.id.name_tv)
    TextView name_tv;
    // 发货量和交易量
    @BindView(R.id.num_tv)
    TextView num_tv;
    // 查看
    @BindView(R.id.see_tv)
    TextView see_tv;
    // 立即接单
    @BindView(R.id.rela_pay)
    RelativeLayout rela_pay;
    // 装货地址
    @BindView(R.id.tv_f)
    TextView tv_f;
    // 卸货地址
    @BindView(R.id.tv_t)
    TextView tv_t;
    // 个人信息
    @BindView(R.id.user_info_linear)
    LinearLayout user_info_linear;
    // 支付方式
    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;
    // 货运价格
    @BindView(R.id.price_tv)
    TextView price_tv;
    // 距离
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    // 去导航
    @BindView(R.id.tv_go_map)
    TextView tv_go_map;
    // 货物信息统计
    @BindView(R.id.volume_weight_tv)
    TextView volume_weight_tv;
    // 货物照片
    @BindView(R.id.goods_photo_layout)
    View goods_photo_layout;
    // 货物照片
    @BindView(R.id.img_linear)
    LinearLayout img_linear;
    // 标题
    @BindView(R.id.ll_tv)
    TextView ll_tv;

    /**
     * The title bar's right-hand button; initView turns it into a 44dp share icon with its text
     * cleared, and tapping it opens showShareDialog.
     */
    @BindView(R.id.status_enter_bt)
    TextView status_enter_bt;

    /**
     * Title bar container, painted with the card colour so it matches the status bar set in
     * initView.
     */
    @BindView(R.id.ll_top)
    View ll_top;

    /**
     * 用户id
     */
    private String userId;

    // 交易量
    private int tradeNum;
    // 头像
    private String avatar;
    // 名字
    private String realName;
    // 发货数量
    private int publicGoodsNum;
    // 装货点纬度
    private String loadLatitude;
    // 装货点经度
    private String loadLongititude;
    // 卸货点纬度
    private String unloadLatitude;
    // 卸货点经度
    private String unloadLongititude;
    // 货源实体类
    private FindGoodsBean bean;
    // 货物照片
    private ArrayList<String> images;

    /**
     * Created in initData and cleaned in onDestroy, so onDestroy relies on initData having run.
     */
    private GoodsDetailPresenter presenter;//逻辑

    /**
     * Created in initData with this activity as both context and callback; setViews starts the
     * distance query through it.
     */
    private DistanceSearchUtils distanceSearchUtils;

    @Override
    public void initView() {
        // Title text and share-button text use a grey from the AMap navigation library's colour
        // resources.
        ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        setDark(black);

        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);

        status_enter_bt.setVisibility(View.VISIBLE);
        status_enter_bt.setText("");
        status_enter_bt.setBackgroundResource(R.drawable.ic_xq_share);
        // The layout params are edited in place; the cast requires status_enter_bt to sit directly
        // inside a FrameLayout, otherwise it throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) status_enter_bt.getLayoutParams();
        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_44);
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_44);
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_24);


        status_enter_bt.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        status_enter_bt.setOnClickListener(this);

        ll_top.setBackgroundColor(getResources().getColor(R.color.card_color));
        setStatusBarColor(getResources().getColor(R.color.card_color));
        back_bt.setOnClickListener(this);

        ll_tv.setText("详情");

        rela_phone.setOnClickListener(this);

        super.initView();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // goodsId is the only extra needed to load data; it is reused for the order screen, the
        // contact report and the share link.
        goodsId = intent.getStringExtra("goodsId");

        String s = intent.getStringExtra("start_address");
        String e = intent.getStringExtra("end_address");

        // Route text from the Intent is shown only when both ends are present, with spaces turned
        // into dashes ("A B" becomes "A-B"); setViews later overwrites it with regions built from
        // the loaded data.
        if (s!=null&&e!=null){
            start_region.setText(s.replace(" ","-"));
            end_region.setText(e.replace(" ","-"));
        }

        presenter = new GoodsDetailPresenter(this);

        presenter.getData(goodsId);

        // Only a driver account whose certification succeeded can take the order; for anyone else
        // the button's parent container is hidden, not just left unclickable.
        if (ConfigUtils.getUser().getType() == UserTypeEnum.DRIVERID.getCode()
                && ConfigUtils.getUser().getIsAuth() == UserIsAuthEnum.CERTIFICATION_SUCCE.getCode()) {
            rela_pay.setOnClickListener(this);
        } else {
            ((View) rela_pay.getParent()).setVisibility(View.GONE);
        }
        distanceSearchUtils = new DistanceSearchUtils(this, this);

        // The avatar click is registered here, but the shipper details it forwards are only filled
        // in by setViews.
        header_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cases that launch their own screen reset intent to null so the shared startActivity
        // after the switch does not launch them a second time; only the photo cases leave it set
        // for that call.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.header_img:
                intent = new Intent(this, UserActivity.class);
                //货源发货人交易量
                intent.putExtra("tradeNum", tradeNum);
                //货源发货人头像
                intent.putExtra("avatar", avatar);
                //货源发货人名字
                intent.putExtra("realName", realName);
                //货源发货量
                intent.putExtra("publicGoodsNum", publicGoodsNum);
                //货源发货人类型
                intent.putExtra("type", UserTypeEnum.SHIPPERID.getCode());
                //判断从哪个页面携行至用户个人信息
                intent.putExtra("pageType", 1);
                //用户id
                intent.putExtra("userId", userId);

                startActivity(intent);
                intent = null;
                break;
            // The three photo slots open the fullscreen viewer at index 0, 1 or 2 of images, which
            // showGoodsPhoto fills in slot order and where these listeners are attached.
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
            case R.id.rela_pay: // 接单
                // Taking the order passes only the listing id to EnterPayActivity.
                intent = new Intent(this, EnterPayActivity.class);
                intent.putExtra("goodsId", goodsId);//携带当前货源的id
                startActivityForResult(intent, 1);
                intent = null;
                break;
            case R.id.rela_phone: // 电话
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; the contact is then reported for this listing.
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mobile));
                startActivity(intent);
                DriverCallModel.contactGoodsOwner(goodsId + "");
                intent = null;
                break;
            case R.id.tv_go_map:
                // Navigation uses the coordinates stored by setViews together with the raw Intent
                // address text, not the region text shown on screen.
                new GoMapUtils(this).goToMap(loadLatitude, loadLongititude, unloadLatitude, unloadLongititude, getIntent().getStringExtra("start_address"), getIntent().getStringExtra("end_address"));
                intent = null;
                break;
            case R.id.status_enter_bt:
                showShareDialog();
                intent = null;
                break;
            default:
                break;
        }

        // Only the photo viewer cases reach this point with a non-null intent.
        if (intent != null) startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clean();
    }

    /**
     * Fills the whole screen from one loaded listing; storing bean first is what lets
     * showShareDialog proceed. Locals such as avatar, realName, tradeNum, mobile and the
     * coordinates shadow the fields of the same name until they are copied over below.
     */
    public void setViews(FindGoodsBean bean) {
        this.bean = bean;
        //获取货源名称,备注,装货方式,支付方式,发货人头像,交易量,名字,发货量,查看,电话
        String goodsName = bean.getGoodsName();
        String loadWays = bean.getLoadWays();
        String payWays = bean.getPayWays();
        String carLengthStr = bean.getCarLengthStr();
        String carTypeStr = bean.getCarTypeStr();
        String remark = bean.getRemark();
        String avatar = bean.getAvatar();
        String realName = bean.getRealName();
        bean.getPhoneNum();
        String tradeNum = bean.getTradeNum();
        int seenum = bean.getSeenum();
        String mobile = bean.getMobile();
        int receiptNum = bean.getReceiptNum();
        //卸货省市区
        String unloadPcd = bean.getUnloadPcd();
        //装货省市区
        String loadPcd = bean.getLoadPcd();

        //获取是否整车
        int useCarType = bean.getUseCarType();
        //获取货源 装货开始时间
        long appStartTime = bean.getAppStartTime();
        //获取货源 装货结束时间
        long appEndTime = bean.getAppEndTime();
        //获取货源 发货人ID
        String userId = bean.getUserId();
        //获取卸货地址
        String uploadDetailPlace = bean.getUploadDetailPlace();
        //获取装货地址
        String loadDetailPlace = bean.getLoadDetailPlace();
        //获取货源价格
        String price = bean.getPrice();
        //获取装货经纬度
        String loadLatitude = bean.getLoadLatitude();
        String loadLongititude = bean.getLoadLongititude();
        //获取卸货经纬度
        String unloadLatitude = bean.getUnloadLatitude();
        String unloadLongititude = bean.getUnloadLongititude();
        //获取体积和重量
        String minGoodsVolume = bean.getMinGoodsVolume() + "";
        String maxGoodsVolume = bean.getMaxGoodsVolume() + "";
        String minWeight = bean.getMinWeight() + "";
        String maxWeight = bean.getMaxWeight() + "";

        this.loadLatitude = loadLatitude;
        this.loadLongititude = loadLongititude;
        this.unloadLatitude = unloadLatitude;
        this.unloadLongititude = unloadLongititude;
        // tradeNum arrives as text and must be a whole number, since Integer.parseInt throws
        // NumberFormatException on anything else, including null.
        this.tradeNum = Integer.parseInt(tradeNum);
        this.avatar = avatar;
        this.realName = realName;
        // The profile's published-goods count is taken from receiptNum, the same number shown
        // after "发货" below.
        this.publicGoodsNum = receiptNum;

        String useCarTypeStr = "整车";
        // Only useCarType 2 selects the shared-vehicle label; any other value, including 0, keeps
        // the whole-vehicle label.
        if (useCarType == 2) {
            useCarTypeStr = "拼车";
        }
        this.mobile = mobile;
        //设置货源名称
        goodsName_tv.setText(goodsName);
        //装货方式和装货时间
        String tip = "";
        // Equal start and end times mean loading now; otherwise DateUtil's interval text is used,
        // and an empty interval falls back to loading now.
        if (appStartTime == appEndTime) {
            tip = "现在装货";
        } else {
            String time = DateUtil.getTimeInterval(appStartTime, appEndTime);
            if (!"".equals(time)) {
                tip = time + "装货";
            } else {
                tip = "现在装货";
            }
        }
        pay_type_tv.setText(payWays);

        // Four spaces separate the loading method from the time text, so tip "现在装货" and loadWays
        // "X" give "现在装货    X"; the literal text "null" counts as no value and is blanked below.
        if (loadWays != null && !"null".equals(loadWays) && !"".equals(tip)) {
            loadWays = "    " + loadWays;
        }

        if (loadWays == null && "".equals(tip)) {
            loadWays_tv.setVisibility(View.GONE);
        }
        if ("null".equals(loadWays)) {
            loadWays = "";
        }

        loadWays_tv.setText(tip +
                loadWays);
        //获取货源 车长 车型 用车方式
        car_length_type.setText(carLengthStr + " " + carTypeStr + " " + useCarTypeStr);
        //设置备注
        remark_tv.setText(remark);

        // The avatar loads through the Glide helper, with head_img_def as the fallback image.
        GlideImgManager.glideLoader(this, avatar, header_img, 0, R.drawable.head_img_def);
        name_tv.setText(realName);
        // Published count comes first, then trade count: receiptNum 5 and tradeNum "12" give "发货
        // 5交易12 ".
        num_tv.setText("发货 " + receiptNum + "交易" + tradeNum + " ");

        see_tv.setText(seenum + "");

        // Each detailed address line is hidden when it is empty or the text "null"; when both are
        // empty, or both "null", their shared grandparent container is hidden too.
        if ("".equals(loadDetailPlace) || "null".equals(loadDetailPlace)) {
            tv_f.setVisibility(View.GONE);
        }
        if ("".equals(uploadDetailPlace) || "null".equals(uploadDetailPlace)) {
            tv_t.setVisibility(View.GONE);
        }

        if (("".equals(loadDetailPlace) && "".equals(uploadDetailPlace)) || ("null".equals(loadDetailPlace) && "null".equals(uploadDetailPlace))) {
            ((View) tv_f.getParent().getParent()).setVisibility(View.GONE);
        }
        tv_f.setText(loadDetailPlace);
        tv_t.setText(uploadDetailPlace);

        //显示用户信息
        if (!ConfigUtils.getUser().getId().equals(userId)) {//如果发货人不是自己，显示个人信息和电话
            isVisUserInfo(true);
        } else {
            isVisUserInfo(false);
        }
        //获取货源 货源价格
        price_tv.setText(price);

        //获取货源距离
        distanceSearchUtils.getDistance(this.loadLatitude, loadLongititude, this.unloadLatitude, this.unloadLongititude);

        //获取货物信息统计
        String goodsNum = "";
        // Builds the size text, leaving out a zero bound and not repeating a maximum equal to the
        // minimum. Volumes 10 and 10 with weights 2 and 3 give "10立方,   2~3吨" (numbers in their
        // string form); with both weights 0 the comma is removed, giving "10立方   ", and with all
        // four at 0 the view shows just "约".
        if (Double.parseDouble(minGoodsVolume) != 0)
            goodsNum += minGoodsVolume;
        if (Double.parseDouble(maxGoodsVolume) != 0 && Double.parseDouble(maxGoodsVolume) != Double.parseDouble(minGoodsVolume)) {
            if (!"".equals(goodsNum))
                goodsNum += "~";
            goodsNum += maxGoodsVolume;
        }

        if (!"".equals(goodsNum)) {
            goodsNum += "立方,   ";
            if (Double.parseDouble(minWeight) == 0 && Double.parseDouble(maxWeight) == 0) {
                goodsNum = goodsNum.replace(",", "");
            }
        }

        // 重量接在体积之后
        if (Double.parseDouble(minWeight) != 0)
            goodsNum += minWeight;
        if (Double.parseDouble(maxWeight) != 0 && Double.parseDouble(maxWeight) != Double.parseDouble(minWeight)) {
            if (!"".equals(goodsNum))
                goodsNum += "~";
            goodsNum += maxWeight;
        }

        // "吨" is appended only when at least one weight bound is non-zero.
        if (Double.parseDouble(minWeight) != 0 || Double.parseDouble(maxWeight) != 0)
            goodsNum += "吨";

        volume_weight_tv.setText("约" + goodsNum);

        // 装车地点
        String startRegion = "";
        // With three comma-separated parts the last two are kept ("A,B,C" gives "B C"), with two
        // parts both are kept, and any other count leaves the region empty.
        String[] loadPcdArr = loadPcd.split(",");
        if (loadPcdArr.length == 3) {
            startRegion = loadPcdArr[1] + " " + loadPcdArr[2];
        } else if (loadPcdArr.length == 2) {
            startRegion = loadPcdArr[0] + " " + loadPcdArr[1];
        }

        // 卸货地点
        String endRegion = "";
        String[] unloadPcdArr = unloadPcd.split(",");
        if (unloadPcdArr.length == 3) {
            endRegion = unloadPcdArr[1] + " " + unloadPcdArr[2];
        } else if (unloadPcdArr.length == 2) {
            endRegion = unloadPcdArr[0] + " " + unloadPcdArr[1];
        }

        // These dashed regions replace the Intent-supplied route text that initData displayed;
        // showShareDialog turns the dashes back into spaces.
        if (startRegion!=null&&endRegion!=null){
            start_region.setText(startRegion.replace(" ","-"));
            end_region.setText(endRegion.replace(" ","-"));
        }


        // 加载货源照片
        showGoodsPhoto(bean.getGoodsImg());

    }

    /**
     * 加载货源照片
     */
    private void showGoodsPhoto(String goodsImgStr) {
        // Photos come as one comma-separated string; null, empty or the text "null" leaves the
        // photo section as the layout defines it.
        if (goodsImgStr != null && !goodsImgStr.isEmpty() && !"null".equals(goodsImgStr)) {
            // 如果有货源照片，显示这一View
            goods_photo_layout.setVisibility(View.VISIBLE);

            // 分割图片
            String[] goodsImgs = goodsImgStr.split(",");
            FrameLayout frameLayout;
            ImageView imageView;
            // Walks the fixed photo slots in img_linear, each a FrameLayout whose first child is
            // the ImageView; every slot gets the click listener, only the first goodsImgs.length
            // slots are filled and shown, and URLs beyond the slot count are ignored.
            for (int i = 0; i < img_linear.getChildCount(); i++) {
                frameLayout = ((FrameLayout) img_linear.getChildAt(i));
                imageView = (ImageView) frameLayout.getChildAt(0);
                imageView.setOnClickListener(this);
                if (goodsImgs.length > i) {

                    if (images == null)
                        images = new ArrayList<>();
                    // images is built in slot order, matching the indexes onClick passes to the
                    // fullscreen viewer.
                    images.add(goodsImgs[i]);
                    frameLayout.setVisibility(View.VISIBLE);
                    GlideImgManager.glideLoaderCenterCrop(this, goodsImgs[i], imageView, (int) getResources().getDimension(R.dimen.dp_8), -1);
                }
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // ConfigUtils.isPay is a static flag checked each time this screen starts; when it is set,
        // HomeActivity is started as a fresh task opened on the goods-history index, this screen
        // closes, and the flag is cleared so this runs once.
        if (ConfigUtils.isPay) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("initIndex", HomeInitIndexEnum.GET_GOODS_HISTORY.getCode());
            startActivity(intent);
            finish();
            ConfigUtils.isPay = false;
        }
    }

    @Override
    public void setBase() {
    }

    /**
     * 判断是否显示个人信息
     */
    private void isVisUserInfo(boolean b) {
        // The shipper info block and the call button's parent container are always shown or hidden
        // together.
        if (!b) {
            user_info_linear.setVisibility(View.GONE);
            ((View) rela_phone.getParent()).setVisibility(View.GONE);
        } else {
            user_info_linear.setVisibility(View.VISIBLE);
            ((View) rela_phone.getParent()).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getDistance(String distance) {
        // A distance of "12.5" reads "最短里程约12.5公里". Navigation is only enabled here, so it never
        // starts before setViews has stored the coordinates it uses.
        tv_distance.setText("最短里程约" + distance + "公里");
        tv_go_map.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_goods_detail;
    }

    /**
     * Both sides have dashes turned back into spaces. bean is null until setViews runs, so sharing
     * before the data loads does nothing.
     */
    public void showShareDialog() {
        if (bean == null) return;
        // The region views hold dashed text, so the dashes are turned back into spaces before
        // building the title.
        String s = start_region.getText().toString().replaceAll("-", " ");
        String e = end_region.getText().toString().replaceAll("-"," ");

        // Regions "A-B" and "C-D" give the title "A B - C D"; the message also names the shipper
        // from bean.
        String title = s + " - " + e;
        String message = bean.getRealName() + "正在急求" + title + "的车源，发货找货找装卸就上示例物流!";

        ShareEntity shareEntity = new ShareEntity(title, message);
        // 设置分享跳转链接
        shareEntity.setUrl(UrlUtils.getShareUrl(goodsId));
        // 设置分享Icon
        shareEntity.setDrawableId(R.drawable.logo_icon);
        // 显示分享Dialog，传入请求码
        ShareUtil.showShareDialog(this, shareEntity, 20112);

    }
}
