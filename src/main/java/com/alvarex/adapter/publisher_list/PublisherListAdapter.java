/*
 * Binds publisher companies (name, address, contact phone) to rows for PublisherListActivity and
 * calls back into that activity. The type field selects the mode. In mode 0 the delete control is
 * invisible and a row tap hands the bean to activity.select. In any other mode the delete control
 * shows and a row tap opens PublisherInfoActivity with the bean under "bean". The delete control
 * passes the bean's id as a string to activity.delete. setType and setInfoBeans only store values
 * and do not refresh the rows.
 */
package com.alvarex.adapter.publisher_list;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.presenter.publisher.PublisherInfoBean;
import com.alvarex.view.logistics_dedicated_line.publisher.PublisherInfoActivity;
import com.alvarex.view.logistics_dedicated_line.publisher.PublisherListActivity;

import java.util.ArrayList;

public class PublisherListAdapter extends RecyclerView.Adapter<PublisherListAdapter.MyViewHolder> {
    private ArrayList<PublisherInfoBean> infoBeans;
    private PublisherListActivity activity;
    /**
     * Defaults to 0, so the adapter starts in select mode until setType is called.
     */
    private int type;

    public PublisherListAdapter(ArrayList<PublisherInfoBean> infoBeans, PublisherListActivity activity) {
        this.infoBeans = infoBeans;
        this.activity = activity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInfoBeans(ArrayList<PublisherInfoBean> infoBeans) {
        this.infoBeans = infoBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.publisher_list_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        final PublisherInfoBean bean = infoBeans.get(i);
        // INVISIBLE keeps the delete control's space in the layout, so rows line up in both modes.
        if (type == 0) {
            myViewHolder.delete_tv.setVisibility(View.INVISIBLE);
        } else {
            myViewHolder.delete_tv.setVisibility(View.VISIBLE);
        }
        myViewHolder.name_tv.setText(bean.getCompanyName());
        myViewHolder.address_tv.setText(bean.getAddress());
        myViewHolder.mobile_tv.setText(bean.getContactPhone());
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the row is clicked, not when it is bound. Switching the
                // type therefore changes click behaviour even on rows that are not rebound.
                if (type == 0) {
                    activity.select(bean);
                } else {
                    //跳转到详情
                    Intent intent = new Intent(activity, PublisherInfoActivity.class);
                    // Putting the bean in an extra requires PublisherInfoBean to be Serializable
                    // or Parcelable.
                    intent.putExtra("bean", bean);
                    activity.startActivity(intent);
                }
            }


        });
        myViewHolder.delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is turned into a string by concatenating it with an empty string.
                activity.delete(""+ bean.getId());
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (infoBeans == null) {
            return 0;
        } else {
            return infoBeans.size();
        }
    }

    class MyViewHolder extends
            RecyclerView.ViewHolder {
        TextView name_tv;
        TextView mobile_tv;
        TextView address_tv;
        TextView delete_tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            mobile_tv = itemView.findViewById(R.id.mobile_tv);
            address_tv = itemView.findViewById(R.id.address_tv);
            delete_tv = itemView.findViewById(R.id.delete_tv);

        }

    }

}
