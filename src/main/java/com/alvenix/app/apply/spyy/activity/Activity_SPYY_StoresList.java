/*
 * Store picker that fetches stores matching a keyword, shows them as a single-selection list with
 * the first one preselected, and returns the chosen store to the caller. getData posts the keyword
 * and replaces mList; item clicks clear every selected flag and set one; tv_enter returns the
 * first selected bean as the "bean" extra with RESULT_OK and finishes. The inner adapter reads
 * mList directly, so each change to mList or its flags is followed by notifyDataSetChanged.
 */
package com.alvenix.app.apply.spyy.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.apply.spyy.bean.GetStoreBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Activity_SPYY_StoresList extends Activity_Base implements AdapterView.OnItemClickListener{
    private MyTitleView mytitle;
    private View view;
    private RelativeLayout rl;
    private EditText etSearch;
    private TextView tvSearch;
    private View view1;
    private ListView listview;
    private RelativeLayout rlLog1;
    private TextView tvEnter;


    private GetStoreAdapter mAdapter;
    /**
     * Null until the first successful load; replaced as a whole on each search, and the adapter
     * and onClick both read it.
     */
    private List<GetStoreBean.ListBean> mList;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_stores_list);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView) findViewById(R.id.mytitle);
        mytitle.setActivity(this);
        view = findViewById(R.id.view);
        rl = (RelativeLayout) findViewById(R.id.rl);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        view1 = findViewById(R.id.view1);
        listview = (ListView) findViewById(R.id.listview);
        rlLog1 = (RelativeLayout) findViewById(R.id.rl_log1);
        tvEnter = (TextView) findViewById(R.id.tv_enter);

    }

    @Override
    protected void setListener() {
        tvSearch.setOnClickListener(this);
        tvEnter.setOnClickListener(this);
        listview.setOnItemClickListener(this);

    }

    @Override
    protected void processLogic() {
        mAdapter=new GetStoreAdapter();
        listview.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", FrameUtlis.getJoinCode());
        // The first load sends an empty keyword; tv_search reloads with whatever the box holds.
        params.put("keyword", etSearch.getText().toString());
        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.GETSTORES,params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Element 2 of the response list holds the JSON body; elements 0 and 1 are not
                // checked here.
                GetStoreBean bean = GsonFactory.getGson().fromJson(list.get(2).toString(), GetStoreBean.class);
                // A null list leaves the adapter at zero rows and makes tv_enter do nothing.
                mList = bean.getList();
                //默认选中第一家门店
                if (mList != null && !mList.isEmpty()) {
                    // Preselecting row 0 lets tv_enter return a store without any tap; an empty
                    // list selects nothing.
                    mList.get(0).selected=true;
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void loadError(String error) {

            }
        }).execute4List();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_enter) {
            // Before the first load finishes there is nothing to return.
            if (mList == null) {
                return;
            }
            // Returns the first bean whose flag is set; if none is set, the screen stays open with
            // no result.
            Iterator<GetStoreBean.ListBean> iterator = mList.iterator();
            while (iterator.hasNext()) {
                GetStoreBean.ListBean bean = iterator.next();
                if (bean.selected){
                    Intent intent = new Intent();
                    // putExtra with an object needs ListBean to be Serializable or Parcelable.
                    intent.putExtra("bean",bean);
                    setResult(RESULT_OK,intent);
                    finish();
                    return;
                }
            }
            return;
        }
        if (id == R.id.tv_search) {
            getData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing all flags first keeps exactly one store selected. mList is non-null here
        // because rows exist only when it holds items.
        for (GetStoreBean.ListBean bean:mList){
            bean.selected=false;
        }
        mList.get(position).selected=true;
        mAdapter.notifyDataSetChanged();
    }

    private class GetStoreAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Guards the time before the first load, when mList is still null.
            return mList==null?0:mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every call must reset both the icon state and the name.
            if(null==convertView){
                convertView = View.inflate(mContext, R.layout.item_spyy_getstore, null);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
            TextView tv = (TextView) convertView.findViewById(R.id.tv);

            GetStoreBean.ListBean bean = mList.get(position);
            // The row's selected flag drives the icon's selected state; notifyDataSetChanged
            // redraws it after each click.
            iv.setSelected(bean.selected);
            tv.setText(bean.getName());
            return convertView;
        }
    }

}
