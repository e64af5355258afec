/*
 * Binds a list of FindGoodsBean entries to the rows of a RecyclerView hosted by a
 * FindGoodsFragment, turning each bean's raw fields into display text for route, vehicle, load
 * time, size and owner details. onCreateViewHolder inflates find_goods_item, and MyHolder looks up
 * the row's child views once per inflated row. onBindViewHolder then fills them for each position
 * and wires two click handlers. Tapping the row opens GoodsDetailActivity with the goods id and
 * both address strings, while tapping the phone area dials the owner and reports the contact. The
 * list reference is shared with the caller and can be swapped through setFindGoodsBeans.
 */
package com.alvarex.findGoods;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.tool.DateUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.model.driver_call.DriverCallModel;
import com.alvarex.utils.PhoneUtils;

import java.util.ArrayList;

public class FindGoodsAdapter extends RecyclerView.Adapter<FindGoodsAdapter.MyHolder> {
    /**
     * The hosting fragment: getContext() supplies the inflater, and getActivity() is used for
     * image loading, dialing and starting the detail screen.
     */
    private FindGoodsFragment context;
    private ArrayList<FindGoodsBean>findGoodsBeans;
    private int index=0;
    public FindGoodsAdapter(FindGoodsFragment context,ArrayList<FindGoodsBean>findGoodsBeans){
        this.context=context;
        this.findGoodsBeans=findGoodsBeans;
    }
    /**
     * Only replaces the reference and notifies nothing, so rows redraw only after the caller
     * triggers a notify call on this adapter.
     */
    public void setFindGoodsBeans(ArrayList<FindGoodsBean> findGoodsBeans) {
        this.findGoodsBeans = findGoodsBeans;
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
       // passed so the item layout's params are resolved against it.
       View  view= LayoutInflater.from(context.getContext()).inflate(R.layout.find_goods_item,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        final FindGoodsBean bean= findGoodsBeans.get(position);
        holder.start_address.setText(bean.getLoadCity()+" "+bean.getLoadDistrict());
        holder.end_address.setText(bean.getUnloadCity()+" "+bean.getUnloadDistrict());
        // Joins car lengths with "/" and adds the "米" unit only after the last one, so
        // ["4.2","6.8"] becomes "4.2/6.8米" and an empty list gives "". The list must be non-null
        // because size() is called on it.
        ArrayList<String>list=bean.getCarString();
        String carLength="";
        for (int i = 0; i < list.size(); i++) {
            if (i==list.size()-1){
                carLength+=list.get(i)+"米";
            }else {
                carLength+=list.get(i)+"/";
            }

        }
        // Same join for vehicle types but without a unit, so ["A","B"] becomes "A/B".
        ArrayList<String>carType=bean.getCarType();
        String carTypeStr="";
        for (int i = 0; i < carType.size(); i++) {
            if (i==carType.size()-1){
                carTypeStr+=carType.get(i);
            }else {
                carTypeStr+=carType.get(i)+"/";
            }
        }
        String timeLong=bean.getTimeLong();
        holder.time_tv.setText(timeLong);
        // Only useCarType 2 shows the shared-load label; every other value, including 0, shows the
        // full-truck label.
        String usecarType= bean.getUseCarType()==2?"拼车":"整车";
        holder.length_type_tv.setText(carLength+" "+carTypeStr+" "+usecarType);
        String goodsName=bean.getGoodsName();
        String loadWays=bean.getLoadWays();
        if (goodsName!=null){
            if ("null".equals(goodsName)){
                goodsName="";
            }
        }
        if (loadWays!=null){
            if ("null".equals(loadWays)){
                loadWays="";
            }
        }
        holder.tradeNum_tv.setText("发货"+bean.getReceiptNum()+"，交易"+bean.getTradeNum()+"次");
        holder.name_tv.setText(bean.getRealName());
        // Loads the avatar into header_img through GlideImgManager, with head_img_def passed as
        // the default drawable.
        GlideImgManager.glideLoader(context.getActivity(),bean.getAvatar(),holder.header_img,0,R.drawable.head_img_def);

        holder.mobile_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.Tel(context.getActivity(),bean.getMobile());
                DriverCallModel.contactGoodsOwner(bean.getGoodsId()+"");
            }
        });
        String startTime;
        // Equal start and end times take the load-now label directly. Otherwise
        // DateUtil.getTimeInterval builds the interval text, and an empty result falls back to the
        // same label.
        if (bean.getAppStartTime()==bean.getAppEndTime()){
            startTime="现在装货";
        }else {
            String timeLong1= DateUtil.getTimeInterval(bean.getAppStartTime(),bean.getAppEndTime());
            if ("".equals(timeLong1)){
                startTime="现在装货";
            }else {
                startTime=timeLong1+"装货";
            }
        }
        holder.load_time_tv.setText(startTime);
        // Sends goodsId as a string, and rebuilds both addresses the same way as the row text.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context.getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goodsId",findGoodsBeans.get(position).getGoodsId()+"");
                intent.putExtra("start_address",bean.getLoadCity()+" "+bean.getLoadDistrict());
                intent.putExtra("end_address",bean.getUnloadCity()+" "+bean.getUnloadDistrict());
                context.getActivity().startActivity(intent);
            }
        });

        // Builds "约" + volume part + weight part from the four doubles, turned into strings such
        // as "2.0". For volume 2.0..5.0 with both weights 0, the text is "约2.0~5.0立方   ": the
        // comma is dropped because no weight follows. For volume 0 and weight 10..10, the text is
        // "约10.0吨", because an equal max is not repeated. When all four values are zero, only "约"
        // is left.
        String minVolume=bean.getMinGoodsVolume()+"";
        String maxVolume=bean.getMaxGoodsVolume()+"";
        String minWeight=bean.getMinWeight()+"";
        String maxWeight=bean.getMaxWeight()+"";
        String weight_volume="";
        try {
            if (Double.parseDouble(minVolume)!=0){
                weight_volume+=minVolume;
            }
            if (Double.parseDouble(maxVolume)!=0){
                // Max is appended only when it differs from min, with "~" only if text already
                // precedes it, so a volume of 0..5.0 prints just "5.0".
                if (Double.parseDouble(maxVolume)!=Double.parseDouble(minVolume)) {
                    if (!"".equals(weight_volume)){
                        weight_volume+="~";
                    }
                    weight_volume += maxVolume;
                }
            }
            if (!"".equals(weight_volume)){
                weight_volume+="立方,   ";
                // The separator comma before the weight part is removed when both weights are
                // zero, since nothing follows it.
                if (Double.parseDouble(minWeight)==0&&Double.parseDouble(maxWeight)==0){
                    weight_volume=weight_volume.replace(",","");
                }
            }
            if (Double.parseDouble(minWeight)!=0){
                weight_volume+=minWeight;
            }
            if (Double.parseDouble(maxWeight)!=0){
                if (Double.parseDouble(maxWeight)!=Double.parseDouble(minWeight)) {
                    if (!"".equals(weight_volume)){
                        weight_volume+="~";
                    }
                    weight_volume +=maxWeight;
                }
            }
            // The ton unit is added when either weight bound is nonzero.
            if (Double.parseDouble(minWeight)!=0||Double.parseDouble(maxWeight)!=0){
                weight_volume+="吨";
            }
            holder.weight_volume_tv.setText("约"+weight_volume);
        }catch (Exception e){
            Log.e("OkGo:",e.toString());
        }

        holder.see_num_tv.setText(bean.getSeenum()+"");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows and onBindViewHolder
        // is never reached.
        return findGoodsBeans==null?0:findGoodsBeans.size();
    }

    /**
     * Caches the row's child views, found once in the constructor, so each bind uses these fields
     * instead of searching the layout again.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        ImageView header_img;
        TextView time_tv,start_address,name_tv,end_address,length_type_tv,tradeNum_tv,weight_volume_tv,see_num_tv,load_time_tv;
        View mobile_view;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            header_img=itemView.findViewById(R.id.header_img);
            start_address=itemView.findViewById(R.id.start_address);
            length_type_tv=itemView.findViewById(R.id.length_type_tv);
            mobile_view=itemView.findViewById(R.id.mobile_view);
            time_tv=itemView.findViewById(R.id.time_tv);
            tradeNum_tv=itemView.findViewById(R.id.tradeNum_tv);
            name_tv=itemView.findViewById(R.id.name_tv);
            load_time_tv=itemView.findViewById(R.id.load_time_tv);
            weight_volume_tv=itemView.findViewById(R.id.weight_volume_tv);
            end_address=itemView.findViewById(R.id.end_address);
            see_num_tv=itemView.findViewById(R.id.see_num_tv);
        }
    }
}
