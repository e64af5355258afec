/*
 * Tests of the dedicated-line screens: company markers on the map, a company's page and the honor
 * board. AMap is instrumented and shadowed by ShadowAMap, which forwards addMarker and
 * setOnMarkerClickListener to the real AMap through the Real reflector. Along the way it records
 * each marker, sorted by whether it has a snippet, and the click listener the app sets. The tests
 * click markers through that listener. Its lists are static and outlive a test, so the marker test
 * clears them first.
 */
package com.alvarex.lines;

import static org.junit.Assert.*;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.utils.User;
import com.alvarex.view.logistics_dedicated_line.dedicated_line.*;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.*;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.*;
import org.robolectric.util.reflector.*;

import java.util.*;

/** Dedicated lines: the companies on the map, a company's page, the honor board. */
@Config(shadows = DedicatedLineTest.ShadowAMap.class, instrumentedPackages = "com.amap.api.maps.AMap")
public class DedicatedLineTest extends LinesAppTest {

    /** The served map draws nothing here: keep the markers the app adds and the click listener it sets. */
    @Implements(AMap.class)
    public static class ShadowAMap {
        /**
         * Markers whose options carry a snippet are kept in cards, all others in pins; both lists
         * are shared by every AMap instance.
         */
        static final List<Marker> cards = new ArrayList<>();
        static final List<Marker> pins = new ArrayList<>();
        static AMap.OnMarkerClickListener listener;
        /**
         * Robolectric injects the AMap instance this shadow stands behind.
         */
        @RealObject
        AMap real;

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            // Calling through the @Direct reflector runs AMap's own method rather than this shadow
            // again, so the marker is really added before it is recorded.
            Marker m = reflector(Real.class, real).addMarker(options);
            (options.getSnippet() != null ? cards : pins).add(m);
            return m;
        }

        @Implementation
        protected void setOnMarkerClickListener(AMap.OnMarkerClickListener l) {
            // The listener is recorded and then set on the real map, so tests can call the app's
            // handler directly.
            reflector(Real.class, real).setOnMarkerClickListener(listener = l);
        }
    }

    @ForType(AMap.class)
    interface Real {
        @Direct
        Marker addMarker(MarkerOptions options);

        @Direct
        void setOnMarkerClickListener(AMap.OnMarkerClickListener l);
    }

    @Test
    public void companiesOnTheChosenRouteAreMarkersThatOpenTheCompany() throws Exception {
        // Cleared because static lists keep markers from earlier tests in the class.
        ShadowAMap.cards.clear();
        ShadowAMap.pins.clear();
        signIn("13912120011", 2);
        DedicatedLineListActivity map = open(DedicatedLineListActivity.class);
        tap(map, R.id.start_address);
        pickCity(map, "广东省广州市白云区");
        tap(map, R.id.end_address);
        pickCity(map, "广东省深圳市全市");
        assertEquals("深圳市 全市", text(map, R.id.end_address));
        // the company card is drawn once its logo is in
        waitFor("the company card", () -> ShadowAMap.cards.size() == 1);
        // the card and the pin beside it both open the company
        for (Marker marker : Arrays.asList(ShadowAMap.cards.get(0), ShadowAMap.pins.get(0))) {
            // Returning true means the app consumed the click; each click must also start the
            // company screen.
            assertTrue(ShadowAMap.listener.onMarkerClick(marker));
            DedicatedLineCompanyActivity company = follow(DedicatedLineCompanyActivity.class);
            waitFor("the company", () -> text(company, R.id.company_name).equals("粤通达专线"));
        }
    }

    @Test
    public void companyPageShowsLinesCollectsCallsNavigates() throws Exception {
        // A device location is set first, so the page can show a distance from it.
        locateAt(39.95, 116.45);
        User me = signIn("13912120012", 2);
        // The first line on the route between the two city codes supplies the id for the page and
        // the popularity to compare against.
        JSONObject line = post(me, "/api/dedicatedLine/getList", "startProvinceCode=110000&startCityCode=110100"
                + "&endProvinceCode=120000&endCityCode=120100").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        DedicatedLineCompanyActivity company = open(DedicatedLineCompanyActivity.class,
                new Intent().putExtra("id", line.getString("id")));
        waitFor("the company", () -> text(company, R.id.ll_tv).equals("京津快运专线"));
        // Opening the page counts one more view; for example, a listed popularity of 7 shows as
        // "人气 8".
        assertEquals("人气 " + (line.getInt("popularity") + 1), text(company, R.id.popularity_tv));
        ViewGroup routes = company.findViewById(R.id.dedicated_line_linear);
        assertEquals("天津市 — 北京市", ((TextView) routes.getChildAt(routes.getChildCount() - 1)).getText());
        waitFor("the distance", () -> text(company, R.id.tv_distance).startsWith("距我"));
        tap(company, R.id.dedicated_collection_linear);
        waitFor("collected", () -> text(company, R.id.collect_tv).equals("已收藏"));

        tap(company, R.id.dedicated_phone_linear);
        // Phone, navigation and photo each start an outside Intent, read back in turn with next().
        assertEquals("tel:13900000011", next().getData().toString());
        tap(company, R.id.dedicated_navigation_linear);
        assertTrue(next().getData().toString().contains("dname=京津快运专线"));
        tap(((ViewGroup) company.findViewById(R.id.company_photo_scrollView)).getChildAt(0));
        assertTrue(next().getComponent().getClassName().endsWith("ImageFullscreenActivity"));
        tap(company, R.id.guarantee_linear);
        // The guarantee link passes type 7 to the screen it opens.
        assertEquals(7, next().getIntExtra("type", 0));
    }

    @Test
    public void honorBoardOpensFromTheMapRefreshesAndEnds() throws Exception {
        signIn("13912120013", 2);
        tap(open(DedicatedLineListActivity.class).findViewById(R.id.honor_view));
        DedicatedLineHonorActivity honor = follow(DedicatedLineHonorActivity.class);
        RecyclerView board = honor.findViewById(R.id.recycler);
        // The board's first page holds ten entries.
        assertEquals(10, board.getAdapter().getItemCount());
        SmartRefreshLayout layout = honor.findViewById(R.id.refsh_layout);
        pull(layout, false);
        // After a refresh, the reply is awaited and the looper settled, and the layout must be
        // back at rest (RefreshState.None).
        answered();
        settle();
        assertEquals(RefreshState.None, layout.getState());
        pull(layout, true);
        // Loading more finds nothing further: a toast and still ten rows.
        toastShown("已加载全部");
        assertEquals(10, board.getAdapter().getItemCount());
    }
}
