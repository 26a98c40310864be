/*
 * Searches card items inside a statistics scope passed in by the launching screen, and lists the
 * matches. processLogic splits the "map" extra into the seven filter values kept in split.
 * searchData joins them with the keyword q and posts them to v5.Statistical/card_search, then
 * fills the adapter from the reply. A search starts from the action button or from the keyboard's
 * action key. afterTextChanged switches the button label between 取消 and 搜索, and onClick reads that
 * label back to choose between searching and closing.
 */
package com.alvenix.app.statistics.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.statistics.adapter.TJ_SearchAdapter;
import com.alvenix.app.statistics.bean.YeJiTongJiListBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_Search_TJ extends Activity_Base implements TextWatcher, TextView.OnEditorActionListener {


    private RecyclerView mRecyclerView;
    private TJ_SearchAdapter mAdapter;
    private TextView tvMessage;
    private TextView etSearch;
    private TextView tvCancel;

    public HashMap<String, String> paramMap;
    /**
     * Keyword for the next request, copied from the text field by onClick and by onEditorAction
     * just before searchData runs.
     */
    private String q;
    /**
     * Filter values from the launch extra, in this order: oneClick, twoClick, twoListId, inId,
     * join_code, startTime, endTime.
     */
    private String[] split;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_tj_search);
    }

    @Override
    protected void findViewById() {
        etSearch = (TextView) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.dialog_entermess_esc);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView_search);
        etSearch.addTextChangedListener(this);


    }

    @Override
    protected void setListener() {
        etSearch.setOnEditorActionListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        Bundle extras = getIntent().getExtras();
        String map = extras.getString("map");
        // The extra must hold at least seven comma-separated values, because searchData reads
        // indexes 0 to 6 when it builds the request.
        split = map.split(",");

        // The list starts with no data; rows arrive only after a successful search.
        mAdapter = new TJ_SearchAdapter(R.layout.item_tj_search, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // The label set by afterTextChanged gives the mode: 搜索 when the field has text, 取消 when it
        // is empty, so a tap with an empty field closes the screen.
        String cancel = tvCancel.getText().toString();
        if (cancel.equals("搜索")) {
            q = etSearch.getText().toString();
            searchData();
        } else if (cancel.equals("取消")) {
            finish();

        }
    }

    private void searchData() {

        // An empty keyword shows a prompt and sends nothing, so no progress dialog is opened.
        if (TextUtils.isEmpty(q)) {
            MyToast.instance().show("请输入关键字");
            return;
        }
        showProgressDialog(mContext);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);// 强制隐藏键盘

        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("oneClick", split[0]);
        params.put("twoClick", split[1]);
        params.put("twoListId", split[2]);
        params.put("inId", split[3]);
        params.put("join_code", split[4]);
        params.put("startTime", split[5]);
        params.put("endTime", split[6]);
        params.put("q", q);
        new OkUtils().post("v5.Statistical/card_search", params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList result) {

                dismissProgressDialog(1000);
                // Element 2 of the result list holds the JSON payload, which is parsed as the list
                // bean.
                YeJiTongJiListBean bean = GsonFactory.getGson().fromJson(result.get(2).toString(), YeJiTongJiListBean.class);
                List<YeJiTongJiListBean.ListBean> list = bean.getList();
                // A null or empty list clears earlier rows and shows the not-found message;
                // otherwise the message is cleared.
                if (list == null || list.size() == 0) {
                    mAdapter.setNewData(null);
                    tvMessage.setText("未查找到您要搜索的卡项");
                } else {
                    mAdapter.setNewData(list);
                    tvMessage.setText("");
                }
            }

            @Override
            public void loadError(String msg) {
                // On failure only the dialog is closed, so the rows and message from the last
                // search stay as they were.
                dismissProgressDialog(1000);
            }
        }).execute4List();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The label is switched here so that onClick knows whether to search or to leave.
        String toString = etSearch.getText().toString();
        if (TextUtils.isEmpty(toString) || toString.length() == 0) {
            tvCancel.setText("取消");
        } else {
            tvCancel.setText("搜索");
        }
    }

    /**
     * 监听软键盘
     *
     * @param v        The view the event has been dispatched to.
     * @param actionId The ID of the action.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Go, Search, Next, Done and None all hide the keyboard, search the current text and
        // return true to consume the action; any other action returns false so the default
        // handling goes on.
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_NEXT://表单跳转操作
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_NONE:
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);//强制关闭输入法
                }
                String content = v.getText() + "";
                q = content;
                searchData();

                return true;
            default:
                break;
        }
        return false;
    }
}
