package com.alvenix.app.apply.gkgl;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_GuKeXiangQing;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_Main;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** G1, G2: customer-management home. */
@RunWith(RobolectricTestRunner.class)
public class GkglMainTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.begin();
    }

    @Test
    public void g1StatisticsAndGroupsOfTheOrganisation() {
        Activity_GKGL_Main gkgl = Gkgl.open("admin", "123456");
        RecyclerView list = gkgl.findViewById(R.id.gkgl_main_recycler);
        assertTrue(Gkgl.shows(list, "二号店"));
        assertTrue(ApplyNav.sized(gkgl, R.id.gkgl_main_hyby));
        assertTrue(AppHost.texts(list).contains("管理顾客2人\n占比60%"));
        // after-sale tile 会员保养 (td "by") counts 赵丽, pre-sale 售前 "sm" counts 钱芳
        assertEquals("1人", ((TextView) gkgl.findViewById(R.id.gkgl_log1)).getText().toString());
        assertEquals("1人", ((TextView) gkgl.findViewById(R.id.shouqian_log1)).getText().toString());
        assertTrue(!gkgl.findViewById(R.id.shouqian_log1).isShown());
        assertEquals("0人", ((TextView) gkgl.findViewById(R.id.gkgl_log2)).getText().toString());
        // 展开/收起 folds the later lines of its section: the fifth after-sale tile starts folded
        View fifth = gkgl.findViewById(R.id.gkgl_main_dxkgk);
        assertFalse(fifth.isShown());
        gkgl.findViewById(R.id.iv_shensuo).performClick();
        assertTrue(fifth.isShown() && ApplyNav.sized(gkgl, R.id.gkgl_main_dxkgk));
        gkgl.findViewById(R.id.iv_shensuo).performClick();
        assertFalse(fifth.isShown());
        Gkgl.click(list, "二号店");
        assertEquals("一号店 > 二号店", ((TextView) gkgl.findViewById(R.id.tv_zuzhijiagou)).getText().toString());
        assertTrue(Gkgl.shows(list, "二号店"));
        // the title bar's 返回 lies over its image: a tap on the word closes the screen; 更多, which nothing handles here, is not shown
        assertFalse(ApplyNav.onPhone(gkgl, R.id.mytitle_more_word));
        ApplyNav.tap(gkgl, "返回");
        assertTrue(gkgl.isFinishing());
    }

    @Test
    public void g2SearchACustomerAndOpenHer() {
        Activity_GKGL_Main gkgl = Gkgl.open("mei", "654321");
        RecyclerView list = gkgl.findViewById(R.id.gkgl_main_recycler);
        assertTrue(Gkgl.shows(list, "姓名：钱芳"));
        assertTrue(AppHost.texts(list).contains("姓名：赵丽"));
        // only 钱芳 is being transferred (for a while, to 二号店): only her row shows the transfer
        assertTrue(AppHost.texts(list).contains("调至门店：二号店\n调店类型：临时调店"));
        // 来店次数 4次以上 (entered 2024-2025) keeps 赵丽 (5 visits), not 钱芳 (none)
        gkgl.findViewById(R.id.tv_saixuan).performClick();
        Dialog filter = Gkgl.dialog();
        ((DatePicker) filter.findViewById(R.id.gkgl_screen_startDateSelect1)).updateDate(2024, 0, 1);
        ((DatePicker) filter.findViewById(R.id.gkgl_screen_startDateSelect2)).updateDate(2025, 11, 31);
        Gkgl.click(filter.findViewById(R.id.gkgl_screen_recyclerView_comelist), "4次以上");
        filter.findViewById(R.id.gkgl_screen_enter).performClick();
        assertTrue(Gkgl.hides(list, "钱芳"));
        assertTrue(Gkgl.shows(list, "姓名：赵丽"));
        EditText search = gkgl.findViewById(R.id.gkgl_et_search);
        search.setText("赵");
        gkgl.findViewById(R.id.et_search_img).performClick();
        assertTrue(Gkgl.hides(list, "钱芳"));
        assertTrue(Gkgl.shows(list, "技师：李美容师"));
        assertFalse(AppHost.texts(list).contains("调至门店"));
        Gkgl.click(list, "赵丽");
        Activity detail = AppHost.waitForNext();
        assertTrue(detail instanceof Activity_GKGL_GuKeXiangQing);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(detail).contains("赵丽")));
    }

    /** 确定 with the dates as the filter opens: no date range is sent, so customers of every date stay. */
    @Test
    public void filterWithUntouchedDatesKeepsEveryDate() {
        Activity_GKGL_Main gkgl = Gkgl.open("mei", "654321");
        RecyclerView list = gkgl.findViewById(R.id.gkgl_main_recycler);
        assertTrue(Gkgl.shows(list, "姓名：钱芳"));
        gkgl.findViewById(R.id.tv_saixuan).performClick();
        Gkgl.dialog().findViewById(R.id.gkgl_screen_enter).performClick();
        AppHost.settle(1000);
        assertTrue(Gkgl.shows(list, "姓名：钱芳"));
        assertTrue(AppHost.texts(list).contains("姓名：赵丽"));
    }

    @Test
    public void aDecimalSalesAmountFiltersWithoutACrash() {
        Activity_GKGL_Main gkgl = Gkgl.open("mei", "654321");
        RecyclerView list = gkgl.findViewById(R.id.gkgl_main_recycler);
        gkgl.findViewById(R.id.tv_saixuan).performClick();
        Dialog filter = Gkgl.dialog();
        ((DatePicker) filter.findViewById(R.id.gkgl_screen_startDateSelect1)).updateDate(2024, 0, 1);
        ((DatePicker) filter.findViewById(R.id.gkgl_screen_startDateSelect2)).updateDate(2025, 11, 31);
        ((EditText) filter.findViewById(R.id.gkgl_screen_gkgl_left_xiaofei)).setText("100.5");
        ((EditText) filter.findViewById(R.id.gkgl_screen_gkgl_right_xiaofei)).setText("200");
        AppHost.clearToasts();
        filter.findViewById(R.id.gkgl_screen_enter).performClick(); // threw NumberFormatException
        assertEquals(null, AppHost.toast());
        assertTrue(Gkgl.shows(list, "姓名：赵丽"));
    }

    @Test
    public void filterByDateOfEntryAndRejectAnInvertedRange() {
        Gkgl.customer(backend, "钱芳").addProperty("td", "xk"); // 钱芳 at the fifth after-sale stage
        for (int i = 0; i < 22; i++) { // more than a page both in the filtered week (甲) and after it (乙)
            JsonObject c = Gkgl.customer(backend, "赵丽").deepCopy();
            c.remove("td");
            c.addProperty("uid", 100 + i);
            c.addProperty("uname", (i < 12 ? "甲" : "乙") + i);
            c.addProperty("insert_time", i < 12 ? "2025-01-03" : "2025-02-03");
            backend.data().getAsJsonArray("customers").add(c);
        }
        Activity_GKGL_Main gkgl = Gkgl.open("mei", "654321");
        RecyclerView list = gkgl.findViewById(R.id.gkgl_main_recycler);
        assertTrue(Gkgl.shows(list, "钱芳"));
        // all 24 rows in (three pages) before filtering, so no answer of the unfiltered list comes after it
        assertTrue(AppHost.waitFor(() -> {
            Gkgl.layout(list);
            return AppHost.texts(list).split("姓名：").length == 25;
        }));
        gkgl.findViewById(R.id.tv_saixuan).performClick();
        Dialog filter = Gkgl.dialog();
        assertTrue(ApplyNav.onPhone(filter.getWindow().getDecorView(), R.id.gkgl_screen_enter));
        ((DatePicker) filter.findViewById(R.id.gkgl_screen_startDateSelect1)).updateDate(2025, 0, 1);
        ((DatePicker) filter.findViewById(R.id.gkgl_screen_startDateSelect2)).updateDate(2025, 0, 6);
        filter.findViewById(R.id.gkgl_screen_enter).performClick();
        assertTrue(Gkgl.hides(list, "钱芳"));
        assertTrue(Gkgl.shows(list, "赵丽"));
        assertTrue(Gkgl.shows(list, "姓名：甲11")); // the next page keeps the filter
        assertFalse(AppHost.texts(list).contains("姓名：乙"));

        gkgl.findViewById(R.id.tv_saixuan).performClick();
        filter = Gkgl.dialog();
        ((EditText) filter.findViewById(R.id.gkgl_screen_gkgl_left_xiaofei)).setText("500");
        ((EditText) filter.findViewById(R.id.gkgl_screen_gkgl_right_xiaofei)).setText("100");
        filter.findViewById(R.id.gkgl_screen_enter).performClick();
        assertEquals("消费开始值不能大于消费结束值！", AppHost.toast().trim());
        assertTrue(Gkgl.shows(list, "钱芳"));

        // a stage tile narrows the list to its stage; the fifth tile counts and lists the same customers
        assertEquals("1人", ((TextView) gkgl.findViewById(R.id.gkgl_log5)).getText().toString());
        gkgl.findViewById(R.id.gkgl_main_hyby).performClick();
        assertTrue(Gkgl.hides(list, "钱芳"));
        assertTrue(Gkgl.shows(list, "姓名：赵丽"));
        gkgl.findViewById(R.id.gkgl_main_dxkgk).performClick();
        assertTrue(Gkgl.shows(list, "姓名：钱芳"));
        assertFalse(AppHost.texts(list).contains("赵丽"));
    }
}
