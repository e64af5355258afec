/*
 * Shared base for the presenters. It holds the widget and model that setBase wires in, plus the
 * current page, totalPage, hasNext and the shared dataList. Subclasses override load and
 * setResponse, and the paging helpers change page and then call load. onFinish closes the refresh
 * or load-more indicator according to page. getContext, getActivity and the paging helpers use
 * baseWidget without a null check, so setBase must run before them.
 */
package com.alvarex.presenter.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widgetv2.BaseWidget;

import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;

import java.util.ArrayList;

/**
 * 各个业务的中转站，
 */

public abstract class BasePresenter implements BasePresenterInterface {
    /**
     * Model集，
     */
    private BaseModel baseModel;
    /**
     * 显示集，
     */
    private BaseWidget baseWidget;

    /**
     * 当前需要加载的页
     */
    public int page = 1;

    /**
     * 总页数
     */
    public int totalPage = 1;

    /**
     * 列表的通用数据集
     */
    public ArrayList dataList;

    /**
     * 是否有下一页
     */
    public boolean hasNext;

    /**
     * 设置Model
     */
    public void setBaseModel(BaseModel baseModel) {
        this.baseModel = baseModel;
    }

    /**
     * 设置Activity或者Fragment
     */
    public void setBaseWidget(BaseWidget baseWidget) {
        this.baseWidget = baseWidget;
    }

    /**
     * 获取BaseWidget的Context
     */
    public Context getContext() {
        return baseWidget.getMyContext();
    }

    public Activity getActivity() {
        return baseWidget.getMyActivity();
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // page is raised before the check. With totalPage 1, a call moves page from 1 to 2, finds
        // 2 > 1 and reports everything loaded, and page stays 2 until refresh.
        page++;
        if (page <= totalPage) {
            load(false);
        } else {
            baseWidget.loadMoreFinish();
            baseWidget.onErrToast("已加载全部");
        }
    }


    public void loadMoreHasNext() {
        if (hasNext) {
            page++;
            load(false);
        } else {
            baseWidget.loadMoreFinish();
            baseWidget.onErrToast("已加载全部");
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Resetting to 1 makes onFinish call refreshFinish and lets subclasses that test for page
        // 1 replace their list rather than append.
        page = 1;
        if (dataList != null)
            dataList.clear();
        load(false);
    }

    /**
     * 清除数据缓存
     */
    public void clearDataList() {
        page = 1;
        if (dataList != null)
            dataList.clear();
    }

    /**
     * 加载
     */

    public void load(boolean isShow) {
        // The early return leaves only this base method; a subclass that calls super.load goes on
        // with its own request either way.
        if (!isNetWork()) return;
    }

    /**
     * 加载结束
     */
    @Override
    public void onFinish() {
        if (baseWidget != null) {
            // Page 1 counts as a refresh and any higher page as a load-more, and the progress
            // dialog closes in both cases.
            if (page == 1)
                baseWidget.refreshFinish();
            else
                baseWidget.loadMoreFinish();

            baseWidget.dismissProgress();
        } else {
            Log.e("OkGo:", "onFinish>>>baseWidget等于null");
        }

    }

    @Override
    public void clear() {
        if (baseModel != null)
            baseModel.clear();
    }

    /**
     * 接收数据
     */
    public void setResponse(String response) {

    }


    @Override
    public void onErrorV2(int errorCode) {
        if (baseWidget != null)
            baseWidget.onErrToast(ExceptionEnum.getEnumByCode(errorCode).getDesc());
    }

    @Override
    public boolean isNetWork() {
        return true;
    }

}
