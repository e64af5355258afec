/*
 * Shows a two-wheel picker for a day and an hour along the bottom of the screen and hands the
 * chosen moment back to the caller as an activity result. onCreate sizes the window and wheels and
 * registers listeners. It then calls initDay, which fills the day wheel and itself calls initHour
 * to fill the hour wheel; picking a day later refills the hours. The current picks live in
 * dayTimeBean and hourTimeBean, which both the listeners and the fill methods overwrite. onClick
 * adds their times and joins their names into the result.
 */
package com.alvarex.view.logistics_dedicated_line.send_truck_form;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.tool.DateUtil;
import android.tool.DisplayUtils;
import android.tool.StringUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widgetv2.time_view.TimeBean;
import android.widgetv2.time_view.WheelView;

import com.alvarex.driver.R;

import java.util.ArrayList;

public class SendTrueFormTimeDialog extends FragmentActivity implements View.OnClickListener {

    private Button cancel_bt, enter_bt;
    private WheelView day_view, hour_view;
    /**
     * Latest selection on each wheel. It is reset to the first entry whenever that wheel is
     * refilled, so choosing another day drops any earlier hour choice.
     */
    private TimeBean dayTimeBean, hourTimeBean;
    private TextView title_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_true_form_time_dialog);

        // Bottom gravity, full width and wrapped height make the activity sit as a sheet along the
        // lower screen edge. These params take effect only once setAttributes runs below.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);

        cancel_bt = (Button) findViewById(R.id.cancel_bt);
        cancel_bt.setOnClickListener(this);

        enter_bt = (Button) findViewById(R.id.enter_bt);
        enter_bt.setOnClickListener(this);

        title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(getIntent().getStringExtra("title"));

        day_view = (WheelView) findViewById(R.id.day_view);
        // Each wheel takes half the display width, so the two sit side by side.
        day_view.getLayoutParams().width = new DisplayUtils().getDisplayWidth(this) / 2;

        hour_view = (WheelView) findViewById(R.id.hour_view);
        hour_view.getLayoutParams().width = new DisplayUtils().getDisplayWidth(this) / 2;


        day_view.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

            @Override
            public void onSelected(int selectedIndex, TimeBean item) {
                super.onSelected(selectedIndex, item);

                String name = item.getName();
                // Only the entry labelled 今天 (today) limits the hours to those still ahead. Every
                // other day gets the fixed range from 10 to 23.
                if (!StringUtils.isNull(name) && "今天".equals(name)) {
                    initHour(true);
                } else {
                    initHour(false);
                }

                dayTimeBean = item;
            }
        });

        hour_view.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

            @Override
            public void onSelected(int selectedIndex, TimeBean item) {
                super.onSelected(selectedIndex, item);

                hourTimeBean = item;
            }
        });


        // Must run after hour_view is found, because building the day list calls initHour.
        initDay();

    }


    private void initDay() {
        // A type extra of 1 gives a three-day window. Any other or missing type gives fifteen
        // days.
        int count = 15;
        if (getIntent().getIntExtra("type", 0) == 1) {
            count = 3;
        }


        int dataHour = DateUtil.getHour();
        int res = 0;
        // from 23:00 on, today is skipped and the list starts with tomorrow
        if (dataHour >= 23) {
            // Raising both bounds by one keeps the entry count the same. For example, at 23:30
            // with type 0, i runs from 1 to 15, giving fifteen days starting tomorrow.
            count += 1;
            res = 1;
        }

        ArrayList<TimeBean> data = new ArrayList<>();
        for (int i = res; i < count; i++) {

            TimeBean t = new TimeBean();

            String name = "";
            if (i == 0) {
                name = "今天";
                // Today's entry fills the hour wheel with the remaining hours. At 23:00 or later
                // this branch is never reached, so tomorrow's entry fills it with the full range
                // instead.
                initHour(true);
            } else if (i == 1) {
                name = "明天";

                if (dataHour >= 23) {
                    initHour(false);
                }

            } else if (i == 2) {
                name = "后天";
            } else {
                // From the fourth day on, the label is the date text itself.
                name = DateUtil.getOldDate(i);
            }
            t.setName(name);
            t.setTime(DateUtil.getOldDateTime(i));

            data.add(t);
        }


        day_view.setOffset(2);
        day_view.setItems(data);
        // Selecting index 0 and also storing data.get(0) keeps the wheel and dayTimeBean in
        // agreement before the user scrolls.
        day_view.setSeletion(0);

        dayTimeBean = data.get(0);
    }

    private void initHour(boolean isTodayFrom) {
        ArrayList<TimeBean> data = new ArrayList<>();
        int from = 10;
        if (isTodayFrom) {
            // Starts one hour after the current one. For example, at 14:20, from is 15 and the
            // list runs from 15点 to 23点, nine entries.
            from = DateUtil.getHour() + 1;
        }

        int to = 24;
        for (int i = from; i < to; i++) {

            TimeBean t = new TimeBean();

            t.setName(i + "点");
            // The time is the hour as a millisecond offset, added to the day's value on confirm.
            // For example, 15 gives 54,000,000.
            t.setTime(i * 60 * 60 * 1000);

            data.add(t);

        }

        hour_view.setOffset(2);
        hour_view.setItems(data);
        hour_view.setSeletion(0);

        hourTimeBean = data.get(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.enter_bt) {

            // Without both picks no result is set, so the caller only sees the activity finish.
            if (dayTimeBean != null && hourTimeBean != null) {
                Intent intent = new Intent();
                // The day's value plus, for example, 54,000,000 for 15点, with a name such as
                // 明天15点.
                intent.putExtra("time", dayTimeBean.getTime() + hourTimeBean.getTime());
                intent.putExtra("timeName", dayTimeBean.getName() + hourTimeBean.getName());
                setResult(1, intent);
            }


        }

        // Every click closes the picker, cancel included; cancel leaves the result unset.
        finish();
    }
}
