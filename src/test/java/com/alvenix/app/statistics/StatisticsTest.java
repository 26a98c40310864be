/*
 * Opens the performance, consumption and debt tiles and checks that their figures match the
 * backend's seeded data for a picked date range. It also checks that a range whose start is after
 * its end is refused.
 */
package com.alvenix.app.statistics;

import android.app.Activity;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.statistics.activity.Activity_FuZhai_TJ;
import com.alvenix.app.statistics.activity.Activity_HaoKa_TJ;
import com.alvenix.app.statistics.activity.Activity_YeJi_TJ;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** W1-W3: the statistics tiles show the stand-in's totals for the picked range. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    @Before
    public void setUp() {
        AppHost.begin();
    }

    /**
     * WmSteps.text lays the activity out first and gives "" while the view is missing, so the
     * waits can poll before the data arrives.
     */
    private static String text(Activity a, int id) {
        return WmSteps.text(a, id);
    }

    @Test
    public void performanceShowsSalesOfThePickedRange() throws Exception {
        Activity_YeJi_TJ a = WmSteps.openTile("业绩统计");
        WmSteps.pickDates(a, R.id.tv_timePicker, "2025-01-01", "2025-01-31");
        // The screen's texts are the failure message, so a failed wait shows what was on screen.
        assertTrue(AppHost.screen(a), AppHost.waitFor(() -> text(a, R.id.tv_2).equals("1 人")));
        // The label shows both picked days, with 年, 月 and 日 and zero-padded numbers.
        assertEquals("2025年01月01日 — 2025年01月31日", text(a, R.id.tv_timePicker));
    }

    @Test
    public void consumptionShowsServiceTotalsOfThePickedRange() throws Exception {
        Activity_HaoKa_TJ a = WmSteps.openTile("耗卡统计");
        WmSteps.pickDates(a, R.id.tv_timePicker, "2025-01-01", "2025-01-31");
        assertTrue(AppHost.screen(a), AppHost.waitFor(() -> text(a, R.id.tv_3).equals("1 个")));
        assertEquals("1 人", text(a, R.id.tv_2));
    }

    @Test
    public void debtShowsTheStoresDebtTotals() {
        Activity_FuZhai_TJ a = WmSteps.openTile("负债统计");
        assertTrue(AppHost.screen(a), AppHost.waitFor(() -> text(a, R.id.tv_3).equals("2 人")));
        assertEquals("500", text(a, R.id.tv_1));
        assertEquals("1 人", text(a, R.id.tv_2));
        assertEquals("1 个", text(a, R.id.tv_5));
    }

    @Test
    public void reversedDateRangeIsRefused() throws Exception {
        Activity_YeJi_TJ a = WmSteps.openTile("业绩统计");
        // The start is one month after the end; the toast is read with no wait, so the refusal
        // must come straight from the click.
        WmSteps.pickDates(a, R.id.tv_timePicker, "2025-02-01", "2025-01-01");
        assertEquals("起始时间不能大于结束时间！", AppHost.toast().trim());
    }
}
