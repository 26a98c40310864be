/*
 * Covers editing the profile, changing the phone number with a texted code, and changing the
 * password. setUp logs in as admin and opens the mine tab, and the helpers walk from there to each
 * screen. Dialogs are reached through Robolectric's latest-dialog shadow, so every pick acts on
 * whichever dialog opened last; the levels of the region picker are chained this way. Each result
 * is checked in the first user record of the backend data.
 */
package com.alvenix.app.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.homepage.fragment.Fragment_Mine;
import com.alvenix.app.homepage.fragment.Tabs;
import com.alvenix.app.mine.activity.Activity_ChangePass;
import com.alvenix.app.mine.activity.Activity_ChangePhoneNumber1;
import com.alvenix.app.mine.activity.Activity_ChangePhoneNumber2;
import com.alvenix.app.mine.activity.Activity_MyInfo;
import com.alvenix.custom.views.DateScrollView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** C15-C17: edit my profile, change my phone number, change my password. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {
    private StandInBackend backend;
    private View tab;

    @Before
    public void setUp() {
        backend = AppHost.begin();
        tab = Tabs.open(AppHost.login("admin", "123456"), R.id.rd_menu4, Fragment_Mine.class).getView();
    }

    /**
     * The logged-in admin is taken to be the first entry of the users array.
     */
    private JsonObject admin() {
        return backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private Activity_MyInfo myInfo() {
        tab.findViewById(R.id.rl_user).performClick();
        Activity_MyInfo info = AppHost.next();
        // Waiting for the phone number makes sure the form has loaded before the test reads or
        // edits it.
        assertTrue(AppHost.waitFor(() -> "13800000001".equals(text(info, R.id.tv_phone))));
        return info;
    }

    /** Picks the item of the list dialog shown last (the sex choice or one level of the region picker). */
    private static void pick(int position) {
        // The list gets no row views until it is measured and laid out. Width is exactly 1080, and
        // height at most 20000, so every item gets a row and getChildAt(position) finds it.
        ListView list = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The row view, the position and an id equal to the position are passed, as a real tap
        // would pass them.
        list.performItemClick(list.getChildAt(position), position, position);
        // Lets posted work run, such as the next level of the region picker opening.
        AppHost.idle(50);
    }

    @Test
    public void editedSexBirthdayRegionAndAddressAreSaved() {
        Activity_MyInfo info = myInfo();
        assertEquals("张店长", text(info, R.id.tv_name));
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("1990-01-01", text(info, R.id.tv_birthday));

        info.findViewById(R.id.rl_sex).performClick();
        // Item 0 of the sex list sets 男.
        pick(0);
        assertEquals("男", text(info, R.id.tv_sex));

        info.findViewById(R.id.rl_birthday).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((DateScrollView) date.findViewById(R.id.month)).setDefault(2);
        ((DateScrollView) date.findViewById(R.id.days)).setDefault(4);
        date.findViewById(R.id.custom_dialog_enter).performClick();
        assertEquals("1990-03-05", text(info, R.id.tv_birthday));

        info.findViewById(R.id.rl_address).performClick();
        // The region list loads after a request, so the test waits for a new list dialog, other
        // than the date dialog, showing 4 items.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() != date
                && ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() == 4));
        // Province index 2, city index 1, district index 0; the three names are joined into one
        // address string.
        pick(2);
        pick(1);
        pick(0);
        assertEquals("广东省深圳市南山区", text(info, R.id.tv_address));

        type(info, R.id.et_id, "440305199003050011");
        type(info, R.id.et_address, "科技园1号");
        info.findViewById(R.id.tv_enter).performClick();
        assertTrue(AppHost.waitFor(info::isFinishing));
        assertEquals("修改成功", AppHost.toast().trim());
        JsonObject u = admin();
        assertEquals("男", u.get("sex").getAsString());
        assertEquals("1990-03-05", u.get("birth_day").getAsString());
        assertEquals("广东省深圳市南山区", u.get("area").getAsString());
        assertEquals("科技园1号", u.get("address").getAsString());
        // All five edits must be saved in the admin's user record.
        assertEquals("440305199003050011", u.get("id_card").getAsString());
    }

    @Test
    public void phoneNumberChangesWithTheTextedCodeOnly() {
        Activity_MyInfo info = myInfo();
        info.findViewById(R.id.rl_phone).performClick();
        Activity_ChangePhoneNumber1 step1 = AppHost.next();
        assertEquals("您的手机号: 13800000001", text(step1, R.id.tv_number));
        step1.findViewById(R.id.tv_change).performClick();
        Activity_ChangePhoneNumber2 step2 = AppHost.next();

        // Seven digits are refused before any code is requested.
        type(step2, R.id.et_num, "1381111");
        step2.findViewById(R.id.tv_getcode).performClick();
        assertEquals("请输入正确的手机号码", AppHost.toast().trim());
        type(step2, R.id.et_num, "13811112222");
        // Confirming with no code fails the code check.
        step2.findViewById(R.id.tv_done).performClick();
        assertEquals("请输入正确的验证码", AppHost.toast().trim());

        step2.findViewById(R.id.tv_getcode).performClick();
        // The backend keeps the sent code in sms, keyed by phone number, so the test reads the
        // real code from there.
        assertTrue(AppHost.waitFor(() -> backend.data().getAsJsonObject("sms").has("13811112222")));
        String code = backend.data().getAsJsonObject("sms").get("13811112222").getAsString();
        assertTrue(AppHost.waitFor(() -> AppHost.toast() != null && AppHost.toast().contains(code)));

        AppHost.clearToasts();
        // A wrong code is rejected only after the backend answers, so the toast is polled and the
        // screen must stay open.
        type(step2, R.id.et_num2, "0000");
        step2.findViewById(R.id.tv_done).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.toast() != null));
        assertEquals("验证码错误", AppHost.toast().trim());
        assertFalse(step2.isFinishing());

        type(step2, R.id.et_num2, code);
        step2.findViewById(R.id.tv_done).performClick();
        assertTrue(AppHost.waitFor(step2::isFinishing));
        // Success finishes both steps of the phone change.
        assertTrue(step1.isFinishing());
        assertEquals("13811112222", admin().get("phone").getAsString());
    }

    /**
     * Goes through settings to the password row; next returns the screen typed by inference.
     */
    private Activity_ChangePass changePass() {
        tab.findViewById(R.id.rl_setting).performClick();
        AppHost.next().findViewById(R.id.rl_pass).performClick();
        return AppHost.next();
    }

    /**
     * Clears toasts, fills the three fields, submits and waits for a toast. waitFor's result is
     * not checked here; callers read the toast afterwards.
     */
    private void submit(Activity_ChangePass pass, String old, String new1, String new2) {
        AppHost.clearToasts();
        type(pass, R.id.et1, old);
        type(pass, R.id.et2, new1);
        type(pass, R.id.et3, new2);
        pass.findViewById(R.id.tv_enter).performClick();
        AppHost.waitFor(() -> AppHost.toast() != null);
    }

    @Test
    public void passwordChangeIsCheckedThenTheNewOneLogsIn() {
        Activity_ChangePass pass = changePass();
        // Checks run in order: empty new password, length under 8 ("abc123" has 6), mismatch, then
        // the old password on the backend.
        submit(pass, "123456", "", "abcd1234");
        assertEquals("密码不能为空", AppHost.toast().trim());
        submit(pass, "123456", "abc123", "abc123");
        assertEquals("密码长度最少为8位", AppHost.toast().trim());
        submit(pass, "123456", "abcd1234", "abcd12345");
        assertEquals("两次输入的新密码不相同", AppHost.toast().trim());
        submit(pass, "654321", "abcd1234", "abcd1234");
        assertEquals("原密码错误", AppHost.toast().trim());
        assertFalse(pass.isFinishing());

        submit(pass, "123456", "abcd1234", "abcd1234");
        assertEquals("修改成功", AppHost.toast().trim());
        assertTrue(pass.isFinishing());
        // Logs in again with the new password, showing it was stored.
        AppHost.login("admin", "abcd1234");
    }
}
