/*
 * Walks a sales user through creating a new order for one customer and checking out each order
 * type: 固定制单, 个性制单, 升卡续卡 and 已购置换. setUp logs in, opens order management and picks the customer,
 * leaving the new-order screen in make. Each test picks a type through type, fills a cart on the
 * shop screen, moves to the checkout, assigns the performance split, then submits or sends the
 * order for approval. Results are checked against the backend's orders array, counted before the
 * submit and polled until it grows, and against the row the order gets in the sales list.
 */
package com.alvenix.app.workmeeting.xsd;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.alvenix.app.workmeeting.xsd.activity.XsdDetailActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdEnterActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdGXEnterActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdSKXKEnterActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdYzEnterActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdShopActivity;
import com.alvenix.app.workmeeting.xsd.fragment.guding.XsdGuDingOrderFragment;
import com.alvenix.app.workmeeting.xsd.fragment.guding.XsdMainFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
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

/** X4-X8: a new sales order, from choosing the customer and the type to the checkout of each type. */
@RunWith(RobolectricTestRunner.class)
public class XsdCheckoutTest {
    /**
     * Returned by begin; its data() JSON holds the saved orders the tests compare against.
     */
    private StandInBackend backend;
    /**
     * Order-management home; listed reloads its sales list.
     */
    private Activity home;
    /**
     * New-order screen with the customer already chosen; type presses its order-type buttons.
     */
    private Activity make;

    @Before
    public void setUp() {
        backend = AppHost.begin();
        home = Xsd.openOrders(AppHost.login("mei", "654321"));
        // Gives the orders home time to load before newOrder works on it.
        AppHost.settle(300);
        make = Xsd.newOrder(home, "赵丽");
    }

    /**
     * Presses one order-type button on make and returns the started activity after letting it
     * load; the type parameter lets each caller take the screen class it expects.
     */
    private <T extends Activity> T type(int id) {
        make.findViewById(id).performClick();
        T next = AppHost.next();
        AppHost.settle(500);
        return next;
    }

    private JsonArray orders() {
        return backend.data().getAsJsonArray("orders");
    }

    /**
     * The newest order is the last element; tests call this only after waiting for the array to
     * grow, so it is the order just submitted.
     */
    private JsonObject lastOrder() {
        return orders().get(orders().size() - 1).getAsJsonObject();
    }

    /** The order's row in 订单管理 -> 销售 (today's orders) after a search with no text reloads the list. */
    private String listed(JsonObject order) {
        android.view.View list = Xsd.fragment((android.support.v4.app.FragmentActivity) home, XsdMainFragment.class).getView();
        // Tapping the search icon with an empty field reloads the list, so a freshly saved order
        // shows up.
        list.findViewById(R.id.et_search_img).performClick();
        AppHost.settle(400);
        RecyclerView rv = list.findViewById(R.id.xsd_main_recyclerview);
        // Runs from 1 to the data size inclusive because position 0 holds no order; e.g. three
        // orders are read at positions 1, 2 and 3.
        for (int i = 1; i <= ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size(); i++) {
            String row = AppHost.texts(Xsd.row(rv, i));
            // Rows read "customer：ordernum", so the full-width colon anchors the match to the
            // order-number field.
            if (row.contains("：" + order.get("ordernum").getAsString())) {
                return row;
            }
        }
        // Empty when no row matches, which makes the callers' contains checks fail with the empty
        // row as message.
        return "";
    }

    /** Picks the radio of the given label in the shown BaseDiadog and confirms it. */
    private static void pickRadio(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        RadioGroup g = d.findViewById(R.id.xsd_dialog_yeji_rg);
        // Checks each radio whose text starts with label, so a short label such as 售中 selects a
        // radio whose text goes on past it.
        for (int i = 0; i < g.getChildCount(); i++) {
            RadioButton rb = (RadioButton) g.getChildAt(i);
            if (rb.getText().toString().startsWith(label)) {
                rb.setChecked(true);
            }
        }
        // Confirms even when no label matched.
        d.findViewById(R.id.custom_dialog_enter).performClick();
    }

