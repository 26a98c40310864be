/*
 * Walks the promotion QR screen opened from the Statistics tab tile. A store must be chosen before
 * an item; each choice is made by confirming a popup, after which the QR image is expected to
 * appear. The test checks the refusal when no store is chosen, the chosen texts, and the image
 * address kept in the view's tag.
 */
package com.alvenix.app.apply.yxyy;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.yxyy.activity.Activity_SMLL_XMYL_LKLB;
import com.alvenix.app.apply.yygl.ApplyNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A15: promotion QR code from the Statistics tab tile 项目引流 (type 2). */
@RunWith(RobolectricTestRunner.class)
public class YxyyTest {
    /**
     * Confirms the newest popup without changing its selection, so the entry it starts on is
     * taken; the asserted texts show it is the first.
     */
    private static void pickFirst() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.tv_enter).performClick();
    }

    @Test
    public void storeThenItemMakesTheQrCodeOfThatType() {
        AppHost.begin();
        Activity qr = ApplyNav.openTile("admin", "123456", R.id.rd_menu1, "项目引流");
        assertTrue(qr instanceof Activity_SMLL_XMYL_LKLB);
        assertTrue(AppHost.screen(qr).contains("请选择要生成的特惠项目"));
        // The code stays hidden until both a store and an item are chosen.
        assertTrue(!qr.findViewById(R.id.iv_qrcode).isShown());
        qr.findViewById(R.id.rl2).performClick();
        // Tapping the item row first only raises this toast.
        assertEquals("请选择要推广的门店", AppHost.toast().trim());
        qr.findViewById(R.id.rl1).performClick();
        assertTrue(ApplyNav.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        pickFirst();
        assertEquals("一号店", ((TextView) qr.findViewById(R.id.tv3)).getText().toString());
        qr.findViewById(R.id.rl2).performClick();
        // The store popup stays the latest popup until the item popup replaces it, so a non-null
        // check would pass too early; waiting for isShowing avoids that.
        assertTrue(ApplyNav.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        pickFirst();
        assertEquals("特惠 面部护理", ((TextView) qr.findViewById(R.id.tv4)).getText().toString());
        View code = qr.findViewById(R.id.iv_qrcode);
        // The image's address is set as the view's tag once the code is made, so the test waits on
        // the tag rather than on visibility.
        assertTrue(ApplyNav.waitFor(() -> code.getTag() != null));
        assertTrue(code.getTag().toString().endsWith("h5/qr.png"));
        assertEquals(View.VISIBLE, qr.findViewById(R.id.content2).getVisibility());
    }
}
