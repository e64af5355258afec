/*
 * Tests the "My" tab of the home screen and the screens reached from it. These include the profile
 * badges and wallet, the menu rows, the avatar and ID-photo upload, the evaluation lists and form,
 * settings and logout, WeChat binding, and another user's profile. Server rows are seeded or
 * edited under the db lock. Screens are started from intents taken off the started-activity queue
 * and driven by taps, and each test then waits for the asynchronous replies to reach the views.
 * `pick` plays the image picker's and the crop screen's part by sending their results back, then
 * waits until the server has stored the file.
 */
package com.alvarex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.alvarex.driver.R;
import com.alvarex.driver.wxapi.WXEntryActivity;
import com.alvarex.home.HomeActivity;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.send_goods_history.SendGoodsHistoryTransportDetailActivity;
import com.alvarex.server.Db;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.User;
import com.alvarex.verupdate.VerUpdate;
import com.alvarex.view.bind.BindActivity;
import com.alvarex.view.change_head.ChangeHeadActivity;
import com.alvarex.view.evaluate.EvaluteDriverActivity;
import com.alvarex.view.evalute_admin.EvaluteAdminActivity;
import com.alvarex.view.evalute_admin.EvaluteReceivedFragment;
import com.alvarex.view.evalute_admin.EvaluteSendFragment;
import com.alvarex.view.not_evalute.NotEvaluteActivity;
import com.alvarex.view.other_user.OtherUserActivity;
import com.alvarex.view.set.SetActivity;
import com.alvarex.view.user.MyUserFragment;
import com.lzy.imagepicker.bean.ImageItem;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The "My" tab, avatar, evaluations, settings, WeChat binding, another user's profile. */
public class MyUserTest extends UserBase {

    /** The home screen's fifth tab, as the user switches to it (what home started is dropped). */
    static View myTab(HomeActivity home) throws Exception {
        // Switches to the tab, then drains every intent home started so later next() calls only
        // see what the test's taps start.
        tap(home.findViewById(R.id.home_rb_user));
        while (next() != null) {
            // the daily pop-up
        }
        return page(home, MyUserFragment.class, f -> true);
    }

    @Test
    public void myTabShowsProfileBadgesAndWallet() throws Exception {
        // Money is stored in hundredths: available 12345 shows as 123.45, frozen 500 as 5.0, and
        // the total as 12345 + 500 = 12845, shown as 128.45.
        User me = signIn("13900001301", 2);
        synchronized (server.db) {
            Db.User u = server.db.userById(me.getId());
            u.realName = "张师傅";
            u.receiptNum = 7;
            u.available = 12345;
            u.frozen = 500;
            // one of my load/unload tasks, taken by a team (待装卸)
            Db.LoadTask t = new Db.LoadTask();
            t.goodsNo = t.orderNo = "ZX1301";
            t.userId = me.getId();
            // A task in status 2 is counted in the waiting badge, which shows "1".
            t.status = 2;
            server.db.loadTasks.add(t);
        }
        View tab = myTab(open(HomeActivity.class));
        waitFor("the profile", () -> text(tab, R.id.name_tv).equals("姓名 张师傅"));
        waitFor("the balance", () -> text(tab, R.id.cash_tv).equals("123.45"));
        answered();
        assertEquals("接单7|128.45|5.0|1", text(tab, R.id.trans_num_tv) + "|" + text(tab, R.id.total_tv) + "|"
                + text(tab, R.id.frozen_tv) + "|" + text(tab, R.id.load_wait_num));
        // The other task badge stays hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.load_pending_receipt_num).getVisibility());
    }

