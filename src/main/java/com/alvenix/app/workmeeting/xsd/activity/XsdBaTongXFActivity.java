/*
 * Shows a paged, searchable list loaded from XSD_MAIN_PHHK, with four summary counts above it, for
 * the date range and ids passed in the launching intent's "paramMap" extra. Every filter change
 * resets page to 1 and calls initData: search text sets q, the date dialog sets sTime/eTime, the
 * two tabs set other, and the four blocks set yeji. initData posts the current field state, then
 * replaces the adapter data on page 1 or appends it on later pages. The adapter's load-more
 * callback raises page before calling initData, and a failed later page lowers it again. paramMap
 * must be filled in loadViewLayout before findViewById runs, because initDate and initData read it
 * there.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.adapter.yz.XsdBaTongXFAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdMainBaTongXFModel;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.DoubleDateLayout;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.DoubleDateDialogUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click, load-more, item-child and IME listener, so all user input goes through
 * this class and ends in initData.
 */
public class XsdBaTongXFActivity extends Activity_Base implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, TextView.OnEditorActionListener {
    private MyTitleView mXsdSalesBack;
    private TextView mXsdSalesDate;
    private EditText mXsdSalesSarchEditText;
    private TextView et_search_img;
    private TextView mXsdSalesFukuan;
    private TextView mXsdSalesFenqi;
    private LinearLayout mXsdSalesTitleLayout;
    private RecyclerView mXsdSalesRecyclerview;
    private LinearLayout xsdSalerEmptyLay;


