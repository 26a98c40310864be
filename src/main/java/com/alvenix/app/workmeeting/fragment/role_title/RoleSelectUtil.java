/*
 * Builds a dialog that lets the user drill down an organisation framework one tab level at a time.
 * Login data cached in SnappyDB supplies the first framework entry and its list of levels, and
 * each level becomes a tab whose tag is its FramListBean. saMap remembers, per level key, which
 * list row was picked. dataList is the single list shown by roleAdapter and is rebuilt whenever a
 * tab is chosen. Choosing a tab walks saMap backwards for the nearest earlier pick, then visNet
 * posts it and refills dataList from the reply, marking the remembered pick and an added 全部 row.
 */
package com.alvenix.app.workmeeting.fragment.role_title;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.base.BaseDiadog;
import com.alvenix.base.MyURL;
import com.alvenix.base.Token_Test;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 角色titlar菜单选择
 */
public class RoleSelectUtil extends BaseDiadog implements TabLayout.OnTabSelectedListener {
    private View contextView;
    private RecyclerView rolelist;
    /**
     * 微框架tab
     */
    private TabLayout roleTablayout;
    /**
     * 当前微框架menu角色
     */
    private RoleListAdapter roleAdapter;
    /**
     * 第一层 的组织架构tab
     */
    private LoginBean.JoinCodeBean joinCodeBean;
    /**
     * 第一层菜单,组织架构数量，职业数量
     */
    private ArrayList<LoginBean.JoinCodeBean.FramListBean> fram_list;
    /**
     * 登录信息中的组织架构列表
     */
    private ArrayList<LoginBean.JoinCodeBean> joinList;
    private ArrayList<LoginBean.JoinCodeBean> titlelist = new ArrayList<>();
    /**
     * Rows shown by roleAdapter; each tab switch or server reply clears and refills this same
     * list, and type 1 marks the highlighted row.
     */
    private List<FrameListItem> dataList = new ArrayList<>();
    private LinkedHashMap<String,String> selectMap = new LinkedHashMap<>();
    /**
     * Key=当前Tab的fram_name_id，value=当前选中的子类item
     */
    private SparseArray saMap = new SparseArray<>();

    public RoleSelectUtil(Context context) {
        super(context);
        initLayoutItem();
    }

    private void initLayoutItem() {
        // The layout, login data and tabs are all built during construction, so the dialog is
        // complete as soon as the constructor returns.
        contextView = View.inflate(context, R.layout.role_mainpage, null);
        customDialogShowitems.addView(contextView);
        roleTablayout = (TabLayout) customDialogShowitems.findViewById(R.id.role_tablayout);
        rolelist = (RecyclerView) customDialogShowitems.findViewById(R.id.role_recyclerview);
        rolelist.setLayoutManager(new LinearLayoutManager(context));
        initLoginValues();
        addTitle();
    }

