/*
 * Opens each tile of the grids on the Applications and Statistics tabs and checks which activity
 * the click asks for. It then starts that activity and requires it not to finish on its own. setUp
 * logs in and settles. opens() finds the visible fragment in fl_fragment, compares the grid's item
 * count with the expected screen list, and clicks the tiles in order through Ui.clickTile. One
 * test repeats the Applications check for two roles set in the backend data, then checks that no
 * shown dialog held the guide pager.
 */
package com.alvenix.app.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_Main;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Main;
import com.alvenix.app.apply.xsjy.activity.Activity_XSJY_Main;
import com.alvenix.app.apply.yxyy.activity.Activity_SMLL_XMYL_LKLB;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_MainUI_New;
import com.alvenix.app.apply.znfp.activity.ZnfpMainActivity;
import com.alvenix.app.apply.zngj.activity.Activity_ZNGJ_Main;
import com.alvenix.app.statistics.activity.Activity_FuZhai_TJ;
import com.alvenix.app.statistics.activity.Activity_GuKe_TJ;
import com.alvenix.app.statistics.activity.Activity_HaoKa_TJ;
import com.alvenix.app.statistics.activity.Activity_KaXiang_TJ;
import com.alvenix.app.statistics.activity.Activity_YeJi_TJ;
import com.alvenix.app.workmeeting.mldz.activity.MldzMainChartsActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdMainActivity;

import com.alvenix.utils.layoututil.FrameUtlis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** C13: every tile of the Applications and Statistics tabs opens its screen, which starts. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    /**
     * Main activity after login; it is reassigned whenever a test logs in again.
     */
    private Activity main;

    @Before
    public void setUp() {
        AppHost.begin();
        main = AppHost.login("admin", "123456");
        AppHost.settle(500);
    }

    private void opens(int grid, Class<?>... screens) {
        // The grid is searched only in the visible fragment of fl_fragment. If none holds it,
        // tiles stays null and the count check below throws.
        RecyclerView tiles = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_fragment && !f.isHidden()) {
                tiles = f.getView().findViewById(grid);
            }
        }
        // The expected list length must equal the adapter's item count, so an added or removed
        // tile fails here before any click.
        assertEquals(screens.length, tiles.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            Intent intent = Ui.clickTile(tiles, i);
            assertEquals("tile " + i, screens[i].getName(), intent.getComponent().getClassName());
            // Several tiles reuse the promotion screen and are told apart by the type extra, which
            // is the position plus one: tiles 0, 1 and 2 carry 1, 2 and 3.
            if (screens[i] == Activity_SMLL_XMYL_LKLB.class) {
                assertEquals(i + 1, intent.getIntExtra("type", 0));
            }
            // Starting the screen and settling for 400 ms lets its creation and first loads run. A
            // screen that finishes itself fails the assert named after its class.
            Activity screen = AppHost.start(intent);
            AppHost.settle(400);
            assertFalse(screens[i].getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void applicationsTabTilesOpenTheModules() {
        main.findViewById(R.id.rd_menu3).performClick();
        AppHost.idle(100);
        opens(R.id.mRecyclerView1, ZnfpMainActivity.class, MldzMainChartsActivity.class,
                Activity_YYGL_MainUI_New.class, Activity_XSJY_Main.class, XsdMainActivity.class,
                Activity_SPYY_Main.class, Activity_GKGL_Main.class, Activity_ZNGJ_Main.class);
        // The second grid on the same tab must hold the five statistics screens in this order.
        opens(R.id.mRecyclerView2, Activity_YeJi_TJ.class, Activity_HaoKa_TJ.class, Activity_FuZhai_TJ.class,
                Activity_KaXiang_TJ.class, Activity_GuKe_TJ.class);
    }

    @Test
    public void aRoleWithNoGuideImagesOpensTheModulesWithoutAGuide() {
        // Each pass begins afresh with AppHost.begin(), sets the main role of the first user's
        // join_code[0], logs in again and reruns the Applications tile checks.
        for (int role : new int[]{FrameUtlis.CAIWURENYUAN, FrameUtlis.DAOGOU}) {
            AppHost.begin().data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("join_code").get(0)
                    .getAsJsonObject().addProperty("framework_function_main_role", role);
            main = AppHost.login("admin", "123456");
            AppHost.settle(500);
            applicationsTabTilesOpenTheModules();
        }
        // Once both roles have run, no dialog shown during either pass may contain the guide
        // pager.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNull(shown.findViewById(R.id.work_work_main_pop_viewpager));
        }
    }

    @Test
    public void statisticsTabTilesOpenThePromotionScreens() {
        main.findViewById(R.id.rd_menu1).performClick();
        AppHost.idle(100);
        // The Statistics grid has three tiles that all open the same screen, so opens() checks
        // their type extras 1, 2 and 3.
        opens(R.id.mRecyclerView1, Activity_SMLL_XMYL_LKLB.class, Activity_SMLL_XMYL_LKLB.class,
                Activity_SMLL_XMYL_LKLB.class);
    }
}
