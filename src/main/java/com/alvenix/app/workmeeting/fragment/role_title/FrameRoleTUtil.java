/*
 * Shows a dialog that lets the user pick a framework path level by level: one tab per level, a
 * list of entries for the current tab, and an enter button that writes the chosen path back to the
 * view that opened it. Tabs and selectList are built in the same loop, so tab position i reads and
 * writes selectList entry i, while dataList holds only the rows on screen. Selecting a tab clears
 * that level and deeper choices, finds the nearest shallower choice and loads the tab's rows from
 * the server under it; clicking a row records it for the selected tab's level. The constructor
 * builds everything, so setOnEnterFinishListener only has to run before the enter button is
 * pressed.
 */
package com.alvenix.app.workmeeting.fragment.role_title;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.base.BaseDiadog;
import com.alvenix.base.MyURL;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FrameRoleTUtil extends BaseDiadog implements TabLayout.OnTabSelectedListener, BaseQuickAdapter.OnItemChildClickListener {

    private TabLayout roleTablayout;
    private RecyclerView rolelist;
    private View contextView;
    private RoleListAdapter roleListAdapter;
    private ProgressBar progressBar;
    private String token = "";
    //总框架数据
    private LoginBean.JoinCodeBean joinCodeBean;

    //总框架级别数据
    private ArrayList<LoginBean.JoinCodeBean> joinList;
    //下级框架
    private ArrayList<LoginBean.JoinCodeBean.FramListBean> fram_list;

    //展示数据
    private ArrayList<FrameListItem> dataList = new ArrayList<>();

    //选择列表
    private ArrayList<FrameListItem> selectList = new ArrayList<>();

    private OnEnterFinishListener onEnterFinishListener;

    /**
     * View that opened the dialog; on enter it receives the chosen path as its tag and, if it is a
     * TextView, as its text.
     */
    private View clickView;

    public FrameRoleTUtil(Context context, View clickView) {
        super(context);
        this.clickView = clickView;
        initLayoutItem();
    }

    private void initLayoutItem() {

        contextView = View.inflate(context, R.layout.role_mainpage, null);
        // The inflated page goes into the base dialog's container, so the lookups below search
        // that container.
        customDialogShowitems.addView(contextView);
        roleTablayout = (TabLayout) customDialogShowitems.findViewById(R.id.role_tablayout);
        // Registered before any tab exists, so adding the first tab already fires onTabSelected
        // (TabLayout selects the first tab it receives); the empty-selectList guard there handles
        // that call.
        roleTablayout.addOnTabSelectedListener(this);
        rolelist = (RecyclerView) customDialogShowitems.findViewById(R.id.role_recyclerview);
        rolelist.setLayoutManager(new LinearLayoutManager(context));

        //设置加载进度条
        progressBar = (ProgressBar) customDialogShowitems.findViewById(R.id.role_progressBar);

        initTabValue();
    }


    //初始化数据
    private void initTabValue() {
        token = FrameUtlis.getToken();
        //总框架数据
        joinCodeBean = FrameUtlis.getJoinCodeBean();
        fram_list = (ArrayList<LoginBean.JoinCodeBean.FramListBean>) joinCodeBean.getFram_list();

        // Drops the last level of the list so it gets no tab; the list must hold at least one
        // level, since remove(-1) on an empty list throws.
        fram_list.remove(fram_list.size() - 1);
        // The user's own framework becomes both the tab-0 selection and the first visible row,
        // drawn as picked, with its framework id already chosen so deeper tabs have a parent to
        // query under from the start.
        FrameListItem lastItem = new FrameListItem(joinCodeBean.getFram_id_name(), FrameUtlis.getFram_id() + "", FrameUtlis.getAccount() + "", 1);
        lastItem.setFram_name_id(joinCodeBean.getFram_name_id()+"");
        lastItem.setSelect(joinCodeBean.getFram_id()+"");
        lastItem.setShowName(joinCodeBean.getFram_id_name());
        for (int i = 0; i < fram_list.size(); i++) {
            LoginBean.JoinCodeBean.FramListBean framList = fram_list.get(i);
            TabLayout.Tab itemTab = roleTablayout.newTab();
            itemTab.setText(framList.getName());
            itemTab.setTag(framList);
            roleTablayout.addTab(itemTab);
            // Tab 0 reuses lastItem; every other tab gets a placeholder keyed by its level's
            // fram_name_id with nothing chosen.
            if (i == 0) {
                selectList.add(lastItem);
            } else {
                FrameListItem frameListItem = new FrameListItem(framList.getName(), framList.getFram_name_id() + "", framList.getId() + "", 0);
                //设置默认
                frameListItem.setSelect("-1");
                frameListItem.setFram_name_id(framList.getFram_name_id() + "");
                selectList.add(frameListItem);
            }
        }
        // This row is the same object as selectList entry 0.
        dataList.add(lastItem);
        roleListAdapter = new RoleListAdapter(R.layout.role_list_items, dataList);
        rolelist.setAdapter(roleListAdapter);
        roleListAdapter.setOnItemChildClickListener(this);
    }

    //切换标签时加载对应数据
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LoginBean.JoinCodeBean.FramListBean tag = (LoginBean.JoinCodeBean.FramListBean) tab.getTag();
        int fram_name_id = tag.getFram_name_id();
        int position = tab.getPosition();

        // Covers the automatic first-tab selection during initTabValue, which fires before
        // selectList or the adapter exist.
        if (selectList.size() <= 0) {
            return;
        }

        // Choosing a level invalidates its own and deeper choices, since their rows were loaded
        // under a parent that may now change.
        clearSelect(tab.getPosition());
        // With this level just reset, the search effectively starts one level up. Example: tab 1
        // chose framework 12 and tab 2 is selected; index 2 is now "-1", index 1 holds "12", so
        // tab 2's rows are requested with fram_id 12 and index 1's id.
        FrameListItem frameListItem = getSelectByFramNameItem(position);

        //判断条目发生变化
        if (position == 0) {
            // Tab 0 has no server list; it shows only the root entry itself, so clicks there
            // change that shared object.
            dataList.clear();
            dataList.add(frameListItem);
            roleListAdapter.replaceData(dataList);
        } else {
            String framId = frameListItem.getSelect();
            String fnid = fram_name_id + "";
            String itemId = frameListItem.getId();

            //展示添加数据
            visNet(framId, fnid, itemId);

        }
    }

    //添加框架数据
    private void visNet(String framId, String fnid, String itemId) {

        // The error path and each code "1" branch below show the list again.
        progressBar.setVisibility(View.VISIBLE);
        rolelist.setVisibility(View.INVISIBLE);

        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("fram_name_id", fnid);
        params.put("fram_id", framId);
        params.put("id", itemId);

        new OkUtils().post(MyURL.FRAMEWORKLIST_URL, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList dataArrayList) {
                // execute4List yields a list whose element 0 is the reply code and element 2 the
                // data JSON; only code "1" is handled.
                String codeStr = dataArrayList.get(0).toString();
                if (codeStr != null && codeStr.equals("1")) {

                    String dataTxt = dataArrayList.get(2).toString();
                    // A null list empties the view without adding the 全部 row.
                    if (dataTxt == null || dataTxt.equals("null") || dataTxt.equals("{\"list\":null}")) {
                        dataList.clear();

                        roleListAdapter.replaceData(dataList);
                        progressBar.setVisibility(View.GONE);
                        rolelist.setVisibility(View.VISIBLE);
                        return;
                    }

                    String jsonStr = dataArrayList.get(2).toString();
                    FrameLoadListItem items = new Gson().fromJson(jsonStr, FrameLoadListItem.class);
                    if (items.getList() != null && items.getList().size() > 0) {
                        List<FrameLoadListItem.ListBean> tmpList = items.getList();
                        dataList.clear();
                        // A 全部 row heads every non-empty list; choosing it stores "all", which
                        // getSelectByFramNameItem skips, so deeper levels then query under the
                        // nearest concrete choice above it.
                        FrameListItem item = new FrameListItem("全部", "all", "-1", 0);
                        item.setSelect("all");
                        dataList.add(item);

                        for (int i = 0; i < tmpList.size(); i++) {
                            FrameLoadListItem.ListBean listBean = tmpList.get(i);
                            String pre_frame_id = listBean.getFram_id() + "";
                            // When the level's fram_name_id is "-1", every row gets fram_id
                            // "-100", which changeSelect then stores as that level's select when
                            // the row is clicked.
                            if (fnid.equals("-1")) {
                                pre_frame_id = "-100";
                            }
                            FrameListItem frameListItem = new FrameListItem(listBean.getName(), pre_frame_id, listBean.getId(), 0);
                            dataList.add(frameListItem);
                        }
                        roleListAdapter.replaceData(dataList);
                        progressBar.setVisibility(View.INVISIBLE);
                        rolelist.setVisibility(View.VISIBLE);
                    } else {
                        dataList.clear();

                        roleListAdapter.replaceData(dataList);
                        progressBar.setVisibility(View.GONE);
                        rolelist.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void loadError(String errorStr) {
                // A failed request leaves an empty list rather than the previous tab's rows.
                dataList.clear();
                roleListAdapter.replaceData(dataList);
                progressBar.setVisibility(View.GONE);
                rolelist.setVisibility(View.VISIBLE);
            }
        }).execute4List();
    }

    //判断是否存在相同数据
    private int getSelectTpBySelectList(String fnid, String framId) {
        // Returns 1 when the selectList entry for level fnid has framId chosen, else 0, including
        // when no entry matches; with duplicate fram_name_ids the last match wins because the loop
        // does not stop early.
        FrameListItem frameListItem = null;
        for (int i = 0; i < selectList.size(); i++) {
            FrameListItem item = selectList.get(i);
            if (item.getFram_name_id().equals(fnid)) {
                frameListItem = item;
            }
        }
        if (frameListItem != null) {
            if (frameListItem.getSelect().equals(framId)) {
                return 1;
            }
        }
        return 0;
    }

    //从当前位置向前查找已选中的项
    private FrameListItem getSelectByFramNameItem(int position) {
        // Tab 0 always answers with the root entry, whatever its select value.
        if (position == 0) {
            return selectList.get(0);
        }
        // Walks from position toward 0 and returns the first entry holding a concrete choice,
        // skipping "-1" and "all"; returns null only if no entry down to index 0 qualifies.
        for (int i = position; i >= 0; i--) {
            FrameListItem frameListItem = selectList.get(i);
            if (!frameListItem.getSelect().equals("all") && !frameListItem.getSelect().equals("-1")) {
                return frameListItem;
            }
        }
        return null;
    }

    @Override
    protected void onEnterBtnClick(View view) {

        ArrayList arrayList = new ArrayList();

        // Example: root "HQ", index 1 chose "Sales", index 2 is "-1"; the loop stops at index 1
        // and the title is "HQ > Sales". With no choices below the root it stays "HQ > ".
        String titleStr = selectList.get(0).getShowName() + " > ";
        FrameListItem selectItem = null;
        // Stops above index 0 because the root is already in the prefix; an "all" choice counts,
        // so a picked 全部 shows as 全部.
        for (int i = selectList.size() - 1; i > 0; i--) {
            FrameListItem candidate = selectList.get(i);
            if (!candidate.getSelect().equals("-1")) {
                selectItem = candidate;
                break;
            }
        }
        if (selectItem != null) {
            titleStr += selectItem.getShowName();
        }

        // The tag holds the plain title and the selectList object itself, so the receiver can read
        // each level's chosen id and name.
        arrayList.add(titleStr);
        arrayList.add(selectList);
        clickView.setTag(arrayList);

        if (clickView instanceof TextView) {
            TextView textView = (TextView) clickView;
            textView.setText(titleStr);
        }

        //数据回传
        if (onEnterFinishListener != null) {
            // Runs after the tag and text are set, so the listener can read both from the view.
            onEnterFinishListener.onFinishEnter(clickView);
        }
        //关闭当前界面
        mDialog.dismiss();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    //修改选择项
    private void changeSelect(String fnid, FrameListItem item) {
        // Writes the clicked row's framework id, id and name into the first entry keyed by fnid;
        // if none matches, nothing changes.
        for (int i = 0; i < selectList.size(); i++) {
            FrameListItem frameListItem = selectList.get(i);
            if (frameListItem.getFram_name_id().equals(fnid)) {
                frameListItem.setSelect(item.getFram_id());
                frameListItem.setId(item.getId());
                frameListItem.setShowName(item.getName());
                selectList.set(i, frameListItem);
                break;
            }
        }
    }

    //清除选择
    private void clearSelect(int position) {
        // Position 0 is the user's own framework and is kept.
        if (position == 0) {
            return;
        }
        for (int i = position; i < selectList.size(); i++) {
            FrameListItem item = selectList.get(i);
            item.setSelect("-1");
            selectList.set(i, item);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.item_tv) {
            // The row view's tag must hold that row's FrameListItem.
            FrameListItem item = (FrameListItem) view.getTag();

            // The level comes from the selected tab, so the choice lands in that tab's selectList
            // entry.
            int tabposition = roleTablayout.getSelectedTabPosition();
            TabLayout.Tab tabAt = roleTablayout.getTabAt(tabposition);
            LoginBean.JoinCodeBean.FramListBean tag = (LoginBean.JoinCodeBean.FramListBean) tabAt.getTag();
            int fram_name_id = tag.getFram_name_id();
            //修改选择项
            changeSelect(fram_name_id + "", item);
            //修改样式
            changeStyle(position);
        }
    }

    /**
     * Marks only the row at position as picked and every other shown row as unpicked, then
     * refreshes the list.
     */
    private void changeStyle(int position) {
        for (int i = 0; i < dataList.size(); i++) {
            FrameListItem item = dataList.get(i);
            if (i == position) {
                item.setType(1);
            } else {
                item.setType(0);
            }
        }
        roleListAdapter.replaceData(dataList);
    }

    //定义回调接口
    public interface OnEnterFinishListener {
        void onFinishEnter(View v);
    }

    //设置监听接口
    public void setOnEnterFinishListener(OnEnterFinishListener onEnterFinishListener) {
        this.onEnterFinishListener = onEnterFinishListener;
    }

}