    /**
     * 获取登录保存值SnappyDB
     */
    private void initLoginValues() {
        String jsonValue = "";
        try {
            // Login reply JSON is stored under the key user_password; a failed read is only
            // logged, so the parsing below still runs.
            jsonValue = SnappyDBUtil.getInstance().get("user_password");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        LoginBean login_values = new Gson().fromJson(jsonValue, LoginBean.class);
        //组织架构和明细列表
        joinList = (ArrayList<LoginBean.JoinCodeBean>) login_values.getJoin_code();
        //主页面的tablayout默认的组织架构
        joinCodeBean = joinList.get(0);
        //组织架构列表 （多个组织架构）
        fram_list = (ArrayList<LoginBean.JoinCodeBean.FramListBean>) joinCodeBean.getFram_list();
    }
    /**
     * 初始化头部tab menu,获取登录信息菜单头部
     */
    private void addTitle() {
        for (int i = 0; i < fram_list.size(); i++) {
            LoginBean.JoinCodeBean.FramListBean bean = fram_list.get(i);
            TabLayout.Tab tabAt = roleTablayout.newTab();
            //显示组织架构名字
            tabAt.setText(bean.getName());
            tabAt.setTag(bean);
            roleTablayout.addTab(tabAt);
            // Only the first level starts with a pick, the login's own framework; later levels get
            // null slots so saMap holds one slot per tab, ordered by ascending key as SparseArray
            // keeps them.
            if (i==0) {
                //默认都是第一个职位，fram_id
                FrameListItem item = new FrameListItem(joinCodeBean.getName(),joinCodeBean.getFram_id()+"",joinCodeBean.getFunction_id()+"",1);
                saMap.put(bean.getFram_name_id(), item);
            } else {
                saMap.put(bean.getFram_name_id(), null);
            }
        }
        // The listener is attached after the tabs exist, so TabLayout's automatic selection of the
        // first added tab does not reach onTabSelected and start a request.
        roleTablayout.addOnTabSelectedListener(this);
        dataList.add(new FrameListItem(joinCodeBean.getFram_id_name(),joinCodeBean.getFram_id()+"",joinCodeBean.getFram_name_id()+"",1));
        roleAdapter = new RoleListAdapter(R.layout.role_list_items, dataList);
        rolelist.setAdapter(roleAdapter);
        roleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.item_tv){
                    // The clicked view's tag carries the FrameListItem of its row; it becomes the
                    // pick of the currently selected tab's level, replacing any earlier one.
                    FrameListItem itemTag = (FrameListItem) view.getTag();
                    int selectedTabPosition = roleTablayout.getSelectedTabPosition();
                    //当前tablayout的key
                    LoginBean.JoinCodeBean.FramListBean tag = (LoginBean.JoinCodeBean.FramListBean) roleTablayout.getTabAt(selectedTabPosition).getTag();
                    saMap.put(tag.getFram_name_id(),itemTag);
                    //选中后做改变
                    changeStyle(position);
                }
            }
        });
    }

    /**
     * Highlights one row: type 1 for position and 0 for the rest, then re-binds the list; e.g.
     * position 2 in four rows gives types 0, 0, 1, 0.
     */
    private void changeStyle(int position) {
        for (int i = 0; i < dataList.size() ; i++) {
            FrameListItem listItem = dataList.get(i);
            if (i==position){
                listItem.setType(1);
            }else {
                listItem.setType(0);
            }
        }
        roleAdapter.replaceData(dataList);
    }

    /**
     * 清除之后的选择
     * @param tabPosition titlelayout Position
     */
    private void clearPostSelect(int tabPosition) {
        // Nulls saMap slots from index tabPosition to the end, with position 0 treated as 2 so
        // slots 0 and 1 are kept. E.g. tabPosition 3 with five slots clears slots 3 and 4; indexes
        // follow SparseArray key order, not tab order.
        int initStart = tabPosition;
        if (tabPosition==0){
            initStart = 2;
        }
        for (int i = initStart; i < saMap.size(); i++) {
            saMap.setValueAt(i,null);
        }
    }

    private void visNet(String fram_id,String fnid,String user_id) {
        MyToast.instance().show(user_id);
        HashMap<String,String> map = new HashMap<>();
        map.put("token", Token_Test.TOKEN_DEBUG);
        map.put("fram_name_id", fnid);
        map.put("fram_id", fram_id);
        map.put("id", user_id);
        // Requests the children of fram_id at level fnid; the reply list holds the state at index
        // 0, with "1" meaning success, and the JSON body at index 2.
        OkUtils click_news = new OkUtils().post(MyURL.FRAMEWORKLIST_URL, map);
        click_news.setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                String state = list.get(0).toString();
                if (state != null && state.equals("1")) {
                    String json = list.get(2).toString();
                    FrameLoadListItem loaditem = new Gson().fromJson(json, FrameLoadListItem.class);
                    if (loaditem.getList()!=null&&loaditem.getList().size()>0){
                            // The pick stored for this level, if any, decides which child row
                            // starts highlighted.
                            Object cacheItem = saMap.get(Integer.parseInt(fnid));
                            FrameListItem tipItem = null;
                            if (null!=cacheItem){
                                tipItem =(FrameListItem) cacheItem;
                            }
                            List<FrameLoadListItem.ListBean> childList = loaditem.getList();
                            dataList.clear();
                            for (FrameLoadListItem.ListBean cInfo:childList) {
                                if (tipItem!=null&&tipItem.getFram_id().equals(cInfo.getFram_id()+"")){
                                    dataList.add(new FrameListItem(cInfo.getName(),cInfo.getFram_id()+"",cInfo.getId(),1));
                                }else {
                                    dataList.add(new FrameListItem(cInfo.getName(),cInfo.getFram_id()+"",cInfo.getId(),0));
                                }
                            }
                            // A 全部 row always leads the list and is highlighted only when this
                            // level has no stored pick. An empty or missing child list skips this
                            // whole block and leaves dataList as it was.
                            if (null==cacheItem){
                                dataList.add(0,new FrameListItem("全部","all","",1));
                            }else {
                                dataList.add(0,new FrameListItem("全部","all","",0));
                            }
                            roleAdapter.replaceData(dataList);
                            roleAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    @Override
    protected void onEnterBtnClick(View v) {
        return;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LoginBean.JoinCodeBean.FramListBean fram = (LoginBean.JoinCodeBean.FramListBean) tab.getTag();
        int keyfnid = fram.getFram_name_id();
        // This is the stored pick for the tab. With no pick, selectid is empty, cannot equal the
        // numeric key text below, and the network branch is taken.
        FrameListItem item = (FrameListItem) saMap.get(keyfnid);
        String selectid = item == null ? "" : item.getFram_id() + "";
        // When the pick's fram_id text equals the first level's fram_name_id, the list is reset to
        // the login framework row and later picks are dropped instead of querying the server.
        if (selectid.equals(fram_list.get(0).getFram_name_id()+"")){
            dataList.clear();
            dataList.add(new FrameListItem(joinCodeBean.getFram_id_name(),joinCodeBean.getFram_id()+"",joinCodeBean.getFram_name_id()+"",1));
            roleAdapter.replaceData(dataList);
            clearPostSelect(tab.getPosition());
        }else {
            // Otherwise the nearest earlier level's pick gives the parent fram_id. The row in the
            // current list with that fram_id gives the id sent with the request.
            String fram_type_id = loopMap(keyfnid);
            String user_id = getUserId(fram_type_id);
            //不包含查全部，获取选择数据
            visNet(fram_type_id+"",keyfnid+"",user_id);
        }
    }

    /**
     * Returns the id of the first row in dataList whose fram_id matches, or an empty string when
     * none does. The result therefore depends on what the list shows at the moment of the tab
     * switch.
     */
    private String getUserId(String fram_type_id) {
        for (int i = 0; i < dataList.size(); i++) {
            FrameListItem listItem = dataList.get(i);
            if ( listItem.getFram_id().equals(fram_type_id)){
                return listItem.getId();
            }
        }
        return "";
    }

    /**
     * 倒查获取上一级已选择的fram_id
     * @param keyfnid 当前tab的fram_name_id，-1时取第一个可用的
     * @return 选中的fram_id，没有时为"-1"
     */
    private String loopMap(int keyfnid) {
        // Only indexes from 2 upward are scanned, so a level at index 0 or 1 never matches and
        // "-1" is returned. E.g. with keys 10, 20 and 30 and keyfnid 30, index 2 matches and key
        // 20 is checked; its pick's fram_id is returned, or when null getLoopKey(1) walks further
        // back.
        String type_id = "-1";
        for (int i = 2; i < saMap.size(); i++) {
            int key = saMap.keyAt(i);
            if (key==keyfnid||keyfnid==-1) {
                key = saMap.keyAt(i - 1);
                if (key != -1) {
                    Object typeId = saMap.get(key);
                    if (typeId==null){
                        type_id = getLoopKey((i-1));
                        return type_id;
                    }else{
                        FrameListItem item = (FrameListItem) typeId;
                        type_id = item.getFram_id();
                        return type_id;
                    }
                }
            }
        }
        return type_id;
    }

    /**
     * 循环直到有选择的key
     * @param keyIndex
     * @return
     */
    private String getLoopKey(int keyIndex) {
        // Walks saMap backwards from keyIndex while slots are null and returns the first stored
        // pick's fram_id. Index 0 is never read, so with no pick at any index down to 1 the result
        // is "-1".
        String type_id = "-1";
        if (keyIndex>0){
          int key = saMap.keyAt(keyIndex);
          Object pt = saMap.get(key);
          if (pt==null){
              type_id = getLoopKey(keyIndex-1);
          }else {
              FrameListItem listItem = (FrameListItem) pt;
              type_id =listItem.getFram_id();
          }
        }
        return type_id;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
