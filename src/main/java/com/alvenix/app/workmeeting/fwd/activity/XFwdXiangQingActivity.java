/*
 * Shows the checkout page for a service order whose cart, customer info and duration value arrive
 * in the launching intent, and lets staff split the order's amount across a shared row and one row
 * per counted person before submitting it. At startup the cart is turned into the rows of
 * yjdataList, a WebView page is loaded that pulls a JSON summary through the injected androidPhone
 * object, and the store-master list is fetched in the background for the store-manager dialog.
 * Submitting runs a fixed chain: replaceYjListData copies typed amounts into the rows, checkYeJi
 * validates them, sendSubmitData builds XFwdSendModel, saveFwdData posts it, and jumpAct closes
 * the ordering pages and opens the next screen. The view tags of the attribution and store-manager
 * TextViews carry the chosen indexes between the dialogs and the submit code.
 */
package com.alvenix.app.workmeeting.fwd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdXShopCartModel;
import com.alvenix.app.workmeeting.fwd.model.FwdXiangQingCartSendModel;
import com.alvenix.app.workmeeting.fwd.model.XFwdSendModel;
import com.alvenix.app.workmeeting.xsd.activity.XsdMainActivity;
import com.alvenix.app.workmeeting.xsd.adapter.XsdEnterYJListAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdDZModel;
import com.alvenix.app.workmeeting.xsd.model.XsdJsModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYJModel;
import com.alvenix.app.workmeeting.xsd.utils.DianZhangDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.SelectJisDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.YJGSDialogUtil;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.BigDecimalHelperUtil;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 业绩归属 详情
 */
public class XFwdXiangQingActivity extends Activity_Base implements BaseQuickAdapter.OnItemChildClickListener {

    private MyTitleView fwdXiangqingBack;
    private TextView fwdXiangqingUsername,fwdXiangqingYejiguishu,fwdXiangqingMendianguishu,fwdXiangqingDianzhangguishu;

    private ImageView fwdXiangqingYuangongguishu;

    private RecyclerView fwdXiangqingRecyclerView;

    private RadioButton fwdXiangqingRb1,fwdXiangqingRb2;

    private EditText fwdXiangqingEdittext;

    private TextView fwdXiangqingSubmit;

    private LinearLayout fwdXiangqingWebview;

    private XsdEnterYJListAdapter enterYJListAdapter;

    /**
     * Rows shown by enterYJListAdapter, which holds this same list, so any change here needs a
     * notify call. Index 0 starts as the shared row with id -1, followed by one row per distinct
     * counted person.
     */
    private ArrayList<XsdYJModel> yjdataList;

    /**
     * Read from the intent bundle in loadViewLayout; its name, mobile, store name, codes and uid
     * feed the header, both requests and the submit model, so it must not be null.
     */
    private UserAllInfoModel.ListBean userinfo=null;

    private Dialog dialogForEnterMessage;

    private AgentWeb agentWeb;

    private ShopCartInterface shopCartInterface;

    private HashMap<String,ArrayList<String>> jisMap=new HashMap<>();

    //保存所有计数人员名称（去重）
    private ArrayList<String> jisList=new ArrayList<>();

    /**
     * Cart entries from the intent bundle; read by getSendJson, setShopcartSend and checkYeJi and
     * never changed here.
     */
    private ArrayList<FwdXShopCartModel> shopCartList;

    /**
     * shichang comes from the bundle and is sent as z_shichang to both the page and the server;
     * num holds the order number from the submit response for jumpAct.
     */
    private String shichang,num;

    private int allMoney=0,cardMoney=0;

    /**
     * cjPrice is overwritten with each item's line total inside checkYeJi; allPrice is recomputed
     * on every getSendJson call.
     */
    private double cjPrice,allPrice=0;//项目总价

    /**
     * Null until the store-master request succeeds; the store-manager dialog receives it and
     * sendSubmitData indexes it with that view's tag.
     */
    private List<XsdDZModel.ListBean> xsdDZModelList;

