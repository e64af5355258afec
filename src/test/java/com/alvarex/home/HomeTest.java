/*
 * Tests of HomeActivity's shell. They check the five pages of its ViewPager, that the pager and
 * the radio group stay in step both ways, the scrolling notice the presenter fetches, leaving on a
 * double back press, and the return to login when a call is refused for a stale token. home()
 * signs in and opens Home on the page given by the "initIndex" extra. field() reads private state
 * by reflection, so the tests can see the fetched notice.
 */
package com.alvarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.findGoods.FindGoodsFragment;
import com.alvarex.find_goods_history.FindGoodsHistoryParentFragment;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.view.load_unload.TaskListFragment;
import com.alvarex.view.logistics_dedicated_line.HomeDedicatedLineFragment;
import com.alvarex.view.user.MyUserFragment;

import org.junit.Test;

import java.lang.reflect.Field;

/** The home shell (job 8). */
public class HomeTest extends AppTest {


    /**
     * getDeclaredField finds only fields declared on the object's own class, not inherited ones.
     * Reflection failures are rethrown unchecked so the helper can be used inside waitFor lambdas.
     */
    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static HomeActivity home(int initIndex) {
        signIn("13944440001", 0);
        return open(HomeActivity.class, new Intent().putExtra("initIndex", initIndex));
    }

    @Test
    public void fiveTabsInStepWithTheRadioButtons() throws Exception {
        // initIndex 3 opens the history page, and the group shows its radio button checked.
        HomeActivity home = home(3);
        ViewPager pager = home.findViewById(R.id.home_viewPager);
        RadioGroup group = home.findViewById(R.id.home_group);
        Class<?>[] pages = {FindGoodsFragment.class, TaskListFragment.class, HomeDedicatedLineFragment.class,
                FindGoodsHistoryParentFragment.class, MyUserFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // The adapter's getItem is asked per position; the fragment classes must come in this
            // order.
            assertEquals(pages[i], ((ViewPagerFragmentAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        assertEquals(3, pager.getCurrentItem());
        assertEquals(R.id.home_rb_get_goods_history, group.getCheckedRadioButtonId());

        // a RadioButton has no click listener of its own: its group hears the check
        home.findViewById(R.id.home_rb_user).performClick();
        idle();
        assertEquals(4, pager.getCurrentItem());
        // Moving the pager in code must check the matching button: page 1 checks the load button.
        pager.setCurrentItem(1);
        idle();
        assertEquals(R.id.home_rb_load, group.getCheckedRadioButtonId());

        // the scrolling notice is fetched from the server's config
        Object config = field(field(home, "presenter"), "configVariable");
        waitFor("index_scroll_message", () -> field(config, "msg") != null);
        assertEquals("平台提示：请核实货主身份后再支付定金，谨防诈骗。", field(config, "msg"));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        HomeActivity home = home(0);
        // One ACTION_DOWN event is dispatched twice. The first only shows the toast; the second,
        // sent at once, finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aTabsCallAnswered401GoesBackToLogin() throws Exception {
        signIn("13944440002", 0);
        synchronized (server.db) {
            server.db.userByMobile("13944440002").token = "signed-in-elsewhere";
        }
        // the "my" tab refreshes the profile as it shows
        open(HomeActivity.class, new Intent().putExtra("initIndex", 4));
        // Started intents are consumed until one targets LoginActivity. After that, ConfigUtils no
        // longer holds a signed-in user.
        Intent[] x = new Intent[1];
        waitFor("login", () -> (x[0] = next()) != null && LoginActivity.class.getName().equals(x[0].getComponent().getClassName()));
        assertNull(ConfigUtils.getUser());
    }
}
