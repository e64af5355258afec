/*
 * Covers home's extras: push handling through both receiver paths and the alias binding, the daily
 * invitation, and the prompt for disabled notifications. push broadcasts an intent shaped as JPush
 * delivers it, limited to the app's own package, and idles so receivers finish before the checks.
 * Several checks read ShadowLog by tag, such as setAlias or a spoken line, so they rely on the app
 * logging those calls.
 */
package com.alvarex.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.alvarex.driver.R;
import com.alvarex.findGoods.GoodsDetailActivity;
import com.alvarex.home.HomeActivity;
import com.alvarex.start.activity.StartActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.view.invitation.InvitationActivity;
import com.alvarex.view.invitation.InvitationDialog;
import com.alvarex.view.set.SetActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Home's extras: push (both receivers, alias), the daily invitation, the notification prompt. */
public class PushTest extends EntryTest {

    /** A push as JPush hands it to the app: action, the extras JSON, and the text under its key. */
    static void push(String action, int id, Object extras, String text) {
        Application app = RuntimeEnvironment.getApplication();
        // The action suffix picks the path, e.g. MESSAGE_RECEIVED gives
        // cn.jpush.android.intent.MESSAGE_RECEIVED; the text goes under both MESSAGE and ALERT so
        // either path finds it.
        app.sendBroadcast(new Intent("cn.jpush.android.intent." + action).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extras.toString()).putExtra("cn.jpush.android.TITLE", "示例物流")
                .putExtra("cn.jpush.android.MESSAGE", text).putExtra("cn.jpush.android.ALERT", text)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", id));
        idle();
    }

    static JSONObject goods(int id) throws Exception {
        // page_jump 1 with the goods id under info, e.g. goods(5) carries info.id 5; the auth push
        // below uses page_jump 2 instead.
        return new JSONObject().put("page_jump", 1).put("info", new JSONObject().put("id", id));
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static String logs(String tag) {
        StringBuilder sb = new StringBuilder();
        // Each entry ends in ';', so one spoken line reads "xiaojing: 有新货源;".
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag(tag)) sb.append(l.msg).append(';');
        return sb.toString();
    }

    @Test
    public void anAuthResultPushReloadsTheProfileAndHomeBindsTheAliasUntilLogout() throws Exception {
        signIn("13912340041", 1);
        open(HomeActivity.class);
        // Opening home must bind the signed-in phone number as the alias on both push services.
        assertTrue(logs("JPushInterface").contains("setAlias 9 13912340041"));
        assertTrue(logs("PushManager").contains("bindAlias 13912340041"));
        synchronized (server.db) {
            server.db.userByMobile("13912340041").authInfo = new JSONObject();
        }
        server.reviewAuth("13912340041", true, "");
        // The auth-result push must reload the profile and restart home; the reloaded user then
        // shows isAuth 2.
        push("MESSAGE_RECEIVED", 1, new JSONObject().put("page_jump", 2).put("result", true), "认证已通过");
        waitFor("home again", () -> nextOf(HomeActivity.class) != null);
        assertEquals(2, ConfigUtils.getUser().getIsAuth());

        answered(); // home's lists are in before the logout
        click(open(SetActivity.class).findViewById(R.id.exit_bt));
        // Logging out must remove the alias from both services.
        assertTrue(logs("JPushInterface").contains("deleteAlias 1"));
        assertTrue(logs("PushManager").contains("unBindAlias 13912340041"));
    }

    @Test
    public void goodsPushesOpenTheGoodsTappedAndAreSpokenWhenTheReminderIsOn() throws Exception {
        int a = server.db.goods.get(0).id, b = server.db.goods.get(1).id;
        signIn("13912340042", 2);
        push("MESSAGE_RECEIVED", 7, goods(a), "北京到天津有新货");
        push("MESSAGE_RECEIVED", 8, goods(b), "又一条新货");
        // The notification is found under the id given in the push, 7.
        Notification first = shadowOf(notifications()).getNotification(7);
        assertEquals("北京到天津有新货", shadowOf(first).getContentText());
        // Tapping it must open the goods detail with that goods id as a String, hence a + "".
        first.contentIntent.send();
        idle();
        assertEquals(a + "", nextOf(GoodsDetailActivity.class).getStringExtra("goodsId"));

        // 通知栏里的通知：点开看货源，语音提醒打开时读出来
        push("NOTIFICATION_OPENED", 9, goods(b), "又一条新货");
        assertEquals(b + "", nextOf(GoodsDetailActivity.class).getStringExtra("goodsId"));
        // The reminder is still off here, so 不读 must not be spoken; the exact log check below
        // proves it.
        push("NOTIFICATION_RECEIVED", 10, goods(b), "不读");
        // 语音提醒已打开（常跑路线页存在本机），应用重新启动后照样朗读
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getSharedPreferencesUtils(RuntimeEnvironment.getApplication());
        prefs.put("voiceReminder", true);
        // Dropping the in-memory user and going through StartActivity tests that the stored
        // reminder setting survives a restart.
        ConfigUtils.setUser(null);
        open(StartActivity.class);
        waitFor("home", () -> nextOf(HomeActivity.class) != null);
        push("NOTIFICATION_RECEIVED", 11, goods(b), "有新货源");
        // Exact equality shows only the later push was read out, with the voice name before the
        // text.
        assertEquals("xiaojing: 有新货源;", logs("SpeechSynthesizer"));

        // 未登录时点通知进启动页
        prefs.clearUser();
        // With no stored user, tapping the earlier goods notification must open the start screen
        // instead of the goods.
        shadowOf(notifications()).getNotification(8).contentIntent.send();
        idle();
        // The mask checks the new-task bit alone, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, nextOf(StartActivity.class).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void homeAsksForNotificationsAndInvitesOncePerDay() throws Exception {
        signIn("13912340051", 2);
        // Disabled before home opens, so home shows the permission prompt.
        shadowOf(notifications()).setNotificationsEnabled(false);
        open(HomeActivity.class);
        // The invitation start is taken first, since nextOf consumes every intent it passes.
        Intent invite = nextOf(InvitationDialog.class);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("通知权限未开启，将收不到货源和认证提醒，是否去开启？", shadowOf(prompt).getMessage().toString());
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button must open this app's notification settings, naming its package.
        assertEquals("com.alvarex.driver", nextOf(Settings.ACTION_APP_NOTIFICATION_SETTINGS).getStringExtra(Settings.EXTRA_APP_PACKAGE));

        InvitationDialog invitation = open(InvitationDialog.class, invite);
        click(invitation.findViewById(R.id.bt));
        assertNotNull(nextOf(InvitationActivity.class));
        // Tapping the button opens the invitation page and closes the dialog.
        assertTrue(invitation.isFinishing());
        open(HomeActivity.class);
        // A second home visit on the same day must not invite again.
        assertNull(nextOf(InvitationDialog.class));
        // A day later the invitation must return.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        open(HomeActivity.class);
        assertNotNull(nextOf(InvitationDialog.class));
    }
}
