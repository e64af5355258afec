/*
 * Checks the goods-name picker. A load task owned by the user seeds one history name. That name, a
 * hot-name tag and typed text each fill the name field, and the typed text is what the screen
 * returns.
 */
package com.alvarex.wallet;

import static com.alvarex.wallet.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.sendgoods.activity.GoodsNameActivity;
import com.alvarex.server.Db;

import org.junit.Test;

public class GoodsNameTest extends AppTest {

    @Test
    public void aGoodsNameIsPickedFromHotNamesHistoryOrTyped() throws Exception {
        Db.User me = WalletTest.account("13800000701", "", 0);
        synchronized (server.db) {
            Db.LoadTask t = new Db.LoadTask();
            t.goodsNo = t.orderNo = "ZX0701";
            t.userId = me.id;
            t.goodsName = "钢琴";
            server.db.loadTasks.add(t);
        }
        // as the load/unload form opens it
        GoodsNameActivity names = open(GoodsNameActivity.class, new Intent().putExtra("pageType", 2));
        Activity root = names;
        ViewGroup history = names.findViewById(R.id.history_name);
        waitFor("the history", () -> history.getChildCount() > 0);
        answered();
        // Exactly one history entry appears, from the user's only seeded task.
        assertEquals("only the user's own names", 1, history.getChildCount());
        click(history.getChildAt(0));
        assertEquals("钢琴", text(root, R.id.goods_name_edit));
        // tv05 is one of the fixed hot-name tags, and clicking it replaces the text picked from
        // history.
        click(names.findViewById(R.id.tv05));
        assertEquals("家具", text(root, R.id.goods_name_edit));

        type(names, R.id.goods_name_edit, "旧沙发");
        click(names.findViewById(R.id.status_enter_bt));
        // Result code 1, not RESULT_OK, and the goodsName extra carry the typed name back.
        assertEquals(1, shadowOf(names).getResultCode());
        assertEquals("旧沙发", shadowOf(names).getResultIntent().getStringExtra("goodsName"));
    }
}
