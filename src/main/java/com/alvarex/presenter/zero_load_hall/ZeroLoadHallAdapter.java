/*
 * Binds a list of ZeroLoadHallBean records into RecyclerView rows owned by a fragment, with one
 * zero_load_list_item layout per record. MyViewHolder looks up every child view once, when the row
 * is inflated. onBindViewHolder then fills in the type label, a volume-and-weight range, vehicle
 * text, times, contact data and a distance that arrives through an IDistanceSearchCall callback.
 * Tapping a row opens ZeroLoadDetailActivity through the fragment with the record's id and the
 * adapter's pageType, and tapping the phone area dials the record's mobile. Every Context access
 * goes through fragment.getActivity(), so binding needs the fragment to be attached.
 */
package com.alvarex.presenter.zero_load_hall;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.tool.DateUtil;
import android.tool.OneClickUtils;
import android.tool.StringUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.service.MyService;
import com.alvarex.utils.PhoneUtils;
import com.alvarex.utils.geocode.DistanceSearchUtils;
import com.alvarex.utils.geocode.IDistanceSearchCall;
import com.alvarex.view.logistics_dedicated_line.zero_load_detail.ZeroLoadDetailActivity;

import java.util.ArrayList;

public class ZeroLoadHallAdapter extends RecyclerView.Adapter<ZeroLoadHallAdapter.MyViewHolder> {

    /**
     * Supplies the Activity used for inflation, resources and image loading, and also makes the
     * startActivityForResult call, so detail results return to this fragment.
     */
    private Fragment fragment;
    /**
     * Read by reference; it may be null, which getItemCount treats as an empty list.
     */
    private ArrayList<ZeroLoadHallBean> beans;
    //传给详情页的页面类型
    private int pageType;