    /**
     * Counted persons that already got a row at startup, unique by name as checked by
     * checkJisList1.
     */
    private List<XsdJsModel.ListBean> usejsListBean=new ArrayList<>();

    private XsdYJModel model1;

    private RadioGroup fwdRadiogroup;

    /**
     * Set by one of the three success-dialog controls immediately before jumpAct reads it to pick
     * the destination.
     */
    private int oneClick=0;//0服务详情，1图片页面，2主页


    /**
     * Reads the bundle stored under "item" with keys shopcart, userinfo and shichang; later code
     * assumes shopCartList and userinfo are present.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_fwd_xiangqing);

        Bundle bundle= this.getIntent().getBundleExtra("item");
        shopCartList=(ArrayList<FwdXShopCartModel>)bundle.getSerializable("shopcart");
        userinfo=(UserAllInfoModel.ListBean)bundle.getSerializable("userinfo");
        shichang=bundle.getString("shichang");
    }

    /**
     * Binds views, registers this activity as click handler for four views, loads the WebView,
     * injects the JS object, starts the store-master request and builds the rows before attaching
     * the adapter.
     */
    @Override
    protected void findViewById() {
        fwdXiangqingBack=(MyTitleView)findViewById(R.id.fwd_xiangqing_back);
        fwdXiangqingBack.setActivity(this);
        fwdXiangqingUsername=(TextView)findViewById(R.id.fwd_xiangqing_username);
        fwdXiangqingWebview=(LinearLayout) findViewById(R.id.fwd_xiangqing_webview);
        fwdXiangqingYejiguishu=(TextView) findViewById(R.id.fwd_xiangqing_yejiguishu);
        fwdXiangqingMendianguishu=(TextView)findViewById(R.id.fwd_xiangqing_mendianguishu);
        fwdXiangqingDianzhangguishu=(TextView) findViewById(R.id.fwd_xiangqing_dianzhangguishu);
        fwdXiangqingYuangongguishu=(ImageView) findViewById(R.id.fwd_xiangqing_yuangongguishu);
        fwdXiangqingRecyclerView=(RecyclerView) findViewById(R.id.fwd_xiangqing_recyclerView);
        fwdXiangqingRb1=(RadioButton)findViewById(R.id.fwd_xiangqing_rb1);
        fwdXiangqingRb2=(RadioButton)findViewById(R.id.fwd_xiangqing_rb2);
        fwdXiangqingEdittext=(EditText) findViewById(R.id.fwd_xiangqing_edittext);
        fwdXiangqingSubmit=(TextView)findViewById(R.id.fwd_xiangqing_submit);
        fwdRadiogroup=(RadioGroup)findViewById(R.id.fwd_xiangqing_rg);

        fwdXiangqingYejiguishu.setOnClickListener(this);
        fwdXiangqingSubmit.setOnClickListener(this);
        fwdXiangqingMendianguishu.setOnClickListener(this);
        fwdXiangqingDianzhangguishu.setOnClickListener(this);
        fwdXiangqingYuangongguishu.setOnClickListener(this);

        shopCartInterface=new ShopCartInterface();

        fwdXiangqingUsername.setText(userinfo.getUname()+"  ("+userinfo.getMobile()+")");

        fwdXiangqingMendianguishu.setText(userinfo.getMdname());


        //处理WebView
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(fwdXiangqingWebview, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.XSD_SEARCHMDMASTERLIST_H5);

        // Page scripts reach getShowValue through the name androidPhone.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone",shopCartInterface);// 注入对象

        // Asynchronous; xsdDZModelList stays null until the callback runs.
        initStoreMasterList();

        yjdataList=new ArrayList<>();

        // Shared row with id -1 and amount "0"; it is the only row created before the cart loop.
        XsdYJModel xsdYJModel=new XsdYJModel(-1,"公共业绩","0",0,"0");
        xsdYJModel.setIsShow(0);//0不可编辑
        yjdataList.add(xsdYJModel);

        // Gives each counted person one row across all cart items, matched by name. Example: item
        // A counted by X and Y, item B by Y gives rows shared, X, Y.
        for (FwdXShopCartModel fwdxshopModel:shopCartList) {
            List<XsdJsModel.ListBean> listBeans1 = fwdxshopModel.getUsejsList();
            for (XsdJsModel.ListBean bean1 : listBeans1) {
                boolean b = checkJisList1(bean1.getName());//是否存在
                if(!b) {
                    usejsListBean.add(bean1);
                    // This loop leaves model1 built from the last element of usejsListBean, which
                    // is bean1 just added, so the appended row is bean1's with amount "0".
                    for (XsdJsModel.ListBean bean : usejsListBean) {
                        model1 = new XsdYJModel(bean.getId(), bean.getName(), "0", 0,bean.getAccount());
                    }
                    yjdataList.add(model1);
                }

            }

        }

        // The adapter is given yjdataList itself, so list edits show after a notify call.
        enterYJListAdapter=new XsdEnterYJListAdapter(R.layout.xsd_enter_list_item,yjdataList,true);

        fwdXiangqingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fwdXiangqingRecyclerView.setNestedScrollingEnabled(false);
        fwdXiangqingRecyclerView.setAdapter(enterYJListAdapter);

        enterYJListAdapter.setOnItemChildClickListener(this);

    }

