package com.alvenix.app.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GenJinKeHu;
import com.alvenix.app.apply.gkgl.bean.CustomerInfoBean;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Detail_H5;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_YuYueDetail;
import com.alvenix.app.homepage.activity.MainActivity;
import com.alvenix.app.message.adapter.Messages_Adapter;
import com.alvenix.app.message.bean.MessageBean;
import com.alvenix.app.workmeeting.fwd.activity.FwdDetailActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzChufangInfoActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdDetailActivity;
import com.alvenix.base.Fragment_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.bean.UserInfoBean;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.MyLayoutManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息界面模块
 */

public class Fragment_Message extends Fragment_Base implements MyTitleView.OnMoreListener, BaseQuickAdapter.OnItemClickListener {
    private LinearLayout llNotice;
    private MyTitleView myTitleView;
    private RecyclerView mRecyclerView;

    private Messages_Adapter mAdapter;
    /**
     * Set by casting the host activity, so this fragment works only inside MainActivity; it
     * supplies the progress dialog and the unread badge tv_readNum.
     */
    private MainActivity activity;
    private TextView tvTitle, tvDesc, tvRead, tvTime;


    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    protected void findViewById(View view) {
        myTitleView = (MyTitleView) view.findViewById(R.id.myTitleView);
        llNotice = (LinearLayout) view.findViewById(R.id.ll_notice);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvDesc = (TextView) view.findViewById(R.id.dialog_entermess_desc);
        tvRead = (TextView) view.findViewById(R.id.tv_read);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void setListener() {
        llNotice.setOnClickListener(this);
        myTitleView.setOnMoreListener(this);
    }

    @Override
    protected void processLogic() {
        activity = (MainActivity) getActivity();
        // Starts with no data, so the empty view shows until the first list arrives.
        mAdapter = new Messages_Adapter(R.layout.item_message, null);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setEmptyView(MyLayoutManager.getEmptyView(mContext));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }


    //点击事件
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onMore() {
    }

    /**
     * 获取消息列表
     */
    private void getMessages() {
        activity.showProgressDialog(mContext);
        // Opening the list clears and hides the unread badge before the request is sent.
        activity.tv_readNum.setText("");
        activity.tv_readNum.setVisibility(View.GONE);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("account_id", FrameUtlis.getUserID());
        new OkUtils().post("v5.Messlist/Mess_list", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // The JSON body is read from element 2 of the list that execute4List delivers;
                // every request in this class uses the same index.
                MessageBean bean = GsonFactory.getGson().fromJson(list.get(2).toString(), MessageBean.class);
                // The list is replaced only when a non-empty one comes back, so an empty or
                // missing list leaves the earlier items on screen.
                if (bean != null && bean.getList() != null && bean.getList().size() != 0) {
                    // Scrolls to the top first so the new list is shown from its first item.
                    mRecyclerView.scrollToPosition(0);
                    mAdapter.setNewData(bean.getList());
                }
                // The progress dialog is dismissed on both success and error, so it never stays
                // open after a finished request.
                activity.dismissProgressDialog();
            }

            @Override
            public void loadError(String errorMsg) {
                activity.dismissProgressDialog();
            }
        }).execute4List();
    }

    /**
     * 获取消息未读数
     */
    private void getUnReadNum() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("account_id", FrameUtlis.getUserID());
        new OkUtils().post("v5.Messlist/Unread_num", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                MessageBean bean = GsonFactory.getGson().fromJson(list.get(2).toString(), MessageBean.class);
                int num = bean.getNum();
                // Zero or less hides the badge; above 999 it is capped, e.g. 1200 shows "999+" and
                // 37 shows "37".
                if (num > 0) {
                    activity.tv_readNum.setVisibility(View.VISIBLE);
                    if (num > 999) {
                        activity.tv_readNum.setText("999+");
                    } else {
                        activity.tv_readNum.setText(num + "");
                    }
                } else {
                    activity.tv_readNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadError(String errorMsg) {

            }
        }).execute4List();
    }

    /**
     * 消息点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean.ListBean listBean = (MessageBean.ListBean) adapter.getItem(position);
        // The url field holds JSON text that is parsed into UrlBean; a null or empty url means the
        // item does not navigate.
        String url = listBean.getUrl();
        if (!TextUtils.isEmpty(url)) {
            jump(GsonFactory.getGson().fromJson(url, MessageBean.UrlBean.class));
        }
    }

    /**
     * 跳转
     *
     * @param urlBean
     */
    private void jump(MessageBean.UrlBean urlBean) {
        // ptype has the form "group-n", and the part before the first hyphen picks the handler,
        // e.g. "approval-3" goes to jumpShenPi. An unknown group leaves i at -1, and nothing
        // happens.
        String s = urlBean.getPtype().split("-")[0];
        int i = -1;
        switch (s) {
            case "approval":
                i = 0;
                break;
            case "ser":
                i = 1;
                break;
            case "appo":
                i = 2;
                break;
            case "user":
                i = 3;
                break;
            case "pres":
                i = 4;
                break;
        }
        switch (i) {
            case 0:
                jumpShenPi(urlBean);
                break;
            case 1:
                jumpXSFUD(urlBean);
                break;
            case 2:
                jumpYYGL(urlBean);
                break;
            case 3:
                jumpZNFP(urlBean);
                break;
            case 4:
                jumpMLDZ(urlBean);
                break;
        }
    }

    /**
     * 跳转审批
     *
     * @param urlBean
     */
    private void jumpShenPi(MessageBean.UrlBean urlBean) {
        String ptype = urlBean.getPtype();
        int i = -1;
        // Subtype numbers do not map in order: approval-2 gives 4, approval-5 gives 2, and
        // approval-9 gives 10. An unlisted subtype still opens the page with type -1.
        switch (ptype) {
            case "approval-1":
                i = 1;
                break;
            case "approval-2":
                i = 4;
                break;
            case "approval-3":
                i = 3;
                break;
            case "approval-4":
                i = 5;
                break;
            case "approval-5":
                i = 2;
                break;
            case "approval-6":
                i = 6;
                break;
            case "approval-7":
                i = 7;
                break;
            case "approval-8":
                i = 8;
                break;
            case "approval-9":
                i = 10;
                break;
        }
        Bundle bundle = new Bundle();
        // Eight comma-joined fields in fixed order: token, the message's join code, code, user ID,
        // type, order number, the mapped type, and the user ID again. A comma inside any field
        // would shift every field after it.
        String code = FrameUtlis.getToken() + "," + urlBean.getJoin_code() + "," + urlBean.getCode() + "," + FrameUtlis.getUserID() + "," +
                urlBean.getType() + "," + urlBean.getOrdernum() + "," + i + "," + FrameUtlis.getUserID();
        bundle.putString("data", code);
        bundle.putInt("type", i);
        ActivityUtil.startActivity(getActivity(), Activity_SPYY_Detail_H5.class, bundle, false);
    }

    private void jumpXSFUD(MessageBean.UrlBean urlBean) {
        Intent intent = new Intent();
        // ser-1 and ser-2 open the sales detail page and ser-3 and ser-4 open the service detail
        // page. Only ser-1 passes customer info and the extra isFrist flag.
        switch (urlBean.getPtype()) {
            case "ser-1":
                UserAllInfoModel.ListBean userInfo = new UserAllInfoModel.ListBean();
                userInfo.setMobile(urlBean.getUser_mobile());
                // user_id must be numeric, or parseInt throws NumberFormatException.
                userInfo.setUid(Integer.parseInt(urlBean.getUser_id()));
                userInfo.setUname(urlBean.getUser_name());
                intent.setClass(getActivity(), XsdDetailActivity.class);
                intent.putExtra("type", urlBean.getType());
                intent.putExtra("userinfo", userInfo);
                intent.putExtra("jumptype", "2");
                intent.putExtra("isFrist", "1");
                break;
            case "ser-2":
                intent.setClass(getActivity(), XsdDetailActivity.class);
                intent.putExtra("type", urlBean.getType());
                intent.putExtra("jumptype", "1");
                break;
            case "ser-3":
                intent.setClass(getActivity(), FwdDetailActivity.class);
                intent.putExtra("jumptype", "1");
                break;
            case "ser-4":
                intent.setClass(getActivity(), FwdDetailActivity.class);
                intent.putExtra("jumptype", "1");
                break;
        }
        // The order number is added for every ser subtype.
        intent.putExtra("ordernum", urlBean.getOrdernum());
        startActivity(intent);
    }

    private void jumpYYGL(MessageBean.UrlBean urlBean) {
        // Only appo-1 leads anywhere; other appo subtypes do nothing.
        switch (urlBean.getPtype()) {
            case "appo-1":
                Bundle bundle = new Bundle();
                bundle.putInt("yuyue_key", 3);
                bundle.putString("ordernum", urlBean.getOrdernum());
                bundle.putString("userID", urlBean.getUser_id());
                ActivityUtil.startActivity(getActivity(), Activity_YYGL_YuYueDetail.class, bundle, false);
                break;
        }
    }

    private void jumpZNFP(MessageBean.UrlBean urlBean) {
        switch (urlBean.getPtype()) {
            case "user-1":
                CustomerInfoBean customerInfoBean = new CustomerInfoBean();
                // Only user-1 opens customer follow-up, and its user_id must parse as an int.
                customerInfoBean.setId(Integer.parseInt(urlBean.getUser_id()));
                customerInfoBean.setJis(urlBean.getJis());
                customerInfoBean.setName(urlBean.getUser_name());
                Intent intent = new Intent(getActivity(), Activity_GenJinKeHu.class);
                intent.putExtra("customerInfoBean", customerInfoBean);
                startActivity(intent);
                break;
        }
    }

    private void jumpMLDZ(final MessageBean.UrlBean urlBean) {
        // Both listed subtypes, and any other pres subtype, take the same path below: fetch the
        // user, then open the prescription page.
        switch (urlBean.getPtype()) {
            case "pres-1":
                break;
            case "pres-2":
                break;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("user_id", urlBean.getUser_id());
        new OkUtils().post("v5.user/userInfo", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                UserInfoBean userInfoBean = GsonFactory.getGson().fromJson(list.get(2).toString(), UserInfoBean.class);
                UserAllInfoModel.ListBean userInfo = new UserAllInfoModel.ListBean();
                userInfo.setJoin_code(userInfoBean.getJoin_code());
                // A missing jis_name is shown as "空".
                userInfo.setJis_name(userInfoBean.getJis_name() != null ? userInfoBean.getJis_name().toString() : "空");
                userInfo.setJis(userInfoBean.getJis());
                userInfo.setUname(userInfoBean.getUname());
                userInfo.setHeadimgurl(userInfoBean.getHeadimgurl());
                userInfo.setMdname(userInfoBean.getMdname());
                userInfo.setUid(userInfoBean.getUid());
                userInfo.setStore_code(userInfoBean.getStore_code());
                Intent intent = new Intent(getActivity(), MldzChufangInfoActivity.class);
                intent.putExtra("orderNumber", urlBean.getOrdernum());
                intent.putExtra("store_code", userInfo.getStore_code());
                intent.putExtra("userinfo", userInfo);
                intent.putExtra("state", 1);
                startActivity(intent);
            }
            @Override
            public void loadError(String errorMsg) {

            }
        }).execute4List();
    }


    /**
     * 进入页面刷新数据
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The message list reloads each time the fragment is shown again.
        if (!hidden) {
            getMessages();
        }
    }

    /**
     * 生命周期调用
     */
    @Override
    public void onResume() {
        super.onResume();
        // The unread count is fetched on resume only while this fragment is hidden, so the badge
        // updates while another tab is in front. Showing this tab clears the badge through
        // getMessages.
        if (isHidden()) {
            getUnReadNum();
        }
    }

}
