/*
 * Covers the order-management home for a logged-in sales user: browsing and filtering the sales
 * list, revoking, the service tab, approval, the detail, pay and sign chain, the counter
 * drill-downs, and refusals for bad input and missing rights. setUp opens the home. Most tests
 * first call range, which picks a date span in the calendar dialog and waits until the list has
 * rows, then switch tabs with tap and read titles with rows. Many screens are web pages, so the
 * tests call methods on their JS bridge objects and follow each activity a call starts with
 * AppHost.next.
 */
package com.alvenix.app.workmeeting.xsd;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.alvenix.app.workmeeting.fwd.activity.FwdDetailActivity;
import com.alvenix.app.workmeeting.xsd.activity.OrderApproval;
import com.alvenix.app.workmeeting.xsd.activity.OrderApproval_End;
import com.alvenix.app.workmeeting.xsd.activity.XsdBuQianActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdDetailActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdMainActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdPayActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdPayNextActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdRecordActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdStopDetailActivity;
import com.alvenix.app.workmeeting.xsd.fragment.guding.FwdMainFragment;
import com.alvenix.app.workmeeting.xsd.fragment.guding.XsdMainFragment;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.SnappyDBUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** X1-X3, X9-X11: the order-management home, its lists and row actions, approval, detail and pay pages, drill-downs. */
@RunWith(RobolectricTestRunner.class)
public class XsdOrdersTest {
    private StandInBackend backend;
    private XsdMainActivity home;

    @Before
    public void setUp() {
        backend = AppHost.begin();
        home = Xsd.openOrders(AppHost.login("mei", "654321"));
        AppHost.settle(300);
    }

    /**
     * Opens the calendar, confirms the given span and waits until the sales list has more than one
     * adapter item, i.e. at least one row past position 0.
     */
    private void range(String start, String end) {
        home.findViewById(R.id.xsd_main_rili_tv).performClick();
        Xsd.pickRange(start, end);
        AppHost.settle(300);
        AppHost.waitFor(() -> sales().getAdapter().getItemCount() > 1);
    }

    /**
     * Looked up on each call, so it reads whichever sales fragment is visible at that moment;
     * fragment throws when none is.
     */
    private RecyclerView sales() {
        return Xsd.fragment(home, XsdMainFragment.class).getView().findViewById(R.id.xsd_main_recyclerview);
    }

