/*
 * Checks where StartActivity sends the user, judged by the intents it starts. With no stored user
 * it goes to login. A stored user is refreshed from the server and goes home. A shipper account
 * goes home until it is certified, and is then shown a dialog and sent to login. A replaced token
 * clears the session and restarts at login. Server rows are changed under the db lock before the
 * screen opens, and routing is awaited because it depends on the server's reply.
 */
package com.alvarex.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.server.Db;
import com.alvarex.service.MyService;
import com.alvarex.start.activity.StartActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** The app's start: session restore and routing (jobs 1 and 7). */
public class StartTest extends AppTest {


    /**
     * Polls, because StartActivity starts its next screen only after its server request returns.
     */
    private static Intent nextScreen(String what) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(what, () -> (next[0] = next()) != null);
        return next[0];
    }

    private static Db.User serverUser(String phone) {
        synchronized (server.db) {
            return server.db.userByMobile(phone);
        }
    }

    @Test
    public void withoutAUserTheLoginScreenOpens() throws Exception {
        StartActivity start = open(StartActivity.class);
        // The background service is started in every case, before routing.
        assertEquals(MyService.class.getName(),
                shadowOf(start).getNextStartedService().getComponent().getClassName());
        // the one-key sign-in yields nothing here
        assertEquals(LoginActivity.class.getName(), nextScreen("login").getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void aStoredDriverIsRefreshedAndGoesHome() throws Exception {
        // The user is stored as uncertified, then the server row is changed, so the assertions
        // show the stored copy was replaced by the server's.
        signIn("13911110001", 0);
        synchronized (server.db) {
            Db.User u = serverUser("13911110001");
            u.isAuth = 2;
            u.realName = "赵师傅";
        }
        open(StartActivity.class);
        assertEquals(HomeActivity.class.getName(), nextScreen("home").getComponent().getClassName());
        assertEquals(2, ConfigUtils.getUser().getIsAuth());
        // Both the in-memory user and the copy in shared preferences must carry the refreshed
        // values.
        User stored = new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).getUser();
        assertEquals("赵师傅", stored.getRealName());
        assertEquals(serverUser("13911110001").id, stored.getId());
    }

    @Test
    public void aShipperGoesHomeUntilCertifiedThenIsToldToChangeAccount() throws Exception {
        signIn("13911110003", 0);
        synchronized (server.db) {
            // The server row changes to type 2 (the shipper case in this test). With isAuth still
            // 0, start still goes home.
            serverUser("13911110003").type = 2;
        }
        open(StartActivity.class);
        assertEquals(HomeActivity.class.getName(), nextScreen("home").getComponent().getClassName());

        synchronized (server.db) {
            serverUser("13911110003").isAuth = 2;
        }
        open(StartActivity.class);
        // The dialog appears only after the refresh reply arrives.
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("身份错误", ((TextView) d.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("您的账号已认证货主，请更换账号登陆", ((TextView) d.findViewById(R.id.msg_tv)).getText().toString());
        click(d.findViewById(R.id.know_bt));
        // The tap starts login synchronously, so next() is read without waiting.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionGoesBackToLogin() throws Exception {
        signIn("13911110002", 0);
        synchronized (server.db) {
            // The server's token no longer matches the stored one.
            serverUser("13911110002").token = "signed-in-elsewhere";
        }
        open(StartActivity.class);
        Intent login = nextScreen("login");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exactly NEW_TASK | CLEAR_TASK, so login replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertNull(new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).getUser());
        assertNull(ConfigUtils.getUser());
    }
}
