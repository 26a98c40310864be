/*
 * Runs a category-based picker in which the user chooses a category from a server-fed left menu,
 * sees that category's items on the right, and puts chosen items or an account top-up into a cart
 * held in shopCartList. findViewById wires the views and starts three independent requests:
 * account balance, the user's owned cards, and the menu. onItemClick stores the chosen type string
 * in nowClick, and loadMenuData rebuilds nowCartList and allCartList for that type. When an item
 * is already in the cart, the list reuses that cart object instead of a fresh one.
 * onItemChildClick edits an entry in place, and checkShopCart inserts, replaces or removes it by
 * type plus id. A "xsdshopcart_receiver" broadcast replaces the cart from outside and re-syncs the
 * displayed quantities.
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
import com.alvenix.app.workmeeting.xsd.activity.XsdYzEnterActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdYzNextShopActivity;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopMenuAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.yz.XsdYzNCourseAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.yz.XsdYzNNumAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.yz.XsdYzNProAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.yz.XsdYzNStoreAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.yz.XsdYzNTicketAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.yz.XsdYzNTimeAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartCourseModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartGoodsModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartMenuModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartNumModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartStoreCardModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartTimeModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopTicketItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYzNStoreModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYzUserCardModel;
import com.alvenix.app.workmeeting.xsd.utils.CourceNDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.XsdYzNShopCartDialogUtil;
import com.alvenix.base.Fragment_Base;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XsdYzNOrderFragment extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemChildClickListener {
    private String TAG="XsdYZNOrderFragment:";
    private FrameLayout  xsdYzNFramelayout;
    private RecyclerView xsdYzNCardRecyclerview;
    private LinearLayout xsdYzNCartitemFramelay;
    private EditText xsdYzNSarchEditText;
    private ImageView xsdYzNSearchImg;
    private RecyclerView xsdYzNShowitemRecyclerview;
    private TextView xsdShopMainYzalltext;
    private TextView xsdShopMainAlltext;
    private TextView xsdShopMainNext;
    private FrameLayout xsdShopMainGouwuche;
    private TextView xsdShopMainGouwuchenumber;
    private LinearLayout xsdYzNUserinfoFramelay;
    private TextView xsdYzNUserinfoTitle;
    private TextView xsdYzNUserinfoShow1;
    private TextView xsdYzNUserinfoShow2;
    private EditText xsdYzNUserinfoEt;
    private TextView xsdYzNUserinfoAddCart;
    private LinearLayout noItemMessageLay;
    /**
     * Host activity, cast in loadViewLayout; it supplies the user, the select key, the recycle
     * list and the loading indicator calls.
     */
    private XsdYzNextShopActivity activity;
    /**
     * Set once in loadViewLayout; its uid is sent as user_id in the requests and becomes the id of
     * an account top-up cart entry.
     */
    private UserAllInfoModel.ListBean userinfo=null;
    /**
     * Read from the host and passed on unchanged to the cart dialog and to XsdYzEnterActivity.
     */
    private String selectKey="";
    /**
     * Holds whichever info dialog was shown last, either the purchase-limit warning or the voucher
     * details.
     */
    private Dialog mDialog;
    /**
     * Kept in a field because the confirm listener built in checkShopCart must dismiss the same
     * dialog it belongs to.
     */
    private Dialog delDialog;
    private XsdShopMenuAdapter menuAdapter;
    private XsdYzNProAdapter xsdYzProAdapter;
    private XsdYzNNumAdapter xsdYzumAdapter;
    private XsdYzNTimeAdapter xsdYzNTimeAdapter;
    private XsdYzNTicketAdapter xsdYzTicketAdapter;
    private XsdYzNCourseAdapter xsdYzNCourseAdapter;
    private XsdYzNStoreAdapter xsdYzNStoreAdapter;
    private InputMethodManager manager;

    /**
     * Type string of the selected menu entry; every per-type branch compares it against pro,
     * goods, card_num, card_time, card_course, ticket, stored_card or bank; it is "" until the
     * first menu click and after a clearstate 2 broadcast.
     */
    private String nowClick="";
    //当前请求的url
    private String nowUrl="";
    /**
     * Kept as the server string so it can be shown again when the bank entry is re-selected
     * without another request.
     */
    private String userinfoMoney="";//当前用户余额
    private String userinfoAccountid="";//当前用户账户ID
    /**
     * Taken from the host activity; here only its size is shown, and it is handed to the cart
     * dialog and the next activity.
     */
    private ArrayList<XsdYZShopCartModel> yzShopCartList=new ArrayList<>();
    /**
     * The same list instance is given to menuAdapter, so it is refilled in place with clear and
     * addAll; replacing the reference would detach it from the adapter.
     */
    private List<XsdShopCartMenuModel.XsdMenuBean> menuList=new ArrayList<>();//左侧菜单列表
    /**
     * Each item adapter is built over this very instance, so search and reload mutate it in place
     * and then notify the adapter.
     */
    private ArrayList<XsdYZShopCartModel> nowCartList=new ArrayList<>();//当前展示的列表
    /**
     * Unfiltered result of the last load; searchItem filters from it and restores it.
     */
    private ArrayList<XsdYZShopCartModel> allCartList=new ArrayList<>();//所有的列表
    /**
     * Entries are identified by type plus id; the same objects can also sit in nowCartList and
     * allCartList, so edits made through the list reach the cart entry too.
     */
    private ArrayList<XsdYZShopCartModel> shopCartList=new ArrayList<>();//待展示到购物车的列表
    /**
     * Replaced wholesale when the owned-card request succeeds; until then it is empty, and
     * getUseCard finds nothing.
     */
    private List<XsdYzNStoreModel.ListBean> userCardList=new ArrayList<>();

    /**
     * Unregisters the receiver that findViewById registered on the host activity; the two calls
     * must stay paired on the same activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }



    //接收购物车归零命令
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        // Expects a serializable ArrayList under "shopcartlist" and an int "clearstate", where 2
        // means reset the whole view and any other value means re-sync quantities.
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("xsdshopcart_receiver")){
                Bundle bud=intent.getExtras();
                ArrayList<XsdYZShopCartModel> shoparrylist=(ArrayList<XsdYZShopCartModel>)bud.get("shopcartlist");
                int size =shoparrylist.size();
                // A missing extra gives 0, which takes the re-sync branch.
                int clearstate=intent.getIntExtra("clearstate",0);
                // The cart is refilled with the broadcast list's elements, keeping the field's own
                // list instance.
                shopCartList.clear();
                shopCartList.addAll(shoparrylist);
                // On a full reset the item list is emptied, nowClick is cleared and every menu
                // entry is deselected, so no category is shown until the user clicks one again.
                if(clearstate==2){
                    nowCartList.clear();
                    xsdYzNShowitemRecyclerview.removeAllViews();
                    nowClick="";
                    for(int i=0;i<menuList.size();i++){
                        XsdShopCartMenuModel.XsdMenuBean menuBean=menuList.get(i);
                        menuBean.setSelected(0);
                        menuList.set(i,menuBean);
                    }


                    menuAdapter.replaceData(menuList);
                }else{
                    //归零的清零掉
                    for(int j=0;j<nowCartList.size();j++){
                        // For each displayed item, the quantity comes from the cart entry with the
                        // same id under the current type, or drops to 0 when the cart no longer
                        // has it; for example, a shown item id 7 with useNum 3 becomes 0 if the
                        // new cart lacks id 7.
                        XsdYZShopCartModel nowItem=nowCartList.get(j);
                        int id=nowItem.getId();
                        XsdYZShopCartModel item=getItemForShopCart(id);
                        if(item!=null){
                            nowItem.setUseNum(item.getUseNum());
                        }else{
                            nowItem.setUseNum(0);
                        }

                        nowCartList.set(j,nowItem);

                    }

                }

                // Only the adapter for the current type is notified; the others are rebuilt with
                // fresh data on the next category load.
                if(nowClick.equals("pro")||nowClick.equals("goods")){
                    if(xsdYzProAdapter!=null) xsdYzProAdapter.notifyDataSetChanged();
                }else if(nowClick.equals("card_num")){
                    if(xsdYzumAdapter!=null) xsdYzumAdapter.notifyDataSetChanged();
                }else if(nowClick.equals("card_time")){
                    if(xsdYzNTimeAdapter!=null) xsdYzNTimeAdapter.notifyDataSetChanged();
                }else if(nowClick.equals("card_course")){
                    if(xsdYzNCourseAdapter!=null) xsdYzNCourseAdapter.notifyDataSetChanged();
                }else if(nowClick.equals("ticket")){
                    if(xsdYzTicketAdapter!=null) xsdYzTicketAdapter.notifyDataSetChanged();
                }else if(nowClick.equals("stored_card")){
                    if(xsdYzNStoreAdapter!=null) xsdYzNStoreAdapter.notifyDataSetChanged();
                }
                //底部也要做一下归零
                replaceBottomItem();



            }

        }
    };


    /**
     * Inflates without a parent and copies the host's user, select key and recycle list into
     * fields; findViewById reads yzShopCartList set here. The host must be an
     * XsdYzNextShopActivity or the cast fails.
     */
    @Override
    protected View loadViewLayout(LayoutInflater mInflater, ViewGroup container) {
        View mView=mInflater.inflate(R.layout.fragment_xsd_yz_n_shop,null);
        activity=(XsdYzNextShopActivity) getActivity();
        userinfo=activity.getUserinfo();
        selectKey=activity.getSelectType();
        yzShopCartList=activity.getYzShopCartList();
        manager=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return mView;
    }

    /**
     * Binds the views, attaches the menu adapter and click handlers, registers the cart broadcast
     * receiver and fires the three startup requests.
     */
    @Override
    protected void findViewById(View view) {
        xsdYzNFramelayout=view.findViewById(R.id.xsd_yz_n_framelayout);
        xsdYzNCardRecyclerview=view.findViewById(R.id.xsd_yz_n_card_recyclerview);
        xsdYzNCartitemFramelay=view.findViewById(R.id.xsd_yz_n_cartitem_framelay);
        xsdYzNSarchEditText=view.findViewById(R.id.xsd_yz_n_sarchEditText);
        xsdYzNSearchImg=view.findViewById(R.id.xsd_yz_n_searchImg);
        xsdYzNShowitemRecyclerview=view.findViewById(R.id.xsd_yz_n_showitem_recyclerview);
        //底部信息
        xsdShopMainYzalltext=view.findViewById(R.id.xsd_shop_main_yzalltext);
        // The recycle count is taken from the host list's size once, when the view is set up.
        String yzrangestring="回收数量：" + yzShopCartList.size()+"个";
        xsdShopMainYzalltext.setText(yzrangestring);

        xsdShopMainAlltext=view.findViewById(R.id.xsd_shop_main_alltext);
        xsdShopMainNext=view.findViewById(R.id.xsd_shop_main_next);
        xsdShopMainGouwuche=view.findViewById(R.id.xsd_shop_main_gouwuche);
        xsdShopMainGouwuchenumber=view.findViewById(R.id.xsd_shop_main_gouwuchenumber);
        xsdYzNUserinfoFramelay=view.findViewById(R.id.xsd_yz_n_userinfo_framelay);
        xsdYzNUserinfoTitle=view.findViewById(R.id.xsd_yz_n_userinfo_title);
        xsdYzNUserinfoShow1=view.findViewById(R.id.xsd_yz_n_userinfo_show1);
        xsdYzNUserinfoShow2=view.findViewById(R.id.xsd_yz_n_userinfo_show2);
        xsdYzNUserinfoEt=view.findViewById(R.id.xsd_yz_n_userinfo_et);
        xsdYzNUserinfoAddCart=view.findViewById(R.id.xsd_yz_n_userinfo_addCart);
        noItemMessageLay=view.findViewById(R.id.xsd_shop_nothingMessage);
        //左侧菜单适配
        menuAdapter=new  XsdShopMenuAdapter(R.layout.mldz_shop_list_card_item,menuList);
        xsdYzNCardRecyclerview.setAdapter(menuAdapter);
        //事件绑定
        xsdYzNSearchImg.setOnClickListener(this);
        xsdShopMainNext.setOnClickListener(this);
        xsdYzNUserinfoAddCart.setOnClickListener(this);
        xsdShopMainGouwuche.setOnClickListener(this);
        menuAdapter.setOnItemClickListener(this);

        xsdYzNCardRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        xsdYzNShowitemRecyclerview.setLayoutManager(new LinearLayoutManager(activity));

        // The action here matches the string checked in onReceive; both must change together.
        IntentFilter intent=new IntentFilter("xsdshopcart_receiver");

        //仅接收本应用发出的广播 (API 33: Context.RECEIVER_NOT_EXPORTED)
        final int receiverNotExportedSdk=33;
        // On API 33 and above, the three-argument registerReceiver passes this flag value; older
        // versions use the two-argument form.
        final int receiverNotExported=0x4;
        if(Build.VERSION.SDK_INT>=receiverNotExportedSdk){
            activity.registerReceiver(receiver,intent,receiverNotExported);
        }else{
            activity.registerReceiver(receiver,intent);
        }

        // The three requests run asynchronously and can finish in any order. A stored_card load
        // before the owned-card response arrives finds no matches, so owned cards are then shown
        // as not owned.
        initUserAccount();

        initUserCard();

        initLeftMenu();



    }

    /**
     * Posts the token, user id and join code; on status "1" it parses element 2 of the response
     * list as the owned-card model and replaces userCardList. Errors only show a toast.
     */
    private void initUserCard() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", FrameUtlis.getToken());
        param.put("user_id", userinfo.getUid() + "");
        param.put("join_code", FrameUtlis.getJoinCode());
        new OkUtils().post("v5.exchange/get_card_card", param).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList successListData) {
                // Throughout this file, element 0 of the response list is the status string and
                // element 2 is the JSON payload.
                String type = successListData.get(0).toString();
                if (type != null && type.equals("1")) {
                    String data = successListData.get(2).toString();
                    XsdYzNStoreModel userCardModel = new Gson().fromJson(data, XsdYzNStoreModel.class);
                    userCardList = userCardModel.getList();
                }
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    //获取当前用户账户的信息
    private void initUserAccount() {
        // Fetches the user's account and fills the account panel with id, owner name and balance,
        // and also keeps balance and account id for later re-display in onItemClick.
        HashMap<String, String> param = new HashMap<>();
        param.put("token", FrameUtlis.getToken());
        param.put("user_id", userinfo.getUid() + "");
        new OkUtils().post("v5.sales/get_user_bank", param).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList successListData) {
                String type = successListData.get(0).toString();
                if (type != null && type.equals("1")) {
                    String data = successListData.get(2).toString();
                    XsdYzUserCardModel userCardModel = new Gson().fromJson(data, XsdYzUserCardModel.class);
                    // A missing bank object, or a payload that is exactly an empty bank object, is
                    // treated as no account: the balance becomes "0" and the id falls back to the
                    // bank id if a bank object exists, otherwise to the user's uid.
                    if (userCardModel.getBank() != null && !data.equals("{\"bank\":{}}")) {
                        userinfoMoney = userCardModel.getBank().getMoney();
                        userinfoAccountid = userCardModel.getBank().getBank_id() + "";
                        xsdYzNUserinfoTitle.setText("账户ID：" + userinfoAccountid);
                        xsdYzNUserinfoShow1.setText("账户归属：" + userinfo.getUname());
                        xsdYzNUserinfoShow2.setText("账户余额：￥" + userinfoMoney);
                    } else {
                        userinfoMoney = "0";
                        userinfoAccountid = userCardModel.getBank() != null ? userCardModel.getBank().getBank_id() + "" : userinfo.getUid() + "";
                        xsdYzNUserinfoTitle.setText("账户ID：" + userinfo.getUid());
                        xsdYzNUserinfoShow1.setText("账户归属：" + userinfo.getUname());
                        xsdYzNUserinfoShow2.setText("账户余额：￥0");
                    }
                }
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    //初始化左侧菜单 并加载默认选项
    private void initLeftMenu() {
        // Loads the left menu. On a non-empty list it marks the first entry selected and shows the
        // account panel, but nowClick is not set and no item list is loaded; items appear only
        // after onItemClick.
        HashMap<String, String> param = new HashMap<>();
        param.put("join_code", FrameUtlis.getJoinCode());
        param.put("token", FrameUtlis.getToken());
        param.put("type", 5+"");
        new OkUtils().post(MyURL.XSD_GD_LEFTMENU, param).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList successListData) {
                String type = successListData.get(0).toString();
                if (type != null && type.equals("1")) {
                    String data = successListData.get(2).toString();
                    XsdShopCartMenuModel  menuModle=new Gson().fromJson(data,XsdShopCartMenuModel.class);
                    List<XsdShopCartMenuModel.XsdMenuBean> menuList1 = menuModle.getList();

                    // A null or empty menu leaves the previous menuList untouched.
                    if (menuList1 != null && menuList1.size() > 0) {
                        menuList.clear();//列表清空
                        //默认选中第一个
                        XsdShopCartMenuModel.XsdMenuBean menuBean = menuList1.get(0);
                        // The flag is set on the response's first element before the copy, so the
                        // copied entry in menuList carries it.
                        menuBean.setSelected(1);
                        xsdYzNUserinfoFramelay.setVisibility(View.VISIBLE);
                        menuList.addAll(menuList1);
                        menuAdapter.notifyDataSetChanged(); //刷新视图
                    }
                }
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Dispatches the clicks registered in findViewById by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.xsd_yz_n_searchImg:
                searchItem();
                break;
            case R.id.xsd_shop_main_gouwuche://购物车
                // The dialog receives the live cart and recycle lists rather than copies made
                // here.
                XsdYzNShopCartDialogUtil shopCartDialogUtil=new XsdYzNShopCartDialogUtil(activity,shopCartList,yzShopCartList,selectKey,userinfo);
                shopCartDialogUtil.show();
                break;
            case R.id.xsd_shop_main_next:
                // Moving on requires at least one cart entry; otherwise a toast asks for items
                // first.
                if(shopCartList!=null&&shopCartList.size()>0){
                    Intent intent=new Intent(activity, XsdYzEnterActivity.class);
                    Bundle bud=new Bundle();
                    // Cart, user, recycle list and select key travel in one Bundle stored under
                    // the "item" extra.
                    bud.putSerializable("shopcart",shopCartList);
                    bud.putSerializable("userinfo",userinfo);
                    bud.putSerializable("zh_shopcart",yzShopCartList);
                    bud.putString("selectKey",selectKey);
                    intent.putExtra("item",bud);
                    activity.startActivity(intent);
                }else {
                    MyToast.instance().show("请先添加购物车！");
                }


                break;

            case R.id.xsd_yz_n_userinfo_addCart://账户充值
                // Only an empty string or exactly "0" is rejected; any other text goes to
                // parseDouble and must be numeric.
                String xsdMoney=xsdYzNUserinfoEt.getText().toString();
                if(xsdMoney!=null&&!xsdMoney.equals("")&&!xsdMoney.equals("0")){
                    double xsdMoneyD=Double.parseDouble(xsdMoney);
                    //账户充值实际上也是建立一个对象
                    //所以id就是用户对应id
                    XsdYZShopCartModel bankItem=new XsdYZShopCartModel(userinfo.getUid(),"账户充值:"+xsdMoneyD+"元","zh00001","bank",1,0.0,xsdMoneyD,null);
                    bankItem.setUseNum(1);
                    checkShopCart(bankItem);
                }else{
                    MyToast.instance().show("充值金额不能为空或0!");
                }
                break;

        }
    }

    //搜索
    private void searchItem() {
        // An empty query restores the full list but keeps any entry with a quantity above 0 from
        // the current view, matched by id. A non-empty query keeps the allCartList entries whose
        // name contains the text as a case-sensitive substring.
        String sarchItem=xsdYzNSarchEditText.getText().toString();
        ArrayList<XsdYZShopCartModel> list=new ArrayList<>();
        if(sarchItem.equals("")){
            //首先保证所有的已选item不变
            for (XsdYZShopCartModel yzShopCartModel :nowCartList){
                // Chosen entries are collected first because nowCartList is cleared before being
                // refilled from allCartList.
                if(yzShopCartModel.getUseNum()>0){
                    list.add(yzShopCartModel);
                }
            }
            nowCartList.clear();
            nowCartList.addAll(allCartList);
            for(XsdYZShopCartModel yzShopCartModel :list){
                for(int i=0;i<nowCartList.size();i++){
                    XsdYZShopCartModel allMenu=nowCartList.get(i);
                    // Each chosen entry overwrites the same-id entry of the restored list, keeping
                    // its quantity and price.
                    if(allMenu.getId()==yzShopCartModel.getId()){
                        nowCartList.set(i,yzShopCartModel);
                    }
                }
            }
        }else{
            for(XsdYZShopCartModel yzShopCartModel :allCartList){
                int ifBool=yzShopCartModel.getName().indexOf(sarchItem);
                if(ifBool>=0){
                    list.add(yzShopCartModel);
                }
            }
            nowCartList.clear();
            nowCartList.addAll(list);
        }

        // Shows the empty placeholder when the search or restore leaves nothing to show.
        if(nowCartList.size()==0){
            //暂无数据
            noItemMessageLay.setVisibility(LinearLayout.VISIBLE);
        }else{
            noItemMessageLay.setVisibility(LinearLayout.GONE);
        }

        // Only the current type's adapter is bound to nowCartList, so only it is notified.
        if(nowClick.equals("pro")||nowClick.equals("goods")){
            if(xsdYzProAdapter!=null) xsdYzProAdapter.notifyDataSetChanged();
        }else if(nowClick.equals("card_num")){
            if(xsdYzumAdapter!=null) xsdYzumAdapter.notifyDataSetChanged();
        }else if(nowClick.equals("card_time")){
            if(xsdYzNTimeAdapter!=null) xsdYzNTimeAdapter.notifyDataSetChanged();
        }else if(nowClick.equals("card_course")){
            if(xsdYzNCourseAdapter!=null) xsdYzNCourseAdapter.notifyDataSetChanged();
        }else if(nowClick.equals("ticket")){
            if(xsdYzTicketAdapter!=null) xsdYzTicketAdapter.notifyDataSetChanged();
        }else if(nowClick.equals("stored_card")){
            if(xsdYzNStoreAdapter!=null) xsdYzNStoreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击左侧列表项
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //得到当前点击的列表项
        nowClick = menuList.get(position).getType();
        // Marks only the clicked menu entry as selected and stores its type in nowClick. The bank
        // type shows the account panel from the stored balance and id without a request; every
        // other type hides the panel and reloads the item list.
        for (int i = 0; i < menuList.size(); i++) {
            XsdShopCartMenuModel.XsdMenuBean menuBean = menuList.get(i);
            if (i == position) {
                //点中
                menuBean.setSelected(1);
            } else {
                menuBean.setSelected(0);
            }
            menuList.set(i, menuBean);
        }
        // replaceData is given the same list the adapter already holds, which redraws the
        // selection marks.
        menuAdapter.replaceData(menuList);
        //特殊处理  账户类型
        if(nowClick.equals("bank")){
            xsdYzNUserinfoFramelay.setVisibility(View.VISIBLE);
            String xsdaccountid="账户ID：" + userinfoAccountid;
            xsdYzNUserinfoTitle.setText(xsdaccountid);
            xsdYzNUserinfoShow1.setText("账户归属：" + userinfo.getUname());
            String xsdaccmoney="账户余额：￥" + userinfoMoney;
            xsdYzNUserinfoShow2.setText(xsdaccmoney);
        }else{
            xsdYzNUserinfoFramelay.setVisibility(View.GONE);
            selectUrlByType();
            loadMenuData();
        }

    }

    private void selectUrlByType() {
    }

    /**
     * Sends the current type, user and store code, then clears the search box and both item lists
     * before the request, so old items disappear while loading. On status "1" it builds items per
     * type, reusing a cart entry of the same type and id so its quantity and edited price survive
     * a reload.
     */
    private void loadMenuData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("join_code", FrameUtlis.getJoinCode());
        param.put("token", FrameUtlis.getToken());
        param.put("type", nowClick);
        param.put("user_id", userinfo.getUid() + "");
        param.put("store_code",userinfo.getStore_code());
        //注意清除搜索出来的数据
        xsdYzNSarchEditText.setText("");
        nowCartList.clear();  //当前页面数据列表
        allCartList.clear();

        // The loading indicator is closed in both callbacks; a non-"1" status also closes it but
        // does not rebind the adapter.
        activity.netLoading();

        new OkUtils().post(MyURL.XSD_GD_SHOPLIST, param).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList successListData) {
                String type = successListData.get(0).toString();
                if (type != null && type.equals("1")) {
                    String data = successListData.get(2).toString();

                    if(nowClick.equals("pro")){
                        //产品
                        XsdShopItemModel itemModel=new Gson().fromJson(data,XsdShopItemModel.class);
                        List<XsdShopItemModel.ListBean> proLsit=itemModel.getList();
                        for(XsdShopItemModel.ListBean item:proLsit){
                            //判断shopcart里面有没有    有的话用保存的
                            XsdYZShopCartModel saveProItem=getItemForShopCart(item.getId());
                            if(saveProItem!=null){
                                nowCartList.add(saveProItem);
                                allCartList.add(saveProItem);
                            }else{
                                //没有就new一个
                                XsdShopItemModel.ListBean.PriceListBean priceListBean=item.getPrice_list();
                                XsdShopItemModel.ListBean.PriceListBean.Pro11Bean pro11Bean=priceListBean.getPro_11();
                                XsdShopItemModel.ListBean.PriceListBean.Pro12Bean pro12Bean=priceListBean.getPro_12();

                                double customMemerPrice=Double.parseDouble(pro11Bean.getPrice());
                                double centerMemberPrice=Double.parseDouble(pro12Bean.getPrice());
                                // The constructor receives the id, name, code, current type,
                                // limit, both prices and the source bean.
                                XsdYZShopCartModel zhitemModel=new XsdYZShopCartModel(item.getId(),item.getName(),item.getCode(),nowClick,item.getLimit(),customMemerPrice,centerMemberPrice,item);
                                //设置展示数值
                                zhitemModel.setShow1(item.getShichang()+"");
                                zhitemModel.setShow2(customMemerPrice+"");
                                zhitemModel.setShow3(centerMemberPrice+"");
                                zhitemModel.setShow4(customMemerPrice+"");
                                nowCartList.add(zhitemModel);
                                allCartList.add(zhitemModel);
                            }

                        }

                    }else if(nowClick.equals("goods")){
                        //商品
                        XsdShopCartGoodsModel goodsModel=new Gson().fromJson(data,XsdShopCartGoodsModel.class);
                        List<XsdShopCartGoodsModel.ListBean> goodslist=goodsModel.getList();

                        for(XsdShopCartGoodsModel.ListBean goodsItem:goodslist){
                            //判断shopcart里面有没有    有的话用保存的
                            XsdYZShopCartModel saveProItem=getItemForShopCart(goodsItem.getId());
                            if(saveProItem!=null){
                                nowCartList.add(saveProItem);
                                allCartList.add(saveProItem);
                            }else {
                                XsdShopCartGoodsModel.ListBean.PriceListBean priceListBean=goodsItem.getPrice_list();
                                XsdShopCartGoodsModel.ListBean.PriceListBean.Pro11Bean pro11Bean=priceListBean.getPro_11();
                                XsdShopCartGoodsModel.ListBean.PriceListBean.Pro12Bean pro12Bean=priceListBean.getPro_12();

                                double customMemerPrice=Double.parseDouble(pro11Bean.getPrice());
                                double centerMemberPrice=Double.parseDouble(pro12Bean.getPrice());
                                XsdYZShopCartModel zhgoodsModel=new XsdYZShopCartModel(goodsItem.getId(),goodsItem.getName(),goodsItem.getCode(),nowClick,goodsItem.getLimit(), customMemerPrice, centerMemberPrice,goodsItem);
                                // Goods fill show1 with a fixed "0" where products use the
                                // shichang value; the other show values follow the product layout.
                                zhgoodsModel.setShow1("0");
                                zhgoodsModel.setShow2(customMemerPrice+"");
                                zhgoodsModel.setShow3(centerMemberPrice+"");
                                zhgoodsModel.setShow4(customMemerPrice+"");
                                nowCartList.add(zhgoodsModel);
                                allCartList.add(zhgoodsModel);
                            }

                        }
                    }else if(nowClick.equals("card_num")){
                        //次卡
                        XsdShopCartNumModel cardNumModel=new Gson().fromJson(data,XsdShopCartNumModel.class);

                        List<XsdShopCartNumModel.ListBean> numListBean=cardNumModel.getList();

                        for(XsdShopCartNumModel.ListBean numItemBean:numListBean){
                            //判断shopcart里面有没有    有的话用保存的
                            XsdYZShopCartModel numYzShopCartModel=getItemForShopCart(numItemBean.getId());
                            if(numYzShopCartModel!=null){
                                nowCartList.add(numYzShopCartModel);
                                allCartList.add(numYzShopCartModel);
                            }else{
                                XsdShopCartNumModel.ListBean.PriceListBean priceListBean=numItemBean.getPrice_list();
                                XsdShopCartNumModel.ListBean.PriceListBean.Pro11Bean pro11Bean=priceListBean.getPro_11();
                                // Count cards truncate the pro_11 price to an int, so "199.9"
                                // becomes 199. The second price argument is 0.
                                int customMemerPrice=(int)Double.parseDouble(pro11Bean.getPrice());
                                int numcount=pro11Bean.getNum();
                                XsdYZShopCartModel yzShopCartModel=new XsdYZShopCartModel(numItemBean.getId(),numItemBean.getName(),numItemBean.getCode(),nowClick,numItemBean.getLimit(), customMemerPrice,0,numItemBean);
                                yzShopCartModel.setShow1(customMemerPrice+"");
                                // show2 takes the item's own count rather than a value from the
                                // price list.
                                yzShopCartModel.setShow2(numItemBean.getNum()+"");
                                yzShopCartModel.setShow3(customMemerPrice+"");
                                nowCartList.add(yzShopCartModel);
                                allCartList.add(yzShopCartModel);
                            }
                        }
                    }else if(nowClick.equals("card_time")){
                        //时效卡
                        XsdShopCartTimeModel cardTimeModel=new Gson().fromJson(data,XsdShopCartTimeModel.class);
                        List<XsdShopCartTimeModel.ListBean> timeListBean=cardTimeModel.getList();
                        for(XsdShopCartTimeModel.ListBean timeItemBean:timeListBean){
                            //判断shopcart里面有没有    有的话用保存的
                            XsdYZShopCartModel yzShopCartModel=getItemForShopCart(timeItemBean.getId());
                            if(yzShopCartModel!=null){
                                nowCartList.add(yzShopCartModel);
                                allCartList.add(yzShopCartModel);
                            }else{
                                XsdShopCartTimeModel.ListBean.PriceListBean priceListBean=timeItemBean.getPrice_list();
                                XsdShopCartTimeModel.ListBean.PriceListBean.Pro11Bean pro11Bean=priceListBean.getPro_11();
                                XsdShopCartTimeModel.ListBean.PriceListBean.Pro10Bean pro10Bean=priceListBean.getPro_10();
                                double customMemerPrice=Double.parseDouble(pro11Bean.getPrice());
                                // For time cards, the pro_10 price goes only into show3, while the
                                // constructor gets the pro_11 price and 0; show2 holds the expiry.
                                double centerMemberPrice=Double.parseDouble(pro10Bean.getPrice());
                                XsdYZShopCartModel zhtimeItem=new XsdYZShopCartModel(timeItemBean.getId(),timeItemBean.getName(),timeItemBean.getCode(),nowClick,timeItemBean.getLimit(), customMemerPrice,0, timeItemBean);
                                zhtimeItem.setShow1(customMemerPrice+"");
                                zhtimeItem.setShow2(timeItemBean.getExpiry()+"");
                                zhtimeItem.setShow3(centerMemberPrice+"");
                                nowCartList.add(zhtimeItem);
                                allCartList.add(zhtimeItem);
                            }

                        }

                    }else if(nowClick.equals("card_course")){
                        //课程卡
                        XsdShopCartCourseModel cardCourseModel=new Gson().fromJson(data,XsdShopCartCourseModel.class);
                        List<XsdShopCartCourseModel.ListBean> courseListBean=cardCourseModel.getList();
                        for(XsdShopCartCourseModel.ListBean courseItemBean:courseListBean){
                            //判断shopcart里面有没有    有的话用保存的
                            XsdYZShopCartModel yzShopCartModel=getItemForShopCart(courseItemBean.getId());
                            if(yzShopCartModel!=null){
                                nowCartList.add(yzShopCartModel);
                                allCartList.add(yzShopCartModel);
                            }else{
                                XsdShopCartCourseModel.ListBean.PriceListBean priceListBean=courseItemBean.getPrice_list();
                                XsdShopCartCourseModel.ListBean.PriceListBean.Pro11Bean pro11Bean=priceListBean.getPro_11();
                                // Course cards also truncate the pro_11 price to an int, using it
                                // for both show1 and show2.
                                int customMemerPrice=(int)Double.parseDouble(pro11Bean.getPrice());
                                int numcount=pro11Bean.getNum();
                                XsdYZShopCartModel zhcourseItem=new XsdYZShopCartModel(courseItemBean.getId(),courseItemBean.getName(),courseItemBean.getCode(),nowClick,courseItemBean.getLimit(), customMemerPrice,0, courseItemBean);
                                zhcourseItem.setShow1(customMemerPrice+"");
                                zhcourseItem.setShow2(customMemerPrice+"");
                                nowCartList.add(zhcourseItem);
                                allCartList.add(zhcourseItem);
                            }
                        }
                    }else if(nowClick.equals("ticket")){
                        //代金卷
                        XsdShopTicketItemModel cardTicketModel=new Gson().fromJson(data,XsdShopTicketItemModel.class);
                        List<XsdShopTicketItemModel.ListBean> ticketListBean=cardTicketModel.getList();
                        for(XsdShopTicketItemModel.ListBean ticketItemBean:ticketListBean){
                            //判断shopcart里面有没有    有的话用保存的
                            XsdYZShopCartModel yzShopCartModel=getItemForShopCart(ticketItemBean.getId());
                            if(yzShopCartModel!=null){
                                nowCartList.add(yzShopCartModel);
                                allCartList.add(yzShopCartModel);
                            }else{
                                XsdShopTicketItemModel.ListBean.PriceListBean priceListBean=ticketItemBean.getPrice_list();
                                XsdShopTicketItemModel.ListBean.PriceListBean.Pro11Bean pro11Bean=priceListBean.getPro_11();
                                // Vouchers keep their end time in other1, which the details dialog
                                // in onItemChildClick inserts into its text.
                                double customMemerPrice=Double.parseDouble(pro11Bean.getPrice());
                                int numcount=pro11Bean.getNum();
                                XsdYZShopCartModel zhticketItem=new XsdYZShopCartModel(ticketItemBean.getId(),ticketItemBean.getName(),ticketItemBean.getCode(),nowClick,ticketItemBean.getLimit(), customMemerPrice,0, ticketItemBean);
                                zhticketItem.setShow1(customMemerPrice+"");
                                zhticketItem.setShow2(customMemerPrice+"");
                                zhticketItem.setOther1(ticketItemBean.getEnd_time());
                                nowCartList.add(zhticketItem);
                                allCartList.add(zhticketItem);
                            }
                        }

                    }else if(nowClick.equals("stored_card")){
                        //充值卡
                        XsdShopCartStoreCardModel cardStoreCardModel=new Gson().fromJson(data,XsdShopCartStoreCardModel.class);
                        List<XsdShopCartStoreCardModel.ListBean> storeListBean=cardStoreCardModel.getList();
                        for(XsdShopCartStoreCardModel.ListBean storeItemBean:storeListBean){
                            //判断shopcart里面有没有    有的话用保存的
                            XsdYZShopCartModel yzShopCartModel=getItemForShopCart(storeItemBean.getId());
                            if(yzShopCartModel!=null){
                                nowCartList.add(yzShopCartModel);
                                allCartList.add(yzShopCartModel);
                            }else {
                                //用户充值卡信息
                                XsdYzNStoreModel.ListBean sarchMoney=getUseCard(storeItemBean.getCode());

                                // Stored-value cards without a pro_10 price entry are left out of
                                // both lists entirely.
                                XsdShopCartStoreCardModel.ListBean.PriceListBean priceListBean=storeItemBean.getPrice_list();
                                XsdShopCartStoreCardModel.ListBean.PriceListBean.Pro10Bean pro10Bean=priceListBean.getPro_10();
                                if(pro10Bean!=null){
                                    // The price is truncated to an int and also written to sprice
                                    // directly.
                                    int customMemerPrice=(int)Double.parseDouble(pro10Bean.getPrice());
                                    double centerMemberPrice=customMemerPrice;
                                    int numcount=pro10Bean.getNum();
                                    XsdYZShopCartModel zhstoreItem=new XsdYZShopCartModel(storeItemBean.getId(),storeItemBean.getName(),storeItemBean.getCode(),nowClick,storeItemBean.getLimit(), customMemerPrice,0, storeItemBean);
                                    zhstoreItem.setShow1(customMemerPrice+"");
                                    zhstoreItem.setShow2(customMemerPrice+"");

                                    //直接更改独有属性  会员价格
                                    zhstoreItem.setSprice(centerMemberPrice);
                                    // If the user already owns a card with this code, the entry
                                    // opens with the remaining balance and owner name, and
                                    // quantity and maximum are both 1. Pressing plus then tests 2
                                    // against 1 and shows the limit dialog.
                                    if(sarchMoney!=null){
                                        zhstoreItem.setIsOpen(1);
                                        zhstoreItem.setSyMoney(Double.parseDouble(sarchMoney.getMoney()));
                                        zhstoreItem.setUseName(userinfo.getUname());
                                        zhstoreItem.setIsUse(1);
                                        zhstoreItem.setUseNum(1);
                                        zhstoreItem.setMaxNum(1);
                                    }

                                    nowCartList.add(zhstoreItem);
                                    allCartList.add(zhstoreItem);
                                }

                            }

                        }

                    }
                    //绑定适配器
                    initRecyclerViewAdapter();

                }
                // Closes the loading indicator whatever the status value was.
                activity.netLoadingSuccess();
            }

            @Override
            public void loadError(String error) {
                activity.netLoadingSuccess();
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    /**
     * Linear search of the owned cards by code; returns the first match, or null when none matches
     * or the list has not loaded yet.
     */
    private XsdYzNStoreModel.ListBean getUseCard(String code){
        for(XsdYzNStoreModel.ListBean listBean:userCardList){
            if(listBean.getCode().equals(code)){
                return listBean;
            }
        }
        return null;
    }

    //初始化适配器
    private void initRecyclerViewAdapter(){
        // Shows the empty placeholder, then builds a fresh adapter of the current type over
        // nowCartList and keeps it in its field so search and the receiver can notify it. For any
        // other type no adapter is set, and the list keeps its previous one.
        if(nowCartList.size()==0){
            //暂无数据
            noItemMessageLay.setVisibility(LinearLayout.VISIBLE);
        }else{
            noItemMessageLay.setVisibility(LinearLayout.GONE);
        }
        if(nowClick.equals("pro")||nowClick.equals("goods")){//产品和商品
            xsdYzProAdapter=new XsdYzNProAdapter(R.layout.xsd_yz_n_pro_item,nowCartList);
            //项子控件点击事件
            xsdYzProAdapter.setOnItemChildClickListener(this);
            xsdYzNShowitemRecyclerview.setAdapter(xsdYzProAdapter);
        }else if(nowClick.equals("card_num")){//次卡
            xsdYzumAdapter= new XsdYzNNumAdapter(R.layout.xsd_yz_n_num_item,nowCartList);
            xsdYzumAdapter.setOnItemChildClickListener(this);
            xsdYzNShowitemRecyclerview.setAdapter(xsdYzumAdapter);
        }else if(nowClick.equals("card_time")){//时效卡
            xsdYzNTimeAdapter=new XsdYzNTimeAdapter(R.layout.xsd_yz_n_time_item,nowCartList);
            xsdYzNTimeAdapter.setOnItemChildClickListener(this);
            xsdYzNShowitemRecyclerview.setAdapter(xsdYzNTimeAdapter);
        }else if(nowClick.equals("card_course")){//课程卡
            xsdYzNCourseAdapter=new XsdYzNCourseAdapter(R.layout.xsd_yz_n_course_item,nowCartList);
            xsdYzNCourseAdapter.setOnItemChildClickListener(this);
            xsdYzNShowitemRecyclerview.setAdapter(xsdYzNCourseAdapter);
        }else if(nowClick.equals("ticket")){//代金劵
            xsdYzTicketAdapter=new XsdYzNTicketAdapter(R.layout.xsd_yz_n_ticket_item,nowCartList);
            xsdYzTicketAdapter.setOnItemChildClickListener(this);
            xsdYzNShowitemRecyclerview.setAdapter(xsdYzTicketAdapter);
        }else if(nowClick.equals("stored_card")){//储值卡
            xsdYzNStoreAdapter=new XsdYzNStoreAdapter(R.layout.xsd_yz_n_store_item,nowCartList);
            xsdYzNStoreAdapter.setOnItemChildClickListener(this);
            xsdYzNShowitemRecyclerview.setAdapter(xsdYzNStoreAdapter);
        }

    }

    /**
     * Matches against nowClick rather than a passed type, so it only finds cart entries of the
     * category currently shown; returns the first entry with the same id, or null.
     */
    private XsdYZShopCartModel getItemForShopCart(int id){
        for(XsdYZShopCartModel yzShopCartModel:shopCartList){
            if(yzShopCartModel.getType().equals(nowClick)){
                if(yzShopCartModel.getId()==id){
                    return yzShopCartModel;
                }
            }
        }
        return null;
    }
    //判断是否在购物车列表  用id类型判断
    private   boolean isInShopCart(XsdYZShopCartModel item){
        // Unlike getItemForShopCart, this compares against the item's own type, so it works
        // whatever category is shown.
        int itemId=item.getId();
        for(XsdYZShopCartModel yzShopCartModel:shopCartList){
            if(yzShopCartModel.getId()==itemId&&item.getType().equals(yzShopCartModel.getType())){
                //如果类型相等
                return true;
            }
        }
        return false;
    }
    //增减或物品时的操作
    private void checkShopCart(XsdYZShopCartModel item){
        // Three outcomes. At quantity 0 and not in the cart, nothing happens. At quantity 0 and in
        // the cart, a confirm dialog removes it. Above 0, the entry replaces the one with the same
        // type and id in place, or is appended, then the bottom bar refreshes and a toast
        // confirms.
        int itemNum=item.getUseNum();
        if(!isInShopCart(item)&&itemNum==0){
            return;
        }
        // Removal waits for the confirm button; the cancel and close buttons only dismiss the
        // dialog.
        if(itemNum==0){
            //移出购物车
            delDialog= PopAndDialogManager.getDialogForEnterMessage(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.dialog_entermess_esc:
                            delDialog.dismiss();
                            break;
                        case R.id.dialog_entermess_enter:
                            // List.remove(Object) locates the entry by equals, so the removal
                            // depends on how XsdYZShopCartModel defines equality.
                            shopCartList.remove(item);
                            //重置底部
                            replaceBottomItem();
                            delDialog.dismiss();
                            break;
                        case R.id.dialog_entermess_close:
                            delDialog.dismiss();
                            break;
                    }
                }
            });
            delDialog.show();


        }else{
            boolean xsdBool=false;
            for(int i=0;i<shopCartList.size();i++){
                XsdYZShopCartModel itemNew=shopCartList.get(i);
                // Replacing in place keeps the entry's position in the cart order.
                if(itemNew.getType().equals(item.getType())&&itemNew.getId()==item.getId()){
                    //更换
                    shopCartList.set(i,item);
                    xsdBool=true;
                    break;
                }
            }
            if(!xsdBool){
                shopCartList.add(item);
            }

            //更改完成之后更新列表
            replaceBottomItem();
            MyToast.instance().show("操作成功");


        }
    }

    //更换底部信息展示
    private void replaceBottomItem(){
        // Both the badge and the total show the number of cart entries, not the sum of quantities;
        // two entries with quantities 3 and 1 show 2.
        Double itemnum1=(double)shopCartList.size();
        xsdShopMainGouwuchenumber.setText(itemnum1.intValue()+"");
        String changeItem=shopCartList.size()+"";
        xsdShopMainAlltext.setText("置换数量："+changeItem+"个");
    }

    /**
     * Handles the buttons inside an item row. Title toggles isOpen between 0 and 1. Plus and minus
     * change the quantity and set sprice to unit price times quantity. The cart button applies the
     * typed price and calls checkShopCart. The two detail buttons open dialogs. All changes are
     * written back to nowCartList at the end.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int itemId=view.getId();
        XsdYZShopCartModel listItem=nowCartList.get(position);
        int listOpen=listItem.getIsOpen();
        int useNum = listItem.getUseNum();
        int useMaxNum = listItem.getMaxNum();
        if(itemId==R.id.xsd_yz_n_pro_title||
                itemId==R.id.xsd_yz_n_num_title||
                itemId==R.id.xsd_yz_n_time_title||
                itemId==R.id.xsd_yz_n_ticket_title||
                itemId==R.id.xsd_yz_n_course_title||
                itemId==R.id.xsd_yz_n_store_title){//主标题

            listItem.setIsOpen(listOpen==0?1:0);


        }else if(itemId==R.id.xsd_yz_n_pro_jiahao||//加号
                itemId==R.id.xsd_yz_n_num_jiahao||
                itemId==R.id.xsd_yz_n_time_jiahao||
                itemId==R.id.xsd_yz_n_ticket_jiahao||
                itemId==R.id.xsd_yz_n_course_jiahao||
                itemId==R.id.xsd_yz_n_store_jiahao){
            // With a unit price of 30 and useNum 2, plus gives quantity 3 and sprice 90. If maxNum
            // is 2, the limit dialog opens instead and the method returns with nothing changed.
            int jiahaontest=useNum+1;
            if(jiahaontest>useMaxNum){
                //弹出框
                mDialog=PopAndDialogManager.getGKGLPerfectData(getActivity(),"温馨提示",null,"我知道了","不能超过限购次数",this);
                mDialog.show();

                return;
            }
            listItem.setSprice(listItem.getDanjia()*(jiahaontest));
            listItem.setUseNum(jiahaontest);
        }else if(itemId==R.id.xsd_yz_n_pro_jianhao||//减号
                itemId==R.id.xsd_yz_n_num_jianhao||
                itemId==R.id.xsd_yz_n_time_jianhao||
                itemId==R.id.xsd_yz_n_ticket_jianhao||
                itemId==R.id.xsd_yz_n_course_jianhao||
                itemId==R.id.xsd_yz_n_store_jianhao){
            int jianhaonTest=useNum-1;
            // Going from 1 to 0 resets sprice to the unit price and removes the entry from the
            // cart at once, without the confirm dialog used by checkShopCart.
            if(jianhaonTest<=0){
                listItem.setUseNum(0);
                listItem.setSprice(listItem.getDanjia());
                nowCartList.set(position, listItem);
                adapter.notifyDataSetChanged();
                shopCartList.remove(listItem);
                //更新底部信息
                replaceBottomItem();
            }else{
                // Going from 3 to 2 with a unit price of 30 gives sprice 60.
                listItem.setSprice(listItem.getDanjia()*(jianhaonTest==0?1:jianhaonTest));
                listItem.setUseNum(jianhaonTest);
            }
        }else if(itemId==R.id.xsd_yz_n_pro_addCart||//加入购物车
                itemId==R.id.xsd_yz_n_num_addCart||
                itemId==R.id.xsd_yz_n_time_addCart||
                itemId==R.id.xsd_yz_n_ticket_addCart||
                itemId==R.id.xsd_yz_n_course_addCart||
                itemId==R.id.xsd_yz_n_store_addCart){
            // A course card can join the cart only once its content selection, kept as the course
            // set JSON, is non-blank.
            if(itemId==R.id.xsd_yz_n_course_addCart){
                //课程卡  模块限制
                String limit=listItem.getCourseSetJson();
                if (limit==null||limit.trim().equals("")){
                    MyToast.instance().show("请选择该卡的包含内容~!");
                    return;
                }
            }
            //首先得到EditText
            TextView xsd_yz_n_pro_addCart=(TextView)view;
            ViewGroup onoLinear=(ViewGroup)xsd_yz_n_pro_addCart.getParent().getParent();

            // The unit price is the default, but when the row has a price field its text replaces
            // it, with empty counting as 0. For example, "88" gives sprice 88.0, not multiplied by
            // the quantity; the text must parse as a double.
            double xsdChargeMoney=listItem.getDanjia();

            EditText xsdMoneyEt=getEtById(itemId,onoLinear);
            if(xsdMoneyEt!=null){
                //有数值就用数值价格  没有就用0
                String xsdNewMoney=xsdMoneyEt.getText().toString();
                String priceString=xsdNewMoney.equals("")?"0":xsdNewMoney;
                xsdChargeMoney=Double.parseDouble(priceString);
            }

            listItem.setSprice(xsdChargeMoney);//改变价格

            // Adding with quantity 0 does nothing for an item not yet in the cart, and asks for
            // removal for one that is.
            checkShopCart(listItem);
        }else if (itemId==R.id.xsd_yz_n_ticket_show4){//代金卷查看详情
            // The voucher's end time, stored in other1 during loading, is inserted into the second
            // line of the rules text.
            mDialog=PopAndDialogManager.getDialogForPTTX3(activity,listItem.getName()+"详细说明","我知道了","1、本代金券不得兑换现金。\n"+
                    "2、本代金券有效期至" +  listItem.getOther1()  + "。\n" +
                    "3、本代金券只限一人使用一次，消费前请出示本券。\n" +
                    "4、本代金券不可与企业的其他优惠活动同时使用，恕不提醒。",this);
            mDialog.show();
        }else if(itemId==R.id.xsd_yz_n_course_show4){//课程卡查看详情
            // The course dialog gets the tapped view, the item, the current quantity as a string
            // and the join code and token.
            new CourceNDialogUtil(getContext(),view,listItem,getActivity(),FrameUtlis.getJoinCode(),useNum+"",FrameUtlis.getToken()).show();

        }
        // Every path that does not return early writes the entry back and redraws the whole list.
        nowCartList.set(position, listItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps each row type's add-to-cart button id to that row's price field id and looks it up
     * within the given group; any other id yields null.
     */
    private EditText getEtById(int id,ViewGroup onoLinear){
        EditText editText=null;
        switch (id){
            case R.id.xsd_yz_n_pro_addCart:
                 editText=onoLinear.findViewById(R.id.xsd_yz_n_pro_et);
                break;
            case R.id.xsd_yz_n_num_addCart:
                editText=onoLinear.findViewById(R.id.xsd_yz_n_num_et);
                break;
            case R.id.xsd_yz_n_time_addCart:
                editText=onoLinear.findViewById(R.id.xsd_yz_n_time_et);
                break;
            case R.id.xsd_yz_n_ticket_addCart:
                editText=onoLinear.findViewById(R.id.xsd_yz_n_ticket_et);
                break;
            case R.id.xsd_yz_n_course_addCart:
                editText=onoLinear.findViewById(R.id.xsd_yz_n_course_et);
                break;
            case R.id.xsd_yz_n_store_addCart:
                editText=onoLinear.findViewById(R.id.xsd_yz_n_store_et);
                break;
        }

        return editText;
    }
}
