/*
 * Shows the user's collected dedicated-line companies in a RecyclerView, one card per CompanyBean
 * with its name, popularity, a medal chosen by level and a rounded logo. The activity passed in is
 * used to inflate rows, to look up the corner radius and to open the company detail screen when a
 * card is tapped. The list is shared by reference with the caller, and getItemCount treats a null
 * list as empty.
 */
package com.alvarex.presenter.my_collect_line;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.enums.MedalEnum;
import com.alvarex.presenter.dedicated_line.CompanyBean;
import com.alvarex.view.logistics_dedicated_line.dedicated_line.DedicatedLineCompanyActivity;
import com.alvarex.view.my_collect.CollectLineActivity;

import java.util.ArrayList;

/**
 * 我的收藏的专线适配器
 */

public class MyCollectLineAdapter extends RecyclerView.Adapter<MyCollectLineAdapter.MyViewHolder> {
    /**
     * Acts as the Context for inflation, resources and Glide loading, and starts the detail
     * activity.
     */
    private CollectLineActivity activity;
    private ArrayList<CompanyBean> companyBeans;

    public MyCollectLineAdapter(CollectLineActivity activity, ArrayList<CompanyBean> companyBeans) {
        this.activity = activity;
        this.companyBeans = companyBeans;
    }

    /**
     * Only swaps the reference and makes no notify call, so the rows on screen change once the
     * RecyclerView is told to refresh.
     */
    public void setCompanyBeans(ArrayList<CompanyBean> companyBeans) {
        this.companyBeans = companyBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.my_collect_line_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // position stays within 0..size-1 because getItemCount reports the list size.
        final CompanyBean bean = companyBeans.get(position);
        holder.company_name.setText(bean.getCompanyName());
        holder.popularity_tv.setText("人气 " + bean.getPopularity());
        int level = bean.getLevel();
        // Each branch compares the level with a MedalEnum code. A level that matches none of the
        // three leaves medal_view's background unchanged.
        if (level == MedalEnum.BRONZE_MEDAL.getCode()) {
            holder.medal_view.setBackgroundResource(R.drawable.ic_bronze_medal);
        } else if (level == MedalEnum.SILVER_MEDAL.getCode()) {
            holder.medal_view.setBackgroundResource(R.drawable.ic_silver_medal);
        } else if (level == MedalEnum.gold_medal.getCode()) {
            holder.medal_view.setBackgroundResource(R.drawable.ic_gold_medal);
        }

        // getDimension returns pixels for the current screen density, and the cast drops the
        // fraction, so 31.5px becomes 31.
        int radius = (int) activity.getResources().getDimension(R.dimen.dp_12);
        // img_def is passed as the fallback drawable for the logo.
        GlideImgManager.glideLoader(activity, bean.getLogo(), holder.company_pictures,
                radius, R.drawable.img_def);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DedicatedLineCompanyActivity.class);
                // The id is sent as a String extra under "id", so 57 becomes "57", and the detail
                // screen must read it as a String.
                intent.putExtra("id", bean.getId() + "");
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView binds nothing instead of throwing.
        return companyBeans == null ? 0 : companyBeans.size();
    }

    /**
     * Holds the four child views, looked up once at creation, so binding does not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View medal_view;
        TextView popularity_tv;
        TextView company_name;
        ImageView company_pictures;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            medal_view = itemView.findViewById(R.id.medal_view);

            popularity_tv = itemView.findViewById(R.id.popularity_tv);
            company_name = itemView.findViewById(R.id.company_name);
            company_pictures = itemView.findViewById(R.id.company_pictures);
        }
    }
}
