/*
 * Shows a paged, filterable list from MyURL.FWDMAIN_PHHK, with four totals taken from the same
 * response. The intent's "paramMap" extra supplies the first date range plus join_code and inId.
 * The date dialog, the search box, two "other" tabs and four "yeji" total boxes each change one
 * filter, reset page to 1 and call initData. initData records which page and filter generation it
 * asked for, so a late answer for an old filter is dropped and a failed load-more can be retried
 * on the same page. Page 1 replaces the rows and totals, later pages append, and a page of fewer
 * than five rows ends paging.
 */
package com.alvenix.app.workmeeting.fwd.activity;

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
import com.alvenix.app.workmeeting.fwd.adapter.FwdQiTongXFAdapter;
import com.alvenix.app.workmeeting.fwd.model.FwdMainQiTongXFModel;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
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

public class FwdQiTongXFActivity extends Activity_Base implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, TextView.OnEditorActionListener {
    private MyTitleView mXsdSalesBack;
    private TextView mXsdSalesDate;
    private EditText mXsdSalesSarchEditText;
    private TextView mXsdSalesFukuan;
    private TextView mXsdSalesFenqi;
    private LinearLayout mXsdSalesTitleLayout;
    private RecyclerView mXsdSalesRecyclerview;
    private LinearLayout xsdSalerEmptyLay;
    //搜索
    private TextView et_search_img;
    /**
     * List order matches the position argument of changeSearchTab: index 0 is mXsdSalesFukuan and
     * index 1 is mXsdSalesFenqi.
     */
    private ArrayList<TextView> tabTextList = new ArrayList<>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
    private FwdQiTongXFAdapter mAdapter;
    private List<FwdMainQiTongXFModel.ListBean> mList = new ArrayList<>();

    /**
     * Replaced in loadViewLayout by the intent's "paramMap" extra. The date dialog overwrites
     * sTime and eTime, while join_code and inId go unchanged into every request.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    private String token;
    private String userId;
    //请求的页码
    private int page = 1;
    // Raised by every page-1 request, so answers to requests for an older filter can be told apart.
    private int filterGen = 0;
    private int sales_num;
    //总业绩
    private String sales_amount;

    private String all;
    private String shouhou;
    private String shouqian;
    private String shouzhong;

    private TextView sxdSalesAll;
    private TextView sxdSalesqian;
    private TextView sxdSaleszhong;
    private TextView sxdSaleshou;
    private TextView sxdSalesAll1;
    private TextView sxdSalesqian1;
    private TextView sxdSaleszhong1;
    private TextView sxdSaleshou1;

    /**
     * Selected total box, 0 to 3 for lay1 to lay4, sent as "yeji".
     */
    private int belong=0;
    /**
     * Selected tab, 0 for mXsdSalesFukuan and 1 for mXsdSalesFenqi, sent as "other".
     */
    private int other=0;