    /**
     * Linear scan of usejsListBean for an exact name match; returns true on the first hit.
     */
    private boolean checkJisList1(String name) {
        boolean b=false;
        for (XsdJsModel.ListBean _bean:usejsListBean) {
            String name1 = _bean.getName();
            if(name1.equals(name)){
                b=true;
                break;
            }
        }
        return b;
    }

    /**
     * Posts token, join_code and store_code; the result list carries the status at index 0 ("1"
     * means success) and the JSON body at index 2, parsed into XsdDZModel. A non-"1" status leaves
     * the list unchanged without a message; errors show a toast.
     */
    private void initStoreMasterList() {
        HashMap<String, String> map_data = new HashMap<>();
        map_data.put("token",FrameUtlis.getToken());
        map_data.put("join_code",userinfo.getJoin_code());
        map_data.put("store_code",userinfo.getStore_code());
        OkUtils instance = new OkUtils();
        instance.post(MyURL.XSD_SEARCHMDMASTERLIST, map_data).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList object) {
                String success = object.get(0).toString();
                if (success != null && success.equals("1")) {

                    String jsonString = object.get(2).toString();
                    Gson gson = new Gson();
                    XsdDZModel xsdDZModel = gson.fromJson(jsonString, XsdDZModel.class);
                    xsdDZModelList = xsdDZModel.getList();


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
     * Removes the row at the adapter position from the shared list and redraws every row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.xsd_enter_list_item_del:
                yjdataList.remove(position);
                enterYJListAdapter.notifyDataSetChanged();
            break;
        }

    }

    /**
     * Exposed to page scripts as androidPhone; the JavascriptInterface annotation is what makes
     * getShowValue callable from JavaScript. The WebView calls it on its own JavaScript thread,
     * not the main thread, and the call writes allPrice and jisList.
     */
    class ShopCartInterface{
        @JavascriptInterface
        public  String getShowValue(){
            return getSendJson();
        }
    }

