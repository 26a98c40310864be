package com.alvenix.app.apply.gkgl;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_TianJiaGuKe;
import com.alvenix.app.apply.gkgl.activity.Activity_ZhangDanQueRen;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** G4 add a customer, G6 with a bill of her holdings, G7 with her labels. */
@RunWith(RobolectricTestRunner.class)
public class GkglAddTest {
    /**
     * Fresh for each test; the tests read stored customer rows from it to check what the submit
     * sent.
     */
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.begin();
    }

    @Test
    public void g4AddACustomerWithHerBasicData() {
        Activity add = Gkgl.addScreen();
        // Submitting with no basic data is checked first, so the later success shows that basics
        // alone are enough to add her.
        add.findViewById(R.id.tv_tijiao).performClick();
        assertEquals("请添加基本资料页", AppHost.toast().trim());
        Gkgl.basics(add, "周敏", "13912345678");
        add.findViewById(R.id.tv_tijiao).performClick();
        assertTrue(AppHost.toast(), Gkgl.toastIs("添加成功"));
        // The row is looked up by name; mdname and jis are never typed in this test, so these
        // asserts check values the add flow fills in itself.
        JsonObject row = Gkgl.customer(backend, "周敏");
        assertNotNull(row);
        assertEquals("13912345678", row.get("mobile").getAsString());
        assertEquals("一号店", row.get("mdname").getAsString());
        assertEquals("mei", row.get("jis").getAsString());
        assertTrue(add.isFinishing());
    }

    @Test
    public void g6EnterHerStoredCardAsABillAndSubmitWithAnApprover() {
        Activity add = Gkgl.addScreen();
        Gkgl.basics(add, "吴倩", "13912345679");
        // tjgk_gkzd opens the shop screen for her bill; it is fetched with waitForNext straight
        // after the click.
        add.findViewById(R.id.tjgk_gkzd).performClick();
        Activity shop = AppHost.waitForNext();
        // Two empty-input checks come first: submitting an empty cart, then confirming the
        // stored-card form with no card chosen.
        shop.findViewById(R.id.gkgl_shop_tijiao).performClick();
        assertEquals("请先添加购物车！", AppHost.toast().trim());
        shop.findViewById(R.id.chuzhika).performClick();
        shop.findViewById(R.id.czk_queding).performClick();
        assertEquals("请选择储值卡", AppHost.toast().trim());
        // Card and purchase date are picked, then buy amount 5000 and balance 3000 typed; the bill
        // check below expects money 3000, the balance, not the 5000.
        Gkgl.pick(shop, R.id.czk_xzczk);
        Gkgl.pick(shop, R.id.czk_gmrq);
        ((EditText) shop.findViewById(R.id.czk_gmje)).setText("5000");
        ((EditText) shop.findViewById(R.id.czk_yue)).setText("3000");
        shop.findViewById(R.id.czk_queding).performClick();
        assertEquals("加入购物车成功", AppHost.toast().trim());
        shop.findViewById(R.id.gkgl_shop_tijiao).performClick();
        Activity_ZhangDanQueRen confirm = AppHost.waitForNext();
        // The H5 page is not run; its xmh methods are called here, reading the bill JSON and
        // passing it back with jumpShop to reach the next screen.
        Activity_ZhangDanQueRen.AndroidtoJs xmh = (Activity_ZhangDanQueRen.AndroidtoJs) Gkgl.bridge(confirm);
        String bill = xmh.getBillData();
        assertTrue(bill, bill.contains("\"code\":\"SC001\"") && bill.contains("\"money\":\"3000\""));
        xmh.jumpShop(bill);
        Activity_TianJiaGuKe again = AppHost.waitForNext();
        RecyclerView approvers = again.findViewById(R.id.gkgl_changinfo_recyclerview);
        // The add screen reached through jumpShop must list 张店长, and submitting before choosing
        // him is refused.
        assertTrue(Gkgl.shows(approvers, "张店长"));
        again.findViewById(R.id.tv_tijiao).performClick();
        assertEquals("请选择审批人", AppHost.toast().trim());
        Gkgl.click(approvers, "张店长");
        again.findViewById(R.id.tv_tijiao).performClick();
        assertTrue(AppHost.toast(), Gkgl.toastIs("添加成功"));
        JsonObject row = Gkgl.customer(backend, "吴倩");
        // The stored row keeps the bill under bill.stored_card and the chosen approver as
        // approvalPerson 1.
        assertEquals("SC001", row.getAsJsonObject("bill").getAsJsonArray("stored_card").get(0).getAsJsonObject().get("code").getAsString());
        assertEquals(1, row.getAsJsonObject("approval").get("approvalPerson").getAsInt());
    }

    @Test
    public void editABillEntryAfterDeletingAnotherCartRow() {
        Activity add = Gkgl.addScreen();
        Gkgl.basics(add, "孙丽", "13912345671");
        add.findViewById(R.id.tjgk_gkzd).performClick();
        Activity shop = AppHost.waitForNext();
        shop.findViewById(R.id.chuzhika).performClick();
        Gkgl.pick(shop, R.id.czk_xzczk);
        Gkgl.pick(shop, R.id.czk_gmrq);
        ((EditText) shop.findViewById(R.id.czk_gmje)).setText("5000");
        // Two cart rows are added with balances 3000 and 1000, so the cart holds 2 before the edit
        // screen opens.
        for (String left : new String[]{"3000", "1000"}) {
            ((EditText) shop.findViewById(R.id.czk_yue)).setText(left);
            shop.findViewById(R.id.czk_queding).performClick();
        }
        shop.findViewById(R.id.gkgl_shop_tijiao).performClick();
        Activity_ZhangDanQueRen confirm = AppHost.waitForNext();
        ((Activity_ZhangDanQueRen.AndroidtoJs) Gkgl.bridge(confirm)).jumpModify("1", "stored_card", "");
        Activity edit = AppHost.waitForNext();
        ((EditText) edit.findViewById(R.id.czk_yue)).setText("800");
        edit.findViewById(R.id.czk_queding).performClick();
        assertEquals("修改成功", AppHost.toast().trim());
        edit.findViewById(R.id.tanchukuang_shop).performClick();
        RecyclerView cart = Gkgl.dialog().findViewById(R.id.shopcart_dialog_recyclerview);
        // The dialog's list is laid out first so getChildAt(0) has a row view whose delete button
        // can be clicked.
        Gkgl.layout(cart);
        cart.getChildAt(0).findViewById(R.id.shop_shanchuitem).performClick();
        ((EditText) edit.findViewById(R.id.czk_yue)).setText("500");
        edit.findViewById(R.id.czk_queding).performClick();
        assertEquals("修改成功", AppHost.toast().trim());
        assertEquals("1", ((TextView) edit.findViewById(R.id.gkgl_shop_gouwuchenumber)).getText().toString());
    }

    @Test
    public void g7ChooseHerLabelsWhenAddingHer() {
        Activity add = Gkgl.addScreen();
        // Labels need basics first: tapping before basics gives a toast, after basics the label
        // screen opens.
        add.findViewById(R.id.tjgk_gkbq).performClick();
        assertEquals("请添加基本信息", AppHost.toast().trim());
        Gkgl.basics(add, "郑洁", "13912345670");
        add.findViewById(R.id.tjgk_gkbq).performClick();
        Activity labels = AppHost.waitForNext();
        RecyclerView list = labels.findViewById(R.id.gkbq_recycler);
        assertTrue(Gkgl.shows(list, "油性"));
        Gkgl.clickText(list, "油性");
        labels.findViewById(R.id.gkgl_queding).performClick();
        // Confirming the labels shows a dialog that is dismissed with 我知道了 before the result is
        // handed back.
        Gkgl.clickText(Gkgl.dialog().getWindow().getDecorView(), "我知道了");
        // Robolectric does not deliver the finished screen's result by itself, so it is passed to
        // the add screen here.
        Gkgl.returnResult(add, labels);
        add.findViewById(R.id.tv_tijiao).performClick();
        assertTrue(AppHost.toast(), Gkgl.toastIs("添加成功"));
        JsonObject label = Gkgl.customer(backend, "郑洁").getAsJsonObject("label");
        // The chosen label is stored by id: content_id must be exactly the one-element array
        // ["2"].
        assertEquals("[\"2\"]", label.getAsJsonObject("select").get("content_id").toString());
    }

    @Test
    public void basicDataChecksAndActivatingAnExistingMember() {
        Activity add = Gkgl.addScreen();
        add.findViewById(R.id.tjgk_jbzl).performClick();
        Activity info = AppHost.waitForNext();
        info.findViewById(R.id.gkgl_tijiao).performClick();
        assertEquals("顾客姓名必须填写呦！", AppHost.toast().trim());
        // The jibenxinxi_gsjshi picker is refused until a store is chosen.
        info.findViewById(R.id.jibenxinxi_gsjshi).performClick();
        assertEquals("请先选择门店", AppHost.toast().trim());
        info.finish();

        // A new info screen is filled with a 7-digit number, which must fail the phone check
        // before the 11-digit one is typed.
        info = Gkgl.fillBasics(add, "钱芳", "1390000");
        info.findViewById(R.id.gkgl_tijiao).performClick();
        assertEquals("请输入正确手机号码！", AppHost.toast().trim());
        ((EditText) info.findViewById(R.id.jibenxinxi_sjhao)).setText("13900000002");
        info.findViewById(R.id.gkgl_tijiao).performClick();
        // 13900000002 belongs to an existing customer, so submit asks 是否激活会员 instead of adding;
        // answering 是 activates her.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(Gkgl.dialog().getWindow().getDecorView()).contains("是否激活会员")));
        android.app.Dialog ask = Gkgl.dialog();
        Gkgl.clickText(ask.getWindow().getDecorView(), "是");
        assertTrue(AppHost.toast(), Gkgl.toastIs("激活成功"));
        JsonObject row = Gkgl.customer(backend, "钱芳");
        // Activation leaves state "1" and jis "mei", and closes both the info and the add screens.
        assertEquals("1", row.get("state").getAsString());
        assertEquals("mei", row.get("jis").getAsString());
        assertTrue(info.isFinishing() && add.isFinishing());
    }
}
