/*
 * Lists the evaluations the user has sent in a RecyclerView owned by EvaluteSendFragment. Each row
 * shows the load and unload areas, the other party's avatar and name, plus goods name when
 * present, the evaluation date, and a badge and word for the grade. The fragment supplies the
 * context for inflation and image loading, so rows are created and bound only while it is attached
 * to an activity.
 */
package com.alvarex.adapter.my_send_evalute;

import android.glideutils.GlideImgManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.tool.DateUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.enums.EvaluateGrade;
import com.alvarex.presenter.evalute_admin.EvaluteSendBean;
import com.alvarex.view.evalute_admin.EvaluteSendFragment;

import java.util.ArrayList;

public class MySendEvaluteAdapter extends RecyclerView.Adapter<MySendEvaluteAdapter.MyHolder> {
    private ArrayList<EvaluteSendBean> evaluateBeans;
    /**
     * Source of the inflation context and the Glide context.
     */
    private EvaluteSendFragment fragment;

    public MySendEvaluteAdapter(EvaluteSendFragment fragment,ArrayList<EvaluteSendBean> evaluateBeans) {
        this.fragment = fragment;
        this.evaluateBeans = evaluateBeans;
    }

    /**
     * Replaces the list reference without notifying; the caller refreshes the view.
     */
    public void setEvaluateBeans(ArrayList<EvaluteSendBean> evaluateBeans) {
        this.evaluateBeans = evaluateBeans;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.my_send_evalute_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        EvaluteSendBean bean = evaluateBeans.get(position);
        // For example, "Shanghai" and "Hangzhou" show as "Shanghai → Hangzhou".
        holder.address_tv.setText(bean.getLoadPcd() + " → " + bean.getUnloadPcd());
        GlideImgManager.glideLoader(fragment.getContext(),bean.getAvatar(), holder.head_img, 10, R.drawable.head_img_def);
        // Only the literal text "null" counts as no goods name, in which case just the real name
        // is shown.
        if (!"null".equals(bean.getGoodsName()))
            holder.name_tv.setText(bean.getRealName() + " | " + bean.getGoodsName());
        else
            holder.name_tv.setText(bean.getRealName());
        // The timestamp is formatted to the day, so two evaluations made on the same date show the
        // same text.
        long createTime = bean.getCreateTime();
        holder.time_tv.setText("评价时间：" + DateUtil.getDateToString(createTime, "yyyy-MM-dd"));
        // Only the BAD and SECONDARY codes are matched explicitly; every other grade, unknown ones
        // included, gets the praise badge and "好评".
        int grade = bean.getGrade();
        if (grade == EvaluateGrade.BAD.getCode()) {
            holder.evalute_view.setBackgroundResource(R.drawable.evaluate_rb_bad_y);
            holder.evaluate_type.setText("差评");
        } else if (grade == EvaluateGrade.SECONDARY.getCode()) {
            holder.evalute_view.setBackgroundResource(R.drawable.evaluate_rb_secondary_y);
            holder.evaluate_type.setText("中评");
        } else {
            holder.evalute_view.setBackgroundResource(R.drawable.evalute_praise_y);
            holder.evaluate_type.setText("好评");
        }

    }

    /**
     * Caches the row's views from my_send_evalute_item once per inflation.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView address_tv, name_tv, time_tv, evaluate_type;
        ImageView head_img;
        View evalute_view;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            address_tv = itemView.findViewById(R.id.address_tv);
            head_img = itemView.findViewById(R.id.head_img);
            name_tv = itemView.findViewById(R.id.name_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            evalute_view = itemView.findViewById(R.id.evalute_view);
            evaluate_type = itemView.findViewById(R.id.evaluate_type);
        }
    }

    /**
     * A null list yields zero rows.
     */
    @Override
    public int getItemCount() {
        return evaluateBeans == null ? 0 : evaluateBeans.size();
    }
}
