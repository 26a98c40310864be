/*
 * Collects a customer's basic details, bills and labels from three sub-screens, lets the user pick
 * one approver, and submits everything as a single JSON request for approval, which can later be
 * revoked. Sub-screen results arrive in onActivityResult and are kept in mData, h5Bean and
 * submitBean, and getSubmitJson copies whichever of them are set into the reused totalSubmitBean.
 * initChangeInfo has to answer before a submit is useful, because it fills the approver list and
 * the approval code. onItemClick then sets show_id, which the submit button requires to be
 * non-zero. After a successful submit the screen switches to a status view filled by
 * initShowChangeInfo, which also records the reason that initShowChangeState sends when the user
 * revokes.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.adapters.PerfectDataAdapter;
import com.alvenix.app.apply.gkgl.adapters.PerfectDataAdapter2;
import com.alvenix.app.apply.gkgl.bean.ChangInfoBean;
import com.alvenix.app.apply.gkgl.bean.GuKeBiaoQianSubmitBean;
import com.alvenix.app.apply.gkgl.bean.H5Bean;
import com.alvenix.app.apply.gkgl.bean.JiBenXinXi_LocalBack;
import com.alvenix.app.apply.gkgl.bean.SendResultbean;
import com.alvenix.app.apply.gkgl.bean.ShowChangInfoBean;
import com.alvenix.app.apply.gkgl.bean.Submit_AddContentBean;
import com.alvenix.app.apply.gkgl.bean.Submit_AddLabelBean;
import com.alvenix.app.apply.gkgl.bean.Submit_EditLabelBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the item click listener for both approver lists, but onItemClick acts only on clicks
 * from the picker adapter mAdapter.
 */
public class ActivityPerfectData extends Activity_Base implements BaseQuickAdapter.OnItemClickListener {

