/*
 * Runs the route list screen by loading saved routes, deleting routes and setting the
 * voice-reminder switch through RoutesModel. load copies the current type into the model and asks
 * it to fetch. setResponse turns the reply's data array into RoutesBean objects and gives the
 * whole list to the activity at once. presetRouteDel sends a delete for one route id.
 * presetRouteDelResult reads that reply and, on success, calls load(true) so the list is fetched
 * again.
 */
package com.alvarex.presenter.set_routes;

import android.util.Log;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.model.set_routes.RoutesModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.view.set_routes.RoutesActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoutesPresenter extends BasePresenter {

    private RoutesActivity activity;
    private RoutesModel model;
    /**
     * Defaults to 0 until setType is called.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public RoutesPresenter(RoutesActivity activity) {
        this.activity = activity;
        model = new RoutesModel(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Response<String> response) {
        // Shows the raw response body as the toast text.
        activity.onErrToast(response.body());
    }

    @Override
    public void load(boolean showLoading) {
        super.load(showLoading);
        if (showLoading) {
            activity.showProgress(activity);
        }
        // The type is pushed into the model on every load, so a setType call made between loads
        // takes effect on the next fetch.
        model.setType(type);
        model.load();
    }

    @Override
    public void setBase() {
        setBaseWidget(activity);
        setBaseModel(model);
    }

    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            int code;
            // The status may arrive under "code" or "errno"; if neither is present, getInt throws
            // and the catch below only logs it.
            if (json.has("code")) {
                code = json.getInt("code");
            } else {
                code = json.getInt("errno");
            }
            if (code == 0) {
                ArrayList<RoutesBean> arr = new ArrayList<>();
                // A missing "data" key throws, so the adapter is not updated. An empty array still
                // reaches setAdapter with an empty list.
                JSONArray data = json.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject = data.getJSONObject(i);
                    RoutesBean bean = new RoutesBean();
                    bean.setId(jsonObject.getString("id"));
                    // Each of the ten arrays is required. One missing key in any entry throws and
                    // discards the whole list, not just that entry.
                    JSONArray startingPlaceArr = jsonObject.getJSONArray("startingPlaceArr");
                    ArrayList<String> itemArr = new ArrayList<>();
                    // Copies elements in order, so ["a","b"] becomes a two-item list. getString
                    // also turns numeric elements into text.
                    for (int j = 0; j < startingPlaceArr.length(); j++) {
                        itemArr.add(startingPlaceArr.getString(j));
                    }
                    bean.setStartingPlaceArr(itemArr);
                    JSONArray startingPlaceProvinceArr = jsonObject.getJSONArray("startingPlaceProvinceArr");
                    ArrayList<String> item_ProvinceArr = new ArrayList<>();
                    for (int j = 0; j < startingPlaceProvinceArr.length(); j++) {
                        item_ProvinceArr.add(startingPlaceProvinceArr.getString(j));
                    }
                    bean.setStartingPlaceProvinceArr(item_ProvinceArr);
                    JSONArray startingPlaceCityArr = jsonObject.getJSONArray("startingPlaceCityArr");
                    ArrayList<String> item_CityArr = new ArrayList<>();
                    for (int j = 0; j < startingPlaceCityArr.length(); j++) {
                        item_CityArr.add(startingPlaceCityArr.getString(j));
                    }
                    bean.setStartingPlaceCityArr(item_CityArr);
                    JSONArray startingPlaceDistrictArr = jsonObject.getJSONArray("startingPlaceDistrictArr");
                    ArrayList<String> item_DistrictArr = new ArrayList<>();
                    for (int j = 0; j < startingPlaceDistrictArr.length(); j++) {
                        item_DistrictArr.add(startingPlaceDistrictArr.getString(j));
                    }
                    bean.setStartingPlaceDistrictArr(item_DistrictArr);
                    JSONArray destinationArr = jsonObject.getJSONArray("destinationArr");
                    ArrayList<String> item_destinationArr = new ArrayList<>();
                    for (int j = 0; j < destinationArr.length(); j++) {
                        item_destinationArr.add(destinationArr.getString(j));
                    }
                    bean.setDestinationArr(item_destinationArr);
                    JSONArray destinationProvinceArr = jsonObject.getJSONArray("destinationProvinceArr");
                    ArrayList<String> item_destinationProvinceArr = new ArrayList<>();
                    for (int j = 0; j < destinationProvinceArr.length(); j++) {
                        item_destinationProvinceArr.add(destinationProvinceArr.getString(j));
                    }
                    bean.setDestinationProvinceArr(item_destinationProvinceArr);
                    JSONArray destinationCityArr = jsonObject.getJSONArray("destinationCityArr");
                    ArrayList<String> item_destinationCityArr = new ArrayList<>();
                    for (int j = 0; j < destinationCityArr.length(); j++) {
                        item_destinationCityArr.add(destinationCityArr.getString(j));
                    }
                    bean.setDestinationCityArr(item_destinationCityArr);
                    JSONArray destinationDistrictArr = jsonObject.getJSONArray("destinationDistrictArr");
                    ArrayList<String> item_destinationDistrictArr = new ArrayList<>();
                    for (int j = 0; j < destinationDistrictArr.length(); j++) {
                        item_destinationDistrictArr.add(destinationDistrictArr.getString(j));
                    }
                    bean.setDestinationDistrictArr(item_destinationDistrictArr);
                    JSONArray carTypeArr = jsonObject.getJSONArray("carTypeArr");
                    ArrayList<String> item_carTypeArr = new ArrayList<>();
                    for (int j = 0; j < carTypeArr.length(); j++) {
                        item_carTypeArr.add(carTypeArr.getString(j));
                    }
                    bean.setCarTypeArr(item_carTypeArr);
                    JSONArray carLengthArr = jsonObject.getJSONArray("carLengthArr");
                    ArrayList<String> item_carLengthArr = new ArrayList<>();
                    for (int j = 0; j < carLengthArr.length(); j++) {
                        item_carLengthArr.add(carLengthArr.getString(j));
                    }
                    bean.setCarLengthArr(item_carLengthArr);
                    arr.add(bean);
                }
                // Called once, after every entry has parsed.
                activity.setAdapter(arr);
            } else if (code == 401) {
                activity.goLogin();
            } else {
                // Any other code shows this fixed text rather than a message from the server.
                activity.onErrToast("网络异常，请检查您的网络");
            }
        } catch (Exception e) {
            // Parse failures are only logged, so the screen keeps whatever list it showed before.
            Log.e("OkGo", e.toString());
        }
    }

    /**
     * Sends the switch state as the "status" parameter. No reply is read in this class.
     */
    public void voiceReminder(boolean status) {
        HttpParams params = new HttpParams();
        params.put("status", status, new boolean[0]);
        model.voiceReminder(params);
    }
    /**
     * The route id goes out as "routeId"; the reply is read by presetRouteDelResult.
     */
    public void presetRouteDel(String id) {
        HttpParams params = new HttpParams();
        params.put("routeId", id, new boolean[0]);
        model.presetRouteDel(params);
    }
    /**
     * Uses the same code/errno lookup as setResponse, then reports the outcome with fixed toast
     * texts.
     */
    public void presetRouteDelResult(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code;
            if (json.has("code")) {
                code = json.getInt("code");
            } else {
                code = json.getInt("errno");
            }
            if (code == 0) {
                activity.onErrToast("删除成功");
                // A success triggers a full reload with the progress indicator, so the deleted
                // route disappears only once the new list arrives.
                load(true);
            } else if (code == 401) {
                activity.goLogin();
            } else {
                activity.onErrToast("删除失败");
            }
        } catch (Exception e) {
            // Any parse failure, including a missing status key, is reported with the same text as
            // a rejected delete.
            activity.onErrToast("删除失败");
        }
    }
}
