/*
 * Shows a fragment's balance records in a RecyclerView. Each row shows the record's remark,
 * creation time and amount, and tapping a row opens BalanceDetailsActivity with that record. The
 * hosting fragment is used for inflating rows, loading colours and starting the activity. The list
 * can be replaced through setBalanceBeans, and a null list is shown as empty.
 */
package com.alvarex.adapter.blance;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.presenter.balance_detail.BalanceBean;
import com.alvarex.view.balance_detail.BalanceDetailsActivity;

import java.util.ArrayList;

public class BalanceListAdapter extends RecyclerView.Adapter<BalanceListAdapter.MyViewHolder> {

    private ArrayList<BalanceBean> balanceBeans;
    /**
     * The fragment supplies the Context used to inflate rows and build the Intent, the resources
     * for the red colour, and startActivity.
     */
    private Fragment context;

    public BalanceListAdapter(ArrayList<BalanceBean> balanceBeans, Fragment context) {
        this.balanceBeans = balanceBeans;
        this.context = context;
    }

    /**
     * Only the reference is swapped; rows already on screen keep their text until the adapter is
     * told the data changed.
     */
    public void setBalanceBeans(ArrayList<BalanceBean> balanceBeans) {
        this.balanceBeans = balanceBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context.getContext()).inflate(R.layout.balance_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // RecyclerView only binds positions below getItemCount(), so the list is non-null and the
        // index is in range here.
        final BalanceBean bean = balanceBeans.get(position);

        // Type 2 adds a leading plus and the google_red colour, so amount "50" shows as "+50".
        // Every other type shows the amount unchanged in black. The colour is set in both branches
        // because a recycled holder could otherwise keep red from its previous row.
        if (bean.getType() == 2) {
            holder.money_tv.setText("+" + bean.getAmount());
            holder.money_tv.setTextColor(context.getResources().getColor(R.color.google_red));
        } else {
            holder.money_tv.setText(bean.getAmount());
            holder.money_tv.setTextColor(Color.parseColor("#000000"));
        }

        holder.type_tv.setText(bean.getRemark());
        holder.time_tv.setText(bean.getCreateTime());

        // The bean is final so the listener can capture it, and each bind replaces the listener
        // left from the row's previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context.getContext(), BalanceDetailsActivity.class);
                // BalanceDetailsActivity must read the record back under the key "bean".
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return balanceBeans == null ? 0 : balanceBeans.size();
    }

    /**
     * Looks up the three TextViews once per inflated row, so binding does no view searches.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView type_tv;
        TextView time_tv;
        TextView money_tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            type_tv = (TextView) itemView.findViewById(R.id.type_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            money_tv = (TextView) itemView.findViewById(R.id.money_tv);
        }

    }

}
