/*
 * Tests of two H5 screens that call their "xmh" bridge the way the page script does. js() looks up
 * the bridge on the window's decor view and calls a public no-argument method on it through
 * reflection. page() reads the last URL loaded into the first WebView. The tests check which page
 * is loaded, the comma-separated strings the bridge returns and that its finish methods close the
 * screen.
 */
package com.alvenix.app.apply.zngj;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GenJinKeHu;
import com.alvenix.app.apply.gkgl.bean.CustomerInfoBean;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.alvenix.app.apply.zngj.activity.Activity_ZNGJ_Main;
import com.alvenix.app.apply.zngj.activity.Activity_workmeet_ZNGJ_Main;
import com.alvenix.app.workmeeting.adapters.WorkMainListGenJinAdapter1;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A18: the smart-steward and follow-up H5 pages, their bridge "xmh" called as the page would. */
@RunWith(RobolectricTestRunner.class)
public class ZngjTest {
    @Before
    public void setUp() {
        AppHost.begin();
    }

    /** Calls a method of the page's "xmh" object as the page's script does. */
    private static Object js(Activity activity, String method) throws Exception {
        Object xmh = AppHost.bridge(activity.getWindow().getDecorView(), "xmh");
        // getMethod only finds public methods with no parameters; for void methods such as finish,
        // invoke returns null.
        return xmh.getClass().getMethod(method).invoke(xmh);
    }

    private static String page(Activity activity) {
        return shadowOf(AppHost.first(activity.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void stewardPageGetsTheLoginDataAndClosesItself() throws Exception {
        Activity zngj = ApplyNav.openTile("admin", "123456", R.id.rd_menu3, "智能管家");
        assertTrue(zngj instanceof Activity_ZNGJ_Main);
        assertTrue(page(zngj).endsWith("fenpei/list.html"));
        // getData joins the token, the logged-in account and 11 with commas.
        assertEquals(FrameUtlis.getToken() + ",admin,11", js(zngj, "getData"));
        js(zngj, "finish");
        assertTrue(zngj.isFinishing());
    }

    @Test
    public void followUpPagesGetTheCustomerOfTheirRow() throws Exception {
        // the manager's other role (3) shows the workbench's task pages; role 1 shows the ranking instead
        AppHost.begin().data().getAsJsonArray("dashboards").get(0).getAsJsonObject().addProperty("role", 3);
        // Logging in after the role change lets the workbench build its task pages for role 3.
        Activity main = AppHost.login("admin", "123456");
        ViewPager pager = main.findViewById(R.id.work_main_viewpager);
        // Waits until the pager has all four pages, because page 3 is selected next.
        assertTrue(ApplyNav.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
        pager.setCurrentItem(3);
        assertTrue(ApplyNav.waitFor(() -> main.findViewById(R.id.work_main_list_all_item_titleLayout_kaifa) != null));
        View kaifa = main.findViewById(R.id.work_main_list_all_item_titleLayout_kaifa);
        kaifa.performClick();
        View genJinPage = kaifa;
        // Climbs from the kaifa title through its parents until one contains the follow-up list.
        while (genJinPage.findViewById(R.id.work_main_list_all_item_recyclerView) == null) {
            genJinPage = (View) genJinPage.getParent();
        }
        RecyclerView list = genJinPage.findViewById(R.id.work_main_list_all_item_recyclerView);
        assertTrue(ApplyNav.waitFor(() -> list.getAdapter() instanceof WorkMainListGenJinAdapter1
                && list.getAdapter().getItemCount() > 0));
        // the row's tap (the list lies below the fold of the work bench here, so its rows are not laid out)
        BaseQuickAdapter rows = (BaseQuickAdapter) list.getAdapter();
        // Calls the adapter's click listener directly with a null view and position 0, since the
        // row is never laid out.
        rows.getOnItemClickListener().onItemClick(rows, null, 0);
        Activity work = AppHost.next();
        assertTrue(work instanceof Activity_workmeet_ZNGJ_Main);
        assertTrue(page(work).endsWith("gk/genjin/work.html"));
        // For the row's customer, the string is token, jis account, customer id, customer name and
        // 1.
        assertEquals(FrameUtlis.getToken() + ",mei,1,赵丽,1", js(work, "getData"));
        js(work, "hgzFinish");
        assertTrue(work.isFinishing());

        CustomerInfoBean customer = new CustomerInfoBean();
        customer.setId(1);
        customer.setJis("mei");
        customer.setName("赵丽");
        // The bean carries id 1, jis mei and name 赵丽, and getWebData returns those fields followed
        // by the logged-in account, admin.
        Activity genJin = AppHost.start(new Intent(main, Activity_GenJinKeHu.class).putExtra("customerInfoBean", customer));
        assertEquals(FrameUtlis.getToken() + ",mei,1,赵丽,admin", js(genJin, "getWebData"));
    }
}
