/*
 * Opens the online-trade tile, checks today's overview, then delivers two waiting orders from the
 * detail list. Seeded orders get today's date through their create field, so only those stamped
 * before the overview loads are counted there. The pending order is delivered through a confirm
 * dialog. The express order goes through a popup form that requires a courier company, picked from
 * a list dialog, and a tracking number. Each step is checked against the backend's online_orders
 * data.
 */
package com.alvenix.app.apply.xsjy;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.xsjy.activity.Activity_XSJY_Detail;
import com.alvenix.app.apply.xsjy.activity.Activity_XSJY_Main;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A14: online trade (线上交易) overview and delivering an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class XsjyTest {
    @Test
    public void todaysOrderIsCountedAndDeliveredFromTheDetailList() {
        StandInBackend backend = AppHost.begin();
        // The first seeded order is stamped with today's ISO date (yyyy-MM-dd from LocalDate), so
        // the overview counts it as "1个\n380元".
        JsonObject pending = backend.data().getAsJsonArray("online_orders").get(0).getAsJsonObject();
        pending.addProperty("create", LocalDate.now().toString());
        Activity main = ApplyNav.openTile("admin", "123456", R.id.rd_menu3, "线上交易");
        assertTrue(main instanceof Activity_XSJY_Main);
        assertTrue(ApplyNav.shows(main, "1个\n380元"));
        // the search bar hides once the organisation list answers with no type 2 rows
        assertTrue(ApplyNav.waitFor(() -> !main.findViewById(R.id.et_search).isShown()));
        // This order is stamped only after the overview was read, so it is absent from the count
        // above but waits in the detail list.
        JsonObject express = backend.data().getAsJsonArray("online_orders").get(2).getAsJsonObject();
        express.addProperty("create", LocalDate.now().toString());
        // Eight more orders, OL10 to OL17, carry an old date and are added before the detail
        // screen asks for its list.
        for (int i = 0; i < 8; i++) backend.data().getAsJsonArray("online_orders").add(JsonParser.parseString("{\"ordernum\":\"OL1" + i + "\",\"create\":\"2024-12-01\",\"name\":\"美白面膜\",\"num\":\"1\",\"user_name\":\"周敏\",\"mobile\":\"13700000000\",\"amount\":\"100\",\"type\":\"1\",\"tab\":\"3\"}"));
        main.findViewById(R.id.tv_detail).performClick();
        Activity detail = AppHost.next();
        assertTrue(detail instanceof Activity_XSJY_Detail);
        assertTrue(ApplyNav.shows(detail, "订单编号: OL003"));
        assertTrue(ApplyNav.shows(detail, "待发放"));
        assertTrue(ApplyNav.onPhone(detail, R.id.main)); // with ten orders
        assertTrue(!AppHost.screen(detail).contains("孙燕"));
        detail.findViewById(R.id.tv_send).performClick();
        // The send button raises a dialog, and its tv_enter confirms the delivery.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_enter).performClick();
        assertTrue(ApplyNav.waitFor(() -> String.valueOf(AppHost.toast()).contains("发货成功")));
        // Delivery is checked in the backend data itself: the order's tab turns to "3".
        assertEquals("3", pending.get("tab").getAsString());
        assertTrue(ApplyNav.shows(detail, "13900000001\n成交价\n380\n已完成"));

        // the express order (type 3) waits too; its form needs a company and a number
        assertTrue(ApplyNav.shows(detail, "订单编号: OL003"));
        // find climbs from the 发放 text to its clickable ancestor, which carries the listener.
        ApplyNav.find(detail.getWindow().getDecorView(), "发放").performClick();
        // The express form is a popup window rather than a dialog, so it is read from the
        // application's latest popup.
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("请选择快递公司", String.valueOf(((TextView) form.findViewById(R.id.kuaidi)).getHint()));
        form.findViewById(R.id.tv_enter).performClick();
        assertTrue(AppHost.toast().contains("请输入正确的快递信息"));
        form.findViewById(R.id.kuaidi).performClick();
        // The company picker is a new dialog, so the wait lasts until the latest dialog is no
        // longer the delivery one.
        assertTrue(ApplyNav.waitFor(() -> ShadowDialog.getLatestDialog() != dialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((EditText) form.findViewById(R.id.et_num)).setText("YT200");
        form.findViewById(R.id.tv_enter).performClick();
        assertTrue(ApplyNav.waitFor(() -> "3".equals(express.get("tab").getAsString())));
        // The list item at position 1 sets express to "YT"; the typed number lands in expnum.
        assertEquals("1/YT/YT200", express.get("send_type").getAsString() + "/" + express.get("express").getAsString() + "/" + express.get("expnum").getAsString());
        assertEquals("2", pending.get("send_type").getAsString());
    }
}
