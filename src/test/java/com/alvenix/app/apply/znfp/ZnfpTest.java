/*
 * Robolectric tests of the smart-assignment screen, which setUp opens as admin and keeps in znfp.
 * The helpers customer(i) and text(id) read the backend's customer objects and the screen's badge
 * text. The tests send a customer back to waiting, assign a pending customer to the suggested
 * technician from the list, and assign from the details screen after choosing another candidate.
 * Each test ends by checking the customer's state and jis fields in the backend data.
 */
package com.alvenix.app.apply.znfp;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.alvenix.app.homepage.fragment.Tabs;
import com.alvenix.app.apply.znfp.activity.ZnfpMainActivity;
import com.alvenix.app.statistics.WmSteps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A16, A17: smart assignment (智能分配). */
@RunWith(RobolectricTestRunner.class)
public class ZnfpTest {
    private StandInBackend backend;
    /**
     * Opened once per test in setUp, and read by text() and by every test.
     */
    private Activity znfp;

    @Before
    public void setUp() {
        backend = AppHost.begin();
        znfp = ApplyNav.openTile("admin", "123456", R.id.rd_menu3, "智能分配");
        assertTrue(znfp instanceof ZnfpMainActivity);
    }

    /**
     * Returns the live JSON object, not a copy, so addProperty on it changes the data that the
     * screens later read.
     */
    private JsonObject customer(int index) {
        return backend.data().getAsJsonArray("customers").get(index).getAsJsonObject();
    }

    private String text(int id) {
        return ((TextView) znfp.findViewById(id)).getText().toString();
    }

    @Test
    public void transferringACustomerSendsItBackToBeAssigned() {
        assertTrue(ApplyNav.shows(znfp, "姓名：赵丽"));
        // The waiting badge reads 1 before the transfer and 2 after it.
        assertEquals("1", text(R.id.main_tv_readNum1));
        // the badges count this store's customers, as the list shows them: 孙燕 of 二号店 is left out
        assertEquals("2", text(R.id.main_tv_readNum2));
        assertEquals(View.GONE, znfp.findViewById(R.id.tv_readNum3).getVisibility());
        // This button opens the 流转 dialog; pressing its dialog_entermess_esc carries out the
        // transfer, setting customer 0's state to 0.
        znfp.findViewById(R.id.znfp_main_allcustomer_but).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("流转", ((TextView) dialog.findViewById(R.id.dialog_entermess_title)).getText().toString());
        dialog.findViewById(R.id.dialog_entermess_esc).performClick();
        assertTrue(ApplyNav.waitFor(() -> "2".equals(text(R.id.main_tv_readNum1))));
        assertEquals(0, customer(0).get("state").getAsInt());
    }

    @Test
    public void pendingCustomerIsAssignedToTheSuggestedTechnician() {
        customer(2).addProperty("state", 0); // 孙燕 of 二号店 waits too
        // Opens the pending tab and then its list view, where 钱芳 waits with the suggested
        // technician 李美容师.
        znfp.findViewById(R.id.znfp_main_daifenpei).performClick();
        znfp.findViewById(R.id.znfp_main_daifenpei_tv2).performClick();
        assertTrue(ApplyNav.shows(znfp, "李美容师"));
        assertTrue(AppHost.screen(znfp).contains("钱芳"));
        // Lays the activity out before the row-height and row-text checks below read measured
        // children.
        WmSteps.layout(znfp);
        assertTrue(!AppHost.screen(znfp).contains("一键分配"));
        RecyclerView list = znfp.findViewById(R.id.znfp_daifenpei_recycler);
        // on a phone the pending customer's row is as high as its content, not as the whole list
        assertTrue(list.getChildAt(0).getHeight() * 2 < list.getHeight());
        // the row shows the suggested technician's customers and limit; the badges count this store's only
        assertEquals("8", ((TextView) list.getChildAt(0).findViewById(R.id.daifenpei_management)).getText().toString());
        assertEquals("/20", ((TextView) list.getChildAt(0).findViewById(R.id.daifenpei_jis_max)).getText().toString());
        assertEquals(View.GONE, znfp.findViewById(R.id.readNum3).getVisibility());
        // Assigns the shown customer; after confirmation, customer 1's state becomes 1 and jis
        // becomes mei.
        znfp.findViewById(R.id.znfp_main_daifenpei_fenpei2).performClick();
        ApplyNav.confirm();
        assertTrue(ApplyNav.waitFor(() -> customer(1).get("state").getAsInt() == 1));
        assertEquals("mei", customer(1).get("jis").getAsString());
        assertTrue(ApplyNav.waitFor(() -> !AppHost.screen(znfp).contains("钱芳")));
    }

    @Test
    public void detailsOfAPendingCustomerShowTheSuggestedTechnicianAndConfirmAssigns() {
        znfp.findViewById(R.id.znfp_main_daifenpei).performClick();
        znfp.findViewById(R.id.znfp_main_daifenpei_tv2).performClick();
        assertTrue(ApplyNav.shows(znfp, "钱芳"));
        // Adds twelve technicians (ids 90-101, accounts j0-j11) after the list is shown but before
        // the details open, so the details screen lists them among its candidates.
        for (int i = 0; i < 12; i++) backend.data().getAsJsonArray("users").add(JsonParser.parseString("{\"id\":" + (90 + i) + ",\"account\":\"j" + i + "\",\"name\":\"技师" + i + "\",\"kind\":\"jis\"}"));
        ApplyNav.find(znfp.getWindow().getDecorView(), "钱芳").performClick();
        Activity details = AppHost.next();
        assertTrue(ApplyNav.shows(details, "李美容师"));
        String screen = AppHost.screen(details);
        assertTrue(screen, screen.contains("钱芳\n") && screen.contains("一号店") && screen.contains("消费金额：0元"));
        assertTrue(screen, screen.contains("到店频次：40次") && screen.contains("销售业绩：9000元") && screen.contains("96%"));
        RecyclerView candidates = details.findViewById(R.id.znfp_xiangqing_recycler);
        String rows = Tabs.rows(candidates);
        assertTrue(rows, rows.contains("王顾问") && rows.contains("到店频次: 25次") && rows.contains("销售业绩: 7000元"));
        // Clicks the first candidate row's button, which makes 王顾问 the chosen technician shown in
        // the header.
        candidates.findViewById(R.id.znfp_main_allcustomer_but).performClick();
        assertEquals("王顾问", ((TextView) details.findViewById(R.id.znfp_xiangqing_jis_name)).getText().toString());
        assertTrue(ApplyNav.onPhone(details, R.id.znfp_xiangqing_ensure)); // with 13 candidates
        details.findViewById(R.id.znfp_xiangqing_ensure).performClick();
        assertTrue(ApplyNav.waitFor(() -> customer(1).get("state").getAsInt() == 1));
        // Confirming saves the chosen candidate's account, gu, as the customer's jis and sets
        // state to 1.
        assertEquals("gu", customer(1).get("jis").getAsString());
        assertTrue(ApplyNav.waitFor(details::isFinishing));
    }
}
