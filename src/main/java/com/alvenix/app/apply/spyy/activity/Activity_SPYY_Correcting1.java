/*
 * Lets the user search store customers, shows them in a five-column grid where at most one can be
 * selected, and opens Activity_SPYY_Correcting2 with the selected customer's id and user_store_id.
 * processLogic wires the adapter and runs the first search; the search button re-runs it with the
 * typed keyword; the confirm button reads the selection kept on the adapter's items.
 */
package com.alvenix.app.apply.spyy.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.adapters.Transfershop3Adapter;
import com.alvenix.app.apply.spyy.bean.SearchStoreUserBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_SPYY_Correcting1 extends Activity_Base implements BaseQuickAdapter.OnItemClickListener {


    private MyTitleView mytitle;
    private EditText etSearch;
    private TextView tvSearch;
    private RecyclerView RecyclerView;

    private TextView tvEnter;
    private Transfershop3Adapter mAdapter;
    private String keyword;
    private String store_code;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_correcting1);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView)findViewById( R.id.mytitle );
        mytitle.setActivity( this );
        etSearch = (EditText)findViewById( R.id.et_search );
        tvSearch = (TextView)findViewById( R.id.tv_search );
        RecyclerView = (RecyclerView)findViewById( R.id.RecyclerView );
        tvEnter = (TextView)findViewById( R.id.tv_enter );
    }

    @Override
    protected void setListener() {
        tvSearch.setOnClickListener( this );
        tvEnter.setOnClickListener( this );
    }

    @Override
    protected void processLogic() {
        // The adapter starts with no data; searchUser fills it.
        mAdapter = new Transfershop3Adapter( R.layout.item_spyy_search_store_user, null );
        mAdapter.setOnItemClickListener( this );
        RecyclerView.setLayoutManager( new GridLayoutManager( mContext, 5 ) );
        RecyclerView.setAdapter( mAdapter );
        // Initial load with an empty search box, so the keyword sent is the literal "1".
        searchUser();
    }



    /**
     * Posts the session values and a keyword to SEARCHUSER and replaces the grid contents with the
     * returned customer list.
     */
    private void searchUser() {
        showProgressDialog( this );
        HashMap < String, String > map = new HashMap <>();
        map.put( "token", FrameUtlis.getToken() );
        map.put( "join_code", FrameUtlis.getJoinCode() );
        map.put( "fram_id", FrameUtlis.getFram_id() );
        map.put( "account", FrameUtlis.getAccount() );
        // An empty or blank-free empty box sends the keyword "1" instead of an empty string.
        if (TextUtils.isEmpty( etSearch.getText().toString() )) {
            map.put( "keyword", "1" );
        } else {
            map.put( "keyword", etSearch.getText().toString() );
        }
        new OkUtils().post( MyURL.SEARCHUSER, map ).setOnLoadDataListener( new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList data) {
                Gson gson = GsonFactory.getGson();
                //返回使用
                SearchStoreUserBean jiBenXinXi_back = gson.fromJson( data.get( 2 ).toString(), SearchStoreUserBean.class );
                //数据得到顾客列表
                List < SearchStoreUserBean.ListBean > list = jiBenXinXi_back.getList();
                // setNewData replaces the whole list, dropping any earlier selection.
                mAdapter.setNewData( list );
                dismissProgressDialog();
            }

            @Override
            public void loadError(String mes) {
                // On error only the progress dialog closes; the grid keeps its previous results.
                dismissProgressDialog();

            }
        } ).execute4List();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE );
                // The keyboard is hidden before searching so it does not cover the refreshed grid.
                imm.hideSoftInputFromWindow( etSearch.getWindowToken(), 0 );
                searchUser();
                break;
            case R.id.tv_enter:
                jump();
                break;
        }
    }

    //跳转到校正页面
    private void jump() {
        List < SearchStoreUserBean.ListBean > data = mAdapter.getData();
        boolean isSelected = false;
        String id = "";
        String user_store_id = "";

        // Takes the first selected item; onItemClick keeps at most one selected, so this is the
        // only one.
        for (int i = 0; i < data.size(); i++) {
            if (data.get( i ).selected) {
                isSelected = true;
                // Appending an empty string turns the numeric values into the strings Correcting2
                // reads with getString.
                id = data.get( i ).getId() + "";
                user_store_id = data.get( i ).getUser_store_id() + ""  ;
                break;
            }
        }
        if (isSelected) {
            Bundle bundle = new Bundle();
            bundle.putString( "id", id );
            bundle.putString( "user_store_id", user_store_id );
            ActivityUtil.startActivity( Activity_SPYY_Correcting1.this, Activity_SPYY_Correcting2.class, bundle, false );
        } else {
            // Without a selection nothing is opened and only a toast is shown.
            MyToast.instance().show( "顾客不能为空" );
        }
    }

    //item点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List < SearchStoreUserBean.ListBean > data = adapter.getData();
        // Single selection: the tapped item toggles, so a second tap on it clears it, and every
        // other item is cleared.
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get( i ).selected = !data.get( i ).selected;
            } else {
                data.get( i ).selected = false;
            }
        }
        // The whole list is redrawn because any item may have lost its selection.
        mAdapter.notifyDataSetChanged();
    }
}
