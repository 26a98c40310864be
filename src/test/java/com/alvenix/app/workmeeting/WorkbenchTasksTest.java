/*
 * Drives the workbench of a logged-in user through its four ViewPager task tabs and checks that
 * each tab's fragment shows the expected rows, then taps a 服务 row and checks the order screen it
 * opens. Each test logs in afresh in setUp. Every check goes through tab, which switches the page
 * and then polls until the given fragment's text holds a marker string before reading it. texts
 * and fragmentView both scan the support fragment manager for the first fragment of a type that
 * already has a view.
 */
package com.alvenix.app.workmeeting;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.alvenix.app.statistics.WmSteps;
import com.alvenix.app.workmeeting.fragment.FuWuFragment;
import com.alvenix.app.workmeeting.fragment.GenJinFragment;
import com.alvenix.app.workmeeting.fragment.ShenPiListFragment;
import com.alvenix.app.workmeeting.fragment.YuYueListFragment;
import com.alvenix.app.workmeeting.fwd.activity.FwdShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C12/W6 (a role-4 user; role 1 sees the ranking instead): the workbench's four task tabs list the stand-in's tasks; a 服务 row opens the service order. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTasksTest {
    /**
     * Screen returned by login; every pager and fragment lookup starts from it, and the casts
     * below need it to be a FragmentActivity.
     */
    private Activity main;

    @Before
    public void setUp() {
        AppHost.begin();
        main = AppHost.login("gu", "888888");
    }

    /**
     * Switches the pager to page, then blocks until the screen is rendered and the fragment's text
     * contains expected, so the text returned is read only after that tab's data has arrived; e.g.
     * tab(0, YuYueListFragment.class, marker) returns the whole text of that fragment once the
     * marker shows.
     */
    private String tab(int page, Class<? extends Fragment> type, String expected) {
        ((ViewPager) main.findViewById(R.id.work_main_viewpager)).setCurrentItem(page);
        AppHost.waitFor(() -> WmSteps.screen(main) != null && texts(type).contains(expected));
        return texts(type);
    }

    /**
     * Returns an empty string while no fragment of that type has a view yet, so the wait in tab
     * keeps polling instead of throwing.
     */
    private String texts(Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return AppHost.texts(f.getView());
            }
        }
        return "";
    }

    /**
     * Same search as texts but returns the view itself, or null; callers dereference it at once,
     * so tab must have been called for that type first.
     */
    private View fragmentView(Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void fourTabsListTheirTasks() {
        assertTrue(tab(0, YuYueListFragment.class, "补水护理").contains("赵丽"));
        assertTrue(ApplyNav.onPhone(main, R.id.workmeeting_top_recyclerview));
        assertTrue(tab(1, ShenPiListFragment.class, "孙燕").contains("王顾问"));
        assertTrue(tab(2, FuWuFragment.class, "面部护理").contains("赵丽"));
        // Beyond being on screen, the sales header inside the 服务 tab must be laid out with a
        // height above zero.
        assertTrue(ApplyNav.onPhone(main, R.id.work_main_viewpager) && fragmentView(FuWuFragment.class).findViewById(R.id.work_main_list_all_item_titleLayout_xiaoshou).getHeight() > 0);
        assertTrue(tab(3, GenJinFragment.class, "钱芳").contains("13900000002"));

        // Tapping this header switches the follow-up tab's list; the tab call below waits for the
        // marker of the switched list.
        fragmentView(GenJinFragment.class).findViewById(R.id.work_main_list_all_item_titleLayout_keqing).performClick();
        assertTrue(tab(3, GenJinFragment.class, "孙燕").contains("王顾问"));

        // The same switch on the 服务 tab, through its sales header.
        fragmentView(FuWuFragment.class).findViewById(R.id.work_main_list_all_item_titleLayout_xiaoshou).performClick();
        assertTrue(tab(2, FuWuFragment.class, "五千储值卡").contains("钱芳"));
    }

    @Test
    public void serviceRowOpensTheServiceOrderForThatCustomer() {
        tab(2, FuWuFragment.class, "面部护理");
        RecyclerView rv = (RecyclerView) fragmentView(FuWuFragment.class).findViewById(R.id.work_main_list_all_item_recyclerView);
        // First laid-out row of the service list; tab has already waited for its text, so the
        // child exists.
        rv.getChildAt(0).performClick();
        // next returns the activity the row click started.
        FwdShopActivity shop = AppHost.next();
        assertTrue(WmSteps.screen(shop).contains("赵丽"));
    }
}
