/*
 * Robolectric tests that drive the appointment screens from the applications tile as admin, mei
 * and gu, then read the backend's JSON data to see what the screens wrote. setUp moves every
 * calendar row dated in 2026-12 into the current month, because the overview opens on the current
 * month. The first test covers the overview figures, a calendar day tapped through tapDay,
 * drilling into one store, stepping a month back and one customer's page. The other three tests
 * book a pending item, move a booked appointment and make a one-key booking, choosing times
 * through pickSlot and checking the appointments array afterwards.
 */
package com.alvenix.app.apply.yygl;

import android.app.Activity;

import android.view.MotionEvent;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_MainUI_New;
import com.alvenix.app.apply.yygl.pagers.Pager_YYGL_52;
import com.alvenix.app.workmeeting.fwd.activity.FwdShopActivity;
import com.alvenix.custom.views.MyCalendarView.ADCircleCalendarView;
import com.alvenix.custom.views.MyCalendarView.MonthView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.YearMonth;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A10-A13: appointments (预约管理). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class YyglTest {
    /**
     * Set by AppHost.begin in each setUp; tests change its data() before screens read it and
     * inspect it after actions to see what was saved.
     */
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.begin();
        // the overview opens on this month: the seeded calendar day moves into it
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        // Each seeded calendar row keeps its day: substring(7) is the "-DD" tail after the
        // seven-character "yyyy-MM", so a row ending in -10 becomes the current month followed by
        // -10; rows of other months are left unchanged.
        for (com.google.gson.JsonElement day : backend.data().getAsJsonArray("calendar")) {
            String date = day.getAsJsonObject().get("date").getAsString();
            if (date.startsWith("2026-12")) {
                day.getAsJsonObject().addProperty("date", month + date.substring(7));
            }
        }
    }

    /**
     * Runs as admin: overview rows and rates, one calendar day's figures, one store's drill-down,
     * the month before, and finally a customer's page as gu.
     */
    @Test
    public void overviewFromTheApplicationsTileListsTheStoresAndCounts() {
        Activity yygl = ApplyNav.openTile("admin", "123456", R.id.rd_menu3, "预约管理");
        assertTrue(yygl instanceof Activity_YYGL_MainUI_New);
        // Kept as a field-free local because the arrival rate is read here (0%) and, after the
        // drill-down, read again from a fresh findViewById (20%).
        TextView arrival = yygl.findViewById(R.id.batong8);
        // Waits until both stores, the 50% rate and a non-empty arrival text are present, so the
        // contains checks below run against loaded data.
        assertTrue(ApplyNav.waitFor(() -> AppHost.screen(yygl).contains("二号店") && AppHost.screen(yygl).contains("达标率: 50%")
                && arrival.length() > 0));
        String screen = AppHost.screen(yygl);
        // Each store row puts its name, status and counts on separate lines of the screen text, so
        // the expected text is joined with \n.
        assertTrue(screen, screen.contains("一号店\n休息\n预约服务人数:2人\n预约项目:3个"));
        // this month's rows only: 一号店's standard day of 2025-01-12 does not count
        assertTrue(screen, screen.contains("达标天数: 0") && !screen.contains("null"));
        assertEquals("0%", arrival.getText().toString());

        // tapDay needs the MonthView itself, reached through the calendar widget's circleMonthView
        // field, because it sends touches to that view's own grid.
        MonthView month = ((ADCircleCalendarView) yygl.findViewById(R.id.circleMonthView)).circleMonthView;
        tapDay(month, 10);
        // getSelMonth is zero-based, so it is increased by one and printed with %02d; a selected
        // month index of 2 gives "03月".
        assertTrue(ApplyNav.shows(yygl, String.format("选择日期: %d年%02d月10日", month.getSelYear(), month.getSelMonth() + 1)));
        assertTrue(AppHost.screen(yygl).contains("预约服务人数: 2\n预约服务人次: 2\n预约服务项目: 3"));
        // tapping a store drills into it: only that store's row is left
        ApplyNav.find(yygl.getWindow().getDecorView(), "二号店").performClick();
        // The negative check on "预约服务人数:2人" shows that the other store's row was removed, not
        // merely joined by this one.
        assertTrue(AppHost.screen(yygl), ApplyNav.waitFor(() -> AppHost.screen(yygl).contains("二号店\n预约服务人数:1人")
                && !AppHost.screen(yygl).contains("预约服务人数:2人")));
        // and the header figures and the calendar are that store's too
        assertTrue(AppHost.screen(yygl), ApplyNav.waitFor(() -> "20%".equals(((TextView) yygl.findViewById(R.id.batong8)).getText().toString())
                && AppHost.screen(yygl).contains("预约服务人数: 1\n预约服务人次: 2\n预约服务项目: 2\n达标天数: 1")));
        assertEquals("0", ((TextView) yygl.findViewById(R.id.batong4)).getText().toString());
        // the month before has no rows of its own
        ApplyNav.find(yygl.getWindow().getDecorView(), "<").performClick();
        // The "<" control moves the calendar back one month, and all four of the store's figures
        // must read 0 there.
        assertTrue(AppHost.screen(yygl), ApplyNav.waitFor(() -> AppHost.screen(yygl).contains("预约服务人数: 0\n预约服务人次: 0\n预约服务项目: 0\n达标天数: 0")));

        // 孙燕 of 二号店 has an appointment: her page shows it
        JsonObject appo = backend.data().getAsJsonArray("appointments").get(0).getAsJsonObject().deepCopy();
        appo.addProperty("user_id", 3);
        appo.addProperty("user_name", "孙燕");
        appo.addProperty("pro_string", "肩颈护理");
        backend.data().getAsJsonArray("appointments").add(appo);
        // Logs in as gu, whose page lists 孙燕's appointment once the extra row above is in the
        // data.
        Activity gu = ApplyNav.openTile("gu", "888888", R.id.rd_menu3, "预约管理");
        assertTrue(ApplyNav.shows(gu, "顾客"));
        ApplyNav.find(gu.getWindow().getDecorView(), "顾客").performClick();
        assertTrue(AppHost.screen(gu), ApplyNav.shows(gu, "预约服务人数: 1\n预约服务人次: 1\n预约服务项目: 1\n达标天数: 0\n达标率: 50%"));
        assertTrue(AppHost.screen(gu), !AppHost.screen(gu).contains("null"));
        ApplyNav.find(gu.getWindow().getDecorView(), "孙燕").performClick();
        assertTrue(AppHost.screen(gu), ApplyNav.shows(gu, " > 孙燕"));
        ((Pager_YYGL_52.AndroidtoJs) AppHost.bridge(gu.getWindow().getDecorView(), "xmh")).setJson("");
        assertTrue(AppHost.screen(gu), ApplyNav.shows(gu, "顾客姓名 :  孙燕") && ApplyNav.shows(gu, "肩颈护理"));
    }

    /** Taps day d of the month the calendar shows, in the cell where it draws it. */
    private static void tapDay(MonthView view, int d) {
        // Waits for layout first: with a width of 0, every tap would land at x = 0.
        assertTrue(ApplyNav.waitFor(() -> view.getWidth() > 0));
        YearMonth ym = YearMonth.of(view.getSelYear(), view.getSelMonth() + 1);
        // getValue runs from 1 (Monday) to 7 (Sunday) and % 7 turns Sunday into 0, so the grid
        // starts on Sunday; day d lies d - 1 cells after day 1. For a month starting on a
        // Wednesday (3), d = 10 gives cell 12, which is column 5 of row 1.
        int cell = ym.atDay(1).getDayOfWeek().getValue() % 7 + d - 1;
        // The tap point is the centre of that cell, taking the view as 7 equal columns and 6 equal
        // rows.
        float x = (cell % 7 + 0.5f) * view.getWidth() / 7f, y = (cell / 7 + 0.5f) * view.getHeight() / 6f;
        // A down event followed by an up event at the same point makes a tap; sending only one of
        // them would not complete a click.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Pager 4 (staff) -> a customer of an employee -> pager 6 -> 待预约 -> 生成预约 with a time slot. */
    @Test
    public void pendingItemOfOneCustomerIsBookedForAPickedSlot() {
        // mei's overview lists her customer 赵丽, whose pending plan is 美白方案.
        Activity yygl = ApplyNav.openTile("mei", "654321", R.id.rd_menu3, "预约管理");
        assertTrue(ApplyNav.waitFor(() -> AppHost.screen(yygl).contains("赵丽")));
        ApplyNav.find(yygl.getWindow().getDecorView(), "赵丽").performClick();
        // Gives the tap on 赵丽 200 ms of idle time before rl_1 opens the pending list.
        AppHost.idle(200);
        yygl.findViewById(R.id.rl_1).performClick();
        Activity dai = AppHost.next();
        assertTrue(ApplyNav.waitFor(() -> dai.findViewById(R.id.tv_do) != null));
        assertTrue(ApplyNav.sized(dai, R.id.tv_search));
        dai.findViewById(R.id.tv_do).performClick();
        Activity detail = AppHost.next();
        assertTrue(ApplyNav.waitFor(() -> AppHost.screen(detail).contains("顾客姓名: 赵丽")));
        assertTrue(AppHost.screen(detail).contains("服务项目: 美白方案"));
        // Booking before a time is set is refused, even after the confirmation dialog is accepted.
        detail.findViewById(R.id.tv_yjyy).performClick();
        ApplyNav.confirm();
        assertEquals("请设置预约时间", AppHost.toast().trim());

        detail.findViewById(R.id.rl_shijian).performClick();
        Activity time = AppHost.next();
        GridView grid = time.findViewById(R.id.gv_gridview);
        assertTrue(ApplyNav.waitFor(() -> grid.getAdapter().getCount() > 0));
        assertTrue(ApplyNav.sized(time, R.id.rl_tab4));
        // Grid position 2 is a slot that cannot be picked; pressing enter while no slot is chosen
        // is refused as well.
        grid.performItemClick(null, 2, 2);
        assertEquals("该时间段不可选", AppHost.toast().trim());
        time.findViewById(R.id.tv_enter).performClick();
        assertEquals("请选择服务时间", AppHost.toast().trim());
        // Position 0 is the 10:00-10:30 slot that the saved appo_data below expects.
        grid.performItemClick(null, 0, 0);
        assertTrue(AppHost.screen(time).contains(" 10:00-10:30"));
        time.findViewById(R.id.tv_enter).performClick();
        ApplyNav.confirm();
        // Hands the time screen's result back to detail, which then shows the chosen slot.
        ApplyNav.deliver(detail, time);
        detail.findViewById(R.id.tv_yjyy).performClick();
        ApplyNav.confirm();
        assertTrue(ApplyNav.waitFor(() -> "操作成功！".equals(String.valueOf(AppHost.toast()).trim())));
        JsonArray appos = backend.data().getAsJsonArray("appointments");
        JsonObject made = appos.get(appos.size() - 1).getAsJsonObject();
        // The new row is the last one in appointments; appo_data is today's date followed by the
        // slot's start time with seconds.
        assertEquals(LocalDate.now() + " 10:00:00", made.get("appo_data").getAsString());
        assertEquals("赵丽", made.get("user_name").getAsString());
        // The detail screen finishes once the booking succeeds.
        assertTrue(detail.isFinishing());
        // the booked item is the pending plan's
        yygl.findViewById(R.id.rl_2).performClick();
        Activity yi = AppHost.next();
        assertTrue(AppHost.screen(yi), ApplyNav.shows(yi, "服务项目:美白方案"));
    }

    /** Picks the first bookable slot on ServerTime_New, confirms it and hands the result back. */
    private static void pickSlot(Activity parent) {
        Activity time = AppHost.next();
        GridView grid = time.findViewById(R.id.gv_gridview);
        assertTrue(ApplyNav.waitFor(() -> grid.getAdapter().getCount() > 0));
        // Position 0 is the first slot; the callers expect it to be saved as 10:00.
        grid.performItemClick(null, 0, 0);
        time.findViewById(R.id.tv_enter).performClick();
        ApplyNav.confirm();
        ApplyNav.deliver(parent, time);
    }

    /** 已预约 -> change the time of booked YY001 (it is updated, not doubled); 开单 opens the service order. */
    @Test
    public void bookedAppointmentIsMovedToANewSlotOrOpensItsServiceOrder() {
        // mei's data holds one booked appointment, seeded at 2025-01-12 10:00.
        Activity yygl = ApplyNav.openTile("mei", "654321", R.id.rd_menu3, "预约管理");
        assertTrue(ApplyNav.shows(yygl, "赵丽"));
        yygl.findViewById(R.id.rl_2).performClick();
        Activity yi = AppHost.next();
        assertTrue(ApplyNav.shows(yi, "预约时间:2025-01-12  10:00"));
        assertTrue(ApplyNav.sized(yi, R.id.tv_search));
        yi.findViewById(R.id.tv_shijian).performClick();
        Activity detail = AppHost.next();
        // The detail opens on the booked date before a new slot is picked.
        assertTrue(ApplyNav.shows(detail, "服务时间: 2025-01-12"));
        detail.findViewById(R.id.rl_shijian).performClick();
        pickSlot(detail);
        detail.findViewById(R.id.tv_yjyy).performClick();
        ApplyNav.confirm();
        assertTrue(ApplyNav.waitFor(() -> "操作成功！".equals(String.valueOf(AppHost.toast()).trim())));
        JsonArray appos = backend.data().getAsJsonArray("appointments");
        // The data held one appointment before the move, so a count of 1 means its row was
        // rewritten rather than a second one added.
        assertEquals(1, appos.size());
        assertEquals(LocalDate.now() + " 10:00:00", appos.get(0).getAsJsonObject().get("appo_data").getAsString());

        // tv_server, on the booked list, opens FwdShopActivity for the service order.
        yi.findViewById(R.id.tv_server).performClick();
        assertTrue(AppHost.next() instanceof FwdShopActivity);
    }

    /** 一键预约: customer -> items -> time -> submit, each step refused until the one before is done. */
    @Test
    public void oneKeyBookingWalksCustomerItemsAndTime() {
        // Each step of the one-key screen is refused until the step before it is done; the toasts
        // below check each refusal in turn.
        Activity yygl = ApplyNav.openTile("mei", "654321", R.id.rd_menu3, "预约管理");
        assertTrue(ApplyNav.sized(yygl, R.id.iv_onkey));
        yygl.findViewById(R.id.iv_onkey).performClick();
        Activity onKey = AppHost.next();
        onKey.findViewById(R.id.rl_neirong).performClick();
        assertEquals("请选择预约顾客", AppHost.toast().trim());
        // et_search on the one-key screen opens a separate search screen; its own et_search takes
        // the name, and dialog_entermess_esc runs the search.
        onKey.findViewById(R.id.et_search).performClick();
        Activity search = AppHost.next();
        ((EditText) search.findViewById(R.id.et_search)).setText("赵");
        search.findViewById(R.id.dialog_entermess_esc).performClick();
        assertTrue(ApplyNav.shows(search, "顾客姓名：赵丽"));
        ApplyNav.find(search.getWindow().getDecorView(), "顾客姓名：赵丽").performClick();
        // Hands the chosen customer back to the one-key screen, after which choosing a time is
        // refused until an item is picked.
        ApplyNav.deliver(onKey, search);
        onKey.findViewById(R.id.rl_shijian).performClick();
        assertEquals("请选择预约项目", AppHost.toast().trim());

        onKey.findViewById(R.id.rl_neirong).performClick();
        Activity items = AppHost.next();
        assertTrue(ApplyNav.shows(items, "美白方案"));
        // Confirming with no item selected is refused; ll_select selects the listed item before
        // the second confirm.
        items.findViewById(R.id.dialog_entermess_enter).performClick();
        assertEquals("请选择项目", AppHost.toast().trim());
        items.findViewById(R.id.ll_select).performClick();
        items.findViewById(R.id.dialog_entermess_enter).performClick();
        ApplyNav.deliver(onKey, items);
        // The picked item fills in its duration of 60 minutes.
        assertTrue(AppHost.screen(onKey).contains("服务时长: 60分钟"));
        ((EditText) onKey.findViewById(R.id.et_beizhu)).setText("下午到店");
        onKey.findViewById(R.id.tv_yjyy).performClick();
        ApplyNav.confirm();
        assertEquals("请设置预约时间", AppHost.toast().trim());

        onKey.findViewById(R.id.rl_shijian).performClick();
        pickSlot(onKey);
        onKey.findViewById(R.id.tv_yjyy).performClick();
        ApplyNav.confirm();
        assertTrue(ApplyNav.waitFor(() -> "操作成功！".equals(String.valueOf(AppHost.toast()).trim())));
        JsonArray appos = backend.data().getAsJsonArray("appointments");
        // One seeded appointment plus this one gives 2; the message prints the whole array if the
        // count differs.
        assertEquals(appos.toString(), 2, appos.size());
        assertEquals("赵丽", appos.get(1).getAsJsonObject().get("user_name").getAsString());
        // The remark typed into et_beizhu is saved under content.
        assertEquals("下午到店", appos.get(1).getAsJsonObject().get("content").getAsString());
        // the booked list shows the item picked, not the remark
        yygl.findViewById(R.id.rl_2).performClick();
        Activity yi = AppHost.next();
        assertTrue(AppHost.screen(yi), ApplyNav.shows(yi, "服务项目:美白方案"));
        assertTrue(AppHost.screen(yi), !AppHost.screen(yi).contains("下午到店"));
    }
}
