/*
 * Searches customers by text and lists them in pages. A text watcher switches the right-hand
 * button between search and cancel. The button, or any of the listed keyboard actions, stores the
 * query in q, resets index to page 0 and calls searchData. Load-more raises index and calls
 * searchData again with the same q. The response replaces the list for page 0 and is appended for
 * later pages, and a short page ends paging.
 */
package com.alvenix.app.apply.yygl.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.adapter.SearchAdapter;
import com.alvenix.base.Activity_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.MyLayoutManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description：用户搜索
 */
public class Activity_YYGL_Search extends Activity_Base
  implements
  TextView.OnEditorActionListener,
  BaseQuickAdapter.RequestLoadMoreListener,
  TextWatcher {

  private TextView tvCancel, tvMessage;
  private EditText etSearch;
  private RecyclerView mRecyclerView;
  private SearchAdapter mAdapter;
  /**
   * Zero-based page number shared by the first search, load-more and the error rollback.
   */
  private int index = 0;

  /**
   * Stored query, so later pages use the text that was searched even if the field is edited
   * afterwards.
   */
  private String q;
  private String inId;

  @Override
  protected void loadViewLayout() {
    setContentView(R.layout.activity_yygl_search);
  }

  @Override
  protected void findViewById() {
    etSearch = findViewById(R.id.et_search);
    tvCancel = findViewById(R.id.dialog_entermess_esc);
    tvMessage = findViewById(R.id.tv_message);
    mRecyclerView = findViewById(R.id.RecyclerView_search);
    etSearch.addTextChangedListener(this);
  }

  @Override
  protected void setListener() {
    etSearch.setOnEditorActionListener(this);
    tvCancel.setOnClickListener(this);
  }

  @Override
  protected void processLogic() {
    // The launching intent must carry extras with "inId", which is sent with every search.
    inId = getIntent().getExtras().getString("inId");
    // The adapter starts with no data. Load-more is bound to the RecyclerView so scrolling to the
    // end calls onLoadMoreRequested.
    mAdapter = new SearchAdapter(R.layout.item_yygl_search, null, this);
    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.setAdapter(mAdapter);
  }

  @Override
  public void onClick(View v) {
    // The button label is set by afterTextChanged and decides whether a click searches or closes
    // the screen.
    String text = tvCancel.getText().toString();
    if (text.equals("搜索")) {
      q = etSearch.getText().toString();
      index = 0;
      searchData();
    } else if (text.equals("取消")) {
      finish();
    }
  }

  //搜索按钮监听
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // 判断输入法事件。编辑事件的类型是完成、下一步、搜索、前往、无动作
    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
      || actionId == EditorInfo.IME_ACTION_SEARCH
      || actionId == EditorInfo.IME_ACTION_GO ||
      actionId == EditorInfo.IME_ACTION_NONE) {
      //隐藏输入法
      InputMethodManager imm = (InputMethodManager) getSystemService(
        Activity_YYGL_Search.INPUT_METHOD_SERVICE);
      if (imm.isActive()) {
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
      }
      // The query is taken from the view that fired the action, and true is returned so the
      // keyboard event is consumed.
      q = v.getText() + "";
      index = 0;
      searchData();
      return true;
    }
    return false;
  }

  //加载网络数据
  private void searchData() {
    //隐藏输入法
    InputMethodManager imm = (InputMethodManager) getSystemService(
      Activity_YYGL_Search.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    //参数
    HashMap<String, String> map = new HashMap<>();
    map.put("token", FrameUtlis.getToken());
    map.put("join_code", FrameUtlis.getJoinCode());
    map.put("oneClick", FrameUtlis.getFram_id());
    map.put("twoListId", "-1");
    map.put("inId", inId);
    map.put("q", q);
    map.put("page", index + "");

    new OkUtils().post("v5.user_management/userlist", map).setOnLoadDataListener(
      new OkUtils.OnLoadDataListener() {
        @Override
        public void onSuccess(ArrayList ArrayList) {
          // The third element of the response list holds the JSON for the customer page.
          UserAllInfoModel userAllInfoModel = GsonFactory.getGson()
            .fromJson(ArrayList.get(2).toString(), UserAllInfoModel.class);
          List<UserAllInfoModel.ListBean> list = userAllInfoModel.getList();
          // Page 0 replaces the whole list, and any later page is appended.
          if (index == 0) {
            mAdapter.setNewData(list);
          } else {
            mAdapter.addData(list);
          }
          // A page with 5 or more entries leaves loading open. With fewer, for example 3, loading
          // ends.
          if (list != null && list.size() != 0 && list.size() >= 5) {
            mAdapter.loadMoreComplete();
          } else {
            mAdapter.loadMoreEnd();
          }
          if (index == 0) {
            // The no-result message is set only when the first page is empty, and cleared otherwise.
            tvMessage.setText(list == null || list.size() == 0 ? "暂无此顾客" : "");
          }
          dismissProgressDialog();

          // The empty view is installed after each success, so it appears whenever the adapter
          // holds no rows.
          mAdapter.setEmptyView(
            MyLayoutManager
              .getEmptyView(mContext, R.layout.emptyview_search, null));
        }

        @Override
        public void loadError(String error) {
          mAdapter.loadMoreFail();
          // Page 0 is never stepped back, so index cannot go below zero.
          if (index > 0) {
            // Step back so the retry requests the same page again.
            index = index - 1;
          }
          dismissProgressDialog();
        }
      }
    ).execute4List();
  }

  @Override
  public void onLoadMoreRequested() {
    // Asks for the next page with the stored query.
    index = index + 1;
    searchData();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  //文本变化监听
  @Override
  public void afterTextChanged(Editable s) {
    String content = etSearch.getText().toString();
    // Typing any character switches the button to search, and clearing the field switches it back
    // to cancel.
    if (!TextUtils.isEmpty(content) && content.length() != 0) {
      tvCancel.setText("搜索");
    } else {
      tvCancel.setText("取消");
    }
  }

  @Override
  protected void initImmerse() {
    //初始化沉浸式状态栏
    mImmersionBar = ImmersionBar.with(this);
    mImmersionBar.statusBarColor(R.color.main_color)
      .fitsSystemWindows(true)
      .flymeOSStatusBarFontColor(R.color.white);  //修改flyme OS状态栏字体颜色
    mImmersionBar.init();
  }

}