    /** Types the amount of performance row pos; the field then loses focus. */
    private static void amount(Activity enter, int pos, String amount) {
        RecyclerView rv = enter.findViewById(R.id.xsd_enter_recyclerView);
        // Waits until the adapter has a row at pos before laying the list out.
        AppHost.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        EditText et = Xsd.row(rv, pos).findViewById(R.id.xsd_enter_list_item_et);
        // Focus is set on the view and on the activity's shadow before typing and cleared after,
        // so the amount is delivered through a focus loss.
        et.requestFocus();
        org.robolectric.Shadows.shadowOf(enter).setCurrentFocus(et);
        et.setText(amount);
        et.clearFocus();
    }

    /** Types the amount of performance row pos, chooses the performance type. */
    private static void split(Activity enter, int pos, String amount, String type) {
        amount(enter, pos, amount);
        // Opens the performance-type dialog that pickRadio then answers.
        enter.findViewById(R.id.xsd_enter_yejiguishu).performClick();
        pickRadio(type);
    }

    /** Fixed order: units of 面部护理 into the cart, then 下一步; returns the checkout. */
    private XsdEnterActivity fixedCheckout(int units) {
        XsdShopActivity shop = type(R.id.xsd_make_gudingzhidan);
        shop.findViewById(R.id.xsd_shop_main_next).performClick();
        // Next with an empty cart must be refused with this toast before anything is added.
        assertEquals("请先添加购物车！", Xsd.toast());
        RecyclerView items = shop.findViewById(R.id.xsd_guding_shop_showitem_recyclerview);
        AppHost.waitFor(() -> ((BaseQuickAdapter<?, ?>) items.getAdapter()).getData().size() > 0);
        // Each plus tap adds one unit, so the count must read units afterwards; e.g. 2 taps give
        // "2".
        for (int i = 0; i < units; i++) {
            Xsd.click(items, 0, R.id.xsd_shopcart_item_jiahao);
        }
        assertEquals(String.valueOf(units), ((android.widget.TextView) Xsd.row(items, 0).findViewById(R.id.xsd_shopcart_item_num)).getText().toString());
        // Adds the counted units to the cart; the success toast must show before next is pressed.
        Xsd.click(items, 0, R.id.xsd_shopcart_item_addCart);
        assertEquals("操作成功", Xsd.toast());
        shop.findViewById(R.id.xsd_shop_main_next).performClick();
        XsdEnterActivity enter = AppHost.next();
        AppHost.settle(500);
        return enter;
    }

    private static void submit(Activity enter) {
        // Presses submit, then the dialog_entermess_esc button of the latest dialog, which the
        // saving tests use to go on with the submission.
        enter.findViewById(R.id.xsd_shop_enter_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_entermess_esc).performClick();
    }

