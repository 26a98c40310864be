/*
 * Runs an order screen where a left menu picks an item kind, such as "pro", "card_num",
 * "stored_card" or "card_time". The right side then shows either a form for building a bundle of
 * course items or a server-loaded list of rows for that kind. A bundle or row can be given a
 * target card, some option flags and a price, and adding it upserts it into shopCartData by type
 * and id, after which the bottom total and count are recomputed. Requests go through OkUtils,
 * whose list result has a flag at index 0 and a JSON body at index 2 that Gson decodes. Rows
 * already in the cart are reused by reference when a list reloads, and a broadcast carrying the
 * cart list removes entries marked deleted, frees their targets and course items, and resets
 * matching rows. Views must be bound before clearTempPro writes to them, and the receiver
 * registered in findViewById is unregistered in onDestroy.
 */
package com.alvenix.app.workmeeting.xsd.fragment.guding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.activity.XsdSKXKEnterActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdShopActivity;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopMenuAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.sk.XsdSKNumAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.sk.XsdSKStorecardAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.sk.XsdSKTimeAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartMenuModel;
import com.alvenix.app.workmeeting.xsd.model.XsdSkCardModel;
import com.alvenix.app.workmeeting.xsd.model.XsdSkProModel;
import com.alvenix.app.workmeeting.xsd.model.XsdSkShopCartModel;
import com.alvenix.app.workmeeting.xsd.model.XsdSkTimeModel;
import com.alvenix.app.workmeeting.xsd.model.XsdSkUseCardModel;
import com.alvenix.app.workmeeting.xsd.utils.XsdSkCardDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.XsdSkProLcDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.XsdSkShopCartDialogUtil;
import com.alvenix.base.Fragment_Base;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.BigDecimalHelperUtil;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class XsdShengKaOrderFragment extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private FrameLayout xsdShengkaxukaFramelayout;
    private RecyclerView xsdShengkaxukaCardRecyclerview;
    private LinearLayout xsdGudingCartitemFramelay;
    private RecyclerView xsdShengkaxukaShowitemRecyclerview;
    private TextView xsdShopMainAlltext;
    private TextView xsdShopMainNext;
    private FrameLayout xsdShopMainGouwuche;
    private TextView xsdShopMainGouwuchenumber;
    /**
     * Host cast from getActivity in loadViewLayout. It is used for dialogs, receiver registration,
     * the loading indicator and starting the next screen.
     */
    private XsdShopActivity activity;
    private UserAllInfoModel.ListBean userinfo = null;
    /**
     * Read from the host when the view is inflated and sent as the "type" field of the left-menu
     * request.
     */
    private String selectKey = "";
    /**
     * Replaced wholesale by the left-menu response. The selected entry's type becomes nowClick
     * when the user taps it.
     */
    private List<XsdShopCartMenuModel.XsdMenuBean> menuList = new ArrayList<>();
    private XsdShopMenuAdapter menuAdapter;
    /**
     * Rows for the kind now shown, with allCartData filled in step with nowCartData. The adapters
     * display nowCartData, and child-click positions index into it.
     */
    private ArrayList<XsdSkShopCartModel> allCartData = new ArrayList<>();
    private ArrayList<XsdSkShopCartModel> nowCartData = new ArrayList<>();
    /**
     * The cart, holding at most one entry per type and id pair because addShopCart replaces a
     * match instead of appending. It feeds the total, the count badge, the next-step bundle and
     * the rebuild of nowSelectList.
     */
    private ArrayList<XsdSkShopCartModel> shopCartData = new ArrayList<>();
    /**
     * Course items still free to go into a bundle. Items leave when a bundle holding them is added
     * and come back when the receiver sees that bundle deleted.
     */
    private ArrayList<XsdSkShopCartModel> proListData = new ArrayList<>();
    /**
     * Current picks from the course dialog, kept equal to the list stored as the course label's
     * tag.
     */
    private ArrayList<XsdSkShopCartModel> proSelectListData = new ArrayList<>();
    private XsdSKTimeAdapter xsdSKTimeAdapter;
    private XsdSKStorecardAdapter xsdSKStorecardAdapter;
    private XsdSKNumAdapter xsdSKNumAdapter;
    /**
     * Target cards from the SelectStoredCard request, offered by every target dialog. The list
     * stays empty until that response arrives with a non-empty list.
     */
    private ArrayList<XsdSkUseCardModel.ListBean> selectList = new ArrayList<>();
    /**
     * Targets now assigned to rows or the bundle, handed to each target dialog. Every selection
     * removes the row's previous target from it and adds the new one.
     */
    private ArrayList<XsdSkUseCardModel.ListBean> nowSelectList = new ArrayList<>();
    /**
     * The bundle being built in the "pro" form. The form's buttons write into it, and clearTempPro
     * replaces it after each add.
     */
    private XsdSkShopCartModel tempPro;
    private LinearLayout xsdSkProLay;
    private TextView xsdSkProItemLiaocheng;
    private TextView xsdSkProItemMubiao;
    private RadioGroup xsdSkProItemYuankaRg;
    private RadioButton xsdSkProItemYuankaRgRb1;
    private RadioButton xsdSkProItemYuankaRgRb2;
    private RadioGroup xsdSkProItemFangshiRg;
    private RadioButton xsdSkProItemFangshiCk1;
    private RadioButton xsdSkProItemFangshiCk2;
    private RadioButton xsdSkProItemFangshiCk3;
    /**
     * Kind now shown, starting at "pro". It picks the request URL, the adapter, the child-click
     * handler and the type that getItemForShopCart matches.
     */
    private String nowClick = "pro";
    private TextView xsdSkProItemAddCart;
    private LinearLayout noItemMessageLay;
    /**
     * Last total written by replaceBottomItem, passed as a string to the next screen.
     */
    private double allcount = 0;
    /**
     * Source of ids for new bundles in clearTempPro.
     */
    private Random random = new Random(99999);
    private EditText xsdSkProItemEt;
    private InputMethodManager manager;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_xsd_shengkaxuka_shop, null);
        activity = (XsdShopActivity) getActivity();
        userinfo = activity.getUserinfo();
        selectKey = activity.getSelectType();
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return view;
    }

    @Override
    protected void findViewById(View view) {
        xsdShengkaxukaFramelayout = (FrameLayout) view.findViewById(R.id.xsd_shengkaxuka_framelayout);
        xsdShengkaxukaCardRecyclerview = (RecyclerView) view.findViewById(R.id.xsd_shengkaxuka_card_recyclerview);
        xsdGudingCartitemFramelay = (LinearLayout) view.findViewById(R.id.xsd_guding_cartitem_framelay);
        xsdShengkaxukaShowitemRecyclerview = (RecyclerView) view.findViewById(R.id.xsd_shengkaxuka_showitem_recyclerview);
        xsdShopMainAlltext = (TextView) view.findViewById(R.id.xsd_shop_main_alltext);
        xsdShopMainNext = (TextView) view.findViewById(R.id.xsd_shop_main_next);
        xsdShopMainGouwuche = (FrameLayout) view.findViewById(R.id.xsd_shop_main_gouwuche);
        xsdShopMainGouwuchenumber = (TextView) view.findViewById(R.id.xsd_shop_main_gouwuchenumber);
        // The menu adapter starts over the empty menuList and is filled by the left-menu response.
        menuAdapter = new XsdShopMenuAdapter(R.layout.mldz_shop_list_card_item, menuList);
        menuAdapter.setOnItemClickListener(this);
        xsdShengkaxukaCardRecyclerview.setAdapter(menuAdapter);
        xsdShengkaxukaCardRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // The right list gets its layout manager here, but its adapter only arrives when
        // initCardListRecyclerView runs for a list kind.
        xsdShengkaxukaShowitemRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        xsdSkProLay = (LinearLayout) view.findViewById(R.id.xsd_sk_pro_lay);
        xsdSkProItemLiaocheng = (TextView) view.findViewById(R.id.xsd_sk_pro_item_liaocheng);
        xsdSkProItemMubiao = (TextView) view.findViewById(R.id.xsd_sk_pro_item_mubiao);
        xsdSkProItemYuankaRg = (RadioGroup) view.findViewById(R.id.xsd_sk_pro_item_yuanka_rg);
        xsdSkProItemYuankaRgRb1 = (RadioButton) view.findViewById(R.id.xsd_sk_pro_item_yuanka_rg_rb1);
        xsdSkProItemYuankaRgRb2 = (RadioButton) view.findViewById(R.id.xsd_sk_pro_item_yuanka_rg_rb2);
        xsdSkProItemFangshiRg = (RadioGroup) view.findViewById(R.id.xsd_sk_pro_item_fangshi_rg);
        xsdSkProItemFangshiCk1 = (RadioButton) view.findViewById(R.id.xsd_sk_pro_item_fangshi_ck1);
        xsdSkProItemFangshiCk2 = (RadioButton) view.findViewById(R.id.xsd_sk_pro_item_fangshi_ck2);
        xsdSkProItemFangshiCk3 = (RadioButton) view.findViewById(R.id.xsd_sk_pro_item_fangshi_ck3);
        xsdSkProItemAddCart = (TextView) view.findViewById(R.id.xsd_sk_pro_item_addCart);
        xsdSkProItemEt = (EditText) view.findViewById(R.id.xsd_sk_pro_item_et);
        noItemMessageLay = (LinearLayout) view.findViewById(R.id.xsd_shop_nothingMessage);
        xsdSkProItemLiaocheng.setOnClickListener(this);
        xsdSkProItemMubiao.setOnClickListener(this);
        xsdSkProItemYuankaRgRb1.setOnClickListener(this);
        xsdSkProItemYuankaRgRb2.setOnClickListener(this);
        xsdSkProItemFangshiCk1.setOnClickListener(this);
        xsdSkProItemFangshiCk2.setOnClickListener(this);
        xsdSkProItemFangshiCk3.setOnClickListener(this);
        xsdSkProItemAddCart.setOnClickListener(this);
        xsdShopMainGouwuche.setOnClickListener(this);
        xsdShopMainNext.setOnClickListener(this);
        // The action string here must match the one compared in onReceive, or delivered intents
        // would be ignored there.
        IntentFilter intentFilter = new IntentFilter("xsdshopcart_receiver");
        // NOT_EXPORTED (API 33 on) takes the cart broadcast from this app alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, intentFilter);
        }
        // initLeftMenu, loadProData and loadUseCard each post a request and fill their lists only
        // in callbacks. proDataInit at the end copies whatever proListData holds at that moment,
        // and that list gains items only in the get_pro_pro callback.
        initLeftMenu();
        loadProData();
        clearTempPro();
        loadUseCard();
        proDataInit();
    }

    /**
     * Fetches the menu for selectKey. On flag "1" with a non-empty list, it replaces the menu,
     * marks the first entry selected and shows the "pro" form. nowClick is not changed here and
     * keeps its current value, which starts as "pro".
     */
    private void initLeftMenu() {
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("join_code", FrameUtlis.getJoinCode());
        postMap.put("token", FrameUtlis.getToken());
        postMap.put("type", selectKey);
        new OkUtils().post(MyURL.XSD_GD_LEFTMENU, postMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                // The flag at index 0 is compared with "1". Any other value, or an empty list in
                // the body, leaves the screen as it was.
                String flag = arrayList.get(0).toString();
                if (null != flag && flag.equals("1")) {
                    String message = arrayList.get(2).toString();
                    XsdShopCartMenuModel model = new Gson().fromJson(message, XsdShopCartMenuModel.class);
                    menuList = model.getList();
                    if (null != menuList && menuList.size() > 0) {
                        menuAdapter.replaceData(menuList);
                        // loadRightData uses nowClick as it stands. For "pro" the URL stays at its
                        // default and, when that response has flag "1", nowCartData and
                        // allCartData are cleared with nothing parsed into them.
                        loadRightData();
                        // The first entry is flagged in its model, and notifyDataSetChanged
                        // redraws the menu to show it selected.
                        XsdShopCartMenuModel.XsdMenuBean menuBean = menuList.get(0);
                        menuBean.setSelected(1);
                        menuList.set(0, menuBean);
                        menuAdapter.notifyDataSetChanged();

                        // Shows the bundle form and hides the list and the empty message, as
                        // onItemClick does for "pro".
                        xsdSkProLay.setVisibility(View.VISIBLE);
                        xsdShengkaxukaShowitemRecyclerview.setVisibility(View.GONE);
                        noItemMessageLay.setVisibility(View.GONE);
                        proDataInit();
                    }
                }
            }

            @Override
            public void loadError(String message) {
                MyToast.instance().show(message);
            }
        }).execute4List();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xsd_shop_main_next://下一步
                // Moving on needs at least one cart entry. The bundle under "item" carries the
                // cart, the user and allcount as text, for example "230.5".
                if (null != shopCartData && shopCartData.size() > 0) {
                    Intent intent = new Intent(activity, XsdSKXKEnterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shopcart", shopCartData);
                    bundle.putSerializable("userinfo", userinfo);
                    bundle.putString("allcount", String.valueOf(allcount));
                    intent.putExtra("item", bundle);
                    activity.startActivity(intent);
                } else {
                    MyToast.instance().show("请先添加购物车！");
                }
                break;
            case R.id.xsd_shop_main_gouwuche://购物车
                // The cart dialog gets the live shopCartData list and not a copy made here.
                new XsdSkShopCartDialogUtil(activity, shopCartData, userinfo).show();
                break;
            case R.id.xsd_sk_pro_item_liaocheng://项目疗程
                TextView liaochengTv = (TextView) v;
                // The label itself is passed so the dialog callbacks can store the picks as its
                // tag.
                gotoLiaocheng(liaochengTv);
                break;
            case R.id.xsd_sk_pro_item_mubiao://项目目标
                // The course picks are read from the label's tag, which gotoLiaocheng sets and
                // clearTempPro resets to null.
                ArrayList<XsdSkShopCartModel> liaocheng = (ArrayList<XsdSkShopCartModel>) xsdSkProItemLiaocheng.getTag();
                // Checks that course items are picked, as held in the label's tag.
                if (null != liaocheng && liaocheng.size() > 0) {
                    gotoMubiao((TextView) v);
                } else {
                    MyToast.instance().show("请先选择疗程项目~ ");
                    return;
                }
                break;
            case R.id.xsd_sk_pro_item_yuanka_rg_rb1://原卡
                // Writes saveOld 1 for the first choice and 2 for the second, with no
                // recalculation of the price.
                tempPro.setSaveOld(1);
                break;
            case R.id.xsd_sk_pro_item_yuanka_rg_rb2://退卡
                tempPro.setSaveOld(2);
                break;
            case R.id.xsd_sk_pro_item_fangshi_ck1://退差价
                tempPro.setUpType(1);
                ArrayList<XsdSkShopCartModel> liaochengTag = (ArrayList<XsdSkShopCartModel>) xsdSkProItemLiaocheng.getTag();
                if (null != liaochengTag && liaochengTag.size() > 0) {
                    // The course total is summed from the tagged items, for example 120 + 200 =
                    // 320, and stored as tempPro's price before the field is recomputed.
                    double liaochengPrice = 0;
                    for (XsdSkShopCartModel model1 : liaochengTag) {
                        liaochengPrice += model1.getPrice();
                    }
                    tempPro.setSprice(liaochengPrice);
                    double mubiaoPrice = tempPro.getMbPrice();
                    int uptype = tempPro.getUpType();
                    // 1 退差价
                    double sprice = 0.0;
                    // upType was set to 1 just above, so the difference branch runs. A target of
                    // 500 against 320 gives 180, and a target of 300 gives -20, which is raised to
                    // 0. The result goes through round4wb with 2 before being shown.
                    if (uptype == -1 || uptype == 1) {
                        sprice = mubiaoPrice - liaochengPrice;
                        if (sprice < 0) {
                            sprice = 0;
                        }
                        sprice = BigDecimalHelperUtil.round4wb(sprice, 2);
                    } else if (uptype == 2) {
                        // 2 退卡
                        sprice = mubiaoPrice;
                    }
                    // The field is disabled, so the computed value is what add-to-cart reads.
                    xsdSkProItemEt.setEnabled(false);
                    xsdSkProItemEt.setText(sprice + "");
                } else {
                    MyToast.instance().show("请先选择疗程项目!!");
                    return;
                }
                break;
            case R.id.xsd_sk_pro_item_fangshi_ck2://退卡
                // The field shows the target price as a double string, for example 500 becomes
                // "500.0", and is locked.
                tempPro.setUpType(2);
                double mbPrice = tempPro.getMbPrice();
                xsdSkProItemEt.setText(mbPrice + "");
                xsdSkProItemEt.setEnabled(false);
                break;
            case R.id.xsd_sk_pro_item_fangshi_ck3://自定义
                tempPro.setUpType(3);
                // Only this choice unlocks the field for a typed price.
                xsdSkProItemEt.setEnabled(true);
                break;
            case R.id.xsd_sk_pro_item_addCart://加入购物车
                // The field text is read first, and blank or whitespace becomes "0".
                String etStr = xsdSkProItemEt.getText().toString();
                if (null == etStr || etStr.trim().equals("")) {
                    etStr = "0";
                }
                Object liaochengtag = xsdSkProItemLiaocheng.getTag();
                // The tag holds the picked course items. Null, or an empty list left by clearing
                // the dialog, means none was picked.
                if (null == liaochengtag || ((ArrayList) liaochengtag).isEmpty()) {
                    MyToast.instance().show("请选择疗程项目！");
                    return;
                }

                // A target other than the "请选择" placeholder is required before anything is added.
                String title = tempPro.getMbTitle();
                if (null == title || title.equals("") || title.equals("请选择")) {
                    MyToast.instance().show("请选择升卡目标！");
                    return;
                }
                // Whatever the field holds becomes the bundle's price. Blank counts as 0, and text
                // that is not a number adds nothing.
                try {
                    tempPro.setSprice(Double.parseDouble(etStr));
                } catch (NumberFormatException e) {
                    return;
                }
                // The bundle keeps the tagged course list. Its course title counts
                // proSelectListData, so three picks give "3个项目".
                tempPro.setLcObj(liaochengtag);
                tempPro.setLcTitle(proSelectListData.size() + "个项目");
                // addShopCart matches on type and id, and clearTempPro then makes a bundle with a
                // new id. The next bundle is therefore appended instead of replacing this one.
                addShopCart(tempPro);
                clearTempPro();
                // The bundled items leave the free list so no later bundle can take them again.
                // The picks are emptied to match the label tag that clearTempPro reset to null.
                for (XsdSkShopCartModel cartModel : proSelectListData) {
                    proListData.remove(cartModel);
                }
                proSelectListData.clear();
                break;
        }
    }

    /**
     * The dialog starts from the items already tagged on the label. Each confirm replaces both
     * proSelectListData and the tag with the latest list. Clearing empties both.
     */
    private void gotoLiaocheng(final TextView tvLiaocheng) {
        Object tag = tvLiaocheng.getTag();
        ArrayList<XsdSkShopCartModel> newlist = new ArrayList<>();
        if (null != tag) {
            newlist = (ArrayList<XsdSkShopCartModel>) tag;
        }
        // The dialog gets the free items, the current picks and the label to update.
        XsdSkProLcDialogUtil dialogUtil = new XsdSkProLcDialogUtil(activity, proListData, newlist, tvLiaocheng);
        dialogUtil.setXsdSkCardDialogInterface(new XsdSkProLcDialogUtil.XsdSkCardDialogInterface() {
            @Override
            public void onSelectClick(ArrayList<XsdSkShopCartModel> list) {
                proSelectListData.clear();
                proSelectListData.addAll(list);
                tvLiaocheng.setTag(list);
            }
        });
        dialogUtil.setXsdSkCardDialogEscInterface(new XsdSkProLcDialogUtil.XsdSkCardDialogEscInterface() {
            @Override
            public void onClearClick() {
                proSelectListData.clear();
                tvLiaocheng.setTag(new ArrayList<XsdSkShopCartModel>());
            }
        });
        dialogUtil.show();
    }

    /**
     * Target dialog for the bundle form. It offers selectList alongside nowSelectList, then on a
     * choice stores the target and its price on tempPro and refreshes the price field for upType 1
     * or 2.
     */
    private void gotoMubiao(final TextView tv) {
        XsdSkCardDialogUtil dialogUtil = new XsdSkCardDialogUtil(activity, selectList, nowSelectList, tv);
        dialogUtil.show();
        dialogUtil.setXsdSkCardDialogInterface(new XsdSkCardDialogUtil.XsdSkCardDialogInterface() {
            @Override
            public void onSelectClick(XsdSkUseCardModel.ListBean model, int position) {
                int mmid = model.getId();
                // The bundle's previous target is released before the new one is added. Picking
                // the placeholder, id -1, resets the title to "请选择", but the placeholder object is
                // still stored and added.
                nowSelectList.remove(tempPro.getMbObj());
                if (mmid != -1) {
                    tempPro.setMbTitle(model.getName());
                    tempPro.setMbObj(model);
                } else {
                    tempPro.setMbTitle("请选择");
                    tempPro.setMbObj(model);
                }
                double mbPrice = model.getPrice();
                tempPro.setMbPrice(mbPrice);
                nowSelectList.add(model);

                int uptype = tempPro.getUpType();
                ArrayList<XsdSkShopCartModel> liaochengtag = (ArrayList<XsdSkShopCartModel>) xsdSkProItemLiaocheng.getTag();
                // The course total is recomputed from the label tag and stays 0 when nothing is
                // picked.
                double liaochengPrice = 0.0;
                if (null != liaochengtag && liaochengtag.size() > 0) {
                    for (XsdSkShopCartModel model1 : liaochengtag) {
                        liaochengPrice += model1.getPrice();
                    }
                }
                // 1 退差价
                if (uptype == 1) {
                    // Same clamp as the difference button: target 400 against a course total of
                    // 450 gives 0, while 400 against 150 gives 250.
                    double cha = mbPrice - liaochengPrice;
                    if (cha < 0) {
                        cha = 0;
                    }
                    cha = BigDecimalHelperUtil.round4wb(cha, 2);
                    xsdSkProItemEt.setText(cha + "");
                } else if (uptype == 2) {
                    // 2 退卡
                    xsdSkProItemEt.setText(mbPrice + "");
                }
                // The target label shows the chosen name, and its tag holds the chosen model.
                tv.setText(model.getName());
                tv.setTag(model);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped entry's type drives every later branch on nowClick.
        nowClick = menuList.get(position).getType();
        for (int i = 0; i < menuList.size(); i++) {
            XsdShopCartMenuModel.XsdMenuBean menuBean0 = menuList.get(i);
            if (i == position) {
                menuBean0.setSelected(1);
            } else {
                menuBean0.setSelected(0);
            }
            menuList.set(i, menuBean0);
        }
        menuAdapter.notifyDataSetChanged();
        // nowSelectList is rebuilt from the cart before the new kind's dialogs can read it.
        replaceNowSelect();
        if (nowClick.equals("pro")) {
            xsdSkProLay.setVisibility(View.VISIBLE);
            xsdShengkaxukaShowitemRecyclerview.setVisibility(View.GONE);
            noItemMessageLay.setVisibility(View.GONE);
            // "pro" shows the form and refills the row lists from the free course items. Every
            // other kind requests its list from the server.
            proDataInit();
        } else {
            xsdShengkaxukaShowitemRecyclerview.setVisibility(View.VISIBLE);
            xsdSkProLay.setVisibility(View.GONE);
            loadRightData();
        }
    }

    /**
     * For each free course item, uses the cart entry with the same id and type nowClick if there
     * is one, or else the item itself. An empty proListData leaves nowCartData and allCartData
     * untouched instead of clearing them.
     */
    private void proDataInit() {
        if (null != proListData && proListData.size() > 0) {
            nowCartData.clear();
            allCartData.clear();
            for (XsdSkShopCartModel model : proListData) {
                XsdSkShopCartModel proModel = getItemForShopCart(model.getId());
                if (null != proModel) {
                    nowCartData.add(proModel);
                    allCartData.add(proModel);
                } else {
                    nowCartData.add(model);
                    allCartData.add(model);
                }
            }
        }
    }

    /**
     * Fetches the user's course items and appends one cart model per item to proListData. Each
     * gets the placeholder target, and its nums value is cut to an int string, so 3.0 becomes "3".
     */
    private void loadProData() {
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("join_code", FrameUtlis.getJoinCode());
        postMap.put("token", FrameUtlis.getToken());
        postMap.put("user_id", userinfo.getUid() + "");
        new OkUtils().post("v5.upgrade/get_pro_pro", postMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                String flag = arrayList.get(0).toString();
                if (null != flag && flag.equals("1")) {
                    String message = arrayList.get(2).toString();
                    // Placeholder target with id -1, code "x" and name "请选择". The select callbacks
                    // test id -1 to tell it apart, and the same shape is built in clearTempPro,
                    // loadRightData and replaceNowCartList.
                    XsdSkUseCardModel.ListBean model0 = new XsdSkUseCardModel.ListBean();
                    model0.setId(-1);
                    model0.setCode("x");
                    model0.setName("请选择");

                    XsdSkProModel model1 = new Gson().fromJson(message, XsdSkProModel.class);
                    List<XsdSkProModel.ListBean> proModelList = model1.getList();
                    if (null != proModelList && proModelList.size() > 0) {
                        for (XsdSkProModel.ListBean model : proModelList) {
                            // Each item's type is nowClick at the time the response arrives.
                            XsdSkShopCartModel proModel = new XsdSkShopCartModel(model.getId(), model.getName(), model.getCode(), model.getPrice(), nowClick);
                            proModel.setMbObj(model0);
                            proModel.setMbTitle("请选择");
                            proModel.setOther1((int) model.getNums() + "");
                            proListData.add(proModel);
                        }
                    }
                }
            }

            @Override
            public void loadError(String message) {
                MyToast.instance().show(message);
            }
        }).execute4List();
    }

    /**
     * Starts a fresh bundle with a random id, name "项目", code "H999999", price 0 and type "pro",
     * and resets the form.
     */
    private void clearTempPro() {
        XsdSkUseCardModel.ListBean model0 = new XsdSkUseCardModel.ListBean();
        model0.setId(-1);
        model0.setCode("x");
        model0.setName("请选择");

        int nextInt = random.nextInt();
        // The two random ints are added with int arithmetic, so a sum past the int range wraps
        // around.
        int id = nextInt + random.nextInt();
        tempPro = new XsdSkShopCartModel(id, "项目", "H999999", 0, "pro");
        tempPro.setMbObj(model0);
        tempPro.setMbTitle("请选择");
        tempPro.setLcTitle("情选择");
        tempPro.setLcObj(null);

        xsdSkProItemLiaocheng.setText("请选择");
        xsdSkProItemLiaocheng.setTag(null);
        xsdSkProItemMubiao.setText("请选择");
        // setChecked changes only the radio views and does not call the onClick handlers.
        // tempPro's saveOld and upType stay at the values its constructor gives until the user
        // taps an option.
        xsdSkProItemYuankaRgRb2.setChecked(true);
        xsdSkProItemFangshiCk1.setChecked(true);
        xsdSkProItemEt.setText("0");
        noItemMessageLay.setVisibility(View.GONE);
    }

    /**
     * Refills nowSelectList with the target of every cart entry whose title is not the
     * placeholder. Each entry must have a non-null title and a target object of type ListBean.
     */
    private void replaceNowSelect() {
        nowSelectList.clear();
        for (XsdSkShopCartModel model : shopCartData) {
            String title = model.getMbTitle();
            if (!title.equals("请选择")) {
                nowSelectList.add((XsdSkUseCardModel.ListBean) model.getMbObj());
            }
        }
    }

    /**
     * Loads the target cards. selectList is replaced only when the response has flag "1" and a
     * non-empty list, and the previous list is kept otherwise.
     */
    private void loadUseCard() {
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("join_code", FrameUtlis.getJoinCode());
        postMap.put("token", FrameUtlis.getToken());
        postMap.put("user_id", userinfo.getUid() + "");
        new OkUtils().post("v5.upgrade/SelectStoredCard", postMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                String flag = arrayList.get(0).toString();
                if (null != flag && flag.equals("1")) {
                    String message = arrayList.get(2).toString();
                    XsdSkUseCardModel model = new Gson().fromJson(message, XsdSkUseCardModel.class);
                    List<XsdSkUseCardModel.ListBean> modelist = model.getList();
                    if (null != modelist && modelist.size() > 0) {
                        selectList.clear();
                        selectList.addAll(modelist);
                    }
                }
            }

            @Override
            public void loadError(String message) {
                MyToast.instance().show(message);
            }
        }).execute4List();
    }

    /**
     * Picks the URL from nowClick. Any kind not listed, "pro" included, keeps the get_num_num
     * default.
     */
    private void loadRightData() {
        String url = "v5.upgrade/get_num_num";
        switch (nowClick) {
            case "card_num":
                url = "v5.upgrade/get_num_num";
                break;
            case "stored_card":
                url = "v5.upgrade/get_card_card";
                break;
            case "card_time":
                url = "v5.upgrade/get_time_time";
                break;
            default:
                break;
        }
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("join_code", FrameUtlis.getJoinCode());
        postMap.put("token", FrameUtlis.getToken());
        postMap.put("user_id", userinfo.getUid() + "");
        // netLoading is matched by netLoadingSuccess in both the success and the error callback.
        activity.netLoading();
        new OkUtils().post(url, postMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                String flag = arrayList.get(0).toString();
                if (null != flag && flag.equals("1")) {
                    String message = arrayList.get(2).toString();
                    XsdSkUseCardModel.ListBean model0 = new XsdSkUseCardModel.ListBean();
                    model0.setId(-1);
                    model0.setCode("x");
                    model0.setName("请选择");
                    // Rows are cleared only under flag "1". With any other flag the adapter below
                    // is rebuilt over the rows already held.
                    nowCartData.clear();
                    allCartData.clear();
                    if (nowClick.equals("card_num")) {
                        XsdSkProModel model = new Gson().fromJson(message, XsdSkProModel.class);
                        List<XsdSkProModel.ListBean> list = model.getList();
                        if (null != list && list.size() > 0) {
                            for (XsdSkProModel.ListBean model1 : list) {
                                // A row already in the cart is reused as the same object, so its
                                // target, options and price stay as the user left them.
                                XsdSkShopCartModel itemForShopCart = getItemForShopCart(model1.getId());
                                if (null != itemForShopCart) {
                                    nowCartData.add(itemForShopCart);
                                    allCartData.add(itemForShopCart);
                                } else {
                                    // New rows take their price from money, get the placeholder
                                    // target, and hold nums as an int string in other1.
                                    XsdSkShopCartModel shopCartModel = new XsdSkShopCartModel(model1.getId(), model1.getName(), model1.getCode(), model1.getMoney(), nowClick);
                                    shopCartModel.setMbObj(model0);
                                    shopCartModel.setMbTitle("请选择");
                                    shopCartModel.setOther1((int) model1.getNums() + "");
                                    nowCartData.add(shopCartModel);
                                    allCartData.add(shopCartModel);
                                }
                            }
                        }
                    } else if (nowClick.equals("stored_card")) {
                        XsdSkCardModel cardModel = new Gson().fromJson(message, XsdSkCardModel.class);
                        List<XsdSkCardModel.ListBean> list = cardModel.getList();
                        if (null != list && list.size() > 0) {
                            for (XsdSkCardModel.ListBean model1 : list) {
                                XsdSkShopCartModel cardShopCartModel = getItemForShopCart(model1.getCard_id());
                                if (null != cardShopCartModel) {
                                    nowCartData.add(cardShopCartModel);
                                    allCartData.add(cardShopCartModel);
                                } else {
                                    // Stored-card rows are keyed by card_id. Their money arrives
                                    // as text parsed by Double.parseDouble, so it must be numeric,
                                    // and other1 holds user_card_id.
                                    double priceInt = Double.parseDouble(model1.getMoney());
                                    XsdSkShopCartModel shopCartModel = new XsdSkShopCartModel(model1.getCard_id(), model1.getName(), model1.getCode(), priceInt, nowClick);
                                    shopCartModel.setMbObj(model0);
                                    shopCartModel.setMbTitle("请选择");
                                    shopCartModel.setOther1(model1.getUser_card_id() + "");
                                    nowCartData.add(shopCartModel);
                                    allCartData.add(shopCartModel);
                                }
                            }
                        }
                    } else if (nowClick.equals("card_time")) {
                        XsdSkTimeModel timeModel = new Gson().fromJson(message, XsdSkTimeModel.class);
                        List<XsdSkTimeModel.ListBean> list = timeModel.getList();
                        if (null != list && list.size() > 0) {
                            for (XsdSkTimeModel.ListBean model1 : list) {
                                XsdSkShopCartModel cardShopCartModel = getItemForShopCart(model1.getId());
                                if (null != cardShopCartModel) {
                                    nowCartData.add(cardShopCartModel);
                                    allCartData.add(cardShopCartModel);
                                } else {
                                    XsdSkShopCartModel shopCartModel = new XsdSkShopCartModel(model1.getId(), model1.getName(), model1.getCode(), model1.getMoney(), nowClick);
                                    shopCartModel.setMbObj(model0);
                                    shopCartModel.setMbTitle("请选择");
                                    // Time-card rows keep expiry in other1 and is_have in other2.
                                    shopCartModel.setOther1(model1.getExpiry() + "");
                                    shopCartModel.setOther2(model1.getIs_have() + "");
                                    nowCartData.add(shopCartModel);
                                    allCartData.add(shopCartModel);
                                }
                            }
                        }
                    }
                }
                // The adapter is rebuilt after every successful response, whatever the flag.
                initCardListRecyclerView();
                activity.netLoadingSuccess();
            }

            @Override
            public void loadError(String message) {
                activity.netLoadingSuccess();
                MyToast.instance().show(message);
            }
        }).execute4List();
    }

    /**
     * Shows the empty message when nowCartData is empty, except for "pro", which always hides it.
     * It then builds a fresh adapter for the kind over nowCartData and routes its child clicks
     * here, while a kind not listed keeps whatever adapter was set before.
     */
    private void initCardListRecyclerView() {
        if (nowCartData.size() == 0) {
            noItemMessageLay.setVisibility(View.VISIBLE);
        } else {
            noItemMessageLay.setVisibility(View.GONE);
        }
        switch (nowClick) {
            case "pro":
                noItemMessageLay.setVisibility(View.GONE);
                break;
            case "card_num":
                xsdSKNumAdapter = new XsdSKNumAdapter(R.layout.xsd_sk_num_item, nowCartData);
                xsdShengkaxukaShowitemRecyclerview.setAdapter(xsdSKNumAdapter);
                xsdSKNumAdapter.setOnItemChildClickListener(this);
                break;
            case "stored_card":
                xsdSKStorecardAdapter = new XsdSKStorecardAdapter(R.layout.xsd_sk_storecard_item, nowCartData);
                xsdShengkaxukaShowitemRecyclerview.setAdapter(xsdSKStorecardAdapter);
                xsdSKStorecardAdapter.setOnItemChildClickListener(this);
                break;
            case "card_time":
                xsdSKTimeAdapter = new XsdSKTimeAdapter(R.layout.xsd_sk_time_item, nowCartData);
                xsdShengkaxukaShowitemRecyclerview.setAdapter(xsdSKTimeAdapter);
                xsdSKTimeAdapter.setOnItemChildClickListener(this);
                break;
            default:
                break;
        }
    }

    /**
     * Linear search of the cart for an entry whose type equals nowClick and whose id matches, or
     * null when there is none. The entry returned is the cart's own object, so edits to a row
     * built from it change the cart entry at once. Each entry's type must be non-null.
     */
    private XsdSkShopCartModel getItemForShopCart(int id) {
        for (XsdSkShopCartModel model : shopCartData) {
            String modelType = model.getType();
            int sid = model.getId();
            if (modelType.equals(nowClick) && sid == id) {
                return model;
            }
        }
        return null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (nowClick) {
            case "card_num":
                cardNumChildClick(adapter, view, position);
                break;
            case "stored_card":
                storedCardChildClick(adapter, view, position);
                break;
            case "card_time":
                cardTimeChildClick(adapter, view, position);
                break;
            default:
                break;
        }
    }

    /**
     * position indexes nowCartData, the same list the adapter was built over. The row model is
     * captured by the dialog callback below.
     */
    private void cardNumChildClick(BaseQuickAdapter adapter, View view, int position) {
        XsdSkShopCartModel shopCartModel = nowCartData.get(position);
        switch (view.getId()) {
            case R.id.xsd_sk_num_item_mubiao:
                final TextView tv = (TextView) view;
                // Offers every target card with nowSelectList alongside.
                XsdSkCardDialogUtil dialogUtil = new XsdSkCardDialogUtil(activity, selectList, nowSelectList, tv);
                dialogUtil.show();
                dialogUtil.setXsdSkCardDialogInterface(new XsdSkCardDialogUtil.XsdSkCardDialogInterface() {
                    @Override
                    public void onSelectClick(XsdSkUseCardModel.ListBean model, int selectPosition) {
                        int mmid = model.getId();
                        // The row's previous target is released before the new one is stored and
                        // added back.
                        nowSelectList.remove(shopCartModel.getMbObj());
                        if (mmid != -1) {
                            shopCartModel.setMbTitle(model.getName());
                            shopCartModel.setMbObj(model);
                        } else {
                            shopCartModel.setMbTitle("请选择");
                            shopCartModel.setMbObj(model);
                        }
                        shopCartModel.setMbPrice(model.getPrice());
                        nowCartData.set(position, shopCartModel);
                        // replaceData with nowCartData redraws the list so the row shows its new
                        // target.
                        xsdSKNumAdapter.replaceData(nowCartData);
                        nowSelectList.add(model);
                        tv.setText(model.getName());
                        tv.setTag(model);
                    }
                });
                break;
            case R.id.xsd_sk_num_title://头部
                // isOpen flips between 0 and 1: 0 becomes 1 and 1 becomes 0.
                shopCartModel.setIsOpen(shopCartModel.getIsOpen() == 0 ? 1 : 0);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_num_item_addCart://加入购物车
                // The row's price field is looked up by adapter position within the right list.
                EditText et = (EditText) adapter.getViewByPosition(xsdShengkaxukaShowitemRecyclerview, position, R.id.xsd_sk_num_item_et);
                String str = et.getText().toString();
                if (null == str || str.trim().equals("")) {
                    str = "0";
                }
                String title = shopCartModel.getMbTitle();
                if (null == title || title.equals("") || title.equals("请选择")) {
                    MyToast.instance().show("请选择升卡目标！");
                    return;
                }
                // "12.5" becomes 12.5, while text that is not a number returns without adding or
                // any message.
                try {
                    shopCartModel.setSprice(Double.parseDouble(str));
                } catch (NumberFormatException e) {
                    return;
                }
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();

                // A second add of the same row replaces its cart entry, so the count stays the
                // same and only the total changes.
                addShopCart(shopCartModel);
                break;
            // The option cases below each write one field on the row and redraw. They leave the
            // total alone, though a row already in the cart is the cart's own object and changes
            // there at once.
            case R.id.xsd_sk_num_item_huishou_rg_rb1://回收
                shopCartModel.setJzRb(1);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_num_item_huishou_rg_rb2://不回收
                shopCartModel.setJzRb(2);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_num_item_yuanka_rg_rb1://原卡
                shopCartModel.setSaveOld(1);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_num_item_yuanka_rg_rb2://退卡
                shopCartModel.setSaveOld(2);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_num_item_fangshi_ck1://退差价
                shopCartModel.setUpType(1);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_num_item_fangshi_ck2://退卡
                shopCartModel.setUpType(2);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_num_item_fangshi_ck3://自定义
                shopCartModel.setUpType(3);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void storedCardChildClick(BaseQuickAdapter adapter, View view, int position) {
        XsdSkShopCartModel shopCartModel = nowCartData.get(position);
        switch (view.getId()) {
            case R.id.xsd_sk_storecard_item_mubiao:
                final TextView tv = (TextView) view;
                // Works on a copy of the target cards and drops the first card whose code equals
                // this row's code. The row's own card is therefore not offered as its target, and
                // selectList is unchanged.
                ArrayList<XsdSkUseCardModel.ListBean> cardlist = new ArrayList<>();
                cardlist.addAll(selectList);
                String code = shopCartModel.getCode();
                for (XsdSkUseCardModel.ListBean model1 : cardlist) {
                    if (model1.getCode().equals(code)) {
                        cardlist.remove(model1);
                        break;
                    }
                }
                XsdSkCardDialogUtil dialogUtil = new XsdSkCardDialogUtil(activity, cardlist, nowSelectList, tv);
                dialogUtil.show();
                dialogUtil.setXsdSkCardDialogInterface(new XsdSkCardDialogUtil.XsdSkCardDialogInterface() {
                    @Override
                    public void onSelectClick(XsdSkUseCardModel.ListBean model, int selectPosition) {
                        int mmid = model.getId();
                        nowSelectList.remove(shopCartModel.getMbObj());
                        if (mmid != -1) {
                            shopCartModel.setMbTitle(model.getName());
                            shopCartModel.setMbObj(model);
                        } else {
                            shopCartModel.setMbTitle("请选择");
                            shopCartModel.setMbObj(model);
                        }
                        shopCartModel.setMbPrice(model.getPrice());
                        nowCartData.set(position, shopCartModel);
                        xsdSKStorecardAdapter.replaceData(nowCartData);
                        nowSelectList.add(model);
                        tv.setText(model.getName());
                        tv.setTag(model);
                    }
                });
                break;
            case R.id.xsd_sk_storecard_title://头部
                shopCartModel.setIsOpen(shopCartModel.getIsOpen() == 0 ? 1 : 0);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_storecard_item_addCart://加入购物车
                EditText et = (EditText) adapter.getViewByPosition(xsdShengkaxukaShowitemRecyclerview, position, R.id.xsd_sk_storecard_item_et);
                String str = et.getText().toString();
                if (null == str || str.trim().equals("")) {
                    str = "0";
                }
                String title = shopCartModel.getMbTitle();
                // A target is required only when upStcard is 1. With 2, the row can be added while
                // its title is still the placeholder.
                if (shopCartModel.getUpStcard() == 1 && (null == title || title.equals("") || title.equals("请选择"))) {
                    MyToast.instance().show("请选择升卡目标！");
                    return;
                }
                try {
                    shopCartModel.setSprice(Double.parseDouble(str));
                } catch (NumberFormatException e) {
                    return;
                }
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                addShopCart(shopCartModel);
                break;
            case R.id.xsd_sk_storecard_item_huishou_rg_rb1://回收
                shopCartModel.setJzRb(1);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_storecard_item_huishou_rg_rb2://不回收
                shopCartModel.setJzRb(2);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_storecard_item_yuanka_rg_rb1://原卡
                // Stored-card rows record this choice in upStcard, not saveOld, and the
                // add-to-cart check above reads it.
                shopCartModel.setUpStcard(1);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_storecard_item_yuanka_rg_rb2://退卡
                shopCartModel.setUpStcard(2);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_storecard_item_fangshi_ck1://退差价
                shopCartModel.setUpType(1);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_storecard_item_fangshi_ck2://退卡
                shopCartModel.setUpType(2);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_storecard_item_fangshi_ck3://自定义
                shopCartModel.setUpType(3);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void cardTimeChildClick(BaseQuickAdapter adapter, View view, int position) {
        XsdSkShopCartModel shopCartModel = nowCartData.get(position);
        switch (view.getId()) {
            case R.id.xsd_sk_time_item_mubiao:
                final TextView tv = (TextView) view;
                XsdSkCardDialogUtil dialogUtil = new XsdSkCardDialogUtil(activity, selectList, nowSelectList, tv);
                dialogUtil.show();
                dialogUtil.setXsdSkCardDialogInterface(new XsdSkCardDialogUtil.XsdSkCardDialogInterface() {
                    @Override
                    public void onSelectClick(XsdSkUseCardModel.ListBean model, int selectPosition) {
                        int mmid = model.getId();
                        nowSelectList.remove(shopCartModel.getMbObj());
                        if (mmid != -1) {
                            shopCartModel.setMbTitle(model.getName());
                            shopCartModel.setMbObj(model);
                        } else {
                            shopCartModel.setMbTitle("请选择");
                            shopCartModel.setMbObj(model);
                        }
                        shopCartModel.setMbPrice(model.getPrice());
                        nowCartData.set(position, shopCartModel);
                        xsdSKTimeAdapter.replaceData(nowCartData);
                        nowSelectList.add(model);
                        tv.setText(model.getName());
                        tv.setTag(model);
                    }
                });
                break;
            case R.id.xsd_sk_time_title://头部
                shopCartModel.setIsOpen(shopCartModel.getIsOpen() == 0 ? 1 : 0);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_time_item_addCart://加入购物车
                EditText et = (EditText) adapter.getViewByPosition(xsdShengkaxukaShowitemRecyclerview, position, R.id.xsd_sk_time_item_et);
                String str = et.getText().toString();
                // The target title is checked before the blank field defaults to "0". A missing
                // target stops the add whatever the field holds.
                String title = shopCartModel.getMbTitle();
                if (null == title || title.equals("") || title.equals("请选择")) {
                    MyToast.instance().show("请选择升卡目标！");
                    return;
                }
                if (null == str || str.trim().equals("")) {
                    str = "0";
                }
                try {
                    shopCartModel.setSprice(Double.parseDouble(str));
                } catch (NumberFormatException e) {
                    return;
                }
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();

                addShopCart(shopCartModel);
                break;
            case R.id.xsd_sk_time_item_fangshi_ck://自定义
                // The checkbox sets upType to 3 when checked and to -1 when unchecked.
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    shopCartModel.setUpType(3);
                } else {
                    shopCartModel.setUpType(-1);
                }
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_time_item_yuanka_rg_rb1://原卡
                shopCartModel.setSaveOld(1);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_time_item_yuanka_rg_rb2://退卡
                shopCartModel.setSaveOld(2);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_time_item_huishou_rg_rb1://回收
                shopCartModel.setJzRb(1);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.xsd_sk_time_item_huishou_rg_rb2://不回收
                shopCartModel.setJzRb(2);
                nowCartData.set(position, shopCartModel);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; the screen's requests start from findViewById.
     */
    @Override
    protected void processLogic() {
    }

    @Override
    protected void setListener() {

    }

    /**
     * Receives the full cart list under "shopcartlist". It keeps entries whose isDel is not 1 as
     * the new cart and undoes the effects of each deleted one.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("xsdshopcart_receiver")) {
                ArrayList<XsdSkShopCartModel> list = (ArrayList<XsdSkShopCartModel>) intent.getExtras().get("shopcartlist");
                int size = list.size();
                int clearState = intent.getIntExtra("clearstate", 0);
                ArrayList<XsdSkShopCartModel> xxlist = new ArrayList<>();
                for (XsdSkShopCartModel model : list) {
                    int isdel = model.getIsDel();
                    // A deleted entry's target is released from nowSelectList where both code and
                    // id match. A deleted entry must carry a target object.
                    if (isdel == 1) {
                        // 删除
                        ArrayList lcObj = (ArrayList) model.getLcObj();
                        XsdSkUseCardModel.ListBean mbObj = (XsdSkUseCardModel.ListBean) model.getMbObj();
                        for (int i = 0; i < nowSelectList.size(); i++) {
                            XsdSkUseCardModel.ListBean model0 = nowSelectList.get(i);
                            String code0 = model0.getCode();
                            if (mbObj.getCode().equals(code0) && mbObj.getId() == model0.getId()) {
                                nowSelectList.remove(i);
                            }
                        }
                        // A deleted bundle hands each of its course items back to proListData and
                        // drops it from proSelectListData. Deleted bundles must carry their course
                        // list, which add-to-cart stores.
                        if (model.getType().equals("pro")) {
                            Iterator<XsdSkShopCartModel> iterator = ((ArrayList<XsdSkShopCartModel>) lcObj).iterator();
                            while (iterator.hasNext()) {
                                XsdSkShopCartModel model1 = iterator.next();
                                for (int i = 0; i < proSelectListData.size(); i++) {
                                    XsdSkShopCartModel model0 = proSelectListData.get(i);
                                    String code0 = model1.getCode();
                                    if (model0.getCode().equals(code0) && model0.getId() == model1.getId()) {
                                        proSelectListData.remove(i);
                                    }
                                }
                                proListData.add(model1);
                            }
                            // The label tag is reset so the form reads as having no course picks.
                            xsdSkProItemLiaocheng.setTag(null);
                        }
                        // Each visible row with the deleted entry's code is reset to its default
                        // choices and a price of 0.
                        replaceNowCartList(model.getCode());
                    } else {
                        xxlist.add(model);
                    }
                }
                // The cart is replaced by the kept entries in the order they arrived.
                shopCartData.clear();
                shopCartData.addAll(xxlist);
                // Only the adapter for the kind on screen is redrawn. Each one is null until its
                // kind has loaded once.
                switch (nowClick) {
                    case "card_num":
                        if (xsdSKNumAdapter != null) xsdSKNumAdapter.notifyDataSetChanged();
                        break;
                    case "stored_card":
                        if (xsdSKStorecardAdapter != null) xsdSKStorecardAdapter.notifyDataSetChanged();
                        break;
                    case "card_time":
                        if (xsdSKTimeAdapter != null) xsdSKTimeAdapter.notifyDataSetChanged();
                        break;
                    case "pro":
                    default:
                        break;
                }
                replaceBottomItem();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters from the host the receiver was registered on, so getActivity must still
        // return that host here.
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Upserts by type and id. With ("card_num", 5) already in the cart, adding ("card_num", 5)
     * replaces it in place, while ("card_time", 5) is appended. The total and count are then
     * refreshed, and the success toast shows on both paths.
     */
    private void addShopCart(XsdSkShopCartModel model) {
        boolean isA = false;
        for (int i = 0; i < shopCartData.size(); i++) {
            XsdSkShopCartModel model1 = shopCartData.get(i);
            if (model1.getType().equals(model.getType()) && model1.getId() == model.getId()) {
                shopCartData.set(i, model);
                isA = true;
                break;
            }
        }
        if (!isA) {
            shopCartData.add(model);
        }
        replaceBottomItem();
        MyToast.instance().show("操作成功");
    }

    private void replaceBottomItem() {
        // Sums every entry's price, so 180.0 and 50.5 give "总计：￥230.5". The sum is also stored in
        // allcount, and the badge shows the entry count.
        double v = 0;
        for (XsdSkShopCartModel model : shopCartData) {
            v += model.getSprice();
        }
        xsdShopMainAlltext.setText("总计：￥" + v);
        allcount = v;
        xsdShopMainGouwuchenumber.setText(shopCartData.size() + "");
    }

    /**
     * Resets every row on screen whose code equals the given code, regardless of type or id, to
     * the placeholder target, collapsed state, option value 1 and price 0. isDel goes back to 0 so
     * that the same object, if added again, is not dropped by the receiver.
     */
    private void replaceNowCartList(String code) {
        XsdSkUseCardModel.ListBean model0 = new XsdSkUseCardModel.ListBean();
        model0.setId(-1);
        model0.setCode("x");
        model0.setName("请选择");
        for (int i = 0; i < nowCartData.size(); i++) {
            XsdSkShopCartModel model = nowCartData.get(i);
            String mcode = model.getCode();
            if (mcode.equals(code)) {
                model.setMbTitle("请选择");
                model.setMbObj(model0);
                model.setLcTitle("请选择");
                model.setIsOpen(0);
                model.setUpType(1);
                model.setJzRb(1);
                model.setSaveOld(1);
                model.setSprice(0);
                model.setIsDel(0);
                nowCartData.set(i, model);
            }
        }
    }
}
