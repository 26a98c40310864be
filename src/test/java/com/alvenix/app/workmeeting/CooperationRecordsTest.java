package com.alvenix.app.workmeeting;

import android.content.Intent;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.statistics.WmSteps;
import com.alvenix.app.workmeeting.fwd.activity.FwdQiTongXFActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** W9: 配合耗卡 records, started with the extras the service-order main screen passes. */
@RunWith(RobolectricTestRunner.class)
public class CooperationRecordsTest {
    @Before
    public void setUp() {
        AppHost.begin();
    }

    @Test
    public void recordsOfTheRangeAreListedWithTheirTotals() {
        AppHost.login("mei", "654321");
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("sTime", "2025-01-01");
        paramMap.put("eTime", "2025-01-31");
        paramMap.put("join_code", "J001");
        paramMap.put("inId", "mei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FwdQiTongXFActivity.class);
        intent.putExtra("userId", (String) null);
        intent.putExtra("paramMap", paramMap);
        FwdQiTongXFActivity a = AppHost.start(intent);
        assertTrue(WmSteps.screen(a), AppHost.waitFor(() -> WmSteps.screen(a).contains("赵丽")));
        assertTrue(WmSteps.screen(a).contains("2025-01-01 — 2025-01-31"));
        assertTrue(com.alvenix.app.apply.yygl.ApplyNav.onPhone(a, R.id.lay4));

        // 分期 tab: FW001 was paid, not by instalments; 付款 shows it again
        a.findViewById(R.id.xsd_sales_fenqi).performClick();
        assertTrue(WmSteps.screen(a), AppHost.waitFor(() -> !WmSteps.screen(a).contains("赵丽")));
        a.findViewById(R.id.xsd_sales_fukuan).performClick();
        assertTrue(WmSteps.screen(a), AppHost.waitFor(() -> WmSteps.screen(a).contains("赵丽")));
        // columns: FW001 is 售前 performance, so 售中 lists nothing while the column totals stay
        a.findViewById(R.id.lay3).performClick();
        assertTrue(WmSteps.screen(a), AppHost.waitFor(() -> !WmSteps.screen(a).contains("赵丽")));
        assertEquals("1", WmSteps.text(a, R.id.xsd_sales_shouqian));
        a.findViewById(R.id.lay2).performClick();
        assertTrue(WmSteps.screen(a), AppHost.waitFor(() -> WmSteps.screen(a).contains("赵丽")));
    }
}
