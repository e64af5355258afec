package com.alvarex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alvarex.agreement.AgreementActivity;
import com.alvarex.driver.R;
import com.alvarex.driver.wxapi.WXEntryActivity;
import com.alvarex.home.HomeActivity;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.my_load.view.MyLoadActivity;
import com.alvarex.server.Db;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.User;
import com.alvarex.view.bind.BindActivity;
import com.alvarex.view.change_head.ChangeHeadActivity;
import com.alvarex.view.evalute_admin.EvaluteAdminActivity;
import com.alvarex.view.invitation.InvitationActivity;
import com.alvarex.view.logistics_dedicated_line.zero_load_hall.ZeroLoadHallActivity;
import com.alvarex.view.my_collect.MyCollectActivity;
import com.alvarex.view.not_evalute.NotEvaluteActivity;
import com.alvarex.view.set.SetActivity;
import com.alvarex.view.shape_achievement.ShapeAchievementActivity;
import com.alvarex.view.user.MyUserFragment;
import com.alvarex.view.wallet.WalletActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The "My" tab, the avatar, settings and WeChat binding. */
public class MyUserTest extends UserBase {

    /** The home screen's fifth tab, as the user switches to it. */
    static View myTab(HomeActivity home) throws Exception {
        // a tab button has no click listener of its own: the RadioGroup hears it
        home.findViewById(R.id.home_rb_user).performClick();
        Fragment[] f = new Fragment[1];
        waitFor("the My tab", () -> {
            for (Fragment x : home.getSupportFragmentManager().getFragments()) {
                if (x instanceof MyUserFragment && x.getView() != null) {
                    f[0] = x;
                }
            }
            return f[0] != null;
        });
        return f[0].getView();
    }

    @Test
    public void myTabShowsProfileBadgesAndWallet() throws Exception {
        User me = signIn("13900001301", 2);
        synchronized (server.db) {
            Db.User u = server.db.userById(me.getId());
            u.realName = "张师傅";
            u.receiptNum = 7;
            u.available = 12345;
            u.frozen = 500;
            // one of my load/unload tasks taken by a team (待装卸)
            Db.LoadTask t = new Db.LoadTask();
            t.id = (int) server.db.nextId();
            t.goodsNo = "ZX" + t.id;
            t.orderNo = "ZXO" + t.id;
            t.userId = me.getId();
            t.status = 2;
            server.db.loadTasks.add(t);
        }
        View tab = myTab(open(HomeActivity.class));
        waitFor("the profile", () -> text(tab, R.id.name_tv).equals("姓名 张师傅"));
        assertEquals("接单7", text(tab, R.id.trans_num_tv));
        waitFor("the balance", () -> text(tab, R.id.cash_tv).equals("123.45"));
        assertEquals("128.45", text(tab, R.id.total_tv));
        assertEquals("5.0", text(tab, R.id.frozen_tv));
        assertEquals("1", text(tab, R.id.load_wait_num));
        assertEquals(View.GONE, tab.findViewById(R.id.load_pending_receipt_num).getVisibility());
        assertEquals("张师傅", ConfigUtils.getUser().getRealName());
    }

    @Test
    public void eachMenuRowOpensItsScreen() throws Exception {
        signIn("13900001302", 2);
        View tab = myTab(open(HomeActivity.class));
        Object[][] rows = {
                {R.id.load_wait_linear, MyLoadActivity.class}, {R.id.my_send_layout, ZeroLoadHallActivity.class},
                {R.id.my_collection_layout, MyCollectActivity.class},
                {R.id.my_no_evaluate_layout, NotEvaluteActivity.class},
                {R.id.my_evaluate_layout, EvaluteAdminActivity.class}, {R.id.wallet_layout, WalletActivity.class},
                {R.id.seting_bt, SetActivity.class}, {R.id.share_layout, InvitationActivity.class},
                {R.id.shape_achievement_layout, ShapeAchievementActivity.class},
                {R.id.account_security_layout, BindActivity.class}, {R.id.my_law, AgreementActivity.class},
        };
        while (next() != null) {
            // screens the home screen itself started
        }
        for (Object[] row : rows) {
            click(tab.findViewById((int) row[0]));
            Intent started = next();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
        }
        click(tab.findViewById(R.id.my_law));
        assertEquals(5, next().getIntExtra("type", 0));
        click(tab.findViewById(R.id.my_service_person));
        assertEquals(Intent.ACTION_DIAL, next().getAction());
    }

