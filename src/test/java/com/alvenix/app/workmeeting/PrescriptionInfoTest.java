/*
 * Tests the prescription detail screen, whose content comes from a WebView page that calls an
 * "androidPhone" JavaScript bridge; the test plays the page by invoking the bridge's methods
 * through reflection. setUp logs in and keeps the first prescriptions row, which a test edits
 * before open() so that the setUserinfo argument and the backend's later answers agree. The tests
 * cover three cases: a delete when nothing has been executed; records, end and report when an
 * execution exists; and a new row whose report and advice are empty. Results are checked both on
 * screen and in the backend's JSON.
 */
package com.alvenix.app.workmeeting;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.statistics.WmSteps;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.alvenix.app.workmeeting.mldz.activity.MldzChuFangBaoGaoActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzChuFangItemInfoActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzChuFangListInfoActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzChufangInfoActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzMainChartsActivity;
import com.alvenix.app.workmeeting.fwd.activity.FwdDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * W12: the prescription screen as its page (particulars.html, played by the test with the
 * stand-in's row) fills it: no executions -> delete; executions -> their records, end with a report.
 * Started with the extras MldzChufangActivity passes.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionInfoTest {
    private StandInBackend backend;
    /**
     * This is the very JsonObject held in the backend's array, not a copy, so edits here change
     * what the backend serves, and the screen's writes can be asserted on it.
     */
    private JsonObject row;

    @Before
    public void setUp() {
        backend = AppHost.begin();
        AppHost.login("mei", "654321");
        row = backend.data().getAsJsonArray("prescriptions").get(0).getAsJsonObject();
    }

    @Test
    public void prescriptionWithoutExecutionsIsDeletedAfterConfirmation() {
        // num1 is the executed count; 0 makes the second button read 删除处方, while the row's default
        // makes it 结束处方.
        row.addProperty("num1", 0);
        MldzChufangInfoActivity info = open("1");
        assertEquals("删除处方", WmSteps.text(info, R.id.mldz_chufanginfo_btn2));
        info.findViewById(R.id.mldz_chufanginfo_btn2).performClick();
        // The dialog's texts come out one per line, so the check anchors on the title at the start
        // and on the two buttons at the end.
        String asked = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(asked, asked.startsWith("温馨提醒\n") && asked.endsWith("请谨慎操作!\n取消\n确定\n"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_entermess_enter).performClick();
        // After confirming, the screen moves to MldzMainChartsActivity and the prescriptions array
        // is empty, so the fixture's only row was removed.
        assertTrue(AppHost.waitForNext() instanceof MldzMainChartsActivity);
        assertEquals(0, backend.data().getAsJsonArray("prescriptions").size());
    }

    @Test
    public void executedPrescriptionShowsItsRecordsAndIsEndedWithAReport() throws Exception {
        MldzChufangInfoActivity info = open("1");
        // With the row's defaults, 1 of 4 planned executions is done, shown as done/total.
        assertEquals("执行: 1/4", WmSteps.text(info, R.id.mldz_chufanginfo_count));
        assertEquals("结束处方", WmSteps.text(info, R.id.mldz_chufanginfo_btn2));

        // The page passes the executions as a JSON array string; jumpNextActivity opens the list
        // of their records.
        page(info, "jumpNextActivity", "[{\"ordernum\":\"FW001\"}]");
        MldzChuFangListInfoActivity records = AppHost.next();
        assertTrue(WmSteps.screen(records).contains("执行: 1/4"));
        assertTrue(WmSteps.screen(records).contains("执行中"));
        // jumpFwd with an order number opens that service order's detail screen.
        page(records, "jumpFwd", "FW001");
        assertTrue(AppHost.next() instanceof FwdDetailActivity);

        // The info screen is still alive under the screens opened from it; with one execution
        // done, its button ends the prescription after confirmation.
        info.findViewById(R.id.mldz_chufanginfo_btn2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_entermess_enter).performClick();
        MldzChuFangBaoGaoActivity report = AppHost.waitForNext();
        // The end is written to the row before the report is filled in, so zt already reads 已结束.
        assertEquals("已结束", row.get("zt").getAsString());
        ((TextView) report.findViewById(R.id.mldz_zhixingbaogao_suqiuEditText)).setText("肤色提亮");
        ((TextView) report.findViewById(R.id.mldz_zhixingbaogao_linianEditText)).setText("继续补水");
        report.findViewById(R.id.mldz_zhixingbaogao_enter).performClick();
        assertTrue(AppHost.waitForNext() instanceof MldzChufangInfoActivity);
        // The report's 诉求 text is stored in the row's presentation field.
        assertEquals("肤色提亮", row.get("presentation").getAsString());
        // the report's 返回 closes it
        open("1").findViewById(R.id.mldz_chufanginfo_btn2).performClick();
        // Reopening and ending again brings up a new report, which is used only to check its 返回.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_entermess_enter).performClick();
        report = AppHost.waitForNext();
        ApplyNav.tap(report, "返回");
        assertTrue(report.isFinishing());

        // The first setUserinfo field is 2 here; the screen shows 已终止 and hides the customer row
        // together with its buttons.
        MldzChufangInfoActivity ended = open("2");
        assertTrue(WmSteps.screen(ended).contains("已终止"));
        // an ended prescription's buttons are hidden with their row
        assertTrue(WmSteps.screen(ended), !WmSteps.screen(ended).contains("顾客信息"));
        // Even for an ended prescription, mldz_chufang_enter still opens the item detail.
        ended.findViewById(R.id.mldz_chufang_enter).performClick();
        assertTrue(AppHost.next() instanceof MldzChuFangItemInfoActivity);
    }

    @Test
    public void newlySavedPrescriptionWithoutReportOrAdviceOpens() {
        // With num1 0 and both texts empty, open() sends an argument ending in ",0,,", and the
        // screen must still fill from it.
        row.addProperty("num1", 0);
        row.addProperty("presentation", "");
        row.addProperty("proposal", "");
        MldzChufangInfoActivity info = open("1");
        assertEquals("执行: 0/4", WmSteps.text(info, R.id.mldz_chufanginfo_count));
        assertEquals("删除处方", WmSteps.text(info, R.id.mldz_chufanginfo_btn2));
    }

    /** Opens the row's screen and answers for the page: setUserinfo("state,name,img,total,done,report,advice"). */
    private MldzChufangInfoActivity open(String state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MldzChufangInfoActivity.class);
        // orderNumber comes from the row so the screen's requests find that prescription;
        // store_code is fixed at S001.
        intent.putExtra("orderNumber", row.get("ordernum").getAsString());
        intent.putExtra("store_code", "S001");
        MldzChufangInfoActivity info = AppHost.start(intent);
        // num and num1 are inserted in their JSON form, which for numbers is the plain digits;
        // presentation and proposal go in as raw strings through getAsString.
        page(info, "setUserinfo", state + ",赵丽,0," + row.get("num") + "," + row.get("num1") + ","
                + row.get("presentation").getAsString() + "," + row.get("proposal").getAsString());
        return info;
    }

    /** Calls a method of the activity's "androidPhone" bridge, as its page does. */
    private static void page(Activity activity, String method, String arg) {
        try {
            // The info screen and the record list keep their WebView in different containers; the
            // page's view is the container's last child.
            ViewGroup parent = (ViewGroup) activity.findViewById(activity instanceof MldzChufangInfoActivity
                    ? R.id.mldz_chufanginfo_weblayout : R.id.mldz_chufanglistinfo_webview);
            // ShadowWebView keeps the objects passed to addJavascriptInterface, so the bridge can
            // be looked up by its name, androidPhone.
            Object bridge = shadowOf((WebView) parent.getChildAt(parent.getChildCount() - 1))
                    .getJavascriptInterface("androidPhone");
            // Each bridge method used here takes one String; setAccessible lets invoke work even
            // when the bridge class itself is not public.
            Method m = bridge.getClass().getMethod(method, String.class);
            m.setAccessible(true);
            m.invoke(bridge, arg);
        } catch (ReflectiveOperationException e) {
            // A reflection failure, such as a bridge method that does not exist, becomes a test
            // failure.
            throw new AssertionError(e);
        }
        // Idles 100 ms so work started by the bridge call can finish before the caller reads the
        // screen.
        AppHost.idle(100);
    }
}
