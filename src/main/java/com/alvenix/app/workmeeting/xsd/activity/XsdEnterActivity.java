/*
 * Checkout screen for a shopping cart passed in through the launching intent's bundle. An embedded
 * web page (AgentWeb) reads the cart as JSON through a JavaScript bridge registered as
 * "androidPhone". Two requests run on open: one loads the store masters list and one loads
 * technicians into the performance-split list (yjdataList). The user splits the cart total across
 * those rows and may add award items through a popup. Submit then saves directly (saveGDSeles)
 * when no awards are present; otherwise an approver is picked and the order goes out via postData.
 * Typed amounts live only in the row EditTexts until replaceYjListData copies them into
 * yjdataList, so that call must precede checkYeJi and getSubmitJson.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.adapter.XsdEnterYJListAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.yz.OrderApproval_EndAdapter2;
import com.alvenix.app.workmeeting.xsd.model.CourceDialogJsonModel;
import com.alvenix.app.workmeeting.xsd.model.H5SendShopCartModel;
import com.alvenix.app.workmeeting.xsd.model.H5SendShopCartTicketModel;
import com.alvenix.app.workmeeting.xsd.model.ProAndGoodsBean;
import com.alvenix.app.workmeeting.xsd.model.ShowApprovalBean;
import com.alvenix.app.workmeeting.xsd.model.XsdDZModel;
import com.alvenix.app.workmeeting.xsd.model.XsdGDSendModel;
import com.alvenix.app.workmeeting.xsd.model.XsdGXSendModel;
import com.alvenix.app.workmeeting.xsd.model.XsdJsModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYJModel;
import com.alvenix.app.workmeeting.xsd.utils.DianZhangDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.SelectApproverDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.SelectJisDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.YJGSDialogUtil;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.custom.views.NumAddSubtractWithEditText;
import com.alvenix.utils.common.BigDecimalHelperUtil;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//结算
public class XsdEnterActivity extends Activity_Base implements BaseQuickAdapter.OnItemChildClickListener {

    private LinearLayout xsdEnterWebview;
    private MyTitleView xsdEnterBack;
    private TextView xsdEnterUsername,xsdEnterYejiguishu,xsdEnterMendianguishu,xsdEnterDianzhangguishu,xsdShopEnterShenpi,xsdShopEnterSubmit;
    private ImageView xsdEnterYuangongguishu;

    /**
     * Web view wrapper built in findViewById; the lifecycle overrides at the end forward pause,
     * resume and destroy to it.
     */
    private AgentWeb agentWeb;
    private RecyclerView xsdEnterRecyclerView;
    private EditText xsdEnterEdittext,goneEdit;
    /**
     * Taken from the launching bundle in loadViewLayout; findViewById and the requests read its
     * name, mobile, join code, store code and uid without null checks.
     */
    private UserAllInfoModel.ListBean userinfo = null;
    /**
     * Performance-split rows. Index 0 is the "公共业绩" row with id -1; technicians are appended after
     * it by initJis and by the employee-picker callback.
     */
    private ArrayList<XsdYJModel> yjdataList;

    /**
     * Shared by the submit and approval confirmations and the post-save result dialog; each new
     * dialog overwrites the previous reference.
     */
    private Dialog dialog,dialogForEnterMessage;

    /**
     * Award rows; its data list is the one from showApprovalBean, so addData appends there and
     * getSubmitJson reads the same list.
     */
    private OrderApproval_EndAdapter2 mAdapter;
    private RecyclerView mRecyclerView;

    private ImageView xsdEnterXuanZeJiShi;

    private String allAccount = "0";

    /**
     * Cart lines from the bundle; returnJson, getSubmitJson and checkYeJi iterate it without
     * modifying it.
     */
    private ArrayList<XsdShopCartListItemModel> shopcartList;

    private ShowApprovalBean showApprovalBean = new ShowApprovalBean();



    /**
     * Set together with approvalPerson only when an approver is chosen; a direct submit sends both
     * as empty strings.
     */
    private String code="";
    private String approvalPerson="";

    /**
     * Null until initStoreMasterList succeeds; getSubmitJson indexes it with the store-master
     * TextView's tag.
     */
    private List<XsdDZModel.ListBean> xsdDZModelList;

    /**
     * Created only inside initJis's success callback, so it stays null if that request fails or
     * returns a non-"1" status; replaceYjListData and the picker callback check for that.
     */
    private XsdEnterYJListAdapter enterYJListAdapter;

    private LinearLayout editLay;
    /**
     * Methods exposed to the web page under the name "androidPhone" (see the addJavaObject call);
     * the WebView calls them on its own background thread, not the UI thread.
     */
    class XsdShopCartInterface{
        @JavascriptInterface
        public String getAllShopCart(){
            // Builds the cart JSON from shopcartList on each call, so the page always reads the
            // current list.
            String data = returnJson();
            return data;
        }

        @JavascriptInterface
        public void goPageForAddOrder(int type){
            Intent intent;
            // A type of 0 opens XsdMainActivity; any other value opens XsdDetailActivity with the
            // string extra type "1".
            if (type==0){//去下单
                intent = new Intent(XsdEnterActivity.this, XsdMainActivity.class);
            }else {
                intent = new Intent(XsdEnterActivity.this, XsdDetailActivity.class);
                intent.putExtra("type", "1");
            }
            startActivity(intent);
        }

        @JavascriptInterface
        public void sendAllPrice(String price){

        }
    }

    private XsdShopCartInterface xsdShopCartInterface;



    /**
     * Colors the status bar with the main color and makes the layout fit system windows so content
     * starts below the bar.
     */
    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color)//通知栏颜色
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    /**
     * Expects a bundle under "item" holding "shopcart", "userinfo" and "allcount"; if the bundle
     * is missing, getBundleExtra returns null and the next line throws. findViewById reads
     * userinfo, so it relies on this method running first.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_shop_enter);
        Bundle bundle = getIntent().getBundleExtra("item");
        shopcartList = (ArrayList<XsdShopCartListItemModel>) bundle.getSerializable("shopcart");
        userinfo = (UserAllInfoModel.ListBean) bundle.getSerializable("userinfo");
        allAccount = bundle.getString("allcount");
    }

    @Override
    protected void findViewById() {
        xsdEnterWebview = (LinearLayout) this.findViewById(R.id.xsd_enter_webview);

        xsdEnterBack = (MyTitleView) this.findViewById(R.id.xsd_enter_back);
        xsdEnterBack.setActivity(this);

        xsdEnterUsername = (TextView) this.findViewById(R.id.xsd_enter_username);
        xsdEnterYejiguishu = (TextView) this.findViewById(R.id.xsd_enter_yejiguishu);
        xsdEnterMendianguishu = (TextView) this.findViewById(R.id.xsd_enter_mendianguishu);
        xsdEnterDianzhangguishu = (TextView) this.findViewById(R.id.xsd_enter_dianzhangguishu);
        xsdEnterYuangongguishu = (ImageView) this.findViewById(R.id.xsd_enter_yuangongguishu);
        xsdEnterRecyclerView = (RecyclerView) this.findViewById(R.id.xsd_enter_recyclerView);
        xsdEnterEdittext = (EditText) this.findViewById(R.id.xsd_enter_edittext);
        xsdShopEnterShenpi = (TextView) this.findViewById(R.id.xsd_shop_enter_shenpi);
        xsdShopEnterSubmit = (TextView) this.findViewById(R.id.xsd_shop_enter_submit);
        editLay=(LinearLayout)findViewById(R.id.xsd_shop_enter_editLay);
        goneEdit = (EditText) this.findViewById(R.id.xsd_shop_gone_text);
        xsdEnterXuanZeJiShi = (ImageView) this.findViewById(R.id.xsd_enter_xuanzejishi);
        xsdEnterXuanZeJiShi.setOnClickListener(this);

        //初始化数据
        mRecyclerView = (RecyclerView) findViewById(R.id.xsd_enter_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The award list starts from showApprovalBean's award list; rows added later by addData go
        // into that same list.
        mAdapter = new OrderApproval_EndAdapter2(R.layout.item_order_gx_approval_end,showApprovalBean.getAward());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // Tapping the container makes it focusable and takes focus, pulling focus away from the
        // EditTexts; returning false lets the touch continue to the children.
        editLay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editLay.setFocusable(true);
                editLay.setFocusableInTouchMode(true);
                editLay.requestFocus();
                return false;
            }
        });
        xsdEnterYejiguishu.setOnClickListener(this);
        xsdShopEnterShenpi.setOnClickListener(this);
        xsdShopEnterSubmit.setOnClickListener(this);
        xsdEnterMendianguishu.setOnClickListener(this);
        xsdEnterDianzhangguishu.setOnClickListener(this);
        xsdEnterYuangongguishu.setOnClickListener(this);

        // Shows the customer as the name followed by the mobile number in parentheses.
        xsdEnterUsername.setText(userinfo.getUname()+"  ("+userinfo.getMobile()+")");
        xsdEnterMendianguishu.setText(userinfo.getMdname());


        xsdShopCartInterface = new XsdShopCartInterface();
        // The -1 arguments are MATCH_PARENT, so the web view fills its LinearLayout container; the
        // page at MyURL.XSD_GDJSTJ is loaded with no progress bar.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(xsdEnterWebview, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.XSD_GDJSTJ);
        // The bridge must be added before the page calls getAllShopCart; the object name is the
        // one the page script uses.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone",xsdShopCartInterface);

        // Asynchronous; the store-master dialog and getSubmitJson see null until the response
        // arrives.
        initStoreMasterList();//初始化店长数据

        // The public-performance row always goes in first, so technicians loaded later follow it.
        // isShow 0 marks it the same way replaceYjListData does.
        yjdataList = new ArrayList<>();
        XsdYJModel m = new XsdYJModel(-1,"公共业绩","0",0,"公共业绩");
        m.setIsShow(0);
        yjdataList.add(m);
        //默认添加公共业绩项
        initJis();
    }


    /**
     * Posts the current account as q and, on success, appends one row per returned technician
     * after the public row. Only then does it build and attach the list adapter, so the
     * performance list stays empty on screen until this completes.
     */
    private void initJis() {
        String q = FrameUtlis.getAccount();
        HashMap<String, String> params = new HashMap<>();
        params.put("token",FrameUtlis.getToken());
        params.put("join_code",FrameUtlis.getJoinCode());
        params.put("fram_id",FrameUtlis.getFram_id());
        params.put("q",q);
        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.XSD_SEARCHJISLIST,params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList datas) {
                // The response list is read positionally: index 0 is a status where "1" means
                // success, and index 2 is the JSON payload.
                String type = datas.get(0).toString();
                if (type!=null&&type.equals("1")){
                    String str = datas.get(2).toString();
                    XsdJsModel m = new Gson().fromJson(str, XsdJsModel.class);
                    List<XsdJsModel.ListBean> list = m.getList();
                    for (int i = 0; i <list.size() ; i++) {
                        XsdJsModel.ListBean listBean = list.get(i);
                        XsdYJModel yjModel = new XsdYJModel(listBean.getId(),listBean.getName(),"0",0,listBean.getAccount());
                        yjdataList.add(yjModel);
                    }
                    enterYJListAdapter = new XsdEnterYJListAdapter(R.layout.xsd_enter_list_item,yjdataList);
                    xsdEnterRecyclerView.setLayoutManager(new LinearLayoutManager(XsdEnterActivity.this));
                    xsdEnterRecyclerView.setNestedScrollingEnabled(false);
                    xsdEnterRecyclerView.setAdapter(enterYJListAdapter);
                    enterYJListAdapter.setOnItemChildClickListener(XsdEnterActivity.this);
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
     * Loads the masters of the customer's store (join code and store code come from userinfo). On
     * a "1" status it keeps the parsed list for DianZhangDialogUtil and for the dianzhang lookup
     * in getSubmitJson. Errors are only shown as a toast.
     */
    private void initStoreMasterList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token",FrameUtlis.getToken());
        params.put("join_code",userinfo.getJoin_code());
        params.put("store_code",userinfo.getStore_code());
        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.XSD_SEARCHMDMASTERLIST,params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList datas) {
                String type = datas.get(0).toString();
                if (type!=null&&type.equals("1")){
                    String str = datas.get(2).toString();
                    XsdDZModel m = new Gson().fromJson(str, XsdDZModel.class);
                    xsdDZModelList = m.getList();
                }
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    /**
     * Both adapters report here. The first switch checks only the view id, so a delete button in
     * the performance list removes that row, including the public row at position 0. The second
     * switch applies only to the award adapter.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.xsd_enter_list_item_del:
                yjdataList.remove(position);
                enterYJListAdapter.notifyDataSetChanged();
                break;
        }

        if (adapter instanceof OrderApproval_EndAdapter2) {
            switch (view.getId()) {
                case R.id.iv_dell:
                    mAdapter.getData().remove(position);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    /**
     * Builds {"pro":[...]} with one entry per cart line, and adds "ticket" only when at least one
     * line has a voucher. For example, two lines where only one has a voucher give two "pro"
     * entries and one "ticket" entry; with no vouchers the "ticket" key is absent.
     */
    private String returnJson(){

        HashMap<String, Object> d = new HashMap<>();

        ArrayList<H5SendShopCartModel> pl = new ArrayList<>();
        ArrayList<H5SendShopCartTicketModel> tl = new ArrayList<>();


        for (XsdShopCartListItemModel m: shopcartList) {
            //1 处理抵用券数据
            String ticketm = m.getDiyongjuan();
            // A line counts as having a voucher only when its voucher text is neither empty nor
            // the "请选择" prompt.
            if (!(ticketm.equals("")) && !ticketm.equals("请选择")) {
                XsdShopCartListItemModel tempmodel = m;
                tl.add(new H5SendShopCartTicketModel(tempmodel.getDiyongjuan(), "" + tempmodel.getDiyongnoney(), tempmodel.getDiyongjuanCode()));

            }
            //2 所有购物车数据
            XsdShopCartListItemModel tempmodel = m;
            pl.add(new H5SendShopCartModel(tempmodel.getName(),""+tempmodel.getUseNum(),""+tempmodel.getNowdanjia(),tempmodel.getDiyongjuanCode()));
        }

        d.put("pro", pl);
        if (tl.size() > 0) {
            d.put("ticket", tl);
        }

        String jstr = new Gson().toJson(d);
        return jstr;
    }




    /**
     * Each branch except the award popup first calls replaceYjListData, so amounts typed into the
     * list are saved into yjdataList before a dialog or refresh could discard them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //奖赠
            case R.id.xsd_enter_xuanzejishi:
                showPop();
                break;
            //业绩归属
            case R.id.xsd_enter_yejiguishu:
                replaceYjListData();
                // The view's tag, when present, holds an integer index from an earlier choice and
                // is passed to the dialog; -1 is used while no tag is set.
                int yejiTag=-1;
                Object tag1 = v.getTag();
                if (tag1!=null){
                    yejiTag=Integer.parseInt(tag1.toString());
                }
                new YJGSDialogUtil(this, (TextView)v,yejiTag).show();
                break;
            //店长归属
            case R.id.xsd_enter_dianzhangguishu:
                replaceYjListData();
                int dzTag=-1;
                Object tag2 = v.getTag();
                if (tag2!=null){
                    dzTag=Integer.parseInt(tag2.toString());
                }
                // Passes xsdDZModelList as it is at click time, which is null if the store-master
                // request has not yet succeeded.
                new DianZhangDialogUtil(this, (TextView)v,dzTag,xsdDZModelList).show();
                break;
            //员工归属
            case R.id.xsd_enter_yuangongguishu:
                ImageView addbtn = (ImageView) v;
                replaceYjListData();
                // The picker receives yjdataList; on selection the callback appends the technician
                // as a new row, refreshes the list when its adapter exists, and closes the picker.
                final SelectJisDialogUtil selectJisDialogUtil = new SelectJisDialogUtil(this,addbtn,userinfo.getJoin_code(),yjdataList);
                selectJisDialogUtil.show();
                selectJisDialogUtil.setOnListItemClickedListener(new SelectJisDialogUtil.OnListItemClickedListener() {
                    @Override
                    public void onListItemClicked(XsdJsModel.ListBean listBean,ArrayList<XsdYJModel> dialogData) {
                            XsdYJModel m = new XsdYJModel(listBean.getId(),listBean.getName(),"0",0,listBean.getAccount());
                            yjdataList.add(m);
                            if (enterYJListAdapter != null) enterYJListAdapter.notifyDataSetChanged();
                        replaceYjListData();
                        selectJisDialogUtil.closeWindow();
                    }
                });
                break;
            //提交
            case R.id.xsd_shop_enter_submit:
                replaceYjListData();
                submitEditFocus();
                // After confirmation, checkYeJi must pass. A direct save is allowed only with no
                // award rows; with awards the user is told to use the approval path instead.
                dialog = PopAndDialogManager.getGKGLPerfectData(this, "温馨提示", "确定", "取消", "是否确认提交结算？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkYeJi()){
                            List<ShowApprovalBean.AwardBean> data = mAdapter.getData();
                            if (data==null || data.size()<=0){
                                sendSubmitData();
                            }else {
                                MyToast.instance().show("您已经选择了奖赠，请先进行奖赠审批！");
                            }
                        }
                        return;
                    }
                });
                dialog.show();
                break;
            //审批
            case R.id.xsd_shop_enter_shenpi:
                replaceYjListData();
                shenpiEditFocus();
                // Choosing an approver records its code and id for getSubmitJson; only then is the
                // confirmation shown, and postData runs if checkYeJi passes.
                final SelectApproverDialogUtil selectApproverDialogUtil = new SelectApproverDialogUtil(this,userinfo.getJoin_code());
                selectApproverDialogUtil.show();
                selectApproverDialogUtil.setOnListItemClickedListener(new SelectApproverDialogUtil.OnListItemClickedListener() {
                    @Override
                    public void onListItemClicked(XsdJsModel.ListBean listBean) {
                        selectApproverDialogUtil.closeWindow();
                        code = listBean.code;
                        approvalPerson = listBean.getId()+"";
                        dialog = PopAndDialogManager.getGKGLPerfectData(XsdEnterActivity.this, "温馨提示", "确定", "取消", "是否确认发起审批？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkYeJi()){
                                    postData();
                                }
                                return;
                            }
                        });
                        dialog.show();
                    }
                });
                break;
        }
    }

    /**
     * Copies each row's typed amount into its model. getViewByPosition returns null for rows
     * without a bound view, and those keep their old values. Empty text counts as 0, and
     * unparsable text skips the row. For example, "12.5" stores showNum "12.5" and num 12 (the int
     * cast truncates). The public row gets isShow 0 and the others 1.
     */
    private void replaceYjListData() {
        if (enterYJListAdapter == null) {
            return;
        }
        for (int i = 0; i <yjdataList.size() ; i++) {
            XsdYJModel m = yjdataList.get(i);
            EditText et = (EditText) enterYJListAdapter.getViewByPosition(xsdEnterRecyclerView, i, R.id.xsd_enter_list_item_et);
            if (et!=null){
                String s = et.getText().toString();
                if (TextUtils.isEmpty(s)){
                    s="0";
                }
                double anInt;
                try {
                    anInt = Double.parseDouble(s);
                } catch (NumberFormatException e) {
                    continue;
                }
                m.setShowNum(""+anInt);
                m.setNum((int) anInt);
                if (m.getName().equals("公共业绩")){
                    m.setIsShow(0);
                }else {
                    m.setIsShow(1);
                }
                yjdataList.set(i,m);
            }
        }
        enterYJListAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the full order JSON plus token to MyURL.FIXED_A for approval. On success it closes
     * every XsdMakeActivity and XsdShopActivity held in the application's activity list, then this
     * screen. On error it only hides the progress dialog.
     */
    private void postData() {
        showProgressDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("result", getSubmitJson());
        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.FIXED_A, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList datas) {
                dismissProgressDialog();
                MyToast.instance().show("提交成功");
                // Walking the list from the end means removing an entry does not shift the indices
                // still to be visited.
                for (int i=MyApplication.activitys.size()-1;i>=0;i--){
                    Activity a = MyApplication.activitys.get(i);
                    if (a instanceof XsdMakeActivity||a instanceof XsdShopActivity){
                        a.finish();
                        MyApplication.activitys.remove(a);
                    }
                }
                finish();
            }

            @Override
            public void loadError(String error) {
                dismissProgressDialog();
            }
        }).execute4List();
    }


    /**
     * Direct-save path: the same JSON as the approval path, but with code and approvalPerson still
     * empty unless an approver was picked earlier.
     */
    private void sendSubmitData() {
        String s = getSubmitJson();
        saveGDSeles(s);
    }


    /**
     * Moves focus onto the approval button and hides the soft keyboard so no row EditText keeps
     * focus while the dialog is up.
     */
    private void shenpiEditFocus() {
        xsdShopEnterShenpi.requestFocus();
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(xsdShopEnterShenpi.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Same steps as shenpiEditFocus, including focusing the approval button, used before the
     * submit confirmation.
     */
    private void submitEditFocus() {
        xsdShopEnterShenpi.requestFocus();
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(xsdShopEnterShenpi.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Assembles XsdGDSendModel from the award rows, the customer and login info, the note text,
     * the approver fields, the store master, the performance split and one cart entry per line,
     * then serialises it with Gson.
     */
    private String getSubmitJson(){
        XsdGDSendModel gdSendModel = new XsdGDSendModel();

        //奖赠部分
        List<ShowApprovalBean.AwardBean> awardList = mAdapter.getData();
        if (awardList!=null && awardList.size()>0){
            for (ShowApprovalBean.AwardBean ma: awardList) {
                XsdGXSendModel.AwardBean awardBean = new XsdGXSendModel.AwardBean(ma.getId(), ma.getCode(), ma.getName(),ma.getPrice(), ma.getNum(), ma.getType(), ma.getUnit());
                gdSendModel.getAward().add(awardBean);
            }
        }

        // The performance-type tag is a zero-based index and is sent one-based; for example, tag
        // "0" becomes belong "1". A missing tag would throw here, which checkYeJi prevents on both
        // submit paths.
        int yjtag = Integer.parseInt(xsdEnterYejiguishu.getTag().toString())+1;
        gdSendModel.setBelong(""+yjtag);
        gdSendModel.setStore_code(userinfo.getStore_code());
        gdSendModel.setUser_id(""+userinfo.getUid());
        gdSendModel.setInper(FrameUtlis.getAccount());
        // Sales type is fixed at "1" for this screen.
        gdSendModel.setSales_type("1");
        gdSendModel.setJoin_code(FrameUtlis.getJoinCode());
        gdSendModel.setFram_id(FrameUtlis.getFram_id());
        gdSendModel.setContent(xsdEnterEdittext.getText().toString());
        gdSendModel.setCode(code);
        gdSendModel.setApprovalPerson(approvalPerson);

        //店长归属
        Object dianzhangtag = xsdEnterDianzhangguishu.getTag();
        // Without a tag, dianzhang is sent as an empty string; with one, the tag indexes
        // xsdDZModelList and the master's account is sent.
        if (dianzhangtag!=null){
            int dianTag = Integer.parseInt(dianzhangtag.toString());
            gdSendModel.setDianzhang(xsdDZModelList.get(dianTag).getAccount());
        }else {
            gdSendModel.setDianzhang("");
        }

        // One entry per performance row with its account and its showNum rounded to 2 decimals, so
        // showNum must be numeric text.
        for (XsdYJModel m: yjdataList) {

            XsdGDSendModel.guishuDataBean guishuDataBean = new XsdGDSendModel.guishuDataBean(m.getAcc(), BigDecimalHelperUtil.round(Double.parseDouble(m.getShowNum()),2)+"");
            gdSendModel.getGuishu().add(guishuDataBean);
        }

        for (XsdShopCartListItemModel m: shopcartList) {

            // Cart lines whose type matches none of the cases below are left out of "cart".
            switch (m.getType()) {
                case "pro":
                    //1 处理抵用券数据
                    if (m.getDiyongjuanType().equals("1")){//标识使用抵用券
                        // The treatment-course value must be integer text, or parseInt throws and
                        // the whole submission fails.
                        int i=Integer.parseInt(m.getLiaocheng());
                        XsdGDSendModel.proBean cartAllMakeOrderProBean = new XsdGDSendModel.proBean(m.getUseNum(), i, m.getItemObj().getCode(),m.getShowAllPrice(),m.getZhekouCode(),m.getDiyongjuanCode(),m.getType(),"0");
                        gdSendModel.getCart().add(cartAllMakeOrderProBean);
                    }else {
                        int sy=Integer.parseInt(m.getLiaocheng());
                        XsdGDSendModel.proBean cartAllMakeOrderProBean = new XsdGDSendModel.proBean(m.getUseNum(), sy, m.getItemObj().getCode(),m.getShowAllPrice(),m.getZhekouCode(),"0",m.getType(),m.getDiyongjuanType());
                        gdSendModel.getCart().add(cartAllMakeOrderProBean);
                    }
                    break;
                case "goods":
                    int iint = Integer.parseInt(m.getLiaocheng());
                    if (m.getDiyongjuanType().equals("1")){
                        // Goods follow the same voucher rule as projects, but send getLiaochengNum
                        // and the obj1 text instead of the parsed course value and item code.
                        XsdGDSendModel.goodsBean goodsBean = new XsdGDSendModel.goodsBean(m.getUseNum(),m.getLiaochengNum(), m.getObj1().toString(),m.getShowAllPrice(),m.getZhekouCode(),m.getDiyongjuanCode(),m.getType(),"0");
                        gdSendModel.getCart().add(goodsBean);
                    }else {

                        XsdGDSendModel.goodsBean goodsBean = new XsdGDSendModel.goodsBean(m.getUseNum(),m.getLiaochengNum(), m.getObj1().toString(),m.getShowAllPrice(),m.getZhekouCode(),"0",m.getType(),m.getDiyongjuanType());
                        gdSendModel.getCart().add(goodsBean);
                    }
                    break;
                case "card_num":

                    // Count cards send a fixed 0 in the second field and identify the card by
                    // obj2's text.
                    XsdGDSendModel.cardNumBean cardNumBean = new XsdGDSendModel.cardNumBean(m.getUseNum(),0, m.getObj2().toString(),m.getShowAllPrice(),m.getType());
                    gdSendModel.getCart().add(cardNumBean);
                    break;
                case "stored_card":

                    XsdGDSendModel.storedBean storedBean = new XsdGDSendModel.storedBean(m.getUseNum(), m.getObj2().toString(),m.getShowAllPrice(),m.getType());
                    gdSendModel.getCart().add(storedBean);
                    break;
                case "card_time":

                    // Time cards are identified by otherModel's text and are the only card type
                    // that also sends a discount code.
                    XsdGDSendModel.timeBean timeBean = new XsdGDSendModel.timeBean(m.getUseNum(), m.getOtherModel().toString(),m.getShowAllPrice(),m.getZhekouCode(),m.getType());
                    gdSendModel.getCart().add(timeBean);
                    break;

                case "ticket":

                    XsdGDSendModel.ticketBean ticketBean = new XsdGDSendModel.ticketBean(m.getUseNum(), m.getObj2().toString(),m.getShowAllPrice(),m.getType());
                    gdSendModel.getCart().add(ticketBean);
                    break;



                // For course cards, when a saved course configuration JSON exists, its "daixuan"
                // entries and then its "guding" entries are appended to the bean's range list in
                // that order; a null section is skipped.
                case "card_course":
                    XsdGDSendModel.courseBean courseBean = new XsdGDSendModel.courseBean(m.getUseNum(), 0, m.getObj2().toString(), m.getShowAllPrice(), m.getIsCheck(), m.getType());

                    String courseSetJson = m.getCourseSetJson();
                    if (courseSetJson!=null&&!courseSetJson.equals("")) {
                        CourceDialogJsonModel courceDialogJsonModel = new Gson().fromJson(courseSetJson, CourceDialogJsonModel.class);
                        List<XsdGDSendModel.courseBean.RangeBean> range = courseBean.getRange();
                        List<CourceDialogJsonModel.DaixuanBean> daixuan = courceDialogJsonModel.getDaixuan();
                        if (daixuan!=null){
                            for (CourceDialogJsonModel.DaixuanBean dd: daixuan) {
                                XsdGDSendModel.courseBean.RangeBean rr = new XsdGDSendModel.courseBean.RangeBean(dd.getType(), dd.getCode(), dd.getNum(), dd.getGroup(), "" + dd.getGroup_price());
                                range.add(rr);
                            }
                        }
                        List<CourceDialogJsonModel.GudingBean> guding = courceDialogJsonModel.getGuding();
                        if (guding!=null){
                            for (CourceDialogJsonModel.GudingBean gg:guding) {
                                XsdGDSendModel.courseBean.RangeBean g = new XsdGDSendModel.courseBean.RangeBean(gg.getType(), gg.getCode(), gg.getNum(), gg.getGroup(), "" + gg.getGroup_price());
                                range.add(g);
                            }
                        }
                    }
                    gdSendModel.getCart().add(courseBean);
                    break;
            }
        }

        // Serialises the assembled model; both postData and sendSubmitData send this string as
        // "result".
        return new Gson().toJson(gdSendModel);
    }


    /**
     * Posts the order to MyURL.XSD_GD_SAVESELES. On success it shows a two-button result dialog
     * that also registers this activity as its click listener. On error it hides the progress
     * dialog and toasts the message.
     */
    private void saveGDSeles(String s) {
        HashMap<String, String> params = new HashMap<>();
        params.put("result","" +s);
        params.put("token", FrameUtlis.getToken());
        showProgressDialog(this);
        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.XSD_GD_SAVESELES, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList datas) {
                dismissProgressDialog();
                dialog = PopAndDialogManager.getDialogForPTTX7(XsdEnterActivity.this,"继续开单","返回列表",XsdEnterActivity.this);
                TextView escBtn = (TextView) dialog.findViewById(R.id.dialog_entermess_esc);
                TextView enterBtn = (TextView) dialog.findViewById(R.id.dialog_entermess_enter);
                // This button closes every XsdMakeActivity and XsdShopActivity in the
                // application's list, then this screen.
                escBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        for (int i=MyApplication.activitys.size()-1;i>=0;i--){
                            Activity a = MyApplication.activitys.get(i);
                            if (a instanceof XsdMakeActivity||a instanceof XsdShopActivity){
                                a.finish();
                                MyApplication.activitys.remove(a);
                            }
                        }
                        finish();
                    }
                });
                // This button closes only XsdShopActivity instances, leaving XsdMakeActivity open,
                // then this screen.
                enterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i=MyApplication.activitys.size()-1;i>=0;i--){
                            Activity a = MyApplication.activitys.get(i);
                            if (a instanceof XsdShopActivity){
                                a.finish();
                                MyApplication.activitys.remove(a);
                            }
                        }
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
            }

            @Override
            public void loadError(String error) {
                dismissProgressDialog();
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    /**
     * Passes only when the split total equals the cart total after both are rounded to 2 decimals,
     * and a performance type has been chosen. For example, cart lines of 120 and 80 (total 200)
     * pass with rows of 150 and 50, but fail with 150 and 40.
     */
    private boolean checkYeJi() {
        double allYeJi = 0;
        double allCheckPrice = 0;
        for (XsdShopCartListItemModel ma: shopcartList) {
            allCheckPrice += Double.parseDouble(ma.getShowAllPrice());
        }
        for (XsdYJModel m: yjdataList) {
            allYeJi += Double.parseDouble(m.getShowNum());
        }

        if (Double.parseDouble(BigDecimalHelperUtil.round(allYeJi,2)) != Double.parseDouble(BigDecimalHelperUtil.round(allCheckPrice,2))){
            MyToast.instance().show("业绩归属总计不等于总消耗金额，请重新分配");
            return false;
        }



        // A missing tag and a tag of -1 both mean no performance type was chosen and give the same
        // message.
        Object tag = xsdEnterYejiguishu.getTag();
        if (tag != null) {
            int tagnum = Integer.parseInt(tag.toString());
            if (tagnum == -1) {
                MyToast.instance().show("业绩归属类型不能为空，请选择！");
                return false;
            }else {
                return true;
            }
        } else {
            MyToast.instance().show("业绩归属类型不能为空，请选择！");
            return false;
        }

    }




    /**
     * Forwarding the pause lets AgentWeb pause its web view along with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    /**
     * The web view is destroyed after the base class's onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    /**
     * 奖赠弹出框
     */
    private void showPop() {

        // The popup is full width and wraps its height; focusable lets its quantity field take
        // input. It is centered on R.id.main while the window behind is dimmed to 0.7 alpha, and
        // the dismiss listener restores full opacity.
        View bottomView = View.inflate(this, R.layout.dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//第一个参数是view对象，第二个和第三个是view的宽高
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        mPopWindow.setTouchable(true);

        final TextView pop_tv_1 = (TextView) bottomView.findViewById(R.id.tv_1);
        final TextView pop_tv_2 = (TextView) bottomView.findViewById(R.id.tv_2);
        final TextView pop_tv_3 = (TextView) bottomView.findViewById(R.id.tv_3);
        TextView pop_cancel = (TextView) bottomView.findViewById(R.id.cancel);
        final TextView pop_enter = (TextView) bottomView.findViewById(R.id.enter);
        final NumAddSubtractWithEditText add_sub = (NumAddSubtractWithEditText) bottomView.findViewById(R.id.add_sub);

        // Picking "项目" or "产品" requests the matching list with type "pro" or "goods"; the reply
        // wires up the item picker, quantity control and confirm button.
        pop_tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出单选框

                AlertDialog.Builder builder = new AlertDialog.Builder(XsdEnterActivity.this.mContext);
                builder.setItems(new String[]{"项目", "产品"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            pop_tv_1.setText("项目    ");
                            getProAndGoods("pro",pop_tv_2,pop_tv_3,add_sub,pop_enter,mPopWindow);
                        }else {
                            pop_tv_1.setText("产品    ");
                            getProAndGoods("goods",pop_tv_2,pop_tv_3,add_sub,pop_enter,mPopWindow);
                        }
                    }
                }).show().getWindow().setGravity(Gravity.CENTER);
            }
        });

        pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        //pop窗口关闭时恢复背景透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //居中显示popmenu（相对于整个父视图）
        mPopWindow.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);

        //背景变半透明
        backgroundAlpha(0.7f);
    }

    /*
         * 设置window的背景透明度
         */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so content behind the popup dims; values
        // run from 0.0 (transparent) to 1.0 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Fetches the selectable items for the chosen type and, on reply, replaces the listeners on
     * the popup's item text, quantity control and confirm button. The status at index 0 is not
     * checked, and index 2 is parsed directly.
     */
    private void getProAndGoods(String type, final TextView pop_tv_2, final TextView pop_tv_3, final NumAddSubtractWithEditText add_sub, final TextView pop_enter, final PopupWindow mPopWindow) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", FrameUtlis.getJoinCode());
        params.put("type", type);
        params.put("user_id", userinfo.getUid()+"");
        params.put("store_code", userinfo.getStore_code());
        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.XSD_GD_SHOPLIST, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            // Held by this callback object, so each new type request starts with no item selected.
            private ProAndGoodsBean.ListBean selectBean;

            @Override
            public void onSuccess(ArrayList datas) {
                String s = datas.get(2).toString();
                final ProAndGoodsBean pg = GsonFactory.getGson().fromJson(s, ProAndGoodsBean.class);
                pop_tv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final List<ProAndGoodsBean.ListBean> list = pg.getList();
                        String[] proArray = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            proArray[i] = list.get(i).getName();
                        }
                        //弹出单选框
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setItems(proArray, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int i) {
                                selectBean = list.get(i);
                                pop_tv_2.setText(proArray[i] + "    ");

                                // The line total is the pro_11 price from the item's price list
                                // times the current quantity; for example, quantity 3 at 68.0
                                // shows "￥  204.0".
                                double price = selectBean.getPrice_list().getPro_11().getPrice();
                                pop_tv_3.setText("￥  " + add_sub.getNum() * price);

                            }
                        }).show().getWindow().setGravity(Gravity.CENTER);
                    }
                });

                add_sub.setOnChangListener(new NumAddSubtractWithEditText.OnChangeListener() {
                    @Override
                    public void onChange(int num) {
                        // Before an item is picked there is no price, so quantity changes leave
                        // the total untouched.
                        if (selectBean != null) {
                            double price = selectBean.getPrice_list().getPro_11().getPrice();
                            pop_tv_3.setText("￥  " + add_sub.getNum() * price);
                        }
                    }
                });

                pop_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopWindow.dismiss();
                        // Confirm always closes the popup but adds a row only for a positive
                        // quantity; addData also ignores a missing selection.
                        if (add_sub.getNum()>0){
                            addData(type,selectBean,add_sub.getNum());
                        }
                    }
                });
            }

            @Override
            public void loadError(String error) {

            }
        }).execute4List();
    }

    /**
     * Copies the chosen item's code, id, name, pro_11 price, unit and type into a new award row
     * with the given quantity as text, then appends it to the award adapter, which refreshes the
     * list.
     */
    private void addData(String type,ProAndGoodsBean.ListBean bean,int num) {
        ShowApprovalBean.AwardBean aawardBean = new ShowApprovalBean.AwardBean();
        if (bean!=null){
            aawardBean.setCode(bean.getCode());
            aawardBean.setId(bean.getId()+"");
            aawardBean.setName(bean.getName());
            aawardBean.setPrice(bean.getPrice_list().getPro_11().getPrice());
            aawardBean.setNum(num+"");
            aawardBean.setUnit(bean.getUnit());
            aawardBean.setType(type);
            mAdapter.addData(aawardBean);
        }


    }
}
