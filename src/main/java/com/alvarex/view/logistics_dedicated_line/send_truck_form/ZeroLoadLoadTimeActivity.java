/*
 * Lets the user pick a loading or unloading date and hour from two lists and returns their summed
 * time and joined label as an activity result. initView reads the title and the type extra, which
 * initData then uses to build the date list first and the hour list second. Type 0 gives 29 days
 * starting tomorrow, with hours starting from 0. Other types give three days from today and,
 * except at 23:00, only the hours after the current one. The list adapters hold the tapped items,
 * which onClick reads back.
 */
package com.alvarex.view.logistics_dedicated_line.send_truck_form;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.tool.DateUtil;
import android.tool.StringUtils;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.load_unload_service.bean.TimeBean;
import com.alvarex.view.logistics_dedicated_line.send_truck_form.adapter.ZeroLoadLoadTimeAdapter;

import java.util.ArrayList;

public class ZeroLoadLoadTimeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.hour_recy)
    RecyclerView hour_recy;

    @BindView(R.id.date_recy)
    RecyclerView date_recy;

    @BindView(R.id.back_bt)
    FrameLayout back_bt;

    @BindView(R.id.ll_tv)
    TextView ll_tv;

    @BindView(R.id.center_bt)
    Button center_bt;


    private ZeroLoadLoadTimeAdapter hourAdapter, dateAdapter;
    /**
     * Read from the intent in initView, with 0 when absent. It must be set before initData, since
     * both list builders branch on it.
     */
    private int type;

    @Override
    public int getLayout() {
        return R.layout.activity_zero_load_time;
    }

    @Override
    public void initView() {
        ll_tv.setText("装卸时间");
        String title = getIntent().getStringExtra("title");
        if (!StringUtils.isNull(title)) {
            ll_tv.setText(title);
        }

        back_bt.setOnClickListener(this);
        center_bt.setOnClickListener(this);


        type = getIntent().getIntExtra("type", 0);

        date_recy.setLayoutManager(new LinearLayoutManager(this));
        hour_recy.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        setDateArr();
        setHourArr(true);
    }

    public void setHourArr(boolean isToday) {

        ArrayList<TimeBean> hourData = new ArrayList<>();
        //获取系统当前时间
        int hour = DateUtil.getHour();
        // sub moves each label and offset one hour past the loop index, so today's list starts at
        // the next hour.
        int sub = 1;
        if (type == 0) {
            // For type 0 the current hour is ignored: the list always starts at 0, and the 23:00
            // rule below never applies.
            hour = 0;
            sub = 0;
        }

        // At 23:00 no later hour remains today, so the full day is offered.
        if (hour == 23) {
            isToday = false;
        }

        if (!isToday) {
            hour = 0;
        }

        for (int i = 0; i < 24; i++) {
            if (i >= hour) {
                TimeBean timeBean = new TimeBean();

                if (isToday) {

                    // With isToday set, i stops at 22. For example, type 1 at 14:05 gives i from
                    // 14 to 22 and labels 15点 to 23点, nine entries. Type 0, with no offset, gives
                    // 0点 to 22点.
                    if (i >= 23) {
                        break;
                    }

                    timeBean.setTime((i + sub) + "点");
                    timeBean.setMillisecond((i + sub) * 1000 * 60 * 60);
                } else {
                    timeBean.setTime(i + "点");
                    // Offsets are milliseconds added to the day's value; for example, 9点 gives
                    // 32,400,000.
                    timeBean.setMillisecond(i * 1000 * 60 * 60);

                }
                hourData.add(timeBean);
            }
        }

        hourAdapter = new ZeroLoadLoadTimeAdapter(hourData, this);
        hourAdapter.setType(2);
        hour_recy.setAdapter(hourAdapter);
        hourAdapter.notifyDataSetChanged();
    }

    private void setDateArr() {
        ArrayList<TimeBean> dateData = new ArrayList<>();
        int count = 30;

        //获取系统当前时间
        int hour = DateUtil.getHour();
        DateUtil.getMinute();

        // Type 0 spans indices 1 to 29, which is 29 days starting tomorrow. Other types span
        // indices 0 to 2.
        if (type == 0) {
            count = 30;
        } else {
            count = 3;
        }

        int sub = 0;

        if (type == 0) {
            sub = 1;
        }

        for (int i = sub; i < count; i++) {

            TimeBean timeBean = new TimeBean();

            String date = DateUtil.getOldDate(i);

            // The day's midnight is stored, in its own year.
            timeBean.setMillisecond(DateUtil.getOldDateTime(i));

            // Words replace the date text only for the first days. Type 0 starts at i=1, so it
            // never shows 今天, and its third day keeps the date text.
            if (hour != 23) {
                if (i == 0) {
                    date = "今天";
                }

                if (i == 1) {
                    date = "明天";
                }

                if (type > 0) {
                    if (i == 2) {
                        date = "后天";
                    }
                }
            } else {
                // at 23:00 the first entry already stands for tomorrow
                if (i == 0) {
                    timeBean.setMillisecond(DateUtil.getOldDateTime(i + 1));

                    date = "明天";
                }

                // Index 1 keeps its own day's value but also takes the 明天 label.
                if (i == 1) {
                    date = "明天";
                }
            }
            timeBean.setTime(date);
            dateData.add(timeBean);
        }

        dateAdapter = new ZeroLoadLoadTimeAdapter(dateData, this);
        dateAdapter.setType(3);
        date_recy.setAdapter(dateAdapter);
        dateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        // Any registered click other than back, which leaves only center_bt, returns a result.
        if (v.getId() != R.id.back_bt) {

            long time;
            String timeName;
            // With no hour list, only the date part is returned. Otherwise the date and hour
            // values add and their labels join; for example, 明天 and 15点 give 明天15点.
            if (hourAdapter == null) {
                time = dateAdapter.getClickTime();
                timeName = dateAdapter.getClickTimeName();
            } else {
                timeName = dateAdapter.getClickTimeName() + hourAdapter.getClickTimeName();
                time = dateAdapter.getClickTime() + hourAdapter.getClickTime();
            }

            Intent intent = new Intent();
            intent.putExtra("time", time);
            intent.putExtra("timeName", timeName);

            // Result code 1 is set before finish. Back skips this step, so the caller gets no
            // data.
            setResult(1, intent);
        }

        finish();
    }
}