    @Test
    public void eachMenuRowOpensItsScreenButAnUncertifiedDriverSeesThePrompt() throws Exception {
        signIn("13900001302", 2);
        View tab = myTab(open(HomeActivity.class));
        // Each row id is paired with the stem of the screen it must start. Only the class-name
        // suffix "." + stem + "Activity" is checked, not the package.
        Object[][] rows = {{R.id.load_wait_linear, "MyLoad"}, {R.id.my_send_layout, "ZeroLoadHall"},
                {R.id.my_collection_layout, "MyCollect"}, {R.id.my_no_evaluate_layout, "NotEvalute"},
                {R.id.my_evaluate_layout, "EvaluteAdmin"}, {R.id.wallet_layout, "Wallet"}, {R.id.seting_bt, "Set"},
                {R.id.share_layout, "Invitation"}, {R.id.shape_achievement_layout, "ShapeAchievement"},
                {R.id.account_security_layout, "Bind"}, {R.id.my_law, "Agreement"}};
        for (Object[] row : rows) {
            click(tab.findViewById((int) row[0]));
            // Each click must have started its screen already when it returns.
            assertTrue(next().getComponent().getClassName().endsWith("." + row[1] + "Activity"));
        }
        click(tab.findViewById(R.id.my_law));
        // The agreement row is clicked a second time to read its "type" extra, which is 5.
        assertEquals(5, next().getIntExtra("type", 0));
        click(tab.findViewById(R.id.my_service_person));
        assertEquals(Intent.ACTION_DIAL, next().getAction());

        answered(); // the profile of the first driver is stored as it comes
        // An uncertified account sees the prompt, and its name label has no name.
        signIn("13900001303", 0);
        View prompt = myTab(open(HomeActivity.class));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.no_auth_user_layout).getVisibility());
        assertEquals("姓名", text(prompt, R.id.name_tv));
    }

    /**
     * Writes a 40×40 JPEG at quality 90 so the upload has a real image file to send.
     */
    static File photo(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Taps a photo, picks "相册"; the picker hands back an image, its upload is answered. */
    static Intent pick(ChangeHeadActivity a, int view, String name) throws Exception {
        click(a.findViewById(view));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.album_tv));
        ImageItem item = new ImageItem();
        item.path = photo(new File(a.getCacheDir(), name)).getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The file count is taken before the result arrives, so the wait below detects exactly
        // this upload.
        int files = server.db.files.size();
        // Plays the image picker: request code 1004 with the chosen item under
        // "extra_result_items".
        shadowOf(a).receiveResult(next(), 1004, new Intent().putExtra("extra_result_items", items));
        // the avatar is cropped first: the crop screen writes its output file
        Intent crop = next();
        // Only when a crop screen was started is its output file written and RESULT_OK (-1) sent
        // back. Otherwise the picked file is uploaded as it is.
        if (crop != null) {
            photo(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
            shadowOf(a).receiveResult(crop, -1, null);
        }
        waitFor("the upload", () -> server.db.files.size() > files);
        // The upload is complete when the server holds the file and the progress dialog has
        // closed.
        waitFor("its reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        return crop;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs, real pictures are decoded
    public void changeTheAvatarAndTheIdPhoto() throws Exception {
        signIn("13900001304", 2);
        HomeActivity home = open(HomeActivity.class);
        View tab = myTab(home);
        click(tab.findViewById(R.id.heard_img));
        Intent[] change = new Intent[1];
        waitFor("the avatar screen", () -> (change[0] = next()) != null);
        ChangeHeadActivity a = open(ChangeHeadActivity.class, change[0]);
        // Only the avatar is checked to pass through the crop action.
        assertEquals("com.android.camera.action.CROP", pick(a, R.id.head_img, "head.jpg").getAction());
        pick(a, R.id.card_img, "card.jpg");
        click(a.findViewById(R.id.enter_bt));
        waitFor("the submission", a::isFinishing);
        assertEquals("提交成功，请等待审核", toast());
        Db.User u = account("13900001304");
        // Both stored images must point to files on the test server.
        assertTrue(u.avatar.startsWith(server.baseUrl()) && u.handHeldIdCardImg.startsWith(server.baseUrl()));

        // while the new avatar waits for its audit it cannot be changed again
        click(tab.findViewById(R.id.heard_img));
        waitFor("the audit state", () -> "头像正在审核中，请稍后再试".equals(toast()));
        assertNull(next());
        // shown again, the tab has the new avatar
        tap(home.findViewById(R.id.home_rb_find_goods));
        tap(home.findViewById(R.id.home_rb_user));
        waitFor("the refreshed profile", () -> u.avatar.equals(ConfigUtils.getUser().getAvatar()));
    }

    @Test
    public void awaitingMyEvaluationPagedDialedAndEvaluated() throws Exception {
        User me = signIn("13900001311", 2);
        // Eleven finished orders, the first one the oldest. The first page shows 10, and after
        // loading more the oldest is at index 10.
        String oldest = doneOrder(me);
        for (int i = 0; i < 10; i++) {
            doneOrder(me);
        }
        ActivityController<NotEvaluteActivity> waiting = Robolectric.buildActivity(NotEvaluteActivity.class).setup();
        View root = root(waiting.get());
        View first = row(rows(root, 10), 0);
        assertEquals("北京 朝阳区 → 天津 滨海新区|9.6米 平板 整车|赵经理", text(first, R.id.start_address) + "|"
                + text(first, R.id.length_type_tv) + "|" + text(first, R.id.name_tv));
        click(first.findViewById(R.id.mobile_view));
        // The phone button dials the shipper's number.
        assertEquals("tel:13700001300", next().getDataString());
        loadMore(root);
        click(row(rows(root, 11), 10));
        Intent started = next();
        assertEquals(oldest, started.getStringExtra("orderNo"));

        EvaluteDriverActivity e = open(EvaluteDriverActivity.class, started);
        View form = root(e);
        assertEquals("赵经理", text(form, R.id.name_tv));
        waitFor("the praise tags", () -> find(form, "包装完好") != null);
        // 中评: its own tags replace the praise ones
        tap(e.findViewById(R.id.evaluate_rb_secondary));
        assertNull(find(form, "包装完好"));
        click(find(form, "沟通一般"));
        type(e, R.id.evalute_edit, "装货等了两小时");
        click(e.findViewById(R.id.enter_bt));
        waitFor("the evaluation", e::isFinishing);
        assertEquals("评论成功", toast());
        // back on the list, the order has left it
        waiting.pause().stop().restart().start().resume();
        rows(root, 10);

        // the same order from a stale screen: the server refuses a second evaluation
        EvaluteDriverActivity again = open(EvaluteDriverActivity.class, started);
        click(again.findViewById(R.id.enter_bt));
        waitFor("the refusal", () -> "该订单已评价".equals(toast()));
        assertFalse(again.isFinishing());
    }

    /**
     * Joins the three counts, the rate and both bar values so one assertion can compare them.
     */
    static String counts(View received) {
        return text(received, R.id.good_tv) + "|" + text(received, R.id.secondary_tv) + "|"
                + text(received, R.id.bad_tv) + "|" + text(received, R.id.probability_tv) + "|"
                + ((ProgressBar) received.findViewById(R.id.good_progressBar)).getProgress() + "|"
                + ((ProgressBar) received.findViewById(R.id.bad_progressBar)).getProgress();
    }

    @Test
    public void myEvaluationsReceivedAndSentFromNoneOn() throws Exception {
        User me = signIn("13900001313", 2);
        EvaluteAdminActivity none = open(EvaluteAdminActivity.class);
        // With no evaluations at all, every count, the rate and both bars are zero.
        View zero = page(none, EvaluteReceivedFragment.class, f -> true);
        waitFor("no counts", () -> text(zero, R.id.evalute_count_tv).equals("0条评论"));
        answered();
        assertEquals("0|0|0|0.0|0|0", counts(zero));
        tap(none.findViewById(R.id.send_rb));
        View sent = page(none, EvaluteSendFragment.class, f -> true);
        rows(sent, 0);
        // The sent list is empty, so its empty-state text is shown.
        assertEquals(View.VISIBLE, sent.findViewById(R.id.no_data_tv).getVisibility());

        String first = doneOrder(me);
        // Two shipper evaluations of two orders, both using the tag "车况良好". The counts then read 1
        // good, 0 middle and 1 bad, a rate of 50.0, and both bars at 50.
        shipperEvaluates(first, 0, 201, "车况良好");
        shipperEvaluates(doneOrder(me), 2, 201, "车况良好");
        // The driver's own evaluation of the first order, with grade 1, is the one row of the sent
        // tab, shown as "中评".
        post("/api/evaluate/publicationEvaluation", me.getToken(), "{\"orderType\":1,\"orderNo\":\"" + first
                + "\",\"grade\":1,\"evaluateDetails\":[]}");
        EvaluteAdminActivity a = open(EvaluteAdminActivity.class);
        View received = page(a, EvaluteReceivedFragment.class, f -> true);
        waitFor("the counts", () -> text(received, R.id.evalute_count_tv).equals("2条评论"));
        assertEquals("1|0|1|50.0|50|50", counts(received));
        View group = ((ViewGroup) received.findViewById(R.id.linear)).getChildAt(1);
        assertEquals(group, find(group, "车辆描述").getParent());
        // The tag used twice shows as "车况良好 2" inside the group with "车辆描述".
        assertEquals(group, find(group, "车况良好 2").getParent().getParent());
        tap(a.findViewById(R.id.send_rb));
        View row = row(rows(page(a, EvaluteSendFragment.class, f -> true), 1), 0);
        assertEquals("中评|赵经理 | 钢材", text(row, R.id.evaluate_type) + "|" + text(row, R.id.name_tv));
    }

    @Test
    public void settingsShowTheVersionCheckTheServerAndLogOut() throws Exception {
        signIn("13900001305", 2);
        SetActivity set = open(SetActivity.class);
        assertEquals("V1.0", text(root(set), R.id.ver_tv));
        // the update check on tap (its offer and download: entry.UpdateTest)
        VerUpdate.newVerCode = 0;
        click(set.findViewById(R.id.linear));
        waitFor("the update descriptor", () -> VerUpdate.newVerCode == 1);
        click(set.findViewById(R.id.exit_bt));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertNull(new SharedPreferencesUtils(set.getApplication()).getUser());
        // The server clears the account's token once it handles the logout request.
        waitFor("the server's logout", () -> account("13900001305").token.isEmpty());
    }

    /** WeChat's answer to the authorization, through the app's callback screen. */
    static WXEntryActivity weChatAnswers(String code) {
        // Plays WeChat's callback by handing the app's callback screen a reply with the given
        // code.
        WXEntryActivity entry = open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void bindWeChatThroughItsReply() throws Exception {
        signIn("13900001306", 2);
        BindActivity bind = open(BindActivity.class);
        assertEquals("微信（未绑定）", text(root(bind), R.id.weixin_tv));
        click(bind.findViewById(R.id.enter_bt));
        // Type 0 marks the authorization as a binding.
        assertEquals(0, WXEntryActivity.type);
        // An unknown code is refused: the callback screen closes and a toast reports it.
        WXEntryActivity refused = weChatAnswers("no-such-code");
        waitFor("the refusal", refused::isFinishing);
        assertEquals("微信授权失败，请重试", toast());

        // The server maps this code to the openid. The binding then stores that openid and the
        // screen ends with result code 2.
        weChatAnswers(server.wechatCode("wx-openid-1306"));
        waitFor("the binding", bind::isFinishing);
        assertEquals("微信（司机1306）", text(root(bind), R.id.weixin_tv));
        assertEquals(2, shadowOf(bind).getResultCode());
        assertEquals("wx-openid-1306", account("13900001306").weixinOpenid);
    }

    @Test
    public void anotherUsersProfileFromTheShippersOrder() throws Exception {
        String orderNo = doneOrder(signIn("13900001308", 2));
        account("13900001308").realName = "孙师傅";
        // the shipper's order screen (another version's) opens the driver's profile
        signIn("13700001300", 2);
        // The order is opened by the server's numeric id, passed as a string.
        SendGoodsHistoryTransportDetailActivity order = open(SendGoodsHistoryTransportDetailActivity.class,
                new Intent().putExtra("orderId", "" + server.db.orderByNo(orderNo).id)
                        .putExtra("start_address", "北京 朝阳区").putExtra("end_address", "天津 滨海新区"));
        waitFor("the order", () -> text(root(order), R.id.name_tv).equals("孙师傅"));
        click(order.findViewById(R.id.header_img));
        View profile = root(follow(OtherUserActivity.class));
        waitFor("the profile", () -> text(profile, R.id.name_tv).equals("孙师傅"));
        // After one finished order, the profile shows one order taken and one trade.
        assertEquals("13900001308|接单 1  交易 1", text(profile, R.id.mobile_tv) + "|" + text(profile, R.id.num_tv));
    }
}
