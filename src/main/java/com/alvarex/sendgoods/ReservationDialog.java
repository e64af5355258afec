/*
 * Centred full-screen dialog for choosing a pickup day and a time slot, returned as a start and
 * end timestamp in milliseconds. show() fills the day wheel with seven entries and the slot wheel
 * with slots for the current day. Picking a day rebuilds the slot list, because on the first day
 * only slots that have not yet ended are offered. The slot wheel's listener maps each slot label
 * to an index from 1 to 5, and confirm turns that index plus the day into a range for
 * DialogClickCall. Confirm leaves the dialog open, while any other click dismisses it.
 */
package com.alvarex.sendgoods;

import android.app.Dialog;
import android.content.Context;
import android.tool.DateUtil;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.WheelView;

import com.alvarex.driver.R;

import java.util.ArrayList;

public class ReservationDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private WheelView wheelView, wheelView1;
    private Button confirm_bt, cancel_bt;
    /**
     * Starts at 1, which setTimeStr treats as the first day; getStartTime and getEndTime pass one
     * less to DateUtil.getOldDateTime.
     */
    private int daySelectedIndex = 1;
    /**
     * 1 is the full day (00–24), 2 is 00–08, 3 is 08–12, 4 is 12–18 and 5 is 18–24. The index is
     * set from the chosen label, not the wheel position, because the list of offered slots varies.
     */
    private int timeSelectedIndex = 1;
    private ArrayList<String> dayStr = new ArrayList<>();
    private ArrayList<String> timeStr = new ArrayList<>();
    private DialogClickCall dialogClickCall;

    public ReservationDialog(Context context) {
        this.context = context;
        if (dialog == null) {
            dialog = new Dialog(context, R.style.role_dialog);
            dialog.setContentView(R.layout.reservation_dialog);
            dialog.setCancelable(true);
            confirm_bt = dialog.findViewById(R.id.confirm_bt);
            confirm_bt.setOnClickListener(this);
            cancel_bt = dialog.findViewById(R.id.cancel_bt);
            cancel_bt.setOnClickListener(this);
            wheelView = dialog.findViewById(R.id.wheelView);
            wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

                @Override
                public void onSelected(int selectedIndex, String item) {
                    // Every day change rebuilds the slot list, which also resets the slot choice
                    // to full day.
                    daySelectedIndex = selectedIndex;
                    setTimeStr();
                }
            });
            wheelView1 = dialog.findViewById(R.id.wheelView1);
            wheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

                @Override
                public void onSelected(int selectedIndex, String item) {
                    if ("全天(00:00-24:00)".equals(item)) {
                        timeSelectedIndex = 1;
                    }
                    if ("凌晨(00:00-08:00)".equals(item)) {
                        timeSelectedIndex = 2;
                    }
                    if ("上午(08:00-12:00)".equals(item)) {
                        timeSelectedIndex = 3;
                    }
                    if ("下午(12:00-18:00)".equals(item)) {
                        timeSelectedIndex = 4;
                    }
                    if ("夜晚(18:00-24:00)".equals(item)) {
                        timeSelectedIndex = 5;
                    }

                }
            });
        }

    }

    private void setDayStr() {
        dayStr.clear();
        dayStr.add("今天");
        dayStr.add("明天");
        // Entries after today and tomorrow combine DateUtil.getOldDate(n) with
        // DateUtil.getOldWeek(n - 1), for n from 2 to 6.
        dayStr.add(DateUtil.getOldDate(2) + " " + DateUtil.getOldWeek(1));
        dayStr.add(DateUtil.getOldDate(3) + " " + DateUtil.getOldWeek(2));
        dayStr.add(DateUtil.getOldDate(4) + " " + DateUtil.getOldWeek(3));
        dayStr.add(DateUtil.getOldDate(5) + " " + DateUtil.getOldWeek(4));
        dayStr.add(DateUtil.getOldDate(6) + " " + DateUtil.getOldWeek(5));
        wheelView.setItems(dayStr);
        wheelView.setSeletion(0);
        wheelView.setOffset(1);
    }

    private void setTimeStr() {
        timeStr.clear();
        timeStr.add("全天(00:00-24:00)");

        // For the first day, slots whose end hour has already passed are left out; at 14:00, for
        // example, only full day, 12–18 and 18–24 remain. Later days list all four slots after
        // full day.
        if (daySelectedIndex <= 1) {
            int hour = DateUtil.getHour();
            if (hour >= 0 && hour < 8) {
                timeStr.add("凌晨(00:00-08:00)");
                timeStr.add("上午(08:00-12:00)");
                timeStr.add("下午(12:00-18:00)");
                timeStr.add("夜晚(18:00-24:00)");
            } else if (hour >= 8 && hour < 12) {
                timeStr.add("上午(08:00-12:00)");
                timeStr.add("下午(12:00-18:00)");
                timeStr.add("夜晚(18:00-24:00)");
            } else if (hour >= 12 && hour < 18) {
                timeStr.add("下午(12:00-18:00)");
                timeStr.add("夜晚(18:00-24:00)");
            } else if (hour >= 18 && hour < 24) {
                timeStr.add("夜晚(18:00-24:00)");
            }
        } else {
            timeStr.add("凌晨(00:00-08:00)");
            timeStr.add("上午(08:00-12:00)");
            timeStr.add("下午(12:00-18:00)");
            timeStr.add("夜晚(18:00-24:00)");
        }
        // Rebuilding resets the wheel to the first item, so timeSelectedIndex returns to full day.
        timeSelectedIndex = 1;
        wheelView1.setOffset(1);
        wheelView1.setItems(timeStr);
        wheelView1.setSeletion(0);
    }


    public void show() {
        // The wheels are filled after the dialog is shown, and the slot list depends on the day
        // index kept from the last selection.
        dialog.show();
        setDayStr();
        setTimeStr();
        WindowManager.LayoutParams windowManager = dialog.getWindow().getAttributes();
        windowManager.gravity = Gravity.CENTER;
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(windowManager);

    }

    public void dismiss() {
        dialog.dismiss();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirm_bt) {
            if (dialogClickCall != null) {
                // This branch passes the range to the callback but does not dismiss the dialog;
                // dismiss() is public for that.
                long startTime = getStartTime();
                long endTime = getEndTime();
                dialogClickCall.dialogOnclick(startTime, endTime);
                Log.i("aaaaaaaaaaaa", startTime + "==" + endTime);

            }
        } else {
            dismiss();
        }
    }

    public void setDialogClickCall(DialogClickCall dialogClickCall) {
        this.dialogClickCall = dialogClickCall;
    }

    //取订单结束时间
    private long getEndTime() {
        // Adds the slot's end hour to the day's base time: 24 h for full day and for 18–24, and 8
        // h, 12 h or 18 h for the others. For example, slot 4 gives base + 64800000, which is 18 h
        // later.
        long timeOld = DateUtil.getOldDateTime(daySelectedIndex - 1);
        switch (timeSelectedIndex) {
            case 1:
                timeOld = timeOld + 86400000;
                break;
            case 2:
                timeOld = timeOld + 28800000;
                break;
            case 3:
                timeOld = timeOld + 43200000;
                break;
            case 4:
                timeOld = timeOld + 64800000;
                break;
            case 5:
                timeOld = timeOld + 86400000;
                break;
        }
        return timeOld;
    }

    //取订单开始时间
    private long getStartTime() {
        // Adds the slot's start hour: nothing for full day or 00–08, otherwise 8 h, 12 h or 18 h.
        // With slot 4 the range runs from base + 43200000 to base + 64800000.
        long timeOld = DateUtil.getOldDateTime(daySelectedIndex - 1);
        switch (timeSelectedIndex) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                timeOld = timeOld + 28800000;
                break;
            case 4:
                timeOld = timeOld + 43200000;
                break;
            case 5:
                timeOld = timeOld + 64800000;
                break;
        }
        return timeOld;
    }


    /**
     * Implemented by the caller to receive the chosen range, start first, both in milliseconds.
     */
    public interface DialogClickCall {
        void dialogOnclick(long startTime, long endTime);
    }
}