    public ZeroLoadHallAdapter(ArrayList<ZeroLoadHallBean> beans, Fragment fragment, int pageType) {
        this.fragment = fragment;
        this.beans = beans;
        this.pageType = pageType;
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so the caller has to
     * call a notify method before rows rebind.
     */
    public void setBeans(ArrayList<ZeroLoadHallBean> beans) {
        this.beans = beans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent but not attached (false), because RecyclerView attaches rows
        // itself.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(
                R.layout.zero_load_list_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        final ZeroLoadHallBean bean = beans.get(i);
        int type = bean.getType();
        // Type 1 gets its label and a green top bar; any other value, not only 2, gets the second
        // label and bar.
        if (type == 1) {
            myViewHolder.type_tv.setText("有零担");
            myViewHolder.bar_linear.setBackgroundResource(R.drawable.green_bg_radius_top_12);
        } else {
            myViewHolder.type_tv.setText("缺零担");
            myViewHolder.bar_linear.setBackgroundResource(R.drawable.bar_color_bg_radius_top_12);
        }

        // getTimeLong turns the stored elapsed time into a minutes, hours or days ago label.
        myViewHolder.create_time_tv.setText(bean.getTimeLong());

        int radiu = (int) fragment.getActivity().getResources().getDimension(R.dimen.dp_8);
        GlideImgManager.glideLoader(fragment.getActivity(), bean.getAvatar(), myViewHolder.head_img,
                radiu, R.drawable.head_img_def);

        // startPcd and endPcd are comma-separated, and commas become spaces, so "A,B,C" shows as
        // "A B C".
        myViewHolder.start_address_tv.setText(bean.getStartPcd().replaceAll(",", " "));

        myViewHolder.end_address_tv.setText(bean.getEndPcd().replaceAll(",", " "));

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a repeat tap that OneClickUtils judges too fast for this view id, so the
                // detail page is not opened twice.
                if (OneClickUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(fragment.getActivity(), ZeroLoadDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("pageType", pageType);
                // Reads the dispatch text this same bind wrote to send_goods_time further below,
                // so the detail page receives exactly the formatted string the row shows.
                if (type == 1) {
                    intent.putExtra("deliveryTime", myViewHolder.send_goods_time.getText().toString());
                }

                // Launched through the fragment with request code 1, so the result is delivered to
                // the fragment's onActivityResult.
                fragment.startActivityForResult(intent, 1);
            }
        });
        //体积和重量按区间显示，为0的一端不显示，两端相同只显示一个
        String maxVolume = bean.getMaxVolume(), minVolume = bean.getMinVolume();
        String maxWeight = bean.getMaxWeight(), minWeight = bean.getMinWeight();
        String weightAndVolume = "";
        // Everything from here to the end of binding sits in one try. Any parse or null failure is
        // only logged, and the later views of this row (vehicle, times, addresses, distance, phone
        // tap) keep whatever they showed before.
        try {
            double dMinVolume = Double.parseDouble(minVolume);
            double dMaxVolume;
            // getMaxVolume maps empty and "null" to an empty string, which parseDouble would
            // reject, so that case becomes 0 here; getMinVolume already maps them to "0".
            if (maxVolume == null || "null".equals(maxVolume) || "".equals(maxVolume)) {
                dMaxVolume = 0;
            } else {
                dMaxVolume = Double.parseDouble(maxVolume);
            }

            // Worked example: min "2" and max "5" give "2~5"; min "3" and max "3" give just "3";
            // min "0" and max "5" give "5" with no tilde, because nothing precedes it.
            if (dMinVolume != 0) {
                weightAndVolume = weightAndVolume + minVolume;
            }
            if (dMaxVolume != 0 && dMaxVolume != dMinVolume) {
                if (!"".equals(weightAndVolume)) {
                    weightAndVolume = weightAndVolume + "~";
                }
                weightAndVolume = weightAndVolume + maxVolume;
            }
            if (!"".equals(weightAndVolume)) {//有值的话显示单位
                // The unit and a separating comma are added only if some volume text was written.
                weightAndVolume = weightAndVolume + "立方,";

                // Both weights are parsed here, ahead of their own block, so the comma can be
                // dropped when no weight will follow it.
                if (Double.parseDouble(minWeight)==0 && Double.parseDouble(maxWeight)==0){
                    //没有重量时去掉逗号
                    weightAndVolume = weightAndVolume.replace(",","");
                }
            }
            double dMinWeight = Double.parseDouble(minWeight);
            double dMaxWeight = Double.parseDouble(maxWeight);

            if (dMinWeight != 0) {
                weightAndVolume = weightAndVolume + minWeight;
            }
            // Same range rule as volume: weight min "1" and max "1" adds just "1", so volume 2 to
            // 5 with that weight renders "约2~5立方,1吨".
            if (dMaxWeight != 0 && dMaxWeight != dMinWeight) {
                if (!"".equals(weightAndVolume)) {
                    weightAndVolume = weightAndVolume + "~";
                }
                weightAndVolume = weightAndVolume + maxWeight;
            }

            // The ton unit is appended only when at least one weight is nonzero, so a record with
            // neither volume nor weight shows the prefix alone.
            if (Double.parseDouble(minWeight) != 0 || Double.parseDouble(maxWeight) != 0) {
                weightAndVolume = weightAndVolume + "吨";
            }
            myViewHolder.weight_volume_tv.setText("约" + weightAndVolume);

            String carType = bean.getCarType();
            String carLength = bean.getCarLength();
            // Car fields are compared with the text "null" as well as with empty text, because
            // that is how a JSON null arrives from the presenter's getString calls. The view is
            // hidden only when both fields are absent.
            if (("null".equals(carType) || "".equals(carType)) && ("null".equals(carLength) || "".equals(carLength))) {
                myViewHolder.car_type_tv.setVisibility(View.GONE);
            } else {
                if (!"null".equals(carType) && !"".equals(carType)) {
                    // When only carLength is present, the text is cleared first so the length is
                    // not appended to whatever car_type_tv still shows from a recycled row.
                    myViewHolder.car_type_tv.setText(carType.replaceAll(",", " ") + " ");
                } else {
                    myViewHolder.car_type_tv.setText("");
                }
                // Lengths are joined with slashes and given a metre suffix, so type "A,B" with
                // length "4.2,6.8" shows "A B 4.2/6.8米".
                if (!"null".equals(carLength) && !"".equals(carLength)) {
                    myViewHolder.car_type_tv.setText(myViewHolder.car_type_tv.getText().toString()
                            + carLength.replaceAll(",", "/") + "米");
                }

                // Set visible explicitly because a recycled row may have been hidden by the branch
                // above.
                myViewHolder.car_type_tv.setVisibility(View.VISIBLE);
            }

            long lastTime = bean.getLastTime();
            // The deadline line ends with one of two verbs, chosen by type.
            myViewHolder.get_goods_time.setText("最晚" +
                    DateUtil.getDateToString(lastTime, "MM-dd HH:mm") + " "
                    + ((type == 1) ? "送达" : "收货"));

            myViewHolder.publisher_tv.setText(bean.getPublisherName());
            myViewHolder.detailed_address_tv.setText(bean.getPublisherAddress());
            myViewHolder.name_tv.setText(bean.getRealName());

            // Only type 1 rows show a dispatch time, and the row click copies this text to the
            // detail page.
            if (type == 1) {
                myViewHolder.send_goods_time.setVisibility(View.VISIBLE);
                long deliveryTime = bean.getDeliveryTime();
                String day = DateUtil.getDayString(deliveryTime);
                String hour = DateUtil.getDateToString(deliveryTime, "HH") + "点";

                myViewHolder.send_goods_time.setText(day + hour + " 发货");
            } else {
                myViewHolder.send_goods_time.setVisibility(View.GONE);
            }

            // A new DistanceSearchUtils is built on every bind. Its callback writes straight into
            // this holder and shows the distance views only for a result other than "0", empty or
            // "null".
            DistanceSearchUtils distanceSearchUtils = new DistanceSearchUtils(
                    new IDistanceSearchCall() {
                        @Override
                        public void getDistance(String s) {
                            if (!"0".equals(s)
                                    && !"".equals(s)
                                    && !"null".equals(s)) {
                                myViewHolder.distance_tv.setVisibility(View.VISIBLE);
                                myViewHolder.ic_distance.setVisibility(View.VISIBLE);
                                myViewHolder.distance_tv.setText("距您" + s + "公里");
                            } else {
                                myViewHolder.distance_tv.setVisibility(View.GONE);
                                myViewHolder.ic_distance.setVisibility(View.GONE);
                            }
                        }
                    }, fragment.getActivity()
            );
            //有零担显示起点和终点的详细地址，缺零担隐藏
            if (type == 1) {
                // getStartAddress already falls back to the publisher address when the server sent
                // none, so the start group is hidden only if both are absent.
                String startAddress = bean.getStartAddress();
                String endAddress = bean.getEndAddress();
                // Each detail group is made visible only when it has an address, and hidden
                // otherwise.
                if (!StringUtils.isNull(startAddress)) {
                    myViewHolder.start_detail_group.setVisibility(View.VISIBLE);
                    myViewHolder.start_address_detail_tv.setText(startAddress);
                } else {
                    myViewHolder.start_detail_group.setVisibility(View.GONE);
                }
                if (!StringUtils.isNull(endAddress)) {
                    myViewHolder.end_detail_group.setVisibility(View.VISIBLE);
                    myViewHolder.end_address_detail_tv.setText(endAddress);
                } else {
                    myViewHolder.end_detail_group.setVisibility(View.GONE);
                }

                //在有零担的时候如果有起点就算起点的距离
                distanceSearchUtils.getDistance("" + MyService.latitude, "" + MyService.longitude,
                        "" + bean.getStartAddressLatitude(), "" + bean.getStartAddressLongitude());
            } else {
                // Type 2 rows measure from the bean's own latitude and longitude instead of the
                // start coordinates. These are passed as text and read "0.0" when the server sent
                // none.
                myViewHolder.start_detail_group.setVisibility(View.GONE);
                myViewHolder.end_detail_group.setVisibility(View.GONE);

                distanceSearchUtils.getDistance("" + MyService.latitude, "" + MyService.longitude,
                        "" + bean.getLatitude(), "" + bean.getLongitude());
            }

            // Reattached on every bind, so a tap dials the mobile of the record this row currently
            // shows.
            myViewHolder.mobile_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.Tel(fragment.getActivity(), bean.getMobile());
                }
            });

        } catch (Exception e) {
            // Logged under the tag "OkGo:" only; nothing is shown to the user.
            Log.e("OkGo:", e.toString());
        }

    }

    @Override
    public int getItemCount() {
        // A null list, as the constructor and setBeans allow, counts as zero rows.
        return (beans == null) ? 0 : beans.size();
    }

    /**
     * Caches the view lookups so that findViewById runs once per inflated row instead of on every
     * bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView head_img;
        TextView type_tv, create_time_tv, start_address_tv, end_address_tv,
                weight_volume_tv, car_type_tv, get_goods_time, publisher_tv, detailed_address_tv;
        TextView name_tv, distance_tv, send_goods_time,
                start_address_detail_tv, end_address_detail_tv;
        View bar_linear, mobile_view;
        View ic_distance;

        /**
         * ConstraintLayout groups, so one visibility call shows or hides a whole start or end
         * detail block.
         */
        Group start_detail_group, end_detail_group;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            head_img = itemView.findViewById(R.id.head_img);
            bar_linear = itemView.findViewById(R.id.bar_linear);
            create_time_tv = itemView.findViewById(R.id.create_time_tv);
            start_address_tv = itemView.findViewById(R.id.start_address_tv);
            end_address_tv = itemView.findViewById(R.id.end_address_tv);
            weight_volume_tv = itemView.findViewById(R.id.weight_volume_tv);
            car_type_tv = itemView.findViewById(R.id.car_type_tv);
            get_goods_time = itemView.findViewById(R.id.get_goods_time);
            publisher_tv = itemView.findViewById(R.id.publisher_tv);
            detailed_address_tv = itemView.findViewById(R.id.detailed_address_tv);
            type_tv = itemView.findViewById(R.id.type_tv);
            name_tv = itemView.findViewById(R.id.name_tv);
            distance_tv = itemView.findViewById(R.id.distance_tv);
            mobile_view = itemView.findViewById(R.id.mobile_view);
            ic_distance = itemView.findViewById(R.id.ic_distance);

            send_goods_time = itemView.findViewById(R.id.send_goods_time);

            start_detail_group = itemView.findViewById(R.id.start_detail_group);
            end_detail_group = itemView.findViewById(R.id.end_detail_group);
            end_address_detail_tv = itemView.findViewById(R.id.end_address_detail_tv);
            start_address_detail_tv = itemView.findViewById(R.id.start_address_detail_tv);


        }
    }
}
