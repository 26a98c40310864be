package com.alvenix.app.workmeeting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.activity.MldzChufangInfoActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzMainChartsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * W12 (native part): a prescription whose page reports no executions is deleted after the
 * confirmation and the dashboard opens. Started with the extras MldzChufangActivity passes; the
 * H5 page (execution count, report) does not run here.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionInfoTest {
    @Test
    public void prescriptionWithoutExecutionsIsDeletedAfterConfirmation() {
        StandInBackend backend = AppHost.begin();
        AppHost.login("mei", "654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MldzChufangInfoActivity.class);
        intent.putExtra("orderNumber", "CF001");
        intent.putExtra("store_code", "S001");
        MldzChufangInfoActivity info = AppHost.start(intent);
        int before = backend.data().getAsJsonArray("prescriptions").size();

        info.findViewById(R.id.mldz_chufanginfo_btn2).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_entermess_enter).performClick();
        Activity next = AppHost.waitForNext();
        assertTrue(next instanceof MldzMainChartsActivity);
        assertEquals(before - 1, backend.data().getAsJsonArray("prescriptions").size());
    }
}
