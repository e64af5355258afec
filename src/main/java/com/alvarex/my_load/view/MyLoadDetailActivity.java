/*
 * Shows the details of one loading or unloading job, with its controls chosen by a status code
 * that arrives in the launching intent under "type". initView reads that code and decides which
 * bottom button, two-button bar, tip button, user block and phone entry are visible. initData
 * reads the goodsNo, orderNo and userId extras, builds the presenter and requests the user info,
 * and onResume asks the presenter to load again every time the screen comes back. The public
 * methods setData, setUserInfo and againTaskSuccess take loaded results and fill the views or open
 * the reorder screen. All clicks go through onClick, and onActivityResult passes results 101 and
 * 100 from the cancel and complete screens back to the caller, then closes this screen.
 */
package com.alvarex.my_load.view;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.tool.OneClickUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.enums.UserTypeEnum;
import com.alvarex.home.LoadUnLoadActivity;
import com.alvarex.load_unload_service.activity.ImageFullscreenActivity;
import com.alvarex.my_load.bean.GoodsDetailUserBean;
import com.alvarex.my_load.bean.MyLoadDetailBean;
import com.alvarex.my_load.presenter.LoadGoodsStatusEnum;
import com.alvarex.my_load.presenter.MyLoadDetailPresenter;
import com.alvarex.send_goods_history.CancelOrderActivity;
import com.alvarex.user.activity.UserActivity;

import java.util.ArrayList;

