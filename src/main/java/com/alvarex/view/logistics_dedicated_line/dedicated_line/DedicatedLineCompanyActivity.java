/*
 * Shows the detail page of one dedicated-line logistics company. initData reads the "id" extra,
 * hands it to a DedicatedLineCompanyPresenter and starts a load. setViewData then takes the loaded
 * object as a CompanyBean and fills the header, distance, medal and optional sections from it. The
 * bean is kept in a field so the phone, collect and navigation handlers can act on it, and each of
 * those does nothing while it is still null. The device position comes from MyService.latitude and
 * MyService.longitude, and a zero in any of the four coordinates counts as unknown, which hides
 * the distance and blocks navigation.
 */
package com.alvarex.view.logistics_dedicated_line.dedicated_line;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.alvarex.agreement.AgreementActivity;
import com.alvarex.driver.R;
import com.alvarex.enums.MedalEnum;
import com.alvarex.load_unload_service.activity.ImageFullscreenActivity;
import com.alvarex.presenter.dedicated_line.CompanyBean;
import com.alvarex.presenter.dedicated_line.DedicatedLineCompanyPresenter;
import com.alvarex.service.MyService;
import com.alvarex.utils.GoMapUtils;
import com.alvarex.utils.PhoneUtils;
import com.alvarex.utils.geocode.DistanceSearchUtils;
import com.alvarex.utils.geocode.IDistanceSearchCall;

import java.util.ArrayList;

/**
 *  专线物流公司详情
 */
