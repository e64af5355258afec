/*
 * Feeds a VerticalBannerView with rows that each show a user's avatar and a line announcing the
 * red-packet amount they received. setItem uses the activity set through setActivity for image
 * loading and the destroyed check, so it has to be set before any items are bound.
 */
package com.alvarex.adapter.invitation;

import android.app.Activity;
import android.glideutils.GlideImgManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.alvarex.driver.R;
import com.alvarex.presenter.invitation.InvitationBean;

import java.util.List;

public class InvitationAdapter extends BaseBannerAdapter<InvitationBean> {

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public InvitationAdapter(List<InvitationBean> list) {
        super(list);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_banner_item, null);
    }

    @Override
    public void setItem(View view, InvitationBean str) {
        // Binding is skipped once the activity is destroyed, so no Glide load starts against it.
        if (activity.isDestroyed()) return;
        ImageView img = view.findViewById(R.id.head_img);
        GlideImgManager.glideLoader(activity, str.getAvatar(), img, 0, R.drawable.head_img_def);
        TextView tv = view.findViewById(R.id.tv);
        // For example, name "Li" and reward 5 give "Li刚刚获得5元红包".
        tv.setText(str.getRealName() + "刚刚获得" + str.getReward() + "元红包");
    }
}
