// Stands in for iFlytek's InitListener: told when a synthesizer is ready (0 = success).
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
