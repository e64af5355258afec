/*
 * Lets the user pick a load/unload time from three lists (day, hour and ten-minute slot) and
 * returns it to the caller. Each row is a TimeBean with a label and a millisecond amount: the day
 * row holds that day's midnight, and hour and minute rows hold offsets from it. initView must set
 * the layout managers before initData fills the lists, and onClick relies on all three adapters
 * existing. Confirm adds the three selected amounts and joins the three labels.
 */
package com.alvarex.load_unload_service.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.tool.DateUtil;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.load_unload_service.adapter.LoadTimeAdapter;
import com.alvarex.load_unload_service.bean.TimeBean;

import java.util.ArrayList;

public class LoadTimeActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.date_recy)
    RecyclerView date_recy;

    @BindView(R.id.hour_recy)
    RecyclerView hour_recy;

    @BindView(R.id.minute_recy)
    RecyclerView minute_recy;

    @BindView(R.id.ll_tv)
    TextView ll_tv;

    @BindView(R.id.center_bt)
    Button center_bt;

    @BindView(R.id.back_bt)
    FrameLayout back_bt;


    /**
     * Each adapter is replaced whenever its list is rebuilt; onClick reads the current selection
     * from these fields.
     */
    private LoadTimeAdapter hourAdapter;
    private LoadTimeAdapter minuteAdapter;
    private LoadTimeAdapter dateAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_load_time;
    }

    @Override
    public void initView() {
        ll_tv.setText("装卸时间");

        back_bt.setOnClickListener(this);
        center_bt.setOnClickListener(this);

        date_recy.setLayoutManager(new LinearLayoutManager(this));
        hour_recy.setLayoutManager(new LinearLayoutManager(this));
        minute_recy.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {
        setDateArr();
        setHourArr(true);
        setMinuteArr(true);
    }


    public void setMinuteArr(boolean isToday){
        ArrayList<TimeBean> minuteArr = new ArrayList<>();
        //当前分钟数
        int minute = DateUtil.getMinute();
        //当前10位数分钟数用作与循环十位数的分钟数作对比
        int minuteTEN = minute/10*10;

        // Worked case for today at minute 37: minuteTEN is 30, so slots 0 to 20 are skipped and
        // only 30分, 40分 and 50分 remain; for another day all six slots are listed.
        if (!isToday){
            minuteTEN = 0;
        }

        for (int i = 0; i <6 ; i++) {
            if (i*10<minuteTEN) continue;
            // The label is i followed by "分" for the first slot and "0分" otherwise, giving 0分, 10分
            // … 50分; slot 3 stores 1,800,000 ms.
            TimeBean timeBean = new TimeBean();
            //毫秒数  1000毫秒 * 60 = 1分钟 * 10 = 这里就是十分钟
            timeBean.setMillisecond(i * 1000 * 60 * 10);
            //分钟时间
            timeBean.setTime(i+(i==0?"分":"0分"));
            minuteArr.add(timeBean);
        }
        minuteAdapter = new LoadTimeAdapter(minuteArr, this);
        minute_recy.setAdapter(minuteAdapter);
        minuteAdapter.notifyDataSetChanged();
    }

    public void setHourArr(boolean isTodyJudge){
        ArrayList<TimeBean> hourArr = new ArrayList<>();
        //当前时间
        int hour = DateUtil.getHour();
        //22点以后今天已没有可选时间，日期从明天开始，小时显示全天
        if (hour >= 22){
            // From 22:00 the date list starts at tomorrow, so the hour list must offer the whole day
            // instead of only later hours.
            isTodyJudge = false;
        }
        //小时选择列表显示的时间是从当前时间开始显示的 如果不是今天则显示所有时间
        if (!isTodyJudge){
            hour = 0;
        }
        for(int i = 0; i < 24; i++){//循环天内点数

            // For today, earlier hours are skipped and each remaining hour is shown two hours
            // later, stopping after i is 21 so the last label is 23点; at 9:xx that gives 11点 to
            // 23点, with 11点 stored as 39,600,000 ms. Any other day lists 0点 to 23点.
            if (i >= hour){
                TimeBean timeBean = new TimeBean();
                if (isTodyJudge == true){
                    //如果是今天则从当前小时+2小时起始
                    if (i> 21)break;
                    timeBean.setTime((i+2)+"点");
                    //毫秒数 例如 8点
                    // 1000毫秒 * 60 = 1分钟 * 60 = 1小时 * (8+2)小时 = 结束毫秒数
                    timeBean.setMillisecond(1000 * 60 * 60 * (i+2));
                }else {
                    timeBean.setTime(i+"点");
                    //毫秒数 例如 8点
                    // 1000毫秒 * 60 = 1分钟 * 60 = 1小时 * 8小时 = 8小时的毫秒数
                    timeBean.setMillisecond(1000 * 60 * 60 * i);
                }
                hourArr.add(timeBean);
            }
        }

        hourAdapter = new LoadTimeAdapter(hourArr, this);
        hourAdapter.setType(2);
        hour_recy.setAdapter(hourAdapter);
        hourAdapter.notifyDataSetChanged();
    }

    private void setDateArr() {
        ArrayList<TimeBean> dateArr = new ArrayList<>();
        int houringr = DateUtil.getHour();
        // Five days are listed; from 22:00 the day count shifts by one, so the list covers
        // tomorrow to five days ahead instead of today to four days ahead.
        for (int i = 0; i <5 ; i++) {
            TimeBean timeBean = new TimeBean();
            String old_aaDate = DateUtil.getOldDate(houringr >= 22 ? i + 1 : i);
            // The shown day's midnight, taken from the same day count, so a date in the next year
            // keeps its year.
            long aa = DateUtil.getOldDateTime(houringr >= 22 ? i + 1 : i);
            timeBean.setMillisecond(aa);
            if (houringr < 22){
            //22点以前有两个时间一个日期为明天一个日期为今天
                if (i == 0){
                    old_aaDate="今天";
                }
                if (i == 1){
                    old_aaDate="明天";
                }
            }else {
                //22点以后时间列表从明天开始显示
                if (i == 0){
                    old_aaDate="明天";
                }
            }
            timeBean.setTime(old_aaDate);
            dateArr.add(timeBean);
        }
        dateAdapter = new LoadTimeAdapter(dateArr, this);
        dateAdapter.setType(3);
        date_recy.setAdapter(dateAdapter);
        dateAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Back sets no result, so the caller sees the default canceled result; every branch,
            // and any other id, ends in finish.
            case R.id.back_bt:
                break;
            case R.id.center_bt:
                // Example: a day's midnight plus 11点 (39,600,000 ms) plus 30分 (1,800,000 ms) gives
                // midnight + 41,400,000 ms, and the labels join to a string such as 明天11点30分.
                long time = dateAdapter.getClickTime() + hourAdapter.getClickTime() + minuteAdapter.getClickTime();
                String timeName = dateAdapter.getClickTimeName() + hourAdapter.getClickTimeName() + minuteAdapter.getClickTimeName();
                Intent intent = new Intent();
                intent.putExtra("time",time);
                intent.putExtra("timeName",timeName);
                // Result code 1 carries the summed time under "time" and the joined labels under
                // "timeName".
                setResult(1,intent);
                break;
        }
        finish();
    }
}
