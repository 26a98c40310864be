/*
 * Runs a fixed-price shop screen for one user: a left menu of categories comes from the server,
 * and picking a category loads its items into a right-hand list, where each row can get a
 * quantity, a treatment-count tier, a discount card or a coupon before it is added to a cart.
 * Every server row is turned into an XsdShopCartListItemModel. allCartData keeps all rows of the
 * current category, nowCartData keeps the rows on screen, and ShopCartData keeps the cart across
 * categories, matching rows by type plus id. The string nowClick chooses the parsing branch, the
 * adapter and the child-click handler, so it must be set before loadMenuData runs.
 * replaceBottomItem recomputes the bottom total and count from ShopCartData after each add or
 * remove. A broadcast with action "xsdshopcart_receiver" is registered in findViewById and
 * unregistered in onDestroy; it overwrites the cart from the list it carries and brings the
 * visible rows back in line with it.
 */
package com.alvenix.app.workmeeting.xsd.fragment.guding;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.alvenix.app.workmeeting.xsd.activity.XsdEnterActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdShopActivity;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopCourseItemListAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopGoodsItemListAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopMenuAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopNumItemListAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopProItemListAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopStoreItemListAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopTicketItemListAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopTimeItemListAdapter;
import com.alvenix.app.workmeeting.xsd.model.DDUserCardModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartCourseModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartGoodsModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartMenuModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartNumModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartStoreCardModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartTimeModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopTicketItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopTicketModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYouHuiModel;
import com.alvenix.app.workmeeting.xsd.model.XsdZheKouZongJiaModel;
import com.alvenix.app.workmeeting.xsd.utils.CourceDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.DiYongJuanDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.LiaochengOpenDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.XsdGdShopCartDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.ZKOpenDialogUtil;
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

/**
 * Receives three kinds of events: left-menu taps through onItemClick, taps on controls inside
 * right-list rows through onItemChildClick, and Enter or Done in the search field through onKey
 * and onEditorAction. Taps on plain views (the cart icon, the next button and the search icon) are
 * handled by the onClick override further down.
 */
