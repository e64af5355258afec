/*
 * Drives a paginated list of published goods for a fragment, keeping the search filters (load and
 * unload place, car types, car lengths) as state. getData either resolves the device's located
 * address through GetAddressIds first, whose callbacks reload the list, or goes straight to
 * getListData. getListData turns the filters into a JSON body and POSTs it with the user's token,
 * ten items per page. It parses each item into a FindGoodsBean and hands the whole accumulated
 * list back to the fragment. refresh and loadMore move the shared page counter, which the response
 * callback reads to decide between replacing and appending.
 */
package com.alvarex.findGoods;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.service.MyService;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.GetAddressIds;
import com.alvarex.utils.GetAddressIdsCall;
import com.alvarex.utils.UrlUtils;
import com.alvarex.vehicletype.TypeBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindGoodsPresenter implements GetAddressIdsCall {
    private FindGoodsFragment fragment;
    /**
     * Starts at 1, so a loadMore before any response lands on page 2, which exceeds it and shows
     * the all-loaded toast instead of requesting.
     */
    private int totalPage = 1;
    private int page = 1;
    /**
     * Sent in the request body as given, except that a district of "0" is nulled and a province of
     * "-2" drops that whole side.
     */
    private String loadCity,unloadCity,loadDistrict,unloadDistrict,loadProvince,unloadProvince;
    private ArrayList<TypeBean> carTypes,carLengths;
    private ArrayList<FindGoodsBean> findGoodsBeans;
    /**
     * While true and a located district exists, getData resolves the located address instead of
     * loading; getData clears it on its first call.
     */
    private boolean IsFrist = true;

    public FindGoodsPresenter(FindGoodsFragment fragment){
        this.fragment = fragment;
    }

    public ArrayList<TypeBean> getCarTypes() {
        return carTypes;
    }

    public void setCarTypes(ArrayList<TypeBean> carTypes) {
        this.carTypes = carTypes;
    }

    public ArrayList<TypeBean> getCarLengths() {
        return carLengths;
    }

    public void setCarLengths(ArrayList<TypeBean> carLengths) {
        this.carLengths = carLengths;
    }

    /**
     * Setting it back to true makes the next getData go through address resolution again.
     */
    public void setFrist(boolean IsFrist){this.IsFrist = IsFrist;}

    public void setBodyStartValues(String loadProvince ,String loadCity, String loadDistrict){
        this.loadCity=loadCity;
        this.loadDistrict=loadDistrict;
        this.loadProvince=loadProvince;
    }
    public void setBodyEndValues(String unloadProvince,String unloadCity, String unloadDistrict){
        this.unloadCity=unloadCity;
        this.unloadDistrict=unloadDistrict;
        this.unloadProvince=unloadProvince;
    }

    public void  getData(boolean IsShowDialog){
        // The located city has its trailing 市 removed before being shown as the start place; the
        // ids come back through setAddressIds or setAddErr, which call getData(true) again.
        if (IsFrist&&MyService.locaDistrict!=null){
            String loaCity=MyService.locaCity.replace("市","");
            String locaDis=MyService.locaDistrict.replace("区","");
            if ("全市".equals(loaCity))locaDis="";
            fragment.setStartTv(loaCity);
            // resolve the located address to ids first; the list is loaded from the callback
            new GetAddressIds(this,this).getAddress(MyService.locaProvince,MyService.locaCity,MyService.locaDistrict);
        }else {
            getListData(IsShowDialog);
        }

        IsFrist=false;
    }
    private void getListData(boolean IsShowDialog){
        // Without a logged-in user nothing is requested and no fragment callback fires.
        if(ConfigUtils.getUser()==null){return;}
        // Only a shown dialog with an existing list resets to page 1 and empties it; on the very
        // first load the list is still null, so no progress is shown here.
        if (IsShowDialog&&findGoodsBeans!=null&&fragment!=null){
            page = 1;
            findGoodsBeans.clear();
            fragment.showProgress(fragment.getActivity());
        }
        JSONObject object = new JSONObject();
        // The field itself is overwritten with null, so org.json's put below drops the key from
        // the body rather than sending "0".
        if ("0".equals(loadDistrict))loadDistrict=null;
        if ("0".equals(unloadDistrict))unloadDistrict=null;
        try {

            // A province of "-2" sends none of the three unload keys; any null among the ones sent
            // is left out by put.
            if (!"-2".equals(unloadProvince)){
                object.put("unloadCity", unloadCity);
                object.put("unloadDistrict", unloadDistrict);
                object.put("unloadProvince", unloadProvince);
            }
            if (!"-2".equals(loadProvince)){
                object.put("loadCity", loadCity);
                // Before any list has loaded, the load district is cleared permanently, so only
                // province and city filter the first request.
                if (findGoodsBeans==null)loadDistrict=null;
                object.put("loadDistrict", loadDistrict);
                object.put("loadProvince", loadProvince);
            }

            String carTypeSt="";
            String carLogS="";
            // Lengths are joined with commas, e.g. names "9.6" and "13" give "9.6,13"; a null or
            // empty list sends "".
            if (carLengths!=null){
                for (int i =0 ; i<carLengths.size();i++){
                    if (i==0)carLogS=carLengths.get(i).getName();
                    else carLogS=carLogS+"," +carLengths.get(i).getName();
                }
            }
            // Type names are appended with no separator, e.g. "A" and "B" give "AB".
            if (carTypes!=null){
                for (int i = 0; i<carTypes.size(); i++){
                    if (i==0)carTypeSt=carTypes.get(i).getName();
                    else carTypeSt=carTypeSt+carTypes.get(i).getName();
                }
            }
            object.put("carType",carTypeSt);
            object.put("carLength",carLogS);

      }catch (Exception e){

        }
        HttpHeaders headers = new HttpHeaders();
        // getUser is known non-null here because of the early return above.
        headers.put("TL-Token", ConfigUtils.getUser().getToken());
        // The page number is read now, so a later refresh or loadMore does not change which page
        // this request asks for; tag(this) lets clear cancel it.
        OkGo.<String>post(UrlUtils.findPublishGoods()+"?page="+page+"&size=10")
                .upJson(object).tag(this)
                .headers(headers)
                .execute(new StringCallback() {
                    // One flag per request; it stays false on a non-zero errno or a parse
                    // exception, which onFinish uses to step page back.
                    private boolean loaded = false;

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            int errno=jsonObject.getInt("errno");
                            if (errno==0){
                                ArrayList<FindGoodsBean> listN=new ArrayList<>();
                                JSONObject data=jsonObject.getJSONObject("data");
                                // Stored on every successful response and read by loadMore as the
                                // last page to request.
                                totalPage=data.getInt("totalPage");
                                JSONArray listS =data.getJSONArray("list");
                                for (int i =0 ; i<listS.length(); i++){
                                    JSONObject jo=listS.getJSONObject(i);
                                    FindGoodsBean bean=new FindGoodsBean();
                                    bean.setAvatar(jo.getString("avatar"));
                                    bean.setGoodsId(jo.getInt("goodsId"));
                                    bean.setReceiptNum(jo.getInt("receiptNum"));
                                    bean.setGoodsName(jo.getString("goodsName"));
                                    bean.setLoadWays(jo.getString("loadWays"));
                                    bean.setSeenum(jo.getInt("seeNum"));

                                    // "province,city,district" or "city,district"
                                    String[] LoadPcds = jo.getString("loadPcd").split(",");
                                    // A three-part value is province,city,district, so the
                                    // province is skipped; any other count leaves the bean's load
                                    // city and district unset.
                                    if(LoadPcds!=null&&LoadPcds.length==3){
                                        bean.setLoadCity(LoadPcds[1]);
                                        bean.setLoadDistrict(LoadPcds[2]);
                                    }
                                    if(LoadPcds!=null&&LoadPcds.length==2){
                                        bean.setLoadCity(LoadPcds[0]);
                                        bean.setLoadDistrict(LoadPcds[1]);
                                    }
                                    // Same split rule as the load place, applied to the unload
                                    // place.
                                    String[] UloadPcds = jo.getString("unloadPcd").split(",");
                                    if(UloadPcds!=null&&UloadPcds.length==3){
                                        bean.setUnloadCity(UloadPcds[1]);
                                        bean.setUnloadDistrict(UloadPcds[2]);
                                    }
                                    if(UloadPcds!=null&&UloadPcds.length==2){
                                        bean.setUnloadCity(UloadPcds[0]);
                                        bean.setUnloadDistrict(UloadPcds[1]);
                                    }
                                    bean.setMobile(jo.getString("mobile"));
                                    bean.setTradeNum(jo.getString("tradeNum"));
                                    bean.setCreateTime(jo.getLong("createTime"));
                                    bean.setRealName(jo.getString("realName"));
                                    bean.setTimeLong(jo.getString("timeLong"));

                                    long appStartTime = jo.getLong("appStartTime");
                                    long appEndTime = jo.getLong("appEndTime");
                                    bean.setAppStartTime(appStartTime);
                                    bean.setAppEndTime(appEndTime);

                                    String freight= jo.getString("freight");
                                    // org.json returns the text "null" for a JSON null; a numeric
                                    // zero such as "0.00" is normalised to "0" so no price is
                                    // shown for it.
                                    if (!"null".equals(freight)){
                                        if (jo.getDouble("freight")==0)
                                            freight="0";
                                    }
                                    // Unit codes 1 to 7 become a unit word; any other value passes
                                    // through unchanged into the price.
                                    String freight_u= jo.getString("freightUnit");
                                    if ("1".equals(freight_u)){freight_u="趟";}
                                    else if ("2".equals(freight_u)){freight_u="吨";}
                                    else if ("3".equals(freight_u)){freight_u="方";}
                                    else if ("4".equals(freight_u)){freight_u="件";}
                                    else if ("5".equals(freight_u)){freight_u="个";}
                                    else if ("6".equals(freight_u)){freight_u="台";}
                                    else if ("7".equals(freight_u)){freight_u="桶";}

                                    String zongPrice="";
                                    // E.g. freight "150" with unit "2" gives "150/吨"; freight "0"
                                    // leaves the price empty.
                                    if(!"0".equals(freight)){zongPrice=freight+"/"+freight_u;}
                                    // A missing freight or unit clears the price even if the line
                                    // above built one.
                                    if ("null".equals(freight)||"null".equals(freight_u)){ zongPrice="";}
                                    bean.setPrice(zongPrice);

                                    JSONArray carString_l=jo.getJSONArray("carString");
                                    ArrayList<String> stringList=new ArrayList<>();
                                    for (int a=0; a<carString_l.length() ; a++)
                                        stringList.add(carString_l.getString(a));
                                    bean.setCarString(stringList);

                                    JSONArray carType_l = jo.getJSONArray("carType");
                                    ArrayList<String> stringList1 =new ArrayList<>();
                                    for (int b=0; b<carType_l.length(); b++)
                                        stringList1.add(carType_l.getString(b));
                                    bean.setCarType(stringList1);

                                    bean.setUseCarType(jo.getInt("useCarType"));

                                    // Volume and weight bounds are set only when present; a
                                    // non-numeric value throws and the whole page is dropped by
                                    // the catch below.
                                    String St_min=jo.getString("minGoodsVolume");
                                    if (!"null".equals(St_min))bean.setMinGoodsVolume(Double.parseDouble(St_min));
                                    String St_max=jo.getString("maxGoodsVolume");
                                    if (!"null".equals(St_max))bean.setMaxGoodsVolume(Double.parseDouble(St_max));

                                    String St_wei=jo.getString("minWeight");
                                    if (!"null".equals(St_wei))bean.setMinWeight(Double.parseDouble(St_wei));
                                    String St_wei1=jo.getString("maxWeight");
                                    if (!"null".equals(St_wei1))bean.setMaxWeight(Double.parseDouble(St_wei1));

                                    listN.add(bean);
                                }

                                for (int i = 0; i<listN.size(); i++)
                                    Log.i("===aa",listN.get(i).getUnloadCity()+"==id+"+listN.get(i).getGoodsId());
                                // The first page replaces the list and later pages append to it,
                                // so the fragment always receives every item loaded so far.
                                if (page==1)findGoodsBeans=listN;
                                else {findGoodsBeans.addAll(listN);}
                                fragment.setAdapter(findGoodsBeans);
                                loaded = true;
                            }else {
                                // A 401 sends the user to log in without clearing the list.
                                if (errno==401){fragment.goLogin();}
                                else {
                                    fragment.noGoods();
                                    fragment.onErrToast("加载失败");
                                }
                            }
                        }catch (Exception e){fragment.noGoods();
                            Log.e("找货列表解析异常:",e.toString());}


                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure, so the dialog and the pull-to-refresh or
                        // load-more indicator always end.
                        if (IsShowDialog)fragment.dismissProgress();
                        if (page==1)fragment.refreshFinish();
                        else fragment.loadMoreFinish();
                        // A page that did not load is requested again by the next load-more.
                        if (!loaded && page>1)page--;
                    }
                });
    }
    /**
     * Resets to page 1 and empties the list in place, then loads without a dialog; the response
     * replaces the list because page is 1.
     */
    public void refresh(){
        page = 1;
        if (findGoodsBeans != null)findGoodsBeans.clear();
        getData(false);
    }
    public void loadMore(){
        // The counter is advanced before the check; when it passes totalPage it stays advanced
        // until refresh resets it.
        page++;
        if (page<=totalPage){
            getData(false);
        }else {
            fragment.loadMoreFinish();
            fragment.onErrToast("已加载全部");
        }
    }
    public void clear(){
        // Cancels every request started by getListData on this presenter.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void setAddressIds(String loadProvince, String loadCity, String loadDistrict) {
        setBodyStartValues(loadProvince,loadCity,loadDistrict);
        getData(true);
    }

    @Override
    public void setAddErr() { getData(true); }
}
