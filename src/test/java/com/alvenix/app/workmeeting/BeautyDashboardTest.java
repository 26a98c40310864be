/*
 * Checks the beauty-customization dashboard opened from the Applications tab: its range figures,
 * the paged customer list, search, and the prescription button. Before the screen opens, the test
 * adds one prescription and 21 customers to the backend data, so the screen's first load already
 * sees them. Paging is driven by laying the list out tall again and again until the end text
 * appears.
 */
package com.alvenix.app.workmeeting;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.alvenix.app.statistics.WmSteps;
import com.alvenix.app.workmeeting.mldz.activity.MldzMainChartsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** W10: the beauty-customization dashboard from the Applications tab. */
@RunWith(RobolectricTestRunner.class)
public class BeautyDashboardTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.begin();
    }

    @Test
    public void dashboardShowsFiguresOfThePickedRangeAndCustomerRows() throws Exception {
        // a prescription of 赵丽's not yet carried out, written after the picked range
        backend.data().getAsJsonArray("prescriptions").add(JsonParser.parseString(
                "{\"user_id\":1,\"ordernum\":\"CF009\",\"create_time\":\"2025-02-01 10:00:00\",\"zt\":\"待执行\",\"num\":2,\"num1\":0,\"money\":\"400\"}"));
        for (int i = 0; i < 21; i++) { // 23 customers of the organisation: five pages of five
            // Each copy of customer 1 keeps its other fields and changes only uid (100 to 120) and
            // name (甲0 to 甲20).
            JsonObject c = backend.data().getAsJsonArray("customers").get(1).getAsJsonObject().deepCopy();
            c.addProperty("uid", 100 + i);
            c.addProperty("uname", "甲" + i);
            backend.data().getAsJsonArray("customers").add(c);
        }
        MldzMainChartsActivity a = WmSteps.openTile("美丽定制");
        WmSteps.pickDates(a, R.id.mldz_main_rili_tv, "2025-01-01", "2025-01-31");
        // Figures for January: 1个, 4次 and 1200元.
        assertTrue(WmSteps.screen(a), AppHost.waitFor(() -> WmSteps.text(a, R.id.tjtv_1).equals("1个")));
        assertEquals("4次", WmSteps.text(a, R.id.tjtv_2));
        assertEquals("1200元", WmSteps.text(a, R.id.tjtv_tv4));
        // 统计's figures in lines that fit and 执行's panel gone until tapped leave 开处方 on a phone's screen
        assertFalse(a.findViewById(R.id.mldz_main_zhixing_lay).isShown());
        assertTrue(WmSteps.screen(a), ApplyNav.onPhone(a, R.id.mldz_main_page_chufang));
        assertTrue(WmSteps.screen(a), AppHost.waitFor(() -> WmSteps.screen(a).contains("赵丽")));
        // Before the list is searched, the screen shows a total debt of 3000.00元.
        assertTrue(WmSteps.screen(a).contains("总负债:3000.00元"));
        // pulling up pages through the 23 customers, each once
        RecyclerView list = a.findViewById(R.id.mldz_main_list_recyclerview);
        // Each poll lays the list out 20000 px tall, so every loaded row gets a view, until the
        // 没有更多数据 end text appears.
        assertTrue(AppHost.waitFor(() -> {
            WmSteps.layout(list, 1080, 20000);
            return AppHost.texts(list).contains("没有更多数据");
        }));
        // 23 entries means every customer was loaded once, with no page added twice.
        assertEquals(23, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // The added prescription is not yet carried out, so the list counts one prescription not
        // done.
        assertTrue(WmSteps.screen(a), WmSteps.screen(a).contains("未做处方数:1个"));
        // A seeded customer who is left out of this list must not appear.
        assertFalse(WmSteps.screen(a), WmSteps.screen(a).contains("孙燕"));

        assertTrue(ApplyNav.spans(a, R.id.et_search));
        ((TextView) a.findViewById(R.id.et_search)).setText("钱芳");
        a.findViewById(R.id.et_search_img).performClick();
        // Searching replaces the list, so the first customer shown before disappears.
        assertTrue(WmSteps.screen(a), AppHost.waitFor(() -> !WmSteps.screen(a).contains("赵丽")));
        assertTrue(WmSteps.screen(a), WmSteps.screen(a).contains("钱芳"));
        // The searched customer shows zero for every monthly average and for prescriptions not
        // done.
        assertTrue(WmSteps.screen(a), WmSteps.screen(a).contains("月均消耗项目数:0个") && WmSteps.screen(a).contains("月均耗卡单价:0元")
                && WmSteps.screen(a).contains("月到店频率:0次") && WmSteps.screen(a).contains("未做处方数:0个"));

        a.findViewById(R.id.mldz_main_page_chufang).performClick();
        // The admin may not write prescriptions, so tapping 开处方 only shows this toast.
        assertEquals("您没有开处方权限，若有疑问可联系管理员！", AppHost.toast().trim());
    }
}
