/*
 * Shows a paged, searchable list of refund records for a sales report, filtered by a parameter map
 * and an optional user ID taken from the launching Intent. findViewById wires the views and
 * adapter, then calls initDate and initData, which posts the current filters to the refund list
 * endpoint. The fields page, searchKey and paramMap are shared state: search, date change and
 * load-more each adjust them and call initData again, which replaces or appends rows depending on
 * page. Tapping a row either toggles its expanded state or opens an H5 detail screen for that
 * record.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Detail_H5;
import com.alvenix.app.workmeeting.xsd.adapter.XsdRefundMoneyAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdMianRefundMoneyModel;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.DoubleDateLayout;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.DoubleDateDialogUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Function:销售单-退款金额界面
 */
public class XsdRefundMoney extends Activity_Base implements BaseQuickAdapter.RequestLoadMoreListener, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener {

    private MyTitleView mXsdMoneyBack;                //返回按钮
    private TextView mXsdMoneyDate;                    //日期
    private EditText mXsdMoneySarchEditText;        //搜索
    private TextView mXsdMoneyTitle1;                //标题1
    private TextView mXsdMoneyTitle2;                //标题2
    private  RecyclerView mXsdMoneyRecyclerview;    //列表

    private LinearLayout xsdSalerEmptyLay;
    private TextView et_search_img;                           //搜索按钮

    private ArrayList<String> tabTextList = new ArrayList<>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

    private XsdRefundMoneyAdapter mAdapter;
    /**
     * Holds only the rows of the most recent response; the adapter keeps the accumulated rows
     * across pages.
     */
    private List<XsdMianRefundMoneyModel.ListBean> mList;

