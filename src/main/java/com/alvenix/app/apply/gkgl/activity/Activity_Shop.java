/*
 * Builds a cart of purchase entries in six categories, keyed by the type strings stored_card,
 * card_time, card_num, pro, goods and ticket, and gives each category a tab and an input panel. A
 * click on a panel's picker sets the shared type field and calls initGsmd, which posts that type
 * to the server and opens a chooser over the items it returns. The panel's confirm button checks
 * the fields, then appends a ShopModel to shopList or, in edit mode, overwrites the entry at
 * index. modifyData turns on edit mode by reloading the cart from the launching intent and filling
 * one panel. The cart dialog can remove rows and reports back through a listener, and submit
 * passes shopList and mData on to Activity_ZhangDanQueRen.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.JiBenXinXi_LocalBack;
import com.alvenix.app.apply.gkgl.bean.ShopCartBean;
import com.alvenix.app.apply.gkgl.bean.ShopModel;
import com.alvenix.app.apply.gkgl.bean.TianJiaZhangDanXZBean;
import com.alvenix.app.apply.gkgl.utils.GkglChoiceUtil;
import com.alvenix.app.apply.gkgl.utils.GkglUtils;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lifecycle hooks below depend on each other. findViewById reads views from the layout that
 * loadViewLayout sets, and processLogic uses the date views that findViewById assigns.
 */
public class Activity_Shop extends Activity_Base {
    private MyTitleView gkglGukezhangdanBack;
    private FrameLayout gkglShopFramelayout;
    private LinearLayout neirong_shop;
    private FrameLayout neirongFrame;
    private TextView mldzShopMainAlltext, gkglShopTijiao;
    /**
     * Cart badge. It shows allcount as text, and it is the view handed to the cart dialog so the
     * dialog can update it after removals.
     */
    private TextView gkglShopGouwuchenumber;
    /**
     * Clicking this opens the cart dialog over shopList.
     */
    private FrameLayout tanchukuang_shop;
    /**
     * The six input panels. changeMiddleTabItem keeps exactly one of them visible.
     */
    private LinearLayout fragment_shop_chuzhika, fragment_shop_chanpin, fragment_shop_shijianka,
            fragment_shop_renxuanka, fragment_shop_xiangmu, fragment_shop_piaoquan;
    private EditText czkGmje, czkYe, sjkGmje, rxkGmje, rxkGmcs, rxkSycs, xmYe, xmGmcs, xmSycs, cpGmje, cpYe, cpGmcs, cpSycs, pqGmje,
            lckGmje, lckGmcs, lckSycs, lckYe;

    private TextView chuzhika, shijianka, renxuanka, xiangmu, chanping, piaoquan, liaochengka, tiyanka;
    private TextView czkXzczk, sjkXzsjk, rxkXzrxk, xmXzxm, cpXzcp, pqXzpq;
    private TextView czkXzgmrq, sjkXzgmrq, sjkJzrq, rxkXzgmrq, xmXzgmrq, cpXzgmrq, pqXzgmrq, lckXzgmrq;
    private TextView czkQueding, sjkQueding, rxkQueding, xmQueding, cpQueding, pqQueding, lckQueding, tykQueding;
    private TextView czkQuxiao, sjkQuxiao, rxkQuxiao, xmQuxiao, cpQuxiao, pqQuxiao, lckQuxiao, tykQuxiao;
    private TextView lckXzlc;
    private TextView gmrq;
    private EditText tykGmje, tykGmcs, tykSycs;
    private TextView tykXzgmrq, tykXztyk;

    /**
     * Read from SnappyDB under "gkgl_style" and only passed on to the cart dialog. It stays null
     * if the read throws.
     */
    private String isStyle;
    /**
     * Read from SnappyDB under "gkgl_user_id" and sent as user_id. If the read throws it stays 0,
     * and the request then carries "0".
     */
    private int uid;
    /**
     * Customer record from the intent's "mData" extra, forwarded untouched to the cart dialog and
     * the confirmation activity. It is null when the intent has no extras.
     */
    private JiBenXinXi_LocalBack mData;

    /**
     * Each picker case sets this before calling initGsmd. onSuccess reads it again when the reply
     * arrives, so it must still hold the category that was requested. When the screen first loads
     * it is still stored_card, and modifyData does not change it.
     */
    private String type = "stored_card";//stored_card 储值卡，card_time 时间卡，card_num 任选卡（次数），pro 项目，goods 产品，ticket票券，
    /**
     * The cart. Confirms append to it or replace entries in it, modifyData refills it from the
     * intent, the cart dialog can remove from it, and submit sends it as the "shoplist" extra.
     */
    private ArrayList<ShopModel> shopList = new ArrayList<>();
    /**
     * Count shown on the badge. modifyData sets it to the loaded cart size, each append adds one,
     * and dialog removals overwrite it. Replacing an entry in edit mode leaves it unchanged.
     */
    private int allcount = 0;

