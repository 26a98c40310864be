/*
 * Shows a paged, searchable list of sales records from the "v5.sales/yeji_list" endpoint, filtered
 * by a date range and by three tabs that set is_fq. The launch intent supplies paramMap (the date
 * range and filter ids), an optional user id and a type; type 2 hides the tabs and fixes is_fq at
 * 1. The search button, keyboard action, date dialog and tabs each change q, paramMap or is_fq,
 * reset page to 1 and call initData, while the adapter's load-more callback raises page instead.
 * On success, page 1 replaces the list and summary figures, later pages append, and the page size
 * decides whether loading more stays enabled.
 */
package com.alvenix.app.workmeeting.xsd.activity;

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
import com.alvenix.app.workmeeting.fwd.activity.FwdDetailActivity;
import com.alvenix.app.workmeeting.xsd.adapter.XsdSalerYeJiAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdMainYeji;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.DoubleDateLayout;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.DoubleDateDialogUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XsdSalesYeJi extends Activity_Base implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, TextView.OnEditorActionListener {

    //回款日期点击事件
    private TextView mXsdSalesDate;
    private EditText mXsdSalesSarchEditText;
    private MyTitleView mXsdSalesBack;
    private TextView mXsdSalesFukuan;
    private TextView mXsdSalesFenqi;
    private TextView mXsdSalesFuqu;
    private LinearLayout mXsdSalesTitleLayout;
    private RecyclerView mXsdSalesRecyclerview;
    private ArrayList<TextView> tabTextList = new ArrayList<>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Replaced in loadViewLayout by the "paramMap" extra; initData reads sTime, eTime, one, two,
     * twoFloor, join_code and inId from it, and the date dialog writes sTime and eTime back so
     * later pages and tab switches keep the new range.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    private XsdSalerYeJiAdapter mAdapter;
    /**
     * After each successful request this holds only the page just received, not everything the
     * adapter shows.
     */
    private List<XsdMainYeji.ListBean> mList = new ArrayList<>();
    /**
     * One-based page number sent with each request; every new query resets it to 1 and load-more
     * raises it.
     */
    private int page = 1;
    private LinearLayout xsdSalerEmptyLay;
    /**
     * Null until the first search, so the "q" key is left out of requests; after a search or a tab
     * switch it is a string, possibly empty.
     */
    private String q;
    private TextView et_search_img;
    private int type;
    private TextView xsdSalesTv1;
    private TextView xsdSalesTv2;
    private LinearLayout xsdSalesLay;
    private String sales_amount;
    private int sales_num;
    /**
     * Sent as is_fq on every request, and also chooses which detail screen opens when a row is
     * tapped.
     */
    private int is_fq = 0;
    private String token;
    private String userId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_salesyeji);
        Intent intent = getIntent();
        // initDate and initData call get on this map, so the caller must pass this extra.
        paramMap = (HashMap<String, String>) intent.getSerializableExtra("paramMap");
        userId = intent.getStringExtra("userId");
        // Defaults to 1; only the value 2 changes behaviour below.
        type = intent.getIntExtra("type", 1);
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
        mXsdSalesFuqu = findViewById(R.id.xsd_sales_fuqu);
        mXsdSalesTitleLayout = findViewById(R.id.xsd_sales_titleLayout);
        mXsdSalesRecyclerview = findViewById(R.id.xsd_sales_recyclerview);
        xsdSalerEmptyLay = findViewById(R.id.xsd_main_charts_empty_lay);
        TextView xsd_sales_huikuandanshu = findViewById(R.id.xsd_sales_huikuandanshu);
        xsdSalesTv1 = findViewById(R.id.xsd_sales_tv1);
        xsdSalesTv2 = findViewById(R.id.xsd_sales_tv2);
        xsdSalesLay = findViewById(R.id.sxd_sales_lay);
        mXsdSalesFukuan.setOnClickListener(this);
        mXsdSalesFenqi.setOnClickListener(this);
        mXsdSalesFuqu.setOnClickListener(this);
        tabTextList.add(mXsdSalesFukuan);
        tabTextList.add(mXsdSalesFenqi);
        tabTextList.add(mXsdSalesFuqu);


        // Setting is_fq before the first initData means even the first request asks for instalment
        // data, and with the tab row hidden it cannot change afterwards.
        if (type == 2) {//分期回款营收
            mXsdSalesBack.setTitle("分期回款营收");
            mXsdSalesTitleLayout.setVisibility(View.GONE);
            is_fq = 1;
            xsd_sales_huikuandanshu.setText("回款单数（个）");
        }
        mXsdSalesRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new XsdSalerYeJiAdapter(R.layout.item_xsd_main_list, mList);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end, until
        // loadMoreEnd is called.
        mAdapter.setOnLoadMoreListener(this, mXsdSalesRecyclerview);
        mAdapter.setOnItemChildClickListener(this);
        mXsdSalesRecyclerview.setAdapter(mAdapter);

        initDate();
        // First request, with page still 1.
        initData();
    }

    private void initDate() {
        String start_date = paramMap.get("sTime");
        String end_date = paramMap.get("eTime");

        // The text and the tag both hold the range passed in, so the first dialog opens on the
        // shown range.
        mXsdSalesDate.setText(start_date + " — " + end_date);
        mXsdSalesDate.setTag(start_date + "," + end_date);
    }

    private void initData() {

        HashMap<String, String> commitDataMap = new HashMap<String, String>();
        commitDataMap.put("token", FrameUtlis.getToken());
        // The page number goes out as text, for example page 3 becomes "3".
        commitDataMap.put("page", page + "");
        commitDataMap.put("oneClick", paramMap.get("one"));
        commitDataMap.put("twoClick", paramMap.get("two"));
        commitDataMap.put("twoListId", paramMap.get("twoFloor"));
        commitDataMap.put("startTime", paramMap.get("sTime"));
        commitDataMap.put("endTime", paramMap.get("eTime"));
        commitDataMap.put("join_code", paramMap.get("join_code"));
        commitDataMap.put("inId", paramMap.get("inId"));
        // Null leaves the key out, while the empty string set by changeSearchTab still sends "q"
        // with an empty value.
        if (q != null) {
            commitDataMap.put("q", q);//搜索条件
        }
        // Only present when the launching intent carried a "userId" extra.
        if (userId != null) {
            commitDataMap.put("user_id", userId);
        }
        commitDataMap.put("is_fq", is_fq + "");//0.非分期1.分期2.赴约
        new OkUtils().post("v5.sales/yeji_list", commitDataMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Element 0 is the status and element 2 the JSON body; any status other than "1"
                // leaves the list and load-more state as they were.
                String str1 = list.get(0).toString();
                if (str1 != null && str1.equals("1")) {
                    String mainlistStr = list.get(2).toString();
                    Gson gson = new Gson();
                    XsdMainYeji xsdMainYeji = gson.fromJson(mainlistStr, XsdMainYeji.class);
                    mList = xsdMainYeji.getList();
                    sales_amount = xsdMainYeji.getSales_amount();
                    sales_num = xsdMainYeji.getSales_num();
                    // Only the first page updates the summary figures and replaces the adapter's
                    // contents.
                    if (page == 1) {
                        if (is_fq == 0) {
                            xsdSalesTv1.setText(sales_num + "");
                            xsdSalesTv2.setText(sales_amount);
                        } else if (is_fq == 1) {
                            xsdSalesTv1.setText(sales_num + "");
                            xsdSalesTv2.setText(sales_amount + "");
                        } else if (is_fq == 2) {
                            xsdSalesTv1.setText(sales_num + "");
                            xsdSalesTv2.setText(sales_amount + "");
                        }


                        // On an empty first page the empty layout is shown and the return skips
                        // the load-more bookkeeping below.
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

                    // Fewer than 5 rows is taken as the last page: 4 rows call loadMoreEnd and
                    // stop further requests, while 5 or more call loadMoreComplete so scrolling
                    // can ask for the next page.
                    if (mList == null || mList.size() == 0 || mList.size() < 5) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }

                    // Reached only for a non-empty first page or for any later page, so a previous
                    // empty state is cleared.
                    xsdSalerEmptyLay.setVisibility(View.GONE);

                }
            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
                // A failed later page rolls page back so the retry asks for the same page: if page
                // 3 fails, page returns to 2 and the next load-more requests 3 again. A failed
                // first page only shows the toast.
                if (page > 1) {
                    page -= 1;
                    mAdapter.loadMoreFail();
                }
            }
        }).execute4List();
    }


    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search_img:

                //先隐藏键盘
                InputMethodManager imm = (InputMethodManager) XsdSalesYeJi.this.getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(mXsdSalesSarchEditText.getApplicationWindowToken(), 0);
                }

                // Appending "" turns the editable text into a String, so an empty box gives ""
                // rather than null.
                q = mXsdSalesSarchEditText.getText() + "";
                page = 1;
                initData();
                break;
            case R.id.xsd_sales_date:
                // The tag was set in initDate and is updated on each confirmed dialog, so it holds
                // the range currently shown as "start,end".
                String date_time = mXsdSalesDate.getTag().toString();
                String date1 = "";
                String date2 = "";
                if (date_time != null && !date_time.equals("")) {
                    String[] date_times = date_time.split(",");
                    date1 = date_times[0];
                    date2 = date_times[1];
                }
                // The dialog opens on the range now shown.
                DoubleDateDialogUtil doubleDateDialogUtil = new DoubleDateDialogUtil(this, date1, date2);
                doubleDateDialogUtil.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
                    @Override
                    public void onEnterBtnClick(DoubleDateLayout doubleDateLayout, String start, String end, String finDate) {
                        // An empty finDate is treated as a rejected range: only the toast appears,
                        // and the tag, text and paramMap keep the old range.
                        if (finDate != null && !"".equals(finDate)) {
                            mXsdSalesDate.setTag(start + "," + end);
                            mXsdSalesDate.setText(finDate);
                            paramMap.put("sTime", start);
                            paramMap.put("eTime", end);
                            page = 1;
                            initData();
                        } else {
                            MyToast.instance().show("起始时间不能大于结束时间！");
                        }

                    }
                });
                doubleDateDialogUtil.show();
                break;
            case R.id.xsd_sales_fukuan:
                // changeSearchTab also clears the search, so the new tab's request carries an
                // empty q.
                changeSearchTab(0);
                is_fq = 0;
                page = 1;
                initData();
                break;
            case R.id.xsd_sales_fenqi:
                changeSearchTab(1);
                is_fq = 1;
                page = 1;
                initData();
                break;
            case R.id.xsd_sales_fuqu:
                changeSearchTab(2);
                is_fq = 2;
                page = 1;
                initData();
                break;
        }
    }

    /**
     * Highlights the tab at index poi (0, 1 or 2, matching the order added to tabTextList) and
     * resets the other two, then clears both q and the search box so a tab switch starts without a
     * search filter.
     */
    private void changeSearchTab(int poi) {
        for (int i = 0; i < tabTextList.size(); i++) {
            TextView tv = tabTextList.get(i);
            if (i == poi) {
                tv.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
                tv.setTextColor(Color.parseColor("#f10180"));
            } else {
                tv.setBackgroundColor(Color.parseColor("#00000000"));
                tv.setTextColor(Color.parseColor("#666666"));
            }
        }

        q = "";
        mXsdSalesSarchEditText.setText(q);
    }

    @Override
    public void onLoadMoreRequested() {


        // Raised before the request; loadError lowers it again if that page fails.
        page += 1;
        initData();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data, which holds every page appended so far, not just
        // mList.
        XsdMainYeji.ListBean listBean = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.xsd_main_list_item_lay:
                // Toggles the row's expanded flag: 0 becomes 1 and any other value becomes 0; the
                // full redraw shows the change.
                listBean.setIsOpen(listBean.getIsOpen() == 0 ? 1 : 0);
                mAdapter.notifyDataSetChanged();

                break;
            case R.id.xsd_main_list_item_lay2:
                // Tabs 0 and 1 open XsdDetailActivity with the type as a String, while tab 2 opens
                // FwdDetailActivity with the type passed unconverted.
                if (is_fq == 0 || is_fq == 1) {
                    Intent intent = new Intent(XsdSalesYeJi.this, XsdDetailActivity.class);
                    intent.putExtra("type", listBean.getType() + "");
                    intent.putExtra("ordernum", listBean.getOrdernum());
                    intent.putExtra("jumptype", "1");
                    startActivity(intent);
                } else if (is_fq == 2) {
                    Intent intent = new Intent(XsdSalesYeJi.this, FwdDetailActivity.class);
                    intent.putExtra("ordernum", listBean.getOrdernum());
                    intent.putExtra("type", listBean.getType());
                    intent.putExtra("jumptype", "1");
                    startActivity(intent);
                }

                break;

        }


    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any of these five keyboard actions runs the search the same way as the search button.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_NONE) {
            InputMethodManager imm = (InputMethodManager) XsdSalesYeJi.this.getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }

            q = v.getText() + "";
            page = 1;
            initData();
            // Returning true consumes the action; other actions return false and get the default
            // handling.
            return true;
        }
        return false;
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        //使用 mImmersionBar 修改相关bar属性
        mImmersionBar.statusBarColor(R.color.main_color) // 状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)   //解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

}
