/*
 * Runs a two-tab screen for assigning customers: one tab pages through all customers from the
 * user_list endpoint, the other through pending items from fenp_list, each in its own RecyclerView
 * with ten rows per page. A shared search string q and the loadType flag decide which list a
 * search, Enter key or load-more call refreshes, while page and page1 track each list's next page.
 * Row actions open confirm dialogs that post to the button or distri endpoints and then reload the
 * affected list from page 0. A selection mode, toggled through the header label and the click
 * flag, lets the pending list be checked row by row or all at once before distribution.
 */
package com.alvenix.app.apply.znfp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.znfp.adapters.ZnfpMainAllCustomerAdapter;
import com.alvenix.app.apply.znfp.adapters.ZnfpMainDaifenpeiAdapter;
import com.alvenix.app.apply.znfp.bean.ZnfpMainAllCustomerBean;
import com.alvenix.app.apply.znfp.bean.ZnfpMainDaiFenPeiBean;
import com.alvenix.app.apply.znfp.bean.ZnfpOneKeyBean;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.Token_Test;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 智能分配模块首页
 */

public class ZnfpMainActivity extends Activity_Base implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnKeyListener {
    private MyTitleView znfpMainBack;
    private TextView znfpMainPageXiangqing;
    private TextView znfpMainAllcustomer;
    private TextView znfpMainDaifenpei;
    private EditText znfpCustomerSarchEditText;
    private EditText znfpOrderSarchEditText;

