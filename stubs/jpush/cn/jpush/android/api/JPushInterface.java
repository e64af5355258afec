// Stands in for JPush's JPushInterface.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * The broadcast actions and extras a push arrives with (the values com/alvarex/MyReceiver.java
 * spells out), and alias binding. There is no push service here: pushes reach the receivers only
 * as broadcasts with these actions.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static final String TAG = "JPushInterface";

    /** 没有推送服务要启动 */
    public static void init(Context context) {
        Log.i(TAG, "init: 无推送服务，推送只以广播到达");
    }

    /**
     * Ignored here; in JPush it switches the SDK's debug logging.
     */
    public static void setDebugMode(boolean debugMode) {
    }

    /** 没有推送服务可登记，只记日志 */
    public static void setAlias(Context context, int sequence, String alias) {
        // No result follows, unlike JPush, which reports alias outcomes to JPushMessageReceiver.
        Log.i(TAG, "setAlias " + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        Log.i(TAG, "deleteAlias " + sequence);
    }
}
