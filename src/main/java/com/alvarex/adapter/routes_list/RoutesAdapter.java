/*
 * Lists saved routes for RoutesActivity. Each row shows the first start and destination names plus
 * the combined vehicle lengths and types. In edit mode a delete button calls
 * activity.presetRouteDel with the route's id. Tapping a row returns that route to
 * RoutesActivity's caller with result code 6 and the first province, city and district of both
 * ends, then finishes RoutesActivity. The activity sets the edit flag and the list; neither setter
 * refreshes the rows.
 */
package com.alvarex.adapter.routes_list;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.home.FindGoosActivity;
import com.alvarex.presenter.set_routes.RoutesBean;
import com.alvarex.view.set_routes.RoutesActivity;

import java.util.ArrayList;

public class RoutesAdapter extends RecyclerView.Adapter<RoutesAdapter.MyHolder> {
    /**
     * Read during each bind, so a change shows only on rows that are bound again.
     */
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    private ArrayList<RoutesBean> routesBeans;
    private RoutesActivity activity;

    public RoutesAdapter(RoutesActivity activity, ArrayList<RoutesBean> routesBeans) {
        this.activity = activity;
        this.routesBeans = routesBeans;
    }

    public ArrayList<RoutesBean> getRoutesBeans() {
        return routesBeans;
    }

    public void setRoutesBeans(ArrayList<RoutesBean> routesBeans) {
        this.routesBeans = routesBeans;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.routes_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int i) {
        final RoutesBean bean = routesBeans.get(i);
        // Both name lists must hold at least one entry, since only index 0 is read.
        holder.addrsss_tv.setText(bean.getStartingPlaceArr().get(0) + " → " + bean.getDestinationArr().get(0));
        ArrayList<String> carLengthArr = bean.getCarLengthArr();
        String str = "";
        // Lengths are joined with "/" and "米" is appended only after the last one, e.g.
        // ["4.2","6.8"] gives "4.2/6.8米".
        for (int index = 0; index < carLengthArr.size(); index++) {
            if (index < carLengthArr.size() - 1) {
                str = str + carLengthArr.get(index) + "/";
            } else {
                str = str + carLengthArr.get(index) + "米";
            }
        }
        ArrayList<String> carTypeArr = bean.getCarTypeArr();
        String str1 = "";
        for (int index = 0; index < carTypeArr.size(); index++) {
            if (index < carTypeArr.size() - 1) {
                str1 = str1 + carTypeArr.get(index) + "/";
            } else {
                str1 = str1 + carTypeArr.get(index);
            }
        }

        // The line is hidden only when the length list is exactly ["0"] and the type list is
        // exactly ["0"]. A list such as ["0","4.2"] gives "0/4.2米" and is shown.
        if ("0米".equals(str) && "0".equals(str1)) {
            holder.car_length_tv.setVisibility(View.GONE);
        } else {
            // A lone "0" length is dropped. For example, ["0"] with ["厢式"] shows "厢式", and ["6.8"]
            // with ["0"] shows "6.8米 ".
            if ("0米".equals(str)) {
                str = "";
            } else {
                str = str + " ";
            }
            if ("0".equals(str1)) {
                str1 = "";
            }
            // Set explicitly because a recycled holder may still be GONE from an earlier bean.
            holder.car_length_tv.setVisibility(View.VISIBLE);
            holder.car_length_tv.setText(str + str1);
        }
        if (isEdit) {
            holder.delete_bt.setVisibility(View.VISIBLE);
            // The listener is only set in edit mode. Outside edit mode the button is invisible and
            // takes no taps.
            holder.delete_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.presetRouteDel(bean.getId());
                }
            });
        } else {
            holder.delete_bt.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller receives pageType 1, the province, city and district of the first
                // start and destination entries, and their display names as start and end. Each of
                // these lists needs at least one entry.
                Intent intent = new Intent(activity, FindGoosActivity.class);
                intent.putExtra("pageType",1);
                intent.putExtra("loadProvince",bean.getStartingPlaceProvinceArr().get(0));
                intent.putExtra("loadCity",bean.getStartingPlaceCityArr().get(0));
                intent.putExtra("loadDistrict",bean.getStartingPlaceDistrictArr().get(0));
                intent.putExtra("unloadProvince",bean.getDestinationProvinceArr().get(0));
                intent.putExtra("unloadCity",bean.getDestinationCityArr().get(0));
                intent.putExtra("unloadDistrict",bean.getDestinationDistrictArr().get(0));
                intent.putExtra("start",bean.getStartingPlaceArr().get(0));
                intent.putExtra("end",bean.getDestinationArr().get(0));
                activity.setResult(6, intent);
                activity.finish();
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (routesBeans == null) {
            return 0;
        } else {
            return routesBeans.size();
        }
    }

    /**
     * Looks up the address, vehicle text and delete button once per inflated row.
     */
    class MyHolder extends
            RecyclerView.ViewHolder {
        TextView addrsss_tv;
        TextView car_length_tv;
        Button delete_bt;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            addrsss_tv = itemView.findViewById(R.id.addrsss_tv);
            car_length_tv = itemView.findViewById(R.id.car_length_tv);
            delete_bt = itemView.findViewById(R.id.delete_bt);
        }

    }

}
