/*
 * Serves as the base for Robolectric tests that drive real screens against an AppServer. Before
 * each test it points UrlUtils at the server and resets the static state the app keeps between
 * screens: the user, the pay flag, the order id, the location, the click guards and the
 * FileProvider cache. It also records every Activity the test creates. After each test it ends
 * those Activities and cancels OkGo calls still pending. The helpers open screens, click, type,
 * pull lists and wait in real time for replies.
 */
package com.alvarex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.tool.NoFastClickUtils;
import android.tool.OneClickUtils;
import android.view.View;
import android.widget.TextView;

import com.alvarex.server.AppServer;
import com.alvarex.server.Db;
import com.alvarex.service.MyService;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.UrlUtils;
import com.alvarex.utils.User;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** The app against the server replacement on 127.0.0.1, as a user drives it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AppServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = AppServer.start();
        }
        UrlUtils.BASE_URL = server.baseUrl();
        UrlUtils.UPDATE_URL = server.updateUrl();
        // Each test starts signed out; signIn puts a stored user back.
        ConfigUtils.setUser(null);
        ConfigUtils.isPay = false;
        // the app keeps one SharedPreferencesUtils for its one Application; each test has a new Application
        ReflectionHelpers.setStaticField(SharedPreferencesUtils.class, "sharedPreferencesUtils", null);
        ConfigUtils.orderid = null;
        // the location fix lives in the service's statics
        MyService.locaProvince = MyService.locaCity = MyService.locaDistrict = null;
        MyService.latitude = MyService.longitude = 0;
        // the click guards remember the last click, and each test's clock starts again
        ReflectionHelpers.setStaticField(OneClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(NoFastClickUtils.class, "lastClickTime", 0L);
        // FileProvider keeps the roots of the first test's storage, each test has its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // A new Application per test means a fresh callback each time, so screens only collects
        // this test's activities. Recording in onActivityPostCreated adds each one after its
        // onCreate has finished.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityPostCreated(Activity a, Bundle b) { screens.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    /** The screens this test built: the sandbox ends none of them, a device would (leaving, logout's new task). */
    private final List<Activity> screens = new ArrayList<>();

    /** ButterKnife's click guard waits for a posted reset: run what is pending after every test; then this
     *  test's screens end (their windows lay out no more, their Glide loads stop) and the replies to its
     *  requests never reach the next one. */
    @After
    public void idleAfter() {
        idle();
        // Walks the list backwards so the newest screens end first.
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i);
            // Activities not built through a controller have none and are skipped. mResumed
            // decides whether pause is needed, so each screen passes through pause, stop and
            // destroy in lifecycle order.
            ActivityController<?> c = ReflectionHelpers.getField(shadowOf(a), "controller");
            if (!a.isDestroyed() && c != null) {
                if (ReflectionHelpers.<Boolean>getField(a, "mResumed")) {
                    c.pause();
                }
                c.stop().destroy();
            }
        }
        // cancelAll ends the running and queued OkHttp calls, and clearing the delivery handler
        // drops replies already posted for the main thread.
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        OkGo.getInstance().getDelivery().removeCallbacksAndMessages(null);
    }

    protected static void idle() {
        // Runs everything already queued on the main Looper at the current sandbox time, without
        // moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the sandbox clock run on (animations, delayed posts): it moves only when told. */
    protected static void settle() {
        // For example, a post delayed by 2 s runs, while one delayed by 5 s still waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Waits until every request the app sent has been answered and the replies handled. */
    protected static void answered() throws InterruptedException {
        // Done only when OkHttp has no running or queued call and the main Looper has nothing
        // left. The Looper check catches a reply whose callback was posted but not yet run.
        waitFor("the replies", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount()
                + OkGo.getInstance().getOkHttpClient().dispatcher().queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The user's pull down (refresh) or up (more) on a list standing still; the animations take sandbox time. */
    protected static void pull(SmartRefreshLayout layout, boolean more) {
        settle();
        // autoRefresh and autoLoadMore return false when the layout does not start the pull, and
        // that fails the test here.
        assertTrue("the pull", more ? layout.autoLoadMore() : layout.autoRefresh());
        settle();
    }

    /** Waits for the reply that shows this toast. */
    protected static void toastShown(String text) throws InterruptedException {
        waitFor("the toast " + text, () -> text.equals(toast()));
    }

    /** Idles the main Looper until the server's reply has been handled. */
    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // real time: the sandbox's clocks stand still
        idle();
        boolean ok = done.getAsBoolean();
        // Checks up to 1000 times, 10 ms apart, so it gives up after roughly ten seconds of real
        // time; the failure message includes the latest toast.
        for (int i = 0; i < 1000 && !ok; i++) {
            Thread.sleep(10);
            idle();
            ok = done.getAsBoolean();
        }
        assertTrue("timed out waiting for " + what + ", last toast: " + toast(), ok);
    }

    /**
     * A driver already signed in on this device: the account as the first SMS-code login makes it on the
     * server, with the given UserIsAuthEnum code, and the user stored as the login screens store it.
     */
    protected static User signIn(String phone, int isAuth) {
        Db.User u;
        // Locks on server.db because the server's threads use the same Db while handling requests.
        // A user is created only for an unknown phone, and each call gives the user a fresh random
        // token.
        synchronized (server.db) {
            u = server.db.userByMobile(phone);
            if (u == null) {
                u = server.db.createUser(phone);
            }
            u.token = UUID.randomUUID().toString();
            u.isAuth = isAuth;
        }
        // The returned User is what ConfigUtils.getUser gives back after this store, not the Db
        // record u.
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).setUser(u.username, u.nickname, u.gender,
                u.mobile, u.avatar, u.token, u.type, u.realName, u.id, u.isAuth, u.receiptNum, u.weixinOpenid);
        return ConfigUtils.getUser();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume, and the idle then runs
        // whatever those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        // With a null intent, Robolectric builds the activity with a default intent for the class.
        return open(screen, null);
    }

    protected static void click(View v) {
        // performClick returns false when no click listener ran, so clicking a view with no
        // listener fails the test.
        assertTrue("not clickable: " + v, v.performClick());
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app started (taken off the list), from whatever context. */
    protected static Intent next() {
        // Each call removes one started intent, oldest first, and returns null once none remain.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
