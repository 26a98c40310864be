/*
 * Shows a three-tab picker inside FwdShopActivity: projects, products or the contents of one card
 * are listed on the right, where each row can be counted, priced and put into a cart list taken
 * from the host. Each tab sets nowUrl and nowClick. loadRightData then posts the user's join code,
 * token and id to that endpoint and wraps the parsed rows as FwdXShopCartModel entries in
 * nowDataList, reusing any cart entry with the same code and type so its count and price carry
 * over. Both row adapters are built on nowDataList, so it is cleared and refilled in place, never
 * reassigned. A receiver for the "fwdshopcart_receiver" broadcast replaces the cart contents and
 * resyncs the visible counts, and the Next button hands the cart to FwdXBaoJianActivity.
 */
package com.alvenix.app.workmeeting.fwd.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.activity.FwdShopActivity;
import com.alvenix.app.workmeeting.fwd.activity.FwdXBaoJianActivity;
import com.alvenix.app.workmeeting.fwd.adapter.FwdXCursceAdapter;
import com.alvenix.app.workmeeting.fwd.adapter.FwdXProAdapter;
import com.alvenix.app.workmeeting.fwd.adapter.FwdXTiKaMenuAdapter;
import com.alvenix.app.workmeeting.fwd.model.FwdXShopCartModel;
import com.alvenix.app.workmeeting.fwd.model.FwdXTiKaModel;
import com.alvenix.app.workmeeting.fwd.model.FwdxChanPinModel;
import com.alvenix.app.workmeeting.fwd.model.FwdxTiYanModel;
import com.alvenix.app.workmeeting.fwd.model.FwdxXiangMuModel;
import com.alvenix.app.workmeeting.fwd.model.XfwsShopTicketModel;
import com.alvenix.app.workmeeting.fwd.utils.FwdDiYongJuanDialogUtil;
import com.alvenix.app.workmeeting.fwd.utils.FwdXShopCartDialogUtil;
import com.alvenix.base.Fragment_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for row-child taps from both row adapters and for clicks on the tab, search, cart and
 * Next views; the key, editor-action and plain item-click callbacks are empty.
 */
