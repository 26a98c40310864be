/*
 * Shows the item categories fetched from the server as a left-hand menu. It loads the selected
 * category's items into a right-hand list, where the user sets quantities, adds rows to a cart and
 * moves on to a confirmation screen carrying that cart. initLeftMenu picks the first category and
 * calls loadMenuData. That call turns the response into XsdGXShopCartModel rows in allCartData and
 * nowCartData, reusing any cart entry with the same type and id, and initCardListRecyclerView then
 * binds the matching adapter. shopCartData holds the cart across every category, and nowClick
 * holds the selected type that lookups and refreshes are keyed on. A local broadcast can replace
 * the cart wholesale, after which the visible rows are resynced and replaceBottomItem recomputes
 * the total and count.
 */
package com.alvenix.app.workmeeting.xsd.fragment.guding;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.activity.XsdGXEnterActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdShopActivity;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopMenuAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.gx.XsdGXProItemListAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.gx.XsdGXTicketItemListAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.gx.XsdGXTimeItemListAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdGXShopCartModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartCourseModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartMenuModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartMenuModel.XsdMenuBean;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartNumModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartTimeModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopTicketItemModel;
import com.alvenix.app.workmeeting.xsd.utils.GxCourceDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.XsdGxShopCartDialogUtil;
import com.alvenix.base.Fragment_Base;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.BigDecimalHelperUtil;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XsdGeXingOrderFragment extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnKeyListener, TextView.OnEditorActionListener {

    /**
     * View references bound in findViewById: the left menu list, the search box and its button,
     * the item list, the total label and the next button.
     */
    private FrameLayout xsdGexingzhidanFramelayout;
    private RecyclerView xsdGexingzhidanCardRecyclerview;
    private LinearLayout xsdGudingCartitemFramelay;
    private EditText xsdGexingzhidanSarchEditText;
    private ImageView xsdGexingzhidanSearchImg;
    private RecyclerView xsdGexingzhidanShowitemRecyclerview;
    private TextView xsdShopMainAlltext;
    private TextView xsdShopMainNext;

    /**
     * Host activity, cast in loadViewLayout; it supplies the user info, the selection type and the
     * loading indicator used around item requests.
     */
    private XsdShopActivity activity;

    /**
     * Its uid and store code go into every item request, and the object itself is passed to the
     * next screen.
     */
    private UserAllInfoModel.ListBean userinfo = null;

    /**
     * Sent as "type" with the left-menu request; it is read from the host activity once, when the
     * layout is inflated.
     */
    private String selectKey = "";
    /**
     * Holds a category type string such as "pro" or "ticket"; cart lookups, stale-response checks
     * and the adapter switches all compare against it.
     */
    private String nowClick = "";//当前点击的Menu
    /**
     * Server menu entries without "stored_card" and "sales"; after a load or a click exactly one
     * entry has selected set to 1.
     */
    private List<XsdMenuBean> menuList = new ArrayList<>();
    private XsdShopMenuAdapter menuAdapter;
    /**
     * Both this list and nowCartData are cleared on every category load; a row already in the cart
     * is the same object as its cart entry, so edits to it show in both places.
     */
    private ArrayList<XsdGXShopCartModel> allCartData = new ArrayList<>();// 当前页面中的所有数据
    private ArrayList<XsdGXShopCartModel> nowCartData = new ArrayList<>();// 需要显示的数据
    /**
     * Spans all categories, so an entry is identified by its type plus its id, never by id alone.
     */
    private ArrayList<XsdGXShopCartModel> shopCartData = new ArrayList<>();// 购物车

    private TextView xsdShopMainGouwuchenumber;//购物车数量
    private LinearLayout noItemMessageLay; // 无数据提示
    private FrameLayout xsdShopMainGouwuche;

    /**
     * Reused for both the purchase-limit warning and the voucher detail dialog.
     */
    private Dialog mDialog;
    /**
     * Confirmation dialog shown when a row with quantity zero is still in the cart; removal
     * happens only on its confirm button.
     */
    private Dialog delDialog;
    /**
     * Recreated on each load: this one serves "pro" and "goods", the time adapter serves
     * "card_num" and "card_time", and the ticket adapter serves "card_course" and "ticket". Each
     * stays null until its kind is first loaded, so every refresh checks for null.
     */
    private XsdGXProItemListAdapter xsdGXProItemListAdapter;
    private XsdGXTimeItemListAdapter xsdGXTimeItemListAdapter;
    private XsdGXTicketItemListAdapter xsdGXTicketItemListAdapter;
    /**
     * Receives a replacement cart list under the extra "shopcartlist" and brings the visible rows
     * and the bottom bar back in line with it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the "xsdshopcart_receiver" action is handled; the filter registered in
            // findViewById admits no other action.
            if (action.equals("xsdshopcart_receiver")) {
                ArrayList<XsdGXShopCartModel> list = (ArrayList<XsdGXShopCartModel>) intent.getExtras().get("shopcartlist");
                list.size();

                // A value of 2 resets every row of the current category to quantity zero; any
                // other value, including an absent extra (default 0), resyncs each row against the
                // new cart.
                int clearstate = intent.getIntExtra("clearstate", 0);// 清空购物车使用 总类
                // The cart is replaced wholesale, so entries missing from the received list leave
                // the cart.
                shopCartData.clear();
                shopCartData.addAll(list);

                // Rebuilding from allCartData also drops any active search filter. Each row comes
                // back collapsed with quantity 0 and a total equal to one unit price.
                if (clearstate == 2) { //改变 需要显示的数据--nowCartData
                    nowCartData.clear();
                    for (XsdGXShopCartModel model : allCartData) {
                        //  判断是哪个   type
                        String type = model.getType();
                        if (type.equals(nowClick)) {
                            model.setUsenum(0);
                            model.setIsopen(0);
                            model.setTotal(model.getDanjia());
                            nowCartData.add(model);
                        }
                    }

                } else { // 购物车中操作数据而引起的变换 ---对应的改变需要显示的数据

                    // Each row keeps its position: the cart entry with the same type and id
                    // replaces it, or else the row is reset. For example, a cart entry with unit
                    // price 25.5 and quantity 3 gets a total of 76.5. A row no longer in the cart
                    // gets quantity 0, is collapsed, and has a total of one unit price.
                    for (int i = 0; i < nowCartData.size(); i++) {
                        XsdGXShopCartModel model = nowCartData.get(i);
                        int id = model.getId();
                        XsdGXShopCartModel model1 = getItemForShopCart(id); // 购物车中的条目
                        if (model1 != null) {
                            double total = model1.getDanjia() * model1.getUsenum();
                            model1.setTotal(total);
                            nowCartData.set(i, model1);
                        } else {
                            model.setUsenum(0);
                            model.setTotal(model.getDanjia() * 1);
                            model.setIsopen(0);
                            nowCartData.set(i, model);
                        }

                    }
                }

                //刷新 RecyclerView
                switch (nowClick) {
                    case "card_num": // 计次卡
                        if (xsdGXTimeItemListAdapter != null) xsdGXTimeItemListAdapter.notifyDataSetChanged();
                        break;
                    case "card_time": // 计时卡
                        if (xsdGXTimeItemListAdapter != null) xsdGXTimeItemListAdapter.notifyDataSetChanged();
                        break;
                    case "card_course": // 课程
                        if (xsdGXTicketItemListAdapter != null) xsdGXTicketItemListAdapter.notifyDataSetChanged();
                        break;
                    case "ticket": // 优惠券
                        if (xsdGXTicketItemListAdapter != null) xsdGXTicketItemListAdapter.notifyDataSetChanged();
                        break;
                    case "pro": // 卡
                        if (xsdGXProItemListAdapter != null) xsdGXProItemListAdapter.notifyDataSetChanged();
                        break;
                    case "goods": // 商品
                        if (xsdGXProItemListAdapter != null) xsdGXProItemListAdapter.notifyDataSetChanged();
                        break;
                }

                //重置底部购物车
                replaceBottomItem();
            }
        }
    };
    /**
     * Used to hide the soft keyboard before each search.
     */
    private InputMethodManager manager;
    /**
     * Last rounded cart total written by replaceBottomItem; the next screen receives it as a
     * string.
     */
    private double allcount = 0;

    /**
     * Left empty; loading starts from findViewById through initLeftMenu.
     */
    @Override
    protected void processLogic() {

    }

    /**
     * Inflates the layout and caches the host activity, user info, selection type and input
     * manager. findViewById depends on activity being set here, so this must run first.
     */
    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_xsd_gexingzhidan_shop, null);
        // The cast throws ClassCastException if the host is any other activity type.
        activity = (XsdShopActivity) getActivity();
        userinfo = activity.getUserinfo();
        selectKey = activity.getSelectType();

        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        return inflate;
    }

    /**
     * Binds the views, registers the cart receiver, attaches the menu adapter and click handlers,
     * and then starts the menu request.
     */
    @Override
    protected void findViewById(View view) {

        xsdGexingzhidanFramelayout = (FrameLayout) view.findViewById(R.id.xsd_gexingzhidan_framelayout);
        xsdGexingzhidanCardRecyclerview = (RecyclerView) view.findViewById(R.id.xsd_gexingzhidan_card_recyclerview);
        xsdGudingCartitemFramelay = (LinearLayout) view.findViewById(R.id.xsd_guding_cartitem_framelay);
        xsdGexingzhidanSarchEditText = (EditText) view.findViewById(R.id.xsd_gexingzhidan_sarchEditText);
        // Both the hardware Enter key and the keyboard's Done action run searchItem.
        xsdGexingzhidanSarchEditText.setOnKeyListener(this);
        xsdGexingzhidanSarchEditText.setOnEditorActionListener(this);
        xsdGexingzhidanSearchImg = (ImageView) view.findViewById(R.id.xsd_gexingzhidan_searchImg);
        xsdGexingzhidanShowitemRecyclerview = (RecyclerView) view.findViewById(R.id.xsd_gexingzhidan_showitem_recyclerview);
        xsdShopMainAlltext = (TextView) view.findViewById(R.id.xsd_shop_main_alltext);
        xsdShopMainNext = (TextView) view.findViewById(R.id.xsd_shop_main_next);
        xsdShopMainGouwuche = (FrameLayout) view.findViewById(R.id.xsd_shop_main_gouwuche);
        xsdShopMainGouwuchenumber = (TextView) view.findViewById(R.id.xsd_shop_main_gouwuchenumber);
        noItemMessageLay = (LinearLayout) view.findViewById(R.id.xsd_shop_nothingMessage);

        //注册广播 -
        IntentFilter filter = new IntentFilter("xsdshopcart_receiver");
        // From API 33 the receiver is registered as not exported, so only broadcasts from this
        // app's own package reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }



        //Card
        menuAdapter = new XsdShopMenuAdapter(R.layout.mldz_shop_list_card_item, menuList);
        xsdGexingzhidanCardRecyclerview.setAdapter(menuAdapter);
        xsdGexingzhidanCardRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        menuAdapter.setOnItemClickListener(this);

        //Content
        xsdGexingzhidanShowitemRecyclerview.setLayoutManager(new LinearLayoutManager(activity));

        //Add OnClickListener
        xsdGexingzhidanSearchImg.setOnClickListener(this);
        xsdShopMainNext.setOnClickListener(this);
        xsdShopMainGouwuche.setOnClickListener(this);

        // 左侧数据
        initLeftMenu();

    }

    /**
     * Posts join code, token and selectKey. A success result with code "1" has its element at
     * index 2 parsed as the menu JSON, filtered, given a first-entry selection, and used to load
     * that entry's items.
     */
    private void initLeftMenu() {
        HashMap<String, String> params = new HashMap<>();
        params.put("join_code", FrameUtlis.getJoinCode());
        params.put("token", FrameUtlis.getToken());

        params.put("type", selectKey);

        OkUtils loadData = new OkUtils().post(MyURL.XSD_GD_LEFTMENU, params);
        loadData.setOnLoadDataListener(new OkUtils.OnLoadDataListener() {

            @Override
            public void onSuccess(ArrayList dataList) {
                // Any result code other than "1" returns silently, leaving the menu empty and no
                // items loaded.
                String resultCode = dataList.get(0).toString();
                if (resultCode == null || !resultCode.equals("1")) {
                    return;
                }

                String data = dataList.get(2).toString();
                Gson gson = new Gson();
                XsdShopCartMenuModel menuModel = gson.fromJson(data, XsdShopCartMenuModel.class);
                List<XsdMenuBean> list = menuModel.getList();
                // An empty or missing list also returns, with nothing selected and nowClick
                // unchanged.
                if (list == null || list.size() <= 0)
                    return;

                // 过滤储值卡和销售
                for (XsdMenuBean bean : list) {
                    String type = bean.getType();
                    if (!type.equals("stored_card") && !type.equals("sales")) {
                        menuList.add(bean);
                    }
                }

                XsdMenuBean xsdMenuBean = menuList.get(0);

                for (XsdMenuBean bean : menuList) {
                    if (bean.getType().equals("stored_card")) {
                        menuList.remove(bean);
                        break;
                    }
                }


                // nowClick is set before loadMenuData so the stale-response check in that request
                // matches the first category.
                xsdMenuBean.setSelected(1);
                nowClick = xsdMenuBean.getType();
                menuList.set(0, xsdMenuBean);

                menuAdapter.replaceData(menuList);

                loadMenuData(xsdMenuBean.getType());

            }


            @Override
            public void loadError(String message) {
                // A failed request only shows the message; the menu stays empty.
                MyToast.instance().show(message);
            }
        });
        loadData.execute4List();

    }

    /**
     * Empties both item lists and the search box, shows the loading indicator, and requests the
     * items of nowType with the user's id and store code. Each response branch converts its own
     * JSON model into XsdGXShopCartModel rows tagged with the current type.
     */
    private void loadMenuData(String nowType) {
        HashMap<String, String> params = new HashMap();
        params.put("join_code", FrameUtlis.getJoinCode());
        params.put("token", FrameUtlis.getToken());
        params.put("type", nowType);
        // Captured so the response can be compared with nowClick when it arrives, since the user
        // may switch categories before then.
        final String requestType = nowType;
        params.put("user_id", userinfo.getUid() + "");

        // Emptied at once, before the response, so the new category's rows never mix with the
        // previous one's.
        nowCartData.clear();
        allCartData.clear();

        // The new category starts unfiltered; setting the text does not trigger searchItem, since
        // no text-change listener is attached.
        xsdGexingzhidanSarchEditText.setText("");


        params.put("store_code", userinfo.getStore_code());
        // The loading indicator stays up until the current menu's response or an error arrives.
        activity.netLoading();

        OkUtils loadData = new OkUtils().post(MyURL.XSD_GD_SHOPLIST, params);
        loadData.setOnLoadDataListener(new OkUtils.OnLoadDataListener() {


            @Override
            public void onSuccess(ArrayList dataList) {
                // A response for a menu that is no longer selected is ignored.
                if (!requestType.equals(nowClick)) {
                    return;
                }
                String resultCode = dataList.get(0).toString();
                // On a non-"1" code the indicator is hidden, but the lists stay empty and the
                // adapter is not rebuilt, so the previous adapter shows an empty list.
                if (resultCode == null || !resultCode.equals("1")) {
                    activity.netLoadingSuccess();
                    return;
                }

                String data = dataList.get(2).toString();
                Gson gson = new Gson();
                // Products and goods carry two prices. Items missing pro_11 or pro_12 or either
                // price are skipped. For pro_11 "120.00" and pro_12 "99.00", 120.0 goes into the
                // first, third and fifth price arguments and 99.0 into the second.
                if (nowClick.equals("pro") || nowClick.equals("goods")) {// 卡  或  商品
                    XsdShopItemModel productModel = gson.fromJson(data, XsdShopItemModel.class);
                    List<XsdShopItemModel.ListBean> list = productModel.getList();

                    for (XsdShopItemModel.ListBean bean : list) {
                        // A row already in the cart is reused as the same object, so its quantity
                        // and total survive switching categories.
                        XsdGXShopCartModel inCart = getItemForShopCart(bean.getId());
                        if (inCart != null) {
                            nowCartData.add(inCart);
                            allCartData.add(inCart);
                            continue;
                        }

                        String code = bean.getCode();
                        String name = bean.getName();
                        int shichang = bean.getShichang();

                        XsdShopItemModel.ListBean.PriceListBean price_list = bean.getPrice_list();
                        XsdShopItemModel.ListBean.PriceListBean.Pro11Bean pro_11 = price_list.getPro_11();
                        XsdShopItemModel.ListBean.PriceListBean.Pro12Bean pro_12 = price_list.getPro_12();
                        if (pro_11 == null || pro_12 == null || pro_11.getPrice() == null || pro_12.getPrice() == null)
                            continue;
                        double guishu = Double.parseDouble(pro_11.getPrice());
                        double zhekou = Double.parseDouble(pro_12.getPrice());
                        XsdGXShopCartModel model = new XsdGXShopCartModel(bean.getId(), code, name, shichang, guishu, zhekou, guishu, 0, guishu, nowClick);
                        // A fresh row starts with total 0; limit caps how far the plus button can
                        // raise the quantity.
                        model.setTotal(0);
                        int limit = bean.getLimit();
                        model.setLimit(limit);
                        nowCartData.add(model);
                        allCartData.add(model);
                    }


                } else if (nowClick.equals("card_num")) { // 计次卡
                    XsdShopCartNumModel productModel = gson.fromJson(data, XsdShopCartNumModel.class);
                    List<XsdShopCartNumModel.ListBean> list = productModel.getList();
                    for (XsdShopCartNumModel.ListBean bean : list) {
                        XsdGXShopCartModel inCart = getItemForShopCart(bean.getId());
                        if (inCart != null) {
                            nowCartData.add(inCart);
                            allCartData.add(inCart);
                            continue;
                        }


                        String code = bean.getCode();
                        String name = bean.getName();

                        // Duration is always 0 for this kind.
                        int shichang = 0;
                        XsdShopCartNumModel.ListBean.PriceListBean price_list = bean.getPrice_list();
                        XsdShopCartNumModel.ListBean.PriceListBean.Pro11Bean pro_11 = price_list.getPro_11();
                        double guishu = Double.parseDouble(pro_11.getPrice());

                        XsdGXShopCartModel model = new XsdGXShopCartModel(bean.getId(), code, name, shichang
                                , guishu, guishu, guishu, 0, guishu, nowClick);
                        model.setOther(bean.getNum() + "");
                        model.setTotal(0);
                        int limit = bean.getLimit();
                        model.setLimit(limit);
                        nowCartData.add(model);
                        allCartData.add(model);
                    }

                } else if (nowClick.equals("card_course")) { // 课程
                    XsdShopCartCourseModel productModel = gson.fromJson(data, XsdShopCartCourseModel.class);
                    List<XsdShopCartCourseModel.ListBean> list = productModel.getList();
                    for (XsdShopCartCourseModel.ListBean bean : list) {
                        // 去重
                        XsdGXShopCartModel inCart = getItemForShopCart(bean.getId());
                        if (inCart != null) {
                            nowCartData.add(inCart);
                            allCartData.add(inCart);
                            continue;
                        }


                        String code = bean.getCode();
                        String name = bean.getName();

                        int shichang = 0;
                        XsdShopCartCourseModel.ListBean.PriceListBean price_list = bean.getPrice_list();

                        XsdShopCartCourseModel.ListBean.PriceListBean.Pro11Bean pro_11 = price_list.getPro_11();
                        String d_guishu = pro_11.getPrice();
                        int num = pro_11.getNum();
                        // 价格取整
                        double guishu = (int) Double.parseDouble(d_guishu);

                        XsdGXShopCartModel model = new XsdGXShopCartModel(bean.getId(), code, name, shichang
                                , guishu, guishu, guishu, 0, guishu, nowClick);
                        model.setTotal(0);
                        int limit = bean.getLimit();
                        model.setLimit(limit);
                        nowCartData.add(model);
                        allCartData.add(model);
                    }
                } else if (nowClick.equals("ticket")) { // 优惠券
                    XsdShopTicketItemModel productModel = gson.fromJson(data, XsdShopTicketItemModel.class);
                    List<XsdShopTicketItemModel.ListBean> list = productModel.getList();
                    for (XsdShopTicketItemModel.ListBean bean : list) {
                        // 去重
                        XsdGXShopCartModel inCart = getItemForShopCart(bean.getId());
                        if (inCart != null) {
                            nowCartData.add(inCart);
                            allCartData.add(inCart);
                            continue;
                        }

                        // 取值
                        String code = bean.getCode();
                        String name = bean.getName();

                        int shichang = 0;// 优惠券--没有时长
                        XsdShopTicketItemModel.ListBean.PriceListBean price_list = bean.getPrice_list();
                        XsdShopTicketItemModel.ListBean.PriceListBean.Pro11Bean pro_11 = price_list.getPro_11();
                        String d_guishu = pro_11.getPrice();// 优惠券 -- 只有一种价格
                        int num = pro_11.getNum();
                        // 价格取整
                        double guishu = (int) Double.parseDouble(d_guishu);

                        XsdGXShopCartModel model = new XsdGXShopCartModel(bean.getId(), code, name, shichang
                                , guishu, guishu
                                , guishu, 0, guishu, nowClick);

                        model.setTotal(0);
                        int limit = bean.getLimit();
                        model.setLimit(limit);
                        model.setOther(bean.getEnd_time());
                        nowCartData.add(model);
                        allCartData.add(model);
                    }
                } else if (nowClick.equals("card_time")) {// 计时卡
                    XsdShopCartTimeModel productModel = gson.fromJson(data, XsdShopCartTimeModel.class);
                    List<XsdShopCartTimeModel.ListBean> list = productModel.getList();
                    for (XsdShopCartTimeModel.ListBean bean : list) {

                        // 去重
                        XsdGXShopCartModel inCart = getItemForShopCart(bean.getId());
                        if (inCart != null) {
                            nowCartData.add(inCart);
                            allCartData.add(inCart);
                            continue;
                        }

                        // 取值
                        String code = bean.getCode();
                        String name = bean.getName();

                        int shichang = 0;
                        XsdShopCartTimeModel.ListBean.PriceListBean price_list = bean.getPrice_list();
                        XsdShopCartTimeModel.ListBean.PriceListBean.Pro11Bean pro_11 = price_list.getPro_11();
                        XsdShopCartTimeModel.ListBean.PriceListBean.Pro10Bean pro_10 = price_list.getPro_10();
                        String d_guishu = pro_11.getPrice();
                        double guishu = Double.parseDouble(d_guishu);

                        String d_zhekou = pro_10.getPrice();
                        double zhekou = Double.parseDouble(d_zhekou);


                        XsdGXShopCartModel model = new XsdGXShopCartModel(bean.getId(), code, name, shichang
                                , guishu, zhekou, guishu
                                , 0, guishu, nowClick);
                        model.setOther("" + bean.getExpiry()); // 有效期
                        model.setTotal(0);
                        int limit = bean.getLimit();
                        model.setLimit(limit);
                        nowCartData.add(model);
                        allCartData.add(model);

                    }

                } else if (nowClick.equals("")) {// 全部


                }

                //刷新 RecyclerView
                initCardListRecyclerView();
                activity.netLoadingSuccess();

            }


            @Override
            public void loadError(String message) {
                activity.netLoadingSuccess();
                MyToast.instance().show(message);

            }
        });
        loadData.execute4List();

    }


    /**
     * Toggles the empty hint and binds a new adapter of the kind the current category needs. Every
     * adapter wraps nowCartData itself, so later in-place edits need only notifyDataSetChanged,
     * not a rebind.
     */
    private void initCardListRecyclerView() {
        if (nowCartData.size() == 0) {
            noItemMessageLay.setVisibility(View.VISIBLE);
        } else {
            noItemMessageLay.setVisibility(View.GONE);
        }

        switch (nowClick) {
            case "card_num": // 计次卡
                xsdGXTimeItemListAdapter = new XsdGXTimeItemListAdapter(R.layout.xsd_gx_time_item, nowCartData);
                xsdGexingzhidanShowitemRecyclerview.setAdapter(xsdGXTimeItemListAdapter);
                xsdGXTimeItemListAdapter.setOnItemChildClickListener(this);
                break;
            case "card_time": // 计时卡
                xsdGXTimeItemListAdapter = new XsdGXTimeItemListAdapter(R.layout.xsd_gx_time_item, nowCartData);
                xsdGexingzhidanShowitemRecyclerview.setAdapter(xsdGXTimeItemListAdapter);
                xsdGXTimeItemListAdapter.setOnItemChildClickListener(this);
                break;
            case "card_course": // 课程
                xsdGXTicketItemListAdapter = new XsdGXTicketItemListAdapter(R.layout.xsd_gx_ticket_item, nowCartData);
                xsdGexingzhidanShowitemRecyclerview.setAdapter(xsdGXTicketItemListAdapter);
                xsdGXTicketItemListAdapter.setOnItemChildClickListener(this);
                break;
            case "ticket": // 优惠券
                xsdGXTicketItemListAdapter = new XsdGXTicketItemListAdapter(R.layout.xsd_gx_ticket_item, nowCartData);
                xsdGexingzhidanShowitemRecyclerview.setAdapter(xsdGXTicketItemListAdapter);
                xsdGXTicketItemListAdapter.setOnItemChildClickListener(this);
                break;
            case "pro": // 卡
                xsdGXProItemListAdapter = new XsdGXProItemListAdapter(R.layout.xsd_gx_pro_item, nowCartData);
                xsdGexingzhidanShowitemRecyclerview.setAdapter(xsdGXProItemListAdapter);
                xsdGXProItemListAdapter.setOnItemChildClickListener(this);
                break;
            case "goods": // 商品
                xsdGXProItemListAdapter = new XsdGXProItemListAdapter(R.layout.xsd_gx_pro_item, nowCartData);
                xsdGexingzhidanShowitemRecyclerview.setAdapter(xsdGXProItemListAdapter);
                xsdGXProItemListAdapter.setOnItemChildClickListener(this);
                break;
        }

    }

    /**
     * Linear search of the cart for the current type and this id; it returns null when absent. The
     * type check matters because the same id can appear under two categories, such as "pro" and
     * "goods".
     */
    private XsdGXShopCartModel getItemForShopCart(int id) {
        for (XsdGXShopCartModel model : shopCartData) {
            if (model.getType().equals(nowClick) && id == model.getId()) {
                return model;
            }
        }
        return null;
    }

    @Override
    protected void setListener() {

    }

    /**
     * Undoes the registration made in findViewById on the same activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Search hides the keyboard and filters, next opens the confirmation screen, and the cart icon
     * opens the cart dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xsd_gexingzhidan_searchImg:  // 搜索框
                if (manager.isActive()) {
                    boolean b = manager.hideSoftInputFromWindow(xsdGexingzhidanSarchEditText.getApplicationWindowToken(), 0);
                }
                searchItem();
                break;
            case R.id.xsd_shop_main_next:  // 下一步
                // With an empty cart a toast is shown and no screen opens.
                if (shopCartData == null || shopCartData.size() <= 0) {
                    MyToast.instance().show("请先添加购物车！");
                    return;
                }

                // The bundle goes under the extra "item", with keys "shopcart", "userinfo" and
                // "allcount"; allcount is the last value replaceBottomItem computed, such as
                // "75.5".
                Intent intent = new Intent(activity, XsdGXEnterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shopcart", shopCartData);
                bundle.putSerializable("userinfo", userinfo);
                bundle.putString("allcount", String.valueOf(allcount));

                intent.putExtra("item", bundle);
                activity.startActivity(intent);
                break;

            case R.id.xsd_shop_main_gouwuche:  // 购物车dialog


                // The dialog receives the fragment's own cart list object, not a separate list.
                XsdGxShopCartDialogUtil xsdGxShopCartDialogUtil = new XsdGxShopCartDialogUtil(activity, shopCartData, userinfo);
                xsdGxShopCartDialogUtil.show();
                break;

        }
    }

    /**
     * With an empty keyword, restores every row of the current category while keeping visible rows
     * whose quantity is above zero. Otherwise, shows only the rows whose name contains the
     * keyword. It then toggles the empty hint and refreshes the bound adapter.
     */
    private void searchItem() {
        // 取值
        String keyword = xsdGexingzhidanSarchEditText.getText().toString();
        // 匹配-- 空 ---
        ArrayList<XsdGXShopCartModel> saveList = new ArrayList<>();
        // For example, allCartData [A, B, C] with visible row B' (quantity 2) gives [A, B', C];
        // each kept row replaces every row with the same id.
        if (keyword.equals("")) {

            for (XsdGXShopCartModel model : nowCartData) {
                if (model.getUsenum() > 0) {
                    saveList.add(model);
                }
            }


            nowCartData.clear();
            nowCartData.addAll(allCartData);

            for (XsdGXShopCartModel model : saveList) {
                for (int i = 0; i < nowCartData.size(); i++) {
                    if (nowCartData.get(i).getId() == model.getId()) {
                        nowCartData.set(i, model);
                    }
                }
            }

        } else { //
            // The match is case-sensitive; "年" matches "年卡" but not a name without that character.
            for (XsdGXShopCartModel model : allCartData) {
                int index = model.getName().indexOf(keyword);
                if (index >= 0) {
                    saveList.add(model);
                    continue;
                }
            }
            nowCartData.clear();
            nowCartData.addAll(saveList);
        }


        // Shown whenever the filter leaves no rows, for example when no name contains the keyword.
        if (nowCartData.size() == 0) {
            noItemMessageLay.setVisibility(View.VISIBLE);
        } else {
            noItemMessageLay.setVisibility(View.GONE);
        }

        // Refreshes only the adapter bound for the current category, so results never reach
        // another category's list.
        switch (nowClick) {
            case "card_num": // 计次卡
                if (xsdGXTimeItemListAdapter != null) xsdGXTimeItemListAdapter.notifyDataSetChanged();
                break;
            case "card_time": // 计时卡
                if (xsdGXTimeItemListAdapter != null) xsdGXTimeItemListAdapter.notifyDataSetChanged();
                break;
            case "card_course": // 课程
                if (xsdGXTicketItemListAdapter != null) xsdGXTicketItemListAdapter.notifyDataSetChanged();
                break;
            case "ticket": // 优惠券
                if (xsdGXTicketItemListAdapter != null) xsdGXTicketItemListAdapter.notifyDataSetChanged();
                break;
            case "pro": // 卡
                if (xsdGXProItemListAdapter != null) xsdGXProItemListAdapter.notifyDataSetChanged();
                break;
            case "goods": // 商品
                if (xsdGXProItemListAdapter != null) xsdGXProItemListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * nowClick changes before the request, so a response still pending for the previous category
     * is ignored when it arrives. Exactly the clicked entry gets selected = 1, and every other
     * entry gets 0.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        nowClick = menuList.get(position).getType();
        for (int i = 0; i < menuList.size(); i++) {
            XsdMenuBean bean = menuList.get(i);
            if (i == position) {
                bean.setSelected(1);
            } else {
                bean.setSelected(0);
            }
            menuList.set(i, bean);
        }

        menuAdapter.replaceData(menuList);
        loadMenuData(nowClick);


    }

    /**
     * The pro, time and ticket layouts share each handler below, grouped by their matching child
     * view ids; the row is the adapter's item at the clicked position.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 点击的数据item -- 处理的时候就直接处理就好了
        XsdGXShopCartModel item = (XsdGXShopCartModel) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.xsd_gx_pro_title:
            case R.id.xsd_gx_time_title:
            case R.id.xsd_gx_ticket_title:
                // 点击头--数据show中的内容显示或隐藏
                int isopen = item.getIsopen();
                item.setIsopen(isopen == 0 ? 1 : 0);
                nowCartData.set(position, item);
                adapter.notifyDataSetChanged();
                break;

            case R.id.xsd_gx_pro_item_addCart:
            case R.id.xsd_gx_time_addCart:
            case R.id.xsd_gx_ticket_addCart:
                // 点击添加按钮添加购物车--item的数据变化了--要影响到list元素--然后在notify
                EditText viewById = null;
                if (view.getId() == R.id.xsd_gx_pro_item_addCart) {
                    viewById = (EditText) adapter.getViewByPosition(xsdGexingzhidanShowitemRecyclerview, position, R.id.xsd_gx_pro_et);
                } else if (view.getId() == R.id.xsd_gx_time_addCart) {
                    viewById = (EditText) adapter.getViewByPosition(xsdGexingzhidanShowitemRecyclerview, position, R.id.xsd_gx_time_et);
                } else if (view.getId() == R.id.xsd_gx_ticket_addCart) {
                    viewById = (EditText) adapter.getViewByPosition(xsdGexingzhidanShowitemRecyclerview, position, R.id.xsd_gx_ticket_et);
                }


                // An empty field counts as "0".
                String editText = viewById.getText().toString() == null || viewById.getText().toString().equals("") ? "0" : viewById.getText().toString();

                //判断 当前是否是课程时   是否已经选择对应的课程内容
                if (nowClick.equals("card_course")) {
                    String checrstr = item.getCourseSetJson();
                    if (checrstr == null || checrstr.trim().equals("")) {
                        MyToast.instance().show("请选择该卡的包含内容~!");
                        return;
                    }

                }


                // The typed value becomes the row's total while its quantity stays as it was;
                // non-numeric text ends the handler silently. For example, "150" sets the total to
                // 150.0, and checkShopCart then acts on the existing quantity.
                double total;
                try {
                    total = Double.parseDouble(editText);
                } catch (NumberFormatException e) {
                    return;
                }
                item.setTotal(total);
                nowCartData.set(position, item);
                adapter.notifyDataSetChanged();
                checkShopCart(item);
                // Updates the cart count at once, even on paths where checkShopCart does not call
                // replaceBottomItem.
                xsdShopMainGouwuchenumber.setText(shopCartData.size() + "");


                break;
            case R.id.xsd_gx_pro_item_jiahao:
            case R.id.xsd_gx_time_jiahao:
            case R.id.xsd_gx_ticket_jiahao:
                //1 获取 num
                int usenum = item.getUsenum();
                // 2判断
                if (usenum == 0) {
                    item.setUsenum(1);
                    item.setTotal(1 * item.getDanjia());
                    nowCartData.set(position, item);
                    adapter.notifyDataSetChanged();
                } else { //加 加 加
                    int lastUi = usenum + 1;
                    if (lastUi > item.getLimit()) {
                        mDialog = PopAndDialogManager.getGKGLPerfectData(getActivity(), "温馨提示", null, "我知道了", "亲，你选择的次数超出限购次数，请重新选择", this);
                        mDialog.show();
                        return;
                    } else {
                        double total1 = item.getDanjia() * lastUi;
                        item.setPrice3(total1);
                        item.setTotal(total1);
                        item.setUsenum(lastUi);
                        nowCartData.set(position, item);
                        adapter.notifyDataSetChanged();
                        // The bottom total changes only when this row object is also in
                        // shopCartData, since replaceBottomItem sums the cart entries.
                        replaceBottomItem();

                    }
                }


                break;
            case R.id.xsd_gx_pro_item_jianhao:
            case R.id.xsd_gx_time_jianhao:
            case R.id.xsd_gx_ticket_jianhao:

                // 1获取  usenum
                int usenum1 = item.getUsenum();
                int last = usenum1 - 1;
                // Dropping to zero removes the item from the cart immediately, with no
                // confirmation, and refreshes the bottom bar. Above zero, the row changes and the
                // bottom bar is recounted.
                if (last <= 0) { //清购物车 清总数
                    item.setUsenum(0);
                    item.setTotal(0); // 总数
                    nowCartData.set(position, item);
                    adapter.notifyDataSetChanged();

                    shopCartData.remove(item);
                    replaceBottomItem();
                    return;
                }

                // For example, unit price 30 and quantity 3 give last 2 and total 60.
                double total2 = item.getDanjia() * last;

                item.setPrice3(total2); // 全部金额
                item.setUsenum(last);
                item.setTotal(total2);
                nowCartData.set(position, item);
                adapter.notifyDataSetChanged();
                replaceBottomItem();


                break;

            // For a voucher this shows fixed terms with its end date from other; for any other
            // category it opens the course dialog with the row and its current quantity.
            case R.id.xsd_gx_ticket_show4://点击详情按钮
                //优惠券显示详细说明，其它显示包含的课程
                if (nowClick.equals("ticket")) {
                    String title = item.getName() + "详细说明";
                    String ms = "我知道了";
                    String content = "1、本代金券不得兑换现金。\n" +
                            "2、本代金券有效期至" + item.getOther() + "。\n" +
                            "3、本代金券只限一人使用一次，消费前请出示本券。\n" +
                            "4、本代金券不可与企业的其他优惠活动同时使用，恕不提醒。";

                    mDialog = PopAndDialogManager.getDialogForPTTX3(activity, title, ms, content, XsdGeXingOrderFragment.this);
                    mDialog.show();
                } else {
                    GxCourceDialogUtil studyCourseDialogUtil = new GxCourceDialogUtil(getContext(), view, item,
                            getActivity(), FrameUtlis.getJoinCode(), item.getUsenum() + "", FrameUtlis.getToken());
                    studyCourseDialogUtil.show();
                }
                break;


        }

    }

    /**
     * Cart membership needs both id and type to match, so a card and a course sharing an id are
     * treated as different entries.
     */
    private boolean isInShopCart(XsdGXShopCartModel model) {
        int id = model.getId();
        for (XsdGXShopCartModel model1 : shopCartData) {
            if (model1.getId() == id && model.getType().equals(model1.getType())) {// 卡 课程  id一样--也要做区分--判断类型同时一样
                return true;
            }
        }
        return false;
    }

    /*
    购物车的数据操作：
    数量不为0 -- 已在购物车中则替换，否则添加
    数量为0且在购物车中 -- 确认后移除
     */
    private void checkShopCart(XsdGXShopCartModel item) {
        int usenum = item.getUsenum();
        boolean inShopCart = isInShopCart(item);
        if (!inShopCart && usenum == 0) return;
        if (usenum != 0) { //add自己--直接替换也添加
            boolean haveS = false;
            for (int i = 0; i < shopCartData.size(); i++) {
                XsdGXShopCartModel model1 = shopCartData.get(i);
                if (model1.getType().equals(item.getType()) && model1.getId() == item.getId()) {
                    shopCartData.set(i, item);
                    haveS = true;
                    break;
                }
            }
            if (!haveS) {
                shopCartData.add(item);
            }

            // The total and count are recounted before the success toast.
            replaceBottomItem();// 重新计数
            MyToast.instance().show("操作成功");
            return;
        } else {//是0--并是在里面的-警告--确定-remove
            // The row's fields are not changed, whichever button closes the dialog.
            delDialog = PopAndDialogManager.getDialogForEnterMessage(activity, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {


                        case R.id.dialog_entermess_esc:
                            delDialog.dismiss();
                            break;

                        case R.id.dialog_entermess_enter:
                            //remove这个item--同时刷新底部购物车
                            shopCartData.remove(item);
                            replaceBottomItem();
                            delDialog.dismiss();
                            break;


                        case R.id.dialog_entermess_close:  //关闭dialog
                            delDialog.dismiss();
                            break;
                    }
                }
            });
            delDialog.show();
        }


    }

    /**
     * Handles Enter only on key-down, so one press searches once. Returning false lets the
     * EditText handle the key as well.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        /*判断是否是“回车键”*/
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (manager.isActive()) {
                boolean b = manager.hideSoftInputFromWindow(xsdGexingzhidanSarchEditText.getApplicationWindowToken(), 0);
            }
            searchItem();
        }
        return false;
    }

    /**
     * Only the Done action searches; returning false leaves the system's default handling of the
     * action in place.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (manager.isActive()) {
                boolean b = manager.hideSoftInputFromWindow(xsdGexingzhidanSarchEditText.getApplicationWindowToken(), 0);
            }

            searchItem();
        }
        return false;
    }

    private void proCartOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Sums the totals of every cart entry across all categories, rounds the sum to two decimals
     * with round4wb, shows it, stores it in allcount and updates the cart count. For example,
     * entries of 30 and 45.5 display "总计：￥75.5" and a count of 2.
     */
    private void replaceBottomItem() {
        double allCount = 0;
        for (XsdGXShopCartModel model : shopCartData) {
            allCount += model.getTotal();
        }
        allCount = BigDecimalHelperUtil.round4wb(allCount, 2);
        xsdShopMainAlltext.setText("总计：￥" + allCount);
        allcount = allCount;
        xsdShopMainGouwuchenumber.setText(shopCartData.size() + "");// --购物车数量--shopCartData.size()
    }
}
