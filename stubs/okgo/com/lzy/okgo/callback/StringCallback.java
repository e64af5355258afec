// Stands in for OkGo's StringCallback: receives a reply as text on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

/**
 * Unlike OkGo's callback, there is no onStart, cache or progress method here.
 */
public abstract class StringCallback {

    /** 2xx 应答，body 为应答文本 */
    public abstract void onSuccess(Response<String> response);

    /** 网络失败或非 2xx 应答，异常在 getException() */
    public void onError(Response<String> response) {
        Log.w("OkGo", "请求失败", response.getException());
    }

    /** onSuccess 或 onError 之后调用 */
    public void onFinish() {
    }
}
