/*
 * Binds a list of user records to RecyclerView rows, each showing avatar, real name, mobile
 * number, certification state and certification time. The list reference is kept as given and read
 * at bind time, so row count and contents follow whichever list was last passed to the constructor
 * or setter. Rows are recycled, so each bind sets visibility in every branch to clear what an
 * earlier record left behind.
 */
package com.alvarex.adapter.shape_achievement;

import android.content.Context;
import android.glideutils.GlideImgManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.enums.UserIsAuthEnum;
import com.alvarex.enums.UserTypeEnum;
import com.alvarex.presenter.shape_achievement.ShapeUserBean;

import java.util.ArrayList;

public class ShapeAchievementAdapter extends RecyclerView.Adapter<ShapeAchievementAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ShapeUserBean> shapeUserBeans;

    public ShapeAchievementAdapter(Context context, ArrayList<ShapeUserBean> shapeUserBeans) {
        this.context = context;
        this.shapeUserBeans = shapeUserBeans;
    }

    /**
     * Only swaps the reference; the RecyclerView is not notified here, so the caller must trigger
     * a notify call before rows refresh.
     */
    public void setShapeUserBeans(ArrayList<ShapeUserBean> shapeUserBeans) {
        this.shapeUserBeans = shapeUserBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shape_achievement_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ShapeUserBean shapeUserBean = shapeUserBeans.get(position);
        GlideImgManager.glideLoader(context, shapeUserBean.getAvatar(), holder.head_img, 0, R.drawable.head_img_def);
        holder.name_tv.setText(shapeUserBean.getRealName());
        int authStatus = shapeUserBean.getAuthStatus();
        // Only a successful certification shows the type tag, whose text comes from the matching
        // enum's description; an unrecognised type hides the tag while the label still reads
        // certified.
        if (authStatus == UserIsAuthEnum.CERTIFICATION_SUCCE.getCode()) {
            // Made visible again because a recycled holder may have been hidden by an earlier
            // uncertified or unknown-type record.
            holder.auth_tv.setVisibility(View.VISIBLE);
            holder.auth_label.setText("已认证");
            int authType = shapeUserBean.getAuthType();
            if (authType == UserTypeEnum.COMPLETE.getCode()) {
                holder.auth_tv.setText(UserTypeEnum.COMPLETE.getDesc());
            } else if (authType == UserTypeEnum.DRIVERID.getCode()) {
                holder.auth_tv.setText(UserTypeEnum.DRIVERID.getDesc());
            } else if (authType == UserTypeEnum.SHIPPERID.getCode()) {
                holder.auth_tv.setText(UserTypeEnum.SHIPPERID.getDesc());
            } else {
                holder.auth_tv.setVisibility(View.GONE);
            }
        } else {
            // Any other status counts as not certified and hides the type tag.
            holder.auth_label.setText("未认证");
            holder.auth_tv.setVisibility(View.GONE);
        }
        holder.mobile_tv.setText(shapeUserBean.getMobile());
        String authSuccessTime = shapeUserBean.getAuthSuccessTime();
        // Only a null time hides the view; an empty string still shows it, blank.
        if (authSuccessTime == null) {
            holder.time_tv.setVisibility(View.GONE);
        } else {
            holder.time_tv.setVisibility(View.VISIBLE);
            holder.time_tv.setText(authSuccessTime);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return shapeUserBeans == null ? 0 : shapeUserBeans.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView head_img;
        TextView name_tv, auth_tv, time_tv, mobile_tv, auth_label;

        public MyViewHolder(@NonNull View view) {
            super(view);
            head_img = view.findViewById(R.id.head_img);
            name_tv = view.findViewById(R.id.name_tv);
            auth_tv = view.findViewById(R.id.auth_tv);
            time_tv = view.findViewById(R.id.time_tv);
            mobile_tv = view.findViewById(R.id.mobile_tv);
            auth_label = view.findViewById(R.id.auth_label);
        }
    }
}