    private String token;
    /**
     * Replaced by the Intent's "paramMap" extra in loadViewLayout; the keys read later are sTime,
     * eTime, one, two, twoFloor, join_code and inId.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    /**
     * One-based page number sent to the server: reset to 1 for a new search or date range, raised
     * by load-more, and lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Stays null until the first search, so "q" is left out of the request; after any search it
     * holds the field text, even when that text is empty.
     */
    private String searchKey;
    /**
     * Sent as "user_id" only when the launching Intent supplied it.
     */
    private String userId ;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_refundmoney);

        Intent intent = getIntent();
        paramMap = (HashMap<String, String>) intent.getSerializableExtra("paramMap");

        userId = intent.getStringExtra("userId");
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void findViewById() {
        mXsdMoneyBack = (MyTitleView) findViewById(R.id.xsd_money_back);
        mXsdMoneyBack.setActivity(this);
        //日期
        mXsdMoneyDate = (TextView) findViewById(R.id.xsd_money_date);
        mXsdMoneyDate.setOnClickListener(this);
        //搜索
        mXsdMoneySarchEditText = (EditText) findViewById(R.id.gkgl_et_search);
        mXsdMoneySarchEditText.setOnEditorActionListener(this);
        //搜索按钮
        et_search_img = (TextView) findViewById(R.id.et_search_img);
        et_search_img.setOnClickListener(this);
        xsdSalerEmptyLay = (LinearLayout) findViewById(R.id.xsd_main_charts_empty_lay);

        //标题
        mXsdMoneyTitle1 = (TextView) findViewById(R.id.xsd_money_title1);
        mXsdMoneyTitle2 = (TextView) findViewById(R.id.xsd_money_title2);
        //列表
        mXsdMoneyRecyclerview = (RecyclerView) findViewById(R.id.xsd_money_recyclerview);

        for (int i = 0; i < 6; i++) {
            tabTextList.add("" + i);
        }
        mXsdMoneyRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // mList is still null at this point, so the list shows no rows until the first response
        // arrives.
        mAdapter = new XsdRefundMoneyAdapter(R.layout.item_xsd_main_list, mList);
        mAdapter.setOnLoadMoreListener(this, mXsdMoneyRecyclerview);
        mAdapter.setOnItemChildClickListener(this);
        mXsdMoneyRecyclerview.setAdapter(mAdapter);

        initDate();
        initData();
    }

    /**
     * 初始化日期
     */
    private void initDate() {
        // The text shows the range for the user, while the tag keeps "start,end" so onClick can
        // split it back into the two values that seed the date dialog.
        mXsdMoneyDate.setText(paramMap.get("sTime")+" — "+paramMap.get("eTime"));
        mXsdMoneyDate.setTag(paramMap.get("sTime")+","+paramMap.get("eTime"));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Rebuilt on every call from the current page, searchKey, userId and paramMap, so a
        // request always reflects the latest filters.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("page", page + "");
        map.put("oneClick", paramMap.get("one"));
        map.put("twoClick", paramMap.get("two"));
        map.put("twoListId", paramMap.get("twoFloor"));
        map.put("start_time", paramMap.get("sTime"));
        map.put("end_time", paramMap.get("eTime"));
        map.put("join_code", paramMap.get("join_code"));
        map.put("inId", paramMap.get("inId"));
        if (searchKey != null) {
            map.put("q", searchKey);
        }
        if (userId != null){
            map.put("user_id",userId);
        }

        new OkUtils().
                post("v5.sales/tuikuan_list", map).
                setOnLoadDataListener(new OkUtils.OnLoadDataListener() {

                    @Override
                    public void onSuccess(ArrayList data) {
                        // Index 0 of the result list holds the status code and index 2 the JSON
                        // payload; any code other than "1" is dropped silently, leaving the list
                        // and the load-more state unchanged.
                        String code = data.get(0).toString();
                        if (code == null || !code.equals("1")) return;

                        String jsonData = data.get(2).toString();
                        XsdMianRefundMoneyModel main = new Gson().fromJson(jsonData, XsdMianRefundMoneyModel.class);
                        mList = main.getList();
                        // The header totals come from every response, so they are overwritten
                        // again on each page.
                        mXsdMoneyTitle1.setText("退款单数：" + main.getSales_num());
                        mXsdMoneyTitle2.setText("总金额：" + main.getSales_amount());

                        // On page 1 the rows replace the list; an empty first page shows the empty
                        // layout and returns before the load-more state is updated.
                        if (page == 1) {
                            mAdapter.setNewData(mList);
                            if (mList == null || mList.size() == 0) {
                                xsdSalerEmptyLay.setVisibility(View.VISIBLE);
                                return;
                            }
                        } else {
                            if (mList != null) {
                                mAdapter.addData(mList);
                            }
                        }

                        // Fewer than five rows is taken as the last page: a response of 3 rows
                        // calls loadMoreEnd, while 5 or more call loadMoreComplete and leave
                        // load-more enabled.
                        if (mList != null && mList.size() != 0 && mList.size() >= 5) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }

                        // Reached for any non-empty first page and for every later page, so the
                        // empty layout is hidden again once rows exist.
                        xsdSalerEmptyLay.setVisibility(View.GONE);
                    }

                    @Override
                    public void loadError(String errMsg) {
                        MyToast.instance().show(errMsg);
                        // A failed later page undoes the increment from onLoadMoreRequested, e.g.
                        // page 3 fails, page goes back to 2, and the next load-more asks for page
                        // 3 again; a failed first page leaves page at 1.
                        if (page > 1) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }

                }).

                execute4List();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //搜索
            case R.id.et_search_img:
                //收起输入法
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(mXsdMoneySarchEditText.getApplicationWindowToken(), 0);
                }
                // Appending "" turns the Editable into a String, so an empty field sends "q" as an
                // empty string rather than omitting it.
                searchKey = mXsdMoneySarchEditText.getText() + "";
                page = 1;
                initData();
                break;
            //时间
            case R.id.xsd_money_date:
                //获取时间
                String timeText = mXsdMoneyDate.getTag().toString();
                String beginTime = "";
                String endTime = "";
                if (timeText != null && !timeText.equals("")) {
                    String[] times = timeText.split(",");
                    beginTime = times[0];
                    endTime = times[1];
                }
                DoubleDateDialogUtil doubleDateDialogUtil = new DoubleDateDialogUtil(this, beginTime, endTime);
                doubleDateDialogUtil.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {

                    @Override
                    public void onEnterBtnClick(DoubleDateLayout doubleDateLayout, String startTime, String endTime, String showTime) {
                        // An empty showTime is how the dialog reports a start later than the end,
                        // so only a non-empty value updates the range and reloads.
                        if (showTime != null && !"".equals(showTime)) {
                            mXsdMoneyDate.setTag(startTime + "," + endTime);
                            mXsdMoneyDate.setText(showTime);
                            // Writing the range back into paramMap makes this and every later
                            // initData call send the new start_time and end_time.
                            paramMap.put("sTime", startTime);
                            paramMap.put("eTime", endTime);
                            page = 1;
                            initData();
                        } else {
                            MyToast.instance().show("起始时间不能大于结束时间！");
                        }

                    }
                });
                doubleDateDialogUtil.show();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so initData asks for the next page; loadError lowers it again
        // on failure.
        page++;
        initData();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, Search, None, Go and Next all count as submitting the search; returning true
        // consumes the action, while any other action falls through to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_NONE
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_NEXT) {
            //收起输入法
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            searchKey = v.getText() + "";
            page = 1;
            initData();
            return true;
        }
        return false;

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's accumulated data across all loaded pages, not mList,
        // which holds only the latest page.
        XsdMianRefundMoneyModel.ListBean mian = mAdapter.getData().get(position);

        switch (view.getId()) {
            //点击展收
            case R.id.xsd_main_list_item_lay:
                // A value of 0 becomes 1 and any other value becomes 0; notifyDataSetChanged
                // redraws every row so the expanded or collapsed layout shows.
                mian.setIsOpen(mian.getIsOpen() == 0 ? 1 : 0);
                mAdapter.notifyDataSetChanged();
                break;

            //点击内容跳转到详情
            case R.id.xsd_main_list_item_lay2:
                Bundle bundle = new Bundle();
                // A comma-separated string of token, join code, the row's code, user ID, "1", an
                // empty field, "3" and the user ID again; the empty field leaves two adjacent
                // commas in the string.
                bundle.putString("data", FrameUtlis.getToken()+","+FrameUtlis.getJoinCode()+","+mian.getCode()+","+FrameUtlis.getUserID()+",1,,3," + FrameUtlis.getUserID());
                bundle.putInt("type", 3);
                ActivityUtil.startActivity(this, Activity_SPYY_Detail_H5.class, bundle,false);
                break;
        }
    }

    @Override
    protected void initImmerse() {
        // Colors the status bar with the app's main color, keeps content clear of the system bars
        // and sets the Flyme status bar text to white.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).
                fitsSystemWindows(true).
                flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
