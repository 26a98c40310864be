/*
 * Checks the card statistics screen (totals, switching card, search) and the customer statistics
 * screen, each opened from the Applications tab through WmSteps. A fresh backend per test means
 * the asserted figures come from its seeded data. Choice dialogs are answered by clicking a list
 * position on the dialog shown last.
 */
package com.alvenix.app.statistics;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.alvenix.app.statistics.activity.Activity_GuKe_TJ;
import com.alvenix.app.statistics.activity.Activity_KaXiang_TJ;
import com.alvenix.app.statistics.activity.Activity_Search_TJ;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** W4 card statistics with card search, W5 customer statistics. */
@RunWith(RobolectricTestRunner.class)
public class CardAndCustomerStatisticsTest {
    @Before
    public void setUp() {
        AppHost.begin();
    }

    /**
     * Passes no row view, so only the position and an id equal to it reach the item listener.
     */
    private static void choose(int which) {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
    }

    @Test
    public void cardStatisticsShowTotalsPerChosenCardAndSearchFindsACard() {
        Activity_KaXiang_TJ a = WmSteps.openTile("卡项统计");
        // The screen loads with the first card chosen, whose total is 6000元.
        assertTrue(AppHost.waitFor(() -> WmSteps.text(a, R.id.tv_select3).equals("6000元")));
        assertEquals("2", WmSteps.text(a, R.id.tv_1));
        assertEquals("美白年卡", WmSteps.text(a, R.id.tv_select1));
        // The second row of ll_group must be laid out with a width above zero.
        assertTrue(ApplyNav.onPhone(a, R.id.ll_group) && ((ViewGroup) a.findViewById(R.id.ll_group)).getChildAt(1).getWidth() > 0);

        a.findViewById(R.id.click1).performClick();
        // Position 1 picks the second card, whose figures are 1500元 and 4次.
        choose(1);
        assertTrue(AppHost.waitFor(() -> WmSteps.text(a, R.id.tv_select3).equals("1500元")));
        assertEquals("4次", WmSteps.text(a, R.id.tv_select4));

        a.findViewById(R.id.et_search).performClick();
        Activity_Search_TJ s = AppHost.next();
        ((TextView) s.findViewById(R.id.et_search)).setText("补水");
        // Clicking dialog_entermess_esc starts the search for the typed keyword.
        s.findViewById(R.id.dialog_entermess_esc).performClick();
        assertTrue(AppHost.waitFor(() -> WmSteps.screen(s).contains("补水十次卡")));
        assertTrue(WmSteps.screen(s).contains("1500元"));

        ((TextView) s.findViewById(R.id.et_search)).setText("不存在");
        s.findViewById(R.id.dialog_entermess_esc).performClick();
        assertTrue(AppHost.waitFor(() -> WmSteps.text(s, R.id.tv_message).equals("未查找到您要搜索的卡项")));
    }

    @Test
    public void aNewDateRangeShowsEachCardOnce() throws Exception {
        Activity_KaXiang_TJ a = WmSteps.openTile("卡项统计");
        assertTrue(AppHost.waitFor(() -> WmSteps.text(a, R.id.tv_select3).equals("6000元")));
        WmSteps.pickDates(a, R.id.tv_timePicker, "2025-01-01", "2025-01-31");
        // A fixed one-second settle, not a condition, lets the reload for the new range finish.
        AppHost.settle(1000); // the summary of the new range is in
        // Two rows means each card appears once after the reload, not appended again.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_group)).getChildCount());
    }

    @Test
    public void cardSearchWithoutKeywordAsksForOne() {
        Activity_KaXiang_TJ a = WmSteps.openTile("卡项统计");
        AppHost.waitFor(() -> WmSteps.text(a, R.id.tv_1).equals("2"));
        a.findViewById(R.id.et_search).performClick();
        Activity_Search_TJ s = AppHost.next();
        ((TextView) s.findViewById(R.id.et_search)).setText("");
        // The keyboard's search action goes through onEditorAction, and an empty keyword only
        // gives a toast.
        s.onEditorAction((TextView) s.findViewById(R.id.et_search), android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals("请输入关键字", AppHost.toast().trim());
    }

    @Test
    public void customerStatisticsShowSummaryAndRowsOfTheChosenCard() {
        Activity_GuKe_TJ a = WmSteps.openTile("顾客统计");
        // The right label reads 卡项选择 until a card is chosen.
        assertTrue(AppHost.waitFor(() -> WmSteps.text(a, R.id.tv_right).equals("卡项选择")));
        assertEquals("1", WmSteps.text(a, R.id.tv_1));
        assertEquals("1人", WmSteps.text(a, R.id.tv_3));
        assertEquals("休眠顾客", WmSteps.text(a, R.id.title1));
        assertEquals("保养顾客", WmSteps.text(a, R.id.title3));

        a.findViewById(R.id.tv_right).performClick();
        choose(1);
        // Choosing card 1 reloads the rows, which then show that card's 产值.
        assertTrue(AppHost.waitFor(() -> WmSteps.screen(a).contains("产值: 12000")));
        assertEquals("补水十次卡", WmSteps.text(a, R.id.tv_right));
    }
}
