/*
 * Turns a list of goods records into task-list rows and sends row taps on to a detail screen. Each
 * bind builds display strings from the record: order kind, a load or unload tag, a summary line
 * joined with "、", price with any tip, and publisher details. Tip and detail actions go back
 * through the owning fragment, which also supplies the context for inflation, colours and strings.
 * The list reference is kept as given, so the setter needs a later notify call before rows change.
 */
package com.alvarex.adapter.task_list;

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
import com.alvarex.presenter.load_unload.GoodsBean;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.view.load_unload.TaskListFragment;
import com.alvarex.view.task_details.TaskDetailActivity;

import java.util.ArrayList;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.MyViewHolder> {

    /**
     * Source of context, resources and activity, and target of the tip dialog and detail launch;
     * its context must be attached whenever rows are created or bound.
     */
    private TaskListFragment fragment;
    private ArrayList<GoodsBean> goodsBeans;

    public TaskListAdapter(TaskListFragment fragment, ArrayList<GoodsBean> goodsBeans) {
        this.fragment = fragment;
        this.goodsBeans = goodsBeans;
    }

    public void setGoodsBeans(ArrayList<GoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.task_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final GoodsBean goodsBean = goodsBeans.get(position);
        // The tip button appears only on the current user's own goods; equals is called on the
        // record's user id, so that id must not be null.
        if (goodsBean.getUserId().equals(ConfigUtils.getUser().getId())) {
            holder.gratuity_bt.setVisibility(View.VISIBLE);
            holder.gratuity_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures this row's goods number, so the dialog opens for the
                    // record bound at that time.
                    fragment.showDialog(goodsBean.getGoodsNo());
                }
            });
        } else {
            holder.gratuity_bt.setVisibility(View.GONE);
        }
        if (goodsBean.isRealTime()) {
            holder.order_type.setText("实时订单");
            holder.order_type.setTextColor(fragment.getContext().getResources().getColor(R.color.title_bar_right_color));
        } else {
            holder.order_type.setText("预约订单");
            holder.order_type.setTextColor(fragment.getContext().getResources().getColor(R.color.google_green));
        }

        String loadUnloadPcd = goodsBean.getLoadUnloadPcd();
        // Commas in the region string become spaces, e.g. "A,B,C" shows as "A B C".
        loadUnloadPcd = loadUnloadPcd.replace(",", " ");
        holder.address_tv.setText(loadUnloadPcd);

        String loadWays = goodsBean.getLoadWays();
        if (loadWays != null) {
            // "1" means loading; any other non-null value is shown as unloading.
            if ("1".equals(loadWays)) {
                holder.loadWay_tv.setText("装货");
                holder.loadWay_tv.setBackgroundResource(R.drawable.load_type_rect_radius_2);
                holder.loadWay_tv.setTextColor(fragment.getContext().getResources().getColor(R.color.home_green_color));
            } else {
                holder.loadWay_tv.setText("卸货");
                holder.loadWay_tv.setBackgroundResource(R.drawable.unload_type_rect_radius_2);
                holder.loadWay_tv.setTextColor(fragment.getContext().getResources().getColor(R.color.title_bar_right_color));
            }
        } else {
            holder.loadWay_tv.setText("未知");
        }

        String goodsName = goodsBean.getGoodsName();
        String loadUnloadWeight = goodsBean.getLoadUnloadWeight();
        // Both the literal text "null" and "0.0" count as no weight and drop out of the summary;
        // otherwise the value gets its unit and a trailing "、" separator.
        if ("null".equals(loadUnloadWeight) || "0.0".equals(loadUnloadWeight)) {
            loadUnloadWeight = "";
        } else {
            loadUnloadWeight = "约" + loadUnloadWeight + "吨、";
        }
        String loadUnloadGoodsVolume = goodsBean.getLoadUnloadGoodsVolume();
        if ("null".equals(loadUnloadGoodsVolume) || "0.0".equals(loadUnloadGoodsVolume)) {
            loadUnloadGoodsVolume = "";
        } else {
            loadUnloadGoodsVolume = "约" + loadUnloadGoodsVolume + "立方、";
        }
        int elevatorStatus = goodsBean.getElevatorStatus();
        String storey = goodsBean.getStorey();
        String elevatorStatusStr = "";