    @Test
    public void anUncertifiedDriverSeesThePrompt() throws Exception {
        signIn("13900001303", 0);
        View tab = myTab(open(HomeActivity.class));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.no_auth_user_layout).getVisibility());
        assertEquals("姓名", text(tab, R.id.name_tv));
    }

    /** A picked photo of the picker stand-in: an image file the test writes. */
    private static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Taps a photo view, picks "相册" in the sheet and hands back one picked image. */
    private static void pick(ChangeHeadActivity a, int view, File picked) throws Exception {
        click(a.findViewById(view));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.album_tv));
        Intent grid = next();
        ImageItem item = new ImageItem();
        item.path = picked.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(a).receiveResult(grid, 1004, new Intent().putExtra("extra_result_items", items));
    }

    private static void waitUploaded(int filesBefore) throws Exception {
        waitFor("the upload", () -> {
            synchronized (server.db) {
                return server.db.files.size() > filesBefore;
            }
        });
        waitFor("the upload reply", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changeTheAvatarAndTheIdPhoto() throws Exception {
        User me = signIn("13900001304", 2);
        HomeActivity home = open(HomeActivity.class);
        View tab = myTab(home);
        while (next() != null) {
            // screens the home screen itself started
        }
        click(tab.findViewById(R.id.heard_img));
        Intent[] change = new Intent[1];
        waitFor("the avatar screen", () -> (change[0] = next()) != null);
        ChangeHeadActivity a = open(ChangeHeadActivity.class, change[0]);

        int files = server.db.files.size();
        pick(a, R.id.head_img, photo("head.jpg"));
        // the avatar is cropped first: the crop screen writes its output file
        Intent crop = next();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra("output");
        File cropped = photo("cropped.jpg");
        assertTrue(cropped.renameTo(new File(out.getPath())));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        waitUploaded(files);

        files = server.db.files.size();
        pick(a, R.id.card_img, photo("card.jpg"));
        waitUploaded(files);

        click(a.findViewById(R.id.enter_bt));
        waitFor("the submission", a::isFinishing);
        assertEquals("提交成功，请等待审核", toast());
        Db.User u = account("13900001304");
        assertTrue(u.avatar, u.avatar.startsWith(server.baseUrl() + "/files/"));
        assertTrue(u.handHeldIdCardImg.startsWith(server.baseUrl() + "/files/"));

        // while the new avatar waits for its audit it cannot be changed again
        click(tab.findViewById(R.id.heard_img));
        waitFor("the audit state", () -> "头像正在审核中，请稍后再试".equals(toast()));
        assertNull(next());
        // the tab shows the new avatar once it is shown again
        home.findViewById(R.id.home_rb_find_goods).performClick();
        home.findViewById(R.id.home_rb_user).performClick();
        waitFor("the refreshed profile", () -> u.avatar.equals(ConfigUtils.getUser().getAvatar()));
        assertEquals(me.getId(), ConfigUtils.getUser().getId());
    }

    @Test
    public void settingsShowTheVersionCheckForUpdatesAndLogOut() throws Exception {
        signIn("13900001305", 2);
        SetActivity set = open(SetActivity.class);
        assertEquals("V1.0", text(set.getWindow().getDecorView(), R.id.ver_tv));

        server.publishUpdate(2, "1.1", "修复问题", false, new byte[]{1, 2, 3});
        try {
            click(set.findViewById(R.id.linear));
            SharedPreferencesUtils prefs = SharedPreferencesUtils.getSharedPreferencesUtils(set.getApplication());
            waitFor("the new version downloaded", () -> prefs.getAppVerCode() == 2);
        } finally {
            server.publishUpdate(1, "1.0", "", false, new byte[]{0});
        }

        click(set.findViewById(R.id.exit_bt));
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(new SharedPreferencesUtils(set.getApplication()).getUser());
        waitFor("the server's logout", () -> account("13900001305").token.isEmpty());
    }

    @Test
    public void bindWeChatThroughItsReply() throws Exception {
        signIn("13900001306", 2);
        BindActivity bind = open(BindActivity.class);
        assertEquals("微信（未绑定）", text(bind.getWindow().getDecorView(), R.id.weixin_tv));
        click(bind.findViewById(R.id.enter_bt));
        assertEquals(0, WXEntryActivity.type);

        // WeChat answers the authorization through the app's callback screen
        WXEntryActivity entry = open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = server.wechatCode("wx-openid-1306");
        entry.onResp(resp);
        waitFor("the binding", bind::isFinishing);
        assertEquals("微信（司机1306）", text(bind.getWindow().getDecorView(), R.id.weixin_tv));
        assertEquals(2, shadowOf(bind).getResultCode());
        assertEquals("wx-openid-1306", account("13900001306").weixinOpenid);
    }

    @Test
    public void aWeChatCodeUsedUpIsRefused() throws Exception {
        signIn("13900001307", 2);
        WXEntryActivity.type = 0;
        WXEntryActivity entry = open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "no-such-code";
        entry.onResp(resp);
        waitFor("the refusal", entry::isFinishing);
        assertEquals("微信授权失败，请重试", toast());
        assertEquals("", account("13900001307").weixinOpenid);
    }
}
