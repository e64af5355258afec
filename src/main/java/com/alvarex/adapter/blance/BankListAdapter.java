/*
 * Lists bank cards for BankListActivity, showing each card's bank name and number. The pageType
 * given at construction decides what a tap does. With 0 it opens BankDetailsActivity for that
 * card. With 1 it hands the card back to the activity's caller and closes the list. Any other
 * value makes taps do nothing.
 */
package com.alvarex.adapter.blance;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.presenter.bank.BankCardBean;
import com.alvarex.view.bank.BankDetailsActivity;
import com.alvarex.view.bank.BankListActivity;

import java.util.ArrayList;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.MyViewHolder> {

    private BankListActivity activity;
    private ArrayList<BankCardBean> bankCardBeans;

    /**
     * 0 means browse to details, 1 means pick a card and return it. It is fixed for the adapter's
     * lifetime.
     */
    private int pageType;

    public BankListAdapter(BankListActivity activity, ArrayList<BankCardBean> bankCardBeans, int pageType) {
        this.activity = activity;
        this.bankCardBeans = bankCardBeans;
        this.pageType = pageType;
    }

    /**
     * Only replaces the reference; visible rows change after the adapter is notified.
     */
    public void setBankCardBeans(ArrayList<BankCardBean> bankCardBeans) {
        this.bankCardBeans = bankCardBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.bank_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final BankCardBean bean = bankCardBeans.get(position);
        holder.bankName_tv.setText(bean.getBankName());
        holder.cardNo_tv.setText(bean.getCardNo());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, a list opened with pageType 1 returns the tapped card instead of
                // opening its details.
                if (pageType == 0) {
                    Intent intent = new Intent(activity, BankDetailsActivity.class);
                    intent.putExtra("bean", bean);
                    activity.startActivity(intent);
                } else if (pageType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    // The result code is 1, not RESULT_OK (-1), so the caller must test for 1 and
                    // then read the "bean" extra.
                    activity.setResult(1, intent);
                    activity.finish();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return bankCardBeans == null ? 0 : bankCardBeans.size();
    }

    /**
     * Caches the two TextViews once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView bankName_tv;
        TextView cardNo_tv;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            bankName_tv = (TextView) itemView.findViewById(R.id.bankName_tv);
            cardNo_tv = (TextView) itemView.findViewById(R.id.cardNo_tv);
        }
    }
}
