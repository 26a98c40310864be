/*
 * Builds a dialog for choosing a position in a frame hierarchy plus two goods levels: one tab per
 * level, a list of options for the selected tab, and a confirm button that writes the result onto
 * the view that opened it. selectList holds one saved choice per tab, with index 0 as the fixed
 * top frame. Choosing a tab resets that tab's choice and all later ones, then finds the nearest
 * earlier choice; tab 0 shows the top frame, and any other tab asks the server for that level's
 * children. Tapping a row stores it in selectList through the selected tab's fram_name_id and
 * highlights it; confirm joins the top frame's name with the deepest stored choice.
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

/**
 * 框架选择
 */

public class FrameRoleXUtil extends BaseDiadog implements TabLayout.OnTabSelectedListener, BaseQuickAdapter.OnItemChildClickListener {

    private View contextView;


    //标题选择器
    private TabLayout roleTablayout;
    //本次的持久化数据框架
    private LoginBean.JoinCodeBean joinCodeBean;
    //选择的列表
    private RecyclerView rolelist;

    //下级列表框架
    private ArrayList<LoginBean.JoinCodeBean.FramListBean> fram_list;
    private ArrayList<LoginBean.JoinCodeBean> joinList;
    //切换时来回切换的数据源(将选中记录保存下来，并且将选中项和未选择项进行区分)
    private ArrayList<FrameListItem> dataList = new ArrayList<>();
    //所选的框架，需要在下次打开时保存记录，所以应该持久化
    private ArrayList<FrameListItem> selectList = new ArrayList<>();

    /**
     * Renders dataList; row taps come back through onItemChildClick because the dialog registers
     * itself as the listener.
     */
    private RoleListAdapter roleListAdapter;

    /**
     * Receives the confirmed text, and a tag of [text, selectList], in onEnterBtnClick; its text
     * is set only when it is a TextView.
     */
    private View clickView;

    //用户identify
    private String token = "";

    //在下级加载时，用户不可点击内容，加载动画
    private ProgressBar progressBar;

    public FrameRoleXUtil(Context context, View clickView) {
        super(context);
        this.clickView = clickView;
        // Runs after super because it fills the base dialog's customDialogShowitems container and
        // uses the inherited context.
        initLayoutItem();
    }

