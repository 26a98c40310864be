/*
 * Screen for adding a customer: it gathers basic info from a sub-page, label edits returned under
 * request code 3, optional bill data from an H5 JSON extra, and one approver picked from a list,
 * then posts all of it as one JSON string to v5.user/total_add. When launched with sd == 1, setup
 * reads the passed data, closes earlier shop, bill-confirm and add-customer screens, parses the H5
 * bill and loads approvers. onActivityResult and onItemClick fill the shared fields (mData,
 * h5Bean, submitBean, code, show_id). The submit click checks them before initTotalAdd builds the
 * payload through getSubmitJson.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.adapters.PerfectDataAdapter;
import com.alvenix.app.apply.gkgl.bean.ChangInfoBean;
import com.alvenix.app.apply.gkgl.bean.GuKeBiaoQianSubmitBean;
import com.alvenix.app.apply.gkgl.bean.H5Bean;
import com.alvenix.app.apply.gkgl.bean.JiBenXinXi_LocalBack;
import com.alvenix.app.apply.gkgl.bean.SendResultbean;
import com.alvenix.app.apply.gkgl.bean.Submit_AddContentBean;
import com.alvenix.app.apply.gkgl.bean.Submit_AddLabelBean;
import com.alvenix.app.apply.gkgl.bean.Submit_EditLabelBean;
import com.alvenix.app.apply.gkgl.utils.GkglUtils;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.base.Token_Test;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 添加顾客的页面
 */
public class Activity_TianJiaGuKe extends Activity_Base implements BaseQuickAdapter.OnItemClickListener {