    //生成供H5页面读取的购物车及计数数据JSON
    private String getSendJson(){

        //每次调用都新建集合
        ArrayList<FwdXiangQingCartSendModel.ProListBean> proListBeanList=new ArrayList<>();
        allPrice=0;
        for(FwdXShopCartModel fwdxshopModel:shopCartList){
            FwdXiangQingCartSendModel.ProListBean proListBean = new FwdXiangQingCartSendModel.ProListBean();

            String type = fwdxshopModel.getType();
            String text = getTypeText(type);

            // allPrice is a field that is reset at the start of each call, so it sums the cart once;
            // it feeds z_price, money_card and z_zhifu below.
            allPrice=allPrice+fwdxshopModel.getCjPrice()*fwdxshopModel.getUseNum();

            proListBean.setName(fwdxshopModel.getName());
            proListBean.setNum(fwdxshopModel.getUseNum());
            proListBean.setType(text);
            // With a voucher one unit is left out of the shown price: useNum 3 and cjPrice 50.0
            // give "100.0", without a voucher "150.0". allPrice above still adds the full 150.0.
            // The string comes from double concatenation, so it ends in ".0".
            if(!fwdxshopModel.getDiyongjuan().equals("")){//如果不等于空的话，就是有代金卷
                String price=(fwdxshopModel.getUseNum()-1)*fwdxshopModel.getCjPrice()+"";

                proListBean.setPrice(price);


            }else {
                String price=fwdxshopModel.getUseNum()*fwdxshopModel.getCjPrice()+"";
                proListBean.setPrice(price);

            }

            //保存计数的地方
            List<XsdJsModel.ListBean> listBeans = fwdxshopModel.getUsejsList();
            // Appends names to the field jisList, which is never cleared, so names from earlier
            // calls remain; the duplicate check keeps repeated calls from adding a name twice.
            castJis(listBeans);

            proListBeanList.add(proListBean);
        }

        // num is the count of cart entries, not units: entries with useNum 3 and 1 give 2.
        // z_price, money_card and z_zhifu all carry allPrice, the last as a string.
        HashMap<String,Object> mapSendData=new HashMap<>();
        mapSendData.put("pro_list",proListBeanList);
        mapSendData.put("num",shopCartList.size());
        mapSendData.put("jis",jisList);
        mapSendData.put("z_shichang",shichang);
        mapSendData.put("z_price",allPrice);
        mapSendData.put("money_card",allPrice);
        mapSendData.put("z_zhifu",allPrice+"");

        Gson gson=new Gson();
        String json = gson.toJson(mapSendData);
        // Logs the whole payload under tag "xxx" at error level on every call.
        Log.e("xxx", "getSendJson: "+json );
        return json;
    }

    /**
     * Adds each name from one cart item to jisList unless checkJisList already finds it.
     */
    private void castJis(List<XsdJsModel.ListBean> listBeans){
        for (XsdJsModel.ListBean bean:listBeans) {
            String name = bean.getName();
            boolean isSure=checkJisList(name);
            if(!isSure){
                jisList.add(name);
            }

        }

    }

    /**
     * Linear scan of jisList for an exact name match; true on the first hit.
     */
    private boolean checkJisList(String name){
        boolean sure=false;
        for (String _name:jisList ) {
            if(_name.equals(name)){
                sure=true;
                break;
            }
        }
        return sure;
    }

