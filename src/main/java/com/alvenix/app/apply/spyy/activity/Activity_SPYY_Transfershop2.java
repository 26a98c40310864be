/*
 * Loads the current user's stores from the server and lets the user pick exactly one before moving
 * to the next step. processLogic attaches an empty adapter and calls getData. When the response
 * arrives, the list is stored in mList, its first entry is preselected and the adapter redraws.
 * Item taps move the single selection, and the enter button passes the selected store as a
 * serializable extra to Transfershop3. The adapter and both click handlers share mList and the
 * selected flag on each entry.
 */
package com.alvenix.app.apply.spyy.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.apply.spyy.bean.GetStoreBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 调店页面2-选择机构
 */
public class Activity_SPYY_Transfershop2 extends Activity_Base implements AdapterView.OnItemClickListener {
    private MyTitleView mytitle;
    private ListView listview;
    private TextView tvEnter;

    private GetStoreAdapter mAdapter;
    /**
     * Null until the first successful response; the adapter treats null as an empty list and
     * onClick returns early.
     */
    private List<GetStoreBean.ListBean> mList;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_transfer_shop2);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView) findViewById(R.id.mytitle);
        mytitle.setActivity(this);
        listview = (ListView) findViewById(R.id.listview);
        tvEnter = (TextView) findViewById(R.id.tv_enter);
    }

    @Override
    protected void setListener() {
        tvEnter.setOnClickListener(this);
        listview.setOnItemClickListener(this);
    }

    @Override
    protected void processLogic() {
        mAdapter = new GetStoreAdapter();
        listview.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("fram_id", FrameUtlis.getFram_id());

        new OkUtils().
                post(MyURL.GETSTORE, map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList totalData) {
                        // The JSON payload is taken from element 2 of the list the network helper
                        // hands back, then mapped to GetStoreBean.
                        GetStoreBean getStoreBean = GsonFactory.getGson().fromJson(totalData.get(2).toString(), GetStoreBean.class);
                        mList = getStoreBean.getList();
                        // Preselecting the first entry lets enter work at once without a tap; an
                        // empty or missing list leaves nothing selected.
                        if (mList != null && !mList.isEmpty()) {
                            mList.get(0).selected = true;
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void loadError(String s) {

                    }
                }).execute4List();
    }

    @Override
    public void onClick(View v) {
        if (mList == null) {
            return;
        }
        //跳转下一页
        for (GetStoreBean.ListBean bean : mList) {
            if (bean.selected) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                ActivityUtil.startActivity(this, Activity_SPYY_Transfershop3.class, bundle, false);
                return;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag before setting the tapped one makes the list single-select. Rows
        // exist only when mList is non-empty, because getCount returns 0 for null.
        for (GetStoreBean.ListBean bean : mList) {
            bean.selected = false;
        }
        mList.get(position).selected = true;
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Reads mList directly, so notifyDataSetChanged must follow any change to the list or to its
     * selected flags.
     */
    private class GetStoreAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, so the icon state and text are set on every
            // call to avoid showing an earlier row's selection.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_spyy_getstore, null);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
            TextView tv = (TextView) convertView.findViewById(R.id.tv);

            GetStoreBean.ListBean bean = mList.get(position);
            iv.setSelected(bean.selected);
            tv.setText(bean.getName());
            return convertView;
        }
    }
}
