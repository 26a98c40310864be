/*
 * Shows the customers of the store chosen on the previous screen in a paged five-column grid,
 * supports keyword search and multi-select, and passes the chosen customers on to Transfershop4.
 * getData fetches pages using index as the page number. A search resets index to 0 so the results
 * replace the grid, while a load-more request increments it so the results are appended. Taps
 * toggle single items and the all control toggles every loaded item. resetAll keeps the all icon
 * and its tag in step with the items after each load or tap.
 */
package com.alvenix.app.apply.spyy.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.adapters.Transfershop3Adapter;
import com.alvenix.app.apply.spyy.bean.GetStoreBean;
import com.alvenix.app.apply.spyy.bean.SearchStoreUserBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 调店页面3-选择顾客姓名列表
 */
public class Activity_SPYY_Transfershop3 extends Activity_Base implements
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private MyTitleView mytitle;
    private EditText etSearch;
    private TextView tvSearch;
    private ImageView ivAll;
    private TextView tvAll;
    private RecyclerView RecyclerView;
    private RelativeLayout rlLog1;
    private TextView tvEnter;

    /**
     * Last search text; it stays in effect for later load-more pages until the next search
     * replaces it.
     */
    private String keyword;
    private String store_code;
    private Transfershop3Adapter mAdapter;
    /**
     * Page number sent as pageNumber, starting at 0; a value of 0 makes the response replace the
     * grid instead of being appended.
     */
    private int index;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_transfer_shop3);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView) findViewById(R.id.mytitle);
        mytitle.setActivity(this);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        ivAll = (ImageView) findViewById(R.id.iv_all);
        tvAll = (TextView) findViewById(R.id.tv_all);
        RecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        rlLog1 = (RelativeLayout) findViewById(R.id.rl_log1);
        tvEnter = (TextView) findViewById(R.id.tv_enter);
    }

    @Override
    protected void setListener() {
        tvSearch.setOnClickListener(this);
        tvEnter.setOnClickListener(this);
        ivAll.setOnClickListener(this);
        tvAll.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Reads the store picked in Transfershop2 from the bean extra; its code scopes every
        // customer request.
        store_code = ((GetStoreBean.ListBean) getIntent().getExtras().getSerializable("bean")).getCode();
        mAdapter = new Transfershop3Adapter(R.layout.item_spyy_search_store_user, null);
        mAdapter.setOnLoadMoreListener(this, RecyclerView);
        mAdapter.setOnItemClickListener(this);
        RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        RecyclerView.setAdapter(mAdapter);
        // The tag holds the all toggle's state as a Boolean, and onClick casts it, so it must be
        // set before any tap.
        ivAll.setTag(false);
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("store_code", store_code);
        // An empty search box leaves keyword out of the request entirely, so searching with no
        // text sends no filter.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        map.put("pageNumber", index + "");
        map.put("pageSize", "15");

        new OkUtils().
                post(MyURL.SEARCHSTOREUSER, map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList totalData) {
                        SearchStoreUserBean searchBean = GsonFactory.getGson().fromJson(totalData.get(2).toString(), SearchStoreUserBean.class);
                        List<SearchStoreUserBean.ListBean> listBeans = searchBean.getList();
                        if (index == 0) {
                            mAdapter.setNewData(listBeans);
                        } else {
                            mAdapter.addData(listBeans);
                        }
                        // A page shorter than 15 rows is treated as the last. For example, 15 rows
                        // call loadMoreComplete and the next scroll asks for index 1, while 9 rows
                        // call loadMoreEnd and stop further requests.
                        if (listBeans == null || listBeans.size() < 15) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        resetAll();
                    }

                    @Override
                    public void loadError(String s) {
                        // Rolling index back makes the next load-more retry the same page instead
                        // of skipping it; a failed first page stays at 0.
                        if (index > 0) {
                            index--;
                        }
                        mAdapter.loadMoreFail();
                    }
                }).execute4List();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                keyword = etSearch.getText().toString();
                index = 0;
                getData();
                break;
            case R.id.iv_all:
            case R.id.tv_all:
                // Both the image and its label flip the same tag, then apply the new state to
                // every loaded item.
                boolean selected = (boolean) ivAll.getTag();
                ivAll.setTag(!selected);
                ivAll.setSelected(!selected);
                resetList(!selected);
                break;
            case R.id.tv_enter:
                packingData();
                break;
        }
    }

    private void packingData() {
        List<SearchStoreUserBean.ListBean> data = mAdapter.getData();
        ArrayList<SearchStoreUserBean.ListBean> sends = new ArrayList<>();
        // Only selected items among those loaded so far are collected. An ArrayList is used so the
        // list can go into the bundle as a Serializable.
        for (SearchStoreUserBean.ListBean b : data) {
            if (b.selected) {
                sends.add(b);
            }
        }
        if (sends.size() == 0) {
            MyToast.instance().show("调店顾客不能为空");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", sends);
        bundle.putString("code", store_code);
        ActivityUtil.startActivity(this, Activity_SPYY_Transfershop4.class, bundle, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increments so getData requests the next page; loadError undoes this if the request
        // fails.
        ++index;
        getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchStoreUserBean.ListBean item = (SearchStoreUserBean.ListBean) adapter.getData().get(position);
        // Toggling keeps the grid multi-select, and resetAll then updates the all icon; for
        // example, deselecting one of ten selected items turns the icon off.
        item.selected = !item.selected;
        resetAll();
        mAdapter.notifyDataSetChanged();
    }

    private void resetList(boolean selected) {
        for (SearchStoreUserBean.ListBean listBean : mAdapter.getData()) {
            listBean.selected = selected;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the all icon and tag to true only when no loaded item is unselected; with no items
     * loaded the loop never runs and the icon shows selected.
     */
    private void resetAll() {
        boolean selected = true;
        for (SearchStoreUserBean.ListBean listBean : mAdapter.getData()) {
            if (!listBean.selected) {
                selected = false;
                break;
            }
        }
        ivAll.setSelected(selected);
        ivAll.setTag(selected);
    }
}
