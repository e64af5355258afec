/*
 * Loads the choice lists the activity shows and hands them to VehicleTypeActivity.setViews. The
 * lists are cached in ConfigUtils static fields, so a call made while both lists are filled skips
 * the network. Otherwise a GET request is made, its carTypes and carLongs arrays become TypeBean
 * lists, and the cache is filled before the views are set. A progress indicator covers the request
 * from start to finish.
 */
package com.alvarex.vehicletype;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VehTypePresenter {
    private VehicleTypeActivity activity;

    public VehTypePresenter(VehicleTypeActivity activity) {
        this.activity = activity;
    }

    public void getLoadData() {
        // Both cached lists must be non-empty. If the server once returned no types, that empty
        // list does not count as cached, and the next call fetches again.
        if (ConfigUtils.lengthBeans != null && ConfigUtils.lengthBeans.size() > 0
                && ConfigUtils.typeBeans != null && ConfigUtils.typeBeans.size() > 0) {
            activity.setViews(ConfigUtils.typeBeans, ConfigUtils.lengthBeans);
            return;
        }
        activity.showProgress(activity);
        OkGo.<String>get(UrlUtils.findCarLongs())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Parsing errors anywhere below are caught and dropped, so a malformed
                            // reply sets no views.
                            JSONObject object = new JSONObject(response.body());
                            int code;
                            if (object.has("code")) {
                                code = object.getInt("code");
                            } else {
                                code = object.getInt("errno");
                            }
                            // A non-zero status leaves the activity without data and without a
                            // message; only the progress indicator is dismissed, in onFinish.
                            if (code == 0) {
                                JSONArray types = object.getJSONArray("carTypes");
                                ArrayList<TypeBean> typeBeans = new ArrayList<>();
                                for (int i = 0; i < types.length(); i++) {
                                    TypeBean typeBean = new TypeBean();
                                    JSONObject jsonObject = types.getJSONObject(i);
                                    typeBean.setId(jsonObject.getInt("id"));
                                    typeBean.setName(jsonObject.getString("value"));
                                    typeBeans.add(typeBean);
                                }
                                // An "其他" entry with id -99 is appended only when at least one
                                // type came back. TypeOnCheck and LengthOnCheck look for this
                                // label to show their text field; the length list gets no such
                                // entry.
                                if (typeBeans.size() > 0) {
                                    TypeBean typeBean = new TypeBean();
                                    typeBean.setId(-99);
                                    typeBean.setName("其他");
                                    typeBeans.add(typeBean);
                                }

                                JSONArray lengths = object.getJSONArray("carLongs");
                                ArrayList<TypeBean> lengthBeans = new ArrayList<>();
                                for (int i = 0; i < lengths.length(); i++) {
                                    TypeBean typeBean = new TypeBean();
                                    JSONObject jsonObject = lengths.getJSONObject(i);
                                    typeBean.setId(jsonObject.getInt("id"));
                                    typeBean.setName(jsonObject.getString("value"));
                                    lengthBeans.add(typeBean);
                                }
                                // The cache is written only after both arrays have parsed, so a
                                // failure in either one leaves the previous cache untouched.
                                ConfigUtils.typeBeans = typeBeans;
                                ConfigUtils.lengthBeans = lengthBeans;
                                activity.setViews(typeBeans, lengthBeans);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures show a toast, and onFinish still dismisses the
                        // progress indicator afterwards.
                        activity.onErrToast("网络异常，请检查您的网络");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.dismissProgress();
                    }
                });
    }

    public void clear(){
        // Cancels any request still running under this presenter's tag.
        OkGo.getInstance().cancelTag(this);
    }
}
