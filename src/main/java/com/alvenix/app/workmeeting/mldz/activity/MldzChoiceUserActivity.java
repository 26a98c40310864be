/*
 * Lets the user search a paged list of users and open one of them in MldzUserinfoActivity. Filter
 * parameters arrive in the "searchMap" extra. initNetData adds the page, keyword and token to that
 * same map, posts it, and passes each successful page to initData, which appends it to dataList
 * and sets the item-click and load-more listeners. A search from the icon or the Enter key resets
 * page and isFirst, so the next request clears the list and bumps requestSeq, and replies tagged
 * with an older sequence are dropped. The adapter's load-more footer fetches later pages by
 * calling initNetData again with isFirst false.
 */
package com.alvenix.app.workmeeting.mldz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.adapters.MldzUserAdapter;
import com.alvenix.app.workmeeting.mldz.model.MldzChoiseUserModel;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MldzChoiceUserActivity extends Activity_Base implements TextView.OnEditorActionListener,View.OnKeyListener{

    private MyTitleView mldzChoiceUserBack;
    private EditText mldzChoiceUserSarchEditText;
    private RecyclerView mldzChoiceUserRecyclerview;
    private ImageView searchImg;
    /**
     * Placeholder until the first successful response overwrites it with the server's total_page.
     */
    private int maxPage = 999;     // 记录最大页数
    private int total = 0;
    /**
     * Zero-based index of the next page to request; it advances only after a page has been added,
     * and a new search resets it to 0.
     */
    private int page = 0;          // 记录页数
    private String q = "";  //查询关键字
    /**
     * True while the next request starts a new search: initNetData then clears dataList and bumps
     * requestSeq, and initData sets it to false once the first page is in.
     */
    private boolean isFirst =true;
    private List<MldzChoiseUserModel.ListBean> dataList = new ArrayList<>();
    private HashMap<String, String> searchMap = new HashMap<>();
    private String token = "";
    /**
     * Generation counter for searches. Each callback compares its captured copy with it, so if the
     * user searches "a" (seq 1) and then "ab" (seq 2) before the first reply arrives, the late "a"
     * reply is discarded instead of being mixed into the "ab" list.
     */
    private int requestSeq = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mldz_choice_user);

    }

    @Override
    protected void findViewById() {
        manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        mldzChoiceUserBack = (MyTitleView) findViewById(R.id.mldz_choice_user_back);
        mldzChoiceUserSarchEditText  = (EditText) findViewById(R.id.mldz_choice_user_sarchEditText);
        mldzChoiceUserRecyclerview = (RecyclerView) findViewById(R.id.mldz_choice_user_recyclerview);
        searchImg = (ImageView) findViewById(R.id.mldz_choice_search_img);
        searchImg.setOnClickListener(this);
        mldzChoiceUserBack.setActivity(this);
        final Intent intent = getIntent();
        mldzChoiceUserBack.setOnBackListener(new MyTitleView.OnBackListener() {
            @Override
            public void onBack() {
                // A jumpcode of -1 means back leaves the whole flow: every open activity of the
                // listed types, this one included, is finished. Without the extra, the default of
                // 1 gives plain back behaviour.
                if(intent.getIntExtra("jumpcode",1) == -1){
                    for(int i = 0; i < MyApplication.activitys.size(); i++){
                        Activity activity = MyApplication.activitys.get(i);
                        if(activity instanceof MldzChufangActivity
                                || activity instanceof MldzMakeChufangActivity
                                || activity instanceof MldzMeiliwenzhenActivity
                                || activity instanceof MldzShopActivity
                                || activity instanceof MldzUserinfoActivity
                                || activity instanceof MldzChoiceUserActivity
                                || activity instanceof MldzChufangInfoActivity){
                            activity.finish();
                        }
                    }
                }
                finish();
            }
        });

        // The caller must pass a HashMap<String,String> under "searchMap". It is reused as the
        // request body, so the caller's filter keys are sent with every page.
        searchMap = (HashMap<String, String>)intent.getExtras().get("searchMap");
        mldzChoiceUserSarchEditText.setOnKeyListener(this);
        mldzChoiceUserRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over dataList itself, and initData passes that same list to
        // replaceData after appending.
        mldzUserAdapter = new MldzUserAdapter(R.layout.mldz_choice_user_item,dataList);
        mldzChoiceUserRecyclerview.setAdapter(mldzUserAdapter);
        loadProgressbar = (ProgressBar) findViewById(R.id.progressBar);

        token = FrameUtlis.getToken();

        // The first request runs here with page 0 and isFirst true, which bumps requestSeq from 0
        // to 1.
        initNetData();
    }

    // 初始化网络数据
    private void initNetData() {
        // These three keys are overwritten on every call, so the map carries the current page and
        // keyword rather than stale ones.
        searchMap.put("page",page+"");
        searchMap.put("q", q);
        searchMap.put("token", token);

        if (isFirst) {
            dataList.clear();
            requestSeq++;
        }
        // Captured for each request; load-more requests for the same search share the value,
        // because requestSeq changes only when a new search starts.
        final int seq = requestSeq;
        new OkUtils().post("v5.user_management/userlist", searchMap)
            .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                @Override
                public void onSuccess(ArrayList infoList) {
                    if (seq != requestSeq) {
                        return;
                    }
                    // Element 0 of the result list is the status, and "1" means success; element 2
                    // holds the JSON body.
                    String s = infoList.get(0).toString();
                    if (s!=null && s.equals("1")) {
                        String data = infoList.get(2).toString();

                        MldzChoiseUserModel mldzChoiseUserModel  = new Gson().fromJson(data,MldzChoiseUserModel.class);

                        List<MldzChoiseUserModel.ListBean> list = mldzChoiseUserModel.getList();
                        // Example with total_page 3: after pages 0 and 1, page becomes 1 and then
                        // 2 and the footer is re-armed; after page 2, page becomes 3, which is not
                        // below 3, so loadMoreEnd stops further requests.
                        maxPage = mldzChoiseUserModel.getTotal_page();
                        initData(list);
                        page++;
                        // The load ends only now that this page is in, so the footer cannot ask
                        // for the same page again while the request is out.
                        if (page < maxPage) {
                            mldzUserAdapter.loadMoreComplete();
                        } else {
                            mldzUserAdapter.loadMoreEnd();
                        }
                    }
                }

                @Override
                public void loadError(String errMsg) {
                    if (seq != requestSeq) {
                        return;
                    }
                    // The footer is marked as failed while page was not advanced, so the next
                    // load-more asks for the same page again.
                    mldzUserAdapter.loadMoreFail();
                    MyToast.instance().show(errMsg);
                }
            })
            .execute4List();
    }

    /**
     * Both branches append the page and refresh the adapter; the first branch also clears isFirst,
     * so later pages append to this search.
     */
    private void initData(List<MldzChoiseUserModel.ListBean> list){

        if(isFirst){
            dataList.addAll(list);
            mldzUserAdapter.replaceData(dataList);
            isFirst  =false;
        }else{
            dataList.addAll(list);
            mldzUserAdapter.replaceData(dataList);
        }

        //添加条目点击事件
        mldzUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's bean is taken from the view's tag, not from position. Its
                // fields are copied into the bean type that MldzUserinfoActivity reads from the
                // "userinfo" extra.
                MldzChoiseUserModel.ListBean item = (MldzChoiseUserModel.ListBean)view.getTag();
                UserAllInfoModel.ListBean listBean = new UserAllInfoModel.ListBean();
                listBean.setJoin_code(item.getJoin_code());
                // A null jis name becomes the placeholder "空" instead of null.
                listBean.setJis_name(item.getJis_name()!=null?item.getJis_name().toString():"空");
                listBean.setJis(item.getJis());
                listBean.setUname(item.getUname());
                listBean.setHeadimgurl(item.getHeadimgurl());
                listBean.setMdname(item.getMdname());
                listBean.setGrade(item.getGrade());
                listBean.setUid(item.getUid());
                listBean.setStore_code(item.getStore_code());

                Intent intent = new Intent(MldzChoiceUserActivity.this,MldzUserinfoActivity.class);
                intent.putExtra("userinfo",listBean);
                startActivity(intent);
            }
        });

        // Bound to the RecyclerView, so reaching the end of the list calls initNetData for the
        // next page with isFirst already false.
        mldzUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initNetData();
            }
        }, mldzChoiceUserRecyclerview);
    }



    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Assigned in findViewById and used by both search paths to hide the soft keyboard.
     */
    InputMethodManager manager;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mldz_choice_search_img:
                // Same reset as onKey: the keyword is taken from the box, page goes back to 0 and
                // isFirst becomes true, so initNetData starts a fresh list under a new request
                // sequence.
                if (manager.isActive()){
                    manager.hideSoftInputFromWindow(mldzChoiceUserSarchEditText.getApplicationWindowToken(),0);
                }
                q = mldzChoiceUserSarchEditText.getText().toString();
                page = 0;
                isFirst = true;
                initNetData();
                mldzChoiceUserSarchEditText.setCursorVisible(false);
                break;
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the key-down of Enter, so one press triggers one search rather than one per
        // down and up event.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (manager.isActive()){
                manager.hideSoftInputFromWindow(mldzChoiceUserSarchEditText.getApplicationWindowToken(),0);
            }
            q = mldzChoiceUserSarchEditText.getText().toString();
            page = 0;
            isFirst = true;
            initNetData();
        }
        // Returning false leaves the key event to the EditText's normal handling.
        return false;
    }
    private MldzUserAdapter mldzUserAdapter;
    private ProgressBar loadProgressbar;

}
