/*
 * Exercises the SMS-code login screen against the fake server. A valid number gets a code, which
 * logs in, creates the account and stores the user; a malformed number is refused before any
 * request is sent.
 */
package com.alvarex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {

    @Test
    public void smsCodeLoginRegistersANewNumber() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone_edit, "13912345678");
        click(login.findViewById(R.id.send_code_bt));
        // The fake server records each code it sends, so the test reads the code back from it
        // instead of receiving an SMS.
        waitFor("the SMS code", () -> server.lastSmsCode("13912345678") != null);
        // The button is disabled once the resend countdown starts.
        waitFor("the countdown", () -> !login.findViewById(R.id.send_code_bt).isEnabled());

        type(login, R.id.code_edit, server.lastSmsCode("13912345678"));
        click(login.findViewById(R.id.login_code_bt));
        // A one-slot array lets the lambda hand back the intent it found.
        Intent[] home = new Intent[1];
        waitFor("home", () -> (home[0] = next()) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());

        User stored = new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).getUser();
        assertNotNull(stored);
        assertEquals("13912345678", stored.getMobile());
        assertFalse(stored.getToken().isEmpty());
        // The stored user and the in-memory user must carry the same token.
        assertEquals(stored.getToken(), ConfigUtils.getUser().getToken());
    }

    @Test
    public void aWrongNumberIsRefused() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone_edit, "1391234");
        click(login.findViewById(R.id.send_code_bt));
        // Seven digits fail the local check, so the toast is shown at once.
        assertEquals("请输入正确的手机号", toast());
    }
}
