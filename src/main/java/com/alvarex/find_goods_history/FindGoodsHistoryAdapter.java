/*
 * Binds a list of goods-order beans into rows of the order-history list that
 * FindGoodsHistoryFragment hosts. The fragment is the adapter's context: it supplies the Context,
 * Activity and resources, and it starts the dial and detail screens. The tab type is fixed at
 * construction, so every row gets the same status label and colour, and only tab 1 shows the
 * confirm-delivery button. Each row's order data comes from its own bean. setFindGoodsBeans swaps
 * the list without notifying, so the caller has to refresh the adapter itself.
 */
package com.alvarex.find_goods_history;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.tool.DateUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvarex.driver.R;
import com.alvarex.enums.PublishGoodsOrderPayStatusEnum;
import com.alvarex.enums.PublishGoodsOrderStatusEnum;
import com.alvarex.findGoods.FindGoodsBean;

import java.util.ArrayList;

public class FindGoodsHistoryAdapter extends RecyclerView.Adapter<FindGoodsHistoryAdapter.MyHolder> {
    /**
     * Host fragment: it gives the LayoutInflater its Context, supplies resources and Activity, and
     * receives the confirm-delivery callback and activity starts.
     */
    private FindGoodsHistoryFragment context;
    private ArrayList<FindGoodsBean> findGoodsBeans;
    /**
     * Status label shared by all rows. It is written during binding and read later when a row is
     * clicked; because type never changes, every row sees the same value.
     */
    private String type_tv;
    private int type = 0;//1运输中  2已完成  3已取消

    public FindGoodsHistoryAdapter(FindGoodsHistoryFragment context, int type, ArrayList<FindGoodsBean> findGoodsBeans) {
        this.context = context;
        this.type = type;
        this.findGoodsBeans = findGoodsBeans;
    }

    public void setFindGoodsBeans(ArrayList<FindGoodsBean> findGoodsBeans) {
        this.findGoodsBeans = findGoodsBeans;
    }

