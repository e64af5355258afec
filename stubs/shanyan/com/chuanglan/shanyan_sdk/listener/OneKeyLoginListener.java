// Stands in for Shanyan's OneKeyLoginListener: the one-key token, or why there is none (1000 = token).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {

    void getOneKeyLoginStatus(int code, String result);
}
