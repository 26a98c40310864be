/*
 * Confirms an upgrade ("升卡") or renewal ("续卡") card order and submits it to the server, either
 * straight to settlement or through an approver. The cart, the customer and a total arrive in an
 * Intent bundle. An embedded web page reads the cart through a JavaScript bridge to show a
 * summary. While the screen is open, two requests load the technicians who can share the
 * performance credit and the store managers. The user splits the cart's sale total across the
 * credit rows, picks a credit type and optional manager, and may add extra project or product rows
 * through a popup. checkYeJi gates postData, which serialises everything through getSubmitJson.
 * Which submit button is enabled depends on each cart item's upStcard value and on whether extra
 * rows exist.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.app.ActionBar;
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
import android.view.View;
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
import com.alvenix.app.workmeeting.xsd.model.H5SendShopCartModel;
import com.alvenix.app.workmeeting.xsd.model.ProAndGoodsBean;
import com.alvenix.app.workmeeting.xsd.model.ShowApprovalBean;
import com.alvenix.app.workmeeting.xsd.model.XsdDZModel;
import com.alvenix.app.workmeeting.xsd.model.XsdGXSendModel;
import com.alvenix.app.workmeeting.xsd.model.XsdJsModel;
import com.alvenix.app.workmeeting.xsd.model.XsdSKSendModel;
import com.alvenix.app.workmeeting.xsd.model.XsdSkShopCartModel;
import com.alvenix.app.workmeeting.xsd.model.XsdSkUseCardModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYJModel;
import com.alvenix.app.workmeeting.xsd.utils.DianZhangDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.SKXKSelectApproverDialogUtil;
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

/**
 * The activity also handles child clicks from both of its quick adapters: the credit rows (delete)
 * and the extra approval rows (delete).
 */
public class XsdSKXKEnterActivity extends Activity_Base implements BaseQuickAdapter.OnItemChildClickListener {

    private ImageView                      xsdEnterYuangongguishu;
    private RecyclerView                   xsdEnterRecyclerView;
    private EditText                       xsdEnterEdittext;
    private TextView                       xsdShopEnterShenpi;
    private TextView                       xsdShopEnterSubmit;
    /**
     * Customer record from the incoming bundle; its name, mobile, store and join codes feed the
     * header, the store-manager request and the submitted JSON.
     */
    private UserAllInfoModel.ListBean      userinfo                       = null;
    private LinearLayout                   xsdEnterWebview;
    private XsdShopCartInterface           xsdShopCartInterface;
    private AgentWeb                       agentWeb;
    private String                         allAccount                     = "0";
    private ArrayList<XsdSkShopCartModel>  shopcartList;                   //开单列表
    private Dialog                         dialog;

