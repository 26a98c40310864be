/*
 * Drives the lower half of the shop screen, where the staff pick how many times each item will be
 * used. initNetData posts two requests: "pro" items go straight into dataList, and customer cards
 * ("stored", "time", "num") are flattened into dataList plus one cardMenuList entry per card.
 * nowCardList is the subset currently shown. The plus and minus buttons change use counts through
 * it, within per-type limits. setCountText then recounts from dataList, and the next button
 * forwards every item with a positive count. A "shopcart_receiver" broadcast writes cart edits
 * back into dataList.
 */
package com.alvenix.app.workmeeting.mldz.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.alvenix.app.workmeeting.mldz.activity.MldzChufangActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzShopActivity;
import com.alvenix.app.workmeeting.mldz.adapters.MldzCartListAdapter;
import com.alvenix.app.workmeeting.mldz.adapters.MldzLcxmAdapter;
import com.alvenix.app.workmeeting.mldz.model.MldzCartLCXMModel;
import com.alvenix.app.workmeeting.mldz.model.MldzCartMenuModel;
import com.alvenix.app.workmeeting.mldz.model.MldzNewLCXMModel;
import com.alvenix.app.workmeeting.mldz.model.MldzShopCardModel;
import com.alvenix.app.workmeeting.mldz.utils.ShopCartDialogUtil;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.BigDecimalHelperUtil;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品页面下部分
 */

public class MldzShopMainFragment extends Fragment implements View.OnClickListener, View.OnKeyListener, BaseQuickAdapter.OnItemChildClickListener, TextView.OnEditorActionListener {

    private FrameLayout mldzShopBottomFramelayout;
    private RecyclerView mldzShopCardRecyclerview;
    private EditText mldzShopBottomSarchEditText;
    private RecyclerView mldzShopShowitemRecyclerview;
    private TextView mldzShopMainAlltext;
    private TextView mldzShopMainNext;
    private TextView mldzShopMainGouwuchenumber;
    private TextView mldzShopBottomLiaochengxiangmu;
    private LinearLayout mldzShopBottomChangguitika;
    private ImageView mldzShopBottomJiantou;
    private TextView mldzShopBottomTikatv;
    private LinearLayout mldzShopTitleLay;
    private TextView mldzShopTitleShow;
    private TextView mldzShopContextShow;
    private FrameLayout gouwucheFrame;
    private ImageView searchImg;
    private TextView liaochengxiangmu;
    /**
     * Host activity, cast in findViewById. It supplies userinfo, chufang, linian and the progress
     * dialog, and it owns the broadcast receiver registration.
     */
    private MldzShopActivity act;
    private ShopCartDialogUtil shopCartDialogUtil;
    private ArrayList<MldzCartLCXMModel> itemList = new ArrayList<>();
    private ArrayList<MldzCartLCXMModel> shopCartList = new ArrayList<>();
    /**
     * Running sum of use counts. The plus and minus handlers move it by one, and the receiver
     * resets and re-sums it. The count shown on screen comes from setCountText instead.
     */
    private int allcount = 0;
    /**
     * chufang and linian are read once from the activity and only forwarded, to
     * MldzChufangActivity and to the cart dialog.
     */
    private String chufang = "";
    private String linian = "";
    /**
     * Its uid and join_code go into both load requests, and the whole object is forwarded with the
     * selected items.
     */
    private UserAllInfoModel.ListBean userinfo;
    /**
     * One entry per card that has at least one range item. Its selected flag is 1 only for the
     * card last tapped.
     */
    private List<MldzCartMenuModel> cardMenuList = new ArrayList<>();
    private MldzCartListAdapter mldzCartListAdapter;
    private MldzLcxmAdapter mldzLcxmAdapter;
    private int clickType = 0;//0、是项目流程   1、是常规次卡
    /**
     * Master list of every item from both responses, in arrival order. Selection, the cart dialog
     * and the broadcast merge all work on this list.
     */
    private ArrayList<MldzCartLCXMModel> dataList = new ArrayList<>();
    /**
     * Items currently shown in the item list. They are filled with the same objects taken from
     * dataList, so use counts set through this list are what getAllSelectItem and setCountText
     * read later.
     */
    private ArrayList<MldzCartLCXMModel> nowCardList = new ArrayList<>();
    /**
     * Id string of the last tapped card. getCardList uses it to rebuild or search that card's
     * items when in card mode.
     */
    private String searchKey = "";
    /**
     * Position in cardMenuList of the last tapped card. It stays -1 until a card is tapped, and
     * the receiver indexes cardMenuList with it.
     */
    private int searchId = -1;
    /**
     * Holds the latest limit warning so its button listener can dismiss it.
     */
    private Dialog mDialog;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Used only to hide the soft keyboard before a search runs.
     */
    InputMethodManager manager;
    private String token = "";
    /**
     * Card type of the last tapped card, "pro" until then. It is changed only by a card tap, and
     * the receiver refreshes the header only for "stored" and "num".
     */
    private String nowClick = "pro";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The fragment framework attaches the returned view.
        View inflate = inflater.inflate(R.layout.fragment_mldz_shop_bottom_main, null);

        findViewById(inflate);

