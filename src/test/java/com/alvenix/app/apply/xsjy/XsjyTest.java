package com.alvenix.app.apply.xsjy;

import android.app.Activity;
import android.app.Dialog;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.xsjy.activity.Activity_XSJY_Detail;
import com.alvenix.app.apply.xsjy.activity.Activity_XSJY_Main;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A14: online trade (线上交易) overview and delivering an order. */
@RunWith(RobolectricTestRunner.class)
public class XsjyTest {
    @Test
    public void todaysOrderIsCountedAndDeliveredFromTheDetailList() {
        StandInBackend backend = AppHost.begin();
        JsonObject pending = backend.data().getAsJsonArray("online_orders").get(0).getAsJsonObject();
        pending.addProperty("create", LocalDate.now().toString());
        Activity main = ApplyNav.openTile("admin", "123456", R.id.rd_menu3, "线上交易");
        assertTrue(main instanceof Activity_XSJY_Main);
        assertTrue(ApplyNav.shows(main, "1个\n380元"));
        main.findViewById(R.id.tv_detail).performClick();
        Activity detail = AppHost.next();
        assertTrue(detail instanceof Activity_XSJY_Detail);
        assertTrue(ApplyNav.shows(detail, "待发放"));
        assertTrue(!AppHost.screen(detail).contains("孙燕"));
        detail.findViewById(R.id.tv_send).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_enter).performClick();
        assertTrue(ApplyNav.waitFor(() -> String.valueOf(AppHost.toast()).contains("发货成功")));
        assertEquals("3", pending.get("tab").getAsString());
        assertTrue(ApplyNav.shows(detail, "已完成"));
    }
}
