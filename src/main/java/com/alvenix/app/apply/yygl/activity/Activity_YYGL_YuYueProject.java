/*
 * Shows a paged list of items awaiting booking for one user, lets the user tick items singly or
 * all at once, and returns the ticked items to the calling screen. processLogic reads the user id,
 * wires up the adapter and loads page 0. The adapter's load-more callback bumps index and calls
 * getData again, which replaces the list on page 0 and appends on later pages. Each item's select
 * flag lives on the bean itself, so the select-all dot, the count label and the submit step all
 * read it back from the adapter's data.
 */
package com.alvenix.app.apply.yygl.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.adapter.YuYueProjectAdapter;
import com.alvenix.app.apply.yygl.bean.DaiYuYueBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *预约管理 - 预约项目 下的预约项目
 **/

public class Activity_YYGL_YuYueProject extends Activity_Base implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener{

    private MyTitleView myTitleViewYyxiangmu;
    private RecyclerView mRecyclerView;
    private LinearLayout llSelect;//全选 按钮
    private ImageView ivSelect;//全选 的点
    private TextView tvEnter;   //提交按钮
    private TextView tv_num;   //共：xx个项目
    private YuYueProjectAdapter mAdapter;
    /**
     * User id passed in by the caller; it is sent as user_id with every page request.
     */
    private int uid;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yygl_yuyue_project);
    }

    @Override
    protected void findViewById() {
        myTitleViewYyxiangmu = (MyTitleView) findViewById(R.id.myTitleView_yyxiangmu);
        myTitleViewYyxiangmu.setActivity(this);
        mRecyclerView=(RecyclerView) findViewById(R.id.recyclerView_yyxiangmu);
        llSelect= (LinearLayout) findViewById(R.id.ll_select);
        ivSelect= (ImageView) findViewById(R.id.iv_select);
        tvEnter= (TextView) findViewById(R.id.dialog_entermess_enter);
        tv_num= (TextView) findViewById(R.id.tv_num);
    }

    @Override
    protected void setListener() {
        llSelect.setOnClickListener(this);
        tvEnter.setOnClickListener(this);
    }

    /**
     * Filled on submit from the ticked beans and sent back as the "select" extra.
     */
    private ArrayList<DaiYuYueBean.ListBean> submitList;

    @Override
    protected void processLogic() {
        submitList=new ArrayList<>();
        // The caller must start this screen with extras holding an int "uid": getExtras() returns
        // null when no extras were given, and a missing key reads as 0.
        uid=getIntent().getExtras().getInt("uid");
        // Starts with no data; getData fills it once the first page arrives.
        mAdapter=new YuYueProjectAdapter(R.layout.item_yuyue_project,null);
        // Registers load-more against the RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        getData();
    }


    /**
     * Zero-based page number sent as page; 0 means the first page, whose result replaces the list.
     */
    private int index=0;
    private void getData(){
        HashMap map=new HashMap<>();
        map.put("token",FrameUtlis.getToken());
        map.put("join_code",FrameUtlis.getJoinCode());
        map.put("user_id",uid+"");
        // Page size is 10, and onSuccess treats any shorter page as the last one, so these two
        // numbers must stay equal.
        map.put("rows","10");
        map.put("page",index+"");

        new OkUtils().post("v5.appo/waitAppo",map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                // The third entry of the result list holds the response JSON, which is parsed into
                // DaiYuYueBean.
                DaiYuYueBean bean=GsonFactory.getGson().fromJson(arrayList.get(2).toString(),DaiYuYueBean.class);
                List<DaiYuYueBean.ListBean> list=bean.getList();
                if(list!=null && list.size()!=0){
                    if(index==0){
                        mAdapter.setNewData(list);
                    }else{
                        mAdapter.addData(list);
                    }
                }

                // A page of fewer than 10 rows ends paging. For example, 7 rows on page 2 are
                // appended and the end footer shows, while exactly 10 rows leave load-more open
                // for page 3.
                if(list==null || list.size()==0 || list.size()<10){//数据全部加载完毕
                    mAdapter.loadMoreEnd();
                }else{//成功获取更多数据
                    mAdapter.loadMoreComplete();
                }

            }

            @Override
            public void loadError(String errorMsg) {
                // Marks the load-more footer as failed and steps index back so a retry fetches
                // the same page.
                if(index>0){
                    index--;
                }
                mAdapter.loadMoreFail();
            }
        }).execute4List();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_select:
                // Flips the select-all dot, then copies its new state onto every loaded bean; rows
                // that a later page adds are not touched.
                ivSelect.setSelected(!ivSelect.isSelected());
                for(DaiYuYueBean.ListBean bean:mAdapter.getData()){
                    bean.setSelect(ivSelect.isSelected());
                }
                if(ivSelect.isSelected()){
                    // The count equals the number of loaded items when all are on, and 0
                    // otherwise; for example, 23 loaded rows give 共: 23个项目.
                    tv_num.setText("共:  "+mAdapter.getData().size()+"个项目");
                }else{
                    tv_num.setText("共:  0个项目");
                }
                // Redraws the rows so each row's dot picks up its new flag.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.dialog_entermess_enter://提交
                // Collects every ticked bean in list order.
                for(DaiYuYueBean.ListBean bean:mAdapter.getData()){
                    if(bean.getSelect())
                        submitList.add(bean);
                }

                if(submitList.size()==0){
                    MyToast.instance().show("请选择项目");
                    return;
                }


                Intent intent=new Intent();
                // ArrayList is Serializable, so the whole list travels as one extra to the
                // caller's onActivityResult along with RESULT_OK.
                intent.putExtra("select",submitList);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before fetching; loadError steps it back if the request fails.
        index++;
        getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Updates the clicked row's dot directly instead of rebinding the row.
        View viewSelect=view.findViewById(R.id.iv_select);
        DaiYuYueBean.ListBean item= (DaiYuYueBean.ListBean) adapter.getItem(position);
        item.setSelect(!item.getSelect());
        viewSelect.setSelected(item.getSelect());

        // Recounts all loaded beans after each tap, and isAllSelect stays true only if none is
        // unticked. For example, 3 rows with 2 ticked show 共: 2个项目 and clear the select-all dot;
        // ticking the third row sets it.
        boolean isAllSelect=true;//项目是否全都选中
        int shuliang=0;
        List<DaiYuYueBean.ListBean> list=mAdapter.getData();
        for(DaiYuYueBean.ListBean bean:list){
            if(bean.getSelect()==false && isAllSelect){
                isAllSelect=false;
            }

            if(bean.getSelect()){
                shuliang++;
            }
        }

        tv_num.setText("共:  "+shuliang+"个项目");
        ivSelect.setSelected(isAllSelect);
    }


    @Override
    protected void initImmerse() {
        // Colors the status bar with the main color and keeps content clear of the system bars.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
