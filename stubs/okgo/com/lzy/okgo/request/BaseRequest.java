// Stands in for OkGo's request base: url, tag, params and headers of one call, sent with OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

abstract class BaseRequest<T> {

    final String url;
    Object tag;
    final HttpParams params = new HttpParams();
    final HttpHeaders headers = new HttpHeaders();

    BaseRequest(String url) {
        this.url = url;
    }

    /** 由子类给出地址、方法和请求体 */
    abstract Request.Builder newBuilder();

    /** 异步发送；结果在主线程回调 onSuccess 或 onError，随后 onFinish */
    public void execute(final StringCallback callback) {
        // Only this asynchronous send exists, with no onStart call, retry or cache mode; OkGo's
        // requests also offer a blocking execute() and support retries and cache modes.
        final Call call;
        try {
            Request.Builder builder = newBuilder().tag(tag);
            for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        } catch (RuntimeException e) {
            // 地址等非法时同样按失败回调
            deliver(null, callback, null, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        deliver(call, callback, body, null);
                    } else {
                        deliver(call, callback, null, new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    deliver(call, callback, null, e);
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, callback, null, e);
            }
        });
    }

    /** 投递到主线程；以 tag 为标记，cancelTag 可撤回未执行的回调，已取消的请求不回调 */
    private void deliver(final Call call, final StringCallback callback, final String body, final Throwable error) {
        Handler delivery = OkGo.getInstance().getDelivery();
        delivery.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) {
                    return;
                }
                Response<String> response = new Response<>();
                if (error == null) {
                    response.setBody(body);
                    callback.onSuccess(response);
                } else {
                    response.setException(error);
                    callback.onError(response);
                }
                callback.onFinish();
            }
        }, tag, SystemClock.uptimeMillis());
    }
}
