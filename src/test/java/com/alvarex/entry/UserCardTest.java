package com.alvarex.entry;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.findGoods.GoodsDetailActivity;
import com.alvarex.server.Db;
import com.alvarex.user.activity.UserActivity;
import com.alvarex.view.driver_see.DriverSeeActivity;

import org.junit.Test;

public class UserCardTest extends EntryTest {

    static String card(Intent tapped) {
        UserActivity card = open(UserActivity.class, tapped);
        return text(card, R.id.name_tv) + "|" + text(card, R.id.type_tv) + "|" + text(card, R.id.num_tv);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void avatarsOfTheShipperAndOfAViewerOpenTheirCards() throws Exception {
        Db.Goods goods = server.db.goods.get(0);
        Db.User shipper = server.db.userById(goods.shipperId);
        signIn("13912340021", 2);
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("goodsId", goods.id + ""));
        waitFor("the goods", () -> text(detail, R.id.name_tv).length() > 0);
        click(detail.findViewById(R.id.header_img));
        assertEquals(shipper.realName + "|货主|" + text(detail, R.id.num_tv).trim().replace("交易", "  交易 "),
                card(nextOf(UserActivity.class)));

        // 货主看谁看过这条货源，点司机头像
        signIn(shipper.mobile, 2);
        DriverSeeActivity seen = open(DriverSeeActivity.class, new Intent().putExtra("goodsId", goods.id + "").putExtra("pageType", 1));
        RecyclerView list = seen.findViewById(R.id.recycler);
        waitFor("the viewers", () -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        Intent[] tapped = new Intent[1];
        waitFor("the card", () -> (tapped[0] = nextOf(UserActivity.class)) != null);
        assertEquals("司机1391234021|司机|发货 0  交易 0", card(tapped[0]));
    }
}
