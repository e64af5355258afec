// Stands in for Shanyan's InitListener: the result of initialising the one-key login SDK.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {

    void getInitStatus(int code, String result);
}
