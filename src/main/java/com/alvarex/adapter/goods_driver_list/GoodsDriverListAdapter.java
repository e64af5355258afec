/*
 * Shows drivers tied to a goods posting in a RecyclerView. Each row has the driver's avatar, name,
 * a viewed or contacted time, up to two evaluation labels, the mobile number with a call button,
 * and a certification label. The type field picks between the view-time and contact-time wording,
 * and decides whether position 0 gets the header layout, so it must be set before holders are
 * created. Tapping a row fetches that driver's profile through a lazily created UserInfoModel that
 * calls back into this adapter. The callback opens UserActivity with the returned data and then
 * clears the model.
 */
package com.alvarex.adapter.goods_driver_list;

import android.content.Context;
import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.tool.OneClickUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.enums.UserIsAuthEnum;
import com.alvarex.enums.UserTypeEnum;
import com.alvarex.model.user_info.IUserInfoModelCall;
import com.alvarex.model.user_info.UserInfoModel;
import com.alvarex.my_load.bean.GoodsDetailUserBean;
import com.alvarex.presenter.driver_see.GoodsDriverBean;
import com.alvarex.presenter.evaluate.EvaluateBean;
import com.alvarex.send_goods_history.SendingDetailActivity;
import com.alvarex.user.activity.UserActivity;
import com.alvarex.utils.PhoneUtils;
import com.alvarex.utils.User;

import java.util.ArrayList;

public class GoodsDriverListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IUserInfoModelCall {
    private Context context;
    /**
     * 0 selects look time with the "查看" suffix and keeps position 0 as an ordinary driver row; any
     * other value selects contact time with "联系" and gives position 0 the header layout.
     */
    private int type;
    /**
     * View type codes: getItemViewType reports headType for position 0 and contextType for every
     * other position.
     */
    private int headType = 0;
    private int contextType = 1;
    private ArrayList<GoodsDriverBean> beans;

    public GoodsDriverListAdapter(ArrayList<GoodsDriverBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return headType;
        return contextType;
    }

    /**
     * Swaps the list reference only; nothing is notified, so the caller has to refresh the
     * RecyclerView.
     */
    public void setBeans(ArrayList<GoodsDriverBean> beans) {
        this.beans = beans;
    }