    /**
     * Order matters: index 0 is the payment tab and index 1 the instalment tab, matching the
     * indices given to changeSearchTab.
     */
    private ArrayList<TextView> tabTextList = new ArrayList<>();
    /**
     * Replaced by the intent extra; sTime, eTime, inId and join_code are read for each request,
     * and the date dialog writes sTime/eTime back.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    private String userId;
    private XsdBaTongXFAdapter mAdapter;
    /**
     * After a successful request this holds only the last page returned, not the whole adapter
     * content.
     */
    private List<XsdMainBaTongXFModel.ListBean> mList = new ArrayList<>();
    /**
     * Null until the first search; tab changes set it to "", which is still sent as an empty q.
     */
    private String q;
    /**
     * 1-based page number; reset to 1 by every filter change and raised only by
     * onLoadMoreRequested.
     */
    private int page = 1;
    /**
     * These four summary values come from each response but are written to the screen only for
     * page 1.
     */
    private String all;
    private String shouqian;
    private String shouzhong;
    private String shouhou;
    /**
     * 0 to 3, set from lay1 to lay4 and sent as the yeji parameter.
     */
    private int yeji = 0;
    /**
     * 0 or 1, set from the two tabs and sent as the other parameter.
     */
    private int other = 0;
    private TextView sxdSalesAll, sxdSalesqian, sxdSaleszhong, sxdSaleshou;
    private TextView sxdSalesAll1, sxdSalesqian1, sxdSaleszhong1, sxdSaleshou1;
    private LinearLayout lay1, lay2, lay3, lay4;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_phxfi);
        Intent intent = getIntent();
        // The extra must be present, because initDate and initData call get on this map without a
        // null check.
        paramMap = (HashMap<String, String>) intent.getSerializableExtra("paramMap");
        userId = intent.getStringExtra("userId");


    }

    @Override
    protected void findViewById() {
        mXsdSalesBack = findViewById(R.id.xsd_sales_back);
        mXsdSalesBack.setActivity(this);
        mXsdSalesDate = findViewById(R.id.xsd_sales_date);
        mXsdSalesDate.setOnClickListener(this);
        mXsdSalesSarchEditText = findViewById(R.id.gkgl_et_search);
        mXsdSalesSarchEditText.setOnEditorActionListener(this);
        et_search_img = findViewById(R.id.et_search_img);
        et_search_img.setOnClickListener(this);

        mXsdSalesFukuan = findViewById(R.id.xsd_sales_fukuan);
        mXsdSalesFenqi = findViewById(R.id.xsd_sales_fenqi);
        mXsdSalesTitleLayout = findViewById(R.id.xsd_sales_titleLayout);
        mXsdSalesRecyclerview = findViewById(R.id.xsd_sales_recyclerview);
        xsdSalerEmptyLay = findViewById(R.id.xsd_main_charts_empty_lay);

        sxdSalesAll = findViewById(R.id.xsd_sales_all);
        sxdSalesqian = findViewById(R.id.xsd_sales_shouqian);
        sxdSaleszhong = findViewById(R.id.xsd_sales_shouzhong);
        sxdSaleshou = findViewById(R.id.xsd_sales_shouhou);

        sxdSalesAll1 = findViewById(R.id.xsd_sales_all1);
        sxdSalesqian1 = findViewById(R.id.xsd_sales_shouqian1);
        sxdSaleszhong1 = findViewById(R.id.xsd_sales_shouzhong1);
        sxdSaleshou1 = findViewById(R.id.xsd_sales_shouhou1);

        lay1 = findViewById(R.id.lay1);
        lay2 = findViewById(R.id.lay2);
        lay3 = findViewById(R.id.lay3);
        lay4 = findViewById(R.id.lay4);
        lay1.setOnClickListener(this);
        lay2.setOnClickListener(this);
        lay3.setOnClickListener(this);
        lay4.setOnClickListener(this);


        mXsdSalesFukuan.setOnClickListener(this);
        mXsdSalesFenqi.setOnClickListener(this);
        tabTextList.add(mXsdSalesFukuan);
        tabTextList.add(mXsdSalesFenqi);
        mXsdSalesRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new XsdBaTongXFAdapter(R.layout.item_xsd_main_list, mList);
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mXsdSalesRecyclerview);
        mAdapter.setOnItemChildClickListener(this);
        mXsdSalesRecyclerview.setAdapter(mAdapter);
        initDate();
        // The first request uses page 1, yeji 0, other 0 and no q.
        initData();
    }


    private void initDate() {
        // The label shows the range as "start — end", using the same two values the request sends.
        mXsdSalesDate.setText(paramMap.get("sTime") + " — " + paramMap.get("eTime"));
        // The tag holds "start,end" from paramMap, the range the text shows, which the date
        // dialog splits on the comma to preselect.
        mXsdSalesDate.setTag(paramMap.get("sTime") + "," + paramMap.get("eTime"));
    }

    private void initData() {
        // The request is rebuilt from the current fields on every call, so filters changed since
        // the last call take effect immediately.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("fram_id", FrameUtlis.getFram_id());
        map.put("inId", paramMap.get("inId"));
        map.put("page", page + "");
        map.put("start_time", paramMap.get("sTime"));
        map.put("end_time", paramMap.get("eTime"));
        map.put("join_code", paramMap.get("join_code"));
        map.put("yeji", yeji + "");
        map.put("other", other + "");
        // q is added only after a search or a tab change has set it; an empty string is still
        // sent.
        if (q != null) {
            map.put("q", q);
        }

        new OkUtils().post(MyURL.XSD_MAIN_PHHK, map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList result) {
                        // Index 0 of the result holds the status and index 2 the JSON body; only
                        // status "1" is handled, and any other status leaves the list and the
                        // load-more state untouched.
                        String sstr = result.get(0).toString();
                        if (sstr != null && sstr.equals("1")) {
                            String data = result.get(2).toString();
                            XsdMainBaTongXFModel m = new Gson().fromJson(data, XsdMainBaTongXFModel.class);
                            mList = m.getList();
                            all = m.getAll();
                            shouhou = m.getShouhou();
                            shouqian = m.getShouqian();
                            shouzhong = m.getShouzhong();
                            // Page 1 replaces the rows and refreshes the counts; later pages
                            // append, so the counts keep their first-page values.
                            if (page == 1) {
                                sxdSalesAll.setText(all + "");
                                sxdSalesqian.setText(shouqian + "");
                                sxdSaleszhong.setText(shouzhong + "");
                                sxdSaleshou.setText(shouhou + "");
                                mAdapter.setNewData(mList);
                                // An empty first page shows the empty layout and returns before
                                // the load-more state is set and before the layout can be hidden
                                // below.
                                if (mList == null || mList.size() == 0) {
                                    xsdSalerEmptyLay.setVisibility(View.VISIBLE);
                                    return;
                                }

                            } else {
                                if (mList != null) {
                                    mAdapter.addData(mList);
                                }
                            }


                            // A page with fewer than 5 rows counts as the last one: 3 rows calls
                            // loadMoreEnd and stops further requests, while 5 or more calls
                            // loadMoreComplete so scrolling can request the next page.
                            if (mList == null || mList.size() == 0 || mList.size() < 5) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                            // Reached for every successful page except an empty first page, which
                            // hides an empty view left over from an earlier filter.
                            xsdSalerEmptyLay.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void loadError(String msg) {
                        MyToast.instance().show(msg);
                        // Only load-more failures roll back: if page 3 fails, page drops to 2, so
                        // the next load-more asks for 3 again. A page-1 failure only shows the
                        // toast.
                        if (page > 1) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }
                }).execute4List();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search_img:

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(mXsdSalesSarchEditText.getApplicationWindowToken(), 0);
                }
                // Empty input yields "", so searching with a blank box still resends the request
                // with an empty q.
                q = mXsdSalesSarchEditText.getText() + "";
                page = 1;
                initData();
                break;
            case R.id.xsd_sales_date:
                // The tag holds "start,end", set by initDate or by the dialog callback below.
                String tag = mXsdSalesDate.getTag().toString();
                String start = "";
                String end = "";
                if (tag != null && !tag.equals("")) {
                    String[] split = tag.split(",");
                    start = split[0];
                    end = split[1];
                }
                DoubleDateDialogUtil doubleDateDialogUtil = new DoubleDateDialogUtil(this, start, end);
                doubleDateDialogUtil.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
                    @Override
                    public void onEnterBtnClick(DoubleDateLayout dialog, String start, String end, String str) {
                        // The dialog passes an empty display string when the start is after the
                        // end; the toast reports that and nothing is changed.
                        if (str == null || "".equals(str)) {
                            MyToast.instance().show("起始时间不能大于结束时间！");
                            return;
                        }
                        // Tag, label and paramMap are updated together, so the next dialog
                        // preselects the new range and the next request uses it.
                        mXsdSalesDate.setTag(start + "," + end);
                        mXsdSalesDate.setText(str);
                        paramMap.put("sTime", start);
                        paramMap.put("eTime", end);
                        page = 1;
                        initData();
                    }
                });
                doubleDateDialogUtil.show();
                break;
            case R.id.xsd_sales_fukuan:
                // changeSearchTab runs first and clears q, so switching tabs also drops the
                // current search.
                changeSearchTab(0);
                other = 0;
                page = 1;
                initData();
                break;
            case R.id.xsd_sales_fenqi:
                changeSearchTab(1);
                other = 1;
                page = 1;
                initData();
                break;
            case R.id.lay1:
                // Each block sets yeji to its own index (lay1 to 0 through lay4 to 3) after
                // changeSearchTab2 highlights it and clears q.
                changeSearchTab2(0);
                yeji = 0;
                page = 1;
                initData();
                break;
            case R.id.lay2:
                changeSearchTab2(1);
                yeji = 1;
                page = 1;
                initData();
                break;
            case R.id.lay3:
                changeSearchTab2(2);
                yeji = 2;
                page = 1;
                initData();
                break;
            case R.id.lay4:
                changeSearchTab2(3);
                yeji = 3;
                page = 1;
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the tab at index and resets every other tab to a transparent background and grey
     * text, then clears the search box and q.
     */
    private void changeSearchTab(int index) {
        for (int i = 0; i < tabTextList.size(); i++) {
            TextView textView = tabTextList.get(i);
            if (i == index) {
                textView.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
                textView.setTextColor(Color.parseColor("#f10180"));
            } else {
                textView.setBackgroundColor(Color.parseColor("#00000000"));
                textView.setTextColor(Color.parseColor("#666666"));
            }
        }
        q = "";
        mXsdSalesSarchEditText.setText("");

    }

    /**
     * Each index colours one pair of TextViews, the count and its label, pink and the other three
     * pairs grey. An index outside 0 to 3 changes no colours but still clears the search.
     */
    private void changeSearchTab2(int index) {
        if (index == 0) {
            sxdSalesAll.setTextColor(Color.parseColor("#f10180"));
            sxdSalesAll1.setTextColor(Color.parseColor("#f10180"));
            sxdSalesqian.setTextColor(Color.parseColor("#666666"));
            sxdSalesqian1.setTextColor(Color.parseColor("#666666"));
            sxdSaleszhong.setTextColor(Color.parseColor("#666666"));
            sxdSaleszhong1.setTextColor(Color.parseColor("#666666"));
            sxdSaleshou1.setTextColor(Color.parseColor("#666666"));
            sxdSaleshou.setTextColor(Color.parseColor("#666666"));
        }

        if (index == 1) {
            sxdSalesqian.setTextColor(Color.parseColor("#f10180"));
            sxdSalesqian1.setTextColor(Color.parseColor("#f10180"));
            sxdSalesAll.setTextColor(Color.parseColor("#666666"));
            sxdSalesAll1.setTextColor(Color.parseColor("#666666"));
            sxdSaleszhong.setTextColor(Color.parseColor("#666666"));
            sxdSaleszhong1.setTextColor(Color.parseColor("#666666"));
            sxdSaleshou1.setTextColor(Color.parseColor("#666666"));
            sxdSaleshou.setTextColor(Color.parseColor("#666666"));
        }

        if (index == 2) {
            sxdSaleszhong.setTextColor(Color.parseColor("#f10180"));
            sxdSaleszhong1.setTextColor(Color.parseColor("#f10180"));
            sxdSalesqian.setTextColor(Color.parseColor("#666666"));
            sxdSalesqian1.setTextColor(Color.parseColor("#666666"));
            sxdSalesAll.setTextColor(Color.parseColor("#666666"));
            sxdSalesAll1.setTextColor(Color.parseColor("#666666"));
            sxdSaleshou1.setTextColor(Color.parseColor("#666666"));
            sxdSaleshou.setTextColor(Color.parseColor("#666666"));
        }

        if (index == 3) {
            sxdSaleshou.setTextColor(Color.parseColor("#f10180"));
            sxdSaleshou1.setTextColor(Color.parseColor("#f10180"));
            sxdSalesqian.setTextColor(Color.parseColor("#666666"));
            sxdSalesqian1.setTextColor(Color.parseColor("#666666"));
            sxdSaleszhong.setTextColor(Color.parseColor("#666666"));
            sxdSaleszhong1.setTextColor(Color.parseColor("#666666"));
            sxdSalesAll.setTextColor(Color.parseColor("#666666"));
            sxdSalesAll1.setTextColor(Color.parseColor("#666666"));
        }

        q = "";
        mXsdSalesSarchEditText.setText("");
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, and loadError lowers it again if the request fails.
        page++;
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is taken from the adapter's data, which holds every appended page, rather than
        // from mList, which holds only the last page.
        XsdMainBaTongXFModel.ListBean item = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.xsd_main_list_item_lay:
                int isOpen = item.getIsOpen();
                // Toggles the row's expanded flag: 0 becomes 1 and any other value becomes 0. The
                // whole list is then redrawn.
                item.setIsOpen(isOpen == 0 ? 1 : 0);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.xsd_main_list_item_lay2:
                // Opens the detail screen for this row's order, passing type as a string and
                // jumptype "1".
                Intent intent = new Intent(this, XsdDetailActivity.class);
                intent.putExtra("type", item.getType() + "");
                intent.putExtra("ordernum", item.getOrdernum());
                intent.putExtra("jumptype", "1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, none, next, search and go all submit the search; returning true consumes the
        // action, and any other action is left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_GO) {
            //搜索
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            //隐藏软键盘
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            // Takes the text from the view that fired the action, which is the search box this
            // listener is registered on.
            q = v.getText() + "";
            page = 1;
            initData();
            return true;
        }
        return false;
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        // Colours the status bar with the main colour and keeps the layout clear of system
        // windows.
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

}
