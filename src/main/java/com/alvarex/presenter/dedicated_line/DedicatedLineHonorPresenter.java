/*
 * Supplies the honor list screen with data without a network call. load passes an empty reply
 * straight to setResponse, which appends placeholder items to the inherited dataList and hands
 * that list to the activity.
 */
package com.alvarex.presenter.dedicated_line;

import com.lzy.okgo.model.Response;
import com.alvarex.model.dedicated_line.DedicatedLineModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.view.logistics_dedicated_line.dedicated_line.DedicatedLineHonorActivity;

import java.util.ArrayList;

public class DedicatedLineHonorPresenter extends BasePresenter {
    private DedicatedLineHonorActivity activity;
    private DedicatedLineModel model;

    public DedicatedLineHonorPresenter(DedicatedLineHonorActivity activity) {
        this.activity = activity;
        model = new DedicatedLineModel(this);
    }

    @Override
    public void onError(Response<String> response) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void load(boolean progress) {
        super.load(progress);
        // Skips the model entirely; this class's setResponse does not read the string.
        setResponse("");
    }

    @Override
    public void setResponse(String s) {
        super.setResponse(s);
        // Fills the list with ten placeholder items
        ArrayList honorBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            honorBeans.add(new HonorBean());
        }
        // dataList persists across calls, so each load adds ten more items: the first call creates
        // a list of 10, and the second makes it 20.
        if (dataList == null)
            dataList = honorBeans;
        else dataList.addAll(honorBeans);
        activity.setAdapter(dataList);
        onFinish();
    }

    @Override
    public void setBase() {
        setBaseWidget(activity);
        setBaseModel(model);
    }
}
