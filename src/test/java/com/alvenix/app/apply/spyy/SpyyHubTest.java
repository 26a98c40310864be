/*
 * Drives the approval hub and the workbench popup end to end under Robolectric on a tall
 * 360dp-wide screen, with each test starting from AppHost.begin(). The first test checks the hub's
 * two badges. The second shows that the "mei" account is refused twice: by a dialog on the hub and
 * by a toast from the workbench popup, with no screen opened. The third uses the admin account to
 * confirm that each popup entry opens its launch screen once the power check passes. The Spyy
 * helpers log in, open screens and poll.
 */
package com.alvenix.app.apply.spyy;

import android.app.Activity;
import android.view.View;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Correcting1;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_LaunchFreeze1;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Main;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Transfershop1;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Transfershop5;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A1: the approval hub; the permission check before the launch screens, from the hub and the workbench popup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SpyyHubTest {
    /**
     * Set again before every test; only the last test writes into its data.
     */
    private StandInBackend backend;

    @Before
    public void setUp() {
        // Every test gets its own backend from begin(), so customers added in one test are not
        // seen by the others.
        backend = AppHost.begin();
    }

    @Test
    public void hubShowsBadgesForWaitingAndCopiedApprovals() {
        Activity hub = Spyy.hub("admin", "123456");
        assertTrue(hub instanceof Activity_SPYY_Main);
        // The first badge is polled because it only turns visible after the hub's data arrives; by
        // then the second badge is settled and is checked directly.
        assertTrue(Spyy.until(() -> hub.findViewById(R.id.iv_read1).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.iv_read3).getVisibility());
    }

    @Test
    public void aRoleWithoutPowerGetsTheDialogOnTheHubAndTheToastOnTheWorkbench() {
        Activity hub = Spyy.hub("mei", "654321");
        hub.findViewById(R.id.onclick7).performClick();
        // The refusal on the hub is a dialog rather than a toast; the null next() below confirms
        // that the click started no screen.
        assertTrue(Spyy.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertNull(AppHost.next());

        Activity main = AppHost.login("mei", "654321");
        // Index 0 is the popup's first page, which holds the same log4 entry that admin uses in
        // the next test.
        View popup = Spyy.morePopup(main)[0];
        // Cleared first so that the toast read below comes from this click and not from an earlier
        // one, such as the login.
        AppHost.clearToasts();
        popup.findViewById(R.id.workmeeting_dialog_log4).performClick();
        assertTrue(Spyy.until(() -> AppHost.toast() != null));
        // Trimmed so that whitespace around the message does not fail the match.
        assertEquals("您没有权限，若有疑问可联系管理员！", AppHost.toast().trim());
        assertNull(AppHost.next());
    }

    @Test
    public void workbenchMorePopupOpensEachLaunchScreenAfterThePowerCheck() {
        Activity main = AppHost.login("admin", "123456");
        View[] pages = Spyy.morePopup(main);
        pages[0].findViewById(R.id.workmeeting_dialog_log4).performClick();
        assertTrue(AppHost.waitForNext() instanceof Activity_SPYY_LaunchFreeze1);
        pages[1].findViewById(R.id.workmeeting_dialog_log9).performClick();
        assertTrue(AppHost.waitForNext() instanceof Activity_SPYY_Transfershop1);
        pages[0].findViewById(R.id.workmeeting_dialog_log5).performClick();
        Activity refund = AppHost.waitForNext();
        assertTrue(refund instanceof Activity_SPYY_Transfershop5);
        assertTrue(AppHost.screen(refund).contains("退款审批"));
        // Adds sixty customers, for example uid 900 as 客0 with mobile 1370000, up to uid 959 as
        // 客59 with mobile 13700059. The correcting screen then has a long list, and onPhone must
        // still find tv_enter on screen or inside a scroller.
        for (int i = 0; i < 60; i++) backend.data().getAsJsonArray("customers").add(JsonParser.parseString("{\"uid\":" + (900 + i) + ",\"uname\":\"客" + i + "\",\"mobile\":\"137000" + i + "\"}"));
        pages[0].findViewById(R.id.workmeeting_dialog_log3).performClick();
        Activity correcting = AppHost.waitForNext();
        assertTrue(correcting instanceof Activity_SPYY_Correcting1);
        // Waiting for the first added name means the list has loaded before the layout check runs.
        assertTrue(Spyy.until(() -> AppHost.screen(correcting).contains("客0")) && ApplyNav.onPhone(correcting, R.id.tv_enter));
    }
}
