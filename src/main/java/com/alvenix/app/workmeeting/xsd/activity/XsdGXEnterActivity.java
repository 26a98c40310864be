/*
 * Lets staff confirm a cart passed in from the previous screen, split its value among performance
 * owners, and send it for approval. The cart reaches an embedded web page through the JavaScript
 * object "androidPhone", which reads it as JSON through returnJson. The store-manager list and the
 * performance rows are loaded from the server when the views are set up, and the rows stay in
 * yjdataList, which the approval check, the row dialog and the submitted JSON all read. Approval
 * runs in order: amounts are copied from the row inputs, an approver is picked, the user confirms,
 * checkYeJi passes, and postData sends getSubmitJson.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.adapter.OrderApproval_EndAdapter3;
import com.alvenix.app.workmeeting.xsd.adapter.XsdEnterYJListAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.yz.OrderApproval_EndAdapter2;
import com.alvenix.app.workmeeting.xsd.model.CourceDialogJsonModel;
import com.alvenix.app.workmeeting.xsd.model.H5SendShopCartModel;
import com.alvenix.app.workmeeting.xsd.model.ProAndGoodsBean;
import com.alvenix.app.workmeeting.xsd.model.ShowApprovalBean;
import com.alvenix.app.workmeeting.xsd.model.XsdDZModel;
import com.alvenix.app.workmeeting.xsd.model.XsdGXSendModel;
import com.alvenix.app.workmeeting.xsd.model.XsdGXShopCartModel;
import com.alvenix.app.workmeeting.xsd.model.XsdJsModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYJModel;
import com.alvenix.app.workmeeting.xsd.utils.DianZhangDialogUtil;
import com.alvenix.app.workmeeting.xsd.utils.GXSelectApproverDialogUtil;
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
 * Is the child-click listener for both the performance-row adapter and the approval-item adapter,
 * so onItemChildClick tells them apart by view id and adapter type.
 */
public class XsdGXEnterActivity extends Activity_Base implements BaseQuickAdapter.OnItemChildClickListener {
    private MyTitleView xsdEnterBack;
    private RecyclerView xsdEnterRecyclerView, mRecyclerView;
    private XsdEnterYJListAdapter enterYJListAdapter;
    /**
     * Store managers from initStoreMasterList; it stays null until that request succeeds, and the
     * store-manager tag indexes into it.
     */
    private List<XsdDZModel.ListBean> xsdDZModelList;
    private TextView xsdEnterUsername, xsdEnterYejiguishu, xsdEnterMendianguishu, xsdEnterDianzhangguishu;
    private EditText xsdEnterEdittext;
    private ImageView xsdEnterYuangongguishu, xsdEnterXuanZeJiShi;
    private LinearLayout xsdEnterWebview;

    private AgentWeb agentWeb;
    private UserAllInfoModel.ListBean userinfo = null;
    private String allAccount = "0";
    /**
     * Cart lines from the launching intent; returnJson, getSubmitJson and checkYeJi all total it
     * the same way, from getTotal per line.
     */
    private ArrayList<XsdGXShopCartModel> shopcartList;
    /**
     * Performance rows; index 0 starts as the common row built in findViewById, and technicians
     * are appended after it.
     */
    private ArrayList<XsdYJModel> yjdataList;
    private XsdShopCartInterface xsdShopCartInterface;
    /**
     * Shared by the approval confirmation and the result dialog, so each new dialog replaces the
     * reference to the one before.
     */
    private Dialog dialog;
    /**
     * Approver code and id, empty until a row is picked in the approver dialog; getSubmitJson
     * sends them as they are.
     */
    private String code = "", approvalPerson = "";
    private ShowApprovalBean showApprovalBean = new ShowApprovalBean();
    private OrderApproval_EndAdapter2 mAdapter;
    private OrderApproval_EndAdapter3 orderApproval_endAdapter3;
    private PopupWindow popupWindow;
    /**
     * Items for the popup grid; getProAndGoods replaces the whole list each time a type is loaded.
     */
    private List<ProAndGoodsBean.ListBean> dialogApprovalList = new ArrayList<>();
    /**
     * The grid item last tapped in the popup; addData takes nothing when it is null.
     */
    private ProAndGoodsBean.ListBean selectBean;
    private TextView xsdShopEnterShenpi, xsdShopEnterSubmit;

