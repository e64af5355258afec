/*
 * Handles JPush broadcasts and one in-app page action. Received messages and notifications go to
 * receivingNotification. An auth push there is turned into an AUTH_ACTION broadcast, and other
 * pushes may be read aloud. Opened notifications and SEND_PAGE_ACTION go to openNotification,
 * which reads page_jump from the extras JSON. It opens StartActivity when no user is logged in, or
 * GoodsDetailActivity for a goods push.
 */
package com.alvarex.jiguang;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.tool.PackageUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.alvarex.driver.R;
import com.alvarex.enums.PushPageJumpType;
import com.alvarex.findGoods.GoodsDetailActivity;
import com.alvarex.start.activity.StartActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.voice.TextToVoiceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
  private static final String TAG = "MyReceiver";

  //认证成功
  public static final String AUTH_ACTION = "auth_action";
  public static final String BUILD_WX_ACTION = "build_wx_action";
  //页面跳转action
  public static final String SEND_PAGE_ACTION = "send_page_notice_action";

  /**
   * Static, so it holds the extras of the last message handled by any receiver instance.
   */
  private static String extras;

  private NotificationManager nm;

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle bundle;
    // Looked up on the first broadcast and kept for later ones on this instance.
    if (null == nm) {
      nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    bundle = intent.getExtras();
    Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + bundle);
    if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
      Log.d(TAG, "JPush 用户注册成功");

    } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
      Log.d(TAG, "接受到推送下来的自定义消息");
      // Exceptions from handling are reported to Bugly as caught exceptions, so a bad push does
      // not crash the receiver.
      if (bundle != null) {
        try {
          receivingNotification(context, bundle);
        } catch (Exception e) {
          CrashReport.postCatchedException(new Throwable(e.toString()));
        }
      }
    } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
      Log.d(TAG, "接受到推送下来的通知");
      if (bundle != null) {
        try {
          receivingNotification(context, bundle);
        } catch (Exception e) {
          CrashReport.postCatchedException(new Throwable(e.toString()));
        }
      }
    } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
      Log.d(TAG, "用户点击打开了通知");
      //打开自定义的Activity
      openNotification(context, bundle);
    } else if (SEND_PAGE_ACTION.equals(intent.getAction())) {
      Bundle pageBundle = intent.getExtras();
      String page = pageBundle.getString("aa");
      openNotification(context, bundle);
    } else {
      Log.d(TAG, "Unhandled intent - " + intent.getAction());
    }
  }


  /**
   * 如果是页面跳转，跳到的页面
   *
   * @param context
   * @param bundle
   */
  private void openNotification(Context context, Bundle bundle) {
    try {
      // The extras must be JSON with an int page_jump. Otherwise the exception is logged and
      // nothing starts.
      String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
      JSONObject json = new JSONObject(extras);
      int type = json.getInt("page_jump");
      int goodsId = 0;
      Intent intent = null;
      // With no logged-in user, StartActivity opens whatever the page_jump type is.
      if (ConfigUtils.getUser() == null) {
        intent = new Intent(context, StartActivity.class);
        // 从非Activity的context启动需要新任务栈
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      } else {
        // For a logged-in user, a type other than GOODS leaves intent null, so no activity starts.
        if (type == PushPageJumpType.GOODS.getType()) {
          intent = new Intent(context, GoodsDetailActivity.class);
          // For example, info {"id": 42} becomes the string extra "42" under goodsId.
          goodsId = json.getJSONObject("info").getInt("id");
          // NEW_TASK is required when starting from a receiver's context. CLEAR_TOP removes
          // activities above an existing GoodsDetailActivity in that task.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
              Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.putExtra("goodsId", goodsId + "");
        }
      }
      if (intent != null) {
        context.startActivity(intent);
      }
    } catch (Exception e) {
      Log.e(TAG, "" + e.toString());
    }
  }

  /**
   * 获取通知
   *
   * @param context
   * @param bundle
   */
  private void receivingNotification(Context context, Bundle bundle) {

    Log.d(TAG, " title : " + bundle.getString(JPushInterface.EXTRA_TITLE));
    Log.d(TAG, "message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
    String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

    try {
      JSONObject json = new JSONObject(extras);
      // An auth push is rebroadcast and returns early, so it is never spoken.
      if (json.has("page_jump")) {
        int page_jump = json.getInt("page_jump");
        if (page_jump == PushPageJumpType.AUTH.getType()) {
          // A missing or non-boolean result throws here. The empty catch then lets the push fall
          // through as an ordinary message.
          boolean result = json.getBoolean("result");
          sendIsAuth(context);
          return;
        }
      }
    } catch (Exception e) {

    }
    Log.d(TAG, "extras : " + extras);

    try {
      processCustomMessage(context, bundle, extras);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }


  //开启语音提醒时朗读推送内容
  private boolean processCustomMessage(Context context, Bundle bundle, String extras) throws JSONException {
    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setAutoCancel(true).setSmallIcon(R.drawable.logo_icon);


    String customExtras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    String title = bundle.getString(JPushInterface.EXTRA_TITLE);
    String message = bundle.getString(JPushInterface.EXTRA_ALERT);

    int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

    // Needs a logged-in user. If getUser() returns null this throws, and onReceive reports it to
    // Bugly.
    MyReceiver.extras = extras;
    if (ConfigUtils.getUser().isVoiceReminder()) {
      new TextToVoiceUtils(context).speekText(message);
    }
    // Always returns true, and the caller ignores the result.
    return true;
  }

  /**
   * 发送认证信息
   *
   * @param context
   */
  private void sendIsAuth(Context context) {
    Intent _intent = new Intent();
    _intent.setAction(AUTH_ACTION);
    // Setting a package limits delivery to receivers in the package that PackageUtils.getPackName
    // returns.
    _intent.setPackage(PackageUtils.getPackName(context));
    context.sendBroadcast(_intent);
  }

}