public class MyLoadDetailActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.load_unload_type_tv)
    TextView load_unload_type_tv;
    @BindView(R.id.see_tv)
    TextView see_tv;
    @BindView(R.id.car_length_type)
    TextView car_length_type;
    @BindView(R.id.volume_weight_tv)
    TextView volume_weight_tv;
    @BindView(R.id.goodsName_tv)
    TextView goodsName_tv;
    @BindView(R.id.user_info_linear)
    LinearLayout user_info_linear;
    @BindView(R.id.cancel_bt)
    Button cancel_bt;
    @BindView(R.id.linear_bt)
    LinearLayout linear_bt;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.remark_tv)
    TextView remark_tv;
    @BindView(R.id.left_bt_tv)
    TextView left_bt_tv;
    @BindView(R.id.right_bt_tv)
    TextView right_bt_tv;
    @BindView(R.id.rela_phone)
    RelativeLayout rela_phone;
    @BindView(R.id.rela_pay)
    RelativeLayout rela_pay;
    @BindView(R.id.left_bt_img)
    View left_bt_img;
    @BindView(R.id.right_bt_img)
    View right_bt_img;
    @BindView(R.id.mobile_view)
    View mobile_view;

    @BindView(R.id.elevator_tv)
    TextView elevator_tv;
    @BindView(R.id.forklift_tv)
    TextView forklift_tv;
    @BindView(R.id.warehouse_tv)
    TextView warehouse_tv;
    @BindView(R.id.compang_tv)
    TextView compang_tv;
    @BindView(R.id.header_img)
    ImageView header_img;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.num_tv)
    TextView num_tv;

    @BindView(R.id.load_time_tv)
    TextView load_time_tv;
    @BindView(R.id.floor_num_tv)
    TextView floor_num_tv;
    @BindView(R.id.load_address_tv)
    TextView load_address_tv;

    @BindView(R.id.scroll)
    ScrollView scroll;

    @BindView(R.id.img_linear)
    LinearLayout img_linear;
    @BindView(R.id.gratuity_bt)
    Button gratuity_bt;
    /**
     * Status code from the intent. It is read once in initView and then steers which views are
     * shown, what setData hides and which branch onClick takes.
     */
    private int type;
    private String goodsNo;
    private String orderNo;
    private MyLoadDetailPresenter presenter;
    /**
     * Created on the first showDialog call and kept afterwards, so later calls reuse the same
     * dialog.
     */
    private AddGratuityDialog dialog;
    /**
     * Image URLs from the last setData. They are null until then and are handed whole to the
     * fullscreen viewer with the index of the tapped image.
     */
    private ArrayList<String> images;
    /**
     * Null until setUserInfo stores it, and the avatar click tests it for that reason.
     */
    GoodsDetailUserBean userBean;

    @Override
    public int getLayout() {
        return R.layout.activity_my_load_detail;
    }

    @Override
    public void setBase() {

    }

    /**
     * The dialog is built only once, with the goodsNo of the first call. A later call with a
     * different goodsNo still shows that first dialog.
     */
    public void showDialog(String goodsNo) {
        if (dialog == null){
            dialog = new AddGratuityDialog(this, goodsNo);
        }
        dialog.show();
    }

    @Override
    public void initView() {
        ll_tv.setText("详情");
        header_img.setOnClickListener(this);
        back_bt.setOnClickListener(this);
        gratuity_bt.setOnClickListener(this);
        // A missing extra gives 0, and the branches below then handle it like any code they don't
        // list.
        type = getIntent().getIntExtra("type", 0);
        // Paid, complete, cancelled and deleted orders use the single bottom button in place of
        // the two-button bar.
        if (type == LoadGoodsStatusEnum.PAID.getCode() ||
                type == LoadGoodsStatusEnum.COMPLETE.getCode() ||
                type == LoadGoodsStatusEnum.CANCEL.getCode() ||
                type == com.alvarex.enums.LoadGoodsStatusEnum.DELETE.getCode()) {
            //已付款,已完成,已取消,已删除：显示取消订单按钮
            if (type == LoadGoodsStatusEnum.PAID.getCode() || type == com.alvarex.enums.LoadGoodsStatusEnum.DELETE.getCode()) {
                // The user block is hidden only for paid and deleted orders. Complete and
                // cancelled orders keep it.
                user_info_linear.setVisibility(View.GONE);
            }
            // This check uses com.alvarex.enums.LoadGoodsStatusEnum, not the presenter's enum used
            // elsewhere, so the gratuity button shows only if both enums give PAID the same code.
            if (type == com.alvarex.enums.LoadGoodsStatusEnum.PAID.getCode()){
                gratuity_bt.setVisibility(View.VISIBLE);
            }
            linear_bt.setVisibility(View.GONE);
            ((View) cancel_bt.getParent()).setVisibility(View.VISIBLE);
            // Both the cancel and the reorder actions come from this listener, and onClick picks
            // between them by the same status code.
            cancel_bt.setOnClickListener(this);


            // This test repeats the outer one, so its body runs for every code that reaches this
            // point. The scroll area is then anchored above cancel_bt so the button doesn't cover
            // the content.
            if (type == LoadGoodsStatusEnum.PAID.getCode() ||
                    type == LoadGoodsStatusEnum.COMPLETE.getCode() ||
                    type == LoadGoodsStatusEnum.CANCEL.getCode() ||
                    type == com.alvarex.enums.LoadGoodsStatusEnum.DELETE.getCode()) {
                if (    type == LoadGoodsStatusEnum.COMPLETE.getCode() ||
                        type == LoadGoodsStatusEnum.CANCEL.getCode() ||
                        type == com.alvarex.enums.LoadGoodsStatusEnum.DELETE.getCode()) {
                    // Finished orders lose the phone entry, and the single button is relabelled
                    // "order again". onClick sends these codes to presenter.againTask.
                    mobile_view.setVisibility(View.GONE);
                    cancel_bt.setText("再次下单");
                }
                ((RelativeLayout.LayoutParams) scroll.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.cancel_bt);
            }
        } else {
            // An accepted order gets the same single-button layout as paid orders. The button
            // keeps the label from the layout, and onClick sends it to the cancel screen.
            if (type == LoadGoodsStatusEnum.READY_LOAD.getCode()) {
                //已接单
                linear_bt.setVisibility(View.GONE);
                ((View) cancel_bt.getParent()).setVisibility(View.VISIBLE);
                cancel_bt.setOnClickListener(this);
                gratuity_bt.setOnClickListener(this);
                ((RelativeLayout.LayoutParams) scroll.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.cancel_bt);
            } else if (type == LoadGoodsStatusEnum.LOADING.getCode()) {//搬运中
                // A job in progress shows the two-button bar labelled "cancel task" and "moving
                // complete", with the arrow images hidden. rela_phone opens the cancel screen and
                // rela_pay opens the completion screen.
                mobile_view.setVisibility(View.VISIBLE);
                user_info_linear.setVisibility(View.VISIBLE);
                left_bt_tv.setText("取消任务");
                right_bt_tv.setText("搬运完成");

                right_bt_img.setVisibility(View.GONE);
                left_bt_img.setVisibility(View.GONE);
                linear_bt.setVisibility(View.VISIBLE);
                ((View) cancel_bt.getParent()).setVisibility(View.GONE);
                rela_phone.setOnClickListener(this);
                rela_phone.setVisibility(View.GONE);
                rela_pay.setOnClickListener(this);
            }

        }
        // Any code other than paid, complete and cancelled, including 0 and unknown codes, shows
        // the phone entry and makes it dial.
        if (type != LoadGoodsStatusEnum.PAID.getCode() &&
                type != LoadGoodsStatusEnum.COMPLETE.getCode() &&
                type != LoadGoodsStatusEnum.CANCEL.getCode() ) {
            mobile_view.setVisibility(View.VISIBLE);
            mobile_view.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        // A missing extra leaves these fields null, and that null then goes into the presenter and
        // the result intents.
        goodsNo = getIntent().getStringExtra("goodsNo");
        orderNo = getIntent().getStringExtra("orderNo");
        String id = getIntent().getStringExtra("userId");
        presenter = new MyLoadDetailPresenter(this, goodsNo);
        // The user info is requested once here. The job details come from presenter.load in
        // onResume.
        presenter.getLoadUnloadUserInfo(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // load runs again on each return to this screen, so the details refresh after a child
        // screen closes.
        if (presenter != null) {
            presenter.load();
        }
    }

    public void setData(MyLoadDetailBean bean) {
        int loadType = bean.getLoadWays();
        // Loading way 1 means loading and 2 means unloading. Any other value leaves the label as
        // the layout set it.
        if (loadType == 1) {
            load_unload_type_tv.setText("装货");
        } else if (loadType == 2) {
            load_unload_type_tv.setText("卸货");
        }
        String seeNum = bean.getSeeNum();
        // The viewer count is hidden for cancelled, complete, in-progress and deleted orders. For
        // the rest it reads, for example, "5人已查看".
        if (type == LoadGoodsStatusEnum.CANCEL.getCode() ||
                type == LoadGoodsStatusEnum.COMPLETE.getCode() ||
                type == LoadGoodsStatusEnum.LOADING.getCode() ||
                type == LoadGoodsStatusEnum.DELETE.getCode()) {
            see_tv.setVisibility(View.GONE);
        } else {
            see_tv.setText(seeNum + "人已查看");
        }

        // Multi-valued fields are stored comma-separated, so "4.2,6.8" becomes "4.2 6.8". An empty
        // length hides the whole row, and the car type is hidden with it.
        String carLen = bean.getCarLong().replaceAll(",", " ");
        String carType = bean.getCarType().replaceAll(",", " ");
        if ("".equals(carLen)) {
            ((View) car_length_type.getParent()).setVisibility(View.GONE);
        } else {
            car_length_type.setText(carLen + "米  " + carType);
        }

        String vol = bean.getLoadUnloadGoodsVolume();
        String wei = bean.getLoadUnloadWeight();

        String volume = "";
        String weight = "";
        // The literal text "null" or "0.0" counts as no value. For example, weight "2.5" with
        // volume "null" shows "2.5吨", both present show "2.5吨  3立方", and both absent leave the
        // text empty.
        if ("null".equals(vol) || "0.0".equals(vol)) {
            volume = "";
        } else {
            volume = vol + "立方";
        }

        if ("null".equals(wei) || "0.0".equals(wei)) {
            weight = "";
        } else {
            weight = wei + "吨";
        }
        // The two spaces are used only when both parts are present, so a single value gets no
        // stray separator.
        if ("".equals(weight) || "".equals(volume)) {
            volume_weight_tv.setText(weight + volume);
        } else {
            volume_weight_tv.setText(weight + "  " + volume);
        }

        String goodsName = bean.getGoodsName();
        goodsName_tv.setText(goodsName);

        address_tv.setText(bean.getLoadUnloadPcd());

        double gratuity = bean.getGratuity();
        // With an issue price of 100 and a tip of 20.0 this shows "100元+20.0元小费". A tip of 0 or
        // less shows only "100元".
        if (gratuity > 0) {
            price_tv.setText(bean.getIssuePrice() + "元+" + gratuity + "元小费");
        } else {
            price_tv.setText(bean.getIssuePrice() + "元");
        }
        remark_tv.setText(bean.getRemark());

        //电梯
        if (bean.getElevatorStatus() == 0) {
            // When there is no elevator, the row is hidden only at storey 1 or below. Higher
            // floors keep the row with the text from the layout.
            if(bean.getStorey() <= 1){
                ((View)elevator_tv.getParent()).setVisibility(View.GONE);
            }
        }else {
            elevator_tv.setText("有电梯");
        }
        //叉车
        if (bean.getForkliftStatus() == 0) {
            forklift_tv.setText("无叉车");

        }else {
            forklift_tv.setText("有叉车");
        }

        //人工入库：
        if(bean.getWarehouseStatus() == 0){
            warehouse_tv.setText("不入库"); //1:入库  0:不入库
            ((View)warehouse_tv.getParent()).setVisibility(View.GONE);
        }else {
            // Only a nonzero warehouse status leaves this row visible.
            warehouse_tv.setText("入库");
        }
        View view = (View) floor_num_tv.getParent();
        // Storey 0 hides the floor row. Any other value, including 1, is shown as a number.
        if (bean.getStorey() == 0) {
            view.setVisibility(View.GONE);
        } else {
            floor_num_tv.setText(bean.getStorey() + "");
        }
        //装卸货时间
        load_time_tv.setText(bean.getLoadUnloadTime());
        //详细地址
        load_address_tv.setText(bean.getLoadUnloadDetailPlace());


         // images is used without a null check, and every child of img_linear is cast to
         // ImageView.
         images =  bean.getImages();
        if (images.size() == 0){
            img_linear.setVisibility(View.GONE);
        }else {
            // Every child gets the click listener, but only the first images.size() children are
            // made visible and loaded. Extra children keep the visibility the layout gave them.
            for (int i = 0; i < img_linear.getChildCount(); i++) {
                ImageView image = (ImageView) img_linear.getChildAt(i);
                image.setOnClickListener(this);
                if (images.size() > i){
                    image.setVisibility(View.VISIBLE);
                    GlideImgManager.glideLoader(this,images.get(i), image,0);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clear();
    }

    @Override
    public void onClick(View view) {
        // Logs the status code on every click, before the double-click filter runs.
        Log.i("OkGo", "=====" + type);
        // Ignores the tap when OneClickUtils.isFastDoubleClick returns true for this view id.
        if (OneClickUtils.isFastDoubleClick(view.getId()))
            return;
        // Targets opened with a plain startActivity are stored here and launched after the switch.
        // Branches that start a screen for a result leave it null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.cancel_bt:
                // Paid and accepted orders open the cancel screen with request code 1, which
                // onActivityResult matches. Finished orders reorder through the presenter instead.
                if (type == LoadGoodsStatusEnum.PAID.getCode() ||
                        type == LoadGoodsStatusEnum.READY_LOAD.getCode()) {
                    //已付款 取消
                    Intent i = new Intent(this, CancelOrderActivity.class);
                    i.putExtra("pageType", 2);
                    i.putExtra("orderNo", orderNo);
                    i.putExtra("type", type);
                    i.putExtra("goodsNo", goodsNo);
                    startActivityForResult(i, 1);
                } else if (type == LoadGoodsStatusEnum.COMPLETE.getCode() ||
                        type == LoadGoodsStatusEnum.CANCEL.getCode() || type == com.alvarex.enums.LoadGoodsStatusEnum.DELETE.getCode()) {
                    //再次下单
                    presenter.againTask();
                }
                break;

            case R.id.gratuity_bt:
                showDialog(goodsNo);
                break;
            case R.id.mobile_view:
                //电话
                Intent intent2 = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills in the dialer with the number from the presenter, so no
                // call is placed until the user confirms.
                intent2.setData(Uri.parse("tel:" + presenter.getPhoneNum()));
                startActivity(intent2);
                break;
            case R.id.rela_phone:
                // Opens the same cancel screen as cancel_bt with request code 1, but without the
                // "type" extra.
                Intent cancelIntent = new Intent(this, CancelOrderActivity.class);
                cancelIntent.putExtra("pageType", 2);
                cancelIntent.putExtra("goodsNo", goodsNo);
                cancelIntent.putExtra("orderNo", orderNo);
                startActivityForResult(cancelIntent, 1);
                break;
            case R.id.rela_pay:
                //搬运完成
                Intent intent3 = new Intent(this, EnterCompleteActivity.class);
                intent3.putExtra("goodsNo", goodsNo);
                intent3.putExtra("orderNo", orderNo);
                startActivityForResult(intent3, 2);
                break;
            case R.id.header_img:
                if (userBean == null) {
                    break;
                }
                intent = new Intent(this, UserActivity.class);
                intent.putExtra("pageType", 1);
                // userBean is set only after setUserInfo runs, so tapping the avatar before then
                // does nothing. parseInt throws if tradeNum is not numeric.
                intent.putExtra("avatar", userBean.getUserImage());
                intent.putExtra("tradeNum", Integer.parseInt(userBean.getTradeNum()));
                intent.putExtra("realName", userBean.getRealName());
                intent.putExtra("type", UserTypeEnum.COMPLETE.getCode());
                break;
            case R.id.img01:
                // The three thumbnails open the same viewer and differ only by the start index 0,
                // 1 or 2.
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
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Opens the publishing screen at tab index 2 with the returned bean, so a finished order can
     * be submitted again.
     */
    public void againTaskSuccess(MyLoadDetailBean bean) {
        Intent intent = new Intent(this, LoadUnLoadActivity.class);
        intent.putExtra("initIndex", 2);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 (cancel) reports 101 and request 2 (finish task) reports 100, only when the
        // child screen did it; backing out of it keeps this screen open.
        if (requestCode == 1 && resultCode == 101) {
            setResult(101);
            finish();
        } else if (requestCode == 2 && resultCode == 100) {
            setResult(100);
            finish();
        }
    }

    /**
     * Stores the bean first, so the avatar click works from here on. The default head image is
     * used as the placeholder while the avatar loads.
     */
    public void setUserInfo(GoodsDetailUserBean userInfo) {
        this.userBean = userInfo;
        String userImage = userInfo.getUserImage();
        GlideImgManager.glideLoader(this, userImage, header_img, R.drawable.head_img_def);

        name_tv.setText(userInfo.getRealName());

        // A trade count of "12" is shown as "交易12".
        num_tv.setText("交易" + userInfo.getTradeNum());

        String companyName = userInfo.getCompanyName();
        // The literal text "null" hides the company label. Any other value, including an empty
        // string, is shown as it is.
        if ("null".equals(companyName)) {
            compang_tv.setVisibility(View.GONE);
        } else {
            compang_tv.setText(companyName);
        }

    }
}
