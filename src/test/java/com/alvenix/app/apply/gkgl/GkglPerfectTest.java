/*
 * Follows the complete-record flow for the seeded customer 钱芳: opening it from her list row,
 * filling the missing basic fields in the order the form checks them, submitting with an approver,
 * and revoking the pending approval. Child screens' results are handed back with
 * Gkgl.returnResult, and the backend row is checked after submit and after revoke.
 */
package com.alvenix.app.apply.gkgl;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_Main;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G5: complete a customer's record and follow its approval. */
@RunWith(RobolectricTestRunner.class)
public class GkglPerfectTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.begin();
    }

    @Test
    public void g5CompleteHerRecordThenWatchAndRevokeTheApproval() {
        Activity_GKGL_Main gkgl = Gkgl.open("mei", "654321");
        RecyclerView list = gkgl.findViewById(R.id.gkgl_main_recycler);
        assertTrue(Gkgl.shows(list, "钱芳"));
        // Scans the visible rows and taps gkgl_wszliao on each row that shows 钱芳.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains("钱芳")) {
                list.getChildAt(i).findViewById(R.id.gkgl_wszliao).performClick();
            }
        }
        Activity perfect = AppHost.waitForNext();
        RecyclerView approvers = perfect.findViewById(R.id.gkgl_showchanginfo_recyclerview);
        assertTrue(Gkgl.shows(approvers, "张店长"));

        perfect.findViewById(R.id.tjgk_jbzl).performClick();
        Activity info = AppHost.waitForNext();
        EditText name = info.findViewById(R.id.jibenxinxi_xming);
        // The form fills her data asynchronously, so the name is waited for and settle lets the
        // rest load before submit.
        assertTrue(AppHost.waitFor(() -> "钱芳".equals(name.getText().toString())));
        assertEquals("13900000002", ((EditText) info.findViewById(R.id.jibenxinxi_sjhao)).getText().toString());
        AppHost.settle(300);
        // Submit reports missing fields one at a time, technician first, then last visit time;
        // each is picked and submit retried.
        info.findViewById(R.id.gkgl_tijiao).performClick();
        assertEquals("请选择归属技师！", AppHost.toast().trim());
        Gkgl.pick(info, R.id.jibenxinxi_gsjshi);
        info.findViewById(R.id.gkgl_tijiao).performClick();
        assertEquals("最后到店时间填写，有助于系统更好的判断顾客的活动情况呦！", AppHost.toast().trim());
        Gkgl.pick(info, R.id.jibenxinxi_zhddian);
        info.findViewById(R.id.gkgl_tijiao).performClick();
        Gkgl.returnResult(perfect, info);
        // The settle is needed so the refreshed approval data is in place before tv_tijiao is
        // tapped.
        AppHost.settle(300); // changeInfo runs again and hands out the code that is submitted and revoked

        perfect.findViewById(R.id.tv_tijiao).performClick();
        assertEquals("请选择审批人", AppHost.toast().trim());
        Gkgl.click(approvers, "张店长");
        perfect.findViewById(R.id.tv_tijiao).performClick();
        // After submit the same screen shows the pending approval with a 撤销 button.
        String s = Gkgl.waitScreen(perfect, "李美容师发起的申请");
        assertTrue(s, s.contains("顾客的信息已填充完毕，请等待审核确认！") && s.contains("撤销"));
        JsonObject row = Gkgl.customer(backend, "钱芳");
        assertEquals("mei", row.get("jis").getAsString());
        assertEquals(1, row.getAsJsonObject("approval").get("approvalPerson").getAsInt());
        // Only the length is checked: a date-only value such as 2024-12-05 has ten characters.
        assertEquals(10, row.get("last_fw_time").getAsString().length());

        // The dialog left by submit is cancelled so tv_tijiao can be tapped again, now asking to
        // revoke.
        Gkgl.dialog().cancel();
        perfect.findViewById(R.id.tv_tijiao).performClick();
        Dialog revoke = Gkgl.dialog();
        assertTrue(AppHost.texts(revoke.getWindow().getDecorView()).contains("你确定要撤销申请吗？"));
        Gkgl.clickText(revoke.getWindow().getDecorView(), "确定");
        assertTrue(perfect.isFinishing());
        assertTrue(Gkgl.toastIs("撤销成功"));
        // Revoking closes the screen and leaves approval.state "1".
        assertEquals("1", Gkgl.customer(backend, "钱芳").getAsJsonObject("approval").get("state").getAsString());
    }
}
