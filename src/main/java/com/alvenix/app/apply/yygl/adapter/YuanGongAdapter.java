/*
 * Binds staff rows. Each row shows the person's name, a colored status badge, and a nested list of
 * that person's entries. Tapping a nested entry puts that entry's user id under "inId" in the
 * shared parameter map. It then asks the owning main screen to switch to page 6 with that map.
 */
package com.alvenix.app.apply.yygl.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_MainUI_New;
import com.alvenix.app.apply.yygl.bean.GetListBean;

import java.util.HashMap;
import java.util.List;

/**
 * @描述 员工列表
 */
public class YuanGongAdapter extends BaseQuickAdapter<GetListBean.ListBean, BaseViewHolder> {

    private Activity_YYGL_MainUI_New activity;
    /**
     * This is the map object the caller passed in, not a copy, so writes from click handlers
     * change the caller's map too.
     */
    private HashMap<String, String> paramMap;

    public YuanGongAdapter(int layoutResId, @Nullable List<GetListBean.ListBean> data, HashMap<String, String> paramMap, Activity_YYGL_MainUI_New activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.paramMap = paramMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetListBean.ListBean item) {
        // The list is captured as final so the inner click handler indexes the same list that the
        // inner adapter shows.
        final List<GetListBean.ListBean.ProBean> pro = item.getPro();
        helper.setText(R.id.tv_name, item.getName());
        int state = item.getState();
        TextView stateTV = (TextView) helper.getView(R.id.tv_state);
        // State 2 shows "达标", state 3 shows "不达标" and state 1 shows "休息". Any other value leaves
        // the badge as it was.
        switch (state) {
            case 2:
                stateTV.setText("达标");
                stateTV.setTextColor(mContext.getResources().getColor(R.color.dabiao_new));
                stateTV.setBackgroundResource(R.drawable.shape_yygl_list_state_dabiao);
                break;
            case 3:
                stateTV.setText("不达标");
                stateTV.setTextColor(mContext.getResources().getColor(R.color.budabiao_new));
                stateTV.setBackgroundResource(R.drawable.shape_yygl_list_state_budabiao);
                break;
            case 1:
                stateTV.setText("休息");
                stateTV.setTextColor(mContext.getResources().getColor(R.color.xiuxi_new));
                stateTV.setBackgroundResource(R.drawable.shape_yygl_list_state_xiuxi);
                break;
        }

        // Every bind creates a new inner adapter and layout manager for the nested RecyclerView.
        YuanGongInSideAdapter sideAdapter = new YuanGongInSideAdapter(R.layout.item_yuangong_inside, item.getPro());
        RecyclerView recyclerView_inside = helper.getView(R.id.recyclerView_inside);
        recyclerView_inside.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView_inside.setAdapter(sideAdapter);
        sideAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The inner adapter's position indexes pro directly, and the id is stored as a
                // String.
                paramMap.put("inId", pro.get(position).getUser_id() + "");
                activity.changePageer(6, paramMap);
            }
        });
    }
}
