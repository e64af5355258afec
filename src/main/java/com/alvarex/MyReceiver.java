/*
 * Handles JPush broadcasts plus a tap action of its own, and turns pushed custom messages into
 * either an auth broadcast or a hover notification. A custom message whose JSON extras carry a
 * page_jump equal to the AUTH type, plus a boolean "result", triggers a package-scoped AUTH_ACTION
 * broadcast. Any other payload is shown through HoverNotification with the raw extras attached.
 * Tapping that notification delivers SEND_PAGE_ACTION back here, which opens StartActivity when no
 * user is stored, or GoodsDetailActivity for a GOODS jump.
 */
package com.alvarex;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.tool.PackageUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.alvarex.driver.R;
import com.alvarex.enums.PushPageJumpType;
import com.alvarex.findGoods.GoodsDetailActivity;
import com.alvarex.notification.HoverNotification;
import com.alvarex.start.activity.StartActivity;
import com.alvarex.utils.ConfigUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver{

    private static final String TAG = "MyReceiver";
    public static final String AUTH_ACTION = "auth_action";
    private NotificationManager nm;
    private static String extras;
    public static final String SEND_PAGE_ACTION = "send_page_notice_action";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (nm == null) {
            nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + bundle );
        // Actions are matched as literal strings; the REGISTRATION, NOTIFICATION_RECEIVED and
        // NOTIFICATION_OPENED branches only log.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "JPush 用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");
            // A message without extras is dropped. Any exception escaping the notification path is
            // sent to Bugly as a caught exception, so the receiver does not crash.
            if(bundle!=null){
                try{
                    receivingNotification(context, bundle);
                }catch (Exception e){
                    CrashReport.postCatchedException(new Throwable(e.toString()));
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
        } else if (SEND_PAGE_ACTION.equals(intent.getAction())) {
            String strText = intent.getExtras().getString("aa");
            Intent intentAc = null;
            try{
                // The payload of the tapped notification (HoverNotification puts it in the tap).
                JSONObject jsonStr = new JSONObject(intent.getStringExtra("cn.jpush.android.EXTRA"));
                // A missing or non-integer "page_jump" throws here and lands in the catch below,
                // so nothing is started.
                int state = jsonStr.getInt("page_jump");
                // With no stored user, every tap opens StartActivity whatever page_jump says.
                // NEW_TASK is required because a receiver's context is not an Activity.
                if(ConfigUtils.getUser()==null){
                    intentAc = new Intent(context, StartActivity.class);
                    intentAc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else{
                    // Only GOODS gets a target; any other page_jump leaves intentAc null and
                    // nothing launches. Example: a GOODS payload with info {"id":42} starts
                    // GoodsDetailActivity with goodsId "42".
                    if(state == PushPageJumpType.GOODS.getType()){
                        intentAc = new Intent(context, GoodsDetailActivity.class);
                        JSONObject jsonObj = jsonStr.getJSONObject("info");
                        int params = jsonObj.getInt("id");
                        // CLEAR_TOP means an already running GoodsDetailActivity in the task has
                        // the activities above it closed instead of a new copy being stacked.
                        intentAc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentAc.putExtra("goodsId",params+"");
                    }
                }
                if (intentAc!=null){
                    context.startActivity(intentAc);
                }

            }catch (Exception e){
                Log.e("==",""+e.toString());
            }
            Log.i("","");

        }else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Auth pushes short-circuit before any notification. Parse errors in the first try are
     * swallowed, so such a payload still falls through to a notification. Example:
     * {"page_jump":AUTH,"result":true} sends the broadcast and returns. {"page_jump":AUTH} without
     * "result" throws on getBoolean and is shown as a notification instead.
     */
    private void receivingNotification(Context context, Bundle bundle){
        Log.d(TAG, " title : " + bundle.getString("cn.jpush.android.TITLE"));
        Log.d(TAG, "message : " + bundle.getString("cn.jpush.android.ALERT"));
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try{
            JSONObject jsonStr = new JSONObject(extras);
            if(jsonStr.has("page_jump")){
                int state = jsonStr.getInt("page_jump");
                if(state == PushPageJumpType.AUTH.getType()){
                    boolean result = jsonStr.getBoolean("result");
                    sendIsAuth(context);
                    return;
                }}
        }catch (Exception e){
        }
        Log.d(TAG, "extras : " + extras);
        try {
            processCustomMessage(context, bundle, extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The notification id defaults to 0 when the bundle lacks it, and the body text comes from the
     * MESSAGE key. The method always returns true.
     */
    private boolean processCustomMessage(Context context, Bundle bundle, String extras) throws JSONException{
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.logo_icon);
        String message = bundle.getString("cn.jpush.android.EXTRA");
        String title = bundle.getString("cn.jpush.android.TITLE");
        String content = bundle.getString("cn.jpush.android.MESSAGE");
        int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        // The last payload, kept statically; the tap reads its own copy from the notification.
        MyReceiver.extras = extras;
        HoverNotification.show(context,notificationId,null,title,content,extras);
        return true;
    }

    /**
     * The intent carries no extras, so listeners learn only that an auth push arrived. setPackage
     * keeps delivery inside the package that PackageUtils reports.
     */
    private void sendIsAuth(Context context){
        //创建广播Intent的实例对象
        Intent intent = new Intent();
        //设置广播的动作为AUTH_ACTION
        intent.setAction(AUTH_ACTION);
        intent.setPackage(PackageUtils.getPackName(context));
        //发送广播
        context.sendBroadcast(intent);
    }
}
