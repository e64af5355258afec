/*
 * Exercises the find-goods tab of a signed-in driver located in Beijing. The tests cover the first
 * load by location, picking a start or end city, filtering by vehicle chips, opening a saved
 * route, paging through all goods and dialling a shipper. Expected row counts come from open(...),
 * which counts the server's open goods matching a predicate, so the checks follow the seeded data
 * rather than fixed numbers. pickCity and loadToTheEnd are the reusable steps, and both finish
 * through GoodsSteps.handBack or waitRows.
 */
package com.alvarex.findGoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.server.Db;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.vehicletype.VehicleTypeActivity;
import com.alvarex.view.set_routes.RoutesActivity;

import org.junit.Test;

/** 找货：按定位首次加载、城市选择、车型筛选、常用路线、全国货源的刷新与加载更多、拨打货主电话。 */
public class FindGoodsTest extends GoodsSteps {

    /**
     * side is the view id of the start or end field. The picker's search is only typed once its
     * region list has an adapter, and handBack then gives the picker's result to home.
     */
    void pickCity(FindGoodsFragment f, int side, String name) throws Exception {
        click(f.getView().findViewById(side));
        CityListActivity picker = started(CityListActivity.class);
        waitFor("regions", () -> ((RecyclerView) picker.findViewById(R.id.pro_recy)).getAdapter() != null);
        type(picker, R.id.city_edit, name);
        click(picker.findViewById(R.id.city_bt));
        handBack(picker);
    }

