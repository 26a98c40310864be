/*
 * Shows a customer's consumption records in a RecyclerView and opens a record's detail screen when
 * a row is tapped. The customer bean comes from the fragment arguments under "userinfo". Its uid,
 * the stored token and the join code are posted to the consumption_serv endpoint. A successful
 * reply replaces the adapter's data. Item clicks read back from the adapter's own data, so the
 * position matches the row that was tapped.
 */
package com.alvenix.app.apply.gkgl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.adapters.XHJLAdapter;
import com.alvenix.app.apply.gkgl.bean.XHJLBean;
import com.alvenix.app.workmeeting.fwd.activity.FwdDetailActivity;
import com.alvenix.base.Fragment_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuKe_GuKeXiangQing_XHJL_Fragment extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Read from the arguments in loadViewLayout. getNetData dereferences it, so the fragment must
     * be created with a "userinfo" argument.
     */
    private UserAllInfoModel.ListBean userinfo;
    private RecyclerView ixaohaojilu_recycler;
    /**
     * Starts empty and is handed to the adapter. On success it is reassigned to the parsed list,
     * which is then passed to replaceData.
     */
    private List<XHJLBean.ListBean> list = new ArrayList<>();
    private XHJLAdapter mAdapter;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gkgl_gukexiangqing_xfjl, null);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            userinfo = (UserAllInfoModel.ListBean) bundle.get("userinfo");
        }
        return view;
    }

    @Override
    protected void findViewById(View view) {
        ixaohaojilu_recycler = (RecyclerView) view.findViewById(R.id.xfjl_recyclerview);
        // The success callback calls replaceData on mAdapter, so the adapter must exist before
        // getNetData's reply arrives.
        mAdapter = new XHJLAdapter(R.layout.item_gkgl_gkxq_xhjl, list);
        mAdapter.setOnItemClickListener(this);
        ixaohaojilu_recycler.setAdapter(mAdapter);
    }

    @Override
    protected void processLogic() {
        ixaohaojilu_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        getNetData();
    }

    @Override
    protected void setListener() {

    }

    private void getNetData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("user_id", userinfo.getUid() + "");
        map.put("join_code", FrameUtlis.getJoinCode());
        OkUtils okUtils = new OkUtils();
        okUtils.post("v5.user_sales/consumption_serv", map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList datas) {
                        // The reply list is read by position: element 0 is a status string where
                        // "1" means success, and element 2 holds the JSON for XHJLBean. Any other
                        // status is ignored without showing a message.
                        String type = datas.get(0).toString();
                        if (type != null && type.equals("1")) {
                            String data = datas.get(2).toString();
                            XHJLBean bean = GsonFactory.getGson().fromJson(data, XHJLBean.class);
                            list = bean.getList();
                            // A reply without a list leaves the rows already shown in place.
                            if (list != null) {
                                mAdapter.replaceData(list);
                            }
                        }
                    }

                    @Override
                    public void loadError(String errorMsg) {
                        MyToast.instance().show("服务器连接失败" + errorMsg);
                    }
                }).execute4List();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter rather than the list field. Sends the record's order number, with
        // jumptype "1", to FwdDetailActivity.
        XHJLBean.ListBean item = mAdapter.getData().get(position);
        Intent intent = new Intent(getActivity(), FwdDetailActivity.class);
        intent.putExtra("ordernum", item.getOrdernum());
        intent.putExtra("jumptype", "1");
        startActivity(intent);
    }
}
