/*
 * Feeds a RecyclerView with a list of FindGoodsBean orders, one row per bean, for a
 * SendGoodsHistoryFragment that owns the list and receives each click result. The type passed at
 * construction never changes, and it decides for all rows the status label and its colour, which
 * bottom button is shown, and which detail activity a row tap opens. onBindViewHolder fills each
 * row from its bean. Tapping a row starts a detail screen with orderId, barStr and both address
 * strings as extras, which SendGoodsHistoryCancelDetailActivity reads back in initView and
 * initData. Dial, cancel and confirm clicks go to the dialer, to CancelOrderActivity or to the
 * fragment's center method.
 */
package com.alvarex.send_goods_history;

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
import com.alvarex.findGoods.FindGoodsBean;

import java.util.ArrayList;

/**
 * 发货历史adaper
 */
public class SendGoodsHistoryAdapter extends RecyclerView.Adapter<SendGoodsHistoryAdapter.MyHolder> {

    /**
     * Hosting fragment; it supplies the inflater context, resources and toasts, and it starts the
     * activities so that their results return to it.
     */
    private SendGoodsHistoryFragment context;
    /**
     * Order status shown by this adapter: 0 awaiting acceptance, 1 in transit, 2 completed, 3
     * cancelled. Any other value leaves the label unset and opens no detail screen.
     */
    private int type = 0;
    private ArrayList<FindGoodsBean> findGoodsBeans;
    /**
     * Status label computed in onBindViewHolder and read again by the row click listener as the
     * barStr extra; since type never changes, every row computes the same value.
     */
    private String type_tv;

    /**
     * Keeps the given list reference itself, so removeItem changes the caller's list as well.
     */
    public SendGoodsHistoryAdapter(SendGoodsHistoryFragment context, int type, ArrayList<FindGoodsBean> findGoodsBeans) {
        this.context = context;
        this.type = type;
        this.findGoodsBeans = findGoodsBeans;
    }

    /**
     * Swaps the backing list without notifying observers, so the caller must trigger a refresh
     * afterwards; a null list gives zero items through getItemCount.
     */
    public void setFindGoodsBeans(ArrayList<FindGoodsBean> findGoodsBeans) {
        this.findGoodsBeans = findGoodsBeans;
    }