    private LinearLayout tjgkJbzl;
    private LinearLayout tjgkGkzd;
    private LinearLayout tjgkGkbq;
    private TextView tv_tijiao;
    /**
     * Written to SnappyDB under "gkgl_style" at the start of every onClick, before the click is
     * routed, so it is stored even for clicks that open no sub-screen.
     */
    private String isStyle = "wszl";
    private Dialog mDialog;
    private MyTitleView gkglJibenxinxiBack;
    private Dialog dialogForEnterMessage;
    /**
     * Basic-info result; set from the launching intent when sd is 2, or from request code 1 in
     * onActivityResult. While null, getSubmitJson leaves the info section out.
     */
    private JiBenXinXi_LocalBack mData;
    /**
     * Approver choices shown by mAdapter; replaced wholesale by initChangeInfo, and onItemClick
     * indexes into it by adapter position.
     */
    private List<ChangInfoBean.ApprovalPersonBean> approvalPerson = new ArrayList<>();
    private RecyclerView gkglChangInfoRecycler;
    private RecyclerView gkglChangInfoRecycler2;
    private LinearLayout gkglChangInfoLay;
    private ImageView gkglShowChangInfoPic;
    private TextView gkglShowChangInfoName;
    private TextView gkglShowChangInfoTime;
    private TextView gkglShowChangInfoLaunch;
    private PerfectDataAdapter mAdapter;
    /**
     * Label edits returned under request code 2; while null, the label section is left out of the
     * submit JSON.
     */
    private GuKeBiaoQianSubmitBean submitBean;
    /**
     * Bill data parsed from the intent's dataJson or returned by the basic-info screen; while
     * null, the bill section is left out.
     */
    private H5Bean h5Bean;
    /**
     * Read from SnappyDB once in findViewById; stays 0 if the read throws, and is then sent as
     * "0".
     */
    private int user_id;
    /**
     * Id of the chosen approver; 0 means none has been picked yet, and the submit button refuses
     * to act in that case.
     */
    private int show_id;
    /**
     * Approval code from the changeInfo response; null until that request succeeds, and then sent
     * with the submit, status and revoke requests.
     */
    private String code;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_gkgl_wanshanziliao);
    }

    @Override
    protected void findViewById() {
        gkglJibenxinxiBack = findViewById(R.id.gkgl_jibenxinxi_back);
        gkglJibenxinxiBack.setActivity(this);
        tjgkJbzl = findViewById(R.id.tjgk_jbzl);
        tjgkGkzd = findViewById(R.id.tjgk_gkzd);
        tjgkGkbq = findViewById(R.id.tjgk_gkbq);
        tv_tijiao = findViewById(R.id.tv_tijiao);
        gkglChangInfoLay = findViewById(R.id.gkgl_changinfo_lay);
        gkglChangInfoRecycler = findViewById(R.id.gkgl_showchanginfo_recyclerview);
        gkglChangInfoRecycler2 = findViewById(R.id.gkgl_showchanginfo_recycler);
        gkglShowChangInfoPic = findViewById(R.id.gkgl_showchanginfo_pic);
        gkglShowChangInfoName = findViewById(R.id.gkgl_showchanginfo_name);
        gkglShowChangInfoTime = findViewById(R.id.gkgl_showchanginfo_time);
        gkglShowChangInfoLaunch = findViewById(R.id.gkgl_showchanginfo_launch);
        gkglChangInfoRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty approvalPerson list and is filled once initChangeInfo
        // gets a successful response.
        mAdapter = new PerfectDataAdapter(R.layout.item_gkgl_changinfo, approvalPerson);
        mAdapter.setOnItemClickListener(this);
        gkglChangInfoRecycler.setAdapter(mAdapter);
        try {
            // Has to run before initChangeInfo below, because that request sends user_id.
            user_id = SnappyDBUtil.getInstance().getInt("gkgl_user_id");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        if (intent != null) {
            String dataJson = intent.getStringExtra("dataJson");
            // Defaults to -1 when absent, so only a caller that explicitly passes 2 triggers the
            // branch below.
            int sd = intent.getIntExtra("sd", -1);
            //普通资料标签直接返回到资料完善页，所以要把资料完善页以下的页面都关闭掉
            if (sd == 2) {
                // Held in mData1 and copied to mData only after the activity stack has been
                // trimmed.
                mData1 = (JiBenXinXi_LocalBack) intent.getSerializableExtra("mData");
                // Walks backwards from the second-to-last entry, so the most recently added
                // activity is never finished. Removing index i while counting down is safe because
                // entries below i do not shift.
                for (int i = MyApplication.activitys.size() - 2; i >= 0; i--) {
                    Activity activity = MyApplication.activitys.get(i);
                    if (activity instanceof Activity_Shop || activity instanceof Activity_ZhangDanQueRen || activity instanceof ActivityPerfectData) {
                        activity.finish();
                        MyApplication.activitys.remove(activity);
                    }
                }
                Gson gson = new Gson();
                // Gson yields null when dataJson is null, so h5Bean can stay null even in this
                // branch.
                h5Bean = gson.fromJson(dataJson, H5Bean.class);
                mData = mData1;
            }
        }
        // Runs whether or not the intent carried data, so the approver list always loads when the
        // screen opens.
        initChangeInfo();
    }

    @Override
    protected void setListener() {
        // These four views route to onClick. The tv_know case there is reached through the success
        // dialog, which is given this activity as its listener.
        tv_tijiao.setOnClickListener(this);
        tjgkJbzl.setOnClickListener(this);
        tjgkGkzd.setOnClickListener(this);
        tjgkGkbq.setOnClickListener(this);
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        // Colours the status bar with main_color, fits content below it, and uses white status-bar
        // text on Flyme.
        mImmersionBar.statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {
        // The same bundle, carrying the current mData and h5Bean, is passed to whichever
        // sub-screen is opened, so each one starts from the data gathered so far.
        Bundle bundle = new Bundle();
        try {
            SnappyDBUtil.getInstance().put("gkgl_style", isStyle);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        bundle.putSerializable("mData", mData);
        bundle.putSerializable("h5Bean", h5Bean);
        switch (v.getId()) {
            case R.id.tjgk_jbzl:    //基本资料
                ActivityUtil.startActivityForResult(ActivityPerfectData.this, Activity_GKGL_JiBenXinXi.class, 1, bundle, false);
                break;
            case R.id.tjgk_gkzd:    //顾客账单
                // The bill screen and the label screen share request code 2, so a RESULT_OK from
                // either one replaces submitBean in onActivityResult.
                ActivityUtil.startActivityForResult(ActivityPerfectData.this, Activity_Shop.class, 2, bundle, false);
                break;
            case R.id.tjgk_gkbq:    //顾客标签
                ActivityUtil.startActivityForResult(ActivityPerfectData.this, Activity_GuKeBiaoQian.class, 2, bundle, false);
                break;
            case R.id.tv_tijiao:    //提交
                final String s = tv_tijiao.getText().toString();
                // Checked before the button text is read, so revoking also needs an approver to be
                // chosen. show_id keeps its value after a submit, so this check does not block a
                // revoke.
                if (show_id == 0) {
                    MyToast.instance().show("请选择审批人");
                    return;
                }
                // The button text doubles as state: "提交" means not yet submitted, and
                // initTotalAdd's success handler changes it to "撤销", which routes later clicks to
                // the revoke dialog.
                if (s.equals("提交")) {
                    initTotalAdd();
                } else {
                    mDialog = PopAndDialogManager.getGKGLPerfectData(ActivityPerfectData.this, "温馨提示", "确定", "取消", "你确定要撤销申请吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The revoke request is asynchronous, so finish() runs before its
                            // result comes back, and the result is reported only through a toast.
                            initShowChangeState();
                            finish();
                            mDialog.dismiss();
                        }
                    });
                    mDialog.show();
                }
                break;
            case R.id.tv_know://知道了
                // Dismisses whichever dialog mDialog currently holds, normally the success dialog
                // created in initTotalAdd.
                mDialog.dismiss();
                break;
        }
    }

    /**
     * Set by initShowChangeInfo to the reason of the last approver it lists, and sent by
     * initShowChangeState.
     */
    private String reason;
    /**
     * Reused across submits: getSubmitJson sets each section only when its source is non-null, so
     * a section that was set on an earlier attempt stays in place if its source is now null.
     */
    private SendResultbean totalSubmitBean = new SendResultbean();
    /**
     * Holds the intent's mData only in the sd == 2 branch of findViewById.
     */
    private JiBenXinXi_LocalBack mData1;

    private void initTotalAdd() {
        // 提交资料
        showProgressDialog(ActivityPerfectData.this);
        final HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        // The whole payload goes as a single "data" form field holding JSON, next to the token.
        final String submitJson = getSubmitJson();
        map.put("data", submitJson);
        new OkUtils().post("v5.user/total_add", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {

            @Override
            public void onSuccess(ArrayList entityList) {
                mDialog = PopAndDialogManager.getGKGLPerfectData(ActivityPerfectData.this, "温馨提示", null, "我知道了", "顾客的信息已填充完毕，请等待审核确认！", ActivityPerfectData.this);
                mDialog.show();
                // On success the approver picker is hidden and the status layout is shown in its
                // place. The button becomes "撤销", and the status is then fetched with the same
                // approval code.
                gkglChangInfoRecycler.setVisibility(View.GONE);
                gkglChangInfoLay.setVisibility(View.VISIBLE);
                tv_tijiao.setText("撤销");
                initShowChangeInfo();
                dismissProgressDialog();
            }

            @Override
            public void loadError(String code) {
                // The error string is shown as is, and the progress dialog is closed on both
                // paths.
                MyToast.instance().show(code);
                dismissProgressDialog();
            }
        }).execute4List();
    }

    private String getSubmitJson() {
        ///////////////////////页面信息////////////////////
        totalSubmitBean.setToken(FrameUtlis.getToken());
        totalSubmitBean.setUser_id(user_id + "");
        totalSubmitBean.setJoin_code(FrameUtlis.getJoinCode());
        if (mData != null) {
            List<JiBenXinXi_LocalBack.InfoBean> data = mData.getData();
            // setInfo is called once for each entry, so only the last entry survives: with two
            // entries, only the second is sent. An empty list leaves info unset.
            for (JiBenXinXi_LocalBack.InfoBean infoBean : data) {
                SendResultbean.InfoBean bean = new SendResultbean.InfoBean();
                bean.setName(infoBean.getName());
                bean.setMobile(infoBean.getMobile());
                bean.setWx(String.valueOf(infoBean.getWx()));
                bean.setBirthday(infoBean.getBirthday());
                // imp is turned into text by string concatenation, because the outgoing bean takes
                // a String.
                bean.setImp(infoBean.getImp() + "");
                bean.setGrade(infoBean.getGrade());
                bean.setArea_name(infoBean.getArea_name());
                bean.setAddress(infoBean.getAddress());
                bean.setCompany(infoBean.getCompany());
                bean.setPost(infoBean.getPost());
                bean.setStore_code(infoBean.getStore_code());
                bean.setJis(infoBean.getJis());
                bean.setDao(infoBean.getDao());
                bean.setJd_time(infoBean.getJd_time());
                bean.setLast_fw_time(infoBean.getLast_fw_time());
                bean.setLast_shop_time(infoBean.getLast_shop_time());
                totalSubmitBean.setInfo(bean);
            }
        }
        if (submitBean != null) {
            SendResultbean.LabelBean labelBean = new SendResultbean.LabelBean();
            //编辑的
            //1.del
            SendResultbean.LabelBean.DelBean del = new SendResultbean.LabelBean.DelBean();
            // del, select and unselect are copied as single objects, and each is attached to
            // labelBean before its fields are filled.
            Submit_EditLabelBean.DelBean bean = submitBean.getDel();
            labelBean.setDel(del);
            del.setContent_id(bean.getContent_id());
            del.setId(bean.getId());
            //2.select
            SendResultbean.LabelBean.SelectBean selectBean = new SendResultbean.LabelBean.SelectBean();
            Submit_EditLabelBean.SelectBean select = submitBean.getSelect();
            labelBean.setSelect(selectBean);
            selectBean.setContent_id(select.getContent_id());
            //3.unselect
            SendResultbean.LabelBean.UnselectBean unselectBean = new SendResultbean.LabelBean.UnselectBean();
            Submit_EditLabelBean.UnselectBean unselect = submitBean.getUnselect();
            labelBean.setUnselect(unselectBean);
            unselectBean.setContent_id(unselect.getContent_id());
            //4.category_add
            ArrayList<Submit_AddLabelBean.ListBean> list1 = submitBean.getCategory_add();
            List<SendResultbean.LabelBean.CategoryAddBean> list1L = new ArrayList<>();
            for (Submit_AddLabelBean.ListBean listBean : list1) {
                List<SendResultbean.LabelBean.CategoryAddBean.ContentBean> content1 = new ArrayList<>();
                SendResultbean.LabelBean.CategoryAddBean categoryAddBean = new SendResultbean.LabelBean.CategoryAddBean();
                categoryAddBean.setName(listBean.getName());
                categoryAddBean.setContent(content1);
                List<Submit_AddLabelBean.ListBean.ContentBean> content = listBean.getContent();
                for (Submit_AddLabelBean.ListBean.ContentBean contentBean : content) {
                    SendResultbean.LabelBean.CategoryAddBean.ContentBean contentBean1 = new SendResultbean.LabelBean.CategoryAddBean.ContentBean();
                    contentBean1.setContent(contentBean.getContent());
                    contentBean1.setIs_select(contentBean.getIs_select());
                    content1.add(contentBean1);
                }
                list1L.add(categoryAddBean);
            }
            labelBean.setCategory_add(list1L);
            //5.content_add
            ArrayList<Submit_AddContentBean.ListBean> list2 = submitBean.getContent_add();
            List<SendResultbean.LabelBean.ContentAddBean> contentAddBeanL2 = new ArrayList<>();
            for (Submit_AddContentBean.ListBean listBean : list2) {
                SendResultbean.LabelBean.ContentAddBean contentAddBean = new SendResultbean.LabelBean.ContentAddBean();
                contentAddBean.setContent(listBean.getContent());
                // is_select and user_label_id are sent as strings built by concatenation.
                contentAddBean.setIs_select(listBean.getIs_select() + "");
                contentAddBean.setUser_label_id(listBean.getUser_label_id() + "");
                contentAddBeanL2.add(contentAddBean);
            }
            labelBean.setContent_add(contentAddBeanL2);
            totalSubmitBean.setLabel(labelBean);
        }
        if (h5Bean != null) {
            SendResultbean.BillBean billBean = new SendResultbean.BillBean();
            //1.储值削单
            List<H5Bean.StoredCardBean> stored_card = h5Bean.getStored_card();
            List<SendResultbean.BillBean.StoredCardBean> list = new ArrayList<>();
            for (H5Bean.StoredCardBean storedCardBean : stored_card) {
                SendResultbean.BillBean.StoredCardBean cardBean = new SendResultbean.BillBean.StoredCardBean();
                cardBean.setMoney(storedCardBean.getMoney());
                cardBean.setDenomination(storedCardBean.getDenomination());
                cardBean.setCode(storedCardBean.getCode());
                cardBean.setPay_time(storedCardBean.getPay_time());
                cardBean.setStore_code(storedCardBean.getStore_code());
                list.add(cardBean);
            }
            billBean.setStored_card(list);
            //2.时间卡削单
            List<H5Bean.CardTimeBean> card_time = h5Bean.getCard_time();
            List<SendResultbean.BillBean.CardTimeBean> list2 = new ArrayList<>();
            for (H5Bean.CardTimeBean listBean : card_time) {
                SendResultbean.BillBean.CardTimeBean timeBean = new SendResultbean.BillBean.CardTimeBean();
                timeBean.setJoin_code(listBean.getJoin_code());
                timeBean.setAmount(listBean.getAmount());
                timeBean.setCode(listBean.getCode());
                timeBean.setPay_time(listBean.getPay_time());
                timeBean.setEnd_time(listBean.getEnd_time());
                timeBean.setStore_code(listBean.getStore_code());
                list2.add(timeBean);
            }
            billBean.setCard_time(list2);
            //3.次卡削单
            List<H5Bean.CardNumBean> card_num = h5Bean.getCard_num();
            List<SendResultbean.BillBean.CardNumBean> list3 = new ArrayList<>();
            for (H5Bean.CardNumBean listBean : card_num) {
                SendResultbean.BillBean.CardNumBean numBean = new SendResultbean.BillBean.CardNumBean();
                numBean.setJoin_code(listBean.getJoin_code());
                numBean.setAmount(listBean.getAmount());
                numBean.setCode(listBean.getCode());
                numBean.setPay_time(listBean.getPay_time());
                numBean.setNum(listBean.getNum());
                numBean.setSheng_num(listBean.getSheng_num());
                numBean.setStore_code(listBean.getStore_code());
                list3.add(numBean);
            }
            billBean.setCard_num(list3);
            //4.项目买单
            List<H5Bean.ProBean> pro = h5Bean.getPro();
            List<SendResultbean.BillBean.ProBean> list4 = new ArrayList<>();
            for (H5Bean.ProBean listBean : pro) {
                SendResultbean.BillBean.ProBean proBean = new SendResultbean.BillBean.ProBean();
                proBean.setJoin_code(listBean.getJoin_code());
                proBean.setAmount(listBean.getAmount());
                proBean.setCode(listBean.getCode());
                proBean.setPay_time(listBean.getPay_time());
                proBean.setNum(listBean.getNum());
                proBean.setSheng_num(listBean.getSheng_num());
                proBean.setStore_code(listBean.getStore_code());
                list4.add(proBean);
            }
            billBean.setPro(list4);
            //5.商品买单
            List<H5Bean.GoodsBean> goods = h5Bean.getGoods();
            List<SendResultbean.BillBean.GoodsBean> list5 = new ArrayList<>();
            for (H5Bean.GoodsBean listBean : goods) {
                SendResultbean.BillBean.GoodsBean goodsBean = new SendResultbean.BillBean.GoodsBean();
                goodsBean.setJoin_code(listBean.getJoin_code());
                goodsBean.setAmount(listBean.getAmount());
                goodsBean.setCode(listBean.getCode());
                goodsBean.setPay_time(listBean.getPay_time());
                goodsBean.setNum(listBean.getNum());
                goodsBean.setSheng_num(listBean.getSheng_num());
                goodsBean.setStore_code(listBean.getStore_code());
                // The goods amount_p value goes out under the field amount_a.
                goodsBean.setAmount_a(listBean.getAmount_p());
                list5.add(goodsBean);
            }
            billBean.setGoods(list5);
            //6.消费券买单
            List<H5Bean.TicketBean> ticket = h5Bean.getTicket();
            List<SendResultbean.BillBean.TicketBean> list6 = new ArrayList<>();
            for (H5Bean.TicketBean listBean : ticket) {
                SendResultbean.BillBean.TicketBean ticketBean = new SendResultbean.BillBean.TicketBean();
                ticketBean.setJoin_code(listBean.getJoin_code());
                ticketBean.setCode(listBean.getCode());
                ticketBean.setPay_time(listBean.getPay_time());
                // The ticket amount is sent as a string built by concatenation.
                ticketBean.setMoney(listBean.getMoney() + "");
                ticketBean.setStore_code(listBean.getStore_code());
                list6.add(ticketBean);
            }
            billBean.setTicket(list6);
            totalSubmitBean.setBill(billBean);
        }
        ////////////////////////////审批信息///////////////////////////////
        SendResultbean.ApprovalBean approvalBean = new SendResultbean.ApprovalBean();
        // code is null here if initChangeInfo has not yet succeeded.
        approvalBean.setCode(code);
        // getUserID() has to return a decimal integer string, or parseInt throws
        // NumberFormatException and the submit fails.
        approvalBean.setAccount_id(Integer.parseInt(FrameUtlis.getUserID()));
        approvalBean.setApprovalPerson(show_id);
        approvalBean.setFram_id(FrameUtlis.getFram_id());
        approvalBean.setJoin_code(FrameUtlis.getJoinCode());
        totalSubmitBean.setApproval(approvalBean);
        // A plain Gson instance leaves out null fields, so any section that was never set, such as
        // info, label or bill, is absent from the JSON.
        Gson gson = new Gson();
        return gson.toJson(totalSubmitBean);
    }

    /**
     * 显示顾客信息审批人展示
     */
    private void initChangeInfo() {
        String store_code = null;
        try {
            // store_code stays null if the read throws, and a null value is then put in the
            // request map.
            store_code = SnappyDBUtil.getInstance().get("gkgl_store_code");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("fram_id", FrameUtlis.getFram_id());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("user_id", user_id + "");
        map.put("store_code", store_code);
        // Runs when the screen opens and again after the basic-info screen returns, so the
        // approver list and the approval code are refreshed each time.
        new OkUtils().post("v5.Approval/changeInfo.html", map).
                setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList objectList) {
                        // The response list carries the status at index 0, where "1" means
                        // success, and the JSON payload at index 2. A status other than "1" leaves
                        // code and the list unchanged without a message.
                        String code = objectList.get(0).toString();
                        if (code != null && code.equals("1")) {
                            String result = objectList.get(2).toString();
                            ChangInfoBean changInfoBean = GsonFactory.getGson().fromJson(result, ChangInfoBean.class);
                            // Qualified with ActivityPerfectData.this because the local code in
                            // this callback holds the status string and hides the field.
                            ActivityPerfectData.this.code = changInfoBean.getCode();
                            // The field is reassigned so that onItemClick's lookup by position
                            // uses the list that was just loaded.
                            approvalPerson = changInfoBean.getApprovalPerson();
                            mAdapter.replaceData(approvalPerson);
                        }
                    }

                    @Override
                    public void loadError(String code) {
                        MyToast.instance().show(code);
                    }
                }).execute4List();
    }

    private void initShowChangeInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        // Uses the same approval code that was sent with the submit, so the status matches that
        // request.
        map.put("code", code);
        new OkUtils().post("v5.Approval/showChangeInfo", map).
                setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList objectList) {
                        String code = objectList.get(0).toString();
                        if (code != null && code.equals("1")) {
                            String result = objectList.get(2).toString();
                            ShowChangInfoBean.DataBean dataBean = GsonFactory.getGson().fromJson(result, ShowChangInfoBean.DataBean.class);
                            Glide.with(mContext)
                                    .load(dataBean.getHead_img())
                                    .placeholder(R.mipmap.default_pic)
                                    .into(gkglShowChangInfoPic);
                            gkglShowChangInfoName.setText(dataBean.getInitiator());
                            gkglShowChangInfoTime.setText(dataBean.getCreate_time());
                            // The initiator's name followed by "发起的申请" forms the launch line.
                            gkglShowChangInfoLaunch.setText(dataBean.getInitiator() + "发起的申请");
                            List<ShowChangInfoBean.DataBean.ApprovalPersonBean> approval_person = dataBean.getApprovalPerson();
                            // The layout manager and adapter are set up anew on each success, so
                            // repeated calls replace the list instead of adding to it.
                            gkglChangInfoRecycler2.setLayoutManager(new LinearLayoutManager(ActivityPerfectData.this));
                            PerfectDataAdapter2 adapter = new PerfectDataAdapter2(R.layout.item_gkgl_perfectdata, approval_person);
                            // This adapter also reports clicks to onItemClick, which ignores
                            // clicks that do not come from mAdapter.
                            adapter.setOnItemClickListener(ActivityPerfectData.this);
                            gkglChangInfoRecycler2.setAdapter(adapter);
                            // Each pass overwrites reason, so it ends up with the last approver's
                            // reason: with reasons "a" and "b", reason becomes "b". An empty list
                            // leaves the earlier value, null by default.
                            for (ShowChangInfoBean.DataBean.ApprovalPersonBean personBean : approval_person) {
                                reason = personBean.getReason();
                            }
                        }
                    }

                    @Override
                    public void loadError(String code) {
                        MyToast.instance().show(code);
                    }
                }).execute4List();
    }

    private void initShowChangeState() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        // type "1" is the value this screen uses for a revoke, together with the approval code and
        // the reason found by initShowChangeInfo.
        map.put("type", "1");
        map.put("code", code);
        // account_id is filled from getFram_id() here, while the submit puts the parsed user ID in
        // its account_id.
        map.put("account_id", FrameUtlis.getFram_id());
        map.put("reason", reason);
        new OkUtils().post("v5.Approval/changeState", map).
                setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList objectList) {
                        MyToast.instance().show("撤销成功");
                    }

                    @Override
                    public void loadError(String code) {
                        MyToast.instance().show(code);
                    }
                }).execute4List();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks from the status list's PerfectDataAdapter2 are ignored, so only the picker can
        // change show_id.
        if (adapter != mAdapter) {
            return;
        }
        // Single selection: the clicked approver is flagged 1 and all others 0. With three items
        // and a click at position 1, the flags become 0, 1, 0 and show_id takes item 1's id.
        ChangInfoBean.ApprovalPersonBean changInfoBean = approvalPerson.get(position);
        show_id = changInfoBean.getId();
        changInfoBean.setSelected(1);
        for (int i = 0; i < approvalPerson.size(); i++) {
            if (i != position) {
                ChangInfoBean.ApprovalPersonBean bean = approvalPerson.get(i);
                bean.setSelected(0);
            }
        }
        // The whole list is redrawn because the flag may have moved from any earlier row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed sub-screens change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Replaces mData with the returned "data" extra, which is null if the screen sent
                // none.
                mData = (JiBenXinXi_LocalBack) data.getSerializableExtra("data");
                // A missing isStore counts as 1, so h5Bean is then replaced by the returned
                // "h5Bean" extra. Any other value keeps the current bill data.
                int isStore = data.getIntExtra("isStore", 1);
                if (isStore == 1) {
                    h5Bean = (H5Bean) data.getSerializableExtra("h5Bean");
                }
                initChangeInfo();
            } else if (requestCode == 2) {
                // Reached for both the bill and the label screen, since they share request code 2.
                submitBean = (GuKeBiaoQianSubmitBean) data.getSerializableExtra("submitBean");
            }
        }
    }
}
