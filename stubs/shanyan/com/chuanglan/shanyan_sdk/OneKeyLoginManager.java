// Stands in for the Shanyan one-key login SDK (OneKeyLoginManager).
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

/**
 * No carrier sign-in here: it never opens an authorization page nor yields a token, so sign-in
 * goes through SMS or password.
 */
public class OneKeyLoginManager {

    /** 失败码（成功为 1000）：没有可用的运营商一键登录 */
    private static final int CODE_UNAVAILABLE = 1023;
    private static final String UNAVAILABLE = "当前环境不支持一键登录";

    private static OneKeyLoginManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    /**
     * Context and appId are ignored; unlike the Shanyan SDK, init never contacts the carrier
     * service and always reports this failure code.
     */
    public void init(Context context, String appId, final InitListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.getInitStatus(CODE_UNAVAILABLE, UNAVAILABLE);
            }
        });
    }

    /** 授权页拉不起来：只回调失败，取号监听不会被调用 */
    public void openLoginAuth(boolean isFinish, final OpenLoginAuthListener openListener,
                              OneKeyLoginListener loginListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, UNAVAILABLE);
            }
        });
    }

    /** 从未打开授权页，无需关闭 */
    public void finishAuthActivity() {
    }
}
