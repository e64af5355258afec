/*
 * Callbacks shared by a presenter, its model and its widget: wiring, request start and finish,
 * model cleanup, transport and coded errors, and a network check.
 */
package com.alvarex.presenter.base;

import com.lzy.okgo.model.Response;

public interface BasePresenterInterface {

    /**
     * 设置显示组件和Model
     */
    void setBase();

    /**
     * 开始
     */
    void onStart();

    /**
     * 结束
     */
    void onFinish();

    /**
     * 清理Model
     */
    void clear();

    /**
     * 错误
     */
    void onError(Response<String> response);

    /**
     * 错误码
     */
    void onErrorV2(int errorCode);

    /**
     * true：网络连接  false：网络没打开
     */
    boolean isNetWork();
}
