/*
 * Shows a list of time entries as rows in which exactly one row is highlighted as selected.
 * clickIndex starts at 0, so the first row counts as selected before any tap. Tapping a row makes
 * it the selection and redraws the whole list, and when type is 3 it also tells the owning
 * activity whether the "今天" entry was chosen. The activity then reads the chosen entry back
 * through getClickTime() or getClickTimeName().
 */
package com.alvarex.view.logistics_dedicated_line.send_truck_form.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.load_unload_service.bean.TimeBean;
import com.alvarex.view.logistics_dedicated_line.send_truck_form.ZeroLoadLoadTimeActivity;

import java.util.ArrayList;

public class ZeroLoadLoadTimeAdapter extends RecyclerView.Adapter<ZeroLoadLoadTimeAdapter.MyViewHolder> {
  private ArrayList<TimeBean> datas;
  /**
   * Position of the selected row; set by taps or by setClickIndex, and used as an index into datas
   * by the getters.
   */
  private int                 clickIndex;
  private ZeroLoadLoadTimeActivity context;
  /**
   * Only the value 3 triggers the setHourArr callback; other values only change the highlight.
   */
  private int type;

  public ZeroLoadLoadTimeAdapter(ArrayList<TimeBean> datas, ZeroLoadLoadTimeActivity context) {
    this.datas = datas;
    this.context = context;
  }

  public void setClickIndex(int clickIndex) {
    this.clickIndex = clickIndex;
  }

  public void setType(int type) {
    this.type = type;
  }

  @NonNull @Override
  public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.load_time_item, viewGroup, false);
    return new MyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {
    myViewHolder.tv.setText(datas.get(position).getTime());
    // The selected row gets a highlight text colour and a background of "#20000000", which is
    // black at a low alpha. Other rows get black text on a fully transparent background.
    if (position == clickIndex) {
      myViewHolder.tv.setTextColor(context.getResources().getColor(R.color.amap_navi_color_forbidden_yellow_title));
      myViewHolder.tv.setBackgroundColor(Color.parseColor("#20000000"));
    } else {
      myViewHolder.tv.setTextColor(Color.BLACK);
      myViewHolder.tv.setBackgroundColor(Color.parseColor("#00000000"));
    }
    myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // position is captured when the row is bound, and notifyDataSetChanged() rebinds every row
        // so the old highlight is removed.
        clickIndex = position;
        notifyDataSetChanged();
        // The check reads the row's visible text, so it matches only when the label is exactly
        // "今天". The second condition sends false for every other row, so with type 3 every tap
        // produces exactly one setHourArr call.
        if (type == 3 && "今天".equals(myViewHolder.tv.getText().toString())) {
          context.setHourArr(true);
        }
        if (type == 3 && !"今天".equals(myViewHolder.tv.getText().toString())) {
          context.setHourArr(false);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    // A null list is shown as empty rather than throwing.
    return datas != null ? datas.size() : 0;
  }

  /**
   * Reads the selected entry's millisecond value. With an empty list, index 0 is out of range and
   * get() throws.
   */
  public long getClickTime() {
    return datas.get(clickIndex).getMillisecond();
  }

  public String getClickTimeName(){
    return datas.get(clickIndex).getTime();
  }

  class MyViewHolder extends RecyclerView.ViewHolder {
    TextView tv;

    public MyViewHolder(@NonNull View itemView) {
      super(itemView);
      tv = itemView.findViewById(R.id.tv);
    }
  }
}
