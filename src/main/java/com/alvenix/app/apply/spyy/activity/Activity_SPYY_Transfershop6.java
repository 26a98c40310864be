/*
 * Shows a pending store-transfer request for one customer, collects the destination store,
 * transfer type, approver and reason, and submits them. processLogic reads the "num" extra and
 * posts it as the mobile to CHANGESTORE; the reply fills the labels and keeps code, userId,
 * outStore and user_store_id for the submit. Picking a store (request 101) runs getShenPiRen,
 * which resets and reloads that store's approver and duplicate recipients. The type screen (102)
 * sets type, start and end, and the approver picker (110) sets the approver when several were
 * loaded. submitData checks each required value before posting, and on success closes the related
 * transfer screens.
 */
package com.alvenix.app.apply.spyy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.alvenix.app.apply.spyy.bean.ChangeStoreBean;
import com.alvenix.app.apply.spyy.bean.GetStoreBean;
import com.alvenix.app.apply.spyy.bean.GetTdPersonBean;
import com.alvenix.app.apply.spyy.bean.LaunchFreezeBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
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
import java.util.Iterator;
import java.util.List;

/**
 * Description：调店申请详情(待提交)
 */
public class Activity_SPYY_Transfershop6 extends Activity_Base {

    private LinearLayout linearLayout;
    private MyTitleView mytitle;
    private TextView tvShenpi,tvNum,tv1,tv2,tv3,tv4,tv5,tv6,tv11,tv12,tv13,tv_submit,tvSubmit;
    private ImageView ivShenpi;
    private EditText etYy;
    private View rl_1, rl_2;
    private RelativeLayout rlLog1,rl0,rl1,rl2;
    private RoundImageView RoundImageView;
    private LinearLayout llShenpiren;
    /**
     * code, userId, outStore and user_store_id come from the CHANGESTORE reply, inStore from the
     * store picker, shenpirenID and duplicatePerson from GETTDPERSON or the approver picker, and
     * start and end from the type screen; submitData sends all of them.
     */
    private String code,shenpirenID,duplicatePerson,outStore,inStore,user_store_id,userId,start,end;
    /**
     * Approver candidates copied into the LaunchFreezeBean type so they can be handed to the
     * picker and read back with their checked flags.
     */
    private List<LaunchFreezeBean.ApprovalPersonBean> shenpirenBean;//审批人
    /**
     * Stays 0 until the type screen returns; submitData rejects 0, 1 is a temporary transfer with
     * an end time, and 2 is a permanent one.
     */
    private int type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_transfer_shop6);
    }

    @Override
    protected void findViewById() {

        mytitle  = (MyTitleView) findViewById(R.id.mytitle);
        mytitle.setActivity(this);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv4 = (TextView) findViewById(R.id.tv_4);
        tv5 = (TextView) findViewById(R.id.tv_5);
        tv6 = (TextView) findViewById(R.id.tv_6);
        tv11 = (TextView) findViewById(R.id.tv_11);
        rl1 = (RelativeLayout) findViewById(R.id.rl_1);
        rl0 = (RelativeLayout) findViewById(R.id.rl_0);
        tv12 = (TextView) findViewById(R.id.tv_12); rl2 = (RelativeLayout) findViewById(R.id.rl_2);
        tv13 = (TextView) findViewById(R.id.tv_13);
        etYy = (EditText) findViewById(R.id.et_yy);
        llShenpiren =(LinearLayout)findViewById(R.id.ll_shenpiren);
        ivShenpi =(ImageView) findViewById(R.id.iv_shenpi);
        RoundImageView =(RoundImageView) findViewById(R.id.RoundImageView);
        tvShenpi =(TextView) findViewById(R.id.tv_shenpi);
        rlLog1 =(RelativeLayout) findViewById(R.id.rl_log1);
        tvSubmit =(TextView) findViewById(R.id.tv_submit);

    }

    @Override
    protected void setListener() {

        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // getShenPiRen later removes this listener and sets it again only when the chosen store
        // has several approvers.
        ivShenpi.setOnClickListener(this);

    }

    @Override
    protected void processLogic() {
        // Requires the launching screen to pass extras with a "num" key, which is sent on as the
        // customer's mobile.
        Bundle bundle = getIntent().getExtras();
        String num = bundle.getString("num");
        getData(num);

    }

    /**
     * chType is fixed at "2", the same value submitData sends. The third element of the result
     * list holds the JSON; errors are ignored, so code stays null and submitData refuses with the
     * missing-code toast.
     */
    private void getData(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("chType", "2");
        map.put("account", FrameUtlis.getAccount());
        map.put("mobile", mobile);
        new OkUtils().post(MyURL.CHANGESTORE, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                String json =  arrayList.get(2).toString();
                ChangeStoreBean bean=GsonFactory.getGson().fromJson(json,ChangeStoreBean.class);
                // The id is turned into a string so the string map in submitData can hold it;
                // outStore comes from the public store_code field, while tv11 shows getOutStore().
                userId=bean.getId()+"";
                outStore=bean.store_code;
                user_store_id=bean.getUser_store_id();
                setUIdata(bean);
            }
            @Override
            public void loadError(String errorMsg) {
            }
        }).execute4List();
    }
    private void setUIdata(ChangeStoreBean bean) {
        // code is kept for submitData as well as shown; each label is a fixed prefix followed by
        // the bean value.
        code = bean.getCode();
        tvNum.setText("审批编号: " + code);
        tv1.setText("品牌名称: " + bean.getJoin_name());
        tv2.setText("审批发起人: " + bean.getInitiator());
        tv3.setText("顾客名称: " + bean.getName());
        tv4.setText("手机: " + bean.getMobile());
        tv5.setText("所属门店: " + bean.getMdname());
        tv6.setText("所属技师: " +bean.getJis_name());
        tv11.setText(bean.getOutStore());
    }


    @Override
    public void onClick(View v) {
        Bundle bundle;
        // The request codes 110, 101 and 102 used here must match the checks in onActivityResult.
        switch (v.getId()) {
            case R.id.tv_submit://提交
                submitData();
                break;
            case R.id.iv_shenpi:
            case R.id.RoundImageView://头像

                bundle = new Bundle();
                // The list loaded by getShenPiRen, or returned by an earlier pick, is passed so
                // the picker starts from the current candidates.
                bundle.putSerializable("bean", (Serializable) shenpirenBean);
                ActivityUtil.startActivityForResult(this, Activity_SPYY_LaunchFreeze3.class, 110, bundle, false);
                break;
            case R.id.rl_1://门店

                ActivityUtil.startActivityForResult(this, Activity_SPYY_StoresList.class, 101,null, false);

                break;
            case R.id.rl_2://类型

                bundle = new Bundle();
                // The type screen receives the previous choice and times so it can show them
                // again; type 0 means nothing chosen yet.
                bundle.putInt("type",type);
                bundle.putString("start",start);
                bundle.putString("end",end);
                ActivityUtil.startActivityForResult(this, Activity_SPYY_Type.class, 102,bundle, false);

                break;
        }
    }

    //提交
    private void submitData() {
        // Checks run in this order and stop at the first missing value with a toast: code,
        // destination store, type, approver, reason. duplicatePerson is not checked and may be
        // null.
        if (TextUtils.isEmpty(code)) {
            MyToast.instance().show("缺少审批编码");
            return;
        }
        if (TextUtils.isEmpty(inStore)) {
            MyToast.instance().show("请选择调入的门店");
            return;
        }
        if (type==0) {
            MyToast.instance().show("请选择调店类型");
            return;
        }

        if (TextUtils.isEmpty(shenpirenID)) {
            MyToast.instance().show("没有审批人，不能提交");
            return;
        }
        if (TextUtils.isEmpty(etYy.getText().toString())) {
            MyToast.instance().show("请输入调店原因");
            return;
        }


        // Blocks a second tap while the request runs; loadError re-enables the button and success
        // finishes the screen.
        tvSubmit.setClickable(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("code", code);
        map.put("approvalPerson", shenpirenID);
        map.put("duplicatePerson", duplicatePerson);
        map.put("account_id", FrameUtlis.getUserID());
        map.put("account", FrameUtlis.getAccount());
        map.put("cause", etYy.getText().toString());
        map.put("user_id", userId);
        map.put("outStore",outStore);
        map.put("inStore", inStore);
        map.put("chmdtype", type+"");
        // start is sent as it is, but chmd_endtime is added only for a non-empty end, which the
        // type handler clears for permanent transfers.
        map.put("chmd_starttime", start);
        if (!TextUtils.isEmpty(end))
            map.put("chmd_endtime", end);
        map.put("chType", "2");
        map.put("user_store_id", user_store_id);
        new OkUtils().post(MyURL.POSTCHANGESTORE, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                MyToast.instance().show("提交成功");
                // Walks the shared activity list backwards so removing an entry doesn't shift the
                // indexes still to visit; with 4 entries, removing index 3 leaves 0 to 2 in place.
                for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                    Activity activity = MyApplication.activitys.get(i);
                    if (activity instanceof Activity_SPYY_Transfershop1||activity instanceof Activity_SPYY_Transfershop5
                            ||activity instanceof Activity_SPYY_Type||activity instanceof Activity_SPYY_StoresList) {
                        activity.finish();
                        MyApplication.activitys.remove(activity);
                    }
                }
                // This screen finishes last and is not removed from MyApplication.activitys here.
                finish();
            }

            @Override
            public void loadError(String errorMsg) {
                tvSubmit.setClickable(true);
                MyToast.instance().show(errorMsg);
            }
        }).execute4List();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen store becomes inStore, its name replaces the grey placeholder in tv12, and
        // the approvers are reloaded for it.
        if (requestCode == 101 && resultCode == RESULT_OK) {

            GetStoreBean.ListBean bean = (GetStoreBean.ListBean) data.getSerializableExtra("bean");
            tv12.setTextColor(Color.parseColor("#333333"));
            tv12.setText(bean.getName());
            inStore = bean.getCode();
            //根据门店获取审批人、抄送人
            getShenPiRen();
        }

        if (requestCode == 102 && resultCode == RESULT_OK) {
            // A missing "type" extra gives 0, which leaves tv13 unchanged and makes submitData
            // refuse.
            type = data.getIntExtra("type",0);
            start = data.getStringExtra("start");
            if (type==1) {
                tv13.setText("临时调店");
                tv13.setTextColor(Color.parseColor("#333333"));
                end = data.getStringExtra("end");
            }
            if (type==2){//永久
                // Clearing end keeps a temporary transfer's end time from being sent after
                // switching to permanent.
                end = null;
                tv13.setText("永久调店");
                tv13.setTextColor(Color.parseColor("#333333"));
            }
        }

        if (requestCode == 110 && resultCode == RESULT_OK) {
            shenpirenBean = (List<LaunchFreezeBean.ApprovalPersonBean>) data.getSerializableExtra("bean");
            // Takes the first entry whose checked flag is set; if none is checked, the previous
            // approver and views stay as they were.
            Iterator<LaunchFreezeBean.ApprovalPersonBean> iterator = shenpirenBean.iterator();
            while (iterator.hasNext()) {
                LaunchFreezeBean.ApprovalPersonBean b = iterator.next();
                if (b.checked) {
                    ivShenpi.setVisibility(View.GONE);
                    RoundImageView.setVisibility(View.VISIBLE);
                    tvShenpi.setVisibility(View.VISIBLE);
                    tvShenpi.setText(b.getName());
                    Glide.with(this).load(b.getHead_img()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(RoundImageView);
                    shenpirenID = b.getId() + "";
                    // From now on the avatar reopens the picker as well, with the list returned
                    // here.
                    RoundImageView.setOnClickListener(this);
                    return;
                }
            }
        }

    }


    //根据门店获取审批人、抄送人
    private void getShenPiRen() {
        // Hides every approver view so the old store's approver isn't shown while the new request
        // runs.
        llShenpiren.setVisibility(View.GONE);
        RoundImageView.setVisibility(View.GONE);
        tvShenpi.setVisibility(View.GONE);
        ivShenpi.setVisibility(View.GONE);
        // Clear the previous store's approver and duplicates before the new request. Until a
        // response fills shenpirenID again, submitting stops at the approver check.
        shenpirenID = ""; shenpirenBean = new ArrayList<>(); duplicatePerson = null;
        // Without these listeners, tapping a stale view can't open the picker with the emptied
        // list.
        RoundImageView.setOnClickListener(null);
        ivShenpi.setOnClickListener(null);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("store_code", inStore);
        new OkUtils().post(MyURL.GETTDPERSON, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                String json =  arrayList.get(2).toString();
                GetTdPersonBean bean=GsonFactory.getGson().fromJson(json,GetTdPersonBean.class);


                //抄送人
                List<GetTdPersonBean.DuplicatePersonBean> duplicate=bean.getDuplicatePerson();
                // IDs are joined with commas: ids 7 and 9 build "7,9," and the trailing comma is
                // cut to give "7,9". An empty or missing list leaves duplicatePerson null.
                if (duplicate != null && duplicate.size() != 0) {
                    duplicatePerson = "";
                    for (GetTdPersonBean.DuplicatePersonBean key : duplicate) {
                        duplicatePerson = duplicatePerson + key.getId() + ",";
                    }
                    if (!TextUtils.isEmpty(duplicatePerson)) {
                        duplicatePerson = duplicatePerson.substring(0, duplicatePerson.length() - 1);
                    }
                }

                //审批人
                List<GetTdPersonBean.ApprovalPersonBean> data=bean.getApprovalPerson();
                // With no approvers llShenpiren stays hidden and shenpirenID stays empty, so
                // submitData refuses with the no-approver toast.
                if (data == null || data.size() == 0) {
                    return;
                }
                llShenpiren.setVisibility(View.VISIBLE);
                // A single approver is used directly: its ID is stored and the avatar gets no
                // click listener, so no picker is offered.
                if (data.size() == 1) {//一个审批人
                    RoundImageView.setVisibility(View.VISIBLE);
                    tvShenpi.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(data.get(0).getHead_img()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(RoundImageView);
                    tvShenpi.setText(data.get(0).getName());
                    shenpirenID = data.get(0).getId() + "";
                } else {//多个审批人 跳转activity
                    // With several approvers none is chosen yet; shenpirenID stays empty until the
                    // picker returns under request 110.
                    ivShenpi.setVisibility(View.VISIBLE);
                    ivShenpi.setOnClickListener(Activity_SPYY_Transfershop6.this);
                    for (GetTdPersonBean.ApprovalPersonBean b:data) {
                        // Each candidate is copied field by field into the bean type the picker
                        // exchanges, including frame_name.
                        LaunchFreezeBean.ApprovalPersonBean b2=new LaunchFreezeBean.ApprovalPersonBean();
                        b2.setHead_img(b.getHead_img());
                        b2.setId(b.getId());
                        b2.frame_name=b.getFrame_name();
                        b2.setName(b.getName());
                        shenpirenBean.add(b2);
                    }
                }

            }
            @Override
            public void loadError(String errorMsg) {
            }
        }).execute4List();
    }


}