        return inflate;
    }

    /**
     * Wires views and listeners, registers the cart receiver, copies data from the activity and
     * starts loading. getActivity must be a MldzShopActivity, or the cast below throws
     * ClassCastException.
     */
    protected void findViewById(View view) {
        // Fetched before any search handler can run, since all three search paths call
        // manager.isActive.
        manager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        mldzShopBottomFramelayout = view.findViewById(R.id.mldz_shop_bottom_framelayout);
        mldzShopCardRecyclerview = view.findViewById(R.id.mldz_shop_card_recyclerview);
        // Both lists use a vertical LinearLayoutManager: the card menu here, and the item list
        // below.
        mldzShopCardRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mldzShopBottomSarchEditText = view.findViewById(R.id.mldz_shop_bottom_sarchEditText);
        // Enter key presses reach onKey and the IME done action reaches onEditorAction. Both run
        // the same search.
        mldzShopBottomSarchEditText.setOnKeyListener(this);
        mldzShopBottomSarchEditText.setOnEditorActionListener(this);
        mldzShopShowitemRecyclerview = view.findViewById(R.id.mldz_shop_showitem_recyclerview);
        mldzShopShowitemRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mldzShopMainAlltext = view.findViewById(R.id.mldz_shop_main_alltext);
        mldzShopMainNext = view.findViewById(R.id.mldz_shop_main_next);
        mldzShopMainNext.setOnClickListener(this);
        mldzShopMainGouwuchenumber = view.findViewById(R.id.mldz_shop_main_gouwuchenumber);
        mldzShopBottomLiaochengxiangmu = view.findViewById(R.id.mldz_shop_bottom_liaochengxiangmu);
        mldzShopBottomChangguitika = view.findViewById(R.id.mldz_shop_bottom_changguitika);
        mldzShopBottomJiantou = view.findViewById(R.id.mldz_shop_bottom_jiantou);
        mldzShopBottomTikatv = view.findViewById(R.id.mldz_shop_bottom_tikatv);
        mldzShopTitleLay = view.findViewById(R.id.mldz_shop_title_lay);
        mldzShopTitleShow = view.findViewById(R.id.mldz_shop_title_show);
        mldzShopContextShow = view.findViewById(R.id.mldz_shop_context_show);
        searchImg = view.findViewById(R.id.mldz_shop_bottom_searchImg);
        searchImg.setOnClickListener(this);
        gouwucheFrame = view.findViewById(R.id.mldz_shop_main_gouwuche);
        gouwucheFrame.setOnClickListener(this);
        mldzShopBottomLiaochengxiangmu.setOnClickListener(this);
        mldzShopBottomChangguitika.setOnClickListener(this);

        // The receiver is registered on the activity, so onDestroy must unregister it there.
        act = (MldzShopActivity) getActivity();
        IntentFilter filter = new IntentFilter();
        filter.addAction("shopcart_receiver");
        // NOT_EXPORTED (API 33 on) takes the cart broadcast from this app alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            act.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 the filter is registered without an export flag.
            act.registerReceiver(receiver, filter);
        }
        // These must be read before initNetData, because the request parameters use userinfo.
        userinfo = act.getUserinfo();
        chufang = act.getChufang();
        linian = act.getLinian();

        token = FrameUtlis.getToken();

        // Loading starts as soon as the views are bound. The item adapter and the card adapter
        // exist only after their responses arrive.
        initNetData();
    }

    /**
     * Sends two independent POST requests with the same parameters. The "pro" response fills
     * dataList and builds the item adapter. The card response adds card items and builds the menu.
     * The progress dialog is closed only at the end of initLeftMenu or in either loadError.
     */
    private void initNetData() {
        // Progress dialog shown once for both requests.
        act.showDialog();
        HashMap param = new HashMap();
        param.put("token", token);
        param.put("user_id", "" + userinfo.getUid());
        param.put("join_code", userinfo.getJoin_code());
        // Raw HashMap of token, user_id and join_code. user_id is sent as the string form of the
        // uid.
        new OkUtils().post("v5.Meilidingzhi/pro", param).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // execute4List returns a list whose first element is the result code and whose
                // third element is the JSON body. Any code other than "1" leaves the lists
                // untouched.
                String code = list.get(0).toString();
                if (code != null && code.equals("1")) {
                    String body = list.get(2).toString();
                    MldzNewLCXMModel newLCXMModel = new Gson().fromJson(body, MldzNewLCXMModel.class);
                    List<MldzNewLCXMModel.ListBean> list1 = newLCXMModel.getList();
                    // Each returned entry becomes one "pro" cart model built from its info name,
                    // code, price and other fields, and is appended to dataList.
                    for (MldzNewLCXMModel.ListBean bean : list1) {
                        MldzCartLCXMModel mldzCartLCXMModel = new MldzCartLCXMModel(0,
                                "pro", bean.getInfo().getName(), bean.getInfo().getCode(), bean.getNum(),
                                bean.getInfo().getShichang(),
                                bean.getLy_type(), bean.getId() + "", bean.getInfo().getPrice() + "", bean.getId() + "");
                        dataList.add(mldzCartLCXMModel);
                    }
                    // Called after every entry is added, so the first list shows all "pro" items
                    // at once.
                    initFirstList();
                }
            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
                act.closeDialog();
            }
        }).execute4List();

        // Card request. Its success path ends in initLeftMenu, which also closes the progress
        // dialog.
        new OkUtils().post("v5.Meilidingzhi/card", param).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                String code = list.get(0).toString();
                if (code != null && code.equals("1")) {
                    String body = list.get(2).toString();
                    MldzShopCardModel mldzShopCardModel = new Gson().fromJson(body, MldzShopCardModel.class);
                    // Gson returns null for an empty body, so nothing is built in that case.
                    if (mldzShopCardModel != null) {
                        initLeftMenu(mldzShopCardModel);
                    }

                }
            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
                act.closeDialog();
            }
        }).execute4List();
    }

    /**
     * 将项目卡数据装入当前列表并初始化适配器
     * <p>
     * 当前卡：项目卡
     */
    private void initFirstList() {
        // Replaced by a fresh list, which becomes the adapter's backing list.
        nowCardList.clear();
        nowCardList = new ArrayList<>();
        for (MldzCartLCXMModel model : dataList) {
            // Only "pro" entries, so card items already in dataList are not shown on the first
            // screen.
            if (model.getCardType().equals("pro")) {
                nowCardList.add(model);
            }
        }
        // The adapter is created over nowCardList itself. Later replaceData calls pass the same
        // list back in.
        mldzLcxmAdapter = new MldzLcxmAdapter(R.layout.mldz_shop_list_item, nowCardList);
        // Plus and minus clicks in item rows go to this fragment's onItemChildClick.
        mldzLcxmAdapter.setOnItemChildClickListener(this);

        mldzShopShowitemRecyclerview.setAdapter(mldzLcxmAdapter);
    }

    /**
     * Flattens the three card groups into dataList and cardMenuList, then builds the card menu
     * adapter and its tap handler. The groups are processed in order: stored, then time, then num.
     * Within each group, a card with a null or empty range list is skipped entirely, so it gets no
     * menu entry either.
     */
    private void initLeftMenu(MldzShopCardModel model) {
        if (model == null) {
            return;
        }
        List<MldzShopCardModel.StoredCardBean> stored_card = model.getStored_card();
        List<MldzShopCardModel.CardTimeBean> card_time = model.getCard_time();
        List<MldzShopCardModel.CardNumBean> card_num = model.getCard_num();

        if (stored_card != null) {
            for (MldzShopCardModel.StoredCardBean storedCardBean : stored_card) {
                MldzShopCardModel.StoredCardBean.InfoBeanXX infoBeanXX = storedCardBean.getInfo();
                List<MldzShopCardModel.StoredCardBean.InfoBeanXX.RangeBeanXX> rangeBeanXXES = infoBeanXX.getRange();
                // Skipping here keeps menu entries only for cards that have at least one item.
                if (rangeBeanXXES == null || rangeBeanXXES.size() <= 0) {
                    continue;
                }
                for (MldzShopCardModel.StoredCardBean.InfoBeanXX.RangeBeanXX r : rangeBeanXXES) {
                    // Each range entry of a stored-value card becomes one "stored" item tagged
                    // with the card id and its rights id.
                    MldzCartLCXMModel mldzCartLCXMModel = new MldzCartLCXMModel(0, "stored",
                            r.getName(), r.getCode(), r.getNum(), r.getShichang(), "储值卡",
                            "" + storedCardBean.getId(), r.getPrice() + "", r.getRights() + "");
                    // Every item of the same card gets the same StoredCardBean instance. A balance
                    // change made through one item is therefore seen by all of them and by the
                    // menu entry.
                    mldzCartLCXMModel.setStoredCardBean(storedCardBean);
                    dataList.add(mldzCartLCXMModel);
                }
                // Menu entry keyed by the card id string, which getCardList later matches against
                // item list types.
                MldzCartMenuModel cartMenuModel = new MldzCartMenuModel("" + storedCardBean.getId(),
                        infoBeanXX.getName(), 0, infoBeanXX.getCode(), "stored");
                cartMenuModel.setStoredCardBean(storedCardBean);
                cardMenuList.add(cartMenuModel);
            }
        }

        // Time cards follow the same pattern, but the items carry no bean. Only the menu entry
        // keeps the CardTimeBean, which supplies the end time for the header.
        if (card_time != null) {
            for (MldzShopCardModel.CardTimeBean cardTimeBean : card_time) {
                MldzShopCardModel.CardTimeBean.InfoBeanX infoBeanX = cardTimeBean.getInfo();
                List<MldzShopCardModel.CardTimeBean.InfoBeanX.RangeBeanX> rangeBeanXES = infoBeanX.getRange();
                if (rangeBeanXES == null || rangeBeanXES.size() <= 0) {
                    continue;
                }
                for (MldzShopCardModel.CardTimeBean.InfoBeanX.RangeBeanX r : rangeBeanXES) {
                    // Built with a count argument of 0, and the price is passed without string
                    // concatenation.
                    MldzCartLCXMModel mldzCartLCXMModel = new MldzCartLCXMModel(0, "time",
                            r.getName(), r.getCode(), 0, r.getShichang(), "时间卡",
                            "" + cardTimeBean.getId(), r.getPrice(), r.getRights() + "");
                    dataList.add(mldzCartLCXMModel);
                }
                MldzCartMenuModel cartMenuModel = new MldzCartMenuModel("" + cardTimeBean.getId(),
                        infoBeanX.getName(), 0, infoBeanX.getCode(), "time");
                cartMenuModel.setCardTimeBean(cardTimeBean);
                cardMenuList.add(cartMenuModel);
            }
        }

        // Count cards: each range item gets the card's ordernum as its code, instead of the range
        // code used by the other card types.
        if (card_num != null) {
            for (MldzShopCardModel.CardNumBean cardNumBean : card_num) {
                MldzShopCardModel.CardNumBean.InfoBean infoBean = cardNumBean.getInfo();
                List<MldzShopCardModel.CardNumBean.InfoBean.RangeBean> rangeBeens = infoBean.getRange();
                if (rangeBeens == null || rangeBeens.size() <= 0) {
                    continue;
                }
                for (MldzShopCardModel.CardNumBean.InfoBean.RangeBean r : rangeBeens) {
                    // The shichang argument is 0 for count-card items.
                    MldzCartLCXMModel mldzCartLCXMModel = new MldzCartLCXMModel(0, "num",
                            r.getName(), cardNumBean.getOrdernum(), r.getNum(), 0, "次卡",
                            "" + cardNumBean.getId(), r.getPrice() + "", r.getRights() + "");
                    // The shared CardNumBean holds the card's total (num) and used (num1) counts.
                    // The range entry supplies the fixed, max_num and num limits that addNumCart
                    // checks.
                    mldzCartLCXMModel.setCardNumBean(cardNumBean);
                    mldzCartLCXMModel.setNumRange(r);
                    dataList.add(mldzCartLCXMModel);
                }
                MldzCartMenuModel cartMenuModel = new MldzCartMenuModel("" + cardNumBean.getId(),
                        infoBean.getName(), 0, infoBean.getCode(), "num");
                cartMenuModel.setCardNumBean(cardNumBean);
                cardMenuList.add(cartMenuModel);
            }
        }

        // Built only after all three groups are added, so the menu lists stored, time and num
        // cards in that order.
        mldzCartListAdapter = new MldzCartListAdapter(R.layout.mldz_shop_list_card_item, cardMenuList);
        mldzShopCardRecyclerview.setAdapter(mldzCartListAdapter);
        // Tapping a card shows its items, marks it selected, fills the header for its type and
        // switches searches to card mode.
        mldzCartListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mldz_shop_list_card_item_lay:
                        // The row's tag carries its MldzCartMenuModel. The row position is the
                        // same index into cardMenuList.
                        MldzCartMenuModel model = (MldzCartMenuModel) view.getTag();
                        // Remembered for later searches (searchKey) and for header refreshes in
                        // the receiver (searchId).
                        searchKey = model.getId();
                        searchId = position;
                        nowCardList.clear();
                        // getCardList always returns a new list. It is empty when no item's list
                        // type matches the card id.
                        nowCardList = getCardList(model.getId() + "");
                        if (nowCardList == null && nowCardList.size() <= 0) {
                            return;
                        }
                        mldzLcxmAdapter.replaceData(nowCardList);
                        // Exactly one entry ends with selected 1, the tapped position. All others
                        // are reset to 0.
                        for (int i = 0; i < cardMenuList.size(); i++) {
                            MldzCartMenuModel cartMenuModel = cardMenuList.get(i);
                            if (i == position) {
                                cartMenuModel.setSelected(1);
                            } else {
                                cartMenuModel.setSelected(0);
                            }
                            cardMenuList.set(i, cartMenuModel);
                        }
                        mldzCartListAdapter.replaceData(cardMenuList);
                        // Clearing the search text means a later empty-keyword search shows this
                        // card's full item list.
                        mldzShopBottomSarchEditText.setText("");

                        String cardType = model.getCardType();
                        mldzShopTitleLay.setVisibility(View.VISIBLE);
                        // Recorded so the receiver knows which header to refresh.
                        nowClick = cardType;
                        switch (cardType) {
                            case "stored":
                                // Stored card: the header shows the balance string held by the
                                // shared bean.
                                String money = model.getStoredCardBean().getMoney();
                                mldzShopTitleShow.setText(model.getName());
                                mldzShopContextShow.setText("余额" + money + "元");
                                break;
                            case "time":
                                String end_time = model.getCardTimeBean().getEnd_time();
                                mldzShopTitleShow.setText(model.getName());
                                // end_time must contain a space. Only the text before the first
                                // space is shown.
                                mldzShopContextShow.setText("截止日期：" + end_time.substring(0, end_time.indexOf(" ")));
                                break;
                            case "num":
                                MldzShopCardModel.CardNumBean cardNumBean = model.getCardNumBean();
                                mldzShopTitleShow.setText(cardNumBean.getInfo().getName());
                                // Remaining uses = total - used. For example, num 10 and num1 3
                                // show "余7次".
                                int count = cardNumBean.getNum();
                                int num1 = cardNumBean.getNum1();
                                mldzShopContextShow.setText("余" + (count - num1) + "次");
                                break;
                        }
                        mldzShopShowitemRecyclerview.scrollToPosition(0);
                        // Card mode, so search handlers filter within the items of searchKey.
                        clickType = 1;
                        break;
                }
            }
        });
        // Reached only on the card response's success path. Errors close the dialog in loadError
        // instead.
        act.closeDialog();
    }

    /**
     * Linear scan of dataList for items whose list type equals the given card id string. It
     * returns a new list, never null, which is empty when nothing matches.
     */
    private ArrayList<MldzCartLCXMModel> getCardList(String type) {
        ArrayList<MldzCartLCXMModel> cardList = new ArrayList<>();
        for (MldzCartLCXMModel model : dataList) {
            if (model.getListType().equals(type)) {
                cardList.add(model);
            }
        }
        return cardList;
    }

    /**
     * Handles the two tab buttons, the search icon, the next button, the cart frame and the dialog
     * button. For an empty keyword, the search branch repeats exactly what onKey and
     * onEditorAction do.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // "Pro" tab: it hides the card menu and header, returns to mode 0 and shows every
            // "pro" item again.
            case R.id.mldz_shop_bottom_liaochengxiangmu:
                changebackGround(1);
                clickType = 0;
                // Cleared, then replaced by a new list before replaceData.
                nowCardList.clear();
                nowCardList = new ArrayList<>();
                for (MldzCartLCXMModel model : dataList) {
                    if (model.getCardType().equals("pro")) {
                        nowCardList.add(model);
                    }
                }
                mldzLcxmAdapter.replaceData(nowCardList);
                mldzShopShowitemRecyclerview.scrollToPosition(0);
                break;
            // Card tab: it shows the card menu with no card selected. The item list keeps its
            // current content until a card is tapped.
            case R.id.mldz_shop_bottom_changguitika:
                clickType = 1;
                changebackGround(2);
                for (MldzCartMenuModel model : cardMenuList) {
                    model.setSelected(0);
                }
                mldzCartListAdapter.replaceData(cardMenuList);
                mldzShopShowitemRecyclerview.scrollToPosition(0);
                break;
            case R.id.mldz_shop_bottom_searchImg:
                // Hides the keyboard before filtering, as the other two search paths do.
                if (manager.isActive()) {
                    //隐藏软键盘
                    manager.hideSoftInputFromWindow(mldzShopBottomSarchEditText.getApplicationWindowToken(), 0);
                }

                String keyword = mldzShopBottomSarchEditText.getText().toString();
                // An empty keyword restores the full list for the current mode instead of
                // filtering.
                if (keyword == null || keyword.equals("")) {
                    ArrayList<MldzCartLCXMModel> dataList1 = new ArrayList<>();

                    if (clickType == 0) {
                        int size = dataList.size();
                        for (int i = 0; i < size; i++) {
                            MldzCartLCXMModel mldzCartLCXMModel = dataList.get(i);
                            if (mldzCartLCXMModel.getCardType().equals("pro")) {
                                dataList1.add(mldzCartLCXMModel);
                            }
                        }
                        nowCardList.clear();
                        nowCardList.addAll(dataList1);
                        mldzLcxmAdapter.replaceData(nowCardList);
                    } else {
                        // Card mode with no keyword: all items of the card last tapped, or none if
                        // searchKey still holds its initial value.
                        ArrayList<MldzCartLCXMModel> cardList = getCardList(searchKey);
                        nowCardList.clear();
                        nowCardList.addAll(cardList);
                        mldzLcxmAdapter.replaceData(nowCardList);
                    }
                } else {
                    // A non-empty keyword filters "pro" items in mode 0, or the selected card's
                    // items in mode 1.
                    if (clickType == 0) {
                        searchList(keyword);
                    } else {
                        searchCardList(keyword);
                    }
                }
                // The cursor is hidden after every search from the icon.
                mldzShopBottomSarchEditText.setCursorVisible(false);
                break;
            case R.id.mldz_shop_main_next:
                // Every item with a positive use count, across all card types.
                ArrayList<MldzCartLCXMModel> allSelectItem = getAllSelectItem();
                if (allSelectItem != null && allSelectItem.size() > 0) {
                    Intent intent = new Intent(getContext(), MldzChufangActivity.class);
                    intent.putExtra("userinfo", userinfo);
                    intent.putExtra("linian", linian);
                    intent.putExtra("chufang", chufang);
                    // The selected models travel as an ArrayList extra, next to the user info and
                    // the two strings taken from the activity.
                    intent.putExtra("cartitem", allSelectItem);

                    startActivity(intent);
                } else {
                    MyToast.instance().show("请选择项目");
                }
                break;
            case R.id.mldz_shop_main_gouwuche:
                // A new cart dialog is built on each tap and receives the full dataList.
                ShopCartDialogUtil shopCartDialogUtil = new ShopCartDialogUtil(act, dataList, userinfo, linian, chufang);
                shopCartDialogUtil.show();
                break;
            // Closes the stored warning dialog.
            case R.id.tv_know:
                mDialog.dismiss();
                break;
        }
    }

    /**
     * Walks dataList in order and keeps items whose useNum is greater than 0. It never returns
     * null and returns an empty list when nothing is chosen.
     */
    private ArrayList<MldzCartLCXMModel> getAllSelectItem() {
        int size = dataList.size();
        ArrayList<MldzCartLCXMModel> buyList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            MldzCartLCXMModel mldzCartLCXMModel = dataList.get(i);
            int useNum = mldzCartLCXMModel.getUseNum();
            if (useNum > 0) {
                buyList.add(mldzCartLCXMModel);
            }
        }

        return buyList;
    }

    /**
     * Typeid 1 highlights the "pro" tab and hides the card menu and header. Any other value
     * highlights the card tab and shows the menu, leaving the header's visibility unchanged.
     */
    private void changebackGround(int typeid) {
        if (typeid == 1) {
            mldzShopCardRecyclerview.setVisibility(View.GONE);
            mldzShopTitleLay.setVisibility(View.GONE);
            mldzShopBottomLiaochengxiangmu.setBackgroundResource(R.color.tablayout_color_select_f10180);
            mldzShopBottomLiaochengxiangmu.setTextColor(Color.parseColor("#ffffff"));
            mldzShopBottomChangguitika.setBackgroundResource(R.color.background_eeeeee);
            mldzShopBottomJiantou.setImageResource(R.mipmap.mldz_shop_shangsanjiao);
            mldzShopBottomTikatv.setTextColor(Color.parseColor("#333333"));
        } else {
            // The header is not touched here, so it stays hidden until a card is tapped.
            mldzShopCardRecyclerview.setVisibility(View.VISIBLE);

            mldzShopBottomLiaochengxiangmu.setBackgroundResource(R.color.background_eeeeee);
            mldzShopBottomLiaochengxiangmu.setTextColor(Color.parseColor("#333333"));
            mldzShopBottomChangguitika.setBackgroundResource(R.color.tablayout_color_select_f10180);
            mldzShopBottomJiantou.setImageResource(R.mipmap.mldz_shop_xiasanjiao);
            mldzShopBottomTikatv.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Counts items, not uses. For example, one item at 3 and another at 1 show "2", while allcount
     * would be 4.
     */
    private void setCountText() {
        //list中拿数据
        int dataSize = dataList.size();
        int count = 0;
        for (int i = 0; i < dataSize; i++) {
            MldzCartLCXMModel model = dataList.get(i);
            if (model.getUseNum() > 0) {
                count += 1;
            }
        }

        // The same count feeds both the badge and the total label.
        mldzShopMainGouwuchenumber.setText("" + count);
        mldzShopMainAlltext.setText("规划项目总数:" + count + "个");
    }

    /**
     * Runs the search only on an Enter key-down, so the matching key-up does not search a second
     * time.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (manager.isActive()) {
                //隐藏软键盘
                manager.hideSoftInputFromWindow(mldzShopBottomSarchEditText.getApplicationWindowToken(), 0);
            }

            String keyword = mldzShopBottomSarchEditText.getText().toString();
            if (keyword == null || keyword.equals("")) {
                ArrayList<MldzCartLCXMModel> dataList1 = new ArrayList<>();
                if (clickType == 0) {
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        MldzCartLCXMModel mldzCartLCXMModel = dataList.get(i);
                        if (mldzCartLCXMModel.getCardType().equals("pro")) {
                            dataList1.add(mldzCartLCXMModel);
                        }
                    }
                    nowCardList.clear();
                    nowCardList.addAll(dataList1);
                    mldzLcxmAdapter.replaceData(nowCardList);
                } else {
                    ArrayList<MldzCartLCXMModel> cardList = getCardList(searchKey);
                    nowCardList.clear();
                    nowCardList.addAll(cardList);
                    mldzLcxmAdapter.replaceData(nowCardList);
                }
            } else {
                if (clickType == 0) {
                    searchList(keyword);
                } else {
                    searchCardList(keyword);
                }
            }
        }
        // Returning false lets the EditText process the key as well.
        return false;
    }

    /**
     * Filters the selected card's items to those whose name contains the keyword. The match is
     * exact and case-sensitive. Items with a null name are skipped.
     */
    private void searchCardList(String keyword) {
        // Always rebuilt from dataList, so each search starts from the card's full item list
        // rather than from the previous result.
        ArrayList<MldzCartLCXMModel> cardList = getCardList(searchKey);
        nowCardList.clear();
        for (MldzCartLCXMModel mldzCartLCXMModel : cardList) {
            if (mldzCartLCXMModel != null && mldzCartLCXMModel.getName() != null) {
                int index = mldzCartLCXMModel.getName().indexOf(keyword);
                if (index >= 0) {
                    nowCardList.add(mldzCartLCXMModel);
                }
            }
        }
        mldzLcxmAdapter.replaceData(nowCardList);
    }

    /**
     * Mode-0 search over all of dataList. It keeps only "pro" items whose name contains the
     * keyword.
     */
    private void searchList(String keyword) {
        //根据关键字从list中查找并展示结果
        ArrayList<MldzCartLCXMModel> dataList1 = new ArrayList<>();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            MldzCartLCXMModel mldzCartLCXMModel = dataList.get(i);
            int index = mldzCartLCXMModel.getName().indexOf(keyword);
            // The name test runs before the type test, so every item in dataList, of any type,
            // needs a non-null name.
            if (index >= 0 && mldzCartLCXMModel.getCardType().equals("pro")) {
                dataList1.add(mldzCartLCXMModel);
            }
        }

        nowCardList.clear();
        nowCardList.addAll(dataList1);
        mldzLcxmAdapter.replaceData(nowCardList);

    }

    /**
     * 当前列表指定项数量加一
     */
    private void replaceItemList(int pos) {
        // pos is the adapter position, so nowCardList must be the list the adapter is showing. The
        // object itself is mutated, so dataList sees the new count too.
        MldzCartLCXMModel mldzCartLCXMModel1 = nowCardList.get(pos);
        int useNum1 = mldzCartLCXMModel1.getUseNum();
        mldzCartLCXMModel1.setUseNum(useNum1 + 1);
        nowCardList.set(pos, mldzCartLCXMModel1);
        mldzLcxmAdapter.replaceData(nowCardList);
    }

    /**
     * Sets an absolute count rather than adding one, then redraws and recounts. Both minus
     * handlers pass 0 when the row already shows 0.
     */
    private void minusaddShopCartItem(int pos, int count) {
        MldzCartLCXMModel mldzCartLCXMModel1 = nowCardList.get(pos);
        mldzCartLCXMModel1.setUseNum(count);
        nowCardList.set(pos, mldzCartLCXMModel1);
        mldzLcxmAdapter.replaceData(nowCardList);
        setCountText();
    }

    /**
     * Listens for "shopcart_receiver" broadcasts that carry a "shopcartlist" extra and an optional
     * "clearstate" int. It merges those cart edits into dataList and refreshes the header and
     * counts.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, so the check always holds for delivered
            // intents.
            if (intent.getAction().equals("shopcart_receiver")) {
                Bundle extras = intent.getExtras();
                // The extra must be present, because size() is called on it.
                ArrayList<MldzCartLCXMModel> shopcartlist = (ArrayList<MldzCartLCXMModel>) extras.get("shopcartlist");
                int size = shopcartlist.size();
                // Defaults to 0 when absent. An empty list with clearstate 0 does nothing.
                int clearstate = intent.getIntExtra("clearstate", 0);
                if (size == 0) {
                    // Clearstate 1 with an empty list is a full reset: every list is cleared, data
                    // is reloaded from the server, the view returns to the "pro" tab and the count
                    // drops to 0.
                    if (clearstate == 1) {
                        dataList.clear();
                        nowCardList.clear();
                        cardMenuList.clear();
                        // The lists are cleared first so the reload appends into empty lists
                        // instead of duplicating entries.
                        initNetData();
                        changebackGround(1);
                        allcount = 0;
                        setCountText();
                    } else if (clearstate == 2) {
                        // Clearstate 2 with an empty list merges nothing, so only the header and
                        // the count are refreshed.
                        initAllCartItem(shopcartlist);
                    }
                } else {
                    // allcount becomes the sum of the incoming use counts. For example, counts 2
                    // and 1 give 3.
                    allcount = 0;
                    for (MldzCartLCXMModel model : shopcartlist) {
                        int num = model.getUseNum();
                        allcount += num;
                        for (int i = 0; i < dataList.size(); i++) {
                            MldzCartLCXMModel model1 = dataList.get(i);
                            // An incoming model replaces the first dataList entry with the same
                            // card type, list type and rights id. Models with no match are
                            // dropped.
                            if (model1.getCardType().equals(model.getCardType()) && model1.getListType().equals(model.getListType()) && model1.getRight().equals(model.getRight())) {
                                dataList.set(i, model);
                                break;
                            }
                        }
                    }
                    // nowCardList is not rebuilt here. The adapter simply redraws the list it
                    // already holds.
                    mldzLcxmAdapter.replaceData(nowCardList);

                    // nowClick is "stored" or "num" only after a card tap, which also sets
                    // searchId, so the index below points at the tapped card.
                    switch (nowClick) {
                        case "stored":
                            MldzCartMenuModel mldzCartMenuModel1 = cardMenuList.get(searchId);
                            String money = mldzCartMenuModel1.getStoredCardBean().getMoney();
                            mldzShopTitleShow.setText(mldzCartMenuModel1.getName());
                            mldzShopContextShow.setText("余额" + money + "元");
                            break;
                        case "num":
                            MldzShopCardModel.CardNumBean cardNumBean = cardMenuList.get(searchId).getCardNumBean();

                            mldzShopTitleShow.setText(cardNumBean.getInfo().getName());

                            int count = cardNumBean.getNum();
                            int num1 = cardNumBean.getNum1();

                            mldzShopContextShow.setText("余" + (count - num1) + "次");
                            break;
                    }

                    setCountText();
                }
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration on the same activity in findViewById.
        act.unregisterReceiver(receiver);
    }

    /**
     * 用购物车返回的数据刷新列表和当前卡项信息
     */
    private void initAllCartItem(ArrayList<MldzCartLCXMModel> shopcartlist) {
        // Same merge as the receiver's non-empty branch, but an entry matches when its ly_type
        // equals the incoming model's list type.
        allcount = 0;
        for (MldzCartLCXMModel model : shopcartlist) {
            int num = model.getUseNum();
            allcount += num;

            for (int i = 0; i < dataList.size(); i++) {
                MldzCartLCXMModel model1 = dataList.get(i);
                if (model1.getLy_type().equals(model.getListType())) {
                    dataList.set(i, model);
                    break;
                }
            }
        }
        // Redraws the current nowCardList without rebuilding it.
        mldzLcxmAdapter.replaceData(nowCardList);

        // The header refresh depends on the last tapped card, as in the receiver.
        switch (nowClick) {
            case "stored":
                MldzCartMenuModel mldzCartMenuModel1 = cardMenuList.get(searchId);
                String money = mldzCartMenuModel1.getStoredCardBean().getMoney();
                mldzShopTitleShow.setText(mldzCartMenuModel1.getName());
                mldzShopContextShow.setText("余额" + money + "元");
                break;
            case "num":
                MldzShopCardModel.CardNumBean cardNumBean = cardMenuList.get(searchId).getCardNumBean();

                mldzShopTitleShow.setText(cardNumBean.getInfo().getName());

                int count = cardNumBean.getNum();
                int num1 = cardNumBean.getNum1();

                mldzShopContextShow.setText("余" + (count - num1) + "次");
                break;
        }

        setCountText();
    }

    /**
     * Routes the plus and minus buttons of an item row to the handler for that item's card type.
     * The row's count text and its tagged model are read first.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The count TextView inside the clicked row. Every handler parses the current count from
        // its text.
        TextView useCount = (TextView) adapter.getViewByPosition(mldzShopShowitemRecyclerview, position, R.id.mldz_shop_list_showitem_item_num);
        // The clicked button's tag carries the row's model, which decides the card type.
        MldzCartLCXMModel mldzCartLCXMModel = view.getTag() == null ? null : (MldzCartLCXMModel) view.getTag();
        String cardType = mldzCartLCXMModel.getCardType();
        // The four type checks are independent ifs, and at most one matches a given type string.
        switch (view.getId()) {
            case R.id.mldz_shop_list_showitem_item_jianhao:
                if (cardType.equals("pro")) {
                    minuProCart(mldzCartLCXMModel, useCount, position);
                }
                if (cardType.equals("stored")) {
                    minuStoredCart(mldzCartLCXMModel, useCount, position);
                }
                if (cardType.equals("time")) {
                    minuTimeCart(useCount, position);
                }
                if (cardType.equals("num")) {
                    minuNumCart(mldzCartLCXMModel, useCount, position);
                }
                break;
            case R.id.mldz_shop_list_showitem_item_jiahao:
                if (cardType.equals("pro")) {
                    addProCart(mldzCartLCXMModel, useCount, position);
                }
                if (cardType.equals("stored")) {
                    addStoredCart(useCount, position);
                }
                if (cardType.equals("time")) {
                    addTimeCart(useCount, position);
                }
                if (cardType.equals("num")) {
                    addNumCart(mldzCartLCXMModel, useCount, position);
                }
                break;
        }
    }

    /**
     * Count-card minus. When the row shows 0, it only rewrites 0. Otherwise it lowers the item
     * count and gives one use back to the shared card.
     */
    private void minuNumCart(MldzCartLCXMModel model, TextView useCount, int position) {
        // The displayed text must parse as an int, or Integer.parseInt throws
        // NumberFormatException.
        String countStr = useCount.getText().toString();
        int count = Integer.parseInt(countStr);

        MldzCartLCXMModel mldzCartLCXMModel1 = nowCardList.get(position);
        MldzShopCardModel.CardNumBean cardNumBean = model.getCardNumBean();
        MldzShopCardModel.CardNumBean.InfoBean.RangeBean numRange = model.getNumRange();
        List<MldzShopCardModel.CardNumBean.InfoBean.RangeBean> range = cardNumBean.getInfo().getRange();
        // leftNum is computed before the change, then adjusted by one for the header text.
        int num2 = cardNumBean.getNum();
        int num1 = cardNumBean.getNum1();
        int leftNum = num2 - num1;

        // For example, a row showing 2 becomes 1.
        int sum = count - 1;
        if (sum < 0) {
            useCount.setText("" + 0 + "");
        } else {
            useCount.setText(sum + "");

            allcount--;

            leftNum++;

            mldzCartLCXMModel1.setUseNum(sum);
            // num1 lives on the shared CardNumBean, so every item of this card sees the returned
            // use. For example, num 10 and num1 4 become num1 3, and the header shows "余7次".
            cardNumBean.setNum1(cardNumBean.getNum1() - 1);
            mldzCartLCXMModel1.setCardNumBean(cardNumBean);
            nowCardList.set(position, mldzCartLCXMModel1);
            mldzLcxmAdapter.replaceData(nowCardList);
            // Updates the header directly from the locally computed leftNum.
            mldzShopContextShow.setText("余" + leftNum + "次");
        }

        setCountText();
    }

    /**
     * Count-card plus. The allowed maximum depends on the range item's fixed flag. When the limit
     * is exceeded, a warning dialog is shown and nothing changes. Fixed values other than 0 and 1
     * only trigger a recount.
     */
    private void addNumCart(MldzCartLCXMModel model, TextView useCount, int position) {
        String countStr = useCount.getText().toString();
        int count = Integer.parseInt(countStr);

        MldzCartLCXMModel mldzCartLCXMModel1 = nowCardList.get(position);
        MldzShopCardModel.CardNumBean cardNumBean = model.getCardNumBean();
        MldzShopCardModel.CardNumBean.InfoBean.RangeBean numRange = model.getNumRange();
        List<MldzShopCardModel.CardNumBean.InfoBean.RangeBean> range = cardNumBean.getInfo().getRange();
        int num2 = cardNumBean.getNum();
        int num1 = cardNumBean.getNum1();
        int leftNum = num2 - num1;

        // Per-item limits come from the range entry attached in initLeftMenu.
        int fixed = numRange.getFixed();
        int max_num = numRange.getMax_num();
        int num = numRange.getNum();

        int sum = count + 1;
        // Fixed 0: the item's own max_num is the cap. For example, with max_num 3 and the row
        // showing 3, the next tap gives 4 and the warning appears.
        if (fixed == 0) {
            // The warning's only button dismisses it, and the count stays unchanged.
            if (sum > max_num) {
                mDialog = PopAndDialogManager.getDialogForPTTX1(getActivity(), "温馨提示", "我知道了",
                        "亲，你选择的次数超出顾客应有次数，请重新选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                mDialog.show();
                return;
            }
            useCount.setText("" + sum + "");

            allcount++;
            leftNum--;

            mldzCartLCXMModel1.setUseNum(sum);
            // Using one more raises num1 on the shared bean, so the remaining uses shown for the
            // whole card drop by one.
            cardNumBean.setNum1(cardNumBean.getNum1() + 1);
            mldzCartLCXMModel1.setCardNumBean(cardNumBean);
            nowCardList.set(position, mldzCartLCXMModel1);
            mldzLcxmAdapter.replaceData(nowCardList);

            mldzShopContextShow.setText("余" + leftNum + "次");
        } else if (fixed == 1) {
            // Fixed 1: the cap is the card's remaining uses, minus the max_num reserved for every
            // fixed-0 range item, plus the fixed-0 uses already chosen, plus this item's own
            // count.
            int canUseCount = getCanUseCount(leftNum, range);
            int sumcount = canUseCount;
            // Fixed-0 uses are counted only among the items currently in nowCardList.
            sumcount += getFixedZeroUsed(range);
            // Example: num 10 and num1 2 give leftNum 8. A fixed-0 range with max_num 3 leaves 5,
            // one fixed-0 use adds 1 and this item's 2 adds 2, so sumcount is 8.
            sumcount += mldzCartLCXMModel1.getUseNum();

            // When the item's num is non-zero and its max_num is below sumcount, max_num is the
            // cap. Otherwise sumcount is. Continuing the example with max_num 5: the cap is 5, so
            // raising 2 to 3 is allowed.
            if (sum > (num != 0 && max_num < sumcount ? max_num : sumcount)) {
                mDialog = PopAndDialogManager.getDialogForPTTX1(getActivity(), "温馨提示", "我知道了",
                        "亲，你选择的次数超出顾客应有次数，请重新选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                mDialog.show();
                return;
            }
            useCount.setText("" + sum + "");

            allcount++;
            leftNum--;

            mldzCartLCXMModel1.setUseNum(sum);
            cardNumBean.setNum1(cardNumBean.getNum1() + 1);
            mldzCartLCXMModel1.setCardNumBean(cardNumBean);
            nowCardList.set(position, mldzCartLCXMModel1);
            mldzLcxmAdapter.replaceData(nowCardList);

            mldzShopContextShow.setText("余" + leftNum + "次");
        }

        setCountText();
    }

    /**
     * Sums the use counts of shown items whose rights id matches a range entry with fixed 0. An
     * item is added once for each matching range entry.
     */
    private int getFixedZeroUsed(List<MldzShopCardModel.CardNumBean.InfoBean.RangeBean> range) {
        int num = 0;

        for (MldzCartLCXMModel innerModel : nowCardList) {
            String rights = innerModel.getRight();

            for (MldzShopCardModel.CardNumBean.InfoBean.RangeBean r : range) {
                String rightID = r.getRights() + "";
                // The rights id is compared as a string, the same form stored on the item in
                // initLeftMenu.
                if (r.getFixed() == 0 && rights.equals(rightID)) {
                    num += innerModel.getUseNum();
                }
            }
        }

        return num;
    }

    /**
     * Subtracts the max_num of every fixed-0 range entry from leftNum. The result can be negative,
     * for example 2 - 3 = -1.
     */
    private int getCanUseCount(int leftNum, List<MldzShopCardModel.CardNumBean.InfoBean.RangeBean> range) {
        int num = leftNum;
        for (MldzShopCardModel.CardNumBean.InfoBean.RangeBean r : range) {
            if (r.getFixed() == 0) {
                num -= r.getMax_num();
            }
        }
        return num;
    }

    /**
     * Time-card plus has no upper limit here. replaceItemList raises the model count by one and
     * redraws the row.
     */
    private void addTimeCart(TextView useCount, int position) {
        String countStr = useCount.getText().toString();
        int count = Integer.parseInt(countStr);

        replaceItemList(position);
        useCount.setText("" + count + "");

        allcount++;

        setCountText();
    }

    /**
     * Time-card minus. The count never goes below 0, and at 0 the model is set to 0 again without
     * changing allcount.
     */
    private void minuTimeCart(TextView useCount, int position) {
        String countStr = useCount.getText().toString();
        int count = Integer.parseInt(countStr) - 1;

        // A row showing 0 gives -1 here, which is caught and held at 0.
        if (count < 0) {
            minusaddShopCartItem(position, 0);
            useCount.setText("" + 0 + "");
        } else {
            minusaddShopCartItem(position, count);
            useCount.setText("" + count + "");
            allcount--;
        }

        setCountText();
    }

    /**
     * Stored-card minus. It refunds one unit of the item price to the shared balance and lowers
     * the item count. At 0 it only rewrites the text.
     */
    private void minuStoredCart(MldzCartLCXMModel mldzCartLCXMModel, TextView useCount, int position) {
        String countStr = useCount.getText().toString();
        int count = Integer.parseInt(countStr) - 1;

        if (count < 0) {
            useCount.setText("" + 0 + "");
        } else {
            MldzCartLCXMModel mldzCartLCXMModel1 = nowCardList.get(position);
            MldzShopCardModel.StoredCardBean storedCardBean = mldzCartLCXMModel1.getStoredCardBean();
            // The balance and price are held as strings and must be numeric, or parseDouble throws
            // NumberFormatException.
            double originMoney = Double.parseDouble(storedCardBean.getMoney());
            double price = Double.parseDouble(mldzCartLCXMModel1.getPrice());
            // Balance plus price, passed through round4wb with argument 3. For example, a balance
            // of 50.5 and a price of 20 give 70.5.
            double sumMoney = BigDecimalHelperUtil.round4wb(originMoney + price, 3);
            mldzShopContextShow.setText("余额" + sumMoney + "元");
            // Written back as a string on the shared bean, so every item of the card and the menu
            // entry see the new balance.
            storedCardBean.setMoney(sumMoney + "");
            mldzCartLCXMModel1.setStoredCardBean(storedCardBean);
            mldzCartLCXMModel1.setUseNum(mldzCartLCXMModel1.getUseNum() - 1);
            nowCardList.set(position, mldzCartLCXMModel1);

            useCount.setText("" + count + "");
            allcount--;
        }

        setCountText();
    }

    /**
     * Stored-card plus. It deducts the item price from the shared balance. If the price exceeds
     * the balance, a warning dialog is shown and nothing changes.
     */
    private void addStoredCart(TextView useCount, int position) {
        MldzCartLCXMModel mldzCartLCXMModel1 = nowCardList.get(position);
        MldzShopCardModel.StoredCardBean storedCardBean = mldzCartLCXMModel1.getStoredCardBean();
        double money = Double.parseDouble(storedCardBean.getMoney());
        String countStr = useCount.getText().toString();
        int count = Integer.parseInt(countStr);

        double nowMoney = Double.parseDouble(mldzCartLCXMModel1.getPrice());
        // A price equal to the balance is still allowed and leaves 0.
        if (nowMoney > money) {
            mDialog = PopAndDialogManager.getDialogForPTTX1(getActivity(), "温馨提示", "我知道了",
                    "亲，你选择的次数超出顾客已有卡项金额，请重新选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
            mDialog.show();
            return;
        }
        // Balance minus price, passed through round4wb with argument 2. For example, 100 - 30.25
        // gives 69.75.
        nowMoney = BigDecimalHelperUtil.round4wb(money - nowMoney, 2);

        mldzShopContextShow.setText("余额" + nowMoney + "元");
        storedCardBean.setMoney(nowMoney + "");
        mldzCartLCXMModel1.setStoredCardBean(storedCardBean);
        mldzCartLCXMModel1.setUseNum(mldzCartLCXMModel1.getUseNum() + 1);
        nowCardList.set(position, mldzCartLCXMModel1);
        mldzLcxmAdapter.replaceData(nowCardList);

        useCount.setText("" + (count + 1) + "");

        allcount++;

        setCountText();
    }

    /**
     * "Pro" minus. The count stops at 0, and allcount drops only when a real decrement happens.
     */
    private void minuProCart(MldzCartLCXMModel mldzCartLCXMModel, TextView useCount, int position) {
        String countStr = useCount.getText().toString();
        int count = Integer.parseInt(countStr) - 1;

        if (count < 0) {
            minusaddShopCartItem(position, 0);
            useCount.setText("" + 0 + "");
        } else {
            minusaddShopCartItem(position, count);
            useCount.setText("" + count + "");
            allcount--;
        }

        setCountText();
    }

    /**
     * "Pro" plus, capped by the item's allNum. If the cap would be exceeded, a warning dialog is
     * shown and nothing changes.
     */
    private void addProCart(MldzCartLCXMModel mldzCartLCXMModel, TextView useCount, int position) {
        // The cap comes from the model. The current count comes from the row text.
        int num = mldzCartLCXMModel.getAllNum();
        String countStr = useCount.getText().toString();
        int count = Integer.parseInt(countStr) + 1;

        // For example, with allNum 2 and the row showing 2, the new count 3 exceeds the cap and
        // the dialog appears.
        if (count > num) {
            mDialog = PopAndDialogManager.getDialogForPTTX1(getActivity(), "温馨提示", "我知道了",
                    "亲，您选择的次数超出顾客应有次数，请重新选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
            mDialog.show();
            return;
        }

        replaceItemList(position);
        useCount.setText("" + count + "");

        allcount++;

        setCountText();
    }

    /**
     * Runs the same search as the icon and the Enter key when the keyboard reports the done
     * action. Other actions are ignored.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            if (manager.isActive()) {
                //隐藏软键盘
                manager.hideSoftInputFromWindow(mldzShopBottomSarchEditText.getApplicationWindowToken(), 0);
            }

            String keyword = mldzShopBottomSarchEditText.getText().toString();
            if (keyword == null || keyword.equals("")) {
                ArrayList<MldzCartLCXMModel> dataList1 = new ArrayList<>();
                if (clickType == 0) {
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        MldzCartLCXMModel mldzCartLCXMModel = dataList.get(i);
                        if (mldzCartLCXMModel.getCardType().equals("pro")) {
                            dataList1.add(mldzCartLCXMModel);
                        }
                    }
                    nowCardList.clear();
                    nowCardList.addAll(dataList1);
                    mldzLcxmAdapter.replaceData(nowCardList);
                } else {
                    ArrayList<MldzCartLCXMModel> cardList = getCardList(searchKey);
                    nowCardList.clear();
                    nowCardList.addAll(cardList);
                    mldzLcxmAdapter.replaceData(nowCardList);
                }
            } else {
                if (clickType == 0) {
                    searchList(keyword);
                } else {
                    searchCardList(keyword);
                }
            }
        }
        // Returning false leaves the action to the editor's default handling.
        return false;
    }
}
