/*
 * Builds the regular ordering screen inside XsdShopActivity. When the layout is inflated it reads
 * the user and selection type from the host, then requests the user's stored-value cards and the
 * left menu; the first menu entry is marked selected and its products are loaded into the right
 * list. Each product row can be expanded, and its quantity, card, voucher and course count
 * changed, with prices recalculated locally or through a discount-price request; a row can then be
 * added to a cart whose count badge and total text are updated. The methods share nowCartData (the
 * right-hand rows), ticketMap (voucher responses per product id), ShopCartData (items added to the
 * cart) and nowClick (the selected menu type, which picks the handling branch). Every network
 * callback reads a success flag "1" at index 0 and a JSON payload at index 2.
 */
package com.alvenix.app.workmeeting.xsd.fragment.guding;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.activity.XsdShopActivity;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopMenuAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopProListAdapter;
import com.alvenix.app.workmeeting.xsd.model.DDUserCardModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartMenuModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopTicketModel;
import com.alvenix.app.workmeeting.xsd.model.XsdZheKouZongJiaModel;
import com.alvenix.app.workmeeting.xsd.utils.GouWuJuanDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.LiaochengDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.ZheKouDialogUtil;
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
 * 固定制单-- 也代表-- 常规点单
 *
 */
public class XsdGuDingZhidanFragment extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private FrameLayout xsdGudingShopFramelayout;
    private RecyclerView xsdGudingShopCardRecyclerview;
    private TextView xsdShopMainAlltext;
    private TextView xsdShopMainNext;
    private FrameLayout xsdShopMainGouwuche;
    private TextView xsdShopMainGouwuchenumber;
    private LinearLayout xsdGudingCartitemFramelay;
    private EditText xsdGudingShopSarchEditText;
    private ImageView xsdGudingShopSearchImg;
    private RecyclerView xsdGudingShopShowitemRecyclerview;
    private XsdShopMenuAdapter menuAdapter;
    /**
     * Set from the host activity in loadViewLayout; its uid is sent as user_id in the card,
     * voucher and discount-price requests, so those calls depend on it being non-null.
     */
    private com.alvenix.bean.UserAllInfoModel.ListBean userinfo = null;
    private XsdShopActivity activity;
    /**
     * Selection type read from the host activity; it is sent only as the type of the left-menu
     * request.
     */
    private String selectKey = "";
    /**
     * Left menu entries; replaced as a whole by the menu response, and the entry whose selected
     * flag is 1 marks the current menu.
     */
    private List<XsdShopCartMenuModel.XsdMenuBean> menuList = new ArrayList<>();

    /**
     * Rows of the right product list for the current menu; cleared and rebuilt by each
     * product-list response and edited in place by row clicks, so its indices match adapter
     * positions.
     */
    private ArrayList<XsdShopCartItemModel> nowCartData = new ArrayList<>();
    /**
     * Stays null until the card request returns a non-empty stored_card list; it is passed as-is
     * to the card dialog.
     */
    private List<DDUserCardModel.StoredCardBean> userCardList;
    /**
     * Type of the clicked menu entry; list set-up and child-click dispatch act only when it equals
     * "pro", and it is also sent as type in voucher and discount-price requests.
     */
    private String nowClick = "pro";//当前选中的导航
    /**
     * Voucher responses keyed by product id as a string; filled asynchronously, so an entry can be
     * missing when a voucher is clicked.
     */
    private HashMap<String, com.alvenix.app.workmeeting.xsd.model.XsdShopTicketModel> ticketMap = new HashMap<>();
    //已加入购物车的商品
    private ArrayList<XsdShopCartItemModel> ShopCartData = new ArrayList<>();

    //商品购物车数据格式 和视图
    private XsdShopProListAdapter xsdShopProListAdapter;


    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // The host must be an XsdShopActivity or the cast fails; userinfo and selectKey are read
        // before findViewById because that call ends in initData, whose requests use both.
        View inflate = inflater.inflate(R.layout.fragment_xsd_gu_ding_shop, null);
        activity = (XsdShopActivity) getActivity();
        userinfo = activity.getUserinfo();
        selectKey = activity.getSelectType();
        this.findViewById(inflate);
        return inflate;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void findViewById(View rootView) {
        xsdGudingShopFramelayout = rootView.findViewById(R.id.xsd_guding_shop_framelayout);
        xsdGudingShopCardRecyclerview = rootView.findViewById(R.id.xsd_guding_shop_card_recyclerview);
        xsdShopMainAlltext = rootView.findViewById(R.id.xsd_shop_main_alltext);
        // The total text's tag holds the running cart total as an int; it starts at 0 because
        // replaceShopItem parses it with Integer.parseInt when a new item is added.
        xsdShopMainAlltext.setTag(0);
        xsdShopMainNext = rootView.findViewById(R.id.xsd_shop_main_next);
        xsdShopMainGouwuche = rootView.findViewById(R.id.xsd_shop_main_gouwuche);
        xsdShopMainGouwuchenumber = rootView.findViewById(R.id.xsd_shop_main_gouwuchenumber);
        xsdGudingCartitemFramelay = rootView.findViewById(R.id.xsd_guding_cartitem_framelay);
        xsdGudingShopSarchEditText = rootView.findViewById(R.id.xsd_guding_shop_sarchEditText);
        xsdGudingShopSearchImg = rootView.findViewById(R.id.xsd_guding_shop_searchImg);
        xsdGudingShopShowitemRecyclerview = rootView.findViewById(R.id.xsd_guding_shop_showitem_recyclerview);
        xsdGudingShopShowitemRecyclerview.setLayoutManager(new LinearLayoutManager(activity));

        //设置商家数据的适配数据
        menuAdapter = new XsdShopMenuAdapter(R.layout.mldz_shop_list_card_item, menuList);
        xsdGudingShopCardRecyclerview.setAdapter(menuAdapter);
        xsdGudingShopCardRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // Only menu item clicks are wired here; child clicks of the product list are wired in
        // initCardListRecyclerView.
        menuAdapter.setOnItemClickListener(this);
        // Requests start only after every view and the menu adapter exist, since their callbacks
        // write into them.
        this.initData();
    }

    private void initData() {
        //初始化用户卡
        initUserCard();
        //初始化商买那排行
        initLeftMenu();
    }

    private void initUserCard() {
        // Posts the token and user id; on flag "1" the payload is parsed and stored_card kept only
        // if non-empty, so a failed or empty response leaves userCardList null, and errors show as
        // a toast.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", FrameUtlis.getToken());
        parms.put("user_id", userinfo.getUid() + "");
        new OkUtils().post(MyURL.USERINFO_CARDLIST, parms).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList data) {
                String success = data.get(0).toString();
                if (success != null && success.equals("1")) {
                    String datastr = data.get(2).toString();
                    DDUserCardModel ddUserCardModel = new Gson().fromJson(datastr, DDUserCardModel.class);
                    if (ddUserCardModel != null && ddUserCardModel.getStored_card() != null && ddUserCardModel.getStored_card().size() > 0) {
                        userCardList = ddUserCardModel.getStored_card();
                    }
                }
            }

            @Override
            public void loadError(String str) {
                MyToast.instance().show(str);
            }
        }).execute4List();
    }

    private void initLeftMenu() {
        // On success the first entry is marked selected and its type loaded; nowClick is not set
        // here. An empty or missing list leaves the menu and the product list untouched.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("join_code", FrameUtlis.getJoinCode());
        parms.put("token", FrameUtlis.getToken());
        parms.put("type", selectKey);
        new OkUtils().post(MyURL.XSD_GD_LEFTMENU, parms).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList data) {
                String success = data.get(0).toString();
                if (success != null && success.equals("1")) {
                    String datastr = data.get(2).toString();
                    XsdShopCartMenuModel xsdShopCartMenuModel = new Gson().fromJson(datastr, XsdShopCartMenuModel.class);
                    // The field now points to the response list, which the adapter receives
                    // through replaceData; later menu clicks index into this same list.
                    menuList = xsdShopCartMenuModel.getList();
                    if (menuList != null && menuList.size() > 0) {
                        XsdShopCartMenuModel.XsdMenuBean xsdMenuBean = menuList.get(0);
                        xsdMenuBean.setSelected(1);
                        menuList.set(0, xsdMenuBean);
                        menuAdapter.replaceData(menuList);
                        loadMenuData(xsdMenuBean.getType());
                    }
                }
            }

            @Override
            public void loadError(String str) {
                MyToast.instance().show(str);
            }
        }).execute4List();
    }

    private void loadMenuData(final String type) {
        // The progress dialog is dismissed on error and after every success callback, whether or
        // not the flag is "1".
        activity.showProgressDialog(activity);
        HashMap<String, String> parms = new HashMap<>();
        parms.put("join_code", FrameUtlis.getJoinCode());
        parms.put("token", FrameUtlis.getToken());
        parms.put("type", type);
        new OkUtils().post(MyURL.XSD_GD_SHOPLIST, parms).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList data) {
                String success = data.get(0).toString();
                if (success != null && success.equals("1")) {
                    String datastr = data.get(2).toString();
                    XsdShopItemModel xsdShopItemModel = new Gson().fromJson(datastr, XsdShopItemModel.class);
                    // Rows of the previous menu are dropped before the new ones are built, so row
                    // positions refer to the current menu only.
                    nowCartData.clear();
                    for (XsdShopItemModel.ListBean customItem : xsdShopItemModel.getList()) {
                        XsdShopItemModel.ListBean.PriceListBean price_list = customItem.getPrice_list();
                        XsdShopItemModel.ListBean.PriceListBean.Pro21Bean pro_21 = price_list.getPro_21();
                        // Products without a pro_21 or pro_22 price block are skipped and get no
                        // row.
                        if (pro_21 == null){
                            continue;
                        }
                        // pro_21 num and price are comma-separated lists in matching order, and
                        // the first entries become the row's defaults; e.g. num "1,5,10" with
                        // price "100,450,800" gives num "1" and price "100".
                        String[] nums = pro_21.getNum().split(",");
                        String[] prices = pro_21.getPrice().split(",");
                        String num = nums[0];
                        String price = prices[0];

                        XsdShopItemModel.ListBean.PriceListBean.Pro22Bean pro_22 = price_list.getPro_22();
                        if (pro_22 == null){
                            continue;
                        }
                        // Only the first pro_22 price is used.
                        String price2 = pro_22.getPrice().split(",")[0];

                        XsdShopCartItemModel xsdShopCartItemModel = new XsdShopCartItemModel(customItem.getName(), type,
                                customItem.getShichang() + "", "", "", price, price2, price, "", "暂无可用",
                                num, 0, 1, 0, customItem, price_list);
                        // The voucher deduction starts at 0, so the first quantity change uses
                        // unit price times count with nothing subtracted.
                        xsdShopCartItemModel.setDiyongjuanprice(0.00d);

                        //获取当前优惠券
                        getTickets(xsdShopCartItemModel, customItem.getId() + "");

                        // Each kept row has already triggered a voucher request for its product
                        // id, skipped when ticketMap holds it; that request completes on its own.
                        // The full num and price arrays are stored on the row next to the
                        // defaults.
                        xsdShopCartItemModel.setObj1(nums);
                        xsdShopCartItemModel.setObj2(prices);

                        nowCartData.add(xsdShopCartItemModel);

                    }
                    initCardListRecyclerView();
                }
                activity.dismissProgressDialog();
            }

            @Override
            public void loadError(String str) {
                activity.dismissProgressDialog();
                MyToast.instance().show(str);
            }
        }).execute4List();

    }

    /**
     * 加载右侧数据
     */
    private void initCardListRecyclerView() {
        // Only "pro" is handled, so any other nowClick leaves the adapter unchanged; the adapter
        // is created once over nowCartData and afterwards refreshed with replaceData, and the
        // child-click listener is set again on each call.
        switch (nowClick) {
            case "pro":
                if (xsdShopProListAdapter == null) {
                    xsdShopProListAdapter = new XsdShopProListAdapter(R.layout.xsd_shopcart_item, nowCartData);
                    xsdGudingShopShowitemRecyclerview.setAdapter(xsdShopProListAdapter);
                } else {
                    xsdShopProListAdapter.replaceData(nowCartData);
                }
                xsdShopProListAdapter.setOnItemChildClickListener(this);
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked type becomes nowClick and is loaded, then the selected flags are rewritten
        // so only the clicked entry has 1; position must index menuList, which holds while the
        // adapter shows that list.
        nowClick = menuList.get(position).getType();
        loadMenuData(nowClick);
        for (int i = 0; i < menuList.size(); i++) {
            XsdShopCartMenuModel.XsdMenuBean xsdMenuBean = menuList.get(i);
            if (i == position) {
                xsdMenuBean.setSelected(1);
            } else {
                xsdMenuBean.setSelected(0);
            }
            menuList.set(i, xsdMenuBean);
        }
        menuAdapter.replaceData(menuList);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Row clicks are routed by nowClick; with any value other than "pro" they are ignored.
        switch (nowClick) {
            case "pro":
                proCartOnItemChildClick(adapter, view, position);
                break;
        }

    }


    /**
     * 商品购物车
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void proCartOnItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // position indexes nowCartData; each branch edits this row object and writes it back
        // before refreshing the adapter.
        XsdShopCartItemModel xsdShopCartItemModel1 = nowCartData.get(position);
        switch (view.getId()) {
            case R.id.xsd_shopcart_title:
                //头部点击的收缩和扩张
                if (xsdShopCartItemModel1.getOpen() == 0) {
                    xsdShopCartItemModel1.setOpen(1);
                } else {
                    xsdShopCartItemModel1.setOpen(0);
                }
                nowCartData.set(position, xsdShopCartItemModel1);
                adapter.replaceData(nowCartData);
                break;
            case R.id.xsd_shopcart_item_jiahao:
                //数量++ 代价变化
                double price3 = Double.parseDouble(xsdShopCartItemModel1.getPrice3());
                int nowNum = xsdShopCartItemModel1.getUseNum();
                double nowdanjia = xsdShopCartItemModel1.getNowdanjia();
                int newnum = nowNum + 1;
                // Line total is (int)(unit price × new count − voucher deduction); e.g. nowdanjia
                // 100, count 2 raised to 3, deduction 50 gives price3 "250", and fractions are
                // truncated.
                int newprice = (int) (nowdanjia * newnum - xsdShopCartItemModel1.getDiyongjuanprice());
                xsdShopCartItemModel1.setPrice3(newprice + "");
                xsdShopCartItemModel1.setUseNum(newnum);
                nowCartData.set(position, xsdShopCartItemModel1);
                adapter.replaceData(nowCartData);
                break;
            case R.id.xsd_shopcart_item_jianhao:
                //数量-- 代价变化
                int newnum1 = xsdShopCartItemModel1.getUseNum();
                // The count never drops below 1; a minus click at 1 does nothing.
                if (newnum1 == 1) {
                    return;
                }
                double price4 = Double.parseDouble(xsdShopCartItemModel1.getPrice3());
                double nowdanjia3 = xsdShopCartItemModel1.getNowdanjia();
                int newnum2 = newnum1 - 1;
                // Same rule as the plus branch with the count lowered: 100 × 2 − 50 gives "150".
                int newprice3 = (int) (nowdanjia3 * newnum2 - xsdShopCartItemModel1.getDiyongjuanprice());
                xsdShopCartItemModel1.setPrice3(newprice3 + "");
                xsdShopCartItemModel1.setUseNum(newnum2);
                nowCartData.set(position, xsdShopCartItemModel1);
                adapter.replaceData(nowCartData);
                break;
            case R.id.xsd_shopcart_item_zhekou:
                //点击用户卡 --- 然后改变界面和参数
                final ZheKouDialogUtil zhekouDialogUtil = new ZheKouDialogUtil(activity, view, userCardList, xsdShopCartItemModel1);
                zhekouDialogUtil.show();
                //选择逻辑
                zhekouDialogUtil.setOnZkBtnClickListener(new ZheKouDialogUtil.OnZkBtnClickListener() {
                    @Override
                    public void onZkClicked(DDUserCardModel.StoredCardBean storedCardBean, XsdShopCartItemModel xsdShopCartItemModel) {
                        // On confirm the clicked view is treated as a TextView that shows the card
                        // name and carries the card as its tag; the card code is then stored and
                        // the discount price requested again for this row.
                        TextView textView1 = (TextView) view;
                        textView1.setText(storedCardBean.getName());
                        textView1.setTag(storedCardBean);
                        xsdShopCartItemModel.setZhekou(storedCardBean.getName());
                        xsdShopCartItemModel.setChuzhikacode(storedCardBean.getStored_code());
                        nowCartData.set(position, xsdShopCartItemModel);
                        adapter.replaceData(nowCartData);
                        xsdGudingShopShowitemRecyclerview.scrollToPosition(position);
                        //重新请求优惠价格接口
                        getyouhuijiage(xsdShopCartItemModel, view, position);
                    }
                });
                // 如果关闭话 清空储值卡编码
                zhekouDialogUtil.setOnZkEscClickListener(new ZheKouDialogUtil.OnZkEscClickListener() {
                    @Override
                    public void onEscClicked(DDUserCardModel.StoredCardBean storedCardBean, XsdShopCartItemModel xsdShopCartItemModel) {
                        // Cancelling clears the card code and still requests again, so the row is
                        // priced without a card.
                        xsdShopCartItemModel.setChuzhikacode("");
                        //重新请求优惠价格接口
                        getyouhuijiage(xsdShopCartItemModel, view, position);
                    }
                });
                break;
            case R.id.xsd_shopcart_item_diyongjuan:
                //点击可用券-- 然后改变界面和参数
                //1.先获取优惠券类
                int item_id = xsdShopCartItemModel1.getItemBean().getId();
                com.alvenix.app.workmeeting.xsd.model.XsdShopTicketModel ticketModel = ticketMap.get(item_id + "");
                if (ticketModel == null) {
                    return;
                }
                final GouWuJuanDialogUtil gouWuJuanDialogUtil = new GouWuJuanDialogUtil(activity, view, ticketModel.getTicket(), xsdShopCartItemModel1);
                gouWuJuanDialogUtil.show();
                // Confirming replaces any earlier voucher; its amount is stored as
                // diyongjuanprice, so later quantity changes and discount-price results subtract
                // it.
                gouWuJuanDialogUtil.setOnZkBtnClickListener(new GouWuJuanDialogUtil.OnZkBtnClickListener() {
                    @Override
                    public void onZkClicked(com.alvenix.app.workmeeting.xsd.model.XsdShopTicketModel.TicketBean ticketBean, XsdShopCartItemModel xsdShopCartItemModel) {
                        String money = ticketBean.getMoney();
                        double zongjia = Double.parseDouble(xsdShopCartItemModel.getPrice3()) + xsdShopCartItemModel.getDiyongjuanprice();
                        double subnum = Double.parseDouble(money);
                        // The earlier voucher is added back to price3, the new amount is taken off
                        // and the result is truncated to an int. E.g. "300" with money "50" gives "250".
                        int isMax = (int) (zongjia - subnum);
                        xsdShopCartItemModel.setPrice3(isMax + "");
                        xsdShopCartItemModel.setDiyongjuan(ticketBean.getName());
                        xsdShopCartItemModel.setDiyongjuanprice(subnum);
                        nowCartData.set(position, xsdShopCartItemModel);
                        adapter.replaceData(nowCartData);
                    }
                });
                gouWuJuanDialogUtil.setOnZkEscClickListener(new GouWuJuanDialogUtil.OnZkEscClickListener() {
                    @Override
                    public void onEscClicked(com.alvenix.app.workmeeting.xsd.model.XsdShopTicketModel.TicketBean ticketBean, XsdShopCartItemModel xsdShopCartItemModel) {
                        // Cancelling adds the ticket amount back, resets the label to "请选择" and
                        // the deduction to 0; e.g. price3 "250" with money "50" gives "300".
                        String money = ticketBean.getMoney();
                        double zongjia = Double.parseDouble(xsdShopCartItemModel.getPrice3());
                        double addnum = Double.parseDouble(money);
                        int doublezhi = (int) (zongjia + addnum);
                        xsdShopCartItemModel.setPrice3(doublezhi + "");
                        xsdShopCartItemModel.setDiyongjuan("请选择");
                        xsdShopCartItemModel.setDiyongjuanprice(0.00d);
                        nowCartData.set(position, xsdShopCartItemModel);
                        adapter.replaceData(nowCartData);
                    }
                });
                break;
            case R.id.xsd_shopcart_item_liaocheng:
                //点击疗程 --- 然后改变界面和参数
                Object tag = view.getTag();
                if (tag == null || !(tag instanceof ArrayList)) {
                    return;
                }
                final TextView xsd_shopcart_item_liaocheng = (TextView) view;
                ArrayList tags = (ArrayList) tag;
                final String[] nums2 = (String[]) tags.get(0);
                final LiaochengDialogUtil liaochengDialogUtil = new LiaochengDialogUtil(activity, xsd_shopcart_item_liaocheng, nums2, xsdShopCartItemModel1);
                liaochengDialogUtil.show();
                //选择逻辑
                liaochengDialogUtil.setOnEnterBtnListener(new LiaochengDialogUtil.OnEnterBtnListener() {
                    @Override
                    public void onEnterBtnClick(XsdShopCartItemModel xsdShopCartItemModel, String liaocheng) {
                        xsd_shopcart_item_liaocheng.setText(liaocheng + "次");
                        xsdShopCartItemModel.setLiaocheng(liaocheng);
                        nowCartData.set(position, xsdShopCartItemModel);
                        adapter.replaceData(nowCartData);
                        xsdGudingShopShowitemRecyclerview.scrollToPosition(position);
                        //重新请求优惠价格接口
                        getyouhuijiage(xsdShopCartItemModel, view, position);
                    }
                });
                break;
            case R.id.xsd_shopcart_item_addCart:
                //总结到购物车 ----
                replaceShopItem(xsdShopCartItemModel1);
                break;
        }
    }


    /**
     * 存在就替换 不存在就新增
     *
     * @param xsdShopCartItemModel
     */
    private void replaceShopItem(XsdShopCartItemModel xsdShopCartItemModel) {
        // Entries match when type and product id are equal; the loop runs to the end, so the last
        // match wins. Replacing keeps the badge count and recomputes the total from every cart
        // item, while adding raises the badge by one and adds to the tagged total.
        int cunzai = -1;
        XsdShopCartItemModel newitem = null;
        for (int i = 0; i < ShopCartData.size(); i++) {
            XsdShopCartItemModel itemModel = ShopCartData.get(i);
            if (itemModel.getType().equals(xsdShopCartItemModel.getType()) &&
                    itemModel.getItemBean().getId() == xsdShopCartItemModel.getItemBean().getId()
                    ) {
                cunzai = i;
                newitem = itemModel;
            }
        }
        if (cunzai != -1) {//替换
            ShopCartData.set(cunzai, xsdShopCartItemModel);
            //数量购物车不变
            //举证总价
            int nowPrice = 0;
            for (XsdShopCartItemModel cartItem : ShopCartData) {
                // Each price3 is parsed as a double and truncated before summing; e.g. "250" and
                // "191.0" give 441.
                nowPrice += (int) Double.parseDouble(cartItem.getPrice3());
            }
            xsdShopMainAlltext.setText("总价：￥" + nowPrice);
            xsdShopMainAlltext.setTag(nowPrice);
        } else {//新增
            ShopCartData.add(xsdShopCartItemModel);
            //数量要增加一位
            int oldnumber = Integer.parseInt(xsdShopMainGouwuchenumber.getText().toString());
            int nowCartNumber = oldnumber + 1;
            xsdShopMainGouwuchenumber.setText(nowCartNumber + "");
            //总价也需要变化
            int oldprice = Integer.parseInt(xsdShopMainAlltext.getTag().toString());
            int price = (int) (oldprice + Double.parseDouble(xsdShopCartItemModel.getPrice3()));
            xsdShopMainAlltext.setText("总价：￥" + price);
            xsdShopMainAlltext.setTag(price);
        }
    }


    /**
     * 获取当前优惠券
     *
     * @param xsdShopCartItemModel
     * @param proid
     */
    private void getTickets(final XsdShopCartItemModel xsdShopCartItemModel, final String proid) {
        // This returns when tickets for this item are already stored, so only items without a
        // stored response send a request.
        if (ticketMap.containsKey(proid)) {
            return;
        }

        HashMap<String, String> parms = new HashMap<>();
        parms.put("join_code", FrameUtlis.getJoinCode());
        parms.put("token", FrameUtlis.getToken());
        // The type sent is nowClick at call time, not the type passed to loadMenuData.
        parms.put("type", nowClick);
        parms.put("search_id", xsdShopCartItemModel.getItemBean().getId() + "");
        parms.put("user_id", userinfo.getUid() + "");
        new OkUtils().post(MyURL.XSD_GD_YOUHUIJUAN, parms).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList data) {
                String success = data.get(0).toString();
                if (success != null && success.equals("1")) {
                    String datastr = data.get(2).toString();
                    com.alvenix.app.workmeeting.xsd.model.XsdShopTicketModel xsdShopTicketModel = new Gson().fromJson(datastr, com.alvenix.app.workmeeting.xsd.model.XsdShopTicketModel.class);
                    xsdShopTicketModel.getTicket();
                    // The response is stored only on flag "1"; after a failure the id stays
                    // absent, so a later load of the menu requests it again.
                    ticketMap.put(proid, xsdShopTicketModel);
                }
            }

            @Override
            public void loadError(String str) {
                MyToast.instance().show(str);
            }
        }).execute4List();
    }


    /**
     * 获取优惠价格
     *
     * @param xsdShopCartItemModel1
     * @param view
     * @param position
     */
    private void getyouhuijiage(final XsdShopCartItemModel xsdShopCartItemModel1, final View view, final int position) {
        HashMap<String, String> parms = new HashMap<>();
        // Sends the row's current course count and card code (empty after a card-dialog cancel)
        // with the product id; on success the unit price is read from stored_card.price.
        parms.put("join_code", FrameUtlis.getJoinCode());
        parms.put("token", FrameUtlis.getToken());
        parms.put("type", nowClick);
        parms.put("search_id", xsdShopCartItemModel1.getItemBean().getId() + "");
        parms.put("user_id", userinfo.getUid() + "");
        parms.put("pro_num", xsdShopCartItemModel1.getLiaocheng());
        parms.put("stored_code", xsdShopCartItemModel1.getChuzhikacode()
        );
        new OkUtils().post(MyURL.XSD_GD_YOUHUIJIAGE, parms).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList data) {
                String success = data.get(0).toString();
                if (success != null && success.equals("1")) {
                    String datastr = data.get(2).toString();
                    XsdZheKouZongJiaModel xsdZheKouZongJiaModel = new Gson().fromJson(datastr, XsdZheKouZongJiaModel.class);

                    //菜单总价
                    ViewGroup viewGroup = (ViewGroup) view.getParent().getParent();
                    TextView textView2 = viewGroup.findViewById(R.id.xsd_shopcart_item_zongjia);
                    String price = xsdZheKouZongJiaModel.getStored_card().getPrice();
                    //菜单总价
                    double oldprice = Double.parseDouble(price) * xsdShopCartItemModel1.getUseNum()-xsdShopCartItemModel1.getDiyongjuanprice();
                    int intPrice = (int) Double.parseDouble(price);
                    xsdShopCartItemModel1.setPrice3(oldprice + "");
                    xsdShopCartItemModel1.setNowdanjia(intPrice);
                    // The total field shows the unit price string exactly as the response gives
                    // it.
                    textView2.setText(price);
                    nowCartData.set(position, xsdShopCartItemModel1);
                    xsdShopProListAdapter.replaceData(nowCartData);
                    xsdGudingShopShowitemRecyclerview.scrollToPosition(position);

                }
            }

            @Override
            public void loadError(String str) {
                MyToast.instance().show(str);
            }
        }).execute4List();
    }




}
