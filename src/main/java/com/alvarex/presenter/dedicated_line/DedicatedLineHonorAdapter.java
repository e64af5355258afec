/*
 * Recycler adapter for the honor list screen: it inflates one row layout per item and counts items
 * from the list it holds, without binding any item data to the rows.
 */
package com.alvarex.presenter.dedicated_line;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvarex.driver.R;
import com.alvarex.view.logistics_dedicated_line.dedicated_line.DedicatedLineHonorActivity;

import java.util.ArrayList;

public class DedicatedLineHonorAdapter extends RecyclerView.Adapter<DedicatedLineHonorAdapter.MyHolder> {
    private DedicatedLineHonorActivity activity;
    /**
     * May be null, in which case getItemCount reports zero; setHonorBeans replaces it.
     */
    private ArrayList<HonorBean> honorBeans;

    public DedicatedLineHonorAdapter(DedicatedLineHonorActivity activity, ArrayList<HonorBean> honorBeans) {
        this.activity = activity;
        this.honorBeans = honorBeans;
    }

    /**
     * Swaps only the list reference, so the caller must notify the adapter for the view to
     * refresh.
     */
    public void setHonorBeans(ArrayList<HonorBean> honorBeans) {
        this.honorBeans = honorBeans;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent to get layout parameters but does not attach the view, as
        // RecyclerView requires.
        View view = LayoutInflater.from(activity).inflate(R.layout.dedicated_line_honor_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return honorBeans == null ? 0 : honorBeans.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
