/*
 * Loads the province-city-district tree for the city picker and caches it in static ConfigUtils
 * fields that CityListActivity also reads. getCityList either hands the cached tree straight to
 * the activity, or posts a request and parses the JSON reply. The reply becomes nested CityBean
 * lists, a flat list of full address strings for suggestions, and a map from those strings to
 * AddressIdBean ids, and setCityList then receives them. A progress dialog is shown before the
 * request and dismissed when it finishes, whatever the outcome. CityListActivity calls clear from
 * onDestroy.
 */
package com.alvarex.city;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城市选择页面的数据加载
 */
public class CityActivityPresenter {
    private CityListActivity activity;

    public CityActivityPresenter(CityListActivity activity) {
        this.activity = activity;
    }

    public void getCityList() {
        // The network is skipped only when both caches are non-null; likeCitys is passed as it
        // stands.
        if (ConfigUtils.cityBeans != null && ConfigUtils.addressIdBeanHashMap != null) {
            activity.setCityList(ConfigUtils.cityBeans, ConfigUtils.likeCitys);
            return;
        }
        activity.showProgress(activity);
        OkGo.<String>post(UrlUtils.findProvinceCity())
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jo = new JSONObject(response.body());
                    // The status is read from code when present, otherwise from errno. Only 0
                    // counts as success, and a reply with neither field throws into the catch
                    // below.
                    int code = jo.has("code") ? jo.getInt("code") : jo.getInt("errno");
                    if (code == 0) {
                        JSONArray array = jo.getJSONArray("data");
                        ArrayList<CityBean> cityBeans = new ArrayList<>();
                        // A synthetic nationwide entry is put first, nested three deep with
                        // province, city and district all named 全国, so each level of the picker
                        // has a row for it. It gets no id and is not added to the map or the
                        // suggestion list, which is why enterClick checks for 全国全国全国 itself.
                        CityBean cb = new CityBean();
                        cb.setName("全国");
                        CityBean cb1 = new CityBean();
                        cb1.setName("全国");
                        ArrayList<CityBean> cityBeans1 = new ArrayList<>();
                        CityBean cb2 = new CityBean();
                        cb2.setName("全国");
                        cityBeans1.add(cb2);
                        cb1.setCityBeans(cityBeans1);
                        ArrayList<CityBean> cityBeans2 = new ArrayList<>();
                        cityBeans2.add(cb1);
                        cb.setCityBeans(cityBeans2);
                        cityBeans.add(cb);
                        ArrayList<String> likeCitys = new ArrayList<>();
                        // The map is replaced before parsing starts, so it fills up while the loop
                        // runs; the catch resets it to null if parsing fails.
                        ConfigUtils.addressIdBeanHashMap = new HashMap<>();
                        for (int i = 0; i < array.length(); i++) {
                            CityBean city = new CityBean();
                            JSONObject cityJson = array.getJSONObject(i);
                            String pName = cityJson.getString("name");
                            city.setName(pName);
                            int proId = cityJson.getInt("id");
                            city.setId(proId);
                            ArrayList<CityBean> cityBeans1Pr = new ArrayList<>();
                            JSONArray ja = cityJson.getJSONArray("child");
                            for (int j = 0; j < ja.length(); j++) {
                                JSONObject ch = ja.getJSONObject(j);
                                CityBean cityBean1Pr = new CityBean();
                                int cityId = ch.getInt("id");
                                cityBean1Pr.setId(cityId);
                                String cityName = ch.getString("name");
                                cityBean1Pr.setName(cityName);
                                JSONArray ja1 = ch.getJSONArray("child");
                                ArrayList<CityBean> cityBeans1B = new ArrayList<>();
                                // Every city starts with a 全市 district of id 0 that stands for the
                                // whole city. For province A (id 3) and city B (id 30), the key
                                // AB全市 maps to ids 3, 30 and 0.
                                CityBean cityBeanD = new CityBean();
                                cityBeanD.setId(0);
                                likeCitys.add(pName + cityName + "全市");
                                AddressIdBean idBean = new AddressIdBean();
                                idBean.setProvinceId(proId + "");
                                idBean.setCityId(cityId + "");
                                idBean.setDistrictId(0 + "");
                                idBean.setCityName(cityName);
                                idBean.setDisName("全市");
                                idBean.setProvinceName(pName);
                                ConfigUtils.addressIdBeanHashMap.put(pName + cityName + "全市", idBean);
                                cityBeanD.setName("全市");
                                cityBeans1B.add(cityBeanD);
                                for (int k = 0; k < ja1.length(); k++) {
                                    JSONObject cd = ja1.getJSONObject(k);
                                    CityBean cityBeanD1 = new CityBean();
                                    int disId = cd.getInt("id");
                                    cityBeanD1.setId(disId);
                                    String disName = cd.getString("name");
                                    // Districts use the same key scheme: district C (id 301) under
                                    // A and B gives key ABC with ids 3, 30 and 301. A repeated
                                    // joined name overwrites the earlier map entry but is added to
                                    // likeCitys again.
                                    likeCitys.add(pName + cityName + disName);
                                    AddressIdBean idBean1 = new AddressIdBean();
                                    idBean1.setProvinceId(proId + "");
                                    idBean1.setCityId(cityId + "");
                                    idBean1.setDistrictId(disId + "");
                                    idBean1.setCityName(cityName);
                                    idBean1.setDisName(disName);
                                    idBean1.setProvinceName(pName);
                                    ConfigUtils.addressIdBeanHashMap.put(pName + cityName + disName, idBean1);
                                    cityBeanD1.setName(disName);
                                    cityBeans1B.add(cityBeanD1);
                                }
                                cityBean1Pr.setCityBeans(cityBeans1B);
                                cityBeans1Pr.add(cityBean1Pr);
                            }
                            city.setCityBeans(cityBeans1Pr);
                            cityBeans.add(city);
                            // The cache is assigned on each province pass and refers to the same
                            // list, which keeps growing.
                            ConfigUtils.cityBeans = cityBeans;
                        }
                        ConfigUtils.likeCitys = likeCitys;
                        activity.setCityList(ConfigUtils.cityBeans, ConfigUtils.likeCitys);
                    } else {
                        activity.onErrToast("数据加载失败");
                    }
                } catch (Exception e) {
                    // A parse failure clears both caches, so the next getCityList fetches again
                    // instead of using partial data. No message is shown in this case.
                    ConfigUtils.cityBeans = null;
                    ConfigUtils.addressIdBeanHashMap = null;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success and error alike, so the progress dialog always closes.
                activity.dismissProgress();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                activity.onErrToast("网络异常，请检查您的网络");
            }
        });
    }


    /**
     * Cancels any pending request tagged with this presenter.
     */
    public void clear() {
        OkGo.getInstance().cancelTag(this);
    }
}