    /**
     * 标题 -> 选择列表 -> 确认
     */
    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.role_mainpagex, null);
        customDialogShowitems.addView(contextView);
        //绑定标题选择器
        roleTablayout = (TabLayout) customDialogShowitems.findViewById(R.id.rolex_tablayout);
        // Registered before any tab exists; TabLayout selects the first tab added to it, so
        // onTabSelected first runs from inside initTabValue.
        roleTablayout.addOnTabSelectedListener(this);

        rolelist = (RecyclerView) customDialogShowitems.findViewById(R.id.rolex_recyclerview);
        rolelist.setLayoutManager(new LinearLayoutManager(context));

        progressBar = (ProgressBar) customDialogShowitems.findViewById(R.id.rolex_progressBar);

        initTabValue();
    }

    private void initTabValue() {
        //获取上级所有框架信息列表
        joinCodeBean = FrameUtlis.getJoinCodeBean();
        fram_list = (ArrayList) joinCodeBean.getFram_list();

        //将当前显示的内容固定到头部
        FrameListItem frameListItemHead = new FrameListItem(joinCodeBean.getFram_id_name(), FrameUtlis.getFram_id() + "", FrameUtlis.getAccount() + "", 1);
        frameListItemHead.setFram_name_id(joinCodeBean.getFram_name_id() + "");
        frameListItemHead.setSelect(joinCodeBean.getFram_id() + "");
        frameListItemHead.setShowName(joinCodeBean.getFram_id_name());
        // Added before any tab is created, so selectList and the adapter are ready when the first
        // added tab triggers onTabSelected.
        selectList.add(frameListItemHead);

        //初始化标题
        roleListAdapter = new RoleListAdapter(R.layout.role_list_items, dataList);
        rolelist.setAdapter(roleListAdapter);
        roleListAdapter.setOnItemChildClickListener(this);

        //拼装的列表，在拼装时需要在列表中跳过level小于0的数据
        for (int i = 0; i < fram_list.size(); i++) {
            LoginBean.JoinCodeBean.FramListBean Bean = fram_list.get(i);

            if (Bean.getLevel() < 0) continue;
            TabLayout.Tab tabItem = roleTablayout.newTab();
            tabItem.setText(Bean.getName());
            tabItem.setTag(Bean);
            roleTablayout.addTab(tabItem);
            //对整个选中列表初始化
            if (i != 0) {
                // Every saved choice starts as "-1" (nothing chosen); clearSelect,
                // getSelectByFramNameItem and onEnterBtnClick treat "-1" as no choice.
                // fram_list[0] gets no entry here because tab 0 is served by the head entry, so
                // tab position i reads selectList index i.
                FrameListItem frameListItem = new FrameListItem(Bean.getName(), Bean.getFram_name_id() + "", Bean.getId() + "", 0);
                frameListItem.setSelect("-1");
                //下级名称标识
                frameListItem.setFram_name_id(Bean.getFram_name_id() + "");
                selectList.add(frameListItem);
            }
        }

        //在末尾拼接商品 和 商品二级分类  id --> -2,-3
        //-2是一级   -3 需要特殊处理 type = 0 表示未选中
        FrameListItem goods = new FrameListItem("商品", "-2", "-102", 0);
        // The fram_name_id values "-2" and "-3" match the tags on the goods tabs added below, so
        // changeSelect can find these entries.
        goods.setFram_name_id("-2");
        FrameListItem goodsSon = new FrameListItem("商品二级分类", "-3", "-103", 0);
        goodsSon.setFram_name_id("-3");
        selectList.add(goods);
        selectList.add(goodsSon);

        //如果只是一级框架时，标题栏不会生成，不能点击，所以需要手动生成一级标题
        if (roleTablayout.getTabCount() == 0) {

            // Only fram_list[0] is read here, so fram_list needs at least one entry when every
            // level is negative.
            LoginBean.JoinCodeBean.FramListBean joinCodeLeaderBean = fram_list.get(0);
            LoginBean.JoinCodeBean.FramListBean myFram = new LoginBean.JoinCodeBean.FramListBean();
            myFram.setFram_name_id(Integer.parseInt(FrameUtlis.getFram_id()));
            myFram.setName(joinCodeLeaderBean.getName());
            myFram.setLevel(joinCodeLeaderBean.getLevel());
            myFram.setId(FrameUtlis.getAccount());
            TabLayout.Tab tabItem_ = roleTablayout.newTab();
            tabItem_.setText(frameListItemHead.getName());
            // Tagged with the fram_list[0] bean so onTabSelected can read its fram_name_id;
            // position 0 itself is always served by selectList[0].
            tabItem_.setTag(joinCodeLeaderBean);
            roleTablayout.addTab(tabItem_);
        }

        // The goods tabs are always appended last, with fram_name_id -2 and -3 and ids "-102" and
        // "-103", the same values as the goods entries at the end of selectList.
        LoginBean.JoinCodeBean.FramListBean goodsBean = new LoginBean.JoinCodeBean.FramListBean();
        goodsBean.setFram_name_id(-2);
        goodsBean.setName("商品");
        goodsBean.setLevel(-102);
        goodsBean.setId("-102");
        TabLayout.Tab tabItem = roleTablayout.newTab();
        tabItem.setText("商品");
        tabItem.setTag(goodsBean);
        roleTablayout.addTab(tabItem);

        LoginBean.JoinCodeBean.FramListBean goodsSonBean = new LoginBean.JoinCodeBean.FramListBean();
        goodsSonBean.setFram_name_id(-3);
        goodsSonBean.setName("商品二级类别");
        goodsSonBean.setLevel(-103);
        goodsSonBean.setId("-103");
        TabLayout.Tab tabItemSon = roleTablayout.newTab();
        tabItemSon.setText("商品二级类别");
        tabItemSon.setTag(goodsSonBean);
        roleTablayout.addTab(tabItemSon);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tag is a FramListBean set in initTabValue; its fram_name_id is sent to the server
        // and also picks out the -3 goods case.
        LoginBean.JoinCodeBean.FramListBean framListBean = (LoginBean.JoinCodeBean.FramListBean) tab.getTag();
        int fram_name_id = framListBean.getFram_name_id();
        int pos = tab.getPosition();
        //选中列表为空时不处理
        if (selectList.size() <= 0) {
            return;
        }
        // Resets this tab and every later one first, so the backward search below lands on an
        // earlier saved choice. For example, choosing tab 2 after picking rows in tabs 1 and 2
        // sends tab 1's choice as the parent.
        clearSelect(tab.getPosition());
        //选择本层框架需要所选列表的上一个选择为默认加载
        // 如果本级为一级，需要上一个选中项 是不变的 就是之前的项 , 二级还是一级都是不变的
        FrameListItem selectFrameItem = getSelectByFramNameItem(pos);

        // For tab 0 the list is filled here and then replaced again by setFirst below with a
        // highlighted copy.
        if (pos == 0) {
            dataList.clear();
            dataList.add(selectFrameItem);
            roleListAdapter.replaceData(dataList);
        } else if (fram_name_id == -3) {
            if (!selectFrameItem.getFram_name_id().equals("-2")) {
                //二级默认返回之前的 名称为这个所选的内容
                visNet(selectFrameItem.getSelect(), fram_name_id + "", "-1");
                return;
            }
        }

        // Other tabs send the nearest choice's select as fram_id and its id as id. For example, a
        // choice with select "12" and id "7", on a tab with fram_name_id 5, posts fram_id=12,
        // fram_name_id=5, id=7.
        if (pos != 0) {
            //从服务器端获取数据
            visNet(selectFrameItem.getSelect(), fram_name_id + "", selectFrameItem.getId());
        } else {

            setFirst(selectFrameItem);
        }
    }

    /**
     * Shows one type-1 (highlighted) row for the top frame and hides the spinner, without a
     * request.
     */
    private void setFirst(FrameListItem selectFrameItem) {
        dataList.clear();
        FrameListItem dataItem = new FrameListItem(selectFrameItem.getName(), selectFrameItem.getFram_id(), selectFrameItem.getId(), 1);
        dataItem.setShowName(selectFrameItem.getName());
        dataList.add(dataItem);
        roleListAdapter.replaceData(dataList);
        progressBar.setVisibility(View.INVISIBLE);
        rolelist.setVisibility(View.VISIBLE);
    }

    /**
     * replace_id is sent as fram_id and type as id. The list stays hidden behind the spinner until
     * the answer arrives; an error shows an empty list.
     */
    private void visNet(String replace_id, String fram_name_id, String type) {
        //加载中
        progressBar.setVisibility(View.VISIBLE);
        rolelist.setVisibility(View.INVISIBLE);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("fram_name_id", fram_name_id);
        paramMap.put("fram_id", replace_id);
        paramMap.put("id", type);

        new OkUtils().post(MyURL.FRAMEWORKLIST_URL, paramMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                // Element 0 is the status and element 2 the JSON body; only status "1" changes
                // anything, and any other status leaves the spinner shown.
                String ret = arrayList.get(0).toString();

                if (ret == null) return;

                if (ret.equals("1")) {
                    String content = arrayList.get(2).toString();
                    // A body of "null" or a null list clears the rows instead of being parsed.
                    if (content == null || content.equals("null") || content.equals("{\"list\":null}")) {
                        dataList.clear();
                        roleListAdapter.replaceData(dataList);
                        progressBar.setVisibility(View.GONE);
                        rolelist.setVisibility(View.VISIBLE);
                        return;
                    }

                    String content2 = arrayList.get(2).toString();
                    FrameLoadListItem item = new Gson().fromJson(content2, FrameLoadListItem.class);

                    if (item.getList() != null && item.getList().size() > 0) {
                        List<FrameLoadListItem.ListBean> list = item.getList();
                        dataList.clear();
                        //商品二级分类
                        String fram_name_id_ = "all";
                        if (fram_name_id.equals("-2") || fram_name_id.equals("-3")) {
                            fram_name_id_ = "-1";
                        }
                        FrameListItem frameListItem = new FrameListItem("全部", fram_name_id_, "-1", 0);
                        frameListItem.setSelect("all");
                        dataList.add(frameListItem);

                        //遍历列表更改
                        for (int i = 0; i < list.size(); i++) {
                            FrameLoadListItem.ListBean bean = list.get(i);
                            String item_fram_id = "" + bean.getFram_id();
                            // For requests whose fram_name_id is "-1", every row's fram_id becomes
                            // "-100".
                            if (fram_name_id.equals("-1")) {
                                item_fram_id = "-100";
                            }
                            FrameListItem item_i = new FrameListItem(bean.getName(), item_fram_id, bean.getId(), 0);

                            item_i.setShowName(bean.getName());

                            dataList.add(item_i);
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
            public void loadError(String str) {
                dataList.clear();
                roleListAdapter.replaceData(dataList);
                progressBar.setVisibility(View.GONE);
                rolelist.setVisibility(View.VISIBLE);
            }
        }).execute4List();
    }

    /**
     * 通过名称判定
     */
    private int getSelectTpBySelectList(String replaceId, String fram_name_id_) {
        // The loop does not break, so the last entry whose fram_name_id equals replaceId decides.
        // It returns 1 when that entry's select equals fram_name_id_, and 0 otherwise or when
        // nothing matches.
        FrameListItem saveItem = null;
        for (int i = 0; i < selectList.size(); i++) {
            FrameListItem selectItem = selectList.get(i);
            if ((selectItem.getFram_name_id()).equals(replaceId)) {
                saveItem = selectItem;
            }
        }
        if (saveItem != null) {
            if(saveItem.getSelect().equals(fram_name_id_)){
                 return 1;
            }
        }
        return 0;
    }

    /**
     * 选择的框架ID自内向外查找
     */
    private FrameListItem getSelectByFramNameItem(int pos) {
        // Tab 0 always uses the head entry. Other tabs walk from pos down to 0 and return the
        // first entry whose select is neither "all" nor "-1", or null if none qualifies.
        if (pos == 0) {
            return selectList.get(0);
        } else {
            for (int i = pos; i >= 0; i--) {
                FrameListItem selectItem = selectList.get(i);
                if (!selectItem.getSelect().equals("all") && !selectItem.getSelect().equals("-1")) {
                    return selectItem;
                }
            }
        }
        return null;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onEnterBtnClick(View view) {
        // Scans selectList from the end down to index 1 for the deepest entry with a choice. For
        // example, head "A", entry 1 chosen with showName "B" and the rest "-1" gives "A > B";
        // with no choice the result is "A > 全部". An entry holding "all" counts, and its showName
        // is then "全部".
        ArrayList clickContentList = new ArrayList();
        String content = "";

        //向上查找查找所选list -- > 除去-1
        String ctStart = selectList.get(0).getShowName() + " > ";
        FrameListItem dataItem = null;
        int len = selectList.size() - 1;
        for (int i = len; i > 0; i--) {
            FrameListItem selectItem = selectList.get(i);
            if (!selectItem.getSelect().equals("-1")) {
                dataItem = selectItem;
                break;
            }
        }
        if (dataItem != null) {
            content = ctStart + dataItem.getShowName();
        } else {
            content = ctStart + "全部";
        }

        clickContentList.add(content);
        // The list object itself goes into the tag, so the receiver sees the same entries this
        // dialog edits.
        clickContentList.add(selectList);

        clickView.setTag(clickContentList);
        if (clickView instanceof TextView) {
            ((TextView) clickView).setText(content);
        }

        if (onEnterFinishListener != null) {
            onEnterFinishListener.onFinishEnter(clickView);
        }
        mDialog.dismiss();
    }


    /**
     * 进行改变选中，改变所有选中数据的name、clickId、clickType
     */
    private void changeSelect(String framNameId, FrameListItem item) {
        // Only the first entry with the tab's fram_name_id is updated. The row's fram_id becomes
        // its select, except that the 全部 row is stored as "all".
        for (int i = 0; i < selectList.size(); i++) {
            FrameListItem selectItem = selectList.get(i);
            if (selectItem.getFram_name_id().equals(framNameId)) {//修改之前的
                if (!item.getName().equals("全部")) {
                    selectItem.setSelect(item.getFram_id());
                } else {
                    selectItem.setSelect("all");
                }
                selectItem.setId(item.getId());
                selectItem.setShowName(item.getName());
                selectList.set(i, selectItem);
                break;
            }
        }
    }

    //当选择上一级时，将此之下的所有框架都置为默认未选中值
    private void clearSelect(int index) {
        // Tab 0 keeps all saved choices; any other index resets itself and every later entry to
        // "-1".
        if (index == 0) return;//全部数据

        for (int i = index; i < selectList.size(); i++) {
            FrameListItem selectItem = selectList.get(i);
            selectItem.setSelect("-1");
            selectList.set(i, selectItem);
        }
    }


    //列表点击->修改item类型
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final int viewId = view.getId();
        // The row's FrameListItem comes from the view tag set in RoleListAdapter.convert, and the
        // entry to update is found from the selected tab's fram_name_id.
        if (viewId == R.id.item_tv) {
            //1level -> 所选的上级ID fram_id / fram_name_id / select / id / level
            FrameListItem item = (FrameListItem) view.getTag();

            TabLayout.Tab tab = roleTablayout.getTabAt(roleTablayout.getSelectedTabPosition());
            String fram_name_id = ((LoginBean.JoinCodeBean.FramListBean) tab.getTag()).getFram_name_id() + "";
            //保存记录,保存上级所选项
            changeSelect(fram_name_id, item);
            changeStyle(position);
        }
    }

    //改变item样式
    private void changeStyle(int position) {
        // Marks only the tapped row as type 1; the adapter gives type-1 rows the highlight colour
        // and shows the others in grey.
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

    //确认点击事件监听
    private OnEnterFinishListener onEnterFinishListener;

    public void setOnEnterFinishListener(OnEnterFinishListener onEnterFinishListener) {
        this.onEnterFinishListener = onEnterFinishListener;
    }

    public interface OnEnterFinishListener {
        void onFinishEnter(View view);
    }


}
