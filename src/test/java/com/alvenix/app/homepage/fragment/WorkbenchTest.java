/*
 * Exercises the workbench tab shown after login. It covers the dashboard cards and figures for
 * each role, folding and unfolding the cards, the manager's ranking list with its sort and period
 * buttons, and which "more" popup actions each role may open. login() waits for the top card list
 * to hold two cards before any test reads it. ranking() waits for rows and settles around layout
 * so the following page request can finish. Tests change the backend's dashboards or stores data
 * and log in again, or switch tabs, so the app reads the change.
 */
package com.alvenix.app.homepage.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.alvenix.app.apply.gkgl.activity.Activity_TianJiaGuKe;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Correcting1;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_LaunchFreeze1;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Transfershop1;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Transfershop5;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_OnKey;
import com.alvenix.app.homepage.activity.Activity_Login;
import com.alvenix.app.workmeeting.fwd.activity.FwdMakeActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzChoiceUserActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdMakeActivity;
import com.alvenix.custom.views.DateScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C9-C11: the workbench tab (opened by default after login): role dashboard, ranking, "more" actions. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {
    /**
     * Toast text that every refused action must show, compared after trimming.
     */
    private static final String DENIED = "您没有权限，若有疑问可联系管理员！";
    private Activity main;
    /**
     * Root view of the Fragment_Workmeeting found after the latest login; text(), cards() and
     * ranking() read from it.
     */
    private View tab;
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.begin();
    }

    private void login(String user, String pass) {
        main = AppHost.login(user, pass);
        tab = Tabs.fragment(main, Fragment_Workmeeting.class).getView();
        RecyclerView cards = tab.findViewById(R.id.workmeeting_top_recyclerview);
        // Two cards is the folded state. Reading the list before its adapter is set and filled
        // would find nothing.
        assertTrue(AppHost.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2));
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private String cards() {
        return Tabs.rows((RecyclerView) tab.findViewById(R.id.workmeeting_top_recyclerview));
    }

    @Test
    public void managerAndBeauticianSeeTheirRolesFigures() {
        login("admin", "123456");
        // cards() lays out all rows and returns their text joined by newlines, so this checks
        // label and value pairs in order.
        assertTrue(cards().startsWith("今日业绩（元）\n1200\n月累计业绩（元）\n36000\n今日消耗（元）\n800\n"));
        assertEquals("5", text(R.id.work_main_manage_yuyue));
        assertEquals("300", text(R.id.work_main_manage_danjia));
        assertEquals("客均单价", text(R.id.work_main_manage_danjia2));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.work_main_manage_lin).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.work_main_viewpager).getVisibility());
        // Tapping the fold toggle unfolds further cards, which adds the project count pairs.
        ApplyNav.tap(main, "展开/收起");
        assertTrue(cards().contains("今日项目数（个）\n9\n月累计项目数（个）\n180\n"));
        assertTrue(ApplyNav.onPhone(main, R.id.work_main_manage_recycler));
        // leaving the tab unfolded and coming back shows two cards, and the first tap unfolds them
        Tabs.open(main, R.id.rd_menu4, Fragment_Mine.class);
        Tabs.open(main, R.id.rd_menu2, Fragment_Workmeeting.class);
        RecyclerView top = tab.findViewById(R.id.workmeeting_top_recyclerview);
        assertTrue(AppHost.waitFor(() -> top.getAdapter().getItemCount() == 2));
        ApplyNav.tap(main, "展开/收起");
        assertEquals(4, top.getAdapter().getItemCount());
        // work_main_kaiguan folds the list again, back to two cards.
        tab.findViewById(R.id.work_main_kaiguan).performClick();
        assertEquals(2, top.getAdapter().getItemCount());

        // A fresh begin() comes before the second login. The beautician's dashboard shows her own
        // figures and hides the manager block.
        AppHost.begin();
        login("mei", "654321");
        assertTrue(cards().startsWith("今日业绩（元）\n300\n月累计业绩（元）\n9000\n"));
        assertEquals("3", text(R.id.work_main_shmrs_2));
        assertEquals("1/5", text(R.id.work_main_shmrs_6));
        assertEquals(View.GONE, tab.findViewById(R.id.work_main_manage_lin).getVisibility());
    }

    @Test
    public void rolesOtherThanTheManagerSeeNoRankingButtonsOrList() {
        for (String[] user : new String[][]{{"admin", "123456"}, {"gu", "888888"}}) {
            // Each pass starts afresh and sets role 2 on dashboards[0]. For both logins, neither
            // the ranking buttons nor the ranking list may be shown.
            AppHost.begin().data().getAsJsonArray("dashboards").get(0).getAsJsonObject().addProperty("role", 2);
            main = AppHost.login(user[0], user[1]);
            tab = Tabs.fragment(main, Fragment_Workmeeting.class).getView();
            RecyclerView cards = tab.findViewById(R.id.workmeeting_top_recyclerview);
            assertTrue(AppHost.waitFor(() -> cards.getAdapter() != null));
            assertTrue(user[0], !tab.findViewById(R.id.work_main_manage_lin).isShown()
                    && !tab.findViewById(R.id.work_main_manage_recycler).isShown());
        }
    }

    @Test
    public void aRoleWithTwoCardsOrFewerHasNothingToExpand() {
        // With role 11 there are no cards to expand: after the toggle is clicked, the adapter
        // holds 0 items.
        backend.data().getAsJsonArray("dashboards").get(0).getAsJsonObject().addProperty("role", 11);
        main = AppHost.login("admin", "123456");
        tab = Tabs.fragment(main, Fragment_Workmeeting.class).getView();
        RecyclerView cards = tab.findViewById(R.id.workmeeting_top_recyclerview);
        assertTrue(AppHost.waitFor(() -> cards.getAdapter() != null));
        tab.findViewById(R.id.work_main_kaiguan).performClick();
        assertEquals(0, cards.getAdapter().getItemCount());
    }

    @Test
    public void comingBackToAStoreWhoseEntryIsUnfinishedReturnsToLogin() {
        login("admin", "123456");
        Tabs.open(main, R.id.rd_menu4, Fragment_Mine.class);
        Tabs.open(main, R.id.rd_menu2, Fragment_Workmeeting.class);
        AppHost.settle(500);
        // With the store data as first loaded, returning to the tab starts no other activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Setting join_state to 1 on the first store and returning to the tab sends the app back
        // to login and finishes main.
        backend.data().getAsJsonArray("stores").get(0).getAsJsonObject().addProperty("join_state", 1);
        Tabs.open(main, R.id.rd_menu4, Fragment_Mine.class);
        Tabs.open(main, R.id.rd_menu2, Fragment_Workmeeting.class);
        assertTrue(AppHost.waitForNext() instanceof Activity_Login);
        assertTrue(main.isFinishing());
    }

    private String ranking() {
        RecyclerView list = tab.findViewById(R.id.work_main_manage_recycler);
        // The result of this wait is not asserted; the settle and layout below run either way.
        AppHost.waitFor(() -> !AppHost.texts(list).isEmpty() || list.getAdapter().getItemCount() > 0);
        AppHost.settle(300);
        String rows = Tabs.rows(list);
        AppHost.settle(300); // the rows shown ask for the next page, which comes back empty
        return rows;
    }

    /**
     * Each name must appear before the next one. For names a, b and c, it checks that a is found
     * and indexOf(a) < indexOf(b), then the same for b and c. A missing later name gives -1 and
     * fails the comparison.
     */
    private static void assertOrder(String rows, String... names) {
        for (int i = 1; i < names.length; i++) {
            assertTrue(rows, rows.indexOf(names[i - 1]) >= 0 && rows.indexOf(names[i - 1]) < rows.indexOf(names[i]));
        }
    }

    @Test
    public void rankingFollowsSortDirectionAndPeriod() {
        login("admin", "123456");
        String rows = ranking();
        assertOrder(rows, "李美容师", "王顾问", "赵技师");
        assertTrue(rows.contains("9000元"));

        tab.findViewById(R.id.work_main_manage_paixu).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        ((DateScrollView) sort.findViewById(R.id.gkgl_choice_view)).setDefault(1);
        sort.findViewById(R.id.custom_dialog_enter).performClick();
        assertEquals("按消耗排序", text(R.id.work_main_manage_paixu));
        AppHost.settle(500);
        assertOrder(ranking(), "赵技师", "李美容师", "王顾问");

        // zuidi flips the direction, so the order above is reversed.
        tab.findViewById(R.id.work_main_manage_zuidi).performClick();
        AppHost.settle(500);
        assertOrder(ranking(), "王顾问", "李美容师", "赵技师");

        // benyue switches the period, which changes the amounts and removes one person from the
        // list.
        tab.findViewById(R.id.work_main_manage_benyue).performClick();
        AppHost.settle(500);
        rows = ranking();
        assertTrue(rows, rows.contains("90000元") && !rows.contains("王顾问"));
    }

    /**
     * Opens the popup from the main activity's more button and lays its content out at 1080x1920
     * so the action views can be clicked.
     */
    private PopupWindow more() {
        main.findViewById(R.id.fl_workmeeting_more).performClick();
        AppHost.idle(100);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View content = pop.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        return pop;
    }

    /** Taps the action and returns the screen it asks for (started), or null with a toast. */
    private Intent tap(PopupWindow pop, int id) {
        // Toasts are cleared first so a toast left by an earlier action cannot end the wait.
        AppHost.clearToasts();
        pop.getContentView().findViewById(id).performClick();
        // Either outcome ends the wait: a toast for a refused action, or a started intent. peek
        // leaves the intent queued so AppHost.next() can start it.
        AppHost.waitFor(() -> AppHost.toast() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (intent != null) {
            assertNotNull(AppHost.next());
        }
        return intent;
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull(screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void managerMayOpenTheApprovalActionsOnly() {
        login("admin", "123456");
        PopupWindow pop = more();
        assertOpens(Activity_SPYY_Correcting1.class, tap(pop, R.id.workmeeting_dialog_log3));
        assertOpens(Activity_SPYY_LaunchFreeze1.class, tap(pop, R.id.workmeeting_dialog_log4));
        Intent clear = tap(pop, R.id.workmeeting_dialog_log5);
        assertOpens(Activity_SPYY_Transfershop5.class, clear);
        // The card-clearing action reuses Activity_SPYY_Transfershop5 with the 是否清卡 extra set to
        // true.
        assertTrue(clear.getBooleanExtra("是否清卡", false));
        assertOpens(Activity_SPYY_Transfershop1.class, tap(pop, R.id.workmeeting_dialog_log9));
        // Each of these five actions must start nothing and show DENIED.
        for (int id : new int[]{R.id.workmeeting_dialog_log1, R.id.workmeeting_dialog_log2, R.id.workmeeting_dialog_log6,
                R.id.workmeeting_dialog_log7, R.id.workmeeting_dialog_log8}) {
            assertNull(tap(pop, id));
            assertEquals(DENIED, AppHost.toast().trim());
        }
        // Clicking this view closes the popup.
        pop.getContentView().findViewById(R.id.work_work_main_pop_viewpager1).performClick();
        assertTrue(!pop.isShowing());
    }

    @Test
    public void beauticianMayOpenTheServiceActionsButNotApprovals() {
        login("mei", "654321");
        PopupWindow pop = more();
        assertOpens(Activity_TianJiaGuKe.class, tap(pop, R.id.workmeeting_dialog_log1));
        Intent choose = tap(pop, R.id.workmeeting_dialog_log2);
        assertOpens(MldzChoiceUserActivity.class, choose);
        // The choose-user screen receives a search map whose oneClick and inId entries are
        // checked; inId equals the logged-in user name.
        HashMap<?, ?> search = (HashMap<?, ?>) choose.getSerializableExtra("searchMap");
        assertEquals("111", search.get("oneClick"));
        assertEquals("mei", search.get("inId"));
        Intent fwd = tap(pop, R.id.workmeeting_dialog_log6);
        assertOpens(FwdMakeActivity.class, fwd);
        assertEquals("mei", fwd.getStringExtra("inId"));
        assertOpens(XsdMakeActivity.class, tap(pop, R.id.workmeeting_dialog_log7));
        assertOpens(Activity_YYGL_OnKey.class, tap(pop, R.id.workmeeting_dialog_log8));
        // This role is still refused the approval actions.
        assertNull(tap(pop, R.id.workmeeting_dialog_log3));
        assertEquals(DENIED, AppHost.toast().trim());
    }
}
