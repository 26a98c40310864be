/*
 * First step of a customer-freeze request: looks up a customer by phone number. Tapping the go
 * button validates the input with NumberUtil.checkNum before searchUser posts it as the keyword.
 * If any customer matches, the first one is serialized into a Bundle for
 * Activity_SPYY_LaunchFreeze2; if none match, the "no result" text is shown. onResume clears the
 * field, so returning from the next step shows an empty search.
 */
package com.alvenix.app.apply.spyy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.apply.spyy.bean.SearchBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.NumberUtil;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发起冻结申请，按手机号查询顾客
 */

public class Activity_SPYY_LaunchFreeze1 extends Activity_Base {

    private MyTitleView mytitle;
    private EditText etSearch;
    private TextView tvResult;
    private TextView tvGo;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_launch_freeze1);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView) findViewById(R.id.mytitle);
        mytitle.setActivity(this);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvResult = (TextView) findViewById(R.id.tv_result);
        tvGo = (TextView) findViewById(R.id.tv_go);
    }

    @Override
    protected void setListener() {
        // Only the go button is registered, so onClick does not check the view id.
        tvGo.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View view) {
        String s = etSearch.getText().toString();
        // Invalid input shows a toast and sends no request.
        boolean flag = NumberUtil.checkNum(s);
        if (flag) {
            searchUser();
        } else {
            MyToast.instance().show("请输入正确的手机号码");
        }

    }

    private void searchUser() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("fram_id", FrameUtlis.getFram_id());
        map.put("account", FrameUtlis.getAccount());
        // The keyword is read from the field again when the request is built.
        map.put("keyword", etSearch.getText().toString());
        map.put("join_code", FrameUtlis.getJoinCode());

        new OkUtils().post(MyURL.SEARCHUSER, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Unlike the launched-approvals list, no status element is checked here; element 2
                // of the result is parsed directly as the customer search JSON.
                String json = list.get(2).toString();
                SearchBean s = GsonFactory.getGson().fromJson(json, SearchBean.class);
                if (s.getList() == null || s.getList().size() == 0) {
                    tvResult.setVisibility(View.VISIBLE);
                } else {
                    tvResult.setVisibility(View.INVISIBLE);
                    Bundle bundle = new Bundle();
                    // Only the first match is forwarded; if the search returns several customers,
                    // the rest are ignored.
                    bundle.putSerializable("bean", (Serializable) s.getList().get(0));
                    ActivityUtil.startActivity(Activity_SPYY_LaunchFreeze1.this, Activity_SPYY_LaunchFreeze2.class, bundle , false);
                }
            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
            }
        }).execute4List();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, including the return from step two.
        etSearch.setText("");
    }
}
