/*
 * Builds a picking screen where the user adds service items and card entries into a cart held by
 * the host activity. Four tabs post join_code, token and user_id to a server URL and turn the JSON
 * reply into FwdShopCartModel rows, while the card menu is fetched once at start and each tapped
 * card entry builds its rows locally from its item and goods lists. Rows go into nowDataList,
 * which every item adapter shares and which holds what is shown, and into allDataList, from which
 * search rebuilds the view. A row already in shopCartList is reused instead of rebuilt, so counts
 * carry across tab switches. Plus and minus taps change a row's count and mirror it into
 * shopCartList, which is then passed to the next screen and the cart dialog; a local broadcast
 * returns the edited cart.
 */
package com.alvenix.app.workmeeting.fwd.fragment;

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
import com.alvenix.app.workmeeting.fwd.activity.FwdBaoJianActivity;
import com.alvenix.app.workmeeting.fwd.activity.FwdShopActivity;
import com.alvenix.app.workmeeting.fwd.adapter.FwdCardNumAdapter;
import com.alvenix.app.workmeeting.fwd.adapter.FwdCardTimeAdapter;
import com.alvenix.app.workmeeting.fwd.adapter.FwdChanPinAdapter;
import com.alvenix.app.workmeeting.fwd.adapter.FwdChuFangAdapter;
import com.alvenix.app.workmeeting.fwd.adapter.FwdStoreCardAdapter;
import com.alvenix.app.workmeeting.fwd.adapter.FwdTiKaMenuAdapter;
import com.alvenix.app.workmeeting.fwd.adapter.FwdXiangMuAdapter;
import com.alvenix.app.workmeeting.fwd.adapter.FwdYuYueAdapter;
import com.alvenix.app.workmeeting.fwd.model.FwdChanPinModel;
import com.alvenix.app.workmeeting.fwd.model.FwdChuFangModel;
import com.alvenix.app.workmeeting.fwd.model.FwdShopCartModel;
import com.alvenix.app.workmeeting.fwd.model.FwdTiKaMenuModel;
import com.alvenix.app.workmeeting.fwd.model.FwdTiKaModel;
import com.alvenix.app.workmeeting.fwd.model.FwdXiangMuModel;
import com.alvenix.app.workmeeting.fwd.model.FwdYuYueModel;
import com.alvenix.app.workmeeting.fwd.utils.FwdShopCartDialogUtil;
import com.alvenix.base.Fragment_Base;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click, key and editor-action listener for its own views and as the child-click
 * listener for the seven item adapters; the card menu adapter routes its child clicks to
 * menuChildOnClick instead.
 */
