/*
 * Confirms an exchange order that compares two carts passed in by the previous screen.
 * loadViewLayout must run first: it takes shopcartList, yg_shopcartList and userinfo from the
 * intent bundle, and findViewById then totals both carts, labels the difference as "少补", "多退" or
 * "等值" and fires three requests that fill the staff rows, the store-manager list and the payment
 * options. An embedded web page reads both carts as JSON through the "androidPhone" bridge. The
 * user may add gift lines, split the amount among staff and pick dialogs whose choices are kept as
 * view tags. getSubmitJson then gathers all of this state and postData sends it, either directly
 * or with an approver attached.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.adapter.XsdEnterYJListAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.yz.OrderApproval_EndAdapter2;
import com.alvenix.app.workmeeting.xsd.model.CourceDialogJsonModel;
import com.alvenix.app.workmeeting.xsd.model.H5SendShopCartModel;
import com.alvenix.app.workmeeting.xsd.model.ProAndGoodsBean;
import com.alvenix.app.workmeeting.xsd.model.ShowApprovalBean;
import com.alvenix.app.workmeeting.xsd.model.XsdDZModel;
import com.alvenix.app.workmeeting.xsd.model.XsdJsModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYJModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYZSendModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYZZhiFuModel;
import com.alvenix.app.workmeeting.xsd.utils.DianZhangDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.SelectJisDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.TuiKuanDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.YGSelectApproverDialogUtil;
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
 * One onItemChildClick handles row-button taps from two adapters: the staff amount list
 * (enterYJListAdapter) and the gift list (mAdapter).
 */
public class XsdYzEnterActivity extends Activity_Base implements BaseQuickAdapter.OnItemChildClickListener {

    private RelativeLayout xsdEnterYingBuLay;
    private RelativeLayout xsdEnterTuiKuanLay;
    private TextView xsdEntertTuiKuan;
    private TextView xsdEnterYingBu;
    private TextView xsdEnterYingBu1;
    private TextView xsdEnterYejiguishu;
    private TextView xsdEnterMendianguishu;
    private TextView xsdEnterDianzhangguishu;
    private ImageView xsdEnterYuangongguishu;
    private RecyclerView xsdEnterRecyclerView;
    private EditText xsdEnterEdittext;
    private TextView xsdEnterChaJia;
    private TextView xsdEnterHuishoujine;
    private TextView xsdEnterZhiHuanJine;
    private LinearLayout xsdEnterWebview;
    /**
     * Customer record taken from the bundle. Its uid, join_code, store_code, name and mobile are
     * used throughout, so it must be non-null before findViewById runs.
     */
    private UserAllInfoModel.ListBean userinfo = null;
    private MyTitleView xsdEnterBack;
    private TextView xsdShopEnterShenpi;
    private TextView xsdShopEnterSubmit;
    /**
     * Snapshot of the difference label taken right after initSetupData has set it.
     */
    private String oldData;
    private AgentWeb agentWeb;
    /**
     * Cart whose prices are summed into allShopSmoney and shown in xsdEnterZhiHuanJine. Its items
     * become the "award" entries of the submission.
     */
    private ArrayList<XsdYZShopCartModel> shopcartList;
    /**
     * Cart whose prices are summed into allyg_ShopSmoney and shown in xsdEnterHuishoujine. Its
     * items become the "y_award" entries of the submission.
     */
    private ArrayList<XsdYZShopCartModel> yg_shopcartList;
    private String oldData1;
    private ImageView xsdEnterXuanZeJiShi;
    private TextView xsdEnterUsername;
    private RecyclerView mRecyclerView;
    private OrderApproval_EndAdapter2 mAdapter;
    /**
     * Null until initStoreMasterList succeeds. The store-manager dialog picks from it, and
     * getSubmitJson indexes it with the tag of xsdEnterDianzhangguishu.
     */
    private List<XsdDZModel.ListBean> xsdDZModelList;

    /**
     * Null until initUserBalance succeeds. The refund dialog picks from it, and getSubmitJson
     * indexes it with the tag of xsdEntertTuiKuan.
     */
    private List<XsdYZZhiFuModel> xsdYZZhiFuModels;


    /**
     * Runs before findViewById. A bundle stored under the key "item" is required, and its
     * "shopcart" and "zh_shopcart" entries must hold ArrayLists of XsdYZShopCartModel, because the
     * casts here fail on anything else.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_ygzh_shop_enter);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("item");
        shopcartList = (ArrayList<XsdYZShopCartModel>) bundle.getSerializable("shopcart");
        yg_shopcartList = (ArrayList<XsdYZShopCartModel>) bundle.getSerializable("zh_shopcart");
        userinfo = (UserAllInfoModel.ListBean) bundle.getSerializable("userinfo");
        bundle.getString("selectKey");
        // Replaces the field's default "0" with the count sent by the previous screen.
        allAccount = bundle.getString("allcount");
    }

    /**
     * Binds the views, then runs setup in a fixed order: totals first, then the gift list, the
     * user header, the web page and the three network loads.
     */
    @Override
    protected void findViewById() {
        xsdEnterWebview = (LinearLayout) findViewById(R.id.xsd_enter_webview);
        xsdEnterBack = (MyTitleView) findViewById(R.id.xsd_enter_back);
        xsdEnterBack.setActivity(this);
        xsdEnterXuanZeJiShi = (ImageView) findViewById(R.id.xsd_enter_xuanzejishi);
        xsdEnterXuanZeJiShi.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.xsd_enter_recycler);


        xsdEnterChaJia = (TextView) findViewById(R.id.xsd_enter_chajia);
        xsdEnterHuishoujine = (TextView) findViewById(R.id.xsd_enter_huishoujine);
        xsdEnterZhiHuanJine = (TextView) findViewById(R.id.xsd_enter_zhihuanjine);
        xsdEnterYingBuLay = (RelativeLayout) findViewById(R.id.xsd_enter_yingbu_lay);
        xsdEnterTuiKuanLay = (RelativeLayout) findViewById(R.id.xsd_enter_tuikuan_lay);
        xsdEnterYingBu = (TextView) findViewById(R.id.xsd_enter_yingbu);
        xsdEnterYingBu1 = (TextView) findViewById(R.id.xsd_enter_yingbu1);
        xsdEntertTuiKuan = (TextView) findViewById(R.id.xsd_enter_tuikuan);
        xsdEntertTuiKuan.setOnClickListener(this);
        // Both amount rows start hidden, so only initSetupData decides which of them appear.
        xsdEnterYingBuLay.setVisibility(View.GONE);
        xsdEnterTuiKuanLay.setVisibility(View.GONE);