    /**
     * Removes the bean and animates only that row away; position must be in range or
     * ArrayList.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        findGoodsBeans.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context.getContext()).inflate(R.layout.send_goods_history_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // position is final so the click listeners below can capture it and pass it on as the row
        // index.
        final FindGoodsBean bean = findGoodsBeans.get(position);

        //起始地点和目的地点
        holder.start_address.setText(bean.getLoadCity() + " " + bean.getLoadDistrict());
        holder.end_address.setText(bean.getUnloadCity() + " " + bean.getUnloadDistrict());

        //车辆长度集合和车辆类型集合
        ArrayList<String> carString = bean.getCarString();//长度集合
        // Lengths are joined with '/' and the metre unit goes only after the last one, e.g. [4.2,
        // 6.8] gives 4.2/6.8米; an empty list leaves an empty string.
        String lengths = "";
        String types = "";
        //车长
        for (int i = 0; i < carString.size(); i++) {
            if (i == carString.size() - 1) {
                lengths += carString.get(i) + "米";
            } else {
                lengths += carString.get(i) + "/";
            }

        }
        //车型
        ArrayList<String> carType = bean.getCarType();//车型集合
        // Car types are joined the same way but without a unit, e.g. [A, B] gives A/B.
        for (int i = 0; i < carType.size(); i++) {
            if (i == carType.size() - 1) {
                types += carType.get(i);
            } else {
                types += carType.get(i) + "/";
            }
        }

        //显示日期
        String time = DateUtil.getDateToString(bean.getCreateTime(), "yyyy-MM-dd");
        // createTime is shown as a date only here, while the detail screen adds hours and minutes.
        holder.time_tv.setText(time);


        //车型加车长集合
        String isBuy = bean.getUseCarType() == 2 ? "拼车" : "整车";
        // useCarType 2 means a shared load (拼车) and any other value a full load (整车); the parts
        // are joined with spaces, e.g. 4.2/6.8米 A/B 整车.
        holder.length_type_tv.setText(lengths + " " + types + " " + isBuy);

        //货物和；装卸方式
        String name = bean.getGoodsName();
        String loadWays = bean.getLoadWays();
        if (name != null && "null".equals(name)) {
            name = "";
        }
        if (loadWays != null && "null".equals(loadWays)) {
            loadWays = "";
        }

        //货主名字和头像
        holder.name_tv.setText(bean.getRealName());
        // Loads the owner's avatar, with head_img_def as the default drawable.
        GlideImgManager.glideLoader(context.getActivity(), bean.getAvatar(), holder.header_img, 0, R.drawable.head_img_def);

        //订单定金
        String status = bean.getOrderStatus() == 1 ? "已支付" : "待支付";
        // orderStatus maps 1 to paid, 2 to completed, 3 to awaiting refund and 4 to refunded;
        // every other value, e.g. 0, keeps the awaiting-payment text from the line above.
        if (bean.getOrderStatus() == 2) {
            status = "已完成";
        } else if (bean.getOrderStatus() == 3) {
            status = "待退款";
        } else if (bean.getOrderStatus() == 4) {
            status = "已退款";
        }
        // Deposit amount followed by that status in brackets.
        holder.order_tv.setText("定金¥ " + bean.getAmount() + "(" + status + ")");

        //拨打页面
        holder.mobile_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String model = bean.getMobile();
                // A null number only shows a toast. Otherwise ACTION_DIAL opens the dialer with
                // the number filled in, so no call is placed directly.
                if (model == null) {
                    Toast.makeText(context.getActivity(), "电话为空", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent_7 = new Intent(Intent.ACTION_DIAL);
                    intent_7.setData(Uri.parse("tel:" + model));
                    context.startActivity(intent_7);
                }
            }
        });

        //订单状态文字和颜色
        if (type == 0) {
            holder.cancel_bt.setVisibility(View.VISIBLE);
            type_tv = "待接单";
            holder.type_tv.setTextColor(context.getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));
        } else if (type == 1) {
            holder.cancel_bt.setVisibility(View.VISIBLE);
            type_tv = "运输中";
            holder.type_tv.setTextColor(context.getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));
        } else if (type == 2) {
            holder.cancel_bt.setVisibility(View.INVISIBLE);
            type_tv = "已完成";
            holder.type_tv.setTextColor(context.getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));
        } else if (type == 3) {
            holder.cancel_bt.setVisibility(View.INVISIBLE);
            type_tv = "已取消";
            // Only cancelled orders get a grey label; types 0 to 2 share the navigation library's
            // yellow title colour.
            holder.type_tv.setTextColor(Color.parseColor("#b2b2b2"));
        }


        //控制按钮的显示位置 取消订单（type==运输中）还是确认收货（orderType==7）
        if (bean.getOrderType() == 7) {
            holder.cancel_bt.setVisibility(View.GONE);
            holder.center_bt.setVisibility(View.VISIBLE);
            holder.center_bt.setText("确认收货");
            holder.center_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.center(bean.getOrderId(), position);
                }
            });
        } else if (type == 1) {
            //运输中取消
            holder.cancel_bt.setVisibility(View.VISIBLE);
            // In-transit rows without orderType 7 keep only the cancel button.
            holder.center_bt.setVisibility(View.GONE);
            // Opens CancelOrderActivity for result with request code 1, passing orderId and the
            // row position as pos.
            holder.cancel_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context.getActivity(), CancelOrderActivity.class);
                    intent.putExtra("orderId", bean.getOrderId());
                    intent.putExtra("pos", position);
                    context.startActivityForResult(intent, 1);
                }
            });
        }


        //type
        holder.type_tv.setText(type_tv);

        //点击条目进入详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                 int type     订单状态 0:待接单 1:运输中  2:已完成  3:已取消
                 */
                Intent intent = null;
                // Type 0 rows have no detail screen: intent stays null and the click returns
                // early.
                if (type == 0) {

                } else if (type == 3) {
                    //3
                    intent = new Intent(context.getActivity(), SendGoodsHistoryCancelDetailActivity.class);
                } else if (type == 2) {
                    //2
                    intent = new Intent(context.getActivity(), SendGoodsHistoryEnterDetailActivity.class);
                } else if (type == 1) {
                    intent = new Intent(context.getActivity(), SendGoodsHistoryTransportDetailActivity.class);
                }
                if (intent == null) {
                    return;
                }
                // SendGoodsHistoryCancelDetailActivity reads these extras: barStr goes into ll_tv,
                // orderId is used for loading, and the addresses are reformatted with dashes.
                intent.putExtra("orderId", bean.getOrderId());
                intent.putExtra("barStr", type_tv);
                intent.putExtra("start_address", bean.getLoadCity() + " " + bean.getLoadDistrict());
                intent.putExtra("end_address", bean.getUnloadCity() + " " + bean.getUnloadDistrict());
                // Request code 1 is the same as in the cancel flow, so the fragment receives both
                // results under one code.
                context.startActivityForResult(intent, 1);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return findGoodsBeans == null ? 0 : findGoodsBeans.size();
    }

    /**
     * Non-static inner class, so its constructor can read the adapter's type.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        View mobile_view;//拨打view
        TextView order_tv;//定金
        ImageView header_img;//货主头像
        TextView name_tv;//货主名称
        TextView time_tv;//时间
        TextView end_address;//目的地点
        TextView start_address;//起始地点
        TextView cancel_bt;//底部左按钮的显示和隐藏
        TextView center_bt;//底部中间按钮的显示

        TextView type_tv; //订单类型
        TextView length_type_tv;//车长和车型

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            cancel_bt = itemView.findViewById(R.id.cancel_bt);
            header_img = itemView.findViewById(R.id.header_img);
            start_address = itemView.findViewById(R.id.start_address);
            end_address = itemView.findViewById(R.id.end_address);
            length_type_tv = itemView.findViewById(R.id.length_type_tv);
            order_tv = itemView.findViewById(R.id.order_tv);
            mobile_view = itemView.findViewById(R.id.mobile_view);
            time_tv = itemView.findViewById(R.id.time_tv);
            name_tv = itemView.findViewById(R.id.name_tv);
            center_bt = itemView.findViewById(R.id.center_bt);
            type_tv = itemView.findViewById(R.id.type_tv);

            //底部按钮掩藏
            if (type == 3 || type == 2) {
                cancel_bt.setVisibility(View.GONE);
                center_bt.setVisibility(View.GONE);
            }
        }
    }
}
