/*
 * Covers four screens that no other flow opens: the under-construction page, the deposit intro,
 * the driver's goods history opened at a chosen tab, and the goods found for a saved route. Each
 * opens its activity directly with the extras a caller would pass, after signing in or publishing
 * goods through ShipperTest's helpers. It then checks the shown texts, the selected page or the
 * intent started next.
 */
package com.alvarex.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.alvarex.driver.R;
import com.alvarex.findGoods.EnterPayActivity;
import com.alvarex.findGoods.FindGoodsFragment;
import com.alvarex.findGoods.PayActivity;
import com.alvarex.find_goods_history.FindGoodsHistoryActivity;
import com.alvarex.home.FindGoosActivity;
import com.alvarex.sendgoods.ShipperTest;

import org.junit.Test;

/** 其他无人打开的页面：建设中、找货历史（index 选页签）、支付定金介绍、常用路线的货源。 */
public class OtherScreensTest extends ShipperTest {

    @Test
    public void underConstructionShowsItsTitleAndGoesBack() {
        BuildActivity build = open(BuildActivity.class);
        assertEquals("页面建设中", text(build, R.id.ll_tv));
        // The back button must finish the activity rather than start another screen.
        click(build.findViewById(R.id.back_bt));
        assertTrue(build.isFinishing());
    }

    @Test
    public void theDepositIntroOpensThePayScreenForItsGoods() {
        signIn("13966663002", 2);
        // The goods id travels as a String extra and must reach EnterPayActivity unchanged.
        PayActivity intro = open(PayActivity.class, new Intent().putExtra("goodsId", "1001"));
        assertEquals("支付定金", text(intro, R.id.ll_tv));
        click(intro.findViewById(R.id.pay_bt));
        assertEquals("1001", nextOf(EnterPayActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void theDriverHistoryActivityOpensTheTabOfItsIndex() throws Exception {
        signIn("13966663004", 2);
        // The index is zero-based: 2 selects the third ViewPager page, and the third radio button
        // must be checked along with it.
        FindGoodsHistoryActivity history = open(FindGoodsHistoryActivity.class, new Intent().putExtra("index", 2));
        assertEquals(2, ((ViewPager) history.findViewById(R.id.find_goods_viewPager)).getCurrentItem());
        assertTrue(((RadioButton) history.findViewById(R.id.find_goods_rb03)).isChecked());
        // Tapping the first radio button must move the pager back to page 0, so buttons and pages
        // stay in step both ways.
        history.findViewById(R.id.find_goods_rb01).performClick();
        assertEquals(0, ((ViewPager) history.findViewById(R.id.find_goods_viewPager)).getCurrentItem());
    }

    @Test
    public void theGoodsOfASavedRouteAreListed() throws Exception {
        // The route extras below carry the same six codes, so this goods entry is the one the
        // route listing should return, and the count of 1 asserts it is the only one.
        publish(account("13966663005", 2, "吴货主").token, "goodsName=面粉&loadProvince=410000&loadCity=410100"
                + "&loadDistrict=410105&unloadProvince=420000&unloadCity=420100&unloadDistrict=420102");
        signIn("13966663006", 2);
        // 常用路线（RoutesAdapter）带出的一条路线
        FindGoosActivity route = open(FindGoosActivity.class, new Intent().putExtra("pageType", 1)
                .putExtra("loadProvince", "410000").putExtra("loadCity", "410100").putExtra("loadDistrict", "410105")
                .putExtra("unloadProvince", "420000").putExtra("unloadCity", "420100").putExtra("unloadDistrict", "420102")
                .putExtra("start", "金水区").putExtra("end", "江岸区"));
        // Keeps the view of the last FindGoodsFragment among the activity's fragments; the screen
        // must host one, or list stays null.
        View list = null;
        for (Fragment f : route.getSupportFragmentManager().getFragments()) {
            list = f instanceof FindGoodsFragment ? f.getView() : list;
        }
        RecyclerView rows = list.findViewById(R.id.find_goods_recycler);
        // Rows are only there once the list's reply has been handled, so the assertions wait for
        // the first child.
        waitFor("the route's goods", () -> rows.getChildCount() > 0);
        // Title, item count and the first row's fields are joined into one string, so a failure
        // shows all of them at once; the title pairs the start and end extras, 金水区 and 江岸区.
        assertEquals("金水区—江岸区|1|郑州 金水区>武汉 江岸区|吴货主", text(list, R.id.ll_tv) + "|"
                + rows.getAdapter().getItemCount() + "|" + text(rows.getChildAt(0), R.id.start_address) + ">"
                + text(rows.getChildAt(0), R.id.end_address) + "|" + text(rows.getChildAt(0), R.id.name_tv));
    }
}