    /**
     * The list and the notification must use the same index, so the removed row's slot animates
     * out and later rows shift down by one.
     */
    public void removeItem(int position) {
        findGoodsBeans.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row use the parent's layout params while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context.getContext())
                .inflate(R.layout.find_goods_history_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position){
        // The confirm button reads the holder's current adapter position at click time, since
        // after removeItem a row that has not been rebound still holds its old index.
        final FindGoodsBean bean = findGoodsBeans.get(position);
        holder.start_address.setText(bean.getLoadCity() + " " + bean.getLoadDistrict() + " → " + bean.getUnloadCity() + " " + bean.getUnloadDistrict());

        ArrayList<String> carStrings = bean.getCarString();
        String length = "";
        // Joins the lengths with "/" and puts the metre unit only after the last one, e.g.
        // ["4.2","6.8"] gives "4.2/6.8米". An empty list gives "".
        for (int i = 0; i < carStrings.size(); i++) {
            if (i == carStrings.size() - 1) {
                length += carStrings.get(i) + "米";
            } else {
                length += carStrings.get(i) + "/";
            }
        }
        ArrayList<String> carTypes2 = bean.getCarType();
        String carType = "";
        // Same join as the lengths, but with no unit, e.g. ["平板","高栏"] gives "平板/高栏".
        for (int i = 0; i < carTypes2.size(); i++) {
            if (i == carTypes2.size() - 1) {
                carType += carTypes2.get(i);
            } else {
                carType += carTypes2.get(i) + "/";
            }
        }
        String format = DateUtil.getDateToString(bean.getCreateTime(), "yyyy-MM-dd");
        holder.time_tv.setText(format);
        String useCarType = "整车";//2: 拼车，其余: 整车
        if (bean.getUseCarType() == 2) {
            useCarType = "拼车";
        }
        holder.length_type_tv.setText(length + " " + carType + " " + useCarType);
        String goodsName = bean.getGoodsName();
        String loadWays = bean.getLoadWays();
        if (goodsName != null&&!"null".equals(goodsName)) {
        }
        if (loadWays != null&&!"null".equals(loadWays)) {
        }
        holder.name_tv.setText(bean.getRealName());
        // The avatar loads into the header image, and the default head drawable is the fallback.
        GlideImgManager.glideLoader(context.getActivity(), bean.getAvatar(), holder.header_img, 0, R.drawable.head_img_def);
        PublishGoodsOrderPayStatusEnum enumByCode = PublishGoodsOrderPayStatusEnum.getEnumByCode(bean.getPayStatus());
        holder.order_tv.setText("定金¥ " + bean.getAmount() + "(" + enumByCode.getDesc() + ")");
        // A missing number only shows a toast. ACTION_DIAL opens the dialer with the number filled
        // in and does not place the call.
        holder.mobile_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = bean.getMobile();
                if (mobile == null) {
                    Toast.makeText(context.getActivity(), "电话为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mobile);
                intent.setData(data);
                context.startActivity(intent);
            }
        });
        // Tabs 1 and 2 share the highlight colour and cancelled rows are grey. Any other type
        // leaves type_tv as it was, and the recycled view keeps its last colour.
        if (type == 1) {
            type_tv = "运输中";
            holder.type_tv.setTextColor(context.getResources().getColor(R.color.amap_navi_color_forbidden_yellow_title));
        } else if (type == 2) {
            type_tv = "已完成";
            holder.type_tv.setTextColor(context.getResources().getColor(R.color.amap_navi_color_forbidden_yellow_title));
        } else if (type == 3) {
            type_tv = "已取消";
            holder.type_tv.setTextColor(Color.parseColor("#b2b2b2"));
        }
        int status = bean.getStatus();
        int orderType = bean.getOrderType();
        holder.type_tv.setText(type_tv);
        if (type == 1){//运输中
            // The button shows only when status is 1 and the order type is IN_TRANSPORTATION.
            // Otherwise it stays INVISIBLE, so it still takes space and the row layout stays the
            // same.
            if (status == 1 && orderType == PublishGoodsOrderStatusEnum.IN_TRANSPORTATION.getCode()) {
                holder.center_bt.setEnabled(true);
                holder.center_bt.setVisibility(View.VISIBLE);
                holder.center_bt.setText("确认送达");
            } else {
                holder.center_bt.setEnabled(false);
                holder.center_bt.setVisibility(View.INVISIBLE);
            }
            // The listener is attached even when the button is hidden. Disabled and invisible, the
            // button gets no clicks, so the order number goes to the fragment only for rows that
            // show it.
            holder.center_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    context.center(bean.getOrderNo(), pos);
                }
            });
        }else{
            // Recycled holders may have shown the button on another tab's binding, so it is hidden
            // again here.
            holder.center_bt.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context.getActivity(), FindGoodsHistoryDetailActivity.class);
                // The row's own bean, as for the other extras.
                intent.putExtra("orderNo", bean.getOrderNo());
                // The detail screen hides its enter section when this label is "运输中" and shows it
                // as the title.
                intent.putExtra("barStr", type_tv);
                intent.putExtra("start_address", bean.getLoadCity() + " " + bean.getLoadDistrict());
                intent.putExtra("end_address", bean.getUnloadCity() + " " + bean.getUnloadDistrict());
                // Request code 1 lets the fragment get the detail screen's result. The detail
                // activity passes result 99 up when delivery is confirmed further down.
                context.startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return findGoodsBeans == null ? 0 : findGoodsBeans.size();
    }

    /**
     * Caches the row's child views once per inflated row, so binding does no repeated findViewById
     * lookups.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView header_img;
        TextView start_address, time_tv, length_type_tv, name_tv, order_tv, type_tv;
        View mobile_view;
        TextView center_bt;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            header_img = itemView.findViewById(R.id.header_img);
            start_address = itemView.findViewById(R.id.start_address);
            length_type_tv = itemView.findViewById(R.id.length_type_tv);
            order_tv = itemView.findViewById(R.id.order_tv);
            mobile_view = itemView.findViewById(R.id.mobile_view);
            time_tv = itemView.findViewById(R.id.time_tv);
            name_tv = itemView.findViewById(R.id.name_tv);

            center_bt = itemView.findViewById(R.id.center_bt);
            type_tv = itemView.findViewById(R.id.type_tv);

        }
    }
}