    /**
     * The attribution and store-manager TextViews keep their current choice index in their view
     * tag; a missing tag is read as -1 before the dialog opens.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fwd_xiangqing_yejiguishu:
                //业绩归属：
                Object tag = view.getTag();
                int data = -1;
                if (tag != null) {
                    data = Integer.parseInt(tag.toString());
                }

                // The dialog gets the TextView itself; checkYeJi and sendSubmitData later read
                // this view's tag as the chosen attribution type.
                YJGSDialogUtil yjgsDialogUtil = new YJGSDialogUtil(this, (TextView) view, data);
                yjgsDialogUtil.show();
                break;
            case R.id.fwd_xiangqing_dianzhangguishu:
                //店长归属：
                Object tag1 = view.getTag();
                int data1 = -1;
                if (tag1 != null) {
                    data1 = Integer.parseInt(tag1.toString());
                }


                // xsdDZModelList is passed as it is, which is null if the store-master request has
                // not returned yet.
                DianZhangDialogUtil dianZhangDialogUtil=new DianZhangDialogUtil(this, (TextView) view, data1,xsdDZModelList);
                dianZhangDialogUtil.show();


                break;
            case R.id.fwd_xiangqing_yuangongguishu:
                //增员工-门店属性
                ImageView view1 = (ImageView) view;
                // Copies the amounts typed so far into the row models before the dialog may add a
                // row; the dialog also receives yjdataList.
                replaceYjListData();

                SelectJisDialogUtil selectJisDialogUtil = new SelectJisDialogUtil(XFwdXiangQingActivity.this, view1, userinfo.getJoin_code(), yjdataList);

                selectJisDialogUtil.show();
                selectJisDialogUtil.setOnListItemClickedListener(new SelectJisDialogUtil.OnListItemClickedListener() {
                    @Override
                    public void onListItemClicked(XsdJsModel.ListBean listBean, ArrayList<XsdYJModel> yjdataList1) {

                        // New rows start at "0". The replaceYjListData call after the notify can
                        // find the new row's EditText not yet bound, in which case that row is
                        // skipped.
                        XsdYJModel xsdYJModel = new XsdYJModel(listBean.getId(), listBean.getName(), "0", 0,listBean.getAccount());
                        yjdataList.add(xsdYJModel);

                        enterYJListAdapter.notifyDataSetChanged();
                        replaceYjListData();
                        selectJisDialogUtil.closeWindow();

                    }
                });
                break;
            // Sync must come before checkYeJi because validation sums showNum, not the EditTexts;
            // the request is only sent when validation passes.
            case R.id.fwd_xiangqing_submit:

                replaceYjListData();

                submitEditFocus();

                boolean b = checkYeJi();
                if (b) {
                    sendSubmitData();
                }

                break;
        }
    }

    private void submitEditFocus() {//提交的时候，使软键盘消失
        // Focus is moved to the submit view first, and its window token hides the keyboard.
        fwdXiangqingSubmit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fwdXiangqingSubmit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    //读取列表中各输入框的值，写回对应的数据
    private void replaceYjListData() {
        // Reads each row's EditText by position. Example: "12.5" gives showNum "12.5" and num 12,
        // since the int cast truncates; an empty box becomes "0" and gives showNum "0.0" and num
        // 0.
        for (int i = 0; i < yjdataList.size(); i++) {
            XsdYJModel xsdDZModel = yjdataList.get(i);
            View view = enterYJListAdapter.getViewByPosition(fwdXiangqingRecyclerView, i, R.id.xsd_enter_list_item_et);

            if (view == null) {
                //该行视图不存在时跳过
                continue;
            }

            EditText editText = (EditText) view;
            String trim = editText.getText().toString();
            if(TextUtils.isEmpty(trim)){
                trim="0";
            }
            double num_yeji;
            try {
                num_yeji = Double.parseDouble(trim);
            } catch (NumberFormatException e) {
                //非数字的行保留原值
                continue;
            }
            xsdDZModel.setShowNum(num_yeji+"");
            xsdDZModel.setNum((int) num_yeji);

            // Only the row named "公共业绩" keeps isShow 0; every other row is set to 1.
            if (xsdDZModel.getName().equals("公共业绩")) {
                xsdDZModel.setIsShow(0);
            } else {
                xsdDZModel.setIsShow(1);
            }

            yjdataList.set(i, xsdDZModel);

        }
        // Redraws all rows from the values just stored.
        enterYJListAdapter.notifyDataSetChanged();
    }

    /**
     * belong is the attribution tag plus one, so tag 0 sends 1; checkYeJi has already rejected a
     * null or -1 tag.
     */
    private void sendSubmitData() {

        XFwdSendModel xFwdSendModel = new XFwdSendModel();
        xFwdSendModel.setToken(FrameUtlis.getToken());
        xFwdSendModel.setZ_shichang(shichang);
        int tabhost = Integer.parseInt(fwdXiangqingYejiguishu.getTag().toString());
        xFwdSendModel.setBelong(tabhost+1);
        xFwdSendModel.setStore_code(userinfo.getStore_code());
        xFwdSendModel.setJoin_code(userinfo.getJoin_code());

        // The tag is an index into xsdDZModelList and the account at that index is sent; a null or
        // empty tag sends "".
        Object dianzhang = fwdXiangqingDianzhangguishu.getTag();
        String acc="";
        if(dianzhang!=null&&!dianzhang.toString().equals("")){
            int index = Integer.parseInt(dianzhang.toString());
            acc=xsdDZModelList.get(index).getAccount();
            xFwdSendModel.setDianzhang(acc);
        }else {
            xFwdSendModel.setDianzhang("");
        }
        // xiaohao is the tag of whichever radio button in the group is checked.
        int checkedRadioButtonId = fwdRadiogroup.getCheckedRadioButtonId();
        RadioButton r = (RadioButton) findViewById(checkedRadioButtonId);
        xFwdSendModel.setXiaohao(r.getTag().toString()+"");
        xFwdSendModel.setContent(fwdXiangqingEdittext.getText().toString());

        xFwdSendModel.setUser_id(userinfo.getUid());
        // serv_type is always 1 from this screen.
        xFwdSendModel.setServ_type(1);

        ArrayList<XFwdSendModel.GuishuBean> guishuList=new ArrayList<>();

        // One entry per row in list order: account plus showNum rounded to two decimals, so
        // "33.333" goes out as 33.33.
        for (XsdYJModel xsdYJModel : yjdataList) {
            String phi = BigDecimalHelperUtil.round(Double.parseDouble(xsdYJModel.getShowNum()), 2);
            XFwdSendModel.GuishuBean _bean = new XFwdSendModel.GuishuBean(xsdYJModel.getAcc(), phi + "");
            guishuList.add(_bean);
        }

        xFwdSendModel.setGuishu(guishuList);

        // setShopcartSend fills goods, course_exper and pro; the whole model is then serialized by
        // Gson into the single string posted by saveFwdData.
        setShopcartSend(xFwdSendModel);

        Gson gson =new Gson();
        String json = gson.toJson(xFwdSendModel);

        saveFwdData(json);

    }

