// Stands in for VerticalBannerView's BaseBannerAdapter: the items of a vertical ticker and how one is shown.
package com.taobao.library;

import android.view.View;

import java.util.List;

public abstract class BaseBannerAdapter<T> {

    private final List<T> datas;

    public BaseBannerAdapter(List<T> datas) {
        this.datas = datas;
    }

    /** 新建一行的视图 */
    public abstract View getView(VerticalBannerView parent);

    /** 把一项数据填进一行 */
    public abstract void setItem(View view, T data);

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }
}
