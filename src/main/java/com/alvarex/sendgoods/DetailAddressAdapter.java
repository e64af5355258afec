/*
 * Lists AMap PoiItem search results for DetailAddressActivity in one of two display modes chosen
 * by type. In mode 0 each row shows title and snippet, and a tap copies the snippet into the
 * activity's edit field. In any other mode a row shows only the area name, and a tap copies that
 * name and also calls the activity's enter().
 */
package com.alvarex.sendgoods;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.alvarex.driver.R;
import com.alvarex.sendgoods.activity.DetailAddressActivity;

import java.util.List;

public class DetailAddressAdapter extends RecyclerView.Adapter<DetailAddressAdapter.MyViewHolder> {

    private DetailAddressActivity context;
    private List<PoiItem> list;
    private int type;//0是兴趣点,1是地点

    public DetailAddressAdapter(List<PoiItem> list, DetailAddressActivity context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Read on each bind, so rows bound before a change keep their old layout and click action
     * until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only swaps the reference that binding and the item count read; nothing in this method
     * triggers a rebind.
     */
    public void setList(List<PoiItem> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.detail_address_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        final PoiItem poiItem = list.get(i);
        // Both branches set the address view's visibility and the click listener, so a recycled
        // holder never keeps the other mode's state.
        if (type == 0) {
            myViewHolder.tv_address.setVisibility(View.VISIBLE);
            myViewHolder.tv_title.setText(poiItem.getTitle());
            myViewHolder.tv_address.setText(poiItem.getSnippet());
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String snippet = poiItem.getSnippet();
                    context.setEditTextString(snippet);
                }
            });
        } else {
            myViewHolder.tv_title.setText(poiItem.getAdName());
            myViewHolder.tv_address.setVisibility(View.GONE);
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String adName = poiItem.getAdName();
                    context.setEditTextString(adName);
                    context.enter();
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_address;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_address = itemView.findViewById(R.id.tv_address);
        }
    }
}
