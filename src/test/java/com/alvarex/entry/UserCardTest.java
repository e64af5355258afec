package com.alvarex.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.my_load.view.MyLoadDetailActivity;
import com.alvarex.server.Db;
import com.alvarex.user.activity.UserActivity;

import org.junit.Test;

/** The avatar tap the goods, history, hall and viewers tests leave: the load order's foreman. */
public class UserCardTest extends EntryTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theForemanOfALoadOrderOpensHisCard() throws Exception {
        Db.LoadTask task = server.db.loadTasks.get(0);
        assertTrue(server.takeLoadTask(task.goodsNo, "13800000004"));
        try {
            signIn(server.db.userById(task.userId).mobile, 2);
            MyLoadDetailActivity order = open(MyLoadDetailActivity.class, new Intent().putExtra("goodsNo", task.goodsNo)
                    .putExtra("orderNo", task.orderNo).putExtra("type", task.status).putExtra("userId", task.foremanId));
            waitFor("the foreman", () -> text(order, R.id.name_tv).equals("刘强"));
            String trades = text(order, R.id.num_tv).replaceAll("\\D", "");
            click(order.findViewById(R.id.header_img));
            UserActivity card = open(UserActivity.class, nextOf(UserActivity.class));
            assertEquals("刘强|装卸队长|交易 " + trades, text(card, R.id.name_tv) + "|" + text(card, R.id.type_tv)
                    + "|" + text(card, R.id.num_tv));
        } finally {
            // 种子任务放回待接单，别的测试还要用
            task.status = 1;
            task.foremanId = null;
        }
    }
}
