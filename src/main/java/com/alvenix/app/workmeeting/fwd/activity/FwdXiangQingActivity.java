/*
 * Shows the summary of a service order whose cart, user record and duration arrive in the
 * launching intent. It lets staff split the order amount between a public-performance row and the
 * cart's technicians, then posts the order. findViewById fills the header, loads an H5 page that
 * pulls a cart JSON through the androidPhone bridge, requests the store-manager list and seeds the
 * attribution rows. Submitting copies the typed amounts into yjdataList, checks that they add up
 * to the cart total, builds a FwdSendModel and posts it. A successful reply opens a dialog whose
 * buttons close the ordering screens and open a follow-up screen.
 */
package com.alvenix.app.workmeeting.fwd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.alvenix.app.workmeeting.fwd.model.FwdSendModel;
import com.alvenix.app.workmeeting.fwd.model.FwdShopCartModel;
import com.alvenix.app.workmeeting.fwd.model.FwdXiangQingCartSendModel;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Row delete buttons report through onItemChildClick; clicks on the attribution controls and the
 * submit button arrive in onClick.
 */
public class FwdXiangQingActivity extends Activity_Base implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Set from the intent bundle in loadViewLayout. Its name, mobile, store name, join code, store
     * code and uid are read later, so it must be non-null before findViewById runs.
     */
    private UserAllInfoModel.ListBean userinfo = null;
    private RadioGroup fwdRadiogroup;
    /**
     * Cart lines from the intent. They are only iterated here: by the row seeding, the H5 JSON,
     * the total check and the submit payload.
     */
    private ArrayList<FwdShopCartModel> shopCartList;
    /**
     * Duration string from the intent, passed unchanged as z_shichang both to the page and to the
     * submit payload.
     */
    private String shichang;

    private TextView fwdXiangqingUsername, fwdXiangqingYejiguishu, fwdXiangqingMendianguishu, fwdXiangqingDianzhangguishu, fwdXiangqingSubmit;
    private RecyclerView fwdXiangqingRecyclerView;
    private LinearLayout fwdXiangqingWebview;
    private MyTitleView fwdXiangqingBack;
    private AgentWeb agentWeb;
    private RadioButton fwdXiangqingRb1, fwdXiangqingRb2;
    private EditText fwdXiangqingEdittext;
    private ImageView fwdXiangqingYuangongguishu;
    /**
     * Success dialog created after a submit. jumpAct dismisses it, so it has to be set before any
     * of its buttons can call jumpAct.
     */
    private Dialog dialogForEnterMessage;

    private XsdEnterYJListAdapter enterYJListAdapter;
    /**
     * Attribution rows shown in the list. Seeding puts the public row first and technician rows
     * after it. The delete button removes rows and the staff dialog appends them, and the submit
     * sends one guishu entry per row.
     */
    private ArrayList<XsdYJModel> yjdataList;
    /**
     * Store-manager list. It stays null until the request in initStoreMasterList succeeds, and the
     * manager dialog and the submit read whatever it holds at that moment.
     */
    private List<XsdDZModel.ListBean> xsdDZModelList;
    private ShopCartInterface shopCartInterface;
    private HashMap<String, ArrayList<String>> jisMap = new HashMap<>();
    /**
     * Distinct technician names sent to the page as jis. The list is never cleared, so each
     * getSendJson call only appends names not yet present.
     */
    private ArrayList<String> jisList = new ArrayList<>();
    /**
     * Totals rebuilt from zero on each getSendJson call: allMoney sums all line prices, and
     * cardMoney sums only the card-type lines.
     */
    private double allMoney = 0, cardMoney = 0;
    /**
     * Order number taken from a successful submit reply and passed on to the next screen.
     */
    private String num;
    /**
     * Scratch row used while seeding yjdataList.
     */
    private XsdYJModel model1;
    /**
     * Technicians that already received a row during seeding, used to skip repeats by name.
     */
    private List<XsdJsModel.ListBean> usejsListBean = new ArrayList<>();
    /**
     * Which success-dialog control was tapped: 0 for the escape button, 1 for view details, 2 for
     * the close icon. jumpAct picks the next screen from this value.
     */
    private int oneClick = 0;

    /**
     * Reads the cart, user record and duration from the Bundle stored under the extra key item.
     * findViewById reads userinfo and shopCartList, so this must run first.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_fwd_xiangqing);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("item");
        shopCartList = (ArrayList<FwdShopCartModel>) bundle.getSerializable("shopcart");
        userinfo = (UserAllInfoModel.ListBean) bundle.getSerializable("userinfo");
        shichang = bundle.getString("shichang");
    }

    @Override
    protected void processLogic() {

    }

    /**
     * Binds the views and routes the four attribution controls and the submit button to onClick.
     * It then fills the header, embeds the web page, starts the manager request and seeds the
     * attribution rows.
     */
    @Override
    protected void findViewById() {
        fwdXiangqingBack = (MyTitleView) findViewById(R.id.fwd_xiangqing_back);
        fwdXiangqingBack.setActivity(this);

        fwdXiangqingUsername = (TextView) findViewById(R.id.fwd_xiangqing_username);
        fwdXiangqingWebview = (LinearLayout) findViewById(R.id.fwd_xiangqing_webview);
        fwdXiangqingYejiguishu = (TextView) findViewById(R.id.fwd_xiangqing_yejiguishu);
        fwdXiangqingMendianguishu = (TextView) findViewById(R.id.fwd_xiangqing_mendianguishu);
        fwdXiangqingDianzhangguishu = (TextView) findViewById(R.id.fwd_xiangqing_dianzhangguishu);
        fwdXiangqingYuangongguishu = (ImageView) findViewById(R.id.fwd_xiangqing_yuangongguishu);
        fwdXiangqingRecyclerView = (RecyclerView) findViewById(R.id.fwd_xiangqing_recyclerView);
        fwdXiangqingRb1 = (RadioButton) findViewById(R.id.fwd_xiangqing_rb1);
        fwdXiangqingRb2 = (RadioButton) findViewById(R.id.fwd_xiangqing_rb2);
        fwdXiangqingEdittext = (EditText) findViewById(R.id.fwd_xiangqing_edittext);
        fwdXiangqingSubmit = (TextView) findViewById(R.id.fwd_xiangqing_submit);

        // Read only at submit time, to find the checked sale-type button.
        fwdRadiogroup = (RadioGroup) findViewById(R.id.fwd_xiangqing_rg);

        fwdXiangqingYejiguishu.setOnClickListener(this);
        fwdXiangqingSubmit.setOnClickListener(this);
        fwdXiangqingMendianguishu.setOnClickListener(this);
        fwdXiangqingDianzhangguishu.setOnClickListener(this);
        fwdXiangqingYuangongguishu.setOnClickListener(this);

        shopCartInterface = new ShopCartInterface();
        // Two spaces separate the user name from the mobile number in parentheses.
        fwdXiangqingUsername.setText(userinfo.getUname() + "  (" + userinfo.getMobile() + ")");
        fwdXiangqingMendianguishu.setText(userinfo.getMdname());
        // Embeds the H5 detail page in the placeholder layout at full width and height (-1 is
        // MATCH_PARENT), with no progress bar.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(fwdXiangqingWebview, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.FWD_H5_XIANGQING);
        // The page reaches this object under the name androidPhone and calls getShowValue to fetch
        // the cart JSON.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", shopCartInterface);
        // The request is asynchronous; xsdDZModelList is filled only when it succeeds, which may
        // be after the rows below are built.
        initStoreMasterList();
        yjdataList = new ArrayList<>();
        // Public-performance row with id -1, amount "0" and isShow 0. replaceYjListData keeps
        // isShow 0 for rows with this name and sets 1 on every other row.
        XsdYJModel model = new XsdYJModel(-1, "公共业绩", "0", 0, "0");
        model.setIsShow(0);
        yjdataList.add(model);
        // Adds one row per distinct technician name across all cart lines. Example: line one has
        // technician A, and line two has A and B. usejsListBean becomes [A, B], and yjdataList
        // holds the public row, A and B.
        for (FwdShopCartModel fwdShopCartModel : shopCartList) {
            List<XsdJsModel.ListBean> usejsList = fwdShopCartModel.getUsejsList();
            for (XsdJsModel.ListBean listBean : usejsList) {
                if (!checkJisList1(listBean.getName())) {
                    usejsListBean.add(listBean);
                    // When this loop ends, model1 is built from the last element of usejsListBean,
                    // which is the technician just appended above.
                    for (XsdJsModel.ListBean listBean2 : usejsListBean) {
                        model1 = new XsdYJModel(listBean2.getId(),
                                listBean2.getName(),
                                "0",
                                0, listBean2.getAccount());
                    }
                    yjdataList.add(model1);
                }
            }
        }
        enterYJListAdapter = new XsdEnterYJListAdapter(R.layout.xsd_enter_list_item, yjdataList, true);
        fwdXiangqingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fwdXiangqingRecyclerView.setNestedScrollingEnabled(false);
        fwdXiangqingRecyclerView.setAdapter(enterYJListAdapter);
        enterYJListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void setListener() {
    }

    /**
     * Returns true when usejsListBean already holds a technician with exactly this name. Matching
     * is by name, not id, so two technicians with equal names share one row.
     */
    private boolean checkJisList1(String name) {
        boolean isEquals = false;
        for (XsdJsModel.ListBean listBean : usejsListBean) {
            if (listBean.getName().equals(name)) {
                isEquals = true;
                break;
            }
        }
        return isEquals;
    }

    //获取门店店长列表
    private void initStoreMasterList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", userinfo.getJoin_code());
        params.put("store_code", userinfo.getStore_code());
        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.XSD_SEARCHMDMASTERLIST, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList ret) {
                // OkUtils returns a list whose first element is the status code and whose third
                // element is the payload JSON.
                String code = ret.get(0).toString();
                if (code!=null&&code.equals("1")){
                    String json = ret.get(2).toString();
                    Gson gson = new Gson();
                    XsdDZModel xsdDZModelSubject = gson.fromJson(json, XsdDZModel.class);
                    xsdDZModelList = xsdDZModelSubject.getList();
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
        switch (view.getId()) {
            case R.id.xsd_enter_list_item_del://删除业绩归属
                yjdataList.remove(position);
                enterYJListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the JSON the H5 page asks for: one pro_list entry per cart line (name, line price,
     * quantity, type label), plus the distinct technician names, the formatted totals, the
     * duration, the cart line count and pagetype "1".
     */
    private String getSendJson() {
        ArrayList<FwdXiangQingCartSendModel.ProListBean> pro_list = new ArrayList<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        // 每次生成时重新累计总额
        allMoney = 0;
        cardMoney = 0;
        for (FwdShopCartModel fwdShopCartModel : shopCartList) {
            FwdXiangQingCartSendModel.ProListBean proListBean = new FwdXiangQingCartSendModel.ProListBean();
            // Despite the variable name, money holds the line quantity; danJia is the unit price
            // parsed from its string.
            int money = fwdShopCartModel.getUseNum();
            double danJia = Double.parseDouble(fwdShopCartModel.getDanjia());
            String strType = getTypeText(fwdShopCartModel.getType());
            proListBean.setName(fwdShopCartModel.getName());
            // Line price is unit price times quantity. A unit price of "12.5" with quantity 3
            // gives 37.5, which is sent as "37.50".
            double price = danJia * money;
            proListBean.setPrice(doubleToString(price));
            proListBean.setNum(fwdShopCartModel.getUseNum());
            proListBean.setType(strType);
            allMoney = allMoney + price;

            String type = fwdShopCartModel.getType();
            // Only stored-value, time and count card lines add to money_card; every line adds to
            // z_price.
            if (type.equals("stored_card") || type.equals("card_time") || type.equals("card_num")) {
                cardMoney = cardMoney + price;
            }

            List<XsdJsModel.ListBean> usejsList = fwdShopCartModel.getUsejsList();
            // Adds this line's technician names to jisList, skipping names that are already there.
            castJis(usejsList);

            pro_list.add(proListBean);
        }
        hashMap.put("pro_list", pro_list);
        hashMap.put("jis", jisList);
        hashMap.put("z_price", doubleToString(allMoney));
        hashMap.put("money_card", doubleToString(cardMoney));
        hashMap.put("z_shichang", shichang);
        // num is the number of cart lines, not the summed quantities: two lines with quantities 3
        // and 1 give 2.
        hashMap.put("num", shopCartList.size());
        hashMap.put("pagetype", "1");

        Gson gson = new Gson();
        String s = gson.toJson(hashMap);
        Log.e("xxx", "getSendJson: " + s);
        return s;
    }

    /**
     * Always prints two decimals and at least one integer digit: 3.1 gives "3.10" and 0 gives
     * "0.00". DecimalFormat rounds half-even and uses the default locale's decimal separator.
     */
    public static String doubleToString(double d) {
        // 使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(d);
    }


    /**
     * Appends each name to jisList unless checkJisList finds it there, so the names stay unique in
     * first-seen order.
     */
    private void castJis(List<XsdJsModel.ListBean> usejsList) {
        for (XsdJsModel.ListBean listBean : usejsList) {
            String name = listBean.getName();
            if (!checkJisList(name)) {
                jisList.add(name);
            }
        }
    }

    /**
     * Linear, case-sensitive search of jisList for an exact name match.
     */
    private boolean checkJisList(String name) {
        boolean isContains = false;
        for (String s : jisList) {
            if (s.equals(name)) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fwd_xiangqing_yejiguishu://业绩归属
                Object tag = v.getTag();
                // The performance-type view's tag holds the chosen option index as text; with no
                // tag the dialog gets -1. checkYeJi rejects both a null tag and -1, and
                // sendSubmitData sends the index plus one as belong.
                int yejitag = -1;
                if (tag != null) {
                    yejitag = Integer.parseInt(tag.toString());
                }
                TextView tv = (TextView) v;
                new YJGSDialogUtil(this, tv, yejitag).show();
                break;
            // Store attribution is fixed to the user's store name set in findViewById, so tapping
            // it does nothing.
            case R.id.fwd_xiangqing_mendianguishu: //门店归属
                break;
            case R.id.fwd_xiangqing_dianzhangguishu: //店长归属
                // The manager choice uses the same tag scheme, as an index into xsdDZModelList.
                // The dialog gets whatever the asynchronous request has delivered so far, which is
                // null before it succeeds.
                Object tag1 = v.getTag();
                int dztag = -1;
                if (tag1 != null) {
                    dztag = Integer.parseInt(tag1.toString());
                }
                TextView tv1 = (TextView) v;
                new DianZhangDialogUtil(this, tv1, dztag, xsdDZModelList).show();
                break;
            case R.id.fwd_xiangqing_yuangongguishu: //员工归属
                ImageView iv = (ImageView) v;
                // Stores the amounts typed so far into the row models before the dialog receives
                // yjdataList.
                replaceYjListData();
                SelectJisDialogUtil selectJisDialogUtil = new SelectJisDialogUtil(this, iv, userinfo.getJoin_code(), yjdataList);
                selectJisDialogUtil.show();
                selectJisDialogUtil.setOnListItemClickedListener(new SelectJisDialogUtil.OnListItemClickedListener() {
                    @Override
                    public void onListItemClicked(XsdJsModel.ListBean listBean, ArrayList<XsdYJModel> listData) {
                        // A picked technician becomes a new row with amount "0" and that
                        // technician's id, name and account.
                        XsdYJModel model = new XsdYJModel(listBean.getId(), listBean.getName(), "0", 0, listBean.getAccount());
                        yjdataList.add(model);
                        enterYJListAdapter.notifyDataSetChanged();
                        // Copies the typed amounts into the models again after the list refresh.
                        replaceYjListData();
                        selectJisDialogUtil.closeWindow();
                    }
                });
                break;

            case R.id.fwd_xiangqing_submit:
                // Order matters here. Typed amounts are copied into the models before checkYeJi
                // sums getShowNum, and the keyboard closes before any validation toast or submit
                // starts.
                replaceYjListData();
                submitEditFocus();
                boolean checkYeJi = checkYeJi();
                if (checkYeJi) {
                    sendSubmitData();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Moving focus to the submit button takes it off the amount EditText. The keyboard is then
     * hidden using the submit button's window token.
     */
    private void submitEditFocus() {
        fwdXiangqingSubmit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(fwdXiangqingSubmit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Copies the amount typed in each row's EditText into that row's model. getViewByPosition
     * returns null for a row with no bound view, and such a row keeps its earlier values. Empty
     * text counts as "0". A row whose text is not a number also keeps its earlier values.
     */
    private void replaceYjListData() {
        for (int i = 0; i < yjdataList.size(); i++) {
            XsdYJModel xsdYJModel = yjdataList.get(i);
            EditText et = (EditText) enterYJListAdapter.getViewByPosition(fwdXiangqingRecyclerView, i, R.id.xsd_enter_list_item_et);
            if (et != null) {
                String yeji = et.getText().toString();
                if (TextUtils.isEmpty(yeji)) {
                    yeji = "0";
                }
                double yeji_d;
                try {
                    yeji_d = Double.parseDouble(yeji);
                } catch (NumberFormatException e) {
                    continue;
                }
                // showNum keeps the parsed double as text, and num keeps its integer part. Typed
                // "12.75" stores "12.75" and 12; typed "5" stores "5.0" and 5.
                xsdYJModel.setShowNum("" + yeji_d);
                xsdYJModel.setNum((int) yeji_d);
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

    /**
     * Runs only after checkYeJi passes, which guarantees that the performance-type tag is set. It
     * also needs a checked sale-type radio button and numeric showNum text on every row.
     */
    private void sendSubmitData() {
        FwdSendModel fwdSendModel = new FwdSendModel();
        fwdSendModel.setToken(FrameUtlis.getToken());        //1,token
        fwdSendModel.setZ_shichang(shichang);                //2,时长
        // belong is the chosen index plus one, so index 0 is sent as "1".
        fwdSendModel.setBelong("" + (Integer.parseInt(fwdXiangqingYejiguishu.getTag().toString()) + 1));    //3,belong
        fwdSendModel.setStore_code(userinfo.getStore_code());//4,门店编号
        fwdSendModel.setJoin_code(userinfo.getJoin_code());  //5,加盟商编号
        Object tag = fwdXiangqingDianzhangguishu.getTag();   //6,店长归属
        // An empty or missing manager tag sends an empty dianzhang. Otherwise the tag indexes
        // xsdDZModelList and that manager's account is sent.
        if (tag != null && !tag.toString().equals("")) {
            int dztag = Integer.parseInt(tag.toString());
            fwdSendModel.setDianzhang(xsdDZModelList.get(dztag).getAccount());
        } else {
            fwdSendModel.setDianzhang("");
        }
        // The sale type is carried in the tag of the checked radio button, not in its id or its
        // text.
        RadioButton radioButton = (RadioButton) findViewById(fwdRadiogroup.getCheckedRadioButtonId());  //销售类型
        fwdSendModel.setXiaohao("" + radioButton.getTag().toString());//7,选中项的tag
        fwdSendModel.setContent(fwdXiangqingEdittext.getText().toString());//8,备注内容
        fwdSendModel.setUser_id("" + userinfo.getUid());       //9,用户id
        fwdSendModel.setServ_type("0");      //10,服务方式

        ArrayList<FwdSendModel.GuishuBean> guishuBeen = new ArrayList<>();
        FwdSendModel.GuishuBean guishuBean;
        // One guishu entry per row, holding its account and its amount rounded to two decimals.
        // Rows with an amount of 0 are still included.
        for (XsdYJModel yjModel : yjdataList) {
            double v = Double.parseDouble(yjModel.getShowNum());
            guishuBean = new FwdSendModel.GuishuBean(yjModel.getAcc(), "" + BigDecimalHelperUtil.round(v, 2));
            guishuBeen.add(guishuBean);
        }
        fwdSendModel.setGuishu(guishuBeen);  //11,业绩归属

        // Fills the eight per-type cart lists before the whole model is serialized to JSON.
        setShopcartSend(fwdSendModel);  //12,购物车项目
        Gson gson = new Gson();
        String sendDataSettle = gson.toJson(fwdSendModel);
        saveFwdData(sendDataSettle);
    }

    //提交服务单
    private void saveFwdData(String sendDataSettle) {
        showProgressDialog(this);
        String apiUrl = MyURL.FWD_SUBMIT;
        HashMap<String, String> params = new HashMap<>();
        params.put("data", sendDataSettle);
        params.put("token", FrameUtlis.getToken());
        OkUtils okUtils = new OkUtils();
        okUtils.post(apiUrl, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList ret) {
                String code = ret.get(0).toString();
                dismissProgressDialog();
                if (code!=null&&code.equals("1")){
                    String json = ret.get(2).toString();
                    Gson gson = new Gson();
                    HashMap<String, String> orderMap = gson.fromJson(json, HashMap.class);
                    num = orderMap.get("ordernum");
                    // The helper builds the dialog with its title and button text; its controls
                    // are then looked up by id so handlers can be attached.
                    dialogForEnterMessage = PopAndDialogManager.getDialogForPTTX7(FwdXiangQingActivity.this, "服务记录", "查看详情", FwdXiangQingActivity.this);
                    TextView dialog_entermess_esc = (TextView) dialogForEnterMessage.findViewById(R.id.dialog_entermess_esc);
                    TextView dialog_entermess_enter = (TextView) dialogForEnterMessage.findViewById(R.id.dialog_entermess_enter);
                    ImageView dialog_entermess_diess = (ImageView) dialogForEnterMessage.findViewById(R.id.dialog_entermess_diess);
                    // The close icon is made visible here and leads to the main screen through
                    // oneClick 2.
                    dialog_entermess_diess.setVisibility(View.VISIBLE);
                    dialog_entermess_diess.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            oneClick = 2;
                            jumpAct(num);
                        }
                    });
                    dialog_entermess_esc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            oneClick = 0;
                            jumpAct(num);
                        }
                    });
                    dialog_entermess_enter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//点击查看详情
                            oneClick = 1;
                            jumpAct(num);
                        }
                    });
                    dialogForEnterMessage.show();
                }

            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
                dismissProgressDialog();
            }
        }).execute4List();
    }

    //关闭相关页面后跳转
    private void jumpAct(String num) {
        dialogForEnterMessage.dismiss();
        // Walks from the end, so removing the current entry only shifts entries that were already
        // visited.
        for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
            Activity activity = MyApplication.activitys.get(i);
            if (activity instanceof FwdMakeActivity || activity instanceof FwdBaoJianActivity ||
                    activity instanceof FwdShopActivity ||activity instanceof XsdMainActivity){
                activity.finish();
                MyApplication.activitys.remove(activity);
            }
        }
        // Escape button: opens the detail screen with jumptype "1" and the order number.
        if (oneClick==0){//点击放弃
            Intent intent = new Intent(FwdXiangQingActivity.this,FwdDetailActivity.class);
            intent.putExtra("jumptype","1");
            intent.putExtra("ordernum",num);
            startActivity(intent);
            finish();
        }else if(oneClick==1){//点击查看详情
            Intent intent = new Intent(FwdXiangQingActivity.this,FwdImgActivity.class);
            intent.putExtra("type",1);
            intent.putExtra("ordernum",num);
            startActivity(intent);
            finish();
        }else {
            startActivity(new Intent(FwdXiangQingActivity.this,XsdMainActivity.class));
            finish();
        }
    }

    /**
     * Sorts the cart lines into eight lists by getType, and splits appo lines further by
     * getCodeType into appo_pro or appo_pres. Lines with any other type or code type are left out.
     * Every bean gets the quantity as text, the unit price as a two-decimal string and the
     * accounts of the line's technicians. All eight lists are set on the model, including empty
     * ones.
     */
    private void setShopcartSend(FwdSendModel fwdSendModel) {
        ArrayList<FwdSendModel.AppoProBean> appo_pro = new ArrayList<>();
        ArrayList<FwdSendModel.AppoPresBean> appo_pres = new ArrayList<>();
        ArrayList<FwdSendModel.PresBean> pres = new ArrayList<>();
        ArrayList<FwdSendModel.StoredCardBean> stored_card = new ArrayList<>();
        ArrayList<FwdSendModel.CardNumBean> card_num = new ArrayList<>();
        ArrayList<FwdSendModel.CardTimeBean> card_time = new ArrayList<>();
        ArrayList<FwdSendModel.RecGoodsBean> rec_goods = new ArrayList<>();
        ArrayList<FwdSendModel.RecProBean> rec_pro = new ArrayList<>();
        //全部数据
        for (FwdShopCartModel fwdShopCartModel : shopCartList) {
            String sendType = fwdShopCartModel.getType();

            if (sendType.equals("appo")) {
                String codeType = fwdShopCartModel.getCodeType();
                if (codeType.equals("appo_pro")) {//预约项目
                    FwdSendModel.AppoProBean appoProBean = new FwdSendModel.AppoProBean();
                    appoProBean.setId(fwdShopCartModel.getId());
                    appoProBean.setNum("" + fwdShopCartModel.getUseNum());
                    // Each bean carries the unit price, not the line total.
                    appoProBean.setPrice(BigDecimalHelperUtil.double4strReStr(fwdShopCartModel.getDanjia(), 2));
                    appoProBean.setPro_code(fwdShopCartModel.getProcode());
                    List<XsdJsModel.ListBean> usejsList = fwdShopCartModel.getUsejsList();
                    ArrayList<String> listJis = new ArrayList<>();
                    for (XsdJsModel.ListBean listBean : usejsList) {
                        // Technicians are identified here by account, unlike the jis names sent to
                        // the page.
                        listJis.add(listBean.getAccount() );
                    }
                    appoProBean.setJis(listJis);
                    appo_pro.add(appoProBean);
                } else if (codeType.equals("appo_pres")) {//预约处方
                    FwdSendModel.AppoPresBean appoPresBean = new FwdSendModel.AppoPresBean();
                    appoPresBean.setId(fwdShopCartModel.getId());
                    appoPresBean.setNum("" + fwdShopCartModel.getUseNum());
                    appoPresBean.setPrice(BigDecimalHelperUtil.double4strReStr(fwdShopCartModel.getDanjia(), 2));
                    appoPresBean.setPro_code(fwdShopCartModel.getProcode());
                    List<XsdJsModel.ListBean> usejsList = fwdShopCartModel.getUsejsList();
                    ArrayList<String> listJis = new ArrayList<>();
                    for (XsdJsModel.ListBean listBean : usejsList) {
                        listJis.add(listBean.getAccount());
                    }
                    appoPresBean.setJis(listJis);
                    appo_pres.add(appoPresBean);
                }

            } else if (sendType.equals("pres")) {//处方
                FwdSendModel.PresBean presBean = new FwdSendModel.PresBean();
                presBean.setId(fwdShopCartModel.getId());
                presBean.setNum("" + fwdShopCartModel.getUseNum());
                presBean.setPrice(BigDecimalHelperUtil.double4strReStr(fwdShopCartModel.getDanjia(), 2));
                presBean.setPro_code(fwdShopCartModel.getProcode());
                List<XsdJsModel.ListBean> usejsList = fwdShopCartModel.getUsejsList();
                ArrayList<String> listJis = new ArrayList<>();
                for (XsdJsModel.ListBean listBean : usejsList) {
                    listJis.add(listBean.getAccount());
                }
                presBean.setJis(listJis);
                pres.add(presBean);

            } else if (sendType.equals("stored_card")) {//储值卡
                FwdSendModel.StoredCardBean storedCardBean = new FwdSendModel.StoredCardBean();
                // Card lines use getOther1 as their id, where the other types use getId.
                storedCardBean.setId(fwdShopCartModel.getOther1());
                storedCardBean.setNum("" + fwdShopCartModel.getUseNum());
                storedCardBean.setPrice(BigDecimalHelperUtil.double4strReStr(fwdShopCartModel.getDanjia(), 2));
                String codeType = fwdShopCartModel.getCodeType();
                // Stored-value lines send their code as goods_code when the code type is
                // goods_code, and as pro_code otherwise.
                if (codeType.equals("goods_code")) {//产品
                    storedCardBean.setGoods_code(fwdShopCartModel.getProcode());
                } else {//项目
                    storedCardBean.setPro_code(fwdShopCartModel.getProcode());
                }

                List<XsdJsModel.ListBean> usejsList = fwdShopCartModel.getUsejsList();
                ArrayList<String> listJis = new ArrayList<>();
                for (XsdJsModel.ListBean listBean : usejsList) {
                    listJis.add(listBean.getAccount());
                }
                storedCardBean.setJis(listJis);
                stored_card.add(storedCardBean);

            } else if (sendType.equals("card_num")) {//任选卡
                FwdSendModel.CardNumBean cardNumBean = new FwdSendModel.CardNumBean();
                cardNumBean.setId(fwdShopCartModel.getOther1());
                cardNumBean.setNum("" + fwdShopCartModel.getUseNum());
                cardNumBean.setPrice(BigDecimalHelperUtil.double4strReStr(fwdShopCartModel.getDanjia(), 2));
                cardNumBean.setPro_code(fwdShopCartModel.getProcode());
                List<XsdJsModel.ListBean> usejsList = fwdShopCartModel.getUsejsList();
                ArrayList<String> listJis = new ArrayList<>();
                for (XsdJsModel.ListBean listBean : usejsList) {
                    listJis.add(listBean.getAccount());
                }
                cardNumBean.setJis(listJis);
                card_num.add(cardNumBean);

            } else if (sendType.equals("card_time")) {//时间卡
                FwdSendModel.CardTimeBean cardTimeBean = new FwdSendModel.CardTimeBean();
                cardTimeBean.setId(fwdShopCartModel.getOther1());
                cardTimeBean.setNum("" + fwdShopCartModel.getUseNum());
                cardTimeBean.setPrice(BigDecimalHelperUtil.double4strReStr(fwdShopCartModel.getDanjia(), 2));
                cardTimeBean.setPro_code(fwdShopCartModel.getProcode());
                List<XsdJsModel.ListBean> usejsList = fwdShopCartModel.getUsejsList();
                ArrayList<String> listJis = new ArrayList<>();
                for (XsdJsModel.ListBean listBean : usejsList) {
                    listJis.add(listBean.getAccount());
                }
                cardTimeBean.setJis(listJis);
                card_time.add(cardTimeBean);

            } else if (sendType.equals("rec_pro")) {//项目服务
                FwdSendModel.RecProBean recProBean = new FwdSendModel.RecProBean();
                recProBean.setId(fwdShopCartModel.getId());
                recProBean.setNum("" + fwdShopCartModel.getUseNum());
                recProBean.setPrice(BigDecimalHelperUtil.double4strReStr(fwdShopCartModel.getDanjia(), 2));
                recProBean.setPro_code(fwdShopCartModel.getProcode());
                List<XsdJsModel.ListBean> usejsList = fwdShopCartModel.getUsejsList();
                ArrayList<String> listJis = new ArrayList<>();
                for (XsdJsModel.ListBean listBean : usejsList) {
                    listJis.add(listBean.getAccount());
                }
                recProBean.setJis(listJis);
                rec_pro.add(recProBean);

            } else if (sendType.equals("rec_goods")) {//产品服务
                FwdSendModel.RecGoodsBean recGoodsBean = new FwdSendModel.RecGoodsBean();
                recGoodsBean.setId(fwdShopCartModel.getId());
                // is_end is the line's checked state turned into text.
                recGoodsBean.setIs_end("" + fwdShopCartModel.getIsChecked());
                recGoodsBean.setNum("" + fwdShopCartModel.getUseNum());
                recGoodsBean.setPrice(BigDecimalHelperUtil.double4strReStr(fwdShopCartModel.getDanjia(), 2));
                recGoodsBean.setGoods_code(fwdShopCartModel.getProcode());
                List<XsdJsModel.ListBean> usejsList = fwdShopCartModel.getUsejsList();
                ArrayList<String> listJis = new ArrayList<>();
                for (XsdJsModel.ListBean listBean : usejsList) {
                    listJis.add(listBean.getAccount());
                }
                recGoodsBean.setJis(listJis);
                rec_goods.add(recGoodsBean);
            }
        }

        fwdSendModel.setAppo_pro(appo_pro);
        fwdSendModel.setAppo_pres(appo_pres);
        fwdSendModel.setPres(pres);
        fwdSendModel.setStored_card(stored_card);
        fwdSendModel.setCard_num(card_num);
        fwdSendModel.setCard_time(card_time);
        fwdSendModel.setRec_goods(rec_goods);
        fwdSendModel.setRec_pro(rec_pro);
    }

    //校验业绩
    private boolean checkYeJi() {
        double chengben = 0;
        double yeji = 0;
        for (FwdShopCartModel fwdShopCartModel : shopCartList) {
            int num = fwdShopCartModel.getUseNum();
            double danjia = Double.parseDouble(fwdShopCartModel.getDanjia());
            chengben = chengben + danjia * num;
        }
        for (XsdYJModel xsdYJModel : yjdataList) {
            String showNum = xsdYJModel.getShowNum();
            // An empty amount counts as zero.
            if (TextUtils.isEmpty(showNum)) {
                showNum = "0";
            }
            double v = Double.parseDouble(showNum);
            yeji = yeji + v;
        }
        // Rounding both sides first removes tiny floating-point differences, such as 0.1 + 0.2
        // summing to slightly more than 0.3.
        if (Double.parseDouble(BigDecimalHelperUtil.round(yeji, 2)) != Double.parseDouble(BigDecimalHelperUtil.round(chengben, 2))) {
            MyToast.instance().show("业绩归属总计不等于总消耗金额，请重新分配");
            return false;
        }
        Object tag = fwdXiangqingYejiguishu.getTag();   //业绩归属类型
        if (tag != null) {
            int yejitag = Integer.parseInt(tag.toString());
            if (yejitag == -1) {
                MyToast.instance().show("业绩归属类型不行为空，请选择！");
                return false;
            }
        } else {
            MyToast.instance().show("业绩归属类型不行为空，请选择！");
            return false;
        }
        return true;
    }

    /**
     * Maps a cart type code to the label sent in pro_list; any unknown code gets the generic 项目
     * label.
     */
    private String getTypeText(String type) {
        String strType;
        switch (type) {
            case "appo":
                strType = "预约服务";
                break;
            case "appo_pro":
                strType = "预约项目";
                break;
            case "appo_pres":
                strType = "预约处方";
                break;
            case "pres":
                strType = "处方服务";
                break;
            case "stored_card":
                strType = "储值卡";
                break;
            case "card_num":
                strType = "任选卡";
                break;
            case "card_time":
                strType = "时间卡";
                break;
            case "rec_goods":
                strType = "产品服务";
                break;
            case "rec_pro":
                strType = "项目服务";
                break;

            default:
                strType = "项目";
                break;
        }
        return strType;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity lifecycle to AgentWeb, so the embedded WebView pauses, resumes and
        // is released along with this screen.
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

    class ShopCartInterface {
        /**
         * Returns the cart JSON from getSendJson, which also resets and recomputes allMoney and
         * cardMoney and appends to jisList.
         */
        @JavascriptInterface
        public String getShowValue() {
            return getSendJson();
        }
    }

    @Override
    protected void initImmerse() {
        // Colours the status bar with the main colour and makes the layout fit the system windows.
        // The extra vendor-specific call sets white status-bar text on that system.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color)// 设置状态栏颜色
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);// 修改flyme OS状态栏字体颜色
        mImmersionBar.init();
    }
}
