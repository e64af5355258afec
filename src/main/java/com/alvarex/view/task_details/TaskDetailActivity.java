/*
 * Shows one loading or unloading task and the user who posted it, and lets the viewer call that
 * user, open their profile, view the task photos full screen or add a tip. initData reads goodsNo
 * and userId from the launching intent, creates TaskDetailPresenter and asks it for the task and
 * for the user info. The presenter answers through setViewData with a GoodsBean and through
 * setUserInfo with a GoodsDetailUserBean. onClick relies on the images and userBean fields those
 * callbacks store. onResume asks the presenter to load again once it exists.
 */
package com.alvarex.view.task_details;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.load_unload_service.activity.ImageFullscreenActivity;
import com.alvarex.my_load.bean.GoodsDetailUserBean;
import com.alvarex.my_load.view.AddGratuityDialog;
import com.alvarex.my_load.view.MyLoadActivity;
import com.alvarex.presenter.load_unload.GoodsBean;
import com.alvarex.presenter.task_detail.TaskDetailPresenter;
import com.alvarex.user.activity.UserActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.PhoneUtils;

import java.util.ArrayList;

/**
 * Description :任务详情
 * PackgetName :com.alvarex.view.task_details
 */

public class TaskDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * TaskDetailActivity_ViewBinding fills these fields from their resource ids, and each id must
     * exist in the bound view hierarchy with the declared type.
     */
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.load_unload_type_tv)
    TextView load_unload_type_tv;//装卸类型
    @BindView(R.id.see_tv)
    TextView see_tv;
    @BindView(R.id.car_length_type)
    TextView car_length_type;
    @BindView(R.id.volume_weight_tv)
    TextView volume_weight_tv;
    @BindView(R.id.goodsName_tv)
    TextView goodsName_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.remark_tv)
    TextView remark_tv;
    @BindView(R.id.rela_phone)
    RelativeLayout rela_phone;
    @BindView(R.id.rela_get)
    RelativeLayout rela_get;
    @BindView(R.id.header_img)
    ImageView header_img;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.compang_tv)
    TextView compang_tv;
    @BindView(R.id.elevator_tv)
    TextView elevator_tv;
    @BindView(R.id.forklift_tv)
    TextView forklift_tv;
    @BindView(R.id.warehouse_tv)
    TextView warehouse_tv;
    @BindView(R.id.load_time_tv)
    TextView load_time_tv;
    @BindView(R.id.floor_num_tv)
    TextView floor_num_tv;
    @BindView(R.id.load_address_tv)
    TextView load_address_tv;
    @BindView(R.id.linear_bt)
    LinearLayout linear_bt;
    @BindView(R.id.img_linear)
    LinearLayout img_linear;
    @BindView(R.id.photo_title_tv)
    TextView photo_title_tv;
    @BindView(R.id.goods_no_tv)
    TextView goods_no_tv;
    @BindView(R.id.gratuity_bt)
    Button gratuity_bt;

    /**
     * Created on the first showDialog call and reused after that.
     */
    private AddGratuityDialog addGratuityDialog;
    private TaskDetailPresenter presenter;
    /**
     * Image URLs of the task, set by setViewData and handed to the full-screen viewer; null until
     * the task has loaded.
     */
    private ArrayList<String> images;
    private String  goodsNo;
    private String userId;
    /**
     * Poster's profile, null until setUserInfo runs; the header click handler checks for that.
     */
    private GoodsDetailUserBean userBean;

    @Override
    public int getLayout() {
        return R.layout.activity_task_detail;
    }

    @Override
    public void setBase() {
        setBasePresenter(presenter);
        presenter.setBase();
    }

    @Override
    public void initView() {
        rela_get.setOnClickListener(this);
        rela_phone.setOnClickListener(this);
        back_bt.setOnClickListener(this);
        ll_tv.setText("详情页");
        header_img.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Both extras come from the caller, and userId has equals called on it, so it must be
        // present.
        goodsNo = getIntent().getStringExtra("goodsNo");
        userId = getIntent().getStringExtra("userId");
        String id = ConfigUtils.getUser().getId();
        // The tip button is shown and made clickable only when the logged-in user is the task's
        // poster; otherwise it keeps the visibility the layout gives it.
        if(userId.equals(id)){
            gratuity_bt.setVisibility(View.VISIBLE);
            gratuity_bt.setOnClickListener(this);
        }
        // The presenter is built for one goods number; load(true) fetches the task and getUserInfo
        // fetches the poster, each answering through setViewData and setUserInfo.
        presenter = new TaskDetailPresenter(this,goodsNo);
        presenter.load(true);
        presenter.getUserInfo(userId);
        // isAuth and type are compared as strings, so linear_bt shows only for isAuth 2 together
        // with type 4 and is hidden for every other pair.
        String auth = String.valueOf(ConfigUtils.getUser().getIsAuth());
        if("2".equals(auth) && "4".equals(String.valueOf(ConfigUtils.getUser().getType()))){
            linear_bt.setVisibility(View.VISIBLE);
        }else{
            linear_bt.setVisibility(View.GONE);
        }
    }

    /**
     * 接单成功后的操作
     */
    public void getTaskSuccess() {
        // The message goes through the base class's onErrToast; finishing after starting
        // MyLoadActivity removes this screen from the back stack.
        onErrToast("接单成功");
        startActivity(new Intent(TaskDetailActivity.this, MyLoadActivity.class));
        finish();
    }

    @Override
    public void setViewData(Object data) {
        super.setViewData(data);
        GoodsBean bean  = (GoodsBean) data;
        String loadWays = bean.getLoadWays();
        // loadWays 1 and 2 set the label; any other value leaves the text unchanged.
        if("1".equals(loadWays)){
            load_unload_type_tv.setText("装货");
        }else if("2".equals(loadWays)){
            load_unload_type_tv.setText("卸货");
        }
        String seeNum = bean.getSeeNum();
        see_tv.setText(seeNum+"人已查看");
        // Comma-separated lists become space-separated, e.g. carLong "4.2,6.8" gives "4.2 6.8米  "
        // followed by the car types; an empty carLong hides the whole parent row instead.
        String carLong = bean.getCarLong();
        carLong = carLong.replaceAll(",", " ");
        String carType = bean.getCarType();
        carType  = carType.replaceAll(",", " ");
        if("".equals(carLong)){
            View parent = (View) car_length_type.getParent();
            parent.setVisibility(View.GONE);
        }else{
            car_length_type.setText(carLong+"米  "+ carType);
        }
        String loadUnloadGoodsVolume = bean.getLoadUnloadGoodsVolume();//货物体积
        String loadUnloadWeight = bean.getLoadUnloadWeight();//货物重量

        // Both values arrive as strings; the text "null" or "0.0" counts as absent and becomes
        // empty, and anything else gets its unit appended.
        if("null".equals(loadUnloadGoodsVolume)||"0.0".equals(loadUnloadGoodsVolume)){
            loadUnloadGoodsVolume = "";
        }else{
            loadUnloadGoodsVolume=loadUnloadGoodsVolume+"立方";
        }

        if("null".equals(loadUnloadWeight)||"0.0".equals(loadUnloadWeight)){
            loadUnloadWeight = "";
        }else{
            loadUnloadWeight=loadUnloadWeight+"吨";
        }

        // Two spaces separate the parts only when both exist: weight "3.5" and volume "2.0" give
        // "3.5吨  2.0立方", while volume "0.0" leaves just "3.5吨".
        if(!("").equals(loadUnloadWeight)&&!("").equals(loadUnloadGoodsVolume)){
            volume_weight_tv.setText(loadUnloadWeight+"  "+loadUnloadGoodsVolume);
        } else{
            volume_weight_tv.setText(loadUnloadWeight+loadUnloadGoodsVolume);
        }


        String goodsName = bean.getGoodsName();
        goodsName_tv.setText(goodsName);
        String address = bean.getLoadUnloadPcd();
        address_tv.setText(address);
        double gratuity = bean.getGratuity();
        // The tip is a double, so it prints with a decimal: issue price 100 and tip 20 give
        // "100元+20.0元小费"; a tip of 0 or less shows the price alone.
        if(gratuity>0){
            price_tv.setText(bean.getIssuePrice()+"元+"+gratuity+"元小费");
        }else{
            price_tv.setText(bean.getIssuePrice()+"元");
        }
        remark_tv.setText(bean.getRemark());
        int elevatorStatus = bean.getElevatorStatus();
        if(elevatorStatus==0){
            elevator_tv.setText("无电梯");
        }else{
            elevator_tv.setText("有电梯");
        }
        // Storey is parsed as an int, so it must be numeric; a storey of 1 or below hides the
        // elevator row whatever elevatorStatus was.
        int elevatorStatus1 = Integer.parseInt(bean.getStorey());
        if(elevatorStatus1<=1){
            View parent = (View) elevator_tv.getParent();
            parent.setVisibility(View.GONE);
        }
        int forkliftStatus = bean.getForkliftStatus();
        if(forkliftStatus==0){
            forklift_tv.setText("无叉车");
        }else{
            forklift_tv.setText("有叉车");
        }
        int warehouseStatus = bean.getWarehouseStatus();
        if(warehouseStatus==0){
            View parent = (View) warehouse_tv.getParent();
            parent.setVisibility(View.GONE);
        }else{
            warehouse_tv.setText("入库");
        }
        // Only storey "0" hides the floor row, so storey "1" still shows its floor number while
        // the elevator row is hidden.
        String storey = bean.getStorey();
        View parent = (View) floor_num_tv.getParent();
        if("0".equals(storey)){
            parent.setVisibility(View.GONE);
        }else{
            floor_num_tv.setText(bean.getStorey()+"");
        }
        load_time_tv.setText(bean.getLoadUnloadTime());
        load_address_tv.setText(bean.getLoadUnloadDetailPlace());
        images = bean.getImages();
        // An empty list hides both the photo strip and its title.
        if(images.size()==0){
            img_linear.setVisibility(View.GONE);
            photo_title_tv.setVisibility(View.GONE);
        }else{
            // The loop walks the ImageView children, not the list: with three children and two
            // URLs, the first two are shown and loaded and the third keeps its layout visibility.
            // Every child gets the click listener, including children without an image.
            for (int i = 0; i < img_linear.getChildCount(); i++) {
                ImageView zximg = (ImageView) img_linear.getChildAt(i);
                zximg.setOnClickListener(this);
                if(images.size()>i){
                    zximg.setVisibility(View.VISIBLE);
                    GlideImgManager.glideLoader(this, images.get(i), zximg, 0);
                }
            }

        }
        goods_no_tv.setText(bean.getGoodsNo());

    }

    /**
     * Called by the presenter with the poster's profile; the bean is stored so header taps can
     * open UserActivity, and the company line is hidden when the name is the text "null".
     */
    public void setUserInfo(GoodsDetailUserBean userBean) {
        this.userBean = userBean;
        GlideImgManager.glideLoader(this, userBean.getUserImage(), header_img, R.drawable.head_img_def);
        name_tv.setText(userBean.getRealName());
        num_tv.setText("交易" + userBean.getTradeNum() + " 发货" + userBean.getDeliverGoodsNum());
        String companyName = userBean.getCompanyName();
        if("null".equals(companyName)){
            compang_tv.setVisibility(View.GONE);
        }else{
            compang_tv.setText(companyName);
        }
    }

    /**
     * The dialog is built once, so the goodsNo from the first call stays in use for later calls.
     */
    public void showDialog(String goodsNo) {
        if(addGratuityDialog == null) {
            addGratuityDialog = new AddGratuityDialog(this, goodsNo);
        }
        addGratuityDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each case either acts directly or fills intent; the single startActivity at the end
        // launches whichever intent was set.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.rela_phone:
                // Dialing waits until the presenter holds the goods bean; the number comes from
                // presenter.getMobile().
                if(presenter.getGoodsBean()!=null){
                    PhoneUtils.Tel(TaskDetailActivity.this, presenter.getMobile());
                }
                break;
            case R.id.header_img:
                // user info arrives asynchronously; ignore taps until it is loaded
                if(userBean == null){
                    break;
                }
                intent = new Intent(this, UserActivity.class);
                intent.putExtra("pageType", 1);
                intent.putExtra("avatar", userBean.getUserImage());
                intent.putExtra("tradeNum", userBean.getTradeNum());
                intent.putExtra("realName", userBean.getRealName());
                // The deliver count arrives as a string and is parsed to an int for this extra.
                intent.putExtra("publicGoodsNum", Integer.parseInt(userBean.getDeliverGoodsNum()));
                intent.putExtra("type", userBean.getStatus());
                break;
            // Each thumbnail passes the whole list plus its fixed position, 0 to 2, so the viewer
            // opens at the tapped image.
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
            case R.id.gratuity_bt:
                showDialog(goodsNo);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is created in initData; this guard skips the reload until it exists, and each
        // later resume calls load(false).
        if(presenter != null){
            presenter.load(false);
        }
    }
}