    /**
     * Search text. It stays null until the first search or filter change, and while null the "q"
     * parameter is left out; an empty string is still sent.
     */
    private String q;
    private LinearLayout lay1;
    private LinearLayout lay2;
    private LinearLayout lay3;
    private LinearLayout lay4;




    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_phxfi);
        Intent intent = getIntent();
        // A missing extra leaves paramMap null, and initDate then throws when it reads from it.
        paramMap = (HashMap<String, String>) intent.getSerializableExtra("paramMap");
        userId = intent.getStringExtra("userId");
    }

    @Override
    protected void findViewById() {
        mXsdSalesBack = (MyTitleView) findViewById(R.id.xsd_sales_back);
        mXsdSalesBack.setTitle("配合耗卡");
        mXsdSalesBack.setActivity(this);
        mXsdSalesDate = (TextView) findViewById(R.id.xsd_sales_date);
        mXsdSalesDate.setOnClickListener(this);
        mXsdSalesSarchEditText = (EditText) findViewById(R.id.gkgl_et_search);
        mXsdSalesSarchEditText.setOnEditorActionListener(this);
        mXsdSalesFukuan = (TextView) findViewById(R.id.xsd_sales_fukuan);
        mXsdSalesFenqi = (TextView) findViewById(R.id.xsd_sales_fenqi);
        mXsdSalesTitleLayout = (LinearLayout) findViewById(R.id.xsd_sales_titleLayout);
        mXsdSalesRecyclerview = (RecyclerView) findViewById(R.id.xsd_sales_recyclerview);
        xsdSalerEmptyLay = (LinearLayout) findViewById(R.id.xsd_main_charts_empty_lay);
        sxdSalesAll = (TextView) findViewById(R.id.xsd_sales_all);
        sxdSalesqian = (TextView) findViewById(R.id.xsd_sales_shouqian);
        sxdSaleszhong = (TextView) findViewById(R.id.xsd_sales_shouzhong);
        sxdSaleshou = (TextView) findViewById(R.id.xsd_sales_shouhou);
        et_search_img = (TextView) findViewById(R.id.et_search_img);
        et_search_img.setOnClickListener(this);

        sxdSalesAll1 = (TextView) findViewById(R.id.xsd_sales_all1);
        sxdSalesqian1 = (TextView) findViewById(R.id.xsd_sales_shouqian1);
        sxdSaleszhong1 = (TextView) findViewById(R.id.xsd_sales_shouzhong1);
        sxdSaleshou1 = (TextView) findViewById(R.id.xsd_sales_shouhou1);

        lay1 = (LinearLayout) findViewById(R.id.lay1);
        lay2 = (LinearLayout) findViewById(R.id.lay2);
        lay3 = (LinearLayout) findViewById(R.id.lay3);
        lay4 = (LinearLayout) findViewById(R.id.lay4);

        lay1.setOnClickListener(this);
        lay2.setOnClickListener(this);
        lay3.setOnClickListener(this);
        lay4.setOnClickListener(this);




        mXsdSalesFukuan.setOnClickListener(this);
        mXsdSalesFenqi.setOnClickListener(this);

        tabTextList.add(mXsdSalesFukuan);
        tabTextList.add(mXsdSalesFenqi);

        mXsdSalesRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FwdQiTongXFAdapter(R.layout.item_xsd_main_list, mList);
        mAdapter.setOnLoadMoreListener(this, mXsdSalesRecyclerview);
        mAdapter.setOnItemChildClickListener(this);
        mXsdSalesRecyclerview.setAdapter(mAdapter);


        // The first request goes out for page 1 with belong 0, other 0 and no search text.
        initDate();
        initData();
    }

    private void initDate() {
        mXsdSalesDate.setText(paramMap.get("sTime") + " — " + paramMap.get("eTime"));
        // The label shows the range from paramMap, and so does the tag, which seeds the date
        // dialog.
        mXsdSalesDate.setTag(paramMap.get("sTime") + "," + paramMap.get("eTime"));
    }

    private void initData() {
       HashMap hashMap=new HashMap();
        hashMap.put("token", FrameUtlis.getToken());
        hashMap.put("fram_id", FrameUtlis.getFram_id());
        // The page this request asks for: a load-more can advance page before the answer arrives.
        final int askedPage = page;
        if (askedPage == 1) {
            filterGen++;
        }
        final int askedGen = filterGen;
        hashMap.put("page", askedPage + "");
        hashMap.put("start_time", paramMap.get("sTime"));
        hashMap.put("end_time", paramMap.get("eTime"));
        hashMap.put("join_code", paramMap.get("join_code"));
        hashMap.put("inId",paramMap.get("inId"));
        hashMap.put("yeji",belong+"");
        hashMap.put("other",other+"");
        if (q != null) {
            hashMap.put("q", q);
        }
       // The response list is read by position: element 0 is the status and must equal "1", and
       // element 2 is the JSON body for FwdMainQiTongXFModel.
       new OkUtils().post(MyURL.FWDMAIN_PHHK,hashMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
           @Override
           public void onSuccess(ArrayList arrayList) {
               // Example: page 2 is requested under generation 3, then a new tab sends page 1
               // under generation 4. When the page-2 answer arrives, 3 differs from 4, so it is
               // ignored and old rows are never appended to the new list.
               if (askedGen != filterGen) {
                   return;
               }
               String result=arrayList.get(0).toString();
               if (result==null||!result.equals("1")){
                   return;
               }
               String body=arrayList.get(2).toString();
               FwdMainQiTongXFModel mXsdSalesModel=new Gson().fromJson(body,FwdMainQiTongXFModel.class);

               // mList is reassigned to this page's rows only, not to a running list. Page 1 hands
               // it to the adapter through setNewData, and later pages copy it in with addData.
               mList = mXsdSalesModel.getList();

               all = mXsdSalesModel.getAll();
               shouhou = mXsdSalesModel.getShouhou();
               shouqian = mXsdSalesModel.getShouqian();
               shouzhong = mXsdSalesModel.getShouzhong();

               // Totals are shown only from page-1 answers; later pages' totals are stored in the
               // fields but not displayed.
               if (askedPage == 1) {
                   // 设置总业绩
                   sxdSalesAll.setText(all + "");
                   sxdSalesqian.setText(shouqian + "");
                   sxdSaleszhong.setText(shouzhong + "");
                   sxdSaleshou.setText(shouhou + "");

                   mAdapter.setNewData(mList);
                   // An empty first page shows the empty layout and returns before loadMoreEnd or
                   // loadMoreComplete is called.
                   if (mList == null || mList.size() == 0) {
                       xsdSalerEmptyLay.setVisibility(View.VISIBLE);
                       return;
                   }
               } else {
                   if (mList != null) {
                       mAdapter.addData(mList);
                   }
               }

               // Five rows is the threshold for asking for another page. An answer of 5 rows calls
               // loadMoreComplete, so scrolling requests the next page; 3 rows calls loadMoreEnd
               // and stops paging. A null later page also ends paging.
               if (mList == null || mList.size() == 0 || mList.size() < 5) {
                   mAdapter.loadMoreEnd();
               } else {
                   mAdapter.loadMoreComplete();
               }
               // Reached only when page 1 has rows or when a later page arrives, so the empty
               // layout from an earlier empty search is hidden again.
               xsdSalerEmptyLay.setVisibility(View.GONE);
           }

           @Override
           public void loadError(String result) {
            MyToast.instance().show(result);
            // Example: a load-more for page 3 fails, so page goes back to 2 and loadMoreFail
            // allows a retry; onLoadMoreRequested then raises page to 3 again. A page-1 failure,
            // or one for an older generation, only shows the toast.
            if (askedGen == filterGen && askedPage > 1) {
                page = askedPage - 1;
                mAdapter.loadMoreFail();
            }
           }
       }).execute4List();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search_img:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(mXsdSalesSarchEditText.getApplicationWindowToken(), 0);
                }
                // The text is sent even when empty, because initData only checks q against null.
                q = mXsdSalesSarchEditText.getText() + "";
                page = 1;
                initData();

                break;

            case R.id.xsd_sales_date://日期选择
                // The tag holds "start,end", set by initDate or by the dialog. Split puts the
                // start date at index 0 and the end date at index 1, and both preselect the
                // dialog.
                String str = mXsdSalesDate.getTag().toString();
                String startTime = "";
                String endTime = "";
                if (str != null && !str.equals("")) {
                    String[] split = str.split(",");
                    startTime = split[0];
                    endTime = split[1];
                }
                DoubleDateDialogUtil doubleDateDialog = new DoubleDateDialogUtil(this, startTime, endTime);
                doubleDateDialog.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
                    @Override
                    public void onEnterBtnClick(DoubleDateLayout doubleDateLayout, String sTime, String eTime, String everySevenDate) {
                        // A null or empty label from the dialog is treated as a start date after
                        // the end date. The toast is shown and neither the filter nor the page
                        // changes.
                        if (everySevenDate == null||"".equals(everySevenDate)) {
                            MyToast.instance().show("起始时间不能大于结束时间！");
                            return;
                        }
                        // The tag keeps the raw dates for the next dialog, while the label shows
                        // the dialog's own text.
                        mXsdSalesDate.setTag(sTime + "," + eTime);
                        mXsdSalesDate.setText(everySevenDate);
                        // 设置筛选参数
                        paramMap.put("sTime", sTime);
                        paramMap.put("eTime", eTime);
                        page = 1;
                        initData();
                    }
                });
                doubleDateDialog.show();
                break;
            case R.id.xsd_sales_fukuan:
                // changeSearchTab clears q before initData runs, so switching tabs also drops the
                // search.
                changeSearchTab(0);
                other=0;
                page = 1;
                initData();
                break;
            case R.id.xsd_sales_fenqi:
                changeSearchTab(1);
                other=1;
                page = 1;
                initData();
                break;

            // Each total box sets belong to its own index. changeSearchTab2 restyles the boxes and
            // clears the search before the request is sent.
            case R.id.lay1:
                changeSearchTab2(0);
                belong=0;
                page = 1;
                initData();
                break;

            case R.id.lay2:
                changeSearchTab2(1);
                belong=1;
                page = 1;
                initData();
                break;

            case R.id.lay3:
                changeSearchTab2(2);
                belong=2;
                page = 1;
                initData();
                break;

            case R.id.lay4:
                changeSearchTab2(3);
                belong=3;
                page = 1;
                initData();
                break;

            default:
                break;
        }
    }

    /**
     * Highlights the tab at position and greys the others, then clears the search in both q and
     * the text box.
     */
    private void changeSearchTab(int position) {
        for (int i = 0; i < tabTextList.size(); i++) {
            TextView textView = tabTextList.get(i);
            if (i == position) {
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
     * Colours both text views of the chosen total pink and the other three pairs grey: 0 is all, 1
     * is shouqian, 2 is shouzhong and 3 is shouhou. A position outside 0 to 3 changes no colour
     * but still clears the search.
     */
    private void changeSearchTab2(int position) {
        if (position == 0) {
            sxdSalesAll.setTextColor(Color.parseColor("#f10180"));
            sxdSalesAll1.setTextColor(Color.parseColor("#f10180"));
            sxdSalesqian.setTextColor(Color.parseColor("#666666"));
            sxdSalesqian1.setTextColor(Color.parseColor("#666666"));
            sxdSaleszhong.setTextColor(Color.parseColor("#666666"));
            sxdSaleszhong1.setTextColor(Color.parseColor("#666666"));
            sxdSaleshou1.setTextColor(Color.parseColor("#666666"));
            sxdSaleshou.setTextColor(Color.parseColor("#666666"));

        }
        if (position == 1) {
            sxdSalesqian.setTextColor(Color.parseColor("#f10180"));
            sxdSalesqian1.setTextColor(Color.parseColor("#f10180"));
            sxdSalesAll.setTextColor(Color.parseColor("#666666"));
            sxdSalesAll1.setTextColor(Color.parseColor("#666666"));
            sxdSaleszhong.setTextColor(Color.parseColor("#666666"));
            sxdSaleszhong1.setTextColor(Color.parseColor("#666666"));
            sxdSaleshou1.setTextColor(Color.parseColor("#666666"));
            sxdSaleshou.setTextColor(Color.parseColor("#666666"));
        }
        if (position == 2) {
            sxdSaleszhong.setTextColor(Color.parseColor("#f10180"));
            sxdSaleszhong1.setTextColor(Color.parseColor("#f10180"));
            sxdSalesqian.setTextColor(Color.parseColor("#666666"));
            sxdSalesqian1.setTextColor(Color.parseColor("#666666"));
            sxdSalesAll.setTextColor(Color.parseColor("#666666"));
            sxdSalesAll1.setTextColor(Color.parseColor("#666666"));
            sxdSaleshou1.setTextColor(Color.parseColor("#666666"));
            sxdSaleshou.setTextColor(Color.parseColor("#666666"));
        }
        if (position == 3) {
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
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onLoadMoreRequested() {
        // initData reads the advanced page. Because it is not 1, the generation stays the same and
        // the answer is appended.
        page++;
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current rows, which are the accumulated pages.
        FwdMainQiTongXFModel.ListBean item = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.xsd_main_list_item_lay:
                // 0 becomes 1 and any other value becomes 0, then the whole list is redrawn.
                item.setIsOpen(item.getIsOpen() == 0 ? 1 : 0);
                mAdapter.notifyDataSetChanged();
                break;

            case R.id.xsd_main_list_item_lay2:
                // Opens the detail page with jumptype "1", the same value FwdPayNextActivity
                // passes when it reopens that page.
                Intent intent = new Intent(this, FwdDetailActivity.class);
                intent.putExtra("ordernum", item.getOrdernum());
                intent.putExtra("type", item.getType());
                intent.putExtra("jumptype","1");
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any of these five IME actions runs a search on the editor's text and consumes the event.
        // Any other action returns false, so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_NONE) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//点击搜索后关闭键盘
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            q = v.getText() + "";
            page = 1;
            initData();
            return true;
        }
        return false;
    }

    @Override
    protected void initImmerse() {
        // Same status bar setup as FwdPayNextActivity: main colour, window fitting and white Flyme
        // status font.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).
                flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