public class FwdOrderFragment extends Fragment_Base implements BaseQuickAdapter.OnItemChildClickListener, View.OnKeyListener, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * All seven item adapters below are built on the same nowDataList, so whichever one is
     * attached to the item RecyclerView shows the current contents of that list.
     */
    private FwdYuYueAdapter yuYueAdapter;
    private FwdXiangMuAdapter fwdXiangMuAdapter;
    private FwdChanPinAdapter fwdChanPinAdapter;
    private FwdChuFangAdapter fwdChuFangAdapter;
    private FwdStoreCardAdapter fwdStoreCardAdapter;
    private FwdCardTimeAdapter fwdCardTimeAdapter;
    private FwdCardNumAdapter fwdCardNumAdapter;
    /**
     * View references are filled in by findViewById and are used only after it has run.
     */
    private FrameLayout fwdGudingShopFramelayout;
    private TextView fwdShopYuyue;//预约
    private TextView fwdShopChufang;//处方
    private LinearLayout fwdShopBottomTika;
    private TextView fwdShopBottomTikatv;
    private ImageView fwdShopBottomJiantou;
    private RecyclerView fwdGudingShopCardRecyclerview;
    private TextView fwdShopXiangmu;//项目
    private TextView fwdShopChanpin;//产品
    private LinearLayout fwdGudingCartitemFramelay;
    private EditText fwdGudingShopSarchEditText;//搜索
    private ImageView fwdGudingShopSearchImg;
    private RecyclerView fwdGudingShopShowitemRecyclerview;
    private TextView fwdShopMainAlltext;
    private TextView fwdShopMainNext;
    private FrameLayout fwdShopMainGouwuche;
    private TextView fwdShopMainGouwuchenumber;
    /**
     * Panel under the card tab; changeBack makes it visible only for position 3 and hides it for
     * every other call.
     */
    private LinearLayout fwdShopListLay;

    /**
     * Host screen, cast in loadViewLayout; it supplies user info, mode key and cart list and shows
     * the loading state around requests.
     */
    private FwdShopActivity activity;
    private UserAllInfoModel.ListBean userinfo = null;
    /**
     * Mode key from the host, forwarded unchanged to the next activity and to the cart dialog.
     */
    private String selectKey = "";//界面模式key
    /**
     * Key of the module whose rows are shown; it picks the adapter to refresh and is stored as
     * each new row's type, so it must be set before rows are built. An empty string (after a
     * cleared cart) matches no adapter.
     */
    private String nowClick = "appo";//当前模块
    /**
     * Module requested by the last tab tap; loadRightData maps it to nowClick only once the server
     * answers with success.
     */
    private String nowMenu = "";
    /**
     * Endpoint for the next loadRightData call, set together with nowMenu by each tab.
     */
    private String nowUrl = "";
    /**
     * Parsed card-menu response; stays null when that request fails or returns a non-success flag.
     */
    private FwdTiKaModel fwdTiKaModel;
    private FwdTiKaMenuAdapter fwdTiKaMenuAdapter;
    /**
     * Chosen sub-list of a stored_card entry; storeCardListLoad reads it, and any value other than
     * 1 or 2 yields an empty list.
     */
    private int nowClickType = 1;//储值卡当前点击的是项目还是产品，1是项目，2是产品

    /**
     * Rows currently shown. Loaders fill it, search replaces its contents, and plus and minus taps
     * write back into it by adapter position.
     */
    private ArrayList<FwdShopCartModel> nowDataList = new ArrayList<>();//当前显示的数据集合
    /**
     * Every row of the current module, kept apart from nowDataList so a search can filter from the
     * full set and an empty search can restore it.
     */
    private ArrayList<FwdShopCartModel> allDataList = new ArrayList<>();//所有的数据集合
    /**
     * Cart entries, one per distinct row; a row's count lives in its useNum, and the size of this
     * list is what the cart badge shows.
     */
    private ArrayList<FwdShopCartModel> shopCartList = new ArrayList<>();//购物数据
    private InputMethodManager manager;
    /**
     * Card menu rows built by loadRightDataByTika and shown by fwdTiKaMenuAdapter; only selection
     * and open flags change after that.
     */
    private ArrayList<FwdTiKaMenuModel> tiKaMenuModels= new ArrayList<>();
    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_fwd_fuwu_shop, null);
        activity = (FwdShopActivity) getActivity();
        userinfo = activity.getUserinfo();
        selectKey = activity.getSelectType();//跳转类型
        shopCartList = activity.getShopCartList();//初始化购物车
        return view;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void findViewById(View view) {
        // Kept for hiding the soft keyboard before a search runs.
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        fwdGudingShopFramelayout = (FrameLayout) view.findViewById(R.id.fwd_guding_shop_framelayout);
        fwdShopYuyue = (TextView) view.findViewById(R.id.fwd_shop_yuyue);
        fwdShopChufang = (TextView) view.findViewById(R.id.fwd_shop_chufang);
        fwdShopBottomTika = (LinearLayout) view.findViewById(R.id.fwd_shop_bottom_tika);
        fwdShopBottomTikatv = (TextView) view.findViewById(R.id.fwd_shop_bottom_tikatv);
        fwdShopBottomJiantou = (ImageView) view.findViewById(R.id.fwd_shop_bottom_jiantou);
        fwdGudingShopCardRecyclerview = (RecyclerView) view.findViewById(R.id.fwd_guding_shop_card_recyclerview);
        fwdShopXiangmu = (TextView) view.findViewById(R.id.fwd_shop_xiangmu);
        fwdShopChanpin = (TextView) view.findViewById(R.id.fwd_shop_chanpin);
        fwdGudingCartitemFramelay = (LinearLayout) view.findViewById(R.id.fwd_guding_cartitem_framelay);
        fwdGudingShopSarchEditText = (EditText) view.findViewById(R.id.fwd_guding_shop_sarchEditText);
        fwdGudingShopSearchImg = (ImageView) view.findViewById(R.id.fwd_guding_shop_searchImg);
        fwdGudingShopShowitemRecyclerview = (RecyclerView) view.findViewById(R.id.fwd_guding_shop_showitem_recyclerview);
        // The item list and the card menu each get a vertical LinearLayoutManager bound to the
        // host activity.
        fwdGudingShopShowitemRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        fwdShopMainAlltext = (TextView) view.findViewById(R.id.fwd_shop_main_alltext);
        fwdShopMainNext = (TextView) view.findViewById(R.id.fwd_shop_main_next);
        // Next-step button; its handler refuses to move on while the cart is empty.
        fwdShopMainNext.setOnClickListener(this);
        fwdShopMainGouwuche = (FrameLayout) view.findViewById(R.id.fwd_shop_main_gouwuche);
        fwdShopMainGouwuchenumber = (TextView) view.findViewById(R.id.fwd_shop_main_gouwuchenumber);
        fwdShopListLay = (LinearLayout) view.findViewById(R.id.fwd_shop_list_lay);

        //初始化完成，添加点击事件
        fwdShopYuyue.setOnClickListener(this);
        fwdShopChufang.setOnClickListener(this);
        fwdShopBottomTika.setOnClickListener(this);
        fwdShopXiangmu.setOnClickListener(this);
        fwdShopChanpin.setOnClickListener(this);
        fwdShopMainGouwuche.setOnClickListener(this);
        fwdGudingShopSearchImg.setOnClickListener(this);
        // Both the hardware Enter key and the keyboard action button trigger searchItem, and each
        // hides the keyboard first.
        fwdGudingShopSarchEditText.setOnKeyListener(this);
        fwdGudingShopSarchEditText.setOnEditorActionListener(this);


        //装载相应的adpter
        yuYueAdapter = new FwdYuYueAdapter(R.layout.fwd_shop_yuyue_item, nowDataList);
        // Every item adapter reports plus, minus and checkbox taps to onItemChildClick, which
        // reads the tapped row from the view tag.
        yuYueAdapter.setOnItemChildClickListener(this);
        fwdXiangMuAdapter = new FwdXiangMuAdapter(R.layout.fwd_shop_xiangmu_item, nowDataList);
        fwdXiangMuAdapter.setOnItemChildClickListener(this);
        fwdChanPinAdapter = new FwdChanPinAdapter(R.layout.fwd_shop_chanpin_item, nowDataList);
        fwdChanPinAdapter.setOnItemChildClickListener(this);
        fwdChuFangAdapter = new FwdChuFangAdapter(R.layout.fwd_shop_chufang_item, nowDataList);
        fwdChuFangAdapter.setOnItemChildClickListener(this);

        // Second RecyclerView for the card menu, which sits next to the item list.
        fwdGudingShopCardRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        fwdStoreCardAdapter = new FwdStoreCardAdapter(R.layout.fwd_shop_storecard_item, nowDataList);
        fwdStoreCardAdapter.setOnItemChildClickListener(this);
        fwdCardTimeAdapter = new FwdCardTimeAdapter(R.layout.fwd_shop_cardtime_item, nowDataList);
        fwdCardTimeAdapter.setOnItemChildClickListener(this);
        fwdCardNumAdapter = new FwdCardNumAdapter(R.layout.fwd_shop_cardnum_item, nowDataList);
        fwdCardNumAdapter.setOnItemChildClickListener(this);

        //注册购物车广播
        IntentFilter filter=new IntentFilter("fwdshopcart_receiver");
        // NOT_EXPORTED (API 33 on) takes the cart broadcast from this app alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The same receiver object is unregistered in onDestroy on the host activity, so
            // registration and removal must stay on the same context.
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver,filter);
        }


        // Menu adapter is attached right away, but its list stays empty until initLeftMenu's
        // response arrives.
        fwdTiKaMenuAdapter = new FwdTiKaMenuAdapter(R.layout.fwd_cardmenu_list_item, tiKaMenuModels);
        fwdGudingShopCardRecyclerview.setAdapter(fwdTiKaMenuAdapter);
        fwdTiKaMenuAdapter.setOnItemClickListener(this);
        // Menu child taps go to menuChildOnClick, keeping card menu handling apart from the
        // item-row handler above.
        fwdTiKaMenuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                menuChildOnClick(adapter,view,position);
            }
        });

        // Shows the count of the cart taken from the host before any list is loaded.
        replaceShopCart();

        // Only the card menu is requested here; the item list stays empty until a tab or a card
        // entry is tapped.
        initData();
    }

    //注册广播用来接收购物车界面发来的数据,并在接收到数据后刷新recylerview
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Runs when the cart dialog or a later screen sends the edited cart back under the action
        // "fwdshopcart_receiver".
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("fwdshopcart_receiver")) {
                // The sender must put the whole cart, as an ArrayList of FwdShopCartModel, under
                // "shopcartlist"; its contents replace shopCartList in place so the field keeps
                // the same list object.
                ArrayList<FwdShopCartModel> list = (ArrayList<FwdShopCartModel>) intent.getExtras().get("shopcartlist");
                // Absent clearstate reads as 0; only the value 2 resets the screen, and any other
                // value syncs the counts.
                int clearState = intent.getIntExtra("clearstate",0);
                shopCartList.clear();
                shopCartList.addAll(list);
                // Reset path: empties the visible rows, refreshes the attached adapter if any,
                // removes its views, clears every tab highlight and blanks nowClick so the refresh
                // switch below matches no adapter.
                if(clearState==2){
                    nowDataList.clear();
                    if (fwdGudingShopShowitemRecyclerview.getAdapter() != null) {
                        fwdGudingShopShowitemRecyclerview.getAdapter().notifyDataSetChanged();
                    }
                    fwdGudingShopShowitemRecyclerview.removeAllViews();
                    changeBack(99);
                    nowClick = "";
                }else{
                    //更新界面选中状态
                    for (int i = 0; i < nowDataList.size(); i++) {
                        // Sync path: each visible row takes the count of the cart entry with the
                        // same id, matched by id alone. Example: a row "12" showing 3 shows 1 if
                        // the cart now holds "12" with 1, and 0 if "12" is no longer in the cart.
                        FwdShopCartModel model = nowDataList.get(i);
                        String cartId = model.getId() + "" ;
                        //在购物车中找到了，则在大集合中更新
                        FwdShopCartModel fwdShopCartModel = loadShopcartExsitItem(cartId);
                        if (fwdShopCartModel != null) {
                            model.setUseNum(fwdShopCartModel.getUseNum());
                        } else {//找不到了，说明被删掉了，那就删除里面的选中次数
                            model.setUseNum(0);
                        }
                        // The row object was changed in place; the set keeps it at the same index.
                        nowDataList.set(i, model);
                    }
                }

                // Maps nowClick to one of the seven item adapters. searchItem and shopItemAdd
                // repeat the same table, so a new module has to be added to all three copies.
                int adapterType = 0;
                switch (nowClick) {
                    case "appo":
                        adapterType = 0;
                        break;
                    case "rec_pro":
                        adapterType = 1;
                        break;
                    case "rec_goods":
                        adapterType = 2;
                        break;
                    case "pres":
                        adapterType = 3;
                        break;
                    case "stored_card":
                        adapterType = 4;
                        break;
                    case "card_time":
                        adapterType = 5;
                        break;
                    case "card_num":
                        adapterType = 6;
                        break;
                    default:
                        adapterType = -1;
                        break;
                }
                // Index -1 (unknown or empty nowClick) refreshes nothing.
                switch (adapterType) {
                    case 0:
                        yuYueAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        fwdXiangMuAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        fwdChanPinAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        fwdChuFangAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        fwdStoreCardAdapter.notifyDataSetChanged();
                        break;
                    case 5:
                        fwdCardTimeAdapter.notifyDataSetChanged();
                        break;
                    case 6:
                        fwdCardNumAdapter.notifyDataSetChanged();
                        break;
                }
                // Badge and total follow the new cart size whichever path was taken.
                replaceShopCart();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Each list tab first sets nowMenu and nowUrl, since loadRightData reads both; changeBack
        // also resets the card menu and clears the search text.
        switch (v.getId()) {
            case R.id.fwd_shop_yuyue:
                nowMenu = "appo";
                nowUrl = MyURL.FWD_YUYUE;
                loadRightData();
                changeBack(1);
                break;
            case R.id.fwd_shop_chufang:
                nowMenu = "pres";
                nowUrl = MyURL.FWD_CHUFANG;
                changeBack(2);
                loadRightData();
                break;
            // The card tab only switches highlight and reveals the card panel; no request is sent
            // and the rows stay until a card entry is tapped.
            case R.id.fwd_shop_bottom_tika:
                changeBack(3);
                break;

            case R.id.fwd_shop_xiangmu:
                nowMenu = "rec_pro";
                changeBack(4);
                nowUrl = MyURL.FWD_XIANGMU;
                loadRightData();
                break;
            case R.id.fwd_shop_chanpin:
                nowMenu = "rec_goods";
                changeBack(5);
                nowUrl = MyURL.FWD_CHANPIN;
                loadRightData();
                break;

            // Search icon behaves the same as pressing Enter in the search field.
            case R.id.fwd_guding_shop_searchImg:
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(fwdGudingShopSarchEditText.getApplicationWindowToken(), 0);
                }
                searchItem();
                break;


            case R.id.fwd_shop_main_next:

                // Blocks the next step while the cart holds no entries.
                if (shopCartList.size() == 0) {
                    MyToast.instance().show("请选择要做的服务项目~！");
                    return;
                }
                // The cart list, user info and mode key go to the next screen as intent extras, so
                // they must be serialisable.
                Intent intent = new Intent(activity, FwdBaoJianActivity.class);
                intent.putExtra("shopcart", shopCartList);
                intent.putExtra("userinfo", userinfo);
                intent.putExtra("selectKey", selectKey);
                startActivity(intent);
                break;
            case R.id.fwd_shop_main_gouwuche:
                // The dialog receives the cart list and can send it back through the
                // "fwdshopcart_receiver" broadcast.
                new FwdShopCartDialogUtil(activity, shopCartList, userinfo, selectKey).show();
                break;
        }
    }

    /**
     * 中部菜单展示lay
     * @param position
     */
    private void changeBack(int position) {
        // Hides the card panel first; only position 3 shows it again. Unknown positions leave tab
        // colours alone but still reset the card menu and the search text.
        fwdShopListLay.setVisibility(View.GONE);
        switch (position) {
            // Positions 1, 2, 4 and 5 each highlight one list tab and grey the rest.
            case 1:
                fwdShopYuyue.setBackgroundResource(R.color.tablayout_color_select_f10180);
                fwdShopYuyue.setTextColor(Color.parseColor("#ffffff"));
                fwdShopChufang.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopChufang.setTextColor(Color.parseColor("#333333"));
                fwdShopXiangmu.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopXiangmu.setTextColor(Color.parseColor("#333333"));
                fwdShopChanpin.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopChanpin.setTextColor(Color.parseColor("#333333"));
                fwdShopBottomTika.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopBottomTikatv.setTextColor(Color.parseColor("#333333"));
                fwdShopBottomJiantou.setImageResource(R.mipmap.qingxuanze);
                fwdShopListLay.setVisibility(View.GONE);
                break;
            case 2:
                fwdShopChufang.setBackgroundResource(R.color.tablayout_color_select_f10180);
                fwdShopChufang.setTextColor(Color.parseColor("#ffffff"));
                fwdShopYuyue.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopYuyue.setTextColor(Color.parseColor("#333333"));
                fwdShopXiangmu.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopXiangmu.setTextColor(Color.parseColor("#333333"));
                fwdShopChanpin.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopChanpin.setTextColor(Color.parseColor("#333333"));
                fwdShopBottomTika.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopBottomTikatv.setTextColor(Color.parseColor("#333333"));
                fwdShopBottomJiantou.setImageResource(R.mipmap.qingxuanze);
                fwdShopListLay.setVisibility(View.GONE);
                break;
            // Position 3 highlights the card tab and is the only case that shows the card panel.
            case 3:
                fwdShopYuyue.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopYuyue.setTextColor(Color.parseColor("#333333"));
                fwdShopChufang.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopChufang.setTextColor(Color.parseColor("#333333"));
                fwdShopXiangmu.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopXiangmu.setTextColor(Color.parseColor("#333333"));
                fwdShopChanpin.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopChanpin.setTextColor(Color.parseColor("#333333"));
                fwdShopBottomTika.setBackgroundResource(R.color.tablayout_color_select_f10180);
                fwdShopBottomTikatv.setTextColor(Color.parseColor("#ffffff"));
                fwdShopBottomJiantou.setImageResource(R.mipmap.qingxuanze);
                fwdShopListLay.setVisibility(View.VISIBLE);
                break;
            case 4:
                fwdShopXiangmu.setBackgroundResource(R.color.tablayout_color_select_f10180);
                fwdShopXiangmu.setTextColor(Color.parseColor("#ffffff"));
                fwdShopChufang.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopChufang.setTextColor(Color.parseColor("#333333"));
                fwdShopYuyue.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopYuyue.setTextColor(Color.parseColor("#333333"));
                fwdShopChanpin.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopChanpin.setTextColor(Color.parseColor("#333333"));
                fwdShopBottomTika.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopBottomTikatv.setTextColor(Color.parseColor("#333333"));
                fwdShopBottomJiantou.setImageResource(R.mipmap.qingxuanze);
                fwdShopListLay.setVisibility(View.GONE);
                break;
            case 5:
                fwdShopChanpin.setBackgroundResource(R.color.tablayout_color_select_f10180);
                fwdShopChanpin.setTextColor(Color.parseColor("#ffffff"));
                fwdShopChufang.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopChufang.setTextColor(Color.parseColor("#333333"));
                fwdShopXiangmu.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopXiangmu.setTextColor(Color.parseColor("#333333"));
                fwdShopYuyue.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopYuyue.setTextColor(Color.parseColor("#333333"));
                fwdShopBottomTika.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopBottomTikatv.setTextColor(Color.parseColor("#333333"));
                fwdShopBottomJiantou.setImageResource(R.mipmap.qingxuanze);
                fwdShopListLay.setVisibility(View.GONE);
                break;
            // Position 99 clears every highlight; the receiver uses it after the cart is emptied.
            case 99:
                fwdShopYuyue.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopYuyue.setTextColor(Color.parseColor("#333333"));
                fwdShopChufang.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopChufang.setTextColor(Color.parseColor("#333333"));
                fwdShopXiangmu.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopXiangmu.setTextColor(Color.parseColor("#333333"));
                fwdShopChanpin.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopChanpin.setTextColor(Color.parseColor("#333333"));
                fwdShopBottomTika.setBackgroundResource(R.color.background_f5f5f5);
                fwdShopBottomTikatv.setTextColor(Color.parseColor("#333333"));
                fwdShopBottomJiantou.setImageResource(R.mipmap.qingxuanze);
                fwdShopListLay.setVisibility(View.GONE);
                break;
        }
        // Every card menu row is deselected and collapsed so no card entry looks active after a
        // tab change.
        for(int i =0;i<tiKaMenuModels.size();i++){
            FwdTiKaMenuModel fwdTiKaMenuModel = tiKaMenuModels.get(i);
            fwdTiKaMenuModel.setSelected(0);
            fwdTiKaMenuModel.setProLayOpen(0);
        }
        fwdTiKaMenuAdapter.notifyDataSetChanged();
        // Clearing the text does not run searchItem, which only the search icon, Enter and the
        // editor action call.
        fwdGudingShopSarchEditText.setText("");
    }


    //加载相应的数据，根据加载显示相应的adapter
    private void loadRightData() {
        // The same three parameters as initLeftMenu; userinfo must be non-null here.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("join_code", FrameUtlis.getJoinCode());
        hashMap.put("token", FrameUtlis.getToken());
        hashMap.put("user_id", userinfo.getUid() + "");
        // Each request shows the host's loading state, and both callbacks end it.
        activity.netLoading();
        new OkUtils().post(nowUrl, hashMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList array) {//总共的数据模型对象
                // The response array is read by index: element 0 is the flag, where "1" means
                // success, and element 2 holds the JSON. Any other flag leaves both lists
                // untouched and shows no message.
                String flag = array.get(0).toString();
                if (flag != null && flag.equals("1")) {
                    String listjson = array.get(2).toString();
                    // Both lists are emptied before the loader fills them, so rows from the
                    // previous module never mix with the new ones.
                    nowDataList.clear();
                    allDataList.clear();
                    // Maps the requested module to a loader. nowClick is set before each loader
                    // runs because the loaders store it as the row type and clearAllCartByType
                    // filters by it.
                    int showType = 0;
                    switch (nowMenu) {
                        case "appo":
                            showType = 0;
                            break;
                        case "pres":
                            showType = 1;
                            break;
                        case "rec_pro":
                            showType = 2;
                            break;
                        case "rec_goods":
                            showType = 3;
                            break;
                        default:
                            showType = -1;
                            break;
                    }

                    switch (showType) {
                        case 0:
                            nowClick = "appo";
                            yuyueListLoad(listjson);
                            break;
                        case 1:
                            nowClick = "pres";
                            chufangListLoad(listjson);
                            break;
                        case 2:
                            nowClick = "rec_pro";
                            xiangmuListLoad(listjson);
                            break;
                        case 3:
                            nowClick = "rec_goods";
                            ChanPinLoad(listjson);
                            break;
                    }
                }
                // Ends the loading state on success, even when the flag was not "1".
                activity.netLoadingSuccess();
            }

            @Override
            public void loadError(String error) {
                activity.netLoadingSuccess();
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    //处方加载-
    private void chufangListLoad(String listjson) {
        // Each group carries its own item list; each item becomes one row, or reuses the cart
        // entry with the same id so its count is kept.
        Gson gson = new Gson();
        List<FwdChuFangModel.ListBean> list = gson.fromJson(listjson, FwdChuFangModel.class).getList();
        // Drops rows of the current type from allDataList before new ones are appended.
        clearAllCartByType();
        for (FwdChuFangModel.ListBean listBean : list) {
            String group = listBean.getName();
            // Read once per group, so all rows of a group share the suffix. Example: group "A"
            // read at 123 gives the group key "A-123", which the checkbox logic in shopItemAdd
            // uses to find group members.
            long millis = System.currentTimeMillis();
            List<FwdChuFangModel.ListBean.ProListBean> pro_list = listBean.getPro_list();
            for (int i = 0; i < pro_list.size(); i++) {
                FwdChuFangModel.ListBean.ProListBean proListBean = pro_list.get(i);
                String itemId = proListBean.getId() + "";
                FwdShopCartModel fwdShopCartModel = loadShopcartExsitItem(itemId);
                if (fwdShopCartModel == null) {//没找到这个集合，则创建一个新的
                    // The eighth argument is the remaining count, num minus num1 as text. Example:
                    // num 5 and num1 2 give "3".
                    FwdShopCartModel model =
                            new FwdShopCartModel(proListBean.getId() + ""
                                    , group
                                    , proListBean.getPrice()
                                    , proListBean.getNum()
                                    , nowClick, 0
                                    , proListBean.getPrice(), (proListBean.getNum() - proListBean.getNum1()) + ""
                                    , "", proListBean.getShichang() + "", "", proListBean
                                    , proListBean.getPro_name(), 0
                                    ,proListBean.getPro_code()
                            );
                    // Marks the first new row of each group so the adapter can tell where a group
                    // starts; reused cart rows keep their own flags and group key.
                    if (i == 0) {
                        model.setGroupFirst(true);
                    }
                    model.setName(proListBean.getPro_name());
                    model.setShichang(proListBean.getShichang());
                    model.setGroupName(group + "-" + millis);
                    nowDataList.add(model);
                    allDataList.add(model);
                } else {//在集合里找到了对象
                    nowDataList.add(fwdShopCartModel);
                    allDataList.add(fwdShopCartModel);
                }
            }
        }
        // Puts the rows into the adapter and attaches it, replacing whichever adapter was shown
        // before.
        fwdChuFangAdapter.replaceData(nowDataList);
        fwdGudingShopShowitemRecyclerview.setAdapter(fwdChuFangAdapter);
    }

    //产品加载
    private void ChanPinLoad(String listjson) {
        // Goods rows have no groups; each item becomes one row, or reuses its cart entry with the
        // same id.
        Gson gson = new Gson();
        List<FwdChanPinModel.ListBean> list = gson.fromJson(listjson, FwdChanPinModel.class).getList();
        clearAllCartByType();
        for (FwdChanPinModel.ListBean listBean : list) {
            FwdShopCartModel fwdShopCartModel = loadShopcartExsitItem(listBean.getId() + "");
            if (fwdShopCartModel == null) {//没找到这个集合，则创建一个新的
                FwdShopCartModel model =
                        new FwdShopCartModel(listBean.getId() + ""
                                , listBean.getName()
                                , listBean.getPrice()
                                , listBean.getS_num()
                                , nowClick, 0
                                , listBean.getPrice(), listBean.getS_num() + ""
                                , "", listBean.getShichang() + "", "", listBean
                                , "", 0,listBean.getGoods_code()
                        );
                model.setName(listBean.getName());
                model.setShichang(listBean.getShichang());
                // Flags the row as goods, as the card loaders also do for their goods lists.
                model.setIsGoods(1);
                nowDataList.add(model);
                allDataList.add(model);
            } else {//在集合里找到了对象
                nowDataList.add(fwdShopCartModel);
                allDataList.add(fwdShopCartModel);
            }
        }
        fwdChanPinAdapter.replaceData(nowDataList);
        fwdGudingShopShowitemRecyclerview.setAdapter(fwdChanPinAdapter);
    }

    //项目加载
    private void xiangmuListLoad(String listjson) {
        // Same flow as the goods loader, without the goods flag; nowDataList is emptied again
        // before filling.
        Gson gson = new Gson();
        List<FwdXiangMuModel.ListBean> list = gson.fromJson(listjson, FwdXiangMuModel.class).getList();
        nowDataList.clear();
        clearAllCartByType();
        for (FwdXiangMuModel.ListBean listBean : list) {
            FwdShopCartModel fwdShopCartModel = loadShopcartExsitItem(listBean.getId() + "");
            if (fwdShopCartModel == null) {//没找到这个集合，则创建一个新的
                FwdShopCartModel model =
                        new FwdShopCartModel(listBean.getId() + ""
                                , listBean.getName()
                                , listBean.getPrice()
                                , listBean.getNum()
                                , nowClick, 0
                                , listBean.getPrice(), listBean.getNum() + ""
                                , "", listBean.getShichang() + "", "", listBean
                                , "", 0,listBean.getPro_code()
                        );
                model.setName(listBean.getName());
                model.setShichang(listBean.getShichang());
                nowDataList.add(model);
                allDataList.add(model);
            } else {//在集合里找到了对象
                nowDataList.add(fwdShopCartModel);
                allDataList.add(fwdShopCartModel);
            }
        }
        fwdXiangMuAdapter.replaceData(nowDataList);
        fwdGudingShopShowitemRecyclerview.setAdapter(fwdXiangMuAdapter);
    }

    //预约加载
    private void yuyueListLoad(String listjson) {
        // Reads two optional sections: rows from appo_pro come first, then the grouped rows from
        // appo_pres.
        Gson gson = new Gson();
        FwdYuYueModel fwdYuYueModel = gson.fromJson(listjson, FwdYuYueModel.class);
        List<FwdYuYueModel.AppoPresBean> appopres = fwdYuYueModel.getAppo_pres();//处方
        List<FwdYuYueModel.AppoProBean> appoproList = fwdYuYueModel.getAppo_pro();//项目预约
        nowDataList.clear();
        clearAllCartByType();
        // Running counter across both sections; it is passed into each new row and appended to the
        // pres group text, so it grows by one per row whether the row is new or reused.
        int k = 0;
        // Either section may be missing from the response; a null section adds no rows.
        if (appoproList != null) {
            for (int i = 0, size = appoproList.size(); i < size; i++) {
                FwdYuYueModel.AppoProBean appoProBean = appoproList.get(i);
                FwdShopCartModel shopCartModel =
                        loadShopcartExsitItem(appoProBean.getId() + "");
                if (shopCartModel == null) {//没找到指定集合
                    FwdShopCartModel model = new FwdShopCartModel(appoProBean.getId() + ""
                            , appoProBean.getPro_name()
                            , appoProBean.getPrice()
                            , appoProBean.getNum()
                            , nowClick
                            , 0
                            , appoProBean.getPrice()
                            , appoProBean.getNum() + ""
                            , appoProBean.getJis_name()
                            , appoProBean.getAppo_time()
                            , ""
                            , appoProBean
                            , ""
                            , k
                            ,appoProBean.getPro_code()
                    );
                    model.setName(appoProBean.getPro_name());
                    model.setShichang(appoProBean.getShichang());
                    // Code type separates plain rows ("appo_pro") from grouped ones ("appo_pres");
                    // shopChufang filters on it.
                    model.setCodeType("appo_pro");
                    nowDataList.add(model);
                    allDataList.add(model);
                } else {//找到了，设置集合
                    nowDataList.add(shopCartModel);
                    allDataList.add(shopCartModel);
                }
                k++;
            }
        }
        if (appopres != null) {
            for (int j = 0, size = appopres.size(); j < size; j++) {
                FwdYuYueModel.AppoPresBean appoPresBean = appopres.get(j);
                String groupName = appoPresBean.getName();
                List<FwdYuYueModel.AppoPresBean.ProListBean> pro_list = appoPresBean.getPro_list();
                for (int i = 0, size1 = pro_list.size(); i < size1; i++) {
                    FwdYuYueModel.AppoPresBean.ProListBean proListBean = pro_list.get(i);
                    FwdShopCartModel shopCartModel
                            = loadShopcartExsitItem(proListBean.getId() + "");
                    if (shopCartModel == null) {//没找到指定集合
                        // Passes the group name with the running counter appended and the bare
                        // group name. Example: group "B" reached when k is 4 gives "B-4".
                        FwdShopCartModel model = new FwdShopCartModel(proListBean.getId() + ""
                                , proListBean.getPro_name()
                                , proListBean.getPrice()
                                , proListBean.getNum()
                                , nowClick
                                , 0
                                , proListBean.getPrice()
                                , proListBean.getNum() + ""
                                , proListBean.getJis_name()
                                , proListBean.getAppo_time()
                                , groupName + "-" + k
                                , proListBean
                                , groupName, k
                                ,proListBean.getPro_code()
                        );
                        // Only the first item of each group gets the group-first flag; the rest
                        // are set to false.
                        if (i == 0) {
                            model.setGroupFirst(true);
                        }else{
                            model.setGroupFirst(false);
                        }
                        model.setName(proListBean.getPro_name());
                        model.setShichang(proListBean.getShichang());
                        model.setCodeType("appo_pres");
                        nowDataList.add(model);
                        allDataList.add(model);
                    } else {//找到了，设置集合
                        nowDataList.add(shopCartModel);
                        allDataList.add(shopCartModel);
                    }
                    k++;
                }
            }
        }
        // Attaches the adapter for this module after both sections are in nowDataList.
        yuYueAdapter.replaceData(nowDataList);
        fwdGudingShopShowitemRecyclerview.setAdapter(yuYueAdapter);
    }



    //根据当前类型，清空对应的类型购物车
    private void clearAllCartByType() {
        // Keeps rows whose type differs from nowClick and writes them back into the same list
        // object. Example: rows typed "appo", "pres", "appo" with nowClick "appo" leave only the
        // "pres" row.
        ArrayList<FwdShopCartModel> newList = new ArrayList<>();
        for (FwdShopCartModel model : allDataList) {
            if (!model.getType().equals(nowClick)) {
                newList.add(model);
            }
        }
        allDataList.clear();
        allDataList.addAll(newList);
    }

    //根据id查找购物车中的对象
    private FwdShopCartModel loadShopcartExsitItem(String clickId) {
        // Linear scan of the cart, returning the first entry whose id string equals clickId, or
        // null. An entry from another module with the same id also matches.
        FwdShopCartModel returnModel = null;
        for (FwdShopCartModel model : shopCartList) {
            if (model.getId().equals(clickId)) {
                returnModel = model;
                break;
            }
        }
        return returnModel;
    }

    //根据id和标题查找购物车中的对象
    private FwdShopCartModel loadShopcartExsitItem(String clickId,String clickTitle){
        // Matches on id and title together; the card loaders use it so the same code under
        // different cards stays in separate cart entries.
        FwdShopCartModel returnModel = null;
        for (FwdShopCartModel model : shopCartList) {
            if (model.getId().equals(clickId)&&model.getTitle().equals(clickTitle)) {
                returnModel = model;
                break;
            }
        }
        return returnModel;
    }

    //加载卡项
    private void loadRightDataByTika() {
        // Builds one menu row per card, in the order card_num, card_time, stored_card. Rows are
        // appended without clearing, and the adapter is refreshed even when no model arrived.
        if(fwdTiKaModel!=null){
            List<FwdTiKaModel.CardNumBean> numBeanList = fwdTiKaModel.getCard_num();
            List<FwdTiKaModel.CardTimeBean> timeBeanList = fwdTiKaModel.getCard_time();
            List<FwdTiKaModel.StoredCardBean> storeBeanList = fwdTiKaModel.getStored_card();
            for (FwdTiKaModel.CardNumBean numBean:numBeanList){
                // card_num rows pass money "0" and a count, card_time rows a price and end time,
                // stored_card rows their money; each keeps its item and goods lists and its source
                // bean for the loaders.
                FwdTiKaMenuModel numMenuModel =new FwdTiKaMenuModel(numBean.getName()
                        ,numBean.getCard_num_code(),"0",numBean.getNum(),""
                        , "card_num"
                        ,numBean.getPro_list(),numBean.getGoods_list(),numBean,0,0);
                // Item id is kept as text and copied into each built row's other1.
                numMenuModel.setItemId(numBean.getId()+"");
                tiKaMenuModels.add(numMenuModel);
            }
            for (FwdTiKaModel.CardTimeBean timeBean:timeBeanList){
                FwdTiKaMenuModel timeMenuModel =new FwdTiKaMenuModel(timeBean.getName()
                        ,timeBean.getCard_time_code(),timeBean.getPrice(),0,timeBean.getEnd_time()
                        , "card_time"
                        ,timeBean.getPro_list(),timeBean.getGoods_list(),timeBean,0,0);
                timeMenuModel.setItemId(timeBean.getId()+"");
                tiKaMenuModels.add(timeMenuModel);
            }
            for (FwdTiKaModel.StoredCardBean storeBean:storeBeanList){
                FwdTiKaMenuModel storeMenuModel =new FwdTiKaMenuModel(storeBean.getName()
                        ,storeBean.getStored_code(),storeBean.getMoney(),0,""
                        , "stored_card"
                        ,storeBean.getPro_list(),storeBean.getGoods_list(),storeBean,0,0);
                storeMenuModel.setItemId(storeBean.getId()+"");
                tiKaMenuModels.add(storeMenuModel);
            }
        }
        fwdTiKaMenuAdapter.notifyDataSetChanged();
    }

    private void initData() {
        initLeftMenu();//初始化左侧列表
    }

    //加载卡项菜单
    private void initLeftMenu() {
        // Starts the only card menu request; its success fills tiKaMenuModels through
        // loadRightDataByTika.
        activity.netLoading();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("join_code", FrameUtlis.getJoinCode());
        hashMap.put("token", FrameUtlis.getToken());
        hashMap.put("user_id", userinfo.getUid() + "");
        new OkUtils().post(MyURL.FWD_TIKA, hashMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList array) {//总共的数据模型对象
                // Same response layout as loadRightData: flag at index 0, JSON at index 2.
                String flag = array.get(0).toString();
                if (flag != null && flag.equals("1")) {
                    String data = array.get(2).toString();
                    fwdTiKaModel = new Gson().fromJson(data,FwdTiKaModel.class);
                    loadRightDataByTika();
                }
                activity.netLoadingSuccess();
            }

            @Override
            public void loadError(String error) {
                activity.netLoadingSuccess();
                MyToast.instance().show(error);
            }
        }).execute4List();
    }


    //系统搜索监听
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the key-down of Enter, so one press searches once; returning false lets the
        // field handle the key as well.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {//点击的是确定键
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(fwdGudingShopSarchEditText.getApplicationWindowToken(), 0);
                }
                searchItem();
            }
        }
        return false;
    }

    //输入法搜索监听
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only editor action id 6 triggers a search; any other action and every return here pass
        // false on.
        if (actionId == 6) {
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(fwdGudingShopSarchEditText.getApplicationWindowToken(), 0);
            }
            searchItem();
        }
        return false;
    }

    //搜索项目
    private void searchItem() {
        // Filters nowDataList from allDataList, so each search starts from the full module and
        // repeated searches do not narrow each other.
        String searchStr = fwdGudingShopSarchEditText.getText().toString();
        ArrayList<FwdShopCartModel> modelArrayList = new ArrayList<>();
        // Empty text restores the full list but first collects the rows with a count above 0 from
        // the current view, to put them back in place of their entries.
        if (searchStr.equals("")) {
            //----------------------------如果搜索词条为空，则恢复全部数据并保留选中项目----------------------------
            for (FwdShopCartModel model : nowDataList) {
                int useNum = model.getUseNum();
                if (useNum > 0) {
                    modelArrayList.add(model);
                }
            }
            nowDataList.clear();
            nowDataList.addAll(allDataList);
            //表示该条目已被点中
            for (FwdShopCartModel model : modelArrayList) {
                for (int j = 0; j < nowDataList.size(); j++) {//替换
                    FwdShopCartModel model1 = nowDataList.get(j);
                    // Restored entries are swapped for the counted rows taken from the current
                    // view.
                    if (model1.getId() == model.getId()) {
                        nowDataList.set(j, model);
                    }
                }
            }
            //-----------------------------------------------------------------------------------
        } else {//查询包括
            //-----------------------------------------------------------------------------------
            for (FwdShopCartModel model : allDataList) {
                String type = model.getType();
                String ccc = model.getTitle();
                if (type.equals("card_num")||type.equals("card_time")) {
                    ccc = model.getName();
                }
                if (ccc.indexOf(searchStr) >= 0) {
                    modelArrayList.add(model);
                }
            }

            nowDataList.clear();
            nowDataList.addAll(modelArrayList);
            //-----------------------------------------------------------------------------------
        }

        // Refreshes the adapter of the current module after nowDataList changed.
        int adapterType = 0;
        switch (nowClick) {
            case "appo":
                adapterType = 0;
                break;
            case "rec_pro":
                adapterType = 1;
                break;
            case "rec_goods":
                adapterType = 2;
                break;
            case "pres":
                adapterType = 3;
                break;
            case "stored_card":
                adapterType = 4;
                break;
            case "card_time":
                adapterType = 5;
                break;
            case "card_num":
                adapterType = 6;
                break;
            default:
                adapterType = -1;
                break;
        }
        switch (adapterType) {
            case 0:
                yuYueAdapter.notifyDataSetChanged();
                break;
            case 1:
                fwdXiangMuAdapter.notifyDataSetChanged();
                break;
            case 2:
                fwdChanPinAdapter.notifyDataSetChanged();
                break;
            case 3:
                fwdChuFangAdapter.notifyDataSetChanged();
                break;
            case 4:
                fwdStoreCardAdapter.notifyDataSetChanged();
                break;
            case 5:
                fwdCardTimeAdapter.notifyDataSetChanged();
                break;
            case 6:
                fwdCardNumAdapter.notifyDataSetChanged();
                break;
        }
    }

    //处理主页item点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // All row buttons of the seven item adapters funnel into shopItemAdd.
        shopItemAdd(adapter, view, position);

    }
    //根据处方组名和模式获取当前所有模块下该处方对象
    private ArrayList<FwdShopCartModel> shopChufang(String groupName,String codeType){
        // Collects visible rows sharing both the group name and the code type, so a group from the
        // pres list and one from the appo list stay apart.
        ArrayList<FwdShopCartModel> groupList =new ArrayList<>();
        for(int i =0;i<nowDataList.size();i++){
            FwdShopCartModel model = nowDataList.get(i);
            String dataGN = model.getGroupName();
            String dataCT = model.getCodeType();
            if(dataGN.equals(groupName)&&dataCT.equals(codeType)){
                groupList.add(model);
            }
        }
        return groupList;
    }


    //在这个fragment里对购物车的条目进行增减
    private void shopItemAdd(BaseQuickAdapter adapter, View view, int position) {
        // Adapters must store the row model as the tag of the tapped view. The three switches
        // below run one after another on the same view id, and at most one case matches.
        FwdShopCartModel model = (FwdShopCartModel) view.getTag();
        switch (view.getId()) {
            case R.id.fwd_shop_yuyue_jiahao://预约、项目、处方、产品的加号
            case R.id.fwd_shop_xiangmu_jiahao:
            case R.id.fwd_shop_chufang_jiahao:
            case R.id.fwd_shop_chanpin_jiahao:
                    // Plus on list rows is capped at the row's num. Example: count 2 and num 3
                    // give 3, and a second tap stays at 3; with num 0 the count stays 0 and
                    // jiahaoModel adds nothing.
                    int cday = model.getUseNum()+1;
                    int allday = model.getNum();
                    cday = cday>allday?allday:cday;
                    model.setUseNum(cday);
                    jiahaoModel(model);
                    nowDataList.set(position, model);
                break;
            // The group checkbox flips isChecked and then sets every visible row of the same group
            // to count 1 or 0.
            case R.id.fwd_shop_chufang_checkbox:
                int isCheck = model.getIsChecked();
                if(isCheck==0){
                    model.setIsChecked(1);
                    isCheck=1;
                }else{//取消选中
                    isCheck=0;
                    model.setIsChecked(0);
                }
                String groupName = model.getGroupName();
                if(isCheck==1){
                    //选中，则全选
                    for(FwdShopCartModel fwdShopCartModel1:nowDataList){
                        boolean isTrue = false;
                        if(fwdShopCartModel1.getGroupName().equals(groupName)){
                            fwdShopCartModel1.setUseNum(1);
                            shopCartList.remove(fwdShopCartModel1);
                            isTrue = true;
                        }
                        if(isTrue){
                            if(shopCartList.size()>0){
                                if(shopCartList.size()>0){
                                    FwdShopCartModel fwdShopCartModel = shopCartList.get(0);
                                    String shopCT = fwdShopCartModel.getCodeType();
                                    String shopID = fwdShopCartModel.getId();
                                    String shopGN = fwdShopCartModel.getGroupName();
                                    String newCT = fwdShopCartModel1.getCodeType();
                                    String newID = fwdShopCartModel1.getId();
                                    String newGN = fwdShopCartModel1.getGroupName();
                                    if(shopCT.equals(newCT)&&shopID.equals(newID)&&shopGN.equals(newGN)){
                                        shopCartList.set(0,fwdShopCartModel);
                                    }else{
                                        shopCartList.add(fwdShopCartModel1);
                                    }
                                }
                            }else{
                                shopCartList.add(fwdShopCartModel1);

                            }
                        }
                    }
                }else{//未选中，取消全选
                    // Unchecking: each group row gets count 0, and the first cart entry with the
                    // same code type, id and group name is removed.
                    for(FwdShopCartModel fwdShopCartModel1:nowDataList){
                        if(fwdShopCartModel1.getGroupName().equals(groupName)){
                            fwdShopCartModel1.setUseNum(0);
                            if(shopCartList.size()>0){
                                for(FwdShopCartModel fwdShopCartModel : shopCartList){
                                    String newCT = fwdShopCartModel1.getCodeType();
                                    String newID = fwdShopCartModel1.getId();
                                    String newGN = fwdShopCartModel1.getGroupName();
                                    String shopCT = fwdShopCartModel.getCodeType();
                                    String shopID = fwdShopCartModel.getId();
                                    String shopGN = fwdShopCartModel.getGroupName();
                                    if(shopCT.equals(newCT)&&shopID.equals(newID)&&shopGN.equals(newGN)){
                                        shopCartList.remove(fwdShopCartModel);
                                        // Leaving the loop right after the removal avoids
                                        // iterating a list that has just been modified.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The checkbox sits on pres rows, so the pres adapter is refreshed directly.
                fwdChuFangAdapter.notifyDataSetChanged();

                break;
        }
        switch (view.getId()) {
            case R.id.fwd_shop_yuyue_jianhao://预约

                //item减号可用
            case R.id.fwd_shop_xiangmu_jianhao:

                //item减号可用
            case R.id.fwd_shop_chufang_jianhao:
                //item减号可用
            case R.id.fwd_shop_chanpin_jianhao:
                //item减号可用
                int cday = model.getUseNum()-1;
                // Minus never goes below 0; jianhaoModel removes the cart entry once the count
                // reaches 0.
                cday = cday<=0?0:cday;
                model.setUseNum(cday);
                jianhaoModel(model);
                nowDataList.set(position, model);
                // After a pres minus, if every row of the group is at 0, the group's checked state
                // is cleared. Example: counts 1, 0, 0 and a minus on the first give three zeros,
                // so all three become unchecked.
                if(view.getId()==R.id.fwd_shop_chufang_jianhao){
                    //在减号的情况下，在判断处方的全取消状态
                    String groupName = model.getGroupName();
                    String codeType = model.getCodeType();
                    ArrayList<FwdShopCartModel> chufangList = shopChufang(groupName,codeType);
                    int checkCount = 0;
                    for(FwdShopCartModel fwdShopCartModel:chufangList){
                        if(fwdShopCartModel.getUseNum()==0){
                            checkCount++;
                        }
                    }
                    if(checkCount==chufangList.size()){//全取消了,同步
                        for(FwdShopCartModel fwdShopCartModel:chufangList){
                            fwdShopCartModel.setIsChecked(0);
                            for(int i =0;i<nowDataList.size();i++){
                                FwdShopCartModel data = nowDataList.get(i);
                                if(fwdShopCartModel.getId().equals(data.getId())&&fwdShopCartModel.getCodeType().equals(data.getCodeType())&&fwdShopCartModel.getGroupName().equals(data.getGroupName())){
                                    nowDataList.set(i,fwdShopCartModel);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Runs for all four minus buttons; the module's own adapter is refreshed again
                // further down.
                fwdChuFangAdapter.notifyDataSetChanged();
                break;
        }
        //对卡项进行操作
        switch (view.getId()) {
            // stored_card and card_time plus taps have no upper limit here.
            case R.id.fwd_shop_storecard_jiahao://储值卡
            case R.id.fwd_shop_cardtime_jiahao://次卡
                int cday = model.getUseNum()+1;
                model.setUseNum(cday);
                jiahaoModel(model);
                nowDataList.set(position, model);
                break;

            // Card minus taps follow the same floor of 0 as the list rows.
            case R.id.fwd_shop_storecard_jianhao://储值卡
            case R.id.fwd_shop_cardtime_jianhao://次卡
            case R.id.fwd_shop_cardnum_jianhao://定额卡
                cday = model.getUseNum()-1;
                cday = cday<=0?0:cday;
                model.setUseNum(cday);
                jianhaoModel(model);
                nowDataList.set(position, model);
                break;
            // card_num plus compares the card's limit with the counts already in the cart for that
            // card name, read before this tap. Example: limit 3 and cart rows of that card at 1
            // and 2 give 3, so a toast shows and nothing changes.
            case R.id.fwd_shop_cardnum_jiahao://定额卡
                int maxNum = model.getNum();
                int allCardNumCount = getAllCardNumUseCount(model.getTitle());//就看到的定额卡总共使用了多少，再比较
                if(maxNum<=allCardNumCount){
                    MyToast.instance().show("该卡最多选择"+maxNum+"次");
                    // Returning here also skips the adapter refresh and the badge update.
                    return;
                }
                cday = model.getUseNum()+1;
                model.setUseNum(cday);
                jiahaoModel(model);
                nowDataList.set(position, model);
                break;
        }
        // Same module-to-adapter table as searchItem and the receiver.
        int adapterType = 0;
        switch (nowClick) {
            case "appo":
                adapterType = 0;
                break;
            case "rec_pro":
                adapterType = 1;
                break;
            case "rec_goods":
                adapterType = 2;
                break;
            case "pres":
                adapterType = 3;
                break;
            case "stored_card":
                adapterType = 4;
                break;
            case "card_time":
                adapterType = 5;
                break;
            case "card_num":
                adapterType = 6;
                break;
            default:
                adapterType = -1;
                break;
        }

        switch (adapterType) {
            case 0:
                yuYueAdapter.notifyDataSetChanged();
                break;
            case 1:
                fwdXiangMuAdapter.notifyDataSetChanged();
                break;
            case 2:
                fwdChanPinAdapter.notifyDataSetChanged();
                break;
            case 3:
                fwdChuFangAdapter.notifyDataSetChanged();
                break;
            case 4:
                fwdStoreCardAdapter.notifyDataSetChanged();
                break;
            case 5:
                fwdCardTimeAdapter.notifyDataSetChanged();
                break;
            case 6:
                fwdCardNumAdapter.notifyDataSetChanged();
                break;
        }
        // Updates the badge after every handled tap except the card_num limit case.
        replaceShopCart();
    }

    //判断定额总共使用了多少次，已经次卡选择了多少项目了,返回当前定额卡在各个相同的子项目中选择的次数
    private int getAllCardNumUseCount(String cardName){
        // Sums the counts of card_num cart entries whose title equals the given card name, so all
        // items under one card share one limit.
        int totoalNum = 0;
        for(FwdShopCartModel shopCartModel:shopCartList){
            String type = shopCartModel.getType();
            if(type.equals("card_num")&&shopCartModel.getTitle().equals(cardName)){
                totoalNum = totoalNum+shopCartModel.getUseNum();
            }
        }
        return totoalNum;
    }

    //更新购物车数量显示
    private void replaceShopCart() {
        // Shows the number of cart entries, not the sum of counts. Example: one entry with count 3
        // shows 1.
        fwdShopMainGouwuchenumber.setText(shopCartList.size() + "");
        fwdShopMainAlltext.setText("总数量:" + shopCartList.size());
    }

    //在购物车中添加对象
    private void jiahaoModel(FwdShopCartModel model) {
        // A count of 0 never adds an entry. Otherwise it adds the row or copies its count onto the
        // existing entry found by id and title.
        int useNum = model.getUseNum();
        if(useNum==0){
            return;
        }
        int index = getShopCartIndex(model);//获取当前应该对应购物车的对象
        if (index == -1) {//没有找到
            shopCartList.add(model);
        } else {
            FwdShopCartModel shopCartModel = shopCartList.get(index);
            shopCartModel.setUseNum(model.getUseNum());
            shopCartList.set(index, shopCartModel);
        }
    }

    //在购物车中去除对象的减法
    private void jianhaoModel(FwdShopCartModel model) {
        // Only touches an entry already in the cart: a count of 0 removes it and any other count
        // is copied onto it.
        int useNum = model.getUseNum();

        int index = getShopCartIndex(model);//获取当前应该对应购物车的对象
        if (index != -1) {//已经找到
            if (useNum == 0) {
                shopCartList.remove(index);
            } else {
                FwdShopCartModel shopCartModel = shopCartList.get(index);
                shopCartModel.setUseNum(model.getUseNum());
                shopCartList.set(index, shopCartModel);
            }
        }
    }

    private int getShopCartIndex(FwdShopCartModel model) {
        // First cart index whose id and title both match the row, or -1 when none does.
        int k = -1;
        for (int i = 0; i < shopCartList.size(); i++) {
            FwdShopCartModel shopCartModel = shopCartList.get(i);
            if (model.getId().equals(shopCartModel.getId()) && model.getTitle().equals(shopCartModel.getTitle())) {
                k = i;
                break;
            }
        }
        return k;
    }

    @Override
    public void onDestroy() {
        // Undoes the registration done in findViewById, on the host activity.
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    //===========================卡项菜单点击父布局==============================
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    //   卡项菜单点击，设置每个坐标的布局显示状态
    private void menuChildOnClick(BaseQuickAdapter adapter, View view, int position){
        // Marks the tapped menu row selected and clears selection and open state on every other
        // row.
        FwdTiKaMenuModel menuModel = tiKaMenuModels.get(position);
        for(int i =0;i<tiKaMenuModels.size();i++){
            FwdTiKaMenuModel menuModel1 = tiKaMenuModels.get(i);
            if(i==position){
                menuModel1.setSelected(1);
            }else{
                menuModel1.setSelected(0);
                menuModel1.setProLayOpen(0);
            }
        }
        adapter.notifyDataSetChanged();

        // Every tap empties both lists and sets nowClick to the card type, before the view id
        // decides what loads.
        String type = menuModel.getType();
        nowDataList.clear();
        allDataList.clear();
        nowClick = type;
        // The title text of a row, its item sub-entry and its goods sub-entry each arrive here as
        // separate child views.
        switch (view.getId()){
            case R.id.fwd_card_item_tv:
                // A stored_card title only toggles its sub-menu; its rows load when the item or
                // goods sub-entry is tapped.
                if(type.equals("stored_card")){
                    // Opening marks this row open and the others closed, then redraws the menu.
                    if(menuModel.getProLayOpen()==0){//收起变为展开状态
                        menuModel.setProLayOpen(1);
                        //其余菜单都为收起状态
                        for(int i =0;i<tiKaMenuModels.size();i++){
                            FwdTiKaMenuModel menuModel1 = tiKaMenuModels.get(i);
                            if(i==position){
                                menuModel1.setProLayOpen(1);
                            }else{
                                menuModel1.setProLayOpen(0);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        menuModel.setProLayOpen(0);
                    }
                }else {//其它卡项刷新数据并收起子菜单
                    // card_time and card_num entries load their rows straight away and keep no
                    // open sub-menu.
                    menuModel.setProLayOpen(0);
                    if(type.equals("card_time")){
                        cardtimeListLoad(menuModel);
                    }
                    if(type.equals("card_num")){
                        cardnumListLoad(menuModel);
                    }
                }
                // Clears the search text so the search field shows nothing for the new card.
                fwdGudingShopSarchEditText.setText("");
                break;
            // Sub-entries pass 1 for the item list and 2 for the goods list.
            case R.id.fwd_card_item_prolay_xiangmu:
                loadStoreData(adapter,position,view,1,menuModel);
                break;
            case R.id.fwd_card_item_prolay_chanpin:
                loadStoreData(adapter,position,view,2,menuModel);
                break;
        }
    }

    //储值卡加载
    private void loadStoreData(BaseQuickAdapter adapter,int position,View view,int click,FwdTiKaMenuModel menuModel) {
        // nowClickType is set first because storeCardListLoad reads it to pick the list.
        nowClickType = click;
        // The tapped sub-entry is coloured as active and its sibling in the same menu row is reset
        // to the normal text colour.
        TextView textView = (TextView) view;
        textView.setTextColor(Color.parseColor("#f10180"));
        if(click==1){
            // Finds the sibling view through the adapter by menu position inside the card
            // RecyclerView.
            TextView tv = (TextView) adapter.getViewByPosition(fwdGudingShopCardRecyclerview,position, R.id.fwd_card_item_prolay_chanpin);
            tv.setTextColor(Color.parseColor("#333333"));
        }else{
            TextView tv = (TextView) adapter.getViewByPosition(fwdGudingShopCardRecyclerview,position, R.id.fwd_card_item_prolay_xiangmu);
            tv.setTextColor(Color.parseColor("#333333"));
        }
        storeCardListLoad(menuModel);
    }



    //定额卡加载
    private void cardnumListLoad(FwdTiKaMenuModel menuModel){
        // m ensures only the first row of the card, across both item and goods lists, may get the
        // group-first flag, and only if that row is new.
        int m = 0;
        List<FwdTiKaModel.CardNumBean.ProListBeanX> prolist = (List<FwdTiKaModel.CardNumBean.ProListBeanX>) menuModel.getProlist();
        for(FwdTiKaModel.CardNumBean.ProListBeanX proListBeanX:prolist){
            // Looks up by item code and card name, so one code under two cards keeps two cart
            // entries and two counts.
            FwdShopCartModel fwdShopCartModel = loadShopcartExsitItem(proListBeanX.getPro_code()+"",menuModel.getName());
            if(fwdShopCartModel==null){
                // Item code is used as the row id; menuModel.getNum() is passed where the list
                // loaders pass the item count, and shopItemAdd treats the row's num as the
                // per-card limit.
                FwdShopCartModel cartModel = new FwdShopCartModel(proListBeanX.getPro_code()
                        , menuModel.getName()
                        , proListBeanX.getPrice()
                        , menuModel.getNum()
                        ,"card_num", 0, proListBeanX.getPrice()
                        , proListBeanX.getShichang()+"", menuModel.getMoney()
                        , "", "", proListBeanX,
                        menuModel.getNum()+"", 0,proListBeanX.getPro_code());
                cartModel.setName(proListBeanX.getName());
                cartModel.setShichang(proListBeanX.getShichang());
                // Code type marks item rows ("pro_code"); the goods loop below uses "goods_code"
                // and sets the goods flag.
                cartModel.setCodeType("pro_code");//设置成项目模式
                // Keeps the card's own id on each row through other1.
                cartModel.setOther1(menuModel.getItemId());
                if(m==0){
                    cartModel.setGroupFirst(true);
                    m++;
                }
                nowDataList.add(cartModel);
                allDataList.add(cartModel);
            }else{
                // Reused cart rows still advance m, so a new row that follows them is never marked
                // as first.
                m++;
                nowDataList.add(fwdShopCartModel);//在集合的找到了
                allDataList.add(fwdShopCartModel);//在集合的找到了
            }
        }
        //定额卡可以由项目和商品组成，在购物中是不同的字段，这边先转换下，然后一同放到购物车数据再适配
        List<FwdTiKaModel.CardNumBean.GoodsListBeanX> goodsList = (List<FwdTiKaModel.CardNumBean.GoodsListBeanX>) menuModel.getGoodlist();
        // Goods rows continue the same m counter, so the first-row flag covers the whole card.
        for(FwdTiKaModel.CardNumBean.GoodsListBeanX goodsListBeanX:goodsList){
            FwdShopCartModel fwdShopCartModel = loadShopcartExsitItem(goodsListBeanX.getGoods_code()+"",menuModel.getName());
            if(fwdShopCartModel==null){
                FwdShopCartModel cartModel = new FwdShopCartModel(goodsListBeanX.getGoods_code()
                        , menuModel.getName()
                        , goodsListBeanX.getPrice()
                        , menuModel.getNum()
                        ,"card_num", 0, goodsListBeanX.getPrice()
                        , goodsListBeanX.getShichang()+"", menuModel.getMoney()
                        , "", "", goodsListBeanX,
                        menuModel.getNum()+"", 0,goodsListBeanX.getGoods_code());
                cartModel.setName(goodsListBeanX.getName());
                cartModel.setShichang(goodsListBeanX.getShichang());
                cartModel.setCodeType("goods_code");//设置成商品模式
                cartModel.setIsGoods(1);
                cartModel.setOther1(menuModel.getItemId());
                if(m==0){
                    cartModel.setGroupFirst(true);
                    m++;
                }
                nowDataList.add(cartModel);
                allDataList.add(cartModel);
            }else{
                m++;
                nowDataList.add(fwdShopCartModel);//在集合里面找到了
                allDataList.add(fwdShopCartModel);//在集合里面找到了
            }
        }
        // Shows the combined item and goods rows of the tapped card_num entry.
        fwdCardNumAdapter.replaceData(nowDataList);
        fwdGudingShopShowitemRecyclerview.setAdapter(fwdCardNumAdapter);
    }

    //次卡加载
    private void cardtimeListLoad(FwdTiKaMenuModel menuModel){
        // Same pattern as cardnumListLoad with n as the first-row counter; rows are typed
        // "card_time" and carry the item name and the card's time value.
        int n = 0;
        List<FwdTiKaModel.CardTimeBean.ProListBeanXX> prolist = (List<FwdTiKaModel.CardTimeBean.ProListBeanXX>) menuModel.getProlist();
        for(FwdTiKaModel.CardTimeBean.ProListBeanXX proListBeanXX:prolist){
            // Matched by item code and card name, like card_num rows.
            FwdShopCartModel fwdShopCartModel = loadShopcartExsitItem(proListBeanXX.getPro_code()+"",menuModel.getName());
            if(fwdShopCartModel==null){
                FwdShopCartModel cartModel = new FwdShopCartModel(proListBeanXX.getPro_code()
                        , menuModel.getName()
                        , proListBeanXX.getPrice()
                        , menuModel.getNum()
                        ,"card_time", 0, proListBeanXX.getName()
                        , proListBeanXX.getShichang()+"", menuModel.getMoney()
                        , "", "", proListBeanXX,
                        menuModel.getTime(), 0,proListBeanXX.getPro_code());
                cartModel.setName(proListBeanXX.getName());
                cartModel.setShichang(proListBeanXX.getShichang());
                cartModel.setCodeType("pro_code");//设置成项目模式
                cartModel.setOther1(menuModel.getItemId());
                if(n==0){
                    cartModel.setGroupFirst(true);
                    n++;
                }
                nowDataList.add(cartModel);
                allDataList.add(cartModel);
            }else{
                n++;
                nowDataList.add(fwdShopCartModel);//在集合的找到了
                allDataList.add(fwdShopCartModel);//在集合的找到了
            }
        }
        //次卡可以由项目和商品组成，在购物中是不同的字段，这边先转换下，然后一同放到购物车数据再适配
        List<FwdTiKaModel.CardTimeBean.GoodsListBeanXX> goodsList = (List<FwdTiKaModel.CardTimeBean.GoodsListBeanXX>) menuModel.getGoodlist();
        // Goods rows follow the item rows under the same counter.
        for(FwdTiKaModel.CardTimeBean.GoodsListBeanXX goodsListBeanXX:goodsList){
            FwdShopCartModel fwdShopCartModel = loadShopcartExsitItem(goodsListBeanXX.getGoods_code()+"",menuModel.getName());
            if(fwdShopCartModel==null){
                FwdShopCartModel cartModel = new FwdShopCartModel(goodsListBeanXX.getGoods_code()
                        , menuModel.getName()
                        , goodsListBeanXX.getPrice()
                        , menuModel.getNum()
                        ,"card_time", 0, goodsListBeanXX.getName()
                        , goodsListBeanXX.getShichang()+"", menuModel.getMoney()
                        , "", "", goodsListBeanXX,
                        menuModel.getTime(), 0,goodsListBeanXX.getGoods_code());
                cartModel.setName(goodsListBeanXX.getName());
                cartModel.setShichang(goodsListBeanXX.getShichang());
                cartModel.setIsGoods(1);
                cartModel.setCodeType("goods_code");//设置成商品模式
                cartModel.setOther1(menuModel.getItemId());
                if(n==0){
                    cartModel.setGroupFirst(true);
                    n++;
                }
                nowDataList.add(cartModel);
                allDataList.add(cartModel);
            }else{
                n++;
                nowDataList.add(fwdShopCartModel);//在集合里面找到了
                allDataList.add(fwdShopCartModel);//在集合里面找到了
            }
        }
        // Shows the combined rows of the tapped card_time entry.
        fwdCardTimeAdapter.replaceData(nowDataList);
        fwdGudingShopShowitemRecyclerview.setAdapter(fwdCardTimeAdapter);
    }

    //储值卡加载
    private void storeCardListLoad(FwdTiKaMenuModel menuModel){

        // Builds only the sub-list picked by nowClickType; the other stays unloaded until its
        // sub-entry is tapped.
        if(nowClickType==1){
            List<FwdTiKaModel.StoredCardBean.ProListBean> pro_list = (List<FwdTiKaModel.StoredCardBean.ProListBean>) menuModel.getProlist();
            for(FwdTiKaModel.StoredCardBean.ProListBean proListBean:pro_list){
                // Looked up by code and the item's own name, not the card name, so the same code
                // under two stored cards finds the same cart entry.
                FwdShopCartModel fwdShopCartModel = loadShopcartExsitItem(proListBean.getPro_code()+"",proListBean.getName());
                if(fwdShopCartModel==null){
                    FwdShopCartModel cartModel = new FwdShopCartModel(proListBean.getPro_code()
                            , proListBean.getName()
                            , proListBean.getPrice()
                            , menuModel.getNum()
                            ,"stored_card", 0, proListBean.getPrice()
                            , proListBean.getShichang()+"", ""
                            , "", "", proListBean,
                            nowClickType+"", 0,proListBean.getPro_code());
                    cartModel.setName(proListBean.getName());
                    cartModel.setShichang(proListBean.getShichang());
                    cartModel.setCodeType("pro_code");//设置成项目模式
                    cartModel.setOther1(menuModel.getItemId());
                    nowDataList.add(cartModel);
                    allDataList.add(cartModel);
                }else{
                    nowDataList.add(fwdShopCartModel);//在集合的找到了
                    allDataList.add(fwdShopCartModel);//在集合的找到了
                }
            }
        }else if(nowClickType==2){
            List<FwdTiKaModel.StoredCardBean.GoodsListBean> goods_list = (List<FwdTiKaModel.StoredCardBean.GoodsListBean>) menuModel.getGoodlist();
            for(FwdTiKaModel.StoredCardBean.GoodsListBean goodsListBean:goods_list){
                // Goods rows use the goods code and goods name for the lookup and are flagged as
                // goods.
                FwdShopCartModel fwdShopCartModel = loadShopcartExsitItem(goodsListBean.getGoods_code()+"",goodsListBean.getName());
                if(fwdShopCartModel==null){
                    FwdShopCartModel cartModel = new FwdShopCartModel(goodsListBean.getGoods_code()
                            , goodsListBean.getName()
                            , goodsListBean.getPrice()
                            , menuModel.getNum()
                            ,"stored_card", 0, goodsListBean.getPrice()
                            , goodsListBean.getPrice(), ""
                            , "", "", goodsListBean,
                            nowClickType+"", 0,goodsListBean.getGoods_code());
                    cartModel.setName(goodsListBean.getName());
                    cartModel.setShichang(goodsListBean.getShichang());
                    cartModel.setIsGoods(1);
                    cartModel.setCodeType("goods_code");//设置成商品模式
                    cartModel.setOther1(menuModel.getItemId());
                    nowDataList.add(cartModel);
                    allDataList.add(cartModel);
                }else{
                    nowDataList.add(fwdShopCartModel);//在集合的找到了
                    allDataList.add(fwdShopCartModel);//在集合的找到了
                }
            }
        }

        // Attaches the stored-card adapter even when neither branch ran, which shows an empty
        // list.
        fwdStoreCardAdapter.replaceData(nowDataList);
        fwdGudingShopShowitemRecyclerview.setAdapter(fwdStoreCardAdapter);
    }
}
