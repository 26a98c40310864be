/*
 * Lists one customer's consumption records and opens a detail screen when a record is tapped.
 * findViewById binds an adapter to an initially empty list. processLogic sets a linear layout and
 * posts the consumption request. On a "1" status, the parsed record list replaces the adapter
 * data. A tap routes to the sales or service detail screen according to the record's jump_type.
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
import com.alvenix.app.apply.gkgl.adapters.XFJLAdapter;
import com.alvenix.app.apply.gkgl.bean.XFJLBean;
import com.alvenix.app.workmeeting.fwd.activity.FwdDetailActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdDetailActivity;
import com.alvenix.base.Fragment_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuKe_GuKeXiangQing_XFJLFragment extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener {


    private RecyclerView xhjlRecyclerview;
    private XFJLAdapter mAdapter;
    /**
     * Starts empty so the adapter has a list before the response arrives; the success callback
     * reassigns it to the server list.
     */
    private List<XFJLBean.ListBean> list = new ArrayList<>();
    private UserAllInfoModel.ListBean userinfo;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gkgl_gukexiangqing_xfjl, null);

        Bundle args = getArguments();
        if (args != null) {
            userinfo = (UserAllInfoModel.ListBean) args.get("userinfo");
        }

        return view;

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void findViewById(View view) {
        xhjlRecyclerview = (RecyclerView) view.findViewById(R.id.xfjl_recyclerview);
        mAdapter = new XFJLAdapter(R.layout.item_gkgl_gkxq_xfjl, list);
        // The fragment itself handles item taps through onItemClick.
        mAdapter.setOnItemClickListener(this);
        xhjlRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void processLogic() {
        xhjlRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The request is sent after the layout manager is set, so rows added on success can be
        // laid out.
        getNetData();
    }

    private void getNetData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        // userinfo comes from the "userinfo" argument; without it, building the parameters throws.
        params.put("user_id", userinfo.getUid() + "");
        params.put("join_code",FrameUtlis.getJoinCode());

        new OkUtils().post("v5.user_sales/consumption_sales", params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList objects) {
                String egm = objects.get(0).toString();
                if (egm != null && !egm.equals("")
                        && egm.equals("1")) {
                    String data = objects.get(2).toString();
                    XFJLBean xfjlbean = GsonFactory.getGson().fromJson(data, XFJLBean.class);
                    list = xfjlbean.getList();
                    // A missing list in the payload leaves the rows shown before unchanged.
                    if (list != null) {
                        mAdapter.replaceData(list);
                    }
                }
            }

            @Override
            public void loadError(String obj1) {
                // The network error text is appended to the fixed prefix.
                MyToast.instance().show("服务器连接失败" + obj1);
            }
        }).execute4List();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //业务单跳业务单
        XFJLBean.ListBean listBean = mAdapter.getData().get(position);
        // A "sales" record opens the sales detail with its type, order number and jumptype "1"; a
        // "serv" record opens the service detail without a type; any other value does nothing.
        if (listBean.getJump_type().equals("sales")) {
            Intent intent = new Intent(getActivity(), XsdDetailActivity.class);
            // Concatenating with "" turns the type into a String extra.
            intent.putExtra("type", listBean.getType() + "");
            intent.putExtra("ordernum", listBean.getOrdernum());
            intent.putExtra("jumptype", "1");
            startActivity(intent);
            //服务单跳服务单
        } else if (listBean.getJump_type().equals("serv")) {
            Intent intent = new Intent(getActivity(), FwdDetailActivity.class);
            intent.putExtra("ordernum", listBean.getOrdernum());
            intent.putExtra("jumptype", "1");
            startActivity(intent);
        }
    }

}
