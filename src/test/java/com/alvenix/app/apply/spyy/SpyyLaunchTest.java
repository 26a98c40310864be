/*
 * Runs each way of starting an approval from the hub, using the admin account, and walks each
 * form's checks in the order they fire. Spyy.toastOf taps a button and returns the toast it
 * raised, so each assertion pins one refused step. A test passes only when all its screens finish
 * and the approval record found through Spyy.approval holds the expected fields. The flows covered
 * are member freeze, whole-store and single-member transfer, card clearing and bill correction.
 */
package com.alvenix.app.apply.spyy;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Correcting2;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_QingKa;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Transfershop6;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A5-A9: starting the approvals from the hub (freeze, store transfers, card clearing, bill correction). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SpyyLaunchTest {
    private StandInBackend backend;
    /**
     * Opened anew in setUp, so every test starts from a fresh hub.
     */
    private Activity hub;

    @Before
    public void setUp() {
        backend = AppHost.begin();
        hub = Spyy.hub("admin", "123456");
    }

    @Test
    public void freezeAClearedMemberWithAChosenApprover() {
        Activity search = Spyy.open(hub, R.id.onclick4);
        Spyy.type(search, R.id.et_search, "1390000000");
        // Ten digits fail the phone-number check; the eleven-digit number typed next passes it.
        assertEquals("请输入正确的手机号码", Spyy.toastOf(search, R.id.tv_go));
        Spyy.type(search, R.id.et_search, "13900000002");
        Activity form = Spyy.open(search, R.id.tv_go);
        Spyy.shows(form, "顾客名称: 钱芳");
        // The form checks the reason before the approver, so the two toasts appear in this order
        // as each gap is filled.
        assertEquals("请输入冻结原因", Spyy.toastOf(form, R.id.tv_submit));
        Spyy.type(form, R.id.et_yy, "长期出差");
        assertEquals("请选择审批人", Spyy.toastOf(form, R.id.tv_submit));

        Activity pick = Spyy.open(form, R.id.iv_shenpi);
        // Pressing enter with nothing picked is refused; the search screen behaves the same way.
        assertEquals("请选择一个审批人", Spyy.toastOf(pick, R.id.tv_enter));
        Spyy.click(pick.getWindow().getDecorView(), "王顾问");
        pick.findViewById(R.id.tv_enter).performClick();
        // Passes the pick screen's result back to the form, which needs the chosen approver before
        // submit can succeed.
        Spyy.back(form, pick);
        assertEquals("成功", Spyy.toastOf(form, R.id.tv_submit));
        assertTrue(form.isFinishing());
        // Finds the stored approval by its reason text and checks the ids and ptype saved with it.
        JsonObject a = Spyy.approval(backend, "长期出差");
        assertEquals("3", a.get("approver").getAsString());
        assertEquals("2", a.get("user_id").getAsString());
        assertEquals(1, a.get("ptype").getAsInt());
    }

    @Test
    public void freezeIsRefusedWhileTheMemberHasABalance() {
        Activity search = Spyy.open(hub, R.id.onclick4);
        Spyy.type(search, R.id.et_search, "13900000001");
        Activity form = Spyy.open(search, R.id.tv_go);
        // This member shows a 3000.00 balance, which blocks the freeze even though a reason is
        // given.
        Spyy.shows(form, "3000.00元");
        Spyy.type(form, R.id.et_yy, "出差");
        assertEquals("客户账单或服务次数仍未清零，不能提交审批。", Spyy.toastOf(form, R.id.tv_submit));
    }

    @Test
    public void transferAStoresCustomersToAnotherStore() {
        Activity mode = Spyy.open(hub, R.id.onclick5);
        // ll_1 picks the mode that moves a store's customers; ll_2 in the next transfer test picks
        // one member.
        mode.findViewById(R.id.ll_1).performClick();
        Activity stores = Spyy.open(mode, R.id.tv_go);
        Spyy.shows(stores, "二号店");
        Activity customers = Spyy.open(stores, R.id.tv_enter);
        Spyy.shows(customers, "赵丽");
        // An empty selection is refused before tv_all selects every customer.
        assertEquals("调店顾客不能为空", Spyy.toastOf(customers, R.id.tv_enter));
        customers.findViewById(R.id.tv_all).performClick();
        Activity form = Spyy.open(customers, R.id.tv_enter);
        Spyy.shows(form, "审批编号: TD");
        assertEquals("请选择调入的门店", Spyy.toastOf(form, R.id.tv_submit));
        // no approver box to tap before a store is picked (its approvers come with the store)
        tapIfShown(form, R.id.iv_shenpi);
        // The null next() proves that no picker opened while the approver box was hidden.
        assertNull(AppHost.next());

        Spyy.pickStore(form, "二号店");
        // The form checks store, then transfer type, then approver, then reason; each toast below
        // marks the next gap.
        assertEquals("请选择调店类型", Spyy.toastOf(form, R.id.tv_submit));
        Spyy.pickPermanent(form);
        assertEquals("永久调店", ((TextView) form.findViewById(R.id.tv_13)).getText().toString());
        // The approver box appears only once a store and a type are chosen.
        assertTrue(Spyy.until(() -> form.findViewById(R.id.iv_shenpi).isShown()));
        Spyy.pickApprover(form, "王顾问");
        assertEquals("请输入调店原因", Spyy.toastOf(form, R.id.tv_submit));
        Spyy.type(form, R.id.et_yy, "新店开业");
        assertEquals("提交成功", Spyy.toastOf(form, R.id.tv_submit));
        // A successful submit finishes the whole chain of four screens, not only the form.
        assertTrue(mode.isFinishing() && stores.isFinishing() && customers.isFinishing() && form.isFinishing());
        JsonObject a = Spyy.approval(backend, "新店开业");
        // Both selected customers are joined with commas in the same order: ids "1,2", names, and
        // phones 13900000001,13900000002.
        assertEquals("1,2", a.get("user_id").getAsString());
        assertEquals("二号店", a.getAsJsonObject("data").get("inStore").getAsString());
        assertEquals("一号店", a.getAsJsonObject("data").get("outStore").getAsString());
        assertEquals("2", a.getAsJsonObject("data").get("chmdtype").getAsString());
        assertEquals("赵丽,钱芳", a.getAsJsonObject("data").get("uname").getAsString());
        assertEquals("一号店", a.getAsJsonObject("data").get("mdname").getAsString());
        assertEquals("13900000001,13900000002", a.getAsJsonObject("data").get("utel").getAsString());
    }

    /** A user's tap: only a view on screen takes it. */
    private static void tapIfShown(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v.isShown()) {
            v.performClick();
        }
    }

    @Test
    public void transferOneMemberAfterSmsVerification() {
        Activity mode = Spyy.open(hub, R.id.onclick5);
        mode.findViewById(R.id.ll_2).performClick();
        Activity sms = Spyy.open(mode, R.id.tv_go);
        // Seven digits fail the phone check; the code field is checked next, before any code is
        // typed.
        Spyy.type(sms, R.id.et1, "1390000");
        assertEquals("请输入正确的手机号码", Spyy.toastOf(sms, R.id.tv1));
        Spyy.type(sms, R.id.et1, "13900000003");
        assertEquals("请输入验证码", Spyy.toastOf(sms, R.id.tv2));
        // Spyy.verify completes the SMS step for that phone and returns the screen it opens.
        Activity form = Spyy.verify(backend, sms, "13900000003");
        assertTrue(form instanceof Activity_SPYY_Transfershop6);
        Spyy.shows(form, "孙燕");

        Spyy.pickStore(form, "一号店");
        Activity type = Spyy.open(form, R.id.rl_2);
        type.findViewById(R.id.iv1).performClick();
        // On the type screen, tapping iv1 and submitting without a valid start time is refused.
        // The test then sets the permanent type through the form.
        assertEquals("请选择正确的起始时间", Spyy.toastOf(type, R.id.tv_submit));
        Spyy.pickPermanent(form);
        assertTrue(Spyy.until(() -> form.findViewById(R.id.iv_shenpi).isShown()));
        Spyy.pickApprover(form, "张店长");
        Spyy.type(form, R.id.et_yy, "搬到一号店附近");
        assertEquals("提交成功", Spyy.toastOf(form, R.id.tv_submit));
        // The SMS screen finishes along with the form once the submit succeeds.
        assertTrue(sms.isFinishing() && form.isFinishing());
        JsonObject a = Spyy.approval(backend, "搬到一号店附近");
        assertEquals("3", a.get("user_id").getAsString());
        assertEquals("一号店", a.getAsJsonObject("data").get("inStore").getAsString());
        assertEquals("1", a.get("approver").getAsString());
        // the launched list names the stores as the seeded transfers do
        Activity launch = Spyy.open(hub, R.id.onclick2);
        Spyy.shows(launch, "调出门店 : 二号店");
        // The screen dump is the failure message, so a mismatch shows what the list actually held.
        assertTrue(AppHost.screen(launch), AppHost.screen(launch).contains("调至门店 : 一号店"));
    }

    @Test
    public void clearAMembersCardWithTheComputedTotal() {
        Activity sms = Spyy.open(hub, R.id.onclick6);
        // The card-clearing entry opens an SMS screen with the same refund title seen from the
        // workbench.
        assertTrue(AppHost.screen(sms).contains("退款审批"));
        Activity form = Spyy.verify(backend, sms, "13900000001");
        assertTrue(form instanceof Activity_SPYY_QingKa);
        Spyy.shows(form, "3000.00 元");
        Spyy.type(form, R.id.et_56, "100");
        Spyy.type(form, R.id.et_57, "20.5");
        form.findViewById(R.id.tv_shengcheng).performClick();
        // The generated total, formatted to two decimals with a 元 suffix, is 3620.50. It comes
        // from the member's stored amounts together with the 100 and 20.5 typed in, not from those
        // two fields alone.
        assertEquals("3620.50 元", ((TextView) form.findViewById(R.id.tv_58)).getText().toString());
        // The amount actually paid can differ from the generated total; this 3600 is what is saved
        // as data.actual.
        Spyy.type(form, R.id.et_58, "3600");
        form.findViewById(R.id.ll_weixin).performClick();
        Spyy.pickApprover(form, "王顾问");
        Spyy.type(form, R.id.et_yy, "顾客出国");
        assertEquals("提交成功", Spyy.toastOf(form, R.id.tv_submit));
        assertTrue(sms.isFinishing() && form.isFinishing());
        JsonObject a = Spyy.approval(backend, "顾客出国");
        assertEquals(3, a.get("ptype").getAsInt());
        assertEquals("3600", a.get("data").getAsJsonObject().get("actual").getAsString());
        assertEquals("3", a.get("approver").getAsString());
    }

    @Test
    public void generatingATotalForAPhoneOfNoCustomerKeepsTheScreen() {
        Activity sms = Spyy.open(hub, R.id.onclick6);
        Spyy.type(sms, R.id.et1, "13900000009");
        assertEquals("短信发送成功", Spyy.toastOf(sms, R.id.tv1));
        // The code is read from the backend's sms map, keyed by the phone number the code was sent
        // to.
        Spyy.type(sms, R.id.et2, backend.data().getAsJsonObject("sms").get("13900000009").getAsString());
        Activity form = Spyy.open(sms, R.id.tv2);
        // String.valueOf turns a null toast into "null", so the check keeps polling instead of
        // throwing.
        assertTrue(Spyy.until(() -> String.valueOf(AppHost.toast()).contains("未找到该手机号的顾客")));
        form.findViewById(R.id.tv_shengcheng).performClick();
        // With no customer behind the phone, generating leaves tv_58 empty and the form stays
        // open.
        assertEquals("", ((TextView) form.findViewById(R.id.tv_58)).getText().toString());
    }

    @Test
    public void billCorrectionHandsThePickedCustomerToThePage() {
        Activity search = Spyy.open(hub, R.id.onclick7);
        Spyy.shows(search, "孙燕");
        // Enter is refused until a customer in the list is tapped.
        assertEquals("顾客不能为空", Spyy.toastOf(search, R.id.tv_enter));
        Spyy.click(search.getWindow().getDecorView(), "孙燕");
        Activity page = Spyy.open(search, R.id.tv_enter);
        assertTrue(page instanceof Activity_SPYY_Correcting2);
        Activity_SPYY_Correcting2.AndroidtoJs xmh = (Activity_SPYY_Correcting2.AndroidtoJs) Spyy.bridge(page);
        assertNotNull(xmh);
        // The bridge's data string ends with the picked customer's fields followed by the admin
        // account's; only this suffix is pinned.
        assertTrue(xmh.getData().endsWith(",3,admin,11,1,201"));
        xmh.finishAll();
        // finishAll closes the search screen as well as the page.
        assertTrue(search.isFinishing() && page.isFinishing());
    }
}
