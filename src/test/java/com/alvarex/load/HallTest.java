/*
 * Drives the load/unload hall through the real app screens against the test server, seeding tasks
 * over HTTP with the shared steps first. The static helper hall sets the device location, opens
 * HomeActivity, switches to the hall tab and waits for its first answer. list and rowOf then read
 * the RecyclerView the hall fills. The tests check paging, switching region and way, opening a
 * task's detail, adding a tip, and recording a call from the goods list. Each test compares what
 * the screens show with what the server's Db records.
 */
package com.alvarex.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.findGoods.FindGoodsFragment;
import com.alvarex.home.HomeActivity;
import com.alvarex.load_unload_service.activity.ImageFullscreenActivity;
import com.alvarex.server.Db;
import com.alvarex.service.MyService;
import com.alvarex.user.activity.UserActivity;
import com.alvarex.utils.*;
import com.alvarex.view.load_unload.TaskListFragment;
import com.alvarex.view.task_details.TaskDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.*;
import org.robolectric.shadows.ShadowDialog;

/** The load/unload hall (HomeActivity's second tab), a task's detail, tips; calling a goods owner. */
public class HallTest extends LoadSteps {

    /** The hall as the device's location (MyService's names) opens it. */
    static TaskListFragment hall(String province, String city, String district) throws Exception {
        // These statics are written before HomeActivity opens because the hall takes its starting
        // region from them as it starts. A test's region is whatever was set last.
        MyService.locaProvince = province;
        MyService.locaCity = city;
        MyService.locaDistrict = district;
        HomeActivity home = open(HomeActivity.class);
        // the page looks the region up as home starts: tapped once its lists are in, it loads page 1 again
        answered();
        tap(home.findViewById(R.id.home_rb_load));
        // A one-element array lets the waitFor lambda below read the fragment, since a lambda may
        // only capture effectively final locals.
        TaskListFragment[] f = new TaskListFragment[1];
        for (Fragment x : home.getSupportFragmentManager().getFragments()) {
            if (x instanceof TaskListFragment) f[0] = (TaskListFragment) x;
        }
        // Either rows or the visible fail_tv ends the wait, so a region with no tasks returns an
        // empty hall instead of hanging.
        waitFor("the hall", () -> rows(list(f[0])) > 0 || f[0].getView().findViewById(R.id.fail_tv).getVisibility() == View.VISIBLE);
        answered();
        return f[0];
    }

    static RecyclerView list(TaskListFragment f) {
        return f.getView().findViewById(R.id.find_goods_recycler);
    }

    /** The row whose goods text names goods. */
    static View rowOf(RecyclerView r, String goods) {
        // Matching uses contains and returns the first hit. A name like 沙发1 would also match 沙发10,
        // so tests keep their goods names distinct.
        for (int i = 0; i < rows(r); i++) {
            if (text(row(r, i), R.id.length_type_tv).contains(goods)) return row(r, i);
        }
        throw new AssertionError("no row " + goods);
    }

    @Test
    public void theHallPagesWaitingTasksByWayAndRegion() throws Exception {
        User me = signIn("13911000011", 2);
        // Eleven tasks are one more than the hall's page of 10, so a second page holds exactly one
        // row.
        for (int i = 0; i < 11; i++) {
            paidTask(me, "沙发" + i, 510000, 510100, 510107, 3, 1);
        }
        TaskListFragment f = hall("四川省", "成都市", "武侯区");
        View v = f.getView();
        RecyclerView r = list(f);
        assertEquals("成都市—武侯区", text(v, R.id.address_tv));
        waitFor("page 1", () -> rows(r) == 10);
        assertEquals("成都市 武侯区", text(row(r, 0), R.id.address_tv));
        assertTrue(text(row(r, 0), R.id.length_type_tv).matches("· 沙发\\d+、约2吨、有电梯、3楼"));
        // paidTask publishes issuePrice 6600 in fen, and the row shows it as 66.0元.
        assertEquals("66.0元", text(row(r, 0), R.id.price_tv));
        SmartRefreshLayout layout = v.findViewById(R.id.refsh_layout);
        // Pulling with true loads the next page, which adds the 11th row. The second pull finds
        // nothing more and toasts 已加载全部.
        pull(layout, true);
        waitFor("page 2", () -> rows(r) == 11);
        pull(layout, true);
        toastShown("已加载全部");

        // 换地区：北京朝阳只有一条待接单的装货任务
        click(v.findViewById(R.id.address_linear));
        pick(f.getActivity(), CityListActivity.class, city -> {
            // The city screen searches the region map, so typing waits until ConfigUtils has
            // loaded it.
            waitFor("the regions", () -> ConfigUtils.addressIdBeanHashMap != null);
            type(city, R.id.city_edit, "北京北京市朝阳区");
            click(city.findViewById(R.id.city_bt));
        });
        waitFor("北京 rows", () -> rows(r) == 1);
        assertEquals("北京市—朝阳区", text(v, R.id.address_tv));
        click(v.findViewById(R.id.rela_unload));
        waitFor("no unload rows", () -> v.findViewById(R.id.fail_tv).getVisibility() == View.VISIBLE && rows(r) == 0);
        click(v.findViewById(R.id.rela_load));
        waitFor("the load row", () -> rows(r) == 1);
        // The new task has storey 1 and no elevator. Pulling with false reloads page 1, which now
        // holds 2 rows.
        paidTask(me, "新任务", 110000, 110100, 110105, 1, 0);
        pull(layout, false);
        waitFor("the new task", () -> rows(r) == 2);

        click(v.findViewById(R.id.rela_all_task));
        assertEquals("全国", text(v, R.id.address_tv));
        // 全国 drops the region filter, and the first page is capped at 10 rows again.
        waitFor("全国 rows", () -> rows(r) == 10);
    }

