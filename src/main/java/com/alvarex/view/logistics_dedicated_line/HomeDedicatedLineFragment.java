/*
 * Runs the logistics home screen, where tapping one of four tiles opens a matching activity.
 * initView points each tile's click at this fragment's onClick, which maps the tapped view id to
 * an Intent and starts it. initView also hides the back button, sets the title and adds a
 * right-aligned icon-and-label strip to the top bar; tapping the strip opens
 * ZeroLoadExplainDialog. initView reads the bound fields, so HomeDedicatedLineFragment_ViewBinding
 * must fill them first. The other lifecycle hooks do nothing.
 */
package com.alvarex.view.logistics_dedicated_line;

import android.content.Intent;
import android.graphics.Color;
import android.tool.OneClickUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widgetv2.BaseFragment;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.view.logistics_dedicated_line.dedicated_line.DedicatedLineListActivity;
import com.alvarex.view.logistics_dedicated_line.send_truck_form.SendTruckFormActivity;
import com.alvarex.view.logistics_dedicated_line.zero_load_hall.ZeroLoadHallActivity;

public class HomeDedicatedLineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.get_zero_load)
    View get_zero_load;
    @BindView(R.id.send_zero_load)
    View send_zero_load;
    @BindView(R.id.dedicated_line_layout)
    View dedicated_line_layout;
    @BindView(R.id.zero_load_hall_layout)
    View zero_load_hall_layout;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_top)
    FrameLayout ll_top;

    @Override
    public int getLayout() {
        return R.layout.home_dedicated_line_fragment;
    }

    @Override
    public void initView() {
        get_zero_load.setOnClickListener(this);
        send_zero_load.setOnClickListener(this);
        dedicated_line_layout.setOnClickListener(this);
        zero_load_hall_layout.setOnClickListener(this);
        back_bt.setVisibility(View.GONE);
        ll_tv.setText("物流专区");

        // The strip is built in code and is not in the layout file. It is a clickable horizontal
        // row holding a square icon view and a white text label.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ZeroLoadExplainDialog.class);
                startActivity(intent);
            }
        });
        linearLayout.setOrientation(LinearLayout.HORIZONTAL); //设置线性布局的方向
        View image = new View(getActivity());
        linearLayout.addView(image);
        // getLayoutParams returns params only after addView has given the child default ones, so
        // each child is added before its params are cast and resized. The cast holds because the
        // parent is a LinearLayout.
        LinearLayout.LayoutParams imglp = (LinearLayout.LayoutParams) image.getLayoutParams();
        imglp.width = (int) (getResources().getDimension(R.dimen.dp_28));
        imglp.height = (int) (getResources().getDimension(R.dimen.dp_28));
        image.setBackgroundResource(R.drawable.ic_explain);
        TextView textView = new TextView(getActivity());
        textView.setText("使用说明");
        textView.setTextColor(Color.WHITE);
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels; passing the value
        // as sp would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_32));
        linearLayout.addView(textView);
        LinearLayout.LayoutParams tvlp = (LinearLayout.LayoutParams) textView.getLayoutParams();
        tvlp.leftMargin = (int) (getResources().getDimension(R.dimen.dp_8));
        tvlp.rightMargin = (int) (getResources().getDimension(R.dimen.dp_24));
        ll_top.addView(linearLayout);
        // The strip follows the same add-then-adjust order. Gravity RIGHT pins it to the right
        // edge of the bar, and WRAP_CONTENT keeps it from filling the bar's width.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        lp.gravity = Gravity.RIGHT;
        lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void setBase() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInVisible() {

    }

    @Override
    public void onClick(View view) {

        // When OneClickUtils.isFastDoubleClick returns true for this view id, the tap is ignored
        // and no activity starts.
        if (OneClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // intent stays null for any id outside the four cases, and the null check at the end then
        // skips startActivity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.get_zero_load:
                // Pickup and delivery both open SendTruckFormActivity. Only the "type" extra tells
                // them apart: 2 here and 1 for send_zero_load.
                intent = new Intent(getActivity(), SendTruckFormActivity.class);
                intent.putExtra("type", 2);
                //提车

                break;
            case R.id.send_zero_load:
                //送车
                intent = new Intent(getActivity(), SendTruckFormActivity.class);
                intent.putExtra("type", 1);
                break;
            case R.id.dedicated_line_layout:
                //专属线路
                intent = new Intent(getActivity(), DedicatedLineListActivity.class);
                break;
            case R.id.zero_load_hall_layout:
                //零担大厅
                intent = new Intent(getActivity(), ZeroLoadHallActivity.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }
}
