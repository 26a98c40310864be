/*
 * Drives the records screen for a date range under Robolectric. records() logs in and starts
 * FwdQiTongXFActivity with a paramMap extra. Each test then taps tabs or searches and polls the
 * rendered text through WmSteps.screen until rows appear or vanish. The backend is kept in a field
 * so a test can add orders to its data before the screen loads, and can hold its monitor to keep
 * answers pending.
 */
package com.alvenix.app.workmeeting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.statistics.WmSteps;
import com.alvenix.app.workmeeting.fwd.activity.FwdQiTongXFActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** W9: 配合耗卡 records, started with the extras the service-order main screen passes. */
@RunWith(RobolectricTestRunner.class)
public class CooperationRecordsTest {
    /**
     * Reassigned before every test; the screen's requests read its data(), so edits made before
     * records() show up in the first load.
     */
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.begin();
    }

    /** Logs in as mei and opens the records of January 2025 of 一号店. */
    private static FwdQiTongXFActivity records() {
        AppHost.login("mei", "654321");
        // sTime and eTime bound the range that the header shows as "2025-01-01 — 2025-01-31";
        // join_code and inId are the other keys put into paramMap.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("sTime", "2025-01-01");
        paramMap.put("eTime", "2025-01-31");
        paramMap.put("join_code", "J001");
        paramMap.put("inId", "mei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FwdQiTongXFActivity.class);
        // The userId key is present but its value is null, so the screen is run without a user id.
        intent.putExtra("userId", (String) null);
        intent.putExtra("paramMap", paramMap);
        // AppHost.start launches the intent and hands back the started activity as the caller's
        // expected type.
        return AppHost.start(intent);
    }

    @Test
    public void recordsOfTheRangeAreListedWithTheirTotals() {
        FwdQiTongXFActivity a = records();
        // The first load is asynchronous, so the test polls for the customer name and reports the
        // whole screen text if it never appears.
        assertTrue(WmSteps.screen(a), AppHost.waitFor(() -> WmSteps.screen(a).contains("赵丽")));
        assertTrue(WmSteps.screen(a).contains("2025-01-01 — 2025-01-31"));
        assertTrue(com.alvenix.app.apply.yygl.ApplyNav.onPhone(a, R.id.lay4));

        // 分期 tab: FW001 was paid, not by instalments; 付款 shows it again
        a.findViewById(R.id.xsd_sales_fenqi).performClick();
        // Waiting for the name to disappear shows that the 分期 filter reloaded the list instead of
        // leaving the old rows.
        assertTrue(WmSteps.screen(a), AppHost.waitFor(() -> !WmSteps.screen(a).contains("赵丽")));
        a.findViewById(R.id.xsd_sales_fukuan).performClick();
        assertTrue(WmSteps.screen(a), AppHost.waitFor(() -> WmSteps.screen(a).contains("赵丽")));
        // columns: FW001 is 售前 performance, so 售中 lists nothing while the column totals stay
        a.findViewById(R.id.lay3).performClick();
        assertTrue(WmSteps.screen(a), AppHost.waitFor(() -> !WmSteps.screen(a).contains("赵丽")));
        // The 售前 total still reads 1 while the 售中 list is empty, so the column totals are not
        // counted from the visible rows.
        assertEquals("1", WmSteps.text(a, R.id.xsd_sales_shouqian));
        a.findViewById(R.id.lay2).performClick();
        assertTrue(WmSteps.screen(a), AppHost.waitFor(() -> WmSteps.screen(a).contains("赵丽")));
    }

    @Test
    public void aSearchAfterAPullUpShowsOnlyItsResults() {
        // Eleven copies of the first order, each with a new order number and a 散客 name, push the
        // list past the ten-row first page, so a pull-up has another page to fetch.
        JsonArray orders = backend.data().getAsJsonArray("serv_orders");
        for (int i = 0; i < 11; i++) {
            JsonObject more = orders.get(0).getAsJsonObject().deepCopy();
            more.addProperty("ordernum", "FW9" + i);
            more.addProperty("user_name", "散客" + i);
            orders.add(more);
        }
        FwdQiTongXFActivity a = records();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.xsd_sales_recyclerview)).getAdapter();
        // Ten rows is the first page; waiting for them ensures the pull-up below reaches the end
        // of a loaded list.
        assertTrue(AppHost.waitFor(() -> rows.getData().size() == 10));
        // the list is pulled up while the search's answer is on its way (the stand-in answers under
        // its lock: holding it is a slow network)
        synchronized (backend) {
            ((TextView) a.findViewById(R.id.gkgl_et_search)).setText("赵丽");
            // While the monitor is held the backend answers nothing, so the search request and the
            // load-more started by scrolling to the last row are pending at the same time.
            a.findViewById(R.id.et_search_img).performClick();
            ((RecyclerView) a.findViewById(R.id.xsd_sales_recyclerview)).scrollToPosition(rows.getItemCount() - 1);
            WmSteps.layout(a);
            AppHost.idle(100);
        }
        // Once the lock is released the search result must appear, formatted as name：ordernum.
        assertTrue(AppHost.waitFor(() -> WmSteps.screen(a).contains("赵丽：FW001")));
        // Settling lets the late page answer arrive as well; none of the 散客 copies may then be
        // shown, so a page answered after the search must not be added to its results.
        AppHost.settle(500);
        String screen = WmSteps.screen(a);
        assertTrue(screen, !screen.contains("散客"));
    }
}
