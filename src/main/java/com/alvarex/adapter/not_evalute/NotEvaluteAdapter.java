/*
 * Binds a list of freight orders (FindGoodsBean) to rows inflated from send_goods_history_item,
 * showing the route, vehicle lengths and types, creation date, owner name and avatar, and the
 * deposit with its pay status. The adapter works on the caller's list by reference:
 * setFindGoodsBeans swaps it without refreshing the RecyclerView, while removeItem edits it and
 * animates a single row. Each bind attaches two click handlers. Tapping the phone area opens the
 * dialer. Tapping the row opens EvaluteDriverActivity with the order number, avatar, name and the
 * route text built during the same bind.
 */
package com.alvarex.adapter.not_evalute;

import android.content.Context;
import android.content.Intent;
import android.glideutils.GlideImgManager;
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
import com.alvarex.findGoods.FindGoodsBean;
import com.alvarex.view.evaluate.EvaluteDriverActivity;

import java.util.ArrayList;

public class NotEvaluteAdapter extends RecyclerView.Adapter<NotEvaluteAdapter.MyHolder> {
    private Context context;
    private ArrayList<FindGoodsBean> findGoodsBeans;
    private String type_tv;

    public NotEvaluteAdapter(Context context, ArrayList<FindGoodsBean> findGoodsBeans) {
        this.context = context;
        this.findGoodsBeans = findGoodsBeans;
    }

    /**
     * Only replaces the reference; the RecyclerView redraws the new data only after the caller
     * notifies the adapter.
     */
    public void setFindGoodsBeans(ArrayList<FindGoodsBean> findGoodsBeans) {
        this.findGoodsBeans = findGoodsBeans;
    }

    /**
     * The position must be a valid index into the current list. The row is removed from the
     * backing list before notifyItemRemoved, so the count the RecyclerView reads afterwards
     * already excludes it. Later rows shift down by one.
     */
    public void removeItem(int position) {
        findGoodsBeans.remove(position);
        notifyItemRemoved(position);
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.send_goods_history_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Every view in the holder is reset here, because holders are recycled between beans.
        final FindGoodsBean bean = findGoodsBeans.get(position);
        //出发地目的地
        String address = bean.getLoadCity() + " " + bean.getLoadDistrict() + " → " + bean.getUnloadCity() + " " + bean.getUnloadDistrict();
        holder.start_address.setText(address);

        //车长车型
        ArrayList<String> carString = bean.getCarString();
        // Lengths are joined with "/" and "米" is appended after the last one only, e.g.
        // ["4.2","6.8"] gives "4.2/6.8米". An empty list gives "".
        String car = "";
        for (int i = 0; i < carString.size(); i++) {
            if (i == carString.size() - 1) {
                car = car + carString.get(i) + "米";
            } else {
                car = car + carString.get(i) + "/";
            }
        }
        ArrayList<String> carType = bean.getCarType();
        // Types are joined the same way but with no unit, e.g. ["厢式","平板"] gives "厢式/平板".
        String car_type = "";
        for (int i = 0; i < carType.size(); i++) {
            if (i == carType.size() - 1) {
                car_type = car_type + carType.get(i);
            } else {
                car_type = car_type + carType.get(i) + "/";
            }
        }
        //创建时间
        String createTime = DateUtil.getDateToString(bean.getCreateTime(), "yyyy-MM-dd");
        holder.time_tv.setText(createTime);


        //用车类型（整车拼车）
        String use_car_type = "";
        // Code 2 shows carpool (拼车); any other value shows whole vehicle (整车).
        if (bean.getUseCarType() == 2) {
            use_car_type = "拼车";
        } else {
            use_car_type = "整车";
        }
        // The three parts are separated by single spaces, e.g. "4.2/6.8米 厢式/平板 整车".
        holder.length_type_tv.setText(car + " " + car_type + " " + use_car_type);
        String goodsName = bean.getGoodsName();
        String loadWays = bean.getLoadWays();
        if (goodsName != null && !"null".equals(goodsName)) {
        }
        if (loadWays != null && !"null".equals(loadWays)) {
        }

        //姓名
        holder.name_tv.setText(bean.getRealName());
        //头像
        GlideImgManager.glideLoader(context, bean.getAvatar(), holder.header_img, 0, R.drawable.head_img_def);

        //定金
        PublishGoodsOrderPayStatusEnum enumByCode = PublishGoodsOrderPayStatusEnum.getEnumByCode(bean.getPayStatus());
        // The label is built from the amount and the description of the pay-status enum found by
        // its code.
        holder.order_tv.setText("定金¥ " + bean.getAmount() + "(" + enumByCode.getDesc() + ")");
        holder.mobile_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the bean at click time. ACTION_DIAL only fills in the
                // dialer and places no call.
                String mobile = bean.getMobile();
                if (mobile == null) {
                    Toast.makeText(context, "电话为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mobile);
                intent.setData(data);
                context.startActivity(intent);
            }
        });
        // These controls are hidden on every bind, so a recycled row never keeps them visible.
        holder.type_tv.setVisibility(View.GONE);
        holder.center_bt.setVisibility(View.GONE);
        holder.cancel_bt.setVisibility(View.GONE);
        bean.getOrderType();
        holder.type_tv.setText(type_tv);
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EvaluteDriverActivity reads the extras under the keys orderNo, avatar, realName
                // and address.
                Intent intent = new Intent(context, EvaluteDriverActivity.class);
                intent.putExtra("orderNo", bean.getOrderNo());//订单号
                intent.putExtra("avatar", bean.getAvatar());//头像
                intent.putExtra("realName", bean.getRealName());//姓名
                intent.putExtra("address", address);//地址

                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data is set.
        if (findGoodsBeans == null) {
            return 0;
        } else {
            return findGoodsBeans.size();
        }
    }

    /**
     * Looks up the row's child views once per inflated row, so binds reuse them.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView order_tv;
        TextView name_tv;
        TextView time_tv;
        TextView length_type_tv;
        TextView center_bt;
        ImageView header_img;
        TextView start_address;
        TextView cancel_bt;
        TextView type_tv;
        View mobile_view;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            cancel_bt = itemView.findViewById(R.id.cancel_bt);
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