    /**
     * Posts the JSON under "data" with the token; the progress dialog opened here is dismissed in
     * both callbacks. On status "1" the body at index 2 is parsed into a map and its "ordernum"
     * kept in num; any other status just closes the progress dialog.
     */
    private void saveFwdData(String json) {
        showProgressDialog(this);
        HashMap<String,String> map=new HashMap<>();
        map.put("data",json);
        map.put("token", FrameUtlis.getToken());
        OkUtils okUtils=new OkUtils();
        okUtils.post(MyURL.FWD_SUBMIT,map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList object) {
                String success = object.get(0).toString();
                dismissProgressDialog();
                if(success!=null&&success.equals("1")){

                    String str=object.get(2).toString();
                    Gson gson =new Gson();
                    HashMap<String,Object> hashMap = gson.fromJson(str, HashMap.class);

                    num = (String) hashMap.get("ordernum");


                    // Three controls lead onward: the close icon sets oneClick 2 (home), the esc
                    // text 0 (detail) and the enter text 1 (images), each followed by jumpAct.
                    dialogForEnterMessage = PopAndDialogManager.getDialogForPTTX7(XFwdXiangQingActivity.this, "服务记录", "查看详情", XFwdXiangQingActivity.this);
                    TextView dialog_entermess_esc = (TextView)dialogForEnterMessage.findViewById(R.id.dialog_entermess_esc);
                    TextView dialogEntermessEnter = (TextView)dialogForEnterMessage.findViewById(R.id.dialog_entermess_enter);
                    ImageView dialogEntermessDiess=(ImageView)dialogForEnterMessage.findViewById(R.id.dialog_entermess_diess);
                    dialogEntermessDiess.setVisibility(View.VISIBLE);
                    dialogEntermessDiess.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            oneClick=2;
                            jumpAct(num);
                        }
                    });