    /**
     * Read at create and bind time, so holders that already exist keep the layout chosen under the
     * old value.
     */
    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With type 0, position 0 falls through and is inflated as a normal driver row.
        if (type != 0 && viewType == headType) {
            View view = LayoutInflater.from(context).inflate(R.layout.sending_goods_layout, parent, false);
            return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.goods_driver_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            boolean isSendingDetail = context instanceof SendingDetailActivity;
        } else if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            // Rows read beans at their own adapter position.
            GoodsDriverBean driverBean = beans.get(position);
            GlideImgManager.glideLoader(context, driverBean.getAvatar(), myHolder.head_img, 0, R.drawable.head_img_def);
            myHolder.name_tv.setText(driverBean.getRealName());
            // For example, type 0 with a look time of "10:30" shows "10:30查看"; any other type
            // shows the contact time followed by "联系".
            myHolder.time_tv.setText((type == 0 ? driverBean.getLookTime() : driverBean.getContactTime()) + (type == 0 ? "查看" : "联系"));
            ArrayList<EvaluateBean> evaluateInfo = driverBean.getEvaluateInfo();
            // Only the first two evaluations are shown. Two or more fill both labels with "msg
            // count", one hides the second label, and a null or empty list hides the whole group.
            if (evaluateInfo != null && evaluateInfo.size() >= 2) {
                myHolder.evaluate_group.setVisibility(View.VISIBLE);
                myHolder.evaluate_label02.setVisibility(View.VISIBLE);
                myHolder.evaluate_label01.setText(evaluateInfo.get(0).getMsg() + " " + evaluateInfo.get(0).getCount());
                myHolder.evaluate_label02.setText(evaluateInfo.get(1).getMsg() + " " + evaluateInfo.get(1).getCount());
            } else if (evaluateInfo != null && evaluateInfo.size() == 1) {
                myHolder.evaluate_group.setVisibility(View.VISIBLE);
                myHolder.evaluate_label02.setVisibility(View.GONE);
                myHolder.evaluate_label01.setText(evaluateInfo.get(0).getMsg() + " " + evaluateInfo.get(0).getCount());
            } else {
                myHolder.evaluate_group.setVisibility(View.GONE);
            }
            myHolder.mobile_tv.setText(driverBean.getMobile());
            // The listener is rebuilt on every bind, so a recycled row dials the number of the
            // bean it currently shows.
            myHolder.call_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.Tel(context, driverBean.getMobile());
                }
            });
            // Codes are compared against UserIsAuthEnum; a code matching none of the four leaves
            // the label text unchanged from the holder's previous bind.
            int authStatus = driverBean.getAuthStatus();
            if (authStatus == UserIsAuthEnum.CERTIFICATION_SUCCE.getCode()) {
                myHolder.auth_label.setText("已认证");
            } else if (authStatus == UserIsAuthEnum.CERTIFICATION.getCode()) {
                myHolder.auth_label.setText("认证中");
            } else if (authStatus == UserIsAuthEnum.CERTIFICATION_FAIL.getCode()) {
                myHolder.auth_label.setText("认证失败");
            } else if (authStatus == UserIsAuthEnum.UNCERTIFIED.getCode()) {
                myHolder.auth_label.setText("未认证");
            }
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps within the OneClickUtils window, keyed by view id, are
                    // ignored.
                    if (OneClickUtils.isFastDoubleClick(v.getId())) return;
                    // The model is built once, on the first tap, with this adapter as its
                    // callback, so results arrive in getOtherUserInfo below.
                    if (userInfoModel == null) {
                        userInfoModel = new UserInfoModel(GoodsDriverListAdapter.this);
                    }
                    // The user type is passed as the string form of the driver type code.
                    userInfoModel.getOtherUserInfo(driverBean.getUserId(), "" + UserTypeEnum.DRIVERID.getCode());
                }
            });
        }
    }

    /**
     * Holds the views of goods_driver_item, looked up once per inflation so binding avoids
     * repeated findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView head_img;
        TextView name_tv, time_tv,
                evaluate_label01, evaluate_label02, mobile_tv,
                auth_label;
        Group evaluate_group;
        View call_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            head_img = itemView.findViewById(R.id.head_img);
            name_tv = itemView.findViewById(R.id.name_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            evaluate_label01 = itemView.findViewById(R.id.evaluate_label01);
            evaluate_label02 = itemView.findViewById(R.id.evaluate_label02);
            mobile_tv = itemView.findViewById(R.id.mobile_tv);
            evaluate_group = itemView.findViewById(R.id.evaluate_group);
            call_view = itemView.findViewById(R.id.call_view);
            auth_label = itemView.findViewById(R.id.auth_label);
        }
    }

    /**
     * Wraps the inflated sending_goods_layout view used for the header row.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            boolean isSendingDetail = context instanceof SendingDetailActivity;
        }
    }

    /**
     * A null list is shown as zero rows.
     */
    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * One instance is shared by all rows; it stays null until a row is first tapped.
     */
    private UserInfoModel userInfoModel;

    /**
     * Receives the fetched profile and opens UserActivity with it. The deliver-goods count is sent
     * both as the raw string "tradeNum" and parsed as "publicGoodsNum", so a non-numeric value
     * throws NumberFormatException before the activity starts.
     */
    @Override
    public void getOtherUserInfo(GoodsDetailUserBean goodsDetailUserBean, String userId) {
        Intent intent = new Intent(context, UserActivity.class);

        intent.putExtra("tradeNum", goodsDetailUserBean.getDeliverGoodsNum());
        intent.putExtra("avatar", goodsDetailUserBean.getUserImage());
        intent.putExtra("realName", goodsDetailUserBean.getRealName());
        intent.putExtra("publicGoodsNum", Integer.parseInt(goodsDetailUserBean.getDeliverGoodsNum()));
        intent.putExtra("type", UserTypeEnum.DRIVERID.getCode());
        intent.putExtra("pageType", 1);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
        // Clears the model after the launch, while keeping the instance for the next tap.
        userInfoModel.clear();
    }

    /**
     * The remaining IUserInfoModelCall callbacks do nothing in this adapter.
     */
    @Override
    public void getUserInfo() {

    }

    @Override
    public void getBaseUserInfo(User user) {

    }
}