    /**
     * Joins each row's title with ';', reading positions 1 to the data size because position 0
     * holds no order; an empty list yields "", which x2 relies on.
     */
    private String rows(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size(); i++) {
            sb.append(((TextView) Xsd.row(rv, i).findViewById(R.id.xsd_main_list_item_title)).getText()).append(';');
        }
        return sb.toString();
    }

    /**
     * Taps a view inside the visible sales fragment and lets the list reload.
     */
    private void tap(int id) {
        Xsd.fragment(home, XsdMainFragment.class).getView().findViewById(id).performClick();
        AppHost.settle(400);
    }

    @Test
    public void x1_browseSearchAndFilterSalesOrders() throws Exception {
        // Opening order management must have stored the guide_ddgl flag as true.
        assertTrue(SnappyDBUtil.getInstance().getBoolean("guide_ddgl"));
        assertTrue(AppHost.screen(home).contains("> 全部"));
        range("2025-01-01", "2026-12-31");
        assertEquals("赵丽：NO001;赵丽：NO003;钱芳：NO004;", rows(sales()));
        // The batong1 counter reads 3, the same count as the three rows listed.
        assertEquals("3", ((TextView) home.findViewById(R.id.batong1)).getText().toString());
        assertTrue(!home.findViewById(R.id.batong5).isShown());
        assertTrue(ApplyNav.sized(home, R.id.xsd_main_titleLayout_fuwu));
        assertTrue(ApplyNav.onPhone(home, R.id.xsd_main_tab_yiwancheng));
        assertTrue(ApplyNav.spans(home, R.id.gkgl_et_search));

        ((EditText) home.findViewById(R.id.gkgl_et_search)).setText("钱芳");
        // Searching by a customer name leaves only that customer's order.
        tap(R.id.et_search_img);
        assertEquals("钱芳：NO004;", rows(sales()));

        ((EditText) home.findViewById(R.id.gkgl_et_search)).setText("");
        // Clearing the text and searching again restores the full list before the pending tab
        // filters it down to one order.
        tap(R.id.et_search_img);
        tap(R.id.xsd_main_tab_daishenpi);
        assertEquals("赵丽：NO003;", rows(sales()));
    }

    @Test
    public void x2_revokeAPendingOrderFromItsRow() {
        range("2025-01-01", "2026-12-31");
        tap(R.id.xsd_main_tab_daishenpi);
        // tv2 on the only pending row starts the revoke.
        Xsd.click(sales(), 1, R.id.xsd_main_list_item_tv2);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains("确定要撤销已开好的单据吗"));
        confirm.findViewById(R.id.dialog_entermess_enter).performClick();
        // waitFor returns whether the toast appeared, and that result is asserted.
        assertTrue(AppHost.waitFor(() -> "撤销成功".equals(Xsd.toast())));
        AppHost.settle(300);
        // Afterwards the pending list is empty and the backend data no longer mentions the order
        // anywhere.
        assertEquals("", rows(sales()));
        assertFalse(backend.data().toString().contains("NO003"));
    }

    @Test
    public void x3_serviceTabListsServiceOrders() {
        range("2025-01-01", "2026-12-31");
        home.findViewById(R.id.xsd_main_titleLayout_fuwu).performClick();
        AppHost.settle(500);
        // The service list lives in FwdMainFragment, so it is looked up there instead of through
        // sales().
        RecyclerView rv = Xsd.fragment(home, FwdMainFragment.class).getView().findViewById(R.id.fwd_main_recyclerview);
        assertEquals("赵丽：FW001;", rows(rv));
        assertTrue(ApplyNav.sized(home, R.id.fwd_main_tab_yiwancheng));
        assertTrue(ApplyNav.spans(Xsd.fragment(home, FwdMainFragment.class).getView(), R.id.gkgl_et_search));
        assertTrue(AppHost.screen(home).contains("400"));
        // The settlement time of the service order must show in full.
        assertTrue(AppHost.screen(home), AppHost.screen(home).contains("结算时间：2025-01-08 11:00:00"));
    }

    /** A service order's page asks on its bridge thread to reopen it: the dialog shows and the order keeps its customer. */
    @Test
    public void x3_serviceDetailDialogFromThePageReopensWithTheCustomer() throws Exception {
        // Changes the first service order's zt to 1 in the backend data before the list is loaded
        // from it.
        backend.data().getAsJsonArray("serv_orders").get(0).getAsJsonObject().addProperty("zt", 1);
        range("2025-01-01", "2026-12-31");
        home.findViewById(R.id.xsd_main_titleLayout_fuwu).performClick();
        AppHost.settle(500);
        RecyclerView rv = Xsd.fragment(home, FwdMainFragment.class).getView().findViewById(R.id.fwd_main_recyclerview);
        // The row is tapped first, then its tv1 button, which opens the service detail.
        Xsd.click(rv, 1, R.id.xsd_main_list_item_lay);
        Xsd.click(rv, 1, R.id.xsd_main_list_item_tv1);
        FwdDetailActivity detail = AppHost.next();
        Object page = AppHost.bridge(detail.getWindow().getDecorView(), "androidPhone");
        // JavaScript interface methods of a WebView run off the main thread, so dialogMessage is
        // called from a separate thread; join waits for it, and idle lets work it posted to the
        // main looper run before the dialog is read.
        Thread bridgeThread = new Thread(() -> {
            try {
                Xsd.js(page, "dialogMessage");
            } catch (Exception e) {
                // An exception on this thread does not fail the test by itself; the dialog
                // assertions below catch a call that failed.
                throw new RuntimeException(e);
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        AppHost.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_entermess_enter) != null);
        dialog.findViewById(R.id.dialog_entermess_enter).performClick();
        FwdDetailActivity reopened = AppHost.next();
        // The reopened detail receives the customer through the userinfo extra, with uid 1.
        assertEquals(1, ((UserAllInfoModel.ListBean) reopened.getIntent().getSerializableExtra("userinfo")).getUid());
    }

    /**
     * Linear search of the backend orders by number; returns null when none matches, so callers
     * fail with a NullPointerException on a missing order.
     */
    private JsonObject order(String ordernum) {
        for (JsonElement e : backend.data().getAsJsonArray("orders")) {
            if (ordernum.equals(e.getAsJsonObject().get("ordernum").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void x9_approvingAPendingOrderRecordsTheDecision() throws Exception {
        range("2025-01-01", "2026-12-31");
        tap(R.id.xsd_main_tab_daishenpi);
        Xsd.click(sales(), 1, R.id.xsd_main_list_item_tv1);
        OrderApproval approval = AppHost.next();
        AppHost.settle(500);
        // The approval screen's page object is registered on webView2 under the name xmh, not
        // androidPhone.
        Object page = AppHost.bridge(approval.findViewById(R.id.webView2), "xmh");
        assertTrue(((String) Xsd.js(page, "getJson")).contains("SP010"));
        // setData hands the page's JSON to the native screen, which then must show its yeji value.
        Xsd.js(page, "setData", "{\"user_id\":1,\"store_code\":\"S001\",\"content\":\"首单\",\"yeji\":\"售前业绩\","
                + "\"store_name\":\"一号店\",\"dianzhang\":\"张店长\",\"sale\":[{\"name\":\"李美容师\",\"value\":2000}]}");
        AppHost.idle(100);
        assertTrue(AppHost.screen(approval).contains("售前业绩"));

        approval.findViewById(R.id.enter1).performClick();
        OrderApproval_End end = AppHost.next();
        // The end screen reached through enter1 must keep the award editor hidden.
        assertTrue("an approval has no award editor", !end.findViewById(R.id.iv_add).isShown());
        ((EditText) end.findViewById(R.id.et_reason)).setText("同意开单");
        end.findViewById(R.id.tv_enter).performClick();
        // Waits until NO003's state in the backend becomes "2"; the typed reason must then be
        // stored with it.
        assertTrue(AppHost.waitFor(() -> "2".equals(order("NO003").get("state").getAsString())));
        assertEquals("同意开单", order("NO003").get("reason").getAsString());
        // After the decision the approval screen opens again, now with its button bar gone.
        OrderApproval reopened = AppHost.waitForNext();
        assertEquals(View.GONE, reopened.findViewById(R.id.ll_but).getVisibility());
    }

    @Test
    public void x10_detailPaymentRecordsReSignAndTerminate() throws Exception {
        range("2025-01-01", "2026-12-31");
        tap(R.id.xsd_main_tab_weihuanqing);
        // In the 未还清 tab the row is tapped first, then its lay2 area opens the detail.
        Xsd.click(sales(), 1, R.id.xsd_main_list_item_lay);
        Xsd.click(sales(), 1, R.id.xsd_main_list_item_lay2);
        XsdDetailActivity detail = AppHost.next();
        Object page = AppHost.bridge(detail.getWindow().getDecorView(), "androidPhone");
        assertTrue(((String) Xsd.js(page, "getParams")).startsWith("NO004,"));
        // This comma-separated string is what the page sends to start payment; the pay screen must
        // carry the customer's userinfo, with join code J001, in its result bundle.
        Xsd.js(page, "sendParamsAndJumpActivity", "2000,2,NO004,,,2,0");
        XsdPayActivity payFromRow = AppHost.next();
        assertEquals("J001", ((UserAllInfoModel.ListBean) payFromRow.getIntent().getBundleExtra("result").getSerializable("userinfo")).getJoin_code());

        Xsd.js(page, "jumpRecord");
        XsdRecordActivity record = AppHost.next();
        Object records = AppHost.bridge(record.getWindow().getDecorView(), "androidPhone");
        Xsd.js(records, "sendParamsAndJumpActivity", "2000,2,NO004");
        XsdPayActivity pay = AppHost.next();
        String params = (String) Xsd.js(AppHost.bridge(pay.getWindow().getDecorView(), "androidPhone"), "getParams");
        // The amount comes back as 2000.0 for 2000, so it passes through a number conversion on
        // the way to the pay page.
        assertTrue(params, params.startsWith("2000.0,2,") && params.contains(",NO004,"));
        // sendParams hands the JSON to the signing screen, which returns it unchanged;
        // goPageForAddOrder then reopens the detail for NO004.
        Xsd.js(AppHost.bridge(pay.getWindow().getDecorView(), "androidPhone"), "sendParams", "{\"pay\":2000}");
        XsdPayNextActivity sign = AppHost.next();
        Object signPage = AppHost.bridge(sign.getWindow().getDecorView(), "androidPhone");
        assertEquals("{\"pay\":2000}", Xsd.js(signPage, "getParams"));
        Xsd.js(signPage, "goPageForAddOrder", "1", "NO004", "NO004,0,1");
        XsdDetailActivity again = AppHost.next();
        assertTrue(((String) Xsd.js(AppHost.bridge(again.getWindow().getDecorView(), "androidPhone"), "getParams")).startsWith("NO004,"));

        Xsd.js(page, "jumpBuQian");
        XsdBuQianActivity buqian = AppHost.next();
        // Answering the re-sign page's dialog with "1" finishes that screen and opens the detail
        // again.
        Xsd.js(AppHost.bridge(buqian.getWindow().getDecorView(), "androidPhone"), "dialogMessage", "1");
        AppHost.idle(100);
        assertTrue(buqian.isFinishing());
        assertTrue(AppHost.next() instanceof XsdDetailActivity);

        // tv1 on the same row opens the terminate screen, whose web view must load
        // /sales/stop.html.
        Xsd.click(sales(), 1, R.id.xsd_main_list_item_tv1);
        XsdStopDetailActivity stop = AppHost.next();
        assertTrue(((String) Xsd.js(AppHost.bridge(stop.getWindow().getDecorView(), "androidPhone"), "getParams")).startsWith("NO004,"));
        assertTrue(shadowOf(AppHost.first(stop.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl().endsWith("/sales/stop.html"));
    }

    /**
     * Runs the x10 pay and sign chain, then starts payment again from the reopened detail to check
     * it still carries the customer's join code.
     */
    @Test
    public void aDetailReopenedAfterSigningCanPayAgain() throws Exception {
        range("2025-01-01", "2026-12-31");
        tap(R.id.xsd_main_tab_weihuanqing);
        Xsd.click(sales(), 1, R.id.xsd_main_list_item_lay);
        Xsd.click(sales(), 1, R.id.xsd_main_list_item_lay2);
        XsdDetailActivity detail = AppHost.next();
        Xsd.js(AppHost.bridge(detail.getWindow().getDecorView(), "androidPhone"), "sendParamsAndJumpActivity", "2000,2,NO004,,,2,0");
        XsdPayActivity pay = AppHost.next();
        Xsd.js(AppHost.bridge(pay.getWindow().getDecorView(), "androidPhone"), "sendParams", "{\"pay\":2000}");
        XsdPayNextActivity sign = AppHost.next();
        Xsd.js(AppHost.bridge(sign.getWindow().getDecorView(), "androidPhone"), "goPageForAddOrder", "1", "NO004", "NO004,0,1");
        XsdDetailActivity again = AppHost.next();
        Xsd.js(AppHost.bridge(again.getWindow().getDecorView(), "androidPhone"), "sendParamsAndJumpActivity", "2000,2,NO004,,,2,0");
        XsdPayActivity payAgain = AppHost.next();
        assertEquals("J001", ((UserAllInfoModel.ListBean) payAgain.getIntent().getBundleExtra("result").getSerializable("userinfo")).getJoin_code());
    }

    @Test
    public void x11_countersOpenTheirDrillDownLists() {
        range("2025-01-01", "2026-12-31");
        // Each counter opens its own list screen; the refunds one must show one refund with its
        // store and initiator.
        tap(R.id.batong_tuikuan);
        Activity refunds = AppHost.next();
        AppHost.settle(500);
        String screen = AppHost.screen(refunds);
        assertTrue(screen, screen.contains("退款单数：1") && screen.contains("赵丽：TK001"));
        assertTrue(screen, screen.contains("所属门店：一号店") && screen.contains("发起人：张店长"));

        tap(R.id.batong_yeji);
        Activity yeji = AppHost.next();
        AppHost.settle(500);
        assertTrue(ApplyNav.onPhone(yeji, R.id.xsd_sales_tv2));
        screen = AppHost.screen(yeji);
        // The performance list first shows NO001 with 7000; the xsd_sales_fenqi switch changes it
        // to NO004 with 3000 and drops NO001.
        assertTrue(screen, screen.contains("赵丽：NO001") && screen.contains("7000") && !screen.contains("NO004"));
        yeji.findViewById(R.id.xsd_sales_fenqi).performClick();
        AppHost.settle(500);
        screen = AppHost.screen(yeji);
        assertTrue(screen, screen.contains("钱芳：NO004") && screen.contains("3000") && !screen.contains("NO001"));

        tap(R.id.batong_xioafei);
        Activity xf = AppHost.next();
        AppHost.settle(500);
        assertTrue(ApplyNav.onPhone(xf, R.id.lay4));
        screen = AppHost.screen(xf);
        // The consumption list splits the same way through its own xsd_sales_fenqi switch.
        assertTrue(screen, screen.contains("赵丽：NO001") && !screen.contains("NO004"));
        xf.findViewById(R.id.xsd_sales_fenqi).performClick();
        AppHost.settle(500);
        screen = AppHost.screen(xf);
        assertTrue(screen, screen.contains("钱芳：NO004") && !screen.contains("NO001"));
    }

    @Test
    public void aReversedRangeIsRefusedAndAnOrderTypeNeedsACustomer() {
        home.findViewById(R.id.xsd_main_rili_tv).performClick();
        // A start later than the end is refused with a toast.
        Xsd.pickRange("2026-12-31", "2025-01-01");
        assertEquals("起始时间不能大于结束时间！", Xsd.toast());
        home.findViewById(R.id.xsd_main_xiaoshou_btn).performClick();
        Activity make = AppHost.next();
        assertTrue(ApplyNav.spans(make, R.id.xsd_make_et_search)
                && "请先选择顾客".equals(String.valueOf(((TextView) make.findViewById(R.id.xsd_make_et_search)).getHint())));
        // Choosing a type before a customer keeps the screen in place with its hint shown and
        // starts nothing.
        make.findViewById(R.id.xsd_make_gudingzhidan).performClick();
        assertTrue(AppHost.screen(make).contains("请先选择顾客"));
        assertNull(AppHost.next());
    }

    @Test
    public void aManagerWithoutSalesRolesGetsTheNoPermissionDialog() {
        // This login has no sales roles: the create button shows the 我知道了 dialog, and the
        // consumption counter opens nothing.
        XsdMainActivity admin = Xsd.openOrders(AppHost.login("admin", "123456"));
        AppHost.settle(300);
        assertTrue(AppHost.screen(admin).contains("一号店 > 门店"));
        admin.findViewById(R.id.xsd_main_xiaoshou_btn).performClick();
        assertTrue(AppHost.screen(admin).contains("我知道了"));
        assertNull(AppHost.next());
        Xsd.fragment(admin, XsdMainFragment.class).getView().findViewById(R.id.batong_xioafei).performClick();
        assertNull(AppHost.next());
    }
}
