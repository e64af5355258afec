/*
 * Tests WeChat login and the agreement links on both login screens. The WeChat reply is simulated
 * by calling the app's WXEntryActivity callback with an auth response whose code the fake server
 * maps to an openid. The server then either finds a user bound to that openid or refuses.
 */
package com.alvarex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.agreement.AgreementActivity;
import com.alvarex.driver.R;
import com.alvarex.driver.wxapi.WXEntryActivity;
import com.alvarex.home.HomeActivity;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.login.activity.PwdLoginActivity;
import com.alvarex.server.Db;
import com.alvarex.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** WeChat login and the agreement pages of the login screens (jobs 5 and 6). */
public class WeChatAndAgreementTest extends AppTest {


    /** WeChat's reply to the auth request, as WeChat hands it to the app's callback screen. */
    private static void wechatReplies(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code, so the app goes on to send the code to its server.
        resp.errCode = 0;
        resp.code = code;
        // onResp is called directly on the callback screen, which is the entry point WeChat itself
        // uses.
        open(WXEntryActivity.class).onResp(resp);
    }

    @Test
    public void wechatLoginOpensHome() throws Exception {
        synchronized (server.db) {
            // Binds the openid to a new account, so the code issued for it resolves to this user.
            server.db.createUser("13933330001").weixinOpenid = "wx-13933330001";
        }
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.wechat_login));
        wechatReplies(server.wechatCode("wx-13933330001"));
        Intent[] home = new Intent[1];
        waitFor("home", () -> (home[0] = next()) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals("13933330001", new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).getUser().getMobile());
        // The login screen closes itself after a successful WeChat login.
        assertTrue(login.isFinishing());
    }

    @Test
    public void anUnboundWechatIsRefused() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.wechat_login));
        wechatReplies(server.wechatCode("wx-nobody"));
        waitFor("the refusal", () -> "该微信未绑定账号，请先使用手机号登录".equals(toast()));
        // No screen starts after the refusal.
        assertEquals(null, next());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        // The title and page name for each link, in the order the spans appear in the text.
        String[][] pages = {
                {"用户服务协议", "service_agreement"}, {"隐私政策", "privacy_policy"}, {"用户授权协议", "user_authorization"}};
        for (Class<? extends Activity> screen : new Class[]{LoginActivity.class, PwdLoginActivity.class}) {
            Activity a = open(screen);
            TextView links = a.findViewById(R.id.agreement_tv);
            ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
            // Each login screen's agreement text holds exactly three links.
            assertEquals(3, spans.length);
            for (int i = 0; i < spans.length; i++) {
                spans[i].onClick(links);
                // Each link starts AgreementActivity, which is opened here from the intent the
                // link started.
                AgreementActivity page = open(AgreementActivity.class, next());
                assertEquals(pages[i][0], ((TextView) page.findViewById(R.id.ll_tv)).getText().toString());
                // The page's title must match, and its WebView must load the page named for that
                // link, ending in .html.
                assertEquals("http://www.app-docs.example/agreement/" + pages[i][1] + ".html",
                        shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
            }
        }
    }
}
