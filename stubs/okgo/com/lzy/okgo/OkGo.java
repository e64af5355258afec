// Stands in for OkGo 3 (com.lzy.okgo.OkGo): the entry point of the HTTP client, built on OkHttp.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    /**
     * A default OkHttpClient, so OkHttp's 10-second timeouts apply; OkGo builds its own client
     * with 60-second timeouts.
     */
    private OkHttpClient okHttpClient = new OkHttpClient();
    /** 回调都经由主线程投递 */
    private Handler delivery = new Handler(Looper.getMainLooper());

    private OkGo() {
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** 客户端不依赖 Application，这里只保留调用入口 */
    public OkGo init(Application app) {
        return this;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /** 取消该 tag 的全部请求：进行中的断开，已返回未投递的回调丢弃 */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (call.request().tag() == tag) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (call.request().tag() == tag) {
                call.cancel();
            }
        }
        delivery.removeCallbacksAndMessages(tag);
    }
}