    private TextView znfpMainTitleLayoutTv1;
    private TextView znfpMainTitleLayoutTv2;
    private TextView znfpMainTitleLayoutTv3;
    private ImageView etSearchImg;
    private ImageView etSearchImg2;
    private SwipeRefreshLayout gkglUserinfoSwipeRefreshLayout;
    private RecyclerView recyclerview;
    private RecyclerView znfpDaifenpeiRecycler;
    private ZnfpMainAllCustomerAdapter allCustomerAdapter;
    private ZnfpMainDaifenpeiAdapter adapteDaifenpei;
    /**
     * Sub-tab of the all-customers list (1 to 3). It is sent as the "type" request field, passed
     * to the adapter, and picks the dialog wording in onItemChildClick.
     */
    private int type = 1;
    /**
     * Sub-tab of the pending list (1 to 4). It is sent as "type" in getNetData and passed to the
     * pending adapter; it is one higher than the index given to changeSearchTab.
     */
    private int typeDfp = 1;
    private TextView znfpMainDaifenpeiTv1;
    private TextView znfpMainDaifenpeiTv2;
    private TextView znfpMainDaifenpeiTv3;
    private TextView znfpMainDaifenpeiTv4;
    private LinearLayout znfpMainChartsSearchLay;
    private RelativeLayout znfpIncludeAllcustomer;
    private RelativeLayout znfpIncludeDaifenpei;
    /**
     * Rows from the latest pending response only, not the whole adapter list; the size check
     * against 10 uses it to end paging.
     */
    private List<ZnfpMainDaiFenPeiBean.ListBean> templist = new ArrayList<>();
    /**
     * The order must match the tab indices 0 to 3 used by changeSearchTab, which highlights the
     * view at the given index.
     */
    private ArrayList<TextView> tabTextList = new ArrayList<>();
    private HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Search text shared by both tabs. It is sent as the "q" field only when non-null, and the
     * tab-switch methods set it to "" so that a new tab loads without the previous filter.
     */
    private String q;
    /**
     * Zero-based page of the all-customers list; 0 means replace the adapter data and any higher
     * value means append.
     */
    private int page = 0;
    private ImageView ivSelect;
    private TextView tv_Num;
    /**
     * Selection-mode flag, 1 while the pending list shows checkboxes and 0 otherwise. It is copied
     * onto every pending row through setClicked so the adapter can draw the row in either mode.
     */
    private int click = 0;
    private InputMethodManager manager;
    private Dialog dialogForEnterMessage;
    /**
     * 1 when the all-customers tab is showing and 2 for the pending tab. onLoadMoreRequested,
     * onKey and onRestart use it to pick which list to act on.
     */
    private int loadType = 1;
    /**
     * Zero-based page of the pending list, handled the same way as page.
     */
    private int page1 = 0;
    private int del;//按钮类型
    private int uid;//用户ID
    private int utype;//流转需要的参数
    /**
     * jis, joinCode and user_id hold the values of the last row distributed on its own; they are
     * copied into a ZnfpOneKeyBean before initOnekeyData is called.
     */
    private String jis;
    private String joinCode;
    private String user_id;
    private LoginBean loginBean;
    private ArrayList<LoginBean.JoinCodeBean> joinList;
    private LoginBean.JoinCodeBean joinCodeBean;
    private List<ZnfpMainAllCustomerBean.DataBean.ListBean> list;
    private RelativeLayout rl_bottom_log1;
    private RelativeLayout rl_bottom_log2;
    private TextView allCustomerReadNum1;
    private TextView allCustomerReadNum2;
    private TextView znfpMainOneKey;
    /**
     * Payload for initOnekeyData, serialized to JSON as the "data" field; each caller builds a new
     * list just before the request.
     */
    private List<ZnfpOneKeyBean> one;
    private TextView znfpMainOneKey2;
    private TextView allCustomerReadNum3;
    private TextView znfpMainEmpty;
    private TextView znfpMainEmpty2;
    private TextView daiFenPeiReadNum1;
    private TextView daiFenPeiReadNum2;
    private TextView daiFenPeiReadNum3;
    private TextView daiFenPeiReadNum4;
    private TextView mainReadNum1;
    private TextView mainReadNum2;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_znfp_main);
    }

    @Override
    protected void findViewById() {
        znfpMainBack = (MyTitleView) findViewById(R.id.znfp_main_back);
        znfpMainBack.setActivity(this);
        etSearchImg = (ImageView) findViewById(R.id.et_search_img);
        etSearchImg2 = (ImageView) findViewById(R.id.et_search_img2);
        znfpMainPageXiangqing = (TextView) findViewById(R.id.znfp_main_page_xiangqing);
        znfpMainAllcustomer = (TextView) findViewById(R.id.znfp_main_allcustomer);
        znfpMainDaifenpei = (TextView) findViewById(R.id.znfp_main_daifenpei);
        znfpMainChartsSearchLay = (LinearLayout) findViewById(R.id.znfp_main_charts_searchLay);
        znfpCustomerSarchEditText = (EditText) findViewById(R.id.znfp_customer_sarchEditText);
        znfpOrderSarchEditText = (EditText) findViewById(R.id.znfp_order_sarchEditText);
        znfpOrderSarchEditText.setOnKeyListener(this);
        znfpCustomerSarchEditText.setOnKeyListener(this);
        manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // When a search box gains focus, its list is scrolled by a -100 pixel offset through
        // scrollTo.
        znfpOrderSarchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    znfpDaifenpeiRecycler.scrollTo(0, -100);
                }
            }
        });
        znfpCustomerSarchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    recyclerview.scrollTo(0, -100);
                }
            }
        });
        znfpMainTitleLayoutTv1 = (TextView) findViewById(R.id.znfp_main_titleLayout_tv1);
        znfpMainTitleLayoutTv2 = (TextView) findViewById(R.id.znfp_main_titleLayout_tv2);
        znfpMainTitleLayoutTv3 = (TextView) findViewById(R.id.znfp_main_titleLayout_tv3);

        znfpMainDaifenpeiTv1 = (TextView) findViewById(R.id.znfp_main_daifenpei_tv1);
        znfpMainDaifenpeiTv2 = (TextView) findViewById(R.id.znfp_main_daifenpei_tv2);
        znfpMainDaifenpeiTv3 = (TextView) findViewById(R.id.znfp_main_daifenpei_tv3);
        znfpMainDaifenpeiTv4 = (TextView) findViewById(R.id.znfp_main_daifenpei_tv4);
        ivSelect = (ImageView) findViewById(R.id.znfp_main_check);
        tv_Num = (TextView) findViewById(R.id.znfp_daifenpei_allcount);

        znfpMainEmpty = (TextView) findViewById(R.id.zmfp_main_allcustomer_empty);
        znfpMainEmpty2 = (TextView) findViewById(R.id.zmfp_main_allcustomer_empty2);
        rl_bottom_log1 = (RelativeLayout) findViewById(R.id.rl_log1);
        rl_bottom_log2 = (RelativeLayout) findViewById(R.id.rl_log2);
        allCustomerReadNum1 = (TextView) findViewById(R.id.tv_readNum1);
        allCustomerReadNum2 = (TextView) findViewById(R.id.tv_readNum2);
        allCustomerReadNum3 = (TextView) findViewById(R.id.tv_readNum3);
        daiFenPeiReadNum1 = (TextView) findViewById(R.id.readNum1);
        daiFenPeiReadNum2 = (TextView) findViewById(R.id.readNum2);
        daiFenPeiReadNum3 = (TextView) findViewById(R.id.readNum3);
        daiFenPeiReadNum4 = (TextView) findViewById(R.id.readNum4);
        mainReadNum1 = (TextView) findViewById(R.id.main_tv_readNum1);
        mainReadNum2 = (TextView) findViewById(R.id.main_tv_readNum2);
        znfpMainOneKey = (TextView) findViewById(R.id.znfp_main_onekey);
        znfpMainOneKey2 = (TextView) findViewById(R.id.znfp_main_onekey2);
        znfpIncludeAllcustomer = (RelativeLayout) findViewById(R.id.znfp_include_allcustomer);
        znfpIncludeDaifenpei = (RelativeLayout) findViewById(R.id.znfp_include_daifenpei);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        znfpDaifenpeiRecycler = (RecyclerView) findViewById(R.id.znfp_daifenpei_recycler);

        // Collects the four pending sub-tab labels in index order so that changeSearchTab can
        // restyle them in one loop.
        tabTextList.add(znfpMainDaifenpeiTv1);
        tabTextList.add(znfpMainDaifenpeiTv2);
        tabTextList.add(znfpMainDaifenpeiTv3);
        tabTextList.add(znfpMainDaifenpeiTv4);
    }

    @Override
    protected void setListener() {
        znfpMainAllcustomer.setOnClickListener(this);
        znfpMainDaifenpei.setOnClickListener(this);
        znfpMainTitleLayoutTv1.setOnClickListener(this);
        znfpMainTitleLayoutTv2.setOnClickListener(this);
        znfpMainTitleLayoutTv3.setOnClickListener(this);
        znfpMainDaifenpeiTv1.setOnClickListener(this);
        znfpMainDaifenpeiTv2.setOnClickListener(this);
        znfpMainDaifenpeiTv3.setOnClickListener(this);
        znfpMainDaifenpeiTv4.setOnClickListener(this);
        etSearchImg.setOnClickListener(this);
        etSearchImg2.setOnClickListener(this);
        znfpMainOneKey.setOnClickListener(this);
        znfpMainPageXiangqing.setOnClickListener(this);
        ivSelect.setOnClickListener(this);
        znfpMainOneKey2.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        getFramData();
        initNetData();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; rows come later from setNewData or addData in the
        // response handlers.
        allCustomerAdapter = new ZnfpMainAllCustomerAdapter(R.layout.item_znfp_main_allcustomer, null, type);
        allCustomerAdapter.setOnItemChildClickListener(this);
        recyclerview.setAdapter(allCustomerAdapter);
        // Both adapters report load-more to the same onLoadMoreRequested, which uses loadType to
        // decide which list to page.
        allCustomerAdapter.setOnLoadMoreListener(this, recyclerview);
        znfpDaifenpeiRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapteDaifenpei = new ZnfpMainDaifenpeiAdapter(R.layout.item_znfp_main_daifenpei_youhuafenpei, null, typeDfp);
        znfpDaifenpeiRecycler.setAdapter(adapteDaifenpei);
        adapteDaifenpei.setOnLoadMoreListener(this, znfpDaifenpeiRecycler);

    }

    /***
     * 获取本地数据
     */
    private void getFramData() {
        // Reads the stored login JSON, parses it into LoginBean and keeps the first join code. A
        // read exception is only printed, and parsing goes ahead with the initial value of data.
        String data = "";
        try {
            data = SnappyDBUtil.getInstance().get("user_password");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        loginBean = GsonFactory.getGson().fromJson(data, LoginBean.class);
        joinList = (ArrayList<LoginBean.JoinCodeBean>) loginBean.getJoin_code();
        // Only the first join-code entry is used; its fram_id and level feed the all-customers
        // request.
        joinCodeBean = joinList.get(0);
        paramMap.put("fram_id", joinCodeBean.getFram_id() + "");
        paramMap.put("level", joinCodeBean.getFram_id_level() + "");
    }

    /**
     * 获取全部顾客数据
     */
    private void initNetData() {
        // Posts the all-customers request for the current type and page, ten rows per page. The
        // success handler fills the header counts, the sub-tab badges and the list.
        showProgressDialog(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token_Test.TOKEN_DEBUG);
        map.put("fram_id", joinCodeBean.getFram_id() + "");
        map.put("level", joinCodeBean.getFram_id_level() + "");
        map.put("type", type + "");
        map.put("page", page + "");
        map.put("pageSize", "10");
        if (q != null) {
            map.put("q", q + "");
        }
        new OkUtils().post("v5.Zhinengfenpei/user_list", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList result) {
                // The result list holds the status code at index 0 and the JSON payload at index
                // 2; only the code "1" is handled.
                String code = result.get(0).toString();
                if (code != null && code.equals("1")) {
                    String json = result.get(2).toString();
                    ZnfpMainAllCustomerBean.DataBean data = GsonFactory.getGson().fromJson(json, ZnfpMainAllCustomerBean.DataBean.class);
                    int daifenpei = data.getDaifenpei();
                    int quabnbu = data.getQuabnbu();
                    int type1 = data.getType1();
                    int type2 = data.getType2();
                    int type3 = data.getType3();
                    // The two top-level counts are shown as plain numbers, while the three sub-tab
                    // counts go through getMessage for badge formatting.
                    mainReadNum1.setText(daifenpei + "");
                    mainReadNum2.setText(quabnbu + "");
                    getMessage(type1, allCustomerReadNum1);
                    getMessage(type2, allCustomerReadNum2);
                    getMessage(type3, allCustomerReadNum3);
                    list = data.getList();
                    // Page 0 replaces the adapter data, so a search or tab change never mixes in
                    // old rows. An empty first page shows the empty label and returns before
                    // load-more is touched.
                    if (page == 0) {
                        allCustomerAdapter.setNewData(list);
                        if (list == null || list.size() == 0) {
                            znfpMainEmpty.setVisibility(View.VISIBLE);
                            dismissProgressDialog();
                            return;
                        }
                    } else {
                        if (list != null) {
                            allCustomerAdapter.addData(list);
                        }
                    }
                    // A short page ends paging. For example, 7 rows on page 2 call loadMoreEnd,
                    // while a full 10 call loadMoreComplete so that the next scroll raises page to
                    // 3.
                    if (list == null || list.size() == 0 || list.size() < 10) {
                        allCustomerAdapter.loadMoreEnd();
                    } else {
                        allCustomerAdapter.loadMoreComplete();
                    }
                    znfpMainEmpty.setVisibility(View.GONE);
                    dismissProgressDialog();
                }
            }

            @Override
            public void loadError(String error) {
                dismissProgressDialog();
                MyToast.instance().show("服务器连接失败" + error);
            }
        }).execute4List();
    }

    /**
     * Formats a count badge: zero or negative hides the view, 1 to 999 shows the number, and
     * anything above 999 (1000, say) shows "999+".
     */
    private void getMessage(int type, TextView tv) {
        if (type > 0) {
            tv.setVisibility(View.VISIBLE);
            if (type > 999) {
                tv.setText("999+");
            } else
                tv.setText(type + "");
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /***
     * 流转等接口
     */
    private void initButtonData(String join_code) {
        // Posts the row action for one customer. del, utype and uid must already be set by the
        // confirm handler in onItemChildClick. On success clearData reloads the all-customers list
        // from page 0; fram_id here comes from FrameUtlis, not from joinCodeBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Token_Test.TOKEN_DEBUG);
        params.put("del", del + "");
        params.put("utype", utype + "");
        params.put("user_id", uid + "");
        params.put("join_code", join_code);
        params.put("fram_id", FrameUtlis.getFram_id());
        new OkUtils().post("v5.Zhinengfenpei/button", params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                clearData();
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search_img:

                // 隐藏软键盘
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(znfpCustomerSarchEditText.getApplicationWindowToken(), 0);
                }
                // Scrolls to the top and restarts at page 0 so that the filtered results replace
                // the list instead of being appended to it.
                recyclerview.scrollToPosition(0);
                q = znfpCustomerSarchEditText.getText().toString();
                page = 0;
                initNetData();

                break;
            case R.id.znfp_main_page_xiangqing:
                // The header label also works as a mode switch: the indicator text opens the web
                // page, and the cancel text leaves selection mode through changeStyle.
                String textView = znfpMainPageXiangqing.getText().toString();
                if (textView.equals("指标说明")) {
                    startActivity(new Intent(this, ZnfpWebViewActivity.class));
                } else if (textView.equals("取消")) {
                    changeStyle();
                }
                break;
            case R.id.znfp_main_allcustomer:
                // Returning to all customers leaves selection mode if it is active (changeStyle
                // also reloads the pending list) and then reloads page 0 through clearData.
                changeTitleTab(1);
                loadType = 1;
                if (znfpMainPageXiangqing.getText().toString().equals("取消")) {
                    changeStyle();
                }
                clearData();
                break;
            case R.id.znfp_main_daifenpei:
                // Shows the pending tab and loads it with the current page1 value.
                changeTitleTab(0);
                loadType = 2;
                getNetData();
                break;
            case R.id.znfp_main_titleLayout_tv1:
                // type must be set before clearData, which passes it to the adapter and the
                // request.
                changeMiddleTabItem(1);
                type = 1;
                clearData();
                break;
            case R.id.znfp_main_titleLayout_tv2:
                changeMiddleTabItem(2);
                type = 2;
                clearData();
                break;
            case R.id.znfp_main_titleLayout_tv3:
                changeMiddleTabItem(3);
                type = 3;
                clearData();
                break;
            case R.id.znfp_main_daifenpei_tv1:
                // The tab index passed here is zero-based, while typeDfp for the same tab is one
                // higher.
                changeSearchTab(0);
                typeDfp = 1;
                clearData2();
                break;
            case R.id.znfp_main_daifenpei_tv2:
                changeSearchTab(1);
                typeDfp = 2;
                clearData2();
                break;
            case R.id.znfp_main_daifenpei_tv3:
                changeSearchTab(2);
                typeDfp = 3;
                clearData2();
                break;
            case R.id.znfp_main_daifenpei_tv4:
                changeSearchTab(3);
                typeDfp = 4;
                clearData2();
                break;
            case R.id.et_search_img2:
                // 隐藏软键盘
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(znfpOrderSarchEditText.getApplicationWindowToken(), 0);
                }
                znfpDaifenpeiRecycler.scrollToPosition(0);
                q = znfpOrderSarchEditText.getText().toString();
                page1 = 0;
                getNetData();
                break;
            case R.id.znfp_main_onekey:
                // Enters selection mode: the label turns into the cancel text, the one-key button
                // hides, the bottom bar appears, and every loaded row gets click = 1.
                znfpMainPageXiangqing.setText("取消");
                znfpMainOneKey.setVisibility(View.GONE);
                rl_bottom_log2.setVisibility(View.VISIBLE);
                rl_bottom_log1.setBackgroundColor(Color.parseColor("#cccccc"));
                click = 1;
                for (ZnfpMainDaiFenPeiBean.ListBean l : adapteDaifenpei.getData()) {
                    l.setClicked(click);
                }
                adapteDaifenpei.notifyDataSetChanged();
                break;
            case R.id.znfp_main_check://全选
                // Toggles select-all and copies the new state to every loaded row. The counter
                // then shows either the full row count or zero.
                ivSelect.setSelected(!ivSelect.isSelected());//更改页面图标
                for (ZnfpMainDaiFenPeiBean.ListBean l : adapteDaifenpei.getData()) {
                    l.setSelect(ivSelect.isSelected());//更改数据状态
                }
                if (ivSelect.isSelected()) {//是否选中
                    tv_Num.setText("已选择" + adapteDaifenpei.getData().size() + "个");
                } else {
                    tv_Num.setText("已选择0个");
                }
                adapteDaifenpei.notifyDataSetChanged();  //刷新适配器
                break;
            case R.id.znfp_main_onekey2://一键分配
                // Confirms distribution of every checked pending row.
                dialogForEnterMessage = PopAndDialogManager.getDialogZNFP(this, "分配", "亲，你确定进行分配吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (ZnfpMainDaiFenPeiBean.ListBean l : adapteDaifenpei.getData()) {
                            if (l.getSelect()) {//判断是否选中
                                // Each checked row gets its own one-element list and its own
                                // initOnekeyData call, so three checked rows send three distri
                                // requests.
                                one = new ArrayList<ZnfpOneKeyBean>();
                                String jis = l.getJis();
                                String joinCode = l.getJoin_code();
                                String user_id = Integer.toString(l.getUser_id());
                                one.add(new ZnfpOneKeyBean(user_id, jis, joinCode));
                                initOnekeyData();
                            }
                        }
                        // The dialog closes only after every checked row has been sent.
                        dialogForEnterMessage.dismiss();
                    }
                });
                dialogForEnterMessage.show();
                break;
        }
    }

    /***
     * 分单一键请求接口
     */
    private void initOnekeyData() {
        // Sends the rows in one as JSON. On success it reloads all customers from page 0 and calls
        // changeStyle, which leaves selection mode and reloads the pending list from page 0.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Token_Test.TOKEN_DEBUG);
        params.put("data", GsonFactory.getGson().toJson(one));
        new OkUtils().post("v5.Zhinengfenpei/distri", params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // 刷新数据
                page = 0;
                initNetData();
                changeStyle();
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    /**
     * 获取待分配数据
     */
    private void getNetData() {
        // Posts the pending-list request for typeDfp and page1. fram_id and join_code come from
        // FrameUtlis, while level still comes from joinCodeBean.
        showProgressDialog(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token_Test.TOKEN_DEBUG);
        map.put("fram_id", FrameUtlis.getFram_id() + "");
        map.put("level", joinCodeBean.getFram_id_level() + "");
        map.put("type", typeDfp + "");
        map.put("page", page1 + "");
        map.put("pageSize", "10");
        map.put("join_code", FrameUtlis.getJoinCode());
        if (q != null) {
            map.put("q", q + "");
        }
        new OkUtils().post("v5.Zhinengfenpei/fenp_list", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {

                // The response layout matches initNetData: code at index 0 and payload at index 2.
                String code = list.get(0).toString();
                if (code != null && code.equals("1")) {
                    String json = list.get(2).toString();
                    ZnfpMainDaiFenPeiBean data = GsonFactory.getGson().fromJson(json, ZnfpMainDaiFenPeiBean.class);
                    int type1 = data.getType1();
                    int type2 = data.getType2();
                    int type3 = data.getType3();
                    int type4 = data.getType4();
                    getMessage(type1, daiFenPeiReadNum1);
                    getMessage(type2, daiFenPeiReadNum2);
                    getMessage(type3, daiFenPeiReadNum3);
                    getMessage(type4, daiFenPeiReadNum4);
                    templist = data.getList();
                    // Page 0 replaces the rows and can return early with the empty label shown.
                    // Appended pages clear every selection so the select-all icon and the counter
                    // match the rows on screen.
                    if (page1 == 0) {
                        adapteDaifenpei.setNewData(templist);
                        if (templist == null || templist.size() == 0) {
                            znfpMainEmpty2.setVisibility(View.VISIBLE);
                            dismissProgressDialog();
                            return;
                        }
                    } else {
                        if (templist != null) {
                            adapteDaifenpei.addData(templist);
                        }
                        // 重置点击的按钮状态
                        if (ivSelect.isSelected()) {
                            ivSelect.setSelected(!ivSelect.isSelected());
                        }
                        for (ZnfpMainDaiFenPeiBean.ListBean l : adapteDaifenpei.getData()) {
                            l.setSelect(ivSelect.isSelected());//更改数据状态
                            tv_Num.setText("已选择0个");
                        }
                        adapteDaifenpei.notifyDataSetChanged();  //刷新适配器
                    }
                    // Same page-end rule as the all-customers list: fewer than 10 new rows stop
                    // further load-more.
                    if (templist == null || templist.size() == 0 || templist.size() < 10) {
                        adapteDaifenpei.loadMoreEnd();
                    } else {
                        adapteDaifenpei.loadMoreComplete();
                    }
                    znfpMainEmpty2.setVisibility(View.GONE);

                    // Called after each successful non-empty load, so the click listeners are
                    // registered again and the current click flag reaches any newly appended rows.
                    initDaifenpeiData();
                }
                // Here the dialog is also dismissed when the code is not "1".
                dismissProgressDialog();
            }

            @Override
            public void loadError(String error) {
                dismissProgressDialog();
                MyToast.instance().show("服务器连接失败" + error);
            }
        }).execute4List();

    }

    /**
     * 待分配数据点击
     */
    private void initDaifenpeiData() {
        //Item点击事件
        adapteDaifenpei.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ZnfpMainActivity.this, ZnfpDetailsActivity.class);
                intent.putExtra("listBean", adapteDaifenpei.getData().get(position));
                startActivity(intent);
            }
        });
        // Newly loaded rows take on the current mode, so rows fetched during selection mode also
        // show checkboxes.
        for (ZnfpMainDaiFenPeiBean.ListBean l : adapteDaifenpei.getData()) {
            l.setClicked(click);
        }
        adapteDaifenpei.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view1, final int position) {
                final ZnfpMainDaiFenPeiBean.ListBean listBean = adapteDaifenpei.getData().get(position);
                switch (view1.getId()) {
                    case R.id.znfp_main_daifenpei_check:
                        // Toggles one row and then counts again over all rows. For example, with 3
                        // rows of which 2 are checked, the counter shows 2 and select-all turns
                        // off; select-all turns on only when every row is checked.
                        listBean.setSelect(!listBean.getSelect());
                        adapteDaifenpei.notifyDataSetChanged();
                        boolean isAllSelect = true;
                        int count = 0;
                        for (ZnfpMainDaiFenPeiBean.ListBean l : adapteDaifenpei.getData()) {
                            if (!l.getSelect() && isAllSelect) {
                                isAllSelect = false;
                            }
                            if (l.getSelect()) {
                                count++;
                            }
                        }
                        tv_Num.setText("已选择" + count + "个");
                        ivSelect.setSelected(isAllSelect);
                        break;
                    case R.id.znfp_main_daifenpei_fenpei2:
                        // Confirms distribution of this single row, which is captured as a final
                        // variable when the button is pressed.
                        dialogForEnterMessage = PopAndDialogManager.getDialogZNFP(ZnfpMainActivity.this, "分配", "亲，你确定进行分配吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                one = new ArrayList<ZnfpOneKeyBean>();
                                jis = listBean.getJis();
                                joinCode = listBean.getJoin_code();
                                user_id = Integer.toString(listBean.getUser_id());
                                one.add(new ZnfpOneKeyBean(user_id, jis, joinCode));
                                initOnekeyData();
                                dialogForEnterMessage.dismiss();
                            }
                        });
                        dialogForEnterMessage.show();
                        break;
                }
            }
        });
        // Dismisses the progress dialog opened by getNetData.
        dismissProgressDialog();
    }

    /**
     * 清楚数据，重新加载
     */
    private void clearData() {
        // The adapter gets the current type before the reload so its rows render for that sub-tab,
        // then the list restarts at page 0.
        allCustomerAdapter.setType(type);
        page = 0;
        initNetData();
    }

    /**
     * 清楚数据，重新加载
     */
    private void clearData2() {
        // Reloads the pending list from page 0 for the current typeDfp, then resets the selected
        // counter and the select-all icon.
        adapteDaifenpei.setTypeDfp(typeDfp);
        page1 = 0;
        getNetData();
        tv_Num.setText("已选择0个");
        // 更改图层选中状态
        if (ivSelect.isSelected()) {
            ivSelect.setSelected(!ivSelect.isSelected());
        }
    }

    private void changeStyle() {
        // Leaves selection mode. click is set to 0 before clearData2 reloads, so the reloaded rows
        // get the normal style.
        click = 0;
        znfpMainPageXiangqing.setText("指标说明");
        znfpMainOneKey.setVisibility(View.VISIBLE);
        rl_bottom_log2.setVisibility(View.GONE);
        rl_bottom_log1.setBackgroundColor(Color.parseColor("#ffffff"));
        clearData2();
    }

    /**
     * 全部顾客列表按钮点击事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Opens a confirm dialog for the tapped customer. type picks the title and message: 1, 2
        // or 3 each have their own wording. On confirm the row's state, uid and utype are copied
        // into del, uid and utype before initButtonData runs.
        final ZnfpMainAllCustomerBean.DataBean.ListBean listBean = allCustomerAdapter.getData().get(position);
        dialogForEnterMessage = PopAndDialogManager.getGKGLPerfectData(this, "", "确定", "取消", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del = listBean.getState();
                uid = listBean.getUid();
                utype = listBean.getUtype();
                initButtonData(listBean.getJoin_code());
                dialogForEnterMessage.dismiss();
            }
        });
        TextView title = (TextView) dialogForEnterMessage.findViewById(R.id.dialog_entermess_title);
        TextView dialog_entermess_desc = (TextView) dialogForEnterMessage.findViewById(R.id.dialog_entermess_desc);
        // The customer name is placed in its own font span so it shows in a different colour from
        // the text around it.
        if (type == 1) {//流转
            title.setText("流转");
            dialog_entermess_desc.setText(Html.fromHtml("<font color='#333333' size='28px'>亲，你确定要流转</font>  <font color='#f10180' size='28px'>" + listBean.getUname() + "</font>  <font color='#333333' size='28px'>顾客吗？流转后，该顾客需要重新分配技师噢！</font>"));
        } else if (type == 2) {//回收
            title.setText("回收");
            dialog_entermess_desc.setText(Html.fromHtml("<font color='#333333' size='28px'>亲，你确定要回收</font>  <font color='#f10180' size='28px'>" + listBean.getUname() + "</font>  <font color='#333333' size='28px'>顾客吗？回收后，该顾客需要重新分配技师噢！</font>"));
        } else if (type == 3) {//激活
            title.setText("激活");
            dialog_entermess_desc.setText(Html.fromHtml("<font color='#333333' size='28px'>亲，你确定要激活</font>  <font color='#f10180' size='28px'>" + listBean.getUname() + "</font>  <font color='#333333' size='28px'>顾客吗？激活后，该顾客需要重新分配技师噢！</font>"));
        }
        dialogForEnterMessage.show();
    }

    /**
     * 切换中间标题栏选中
     *
     * @param item 子项
     */
    private void changeMiddleTabItem(int item) {
        // Highlights the chosen all-customers sub-tab (1 to 3) and greys the other two, then
        // clears the search box and q so the reload is not filtered.
        if (item == 1) {
            znfpMainTitleLayoutTv1.setBackgroundResource(R.drawable.work_main_all_text_right_round);
            znfpMainTitleLayoutTv1.setTextColor(Color.parseColor("#f10180"));
            znfpMainTitleLayoutTv2.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
            znfpMainTitleLayoutTv2.setTextColor(Color.parseColor("#666666"));
            znfpMainTitleLayoutTv3.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
            znfpMainTitleLayoutTv3.setTextColor(Color.parseColor("#666666"));
        } else if (item == 2) {
            znfpMainTitleLayoutTv2.setBackgroundResource(R.drawable.work_main_all_text_right_round);
            znfpMainTitleLayoutTv2.setTextColor(Color.parseColor("#f10180"));
            znfpMainTitleLayoutTv1.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
            znfpMainTitleLayoutTv1.setTextColor(Color.parseColor("#666666"));
            znfpMainTitleLayoutTv3.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
            znfpMainTitleLayoutTv3.setTextColor(Color.parseColor("#666666"));
        } else if (item == 3) {
            znfpMainTitleLayoutTv3.setBackgroundResource(R.drawable.work_main_all_text_right_round);
            znfpMainTitleLayoutTv3.setTextColor(Color.parseColor("#f10180"));
            znfpMainTitleLayoutTv2.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
            znfpMainTitleLayoutTv2.setTextColor(Color.parseColor("#666666"));
            znfpMainTitleLayoutTv1.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
            znfpMainTitleLayoutTv1.setTextColor(Color.parseColor("#666666"));
        }
        znfpCustomerSarchEditText.setText("");
        q = "";
    }

    /**
     * 切换标题栏选中
     *
     * @param item 子项
     */
    private void changeTitleTab(int item) {

        // 1 shows the all-customers panel and 0 the pending panel. The other panel's search box is
        // cleared and q is reset, since both tabs share q.
        if (item == 1) {  //全部顾客
            znfpOrderSarchEditText.setText("");
            znfpIncludeDaifenpei.setVisibility(View.GONE);
            znfpIncludeAllcustomer.setVisibility(View.VISIBLE);
            znfpMainAllcustomer.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
            znfpMainAllcustomer.setTextColor(Color.parseColor("#f10180"));
            znfpMainDaifenpei.setBackgroundColor(Color.parseColor("#00000000"));
            znfpMainDaifenpei.setTextColor(Color.parseColor("#666666"));
        } else if (item == 0) {
            znfpCustomerSarchEditText.setText("");
            znfpIncludeAllcustomer.setVisibility(View.GONE);
            znfpIncludeDaifenpei.setVisibility(View.VISIBLE);
            znfpMainDaifenpei.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
            znfpMainDaifenpei.setTextColor(Color.parseColor("#f10180"));
            znfpMainAllcustomer.setBackgroundColor(Color.parseColor("#00000000"));
            znfpMainAllcustomer.setTextColor(Color.parseColor("#666666"));
        }
        q = "";
    }


    /**
     * 切换待分配标签选中
     *
     * @param item 子项
     */
    private void changeSearchTab(int item) {
        // Highlights the label at the given zero-based index, resets the rest, and clears the
        // pending search and q.
        for (int i = 0; i < tabTextList.size(); i++) {
            TextView view = tabTextList.get(i);
            if (i == item) {
                view.setBackgroundResource(R.drawable.work_main_all_text_right_round);
                view.setTextColor(Color.parseColor("#f10180"));
            } else {
                view.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
                view.setTextColor(Color.parseColor("#666666"));
            }
        }
        znfpOrderSarchEditText.setText("");
        q = "";
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances only the page counter of the visible list; the response handler appends because
        // that page is no longer 0.
        if (this.loadType == 1) {
            page++;
            initNetData();
        } else if (this.loadType == 2) {
            page1++;
            getNetData();
        }
    }

    @Override
    protected void onRestart() {
        // When the activity comes back while the pending tab is showing, it reloads that list from
        // page 0; the all-customers list is not reloaded here.
        super.onRestart();
        if (loadType == 2) {
            page1 = 0;
            getNetData();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Acts on Enter key-down from either search box. loadType, not the view, picks the list,
        // while the text is read from the view that sent the key. Returning false leaves the key
        // event to default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (loadType == 1) {
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(znfpCustomerSarchEditText.getApplicationWindowToken(), 0);
                }
                recyclerview.scrollToPosition(0);
                q = ((EditText) v).getText().toString();
                page = 0;
                initNetData();
            } else if (loadType == 2) {
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(znfpOrderSarchEditText.getApplicationWindowToken(), 0);
                }
                znfpDaifenpeiRecycler.scrollToPosition(0);
                q = ((EditText) v).getText().toString();
                page1 = 0;
                getNetData();
            }
        }
        return false;
    }

    @Override
    protected void initImmerse() {
        // Sets the status bar colour and system-window fitting; keyboardEnable is set along with
        // them.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white).keyboardEnable(true);
        mImmersionBar.init();
    }
}