    /** Picks the first approver in the shown approver dialog and confirms the approval. */
    private static void approve() {
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.xsd_select_jis_recycler);
        // Waits for approvers to load before checking that the list spans the dialog.
        AppHost.waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0);
        assertTrue(ApplyNav.spans(d.getWindow().getDecorView(), R.id.custom_dialog_showitems));
        // Tapping the first approver brings up a second dialog asking to confirm the approval,
        // whose esc button sends it.
        Xsd.click(rv, 0, R.id.xsd_select_jis_list_item_lay);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains("是否确认发起审批？"));
        confirm.findViewById(R.id.dialog_entermess_esc).performClick();
    }

    @Test
    public void x4_chosenCustomerAndTypeOpenTheShop() {
        assertTrue(AppHost.screen(make).contains("顾客姓名: 赵丽"));
        assertTrue(ApplyNav.sized(make, R.id.xsd_make_submit));
        XsdShopActivity shop = type(R.id.xsd_make_gudingzhidan);
        // The fixed-order button passes selectKey "1" to the shop.
        assertEquals("1", shop.getIntent().getStringExtra("selectKey"));
        assertTrue(Xsd.fragment(shop, XsdGuDingOrderFragment.class).isAdded());
        assertTrue(ApplyNav.onPhone(shop, R.id.xsd_make_back));
    }

    @Test
    public void x5_fixedOrderGoesThroughCheckoutAndIsSaved() throws Exception {
        XsdEnterActivity enter = fixedCheckout(2);
        assertTrue(ApplyNav.onPhone(enter, R.id.xsd_shop_enter_submit));
        assertTrue(ApplyNav.spans(enter, R.id.xsd_enter_webview));
        // The checkout's web page reaches the activity through a JS object named androidPhone; js
        // calls its methods directly, here to read the cart back as a string.
        Object page = AppHost.bridge(enter.getWindow().getDecorView(), "androidPhone");
        String cart = (String) Xsd.js(page, "getAllShopCart");
        assertTrue(cart, cart.contains("面部护理"));

        // With two units the whole payable is 400, since one unit comes to 200 in the next test,
        // so 400 on the first row balances the split; the listed row then shows 应付金额：￥400.
        split(enter, 1, "400", "售中");
        // Counted before submitting so the wait below can see the new order.
        int before = orders().size();
        submit(enter);
        AppHost.waitFor(() -> orders().size() > before);
        JsonObject o = lastOrder();
        assertEquals(1, o.get("user_id").getAsInt());
        assertEquals("2", o.get("belong").getAsString());
        String row = listed(o);
        assertTrue(row, row.contains("待付款") && row.contains("开单类型：固定制单") && row.contains("应付金额：￥400"));
        // The page's add-order callback with 1 opens the order's detail screen.
        Xsd.js(page, "goPageForAddOrder", 1);
        assertTrue(AppHost.next() instanceof XsdDetailActivity);
    }

    @Test
    public void fixedCheckoutRefusesAWrongSplitAndAMissingType() throws Exception {
        XsdEnterActivity enter = fixedCheckout(1);
        int before = orders().size();
        // One unit makes a total of 200, so 150 leaves the split short and the first toast refuses
        // it.
        amount(enter, 1, "150");
        submit(enter);
        assertEquals("业绩归属总计不等于总消耗金额，请重新分配", Xsd.toast());
        // 200 matches the total, but no performance type was picked, so the second check refuses.
        amount(enter, 1, "200");
        submit(enter);
        assertEquals("业绩归属类型不能为空，请选择！", Xsd.toast());
        // After a pause the order count must be unchanged: neither refused submit saved anything.
        AppHost.settle(300);
        assertEquals(before, orders().size());
    }

    @Test
    public void x6_personalisedOrderIsSentForApproval() throws Exception {
        XsdShopActivity shop = type(R.id.xsd_make_gexingzhidan);
        assertTrue(ApplyNav.onPhone(shop, R.id.xsd_shop_main_gouwuche));
        RecyclerView items = shop.findViewById(R.id.xsd_gexingzhidan_showitem_recyclerview);
        AppHost.waitFor(() -> ((BaseQuickAdapter<?, ?>) items.getAdapter()).getData().size() > 0);
        // Two taps on the times plus must stay within the item's purchase limit, as no 超出限购次数 text
        // may show.
        Xsd.click(items, 0, R.id.xsd_gx_time_jiahao);
        Xsd.click(items, 0, R.id.xsd_gx_time_jiahao);
        assertFalse(AppHost.screen(shop), AppHost.screen(shop).contains("超出限购次数"));
        assertEquals("2", ((android.widget.TextView) Xsd.row(items, 0).findViewById(R.id.xsd_gx_time_num)).getText().toString());
        ((EditText) Xsd.row(items, 0).findViewById(R.id.xsd_gx_time_et)).setText("1200");
        Xsd.click(items, 0, R.id.xsd_gx_time_addCart);
        assertEquals("操作成功", Xsd.toast());
        shop.findViewById(R.id.xsd_shop_main_next).performClick();
        XsdGXEnterActivity enter = AppHost.next();
        AppHost.settle(500);
        // This checkout exposes its cart through getAllGXShopCart rather than getAllShopCart.
        String cart = (String) Xsd.js(AppHost.bridge(enter.getWindow().getDecorView(), "androidPhone"), "getAllGXShopCart");
        assertTrue(cart, cart.contains("补水十次卡"));
        assertTrue(ApplyNav.onPhone(enter, R.id.xsd_shop_enter_shenpi));
        assertTrue(ApplyNav.spans(enter, R.id.xsd_enter_webview));
        // the gift popup lists the projects once 项目 is picked
        enter.findViewById(R.id.xsd_enter_xuanzejishi).performClick();
        // The gift selector is a PopupWindow, not a dialog, so it is read through the
        // application's shadow.
        android.view.View gift = org.robolectric.Shadows.shadowOf(enter.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) gift.findViewById(R.id.xsd_sk_num_item_fangshi_ck1)).setChecked(true);
        RecyclerView gifts = gift.findViewById(R.id.dialog_approval_recycler);
        // waitFor returns whether the condition came true, and that result is asserted, so the
        // test fails if the gift list never fills.
        assertTrue(AppHost.waitFor(() -> gifts.getAdapter().getItemCount() > 0));
        // Cancel closes the popup without choosing a gift.
        gift.findViewById(R.id.cancel).performClick();

        // 1200 equals the custom amount typed into the row, so the split balances.
        split(enter, 1, "1200", "售前");
        int before = orders().size();
        // This type sends for approval instead of submitting; the button opens the approver dialog
        // that approve works through.
        enter.findViewById(R.id.xsd_shop_enter_shenpi).performClick();
        approve();
        AppHost.waitFor(() -> orders().size() > before);
        JsonObject o = lastOrder();
        assertEquals(2, o.get("order_type").getAsInt());
        assertEquals(3, o.get("type").getAsInt());
        // The saved order's JSON must mention the item code C002.
        assertTrue(o.toString(), o.toString().contains("C002"));
        String row = listed(o);
        assertTrue(row, row.contains("待审批") && row.contains("开单类型：个性制单"));
    }

    @Test
    public void personalisedAmountWithTextIsNotAdded() {
        XsdShopActivity shop = type(R.id.xsd_make_gexingzhidan);
        RecyclerView items = shop.findViewById(R.id.xsd_gexingzhidan_showitem_recyclerview);
        AppHost.waitFor(() -> ((BaseQuickAdapter<?, ?>) items.getAdapter()).getData().size() > 0);
        android.widget.TextView badge = shop.findViewById(R.id.xsd_shop_main_gouwuchenumber);
        // Badge text before the attempt; a refused add must leave it as it was.
        String before = badge.getText().toString();
        Xsd.click(items, 0, R.id.xsd_gx_time_jiahao);
        ((EditText) Xsd.row(items, 0).findViewById(R.id.xsd_gx_time_et)).setText("12元");
        // An amount with non-digit text must be rejected: the badge keeps its text and no success
        // toast appears.
        Xsd.click(items, 0, R.id.xsd_gx_time_addCart);
        assertEquals(before, badge.getText().toString());
        assertFalse("操作成功".equals(Xsd.toast()));
    }

    @Test
    public void x7_renewingAStoredCardIsSubmitted() throws Exception {
        XsdShopActivity shop = type(R.id.xsd_make_shengkaxuka);
        assertTrue(ApplyNav.onPhone(shop, R.id.xsd_sk_pro_item_et));
        RecyclerView menu = shop.findViewById(R.id.xsd_shengkaxuka_card_recyclerview);
        // Data must hold more than one card, because row 1 is tapped next.
        AppHost.waitFor(() -> ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData().size() > 1);
        Xsd.click(menu, 1, 0);
        RecyclerView items = shop.findViewById(R.id.xsd_shengkaxuka_showitem_recyclerview);
        AppHost.waitFor(() -> ((BaseQuickAdapter<?, ?>) items.getAdapter()).getData().size() > 0);
        ((EditText) Xsd.row(items, 0).findViewById(R.id.xsd_sk_storecard_item_et)).setText("500");
        Xsd.click(items, 0, R.id.xsd_sk_storecard_item_addCart);
        assertEquals("操作成功", Xsd.toast());
        shop.findViewById(R.id.xsd_shop_main_next).performClick();
        XsdSKXKEnterActivity enter = AppHost.next();
        AppHost.settle(500);
        String cart = (String) Xsd.js(AppHost.bridge(enter.getWindow().getDecorView(), "androidPhone"), "getAllGXShopCart");
        assertTrue(cart, cart.contains("五千储值卡"));
        assertTrue(enter.findViewById(R.id.xsd_shop_enter_submit).isEnabled());
        assertTrue(ApplyNav.onPhone(enter, R.id.xsd_shop_enter_submit));
        assertTrue(ApplyNav.spans(enter, R.id.xsd_enter_webview));

        // 500 matches the card amount typed in the shop, so the split balances and the listed
        // payable reads ￥500.
        split(enter, 1, "500", "售后");
        int before = orders().size();
        submit(enter);
        AppHost.waitFor(() -> orders().size() > before);
        JsonObject o = lastOrder();
        assertEquals(4, o.get("type").getAsInt());
        // This type is saved with need_approval "0", matching the direct submit the test uses.
        assertEquals("0", o.get("need_approval").getAsString());
        assertTrue(o.toString(), o.toString().contains("SC001"));
        String row = listed(o);
        assertTrue(row, row.contains("待付款") && row.contains("开单类型：升卡续卡") && row.contains("应付金额：￥500"));
    }

    @Test
    public void x8_exchangeTakesBackAnItemForATopUpAndIsSubmitted() throws Exception {
        Activity recycle = type(R.id.xsd_make_yigouzhihuan);
        RecyclerView menu = recycle.findViewById(R.id.xsd_yz_card_recyclerview);
        AppHost.waitFor(() -> ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData().size() > 0);
        // First card in the menu; its first owned item then gets one unit and goes into the cart.
        Xsd.click(menu, 0, 0);
        RecyclerView owned = recycle.findViewById(R.id.xsd_yz_showitem_recyclerview);
        AppHost.waitFor(() -> owned.getAdapter() != null && ((BaseQuickAdapter<?, ?>) owned.getAdapter()).getData().size() > 0);
        Xsd.click(owned, 0, R.id.xsd_yz_pro_jiahao);
        Xsd.click(owned, 0, R.id.xsd_yz_pro_addCart);
        assertEquals("操作成功", Xsd.toast());
        assertTrue(ApplyNav.onPhone(recycle, R.id.xsd_yz_make_back));
        recycle.findViewById(R.id.xsd_shop_main_next).performClick();
        Activity replace = AppHost.next();
        AppHost.settle(500);
        assertTrue(ApplyNav.onPhone(replace, R.id.xsd_yz_n_make_back));
        replace.findViewById(R.id.xsd_yz_n_userinfo_addCart).performClick();
        // Adding with an empty top-up amount is refused with a toast; the add succeeds only after
        // 300 is typed.
        assertEquals("充值金额不能为空或0!", Xsd.toast());
        ((EditText) replace.findViewById(R.id.xsd_yz_n_userinfo_et)).setText("300");
        replace.findViewById(R.id.xsd_yz_n_userinfo_addCart).performClick();
        assertEquals("操作成功", Xsd.toast());
        replace.findViewById(R.id.xsd_shop_main_next).performClick();
        XsdYzEnterActivity enter = AppHost.next();
        AppHost.settle(500);
        String cart = (String) Xsd.js(AppHost.bridge(enter.getWindow().getDecorView(), "androidPhone"), "getAllShopCart");
        // The exchange cart must hold both the taken-back item and the account top-up.
        assertTrue(cart, cart.contains("面部护理") && cart.contains("账户充值"));
        assertTrue(ApplyNav.onPhone(enter, R.id.xsd_shop_enter_submit));
        assertTrue(ApplyNav.spans(enter, R.id.xsd_enter_webview));
        // The checkout shows 应补款项 while the refund view stays hidden.
        assertTrue(AppHost.screen(enter), AppHost.screen(enter).contains("应补款项") && !enter.findViewById(R.id.xsd_enter_tuikuan).isShown());

        // 100 on the first performance row; the saved order then has type 2 and zh_type "2".
        split(enter, 1, "100", "售前");
        int before = orders().size();
        submit(enter);
        AppHost.waitFor(() -> orders().size() > before);
        JsonObject o = lastOrder();
        assertEquals(2, o.get("type").getAsInt());
        assertEquals("2", o.get("zh_type").getAsString());
        String row = listed(o);
        assertTrue(row, row.contains("待付款") && row.contains("开单类型：已购置换"));
    }
}
