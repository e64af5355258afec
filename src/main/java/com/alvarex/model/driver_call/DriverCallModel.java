/*
 * Fires a one-off authenticated POST that sends a goods id to the URL from
 * UrlUtils.contactGoodsOwner(); nothing acts on the reply.
 */
package com.alvarex.model.driver_call;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

public class DriverCallModel {

    /**
     * Static and untagged, so no model's clear can cancel it; the success body is ignored and no
     * error handler is set.
     */
    public static void contactGoodsOwner(String goodsId){
        OkGo.<String>post(UrlUtils.contactGoodsOwner())
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .params("goodsId",goodsId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }
}
