/*
 * Binds a fragment's list of load/unload orders to RecyclerView rows. Each row gets a goods
 * summary, a status label taken from the list's tab type, the customer's avatar and the tip, and
 * row actions are wired back to the owning fragment. When the tab type given at construction is 1,
 * refresh and tip buttons call the fragment's refreshTop and showDialog with the goods number.
 * Tapping a row opens MyLoadDetailActivity with request code 4, so the result returns to the
 * fragment's onActivityResult.
 */
package com.alvarex.my_load.adapter;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.enums.LoadGoodsStatusEnum;
import com.alvarex.my_load.bean.MyLoadBean;
import com.alvarex.my_load.view.MyLoadDetailActivity;
import com.alvarex.my_load.view.MyLoadFragment;

import java.util.ArrayList;

/**
 * 我的装卸适配器
 */
public class MyLoadAdapter extends RecyclerView.Adapter<MyLoadAdapter.MyViewHolder> {
    private ArrayList<MyLoadBean> loadBeans;
    /**
     * The owning fragment supplies the context for inflation and image loading, and it receives
     * the row actions.
     */
    private MyLoadFragment context;
    /**
     * Tab code compared against LoadGoodsStatusEnum codes; it is the same for every row.
     */
    private int type;

    public MyLoadAdapter(MyLoadFragment context, ArrayList<MyLoadBean> loadBeans,int type) {
        this.context = context;
        this.loadBeans = loadBeans;
        this.type = type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context.getContext()).inflate(R.layout.my_load_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final MyLoadBean bean = loadBeans.get(position);
        holder.address_tv.setText(bean.getLoadUnloadPcd());

        String loadUnloadWays = bean.getLoadWays();
        if (loadUnloadWays != null){
            // Only "1" means loading; any other non-null value is shown as unloading.
            if ("1".equals(loadUnloadWays)){
                holder.loadWay_tv.setText("装货");
            }else {
                holder.loadWay_tv.setText("卸货");
            }
        }else {
            holder.loadWay_tv.setText("未知");
        }
        holder.order_tv.setText("费用¥ " + bean.getIssuePrice() + "(已支付)");
        String goodsName = bean.getGoodsName();
        String goodsWeight = bean.getLoadUnloadWeight();

        String text1 = "";
        // The bean may hold the literal text "null" or "0.0", and both hide the weight; for
        // example "2.5" becomes "约2.5吨、".
        if ("null".equals(goodsWeight) || "0.0".equals(goodsWeight)) {
            goodsWeight = "";
        }else {
            goodsWeight = "约" + goodsWeight + "吨、" ;
        }
        String goodsVolume = bean.getLoadUnloadGoodsVolume();
        if ("null".equals(goodsVolume) || "0.0".equals(goodsVolume)) {
            goodsVolume = "";
        }else {
            goodsVolume = "约" + goodsVolume + "立方、";
        }
        int hasElevator = bean.getElevatorStatus();
        String storey = bean.getStorey();
        String storeyText = "";
        // The no-elevator note is kept only when storey is above 1. For "null" the check
        // short-circuits before parseInt, and the note is dropped.
        if (hasElevator == 0){
            storeyText = "无电梯、";
            if ("null".equals(storey) || Integer.parseInt(storey) <= 1){
                storeyText = "";
            }
        }
        // For storey "0" no floor is printed and the trailing 、 is cut. For example, goods "沙发"
        // with weight "3" and no volume gives "沙发、约3吨、", then "沙发、约3吨".
        if ("0".equals(storey)) {
            String text = goodsName + "、" + goodsWeight + goodsVolume + storeyText;
            text1 = text.substring(0, text.length() - 1);
            holder.length_type_tv.setText(text1);
        } else {
            // Otherwise the floor is appended; storey "5" with no elevator gives "...无电梯、5楼".
            holder.length_type_tv.setText(goodsName + "、" + goodsWeight + goodsVolume + storeyText + storey + "楼");
        }
        holder.name_tv.setText(bean.getRealName());

        /**
         * 底部按钮内容
         */
        final int status = bean.getStatus();

        // The label follows the list's tab type, not the row's own status. The one exception is
        // the cancel tab, where a row whose status is deleted reads 已删除.
        if (type == LoadGoodsStatusEnum.PAID.getCode()){

            holder.type_tv.setText("待接单");

        }else if (type == LoadGoodsStatusEnum.READY_LOAD.getCode()){

            holder.type_tv.setText("待装卸");

        }else if (type == LoadGoodsStatusEnum.LOADING.getCode()){

            holder.type_tv.setText("装卸中");

        }else if (type == LoadGoodsStatusEnum.COMPLETE.getCode()){

            holder.type_tv.setText("已完成");

        }else if (type == LoadGoodsStatusEnum.CANCEL.getCode()){

            if (status == LoadGoodsStatusEnum.DELETE.getCode()){
                holder.type_tv.setText("已删除");
            }else {
                holder.type_tv.setText("已取消");
            }

        }

        // Rows whose own status is deleted or paid hide the user block and skip the avatar load.
        if (status == LoadGoodsStatusEnum.DELETE.getCode() || status == LoadGoodsStatusEnum.PAID.getCode()){
            holder.user_rela.setVisibility(View.GONE);
            holder.user_view.setVisibility(View.GONE);
        }else {
            holder.user_rela.setVisibility(View.VISIBLE);
            holder.user_view.setVisibility(View.VISIBLE);

            GlideImgManager.glideLoader(context.getActivity(), bean.getAvatar(), holder.header_img, R.drawable.head_img_def);
        }
        // This runs after the status label is set, so in any tab a no-elevator row above the first
        // floor shows 上楼费面议 in place of the status.
        if (hasElevator == 0 && !"null".equals(storey) && Integer.parseInt(storey) > 1){
            holder.type_tv.setText("上楼费面议");
        }


        holder.time_tv.setText(bean.getLoadUnloadTime());

        // Only tab type 1 shows and wires the refresh button, whose click passes the goods number
        // to the fragment's refreshTop.
        if (type ==1 ){
            holder.refresh_bt.setVisibility(View.VISIBLE);
            holder.refresh_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.refreshTop(bean.getGoodsNo());
                }
            });
        }

        final double gratuity = bean.getGratuity();
        // The tip label appears only for a positive gratuity; for example, 5.0 shows "小费 5.0".
        if (gratuity > 0.0) {
            holder.gratuity_tv.setVisibility(View.VISIBLE);
            holder.gratuity_tv.setText("小费 " + gratuity);
        } else {
            holder.gratuity_tv.setVisibility(View.GONE);
        }

        // The tip button's visibility is set both ways on each bind, because rows are recycled
        // across positions.
        if (type == 1) {
            holder.gratuity_bt.setVisibility(View.VISIBLE);
            holder.gratuity_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.showDialog(bean.getGoodsNo());
                }
            });
        }else {
            holder.gratuity_bt.setVisibility(View.GONE);
        }



        // The detail screen receives the row's own status as "type", not the tab type, and the
        // fragment gets the result under request code 4.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context.getActivity(),MyLoadDetailActivity.class);
                intent.putExtra("goodsNo",bean.getGoodsNo());
                intent.putExtra("orderNo",bean.getOrderNo());
                intent.putExtra("type",bean.getStatus());
                intent.putExtra("userId",bean.getUserId());
                context.startActivityForResult(intent,4);
            }
        });

    }

    /**
     * This replaces only the list reference, so the caller must notify the adapter before rows
     * redraw.
     */
    public void setLoadBeans(ArrayList<MyLoadBean> loadBeans) {
        this.loadBeans = loadBeans;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return loadBeans != null ? loadBeans.size() : 0;
    }


    /**
     * Looks up the row's views once per inflated layout, so binding needs no repeated findViewById
     * calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView address_tv,loadWay_tv;
        TextView name_tv,refresh_bt;
        TextView order_tv;
        TextView time_tv,gratuity_bt,gratuity_tv;
        RelativeLayout user_rela;
        TextView type_tv;
        TextView length_type_tv;
        ImageView header_img;
        View mobile_view ,user_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            address_tv = itemView.findViewById(R.id.address_tv);
            loadWay_tv = itemView.findViewById(R.id.loadWay_tv);

            order_tv = itemView.findViewById(R.id.order_tv);
            length_type_tv = itemView.findViewById(R.id.length_type_tv);
            // mobile_view is hidden once at creation, and this adapter never shows it again.
            mobile_view = itemView.findViewById(R.id.mobile_view);
            /**
             * 带线先拿掉
             */
            mobile_view.setVisibility(View.GONE);
            name_tv = itemView.findViewById(R.id.name_tv);
            user_rela = itemView.findViewById(R.id.user_rela);
            user_view = itemView.findViewById(R.id.user_view);
            type_tv = itemView.findViewById(R.id.type_tv);
            header_img = itemView.findViewById(R.id.header_img);

            gratuity_bt = itemView.findViewById(R.id.gratuity_bt);
            gratuity_tv = itemView.findViewById(R.id.gratuity_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            refresh_bt = itemView.findViewById(R.id.refresh_bt);
        }
    }
}