public class XsdGuDingOrderFragment extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnKeyListener, TextView.OnEditorActionListener {
    /**
     * Copied from the host activity in loadViewLayout. Its uid and store code go into the
     * card-list, item-list and discount requests and into the dialogs, so it must be set before
     * initData runs.
     */
    private UserAllInfoModel.ListBean userinfo = null;
    /**
     * Host activity, cast from getActivity(). Besides supplying user data it shows and hides the
     * loading indicator around loadMenuData and acts as context for every dialog; a host of any
     * other class makes the cast throw ClassCastException.
     */
    private XsdShopActivity activity;
    private FrameLayout xsdGudingShopFramelayout;
    private RecyclerView xsdGudingShopCardRecyclerview;
    /**
     * Read from the host activity once. It is sent only as the "type" parameter of the left-menu
     * request; the item-list requests use the type of the chosen menu entry instead.
     */
    private String selectKey = "";
    private TextView xsdShopMainAlltext;
    private TextView xsdShopMainNext;
    private FrameLayout xsdShopMainGouwuche;
    private TextView xsdShopMainGouwuchenumber;
    private LinearLayout xsdGudingCartitemFramelay;
    private XsdShopMenuAdapter menuAdapter;
    /**
     * Replaced by the server list when the menu loads, and the adapter is given that same list.
     * The selected flag is 1 on exactly one entry and 0 on the rest after any menu tap.
     */
    private List<XsdShopCartMenuModel.XsdMenuBean> menuList = new ArrayList<>();
    private EditText xsdGudingShopSarchEditText;
    private ImageView xsdGudingShopSearchImg;
    private LinearLayout noItemMessageLay;
    private RecyclerView xsdGudingShopShowitemRecyclerview;
    /**
     * Every row of the current category as built by loadMenuData. searchItem filters from this
     * list, so it must stay complete while nowCartData shrinks to search hits.
     */
    private ArrayList<XsdShopCartListItemModel> allCartData = new ArrayList<>();
    /**
     * Rows now on screen. Child-click positions index into this list, which is why each handler
     * writes the edited row back with set(position, ...) before calling replaceData.
     */
    private ArrayList<XsdShopCartListItemModel> nowCartData = new ArrayList<>();
    /**
     * Current category key. loadMenuData, initCardListRecyclerView, onItemChildClick,
     * getItemForShopCart, replaceYouHui and the receiver all branch on it, and only "pro",
     * "goods", "card_num", "card_time", "card_course", "stored_card" and "ticket" take a branch.
     * It stays "pro" until the menu response sets it to the first entry's type.
     */
    private String nowClick = "pro";
    /**
     * Filled by initUserCard, and only when the server returns a non-empty card list; otherwise it
     * stays the empty list.
     */
    private List<DDUserCardModel.StoredCardBean> userCardList = new ArrayList<>();
    /**
     * Last info dialog shown. It is a field so the anonymous click listeners created with it can
     * reach it and call dismiss.
     */
    private Dialog mDialog;
    /**
     * Cart-removal confirmation dialog built in checkShopCart. Its own click listener reads this
     * field to dismiss it, so it has to be assigned before any button can be tapped.
     */
    private Dialog delDialog;
    private HashMap<String, XsdShopTicketModel> ticketMap = new HashMap<>();
    /**
     * One adapter per category, created on the first visit to that category and reused after it;
     * the receiver and searchItem check each one for null, since a category never opened has none.
     */
    private XsdShopProItemListAdapter xsdShopProListAdapter;
    private XsdShopStoreItemListAdapter xsdShopStoreItemListAdapter;
    private XsdShopNumItemListAdapter xsdShopNumItemListAdapter;
    private XsdShopTicketItemListAdapter xsdShopTicketItemListAdapter;
    private XsdShopTimeItemListAdapter xsdShopTimeItemListAdapter;
    private XsdShopGoodsItemListAdapter xsdShopGoodsItemListAdapter;
    private XsdShopCourseItemListAdapter xsdShopCourseItemListAdapter;
    /**
     * Cart across all categories; a type plus id pair appears at most once, kept by checkShopCart.
     * When loadMenuData finds an item already in the cart it puts this very object into the row
     * lists, so editing that row also edits the cart entry.
     */
    private ArrayList<XsdShopCartListItemModel> ShopCartData = new ArrayList<>();
    /**
     * Coupons applied to rows. A pick adds one, tickTicketBean and clearTicket remove one by
     * matching code, and a full clear from the broadcast empties the list. The list is handed to
     * the coupon and cart dialogs.
     */
    private ArrayList<XsdShopTicketModel.TicketBean> useList = new ArrayList<>();
    /**
     * Used to hide the soft keyboard before any search runs.
     */
    private InputMethodManager manager;
    /**
     * Text form of the last total computed by replaceBottomItem; it is "0" until the first add or
     * remove and is sent as "allcount" to the next screen.
     */
    private String allmoney = "0";

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without a parent, so the root's XML layout params are not applied
        // here. The host activity and its user data are read before findViewById because that call
        // ends in initData, which sends requests built from userinfo and selectKey.
        View view = inflater.inflate(R.layout.fragment_xsd_gu_ding_shop, null);
        activity = (XsdShopActivity) getActivity();
        userinfo = activity.getUserinfo();
        selectKey = activity.getSelectType();
        findViewById(view);
        return view;
    }

    @Override
    protected void processLogic() {

    }

    /**
     * Left empty; all listeners are wired in findViewById.
     */
    @Override
    protected void setListener() {


    }

    @Override
    protected void findViewById(View view) {
        // Looked up once here and used by the three search triggers (the search icon, Enter in the
        // field and Done on the keyboard) to hide the keyboard before filtering.
        manager = ((InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE));
        xsdGudingShopFramelayout = (FrameLayout) view.findViewById(R.id.xsd_guding_shop_framelayout);
        xsdGudingShopCardRecyclerview = (RecyclerView) view.findViewById(R.id.xsd_guding_shop_card_recyclerview);
        xsdShopMainAlltext = (TextView) view.findViewById(R.id.xsd_shop_main_alltext);
        // The total label gets tag 0 before any total has been computed.
        xsdShopMainAlltext.setTag(0);
        xsdShopMainNext = (TextView) view.findViewById(R.id.xsd_shop_main_next);
        xsdShopMainGouwuche = (FrameLayout) view.findViewById(R.id.xsd_shop_main_gouwuche);
        xsdShopMainGouwuchenumber = (TextView) view.findViewById(R.id.xsd_shop_main_gouwuchenumber);
        xsdGudingCartitemFramelay = (LinearLayout) view.findViewById(R.id.xsd_guding_cartitem_framelay);
        xsdGudingShopSarchEditText = (EditText) view.findViewById(R.id.xsd_guding_shop_sarchEditText);
        // The search field listens both for a raw Enter key and for the keyboard's Done action,
        // because keyboards report the confirm press in different ways; both paths end in
        // searchItem.
        xsdGudingShopSarchEditText.setOnKeyListener(this);
        xsdGudingShopSarchEditText.setOnEditorActionListener(this);
        xsdGudingShopSearchImg = (ImageView) view.findViewById(R.id.xsd_guding_shop_searchImg);
        // Passing this as the click listener sends taps on the icon to the onClick override below,
        // where it falls in the search-icon case.
        xsdGudingShopSearchImg.setOnClickListener(this);
        xsdGudingShopShowitemRecyclerview = (RecyclerView) view.findViewById(R.id.xsd_guding_shop_showitem_recyclerview);
        xsdGudingShopShowitemRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // The menu adapter is built around menuList while it is still empty; initLeftMenu later
        // swaps in the server list through replaceData.
        menuAdapter = new XsdShopMenuAdapter(R.layout.mldz_shop_list_card_item, menuList);
        noItemMessageLay = (LinearLayout) view.findViewById(R.id.xsd_shop_nothingMessage);
        xsdGudingShopCardRecyclerview.setAdapter(menuAdapter);
        xsdGudingShopCardRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        menuAdapter.setOnItemClickListener(this);
        xsdShopMainGouwuche.setOnClickListener(this);
        xsdShopMainNext.setOnClickListener(this);
        // The receiver is registered on the host activity, not on the fragment, and onDestroy
        // unregisters it through getActivity(); the two calls must stay paired or the activity
        // keeps a receiver that points into a dead fragment.
        IntentFilter intentFilter = new IntentFilter("xsdshopcart_receiver");
        activity.registerReceiver(receiver, intentFilter);
        // Runs last, after every view is found, so network callbacks never touch a view that has
        // not been looked up.
        initData();
    }

    private void initData() {
        // The two requests run one after the other with no dependency between them: the card list
        // only fills userCardList, while the menu request goes on to load the first category's
        // items.
        initUserCard();
        initLeftMenu();
    }

    /**
     * 加载用户的储值卡
     */
    private void initUserCard() {
        // Posts the token and the user's uid. The response list has a status at index 0, where "1"
        // means success, and the JSON payload at index 2; any other status is ignored without a
        // message.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("user_id", userinfo.getUid() + "");
        new OkUtils().post(MyURL.USERINFO_CARDLIST, params)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList list) {
                        String typeStr = list.get(0).toString();
                        if (typeStr != null && typeStr.equals("1")) {
                            String dataStr = list.get(2).toString();
                            DDUserCardModel ddUserCardModel = new Gson().fromJson(dataStr, DDUserCardModel.class);
                            if (ddUserCardModel != null) {
                                // An empty or missing card array leaves the earlier userCardList
                                // in place instead of putting an empty list over it.
                                if (ddUserCardModel.getStored_card() != null && ddUserCardModel.getStored_card().size() > 0) {
                                    userCardList = ddUserCardModel.getStored_card();
                                }
                            }
                        }
                    }

                    @Override
                    public void loadError(String msg) {
                        MyToast.instance().show(msg);
                    }
                }).execute4List();
    }

    /**
     * 加载左侧菜单
     */
    private void initLeftMenu() {
        // Asks for the menu entries of the type the host activity picked. On success the first
        // entry becomes selected and its items load at once; an empty or missing list leaves the
        // right side blank.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("join_code", FrameUtlis.getJoinCode());
        hashMap.put("token", FrameUtlis.getToken());
        hashMap.put("type", selectKey);
        new OkUtils().post(MyURL.XSD_GD_LEFTMENU, hashMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                String typeStr = list.get(0).toString();
                if (typeStr != null && typeStr.equals("1")) {
                    String dataStr = list.get(2).toString();
                    XsdShopCartMenuModel xsdShopCartMenuModel = new Gson().fromJson(dataStr, XsdShopCartMenuModel.class);
                    // The field now points at the server's own list, so the adapter and later menu
                    // taps all work on this one instance.
                    menuList = xsdShopCartMenuModel.getList();
                    if (menuList != null && menuList.size() > 0) {
                        XsdShopCartMenuModel.XsdMenuBean item = menuList.get(0);
                        item.setSelected(1);
                        menuList.set(0, item);
                        menuAdapter.replaceData(menuList);
                        // nowClick is set before loadMenuData because the response parser branches
                        // on nowClick, not on the type argument.
                        nowClick = item.getType();
                        loadMenuData(item.getType());
                    }

                }
            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
            }
        }).execute4List();
    }

    /**
     * 右侧item的数据展示
     *
     * @param type 类型
     */
    private void loadMenuData(String type) {
        // The loading indicator shown here is cleared by netLoadingSuccess on every path: on
        // success whatever the status, and on error after the toast.
        activity.netLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("join_code", FrameUtlis.getJoinCode());
        hashMap.put("token", FrameUtlis.getToken());
        // The type decides what the server returns, while the parsing branch below is picked by
        // nowClick; both callers set nowClick to this type first so the two agree.
        hashMap.put("type", type);
        hashMap.put("user_id", userinfo.getUid() + "");
        hashMap.put("store_code", userinfo.getStore_code());
        new OkUtils().post(MyURL.XSD_GD_SHOPLIST, hashMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                String typeStr = list.get(0).toString();
                if (typeStr != null && typeStr.equals("1")) {
                    String dataStr = list.get(2).toString();
                    // Each branch clears both lists and then, for every server row, reuses the
                    // cart object of the same category and id if there is one, so the count,
                    // discount and coupon already chosen still show after switching categories.
                    if (nowClick.equals("pro")) {
                        XsdShopItemModel mXsdShopItemModel = new Gson().fromJson(dataStr, XsdShopItemModel.class);
                        List<XsdShopItemModel.ListBean> aaa = mXsdShopItemModel.getList();
                        nowCartData.clear();
                        allCartData.clear();
                        for (XsdShopItemModel.ListBean bb : aaa) {
                            int id = bb.getId();
                            XsdShopCartListItemModel itemForShopCart = getItemForShopCart(id);
                            if (itemForShopCart != null) {
                                nowCartData.add(itemForShopCart);
                                allCartData.add(itemForShopCart);
                                continue;
                            }

                            // A pro row needs both a pro_21 and a pro_22 price block; a row
                            // missing either is skipped and never shown.
                            XsdShopItemModel.ListBean.PriceListBean price_list = bb.getPrice_list();
                            XsdShopItemModel.ListBean.PriceListBean.Pro21Bean pro_21 = price_list.getPro_21();
                            if (pro_21 == null) {
                                continue;
                            }
                            // pro_21 holds matching comma-separated lists of treatment counts and
                            // prices, and the first pair is the default tier. For example num
                            // "5,10" and price "500,900" give liaocheng "5" and price "500".
                            String num21sss = pro_21.getNum();
                            String price21sss = pro_21.getPrice();
                            String[] num21 = num21sss.split(",");
                            String[] price21 = price21sss.split(",");
                            String liaocheng = num21[0];

                            String price = price21[0];
                            XsdShopItemModel.ListBean.PriceListBean.Pro22Bean pro_22 = price_list.getPro_22();
                            if (pro_22 == null) {
                                continue;
                            }
                            String price_ = pro_22.getPrice();
                            String num_ = pro_22.getNum();
                            String[] prices = price_.split(",");
                            String[] numstr = num_.split(",");
                            // parseInt runs on the first count only and throws
                            // NumberFormatException inside the callback if that entry is not an
                            // integer.
                            int liaochengNum = Integer.parseInt(liaocheng);
                            XsdShopCartListItemModel xsdShopCartListItemModel =
                                    new XsdShopCartListItemModel(
                                            bb.getName(),
                                            type,
                                            bb.getShichang() + "",
                                            price,
                                            bb.getShichang() + "",
                                            price,
                                            "0",
                                            0,
                                            prices[0],
                                            liaocheng,
                                            liaochengNum,
                                            "",
                                            -1,
                                            "",
                                            -1,
                                            price,
                                            0,
                                            bb
                                    );
                            // The full tier arrays are kept on the row so the treatment dialog and
                            // the discount escape handler can look up a price by index later.
                            xsdShopCartListItemModel.setLiaocheng21Arr(price21);
                            xsdShopCartListItemModel.setLiaocheng21cishuArr(num21);
                            xsdShopCartListItemModel.setLiaocheng22Arr(prices);
                            xsdShopCartListItemModel.setLiaocheng22cishuArr(numstr);
                            // This overwrites the count passed to the constructor with index 0,
                            // because the handlers read getLiaocheng21Arr()[getLiaochengNum()] as
                            // the price of the current tier; with the arrays above, index 0 gives
                            // "500".
                            xsdShopCartListItemModel.setLiaochengNum(0);
                            xsdShopCartListItemModel.setId(bb.getId());
                            // The default-tier price, converted by double4strdef0 with scale 2, is
                            // both the starting and the current unit price; count changes multiply
                            // the current one.
                            double price1 = BigDecimalHelperUtil.double4strdef0(price, 2);
                            xsdShopCartListItemModel.setInitdanjia(price1);
                            xsdShopCartListItemModel.setNowdanjia(price1);
                            int limit = bb.getLimit();
                            xsdShopCartListItemModel.setLimit(limit);
                            nowCartData.add(xsdShopCartListItemModel);
                            allCartData.add(xsdShopCartListItemModel);
                        }
                    } else if (nowClick.equals("goods")) {
                        XsdShopCartGoodsModel xsdShopCartGoodsModel = new Gson().fromJson(dataStr, XsdShopCartGoodsModel.class);
                        nowCartData.clear();
                        allCartData.clear();
                        List<XsdShopCartGoodsModel.ListBean> list1 = xsdShopCartGoodsModel.getList();
                        for (XsdShopCartGoodsModel.ListBean bb : list1) {
                            int id = bb.getId();
                            XsdShopCartListItemModel itemForShopCart = getItemForShopCart(id);
                            if (itemForShopCart != null) {
                                nowCartData.add(itemForShopCart);
                                allCartData.add(itemForShopCart);
                                continue;
                            }
                            // Goods rows read pro_11 and pro_12 with no null check, so a row
                            // missing either block throws inside the callback instead of being
                            // skipped.
                            int kill = bb.getKill();
                            XsdShopCartGoodsModel.ListBean.PriceListBean.Pro11Bean pro_11 = bb.getPrice_list().getPro_11();
                            XsdShopCartGoodsModel.ListBean.PriceListBean.Pro12Bean pro_12 = bb.getPrice_list().getPro_12();
                            int num = pro_11.getNum();
                            String price = pro_11.getPrice();
                            int num1 = pro_12.getNum();
                            String price1 = pro_12.getPrice();
                            XsdShopCartListItemModel xsdShopCartListItemModel = new XsdShopCartListItemModel(
                                    bb.getName(),
                                    type,
                                    "0",
                                    price,
                                    "0",
                                    price,
                                    "0",
                                    0,
                                    price1,
                                    num + "",
                                    num,
                                    "",
                                    -1,
                                    "",
                                    -1,
                                    price,
                                    0,
                                    null
                            );
                            xsdShopCartListItemModel.setOtherModel(bb);
                            xsdShopCartListItemModel.setId(bb.getId());
                            double price2 = BigDecimalHelperUtil.double4strdef0(price, 2);
                            xsdShopCartListItemModel.setInitdanjia(price2);
                            xsdShopCartListItemModel.setNowdanjia(price2);
                            // obj2 keeps the regular pro_11 price as text; the discount escape
                            // handler in GoodsOnItemChildClick parses it back to restore the unit
                            // price, and obj1 keeps the code.
                            xsdShopCartListItemModel.setObj2(price);
                            xsdShopCartListItemModel.setObj1(bb.getCode());
                            int limit = bb.getLimit();
                            xsdShopCartListItemModel.setLimit(limit);
                            // A kill flag of 1 replaces the regular price with seckill_price as
                            // both starting and current unit price and as the shown total. For
                            // example pro_11 price "99" with seckill_price 59 shows 59, while obj2
                            // still holds "99".
                            if (kill == 1) {
                                int seckill_price = bb.getSeckill_price();
                                xsdShopCartListItemModel.setIsKill(kill);
                                xsdShopCartListItemModel.setKlprice(seckill_price);
                                xsdShopCartListItemModel.setSkillDate(bb.getSeckill_date());
                                xsdShopCartListItemModel.setSkillStart(bb.getSeckill_start());
                                xsdShopCartListItemModel.setSkillDate(bb.getSeckill_end());
                                xsdShopCartListItemModel.setInitdanjia(seckill_price);
                                xsdShopCartListItemModel.setNowdanjia(seckill_price);
                                xsdShopCartListItemModel.setShowAllPrice(seckill_price + "");
                            }
                            nowCartData.add(xsdShopCartListItemModel);
                            allCartData.add(xsdShopCartListItemModel);
                        }
                    } else if (nowClick.equals("card_num")) {
                        // Count cards keep the item's num in obj1 and its code in obj2; only the
                        // current unit price is set here, not the starting one.
                        XsdShopCartNumModel xsdShopCartNumModel = new Gson().fromJson(dataStr, XsdShopCartNumModel.class);
                        nowCartData.clear();
                        allCartData.clear();
                        List<XsdShopCartNumModel.ListBean> list1 = xsdShopCartNumModel.getList();
                        for (XsdShopCartNumModel.ListBean bb : list1) {
                            int id = bb.getId();
                            XsdShopCartListItemModel itemForShopCart = getItemForShopCart(id);
                            if (itemForShopCart != null) {
                                nowCartData.add(itemForShopCart);
                                allCartData.add(itemForShopCart);
                                continue;
                            }
                            XsdShopCartNumModel.ListBean.PriceListBean.Pro11Bean pro_11 = bb.getPrice_list().getPro_11();
                            String price = pro_11.getPrice();
                            int num = pro_11.getNum();
                            double price1 = BigDecimalHelperUtil.double4strdef0(price, 2);
                            XsdShopCartListItemModel xsdShopCartListItemModel = new XsdShopCartListItemModel(
                                    bb.getName(),
                                    type,
                                    "",
                                    price1 + "",
                                    "",
                                    price1 + "",
                                    "0",
                                    0,
                                    "",
                                    "",
                                    0,
                                    "",
                                    -1,
                                    "",
                                    0,
                                    price,
                                    0,
                                    null
                            );
                            xsdShopCartListItemModel.setId(bb.getId());
                            xsdShopCartListItemModel.setObj1(bb.getNum());
                            xsdShopCartListItemModel.setObj2(bb.getCode());
                            xsdShopCartListItemModel.setNowdanjia(price1);
                            int limit = bb.getLimit();
                            xsdShopCartListItemModel.setLimit(limit);
                            nowCartData.add(xsdShopCartListItemModel);
                            allCartData.add(xsdShopCartListItemModel);
                        }
                    } else if (nowClick.equals("card_time")) {
                        // Timed cards keep the whole server bean in obj1, the price text in obj2
                        // (read back by the discount escape handler) and the code in otherModel.
                        XsdShopCartTimeModel xsdShopCartTimeModel = new Gson().fromJson(dataStr, XsdShopCartTimeModel.class);
                        List<XsdShopCartTimeModel.ListBean> list1 = xsdShopCartTimeModel.getList();
                        nowCartData.clear();
                        allCartData.clear();
                        for (XsdShopCartTimeModel.ListBean bb : list1) {
                            int id = bb.getId();
                            XsdShopCartListItemModel itemForShopCart = getItemForShopCart(id);
                            if (itemForShopCart != null) {
                                nowCartData.add(itemForShopCart);
                                allCartData.add(itemForShopCart);
                                continue;
                            }
                            XsdShopCartTimeModel.ListBean.PriceListBean.Pro11Bean pro_11 = bb.getPrice_list().getPro_11();
                            String price = pro_11.getPrice();
                            int num = pro_11.getNum();
                            double price1 = BigDecimalHelperUtil.double4strdef0(price, 2);
                            XsdShopCartListItemModel xsdShopCartListItemModel = new XsdShopCartListItemModel(
                                    bb.getName(),
                                    type,
                                    "",
                                    price1 + "",
                                    "",
                                    price1 + "",
                                    "0",
                                    0,
                                    "",
                                    "",
                                    0,
                                    "",
                                    -1,
                                    "",
                                    0,
                                    price,
                                    0,
                                    null
                            );
                            xsdShopCartListItemModel.setNowdanjia(price1);
                            xsdShopCartListItemModel.setId(bb.getId());
                            xsdShopCartListItemModel.setObj1(bb);
                            xsdShopCartListItemModel.setObj2(price);
                            xsdShopCartListItemModel.setOtherModel(bb.getCode());
                            int limit = bb.getLimit();
                            xsdShopCartListItemModel.setLimit(limit);
                            nowCartData.add(xsdShopCartListItemModel);
                            allCartData.add(xsdShopCartListItemModel);
                        }

                    } else if (nowClick.equals("card_course")) {
                        // Course cards keep their server bean for the course picker, start with no
                        // range selection and keep the code in obj2. Adding one to the cart later
                        // also needs the course set chosen in CourceDialogUtil.
                        nowCartData.clear();
                        allCartData.clear();
                        XsdShopCartCourseModel xsdShopCartCourseModel = new Gson().fromJson(dataStr, XsdShopCartCourseModel.class);
                        List<XsdShopCartCourseModel.ListBean> list1 = xsdShopCartCourseModel.getList();
                        for (XsdShopCartCourseModel.ListBean bb : list1) {
                            int id = bb.getId();
                            XsdShopCartListItemModel itemForShopCart = getItemForShopCart(id);
                            if (itemForShopCart != null) {
                                nowCartData.add(itemForShopCart);
                                allCartData.add(itemForShopCart);
                                continue;
                            }

                            XsdShopCartCourseModel.ListBean.PriceListBean.Pro11Bean pro_11 = bb.getPrice_list().getPro_11();
                            String price = pro_11.getPrice();
                            int num = pro_11.getNum();
                            double price1 = BigDecimalHelperUtil.double4strdef0(price, 2);
                            XsdShopCartListItemModel xsdShopCartListItemModel = new XsdShopCartListItemModel(
                                    bb.getName(),
                                    type,
                                    "",
                                    price1 + "",
                                    "",
                                    price1 + "",
                                    "0",
                                    0,
                                    "",
                                    "",
                                    0,
                                    "",
                                    -1,
                                    "",
                                    0,
                                    price,
                                    0,
                                    null
                            );
                            xsdShopCartListItemModel.setNowdanjia(price1);
                            xsdShopCartListItemModel.setId(bb.getId());
                            xsdShopCartListItemModel.setCourseModel(bb);
                            xsdShopCartListItemModel.setRangseSelectList(null);
                            xsdShopCartListItemModel.setObj2(bb.getCode());
                            int limit = bb.getLimit();
                            xsdShopCartListItemModel.setLimit(limit);
                            xsdShopCartListItemModel.setInitdanjia(price1);
                            nowCartData.add(xsdShopCartListItemModel);
                            allCartData.add(xsdShopCartListItemModel);
                        }
                    } else if (nowClick.equals("stored_card")) {
                        XsdShopCartStoreCardModel model = new Gson().fromJson(dataStr, XsdShopCartStoreCardModel.class);
                        nowCartData.clear();
                        allCartData.clear();
                        List<XsdShopCartStoreCardModel.ListBean> list1 = model.getList();

                        for (XsdShopCartStoreCardModel.ListBean bb : list1) {
                            int id = bb.getId();
                            XsdShopCartListItemModel itemForShopCart = getItemForShopCart(id);
                            if (itemForShopCart != null) {
                                nowCartData.add(itemForShopCart);
                                allCartData.add(itemForShopCart);
                                continue;
                            }
                            // A stored-value card without a pro_10 block is skipped, so it never
                            // appears in the list.
                            XsdShopCartStoreCardModel.ListBean.PriceListBean.Pro10Bean pro_10 = bb.getPrice_list().getPro_10();
                            if (pro_10 == null) {
                                continue;
                            }
                            String price = pro_10.getPrice();
                            int num = pro_10.getNum();
                            double price1 = BigDecimalHelperUtil.double4strdef0(price, 2);
                            XsdShopCartListItemModel xsdShopCartListItemModel = new XsdShopCartListItemModel(
                                    bb.getName(),
                                    type,
                                    "",
                                    price1 + "",
                                    "",
                                    price1 + "",
                                    "0",
                                    0,
                                    "",
                                    "",
                                    0,
                                    "",
                                    0,
                                    "",
                                    0,
                                    price,
                                    0,
                                    null
                            );
                            xsdShopCartListItemModel.setNowdanjia(price1);
                            xsdShopCartListItemModel.setOtherModel(bb);
                            xsdShopCartListItemModel.setObj2(bb.getCode());
                            xsdShopCartListItemModel.setId(bb.getId());
                            int limit = bb.getLimit();
                            xsdShopCartListItemModel.setLimit(limit);
                            nowCartData.add(xsdShopCartListItemModel);
                            allCartData.add(xsdShopCartListItemModel);
                        }
                    } else if (nowClick.equals("ticket")) {
                        nowCartData.clear();
                        allCartData.clear();
                        // Ticket rows keep the end time in otherModel; the usage-notes dialog in
                        // TicketOnItemChildClick prints it.
                        XsdShopTicketItemModel mxTicketM = new Gson().fromJson(dataStr, XsdShopTicketItemModel.class);
                        List<XsdShopTicketItemModel.ListBean> list1 = mxTicketM.getList();
                        for (XsdShopTicketItemModel.ListBean bb : list1) {
                            int id = bb.getId();
                            XsdShopCartListItemModel itemForShopCart = getItemForShopCart(id);
                            if (itemForShopCart != null) {
                                nowCartData.add(itemForShopCart);
                                allCartData.add(itemForShopCart);
                                continue;
                            }
                            XsdShopTicketItemModel.ListBean.PriceListBean.Pro11Bean pro_11 = bb.getPrice_list().getPro_11();
                            String price = pro_11.getPrice();
                            int num = pro_11.getNum();
                            double price1 = BigDecimalHelperUtil.double4strdef0(price, 2);
                            XsdShopCartListItemModel itemModel = new XsdShopCartListItemModel(
                                    bb.getName(),
                                    type,
                                    "",
                                    price1 + "",
                                    "",
                                    price1 + "",
                                    "0",
                                    0,
                                    "",
                                    "",
                                    0,
                                    "",
                                    0,
                                    "",
                                    0,
                                    price,
                                    0,
                                    null
                            );
                            itemModel.setId(bb.getId());
                            itemModel.setObj1(bb);
                            itemModel.setObj2(bb.getCode());
                            itemModel.setNowdanjia(price1);
                            itemModel.setLimit(bb.getLimit());
                            itemModel.setOtherModel(bb.getEnd_time());
                            nowCartData.add(itemModel);
                            allCartData.add(itemModel);
                        }
                    }
                    // Runs only after a success status, so on failure the previous category's list
                    // and adapter stay on screen.
                    initCardListRecyclerView();
                }
                activity.netLoadingSuccess();
            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
                activity.netLoadingSuccess();
            }
        }).execute4List();
    }


    /**
     * Returns the first cart entry whose type equals nowClick and whose id matches, or null. For
     * example, with a goods item 7 and a pro item 7 in the cart and nowClick "pro", the pro entry
     * is returned. Because it matches on nowClick and not on a type argument, it is only right
     * while the current category is being loaded or refreshed.
     */
    private XsdShopCartListItemModel getItemForShopCart(int id) {
        for (XsdShopCartListItemModel modelTemp : ShopCartData) {
            if (modelTemp.getType().equals(nowClick)) {
                if (modelTemp.getId() == id) {
                    return modelTemp;
                }
            }
        }
        return null;
    }

    private void initCardListRecyclerView() {
        // The empty-list message follows nowCartData on every refresh, including after a search
        // with no hits.
        if (nowCartData.size() == 0) {
            noItemMessageLay.setVisibility(View.VISIBLE);
        } else {
            noItemMessageLay.setVisibility(View.GONE);
        }
        // The first visit to a category creates its adapter around nowCartData; later visits
        // re-attach the cached adapter and hand it nowCartData again. The child-click listener is
        // set on each pass, and a type outside the listed cases leaves the previous adapter
        // attached.
        switch (nowClick) {
            case "pro":

                if (xsdShopProListAdapter == null) {
                    xsdShopProListAdapter = new XsdShopProItemListAdapter(R.layout.xsd_shopcart_item, nowCartData);
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopProListAdapter);
                } else {
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopProListAdapter);
                    xsdShopProListAdapter.replaceData(nowCartData);
                }
                xsdShopProListAdapter.setOnItemChildClickListener(this);
                break;
            case "stored_card":
                if (xsdShopStoreItemListAdapter == null) {
                    xsdShopStoreItemListAdapter = new XsdShopStoreItemListAdapter(R.layout.xsd_shopcart_store_item, nowCartData);
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopStoreItemListAdapter);
                } else {
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopStoreItemListAdapter);
                    xsdShopStoreItemListAdapter.replaceData(nowCartData);
                }
                xsdShopStoreItemListAdapter.setOnItemChildClickListener(this);
                break;

            case "card_num":
                if (xsdShopNumItemListAdapter == null) {
                    xsdShopNumItemListAdapter = new XsdShopNumItemListAdapter(R.layout.xsd_shopcart_num_item, nowCartData);
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopNumItemListAdapter);
                } else {
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopNumItemListAdapter);
                    xsdShopNumItemListAdapter.replaceData(nowCartData);
                }
                xsdShopNumItemListAdapter.setOnItemChildClickListener(this);
                break;
            case "ticket":
                if (xsdShopTicketItemListAdapter == null) {
                    xsdShopTicketItemListAdapter = new XsdShopTicketItemListAdapter(R.layout.xsd_shopcart_ticket_item, nowCartData);
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopTicketItemListAdapter);
                } else {
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopTicketItemListAdapter);
                    xsdShopTicketItemListAdapter.replaceData(nowCartData);
                }
                xsdShopTicketItemListAdapter.setOnItemChildClickListener(this);
                break;
            case "card_time":
                if (xsdShopTimeItemListAdapter == null) {
                    xsdShopTimeItemListAdapter = new XsdShopTimeItemListAdapter(R.layout.xsd_shopcart_time_item, nowCartData);
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopTimeItemListAdapter);
                } else {
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopTimeItemListAdapter);
                    xsdShopTimeItemListAdapter.replaceData(nowCartData);
                }
                xsdShopTimeItemListAdapter.setOnItemChildClickListener(this);
                break;
            case "goods":

                if (xsdShopGoodsItemListAdapter == null) {
                    xsdShopGoodsItemListAdapter = new XsdShopGoodsItemListAdapter(R.layout.xsd_shopcart_goods_item, nowCartData);
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopGoodsItemListAdapter);
                } else {
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopGoodsItemListAdapter);
                    xsdShopGoodsItemListAdapter.replaceData(nowCartData);
                }
                xsdShopGoodsItemListAdapter.setOnItemChildClickListener(this);
                break;
            case "card_course":
                if (xsdShopCourseItemListAdapter == null) {
                    xsdShopCourseItemListAdapter = new XsdShopCourseItemListAdapter(R.layout.xsd_shopcart_course_item, nowCartData);
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopCourseItemListAdapter);
                } else {
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopCourseItemListAdapter);
                    xsdShopCourseItemListAdapter.replaceData(nowCartData);
                }
                xsdShopCourseItemListAdapter.setOnItemChildClickListener(this);

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xsd_shop_main_gouwuche:

                // Opens the cart dialog on the live cart and coupon lists, not on copies. Changes
                // made in that dialog come back to this fragment through the broadcast handled by
                // receiver.
                XsdGdShopCartDialogUtil xsdGdShopCartDialogUtil = new XsdGdShopCartDialogUtil(activity, ShopCartData, useList, userinfo);
                xsdGdShopCartDialogUtil.show();

                break;
            case R.id.xsd_shop_main_next:
                // Moving on needs at least one cart row. The cart, the user and the last computed
                // total are packed into one Bundle stored under "item", so every cart row must be
                // Serializable for the extras to be written.
                if (ShopCartData != null && ShopCartData.size() > 0) {

                    Intent intent = new Intent(activity, XsdEnterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shopcart", ShopCartData);
                    bundle.putSerializable("userinfo", userinfo);
                    bundle.putString("allcount", allmoney);
                    intent.putExtra("item", bundle);
                    activity.startActivity(intent);
                } else {

                    MyToast.instance().show("请先添加购物车！");
                }
                break;
            case R.id.xsd_guding_shop_searchImg:
                // The keyboard is hidden before filtering, in the same way as the Enter and Done
                // paths.
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(xsdGudingShopSarchEditText
                            .getApplicationWindowToken(), 0);
                }
                searchItem();
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // nowClick changes before the request is sent, so loadMenuData parses the response with
        // the new category's branch. The search text is left as it is, and the new category loads
        // unfiltered.
        nowClick = menuList.get(position).getType();
        loadMenuData(nowClick);
        // Sets the flag to 1 on the tapped entry and to 0 on all others, then redraws the menu.
        for (int a = 0; a < menuList.size(); a++) {
            XsdShopCartMenuModel.XsdMenuBean itemModel = menuList.get(a);
            if (a == position) {
                itemModel.setSelected(1);
            } else {
                itemModel.setSelected(0);
            }
            menuList.set(a, itemModel);
        }
        menuAdapter.replaceData(menuList);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child taps go to the handler of the category on screen; each handler knows only its own
        // category's view ids, so a tap on any other id does nothing.
        switch (nowClick) {
            case "pro":
                proCartOnItemChildClick(adapter, view, position);
                break;
            case "stored_card":
                storeCardOnItemChildClick(adapter, view, position);
                break;
            case "card_num":
                CardNumOnItemChildClick(adapter, view, position);
                break;
            case "ticket":
                TicketOnItemChildClick(adapter, view, position);
                break;
            case "card_time":
                TimeOnItemChildClick(adapter, view, position);
                break;
            case "goods":
                GoodsOnItemChildClick(adapter, view, position);
                break;
            case "card_course":
                CourceOnItemChildClick(adapter, view, position);
                break;

        }
    }

    private void CourceOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row comes from the adapter at the tapped position, and each case writes it back into
        // nowCartData at that same position before redrawing.
        final XsdShopCartListItemModel item = (XsdShopCartListItemModel) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.xsd_shopcart_cource_title://折叠隐藏区域

                // Flips the expanded state between 0 and 1.
                int open = item.getIsOpen() == 0 ? 1 : 0;
                item.setIsOpen(open);
                nowCartData.set(position, item);
                adapter.replaceData(nowCartData);
                break;
            case R.id.xsd_shopcart_cource_item_ckbox://是否选中


                // Flips the checked state between 0 and 1; nothing else in this class reads it
                // except the full clear in the receiver, which sets it back to 0.
                int check = item.getIsCheck() == 0 ? 1 : 0;
                item.setIsCheck(check);
                nowCartData.set(position, item);
                adapter.replaceData(nowCartData);

                break;
            case R.id.xsd_shopcart_cource_item_baohan://包含课程
                // The course picker gets the current count as text along with the join code and
                // token; addCart later checks the course set it stores on the row.
                CourceDialogUtil courceDialogUtil = new CourceDialogUtil(getContext(),view, item, this.getActivity(), FrameUtlis.getJoinCode(), item.getUseNum() + "", FrameUtlis.getToken());
                courceDialogUtil.show();
                break;
            case R.id.xsd_shopcart_cource_item_jiahao:
                int courseNum = item.getUseNum();
                // Going from 0 to 1 skips both the limit check and the price update, so the shown
                // total stays at whatever it was; from the second tap on, a count above getLimit()
                // opens the limit dialog and leaves the row unchanged.
                if (courseNum == 0) {
                    item.setUseNum(1);
                    item.setShownum("1");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                } else {
                    courseNum = courseNum + 1;
                    if (courseNum > item.getLimit()) {
                        mDialog = PopAndDialogManager.getGKGLPerfectData(getActivity(), "温馨提示", null, "我知道了", "亲，你选择的次数超出限购次数，请重新选择", this);
                        mDialog.show();
                        return;
                    }
                    // The shown total is the unit price times the count, rounded to 2 places; for
                    // example 199.5 times 3 gives 598.5. The bottom total is not refreshed here
                    // and catches up only when the row is added again or removed.
                    double mDouble = item.getNowdanjia() * courseNum;
                    double mDouble1 = BigDecimalHelperUtil.round4wb(mDouble, 2);
                    item.setShowAllPrice(mDouble1 + "");
                    item.setUseNum(courseNum);
                    item.setShownum(courseNum + "");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                }
                break;
            case R.id.xsd_shopcart_cource_item_jianhao:
                int jianhaoCourseNum = item.getUseNum();

                jianhaoCourseNum = jianhaoCourseNum - 1;
                // Dropping to 0 or below resets the row and removes it from the cart at once,
                // without the confirmation used by addCart, then frees any coupon the row held and
                // refreshes the totals.
                if (jianhaoCourseNum <= 0) {
                    item.setUseNum(0);
                    item.setShownum("0");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                    ShopCartData.remove(item);
                    clearTicket(item);
                    replaceBottomItem();
                } else {
                    double mDouble = item.getNowdanjia() * jianhaoCourseNum;
                    double mDouble1 = BigDecimalHelperUtil.round4wb(mDouble, 2);
                    item.setShowAllPrice(mDouble1 + "");
                    item.setUseNum(jianhaoCourseNum);
                    item.setShownum(jianhaoCourseNum + "");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                }
                break;
            case R.id.xsd_shopcart_cource_item_addCart:

                // A course card can only go into the cart after its contents were picked in the
                // course dialog; an empty or blank selection shows a toast and stops.
                String courseSetJson = item.getCourseSetJson();
                if (courseSetJson == null || courseSetJson.trim().equals("")) {
                    MyToast.instance().show("请选择该卡的包含内容~!");
                    return;
                }
                checkShopCart(item);
                break;
        }
    }

    private void GoodsOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final XsdShopCartListItemModel item = (XsdShopCartListItemModel) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.xsd_shopcart_goods_item_jianhao:
                int goodsNum = item.getUseNum();

                goodsNum = goodsNum - 1;
                // Reaching 0 removes the row from the cart without asking and releases its coupon;
                // any other count recomputes the total with the coupon amount subtracted.
                if (goodsNum <= 0) {
                    item.setUseNum(0);
                    item.setShownum("0");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                    ShopCartData.remove(item);
                    clearTicket(item);
                    replaceBottomItem();

                } else {
                    // Total is unit price times count minus the coupon amount, rounded to 2 places
                    // and never below 0. For example 30 times 2 minus 10 gives 50, while 30 times
                    // 1 minus 40 gives 0.
                    double mDouble = item.getNowdanjia() * goodsNum;
                    mDouble = mDouble - item.getDiyongnoney();
                    mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                    if (mDouble < 0) {
                        mDouble = 0;
                    }
                    item.setShowAllPrice(mDouble + "");
                    item.setUseNum(goodsNum);
                    item.setShownum(goodsNum + "");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);


                }
                break;
            case R.id.xsd_shopcart_goods_item_jiahao:
                int goodsNum2 = item.getUseNum();
                if (goodsNum2 == 0) {
                    item.setUseNum(1);
                    item.setShownum("1");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                } else {
                    goodsNum2 = goodsNum2 + 1;
                    if (goodsNum2 > item.getLimit()) {
                        // The limit dialog's only button dismisses it through the mDialog field;
                        // the count is left unchanged.
                        mDialog = PopAndDialogManager.getDialogForPTTX1(getActivity(), "温馨提示", "我知道了", "亲，你选择的次数超出限购次数，请重新选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                            }
                        });
                        mDialog.show();
                        return;
                    }
                    double mDouble = item.getNowdanjia() * goodsNum2;
                    mDouble = mDouble - item.getDiyongnoney();
                    mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                    if (mDouble < 0) {
                        mDouble = 0;
                    }
                    item.setShowAllPrice(mDouble + "");
                    item.setUseNum(goodsNum2);
                    item.setShownum(goodsNum2 + "");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                }
                break;
            case R.id.xsd_shopcart_goods_title://折叠隐藏区域

                int open = item.getIsOpen() == 0 ? 1 : 0;
                item.setIsOpen(open);
                nowCartData.set(position, item);
                adapter.replaceData(nowCartData);

                break;
            case R.id.xsd_shopcart_goods_item_zhekou:
                final TextView tvzhekou = (TextView) view;
                // The discount picker gets the user's uid and store code. A pick sets the label
                // and goes through replaceYouHui; escape clears the discount and goes back to the
                // regular price.
                ZKOpenDialogUtil zk = new ZKOpenDialogUtil(activity, tvzhekou, item, userinfo.getUid(), userinfo.getStore_code());
                zk.show();
                zk.setOnZkBtnClickListener(new ZKOpenDialogUtil.OnZkBtnClickListener() {
                    @Override
                    public void onZkClicked(XsdYouHuiModel.StoredCardBean storedCardBean, XsdShopCartListItemModel itemModel) {
                        tvzhekou.setText(storedCardBean.getName());
                        replaceYouHui(position, storedCardBean, itemModel);
                    }
                });
                zk.setOnZkEscClickListener(new ZKOpenDialogUtil.OnZkEscClickListener() {
                    @Override
                    public void onEscClicked(XsdYouHuiModel.StoredCardBean storedCardBean, XsdShopCartListItemModel itemModel) {
                        // Clearing a discount resets its position, label and code, then rebuilds
                        // the unit price from obj2, the regular price text stored at load. For
                        // example obj2 "45", a count of 0 (taken as 1) and a coupon of 10 give 35.
                        itemModel.setZhekouPos(-1);
                        itemModel.setZhekou("请选择");
                        itemModel.setZhekouCode("");
                        int liaochengNum = itemModel.getUseNum();
                        liaochengNum = liaochengNum == 0 ? 1 : liaochengNum;
                        double danjia = BigDecimalHelperUtil.double4strdef0(itemModel.getObj2().toString(), 2);
                        double mDouble = danjia * liaochengNum;
                        mDouble = mDouble - itemModel.getDiyongnoney(); //使用优惠券后价格
                        mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                        mDouble = mDouble < 0 ? 0 : mDouble;
                        itemModel.setShowAllPrice(mDouble + "");
                        itemModel.setNowdanjia(danjia);
                        nowCartData.set(position, itemModel);
                        adapter.replaceData(nowCartData);
                    }
                });
                break;
            case R.id.xsd_shopcart_goods_item_diyongjuan://抵用卷
                final TextView tvDyjuan = (TextView) view;
                // The coupon picker gets useList, the coupons already used, next to the row and
                // the uid.
                DiYongJuanDialogUtil dyjuan = new DiYongJuanDialogUtil(activity, tvDyjuan, item, userinfo.getUid(), useList);
                dyjuan.show();
                dyjuan.setOnZkBtnClickListener(new DiYongJuanDialogUtil.OnZkBtnClickListener() {
                    @Override
                    public void onZkClicked(XsdShopTicketModel.TicketBean storedCardBean, XsdShopCartListItemModel itemModel) {
                        // A type-3 coupon whose fulfil threshold, rounded to 2 places, is above
                        // the row's current shown total is rejected: the list is redrawn and
                        // nothing on the row changes. The shown total may already have an earlier
                        // coupon taken off.
                        if (storedCardBean.getType() == 3 && Double.parseDouble(BigDecimalHelperUtil.round(Double.parseDouble(storedCardBean.getFulfill()), 2)) > Double.parseDouble(itemModel.getShowAllPrice())) {
                            adapter.replaceData(nowCartData);
                            return;
                        }
                        itemModel.setDiyongjuanCode(storedCardBean.getId() + "");
                        // A count of 0 is priced as one unit so a coupon can be tried on a row
                        // that has not been counted yet.
                        int useTicketNum = itemModel.getUseNum();
                        useTicketNum = useTicketNum == 0 ? 1 : useTicketNum;
                        double mDouble = 0;
                        // For type 3 the coupon amount is the price truncated to an int, so "20.8"
                        // becomes 20. With nowdanjia 75, a count of 2 and a threshold of 100 met
                        // by a shown total of 150, the new total is 150 minus 20, that is 130.
                        if (storedCardBean.getType() == 3) {//满减券
                            double ddd = Double.parseDouble(storedCardBean.getPrice());
                            itemModel.setDiyongnoney((int) ddd);
                            double ddask = Double.parseDouble(BigDecimalHelperUtil.round(Double.parseDouble(storedCardBean.getFulfill()), 2));
                            double ddmoney = Double.parseDouble(itemModel.getShowAllPrice());
                            if (ddask <= ddmoney) {
                                double nowdanjia = itemModel.getNowdanjia();
                                mDouble = nowdanjia * useTicketNum;
                                mDouble = mDouble - itemModel.getDiyongnoney();
                                mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                                if (mDouble < 0) {
                                    mDouble = 0;
                                }
                                itemModel.setShowAllPrice(mDouble + "");
                                itemModel.setNowdanjia(nowdanjia);
                                itemModel.setDiyongjuanType("3");
                            }

                        } else if (storedCardBean.getType() == 4) {//折扣券
                            double ddd = Double.parseDouble(storedCardBean.getDiscount());
                            itemModel.setDiyongnoney((int) ddd);
                            double ddask = Double.parseDouble(BigDecimalHelperUtil.round(Double.parseDouble(storedCardBean.getFulfill()), 2));
                            double ddmoney = Double.parseDouble(itemModel.getShowAllPrice());
                            if (ddask <= ddmoney) {
                                double nowdanjia = itemModel.getNowdanjia();
                                mDouble = nowdanjia * useTicketNum;
                                mDouble = mDouble - itemModel.getDiyongnoney();
                                mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                                if (mDouble < 0) {
                                    mDouble = 0;
                                }
                                itemModel.setShowAllPrice(mDouble + "");
                                itemModel.setNowdanjia(nowdanjia);
                                itemModel.setDiyongjuanType("4");
                            }
                        } else {//抵用券
                            double ddd = Double.parseDouble(storedCardBean.getMoney());
                            itemModel.setDiyongnoney((int) ddd);
                            double nowdanjia = itemModel.getNowdanjia();
                            mDouble = nowdanjia * useTicketNum;
                            mDouble = mDouble - itemModel.getDiyongnoney();
                            mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                            if (mDouble < 0) {
                                mDouble = 0;
                            }
                            itemModel.setShowAllPrice(mDouble + "");
                            itemModel.setNowdanjia(nowdanjia);
                            itemModel.setDiyongjuanType("1");
                        }
                        itemModel.setDiyongjuan(storedCardBean.getName());
                        itemModel.setYhCode(storedCardBean.getCode());
                        // The chosen coupon is recorded as used on every accepted pick, including
                        // the threshold-not-met branches of types 3 and 4.
                        useList.add(storedCardBean);
                        nowCartData.set(position, itemModel);
                        adapter.replaceData(nowCartData);
                    }
                });
                break;
        }
    }

    /**
     * Removes the first used coupon whose code equals the given one. Stopping right after the
     * removal is needed, because going on with the for-each after changing the list would throw
     * ConcurrentModificationException; a coupon not found leaves the list unchanged.
     */
    private void tickTicketBean(XsdShopTicketModel.TicketBean storedCardBean) {
        for (XsdShopTicketModel.TicketBean bean : useList) {
            if (bean.getCode().equals(storedCardBean.getCode())) {
                useList.remove(bean);
                break;
            }
        }
    }

    private void TimeOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final XsdShopCartListItemModel item = (XsdShopCartListItemModel) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.xsd_shopcart_time_item_jianhao:
                int goodsNum = item.getUseNum();

                goodsNum = goodsNum - 1;
                // Timed cards carry no coupon, so the total is plain unit price times count,
                // rounded to 2 places; reaching 0 removes the row from the cart at once.
                if (goodsNum <= 0) {
                    item.setUseNum(0);
                    item.setShownum("0");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                    ShopCartData.remove(item);
                    clearTicket(item);
                    replaceBottomItem();
                } else {
                    double mDouble = item.getNowdanjia() * goodsNum;
                    mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                    item.setShowAllPrice(mDouble + "");
                    item.setUseNum(goodsNum);
                    item.setShownum(goodsNum + "");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                }
                break;
            case R.id.xsd_shopcart_time_item_jiahao:
                int goodsNum2 = item.getUseNum();
                if (goodsNum2 == 0) {
                    item.setUseNum(1);
                    item.setShownum("1");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                } else {
                    goodsNum2 = goodsNum2 + 1;
                    // From the second tap on, a count above getLimit() opens the dismiss-only
                    // limit dialog and keeps the old count; the first tap from 0 just sets 1.
                    if (goodsNum2 > item.getLimit()) {
                        mDialog = PopAndDialogManager.getDialogForPTTX1(getActivity(), "温馨提示", "我知道了", "亲，你选择的次数超出限购次数，请重新选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                            }
                        });
                        mDialog.show();
                        return;
                    }
                    double mDouble = item.getNowdanjia() * goodsNum2;
                    mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                    item.setShowAllPrice(mDouble + "");
                    item.setUseNum(goodsNum2);
                    item.setShownum(goodsNum2 + "");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                }
                break;
            case R.id.xsd_shopcart_time_title://折叠隐藏区域

                int open = item.getIsOpen() == 0 ? 1 : 0;
                item.setIsOpen(open);
                nowCartData.set(position, item);
                adapter.replaceData(nowCartData);
                break;
            case R.id.xsd_shopcart_time_item_zhekou:
                final TextView tvzhekou = (TextView) view;
                // Same discount flow as goods: a pick goes through replaceYouHui, and escape
                // restores the unit price from the price text in obj2, minus any coupon amount.
                ZKOpenDialogUtil zk = new ZKOpenDialogUtil(activity, tvzhekou, item, userinfo.getUid(), userinfo.getStore_code());
                zk.show();
                zk.setOnZkBtnClickListener(new ZKOpenDialogUtil.OnZkBtnClickListener() {
                    @Override
                    public void onZkClicked(XsdYouHuiModel.StoredCardBean storedCardBean, XsdShopCartListItemModel itemModel) {
                        tvzhekou.setText(storedCardBean.getName());
                        replaceYouHui(position, storedCardBean, itemModel);
                    }
                });
                zk.setOnZkEscClickListener(new ZKOpenDialogUtil.OnZkEscClickListener() {
                    @Override
                    public void onEscClicked(XsdYouHuiModel.StoredCardBean storedCardBean, XsdShopCartListItemModel itemModel) {
                        itemModel.setZhekouPos(-1);
                        itemModel.setZhekou("请选择");
                        itemModel.setZhekouCode("");
                        int liaochengNum = itemModel.getUseNum();
                        liaochengNum = liaochengNum == 0 ? 1 : liaochengNum;
                        double danjia = BigDecimalHelperUtil.double4strdef0(itemModel.getObj2().toString(), 2);
                        double mDouble = danjia * liaochengNum;
                        mDouble = mDouble - itemModel.getDiyongnoney(); //使用优惠券后价格
                        mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                        mDouble = mDouble < 0 ? 0 : mDouble;
                        itemModel.setShowAllPrice(mDouble + "");
                        itemModel.setNowdanjia(danjia);
                        nowCartData.set(position, itemModel);
                        adapter.replaceData(nowCartData);
                    }
                });
                break;
            case R.id.xsd_shopcart_time_item_addCart:
                // Adding needs a count above 0 unless the row is already in the cart, where a
                // count of 0 asks for removal; see checkShopCart.
                checkShopCart(item);
                break;
        }
    }

    private void TicketOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final XsdShopCartListItemModel item = (XsdShopCartListItemModel) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.xsd_shopcart_ticket_item_jianhao:
                int goodsNum = item.getUseNum();

                goodsNum = goodsNum - 1;
                // Ticket rows follow the plain count rule: 0 removes the row from the cart at
                // once, and any other count sets the total to unit price times count.
                if (goodsNum <= 0) {
                    item.setUseNum(0);
                    item.setShownum("0");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                    ShopCartData.remove(item);
                    clearTicket(item);
                    replaceBottomItem();
                } else {
                    double mDouble = item.getNowdanjia() * goodsNum;
                    mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                    item.setShowAllPrice(mDouble + "");
                    item.setUseNum(goodsNum);
                    item.setShownum(goodsNum + "");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                }
                break;
            case R.id.xsd_shopcart_ticket_item_jiahao:
                int goodsNum2 = item.getUseNum();
                if (goodsNum2 == 0) {
                    item.setUseNum(1);
                    item.setShownum("1");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                } else {
                    goodsNum2 = goodsNum2 + 1;
                    if (goodsNum2 > item.getLimit()) {
                        // This limit dialog uses the fragment itself as click listener instead of
                        // a dismiss-only listener.
                        mDialog = PopAndDialogManager.getGKGLPerfectData(getActivity(), "温馨提示", null, "我知道了", "亲，你选择的次数超出限购次数，请重新选择？", this);
                        mDialog.show();
                        return;
                    }

                    double mDouble = item.getNowdanjia() * goodsNum2;
                    mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                    item.setShowAllPrice(mDouble + "");
                    item.setUseNum(goodsNum2);
                    item.setShownum(goodsNum2 + "");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                }
                break;
            case R.id.xsd_shopcart_ticket_title://折叠隐藏区域

                int open = item.getIsOpen() == 0 ? 1 : 0;
                item.setIsOpen(open);
                nowCartData.set(position, item);
                adapter.replaceData(nowCartData);
                break;
            case R.id.xsd_shopcart_ticket_show4:
                //使用说明
                String endTime = String.valueOf(item.getOtherModel());
                mDialog = PopAndDialogManager.getDialogForPTTX3(activity, item.getName() + "详细说明", "我知道了", "1、本代金券不得兑换现金。\n" + "2、本代金券有效期至" + endTime + "。\n3、本代金券只限一人使用一次，消费前请出示本券。\n4、本代金券不可与企业的其他优惠活动同时使用，恕不提醒。", this);
                mDialog.show();
                break;
            case R.id.xsd_shopcart_ticket_item_addCart:
                checkShopCart(item);
                break;
        }
    }

    private void CardNumOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final XsdShopCartListItemModel item = (XsdShopCartListItemModel) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.xsd_shopcart_num_item_jianhao:
                int goodsNum = item.getUseNum();

                goodsNum = goodsNum - 1;
                // Count cards follow the plain count rule with no discount or coupon: reaching 0
                // removes the row from the cart at once, and a higher count multiplies the unit
                // price.
                if (goodsNum <= 0) {
                    item.setUseNum(0);
                    item.setShownum("0");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                    ShopCartData.remove(item);
                    clearTicket(item);
                    replaceBottomItem();
                } else {
                    double mDouble = item.getNowdanjia() * goodsNum;
                    mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                    item.setShowAllPrice(mDouble + "");
                    item.setUseNum(goodsNum);
                    item.setShownum(goodsNum + "");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                }
                break;
            case R.id.xsd_shopcart_num_item_jiahao:
                int goodsNum2 = item.getUseNum();
                if (goodsNum2 == 0) {
                    item.setUseNum(1);
                    item.setShownum("1");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                } else {
                    goodsNum2 = goodsNum2 + 1;
                    // From the second tap on, a count above getLimit() opens the limit dialog,
                    // whose button dismisses it, and leaves the row as it was.
                    if (goodsNum2 > item.getLimit()) {
                        mDialog = PopAndDialogManager.getDialogForPTTX1(getActivity(), "温馨提示", "我知道了", "亲，你选择的次数超出限购次数，请重新选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                            }
                        });
                        mDialog.show();
                        return;
                    }
                    double mDouble = item.getNowdanjia() * goodsNum2;
                    mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                    item.setShowAllPrice(mDouble + "");
                    item.setUseNum(goodsNum2);
                    item.setShownum(goodsNum2 + "");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                }
                break;
            case R.id.xsd_shopcart_num_title://折叠隐藏区域

                int open = item.getIsOpen() == 0 ? 1 : 0;
                item.setIsOpen(open);
                nowCartData.set(position, item);
                adapter.replaceData(nowCartData);
                break;
            // Same add, update or confirm-removal outcome as the other categories, decided in
            // checkShopCart.
            case R.id.xsd_shopcart_num_item_addCart://添加到购物车
                checkShopCart(item);
                break;
        }

    }

    private void storeCardOnItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        final XsdShopCartListItemModel item = (XsdShopCartListItemModel) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.xsd_shopcart_store_item_jianhao:
                int goodsNum = item.getUseNum();

                goodsNum = goodsNum - 1;
                // Stored-value cards follow the plain count rule: 0 removes the row from the cart
                // without asking, and any other count sets the total to unit price times count,
                // rounded to 2 places.
                if (goodsNum <= 0) {
                    item.setUseNum(0);
                    item.setShownum("0");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                    ShopCartData.remove(item);
                    clearTicket(item);
                    replaceBottomItem();
                } else {
                    double mDouble = item.getNowdanjia() * goodsNum;
                    mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                    item.setShowAllPrice(mDouble + "");
                    item.setUseNum(goodsNum);
                    item.setShownum(goodsNum + "");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                }
                break;
            case R.id.xsd_shopcart_store_item_jiahao:
                int goodsNum2 = item.getUseNum();
                if (goodsNum2 == 0) {
                    item.setUseNum(1);
                    item.setShownum("1");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                } else {
                    goodsNum2 = goodsNum2 + 1;
                    // A count above getLimit() after the first tap shows the limit dialog and
                    // keeps the old count.
                    if (goodsNum2 > item.getLimit()) {
                        mDialog = PopAndDialogManager.getDialogForPTTX1(getActivity(), "温馨提示", "我知道了", "亲，你选择的次数超出限购次数，请重新选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                            }
                        });
                        mDialog.show();
                        return;
                    }
                    double mDouble = item.getNowdanjia() * goodsNum2;
                    mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                    item.setShowAllPrice(mDouble + "");
                    item.setUseNum(goodsNum2);
                    item.setShownum(goodsNum2 + "");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                }
                break;
            case R.id.xsd_shopcart_store_item_addCart://添加到购物车
                checkShopCart(item);
                break;
            case R.id.xsd_shopcart_store_store_title://折叠隐藏区域

                int open = item.getIsOpen() == 0 ? 1 : 0;
                item.setIsOpen(open);
                nowCartData.set(position, item);
                adapter.replaceData(nowCartData);
                break;
        }
    }

    private void proCartOnItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        final XsdShopCartListItemModel item = (XsdShopCartListItemModel) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.xsd_shopcart_item_jianhao:

                // Pro rows subtract the coupon amount from every recomputed total, as goods rows
                // do; dropping to 0 removes the row from the cart at once and releases its coupon.
                int goodsNum = item.getUseNum();
                goodsNum = goodsNum - 1;
                if (goodsNum <= 0) {
                    item.setUseNum(0);
                    item.setShownum("0");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                    ShopCartData.remove(item);
                    clearTicket(item);
                    replaceBottomItem();
                } else {
                    double mDouble = item.getNowdanjia() * goodsNum;
                    mDouble = mDouble - item.getDiyongnoney();
                    mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                    if (mDouble < 0) {
                        mDouble = 0;
                    }
                    item.setShowAllPrice(mDouble + "");
                    item.setUseNum(goodsNum);
                    item.setShownum(goodsNum + "");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                }
                break;
            case R.id.xsd_shopcart_item_jiahao:
                int goodsNum2 = item.getUseNum();
                if (goodsNum2 == 0) {
                    item.setUseNum(1);
                    item.setShownum("1");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                } else {
                    goodsNum2 = goodsNum2 + 1;
                    if (goodsNum2 > item.getLimit()) {
                        mDialog = PopAndDialogManager.getDialogForPTTX1(getActivity(), "温馨提示", "我知道了", "亲，你选择的次数超出限购次数，请重新选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                            }
                        });
                        mDialog.show();
                        return;
                    }
                    // For example nowdanjia 500, a new count of 2 and a coupon of 50 give 950; the
                    // result never goes below 0.
                    double mDouble = item.getNowdanjia() * goodsNum2;
                    mDouble = mDouble - item.getDiyongnoney();
                    mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                    if (mDouble < 0) {
                        mDouble = 0;
                    }
                    item.setShowAllPrice(mDouble + "");
                    item.setUseNum(goodsNum2);
                    item.setShownum(goodsNum2 + "");
                    nowCartData.set(position, item);
                    adapter.replaceData(nowCartData);
                }
                break;
            case R.id.xsd_shopcart_title://折叠隐藏区域

                int open = item.getIsOpen() == 0 ? 1 : 0;
                item.setIsOpen(open);
                nowCartData.set(position, item);
                adapter.replaceData(nowCartData);
                break;
            case R.id.xsd_shopcart_item_liaocheng:
                final TextView tv = (TextView) view;
                // The treatment dialog gets the label view and the row; on confirm it returns the
                // row and the picked count, which becomes the label text with its suffix.
                LiaochengOpenDialogUtil xy = new LiaochengOpenDialogUtil(activity, tv, item);
                xy.setOnEnterBtnListener(new LiaochengOpenDialogUtil.OnEnterBtnListener() {
                    @Override
                    public void onEnterBtnClick(XsdShopCartListItemModel itemModel, String numXy) {
                        tv.setText(numXy + "次");
                        //疗程变了就把折扣置为请选择
                        itemModel.setZhekouPos(-1);
                        itemModel.setZhekou("请选择");
                        itemModel.setZhekouCode("");
                        int liaochengNum = itemModel.getLiaochengNum();
                        double danjia = BigDecimalHelperUtil.double4strdef0(itemModel.getLiaocheng21Arr()[liaochengNum], 2);
                        itemModel.setNowdanjia(danjia);
                        int useNum = itemModel.getUseNum();
                        double mDouble = danjia * (useNum == 0 ? 1 : useNum);
                        mDouble = mDouble - itemModel.getDiyongnoney();
                        mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                        mDouble = mDouble < 0 ? 0 : mDouble;
                        itemModel.setShowAllPrice(mDouble + "");
                        itemModel.setNowdanjia(danjia);
                        nowCartData.set(position, itemModel);
                        adapter.replaceData(nowCartData);
                    }
                });
                xy.show();
                break;
            case R.id.xsd_shopcart_item_zhekou:
                final TextView tvzhekou = (TextView) view;
                // A pick goes through replaceYouHui. Escape resets the label and discount fields
                // and prices the row again from the pro_21 tier at its current index, not from
                // obj2 as goods and timed cards do.
                ZKOpenDialogUtil zk = new ZKOpenDialogUtil(activity, tvzhekou, item, userinfo.getUid(), userinfo.getStore_code());
                zk.show();
                zk.setOnZkBtnClickListener(new ZKOpenDialogUtil.OnZkBtnClickListener() {
                    @Override
                    public void onZkClicked(XsdYouHuiModel.StoredCardBean storedCardBean, XsdShopCartListItemModel itemModel) {
                        tvzhekou.setText(storedCardBean.getName());
                        replaceYouHui(position, storedCardBean, itemModel);
                    }
                });
                zk.setOnZkEscClickListener(new ZKOpenDialogUtil.OnZkEscClickListener() {
                    @Override
                    public void onEscClicked(XsdYouHuiModel.StoredCardBean storedCardBean, XsdShopCartListItemModel itemModel) {
                        tvzhekou.setText("请选择");
                        itemModel.setZhekouPos(-1);
                        itemModel.setZhekou("请选择");
                        itemModel.setZhekouCode("");
                        int liaochengNum = itemModel.getLiaochengNum();
                        double danjia = BigDecimalHelperUtil.double4strdef0(itemModel.getLiaocheng21Arr()[liaochengNum], 2);
                        itemModel.setNowdanjia(danjia);
                        int useNum = itemModel.getUseNum();
                        double mDouble = danjia * (useNum == 0 ? 1 : useNum);
                        mDouble = mDouble - itemModel.getDiyongnoney();
                        mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                        mDouble = mDouble < 0 ? 0 : mDouble;
                        itemModel.setShowAllPrice(mDouble + "");
                        itemModel.setNowdanjia(danjia);
                        nowCartData.set(position, itemModel);
                        adapter.replaceData(nowCartData);
                    }
                });
                break;
            case R.id.xsd_shopcart_item_diyongjuan://抵用卷
                final TextView tvDyjuan = (TextView) view;
                // Same coupon rules as goods: a type-3 threshold above the shown total rejects the
                // pick, and amounts are truncated to an int before being subtracted.
                DiYongJuanDialogUtil dyjuan = new DiYongJuanDialogUtil(activity, tvDyjuan, item, userinfo.getUid(), useList);
                dyjuan.show();
                dyjuan.setOnZkBtnClickListener(new DiYongJuanDialogUtil.OnZkBtnClickListener() {
                    @Override
                    public void onZkClicked(XsdShopTicketModel.TicketBean storedCardBean, XsdShopCartListItemModel itemModel) {
                        if (storedCardBean.getType() == 3 && Double.parseDouble(BigDecimalHelperUtil.round(Double.parseDouble(storedCardBean.getFulfill()), 2)) > Double.parseDouble(itemModel.getShowAllPrice())) {
                            adapter.replaceData(nowCartData);
                            return;
                        }
                        itemModel.setDiyongjuanCode(storedCardBean.getId() + "");
                        int useTicketNum = itemModel.getUseNum();
                        useTicketNum = useTicketNum == 0 ? 1 : useTicketNum;
                        double mDouble = 0;
                        if (storedCardBean.getType() == 3) {//满减券
                            double ddd = Double.parseDouble(storedCardBean.getPrice());
                            itemModel.setDiyongnoney((int) ddd);
                            double ddask = Double.parseDouble(BigDecimalHelperUtil.round(Double.parseDouble(storedCardBean.getFulfill()), 2));
                            double ddmoney = Double.parseDouble(itemModel.getShowAllPrice());
                            if (ddask <= ddmoney) {
                                double nowdanjia = itemModel.getNowdanjia();
                                mDouble = nowdanjia * useTicketNum;
                                mDouble = mDouble - itemModel.getDiyongnoney();
                                mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                                if (mDouble < 0) {
                                    mDouble = 0;
                                }
                                itemModel.setShowAllPrice(mDouble + "");
                                itemModel.setNowdanjia(nowdanjia);
                                itemModel.setDiyongjuanType("3");
                            }

                        } else if (storedCardBean.getType() == 4) {//折扣券
                            double ddd = Double.parseDouble(storedCardBean.getDiscount());
                            itemModel.setDiyongnoney((int) ddd);
                            double ddask = Double.parseDouble(BigDecimalHelperUtil.round(Double.parseDouble(storedCardBean.getFulfill()), 2));
                            double ddmoney = Double.parseDouble(itemModel.getShowAllPrice());
                            if (ddask <= ddmoney) {
                                double nowdanjia = itemModel.getNowdanjia();
                                mDouble = nowdanjia * useTicketNum;
                                mDouble = mDouble - itemModel.getDiyongnoney();
                                mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                                if (mDouble < 0) {
                                    mDouble = 0;
                                }
                                itemModel.setShowAllPrice(mDouble + "");
                                itemModel.setNowdanjia(nowdanjia);
                                itemModel.setDiyongjuanType("4");
                            }
                        } else {//抵用卷
                            double ddd = Double.parseDouble(storedCardBean.getMoney());
                            itemModel.setDiyongnoney((int) ddd);
                            double nowdanjia = itemModel.getNowdanjia();
                            mDouble = nowdanjia * useTicketNum;
                            mDouble = mDouble - itemModel.getDiyongnoney();
                            mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                            if (mDouble < 0) {
                                mDouble = 0;
                            }
                            itemModel.setShowAllPrice(mDouble + "");
                            itemModel.setNowdanjia(nowdanjia);
                            itemModel.setDiyongjuanType("1");
                        }
                        itemModel.setDiyongjuan(storedCardBean.getName());
                        itemModel.setYhCode(storedCardBean.getCode());
                        useList.add(storedCardBean);
                        nowCartData.set(position, itemModel);
                        adapter.replaceData(nowCartData);
                    }
                });
                dyjuan.setOnZkEscClickListener(new DiYongJuanDialogUtil.OnZkEscClickListener() {
                    @Override
                    public void onEscClicked(XsdShopTicketModel.TicketBean storedCardBean, XsdShopCartListItemModel itemModel) {
                        // The coupon amount is set to 0 before the recompute, so the total goes
                        // back to unit price times count (a count of 0 taken as 1), and the coupon
                        // is freed from useList by its code.
                        itemModel.setDiyongnoney(0);
                        itemModel.setDiyongjuan("请选择");
                        itemModel.setDiyongjuanCode("");
                        int useNum = itemModel.getUseNum();
                        useNum = useNum == 0 ? 1 : useNum;
                        double nowdanjia = itemModel.getNowdanjia();
                        double mDouble = nowdanjia * useNum;
                        mDouble = mDouble - itemModel.getDiyongnoney();
                        mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
                        if (mDouble < 0) {
                            mDouble = 0;
                        }
                        itemModel.setShowAllPrice(mDouble + "");
                        itemModel.setNowdanjia(nowdanjia);
                        tickTicketBean(storedCardBean);
                        nowCartData.set(position, itemModel);
                        adapter.replaceData(nowCartData);
                    }
                });
                break;
            case R.id.xsd_shopcart_item_addCart://添加到购物车
                checkShopCart(item);
                // The badge is set right after checkShopCart. On an add, replaceBottomItem has
                // already set it; when a removal is still waiting for confirmation it shows the
                // old count, and confirming refreshes it.
                xsdShopMainGouwuchenumber.setText(ShopCartData.size() + "");
                break;
        }
    }

    /**
     * Matches on the row's own type and id, not on nowClick, so it finds cart entries of any
     * category.
     */
    private boolean isInShopCart(XsdShopCartListItemModel item) {
        int id = item.getId();
        for (XsdShopCartListItemModel shopCartItemModel : ShopCartData) {
            if (shopCartItemModel.getId() == id && item.getType().equals(shopCartItemModel.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Three outcomes: a row not in the cart with count 0 is ignored; a count above 0 replaces the
     * cart entry of the same type and id in place, or appends the row, then refreshes totals and
     * shows a toast; a cart row with count 0 opens a confirmation that removes it.
     */
    private void checkShopCart(final XsdShopCartListItemModel item) {
        int shu = item.getUseNum();
        if (!isInShopCart(item)) {
            if (shu == 0) {
                return;
            }
        }
        if (shu != 0) {
            boolean isin = false;
            // Replacing in place keeps the entry's position in the cart, so the cart dialog's
            // order stays stable when a row is updated after being added.
            for (int a = 0; a < ShopCartData.size(); a++) {
                XsdShopCartListItemModel temp = ShopCartData.get(a);
                if (temp.getType().equals(item.getType())) {
                    if (temp.getId() == item.getId()) {
                        ShopCartData.set(a, item);
                        isin = true;
                        break;
                    }
                }
            }
            if (!isin) {
                ShopCartData.add(item);
            }

            replaceBottomItem();
            MyToast.instance().show("操作成功");
            return;

        }

        // Close and cancel only dismiss. Confirm removes the row, releases its coupon and
        // refreshes totals before dismissing, so the bottom bar is correct once the dialog closes.
        delDialog = PopAndDialogManager.getDialogForEnterMessage(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_entermess_close:
                        delDialog.dismiss();
                        break;
                    case R.id.dialog_entermess_esc:
                        delDialog.dismiss();
                        break;
                    case R.id.dialog_entermess_enter:
                        ShopCartData.remove(item);
                        clearTicket(item);
                        replaceBottomItem();
                        delDialog.dismiss();
                        break;
                }
            }
        });
        delDialog.show();
    }

    /**
     * 清除使用的代金卷
     *
     * @param item
     */
    private void clearTicket(XsdShopCartListItemModel item) {
        // Removes the first used coupon whose code equals the row's yhCode; a row without a coupon
        // has a null yhCode, which equals never matches, so nothing is removed. The break after
        // the removal avoids ConcurrentModificationException in the for-each.
        String yhCode = item.getYhCode();
        for (XsdShopTicketModel.TicketBean bean : useList) {
            if (bean.getCode().equals(yhCode)) {
                useList.remove(bean);
                break;
            }
        }
    }

    /**
     * Sums every cart row's shown total, rounds to 2 places and updates the label, the badge and
     * allmoney. For example rows "130.0" and "598.5" give 728.5; an empty cart gives 0.0, and a
     * shown total that is not a number throws NumberFormatException.
     */
    private void replaceBottomItem() {
        double allmooney = 0;
        for (XsdShopCartListItemModel item : ShopCartData) {
            allmooney += Double.parseDouble(item.getShowAllPrice());

        }
        allmooney = BigDecimalHelperUtil.round4wb(allmooney, 2);
        xsdShopMainAlltext.setText("总计：￥" + allmooney);
        xsdShopMainGouwuchenumber.setText(ShopCartData.size() + "");
        allmoney = allmooney + "";
    }

    /**
     * 替换优惠选择
     *
     * @param position
     * @param storedCardBean
     * @param itemModel
     */
    private void replaceYouHui(int position, XsdYouHuiModel.StoredCardBean storedCardBean, XsdShopCartListItemModel itemModel) {
        // The discount card's price, rounded to 2 places, becomes the unit price. For example
        // 88.888 becomes 88.89, and with a count of 3 and a coupon of 10 the total is 256.67,
        // never below 0. Only the pro, timed-card and goods adapters are redrawn, matching the
        // three categories that open the discount picker.
        double danjia = BigDecimalHelperUtil.round4wb(storedCardBean.getPrice(), 2);
        itemModel.setZhekou(storedCardBean.getName());
        itemModel.setZhekouCode(storedCardBean.getCode());
        int useNum = itemModel.getUseNum();
        double mDouble = danjia * (useNum == 0 ? 1 : useNum);
        mDouble = mDouble - itemModel.getDiyongnoney();
        mDouble = BigDecimalHelperUtil.round4wb(mDouble, 2);
        mDouble = mDouble < 0 ? 0 : mDouble;
        itemModel.setShowAllPrice(mDouble + "");
        itemModel.setNowdanjia(danjia);
        nowCartData.set(position, itemModel);
        if (nowClick.equals("pro")) {
            xsdShopProListAdapter.replaceData(nowCartData);
        } else if (nowClick.equals("card_time")) {
            xsdShopTimeItemListAdapter.replaceData(nowCartData);
        } else if (nowClick.equals("goods")) {
            xsdShopGoodsItemListAdapter.replaceData(nowCartData);
        }
    }

    /**
     * 获取优惠价格
     *
     * @param item
     * @param xsdShopCartItemModel
     * @param view
     * @param position
     */
    private void getyouhuijiage(final DDUserCardModel.StoredCardBean item, final XsdShopCartListItemModel xsdShopCartItemModel, View view, final int position) {
        // Asks the server for a row's price under one of the user's stored-value cards, sending
        // the row's type, id and treatment count. On success the card becomes the row's discount
        // and the total is price times count (0 taken as 1) minus the coupon amount, floored at 0
        // but not passed through round4wb.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("join_code", FrameUtlis.getJoinCode());
        hashMap.put("token", FrameUtlis.getToken());
        hashMap.put("type", xsdShopCartItemModel.getType());
        hashMap.put("search_id", xsdShopCartItemModel.getId() + "");
        hashMap.put("user_id", userinfo.getUid() + "");
        hashMap.put("pro_num", xsdShopCartItemModel.getLiaocheng());
        hashMap.put("stored_code", item.getStored_code());
        new OkUtils().post(MyURL.XSD_GD_YOUHUIJIAGE, hashMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                String typeStr = list.get(0).toString();
                if (typeStr != null && typeStr.equals("1")) {
                    String dataStr = list.get(2).toString();
                    double price = BigDecimalHelperUtil.double4strdef0(new Gson().fromJson(dataStr, XsdZheKouZongJiaModel.class).getStored_card().getPrice(), 2);

                    xsdShopCartItemModel.setZhekou(item.getName());
                    xsdShopCartItemModel.setZhekouCode(item.getStored_code());
                    int useNum = xsdShopCartItemModel.getUseNum();
                    double mDouble = price * (useNum == 0 ? 1 : useNum);
                    mDouble = mDouble - xsdShopCartItemModel.getDiyongnoney();
                    mDouble = mDouble < 0 ? 0 : mDouble;
                    xsdShopCartItemModel.setShowAllPrice(mDouble + "");
                    xsdShopCartItemModel.setNowdanjia(price);
                    nowCartData.set(position, xsdShopCartItemModel);

                    if (nowClick.equals("pro")) {
                        xsdShopProListAdapter.replaceData(nowCartData);
                    } else if (nowClick.equals("card_time")) {
                        xsdShopTimeItemListAdapter.replaceData(nowCartData);
                    } else if (nowClick.equals("goods")) {
                        xsdShopGoodsItemListAdapter.replaceData(nowCartData);
                    }
                }
            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
            }
        }).execute4List();
    }

    /**
     * Keeps its own cart in line with changes made elsewhere. The incoming list replaces the
     * contents of ShopCartData while keeping the same list object, so the dialogs and code that
     * hold a reference to it see the new rows.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("xsdshopcart_receiver")) {
                ArrayList<XsdShopCartListItemModel> xsdShopCartAL = (ArrayList<XsdShopCartListItemModel>) intent.getExtras().get("shopcartlist");
                int clearState = intent.getIntExtra("clearstate", 0);


                ShopCartData.clear();
                ShopCartData.addAll(xsdShopCartAL);

                // A clearstate of 2 resets every row of the current category: count 0, no coupon,
                // no discount, collapsed and unchecked, with the shown total back to the starting
                // unit price. All used coupons are forgotten.
                if (clearState == 2) {//全部清空
                    nowCartData.clear();
                    for (XsdShopCartListItemModel item : allCartData) {
                        if (item.getType().equals(nowClick)) {

                            item.setUseNum(0);
                            item.setShownum("0");
                            item.setDiyongnoney(0);
                            item.setDiyongjuanpos(-1);
                            item.setDiyongjuan("请选择");
                            item.setZhekouPos(-1);
                            item.setZhekou("");
                            item.setShowAllPrice(item.getInitdanjia() + "");
                            item.setIsOpen(0);
                            item.setIsCheck(0);
                            nowCartData.add(item);
                        }
                    }
                    useList.clear();
                } else {
                    // Otherwise each shown row that is still in the cart is swapped for the cart's
                    // object, and its total is recomputed as unit price times count minus the
                    // coupon amount, unrounded; for example 45 times 2 minus 10 gives "80.0". Rows
                    // gone from the cart drop to count 0 and show one unit's price.
                    for (int a = 0; a < nowCartData.size(); a++) {
                        XsdShopCartListItemModel item = nowCartData.get(a);
                        int id = item.getId();
                        XsdShopCartListItemModel itemInBase = getItemForShopCart(id);
                        if (itemInBase != null) {
                            double mDouble = itemInBase.getNowdanjia() * itemInBase.getUseNum();
                            mDouble = mDouble - itemInBase.getDiyongnoney();
                            itemInBase.setShowAllPrice(mDouble + "");
                            nowCartData.set(a, itemInBase);
                        } else {
                            item.setUseNum(0);
                            item.setShownum("0");
                            item.setShowAllPrice(item.getNowdanjia() * 1 + "");
                            item.setIsOpen(0);
                            nowCartData.set(a, item);
                        }
                    }
                }
                // Only the adapter of the category on screen is redrawn, and only if it has been
                // created; other categories take up the new cart state on their next load through
                // getItemForShopCart.
                switch (nowClick) {
                    case "pro":
                        if (xsdShopProListAdapter != null) xsdShopProListAdapter.replaceData(nowCartData);
                        break;
                    case "stored_card":
                        if (xsdShopStoreItemListAdapter != null) xsdShopStoreItemListAdapter.replaceData(nowCartData);
                        break;
                    case "card_num":
                        if (xsdShopNumItemListAdapter != null) xsdShopNumItemListAdapter.replaceData(nowCartData);
                        break;
                    case "ticket":
                        if (xsdShopTicketItemListAdapter != null) xsdShopTicketItemListAdapter.replaceData(nowCartData);
                        break;
                    case "card_time":
                        if (xsdShopTimeItemListAdapter != null) xsdShopTimeItemListAdapter.replaceData(nowCartData);
                        break;
                    case "goods":
                        if (xsdShopGoodsItemListAdapter != null) xsdShopGoodsItemListAdapter.replaceData(nowCartData);
                        break;
                    case "card_course":
                        if (xsdShopCourseItemListAdapter != null) xsdShopCourseItemListAdapter.replaceData(nowCartData);
                        break;
                }
                replaceBottomItem();
            }
        }
    };

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter triggers a search, so one press filters once. Returning
        // false leaves the event unconsumed, and the field's default key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(xsdGudingShopSarchEditText
                        .getApplicationWindowToken(), 0);
            }
            searchItem();
        }
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Done action hides the keyboard and filters; returning false lets the default
        // editor-action handling run as well.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(xsdGudingShopSarchEditText
                        .getApplicationWindowToken(), 0);
            }
            searchItem();
        }
        return false;
    }

    private void searchItem() {
        String searchTxt = xsdGudingShopSarchEditText.getText().toString();
        ArrayList<XsdShopCartListItemModel> temp = new ArrayList<>();
        // An empty query restores every row of the category but keeps the shown rows that have a
        // count above 0, matched by id. Those rows may be cart objects swapped in by the receiver,
        // so their counts survive the reset.
        if (searchTxt.equals("")) {
            for (XsdShopCartListItemModel itemAddShopCart : nowCartData) {
                if (itemAddShopCart.getUseNum() > 0) {
                    temp.add(itemAddShopCart);
                }
            }
            nowCartData.clear();
            nowCartData.addAll(allCartData);

            for (XsdShopCartListItemModel item : temp) {
                for (int a = 0; a < nowCartData.size(); a++) {
                    XsdShopCartListItemModel item1 = nowCartData.get(a);
                    if (item1.getId() == item.getId()) {
                        nowCartData.set(a, item);
                    }
                }
            }
        } else {
            // A non-empty query keeps rows whose name contains the text exactly as typed, with
            // case counted: "Neck" matches "Neck massage" but not "neck wrap". A row with a null
            // name throws NullPointerException.
            for (XsdShopCartListItemModel itemAddShopCart : allCartData) {
                String name = itemAddShopCart.getName();
                if (name.indexOf(searchTxt) >= 0) {
                    temp.add(itemAddShopCart);
                }
            }
            nowCartData.clear();
            nowCartData.addAll(temp);
        }

        if (nowCartData.size() == 0) {//一个数据都没有提示
            noItemMessageLay.setVisibility(View.VISIBLE);
        } else {
            noItemMessageLay.setVisibility(View.GONE);
        }
        // The list is redrawn through the current category's adapter, if that adapter exists; the
        // empty-list message has already been set from the filtered size.
        switch (nowClick) {
            case "pro":
                if (xsdShopProListAdapter != null) xsdShopProListAdapter.replaceData(nowCartData);
                break;
            case "stored_card":
                if (xsdShopStoreItemListAdapter != null) xsdShopStoreItemListAdapter.replaceData(nowCartData);
                break;
            case "card_num":
                if (xsdShopNumItemListAdapter != null) xsdShopNumItemListAdapter.replaceData(nowCartData);
                break;
            case "ticket":
                if (xsdShopTicketItemListAdapter != null) xsdShopTicketItemListAdapter.replaceData(nowCartData);
                break;
            case "card_time":
                if (xsdShopTimeItemListAdapter != null) xsdShopTimeItemListAdapter.replaceData(nowCartData);
                break;
            case "goods":
                if (xsdShopGoodsItemListAdapter != null) xsdShopGoodsItemListAdapter.replaceData(nowCartData);
                break;
            case "card_course":
                if (xsdShopCourseItemListAdapter != null) xsdShopCourseItemListAdapter.replaceData(nowCartData);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration done in findViewById. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so the two calls must
        // stay one-to-one.
        getActivity().unregisterReceiver(receiver);
    }
}
