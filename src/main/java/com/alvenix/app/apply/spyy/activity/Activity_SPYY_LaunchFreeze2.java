/*
 * Second step of a customer-freeze request: shows the customer's freeze form and submits it.
 * processLogic takes the customer chosen in step one from the extras, and getData fetches the
 * form. setUIData fills the fields, decides whether submission is allowed, lists the CC people,
 * and either selects the only approver or stores the candidates for picking. Picking goes through
 * Activity_SPYY_LaunchFreeze3 with request code 110, and onActivityResult adopts the first checked
 * approver. submitData checks the reason and the approver, sends the form, then finishes on
 * success or re-enables the button on error.
 */
package com.alvenix.app.apply.spyy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.bean.LaunchFreezeBean;
import com.alvenix.app.apply.spyy.bean.SearchBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.AutoChangeLineView;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.custom.views.RoundImageView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发起顾客冻结审批
 */

public class Activity_SPYY_LaunchFreeze2 extends Activity_Base {

    private MyTitleView mytitle;
    private TextView tvNum;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6;
    private TextView tv11, tv12, tv13, tv14;
    private EditText etYy;
    private ImageView ivShenpi;
    private RoundImageView RoundImageView;
    private TextView tvShenpi;
    private LinearLayout linearLayout;
    private RelativeLayout rlLog1;
    private TextView tvSubmit;
    private TextView tv_chaosongren;

