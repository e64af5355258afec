/*
 * Checks the SMS-code login's local rules and server answers. These are the resend button's
 * per-second countdown, a second request within the wait continuing the server's countdown, and
 * the refusal of a missing or wrong code.
 */
package com.alvarex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.utils.ConfigUtils;

import org.junit.Test;

import java.time.Duration;

/** The rules the SMS-code login rests on: the resend countdown and the code check. */
public class SmsCodeRulesTest extends AppTest {


    /**
     * Types the number, taps send and returns the button so that callers can watch its text.
     */
    private static Button askForCode(LoginActivity login, String phone) {
        type(login, R.id.phone_edit, phone);
        Button send = login.findViewById(R.id.send_code_bt);
        click(send);
        return send;
    }

    @Test
    public void aRepeatedRequestContinuesTheServersCountdown() throws Exception {
        Button send = askForCode(open(LoginActivity.class), "13955550001");
        waitFor("the countdown", () -> !send.isEnabled());
        // Right after the request, the button shows 59 seconds left.
        assertEquals("59s重新获取", send.getText().toString());

        // the user comes back to the screen a few seconds later and asks again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds of main-looper time take the count from 59 to 54.
        assertEquals("54s重新获取", send.getText().toString());
        Button again = askForCode(open(LoginActivity.class), "13955550001");
        waitFor("the server's refusal", () -> toast() != null && toast().startsWith("验证码已发送，请"));
        // Keeps only the digits of the refusal, which is the number of seconds the server says
        // remain.
        int left = Integer.parseInt(toast().replaceAll("\\D", ""));
        // The new screen continues from that number: with 54 left, its button reads 53s.
        assertEquals((left - 1) + "s重新获取", again.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(left));
        // Once those seconds pass, the button is back to its idle text and enabled again.
        assertEquals("获取验证码", again.getText().toString());
        assertTrue(again.isEnabled());
    }

    @Test
    public void aWrongOrMissingCodeIsRefused() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        askForCode(login, "13955550002");
        waitFor("the SMS code", () -> server.lastSmsCode("13955550002") != null);
        click(login.findViewById(R.id.login_code_bt));
        assertEquals("验证码未输入", toast());
        // Picks a code guaranteed to differ from the real one: 2222 if the real code is 1111,
        // otherwise 1111.
        type(login, R.id.code_edit, "1111".equals(server.lastSmsCode("13955550002")) ? "2222" : "1111");
        click(login.findViewById(R.id.login_code_bt));
        waitFor("the server's refusal", () -> "验证码错误或已失效".equals(toast()));
        // No user is set after the refusal.
        assertNull(ConfigUtils.getUser());
    }
}
