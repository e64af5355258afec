// Stands in for Getui's PushManager: there is no push service here, aliases are only logged.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private static final String TAG = "PushManager";
    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /** 没有推送服务要启动 */
    public void initialize(Context context) {
        Log.i(TAG, "initialize: 无推送服务");
    }

    public void bindAlias(Context context, String alias) {
        Log.i(TAG, "bindAlias " + alias);
    }

    public void unBindAlias(Context context, String alias, boolean isSelf) {
        Log.i(TAG, "unBindAlias " + alias);
    }
}