    /**
     * Customer from step one; its id and user_store_id are sent both when loading and when
     * submitting.
     */
    private SearchBean.ListBean searchBean;
    /**
     * Set by the getData response; submitData reads the approval code, user id and CC list from
     * it.
     */
    private LaunchFreezeBean launchFreezeBean;
    /**
     * Candidate approvers; set only when there are two or more, or after a pick comes back, so it
     * stays null for zero or one approver.
     */
    private List<LaunchFreezeBean.ApprovalPersonBean> shenpirenBean;
    /**
     * ID of the chosen approver, empty until one is selected automatically or picked; submitData
     * refuses to send without it.
     */
    private String shenpirenID;
    /**
     * Starts true and is overwritten by setUIData from the customer's balance, service count and
     * award count.
     */
    private boolean canSubmit = true;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_launch_freeze2);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView) findViewById(R.id.mytitle);
        mytitle.setActivity(this);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv4 = (TextView) findViewById(R.id.tv_4);
        tv5 = (TextView) findViewById(R.id.tv_5);
        tv6 = (TextView) findViewById(R.id.tv_6);
        tv11 = (TextView) findViewById(R.id.tv_11);
        tv12 = (TextView) findViewById(R.id.tv_12);
        tv13 = (TextView) findViewById(R.id.tv_13);
        tv14 = (TextView) findViewById(R.id.tv_14);
        etYy = (EditText) findViewById(R.id.et_yy);
        ivShenpi = (ImageView) findViewById(R.id.iv_shenpi);
        RoundImageView = (RoundImageView) findViewById(R.id.RoundImageView);
        tvShenpi = (TextView) findViewById(R.id.tv_shenpi);
        linearLayout = (LinearLayout) findViewById(R.id.AutoChangeLineView);
        rlLog1 = (RelativeLayout) findViewById(R.id.rl_log1);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tv_chaosongren = (TextView) findViewById(R.id.tv_chaosongren);
    }

    @Override
    protected void setListener() {
        ivShenpi.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        Bundle bundle = getIntent().getExtras();
        // The extras must hold a SearchBean.ListBean under "bean", as step one puts it; getData
        // reads it immediately.
        searchBean = (SearchBean.ListBean) bundle.getSerializable("bean");
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("account", FrameUtlis.getAccount());
        map.put("user_id", searchBean.getId() + "");
        map.put("fram_id", FrameUtlis.getFram_id());
        map.put("user_store_id", searchBean.getUser_store_id());

        new OkUtils().post(MyURL.CONGEAL, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // The response is parsed from element 2 without a status check; loadError does
                // nothing, so a failed load leaves the form unfilled.
                launchFreezeBean = GsonFactory.getGson().fromJson(list.get(2).toString(), LaunchFreezeBean.class);
                setUIData(launchFreezeBean);
            }

            @Override
            public void loadError(String msg) {
            }
        }).execute4List();
    }

    private void setUIData(LaunchFreezeBean launchFreezeBean) {
        tvNum.setText("审批编号: " + launchFreezeBean.getCode());
        tv1.setText("品牌名称: " + launchFreezeBean.getJoin_name());
        tv2.setText("审批发起人: " + launchFreezeBean.getInitiator());
        tv3.setText("顾客名称: " + launchFreezeBean.getUser_name());
        tv4.setText("手机: " + launchFreezeBean.getUser_mobile());
        tv5.setText("所属门店: " + launchFreezeBean.getUser_mdname());
        tv6.setText("所属技师: " + launchFreezeBean.getUser_jis_name());

        tv11.setText(launchFreezeBean.getUser_surplus() + "元");
        tv12.setText(launchFreezeBean.getUser_serNum() + "次");
        // Only whether awards exist is shown: 无 ("none") for zero, 有 ("has") otherwise.
        if (launchFreezeBean.getUser_awardNum() == 0) {
            tv13.setText("无");
        } else {
            tv13.setText("有");
        }

        // 余额、服务次数和奖励都清零后才允许提交
        if (Double.parseDouble(launchFreezeBean.getUser_surplus()) == 0 && launchFreezeBean.getUser_serNum() == 0 && launchFreezeBean.getUser_awardNum() == 0) {
            tv14.setVisibility(View.GONE);
            canSubmit = true;
        } else {
            tv14.setVisibility(View.VISIBLE);
            canSubmit = false;
        }
        List<LaunchFreezeBean.DuplicatePersonBean> duplicatePerson1 = launchFreezeBean.getDuplicatePerson();//抄送人Bean
        // The CC block appears only for a non-empty list; each person gets an inflated
        // avatar-and-name item inside one wrapping AutoChangeLineView, which is added to the
        // container once per setUIData call.
        if (duplicatePerson1 != null && duplicatePerson1.size() != 0) {
            tv_chaosongren.setVisibility(View.VISIBLE);
            List<LaunchFreezeBean.DuplicatePersonBean> duplicatePerson = launchFreezeBean.getDuplicatePerson();//抄送人Bean

            AutoChangeLineView autoChangeLineView = new AutoChangeLineView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            autoChangeLineView.setLayoutParams(params);

            for (LaunchFreezeBean.DuplicatePersonBean duplicatePersonBean : duplicatePerson) {
                View view = View.inflate(mContext, R.layout.item_spyy_chaosongren, null);
                RoundImageView roundImageView = (RoundImageView) view.findViewById(R.id.RoundImageView);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                Glide.with(this).load(duplicatePersonBean.getHead_img()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(roundImageView);

                tvName.setText(duplicatePersonBean.getName());
                autoChangeLineView.addView(view);
            }
            linearLayout.addView(autoChangeLineView);
        }

        List<LaunchFreezeBean.ApprovalPersonBean> approvalPerson = launchFreezeBean.getApprovalPerson();
        if (approvalPerson != null && approvalPerson.size() != 0) {
            // Exactly one approver is selected at once. Two or more show the picker icon and leave
            // shenpirenID empty until a pick. Zero shows neither, so submitData stops at "请选择审批人".
            if (approvalPerson.size() == 1) {
                RoundImageView.setVisibility(View.VISIBLE);
                tvShenpi.setVisibility(View.VISIBLE);
                tvShenpi.setText(approvalPerson.get(0).getName());
                Glide.with(this).load(approvalPerson.get(0).getHead_img()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(RoundImageView);
                shenpirenID = "" + approvalPerson.get(0).getId();
            } else {
                ivShenpi.setVisibility(View.VISIBLE);
                shenpirenBean = approvalPerson;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shenpi:
                // shenpirenBean is null when there were zero or one approvers, so the picker
                // cannot open then.
                if (shenpirenBean == null) {
                    MyToast.instance().show("未找到审批人,请联系管理员添加审批人。");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", (Serializable) shenpirenBean);
                    ActivityUtil.startActivityForResult(this, Activity_SPYY_LaunchFreeze3.class, 110, bundle, false);
                }
                break;
            case R.id.tv_submit:
                // canSubmit comes from setUIData's zero-balance check; until the form loads it
                // keeps its initial true.
                if (canSubmit) {
                    submitData();
                } else {
                    MyToast.instance().show("客户账单或服务次数仍未清零，不能提交审批。");
                }
                break;
            // The avatar's click listener is registered only in onActivityResult, so this case
            // lets the user reopen the picker after a first pick, passing the list returned from
            // that pick.
            case R.id.RoundImageView:
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) shenpirenBean);
                ActivityUtil.startActivityForResult(this, Activity_SPYY_LaunchFreeze3.class, 110, bundle, false);
                break;
        }

    }

    private void submitData() {
        // The reason is checked before the approver, so an empty reason is reported first.
        if (TextUtils.isEmpty(etYy.getText().toString())) {
            MyToast.instance().show("请输入冻结原因");
            return;
        }
        if (TextUtils.isEmpty(shenpirenID)) {
            MyToast.instance().show("请选择审批人");
            return;
        }
        // The button is disabled before sending to block repeat submissions; only loadError
        // re-enables it, because success closes the screen.
        tvSubmit.setClickable(false);
        HashMap map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("code", launchFreezeBean.getCode());
        map.put("approvalPerson", shenpirenID);
        map.put("account", FrameUtlis.getAccount());
        map.put("account_id", FrameUtlis.getUserID());
        map.put("cause", etYy.getText().toString());
        map.put("user_id", launchFreezeBean.getUser_id() + "");
        map.put("user_store_id", searchBean.getUser_store_id());
        // CC ids are joined with commas and the trailing comma is cut; for ids 3 and 7, "3,7,"
        // becomes "3,7". The size check guarantees at least one id, so the substring never gets a
        // negative end.
        if (launchFreezeBean.getDuplicatePerson() != null && launchFreezeBean.getDuplicatePerson().size() != 0) {
            String ids = "";
            for (LaunchFreezeBean.DuplicatePersonBean duplicatePersonBean : launchFreezeBean.getDuplicatePerson()) {
                ids = ids + duplicatePersonBean.getId() + ",";
            }
            map.put("duplicatePerson", ids.substring(0, ids.length() - 1));
        }


        new OkUtils().post(MyURL.POSTCONGEAL, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Any onSuccess callback counts as success; the result list is not inspected.
                MyToast.instance().show("成功");
                finish();
            }

            @Override
            public void loadError(String msg) {
                tvSubmit.setClickable(true);
                MyToast.instance().show(msg);
            }
        }).execute4List();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110 && resultCode == RESULT_OK) {
            // The returned list replaces the candidates, and the first entry with checked set
            // becomes the approver. If no entry is checked, the previous selection and UI stay as
            // they were.
            shenpirenBean = (List<LaunchFreezeBean.ApprovalPersonBean>) data.getSerializableExtra("bean");
            for (LaunchFreezeBean.ApprovalPersonBean bean : shenpirenBean) {
                if (bean.checked) {
                    ivShenpi.setVisibility(View.GONE);
                    RoundImageView.setVisibility(View.VISIBLE);
                    tvShenpi.setVisibility(View.VISIBLE);
                    tvShenpi.setText(bean.getName());
                    Glide.with(this).load(bean.getHead_img()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(RoundImageView);
                    shenpirenID = "" + bean.getId();
                    // Registering the avatar here lets it reopen the picker for a later change of
                    // approver.
                    RoundImageView.setOnClickListener(this);
                    return;
                }
            }
        }

    }
}