    @Override
    protected void loadViewLayout() {
        // The intent must carry a bundle under "item", or the reads below fail; userinfo from it
        // is read as soon as the views are wired.
        setContentView(R.layout.activity_xsd_gx_shop_enter);
        Intent intent = getIntent();
        Bundle item = intent.getBundleExtra("item");
        shopcartList = (ArrayList<XsdGXShopCartModel>) item.getSerializable("shopcart");
        userinfo = (UserAllInfoModel.ListBean) item.getSerializable("userinfo");
        allAccount = item.getString("allcount");
    }

    @Override
    protected void findViewById() {
        // Wires the views, starts the web page and both server loads, and seeds yjdataList with
        // the common row.
        xsdEnterWebview = (LinearLayout) findViewById(R.id.xsd_enter_webview);
        xsdEnterBack = (MyTitleView) findViewById(R.id.xsd_enter_back);
        xsdEnterBack.setActivity(this);
        xsdEnterXuanZeJiShi = (ImageView) findViewById(R.id.xsd_enter_xuanzejishi);
        xsdEnterXuanZeJiShi.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.xsd_enter_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts on the list from showApprovalBean; addData appends to it and the delete icon
        // removes from it.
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
        xsdEnterYejiguishu.setOnClickListener(this);
        xsdShopEnterShenpi.setOnClickListener(this);
        xsdEnterMendianguishu.setOnClickListener(this);
        xsdEnterDianzhangguishu.setOnClickListener(this);
        xsdEnterYuangongguishu.setOnClickListener(this);
        // userinfo must already be set from the intent bundle, or these reads fail.
        xsdEnterUsername.setText(userinfo.getUname() + "  (" + userinfo.getMobile() + ")");
        xsdEnterMendianguishu.setText(userinfo.getMdname());
        xsdShopCartInterface = new XsdShopCartInterface();
        // The web page fills the whole container, because -1 is MATCH_PARENT for both sides.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(xsdEnterWebview, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.XSD_GXSTJ);
        // The page reaches XsdShopCartInterface under the name "androidPhone", so its JavaScript
        // calls getAllGXShopCart to get returnJson.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdShopCartInterface);
        initStoreMasterList();
        //默认是公共业绩
        yjdataList = new ArrayList<>();
        // yjdataList must exist before initJis, because its callback appends technicians to this
        // list.
        XsdYJModel xsdYJModel = new XsdYJModel(-1, "公共业绩", "0", 0, "公共");
        xsdYJModel.setIsShow(0);
        yjdataList.add(xsdYJModel);
        initJis();
    }