    private MyTitleView                    xsdEnterBack;
    private TextView                       xsdEnterUsername;
    private TextView                       xsdEnterYejiguishu;
    private TextView                       xsdEnterMendianguishu;
    private TextView                       xsdEnterDianzhangguishu;
    /**
     * Performance-credit rows: index 0 is always the "公共业绩" (shared credit) row with id -1,
     * followed by technicians from the server or added by hand.
     */
    private ArrayList<XsdYJModel>          yjdataList;
    private XsdEnterYJListAdapter          enterYJListAdapter;
    private ImageView                      xsdEnterXuanZeJiShi;            //选择技师
    /**
     * Store managers from the server; stays null until that request succeeds, and the manager tag
     * indexes into it.
     */
    private List<XsdDZModel.ListBean>      xsdDZModelList;
    private String                         code                           = "";        //指定审批人code
    /**
     * Id of the approver picked in the approval flow, kept as a string; sent together with code.
     */
    private String                         approvalPerson                 = "";
    private RecyclerView                   mRecyclerView;
    private OrderApproval_EndAdapter2      mAdapter;
    /**
     * Source of the initial list for the bottom adapter; rows added later go through
     * mAdapter.addData.
     */
    private ShowApprovalBean               showApprovalBean               = new ShowApprovalBean();
    private String                         need_approval                  = "";        //提交方式 0直接 1审批

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_skxk_shop_enter);
        // The caller must supply a bundle under "item" with "shopcart", "userinfo" and "allcount";
        // a missing bundle or cart fails here or later when the cart is iterated.
        Bundle bundle = getIntent().getBundleExtra("item");
        shopcartList = (ArrayList<XsdSkShopCartModel>) bundle.getSerializable("shopcart");
        userinfo = (UserAllInfoModel.ListBean) (bundle.getSerializable("userinfo"));
        allAccount = bundle.getString("allcount");
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void findViewById() {
        xsdEnterWebview = (LinearLayout) findViewById(R.id.xsd_enter_webview);
        xsdEnterBack = (MyTitleView) findViewById(R.id.xsd_enter_back);
        xsdEnterBack.setActivity(this);
        xsdEnterUsername = (TextView) findViewById(R.id.xsd_enter_username);
        xsdEnterYejiguishu = (TextView) findViewById(R.id.xsd_enter_yejiguishu);
        xsdEnterMendianguishu = (TextView) findViewById(R.id.xsd_enter_mendianguishu);
        xsdEnterDianzhangguishu = (TextView) findViewById(R.id.xsd_enter_dianzhangguishu);
        xsdEnterYuangongguishu = (ImageView) findViewById(R.id.xsd_enter_yuangongguishu);
        xsdEnterRecyclerView = (RecyclerView) findViewById(R.id.xsd_enter_recyclerView);
        xsdEnterEdittext = (EditText) findViewById(R.id.xsd_enter_edittext);
        xsdShopEnterShenpi = (TextView) findViewById(R.id.xsd_shop_enter_shenpi);
        xsdShopEnterSubmit = (TextView) findViewById(R.id.xsd_shop_enter_submit);

        xsdEnterYejiguishu.setOnClickListener(this);
        xsdShopEnterShenpi.setOnClickListener(this);
        xsdShopEnterSubmit.setOnClickListener(this);
        xsdEnterMendianguishu.setOnClickListener(this);
        xsdEnterDianzhangguishu.setOnClickListener(this);
        xsdEnterYuangongguishu.setOnClickListener(this);

        // userinfo must be non-null by now, because loadViewLayout filled it first.
        xsdEnterUsername.setText(userinfo.getUname() + "  " + "(" + userinfo.getMobile() + ")");
        xsdEnterMendianguishu.setText(userinfo.getMdname());

        xsdShopCartInterface = new XsdShopCartInterface();
        // The web page is hosted inside the LinearLayout and fills it, with the progress bar
        // turned off.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(xsdEnterWebview, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb().ready().go(MyURL.XSD_GXSTJ);
        // The page reaches XsdShopCartInterface under the JavaScript name "androidPhone".
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdShopCartInterface);
        // Started early so the manager list is usually loaded before the manager picker opens.
        initStoreMasterList();

        // The shared-credit row is seeded before initJis, so the technicians from the server are
        // appended after it.
        yjdataList = new ArrayList<>();
        XsdYJModel xsdYJModel = new XsdYJModel(-1, "公共业绩", "0", 0, "公共");
        xsdYJModel.setIsShow(0);
        yjdataList.add(xsdYJModel);

        xsdEnterXuanZeJiShi = (ImageView) findViewById(R.id.xsd_enter_xuanzejishi);
        xsdEnterXuanZeJiShi.setOnClickListener(this);
        // initJis creates enterYJListAdapter only on success, so until then the list shows nothing
        // and replaceYjListData does nothing.
        initJis();

        //底部待审批列表
        mRecyclerView = (RecyclerView) findViewById(R.id.xsd_enter_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The bottom list holds extra project/product rows the user adds through showPop;
        // getSubmitJson sends them as the award list.
        mAdapter = new OrderApproval_EndAdapter2(R.layout.item_order_gx_approval_end, showApprovalBean.getAward());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // The first cart item with upStcard 1 enables only the approval button and stops the loop.
        // If there is none, the last pass leaves only direct submit enabled. With an empty cart
        // the buttons keep their layout state. Example: cart upStcard values [2, 1] leave approval
        // enabled; [2, 2] leave submit enabled.
        for (XsdSkShopCartModel skShopCartModel : shopcartList) {
            if (skShopCartModel.getUpStcard()==1){
                xsdShopEnterShenpi.setEnabled(true);
                xsdShopEnterShenpi.setBackgroundResource(R.color.main_color);
                xsdShopEnterSubmit.setEnabled(false);
                xsdShopEnterSubmit.setBackgroundResource(R.color.text_999999);
                return;
            }else{
                xsdShopEnterShenpi.setEnabled(false);
                xsdShopEnterShenpi.setBackgroundResource(R.color.text_999999);
                xsdShopEnterSubmit.setEnabled(true);
                xsdShopEnterSubmit.setBackgroundResource(R.color.main_color);
            }
        }
    }

    //业绩归属技师列表
    private void initJis() {
        String account = FrameUtlis.getAccount();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("fram_id", FrameUtlis.getFram_id());
        // The search query is the logged-in account from FrameUtlis, not the customer.
        map.put("q", account);
        new OkUtils().post(MyURL.XSD_SEARCHJISLIST, map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList object1s) {
                        String result_code = object1s.get(0).toString();
                        // Element 0 of the response list is the result code and element 2 the JSON
                        // body; any code other than "1" leaves the list with just the shared row.
                        if (result_code == null || !result_code.equals("1")) {
                            return;
                        }
                        String msg = object1s.get(2).toString();

                        // Each technician becomes a credit row with amount "0" and number 0, keyed
                        // by its account.
                        XsdJsModel xsdModel = new Gson().fromJson(msg, XsdJsModel.class);
                        List<XsdJsModel.ListBean> list1 = xsdModel.getList();
                        for (XsdJsModel.ListBean listBean : list1) {
                            XsdYJModel xsdYJModel = new XsdYJModel(listBean.getId(), listBean.getName(), "0", 0, listBean.getAccount());
                            yjdataList.add(xsdYJModel);
                        }

                        // The adapter is built over the same yjdataList instance, so later adds
                        // and removes need only notifyDataSetChanged. Nested scrolling is off so
                        // the list scrolls with the page around it.
                        enterYJListAdapter = new XsdEnterYJListAdapter(R.layout.xsd_enter_list_item, yjdataList);
                        xsdEnterRecyclerView.setLayoutManager(new LinearLayoutManager(XsdSKXKEnterActivity.this));
                        xsdEnterRecyclerView.setNestedScrollingEnabled(false);
                        xsdEnterRecyclerView.setAdapter(enterYJListAdapter);
                        enterYJListAdapter.setOnItemChildClickListener(XsdSKXKEnterActivity.this);
                    }

                    @Override
                    public void loadError(String result) {
                        MyToast.instance().show(result);
                    }
                })
                .execute4List();
    }


    //初始化店长数据
    private void initStoreMasterList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        // Uses the customer's join and store codes, unlike initJis, which uses the logged-in
        // user's values.
        map.put("join_code", userinfo.getJoin_code());
        map.put("store_code", userinfo.getStore_code());
        new OkUtils().post(MyURL.XSD_SEARCHMDMASTERLIST, map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList object1s) {
                        String result_code = object1s.get(0).toString();
                        if (result_code == null || !result_code.equals("1")) {
                            return;
                        }
                        String msg = object1s.get(2).toString();

                        XsdDZModel xsdZHModel = new Gson().fromJson(msg, XsdDZModel.class);
                        // A failed result code leaves xsdDZModelList null, and the manager dialog
                        // then receives null.
                        xsdDZModelList = xsdZHModel.getList();

                    }

                    @Override
                    public void loadError(String result) {
                        MyToast.instance().show(result);
                    }
                })
                .execute4List();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        // The adapter type tells which list sent the click, since both adapters report to this one
        // listener.
        if (adapter instanceof XsdEnterYJListAdapter) {
            if (view.getId() == R.id.xsd_enter_list_item_del) {
                // Removing a row also removes its amount from the check in checkYeJi. Position 0
                // is the shared-credit row and can be removed too, if its layout shows the delete
                // view.
                yjdataList.remove(position);
                enterYJListAdapter.notifyDataSetChanged();
            }
        } else if (adapter instanceof OrderApproval_EndAdapter2) {
            //底部待审批产品删除
            if (view.getId() == R.id.iv_dell) {
                List<ShowApprovalBean.AwardBean> data1 = mAdapter.getData();
                // The adapter's own data list is edited in place and then refreshed, so
                // getSubmitJson sees the removal.
                data1.remove(position);
                mAdapter.notifyDataSetChanged();
                // Direct submit is re-enabled only once the last extra row is gone and the cart
                // holds an upStcard 2 item and no upStcard 1 item. This reverses the switch made in addData.
                if (data1 != null && data1.size() != 0) {

                } else {
                    // Any upStcard 1 item keeps the approval-only state set in findViewById, so
                    // this return leaves the buttons untouched.
                    for (XsdSkShopCartModel cartModel : shopcartList) {
                        if (cartModel.getUpStcard() == 1) {
                            return;
                        }
                    }
                    for (XsdSkShopCartModel skShopCartModel : shopcartList) {
                        if (skShopCartModel.getUpStcard() == 2) {
                            xsdShopEnterShenpi.setEnabled(false);
                            xsdShopEnterShenpi.setBackgroundResource(R.color.text_999999);
                            xsdShopEnterSubmit.setEnabled(true);
                            xsdShopEnterSubmit.setBackgroundResource(R.color.main_color);

                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the JSON the web page requests: "oldCar" lists the cards being replaced, "newCar" the
     * target cards, "total" the sum of sale prices, "type" is always 1. Each entry carries a name,
     * an action label, a price string and an empty fourth field.
     */
    private String returnJson() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<String, Object>();
        ArrayList<H5SendShopCartModel> newcarList = new ArrayList<H5SendShopCartModel>();
        ArrayList<H5SendShopCartModel> oldcarList = new ArrayList<H5SendShopCartModel>();
        double price = 0.00;
        for (XsdSkShopCartModel xsdSkShopCartModel : shopcartList) {
            String type = xsdSkShopCartModel.getType();

            String SManner = "";
            // upStcard 1 gives the upgrade label "升卡"; any other value, including 2, gives the
            // renewal label "续卡".
            if (xsdSkShopCartModel.getUpStcard() == 1) {
                SManner = "升卡";
            } else {
                SManner = "续卡";
            }

            // A "pro" item holds its old sub-cards in getLcObj; each one gets its own entry with
            // its own upStcard label and price, and the parent's name and label are not used for
            // oldCar.
            if (type.equals("pro")) {
                //老卡如果是项目将其子项目添加到List
                for (XsdSkShopCartModel xsdSkShopCartModel1 : (ArrayList<XsdSkShopCartModel>) xsdSkShopCartModel.getLcObj()) {

                    String old_name = xsdSkShopCartModel1.getName();
                    int upStcard = xsdSkShopCartModel1.getUpStcard();
                    double sm_price = xsdSkShopCartModel1.getPrice();
                    // Example: a sub-card priced 30.0 with upStcard 1 becomes an entry with the
                    // "升卡" label and price "30.0".
                    oldcarList.add(new H5SendShopCartModel(old_name, "" + (upStcard == 1 ? "升卡" : "续卡"), sm_price + "", ""));
                }
            } else if (type.equals("card_time")) {
                // Time cards are always listed with old price "0".
                String old_name = xsdSkShopCartModel.getName();
                oldcarList.add(new H5SendShopCartModel(old_name, "" + SManner, "" + 0, ""));
            } else {
                String old_name = xsdSkShopCartModel.getName();
                oldcarList.add(new H5SendShopCartModel(old_name, "" + SManner, "" + xsdSkShopCartModel.getPrice(), ""));
            }


            // getMbObj is cast to the target-card bean; the placeholder name "请选择" means no target
            // was chosen, and the cart item's own name is shown instead.
            String kk_name = ((XsdSkUseCardModel.ListBean) xsdSkShopCartModel.getMbObj()).getName();//卡卡名字
            if (kk_name.equals("请选择")) {
                newcarList.add(new H5SendShopCartModel(xsdSkShopCartModel.getName(), "" + SManner, "" + xsdSkShopCartModel.getSprice(), ""));
            } else {
                newcarList.add(new H5SendShopCartModel(kk_name, "" + SManner, "" + xsdSkShopCartModel.getSprice(), ""));
            }
            // The total uses sale prices (getSprice), not old prices. Example: sale prices 100.0
            // and 50.5 give total 150.5.
            price += xsdSkShopCartModel.getSprice();
        }
        stringObjectHashMap.put("newCar", newcarList);
        stringObjectHashMap.put("oldCar", oldcarList);
        stringObjectHashMap.put("total", price);
        stringObjectHashMap.put("type", 1);

        // A HashMap gives no key order, so the page must read the fields by name.
        String s = new Gson().toJson(stringObjectHashMap);
        return s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xsd_enter_yejiguishu:
                // The chosen credit type is kept as a numeric string in the view's tag; with no
                // tag the dialog opens with index -1.
                Object tag = v.getTag();
                int index = -1;
                if (tag != null) {
                    index = Integer.parseInt(tag.toString());
                }
                TextView textView1 = (TextView) v;
                YJGSDialogUtil yjgsDialogUtil = new YJGSDialogUtil(this, textView1, index);
                yjgsDialogUtil.show();
                break;
            case R.id.xsd_enter_dianzhangguishu:
                Object tag1 = v.getTag();
                int index1 = -1;
                if (tag1 != null) {
                    index1 = Integer.parseInt(tag1.toString());
                }
                TextView textView = (TextView) v;
                // Passes the manager list as it stands, which is null if the request has not
                // succeeded.
                DianZhangDialogUtil dianZhangDialogUtil = new DianZhangDialogUtil(this, textView, index1, xsdDZModelList);
                dianZhangDialogUtil.show();
                break;
            case R.id.xsd_enter_yuangongguishu:
                ImageView imageView = (ImageView) v;
                // Amounts typed so far are saved into the models first, so the dialog and the
                // refreshed list do not lose them.
                replaceYjListData();
                final SelectJisDialogUtil selectJisDialogUtil = new SelectJisDialogUtil(this, imageView, userinfo.getJoin_code(), yjdataList);
                selectJisDialogUtil.show();
                selectJisDialogUtil.setOnListItemClickedListener(new SelectJisDialogUtil.OnListItemClickedListener() {
                    @Override
                    public void onListItemClicked(XsdJsModel.ListBean listBean, ArrayList<XsdYJModel> yjList) {
                        // A technician added by hand starts at amount "0", the same as one from
                        // the server, and the typed amounts are saved again after the refresh.
                        XsdYJModel xsdYJModel = new XsdYJModel(listBean.getId(), listBean.getName(), "0", 0, listBean.getAccount());
                        yjdataList.add(xsdYJModel);
                        if (enterYJListAdapter != null) enterYJListAdapter.notifyDataSetChanged();
                        replaceYjListData();
                        selectJisDialogUtil.closeWindow();
                    }
                });
                break;
            case R.id.xsd_enter_xuanzejishi:
                showPop();
                break;
            case R.id.xsd_shop_enter_shenpi://提交审批
                // Set before the dialogs so getSubmitJson sends "1" for this path; the
                // direct-submit branch sets "0".
                need_approval = "1";
                replaceYjListData();//业绩分配
                // Focus moves away from the amount fields and the keyboard closes before the
                // approver picker opens.
                shenpiEditFocus();
                final SKXKSelectApproverDialogUtil selectApproverDialogUtil = new SKXKSelectApproverDialogUtil(XsdSKXKEnterActivity.this, userinfo.getJoin_code());
                selectApproverDialogUtil.show();
                selectApproverDialogUtil.setOnListItemClickedListener(new SKXKSelectApproverDialogUtil.OnListItemClickedListener() {
                    @Override
                    public void onListItemClicked(XsdJsModel.ListBean listBean) {
                        selectApproverDialogUtil.closeWindow();
                        // The approver's code and id are stored before the confirm dialog, so
                        // getSubmitJson can include them.
                        code = listBean.code;
                        approvalPerson = listBean.getId() + "";
                        dialog = PopAndDialogManager.getGKGLPerfectData(XsdSKXKEnterActivity.this,
                                "温馨提示", "确定", "取消", "是否确认发起审批？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // checkYeJi fails with a toast and leaves the confirm
                                        // dialog as it is; only a passing check sends the request.
                                        if (checkYeJi()) {
                                            postData();
                                        }
                                    }
                                });
                        dialog.show();
                    }
                });
                break;
            case R.id.xsd_shop_enter_submit://提交结算
                // Direct submit never sets code or approvalPerson, so they keep whatever an
                // earlier approval attempt stored, or "".
                need_approval = "0";
                replaceYjListData();//业绩分配
                dialog = PopAndDialogManager.getGKGLPerfectData(XsdSKXKEnterActivity.this,
                        "温馨提示", "确定", "取消", "是否确认提交结算？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkYeJi()) {
                                    postData();
                                }
                            }
                        });
                dialog.show();
                break;
        }
    }

    /**
     * Focus moves to the approval button first, and its window token closes the keyboard.
     */
    private void shenpiEditFocus() {
        xsdShopEnterShenpi.requestFocus();
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(xsdShopEnterShenpi.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Copies each credit row's typed amount back into its model so checks and submission use
     * current input. Only rows whose EditText is currently bound are read; other rows keep their
     * stored values.
     */
    private void replaceYjListData() {
        if (enterYJListAdapter == null) {
            return;
        }
        for (int i = 0; i < yjdataList.size(); i++) {
            XsdYJModel xsdYJModel = yjdataList.get(i);
            // getViewByPosition returns null for rows the RecyclerView has not bound, which skips
            // them.
            EditText editText = (EditText) enterYJListAdapter.getViewByPosition(xsdEnterRecyclerView, i, R.id.xsd_enter_list_item_et);
            if (editText != null) {
                String s = editText.getText().toString();
                // An empty field counts as 0, so a cleared field removes that row's share.
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                double d;
                try {
                    d = Double.parseDouble(s);
                } catch (NumberFormatException e) {
                    // Text that does not parse keeps the row's previous values instead of failing
                    // the whole pass.
                    continue;
                }
                xsdYJModel.setShowNum(d + "");
                // showNum keeps the decimal text and num truncates it: "12.7" gives showNum "12.7"
                // and num 12. The checks and the submit read showNum.
                xsdYJModel.setNum((int) d);
                // The shared-credit row stays with isShow 0; every other row with a readable field
                // becomes 1.
                if (xsdYJModel.getName().equals("公共业绩")) {
                    xsdYJModel.setIsShow(0);
                } else {
                    xsdYJModel.setIsShow(1);
                }
                yjdataList.set(i, xsdYJModel);
            }
        }
        enterYJListAdapter.notifyDataSetChanged();
    }

    private void postData() {
        // The progress dialog is closed in both callbacks, so it never stays open after the
        // request finishes.
        showProgressDialog(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        // The whole order travels as one JSON string under "result", built at call time from
        // current view state.
        map.put("result", getSubmitJson());
        new OkUtils().post(MyURL.XSD_SKXK_SAVESELES, map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList object1s) {
                        dismissProgressDialog();
                        // The follow-up dialog offers "继续开单" (keep ordering) and "返回列表" (back to
                        // list); its two buttons close different sets of earlier screens.
                        dialog = PopAndDialogManager.getDialogForPTTX7(XsdSKXKEnterActivity.this, "继续开单", "返回列表", XsdSKXKEnterActivity.this);
                        TextView esc = (TextView) dialog.findViewById(R.id.dialog_entermess_esc);
                        TextView enter = (TextView) dialog.findViewById(R.id.dialog_entermess_enter);
                        esc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The global activity stack is walked backwards so that removing
                                // an entry does not shift the ones still to be visited; this
                                // button closes every XsdMakeActivity and XsdShopActivity, then
                                // this screen.
                                for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                                    Activity activity = MyApplication.activitys.get(i);
                                    if (activity instanceof XsdMakeActivity || activity instanceof XsdShopActivity) {
                                        activity.finish();
                                        MyApplication.activitys.remove(activity);
                                    }
                                }
                                XsdSKXKEnterActivity.this.finish();
                            }
                        });
                        enter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This button closes only XsdShopActivity instances and this
                                // screen, leaving any XsdMakeActivity open.
                                for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                                    Activity activity = MyApplication.activitys.get(i);
                                    if (activity instanceof XsdShopActivity) {
                                        activity.finish();
                                        MyApplication.activitys.remove(activity);
                                    }
                                }
                                XsdSKXKEnterActivity.this.finish();
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void loadError(String result) {
                        dismissProgressDialog();
                    }
                })
                .execute4List();
    }

    //生成提交数据
    private String getSubmitJson() {
        // Assembles the request body: extra award rows, credit type, approval mode,
        // store/user/join/fram ids, remark, approver, manager, credit split and cart lines.
        XsdSKSendModel submitJsonModel = new XsdSKSendModel();
        //弹窗自制产品
        List<ShowApprovalBean.AwardBean> data = mAdapter.getData();
        // Extra rows are copied field by field into the send model's award list; with none, the
        // list keeps what XsdSKSendModel starts with.
        if (data != null && data.size() > 0) {
            for (ShowApprovalBean.AwardBean datum : data) {
                XsdGXSendModel.AwardBean awardBean = new XsdGXSendModel.AwardBean(datum.getId(), datum.getCode(), datum.getName(), datum.getPrice(), datum.getNum(), datum.getType(), datum.getUnit());
                submitJsonModel.getAward().add(awardBean);
            }
        }

        // The credit-type tag is 0-based and the server value 1-based: tag "0" sends belong "1".
        // This relies on checkYeJi having rejected a null or -1 tag first.
        submitJsonModel.setBelong(((Integer.parseInt(xsdEnterYejiguishu.getTag().toString())) + 1) + "");
        submitJsonModel.setNeed_approval(need_approval);

        submitJsonModel.setStore_code(userinfo.getStore_code());
        submitJsonModel.setUser_id(userinfo.getUid() + "");
        submitJsonModel.setJoin_code(FrameUtlis.getJoinCode());
        submitJsonModel.setFram_id(FrameUtlis.getFram_id());
        submitJsonModel.setContent(xsdEnterEdittext.getText().toString());
        submitJsonModel.setCode(code);//指定审批人code
        submitJsonModel.setApprovalPerson(approvalPerson);//指定审批人id

        // With a manager chosen, its tag is the index into xsdDZModelList and that manager's
        // account is sent; otherwise dianzhang is an empty string.
        Object index = xsdEnterDianzhangguishu.getTag();
        if (index != null) {
            int position = Integer.parseInt(index.toString());
            submitJsonModel.setDianzhang(xsdDZModelList.get(position).getAccount());
        } else {
            submitJsonModel.setDianzhang("");
        }
        for (XsdYJModel xsdYJModel : yjdataList) {
            // Each credit row sends its account and its showNum rounded to two places. Example:
            // showNum "33.333" sends "33.33".
            XsdSKSendModel.guishuDataBean guishuDataBean = new XsdSKSendModel.guishuDataBean(xsdYJModel.getAcc(), BigDecimalHelperUtil.round(Double.parseDouble(xsdYJModel.getShowNum()), 2) + "");
            submitJsonModel.getGuishu().add(guishuDataBean);
        }
        for (XsdSkShopCartModel skShopCartModel : shopcartList) {
            String code = ((XsdSkUseCardModel.ListBean) skShopCartModel.getMbObj()).getCode();
            //判断类型
            switch (skShopCartModel.getType()) {
                case "pro":
                    // Sub-card ids are joined with a trailing comma: ids 3 and 7 give "3,7,".
                    String customCardIds = "";
                    for (XsdSkShopCartModel oldModel : (List<XsdSkShopCartModel>) skShopCartModel.getLcObj()) {
                        customCardIds += oldModel.getId() + ",";
                    }
                    XsdSKSendModel.proBean projectBean = new XsdSKSendModel.proBean(customCardIds, code, skShopCartModel.getType(), 1, skShopCartModel.getUpStcard(), skShopCartModel.getUpType(), skShopCartModel.getSprice());
                    submitJsonModel.getCart().add(projectBean);
                    break;
                case "card_num":
                    XsdSKSendModel.cardNumBean cardNumBean = new XsdSKSendModel.cardNumBean(skShopCartModel.getId() + "", code, skShopCartModel.getType(), 1, skShopCartModel.getUpStcard(), skShopCartModel.getUpType(), skShopCartModel.getSprice(), skShopCartModel.getJzRb() + "");
                    submitJsonModel.getCart().add(cardNumBean);
                    break;
                case "stored_card":
                    // An upgrade sends the target card's code from getMbObj; a renewal sends the
                    // stored card's own code. The quantity slot holds getSaveOld here, while the
                    // other types pass 1.
                    if (skShopCartModel.getUpStcard() == 1) {
                        XsdSKSendModel.storedBean storedBean = new XsdSKSendModel.storedBean(skShopCartModel.getOther1() + "", code, skShopCartModel.getType(), skShopCartModel.getSaveOld(), skShopCartModel.getUpStcard(), skShopCartModel.getUpType(), skShopCartModel.getSprice(), skShopCartModel.getJzRb()+"");
                        submitJsonModel.getCart().add(storedBean);
                    } else {
                        XsdSKSendModel.storedBean storedBean = new XsdSKSendModel.storedBean(skShopCartModel.getOther1() + "", skShopCartModel.getCode(), skShopCartModel.getType(), skShopCartModel.getSaveOld(), skShopCartModel.getUpStcard(), skShopCartModel.getUpType(), skShopCartModel.getSprice(), skShopCartModel.getJzRb()+"");
                        submitJsonModel.getCart().add(storedBean);
                    }
                    break;
                case "card_time":
                    XsdSKSendModel.timeBean timeBean = new XsdSKSendModel.timeBean(skShopCartModel.getId() + "", code, skShopCartModel.getType(), 1, skShopCartModel.getUpStcard(), skShopCartModel.getUpType(), skShopCartModel.getSprice(), skShopCartModel.getJzRb()+"");
                    submitJsonModel.getCart().add(timeBean);
                    break;
            }
        }
        return new Gson().toJson(submitJsonModel);
    }

    /**
     * Returns true only when the credit split matches the cart's sale total and a credit type is
     * chosen, showing a toast for the first rule that fails.
     */
    private boolean checkYeJi() {
        double val = 0.00;
        for (XsdSkShopCartModel skShopCartModel : shopcartList) {
            val += skShopCartModel.getSprice();
        }
        double yjGuishuVal = 0;
        for (XsdYJModel xsdYJModel : yjdataList) {
            yjGuishuVal += Double.parseDouble(xsdYJModel.getShowNum());
        }
        // Both sums are rounded to two places before comparing, so small floating-point drift does
        // not fail the check. Example: sale prices 100.0 + 50.5 = 150.5; shares 100 and 50.5 pass,
        // 100 and 50 fail.
        if (Double.parseDouble(BigDecimalHelperUtil.round(yjGuishuVal, 2)) != Double.parseDouble(BigDecimalHelperUtil.round(val, 2))) {
            MyToast.instance().show("业绩归属总计不等于总消耗金额，请重新分配");
            return false;
        }
        // A missing tag and a tag of -1 both mean no credit type was chosen yet.
        Object tag = xsdEnterYejiguishu.getTag();
        if (tag != null) {
            int yjgsIndex = Integer.parseInt(tag.toString());
            if (yjgsIndex == -1) {
                MyToast.instance().show("业绩归属类型不能为空，请选择！");
                return false;
            }
        } else {
            MyToast.instance().show("业绩归属类型不能为空，请选择！");
            return false;
        }
        return true;
    }

    class XsdShopCartInterface {
        @JavascriptInterface
        public void goPageForAddOrder(int id) {
            Intent intent;
            if (id == 0) {
                intent = new Intent(XsdSKXKEnterActivity.this, XsdMainActivity.class);
            } else {
                intent = new Intent(XsdSKXKEnterActivity.this, XsdDetailActivity.class);
                intent.putExtra("type", "4");
            }
            startActivity(intent);
        }

        @JavascriptInterface
        public String getAllGXShopCart() {
            // Hands the page the cart summary built by returnJson from the same shopcartList.
            return returnJson();
        }

        @JavascriptInterface
        public void sendAllPrice(String price) {

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The embedded WebView is paused, resumed and destroyed along with the activity, so the
        // page does not keep running in the background.
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initImmerse() {
        // The status bar takes the main colour; fitsSystemWindows needs that colour set, and the
        // Flyme font colour is set to white.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .flymeOSStatusBarFontColor(R.color.white);  //修改flyme OS状态栏字体颜色
        mImmersionBar.init();
    }

    private void showPop() {
        // Opens a popup to add one project or product row: choose the type, then the item, then
        // the quantity, then confirm.
        View bottomView = View.inflate(this, R.layout.dialog4, null);
        final PopupWindow popupWindow = new PopupWindow(bottomView,
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);

        // The popup gets a background drawable and focus, so it can take input and be dismissed.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        //设置可以获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);


        final TextView pop_tv_1 = (TextView) bottomView.findViewById(R.id.tv_1);

        final TextView pop_tv_2 = (TextView) bottomView.findViewById(R.id.tv_2);

        final TextView pop_tv_3 = (TextView) bottomView.findViewById(R.id.tv_3);

        TextView cancel = (TextView) bottomView.findViewById(R.id.cancel);
        final TextView enter = (TextView) bottomView.findViewById(R.id.enter);
        final NumAddSubtractWithEditText add_sub = (NumAddSubtractWithEditText) bottomView.findViewById(R.id.add_sub);


        pop_tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] items = new String[]{"项目", "产品"};
                new AlertDialog.Builder(mContext).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {

                            pop_tv_1.setText("项目    ");
                            // Choosing a type loads that type's list, which then wires up the item
                            // field, the quantity control and the confirm button.
                            getProAndGoods("pro", pop_tv_2, pop_tv_3, add_sub, enter, popupWindow);
                        } else {
                            pop_tv_1.setText("产品    ");
                            getProAndGoods("goods", pop_tv_2, pop_tv_3, add_sub, enter, popupWindow);
                        }
                    }
                }).show().getWindow().setGravity(Gravity.CENTER);


            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup by any route restores full opacity, undoing the dimming
                // applied when it opened.
                backgroundAlpha(1f);
            }
        });

        popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
        // Dims the activity window to 70% while the popup is shown.
        backgroundAlpha(0.7f);

    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {

        // Changes the whole activity window's alpha, so 1f is fully opaque and lower values let
        // what is behind show through.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * 获取项目或产品
     */
    private void getProAndGoods(final String type, final TextView pop_tv_2, final TextView pop_tv_3, final NumAddSubtractWithEditText add_sub, final TextView enter, final PopupWindow popupWindow) {
        // Requests the store's item list for the chosen type ("pro" or "goods") for this customer
        // and store.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("type", type);
        map.put("user_id", userinfo.getUid() + "");
        map.put("store_code", userinfo.getStore_code());

        new OkUtils().post(MyURL.XSD_GD_SHOPLIST, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            // The selection lives in this one listener instance, so picking a type again starts a
            // fresh listener with no selection.
            private ProAndGoodsBean.ListBean selectBean;

            @Override
            public void onSuccess(ArrayList object1s) {
                String s = object1s.get(2).toString();
                final ProAndGoodsBean proAndGoodsBean = GsonFactory.getGson().fromJson(s, ProAndGoodsBean.class);


                // The item list becomes clickable only once the request succeeds; before that, the
                // confirm button has no listener set here.
                pop_tv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final List<ProAndGoodsBean.ListBean> list = proAndGoodsBean.getList();
                        final String[] items = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            items[i] = list.get(i).getName();
                        }
                        new AlertDialog.Builder(mContext).setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                selectBean = list.get(which);
                                pop_tv_2.setText(items[which] + "    ");
                                // Every price here comes from the item's pro_11 price entry.
                                // Example: quantity 3 at 25.0 shows "￥  75.0".
                                double price = selectBean.getPrice_list().getPro_11().getPrice();

                                pop_tv_3.setText("￥  " + add_sub.getNum() * price);

                            }
                        }).show().getWindow().setGravity(Gravity.CENTER);

                    }
                });

                // A quantity change recomputes the line price only after an item has been picked.
                add_sub.setOnChangListener(new NumAddSubtractWithEditText.OnChangeListener() {
                    @Override
                    public void onChange(int num) {
                        if (null != selectBean) {


                            double price = selectBean.getPrice_list().getPro_11().getPrice();
                            pop_tv_3.setText("￥  " + add_sub.getNum() * price);
                        }
                    }
                });


                // Confirm always closes the popup, even when nothing is added.
                enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // A row is added only for a positive quantity and a chosen item. addData
                        // ignores a null selection but still runs its button switch.
                        if (add_sub.getNum() > 0 && selectBean != null)
                            addData(type, selectBean, add_sub.getNum());
                    }
                });

            }

            @Override
            public void loadError(String result) {

            }
        }).execute4List();


    }


    /**
     * Appends one extra row to the bottom list, then, if any cart item has upStcard 2, switches
     * the screen to approval only. The delete handler in onItemChildClick undoes that once the
     * extra rows are gone.
     */
    private void addData(String type, ProAndGoodsBean.ListBean selectBean, int num) {
        ShowApprovalBean.AwardBean awardBean = new ShowApprovalBean.AwardBean();
        if (null != selectBean) {
            awardBean.setCode(selectBean.getCode());
            awardBean.setId(selectBean.getId() + "");
            awardBean.setName(selectBean.getName());
            awardBean.setPrice(selectBean.getPrice_list().getPro_11().getPrice());
            awardBean.setNum(num + "");
            awardBean.setUnit(selectBean.getUnit());
            awardBean.setType(type);
            mAdapter.addData(awardBean);
        }
        // The first upStcard 2 item triggers the switch and ends the method; a cart with none
        // leaves the buttons as they were.
        for (XsdSkShopCartModel skShopCartModel : shopcartList) {
            if (skShopCartModel.getUpStcard()==2){
                xsdShopEnterShenpi.setEnabled(true);
                xsdShopEnterShenpi.setBackgroundResource(R.color.main_color);
                xsdShopEnterSubmit.setEnabled(false);
                xsdShopEnterSubmit.setBackgroundResource(R.color.text_999999);
                return;
            }
        }

    }

}
