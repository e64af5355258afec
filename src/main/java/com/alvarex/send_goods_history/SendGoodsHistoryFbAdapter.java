/*
 * Renders the type-0 list of published goods in a RecyclerView. Each row shows the load and unload
 * city and district, the joined car lengths and car types with a use-type label, the view count
 * and the publish time. The list it draws is the same ArrayList instance that the presenter fills
 * and hands over through the fragment's setAdapter, so removeItem also changes the presenter's
 * data. Row actions do no work here: the refresh button, the row itself and the delete button each
 * call back into the hosting fragment, which then starts a request or an activity.
 */
package com.alvarex.send_goods_history;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.findGoods.FindGoodsBean;

import java.util.ArrayList;

public class SendGoodsHistoryFbAdapter extends RecyclerView.Adapter<SendGoodsHistoryFbAdapter.MyHolder> {


    /**
     * Shared list, which may be null before the first load; getItemCount treats null as an empty
     * list.
     */
    private ArrayList<FindGoodsBean> findGoodsBeans;
    private String type_tv;

    /**
     * Hosting fragment, used as the inflation context, for starting activities, and as the target
     * of every row action.
     */
    private SendGoodsHistoryFragment context;

    private int type = 0;

    public SendGoodsHistoryFbAdapter(SendGoodsHistoryFragment context, int type, ArrayList<FindGoodsBean> findGoodsBeans) {
        this.context = context;
        this.type = type;
        this.findGoodsBeans = findGoodsBeans;
    }

    public void setFindGoodsBeans(ArrayList<FindGoodsBean> findGoodsBeans) {
        this.findGoodsBeans = findGoodsBeans;
    }

    /**
     * Removes the entry from the shared list and animates only that row; pos must be a current
     * index or ArrayList throws.
     */
    public void removeItem(int pos) {
        findGoodsBeans.remove(pos);
        notifyItemRemoved(pos);
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context.getContext()).inflate(R.layout.send_goods_history_fb_item, parent, false);
        return new SendGoodsHistoryFbAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        final FindGoodsBean bean = findGoodsBeans.get(position);

        holder.start_address.setText(bean.getLoadCity() + " " + bean.getLoadDistrict());
        holder.end_address.setText(bean.getUnloadCity() + " " + bean.getUnloadDistrict());

        // Joins the lengths with slashes and adds the unit only after the last one, so ["4.2",
        // "6.8"] gives "4.2/6.8米"; an empty list gives an empty string.
        ArrayList<String> carString = bean.getCarString();
        String length = "";
        for (int i = 0; i < carString.size(); i++) {
            if (i == carString.size() - 1) {
                length = length + carString.get(i) + "米";
            } else {
                length = length + carString.get(i) + "/";
            }
        }

        String lt = "";
        ArrayList<String> carType = bean.getCarType();

        // Car types are joined the same way but without a unit, so ["A", "B"] gives "A/B".
        for (int i = 0; i < carType.size(); i++) {
            if (i == carType.size() - 1) {
                lt = lt + carType.get(i);
            } else {
                lt = lt + carType.get(i) + "/";
            }
        }
        String carUseType = "";
        // A useCarType of 2 picks the first label; every other value, including 0, picks the
        // second.
        if (bean.getUseCarType() == 2) {
            carUseType = "拼车";
        } else {
            carUseType = "整车";
        }
        holder.length_type_tv.setText(length + " " + lt + " " + carUseType);


        String goodsName = bean.getGoodsName();
        String loadWay = bean.getLoadWays();

        if ("null".equals(goodsName) || goodsName == null) {

        }

        if ("null".equals(loadWay) || loadWay == null) {

        }

        // Concatenating with an empty string turns the count into text; passing the int straight
        // to setText would look it up as a string resource id.
        holder.see_num_tv.setText(bean.getSeenum() + "");
        // getTimeLong already reads "N分钟前" or "HH:mm"; a trailing comma leads to the text after it.
        holder.order_time_tv.setText(bean.getTimeLong() + "发布，");


        holder.refresh_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.refreshPlacement(bean.getGoodsId() + "");
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context.getActivity(), SendingDetailActivity.class);
                // The goods id is read from the list at click time, using the position captured at
                // bind time, while the address extras come from the bean captured at bind time.
                intent.putExtra("goodsId", findGoodsBeans.get(position).getGoodsId() + "");
                intent.putExtra("barStr", type_tv);
                intent.putExtra("start_address", bean.getLoadCity() + " " + bean.getLoadDistrict());
                intent.putExtra("end_address", bean.getUnloadCity() + " " + bean.getUnloadDistrict());

                // Request code 1; the fragment's onActivityResult decides what to do from the
                // resultCode alone.
                context.startActivityForResult(intent, 1);
            }
        });
        holder.delete_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.deleteOrder(findGoodsBeans.get(position).getGoodsId() + "");
            }
        });

    }


    @Override
    public int getItemCount() {
        return findGoodsBeans == null ? 0 : findGoodsBeans.size();
    }

    /**
     * Looks up the row's views once, so each bind only sets text and listeners.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        TextView start_address;
        TextView end_address;

        TextView length_type_tv;
        TextView refresh_bt;
        TextView delete_bt;
        TextView order_time_tv;
        TextView see_num_tv;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            start_address = itemView.findViewById(R.id.start_address);
            end_address = itemView.findViewById(R.id.end_address);

            length_type_tv = itemView.findViewById(R.id.length_type_tv);

            refresh_bt = itemView.findViewById(R.id.refresh_bt);
            delete_bt = itemView.findViewById(R.id.delete_bt);
            order_time_tv = itemView.findViewById(R.id.order_time_tv);
            see_num_tv = itemView.findViewById(R.id.see_num_tv);
        }
    }
}