    /**
     * Tab headers in panel order. Position i here must match branch i of changeMiddleTabItem,
     * because changeSearchTab highlights by the same index.
     */
    private ArrayList<TextView> tabTextList = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        // This has to come before any view lookup, otherwise findViewById finds nothing.
        setContentView(R.layout.activity_gkgl_shop);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // mData is left null when the intent has no extras.
            mData = (JiBenXinXi_LocalBack) extras.getSerializable("mData");
        }

        // If either read throws, the trace is printed and the field keeps its default: null for
        // isStyle and 0 for uid. The second read is skipped when the first one throws.
        try {
            isStyle = SnappyDBUtil.getInstance().get("gkgl_style");
            uid = SnappyDBUtil.getInstance().getInt("gkgl_user_id");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void findViewById() {

        gkglGukezhangdanBack = (MyTitleView) findViewById(R.id.gkgl_gukezhangdan_back);
        gkglGukezhangdanBack.setActivity(this);
        gkglShopFramelayout = (FrameLayout) findViewById(R.id.gkgl_shop_framelayout);
        neirong_shop = (LinearLayout) findViewById(R.id.neirong_shop);
        neirongFrame = (FrameLayout) findViewById(R.id.neirong_frame);
        mldzShopMainAlltext = (TextView) findViewById(R.id.mldz_shop_main_alltext);
        gkglShopTijiao = (TextView) findViewById(R.id.gkgl_shop_tijiao);
        gkglShopGouwuchenumber = (TextView) findViewById(R.id.gkgl_shop_gouwuchenumber);
        tanchukuang_shop = (FrameLayout) findViewById(R.id.tanchukuang_shop);
        fragment_shop_chuzhika = (LinearLayout) findViewById(R.id.fragment_shop_chuzhika);
        fragment_shop_chanpin = (LinearLayout) findViewById(R.id.fragment_shop_chanpin);
        fragment_shop_shijianka = (LinearLayout) findViewById(R.id.fragment_shop_shijianka);
        fragment_shop_renxuanka = (LinearLayout) findViewById(R.id.fragment_shop_renxuanka);
        fragment_shop_xiangmu = (LinearLayout) findViewById(R.id.fragment_shop_xiangmu);
        fragment_shop_piaoquan = (LinearLayout) findViewById(R.id.fragment_shop_piaoquan);

        czkGmje = (EditText) findViewById(R.id.czk_gmje);
        czkYe = (EditText) findViewById(R.id.czk_yue);
        sjkGmje = (EditText) findViewById(R.id.sjk_gmje);
        rxkGmje = (EditText) findViewById(R.id.rxk_gmje);
        rxkGmcs = (EditText) findViewById(R.id.rxk_gmcs);
        rxkSycs = (EditText) findViewById(R.id.rxk_sycs);

        xmYe = (EditText) findViewById(R.id.xm_ye);
        xmGmcs = (EditText) findViewById(R.id.xm_gmcs);
        xmSycs = (EditText) findViewById(R.id.xm_sycs);
        cpGmje = (EditText) findViewById(R.id.cp_gmje);
        cpYe = (EditText) findViewById(R.id.cp_yue);
        cpGmcs = (EditText) findViewById(R.id.cp_gmcs);
        cpSycs = (EditText) findViewById(R.id.cp_sycs);
        pqGmje = (EditText) findViewById(R.id.pq_gmje);

        chuzhika = (TextView) findViewById(R.id.chuzhika);
        shijianka = (TextView) findViewById(R.id.shijianka);
        renxuanka = (TextView) findViewById(R.id.renxuanka);
        xiangmu = (TextView) findViewById(R.id.xiangmu);
        chanping = (TextView) findViewById(R.id.chanping);
        piaoquan = (TextView) findViewById(R.id.piaoquan);

        // The order of these adds sets the tab indices: 0 chuzhika, 1 shijianka, 2 renxuanka, 3
        // xiangmu, 4 chanping, 5 piaoquan.
        tabTextList.add(chuzhika);
        tabTextList.add(shijianka);
        tabTextList.add(renxuanka);
        tabTextList.add(xiangmu);
        tabTextList.add(chanping);
        tabTextList.add(piaoquan);

        czkXzczk = (TextView) findViewById(R.id.czk_xzczk);
        sjkXzsjk = (TextView) findViewById(R.id.sjk_xzsjk);
        rxkXzrxk = (TextView) findViewById(R.id.rxk_xzrxk);
        xmXzxm = (TextView) findViewById(R.id.xm_xzxm);
        cpXzcp = (TextView) findViewById(R.id.cp_xzcp);
        pqXzpq = (TextView) findViewById(R.id.pq_xzpq);

        czkXzgmrq = (TextView) findViewById(R.id.czk_gmrq);
        sjkXzgmrq = (TextView) findViewById(R.id.sjk_xzgmrq);
        sjkJzrq = (TextView) findViewById(R.id.sjk_jzrq);
        rxkXzgmrq = (TextView) findViewById(R.id.rxk_gmrq);
        xmXzgmrq = (TextView) findViewById(R.id.xm_gmrq);
        cpXzgmrq = (TextView) findViewById(R.id.cp_gmrq);
        pqXzgmrq = (TextView) findViewById(R.id.pq_gmrq);

        czkQueding = (TextView) findViewById(R.id.czk_queding);
        sjkQueding = (TextView) findViewById(R.id.sjk_queding);
        rxkQueding = (TextView) findViewById(R.id.rxk_queding);
        xmQueding = (TextView) findViewById(R.id.xm_queding);
        cpQueding = (TextView) findViewById(R.id.cp_queding);
        pqQueding = (TextView) findViewById(R.id.pq_queding);

        czkQuxiao = (TextView) findViewById(R.id.czk_quxiao);
        sjkQuxiao = (TextView) findViewById(R.id.sjk_quxiao);
        rxkQuxiao = (TextView) findViewById(R.id.rxk_quxiao);
        xmQuxiao = (TextView) findViewById(R.id.xm_quxiao);
        cpQuxiao = (TextView) findViewById(R.id.cp_quxiao);
        pqQuxiao = (TextView) findViewById(R.id.pq_quxiao);

        // This must come after all the lookups above. modifyData writes into the panel fields and
        // calls changeMiddleTabItem, which needs the panels and tabTextList to be filled.
        modifyData();
    }

    @Override
    protected void setListener() {
        // Each view registered here is handled by a case in onClick, which dispatches on the view
        // id.
        tanchukuang_shop.setOnClickListener(this);
        gkglShopTijiao.setOnClickListener(this);
        chuzhika.setOnClickListener(this);
        shijianka.setOnClickListener(this);
        renxuanka.setOnClickListener(this);
        xiangmu.setOnClickListener(this);
        chanping.setOnClickListener(this);
        piaoquan.setOnClickListener(this);
        czkXzczk.setOnClickListener(this);
        sjkXzsjk.setOnClickListener(this);
        rxkXzrxk.setOnClickListener(this);
        xmXzxm.setOnClickListener(this);
        cpXzcp.setOnClickListener(this);
        pqXzpq.setOnClickListener(this);
        czkXzgmrq.setOnClickListener(this);
        sjkXzgmrq.setOnClickListener(this);
        sjkJzrq.setOnClickListener(this);
        rxkXzgmrq.setOnClickListener(this);
        xmXzgmrq.setOnClickListener(this);
        cpXzgmrq.setOnClickListener(this);
        pqXzgmrq.setOnClickListener(this);

        czkQueding.setOnClickListener(this);
        sjkQueding.setOnClickListener(this);
        rxkQueding.setOnClickListener(this);
        xmQueding.setOnClickListener(this);
        cpQueding.setOnClickListener(this);
        pqQueding.setOnClickListener(this);

        czkQuxiao.setOnClickListener(this);
        sjkQuxiao.setOnClickListener(this);
        rxkQuxiao.setOnClickListener(this);
        xmQuxiao.setOnClickListener(this);
        cpQuxiao.setOnClickListener(this);
        pqQuxiao.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Prepares the shared picker for the seven date views. The date cases in onClick call
        // GkglUtils.pvTime.show with the clicked view, so that call depends on this setup.
        GkglUtils.initTimePicker2(this, czkXzgmrq, sjkXzgmrq, sjkJzrq, rxkXzgmrq, xmXzgmrq, cpXzgmrq, pqXzgmrq);
        // Passing two nulls loads the item list for the current type into listBeans but opens no
        // chooser, because the branch in onSuccess needs a non-null view or list.
        initGsmd(null, null);
    }

    /**
     * Items from the latest successful response. Each success replaces it with the parsed list.
     */
    private List<TianJiaZhangDanXZBean.DataBean.ListBean> listBeans = new ArrayList<>();

    /**
     * Posts the current type with the session token, join code, store code and user id to
     * "v5.user_bill/index". On a "1" status it parses the reply. When a picker view and list are
     * passed in, it wraps each returned item as a ShopCartBean and opens GkglChoiceUtil over them,
     * anchored to that view. The confirm handlers later read the picker view's tag back as a
     * ShopCartBean.
     */
    private void initGsmd(final TextView tv, final ArrayList<ShopCartBean> cartBean) {
        String storeCode = null;
        try {
            // If this read throws, storeCode stays null and goes into the map as a null value.
            storeCode = SnappyDBUtil.getInstance().get("gkgl_store_code");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("type", type);
        map.put("store_code", storeCode);
        map.put("user_id", uid + "");

        // A progress dialog is shown here. Both callbacks dismiss it, on success and on failure.
        showProgressDialog(this);
        new OkUtils().post("v5.user_bill/index", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // The reply list holds the status at position 0 and the JSON payload at position
                // 2. Any status other than "1" skips straight to dismissing the dialog.
                String status = list.get(0).toString();
                if (status != null && status.equals("1")) {
                    String data = list.get(2).toString();
                    listBeans.clear();
                    Gson gson = new Gson();
                    TianJiaZhangDanXZBean.DataBean gsmd = gson.fromJson(data, TianJiaZhangDanXZBean.DataBean.class);
                    // The clear above empties the old list object, and this line then swaps in the
                    // freshly parsed list.
                    listBeans = gsmd.getList();
                    // Only the picker cases pass arguments, and they always pass a non-null view
                    // and a non-null list together.
                    if (tv != null || cartBean != null) {
                        // The six branches differ only in the fourth ShopCartBean argument.
                        // stored_card, card_num and pro pass 1, and card_time, goods and ticket
                        // pass 2. At most one branch runs, because type holds a single value.
                        if (type.equals("stored_card")) {
                            for (TianJiaZhangDanXZBean.DataBean.ListBean listBean : listBeans) {
                                ShopCartBean bean = new ShopCartBean(listBean.getId(), listBean.getName(), listBean.getCode(), 1);
                                cartBean.add(bean);
                            }
                            // The chooser gets the picker view and the filled list. An empty reply
                            // list still opens it, with nothing to choose.
                            new GkglChoiceUtil(Activity_Shop.this, tv, cartBean).show();
                        }
                        if (type.equals("card_time")) {
                            for (TianJiaZhangDanXZBean.DataBean.ListBean listBean : listBeans) {
                                ShopCartBean bean = new ShopCartBean(listBean.getId(), listBean.getName(), listBean.getCode(), 2);
                                cartBean.add(bean);
                            }
                            new GkglChoiceUtil(Activity_Shop.this, tv, cartBean).show();
                        }
                        if (type.equals("card_num")) {
                            for (TianJiaZhangDanXZBean.DataBean.ListBean listBean : listBeans) {
                                ShopCartBean bean = new ShopCartBean(listBean.getId(), listBean.getName(), listBean.getCode(), 1);
                                cartBean.add(bean);
                            }
                            new GkglChoiceUtil(Activity_Shop.this, tv, cartBean).show();
                        }
                        if (type.equals("pro")) {
                            for (TianJiaZhangDanXZBean.DataBean.ListBean listBean : listBeans) {
                                ShopCartBean bean = new ShopCartBean(listBean.getId(), listBean.getName(), listBean.getCode(), 1);
                                cartBean.add(bean);
                            }
                            new GkglChoiceUtil(Activity_Shop.this, tv, cartBean).show();
                        }
                        if (type.equals("goods")) {
                            for (TianJiaZhangDanXZBean.DataBean.ListBean listBean : listBeans) {
                                ShopCartBean bean = new ShopCartBean(listBean.getId(), listBean.getName(), listBean.getCode(), 2);
                                cartBean.add(bean);
                            }
                            new GkglChoiceUtil(Activity_Shop.this, tv, cartBean).show();
                        }
                        if (type.equals("ticket")) {
                            for (TianJiaZhangDanXZBean.DataBean.ListBean listBean : listBeans) {
                                ShopCartBean bean = new ShopCartBean(listBean.getId(), listBean.getName(), listBean.getCode(), 2);
                                cartBean.add(bean);
                            }
                            new GkglChoiceUtil(Activity_Shop.this, tv, cartBean).show();
                        }
                    }
                }
                // This runs whatever the status was, so the progress dialog shown above is closed
                // either way.
                dismissProgressDialog();
            }

            @Override
            public void loadError(String msg) {
                // Shows the error text reported by OkUtils.
                MyToast.instance().show(msg);
                dismissProgressDialog();
            }
        }).execute4List();
    }

    /**
     * The cart entry being edited, taken from shopList in modifyData when state is 0. Outside edit
     * mode it stays null. Submit uses its ShopCartBean for entries that have none.
     */
    private ShopModel modifyShopModel;

    @Override
    public void onClick(View v) {
        // Created fresh on each click. Only the picker cases use it, as the list that initGsmd
        // fills.
        ArrayList<ShopCartBean> cartBeans = new ArrayList<>();
        switch (v.getId()) {
            // Submit. With a non-empty cart it opens the confirmation screen; otherwise it shows a
            // toast and stays.
            case R.id.gkgl_shop_tijiao:
                if (shopList != null && shopList.size() > 0) {//如果购物车数量大于0
                    for (ShopModel shopModel : shopList) {
                        // modifyData fills the picker text but not its tag. A confirm made in edit
                        // mode without choosing again therefore stores whatever tag the picker
                        // has, which can be null. Such entries get the ShopCartBean of
                        // modifyShopModel here.
                        if (shopModel.getCarBean() == null) {
                            shopModel.setCarBean(modifyShopModel.getCarBean());
                        }
                    }

                    // The cart and mData travel as extras. The confirmation screen can send them
                    // back as "shopModels", which modifyData reads.
                    Intent intent = new Intent(mContext, Activity_ZhangDanQueRen.class);
                    intent.putExtra("shoplist", shopList);
                    intent.putExtra("mData", mData);
                    startActivity(intent);
                } else {
                    MyToast.instance().show("请先添加购物车！");
                }
                break;
            case R.id.tanchukuang_shop:
                // The dialog receives shopList and the badge view. onRemove copies the size it
                // reports into allcount so the next add counts on from it. Example: 3 entries, one
                // removed, size 2, and the next add shows 3.
                // The entry now at index, so that index follows it when other rows are removed.
                final ShopModel edited = modifyType != null ? shopList.get(index) : null;
                // modifyShopModel is passed through, and is null outside edit mode.
                Shop_SearchDialogUtil dialog = new Shop_SearchDialogUtil(this, shopList, gkglShopGouwuchenumber,
                        mData, isStyle, uid, modifyShopModel);
                dialog.setOnRemoveLisener(new Shop_SearchDialogUtil.OnRemoveLisener() {
                    @Override
                    public void onRemove(int size) {
                        allcount = size;
                        if (edited != null) {
                            index = shopList.indexOf(edited);
                            if (index < 0) {
                                modifyType = null;
                            }
                        }
                    }
                });
                dialog.show();
                break;

            // Sets the category before the request, because initGsmd posts type and onSuccess
            // branches on it.
            case R.id.sjk_xzsjk:
                type = "card_time";
                cartBeans.clear();
                initGsmd((TextView) v, cartBeans);
                break;

            // The purchase date and the end date of the time card share one picker, which is shown
            // against the view that was clicked.
            case R.id.sjk_xzgmrq:
                GkglUtils.pvTime.show(v);
                break;
            case R.id.sjk_jzrq:
                GkglUtils.pvTime.show(v);
                break;

            // Cancel clears the text but not the picker's tag. Confirm checks the picker text
            // first, so a cleared panel can't be confirmed until a new item is chosen.
            case R.id.sjk_quxiao:
                sjkXzsjk.setText("");
                sjkXzgmrq.setText("");
                sjkJzrq.setText("");
                sjkGmje.setText("");
                break;

            // The checks run in order. The first empty field shows its toast and returns, so
            // nothing is added and allcount does not change. card_time is the only type that
            // requires an end date.
            case R.id.sjk_queding:
                if (TextUtils.isEmpty(sjkXzsjk.getText().toString())) {
                    MyToast.instance().show("请选择时间卡");
                    return;
                }
                if (TextUtils.isEmpty(sjkXzgmrq.getText().toString())) {
                    MyToast.instance().show("请选择购买日期");
                    return;
                }
                if (TextUtils.isEmpty(sjkJzrq.getText().toString())) {
                    MyToast.instance().show("请选择截止日期");
                    return;
                }
                if (TextUtils.isEmpty(sjkGmje.getText().toString())) {
                    MyToast.instance().show("请选择购买金额");
                    return;
                }
                ShopModel shop = new ShopModel();
                // The chosen item is read from the picker's tag, not its text. The text is only
                // used to check that something was picked.
                shop.setCarBean((ShopCartBean) sjkXzsjk.getTag());//保存选择的东西
                shop.setGmrq(sjkXzgmrq.getText().toString());
                shop.setJzrq(sjkJzrq.getText().toString());
                shop.setGmje(sjkGmje.getText().toString());
                shop.setType("card_time");
                // modifyType keeps the value loaded from the intent and is reset to null when the
                // edited entry is removed from the cart. In edit mode, every confirm on the tab of
                // that type overwrites the entry at index, and confirms on other tabs append.
                // Outside edit mode modifyType is null, equals returns false, and the entry is
                // appended.
                if (shop.getType().equals(modifyType)) {
                    shopList.get(index);
                    shopList.set(index, shop);
                    MyToast.instance().show("修改成功");
                } else {
                    shopList.add(shop);//加入购物车
                    MyToast.instance().show("加入购物车成功");
                    // The count grows only on append. An edit replaces an entry and leaves the
                    // badge as it was.
                    allcount++;
                    gkglShopGouwuchenumber.setText(allcount + "");
                }
                break;

            case R.id.chuzhika:
                // 储值卡
                changeMiddleTabItem(0);
                break;
            // The numbers passed in these tab cases are positions in tabTextList and branch
            // numbers in changeMiddleTabItem.
            case R.id.shijianka:
                changeMiddleTabItem(1);
                break;
            case R.id.renxuanka:
                changeMiddleTabItem(2);
                break;
            case R.id.xiangmu:
                changeMiddleTabItem(3);
                break;
            case R.id.chanping:
                changeMiddleTabItem(4);
                break;
            case R.id.piaoquan:
                changeMiddleTabItem(5);
                break;

            // Picker for goods. initGsmd posts "goods" and wraps the items with 2 as the fourth
            // argument.
            case R.id.cp_xzcp:
                type = "goods";
                cartBeans.clear();
                initGsmd((TextView) v, cartBeans);
                break;

            case R.id.cp_gmrq:
                GkglUtils.pvTime.show(v);
                break;
            case R.id.cp_quxiao:
                cpXzcp.setText("");
                cpXzgmrq.setText("");
                cpGmje.setText("");
                cpYe.setText("");
                cpGmcs.setText("");
                cpSycs.setText("");
                break;

            // goods needs the most fields: picked item, date, amount, balance, purchase count and
            // remaining count, checked in that order.
            case R.id.cp_queding:
                if (TextUtils.isEmpty(cpXzcp.getText().toString())) {
                    MyToast.instance().show("请选择产品");
                    return;
                }
                if (TextUtils.isEmpty(cpXzgmrq.getText().toString())) {
                    MyToast.instance().show("请选择购买日期");
                    return;
                }
                if (TextUtils.isEmpty(cpGmje.getText().toString())) {
                    MyToast.instance().show("请选择购买金额");
                    return;
                }
                if (TextUtils.isEmpty(cpYe.getText().toString())) {
                    MyToast.instance().show("请选择余额");
                    return;
                }
                if (TextUtils.isEmpty(cpGmcs.getText().toString())) {
                    MyToast.instance().show("请选择购买次数");
                    return;
                }
                if (TextUtils.isEmpty(cpSycs.getText().toString())) {
                    MyToast.instance().show("请选择剩余次数");
                    return;
                }
                // The setter order here is not the check order. Balance and remaining count are
                // set before purchase count, which does not matter because each value goes to its
                // own setter.
                ShopModel shop3 = new ShopModel();
                shop3.setCarBean((ShopCartBean) cpXzcp.getTag());
                shop3.setGmrq(cpXzgmrq.getText().toString());
                shop3.setGmje(cpGmje.getText().toString());
                shop3.setYe(cpYe.getText().toString());
                shop3.setSycs(cpSycs.getText().toString());
                shop3.setGmcs(cpGmcs.getText().toString());
                shop3.setType("goods");
                if (shop3.getType().equals(modifyType)) {
                    shopList.get(index);
                    shopList.set(index, shop3);
                    MyToast.instance().show("修改成功");
                } else {
                    shopList.add(shop3);//加入购物车
                    MyToast.instance().show("加入购物车成功");
                    allcount++;
                    gkglShopGouwuchenumber.setText(allcount + "");
                }
                break;

            // Picker for stored_card. The items are wrapped with 1 as the fourth argument.
            case R.id.czk_xzczk:
                type = "stored_card";
                cartBeans.clear();
                initGsmd((TextView) v, cartBeans);
                break;

            case R.id.czk_gmrq:
                GkglUtils.pvTime.show(v);
                break;

            case R.id.czk_quxiao:
                czkXzczk.setText("");
                czkXzgmrq.setText("");
                czkGmje.setText("");
                czkYe.setText("");
                break;

            // stored_card checks the picked item, date, amount and balance. It has no count
            // fields.
            case R.id.czk_queding:
                if (TextUtils.isEmpty(czkXzczk.getText().toString())) {
                    MyToast.instance().show("请选择储值卡");
                    return;
                }
                if (TextUtils.isEmpty(czkXzgmrq.getText().toString())) {
                    MyToast.instance().show("请选择购买日期");
                    return;
                }
                if (TextUtils.isEmpty(czkGmje.getText().toString())) {
                    MyToast.instance().show("请选择购买金额");
                    return;
                }
                if (TextUtils.isEmpty(czkYe.getText().toString())) {
                    MyToast.instance().show("请选择余额");
                    return;
                }
                ShopModel shop5 = new ShopModel();
                shop5.setCarBean((ShopCartBean) czkXzczk.getTag());
                shop5.setGmrq(czkXzgmrq.getText().toString());
                shop5.setGmje(czkGmje.getText().toString());
                shop5.setYe(czkYe.getText().toString());
                shop5.setType("stored_card");
                if (shop5.getType().equals(modifyType)) {
                    shopList.get(index);
                    shopList.set(index, shop5);
                    MyToast.instance().show("修改成功");
                } else {
                    shopList.add(shop5);//加入购物车
                    MyToast.instance().show("加入购物车成功");
                    allcount++;
                    gkglShopGouwuchenumber.setText(allcount + "");
                }
                break;

            // Picker for ticket. The items are wrapped with 2 as the fourth argument.
            case R.id.pq_xzpq:
                type = "ticket";
                cartBeans.clear();
                initGsmd((TextView) v, cartBeans);
                break;

            case R.id.pq_gmrq:
                GkglUtils.pvTime.show(v);
                break;

            case R.id.pq_quxiao:
                pqXzpq.setText("");
                pqXzgmrq.setText("");
                pqGmje.setText("");
                break;

            // ticket needs only the picked item, date and amount. An entry built here leaves
            // balance and counts unset.
            case R.id.pq_queding:
                if (TextUtils.isEmpty(pqXzpq.getText().toString())) {
                    MyToast.instance().show("请选择票券");
                    return;
                }
                if (TextUtils.isEmpty(pqXzgmrq.getText().toString())) {
                    MyToast.instance().show("请选择购买日期");
                    return;
                }
                if (TextUtils.isEmpty(pqGmje.getText().toString())) {
                    MyToast.instance().show("请选择购买金额");
                    return;
                }
                ShopModel shop6 = new ShopModel();
                shop6.setCarBean((ShopCartBean) pqXzpq.getTag());
                shop6.setGmrq(pqXzgmrq.getText().toString());
                shop6.setGmje(pqGmje.getText().toString());
                shop6.setType("ticket");
                if (shop6.getType().equals(modifyType)) {
                    shopList.get(index);
                    shopList.set(index, shop6);
                    MyToast.instance().show("修改成功");
                } else {
                    shopList.add(shop6);//加入购物车
                    MyToast.instance().show("加入购物车成功");
                    allcount++;
                    gkglShopGouwuchenumber.setText(allcount + "");
                }
                break;

            // Picker for card_num. The items are wrapped with 1 as the fourth argument.
            case R.id.rxk_xzrxk:
                type = "card_num";
                cartBeans.clear();
                initGsmd((TextView) v, cartBeans);
                break;

            case R.id.rxk_gmrq:
                GkglUtils.pvTime.show(v);
                break;

            case R.id.rxk_quxiao:
                rxkXzrxk.setText("");
                rxkXzgmrq.setText("");
                rxkGmje.setText("");
                rxkGmcs.setText("");
                rxkSycs.setText("");
                break;

            // card_num checks the picked item, date, amount, purchase count and remaining count,
            // in that order.
            case R.id.rxk_queding:
                if (TextUtils.isEmpty(rxkXzrxk.getText().toString())) {
                    MyToast.instance().show("请选择任选卡");
                    return;
                }
                if (TextUtils.isEmpty(rxkXzgmrq.getText().toString())) {
                    MyToast.instance().show("请选择购买日期");
                    return;
                }
                if (TextUtils.isEmpty(rxkGmje.getText().toString())) {
                    MyToast.instance().show("请选择购买金额");
                    return;
                }
                if (TextUtils.isEmpty(rxkGmcs.getText().toString())) {
                    MyToast.instance().show("请选择购买次数");
                    return;
                }
                if (TextUtils.isEmpty(rxkSycs.getText().toString())) {
                    MyToast.instance().show("请选择剩余次数");
                    return;
                }
                ShopModel shop2 = new ShopModel();
                shop2.setCarBean((ShopCartBean) rxkXzrxk.getTag());
                shop2.setGmrq(rxkXzgmrq.getText().toString());
                shop2.setGmje(rxkGmje.getText().toString());
                shop2.setGmcs(rxkGmcs.getText().toString());
                shop2.setSycs(rxkSycs.getText().toString());
                shop2.setType("card_num");
                if (shop2.getType().equals(modifyType)) {
                    shopList.get(index);
                    shopList.set(index, shop2);
                    MyToast.instance().show("修改成功");
                } else {
                    shopList.add(shop2);//加入购物车
                    MyToast.instance().show("加入购物车成功");
                    allcount++;
                    gkglShopGouwuchenumber.setText(allcount + "");
                }
                break;

            // Picker for pro. The items are wrapped with 1 as the fourth argument.
            case R.id.xm_xzxm:
                type = "pro";
                cartBeans.clear();
                initGsmd((TextView) v, cartBeans);
                break;

            case R.id.xm_gmrq:
                GkglUtils.pvTime.show(v);
                break;

            case R.id.xm_quxiao:
                xmXzxm.setText("");
                xmXzgmrq.setText("");
                xmYe.setText("");
                xmGmcs.setText("");
                xmSycs.setText("");
                break;

            // pro has no amount field. It checks and stores the picked item, date, balance,
            // purchase count and remaining count.
            case R.id.xm_queding:
                if (TextUtils.isEmpty(xmXzxm.getText().toString())) {
                    MyToast.instance().show("请选择项目");
                    return;
                }
                if (TextUtils.isEmpty(xmXzgmrq.getText().toString())) {
                    MyToast.instance().show("请选择购买日期");
                    return;
                }
                if (TextUtils.isEmpty(xmYe.getText().toString())) {
                    MyToast.instance().show("请选择余额");
                    return;
                }
                if (TextUtils.isEmpty(xmGmcs.getText().toString())) {
                    MyToast.instance().show("请选择购买次数");
                    return;
                }
                if (TextUtils.isEmpty(xmSycs.getText().toString())) {
                    MyToast.instance().show("请选择剩余次数");
                    return;
                }
                ShopModel shop4 = new ShopModel();
                shop4.setCarBean((ShopCartBean) xmXzxm.getTag());
                shop4.setGmrq(xmXzgmrq.getText().toString());
                shop4.setYe(xmYe.getText().toString());
                shop4.setGmcs(xmGmcs.getText().toString());
                shop4.setSycs(xmSycs.getText().toString());
                shop4.setType("pro");
                if (shop4.getType().equals(modifyType)) {
                    shopList.get(index);
                    shopList.set(index, shop4);
                    MyToast.instance().show("修改成功");
                } else {
                    shopList.add(shop4);//加入购物车
                    MyToast.instance().show("加入购物车成功");
                    allcount++;
                    gkglShopGouwuchenumber.setText(allcount + "");
                }
                break;
        }
    }

    /**
     * Both are set from the intent in edit mode; index then follows the edited entry when cart
     * rows are removed, and modifyType goes back to null once that entry itself is removed.
     * Otherwise modifyType stays null and every confirm appends.
     */
    private String modifyType;
    /**
     * Position in shopList of the entry being edited. It only matters while modifyType is
     * non-null.
     */
    private int index;

    /**
     * Runs only when the intent carries "shopModels". It closes older copies of this screen and of
     * the confirmation screen, loads the passed cart, and syncs the badge. When "state" is 0 it
     * also enters edit mode on the entry at the given index and opens its tab with the saved
     * values.
     */
    private void modifyData() {
        Intent intent = getIntent();
        // Defaults to 1, so an intent without "state" loads the cart but does not enter edit mode.
        int state = intent.getIntExtra("state", 1);
        ArrayList<ShopModel> models = (ArrayList<ShopModel>) intent.getSerializableExtra("shopModels");
        if (models != null) {
            // Walks backward from the second-to-last entry, so the last entry in the list is never
            // checked, and removing entries does not shift the ones not yet visited. Example:
            // [Main, Shop, ZhangDanQueRen, Shop] starts at i = 2, so the confirmation screen is
            // finished and removed, then the Shop at 1, and Main at 0 is kept.
            for (int i = MyApplication.activitys.size() - 2; i >= 0; i--) {
                Activity activity = MyApplication.activitys.get(i);
                if (activity instanceof Activity_Shop || activity instanceof Activity_ZhangDanQueRen) {
                    activity.finish();
                    MyApplication.activitys.remove(activity);
                }
            }
            // The passed list replaces the cart's contents, but shopList remains the same object
            // that the dialog and the submit intent use.
            shopList.clear();
            shopList.addAll(models);
            allcount = shopList.size();
            gkglShopGouwuchenumber.setText(shopList.size() + "");

            if (state == 0) {
                // The index arrives as a string extra and is parsed. The entry at that position
                // becomes modifyShopModel.
                index = Integer.parseInt(intent.getStringExtra("index"));
                modifyType = intent.getStringExtra("type");
                modifyShopModel = shopList.get(index);
                // Each case opens the matching tab and writes the saved values into that panel as
                // text only. The picker tags are not set, which is why submit copies the
                // ShopCartBean from modifyShopModel.
                switch (modifyType) {
                    case "stored_card"://储值卡
                        changeMiddleTabItem(0);
                        czkXzczk.setText(modifyShopModel.getCarBean().getName());
                        czkXzgmrq.setText(modifyShopModel.getGmrq());
                        czkGmje.setText(modifyShopModel.getGmje());
                        czkYe.setText(modifyShopModel.getYe());
                        break;
                    case "card_time"://时间卡
                        changeMiddleTabItem(1);
                        sjkXzsjk.setText(modifyShopModel.getCarBean().getName());
                        sjkXzgmrq.setText(modifyShopModel.getGmrq());
                        sjkJzrq.setText(modifyShopModel.getJzrq());
                        sjkGmje.setText(modifyShopModel.getGmje());
                        break;
                    case "card_num"://任选卡
                        changeMiddleTabItem(2);
                        rxkXzrxk.setText(modifyShopModel.getCarBean().getName());
                        rxkXzgmrq.setText(modifyShopModel.getGmrq());
                        rxkGmje.setText(modifyShopModel.getGmje());
                        rxkGmcs.setText(modifyShopModel.getGmcs());
                        rxkSycs.setText(modifyShopModel.getSycs());
                        break;
                    case "pro"://项目
                        changeMiddleTabItem(3);
                        xmXzxm.setText(modifyShopModel.getCarBean().getName());
                        xmXzgmrq.setText(modifyShopModel.getGmrq());
                        xmYe.setText(modifyShopModel.getYe());
                        xmGmcs.setText(modifyShopModel.getGmcs());
                        xmSycs.setText(modifyShopModel.getSycs());
                        break;
                    case "goods"://产品
                        changeMiddleTabItem(4);
                        cpXzcp.setText(modifyShopModel.getCarBean().getName());
                        cpXzgmrq.setText(modifyShopModel.getGmrq());
                        cpGmje.setText(modifyShopModel.getGmje());
                        cpYe.setText(modifyShopModel.getYe());
                        cpGmcs.setText(modifyShopModel.getGmcs());
                        cpSycs.setText(modifyShopModel.getSycs());
                        break;
                    case "ticket"://票券
                        changeMiddleTabItem(5);
                        pqXzpq.setText(modifyShopModel.getCarBean().getName());
                        pqXzgmrq.setText(modifyShopModel.getGmrq());
                        pqGmje.setText(modifyShopModel.getGmje());
                        break;
                }
            }
        }
    }

    /**
     * Highlights the tab at index with a white background and text in main_color, and gives every
     * other tab the f5f5f5 background and #666666 text. An index outside the list leaves all tabs
     * unhighlighted.
     */
    private void changeSearchTab(int index) {
        for (int i = 0; i < tabTextList.size(); i++) {
            TextView textView = tabTextList.get(i);
            if (i == index) {
                textView.setBackgroundResource(R.color.white);
                textView.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                textView.setBackgroundResource(R.color.background_f5f5f5);
                textView.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * 更改中间TabItem
     */
    @SuppressLint("ResourceAsColor")
    private void changeMiddleTabItem(int selectIndex) {
        if (selectIndex == 0) {

            fragment_shop_chanpin.setVisibility(View.GONE);
            fragment_shop_chuzhika.setVisibility(View.VISIBLE);
            fragment_shop_shijianka.setVisibility(View.GONE);
            fragment_shop_renxuanka.setVisibility(View.GONE);
            fragment_shop_xiangmu.setVisibility(View.GONE);
            fragment_shop_piaoquan.setVisibility(View.GONE);

            changeSearchTab(selectIndex);
        } else if (selectIndex == 1) {

            fragment_shop_chanpin.setVisibility(View.GONE);
            fragment_shop_chuzhika.setVisibility(View.GONE);
            fragment_shop_shijianka.setVisibility(View.VISIBLE);
            fragment_shop_renxuanka.setVisibility(View.GONE);
            fragment_shop_xiangmu.setVisibility(View.GONE);
            fragment_shop_piaoquan.setVisibility(View.GONE);

            changeSearchTab(selectIndex);
        } else if (selectIndex == 2) {

            fragment_shop_chanpin.setVisibility(View.GONE);
            fragment_shop_chuzhika.setVisibility(View.GONE);
            fragment_shop_shijianka.setVisibility(View.GONE);
            fragment_shop_renxuanka.setVisibility(View.VISIBLE);
            fragment_shop_xiangmu.setVisibility(View.GONE);
            fragment_shop_piaoquan.setVisibility(View.GONE);

            changeSearchTab(selectIndex);
        } else if (selectIndex == 3) {

            fragment_shop_piaoquan.setVisibility(View.GONE);
            fragment_shop_chuzhika.setVisibility(View.GONE);
            fragment_shop_shijianka.setVisibility(View.GONE);
            fragment_shop_renxuanka.setVisibility(View.GONE);
            fragment_shop_chanpin.setVisibility(View.GONE);
            fragment_shop_xiangmu.setVisibility(View.VISIBLE);

            changeSearchTab(selectIndex);
        } else if (selectIndex == 4) {

            fragment_shop_chanpin.setVisibility(View.VISIBLE);
            fragment_shop_chuzhika.setVisibility(View.GONE);
            fragment_shop_shijianka.setVisibility(View.GONE);
            fragment_shop_renxuanka.setVisibility(View.GONE);
            fragment_shop_xiangmu.setVisibility(View.GONE);
            fragment_shop_piaoquan.setVisibility(View.GONE);

            changeSearchTab(selectIndex);
        } else if (selectIndex == 5) {

            fragment_shop_piaoquan.setVisibility(View.VISIBLE);
            fragment_shop_chuzhika.setVisibility(View.GONE);
            fragment_shop_shijianka.setVisibility(View.GONE);
            fragment_shop_renxuanka.setVisibility(View.GONE);
            fragment_shop_chanpin.setVisibility(View.GONE);
            fragment_shop_xiangmu.setVisibility(View.GONE);

            changeSearchTab(selectIndex);

        }
    }

    @Override
    protected void initImmerse() {
        // Colours the status bar with main_color, keeps the content clear of system windows, and
        // sets a white status-bar font colour through the Flyme-specific option. The settings take
        // effect when init is called.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color) // 状态栏颜色
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
