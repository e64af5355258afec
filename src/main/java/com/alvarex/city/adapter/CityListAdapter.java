/*
 * Drives one column of a three-column province, city and district picker; every column uses this
 * class and differs only by level. A tap stores the row as the selection, rebinds the column so
 * only that row is highlighted, and writes the name into the activity. For the first two levels it
 * also builds a fresh adapter for the next column from the picked entry's children. The same two
 * RecyclerViews are handed to every adapter, so any level can replace the columns to its right.
 */
package com.alvarex.city.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarex.city.CityBean;
import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;

import java.util.ArrayList;

/**
 * 省/市/区三级列表共用的适配器，level 0 省、1 市、2 区。
 * Picking a province fills the city list, picking a city fills the district list, and picking a
 * district confirms the address. Each row is a LinearLayout whose child 0 is the name.
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.MyViewHolder> {

    /**
     * The host activity receives the chosen names and the final confirmation. cityRecy and
     * areaRecy are the two right-hand columns, shared by every adapter in the chain.
     */
    private CityListActivity activity;
    private ArrayList<CityBean> cityBeans;
    private int level;
    private RecyclerView cityRecy;
    private RecyclerView areaRecy;
    /**
     * 选中的位置，-1 为未选
     */
    private int selectIndex = -1;

    /**
     * cityBeans may be null, which shows an empty column. Level 0, 1 or 2 selects what a tap does
     * in itemClick.
     */
    public CityListAdapter(CityListActivity activity, ArrayList<CityBean> cityBeans, int level, RecyclerView cityRecy, RecyclerView areaRecy) {
        this.activity = activity;
        this.cityBeans = cityBeans;
        this.level = level;
        this.cityRecy = cityRecy;
        this.areaRecy = areaRecy;
    }

    public ArrayList<CityBean> getCityBeans() {
        return cityBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.city_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Copied into a final local so the anonymous listener can capture it. Every selection
        // rebinds all rows, so the captured position is refreshed each time.
        final int index = position;
        holder.name_tv.setText(cityBeans.get(position).getName());
        if (position == selectIndex) {
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.name_tv.setTextColor(activity.getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));
        } else {
            // The province column is grey, the city and district columns white.
            holder.itemView.setBackgroundColor(level == 0 ? Color.parseColor("#f3f4f5") : Color.WHITE);
            holder.name_tv.setTextColor(activity.getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_bg));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(index);
            }
        });
    }

    /**
     * 选中一项；上一级变化时清空下一级的选择
     */
    public void itemClick(int position) {
        // Null lists and out-of-range positions are ignored, so the selection and the activity's
        // fields stay as they were.
        if (cityBeans == null || position < 0 || position >= cityBeans.size()) {
            return;
        }
        selectIndex = position;
        // Rebinding every row repaints the previous pick in the unselected colours as well as
        // highlighting the new one.
        notifyDataSetChanged();
        CityBean bean = cityBeans.get(position);
        // Picking a province clears city and district before the city column is rebuilt, so a city
        // from another province is never kept. Example: picking index 2 fills the city column with
        // entry 2's children and empties the district column.
        if (level == 0) {
            activity.setPro(bean.getName());
            activity.setCity("");
            activity.setArea("");
            cityRecy.setAdapter(new CityListAdapter(activity, bean.getCityBeans(), 1, cityRecy, areaRecy));
            areaRecy.setAdapter(null);
        } else if (level == 1) {
            activity.setCity(bean.getName());
            activity.setArea("");
            areaRecy.setAdapter(new CityListAdapter(activity, bean.getCityBeans(), 2, cityRecy, areaRecy));
        } else {
            activity.setArea(bean.getName());
            // The district is stored before the activity's confirm step runs, so that step sees
            // all three names.
            activity.itemClick();
        }
    }

    @Override
    public int getItemCount() {
        return cityBeans == null ? 0 : cityBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name_tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
        }
    }
}