        // Must come after the three total TextViews and both row layouts are bound above, because
        // initSetupData writes to all of them.
        initSetupData();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The gift list is backed by the award list of the field-initialised showApprovalBean.
        // mAdapter.getData() is the list that addData grows, that the delete button shrinks and
        // that getSubmitJson sends.
        mAdapter = new OrderApproval_EndAdapter2(R.layout.item_order_gx_approval_end, showApprovalBean.getAward());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);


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
        xsdEnterYingBu.setOnClickListener(this);
        xsdEnterMendianguishu.setOnClickListener(this);
        xsdEnterDianzhangguishu.setOnClickListener(this);
        xsdEnterYuangongguishu.setOnClickListener(this);

        // Approval starts disabled and submit starts enabled. Adding a gift flips them, and
        // deleting the last gift flips them back.
        xsdShopEnterShenpi.setBackgroundResource(R.color.background_eeeeee);
        xsdShopEnterShenpi.setEnabled(false);
        oldData = xsdEnterChaJia.getText().toString();
        oldData1 = xsdEnterYingBu.getText().toString();
        // Reads userinfo without a null check, so a bundle without "userinfo" stops the screen
        // here.
        xsdEnterUsername.setText(userinfo.getUname() + "  (" + userinfo.getMobile() + ")");
        xsdEnterMendianguishu.setText(userinfo.getMdname());


        xsdShopCartInterface = new XsdShopCartInterface();
        // Loads the page in full width and height inside xsdEnterWebview. The bridge object is
        // registered under the name "androidPhone", which the page uses to call
        // XsdShopCartInterface.
        agentWeb = AgentWeb.with(this)//
                .setAgentWebParent(xsdEnterWebview, new LinearLayout.LayoutParams(-1, -1))//
                .closeProgressBar()//
                .createAgentWeb()//
                .ready()//
                .go(MyURL.XSD_YGZHSTJ);
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdShopCartInterface);

        // These three requests run in parallel and finish in any order. Each fills its own field,
        // and any dialog opened before its data arrives sees null or an incomplete list.
        initStoreMasterList();

        initUserBalance();

        // The list must exist before initJis, because initJis's callback appends to it. Row 0 is a
        // shared entry with id -1 and account "公共". Its isShow of 0 marks it apart from staff
        // rows, which replaceYjListData sets to 1.
        yjdataList = new ArrayList<>();
        XsdYJModel xsdYJModel = new XsdYJModel(-1, "公共业绩", "0", 0, "公共");
        xsdYJModel.setIsShow(0);
        yjdataList.add(xsdYJModel);
        initJis();

    }

    /**
     * Searches staff by the logged-in account. Like every request here, the response is a list
     * whose index 0 is a state string and index 2 is the JSON data. Each staff row is appended
     * after the shared row with amount "0". Only after this succeeds does enterYJListAdapter
     * exist, so replaceYjListData does nothing until then. Any state other than "1" leaves the
     * staff list unshown.
     */
    private void initJis() {
        String account = FrameUtlis.getAccount();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", FrameUtlis.getJoinCode());
        params.put("fram_id", FrameUtlis.getFram_id());
        params.put("q", account);

        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.XSD_SEARCHJISLIST, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                String state = arrayList.get(0).toString();
                if (state != null && state.equals("1")) {
                    String data = arrayList.get(2).toString();
                    Gson gson = new Gson();
                    XsdJsModel xsdJsModel = gson.fromJson(data, XsdJsModel.class);
                    List<XsdJsModel.ListBean> list1 = xsdJsModel.getList();
                    for (XsdJsModel.ListBean listBean : list1) {
                        XsdYJModel model = new XsdYJModel(listBean.getId(), listBean.getName(), "0", 0, listBean.getAccount());
                        yjdataList.add(model);
                    }
                    // The adapter wraps yjdataList itself, not a copy, so every later add, remove
                    // or set on yjdataList shows up after a notify.
                    enterYJListAdapter = new XsdEnterYJListAdapter(R.layout.xsd_enter_list_item, yjdataList);
                    xsdEnterRecyclerView.setLayoutManager(new LinearLayoutManager(XsdYzEnterActivity.this));
                    // Nested scrolling is turned off, so this list scrolls together with the
                    // enclosing layout rather than on its own.
                    xsdEnterRecyclerView.setNestedScrollingEnabled(false);
                    xsdEnterRecyclerView.setAdapter(enterYJListAdapter);
                    enterYJListAdapter.setOnItemChildClickListener(XsdYzEnterActivity.this);
                }
            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
            }
        }).execute4List();


    }

    private String allAccount = "0";

    /**
     * Sums each cart. In shopcartList, "bank" items count their smoney and every other type counts
     * its sprice. In yg_shopcartList, items with isRecovery 1 count smoney and the rest count
     * sprice. Example: shopcartList holds bank 100 and pro 50, giving 150, and yg_shopcartList
     * holds 120. Since 150 > 120, the label becomes "少补" and the amount row shows 30 rounded to
     * two places.
     */
    private void initSetupData() {
        for (XsdYZShopCartModel bean : shopcartList) {

            if (bean.getType().equals("bank")) {
                double smoney = bean.getSmoney();
                allShopSmoney = allShopSmoney + smoney;
                // The text is rewritten on every pass, so it ends up as the rounded final sum. For
                // an empty cart this method never sets it.
                xsdEnterZhiHuanJine.setText(BigDecimalHelperUtil.round(allShopSmoney, 2) + "");
            } else {
                double sprice = bean.getSprice();
                allShopSmoney = allShopSmoney + sprice;
                xsdEnterZhiHuanJine.setText(BigDecimalHelperUtil.round(allShopSmoney, 2) + "");
            }

        }

        for (XsdYZShopCartModel ygBean : yg_shopcartList) {
            double v;
            if (ygBean.getIsRecovery() == 1) {
                v = ygBean.getSmoney();
            } else {
                v = ygBean.getSprice();
            }
            allyg_ShopSmoney = allyg_ShopSmoney + v;
            xsdEnterHuishoujine.setText(BigDecimalHelperUtil.round(allyg_ShopSmoney, 2) + "");
        }

        //差价,展示应退
        if (allShopSmoney > allyg_ShopSmoney) {
            xsdEnterChaJia.setText("少补");
            xsdEnterYingBuLay.setVisibility(View.VISIBLE);
            xsdEnterYingBu1.setText("应补款项");

            // In this branch only the amount row is shown, while the refund-method row stays
            // hidden.
            xsdEnterYingBu.setText(BigDecimalHelperUtil.round(allShopSmoney - allyg_ShopSmoney, 2) + "");
        } else if (allShopSmoney < allyg_ShopSmoney) {
            xsdEnterChaJia.setText("多退");
            xsdEnterYingBu1.setText("应退款项");
            xsdEnterYingBu.setText(BigDecimalHelperUtil.round(allyg_ShopSmoney - allShopSmoney, 2) + "");

            xsdEnterYingBuLay.setVisibility(View.VISIBLE);
            // When the returned cart is worth more, the refund-method row also appears, so the
            // user can pick how the excess is paid back through xsdEntertTuiKuan.
            xsdEnterTuiKuanLay.setVisibility(View.VISIBLE);
        } else if (allShopSmoney == allyg_ShopSmoney) {
            xsdEnterChaJia.setText("等值");
        }
    }


    /**
     * Shared by the submit confirmation, the approval confirmation and the post-success dialog.
     * Each assignment replaces the previous reference.
     */
    private Dialog dialog;


    /**
     * Loads the store managers for the customer's own join_code and store_code, not the logged-in
     * user's. A state other than "1" leaves xsdDZModelList null.
     */
    private void initStoreMasterList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", userinfo.getJoin_code());
        params.put("store_code", userinfo.getStore_code());

        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.XSD_SEARCHMDMASTERLIST, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                String state = arrayList.get(0).toString();
                if (state != null && state.equals("1")) {
                    String dzListStr = arrayList.get(2).toString();

                    XsdDZModel xsdDZModel = new Gson().fromJson(dzListStr, XsdDZModel.class);
                    xsdDZModelList = xsdDZModel.getList();
                }
            }


            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
            }
        }).execute4List();

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This branch checks only the view id, so it deletes a row of yjdataList whatever adapter
        // raised the click. Deleting position 0 also removes the shared row.
        if (view.getId() == R.id.xsd_enter_list_item_del) {
            yjdataList.remove(position);
            enterYJListAdapter.notifyDataSetChanged();
        } else if (adapter instanceof OrderApproval_EndAdapter2) {
            // Removing a gift updates the list that getSubmitJson reads. Once no gifts remain, the
            // screen returns to direct submission with approval disabled, which undoes what
            // addData switched on.
            if (view.getId() == R.id.iv_dell) {
                List<ShowApprovalBean.AwardBean> data = mAdapter.getData();
                data.remove(position);
                mAdapter.notifyDataSetChanged();
                if (data == null || data.size() == 0) {
                    xsdShopEnterSubmit.setBackgroundResource(R.color.main_color);
                    xsdShopEnterSubmit.setEnabled(true);

                    xsdShopEnterShenpi.setBackgroundResource(R.color.background_eeeeee);
                    xsdShopEnterShenpi.setEnabled(false);
                }
            }
        }


    }

    /**
     * 给h5返回数据
     */
    private String returnJson() {
        // Serves getAllShopCart with a JSON object of two arrays, "zh" built from shopcartList and
        // "yg" built from yg_shopcartList. Each entry carries the name, the use count and the
        // price as strings, plus an empty fourth field.
        HashMap<String, List<H5SendShopCartModel>> map = new HashMap<>();
        List<H5SendShopCartModel> zhList = new ArrayList<>();
        List<H5SendShopCartModel> ygList = new ArrayList<>();
        for (XsdYZShopCartModel bean : shopcartList) {
            if (bean.getType().equals("bank")) {
                // A bank line reports its smoney and every other type reports its sprice, the same
                // rule initSetupData uses for this cart.
                zhList.add(new H5SendShopCartModel(bean.getName(), bean.getUseNum() + "", bean.getSmoney() + "", ""));
            } else {
                zhList.add(new H5SendShopCartModel(bean.getName(), bean.getUseNum() + "", bean.getSprice() + "", ""));
            }
        }


        for (XsdYZShopCartModel bean : yg_shopcartList) {
            int isRecovery = bean.getIsRecovery();
            double money;
            // For returned items, isRecovery 0 selects sprice and any other value selects smoney.
            if (isRecovery == 0) {
                money = bean.getSprice();
            } else {
                money = bean.getSmoney();
            }
            ygList.add(new H5SendShopCartModel(bean.getName(), bean.getUseNum() + "", money + "", ""));
        }

        map.put("zh", zhList);
        map.put("yg", ygList);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        return json;
    }


    /**
     * Totals built once by initSetupData and never reset. getSubmitJson compares allShopSmoney
     * against the returned-cart text to decide whether anything is owed.
     */
    private double allShopSmoney = 0;
    private double allyg_ShopSmoney = 0;

    //选择回收类型
    private void initRecoveryType() {

        xsdEnterYingBuLay.setVisibility(View.GONE);
        xsdEnterTuiKuanLay.setVisibility(View.GONE);

        String newData = xsdEnterChaJia.getText().toString();
        List<ShowApprovalBean.AwardBean> data = mAdapter.getData();
        isFrist = false;
        if (!oldData.equals(newData)) {
            xsdShopEnterShenpi.setBackgroundResource(R.color.main_color);
            xsdShopEnterShenpi.setEnabled(true);

            xsdShopEnterSubmit.setBackgroundResource(R.color.background_eeeeee);
            xsdShopEnterSubmit.setEnabled(false);

            isFrist = true;
        } else if (oldData.equals(newData) && data.size() == 0) {
            isFrist = false;

            xsdShopEnterSubmit.setBackgroundResource(R.color.main_color);
            xsdShopEnterSubmit.setEnabled(true);
            xsdShopEnterShenpi.setBackgroundResource(R.color.background_eeeeee);
            xsdShopEnterShenpi.setEnabled(false);
        }

        if (newData.equals("多退")) {
            xsdEnterYingBu.setText("");
            xsdEnterYingBu1.setText("应退款项");
            xsdEnterYingBuLay.setVisibility(View.VISIBLE);
            xsdEnterTuiKuanLay.setVisibility(View.VISIBLE);


        } else if (newData.equals("少补")) {
            xsdEnterYingBu.setText("0");
            xsdEnterYingBu1.setText("应补款项");
            xsdEntertTuiKuan.setText("");
            xsdEnterYingBuLay.setVisibility(View.VISIBLE);

        } else if (newData.equals("等值")) {
            xsdEnterYingBu.setText("0");
            xsdEntertTuiKuan.setText("");
        }

    }


    /**
     * One handler for every clickable view on the screen, chosen by view id. Selection dialogs
     * store the chosen list index in the tag of the view they were opened from, and checkYeJi and
     * getSubmitJson read it back later.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xsd_shop_enter_submit:
                // Direct submission. Typed staff amounts are copied into yjdataList before the
                // confirmation appears, because checkYeJi and getSubmitJson read showNum rather
                // than the EditTexts.
                need_approval = "0";
                replaceYjListData();
                dialog = PopAndDialogManager.getGKGLPerfectData(XsdYzEnterActivity.this, "温馨提示", "确定", "取消", "是否确认提交结算？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is sent when checkYeJi fails. It has already shown a toast with
                        // the reason.
                        if (checkYeJi()) {
                            postData();
                        }
                    }
                });
                dialog.show();


                break;
            case R.id.xsd_shop_enter_shenpi:
                // Approval path. The approver dialog opens only after the amounts are saved and
                // the keyboard is hidden. Picking an approver sets code and approvalPerson, which
                // stay set and go out with any later submission.
                need_approval = "1";
                // 启动审批流程
                replaceYjListData();
                shenpiEditFocus();
                YGSelectApproverDialogUtil dialog2 = new YGSelectApproverDialogUtil(this, userinfo.getJoin_code());
                dialog2.show();
                dialog2.setOnListItemClickedListener(new YGSelectApproverDialogUtil.OnListItemClickedListener() {
                    @Override
                    public void onListItemClicked(XsdJsModel.ListBean bean) {
                        dialog2.closeWindow();
                        code = bean.code;
                        approvalPerson = bean.getId() + "";
                        dialog = PopAndDialogManager.getGKGLPerfectData(XsdYzEnterActivity.this, "温馨提示", "确定", "取消", "是否确认发起审批？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkYeJi()) {
                                    postData();
                                }
                            }
                        });
                        dialog.show();
                    }
                });
                break;


            case R.id.xsd_enter_yejiguishu:
                // A null tag means nothing has been chosen yet, passed to the dialog as -1. The
                // dialog receives the TextView, and checkYeJi and getSubmitJson read its tag back.
                Object o = v.getTag();
                int newPosition = -1;
                if (o != null) {
                    newPosition = Integer.parseInt(o.toString());
                }
                TextView textView = (TextView) v;
                new YJGSDialogUtil(this, textView, newPosition).show();
                break;


            case R.id.xsd_enter_dianzhangguishu:
                Object tag = v.getTag();
                int newPosition2 = -1;
                if (tag != null) {
                    newPosition2 = Integer.parseInt(tag.toString());
                }
                TextView dianzhangTextView = (TextView) v;
                // Passes xsdDZModelList as it stands, which is still null if initStoreMasterList
                // has not succeeded.
                new DianZhangDialogUtil(this, dianzhangTextView, newPosition2, xsdDZModelList).show();

                break;


            case R.id.xsd_enter_yuangongguishu:
                //先保存已填写的业绩，再选择员工
                ImageView yuangongImageView = (ImageView) v;
                replaceYjListData();


                // The dialog receives yjdataList, so it can see which staff are already listed.
                SelectJisDialogUtil selectJisDialogUtil = new SelectJisDialogUtil(this, yuangongImageView, userinfo.getJoin_code(), yjdataList);
                selectJisDialogUtil.show();
                selectJisDialogUtil.setOnListItemClickedListener(new SelectJisDialogUtil.OnListItemClickedListener() {
                    @Override
                    public void onListItemClicked(XsdJsModel.ListBean bean, ArrayList<XsdYJModel> data) {
                        // The chosen staff member joins with a zero amount. Rows whose EditText
                        // cannot be found are left as they are when replaceYjListData runs again.
                        XsdYJModel xsdYjModel = new XsdYJModel(bean.getId(), bean.getName(), "0", 0, bean.getAccount());
                        yjdataList.add(xsdYjModel);
                        if (enterYJListAdapter != null) enterYJListAdapter.notifyDataSetChanged();
                        replaceYjListData();
                        selectJisDialogUtil.closeWindow();
                    }
                });
                break;


            case R.id.xsd_enter_xuanzejishi:
                showPop();
                break;

            case R.id.xsd_enter_tuikuan:
                // The chosen index is later looked up in xsdYZZhiFuModels by getSubmitJson, so
                // this dialog works from that same list.
                Object tuiKuan = v.getTag();
                int newPosition3 = -1;
                if (tuiKuan != null) {
                    newPosition3 = Integer.parseInt(tuiKuan.toString());
                }
                TextView tuiKuanTextView = (TextView) v;
                new TuiKuanDialogUtil(this, tuiKuanTextView, newPosition3, xsdYZZhiFuModels).show();
                break;


        }
    }

    /**
     * Moves focus onto the approval button so the keyboard opened by an amount field can be hidden
     * using the approval button's window token.
     */
    private void shenpiEditFocus() {
        xsdShopEnterShenpi.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(mContext.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(xsdShopEnterShenpi.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Copies each row's typed amount into its model. An empty field counts as "0", and text that
     * does not parse is skipped, so that row keeps its previous values. Example: "12.5" stores
     * showNum "12.5" and num 12, because the cast truncates, and "" stores showNum "0.0". Rows
     * whose EditText is not currently bound return null and are left unchanged. The shared row
     * keeps isShow 0 and every other row gets 1.
     */
    private void replaceYjListData() {
        // Before initJis has built the adapter there are no EditTexts to read, so yjdataList keeps
        // its initial values.
        if (enterYJListAdapter == null) {
            return;
        }
        for (int i = 0; i < yjdataList.size(); i++) {
            XsdYJModel xsdYJModel = yjdataList.get(i);
            EditText groupEditText = (EditText) enterYJListAdapter.getViewByPosition(xsdEnterRecyclerView, i, R.id.xsd_enter_list_item_et);
            if (groupEditText != null) {
                String content1 = groupEditText.getText().toString();
                if (TextUtils.isEmpty(content1)) {
                    content1 = "0";
                }
                double v;
                try {
                    v = Double.parseDouble(content1);
                } catch (NumberFormatException e) {
                    continue;
                }
                xsdYJModel.setShowNum(v + "");
                xsdYJModel.setNum((int) v);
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


    //添加选择的赠送到界面
    private void addData(String type, ProAndGoodsBean.ListBean selectBean, int num) {
        // Builds a gift line from the chosen product, using the price in
        // getPrice_list().getPro_11() as its price. A null selectBean, meaning no product was
        // picked, returns before the buttons change.
        ShowApprovalBean.AwardBean bean = new ShowApprovalBean.AwardBean();
        if (selectBean != null) {
            bean.setCode(selectBean.getCode());
            bean.setId(selectBean.getId() + "");
            bean.setName(selectBean.getName());
            double price = selectBean.getPrice_list().getPro_11().getPrice();
            bean.setPrice(price);
            bean.setNum(num + "");
            bean.setUnit(selectBean.getUnit());
            bean.setType(type);
            mAdapter.addData(bean);
        } else {
            return;
        }

        // Any gift forces the approval path, so plain submission stays disabled until every gift
        // is deleted again.
        xsdShopEnterShenpi.setBackgroundResource(R.color.main_color);
        xsdShopEnterShenpi.setEnabled(true);
        xsdShopEnterSubmit.setBackgroundResource(R.color.background_eeeeee);
        xsdShopEnterSubmit.setEnabled(false);
    }

    /**
     * Opens a centred popup for adding a gift and dims the activity window to 0.7 while it is
     * open. The dismiss listener restores full opacity on every way of closing it. Choosing "项目"
     * or "产品" in tv_1 calls getProAndGoods with "pro" or "goods". That call wires tv_2, the
     * quantity control and the enter button, so enter has no listener until its response arrives.
     */
    private void showPop() {
        View layout = View.inflate(mContext, R.layout.dialog4, null);
        PopupWindow popupWindow = new PopupWindow(layout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        // Focusable, so the popup takes input focus while the area outside does not dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);


        TextView pop_tv_1 = (TextView) layout.findViewById(R.id.tv_1);
        TextView pop_tv_2 = (TextView) layout.findViewById(R.id.tv_2);
        TextView pop_tv_3 = (TextView) layout.findViewById(R.id.tv_3);
        TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        TextView enter = (TextView) layout.findViewById(R.id.enter);

        final NumAddSubtractWithEditText add_sub = (NumAddSubtractWithEditText) layout.findViewById(R.id.add_sub);


        pop_tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(mContext).setItems(new String[]{"项目", "产品"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            pop_tv_1.setText("项目    ");
                            getProAndGoods("pro", pop_tv_2, pop_tv_3, add_sub, enter, popupWindow);
                        } else {
                            pop_tv_1.setText("产品    ");
                            getProAndGoods("goods", pop_tv_2, pop_tv_3, add_sub, enter, popupWindow);
                        }
                    }
                }).show();
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Anchored to the view with id main in the activity layout.
        popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
        //显示PopupWindow

        backgroundAlpha(0.7f);
    }


    /**
     * Sets the whole window's alpha, from 0 (invisible) to 1 (opaque). showPop uses 0.7 for the
     * dimmed state and 1 to restore.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    //type, pro:项目，goods：产品
    private void getProAndGoods(String type, TextView pop_tv_2, TextView pop_tv_3, NumAddSubtractWithEditText add_sub,
                                TextView enter, PopupWindow popupWindow) {
        // Fetches the selectable items of the given type for the customer and store. The success
        // callback parses index 2 without checking the state, and errors are ignored silently.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", FrameUtlis.getJoinCode());
        params.put("type", type);
        //uid
        params.put("user_id", userinfo.getUid() + "");
        //mdid
        params.put("store_code", userinfo.getStore_code());
        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.XSD_GD_SHOPLIST, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            // Held in the listener object, so the item picker, the quantity control and the enter
            // button all share the last pick. Choosing the type again starts a new request whose
            // listener begins with null.
            private ProAndGoodsBean.ListBean selectBean;

            @Override
            public void onSuccess(ArrayList arrayList) {

                ProAndGoodsBean proAndGoodsBean = GsonFactory.getGson().fromJson(arrayList.get(2).toString(), ProAndGoodsBean.class);

                pop_tv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final List<ProAndGoodsBean.ListBean> list = proAndGoodsBean.getList();
                        String[] name = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            name[i] = list.get(i).getName();
                        }

                        AlertDialog dialog = new AlertDialog.Builder(mContext).setItems(name, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                selectBean = list.get(which);
                                pop_tv_2.setText(name[which] + "    ");
                                double price = selectBean.getPrice_list().getPro_11().getPrice();
                                // The total is the quantity times the unit price from getPro_11,
                                // for example 2 × 25 gives "￥  50.0". It is recomputed whenever
                                // the quantity changes.
                                pop_tv_3.setText("￥  " + (add_sub.getNum() * price));
                            }
                        }).show();
                        Window window = dialog.getWindow();
                        window.setGravity(Gravity.CENTER);

                    }
                });

                add_sub.setOnChangListener(new NumAddSubtractWithEditText.OnChangeListener() {
                    @Override
                    public void onChange(int num) {
                        if (selectBean != null) {
                            double price = selectBean.getPrice_list().getPro_11().getPrice();
                            pop_tv_3.setText("￥  " + (add_sub.getNum() * price));
                        }
                    }
                });

                enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // A quantity of zero or less adds nothing. With no item chosen, addData
                        // receives null and returns.
                        if (add_sub.getNum() > 0) {
                            addData(type, selectBean, add_sub.getNum());
                        }
                    }
                });


            }

            @Override
            public void loadError(String msg) {
            }
        }).execute4List();

    }


    /**
     * Sends the JSON from getSubmitJson under the key "result". The success path does not check
     * the response state. A load error only closes the progress dialog, so the user stays on this
     * screen.
     */
    private void postData() {
        showProgressDialog(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("result", getSubmitJson());

        OkUtils add = new OkUtils();
        add.post(MyURL.XSD_YGZH_SAVESELES, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                dismissProgressDialog();
                // After a successful save, the dialog decides how far back to unwind. Both buttons
                // walk MyApplication.activitys from the end, so removing an entry never shifts one
                // not yet visited. One button closes XsdMakeActivity as well as the two cart
                // screens, while the other keeps XsdMakeActivity open. Both finish this screen.
                dialog = PopAndDialogManager.getDialogForPTTX7(XsdYzEnterActivity.this, "继续开单", "返回列表", XsdYzEnterActivity.this);
                TextView textViewNo = (TextView) dialog.findViewById(R.id.dialog_entermess_esc);
                TextView textViewOK = (TextView) dialog.findViewById(R.id.dialog_entermess_enter);
                textViewNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                            Activity activity = MyApplication.activitys.get(i);
                            if (activity instanceof XsdMakeActivity || activity instanceof XsdYzNextShopActivity || activity instanceof XsdYZShopActivity) {
                                activity.finish();
                                MyApplication.activitys.remove(activity);
                            }
                        }
                        finish();
                    }
                });
                textViewOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                            Activity activity = MyApplication.activitys.get(i);
                            if (activity instanceof XsdYzNextShopActivity || activity instanceof XsdYZShopActivity) {
                                activity.finish();
                                MyApplication.activitys.remove(activity);
                            }
                        }
                        finish();
                    }
                });
                dialog.show();
            }

            @Override
            public void loadError(String msg) {

                dismissProgressDialog();
            }
        }).execute4List();


    }

    /**
     * Maps the difference label to the server code. Any text outside the three labels falls back
     * to 1, the same code as "多退".
     */
    private int getTypeText(String text) {
        int type = 1;
        switch (text) {
            case "多退":
                type = 1;
                break;
            case "少补":
                type = 2;
                break;
            case "等值":
                type = 3;
                break;

        }
        return type;
    }

    /**
     * Both stay empty unless an approver was picked in the approval dialog.
     */
    private String code = "";
    private String approvalPerson = "";
    /**
     * Created with the activity, so mAdapter has a list to wrap before any gift exists.
     */
    private ShowApprovalBean showApprovalBean = new ShowApprovalBean();
    private boolean isFrist = false;
    /**
     * "0" for direct submit and "1" for approval, set by the button that started the flow.
     */
    private String need_approval = "";

    /**
     * Builds the whole submission from shared state: the gift lines, the tags of the choice views,
     * the amount texts, yjdataList and both carts. postData calls it only after checkYeJi has
     * returned true, which guarantees that the tag of xsdEnterYejiguishu exists and is not -1.
     */
    private String getSubmitJson() {
        XsdYZSendModel xsdYZSendModel = new XsdYZSendModel();
        List<ShowApprovalBean.AwardBean> data = mAdapter.getData();
        if (data != null) {
            for (ShowApprovalBean.AwardBean bean : data) {
                // The gift's num string is parsed, and its price is divided by that count and
                // formatted to two decimals. For example, price 30 with num "3" gives "10.00".
                // addData only adds lines with a positive count.
                int num = Integer.parseInt(bean.getNum());
                double price = bean.getPrice();
                String s = BigDecimalHelperUtil.format(price / num, 2);
                XsdYZSendModel.Store_GiveBean give =
                        new XsdYZSendModel.Store_GiveBean(bean.getId(), bean.getCode(), bean.getName(), s, bean.getNum(), bean.getType(),bean.getUnit());
                xsdYZSendModel.getStore_give().add(give);
            }
        }

        String tag = xsdEnterYejiguishu.getTag().toString();
        int yejiguishuTag = Integer.parseInt(tag);
        // The stored index is zero-based but the server value is one-based, so index 0 is sent as
        // "1".
        xsdYZSendModel.setBelong((yejiguishuTag + 1) + "");
        xsdYZSendModel.setStore_code(userinfo.getStore_code());
        xsdYZSendModel.setUser_id(userinfo.getUid() + "");
        xsdYZSendModel.setJoin_code(FrameUtlis.getJoinCode());
        xsdYZSendModel.setNeed_approval(need_approval);
        xsdYZSendModel.setFram_id(FrameUtlis.getFram_id());
        xsdYZSendModel.setContent(xsdEnterEdittext.getText().toString());
        xsdYZSendModel.setCode(code);
        xsdYZSendModel.setApprovalPerson(approvalPerson);


        //回收金额和置换金额一样
        if (Double.parseDouble(xsdEnterHuishoujine.getText().toString()) == allShopSmoney) {
            //总计的金额为0，因为没有补款
            xsdYZSendModel.setHeji("0");
            xsdYZSendModel.setAmount_t("0");
        } else {
            // Otherwise the total and the amount both come from the text of the amount row, as
            // rounded by initSetupData. For example, 150 against 120 sends "30", formatted by
            // BigDecimalHelperUtil.round.
            String heji = xsdEnterYingBu.getText().toString();
            xsdYZSendModel.setHeji(heji);
            xsdYZSendModel.setAmount_t(heji);
        }


//        1,多退，2，少补，3，等值
        int typeText = getTypeText(xsdEnterChaJia.getText().toString());
        // Taken from the label text, so it follows whatever initSetupData wrote.
        xsdYZSendModel.setZh_type(typeText + "");
        xsdYZSendModel.setHuishou_amount(xsdEnterHuishoujine.getText().toString());
        xsdYZSendModel.setZhihuan_amount(xsdEnterZhiHuanJine.getText().toString());

        // Refund type defaults to "1". Only a choice in the refund dialog can change it.
        xsdYZSendModel.setTk_type("1");
        if (xsdEntertTuiKuan.getTag() != null) {
            int pos = Integer.parseInt(xsdEntertTuiKuan.getTag().toString());
            // The tag is an index into xsdYZZhiFuModels. An option with id 99 is sent as "2"
            // together with its card_id, id 9 as "1", and any other id leaves the default.
            XsdYZZhiFuModel xsdYZZhiFuModel = xsdYZZhiFuModels.get(pos);

            int type = xsdYZZhiFuModel.getId();
            int card_id = xsdYZZhiFuModel.getCard_id();
            if (type == 99) {
                xsdYZSendModel.setTk_type("2");//储值卡
                xsdYZSendModel.setTk_code(card_id + "");
            } else if (type == 9) {
                xsdYZSendModel.setTk_type("1");//现金
            }

        }

        // The tag is an index into xsdDZModelList. With no pick, an empty account is sent.
        if (xsdEnterDianzhangguishu.getTag() != null) {
            int dianzhangTag = Integer.parseInt(xsdEnterDianzhangguishu.getTag().toString());
            String account = xsdDZModelList.get(dianzhangTag).getAccount();
            xsdYZSendModel.setDianzhang(account);
        } else {
            //未选择店长，传空
            xsdYZSendModel.setDianzhang("");
        }


        // Every row of yjdataList is sent, including the shared row with account "公共", with its
        // amount rounded to two places.
        for (XsdYJModel bean : yjdataList) {
            XsdYZSendModel.guishuDataBean guishuDataBean = new XsdYZSendModel.guishuDataBean(bean.getAcc(),
                    BigDecimalHelperUtil.round(Double.parseDouble(bean.getShowNum()), 2) + "");
            xsdYZSendModel.getGuishu().add(guishuDataBean);
        }

        // Returned items become y_award entries according to their type, and any type not listed
        // here is left out.
        for (XsdYZShopCartModel bean : yg_shopcartList) {
            //按类型添加到对应的list里
            int yg_isRecovery = bean.getIsRecovery();
            switch (bean.getType()) {
                case "pro":
                    // Only "pro" and "card_num" follow the isRecovery rule, which uses sprice when
                    // it is 0 and smoney otherwise. The other types always send sprice.
                    XsdYZSendModel.proBean pro = new XsdYZSendModel.proBean(
                            bean.getUseNum(),
                            bean.getCode(),
                            yg_isRecovery == 0 ? bean.getSprice() : bean.getSmoney(),
                            bean.getType(),
                            bean.getName(),
                            bean.getId() + "");
                    xsdYZSendModel.getY_award().add(pro);
                    break;
                case "goods":
                    XsdYZSendModel.goodsBean goodsBean = new XsdYZSendModel.goodsBean(
                            bean.getUseNum(),
                            bean.getCode(),
                            bean.getSprice(),
                            bean.getType(),
                            bean.getName(), bean.getId() + "");
                    xsdYZSendModel.getY_award().add(goodsBean);
                    break;

                case "card_num":
                    XsdYZSendModel.cardNumBean cardNumBean = new XsdYZSendModel.cardNumBean(bean.getUseNum(),
                            bean.getCode(),
                            yg_isRecovery == 0 ? bean.getSprice() : bean.getSmoney(),
                            bean.getType(),
                            bean.getName(),
                            bean.getId() + "",
                            bean.getJz());
                    xsdYZSendModel.getY_award().add(cardNumBean);
                    break;
                case "card_time":
                    XsdYZSendModel.timeBean timeBean = new XsdYZSendModel.timeBean(
                            bean.getUseNum(),
                            bean.getCode(),
                            bean.getSprice(),
                            bean.getType(),
                            bean.getName(),
                            bean.getId() + "",
                            bean.getJz());
                    xsdYZSendModel.getY_award().add(timeBean);
                    break;
                case "ticket":
                    XsdYZSendModel.ticketBean ticketBean = new XsdYZSendModel.ticketBean(
                            bean.getUseNum(),
                            bean.getCode(),
                            bean.getSprice(),
                            bean.getType(),
                            bean.getName(),
                            bean.getId() + "");
                    xsdYZSendModel.getY_award().add(ticketBean);
                    break;
                case "sales":
                    XsdYZSendModel.salesBean salesBean = new XsdYZSendModel.salesBean(
                            bean.getId(),
                            "",
                            bean.getSprice(),
                            bean.getType(),
                            bean.getName());
                    xsdYZSendModel.getY_award().add(salesBean);
                    break;
                case "stored_card":

                    // show4 must hold an integer string, because it is parsed here.
                    XsdYZSendModel.yg_storedBean yg_storedBean = new XsdYZSendModel.yg_storedBean(
                            bean.getUseNum() + "",
                            Integer.parseInt(bean.getShow4()),
                            bean.getCode(),
                            bean.getSprice(),
                            bean.getType(),
                            bean.getName(),
                            bean.getJz());
                    xsdYZSendModel.getY_award().add(yg_storedBean);


                    break;
            }
        }


        // Items from shopcartList become award entries. Bank lines send their smoney and the fixed
        // name "账户". Every other type sends sprice with an empty id, and time and count cards add
        // a trailing 0.
        for (XsdYZShopCartModel bean : shopcartList) {
            switch (bean.getType()) {
                case "bank":
                    XsdYZSendModel.banktBean temp1 = new XsdYZSendModel.banktBean(
                            bean.getId(),
                            bean.getSmoney(),
                            bean.getType(),
                            "账户");
                    xsdYZSendModel.getAward().add(temp1);
                    break;
                case "pro":
                    XsdYZSendModel.proBean temp2 = new XsdYZSendModel.proBean(bean.getUseNum(), bean.getCode(), bean.getSprice(), bean.getType(), bean.getName(), "");
                    xsdYZSendModel.getAward().add(temp2);
                    break;
                case "goods":
                    XsdYZSendModel.goodsBean temp2_2 = new XsdYZSendModel.goodsBean(bean.getUseNum(), bean.getCode(), bean.getSprice(), bean.getType(), bean.getName(), "");
                    xsdYZSendModel.getAward().add(temp2_2);
                    break;
                case "card_time":
                    XsdYZSendModel.timeBean temp3 = new XsdYZSendModel.timeBean(bean.getUseNum(), bean.getCode(), bean.getSprice(), bean.getType(), bean.getName(), "", 0);
                    xsdYZSendModel.getAward().add(temp3);
                    break;
                case "ticket":
                    XsdYZSendModel.ticketBean temp4 = new XsdYZSendModel.ticketBean(bean.getUseNum(), bean.getCode(), bean.getSprice(), bean.getType(), bean.getName(), "");
                    xsdYZSendModel.getAward().add(temp4);
                    break;
                case "card_num":
                    XsdYZSendModel.cardNumBean temp5 = new XsdYZSendModel.cardNumBean(bean.getUseNum(), bean.getCode(), bean.getSprice(), bean.getType(), bean.getName(), "", 0);
                    xsdYZSendModel.getAward().add(temp5);
                    break;
                case "stored_card":
                    XsdYZSendModel.storedBean temp6 = new XsdYZSendModel.storedBean(bean.getUseNum(), bean.getCode(), bean.getSprice(), bean.getType(), bean.getName());
                    xsdYZSendModel.getAward().add(temp6);
                    break;
                case "card_course":
                    XsdYZSendModel.courseBean temp7 = new XsdYZSendModel.courseBean(bean.getUseNum(), bean.getCode(), bean.getSprice(), bean.getType(), bean.getName());
                    String courseSetJson = bean.getCourseSetJson();
                    Gson gson = new Gson();
                    // The course setup is kept as JSON on the cart item. Gson returns null for a
                    // null string, and the check below then leaves range empty.
                    CourceDialogJsonModel courceDialogJsonModel = gson.fromJson(courseSetJson, CourceDialogJsonModel.class);
                    List<XsdYZSendModel.courseBean.RangeBean> range = temp7.getRange();
                    // Entries from daixuan are added first and then those from guding, each
                    // carrying its type, code, count, group and group price as strings.
                    if (courceDialogJsonModel != null) {
                        List<CourceDialogJsonModel.DaixuanBean> daixuan = courceDialogJsonModel.getDaixuan();
                        if (daixuan != null) {
                            for (CourceDialogJsonModel.DaixuanBean bean2 : daixuan) {
                                XsdYZSendModel.courseBean.RangeBean temp7_1 = new XsdYZSendModel.courseBean.RangeBean(bean2.getType(),
                                        bean2.getCode(), bean2.getNum(), bean2.getGroup() + "", bean2.getGroup_price() + "", "");
                                range.add(temp7_1);
                            }
                        }

                        List<CourceDialogJsonModel.GudingBean> guding = courceDialogJsonModel.getGuding();
                        if (guding != null) {
                            for (CourceDialogJsonModel.GudingBean bean3 : guding) {
                                XsdYZSendModel.courseBean.RangeBean temp7_1 = new XsdYZSendModel.courseBean.RangeBean(bean3.getType(),
                                        bean3.getCode(), bean3.getNum(), bean3.getGroup() + "", bean3.getGroup_price() + "", "");
                                range.add(temp7_1);
                            }
                        }
                    }

                    xsdYZSendModel.getAward().add(temp7);
                    break;
            }
        }

        Gson gson = new Gson();
        String json = gson.toJson(xsdYZSendModel);

        return json;

    }

    /**
     * Validates the staff split and the performance type before anything is sent. For "多退" and
     * "等值" the shares must add up to exactly 0. For any other label, the sum and the amount row
     * must match once both are rounded to two places. For example, an amount of "30" with shares
     * 0.0, 20.0 and 10.0 passes. The first failure shows a toast and returns false.
     */
    private boolean checkYeJi() {
        String newData = xsdEnterChaJia.getText().toString();
        // This local shadows the field of the same name and holds the amount text. For "等值" the
        // amount row is not parsed at all.
        String oldData = xsdEnterYingBu.getText().toString();
        if (newData.equals("等值")) {
            oldData = "0";
        }
        double price = 0;
        if (!oldData.equals("0")) {
            price = Double.parseDouble(xsdEnterYingBu.getText().toString());
        }

        double allYjPrice = 0;
        // Reads showNum, which must already be refreshed by replaceYjListData. Both callers run it
        // before the confirmation dialog opens.
        for (XsdYJModel bean :
                yjdataList) {
            allYjPrice = allYjPrice + Double.parseDouble(bean.getShowNum());
        }
        if (newData.equals("多退") || newData.equals("等值")) {
            if (allYjPrice != 0) {
                MyToast.instance().show("多退和等值业绩应为0");
                return false;
            }
        } else {
            //保留两位小数对比是否一致
            if (Double.parseDouble(BigDecimalHelperUtil.round(allYjPrice, 2)) != Double.parseDouble(BigDecimalHelperUtil.round(price, 2))) {
                MyToast.instance().show("业绩归属总计不等于总消耗金额，请重新分配");
                return false;
            }
        }

        // The performance-type tag must be set and must not be -1, because getSubmitJson parses it
        // without a check.
        Object tag = xsdEnterYejiguishu.getTag();
        if (tag != null) {
            int i = Integer.parseInt(tag.toString());
            if (i == -1) {
                MyToast.instance().show("业绩归属类型不能为空，请选择！");
                return false;
            }
        } else {
            MyToast.instance().show("业绩归属类型不能为空，请选择！");
            return false;
        }
        return true;
    }

    private ArrayList<XsdYJModel> yjdataList;
    private XsdEnterYJListAdapter enterYJListAdapter;

    /**
     * Loads the customer's payment options, which are later offered as refund methods. TypeToken
     * is needed because the data is a JSON array parsed into a generic List. A state other than
     * "1" leaves the field null.
     */
    private void initUserBalance() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        //用户信息里面uid
        params.put("user_id", userinfo.getUid() + "");
        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.XSD_ZHIFU, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                String state = arrayList.get(0).toString();
                if (state != null && state.equals("1")) {
                    String dzListStr = arrayList.get(2).toString();
                    xsdYZZhiFuModels = GsonFactory.getGson().fromJson(dzListStr, new TypeToken<List<XsdYZZhiFuModel>>() {
                    }.getType());
                }
            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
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
     * Forwards each lifecycle step to AgentWeb, so the page pauses, resumes and is torn down with
     * the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();//生命周期
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();//生命周期
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();//生命周期
    }

    /**
     * Colours the status bar with the app's main colour and keeps the content out of the system
     * window insets.
     */
    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar//
                .statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    private XsdShopCartInterface xsdShopCartInterface;

    class XsdShopCartInterface {
        @JavascriptInterface
        public void sendAllPrice(String price) {

        }


        /**
         * An endId of 0 opens XsdMainActivity, and any other value opens XsdDetailActivity with
         * the extra "type" set to "2".
         */
        @JavascriptInterface
        public void goPageForAddOrder(int endId) {
            Intent intent = null;
            if (endId == 0) {
                intent = new Intent(mContext, XsdMainActivity.class);
            } else {
                intent = new Intent(mContext, XsdDetailActivity.class);
                intent.putExtra("type", "2");
            }
            startActivity(intent);
        }

        /**
         * Returns the two carts as JSON built by returnJson, which only reads shopcartList and
         * yg_shopcartList.
         */
        @JavascriptInterface
        public String getAllShopCart() {
            return returnJson();
        }

    }


}
