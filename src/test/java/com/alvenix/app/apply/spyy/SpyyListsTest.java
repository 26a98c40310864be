package com.alvenix.app.apply.spyy;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Detail_H5;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Detail_H5.AndroidtoJs;
import com.alvenix.app.statistics.WmSteps;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A2-A4: approvals waiting for / approved by me, launched by me, copied to me, and the H5 detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SpyyListsTest {
    private StandInBackend backend;
    private Activity hub;

    @Before
    public void setUp() {
        backend = AppHost.begin();
        hub = Spyy.hub("admin", "123456");
    }

    @Test
    public void approveAWaitingApprovalThroughTheDetailPage() {
        Activity wait = Spyy.open(hub, R.id.onclick1);
        Spyy.shows(wait, "王顾问的会员冻结申请");
        assertEquals("待我审批的(1)", ((TextView) wait.findViewById(R.id.tv_tab1)).getText().toString());
        assertTrue(AppHost.screen(wait).contains("冻结原因 : 出差冻结"));
        filterPanelShows(wait);

        Activity_SPYY_Detail_H5 detail = Spyy.tap(wait, "王顾问的会员冻结申请");
        assertTrue(AppHost.screen(detail).contains("会员冻结审批"));
        AndroidtoJs xmh = (AndroidtoJs) Spyy.bridge(detail);
        assertTrue(xmh.getData().contains(",SP001,1,-1,,1,1"));
        assertTrue(Spyy.until(() -> Spyy.approval(backend, "code", "SP001").get("isRead").getAsInt() == 1));

        xmh.addAward(0, "{\"code\":\"SP001\"}", "1", "S001");
        Activity end = AppHost.next();
        end.findViewById(R.id.tv_enter).performClick();
        assertTrue(Spyy.until(end::isFinishing));
        assertEquals("1", Spyy.approval(backend, "code", "SP001").get("state").getAsString());
        Spyy.back(detail, end);

        wait.findViewById(R.id.tab2).performClick();
        Spyy.shows(wait, "王顾问的账单校正申请");
        assertTrue(AppHost.screen(wait).contains("王顾问的会员冻结申请"));
        assertFalse(AppHost.screen(wait).contains("审批中"));
    }

    /** 切换筛选 opens the panel: on a phone its grid of types, 确定 and the list below all get room. */
    private static void filterPanelShows(Activity list) {
        list.findViewById(R.id.llscreen).performClick();
        WmSteps.layout(list);
        assertTrue(AppHost.withText(list.findViewById(R.id.ll_shaixuan), "会员冻结") != null);
        assertTrue(list.findViewById(R.id.gridView).getHeight() > 0);
        assertTrue(list.findViewById(R.id.tv_enter).getHeight() > 0);
        assertTrue(list.findViewById(R.id.SwipeRefreshLayout).getHeight() > 0);
        list.findViewById(R.id.tv_enter).performClick();
    }

    @Test
    public void launchedByMeIsFilteredByStateAndType() {
        Activity launch = Spyy.open(hub, R.id.onclick2);
        assertTrue(Spyy.until(() -> AppHost.screen(launch).contains("张店长的调店申请")
                && AppHost.screen(launch).contains("张店长的会员冻结申请")));
        assertTrue(AppHost.screen(launch).contains("调店类型 : 临时调店"));

        Activity filter = Spyy.open(launch, R.id.tv_saixuan);
        Spyy.click(filter.findViewById(R.id.spyy_launch_screen_recycler_state), "审批中");
        filter.findViewById(R.id.spyy_launch_screen_ensure).performClick();
        Spyy.back(launch, filter);
        assertTrue(Spyy.until(() -> !AppHost.screen(launch).contains("张店长的调店申请")));
        assertTrue(AppHost.screen(launch).contains("张店长的会员冻结申请"));

        filter = Spyy.open(launch, R.id.tv_saixuan);
        Spyy.click(filter.findViewById(R.id.spyy_launch_screen_recycler_state), "全部");
        Spyy.click(filter.findViewById(R.id.spyy_launch_screen_recycler_type), "调店申请");
        filter.findViewById(R.id.spyy_launch_screen_ensure).performClick();
        Spyy.back(launch, filter);
        assertTrue(Spyy.until(() -> AppHost.screen(launch).contains("张店长的调店申请")
                && !AppHost.screen(launch).contains("张店长的会员冻结申请")));
    }

    @Test
    public void copiedToMeShowsUnreadThenAllAndOpensTheDetail() {
        Activity copy = Spyy.open(hub, R.id.onclick3);
        Spyy.shows(copy, "王顾问的顾客清卡申请");
        assertTrue(AppHost.screen(copy).contains("未读(1)"));
        assertFalse(AppHost.screen(copy).contains("张店长的调店申请"));
        filterPanelShows(copy);
        AppHost.settle(500); // the screen asks for its list on create and again on resume: both answers are in

        copy.findViewById(R.id.tab2).performClick();
        Spyy.shows(copy, "张店长的调店申请");
        assertTrue(AppHost.screen(copy).contains("清卡金额 : 800"));
        assertTrue(AppHost.screen(copy).contains("调店类型 : 临时调店"));

        Activity detail = Spyy.tap(copy, "王顾问的顾客清卡申请");
        assertTrue(AppHost.screen(detail).contains("顾客清卡审批"));
        assertTrue(Spyy.until(() -> Spyy.approval(backend, "code", "SP021").get("isRead").getAsInt() == 1));
    }

    /** 抄送我的 with more than a page: a return to the screen and 筛选's 确定 start again at the first page. */
    @Test
    public void copiedToMeStartsAgainAtTheFirstPageAfterPaging() {
        for (int i = 0; i < 12; i++) copyToAdmin(i);
        Activity copy = Spyy.open(hub, R.id.onclick3);
        AppHost.settle(500); // the answers asked for on create and on resume are both in
        assertTrue(Spyy.until(() -> rowsAtEnd(copy) == 13)); // SP021 and ours, over two pages
        // back from a detail, with one more copied meanwhile: each row shows once
        copyToAdmin(12);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(copy);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(copy);
        assertTrue(Spyy.until(() -> rowsAtEnd(copy) >= 14));
        assertEquals(14, rowsAtEnd(copy));

        copy.findViewById(R.id.llscreen).performClick();
        Spyy.click(copy.findViewById(R.id.gridView), "顾客清卡");
        copy.findViewById(R.id.tv_enter).performClick();
        assertTrue(Spyy.until(() -> rowsAtEnd(copy) == 1));
    }

    /** 待我审批的 over two pages: tapping its tab again starts at the first page, so each row shows once. */
    @Test
    public void waitingTabTappedAgainStartsAtTheFirstPage() {
        for (int i = 0; i < 12; i++) forAdmin("SP8" + i, "approver", i);
        Activity wait = Spyy.open(hub, R.id.onclick1);
        AppHost.settle(500);
        assertTrue(Spyy.until(() -> rowsAtEnd(wait) == 13)); // SP001 and ours, over two pages
        wait.findViewById(R.id.tab1).performClick();
        AppHost.settle(1000);
        assertTrue(Spyy.until(() -> rowsAtEnd(wait) == 13));
        AppHost.settle(500);
        assertEquals(13, rowsAtEnd(wait));
    }

    private void copyToAdmin(int i) {
        forAdmin("SP9" + i, "copy_to", i);
    }

    /** A pending approval whose field (approver or copy_to) names admin. */
    private void forAdmin(String code, String field, int i) {
        backend.data().getAsJsonArray("approvals").add(JsonParser.parseString("{\"code\":\"" + code + "\",\"ptype\":1,\"state\":\"0\",\"isRead\":0,\"head_img\":\"0\",\"create_time\":\"2026-12-01 09:00:00\",\"" + field + "\":\"1\",\"data\":{\"initiator\":\"王顾问\",\"uname\":\"客" + i + "\",\"mdname\":\"一号店\",\"cause\":\"出差\"}}"));
    }

    /** Scrolls the list to its end (where it asks for its next page) and counts its rows. */
    private static int rowsAtEnd(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }
}
