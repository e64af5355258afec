/*
 * Shows a list of TimeBean labels in a RecyclerView and tracks one selected row by index, which
 * starts at 0, so the first row is highlighted before any tap. A tap moves the selection and
 * redraws every row. Depending on the type set through setType, the tap also tells the owning
 * LoadTimeActivity how to set its hour and minute choices. The activity reads the chosen entry
 * back through getClickTime and getClickTimeName.
 */
package com.alvarex.load_unload_service.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.tool.DateUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.load_unload_service.activity.LoadTimeActivity;
import com.alvarex.load_unload_service.bean.TimeBean;

import java.util.ArrayList;

public class LoadTimeAdapter extends RecyclerView.Adapter<LoadTimeAdapter.MyViewHolder>{
    private LoadTimeActivity context;
    private ArrayList<TimeBean> datas;
    /**
     * Index into datas of the highlighted row; getClickTime and getClickTimeName read it directly,
     * so on an empty or null list they throw instead of returning a default.
     */
    private int clickIndex;
    /**
     * Selects the click behaviour: 3 compares the label with "今天", 2 parses an hour label, and any
     * other value, including the default 0, only moves the selection.
     */
    private int type;

    public LoadTimeAdapter(ArrayList<TimeBean> datas, LoadTimeActivity context){
        this.datas = datas;
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public LoadTimeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.load_time_item,parent,false);
        return new LoadTimeAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LoadTimeAdapter.MyViewHolder myViewHolder, final int position) {
        myViewHolder.tv.setText(datas.get(position).getTime());
        // The selected row gets the resource colour on a partly transparent black background, and
        // every other row is reset to black on transparent; the reset is needed because recycled
        // holders keep the colours of the row they showed before.
        if (position == clickIndex){
            myViewHolder.tv.setTextColor(context.getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));
            myViewHolder.tv.setBackgroundColor(Color.parseColor("#20000000"));
        }else {
            myViewHolder.tv.setTextColor(Color.parseColor("#000000"));
            myViewHolder.tv.setBackgroundColor(Color.parseColor("#00000000"));
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickIndex = position;
                // Redraws all rows so the old highlight is cleared as the new one is drawn.
                LoadTimeAdapter.this.notifyDataSetChanged();
                if (type==3 && "今天".equals(myViewHolder.tv.getText().toString())){
                    context.setHourArr(true);
                    context.setMinuteArr(true);
                }
                if (type==3 && !"今天".equals(myViewHolder.tv.getText().toString())){
                    context.setHourArr(false);
                    context.setMinuteArr(false);
                }
                if (type==2){
                    int hour = DateUtil.getHour();
                    // Strips "点" and parses the rest as an int, so for "15点" at 13 o'clock 15-2
                    // equals 13 and setMinuteArr(true) is called. A label that is not a whole
                    // number after stripping throws NumberFormatException.
                    int i = Integer.parseInt(myViewHolder.tv.getText().toString().replace("点", ""));
                    if (i-2 == hour){ //加两个小时后是今天的当前小时
                        context.setMinuteArr(true);
                    }else {
                        context.setMinuteArr(false);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    public long getClickTime(){
        return datas.get(clickIndex).getMillisecond();
    }

    public String getClickTimeName(){
        return datas.get(clickIndex).getTime();
    }

}