    @Test
    public void theLocatedCityIsListedFirstThenThePickedEndAndARowDialsTheShipper() throws Exception {
        FindGoodsFragment f = goodsTab();
        // The first load filters on the load city of the located position and leaves the
        // destination open, as the "北京—全国" header confirms.
        waitRows(f, open(g -> g.loadCity == 110100));
        assertEquals("北京—全国", text(f.getView(), R.id.ll_tv));
        // The last laid-out row also starts in the located city, so every shown row is filtered,
        // not only the first.
        assertTrue(row(list(f).getChildAt(list(f).getChildCount() - 1)).startsWith("北京 "));

        pickCity(f, R.id.linear_end, "天津天津市全市");
        waitRows(f, open(g -> g.loadCity == 110100 && g.unloadCity == 120100));
        assertEquals("北京—天津", text(f.getView(), R.id.ll_tv));
        View first = list(f).getChildAt(0);
        assertEquals("北京 朝阳区>天津 滨海新区", row(first));

        // The phone-call counter of the steel goods is read before the click, so the wait below
        // checks an increment of exactly one.
        Db.Goods steel = server.db.goods.stream().filter(g -> "钢材".equals(g.goodsName)).findFirst().get();
        int calls = steel.phoneNum;
        click(first.findViewById(R.id.mobile_view));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL + " tel:13800000001", dial.getAction() + " " + dial.getDataString());
        waitFor("the call counted", () -> steel.phoneNum == calls + 1);
    }

    @Test
    public void vehicleChipsFilterTheListAndComeOffOneByOneOrAllAtOnce() throws Exception {
        FindGoodsFragment f = goodsTab();
        waitRows(f, open(g -> g.loadCity == 110100));
        click(f.getView().findViewById(R.id.filter_tv));
        VehicleTypeActivity v = started(VehicleTypeActivity.class);
        ViewGroup types = v.findViewById(R.id.veh_type_layout), lengths = v.findViewById(R.id.veh_length_layout);
        waitFor("car types", () -> types.getChildCount() > 0);
        // Choosing the third type and the first length must produce a request with car type id 3
        // and car length id 1, according to the predicate that follows.
        types.getChildAt(2).performClick();
        lengths.getChildAt(0).performClick();
        click(v.findViewById(R.id.type_bt));
        handBack(v);
        waitRows(f, open(g -> g.loadCity == 110100 && g.carTypeIds.contains(3) && g.carLongIds.contains(1)));
        ViewGroup chips = f.getView().findViewById(R.id.filter_linear);
        // Each chip is a ViewGroup whose child 0 is its label and child 1 is its remove control,
        // which the next click uses.
        assertEquals("厢式 4.2", ((TextView) ((ViewGroup) chips.getChildAt(0)).getChildAt(0)).getText() + " "
                + ((TextView) ((ViewGroup) chips.getChildAt(1)).getChildAt(0)).getText());

        click(((ViewGroup) chips.getChildAt(1)).getChildAt(1));
        waitRows(f, open(g -> g.loadCity == 110100 && g.carTypeIds.contains(3)));
        // Removing the length chip reloads with only the type filter and leaves a single chip.
        assertEquals(1, chips.getChildCount());
        click(f.getView().findViewById(R.id.clear_fliter));
        waitRows(f, open(g -> g.loadCity == 110100));
        // Clearing all filters hides the whole chip strip.
        assertEquals(View.GONE, f.getView().findViewById(R.id.scroll_linear).getVisibility());
    }

    /**
     * Assumes the first page of 10 is already shown. Each pull up waits for min(shown + 10, all)
     * rows; for example, with all = 25 it waits for 20 and then 25, and the loop ends at shown =
     * 30.
     */
    void loadToTheEnd(FindGoodsFragment f, int all) throws Exception {
        for (int shown = 10; shown < all; shown += 10) {
            pull(f, false);
            waitRows(f, Math.min(shown + 10, all));
        }
    }

    @Test
    public void aSavedRouteThenAllGoodsPageByPageToTheEndAndBack() throws Exception {
        FindGoodsFragment f = goodsTab();
        // The route is saved as another app would save it. Each place is "province,city,0,name",
        // and the route then shows up in RoutesActivity's list.
        post("/api/user/presetRoute/add", ConfigUtils.getUser().getToken(), "type", 1,
                "startingPlace", "310000,310100,0,上海", "destination", "320000,320500,0,苏州");
        waitRows(f, open(g -> g.loadCity == 110100));
        click(f.getView().findViewById(R.id.status_enter_bt));
        RoutesActivity routes = started(RoutesActivity.class);
        RecyclerView saved = routes.findViewById(R.id.recycler);
        waitFor("the saved route", () -> saved.getChildCount() > 0);
        click(saved.getChildAt(0));
        handBack(routes);
        waitRows(f, open(g -> g.loadCity == 310100 && g.unloadCity == 320500));
        assertEquals("上海—苏州", text(f.getView(), R.id.ll_tv));

        click(f.getView().findViewById(R.id.rela_all_goods));
        assertEquals("全国—全国", text(f.getView(), R.id.ll_tv));
        // All open goods, with no city filter.
        int all = open(g -> true);
        waitRows(f, Math.min(10, all));
        loadToTheEnd(f, all);
        // One more pull up after the last page only shows the "已加载全部" toast, and a pull down
        // returns the list to its first page of 10.
        pull(f, false);
        toastShown("已加载全部");
        pull(f, true);
        waitRows(f, Math.min(10, all));

        // back on the list (from another tab, from a goods' detail) it starts again at its first page
        loadToTheEnd(f, all);
        // Switching to another tab and back resets the list to its first page.
        home.get().findViewById(R.id.home_rb_load).performClick();
        idle();
        home.get().findViewById(R.id.home_rb_find_goods).performClick();
        waitRows(f, Math.min(10, all));
        loadToTheEnd(f, all);
        click(list(f).getChildAt(0));
        assertEquals(GoodsDetailActivity.class.getName(), next().getComponent().getClassName());
        // Coming back from the detail screen through a full pause, stop, restart and resume resets
        // the list to its first page as well.
        home.pause().stop().restart().resume();
        waitRows(f, Math.min(10, all));
    }

    @Test
    public void aRouteWithoutGoodsSaysSoAndAnExpiredSessionGoesToLogin() throws Exception {
        FindGoodsFragment f = goodsTab();
        waitRows(f, open(g -> g.loadCity == 110100));
        // Checking that the server has no open goods in that district makes the empty list below
        // the expected result.
        assertEquals(0, open(g -> g.loadDistrict == 510104));
        pickCity(f, R.id.linear_start, "四川省成都市锦江区");
        waitRows(f, 0);
        assertEquals("锦江区—全国", text(f.getView(), R.id.ll_tv));
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.tv_no_goods).getVisibility());

        // The lock is held because the server's request threads use the same db.
        synchronized (server.db) {
            // Replacing the stored token makes the next refresh from the app fail authentication,
            // which signs the driver out and opens the login screen.
            server.db.userByMobile("13911110001").token = "signed-in-elsewhere";
        }
        pull(f, true);
        waitFor("the login screen", () -> {
            Intent i = next();
            return i != null && i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        });
        assertNull(ConfigUtils.getUser());
    }
}
