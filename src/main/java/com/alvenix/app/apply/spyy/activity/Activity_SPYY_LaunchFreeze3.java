/*
 * Shows a list of approval candidates passed in by the caller, lets the user mark exactly one, and
 * hands the whole list back as the activity result. The list arrives as a Serializable extra
 * "bean" in processLogic, backs the inner adapter directly, and is changed in place by
 * onItemClick, which clears every checked flag before setting the tapped one. onClick then checks
 * that some entry is flagged and returns the same list under the same "bean" key with RESULT_OK;
 * otherwise it shows a toast and the screen stays open.
 */
package com.alvenix.app.apply.spyy.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.apply.spyy.bean.LaunchFreezeBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;

import java.io.Serializable;
import java.util.List;

/**
 * 会员冻结申请-发起
 * 选择审批人页面
 */
public class Activity_SPYY_LaunchFreeze3 extends Activity_Base implements AdapterView.OnItemClickListener {

    private MyTitleView mytitle;
    private ListView listview;
    private RelativeLayout rlLog1;
    private TextView tvEnter;

    /**
     * Shared by the adapter and both click handlers; the checked flag on each entry is the only
     * selection state, so the caller reads the choice from the returned list.
     */
    private List<LaunchFreezeBean.ApprovalPersonBean> bean;
    private MyAdapter myAdapter;
    private boolean canSubmit;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_launch_freeze3);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView) findViewById(R.id.mytitle);
        mytitle.setActivity(this);
        listview = (ListView) findViewById(R.id.listview);
        rlLog1 = (RelativeLayout) findViewById(R.id.rl_log1);
        tvEnter = (TextView) findViewById(R.id.tv_enter);
    }

    @Override
    protected void setListener() {
        tvEnter.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // The caller must put a Serializable List under "bean"; the unchecked cast relies on that,
        // and the adapter reads this field directly.
        bean = (List<LaunchFreezeBean.ApprovalPersonBean>) getIntent().getExtras().getSerializable("bean");
        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Recomputed from the list on each tap rather than taken from onItemClick, so an entry
        // already checked by the caller also allows submitting.
        canSubmit = false;

        for (LaunchFreezeBean.ApprovalPersonBean b : bean){
            if(b.checked){
                canSubmit = true;
                break;
            }
        }

        if(canSubmit){
            Intent intent = new Intent();
            // The whole list goes back, not just the chosen person; the caller finds the selection
            // by its checked flag.
            intent.putExtra("bean",(Serializable) bean);
            setResult(RESULT_OK,intent);
            finish();
        } else {
            MyToast.instance().show("请选择一个审批人");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag first keeps the choice single: tapping row 2 after row 0 leaves only
        // row 2 checked.
        for (LaunchFreezeBean.ApprovalPersonBean b : bean){
            b.checked = false;
        }
        bean.get(position).checked = true;
        canSubmit = true;
        // Redraws the rows so each icon's selected state follows the new flags.
        myAdapter.notifyDataSetChanged();
    }


    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return bean.size();
        }

        @Override
        public Object getItem(int position) {
            return bean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, but the views inside are looked up and rebound on every call, so
            // a reused row never keeps an earlier person's name or selection.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_spyy_select_shenpiren, null);
            }

            ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
            TextView name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView gangwei = (TextView) convertView.findViewById(R.id.tv_gangwei);

            LaunchFreezeBean.ApprovalPersonBean nextReviewer = bean.get(position);

            iv.setSelected(nextReviewer.checked);
            name.setText(nextReviewer.getName());
            gangwei.setText(nextReviewer.frame_name);

            return convertView;
        }
    }
}
