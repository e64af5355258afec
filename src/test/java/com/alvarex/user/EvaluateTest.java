package com.alvarex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.server.Db;
import com.alvarex.utils.User;
import com.alvarex.view.evaluate.EvaluteDriverActivity;
import com.alvarex.view.evalute_admin.EvaluteAdminActivity;
import com.alvarex.view.evalute_admin.EvaluteReceivedFragment;
import com.alvarex.view.evalute_admin.EvaluteSendFragment;
import com.alvarex.view.not_evalute.NotEvaluteActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Orders awaiting my evaluation, evaluating a shipper, my evaluations. */
public class EvaluateTest extends UserBase {

    /** The list once it shows count rows. */
    static RecyclerView rows(View root, int count) throws InterruptedException {
        RecyclerView list = root.findViewById(R.id.recycler);
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the refresh layout's pull animation run (the sandbox clock only moves when told). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The first view under root showing text. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void ordersAwaitingMyEvaluationPageAndDial() throws Exception {
        User me = signIn("13900001311", 2);
        for (int i = 0; i < 11; i++) {
            doneOrder(me);
        }
        NotEvaluteActivity a = open(NotEvaluteActivity.class);
        View root = a.getWindow().getDecorView();
        RecyclerView list = rows(root, 10);
        View first = row(list, 0);
        assertEquals("北京 朝阳区 → 天津 滨海新区", text(first, R.id.start_address));
        assertEquals("9.6米 平板 整车", text(first, R.id.length_type_tv));
        assertEquals("赵经理", text(first, R.id.name_tv));

        ((SmartRefreshLayout) a.findViewById(R.id.refsh_layout)).autoLoadMore();
        settle();
        rows(root, 11);

        click(row(list, 0).findViewById(R.id.mobile_view));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700001300", dial.getDataString());
    }

    @Test
    public void evaluateTheShipperOfAnOrder() throws Exception {
        User me = signIn("13900001312", 2);
        String orderNo = doneOrder(me);
        for (int i = 0; i < 10; i++) {
            doneOrder(me);
        }
        ActivityController<NotEvaluteActivity> waiting = Robolectric.buildActivity(NotEvaluteActivity.class).setup();
        View root = waiting.get().getWindow().getDecorView();
        rows(root, 10);
        ((SmartRefreshLayout) waiting.get().findViewById(R.id.refsh_layout)).autoLoadMore();
        settle();
        // the oldest order is the last row
        click(row(rows(root, 11), 10));
        Intent started = next();
        assertEquals(orderNo, started.getStringExtra("orderNo"));

        EvaluteDriverActivity e = open(EvaluteDriverActivity.class, started);
        View form = e.getWindow().getDecorView();
        assertEquals("赵经理", text(form, R.id.name_tv));
        waitFor("the praise tags", () -> find(form, "包装完好") != null);
        // 中评: its own tags replace the praise ones
        e.findViewById(R.id.evaluate_rb_secondary).performClick();
        assertTrue(find(form, "包装完好") == null);
        click(find(form, "沟通一般"));
        click(find(form, "装货稍有延误"));
        type(e, R.id.evalute_edit, "装货等了两小时");
        click(e.findViewById(R.id.enter_bt));
        waitFor("the evaluation", e::isFinishing);
        assertEquals("评论成功", toast());

        Db.GoodsOrder order;
        synchronized (server.db) {
            order = server.db.orderByNo(orderNo);
        }
        assertEquals(1, order.evaluateStatus);
        // back on the list, the order has left it
        waiting.pause().stop().restart().start().resume();
        rows(root, 10);

        // the same order from a stale screen: the server refuses a second evaluation
        EvaluteDriverActivity again = open(EvaluteDriverActivity.class, started);
        click(again.findViewById(R.id.enter_bt));
        waitFor("the refusal", () -> "该订单已评价".equals(toast()));
        assertFalse(again.isFinishing());
    }

    /** The shipper (on the shipper app) evaluates the driver of an order. */
    static void shipperEvaluates(String orderNo, int grade, int tag, String msg) throws Exception {
        post("/api/evaluate/publicationEvaluation", shipper(), "{\"orderType\":1,\"orderNo\":\"" + orderNo
                + "\",\"grade\":" + grade + ",\"supplementary\":\"\",\"evaluateDetails\":[{\"code\":1,"
                + "\"name\":\"车辆描述\",\"value\":[{\"code\":" + tag + ",\"msg\":\"" + msg + "\"}]}]}");
    }

    static View page(Activity a, Class<?> type) throws InterruptedException {
        View[] v = new View[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : ((EvaluteAdminActivity) a).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    v[0] = f.getView();
                }
            }
            return v[0] != null;
        });
        return v[0];
    }

    @Test
    public void myEvaluationsReceivedAndSent() throws Exception {
        User me = signIn("13900001313", 2);
        String first = doneOrder(me);
        String second = doneOrder(me);
        shipperEvaluates(first, 0, 201, "车况良好");
        shipperEvaluates(second, 2, 201, "车况良好");
        post("/api/evaluate/publicationEvaluation", me.getToken(), "{\"orderType\":1,\"orderNo\":\"" + first
                + "\",\"grade\":1,\"supplementary\":\"\",\"evaluateDetails\":[]}");

        EvaluteAdminActivity a = open(EvaluteAdminActivity.class);
        View received = page(a, EvaluteReceivedFragment.class);
        waitFor("the counts", () -> text(received, R.id.evalute_count_tv).equals("2条评论"));
        assertEquals("1", text(received, R.id.good_tv));
        assertEquals("0", text(received, R.id.secondary_tv));
        assertEquals("1", text(received, R.id.bad_tv));
        assertEquals(50, ((ProgressBar) received.findViewById(R.id.good_progressBar)).getProgress());
        assertEquals(50, ((ProgressBar) received.findViewById(R.id.bad_progressBar)).getProgress());
        assertEquals("50.0", text(received, R.id.probability_tv));
        ViewGroup group = (ViewGroup) ((ViewGroup) received.findViewById(R.id.linear)).getChildAt(1);
        assertEquals("车辆描述", ((TextView) group.getChildAt(0)).getText().toString());
        assertTrue(find(group, "车况良好 2") != null);

        a.findViewById(R.id.send_rb).performClick();
        View sent = page(a, EvaluteSendFragment.class);
        View row = row(rows(sent, 1), 0);
        assertEquals("中评", text(row, R.id.evaluate_type));
        assertEquals("赵经理 | 钢材", text(row, R.id.name_tv));
    }

    @Test
    public void aDriverWithoutEvaluationsSeesZeros() throws Exception {
        signIn("13900001314", 2);
        EvaluteAdminActivity a = open(EvaluteAdminActivity.class);
        View received = page(a, EvaluteReceivedFragment.class);
        waitFor("the counts", () -> text(received, R.id.evalute_count_tv).equals("0条评论"));
        assertEquals("0", text(received, R.id.good_tv));
        assertEquals(0, ((ProgressBar) received.findViewById(R.id.good_progressBar)).getProgress());
        assertEquals("0.0", text(received, R.id.probability_tv));

        a.findViewById(R.id.send_rb).performClick();
        View sent = page(a, EvaluteSendFragment.class);
        rows(sent, 0);
        assertEquals(View.VISIBLE, sent.findViewById(R.id.no_data_tv).getVisibility());
    }
}
