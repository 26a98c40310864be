/*
 * Walks the prescription-writing flow from the workbench popup. chooser() logs in and opens the
 * customer chooser, customerCard() picks the first listed customer, and the tests continue through
 * the wish, shop and prescription screens. The prescription screen's calendar is a WebView page,
 * so the test calls the bridge's jgDate itself. In submit() it answers the pitch_time() evaluation
 * through ShadowWebView's stored callback. Tests add rows to the backend's data before the screens
 * load and read the saved prescription back from it; the paging test holds the backend's monitor
 * to keep answers pending while it scrolls.
 */
package com.alvenix.app.workmeeting;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.statistics.WmSteps;
import com.alvenix.app.workmeeting.mldz.activity.MldzChoiceUserActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzChufangActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzChufangInfoActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzMeiliwenzhenActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzShopActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzUserinfoActivity;
import com.alvenix.app.workmeeting.mldz.adapters.MldzUserAdapter;
import com.alvenix.app.workmeeting.mldz.model.MldzChoiseUserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * W11: from the workbench's 开处方 through wish and project to the prescription screen, which is
 * submitted with the dates the calendar page answers to pitch_time() (the test plays the page).
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionWriteTest {
    /**
     * Reassigned before every test; tests grow its customers and catalog arrays before opening any
     * screen.
     */
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.begin();
    }

    /** Logs in and taps the workbench's 更多 → 开处方: the customer chooser. */
    private static MldzChoiceUserActivity chooser(String account, String password) {
        Activity main = AppHost.login(account, password);
        // Lets the workbench finish its start-up loading before the 更多 button is tapped.
        AppHost.settle(500);
        main.findViewById(R.id.fl_workmeeting_more).performClick();
        // The 更多 menu is a PopupWindow, so it is found through the application's shadow as the
        // latest one shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.idle(100);
        // The popup's content is laid out by hand so its entries exist with sizes and can be
        // clicked.
        WmSteps.layout(pop.getContentView());
        pop.getContentView().findViewById(R.id.workmeeting_dialog_log2).performClick();
        return AppHost.next();
    }

    /** The chooser, then the customer (the first row). */
    private static MldzUserinfoActivity customerCard(String account, String password, String customer) {
        MldzChoiceUserActivity choice = chooser(account, password);
        RecyclerView users = (RecyclerView) choice.findViewById(R.id.mldz_choice_user_recyclerview);
        // The list loads asynchronously, so the test waits for the expected customer before
        // touching any row.
        assertTrue(WmSteps.screen(choice), AppHost.waitFor(() -> WmSteps.screen(choice).contains(customer)));
        assertTrue(com.alvenix.app.apply.yygl.ApplyNav.onPhone(choice, R.id.mldz_choice_search_img));
        users.getChildAt(0).performClick();
        return AppHost.next();
    }

    @Test
    public void theChooserListsEachCustomerOnceOverItsPages() {
        JsonArray customers = backend.data().getAsJsonArray("customers");
        // Ten copies with uids 100 to 109 and names 顾客0 to 顾客9, together with the customers this
        // user already sees, make twelve rows: ten on page 0 and two on page 1.
        for (int i = 0; i < 10; i++) {
            JsonObject more = customers.get(0).getAsJsonObject().deepCopy();
            more.addProperty("uid", 100 + i);
            more.addProperty("uname", "顾客" + i);
            customers.add(more);
        }
        MldzChoiceUserActivity choice = chooser("mei", "654321");
        RecyclerView users = (RecyclerView) choice.findViewById(R.id.mldz_choice_user_recyclerview);
        java.util.List<?> rows = ((MldzUserAdapter) users.getAdapter()).getData();
        // page 0 holds ten rows; the pull-up asks for page 1 once, even when the list is laid out
        // again before the answer (the stand-in answers under its lock: holding it is a slow network)
        assertTrue(AppHost.waitFor(() -> rows.size() == 10));
        // Each of the three scroll-and-layout rounds reaches the end of the list while page 1 is
        // still unanswered; asking for page 1 more than once would add its rows twice.
        synchronized (backend) {
            for (int i = 0; i < 3; i++) {
                users.scrollToPosition(rows.size());
                WmSteps.layout(choice);
                AppHost.idle(100);
            }
        }
        // Waits for the last copy and for at least twelve rows, then settles so that any repeated
        // answer would have arrived too.
        assertTrue(AppHost.waitFor(() -> WmSteps.screen(choice).contains("顾客9") && rows.size() >= 12));
        AppHost.settle(500);
        java.util.Set<String> names = new java.util.HashSet<>();
        for (Object row : rows) {
            // Set.add returns false for a name already seen, so the first duplicate fails the
            // test.
            assertTrue(names.add(((MldzChoiseUserModel.ListBean) row).getUname()));
        }
        // Twelve distinct names: ten from page 0 and two from page 1.
        assertEquals(12, names.size());
    }

    @Test
    public void theCardOfACustomerWithGoodsProjectsAndTicketsListsHerCards() {
        MldzUserinfoActivity user = customerCard("mei", "654321", "赵丽");
        // Waits until the card's counts are shown before the whole screen is read.
        assertTrue(WmSteps.screen(user), AppHost.waitFor(() -> WmSteps.screen(user).contains("余次：6")));
        String screen = WmSteps.screen(user);
        assertTrue(screen, screen.contains("总负债：3000元") && screen.contains("余额：3000.00") && screen.contains("30-222天"));
        // This customer's goods and tickets must not be listed among her cards.
        assertTrue(screen, !screen.contains("保湿精华") && !screen.contains("50元抵用券"));
    }

    @Test
    public void prescriptionWithWishProjectDatesAndTechnicianIsSaved() {
        // more projects than a phone's screen holds, so the list would push 下一步 off a layout that lets it grow
        for (int i = 2; i <= 12; i++) backend.data().getAsJsonArray("catalog").add(com.google.gson.JsonParser.parseString("{\"id\":" + (100 + i) + ",\"kind\":\"pro\",\"name\":\"项目" + i + "\",\"code\":\"P9" + i + "\",\"price\":\"100.00\",\"shichang\":30}"));
        // gu logs in and picks 孙燕; the saved row's jis is later gu, the first technician in the
        // dialog.
        MldzUserinfoActivity user = customerCard("gu", "888888", "孙燕");
        user.findViewById(R.id.mldz_userinfo_enter).performClick();
        MldzMeiliwenzhenActivity wish = AppHost.next();
        ((TextView) wish.findViewById(R.id.mldz_meiliwenzhen_suqiuEditText)).setText("改善暗沉");
        ((TextView) wish.findViewById(R.id.mldz_meiliwenzhen_linianEditText)).setText("先补水后美白");
        // The wish's 诉求 text is later found as the prescription's symptom.
        wish.findViewById(R.id.mldz_meiliwenzhen_enter).performClick();

        MldzShopActivity shop = AppHost.next();
        // 下一步 with nothing chosen gives the 请选择项目 toast and stays on the shop.
        shop.findViewById(R.id.mldz_shop_main_next).performClick();
        assertEquals("请选择项目", AppHost.toast().trim());
        RecyclerView items = (RecyclerView) shop.findViewById(R.id.mldz_shop_showitem_recyclerview);
        assertTrue(WmSteps.screen(shop), AppHost.waitFor(() -> WmSteps.screen(shop).contains("面部护理")));
        // With eleven extra projects the list is long, yet 下一步 must still be within the phone's
        // screen.
        assertTrue(com.alvenix.app.apply.yygl.ApplyNav.onPhone(shop, R.id.mldz_shop_main_next));
        // The first project's plus adds one item; the saved plan then holds exactly one pro entry.
        items.getChildAt(0).findViewById(R.id.mldz_shop_list_showitem_item_jiahao).performClick();
        shop.findViewById(R.id.mldz_shop_main_next).performClick();

        MldzChufangActivity chufang = AppHost.next();
        assertTrue(WmSteps.screen(chufang).contains("规划总金额：200元"));

        // The calendar page's part: it reports the chosen cycle and answers pitch_time() with the dates.
        ViewGroup lays = (ViewGroup) chufang.findViewById(R.id.lays);
        // The calendar WebView is the last child of lays.
        ShadowWebView web = shadowOf((WebView) lays.getChildAt(lays.getChildCount() - 1));
        MldzChufangActivity.MldzChuFangInterface page =
                (MldzChufangActivity.MldzChuFangInterface) web.getJavascriptInterface("androidPhone");
        // jgDate reports the chosen cycle; from 2026-12-20 to 2026-12-27 is the 7 that ends up in
        // the row's day field.
        page.jgDate("2026-12-20", "2026-12-27");
        // The callback receives a JSON string literal, as evaluateJavascript delivers it, so the
        // dates are wrapped in quotes.
        String dates = "\"2026-12-20, 2026-12-21\"";
        // A single date gives the 小于1天 toast; the date check runs before the name check, since the
        // name is still empty here.
        assertEquals("处方时间次数小于1天!", submit(chufang, web, "\"2026-12-20\""));
        assertEquals("处方名称不能为空!", submit(chufang, web, dates));
        ((TextView) chufang.findViewById(R.id.mldz_chufang_main_chufangming)).setText("补水美白方");
        // With the name filled in, the technician is the next check to fail.
        assertEquals("请选择技师", submit(chufang, web, dates));

        AppHost.settle(300);
        chufang.findViewById(R.id.mldz_chufang_main_meirongshiselect).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        // The dialog's window is laid out by hand so the technician list has child rows to click.
        WmSteps.layout(pick.getWindow().getDecorView());
        RecyclerView jis = (RecyclerView) pick.findViewById(R.id.custom_jis_list);
        jis.getChildAt(0).findViewById(R.id.custom_dialog_tv1).performClick();
        pick.findViewById(R.id.custom_dialog_enter).performClick();
        // A full submit gives no toast to check; success is shown by the move to the info screen.
        submit(chufang, web, dates);
        assertTrue(AppHost.waitForNext() instanceof MldzChufangInfoActivity);
        JsonArray saved = backend.data().getAsJsonArray("prescriptions");
        // The new prescription is appended, so it is the array's last element.
        JsonObject row = saved.get(saved.size() - 1).getAsJsonObject();
        assertEquals("补水美白方", row.get("name").getAsString());
        assertEquals("gu", row.get("jis").getAsString());
        assertEquals("改善暗沉", row.get("symptom").getAsString());
        assertEquals("7", row.get("day").getAsString());
        assertEquals(row.get("plan").toString(), 1, row.getAsJsonObject("plan").getAsJsonObject("pro").size());
        // kept as sent: the chosen date after the start, the planned count; the save time has a field of its own
        assertEquals(1, row.getAsJsonArray("time").size());
        assertEquals(1, row.get("num").getAsInt());
        // create_time begins with a yyyy-MM-dd date followed by a space.
        assertTrue(row.toString(), row.get("create_time").getAsString().matches("\\d{4}-\\d{2}-\\d{2} .*"));
    }

    /** Taps the title's submit text, answers pitch_time() like the page, returns the toast. */
    private static String submit(MldzChufangActivity chufang, ShadowWebView web, String answer) {
        // Toasts are cleared first, so a null toast means this submit showed none, which is
        // returned as an empty string.
        AppHost.clearToasts();
        chufang.findViewById(R.id.mytitle_tv_right).performClick();
        // The submit must first ask the page for its dates; nothing is checked before that.
        assertEquals("pitch_time()", web.getLastEvaluatedJavascript());
        // Delivers the answer as evaluateJavascript would; the screen's validation and saving run
        // from this callback.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(answer);
        AppHost.idle(100);
        return AppHost.toast() == null ? "" : AppHost.toast().trim();
    }
}
