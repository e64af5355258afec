/*
 * Callback that receives a loaded goods-detail bean, or null on failure.
 */
package com.alvarex.my_load.presenter;

import com.alvarex.my_load.bean.MyLoadDetailBean;

interface CallBack {
    void getDatas(MyLoadDetailBean bean);
}
