/*
 * Exercises the two ways the make screen opens a service order. openMake() logs in as gu, closes
 * the start-up promotion and opens FwdMakeActivity. pickCustomer() goes through the customer
 * search screen and delivers its result by hand, and row() waits for a list row to be laid out.
 * One test builds a 固定制单 order from a project plus a count-card use, then checks the order in
 * serv_orders and in the order list; the other builds a 以购置换 order at a typed price through
 * finish() and finds it in today's 配合耗卡 records.
 */
package com.alvenix.app.workmeeting;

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
import com.alvenix.app.statistics.WmSteps;
import com.alvenix.app.workmeeting.fwd.activity.FwdBaoJianActivity;
import com.alvenix.app.workmeeting.fwd.activity.FwdMakeActivity;
import com.alvenix.app.workmeeting.fwd.activity.FwdQiTongXFActivity;
import com.alvenix.app.workmeeting.fwd.activity.FwdShopActivity;
import com.alvenix.app.workmeeting.fwd.activity.FwdXBaoJianActivity;
import com.alvenix.app.workmeeting.fwd.activity.FwdXiangQingActivity;
import com.alvenix.app.workmeeting.fwd.activity.XFwdXiangQingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** W7 / W8: open a service order (固定制单) or a sales-service order (以购置换) from the workbench's "more" popup. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderTest {
    /**
     * Reassigned before every test; serv_orders is counted before each submit, so the new order is
     * found at that index.
     */
    private backend.StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.begin();
    }

    /** Logs in as gu (role 4), opens the "more" popup and taps 开服务单. */
    static FwdMakeActivity openMake() {
        Activity main = AppHost.login("gu", "888888");
        AppHost.settle(500);
        // the start-up promotion shows 500 ms after its pages arrive; close it first, or it can come over a later dialog
        assertTrue(com.alvenix.app.apply.yygl.ApplyNav.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_close) != null));
        // Only the promotion has iv_close, so this closes the promotion and no other dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        main.findViewById(R.id.fl_workmeeting_more).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.idle(100);
        WmSteps.layout(pop.getContentView());
        pop.getContentView().findViewById(R.id.workmeeting_dialog_log6).performClick();
        return AppHost.next();
    }

    /** Picks a customer through the app's customer search, as the make screen asks for it. */
    static void pickCustomer(FwdMakeActivity make, String keyword) {
        make.findViewById(R.id.fwd_make_et_search).performClick();
        // The intent that the make screen started is kept so the result below is matched to its
        // request.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity search = AppHost.next();
        ((TextView) search.findViewById(R.id.et_search)).setText(keyword);
        // On the search screen this button runs the search for the typed keyword.
        search.findViewById(R.id.dialog_entermess_esc).performClick();
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.RecyclerView_search);
        // Each poll lays out the search screen, since RecyclerView has no children before layout,
        // until a row containing the keyword shows.
        AppHost.waitFor(() -> { WmSteps.layout(search); return rv.getChildCount() > 0 && AppHost.texts(rv).contains(keyword); });
        rv.getChildAt(0).performClick();
        // The search's result code and intent are handed to the make screen with receiveResult, as
        // its onActivityResult would receive them.
        shadowOf(make).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    static View row(Activity a, int listId, int index) {
        RecyclerView rv = (RecyclerView) a.findViewById(listId);
        // Each poll lays out the activity until the index-th row exists; if the wait gives up,
        // getChildAt returns null.
        AppHost.waitFor(() -> { WmSteps.layout(a); return rv.getChildCount() > index; });
        return rv.getChildAt(index);
    }

    @Test
    public void aProjectBecomesAServiceOrderWithTechnicianAndDuration() {
        FwdMakeActivity make = openMake();
        // Without a customer the photo is not shown and the search field carries the 请先选择顾客 hint.
        assertTrue(!make.findViewById(R.id.fwd_make_img).isShown());
        assertTrue(ApplyNav.spans(make, R.id.fwd_make_et_search)
                && "请先选择顾客".equals(String.valueOf(((TextView) make.findViewById(R.id.fwd_make_et_search)).getHint())));
        // 固定制单 without a customer shows a dialog with the same prompt, which is dismissed before
        // going on.
        make.findViewById(R.id.fwd_make_gudingzhidan).performClick();
        assertTrue(WmSteps.screen(make).contains("请先选择顾客"));
        ShadowDialog.getLatestDialog().dismiss();

        pickCustomer(make, "孙燕");
        // The picked customer's phone number now shows on the make screen.
        assertTrue(WmSteps.screen(make).contains("顾客电话: 13900000003"));
        make.findViewById(R.id.fwd_make_gudingzhidan).performClick();
        FwdShopActivity shop = AppHost.next();

        shop.findViewById(R.id.fwd_shop_main_next).performClick();
        // 下一步 with an empty cart gives this toast.
        assertEquals("请选择要做的服务项目~！", AppHost.toast().trim());

        shop.findViewById(R.id.fwd_shop_xiangmu).performClick();
        // The first project's plus puts one of it into the cart.
        row(shop, R.id.fwd_guding_shop_showitem_recyclerview, 0).findViewById(R.id.fwd_shop_xiangmu_jiahao).performClick();
        // and a use of her count card's project (补水护理, P002, 150)
        shop.findViewById(R.id.fwd_shop_bottom_tika).performClick();
        // A count card is chosen and one use of its project is added; the order later lists 补水护理
        // together with 面部护理.
        row(shop, R.id.fwd_guding_shop_card_recyclerview, 0).findViewById(R.id.fwd_card_item_tv).performClick();
        row(shop, R.id.fwd_guding_shop_showitem_recyclerview, 0).findViewById(R.id.fwd_shop_cardnum_jiahao).performClick();
        assertTrue(ApplyNav.onPhone(shop, R.id.fwd_shop_main_next));
        shop.findViewById(R.id.fwd_shop_main_next).performClick();
        FwdBaoJianActivity baoJian = AppHost.next();
        // Waits for 王顾问 to be shown before the OK.
        assertTrue(AppHost.waitFor(() -> WmSteps.screen(baoJian).contains("王顾问")));
        assertTrue(ApplyNav.onPhone(baoJian, R.id.fwd_baojian_ok));

        baoJian.findViewById(R.id.fwd_baojian_ok).performClick();
        Dialog duration = ShadowDialog.getLatestDialog();
        ((TextView) duration.findViewById(R.id.dialog_entermess_edit)).setText("0");
        duration.findViewById(R.id.dialog_entermess_esc).performClick();
        assertEquals("时间不能为0！", AppHost.toast().trim());
        ((TextView) duration.findViewById(R.id.dialog_entermess_edit)).setText("50");
        duration.findViewById(R.id.dialog_entermess_esc).performClick();
        FwdXiangQingActivity confirm = AppHost.next();

        // Robolectric reports no focused view unless told; on a device the remark field has it.
        shadowOf(confirm).setCurrentFocus(confirm.findViewById(R.id.fwd_xiangqing_edittext));
        confirm.findViewById(R.id.fwd_xiangqing_submit).performClick();
        // Submitting before the performance split fails, because the 业绩归属 total must equal the
        // consumed amount.
        assertEquals("业绩归属总计不等于总消耗金额，请重新分配", AppHost.toast().trim());
        confirm.findViewById(R.id.fwd_xiangqing_yejiguishu).performClick();
        Dialog belong = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) ((android.view.ViewGroup) belong.findViewById(R.id.xsd_dialog_yeji_rg)).getChildAt(1)).setChecked(true);
        belong.findViewById(R.id.custom_dialog_enter).performClick();
        ((TextView) row(confirm, R.id.fwd_xiangqing_recyclerView, 1).findViewById(R.id.xsd_enter_list_item_et)).setText("350");
        AppHost.clearToasts();
        // Counted before submit so the new order sits at exactly this index.
        int before = backend.data().getAsJsonArray("serv_orders").size();
        confirm.findViewById(R.id.fwd_xiangqing_submit).performClick();
        // Success shows a dialog with 服务记录; the last toast is the failure message.
        assertTrue(AppHost.toast(), AppHost.waitFor(() -> WmSteps.screen(confirm).contains("服务记录")));
        com.google.gson.JsonArray orders = backend.data().getAsJsonArray("serv_orders");
        assertEquals(before + 1, orders.size());
        com.google.gson.JsonObject order = orders.get(before).getAsJsonObject();
        // The first project row keeps P001 with gu as its technician; z_shichang holds the 50
        // minutes entered.
        assertEquals("P001", order.getAsJsonArray("rec_pro").get(0).getAsJsonObject().get("pro_code").getAsString());
        assertEquals("gu", order.getAsJsonArray("rec_pro").get(0).getAsJsonObject().getAsJsonArray("jis").get(0).getAsString());
        assertEquals("50", order.get("z_shichang").getAsString());
        assertEquals("2", order.get("belong").getAsString());

        // the dialog's close icon opens 订单管理: its 服务 tab lists the order as waiting for settlement
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_entermess_diess).performClick();
        Activity home = AppHost.next();
        // Settles after the order screen opens and again after the 服务 tab is tapped, so its list
        // has loaded.
        AppHost.settle(500);
        home.findViewById(R.id.xsd_main_titleLayout_fuwu).performClick();
        AppHost.settle(500);
        String title = "孙燕：" + order.get("ordernum").getAsString();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.fwd_main_recyclerview);
        // Waits for an adapter with more than one item before measuring.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // An exact 1080 by 20000 layout binds every row at once, so texts() sees all orders and
        // not just the first screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        String shown = AppHost.texts(list);
        // 结算时间：无 and 待结算 mark the order as not yet settled.
        assertTrue(shown, shown.contains(title) && shown.contains("待结算") && shown.contains("开单类型：固定制单")
                && shown.contains("消耗金额：350") && shown.contains("项目名称：补水护理、面部护理") && shown.contains("结算时间：无"));
    }

    /** Confirms the duration, picks 售中 as the performance type, gives the technician the amount, submits. */
    private void finish(Activity baoJian, String amount) {
        // Same staff wait as in the first test before the OK.
        AppHost.waitFor(() -> WmSteps.screen(baoJian).contains("王顾问"));
        baoJian.findViewById(R.id.fwd_baojian_ok).performClick();
        Dialog duration = ShadowDialog.getLatestDialog();
        ((TextView) duration.findViewById(R.id.dialog_entermess_edit)).setText("30");
        duration.findViewById(R.id.dialog_entermess_esc).performClick();
        Activity confirm = AppHost.next();
        confirm.findViewById(R.id.fwd_xiangqing_yejiguishu).performClick();
        Dialog belong = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) ((android.view.ViewGroup) belong.findViewById(R.id.xsd_dialog_yeji_rg)).getChildAt(1)).setChecked(true);
        belong.findViewById(R.id.custom_dialog_enter).performClick();
        ((TextView) row(confirm, R.id.fwd_xiangqing_recyclerView, 1).findViewById(R.id.xsd_enter_list_item_et)).setText(amount);
        // Same focus setting as in the first test, so the submit runs as it would on a device.
        shadowOf(confirm).setCurrentFocus(confirm.findViewById(R.id.fwd_xiangqing_edittext));
        confirm.findViewById(R.id.fwd_xiangqing_submit).performClick();
        assertTrue(AppHost.toast(), AppHost.waitFor(() -> WmSteps.screen(confirm).contains("服务记录")));
    }

    @Test
    public void aPurchasedProjectAtADealPriceBecomesASalesServiceOrder() {
        FwdMakeActivity make = openMake();
        pickCustomer(make, "孙燕");
        make.findViewById(R.id.fwd_make_yigouzhihuan).performClick();
        FwdShopActivity shop = AppHost.next();
        // 下一步 on the 以购置换 shop with an empty cart gives the same toast as the fixed path.
        shop.findViewById(R.id.fwdx_shop_main_next).performClick();
        assertEquals("请选择要做的服务项目~！", AppHost.toast().trim());

        shop.findViewById(R.id.fwdx_shop_xiangmu).performClick();
        // The row is fetched again after each tap, since a rebind can replace the view that was
        // found before.
        row(shop, R.id.fwdx_guding_shop_showitem_recyclerview, 0).findViewById(R.id.fwd_x_pro_title).performClick();
        View item = row(shop, R.id.fwdx_guding_shop_showitem_recyclerview, 0);
        item.findViewById(R.id.fwd_x_pro_jiahao).performClick();
        item = row(shop, R.id.fwdx_guding_shop_showitem_recyclerview, 0);
        ((TextView) item.findViewById(R.id.fwd_x_pro_et)).setText("150");
        item.findViewById(R.id.fwd_x_pro_addCart).performClick();
        // Adding to the cart gives the 操作成功 toast.
        assertEquals("操作成功", AppHost.toast().trim());
        assertTrue(ApplyNav.onPhone(shop, R.id.fwdx_shop_main_next));
        shop.findViewById(R.id.fwdx_shop_main_next).performClick();
        FwdXBaoJianActivity baoJian = AppHost.next();
        int before = backend.data().getAsJsonArray("serv_orders").size();
        finish(baoJian, "150");
        com.google.gson.JsonObject order = backend.data().getAsJsonArray("serv_orders").get(before).getAsJsonObject();
        // This path saves serv_type "1".
        assertEquals("1", order.get("serv_type").getAsString());
        com.google.gson.JsonObject pro = order.getAsJsonArray("pro").get(0).getAsJsonObject();
        assertEquals("P001", pro.get("pro_code").getAsString());
        assertEquals(150.0, pro.get("price").getAsDouble(), 0.001);

        // 配合耗卡 of today lists it with its type, amount and items
        HashMap<String, String> paramMap = new HashMap<>();
        // Today's date in the default time zone, so the range covers the order just saved.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        paramMap.put("sTime", today);
        paramMap.put("eTime", today);
        // join_code J002 and inId gu select gu's records; no userId extra is put this time.
        paramMap.put("join_code", "J002");
        paramMap.put("inId", "gu");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FwdQiTongXFActivity.class);
        intent.putExtra("paramMap", paramMap);
        FwdQiTongXFActivity records = AppHost.start(intent);
        assertTrue(WmSteps.screen(records), AppHost.waitFor(() -> WmSteps.screen(records).contains("孙燕")));
        String screen = WmSteps.screen(records);
        // An unsettled order shows an empty 结算时间 followed by a line break, not the text null.
        assertTrue(screen, screen.contains("开单类型：以购置换") && screen.contains("消耗金额：150")
                && screen.contains("项目名称：面部护理") && screen.contains("结算时间：\n") && !screen.contains("结算时间：null"));
    }
}