public class FwdOrder2Fragment extends Fragment_Base implements BaseQuickAdapter.OnItemChildClickListener, View.OnKeyListener, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Host activity, cast once in loadViewLayout; it supplies the user, select key and cart, and
     * shows the loading state for each request.
     */
    private FwdShopActivity activity;
    /**
     * Its uid is sent as user_id in every list request and passed to the voucher dialog.
     */
    private UserAllInfoModel.ListBean userinfo = null;

    private LinearLayout fwdxGudingCartitemFramelay;
    private EditText fwdxGudingShopSarchEditText;
    private ImageView fwdxGudingShopSearchImg;

    private InputMethodManager manager;
    private RecyclerView fwdxGudingShopShowitemRecyclerview;

    /**
     * Only passed on, to the cart dialog and to FwdXBaoJianActivity; it is never read here.
     */
    private String selectKey = "";
    /**
     * Current mode: "rec_pro", "rec_goods", "course_exper", or "" after a cleared cart. It picks
     * the JSON model to parse, which adapter to refresh, and the type stamped on new rows and used
     * when matching cart entries. The initial value is overwritten by loadTiYan before any
     * request.
     */
    private String nowClick = "appo";//记录当前点击的按钮

    private TextView fwdxShopMainAlltext;
    private TextView fwdxShopMainNext;
    private FrameLayout fwdxShopMainGouwuche;
    private TextView fwdxShopMainGouwuchenumber;

    /**
     * Rows currently shown. The search filters into it from allDataList, and it is the backing
     * list of fwdXProAdapter and fwdXCursceAdapter.
     */
    private ArrayList<FwdXShopCartModel> nowDataList = new ArrayList<>();//显示在数据列表的数据源数据
    /**
     * Unfiltered rows of the current tab or card, used to rebuild nowDataList when the search text
     * changes or is cleared.
     */
    private ArrayList<FwdXShopCartModel> allDataList = new ArrayList<>();//显示在数据列表的所有数据
    /**
     * Cart entries from the host. They are edited in place by add, remove and replace calls, never
     * reassigned, and are replaced wholesale by the broadcast receiver.
     */
    private ArrayList<FwdXShopCartModel> shopCartList;

    /**
     * Tickets picked through the voucher dialog in this screen; they are appended on each pick and
     * handed to the voucher and cart dialogs.
     */
    private ArrayList<XfwsShopTicketModel.ListBean> useList = new ArrayList<>();

    private FrameLayout fwdxGudingShopFramelayout;
    private TextView fwdxShopXiangmu, fwdxShopChanpin;
    private LinearLayout fwdxShopBottomTika;
    private TextView fwdxShopBottomTikatv;
    private ImageView fwdxShopBottomJiantou;
    private LinearLayout fwdxShopListLay;
    private RecyclerView fwdxGudingShopCardRecyclerview;
    private String nowMenu = "rec_pro"; //默认为推荐项目
    /**
     * Endpoint path posted by loadRightData; each tab handler sets it before calling that method.
     */
    private String nowUrl = "";


    private FwdXCursceAdapter fwdXCursceAdapter;
    private FwdXProAdapter fwdXProAdapter;
    /**
     * Adapter for the card menu on the left. Its row-click handler is installed inside
     * loadRightData once card data arrives.
     */
    private FwdXTiKaMenuAdapter fwdXTiKaMenuAdapter;
    /**
     * Card menu rows; an isSelect value of 1 marks the card whose contents are on the right.
     */
    private ArrayList<FwdXTiKaModel> tiKaList = new ArrayList<>();
    /**
     * Ensures fwdXProAdapter is created only on the first initRecyclerViewAdapter call, so later
     * loads reuse one adapter over nowDataList.
     */
    private boolean isFrist = true;


    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_fwd_xfuwu_shop, null);
        // Requires the host to be an FwdShopActivity; any other host throws ClassCastException
        // here.
        activity = (FwdShopActivity) getActivity();
        userinfo = activity.getUserinfo();
        selectKey = activity.getSelectType();
        // Kept as a reference, so counts written here are visible to whoever holds the same list.
        shopCartList = activity.getShopCartList2();

        return v;
    }


    /**
     * Binds views, attaches the card menu adapter, wires clicks, starts the first card request and
     * registers the cart receiver. The adapters must exist before loadTiYan, because the request
     * callback touches them.
     */
    @Override
    protected void findViewById(View v) {
        manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        //TODO 顶级控件
        fwdxGudingShopFramelayout = v.findViewById(R.id.fwdx_guding_shop_framelayout);
        //项目 产品 体卡
        fwdxShopXiangmu = v.findViewById(R.id.fwdx_shop_xiangmu);
        fwdxShopChanpin = v.findViewById(R.id.fwdx_shop_chanpin);
        fwdxShopBottomTika = v.findViewById(R.id.fwdx_shop_bottom_tika);
        fwdxShopBottomTikatv = v.findViewById(R.id.fwdx_shop_bottom_tikatv);
        fwdxShopBottomJiantou = v.findViewById(R.id.fwdx_shop_bottom_jiantou);

        //下面体卡的二级标题
        fwdxShopListLay = v.findViewById(R.id.fwdx_shop_list_lay);
        fwdxGudingShopCardRecyclerview = v.findViewById(R.id.fwdx_shop_card_recyclerview);
        //右边 每个子项目可用的列和 搜索框
        fwdxGudingCartitemFramelay = v.findViewById(R.id.fwdx_guding_cartitem_framelay);
        fwdxGudingShopSarchEditText = v.findViewById(R.id.fwdx_guding_shop_sarchEditText);
        fwdxGudingShopSearchImg = v.findViewById(R.id.fwdx_guding_shop_searchImg);
        fwdxGudingShopShowitemRecyclerview = v.findViewById(R.id.fwdx_guding_shop_showitem_recyclerview);


        //底部的 总价什么的
        fwdxShopMainAlltext = v.findViewById(R.id.fwdx_shop_main_alltext);
        fwdxShopMainNext = v.findViewById(R.id.fwdx_shop_main_next);
        fwdxShopMainGouwuche = v.findViewById(R.id.fwdx_shop_main_gouwuche);
        fwdxShopMainGouwuchenumber = v.findViewById(R.id.fwdx_shop_main_gouwuchenumber);

        // Both lists scroll vertically. The row list gets its adapter later, from
        // initRecyclerViewAdapter or loadRightDataTiKa, depending on the mode.
        fwdxGudingShopShowitemRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        fwdxGudingShopCardRecyclerview.setLayoutManager(new LinearLayoutManager(activity));

        // The adapter wraps tiKaList directly, so clearing and refilling that list plus a notify
        // is enough to update the menu.
        fwdXTiKaMenuAdapter = new FwdXTiKaMenuAdapter(R.layout.fwd_cardmenu_list_item, tiKaList);
        fwdxGudingShopCardRecyclerview.setAdapter(fwdXTiKaMenuAdapter);

        //注册点击事件
        fwdxShopXiangmu.setOnClickListener(this);
        fwdxShopChanpin.setOnClickListener(this);
        fwdxShopBottomTika.setOnClickListener(this);
        fwdxShopMainGouwuche.setOnClickListener(this);
        fwdxGudingShopSearchImg.setOnClickListener(this);
        fwdxShopMainNext.setOnClickListener(this);

        // The screen opens in card mode, so the card menu is fetched at once, while the project
        // and product lists wait for a tab tap.
        loadTiYan();

        // The receiver is registered on the activity, not the fragment, so onDestroy must
        // unregister it there.
        IntentFilter filter = new IntentFilter();
        filter.addAction("fwdshopcart_receiver");
        // NOT_EXPORTED (API 33 on) takes the cart broadcast from this app alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }

        // Sets the badge and total from whatever the cart already holds when the view is built.
        replaceShopCart();
    }

    /**
     * Switches to card mode and creates the card-row adapter before the request, because the
     * success callback and loadRightDataTiKa both use fwdXCursceAdapter.
     */
    private void loadTiYan() {
        nowUrl = "v5.serv/s_course_exper";
        nowClick = "course_exper";
        fwdXCursceAdapter = new FwdXCursceAdapter(R.layout.fwd_x_cursce_item, nowDataList);
        fwdXCursceAdapter.setOnItemChildClickListener(this);
        loadRightData();
    }

    /**
     * Tab taps set the mode and endpoint and then reload; search filters locally; Next and the
     * cart icon leave the screen or open a dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //项目 产品 体卡
            case R.id.fwdx_shop_xiangmu:
                nowClick = "rec_pro";
                changeBack(1);
                nowUrl = "v5.serv/s_pro";
                fwdxShopListLay.setVisibility(View.GONE);
                loadRightData();
                break;
            case R.id.fwdx_shop_chanpin:
                nowClick = "rec_goods";
                changeBack(2);
                nowUrl = "v5.serv/s_goods";
                fwdxShopListLay.setVisibility(View.GONE);
                loadRightData();
                break;
            // Shows the card menu already held in tiKaList without a new request. It empties the
            // right-hand rows until a card is tapped, and unlike the other tabs it keeps the
            // earlier card selection marks.
            case R.id.fwdx_shop_bottom_tika:
                nowDataList.clear();
                allDataList.clear();
                if (fwdxGudingShopShowitemRecyclerview.getAdapter() != null) {
                    fwdxGudingShopShowitemRecyclerview.getAdapter().notifyDataSetChanged();
                }
                nowUrl = "v5.serv/s_course_exper";
                nowClick = "course_exper";
                changeBack(3);
                fwdXTiKaMenuAdapter.notifyDataSetChanged();
                break;
            //搜索按钮
            case R.id.fwdx_guding_shop_searchImg:
                // Closes the soft keyboard before filtering, so the full list is visible.
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(fwdxGudingShopSarchEditText.getApplicationWindowToken(), 0);
                }
                searchItem();
                break;

            //下一项
            case R.id.fwdx_shop_main_next:
                // An empty cart only shows a toast. Otherwise the cart, user and select key are
                // put into the intent as extras.
                if (shopCartList.size() == 0) {
                    MyToast.instance().show("请选择要做的服务项目~！");
                    return;
                }
                Intent intent = new Intent(activity, FwdXBaoJianActivity.class);
                intent.putExtra("shopcart", shopCartList);
                intent.putExtra("userinfo", userinfo);
                intent.putExtra("selectKey", selectKey);
                startActivity(intent);
                break;
            //购物车
            case R.id.fwdx_shop_main_gouwuche:
                // The dialog gets the same cart and ticket lists, so it can change them and report
                // back through the broadcast.
                FwdXShopCartDialogUtil dialogUtil = new FwdXShopCartDialogUtil(activity, shopCartList, userinfo, selectKey, useList);
                dialogUtil.show();
                break;
        }
    }


    /**
     * 搜索按钮
     */
    private void searchItem() {
        //1 先输入要搜索的内容
        String myEditText = fwdxGudingShopSarchEditText.getText().toString();
        // Rebuilds nowDataList in place from allDataList and then refreshes the adapter for the
        // current mode; nothing is fetched.
        ArrayList<FwdXShopCartModel> tempList = new ArrayList<>();
        // Empty text restores the full list. Entries that currently have a count above zero are
        // collected first and written back over the restored rows with a matching id.
        if (myEditText.equals("")) {

            //为空
            for (FwdXShopCartModel m : nowDataList) {
                if (m.getUseNum() > 0) {
                    tempList.add(m);
                }
            }
            nowDataList.clear();
            nowDataList.addAll(allDataList);

            for (FwdXShopCartModel model : tempList) {
                for (int i = 0; i < nowDataList.size(); i++) {
                    if (nowDataList.get(i).getId() == model.getId()) {
                        nowDataList.set(i, model);
                    }
                }
            }

        } else {
            //不为空
            for (FwdXShopCartModel model : allDataList) {
                // Case-sensitive substring match on the name: for the text "ab", a row named "cab"
                // stays and one named "Ab" is dropped.
                int isfind = model.getName().indexOf(myEditText);
                if (isfind >= 0) {
                    tempList.add(model);
                }
            }
            nowDataList.clear();
            nowDataList.addAll(tempList);
        }

        // With nowClick "" (after a cleared cart) neither adapter is refreshed.
        if (nowClick.equals("rec_pro") || nowClick.equals("rec_goods")) {
            fwdXProAdapter.notifyDataSetChanged();
        } else if (nowClick.equals("course_exper")) {
            fwdXCursceAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 将必须要到体卡右边显示出来
     *
     * @param tiKaModel
     */
    private void loadRightDataTiKa(FwdXTiKaModel tiKaModel) {
        // Fills the right-hand list with the goods and then the projects of the tapped card, in
        // that order, and attaches the card-row adapter.
        allDataList.clear();
        nowDataList.clear();
        FwdxTiYanModel.ListBean data = tiKaModel.getSelectItem();
        //1 先加载产品
        List<FwdxTiYanModel.ListBean.GoodsListBean> goodlist = data.getGoods_list();
        if (goodlist != null && goodlist.size() > 0) {
            for (FwdxTiYanModel.ListBean.GoodsListBean od : goodlist) {
                // The price text must parse as a number, or parseDouble throws
                // NumberFormatException and the card's rows stop loading.
                double price = Double.parseDouble(od.getPrice());

                // Looks the item up in the cart by code and the current type "course_exper", so a
                // card item already in the cart shows with its saved count and price.
                FwdXShopCartModel xm = loadShopcartExsitItem(od.getGoods_code() + "");
                if (xm == null) {
                    // A new card row starts with count 1 and the card price as both prices. The
                    // card's own quantity is stored as its maximum, and the source bean is kept on
                    // the model.
                    FwdXShopCartModel m = new FwdXShopCartModel(od.getGoods_code(), nowClick, od.getGoods_code(), od.getName(), 1, price, price, 0,"goods_code");
                    m.setMaxNum(od.getNum());
                    m.setObj(od);
                    allDataList.add(m);
                    nowDataList.add(m);
                } else {
                    allDataList.add(xm);
                    nowDataList.add(xm);
                }
            }
        }

        //2 加载项目
        List<FwdxTiYanModel.ListBean.ProListBean> pro_list = data.getPro_list();
        // Same steps as the goods loop, for the card's projects; the models are tagged with
        // "pro_code" instead of "goods_code".
        if (pro_list != null && pro_list.size() > 0) {
            for (FwdxTiYanModel.ListBean.ProListBean od : pro_list) {
                double price = Double.parseDouble(od.getPrice());

                FwdXShopCartModel xm = loadShopcartExsitItem(od.getPro_code() + "");
                if (xm == null) {
                    FwdXShopCartModel m = new FwdXShopCartModel(od.getPro_code(), nowClick, od.getPro_code(), od.getName(), 1, price, price, 0,"pro_code");
                    m.setMaxNum(od.getNum());
                    m.setObj(od);
                    allDataList.add(m);
                    nowDataList.add(m);
                } else {
                    allDataList.add(xm);
                    nowDataList.add(xm);
                }
            }
        }
        // The adapter is attached only here, so card rows appear only after a card in the menu is
        // tapped.
        fwdXCursceAdapter.replaceData(nowDataList);
        fwdxGudingShopShowitemRecyclerview.setAdapter(fwdXCursceAdapter);

    }


    /**
     * Highlights one of the three tab buttons (1, 2, 3) or none (99) and clears the search text.
     * Any other index only hides the card sub-list and clears the text.
     */
    private void changeBack(int index) {
        // Hidden first so that only case 3 and case 99 show the card sub-list.
        fwdxShopListLay.setVisibility(View.GONE);
        fwdxGudingShopSarchEditText.setText("");
        switch (index) {
            case 1:
                //==================切换按钮背景色
                fwdxShopXiangmu.setBackgroundResource(R.color.tablayout_color_select_f10180);
                fwdxShopXiangmu.setTextColor(Color.parseColor("#ffffff"));
                //普通
                fwdxShopChanpin.setBackgroundResource(R.color.background_f5f5f5);
                fwdxShopChanpin.setTextColor(Color.parseColor("#333333"));
                fwdxShopBottomTika.setBackgroundResource(R.color.background_f5f5f5);
                fwdxShopBottomTikatv.setTextColor(Color.parseColor("#333333"));
                fwdxShopBottomJiantou.setImageResource(R.mipmap.qingxuanze);
                fwdxShopListLay.setVisibility(View.GONE);
                clearTiKaListSelect();
                break;
            case 2://产品

                //==================切换按钮背景色
                fwdxShopChanpin.setBackgroundResource(R.color.tablayout_color_select_f10180);
                fwdxShopChanpin.setTextColor(Color.parseColor("#ffffff"));
                //普通
                fwdxShopXiangmu.setBackgroundResource(R.color.background_f5f5f5);
                fwdxShopXiangmu.setTextColor(Color.parseColor("#333333"));
                fwdxShopBottomTika.setBackgroundResource(R.color.background_f5f5f5);
                fwdxShopBottomTikatv.setTextColor(Color.parseColor("#333333"));
                fwdxShopBottomJiantou.setImageResource(R.mipmap.qingxuanze);
                fwdxShopListLay.setVisibility(View.GONE);
                clearTiKaListSelect();

                break;
            // Shows the card menu and its container. The card selection marks are not cleared, so
            // a card chosen earlier stays marked.
            case 3://体卡

                //显示显示体卡列表数据信息
                fwdxGudingShopCardRecyclerview.setVisibility(View.VISIBLE);
                //==================切换按钮背景色
                fwdxShopXiangmu.setBackgroundResource(R.color.background_f5f5f5);
                fwdxShopXiangmu.setTextColor(Color.parseColor("#333333"));
                fwdxShopChanpin.setBackgroundResource(R.color.background_f5f5f5);
                fwdxShopChanpin.setTextColor(Color.parseColor("#333333"));
                fwdxShopBottomTika.setBackgroundResource(R.color.tablayout_color_select_f10180);
                fwdxShopBottomTikatv.setTextColor(Color.parseColor("#ffffff"));
                fwdxShopBottomJiantou.setImageResource(R.mipmap.qingxuanze);
                fwdxShopListLay.setVisibility(View.VISIBLE);

                break;

            // Cart-cleared state: no tab is highlighted, selection marks are reset and the card
            // menu list is hidden, though its container stays visible.
            case 99:
                //普通
                fwdxShopXiangmu.setBackgroundResource(R.color.background_f5f5f5);
                fwdxShopXiangmu.setTextColor(Color.parseColor("#333333"));
                fwdxShopChanpin.setBackgroundResource(R.color.background_f5f5f5);
                fwdxShopChanpin.setTextColor(Color.parseColor("#333333"));
                fwdxShopBottomTika.setBackgroundResource(R.color.background_f5f5f5);
                fwdxShopBottomTikatv.setTextColor(Color.parseColor("#333333"));
                fwdxShopBottomJiantou.setImageResource(R.mipmap.qingxuanze);
                fwdxShopListLay.setVisibility(View.VISIBLE);
                clearTiKaListSelect();
                fwdxGudingShopCardRecyclerview.setVisibility(View.GONE);
                break;
        }
        // Cleared again after the switch; the cases do not touch the text, so this only repeats
        // the first clear.
        fwdxGudingShopSarchEditText.setText("");
    }

    /**
     * 清空list列表的选中标识
     */
    private void clearTiKaListSelect() {
        // Resets every card row's selection flag to 0 and redraws the menu, so no card appears
        // chosen after switching to projects or products.
        for (int i = 0; i < tiKaList.size(); i++) {
            FwdXTiKaModel m = tiKaList.get(i);
            m.setIsSelect(0);
            tiKaList.set(i, m);
        }
        fwdXTiKaMenuAdapter.notifyDataSetChanged();
    }

    /**
     * 加载显示在右边的预约项目的列表数据
     */
    private void loadRightData() {
        // Posts join code, token and user id to nowUrl. On state "1" it parses element 2 of the
        // reply as JSON for the current mode, and it always ends by attaching the row adapter and
        // clearing the loading state.
        HashMap<String, String> params = new HashMap<>();
        params.put("join_code", FrameUtlis.getJoinCode());
        params.put("token", FrameUtlis.getToken());
        params.put("user_id", userinfo.getUid() + "");
        activity.netLoading();
        new OkUtils().post(nowUrl, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // The reply list carries the status at index 0 and the JSON body at index 2. Any
                // status other than "1" leaves the current rows as they are.
                String state = list.get(0).toString();
                if (state != null && state.equals("1")) {
                    //初始化适配器
                    String body = list.get(2).toString();

                    // Both lists are emptied only after a successful reply, so a failed request
                    // keeps the old rows.
                    nowDataList.clear();
                    allDataList.clear();

                    // Project rows start with count 0, keep the regular price and the VIP price
                    // apart, and carry the duration field; an existing cart entry with the same
                    // code and type is reused instead.
                    if (nowClick.equals("rec_pro")) {
                        FwdxXiangMuModel xiangMuModel = new Gson().fromJson(body, FwdxXiangMuModel.class);

                        List<FwdxXiangMuModel.ListBean> xiangMuList = xiangMuModel.getList();
                        for (FwdxXiangMuModel.ListBean od : xiangMuList) {
                            FwdXShopCartModel xm = loadShopcartExsitItem(od.getPro_code() + "");
                            if (xm == null) {
                                // The id comes from the server row id, while the code is what cart
                                // matching uses.
                                FwdXShopCartModel m = new FwdXShopCartModel(od.getId() + "", nowClick, od.getPro_code(), od.getName(), 0,
                                        Double.parseDouble(od.getR_price()), Double.parseDouble(od.getVip_price()), od.getShichang());
                                nowDataList.add(m);
                                allDataList.add(m);
                            } else {
                                nowDataList.add(xm);
                                allDataList.add(xm);
                            }

                        }

                    } else if (nowClick.equals("rec_goods")) {
                        // Product rows follow the project path but pass 0 for the duration.
                        FwdxChanPinModel chanPinModel = new Gson().fromJson(body, FwdxChanPinModel.class);
                        List<FwdxChanPinModel.ListBean> chanPinList = chanPinModel.getList();
                        for (FwdxChanPinModel.ListBean od : chanPinList) {
                            FwdXShopCartModel xm = loadShopcartExsitItem(od.getGoods_code() + "");
                            if (xm == null) {
                                FwdXShopCartModel m = new FwdXShopCartModel(od.getId() + "", nowClick, od.getGoods_code(), od.getName(), 0,
                                        Double.parseDouble(od.getR_price()), Double.parseDouble(od.getVip_price()),  0);
                                nowDataList.add(m);
                                allDataList.add(m);
                            } else {
                                nowDataList.add(xm);
                                allDataList.add(xm);
                            }
                        }
                    } else if (nowClick.equals("course_exper")) {
                        //体卡
                        FwdxTiYanModel tikaModel = new Gson().fromJson(body, FwdxTiYanModel.class);
                        // Card mode fills only the menu. The right-hand rows stay empty until a
                        // card is tapped.
                        List<FwdxTiYanModel.ListBean> tiyanlsit = tikaModel.getList();
                        //将体卡的列表信息加载到list分类列表
                        tiKaList.clear();
                        // Every card starts unselected. If the reply has no cards, the menu is
                        // empty and no click handler is installed.
                        for (FwdxTiYanModel.ListBean od : tiyanlsit) {
                            FwdXTiKaModel m = new FwdXTiKaModel(od.getName(), 0, od);
                            tiKaList.add(m);
                            fwdXCursceAdapter.notifyDataSetChanged();
                            // Tapping a card clears the search, marks only that row as selected
                            // and loads its contents on the right. For example, tapping row 2 of 4
                            // gives flags 0, 0, 1, 0.
                            fwdXTiKaMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    //1 首先将输入框清空
                                    fwdxGudingShopSarchEditText.setText("");

                                    //2 设置list列表的选中状态
                                    for (int i = 0; i < tiKaList.size(); i++) {
                                        FwdXTiKaModel m = tiKaList.get(i);
                                        if (i == position) {
                                            m.setIsSelect(1);
                                        } else {
                                            m.setIsSelect(0);
                                        }
                                        adapter.setData(i, m);
                                    }
                                    adapter.notifyDataSetChanged();
                                    //3 获取当前点击的list列表的item信息 获取这一列的所有数据加载显示在右边
                                    FwdXTiKaModel m = tiKaList.get(position);
                                    // Reads the card from tiKaList by position, so the menu must
                                    // still show the same list that was loaded.
                                    loadRightDataTiKa(m);
                                }
                            });
                        }
                    }
                }
                //最终 进行数据的额初始化
                initRecyclerViewAdapter();
                // Runs for any successful reply, so the loading indicator clears even when the
                // status is not "1".
                activity.netLoadingSuccess();
            }

            @Override
            public void loadError(String msg) {
                // The loading state is also cleared on error, so the screen is not left waiting;
                // the message is shown as a toast.
                activity.netLoadingSuccess();
                MyToast.instance().show(msg);
            }
        }).execute4List();
    }

    /**
     * 初始化RecyclerViewAdapter
     */
    private void initRecyclerViewAdapter() {
        // Creates the project and product adapter once, over nowDataList, and attaches it only in
        // those two modes. In card mode the card-row adapter is attached by loadRightDataTiKa
        // instead.
        if (isFrist) {
            fwdXProAdapter = new FwdXProAdapter(R.layout.fwd_x_pro_item, nowDataList);
            fwdXProAdapter.setOnItemChildClickListener(this);
            isFrist = false;
        }

        // notifyDataSetChanged is needed because nowDataList was refilled in place rather than
        // swapped.
        if (nowClick.equals("rec_pro") || nowClick.equals("rec_goods")) {
            fwdxGudingShopShowitemRecyclerview.setAdapter(fwdXProAdapter);
            //显示到右边列表数据
            fwdXProAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 检查当前的shopcartlist 中是否有这个code 的数据项 有就返回这个项目对象
     *
     * @param code
     * @return 返回项目
     */
    private FwdXShopCartModel loadShopcartExsitItem(String code) {
        // Returns the first cart entry whose code equals the argument and whose type equals
        // nowClick, or null. The same code under another mode does not match, so a project and a
        // product that share a code stay separate.
        for (FwdXShopCartModel m : shopCartList) {
            if (m.getCode().equals(code) && m.getType().equals(nowClick)) {
                return m;
            }
        }
        return null;
    }


    /**
     * Handles plus, minus, add-to-cart, expand and voucher taps on project and product rows, and
     * expand and add-to-cart taps on card rows. It reads the row model from the tapped view's tag
     * and always refreshes the badge at the end.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        //点击的是 项目 和 产品
        if (nowClick.equals("rec_pro") || nowClick.equals("rec_goods")) {
            int id = view.getId();
            // The tag must hold the row's FwdXShopCartModel, or the cast fails.
            FwdXShopCartModel model = (FwdXShopCartModel) view.getTag();
            int nowUseNum = model.getUseNum();
            if (id == R.id.fwd_x_pro_jiahao) {    //添加
                // Plus only raises the count on the row; the cart changes only when add-to-cart is
                // tapped.
                model.setUseNum(nowUseNum + 1);
                adapter.setData(position, model);
                adapter.notifyDataSetChanged();
            } else if (id == R.id.fwd_x_pro_jianhao) {//减少
                int newNum = nowUseNum - 1;
                // Going from 1 to 0 removes the entry from the cart and clamps the count at 0. For
                // example, count 1 and a minus tap give count 0 and one cart entry fewer.
                if (newNum <= 0) {
                    shopCartList.remove(model);
                    replaceShopCart();
                    newNum = 0;
                }
                model.setUseNum(newNum);
                adapter.setData(position, model);
                adapter.notifyDataSetChanged();
            } else if (id == R.id.fwd_x_pro_addCart) { //添加购物车
                //1获取输入框的价格
                EditText et = (EditText) adapter.getViewByPosition(fwdxGudingShopShowitemRecyclerview, position, R.id.fwd_x_pro_et);
                // The deal price is read from the row's own EditText. Text that is not a number
                // shows a toast and leaves the model unchanged.
                double price;
                try {
                    price = Double.parseDouble(et.getText().toString());
                } catch (NumberFormatException e) {
                    MyToast.instance().show("请输入正确的价格");
                    return;
                }
                // checkShopCart then decides between adding, replacing or confirming removal,
                // based on the count.
                model.setCjPrice(price);
                checkShopCart(model);
                adapter.setData(position, model);
                adapter.notifyDataSetChanged();
            } else if (id == R.id.fwd_x_pro_title) { //点击展开项目
                // Toggles the expand flag between 0 and 1.
                model.setIsOpen(model.getIsOpen() == 0 ? 1 : 0);
                adapter.setData(position, model);
                adapter.notifyDataSetChanged();
            } else if (id == R.id.fwd_shopcart_pro_item_diyongjuan) { //点击使用抵用卷
                TextView tv = (TextView) view;
                // The dialog gets the row's TextView, the model, the user id and the tickets
                // already used, and reports a pick through OnZkBtnClickListener.
                final FwdDiYongJuanDialogUtil diyongjuanDialogUtil = new FwdDiYongJuanDialogUtil(activity, tv, model, userinfo.getUid(), useList);
                diyongjuanDialogUtil.show();

                diyongjuanDialogUtil.setOnZkBtnClickListener(new FwdDiYongJuanDialogUtil.OnZkBtnClickListener() {
                    @Override
                    public void onZkClicked(XfwsShopTicketModel.ListBean ticketBean,FwdXShopCartModel model) {
                        // The model here is the one passed back by the dialog, not the outer row
                        // model.
                        model.setDiyongjuanCode(ticketBean.getId() + "");

                        //修改数据 数量为0按1计算 数量为1时成交价改为0
                        int useNum = model.getUseNum();
                        // A count of 0 is treated as 1, so counts 0 and 1 set the deal price to 0
                        // and larger counts leave it as it was; the stored count itself is not
                        // changed.
                        if(useNum == 0){
                            useNum = 1;
                        }
                        if(useNum == 1){
                            model.setCjPrice(0);
                        }else{
                            model.setCjPrice(model.getCjPrice());
                        }

                        //记录抵用卷的名字和编码
                        model.setDiyongjuan(ticketBean.getName());
                        model.setYhCode(ticketBean.getCode());

                        // Recording the ticket lets later voucher and cart dialogs see what has
                        // been used.
                        useList.add(ticketBean);
                        // Writes the updated model back at the tapped position and refreshes the
                        // adapter from nowDataList.
                        nowDataList.set(position, model);
                        adapter.replaceData(nowDataList);

                    }
                });

            }
        } else if (nowClick.equals("course_exper")) {
            int id = view.getId();
            FwdXShopCartModel model = (FwdXShopCartModel) view.getTag();
            if (id == R.id.fwd_x_cursce_title) { //折叠 打开
                model.setIsOpen(model.getIsOpen() == 0 ? 1 : 0);
                adapter.setData(position, model);
                adapter.notifyDataSetChanged();
            } else if (id == R.id.fwd_x_cursce_addCart) { //添加购物车
                //1获取输入框的价格
                EditText et = (EditText) adapter.getViewByPosition(fwdxGudingShopShowitemRecyclerview, position, R.id.fwd_x_cursce_et);
                // Same price read as on project rows, using the card row's input field.
                double price;
                try {
                    price = Double.parseDouble(et.getText().toString());
                } catch (NumberFormatException e) {
                    MyToast.instance().show("请输入正确的价格");
                    return;
                }
                model.setCjPrice(price);
                checkShopCart(model);
                adapter.setData(position, model);
                adapter.notifyDataSetChanged();
            }
        }
        // Runs after every child tap, including ones that changed nothing, so the count shown is
        // the current number of cart entries.
        replaceShopCart();
    }


    /**
     * 去除票数据
     *
     * @param bean
     */
    private void tickTicketBean(XfwsShopTicketModel.ListBean bean) {
        // Removes the first used ticket whose code matches the given one.
        for (XfwsShopTicketModel.ListBean b : useList) {
            if (b.getCode().equals(bean.getCode())) {
                useList.remove(b);
                // Stopping right after the removal is required, because the for-each iterator
                // would throw ConcurrentModificationException if it advanced after the list
                // changed.
                break;
            }
        }
    }


    /**
     * Cart membership here is judged by id and type only, while checkShopCart's replace loop also
     * compares the code.
     */
    private boolean isInShopCart(FwdXShopCartModel m) {
        // 遍历shopcartlist 去找这个数据的id 如果有 标识存在
        String id = m.getId();
        for (FwdXShopCartModel cm : shopCartList) {
            if (cm.getId().equals(id) && m.getType().equals(cm.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查当前操作的项目 在购物车中是否存在
     * 是否确认添加到购物车
     *
     * @param model
     */
    private void checkShopCart(FwdXShopCartModel model) {
        // Count 0 for an item not in the cart does nothing. A nonzero count replaces the cart
        // entry with the same type, id and code, or appends one. Count 0 for an item in the cart
        // asks before removing it.
        int nowNum = model.getUseNum();
        // For example, an untouched row with count 0 tapped "add" returns here without a toast.
        if (!isInShopCart(model) && nowNum == 0) {//购物车不存在 只是加减没执行过 无需操作
            return;
        }

        if (nowNum != 0) {
            //添加 或者 重新加入
            // 购物车中存在 则加减

            //遍历shopCartList 遇到id相同的项 修改数值 退出循环
            boolean isAdd = false;
            // At most one entry is replaced, and the scan stops at the first match.
            for (int i = 0; i < shopCartList.size(); i++) {
                FwdXShopCartModel m = shopCartList.get(i);
                if (m.getType().equals(model.getType())
                        && m.getId().equals(model.getId())
                        && m.getCode().equals(model.getCode())) {
                    //修改
                    shopCartList.set(i, model);

                    isAdd = true;
                    break;
                }
            }
            // No match means a new cart entry. The model object itself is stored, so later edits
            // to the row also change the cart entry.
            if (!isAdd) {//说明购物车中没有 添加购物车
                shopCartList.add(model);
            }
            replaceShopCart();
            MyToast.instance().show("操作成功");
        } else {

            //弹框确认是否删除的操作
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
                        // Only the confirm button removes the entry and refreshes the badge; close
                        // and cancel just dismiss the dialog.
                        case R.id.dialog_entermess_enter:
                            shopCartList.remove(model);
                            replaceShopCart();
                            delDialog.dismiss();
                            break;
                    }

                }
            });
            // The dialog is shown without waiting, so checkShopCart returns before the user
            // answers.
            delDialog.show();
        }
    }

    /**
     * Kept as a field because the click listener is built before the dialog is assigned and must
     * dismiss it afterwards.
     */
    private Dialog delDialog;


    /**
     * 替换购物车中显示的信息
     */
    private void replaceShopCart() {
        // Both texts show the number of cart entries, not the sum of counts: entries with counts 3
        // and 1 display as 2.
        fwdxShopMainGouwuchenumber.setText(shopCartList.size() + "");
        fwdxShopMainAlltext.setText("总数量:" + shopCartList.size());
    }

    private Dialog mDialog;

    /**
     * Unregisters the receiver from the activity it was registered on, so it is not left attached
     * after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Replaces the cart contents with the "shopcartlist" extra. It then either resets the screen
     * when "clearstate" is 2, or copies counts from the cart onto the visible rows.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Expects the extra to be an ArrayList of cart models; a missing extra throws when its
            // size is read.
            ArrayList<FwdXShopCartModel> list = (ArrayList<FwdXShopCartModel>) intent.getExtras().get("shopcartlist");
            int size = list.size();

            // 0 is the default when the extra is absent, so only 2 triggers the reset branch.
            int clearState = intent.getIntExtra("clearstate", 0); //0初始值没有操作 2表示清空
            // Cleared and refilled rather than reassigned, so the reference shared with the host
            // stays the same list.
            shopCartList.clear();
            shopCartList.addAll(list);
            // Clears the visible rows, highlights no tab and sets nowClick to "", so later
            // refreshes and cart lookups match nothing until a tab is chosen.
            if (clearState == 2) {
                nowDataList.clear();
                if (fwdxGudingShopShowitemRecyclerview.getAdapter() != null) {
                    fwdxGudingShopShowitemRecyclerview.getAdapter().notifyDataSetChanged();
                }
                // Detaches any row views still shown after the data was cleared.
                fwdxGudingShopShowitemRecyclerview.removeAllViews();
                changeBack(99);//清空
                nowClick = "";
            } else {
                // Each visible row takes the count of the cart entry with the same code and
                // current type, or 0 if there is none. For example, cart entry "A" with count 3
                // makes row "A" show 3, and a row "B" missing from the cart shows 0.
                for (int i = 0; i < nowDataList.size(); i++) {
                    FwdXShopCartModel m = nowDataList.get(i);
                    String code = m.getCode() + "";
                    FwdXShopCartModel xm = loadShopcartExsitItem(code);
                    if (xm != null) {
                        m.setUseNum(xm.getUseNum());
                    } else {
                        m.setUseNum(0);
                    }
                    nowDataList.set(i, m);

                }
                // Only the adapter for the current mode is redrawn.
                if (nowClick.equals("rec_pro") || nowClick.equals("rec_goods")) {
                    fwdXProAdapter.notifyDataSetChanged();
                } else if (nowClick.equals("course_exper")) {
                    fwdXCursceAdapter.notifyDataSetChanged();
                }
            }

            // The badge is refreshed in both branches, using the new cart size.
            replaceShopCart();
        }
    };

    /**
     * Clicks are wired in findViewById, so nothing is added here.
     */
    @Override
    protected void setListener() {

    }

    /**
     * Loading starts from findViewById via loadTiYan, so this hook is left empty.
     */
    @Override
    protected void processLogic() {

    }

    /**
     * Returning false leaves every key event unconsumed, so the default handling runs.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Returning false lets the editor action fall through to its default behaviour.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    /**
     * Row-level taps are ignored; row actions go through onItemChildClick instead.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