                    dialog_entermess_esc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            oneClick=0;
                            jumpAct(num);
                        }
                    });
                    dialogEntermessEnter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            oneClick=1;
                            jumpAct(num);
                        }
                    });



                    dialogForEnterMessage.show();


                }
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
                dismissProgressDialog();
            }
        }).execute4List();
    }

    /**
     * Dismisses the dialog, then walks MyApplication.activitys backwards so removing entry i never
     * shifts an entry not yet visited, finishing the ordering pages including XsdMainActivity.
     */
    private void jumpAct(final String num) {
        dialogForEnterMessage.dismiss();

        //关闭开单流程中的相关页面
        for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
            Activity activity = MyApplication.activitys.get(i);
            if (activity instanceof FwdMakeActivity ||
                    activity instanceof FwdXBaoJianActivity ||
                    activity instanceof FwdShopActivity||
                    activity instanceof XsdMainActivity) {
                activity.finish();
                MyApplication.activitys.remove(activity);
            }
        }


        // 0 opens FwdDetailActivity with jumptype "1", 1 opens FwdImgActivity with int type 2,
        // both with the order number; any other value starts a fresh XsdMainActivity, since the
        // old one was finished above. This activity always finishes itself.
        if(oneClick==0){
            //服务详情
            Intent intent=new Intent(this,FwdDetailActivity.class);
            intent.putExtra("jumptype","1");
            intent.putExtra("ordernum",num);
            startActivity(intent);
            finish();
        }else if(oneClick==1){
            //图片页面
            Intent intent=new Intent(XFwdXiangQingActivity.this,FwdImgActivity.class);
            intent.putExtra("type",2);
            intent.putExtra("ordernum",num);
            startActivity(intent);

            finish();

        }else {
            //返回主页
            Intent intent=new Intent(this,XsdMainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    //购物车数据封装到bean里面，bean再封装到集合中去
    private void setShopcartSend(XFwdSendModel xFwdSendModel) {
        // Splits the cart into three lists by type; entries of any other type go to none of them.
        // All three lists are set on the model even when empty.
        ArrayList<XFwdSendModel.GoodsBean> goodsBeanList = new ArrayList<>();
        ArrayList<XFwdSendModel.CourseExperBean> serviceModels = new ArrayList<>();
        ArrayList<XFwdSendModel.ProBean> proBeanList = new ArrayList<>();

        for (FwdXShopCartModel fwdxshopModel : shopCartList) {
            String type = fwdxshopModel.getType();
            if (type.equals("rec_pro")) {
                XFwdSendModel.ProBean proBean = new XFwdSendModel.ProBean();
                proBean.setPrice(BigDecimalHelperUtil.round4wb(fwdxshopModel.getCjPrice(), 2));
                proBean.setNum(fwdxshopModel.getUseNum());
                proBean.setPro_code(fwdxshopModel.getCode());
                // The rounded price set above is replaced on every path: a voucher with useNum 1
                // sends 0.0, every other pro entry sends the unrounded cjPrice. Example: cjPrice
                // 80 with voucher gives 0.0 for one unit and 80.0 for two.
                if(!fwdxshopModel.getDiyongjuan().equals("")){//如果不等于空的话，就是有代金卷
                    if(fwdxshopModel.getUseNum()==1){
                        proBean.setPrice(0.0);
                    }else {
                        proBean.setPrice(fwdxshopModel.getCjPrice());
                    }


                }else {
                    proBean.setPrice(fwdxshopModel.getCjPrice());

                }


                // Sent as the string form of diyongjuanCode.
                proBean.setTicket_coupon_id(fwdxshopModel.getDiyongjuanCode()+"");

                List<XsdJsModel.ListBean> listBeans = fwdxshopModel.getUsejsList();
                // This local jisList hides the field and holds accounts, whereas the field holds
                // names.
                ArrayList<String> jisList=new ArrayList<>();
                for (XsdJsModel.ListBean bean : listBeans) {
                    jisList.add(bean.getAccount());
                }
                proBean.setJis(jisList);

                proBeanList.add(proBean);
            } else if (type.equals("rec_goods")) {
                XFwdSendModel.GoodsBean goodsBean = new XFwdSendModel.GoodsBean();
                goodsBean.setPrice(BigDecimalHelperUtil.round4wb(fwdxshopModel.getCjPrice(), 2));
                goodsBean.setNum(fwdxshopModel.getUseNum());
                goodsBean.setGoods_code(fwdxshopModel.getCode());
                List<XsdJsModel.ListBean> listBeans = fwdxshopModel.getUsejsList();
                ArrayList<String> jisList=new ArrayList<>();
                for (XsdJsModel.ListBean bean : listBeans) {
                    jisList.add(bean.getAccount());
                }
                goodsBean.setJis(jisList);

                goodsBeanList.add(goodsBean);
            } else if (type.equals("course_exper")) {
                XFwdSendModel.CourseExperBean serviceModel = new XFwdSendModel.CourseExperBean();
                serviceModel.setPrice(BigDecimalHelperUtil.round4wb(fwdxshopModel.getCjPrice(), 2));
                String cj_type = fwdxshopModel.getTypelist();
                // course_exper entries put their code in goods_code when typelist is "goods_code"
                // and in pro_code otherwise.
                if (cj_type.equals("goods_code")) {
                    serviceModel.setGoods_code(fwdxshopModel.getCode());
                } else {
                    serviceModel.setPro_code(fwdxshopModel.getCode());
                }
                serviceModel.setNum(fwdxshopModel.getUseNum());

                //把计数传过去
                List<XsdJsModel.ListBean> listBeans = fwdxshopModel.getUsejsList();
                ArrayList<String> jisList=new ArrayList<>();
                for (XsdJsModel.ListBean bean : listBeans) {
                    jisList.add(bean.getAccount());
                }
                serviceModel.setJis(jisList);

                serviceModels.add(serviceModel);
            }
        }
        xFwdSendModel.setGoods(goodsBeanList);
        xFwdSendModel.setCourse_exper(serviceModels);
        xFwdSendModel.setPro(proBeanList);

    }

    /**
     * Compares the cart total, without any voucher deduction, with the sum of row amounts, both
     * rounded to two decimals. Example: 2 × 49.9 gives 99.8, rows "0.0", "50" and "49.8" give 99.8
     * and pass, while 50 and 49.79 fail. The amount check runs before the attribution-type check;
     * each failure shows its own toast.
     */
    private boolean checkYeJi(){
        double xiaoHao=0;
        double yeji=0;
        for (FwdXShopCartModel model:shopCartList){
            // Overwrites the cjPrice field with this item's line total.
            cjPrice=model.getCjPrice()*model.getUseNum();
            xiaoHao=xiaoHao+cjPrice;
        }
        for(XsdYJModel xsdYJModel:yjdataList){
            String showNum = xsdYJModel.getShowNum();
            if(TextUtils.isEmpty(showNum)){
                showNum="0";
            }
            yeji=yeji+Double.parseDouble(showNum);
        }

        //保留两位小数后再比较
        xiaoHao= Double.parseDouble(BigDecimalHelperUtil.round(xiaoHao,2));
        yeji= Double.parseDouble(BigDecimalHelperUtil.round(yeji,2));

        if (yeji != xiaoHao) {
            MyToast.instance().show("业绩归属总计不等于总消耗金额，请重新分配");
            return false;
        }
        Object xiaoHao_guishu = fwdXiangqingYejiguishu.getTag();
        if(xiaoHao_guishu!=null){
            int xiaoHao_guishu_int=Integer.parseInt(xiaoHao_guishu.toString());
            if(xiaoHao_guishu_int==-1){
                MyToast.instance().show("业绩归属类型不行为空，请选择！");
                return false;
            }
        }else {
            MyToast.instance().show("业绩归属类型不行为空，请选择！");
            return false;
        }

        return true;
    }

    //根据购物车条目类型返回显示文字
    private String getTypeText(String type) {
        // Types other than the three listed map to "", which the page then shows as the item type.
        String str = "";
        switch (type) {
            case "rec_goods":
                str = "产品服务";
                break;
            case "rec_pro":
                str = "项目服务";
                break;
            case "course_exper":
                str = "体验服务";
                break;
        }
        return str;
    }

    /**
     * Forwards pause, resume and destroy to AgentWeb so the WebView follows the activity
     * lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();//暂停

    }
    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();//恢复
    }
    @Override
    protected void onDestroy() {

        super.onDestroy();

        agentWeb.getWebLifeCycle().onDestroy();
    }

    /**
     * Colors the status bar with main_color, keeps content below it and sets white status-bar text
     * on Flyme.
     */
    @Override
    protected void initImmerse() {
        mImmersionBar=ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

}
