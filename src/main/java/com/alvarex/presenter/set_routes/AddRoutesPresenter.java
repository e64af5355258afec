/*
 * Drives the add-route screen by turning the user's route choices into one request.
 * AddRoutesActivity constructs the presenter, which creates its AddRoutesModel with itself as
 * owner. setData and setType must be called before load, because load reads those fields when it
 * runs. load joins the selected vehicle types and lengths into comma-separated strings, puts them
 * in HttpParams with the two places and the type, and hands them to the model. setResponse reads
 * the JSON status and tells the activity to report success, go to login, or show the server's
 * message.
 */
package com.alvarex.presenter.set_routes;

import android.util.Log;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.model.set_routes.AddRoutesModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.vehicletype.TypeBean;
import com.alvarex.view.set_routes.AddRoutesActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddRoutesPresenter extends BasePresenter {
    private AddRoutesActivity activity;
    private AddRoutesModel model;
    private String startingPlace, destination;
    private ArrayList<TypeBean> carTypes, carLength;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stays 0 if setType is never called, and 0 is then sent as the "type" parameter.
     */
    private int type;

    public AddRoutesPresenter(AddRoutesActivity activity) {
        this.activity = activity;
        model = new AddRoutesModel(this);
    }
    public void setData(String startingPlace, String destination,ArrayList<TypeBean> carTypes, ArrayList<TypeBean>carLength) {
        this.startingPlace = startingPlace;
        this.destination = destination;
        this.carTypes = carTypes;
        this.carLength = carLength;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void load(boolean showLoading) {
        super.load(showLoading);
        if (showLoading) {
            activity.showProgress(activity);
        }
        // Joins the names with a comma between entries and none after the last, so names A, B and
        // C become "A,B,C".
        String carLength ="";
        if (this.carLength != null && this.carLength.size() > 0){
            carLength ="";
            for (int i = 0; i < this.carLength.size(); i++) {
                if (i == this.carLength.size() - 1) {
                    carLength += this.carLength.get(i).getName();
                } else {
                    carLength += this.carLength.get(i).getName() + ",";
                }
            }
        }else{
            // A null or empty selection sends "0" instead of an empty string.
            carLength = "0";
        }
        // Same joining rule as the lengths above; no types selected sends "0".
        String carType ="";
        if (this.carTypes !=null&& this.carTypes.size() > 0){
            carType ="";
            for (int i = 0; i < this.carTypes.size(); i++) {
                if (i == this.carTypes.size() - 1) {
                    carType += this.carTypes.get(i).getName();
                } else {
                    carType += this.carTypes.get(i).getName() + ",";
                }
            }
        }else{
            carType = "0";
        }
        HttpParams params = new HttpParams();
        params.put("startingPlace",startingPlace,new boolean[0]);
        params.put("destination",destination,new boolean[0]);
        params.put("carType",carType,new boolean[0]);
        params.put("carLength",carLength,new boolean[0]);
        params.put("type",type,new boolean[0]);
        // Only the model issues the request here; the reply is handled in setResponse.
        model.load(params);
    }

    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            int code;
            // The status may arrive under "code" or "errno". If neither key exists, getInt throws
            // and the catch below only logs it.
            if (json.has("code")){
                code = json.getInt("code");
            }else{
                code = json.getInt("errno");
            }
            // 401 sends the user to login; any other error code shows the server's message.
            if (code == 0){
                activity.addSuccess();
            } else if (code == 401){
                activity.goLogin();
            }else{
                // Throws if "msg" is missing, which also falls through to the log-only catch.
                activity.onErrToast(json.getString("msg"));
            }
        }catch (Exception e) {
            // No toast is shown for malformed replies, so the user sees nothing beyond any
            // progress handling in the base classes.
            Log.e("OkGo==", e.toString());//将异常打印控制台
        }
    }

    @Override
    public void setBase() {
        setBaseWidget(activity);
        setBaseModel(model);
    }
}
