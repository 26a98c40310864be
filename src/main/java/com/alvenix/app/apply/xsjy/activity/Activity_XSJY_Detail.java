/*
 * Shows an order list split across three titled tabs, each backed by its own Fragment_XSJY in a
 * ViewPager bound to a TabLayout. The query filter lives in paramMap, which is taken from the
 * launching intent and later updated in place by the role-picker dialog. refreshList passes that
 * map, the search text and the selected tab index to the selected tab's fragment, with this
 * activity as the last argument. Loads start once at startup for tab 0, after each role selection,
 * on the search button and on every page change.
 */
package com.alvenix.app.apply.xsjy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.apply.xsjy.adapter.DetailslViewPagerAdapter;
import com.alvenix.app.apply.xsjy.fragment.Fragment_XSJY;
import com.alvenix.app.workmeeting.fragment.role_title.FrameListItem;
import com.alvenix.app.workmeeting.fragment.role_title.FrameRoleXUtil;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.RoleSelUtil;

import java.util.ArrayList;
import java.util.HashMap;

//订单详情
public class Activity_XSJY_Detail extends Activity_Base implements ViewPager.OnPageChangeListener{

    private MyTitleView xsjyOrderBack;
    private TextView tvZuzhijiagou;
    private LinearLayout xsjzMainChartsSearchLay;
    private EditText et_search;
    private TextView tv_search;
    private LinearLayout xsjyOrderEmptyLay;
    private TabLayout mTablayout;
    private ViewPager mViewpager;

    /**
     * These lists are parallel: titleList index i names the tab for fragmentList index i. The same
     * index is also the position passed to getList.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment_XSJY> fragmentList = new ArrayList<>();
    /**
     * Holds the dialog's last result; element 1 is read as the list of chosen FrameListItem
     * entries.
     */
    private ArrayList<Object> selectList = new ArrayList<>();
    /**
     * Shared by every tab's load. Role selections write into this same map, so their values carry
     * over to later loads on any tab.
     */
    public HashMap<String, String> paramMap;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsjy_orderinfo);
    }

    @Override
    protected void findViewById() {
        xsjyOrderBack = (MyTitleView) findViewById(R.id.xsjy_order_back);
        xsjyOrderBack.setActivity(this);
        tvZuzhijiagou =(TextView) findViewById(R.id.tv_zuzhijiagou);
        xsjzMainChartsSearchLay = (LinearLayout) findViewById(R.id.ll_search);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        xsjyOrderEmptyLay = (LinearLayout) findViewById(R.id.xsjy_order_empty_lay);
        mTablayout = (TabLayout) findViewById(R.id.xsjy_order_tablayout);
        mViewpager = (ViewPager) findViewById(R.id.xsjy_order_viewpager);
    }

    @Override
    protected void setListener() {
        tvZuzhijiagou.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

        //得到列表的查询角色信息
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras with a HashMap under "map". Without extras,
        // bundle is null and this dereference throws.
        paramMap=(HashMap<String, String>) bundle.get("map");

        tvZuzhijiagou.setText(bundle.getString("param"));

        //添加fragment
        titleList.add("全部");
        titleList.add("待发放");
        titleList.add("已完成");
        fragmentList.add(new Fragment_XSJY());
        fragmentList.add(new Fragment_XSJY());
        fragmentList.add(new Fragment_XSJY());


        DetailslViewPagerAdapter mAdapter = new DetailslViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        mViewpager.setAdapter(mAdapter);
        // Keeps one neighbouring page on each side alive, so up to three fragments exist at once.
        mViewpager.setOffscreenPageLimit(1);
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        //将TabLayout与ViewPager绑定在一起
        mTablayout.setupWithViewPager(mViewpager);

        //初始化时设置tablayout第0项选中，加载页面数据
        mViewpager.setCurrentItem(0);
        // Tab 0 is selected explicitly so getSelectedTabPosition returns 0 for the first load
        // below.
        mTablayout.getTabAt(0).select();
        showProgressDialog(mContext);
        // The page-change listener is attached only after this call, so setCurrentItem(0) above
        // triggers no load. This explicit call is the only load at startup.
        fragmentList.get(0).getList(mTablayout.getSelectedTabPosition(),"",paramMap,0,this);
        mViewpager.addOnPageChangeListener(this);
    }


    // 页面刷新
    public void refreshList(String searchText){
        //加载页面数据
        int position = mTablayout.getSelectedTabPosition();
        // The tab position doubles as the list type given to the fragment; for example, the third
        // tab passes 2. The fourth argument is always 0 from this activity.
        fragmentList.get(position).getList(position,searchText,paramMap,0,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zuzhijiagou: {
                //展示对话框
                FrameRoleXUtil frameRoleXUtil = new FrameRoleXUtil(mContext, tvZuzhijiagou);
                frameRoleXUtil.setOnEnterFinishListener(new FrameRoleXUtil.OnEnterFinishListener() {
                    @Override
                    public void onFinishEnter(View view) {
                        Object tag = view.getTag();
                        if (tag != null) {
                            //选择后的操作
                            selectList = (ArrayList<Object>) tag;
                            // Element 1 of the tag must be an ArrayList of FrameListItem.
                            // RoleSelUtil.get1234AndAccount turns it into a list whose positions
                            // 0, 1, 2, 4 and 5 are copied into paramMap under fixed keys.
                            ArrayList<FrameListItem> list = (ArrayList<FrameListItem>) selectList.get(1);
                            ArrayList roleList = RoleSelUtil.get1234AndAccount(list);
                            String twoClick = (String) roleList.get(1);
                            String twoListId = (String) roleList.get(2);
                            String thrClick = (String) roleList.get(4);
                            String fouClick = (String) roleList.get(5);

                            ((HashMap) paramMap).put("oneClick", roleList.get(0));
                            paramMap.put("twoClick", twoClick);
                            paramMap.put("twoListId", twoListId);
                            paramMap.put("thrClick", thrClick);
                            paramMap.put("fouClick", fouClick);

                            // When twoListId is "-1" and twoClick is not "all", the id of the last
                            // selected item is also stored as inId. Otherwise any inId from an
                            // earlier selection stays in the map.
                            if(twoListId.equals("-1") && !twoClick.equals("all")){
                                paramMap.put("inId", list.get(list.size()-1).getId());
                            }
                            // Reloads the selected tab with the text currently typed, without
                            // showing the progress dialog.
                            refreshList(et_search.getText().toString());
                        }
                    }
                });
                frameRoleXUtil.show();
                break;}
            case R.id.tv_search:
                // The dialog is shown before the load starts, unlike the role-selection path.
                showProgressDialog(this);
                refreshList(et_search.getText().toString());
                //软键盘 隐藏
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the search button's window token to hide the keyboard opened for et_search.
                imm.hideSoftInputFromWindow(tv_search.getWindowToken(), 0);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each page change reloads with an empty search, ignoring any text still in et_search.
        refreshList("");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