    private MyTitleView gkglJibenxinxiBack;
    private LinearLayout tjgkJbzl;
    private LinearLayout tjgkGkzd;
    private LinearLayout tjgkGkbq;
    private RecyclerView gkglChangInfoRecycler;
    /**
     * Built over approvalPerson, so row positions match indexes into that list.
     */
    private PerfectDataAdapter mAdapter;
    /**
     * Written to SnappyDB under "gkgl_style" during view setup.
     */
    private String isStyle = "tjgk";
    private TextView tv_tijiao;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_gkgl_tianjiaguke);
    }

    @Override
    protected void findViewById() {
        gkglJibenxinxiBack = (MyTitleView) findViewById(R.id.gkgl_jibenxinxi_back);
        gkglJibenxinxiBack.setActivity(this);
        tjgkJbzl = (LinearLayout) findViewById(R.id.tjgk_jbzl);
        tjgkGkzd = (LinearLayout) findViewById(R.id.tjgk_gkzd);
        tjgkGkbq = (LinearLayout) findViewById(R.id.tjgk_gkbq);
        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        gkglChangInfoRecycler = (RecyclerView) findViewById(R.id.gkgl_changinfo_recyclerview);
        gkglChangInfoRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with the empty approvalPerson list; rows appear only after initChangeInfo's
        // request succeeds.
        mAdapter = new PerfectDataAdapter(R.layout.item_gkgl_changinfo, approvalPerson);
        mAdapter.setOnItemClickListener(this);
        gkglChangInfoRecycler.setAdapter(mAdapter);
        try {
            // A write failure is only logged, and setup carries on.
            SnappyDBUtil.getInstance().put("gkgl_style", isStyle);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        if (intent != null) {
            String dataJson = intent.getStringExtra("dataJson");
            // Defaults to -1, so only an explicit 1 takes the restore path below.
            int sd = intent.getIntExtra("sd", -1);
            if (sd == 1) {
                mData = (JiBenXinXi_LocalBack) intent.getSerializableExtra("mData");
                // finish掉之前开启的这3种页面
                for (int i = MyApplication.activitys.size() - 2; i >= 0; i--) {
                    Activity activity = MyApplication.activitys.get(i);
                    if (activity instanceof Activity_Shop || activity instanceof Activity_ZhangDanQueRen || activity instanceof Activity_TianJiaGuKe) {
                        activity.finish();
                        MyApplication.activitys.remove(activity);
                    }
                }
                // A non-null h5Bean makes an approver mandatory at submit and adds approval and
                // bill sections to the payload.
                h5Bean = new Gson().fromJson(dataJson, H5Bean.class);
                // Approvers are fetched only on this sd == 1 path.
                initChangeInfo();
            }
        }
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        tv_tijiao.setOnClickListener(this);
        tjgkJbzl.setOnClickListener(this);
        tjgkGkzd.setOnClickListener(this);
        tjgkGkbq.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Filled only by the basic-info case; the other cases ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // 提交
            case R.id.tv_tijiao:
                // Submission needs basic info, which comes back from the page opened with request
                // code 1.
                if (mData == null) {
                    MyToast.instance().show("请添加基本资料页");
                    return;
                }
                // show_id stays 0 until onItemClick stores a chosen approver's id, so 0 here means
                // none picked. Example: an H5 bill is present but no row was tapped, so the user
                // is prompted instead of the request being sent.
                if (h5Bean != null && show_id == 0) {
                    MyToast.instance().show("请选择审批人");
                    return;
                }
                initTotalAdd();
                break;
            case R.id.tv_know:
                mDialog.dismiss();
                break;
            // 基本资料页
            case R.id.tjgk_jbzl:
                bundle.putSerializable("mData", mData);
                bundle.putSerializable("h5Bean", h5Bean);
                // Request code 1 matches the branch in onActivityResult that reads back mData and
                // h5Bean.
                ActivityUtil.startActivityForResult(this, Activity_GKGL_JiBenXinXi.class, 1, bundle, false);
                break;
            // 顾客诊断
            case R.id.tjgk_gkzd:
                GkglUtils.getJump(this, mData, 1);
                break;
            // 顾客标签
            case R.id.tjgk_gkbq:
                GkglUtils.getJump(this, mData, 2);
                break;
        }
    }

    /**
     * 数据提交
     */
    private void initTotalAdd() {
        // Dismissed in both the success and the error callback.
        showProgressDialog(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        // The whole form travels as one JSON string under "data", next to the token.
        map.put("data", getSubmitJson());
        OkUtils okUtils = new OkUtils();
        okUtils.post("v5.user/total_add", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                dismissProgressDialog();
                MyToast.instance().show("添加成功");
                // The screen closes only after the server accepts the data; on error it stays open
                // so the user can retry.
                finish();
            }

            @Override
            public void loadError(String errStr) {
                MyToast.instance().show(errStr);
                dismissProgressDialog();
            }
        }).execute4List();
    }

    /* 获取审批人 */
    private void initChangeInfo() {
        String store_code = null;
        try {
            // If the read fails, store_code stays null and is still put into the request map.
            store_code = SnappyDBUtil.getInstance().get("gkgl_store_code");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token_Test.TOKEN_DEBUG);
        map.put("fram_id", FrameUtlis.getFram_id());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("store_code", store_code);
        OkUtils okUtils = new OkUtils();
        okUtils.post("v5.Approval/changeInfo.html", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // The response list is read positionally: index 0 is the status and index 2 the
                // payload JSON. Any status other than "1" is dropped without a message.
                String ret = list.get(0).toString();
                if (ret != null && ret.equals("1")) {
                    String info = list.get(2).toString();
                    ChangInfoBean changInfoBean = GsonFactory.getGson().fromJson(info, ChangInfoBean.class);
                    // Kept for the approval section that getSubmitJson builds.
                    code = changInfoBean.getCode();
                    // The field is reassigned before the adapter is refreshed, so onItemClick
                    // indexes the same list the rows show.
                    approvalPerson = changInfoBean.getApprovalPerson();
                    mAdapter.replaceData(approvalPerson);
                }
            }
            @Override
            public void loadError(String errStr) {
                MyToast.instance().show(errStr);
            }
        }).execute4List();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave every field unchanged.
        if (resultCode == RESULT_OK) {
            // 从基本资料页返回
            if (requestCode == 1) {
                // When RESULT_OK, data is expected to be non-null and to carry "data".
                mData = (JiBenXinXi_LocalBack) data.getSerializableExtra("data");
                isStore = data.getIntExtra("isStore", -1);
                // Only isStore == 1 replaces the H5 bill and empties the approver rows; any other
                // value keeps the previous h5Bean.
                if (isStore == 1) {
                    h5Bean = (H5Bean) data.getSerializableExtra("h5Bean");
                    mAdapter.setNewData(new ArrayList());
                }
                // 顾客标签
            } else if (requestCode == 3) {

                // Label edits; getSubmitJson adds the label section only when this is non-null.
                submitBean = (GuKeBiaoQianSubmitBean) data.getSerializableExtra("submitBean");
            }
        }
    }
    /**
     * Null until the label page returns with request code 3.
     */
    private GuKeBiaoQianSubmitBean submitBean;

    private JiBenXinXi_LocalBack mData;
    private H5Bean h5Bean;
    private int isStore;
    /**
     * Approval code from the approver response, sent in the approval section.
     */
    private String code;
    /**
     * Id of the chosen approver; 0 until a row is tapped.
     */
    private int show_id;
    private Dialog mDialog;
    /**
     * Replaced wholesale by each successful approver response.
     */
    private List<ChangInfoBean.ApprovalPersonBean> approvalPerson = new ArrayList<>();

    /**
     * 获取提交的json串
     */
    private String getSubmitJson() {
        // totalSubmitBean is one reused instance; each section below is set only when its source
        // is present.
        totalSubmitBean.setToken(FrameUtlis.getToken());
        totalSubmitBean.setJoin_code(FrameUtlis.getJoinCode());
        // 基本资料
        if (mData != null) {
            // setInfo is called once per entry, so the payload carries the info of the last entry
            // in the list.
            List<JiBenXinXi_LocalBack.InfoBean> infoList = mData.getData();
            for (JiBenXinXi_LocalBack.InfoBean infoBean : infoList) {
                SendResultbean.InfoBean infoBean1 = new SendResultbean.InfoBean();
                infoBean1.setName(infoBean.getName());
                infoBean1.setMobile(infoBean.getMobile());
                // wx is sent as text via String.valueOf, and imp via string concatenation.
                infoBean1.setWx(String.valueOf(infoBean.getWx()));
                infoBean1.setBirthday(infoBean.getBirthday());
                infoBean1.setImp(infoBean.getImp() + "");
                infoBean1.setGrade(infoBean.getGrade());
                infoBean1.setArea_name(infoBean.getArea_name());
                infoBean1.setAddress(infoBean.getAddress());
                infoBean1.setCompany(infoBean.getCompany());
                infoBean1.setPost(infoBean.getPost());
                infoBean1.setStore_code(infoBean.getStore_code());

                infoBean1.setJis(infoBean.getJis());
                infoBean1.setDao(infoBean.getDao());
                infoBean1.setJd_time(infoBean.getJd_time());

                infoBean1.setLast_fw_time(infoBean.getLast_fw_time());
                infoBean1.setLast_shop_time(infoBean.getLast_shop_time());
                totalSubmitBean.setInfo(infoBean1);
            }
        }
        // 顾客标签
        if (submitBean != null) {
            SendResultbean.LabelBean labelBean = new SendResultbean.LabelBean();
            SendResultbean.LabelBean.DelBean delBean = new SendResultbean.LabelBean.DelBean();
            // del, select and unselect from submitBean are dereferenced without checks, so all
            // three must be non-null.
            Submit_EditLabelBean.DelBean del = submitBean.getDel();
            labelBean.setDel(delBean);
            delBean.setContent_id(del.getContent_id());
            delBean.setId(del.getId());

            SendResultbean.LabelBean.SelectBean selectBean = new SendResultbean.LabelBean.SelectBean();
            Submit_EditLabelBean.SelectBean select = submitBean.getSelect();
            labelBean.setSelect(selectBean);
            selectBean.setContent_id(select.getContent_id());

            SendResultbean.LabelBean.UnselectBean unselectBean = new SendResultbean.LabelBean.UnselectBean();
            Submit_EditLabelBean.UnselectBean unselect = submitBean.getUnselect();
            labelBean.setUnselect(unselectBean);
            unselectBean.setContent_id(unselect.getContent_id());

            // Each added category is copied along with its nested content list, keeping the
            // original order.
            ArrayList<Submit_AddLabelBean.ListBean> category_add = submitBean.getCategory_add();
            List<SendResultbean.LabelBean.CategoryAddBean> categoryAddBeans = new ArrayList<>();
            for (Submit_AddLabelBean.ListBean listBean : category_add) {
                SendResultbean.LabelBean.CategoryAddBean categoryAddBean = new SendResultbean.LabelBean.CategoryAddBean();
                List<SendResultbean.LabelBean.CategoryAddBean.ContentBean> contentBeans1 = new ArrayList<>();
                categoryAddBean.setName(listBean.getName());
                List<Submit_AddLabelBean.ListBean.ContentBean> contentBeans = listBean.getContent();
                for (Submit_AddLabelBean.ListBean.ContentBean contentBean : contentBeans) {
                    SendResultbean.LabelBean.CategoryAddBean.ContentBean contentBean1 = new SendResultbean.LabelBean.CategoryAddBean.ContentBean();
                    contentBean1.setContent(contentBean.getContent());
                    contentBean1.setIs_select(contentBean.getIs_select());
                    contentBeans1.add(contentBean1);
                }
                categoryAddBean.setContent(contentBeans1);
                categoryAddBeans.add(categoryAddBean);
            }
            labelBean.setCategory_add(categoryAddBeans);

            ArrayList<Submit_AddContentBean.ListBean> content_add = submitBean.getContent_add();
            List<SendResultbean.LabelBean.ContentAddBean> contentAddBeans = new ArrayList<>();
            for (Submit_AddContentBean.ListBean listBean : content_add) {
                SendResultbean.LabelBean.ContentAddBean contentAddBean = new SendResultbean.LabelBean.ContentAddBean();
                contentAddBean.setContent(listBean.getContent());
                // Numeric fields become strings; for example, is_select 1 is sent as "1".
                contentAddBean.setIs_select(listBean.getIs_select() + "");
                contentAddBean.setUser_label_id(listBean.getUser_label_id() + "");
                contentAddBeans.add(contentAddBean);
            }
            labelBean.setContent_add(contentAddBeans);
            totalSubmitBean.setLabel(labelBean);
        }
        if (h5Bean != null) {
            SendResultbean.BillBean billBean = new SendResultbean.BillBean();
            SendResultbean.ApprovalBean approvalBean = new SendResultbean.ApprovalBean();
            approvalBean.setCode(code);
            // Integer.parseInt requires the stored user id to be a decimal number, or it throws
            // NumberFormatException.
            approvalBean.setAccount_id(Integer.parseInt(FrameUtlis.getUserID()));
            // The approver sent is the id stored by onItemClick.
            approvalBean.setApprovalPerson(show_id);
            approvalBean.setJoin_code(FrameUtlis.getJoinCode());
            approvalBean.setFram_id(FrameUtlis.getFram_id());
            totalSubmitBean.setApproval(approvalBean);
            // All six H5 lists (stored cards, time cards, count cards, projects, goods, tickets)
            // are copied field by field into the bill; each list is iterated directly, so none may
            // be null.
            List<H5Bean.StoredCardBean> stored_card = h5Bean.getStored_card();
            List<SendResultbean.BillBean.StoredCardBean> storedCardBeans = new ArrayList<>();
            for (H5Bean.StoredCardBean storedCardBean : stored_card) {
                SendResultbean.BillBean.StoredCardBean storedCardBean2 = new SendResultbean.BillBean.StoredCardBean();
                storedCardBean2.setMoney(storedCardBean.getMoney());
                storedCardBean2.setDenomination(storedCardBean.getDenomination());
                storedCardBean2.setCode(storedCardBean.getCode());
                storedCardBean2.setPay_time(storedCardBean.getPay_time());
                storedCardBean2.setStore_code(storedCardBean.getStore_code());
                storedCardBeans.add(storedCardBean2);
            }
            billBean.setStored_card(storedCardBeans);

            List<H5Bean.CardTimeBean> card_time = h5Bean.getCard_time();
            List<SendResultbean.BillBean.CardTimeBean> cardTimeBeans = new ArrayList<>();
            for (H5Bean.CardTimeBean cardTimeBean : card_time) {
                SendResultbean.BillBean.CardTimeBean cardTimeBean2 = new SendResultbean.BillBean.CardTimeBean();
                cardTimeBean2.setJoin_code(cardTimeBean.getJoin_code());
                cardTimeBean2.setAmount(cardTimeBean.getAmount());
                cardTimeBean2.setCode(cardTimeBean.getCode());
                cardTimeBean2.setPay_time(cardTimeBean.getPay_time());
                cardTimeBean2.setEnd_time(cardTimeBean.getEnd_time());
                cardTimeBean2.setStore_code(cardTimeBean.getStore_code());
                cardTimeBeans.add(cardTimeBean2);
            }
            billBean.setCard_time(cardTimeBeans);


            List<H5Bean.CardNumBean> card_num = h5Bean.getCard_num();
            List<SendResultbean.BillBean.CardNumBean> cardNumBeans = new ArrayList<>();
            for (H5Bean.CardNumBean cardNumBean : card_num) {
                SendResultbean.BillBean.CardNumBean cardNumBean2 = new SendResultbean.BillBean.CardNumBean();
                cardNumBean2.setJoin_code(cardNumBean.getJoin_code());
                cardNumBean2.setAmount(cardNumBean.getAmount());
                cardNumBean2.setCode(cardNumBean.getCode());
                cardNumBean2.setPay_time(cardNumBean.getPay_time());
                cardNumBean2.setNum(cardNumBean.getNum());
                cardNumBean2.setSheng_num(cardNumBean.getSheng_num());
                cardNumBean2.setStore_code(cardNumBean.getStore_code());
                cardNumBeans.add(cardNumBean2);
            }
            billBean.setCard_num(cardNumBeans);


            List<H5Bean.ProBean> pro = h5Bean.getPro();
            List<SendResultbean.BillBean.ProBean> proBeans = new ArrayList<>();
            for (H5Bean.ProBean proBean : pro) {
                SendResultbean.BillBean.ProBean proBean2 = new SendResultbean.BillBean.ProBean();
                proBean2.setJoin_code(proBean.getJoin_code());
                proBean2.setAmount(proBean.getAmount());
                proBean2.setCode(proBean.getCode());
                proBean2.setPay_time(proBean.getPay_time());
                proBean2.setNum(proBean.getNum());
                proBean2.setSheng_num(proBean.getSheng_num());
                proBean2.setStore_code(proBean.getStore_code());
                proBeans.add(proBean2);
            }
            billBean.setPro(proBeans);


            List<H5Bean.GoodsBean> goods = h5Bean.getGoods();
            List<SendResultbean.BillBean.GoodsBean> goodsBeans = new ArrayList<>();
            for (H5Bean.GoodsBean goodsBean : goods) {
                SendResultbean.BillBean.GoodsBean goodsBean2 = new SendResultbean.BillBean.GoodsBean();
                goodsBean2.setJoin_code(goodsBean.getJoin_code());
                goodsBean2.setAmount(goodsBean.getAmount());
                goodsBean2.setCode(goodsBean.getCode());
                goodsBean2.setPay_time(goodsBean.getPay_time());
                goodsBean2.setNum(goodsBean.getNum());
                goodsBean2.setSheng_num(goodsBean.getSheng_num());
                // The source amount_p value fills the amount_a field.
                goodsBean2.setAmount_a(goodsBean.getAmount_p());
                goodsBean2.setStore_code(goodsBean.getStore_code());
                goodsBeans.add(goodsBean2);
            }
            billBean.setGoods(goodsBeans);


            List<H5Bean.TicketBean> ticket = h5Bean.getTicket();
            List<SendResultbean.BillBean.TicketBean> ticketBeans = new ArrayList<>();
            for (H5Bean.TicketBean ticketBean : ticket) {
                SendResultbean.BillBean.TicketBean ticketBean2 = new SendResultbean.BillBean.TicketBean();
                ticketBean2.setJoin_code(ticketBean.getJoin_code());
                ticketBean2.setCode(ticketBean.getCode());
                ticketBean2.setPay_time(ticketBean.getPay_time());
                // Ticket money is sent as text.
                ticketBean2.setMoney(String.valueOf(ticketBean.getMoney()));
                ticketBean2.setStore_code(ticketBean.getStore_code());
                ticketBeans.add(ticketBean2);
            }
            billBean.setTicket(ticketBeans);
            totalSubmitBean.setBill(billBean);
        }
        Gson gson = new Gson();
        // Serializes the whole reused bean, including sections set on earlier calls.
        return gson.toJson(totalSubmitBean);
    }

    /**
     * Reused for every submission rather than rebuilt.
     */
    private SendResultbean totalSubmitBean = new SendResultbean();

    /* 审批人 */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes approvalPerson directly, which works because the adapter rows follow
        // that list's order.
        ChangInfoBean.ApprovalPersonBean approvalPersonBean = approvalPerson.get(position);
        show_id = approvalPersonBean.getId();
        // Single selection: the tapped row gets 1 and every other row 0, then the whole list is
        // redrawn. Example: tapping row 2 of 4 sets rows 0, 1 and 3 to 0.
        approvalPersonBean.setSelected(1);
        for (int i = 0; i < approvalPerson.size(); i++) {
            if (i != position) {
                ChangInfoBean.ApprovalPersonBean approvalPersonBean2 = approvalPerson.get(i);
                approvalPersonBean2.setSelected(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initImmerse() {
        // Colours the status bar with the main colour and keeps content clear of system windows.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