//        0:无电梯  其他值:有电梯
        if (elevatorStatus == 0) {
            elevatorStatusStr = "无电梯、";
        } else {
            elevatorStatusStr = "有电梯、";
        }
        // At storey 1 or below the lift note is dropped; storey must parse as an integer or
        // parseInt throws NumberFormatException.
        if (Integer.parseInt(storey) <= 1) {
            elevatorStatusStr = "";
        }

        // Storey "0" adds no floor, so the string always ends in "、" and one character is cut:
        // name "Sofa", weight "2.5", no volume gives "Sofa、约2.5吨、" trimmed to "Sofa、约2.5吨". With
        // storey "3" and no lift it reads "Sofa、约2.5吨、无电梯、3楼".
        if ("0".equals(storey)) {
            String str = goodsName + "、" + loadUnloadWeight + loadUnloadGoodsVolume + elevatorStatusStr;
            str = str.substring(0, str.length() - 1);
            holder.length_type_tv.setText(fragment.getResources().getString(R.string.spot) + str);
        } else {
            holder.length_type_tv.setText(fragment.getResources().getString(R.string.spot) + goodsName +
                    "、" + loadUnloadWeight + loadUnloadGoodsVolume + elevatorStatusStr + storey + "楼");
        }

        String surplusTime = goodsBean.getSurplusTime();
        holder.time_tv.setText(surplusTime);

        double gratuity = goodsBean.getGratuity();
        // A tip above zero is appended, e.g. price 100 and tip 5.0 give "100元+5.0元小费".
        if (gratuity > 0) {
            holder.price_tv.setText(goodsBean.getIssuePrice() + "元+" + gratuity + "元小费");
        } else {
            holder.price_tv.setText(goodsBean.getIssuePrice() + "元");
        }

        holder.name_tv.setText(goodsBean.getUserName());
        holder.tradeNum_tv.setText("交易" + goodsBean.getTradeNum() + "次");

        String loadUnloadTime = goodsBean.getLoadUnloadTime();
        holder.load_time_tv.setText(fragment.getResources().getString(R.string.spot) + "装卸时间：" + loadUnloadTime);
        holder.address_detail_tv.setText(goodsBean.getLoadUnloadDetailPlace());
        GlideImgManager.glideLoader(fragment.getActivity(), goodsBean.getAvatar(), holder.header_img, 0, R.drawable.head_img_def);

        // The detail screen receives the publisher's user id and the goods number as extras.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(fragment.getActivity(), TaskDetailActivity.class);
                intent.putExtra("userId", goodsBean.getUserId());
                intent.putExtra("goodsNo", goodsBean.getGoodsNo());
                fragment.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows instead of failing.
        return goodsBeans == null ? 0 : goodsBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView loadWay_tv, address_tv, length_type_tv, time_tv, price_tv, name_tv, tradeNum_tv, load_time_tv, gratuity_bt, order_type, address_detail_tv;
        ImageView header_img;

        public MyViewHolder(@NonNull View view) {
            super(view);
            address_tv = view.findViewById(R.id.address_tv);
            loadWay_tv = view.findViewById(R.id.loadWay_tv);
            length_type_tv = view.findViewById(R.id.length_type_tv);
            time_tv = view.findViewById(R.id.time_tv);
            header_img = view.findViewById(R.id.header_img);
            price_tv = view.findViewById(R.id.price_tv);
            name_tv = view.findViewById(R.id.name_tv);
            tradeNum_tv = view.findViewById(R.id.tradeNum_tv);
            load_time_tv = view.findViewById(R.id.load_time_tv);
            gratuity_bt = view.findViewById(R.id.gratuity_bt);
            order_type = view.findViewById(R.id.order_type);
            address_detail_tv = view.findViewById(R.id.address_detail_tv);
        }
    }
}