    @Test
    public void aRowOpensTheTaskWithItsPublisherAndPhotos() throws Exception {
        // One user publishes and a second user views, so the task is someone else's.
        String goodsNo = paidTask(signIn("13911000012", 2), "冰箱", 420000, 420100, 420102, 2, 0);
        signIn("13911000013", 2);
        TaskListFragment f = hall("湖北省", "武汉市", "江岸区");
        waitFor("the row", () -> rows(list(f)) == 1);
        // The tip button is hidden on another user's task. In the tip test, the publisher's own
        // rows show it.
        assertEquals(View.GONE, row(list(f), 0).findViewById(R.id.gratuity_bt).getVisibility());
        click(row(list(f), 0));
        Intent started = nextOf(TaskDetailActivity.class);
        assertEquals(goodsNo, started.getStringExtra("goodsNo"));
        View w = open(TaskDetailActivity.class, started).getWindow().getDecorView();
        waitFor("the task and publisher", () -> "冰箱".equals(text(w, R.id.goodsName_tv)) && "司机0012".equals(text(w, R.id.name_tv)));
        assertEquals("66.0元", text(w, R.id.price_tv));
        assertEquals("武汉市,江岸区", text(w, R.id.address_tv));
        assertEquals(View.GONE, w.findViewById(R.id.gratuity_bt).getVisibility());
        answered();
        // After the viewing has been answered, a single visit counts as exactly one viewer.
        assertEquals("one look is one viewer", "1人已查看", text(w, R.id.see_tv));

        click(w.findViewById(R.id.rela_phone));
        assertEquals("tel:13911000012", next().getDataString());
        click(w.findViewById(R.id.header_img));
        assertEquals("司机0012", nextOf(UserActivity.class).getStringExtra("realName"));
        click(w.findViewById(R.id.img02));
        ViewPager pager = open(ImageFullscreenActivity.class, nextOf(ImageFullscreenActivity.class)).findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Two photos were published, and tapping img02 opens the pager at index 1, the second
        // photo.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aTipGoesOnTheTappedTaskOnceItIsPaid() throws Exception {
        User me = signIn("13911000014", 2);
        String piano = paidTask(me, "钢琴", 510000, 510100, 510105, 1, 0);
        String shelf = paidTask(me, "书柜", 510000, 510100, 510105, 1, 0);
        TaskListFragment f = hall("四川省", "成都市", "青羊区");
        RecyclerView r = list(f);
        waitFor("two rows", () -> rows(r) == 2);

        click(rowOf(r, "书柜").findViewById(R.id.gratuity_bt));
        Dialog tip = ShadowDialog.getLatestDialog();
        // Sending with no amount chosen only toasts and starts no payment.
        click(tip.findViewById(R.id.send_bt));
        assertEquals("请填写小费金额", toast());
        // Tapping the preset 20 starts the WeChat payment by itself, without pressing send.
        click(tip.findViewById(R.id.money_tv20));
        wechatPaid();
        click(rowOf(r, "钢琴").findViewById(R.id.gratuity_bt));
        tip = ShadowDialog.getLatestDialog();
        ((EditText) tip.findViewById(R.id.money_edit)).setText("15");
        click(tip.findViewById(R.id.send_bt));
        wechatPaid();
        // Tips are stored in fen: 15 yuan typed gives 1500, and the preset 20 gives 2000.
        assertEquals(1500, server.db.taskByNo(piano).gratuity);
        assertEquals(2000, server.db.taskByNo(shelf).gratuity);

        // The rows already on screen keep the old price until a refresh reloads page 1 with the
        // tips.
        pull((SmartRefreshLayout) f.getView().findViewById(R.id.refsh_layout), false);
        waitFor("the tips shown", () -> text(rowOf(r, "书柜"), R.id.price_tv).equals("66.0元+20.0元小费"));
        assertEquals("66.0元+15.0元小费", text(rowOf(r, "钢琴"), R.id.price_tv));
    }

    static int calls() {
        // calls sums phoneNum over every goods record, so one recorded call raises the total by
        // exactly 1.
        return server.db.goods.stream().mapToInt(g -> g.phoneNum).sum();
    }

    /** Calling a goods owner from the goods list records the contact (DriverCallModel). */
    @Test
    public void callingAGoodsOwnerIsRecorded() throws Exception {
        signIn("13911000041", 2);
        String me = server.db.userByMobile("13911000041").id;
        HomeActivity home = open(HomeActivity.class);
        RecyclerView[] r = new RecyclerView[1];
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindGoodsFragment) r[0] = f.getView().findViewById(R.id.find_goods_recycler);
        }
        waitFor("the goods", () -> rows(r[0]) > 0);
        // Both counts are taken before the tap, so the new Look sits at index looks and the total
        // rises from this baseline.
        int looks = server.db.looks.size();
        int calls = calls();
        click(row(r[0], 0).findViewById(R.id.mobile_view));
        assertEquals(Intent.ACTION_DIAL, next().getAction());
        waitFor("the contact", () -> server.db.looks.size() > looks);
        Db.Look look = server.db.looks.get(looks);
        assertEquals(me, look.userId);
        assertTrue(look.called);
        assertEquals(calls + 1, calls());
    }
}