public class DedicatedLineCompanyActivity extends BaseNoToolBarActivity implements View.OnClickListener{
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.company_icon)
    ImageView company_icon;
    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.popularity_tv)
    TextView popularity_tv;
    @BindView(R.id.medal_view)
    View medal_view;
    @BindView(R.id.dedicated_line_linear)
    LinearLayout dedicated_line_linear;
    @BindView(R.id.company_introduce_linear)
    LinearLayout company_introduce_linear;
    @BindView(R.id.company_introduce_tv)
    TextView company_introduce_tv;
    @BindView(R.id.company_photo_linear)
    LinearLayout company_photo_linear;
    @BindView(R.id.company_photo_scrollView)
    LinearLayout company_photo_scrollView;
    @BindView(R.id.company_service_linear)
    LinearLayout company_service_linear;
    @BindView(R.id.company_service_tv)
    TextView company_service_tv;
    @BindView(R.id.company_contact_linear)
    LinearLayout company_contact_linear;
    @BindView(R.id.company_contact_tv)
    TextView company_contact_tv;
    @BindView(R.id.dedicated_phone_linear)
    View dedicated_phone_linear;
    @BindView(R.id.dedicated_collection_linear)
    View dedicated_collection_linear;
    @BindView(R.id.dedicated_navigation_linear)
    View dedicated_navigation_linear;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.guarantee_linear)
    View guarantee_linear;
    @BindView(R.id.collect_tv)
    TextView collect_tv;
    /**
     * Last company data given to setViewData; null until then, and every handler that needs it
     * checks for that first.
     */
    private CompanyBean bean;
    /**
     * Created in initData, so setBase forwards to it only once it exists.
     */
    private DedicatedLineCompanyPresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.activity_dedicated_line_company;
    }

    @Override
    public void setBase() {
        // setBase can be reached while the presenter is still null, so the forward is guarded.
        if (presenter != null) {
            presenter.setBase();
        }
    }

    @Override
    public void initView() {
        // The header is restyled for a white bar: dark status-bar content, white background, grey
        // title text and a black back arrow set on the first child of back_bt.
        setDark(black);
        setStatusBarColor(Color.WHITE);
        ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        ll_top.setBackgroundColor(Color.WHITE);
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        double latitude = MyService.latitude;
        back_bt.setOnClickListener(this);
        // The title stays blank until setViewData writes the company name into it.
        ll_tv.setText("");
        dedicated_phone_linear.setOnClickListener(this);
        dedicated_collection_linear.setOnClickListener(this);
        dedicated_navigation_linear.setOnClickListener(this);
        guarantee_linear.setOnClickListener(this);
        super.initView();
    }

    @Override
    public void initData() {
        // The company id comes from the "id" string extra; if it is absent, null is passed on to
        // the presenter unchanged.
        String id = getIntent().getStringExtra("id");
        presenter = new DedicatedLineCompanyPresenter(this);
        // The presenter is registered with the base activity before the line id is set and
        // load(true) starts the first request.
        setBasePresenter(presenter);
        presenter.setLineId(id);
        presenter.load(true);
    }

    @Override
    public void onClick(View v) {
        // Only the guarantee branch fills intent while the other branches act directly, so the
        // shared startActivity at the end runs for that branch alone.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;//返回
            case R.id.dedicated_phone_linear:
                if (bean != null) {
                    PhoneUtils.Tel(this, bean.getContactNumber());
                }
                break;//联系电话
            case R.id.dedicated_collection_linear:
                if (bean != null) {
                    // Sends the opposite of the stored flag, so a bean with isCollect() true sends
                    // collect(false); the label itself changes only in changeCollectState.
                    presenter.collect(!bean.isCollect());
                }
                break;//收藏
            case R.id.dedicated_navigation_linear:
                //导航
                if (bean != null) {
                    double addressLatitude = bean.getAddressLatitude();
                    double addressLongitude = bean.getAddressLongitude();
                    // A zero in any of the four coordinates means a position is unknown, so the
                    // map opens only when both the company and the device have one; otherwise the
                    // tap does nothing.
                    if (addressLatitude != 0 && addressLongitude != 0 && MyService.latitude != 0 && MyService.longitude != 0) {
                        GoMapUtils utils = new GoMapUtils(this);
                        // Coordinates are passed as strings built by appending to an empty string,
                        // with the device as the start point and the company as the destination.
                        utils.goToMap(MyService.latitude + "", MyService.longitude + "",
                                addressLatitude + "", addressLongitude + "",
                                "我的位置", bean.getCompanyName());
                    }
                }
                break;
            case R.id.guarantee_linear:
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", 7);//7 专线保障条例
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Syncs the stored bean and the collect label to the given state; the label changes even when
     * no bean has been loaded yet.
     */
    public void changeCollectState(boolean collect) {
        if (bean != null) {
            bean.setCollect(collect);
        }
        if (collect) {
            collect_tv.setText("已收藏");
        } else {
            collect_tv.setText("收藏");
        }
    }

    @Override
    public void setViewData(Object o) {
        super.setViewData(o);
        if (o != null) {
            // Any non-null object that is not a CompanyBean fails this cast with a
            // ClassCastException.
            bean = (CompanyBean) o;
            changeCollectState(bean.isCollect());
            //距离计算
            double addressLatitude = bean.getAddressLatitude();
            double addressLongitude = bean.getAddressLongitude();
            // Uses the same zero-means-unknown rule as navigation: the lookup starts and the label
            // shows only when all four coordinates are non-zero, and otherwise the label is
            // hidden.
            if (addressLatitude != 0 && addressLongitude != 0 && MyService.latitude != 0 && MyService.longitude != 0) {
                DistanceSearchUtils searchUtils = new DistanceSearchUtils(new IDistanceSearchCall() {
                    @Override
                    public void getDistance(String my_distance) {
                        // A returned value of 12.5 becomes 距我12.5km; the label is made visible
                        // straight after the request starts, before this callback runs.
                        tv_distance.setText("距我" + my_distance + "km");
                    }
                }, this);
                searchUtils.getDistance(addressLatitude + "", addressLongitude + "",
                        MyService.latitude + "", MyService.longitude + "");
                tv_distance.setVisibility(View.VISIBLE);
            } else {
                tv_distance.setVisibility(View.GONE);
            }

            GlideImgManager.glideLoader(this, bean.getLogo(), company_icon, (int) getResources().getDimension(R.dimen.dp_12), R.drawable.img_def);
            company_name.setText(bean.getCompanyName());
            ll_tv.setText(bean.getCompanyName());
            popularity_tv.setText("人气 " + bean.getPopularity());
            // Only the bronze and silver codes pick their own icons; any other level, including
            // one outside the enum, shows the gold medal.
            int level = bean.getLevel();
            if (level == MedalEnum.BRONZE_MEDAL.getCode()) {
                medal_view.setBackgroundResource(R.drawable.ic_bronze_medal);
            } else if (level == MedalEnum.SILVER_MEDAL.getCode()) {
                medal_view.setBackgroundResource(R.drawable.ic_silver_medal);
            } else {
                medal_view.setBackgroundResource(R.drawable.ic_gold_medal);
            }
            //专线
            ArrayList<String> routes = bean.getRoutes();
            // Each route gets its own grey TextView with small vertical padding, appended in list
            // order; with a null or empty list the section keeps the visibility the layout gave
            // it.
            if (routes != null && routes.size() > 0) {
                dedicated_line_linear.setVisibility(View.VISIBLE);
                for (int i = 0; i < routes.size(); i++) {
                    TextView textView = new TextView(this);
                    dedicated_line_linear.addView(textView);
                    textView.setText(routes.get(i));
                    textView.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_26));
                    textView.setPadding(0, (int) getResources().getDimension(R.dimen.dp_6), 0, (int) getResources().getDimension(R.dimen.dp_6));
                }
            }
            //企业介绍
            String introduce = bean.getIntroduce();
            // The text section is shown only when the value is non-null, non-empty and not the
            // literal string "null"; service items and contact details below use the same three
            // checks.
            if (introduce != null && !"".equals(introduce) && !"null".equals(introduce)) {
                company_introduce_linear.setVisibility(View.VISIBLE);
                company_introduce_tv.setText(introduce);
            }
            //企业照片展示
            ArrayList<String> showImages = bean.getShowImages();
            if (showImages != null && showImages.size() > 0) {
                company_photo_linear.setVisibility(View.VISIBLE);
                for (int i = 0; i < showImages.size(); i++) {
                    ImageView image = new ImageView(this);
                    // The position is stored as a tag so the click handler can open the fullscreen
                    // viewer at it: the third photo carries 2 and sends the whole list with index
                    // 2.
                    image.setTag(R.string.tv_keys, i);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(DedicatedLineCompanyActivity.this, ImageFullscreenActivity.class);
                            intent.putExtra("images", showImages);
                            intent.putExtra("index", (int) image.getTag(R.string.tv_keys));
                            startActivity(intent);
                        }
                    });
                    image.setBackgroundColor(Color.RED);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The view must be added before its params are read, because addView gives it
                    // LinearLayout.LayoutParams and makes the cast valid; before that,
                    // getLayoutParams returns null.
                    company_photo_scrollView.addView(image);
                    LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                    imageParams.width = (int) getResources().getDimension(R.dimen.dp_218);
                    imageParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Only photos after the first get a left margin, which puts spacing between
                    // photos but none before the first one.
                    if (i != 0) {
                        imageParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_24);
                    }
                    GlideImgManager.glideLoader(this, showImages.get(i), image, R.drawable.img_def);
                }
            }
            //服务项目
            String serviceItems = bean.getServiceItems();
            if (serviceItems != null && !"".equals(serviceItems) && !"null".equals(serviceItems)) {
                company_service_linear.setVisibility(View.VISIBLE);
                company_service_tv.setText(serviceItems);
            }
            //联系我们
            String contactUs = bean.getContactUs();
            if (contactUs != null && !"".equals(contactUs) && !"null".equals(contactUs)) {
                company_contact_linear.setVisibility(View.VISIBLE);
                company_contact_tv.setText(contactUs);
            }
        }
    }
}