    /**
     * Loads the technician list for the signed-in account and turns each entry into a performance
     * row after the common row. The row adapter is built only here on success, so until then
     * enterYJListAdapter is null and replaceYjListData does nothing.
     */
    private void initJis() {
        String account = FrameUtlis.getAccount();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", FrameUtlis.getJoinCode());
        params.put("fram_id", FrameUtlis.getFram_id());
        params.put("q", account);
        new OkUtils().post(MyURL.XSD_SEARCHJISLIST, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList datalist) {
                String ret = datalist.get(0).toString();
                // A result other than "1" leaves the list without its adapter and shows no
                // message.
                if (ret == null || !ret.equals("1")) return;
                //解析数据
                String data = datalist.get(2).toString();
                XsdJsModel xsdJsModel = new Gson().fromJson(data, XsdJsModel.class);
                List<XsdJsModel.ListBean> list = xsdJsModel.getList();
                for (XsdJsModel.ListBean mendianzhuBean : list) {
                    // Each technician starts with zero amounts, the same as rows added from the
                    // selection dialog.
                    XsdYJModel xsdYJModel = new XsdYJModel(mendianzhuBean.getId(), mendianzhuBean.getName(),
                            "0", 0, mendianzhuBean.getAccount());
                    yjdataList.add(xsdYJModel);
                }
                enterYJListAdapter = new XsdEnterYJListAdapter(R.layout.xsd_enter_list_item, yjdataList);
                xsdEnterRecyclerView.setLayoutManager(new LinearLayoutManager(XsdGXEnterActivity.this));
                xsdEnterRecyclerView.setNestedScrollingEnabled(false);
                xsdEnterRecyclerView.setAdapter(enterYJListAdapter);
                enterYJListAdapter.setOnItemChildClickListener(XsdGXEnterActivity.this);
            }

            @Override
            public void loadError(String err_msg) {
                MyToast.instance().show(err_msg);
            }
        }).execute4List();
    }

    /**
     * Loads the store managers for the user's store so the store-manager dialog and getSubmitJson
     * can look one up by index.
     */
    private void initStoreMasterList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", userinfo.getJoin_code());
        params.put("store_code", userinfo.getStore_code());
        new OkUtils().post(MyURL.XSD_SEARCHMDMASTERLIST, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList datalist) {
                String ret = datalist.get(0).toString();
                // On any result other than "1" the list stays null, and the store-manager dialog
                // receives null.
                if (ret == null || !ret.equals("1")) return;
                //解析数据
                String data = datalist.get(2).toString();
                XsdDZModel xsdDZModel = new Gson().fromJson(data, XsdDZModel.class);
                xsdDZModelList = xsdDZModel.getList();
            }

            @Override
            public void loadError(String err_msg) {
                MyToast.instance().show(err_msg);
            }
        }).execute4List();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // This branch matches on the view id alone, so it removes from yjdataList whichever row
        // was tapped, the common row at index 0 included.
        if (view.getId() == R.id.xsd_enter_list_item_del) {
            yjdataList.remove(position);
            enterYJListAdapter.notifyDataSetChanged();
        } else if (adapter instanceof com.alvenix.app.workmeeting.xsd.adapter.yz.OrderApproval_EndAdapter2 && view.getId() == R.id.iv_dell) {
            mAdapter.getData().remove(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the cart JSON for the web page, with each line's name, quantity and total, plus the
     * original and final sums. For example, lines at unit price 100 times 2 with total 180, and 50
     * times 1 with total 50, give riginalPricoe 250.0 and total and copeWith 230.0.
     */
    private String returnJson() {
        HashMap<String, Object> shopData = new HashMap<>();
        ArrayList<H5SendShopCartModel> list = new ArrayList<>();
        double riginalPricoe = 0.0, total = 0.0;
        for (XsdGXShopCartModel xsdShopCartModel : shopcartList) {
            double heji = xsdShopCartModel.getTotal();
            // The original price ignores each line's total and multiplies unit price by quantity,
            // so discounts show as the gap between the two sums.
            riginalPricoe = riginalPricoe + (xsdShopCartModel.getDanjia() * xsdShopCartModel.getUsenum());
            total = total + heji;
            H5SendShopCartModel h5SendShopCartModel = new H5SendShopCartModel(xsdShopCartModel.getName(),
                    xsdShopCartModel.getUsenum() + "", heji + "", "");
            list.add(h5SendShopCartModel);
        }
        shopData.put("pro", list);
        shopData.put("riginalPricoe", riginalPricoe);
        shopData.put("total", total);
        // The amount payable is the discounted total itself, so both keys carry the same value.
        shopData.put("copeWith", total);
        return new Gson().toJson(shopData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xsd_enter_xuanzejishi:
                showPop();
                break;
            case R.id.xsd_enter_yejiguishu:
                // The view's tag holds the chosen index as text; -1 stands for nothing chosen yet,
                // and getSubmitJson and checkYeJi read the same tag.
                Object tag0 = v.getTag();
                int selectBefore0 = -1;
                if (tag0 != null) {
                    selectBefore0 = Integer.parseInt(tag0.toString());
                }
                TextView guishuTv0 = (TextView) v;
                YJGSDialogUtil yjgsDialogUtil0 = new YJGSDialogUtil(this, guishuTv0, selectBefore0);
                yjgsDialogUtil0.show();
                break;
            case R.id.xsd_shop_enter_shenpi:
                // The typed amounts must be copied into yjdataList before anything else, because
                // checkYeJi and getSubmitJson read only the list, never the inputs.
                replaceYjListData();
                shenpiEditFocus();
                final GXSelectApproverDialogUtil selectApproverDialogUtil = new GXSelectApproverDialogUtil(this, userinfo.getJoin_code());
                selectApproverDialogUtil.show();
                selectApproverDialogUtil.setOnListItemClickedListener(new GXSelectApproverDialogUtil.OnListItemClickedListener() {
                    @Override
                    public void onListItemClicked(XsdJsModel.ListBean listBean) {
                        selectApproverDialogUtil.closeWindow();
                        // The approver is stored before confirmation, so cancelling the
                        // confirmation keeps this approver for the next submit.
                        code = listBean.code;
                        approvalPerson = listBean.getId() + "";
                        dialog = PopAndDialogManager.getGKGLPerfectData(XsdGXEnterActivity.this,
                                "温馨提示", "确定", "取消", "是否确认发起审批？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The amount and type check runs only after the user
                                        // confirms, so a failed check shows its message and sends
                                        // nothing.
                                        if (!checkYeJi()) {
                                            return;
                                        }
                                        postData();
                                    }
                                });
                        dialog.show();
                    }
                });
                break;
            case R.id.xsd_enter_dianzhangguishu:
                Object tag1 = v.getTag();
                int selectBefore1 = -1;
                if (tag1 != null) {
                    selectBefore1 = Integer.parseInt(tag1.toString());
                }
                TextView guishuTv1 = (TextView) v;
                // xsdDZModelList is null here if the store-manager request has not yet succeeded.
                DianZhangDialogUtil dianZhangDialogUtil = new DianZhangDialogUtil(this, guishuTv1, selectBefore1, xsdDZModelList);
                dianZhangDialogUtil.show();
                break;
            case R.id.xsd_enter_yuangongguishu:
                ImageView yjIv = (ImageView) v;
                // Copies the current inputs into the list first, so the dialog sees up-to-date
                // amounts in yjdataList.
                replaceYjListData();
                final SelectJisDialogUtil selectJisDialogUtil = new SelectJisDialogUtil(this, yjIv, userinfo.getJoin_code(), yjdataList);
                selectJisDialogUtil.show();
                selectJisDialogUtil.setOnListItemClickedListener(new SelectJisDialogUtil.OnListItemClickedListener() {
                    @Override
                    public void onListItemClicked(XsdJsModel.ListBean listBean, ArrayList<XsdYJModel> yjdataListClick) {
                        // A picked technician is appended with zero amounts after the existing
                        // rows.
                        XsdYJModel xsdYJModel = new XsdYJModel(listBean.getId(), listBean.getName(), "0", 0, listBean.getAccount());
                        yjdataList.add(xsdYJModel);
                        if (enterYJListAdapter != null) enterYJListAdapter.notifyDataSetChanged();
                        // Runs again after notifyDataSetChanged so amounts typed in rows that are
                        // still bound are kept in the list.
                        replaceYjListData();
                        selectJisDialogUtil.closeWindow();
                    }
                });
                break;
        }
    }

    /**
     * Moves focus off the amount inputs onto the approval button, then closes the soft keyboard.
     */
    private void shenpiEditFocus() {
        xsdShopEnterShenpi.requestFocus();
        InputMethodManager mInputMethodManager = (InputMethodManager) XsdGXEnterActivity.this.getSystemService(INPUT_METHOD_SERVICE);
        // The value 2 is InputMethodManager.HIDE_NOT_ALWAYS. The token comes from the approval
        // button.
        mInputMethodManager.hideSoftInputFromWindow(xsdShopEnterShenpi.getWindowToken(), 2);
    }

    //将页面中EditText中的数据传递到yjdataList,因为可能会重复使用yjdataLis来做一些判断
    private void replaceYjListData() {
        if (enterYJListAdapter == null) {
            return;
        }
        // Only rows that currently have a bound view are updated, because getViewByPosition
        // returns null for the others, and those rows keep their earlier values. An empty field
        // counts as 0. A row whose text is not a number also keeps its earlier values.
        for (int j = 0; j < yjdataList.size(); j++) {
            // Parsed text goes to both fields: "12.5" gives showNum "12.5" and num 12 by
            // truncation, and an empty field gives showNum "0.0". showNum is what the totals and
            // the submission read.
            XsdYJModel xsdYJModel = yjdataList.get(j);
            EditText et = (EditText) enterYJListAdapter.getViewByPosition(xsdEnterRecyclerView, j, R.id.xsd_enter_list_item_et);
            if (et != null) {
                String numStr = et.getText().toString();
                if (TextUtils.isEmpty(numStr)) numStr = "0";
                double num;
                try {
                    num = Double.parseDouble(numStr);
                } catch (NumberFormatException e) {
                    continue;
                }
                xsdYJModel.setShowNum(num + "");
                xsdYJModel.setNum((int) num);
                // Only the common row is matched by its name; every other row is marked as shown.
                if (xsdYJModel.getName().equals("公共业绩")) {
                    xsdYJModel.setIsShow(0);
                } else {
                    xsdYJModel.setIsShow(1);
                }
                yjdataList.set(j, xsdYJModel);
            }
        }
        enterYJListAdapter.notifyDataSetChanged();
    }


    /**
     * Turns the popup choice into an approval line and appends it to mAdapter, so getSubmitJson
     * sends it in the award list. The price comes from the item's price_list pro_11 entry, and the
     * count is kept as text.
     */
    private void addData(String type, ProAndGoodsBean.ListBean selectBean, int num) {
        ShowApprovalBean.AwardBean data = new ShowApprovalBean.AwardBean();
        if (selectBean != null) {
            data.setCode(selectBean.getCode());
            data.setId(selectBean.getId() + "");
            data.setName(selectBean.getName());
            data.setPrice(selectBean.getPrice_list().getPro_11().getPrice());
            data.setNum(num + "");
            data.setUnit(selectBean.getUnit());
            data.setType(type);
            mAdapter.addData(data);
        }
    }

    /**
     * Opens a full-screen popup where the user picks a project or goods item and a count; the item
     * list loads only once a type is chosen in the radio group.
     */
    private void showPop() {
        //设置contentView
        View pop = View.inflate(mContext, R.layout.gx_dialog, null);
        popupWindow = new PopupWindow(pop,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        // width * 10 / 10 is just the full screen width, and the height is the full screen height
        // in the same way.
        popupWindow.setWidth(width * 10 / 10);
        popupWindow.setHeight(height * 10 / 10);
        // A background drawable is set together with outside touches turned off, and clipping is
        // turned off so the popup may cover the whole screen.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.update();
        TextView tv1 = (TextView) pop.findViewById(R.id.tv_1);
        final TextView pop_tv_2 = (TextView) pop.findViewById(R.id.tv_2);
        final TextView pop_tv_3 = (TextView) pop.findViewById(R.id.tv_3);
        TextView cancel = (TextView) pop.findViewById(R.id.cancel);
        final TextView pop_enter = (TextView) pop.findViewById(R.id.enter);
        ImageView dialog_entermess_image = (ImageView) pop.findViewById(R.id.dialog_entermess_image);
        final LinearLayout pop_lin = (LinearLayout) pop.findViewById(R.id.dialog_entermess_jzlx_lin);
        RadioGroup guishuRg = (RadioGroup) pop.findViewById(R.id.xsd_sk_num_item_fangshi_rg);
        final NumAddSubtractWithEditText add_sub = (NumAddSubtractWithEditText) pop.findViewById(R.id.add_sub);
        final RecyclerView pop_recycler = (RecyclerView) pop.findViewById(R.id.dialog_approval_recycler);
        pop_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts on the list left from the last load, and getProAndGoods later
        // replaces its data.
        orderApproval_endAdapter3 = new OrderApproval_EndAdapter3(R.layout.item_order_pop_approval_end, dialogApprovalList);
        pop_recycler.setAdapter(orderApproval_endAdapter3);
        orderApproval_endAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an item marks it chosen, clears every other one, and prices the current
                // count: a count of 3 at a price of 25.0 shows "￥  75.0".
                ProAndGoodsBean.ListBean data = orderApproval_endAdapter3.getData().get(position);
                data.setSelect(1);
                selectBean = data;
                double price = selectBean.getPrice_list().getPro_11().getPrice();
                pop_tv_3.setText("￥  " + add_sub.getNum() * price);
                for (int i = 0; i < dialogApprovalList.size(); i++) {
                    if (position != i) {
                        ProAndGoodsBean.ListBean data2 = dialogApprovalList.get(i);
                        data2.setSelect(0);
                    }
                }
                orderApproval_endAdapter3.notifyDataSetChanged();
            }
        });
        guishuRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each type change reloads the grid from the server and binds the price and
                // confirm handlers again to that type.
                if (checkedId == R.id.xsd_sk_num_item_fangshi_ck1) {
                    getProAndGoods("pro", pop_tv_2, pop_tv_3, add_sub, pop_enter, pop_recycler);
                }
                if (checkedId == R.id.xsd_sk_num_item_fangshi_ck2) {
                    getProAndGoods("goods", pop_tv_2, pop_tv_3, add_sub, pop_enter, pop_recycler);
                }
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header toggles the type-choice section between shown and hidden.
                if (pop_lin.getVisibility() == View.GONE) {
                    pop_lin.setVisibility(View.VISIBLE);
                } else {
                    pop_lin.setVisibility(View.GONE);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        dialog_entermess_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The popup is placed at the top of the view with id main.
        popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.TOP, 0, 0);
    }

    /**
     * Fetches the project or goods list for the user and store and loads it into the popup grid.
     * The list toggle, count listener and confirm button are bound only on success, so confirm
     * does nothing before a type has loaded. A failed request leaves the popup as it was, with no
     * message.
     */
    private void getProAndGoods(final String type, final TextView pop_tv_2, final TextView pop_tv_3,
                                final NumAddSubtractWithEditText add_sub, final TextView pop_enter,
                                final RecyclerView pop_recycler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", FrameUtlis.getJoinCode());
        params.put("type", type);
        params.put("user_id", userinfo.getUid() + "");
        params.put("store_code", userinfo.getStore_code());
        new OkUtils().post(MyURL.XSD_GD_SHOPLIST, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList datalist) {
                // Index 2 is read without checking the result code at index 0.
                String dataJson = datalist.get(2).toString();
                ProAndGoodsBean dataBean = GsonFactory.getGson().fromJson(dataJson, ProAndGoodsBean.class);
                dialogApprovalList = dataBean.getList();
                pop_tv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pop_recycler.getVisibility() == View.GONE) {
                            pop_recycler.setVisibility(View.VISIBLE);
                        } else {
                            pop_recycler.setVisibility(View.GONE);
                        }
                    }
                });
                orderApproval_endAdapter3.replaceData(dialogApprovalList);
                // A choice made under the other type, or in an earlier popup, is not on this list.
                selectBean = null;
                // A count change reprices only once an item has been chosen.
                add_sub.setOnChangListener(new NumAddSubtractWithEditText.OnChangeListener() {
                    @Override
                    public void onChange(int num) {
                        if (selectBean != null) {
                            double price = selectBean.getPrice_list().getPro_11().getPrice();
                            pop_tv_3.setText("￥  " + add_sub.getNum() * price);
                        }
                    }
                });
                pop_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup closes even when nothing is added; a line is added only when
                        // the count is positive and an item was chosen.
                        popupWindow.dismiss();
                        if (add_sub.getNum() > 0) {
                            addData(type, selectBean, add_sub.getNum());
                        }
                    }
                });
            }

            @Override
            public void loadError(String err_msg) {

            }
        }).execute4List();
    }

    /**
     * Sends the order under the key "result" with a progress dialog, and on success offers two
     * ways back. Each button closes some screens that MyApplication.activitys tracks, and then
     * this one.
     */
    private void postData() {
        showProgressDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("result", getSubmitJson());
        new OkUtils().post(MyURL.XSD_GX_SAVESELES, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList datalist) {
                dismissProgressDialog();
                dialog = PopAndDialogManager.getDialogForPTTX7(XsdGXEnterActivity.this, "继续开单", "返回列表",
                        XsdGXEnterActivity.this);
                TextView esc = (TextView) dialog.findViewById(R.id.dialog_entermess_esc);
                TextView enter = (TextView) dialog.findViewById(R.id.dialog_entermess_enter);
                esc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is walked from the end so that removing an element does not
                        // shift the ones still to be visited.
                        for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                            Activity act = MyApplication.activitys.get(i);
                            // This button closes both the make and the shop screens.
                            if (act instanceof XsdMakeActivity || act instanceof XsdShopActivity) {
                                act.finish();
                                MyApplication.activitys.remove(act);
                            }
                        }
                        XsdGXEnterActivity.this.finish();
                    }
                });
                enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                            Activity act = MyApplication.activitys.get(i);
                            // This button closes only the shop screens and leaves the make screen
                            // open.
                            if (act instanceof XsdShopActivity) {
                                act.finish();
                                MyApplication.activitys.remove(act);
                            }
                        }
                        XsdGXEnterActivity.this.finish();
                    }
                });
                dialog.show();
            }

            @Override
            public void loadError(String err_msg) {
                // On failure only the progress dialog is closed; no message is shown.
                dismissProgressDialog();
            }
        }).execute4List();
    }

    /**
     * Builds the submit JSON: approval lines, the performance type, the store manager, per-row
     * amounts, totals, and one cart entry per line, typed by its type string. It depends on
     * checkYeJi having passed, since it parses the type tag without a null check.
     */
    private String getSubmitJson() {
        XsdGXSendModel huiYuanSendModel = new XsdGXSendModel();
        List<ShowApprovalBean.AwardBean> data = mAdapter.getData();
        if (data != null) {
            for (ShowApprovalBean.AwardBean bean : data) {
                XsdGXSendModel.AwardBean awardBean =
                        new XsdGXSendModel.AwardBean(bean.getId(), bean.getCode(), bean.getName(), bean.getPrice(), bean.getNum(), bean.getType(), bean.getUnit());
                huiYuanSendModel.getAward().add(awardBean);
            }
        }
        // The tag is zero-based and the server value starts at 1, so tag "0" is sent as belong
        // "1".
        int belong = Integer.parseInt(xsdEnterYejiguishu.getTag().toString()) + 1;
        huiYuanSendModel.setBelong(belong + "");
        huiYuanSendModel.setFram_id(FrameUtlis.getFram_id());
        huiYuanSendModel.setStore_code(userinfo.getStore_code());
        huiYuanSendModel.setUser_id(userinfo.getUid() + "");
        huiYuanSendModel.setJoin_code(FrameUtlis.getJoinCode());
        huiYuanSendModel.setContent(xsdEnterEdittext.getText().toString());
        huiYuanSendModel.setCode(code);
        huiYuanSendModel.setApprovalPerson(approvalPerson);
        Object tag2 = xsdEnterDianzhangguishu.getTag();
        if (tag2 != null) {
            int selectIndex = Integer.parseInt(tag2.toString());
            // The tag indexes into xsdDZModelList, so that list must be the same one the dialog
            // showed.
            huiYuanSendModel.setDianzhang(xsdDZModelList.get(selectIndex).getAccount());
        } else {
            huiYuanSendModel.setDianzhang("");
        }
        for (XsdYJModel xsdYJModel : yjdataList) {
            XsdGXSendModel.guishuDataBean guishuDataBean =
                    new XsdGXSendModel.guishuDataBean(xsdYJModel.getAcc(), BigDecimalHelperUtil.round(Double.parseDouble(xsdYJModel.getShowNum()), 2) + "");
            huiYuanSendModel.getGuishu().add(guishuDataBean);
        }
        double heji = 0.0, riginalPricoe = 0.0;
        for (XsdGXShopCartModel xsdShopCartModel : shopcartList) {
            double heji0 = xsdShopCartModel.getTotal();
            heji = heji + heji0;
            // heji and amount_t are set on each pass and hold the running totals, so after the
            // loop they cover every line; with an empty cart they are never set.
            huiYuanSendModel.setHeji(Double.parseDouble(BigDecimalHelperUtil.round(heji, 2)));
            //原始总价：单价 × 数量
            riginalPricoe = riginalPricoe + (xsdShopCartModel.getDanjia() * xsdShopCartModel.getUsenum());
            huiYuanSendModel.setAmount_t(Double.parseDouble(BigDecimalHelperUtil.round(riginalPricoe, 2)));
            // A line whose type is not one of these cases still counts toward the totals but is
            // left out of the cart.
            switch (xsdShopCartModel.getType()) {
                case "pro":
                    XsdGXSendModel.proBean proBean = new XsdGXSendModel.proBean(xsdShopCartModel.getUsenum(), xsdShopCartModel.getCode(),
                            xsdShopCartModel.getTotal(), xsdShopCartModel.getType());
                    huiYuanSendModel.getCart().add(proBean);
                    break;
                case "goods":
                    XsdGXSendModel.goodsBean goodsBean = new XsdGXSendModel.goodsBean(xsdShopCartModel.getUsenum(), xsdShopCartModel.getCode(),
                            xsdShopCartModel.getTotal(), xsdShopCartModel.getType());
                    huiYuanSendModel.getCart().add(goodsBean);
                    break;
                case "card_num":
                    //次卡
                    XsdGXSendModel.cardNumBean cardNumBean = new XsdGXSendModel.cardNumBean(xsdShopCartModel.getUsenum(), xsdShopCartModel.getCode(),
                            xsdShopCartModel.getTotal(), xsdShopCartModel.getType());
                    huiYuanSendModel.getCart().add(cardNumBean);
                    break;
                case "stored_card":
                    //储值卡
                    XsdGXSendModel.storedBean storedBean = new XsdGXSendModel.storedBean(xsdShopCartModel.getUsenum(), xsdShopCartModel.getCode(),
                            xsdShopCartModel.getTotal(), xsdShopCartModel.getType());
                    huiYuanSendModel.getCart().add(storedBean);
                    break;
                case "card_time":
                    //时间卡
                    XsdGXSendModel.timeBean timeBean = new XsdGXSendModel.timeBean(xsdShopCartModel.getUsenum(), xsdShopCartModel.getCode(),
                            xsdShopCartModel.getTotal(), xsdShopCartModel.getType());
                    huiYuanSendModel.getCart().add(timeBean);
                    break;
                case "card_course":
                    //课程卡
                    XsdGXSendModel.courseBean courseBean = new XsdGXSendModel.courseBean(xsdShopCartModel.getUsenum(), xsdShopCartModel.getCode(),
                            xsdShopCartModel.getTotal(), xsdShopCartModel.getType());
                    // Course ranges come from the course dialog's JSON; choosable entries go in
                    // before fixed entries, and an empty or null JSON leaves the range list empty.
                    String courseSetJson = xsdShopCartModel.getCourseSetJson();
                    if (courseSetJson != null && !courseSetJson.equals("")) {
                        CourceDialogJsonModel courceDialogJsonModel = new Gson().fromJson(courseSetJson, CourceDialogJsonModel.class);
                        // Entries are added to the list the bean itself returns, so they become
                        // part of courseBean.
                        List<XsdGXSendModel.courseBean.RangeBean> range = courseBean.getRange();
                        if (courceDialogJsonModel.getDaixuan() != null) {
                            for (CourceDialogJsonModel.DaixuanBean daixuanBean : courceDialogJsonModel.getDaixuan()) {
                                XsdGXSendModel.courseBean.RangeBean rangeBean =
                                        new XsdGXSendModel.courseBean.RangeBean(daixuanBean.getType(), daixuanBean.getCode(), daixuanBean.getNum(),
                                                daixuanBean.getGroup() + "", daixuanBean.getGroup_price() + "", "");
                                range.add(rangeBean);
                            }
                        }
                        if (courceDialogJsonModel.getGuding() != null) {
                            for (CourceDialogJsonModel.GudingBean gudingBean : courceDialogJsonModel.getGuding()) {
                                XsdGXSendModel.courseBean.RangeBean rangeBean =
                                        new XsdGXSendModel.courseBean.RangeBean(gudingBean.getType(), gudingBean.getCode(), gudingBean.getNum(),
                                                gudingBean.getGroup() + "", gudingBean.getGroup_price() + "", "");
                                range.add(rangeBean);
                            }
                        }
                    }
                    huiYuanSendModel.getCart().add(courseBean);
                    break;
                case "ticket":
                    //优惠券
                    XsdGXSendModel.ticketBean ticketBean = new XsdGXSendModel.ticketBean(xsdShopCartModel.getUsenum(), xsdShopCartModel.getCode(),
                            xsdShopCartModel.getTotal(), xsdShopCartModel.getType());
                    huiYuanSendModel.getCart().add(ticketBean);
                    break;
            }
        }
        String submitDataJson = new Gson().toJson(huiYuanSendModel);
        return submitDataJson;
    }

    /**
     * Passes only when the performance amounts add up to the cart total and a performance type was
     * chosen, and shows a message on either failure. Both sums are rounded to two places before
     * the exact comparison: a cart of 100 plus 50.5 passes with rows of 100 and 50.5, and fails
     * with rows of 100 and 50.49.
     */
    private boolean checkYeJi() {
        double yejiTotal = 0.0, yjTotal = 0.0;
        for (XsdGXShopCartModel xsdShopCartModel : shopcartList) {
            yejiTotal = yejiTotal + xsdShopCartModel.getTotal();
        }
        for (XsdYJModel xsdYJModel : yjdataList) {
            // The sum uses showNum, which is updated only by replaceYjListData, so it needs to run
            // first.
            yjTotal += Double.parseDouble(xsdYJModel.getShowNum());
        }
        if (Double.parseDouble(BigDecimalHelperUtil.round(yjTotal, 2)) !=
                Double.parseDouble(BigDecimalHelperUtil.round(yejiTotal, 2))) {
            MyToast.instance().show("业绩归属总计不等于总消耗金额，请重新分配");
            return false;
        }
        Object tag2 = xsdEnterYejiguishu.getTag();
        if (tag2 != null) {
            int selectIndex = Integer.parseInt(tag2.toString());
            // Both a missing tag and -1 mean no type was chosen.
            if (selectIndex != -1) {
                return true;
            } else {
                MyToast.instance().show("业绩归属类型不能为空，请选择！");
                return false;
            }
        } else {
            MyToast.instance().show("业绩归属类型不能为空，请选择！");
            return false;
        }

    }

    /**
     * Methods the web page calls through "androidPhone"; the WebView runs these calls on its own
     * bridge thread, not the UI thread.
     */
    class XsdShopCartInterface {
        @JavascriptInterface
        public String getAllGXShopCart() {
            // Gives the page the cart JSON built from shopcartList.
            return returnJson();
        }

        @JavascriptInterface
        public void sendAllPrice(String price) {
        }

        @JavascriptInterface
        public void goPageForAddOrder(int type) {
            // 0 opens the main screen; any other value opens the detail screen with type "3".
            if (type == 0) {
                Intent intent = new Intent(XsdGXEnterActivity.this, XsdMainActivity.class);
                XsdGXEnterActivity.this.startActivity(intent);
            } else {
                Intent intent = new Intent(XsdGXEnterActivity.this, XsdDetailActivity.class);
                intent.putExtra("type", "3");
                XsdGXEnterActivity.this.startActivity(intent);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity lifecycle to the embedded web page so it pauses, resumes and is
        // destroyed along with this screen.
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
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        // The status bar takes the main color, the layout fits below it, and a white status-bar
        // font color is set for Flyme OS.
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
