/*
 * Lets the user pick vehicle types and vehicle lengths from checkbox grids and returns the choices
 * to the calling screen. initView reads the intent extras and sets up the header and the radio
 * group. initData builds one check listener per grid, sets the selection limits and asks the
 * presenter to load data. setViews then fills both grids with checkboxes wired to those listeners.
 * On confirm, onClick checks the selections against isTypeAndLeng, then puts them in the result
 * intent and finishes.
 */
package com.alvarex.vehicletype;

import android.content.Intent;
import android.graphics.Color;
import android.tool.DisplayUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.alvarex.driver.R;

import java.util.ArrayList;

public class VehicleTypeActivity extends BaseNoToolBarActivity implements View.OnClickListener {

    /**
     * Selection listeners for the length and type grids. They are built in initData and handed to
     * every checkbox in setViews, so they must exist before setViews runs.
     */
    private LengthOnCheck lengthOnCheck;
    private TypeOnCheck typeOnCheck;
    @BindView(R.id.whole_rb)
    RadioButton whole_rb;

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.type_rg)
    RadioGroup type_rg;

    /**
     * 1 while whole_rb is checked and 2 for any other button in type_rg. It is set to 1 on start
     * and by the reset button.
     */
    private int useCarType;

    /**
     * Read from the "pageType" extra, default 0. Values 1 and 3 hide type_rg and the row holding
     * tv; 3 also limits each grid to one selection.
     */
    private int pageType;
    /**
     * From the "isTypeAndLeng" extra. When true, confirming needs at least one length and one
     * type; when false, either one is enough.
     */
    private boolean isTypeAndLeng;

    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_top)
    View ll_top;

    @BindView(R.id.veh_length_layout)
    FlexboxLayout veh_length_layout;

    @BindView(R.id.veh_type_layout)
    FlexboxLayout veh_type_layout;


    @BindView(R.id.veh_length_edit)
    EditText veh_length_edit;

    @BindView(R.id.veh_type_edit)
    EditText veh_type_edit;

    @BindView(R.id.type_bt)
    Button type_bt;

    @BindView(R.id.car_type_reset)
    View car_type_reset;

    private VehTypePresenter presenter;

    @BindView(R.id.car_length_num)
    TextView car_length_num;

    @BindView(R.id.car_type_num)
    TextView car_type_num;


    @Override
    public void setBase() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_vehicle_type;
    }

    @Override
    public void initView() {

        setDark(black);
        setStatusBarColor(Color.WHITE);
        ll_top.setBackgroundColor(Color.WHITE);

        isTypeAndLeng = getIntent().getBooleanExtra("isTypeAndLeng", false);
        ll_tv.setText("车型选择");
        ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        back_bt.setOnClickListener(this);

        // whole_rb is checked before the listener below is registered, so the listener does not
        // fire here and useCarType is set by hand to match.
        whole_rb.setChecked(true);
        useCarType = 1;

        type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.whole_rb) {
                    useCarType = 1;
                } else {
                    useCarType = 2;
                }
            }
        });

        pageType = getIntent().getIntExtra("pageType", 0);


        if (pageType == 1) {
            type_rg.setVisibility(View.GONE);
            ((View) tv.getParent()).setVisibility(View.GONE);
        } else if (pageType == 3) {
            type_rg.setVisibility(View.GONE);
            ((View) tv.getParent()).setVisibility(View.GONE);
        }

        super.initView();
    }

    @Override
    public void initData() {
        // Both listeners are built before the presenter starts loading, because setViews attaches
        // them to each checkbox it creates.
        lengthOnCheck = new LengthOnCheck(veh_length_layout, veh_length_edit);
        typeOnCheck = new TypeOnCheck(veh_type_layout, veh_type_edit);

        type_bt.setOnClickListener(this);
        car_type_reset.setOnClickListener(this);

        presenter = new VehTypePresenter(this);
        presenter.getLoadData();

        // The limits must change before the labels below read getCheckCount, or the labels would
        // show the old limit.
        if (pageType == 3) {
            lengthOnCheck.setCheckCount(1);
            typeOnCheck.setCheckCount(1);
        }

        car_type_num.setText("车型：最多选" + typeOnCheck.getCheckCount() + "个");
        car_length_num.setText("车长（米）：最多选" + lengthOnCheck.getCheckCount() + "个");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_bt:
                finish();
                break;
            case R.id.car_type_reset:
                // The listeners only exist once initData has run. A reset also puts the radio
                // group back to whole_rb with useCarType 1.
                if (lengthOnCheck != null) {
                    lengthOnCheck.clear();
                }

                if (typeOnCheck != null) {
                    typeOnCheck.clear();
                }

                whole_rb.setChecked(true);
                useCarType = 1;
                break;

            case R.id.type_bt:

                Intent intent = new Intent();

                if (useCarType == 0) {
                    onErrToast("请选择用车类型");
                    return;
                }

                ArrayList<TypeBean> lengthCheckIds = lengthOnCheck.getCheckIds();
                ArrayList<TypeBean> typeCheckIds = typeOnCheck.getCheckIds();

                // Example: with isTypeAndLeng false, two types and no lengths pass. With it true,
                // the same choice stops at the length error.
                if (isTypeAndLeng) {

                    if (lengthCheckIds.size() == 0) {
                        onErrToast("请选择车长");
                        return;
                    }

                    if (typeCheckIds.size() == 0) {
                        onErrToast("请选择车型");
                        return;
                    }
                } else {
                    if (lengthCheckIds.size() <= 0 && typeCheckIds.size() <= 0) {
                        onErrToast("请选择车型或者车长");
                        return;
                    }
                }

                // The lists are read again from the listeners. The caller gets result code 1 with
                // the extras carType, carLength and useCarType.
                intent.putExtra("carType", typeOnCheck.getCheckIds());
                intent.putExtra("carLength", lengthOnCheck.getCheckIds());
                intent.putExtra("useCarType", useCarType);

                setResult(1, intent);
                finish();
                break;
        }
    }

    /**
     * Adds one 80x40 dp checkbox per bean to each grid. Each box uses the bean's id as its view id
     * and the bean's name as its label, and reports checks to the grid's listener.
     */
    public void setViews(ArrayList<TypeBean> carTypes, ArrayList<TypeBean> carLengths) {
        DisplayUtils displayUtils = new DisplayUtils();

        for (int i = 0; i < carTypes.size(); i++) {
            // The box is inflated with no parent, so it has no layout params until it is added to
            // the layout.
            CheckBox recommendType = (CheckBox) LayoutInflater.from(this).inflate(R.layout.veh_item, null);
            recommendType.setOnCheckedChangeListener(typeOnCheck);
            // addView comes before any sizing: it gives the box FlexboxLayout default params,
            // which makes the reads and the cast below work.
            veh_type_layout.addView(recommendType);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 16sp.
            recommendType.setTextSize(2, 16);
            recommendType.setId(carTypes.get(i).getId());
            recommendType.setText(carTypes.get(i).getName());
            recommendType.getLayoutParams().width = displayUtils.dp2px(this, 80);
            recommendType.getLayoutParams().height = displayUtils.dp2px(this, 40);
            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) recommendType.getLayoutParams();
            layoutParams.bottomMargin = displayUtils.dp2px(this, 8);
            layoutParams.leftMargin = displayUtils.dp2px(this, 2);
            layoutParams.rightMargin = displayUtils.dp2px(this, 2);
        }

        // Built the same way as the type boxes, but added to the length grid and wired to
        // lengthOnCheck.
        for (int i = 0; i < carLengths.size(); i++) {
            CheckBox recommendLength = (CheckBox) LayoutInflater.from(this).inflate(R.layout.veh_item, null);
            recommendLength.setOnCheckedChangeListener(lengthOnCheck);
            veh_length_layout.addView(recommendLength);
            recommendLength.setTextSize(2, 16);
            recommendLength.setId(carLengths.get(i).getId());
            recommendLength.setText(carLengths.get(i).getName());
            recommendLength.getLayoutParams().width = displayUtils.dp2px(this, 80);
            recommendLength.getLayoutParams().height = displayUtils.dp2px(this, 40);
            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) recommendLength.getLayoutParams();
            layoutParams.bottomMargin = displayUtils.dp2px(this, 8);
            layoutParams.leftMargin = displayUtils.dp2px(this, 2);
            layoutParams.rightMargin = displayUtils.dp2px(this, 2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clear();
    }
}
