/*
 * Shows one customer's appointment and submits it, either as a new booking or as an update to an
 * existing order. The integer extra "yuyue_key" chooses a mode in setUI_Data, which sets the
 * title, the request type and which views are visible, and seeds the submit lists. processLogic
 * then loads the customer profile and, in every mode but 1, the stored appointment detail. The
 * service picker (request 1) and the time picker (request 2) report back through onActivityResult,
 * which rewrites the lists, serverTime, select_time and time_bucket. The confirm dialog calls
 * submitData, which posts all of this state in one request and closes the screen on success.
 */
package com.alvenix.app.apply.yygl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.bean.DaiYuYueBean;
import com.alvenix.app.apply.yygl.bean.OneKeySubmitBean;
import com.alvenix.app.apply.yygl.bean.YuYueDetailBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.bean.UserInfoBean;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 预约详情
 */
public class Activity_YYGL_YuYueDetail extends Activity_Base implements TextWatcher {


    private MyTitleView myTitleViewYjyy;
    /**
     * Mode from "yuyue_key", expected to be 1 to 9. The default of -1 matches no case in
     * setUI_Data, so type stays null and the detail request is still sent.
     */
    private int flug;
    private Bundle bundle;
    private String ordernum;
    private String userID;
    private YuYueDetailBean yuyueDetailBean;
    private TextView tvFuwu;
    private TextView tvShichang;
    private TextView tvJishi;
    private TextView tvShijian;
    private LinearLayout llYuyue;
    private TextView tvYjyy;
    private TextView tvLog;
    private EditText etBeizhu;
    private TextView tv_count;
    private TextView tv_content2;
    private RelativeLayout rlNeirong;
    private RelativeLayout rlShijian;
    private RelativeLayout rlHead;
    private int select_uid;
    private String select_jis;
    private String select_join_code;
    private String select_store_code;
    private CircleImageView ivFaceYyy;
    private TextView tvName;
    private TextView tvFans;
    private TextView tvPhone;
    private String select_jis_name;
    /**
     * Set only by setTime, so it stays null unless the time picker has returned, and it is sent as
     * is.
     */
    private String time_bucket;
    private UserInfoBean userInfoBean;
    /**
     * Appointment time sent on submit. It comes either from the loaded detail or from the time
     * picker, and the picker value replaces the loaded one.
     */
    private String select_time;
    /**
     * Comma-joined uid, join code and store code. onClick rebuilds it with serverTime added before
     * it is passed to the time picker.
     */
    private String timeInfo;
    private Dialog dialog;
    /**
     * The four lists become the JSON arrays pro, pres, appo and goods on submit. appoBean gets the
     * order-number entry only in modes 2, 3, 4, 5 and 7, and setPro never clears it.
     */
    private ArrayList<OneKeySubmitBean> proBean, presBean, appoBean, goodsBean;
    private OneKeySubmitBean submitBean;
    /**
     * Set to true only by setTime. It gates submission in mode 1.
     */
    private boolean hasTime;
    private LinearLayout llShijian;
    private RelativeLayout rlLog1;
    private String type;
    /**
     * Service duration in minutes. It is shown on screen and passed as the fourth field to the
     * time picker, so that picker can size its slots.
     */
    private int serverTime;

    private View rl_beizhu1;
    private View rl_beizhu2;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yygl_yuyue_detail);
    }

    @Override
    protected void findViewById() {
        myTitleViewYjyy = findViewById(R.id.myTitleView_yjyy);
        myTitleViewYjyy.setActivity(this);
        rlHead = findViewById(R.id.rl_head);
        ivFaceYyy = findViewById(R.id.iv_select);
        tv_count = findViewById(R.id.tv_count);
        tvName = findViewById(R.id.tv_name);
        tvFans = findViewById(R.id.tv_fans);
        tvPhone = findViewById(R.id.tv_phone);
        rlNeirong = findViewById(R.id.rl_neirong);
        llYuyue = findViewById(R.id.ll_yuyue);
        tvFuwu = findViewById(R.id.tv_fuwu);
        tvShichang = findViewById(R.id.tv_shichang);
        rlShijian = findViewById(R.id.rl_shijian);
        llShijian = findViewById(R.id.ll_shijian);
        tvJishi = findViewById(R.id.tv_jishi);
        tvShijian = findViewById(R.id.tv_shijian);
        tvLog = findViewById(R.id.tv_log);
        tv_content2 = findViewById(R.id.tv_content2);
        etBeizhu = findViewById(R.id.et_beizhu);
        rlLog1 = findViewById(R.id.rl_log1);
        tvYjyy = findViewById(R.id.tv_yjyy);

        rl_beizhu1 = findViewById(R.id.rl_beizhu1);
        rl_beizhu2 = findViewById(R.id.rl_beizhu2);
    }

    @Override
    protected void setListener() {
        rlNeirong.setOnClickListener(this);
        rlShijian.setOnClickListener(this);
        tvYjyy.setOnClickListener(this);
        etBeizhu.addTextChangedListener(this);
    }

    @Override
    protected void processLogic() {
        // The launching intent must carry extras. Missing keys fall back to empty strings and -1.
        bundle = getIntent().getExtras();
        ordernum = bundle.getString("ordernum", "");
        userID = bundle.getString("userID", "");
        flug = bundle.getInt("yuyue_key", -1);
        proBean = new ArrayList<>();
        presBean = new ArrayList<>();
        appoBean = new ArrayList<>();
        goodsBean = new ArrayList<>();
        // setUI_Data must run before getData because it sets the type field that getData sends. In
        // mode 1 it also fills the lists from the passed bean.
        setUI_Data(flug);
        // The profile and detail requests run independently of each other. Each fills its own
        // views when it completes.
        getUserInfo();
        // Mode 1 builds a new appointment from a pending item, so there is no stored order to
        // load.
        if (flug != 1) {
            getData();
        }
    }

    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("user_id", userID);
        new OkUtils().post("v5.user/userInfo", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // The code reads element 2 of the response list as the JSON payload for the
                // profile.
                userInfoBean = GsonFactory.getGson().fromJson(list.get(2).toString(), UserInfoBean.class);
                select_uid = userInfoBean.getUid();
                select_jis = userInfoBean.getJis();
                select_jis_name = userInfoBean.getJis_name();
                select_join_code = userInfoBean.getJoin_code();
                select_store_code = userInfoBean.getStore_code();
                // For example, uid 12 with codes J and S gives "12,J,S".
                timeInfo = select_uid + "," + userInfoBean.getJoin_code() + "," + userInfoBean.getStore_code();
                tvName.setText("顾客姓名: " + userInfoBean.getUname());
                tvFans.setText("会员等级: " + userInfoBean.getGrade());
                tvPhone.setText("顾客电话: " + userInfoBean.getMobile());
                Glide.with(mContext).load(userInfoBean.getHeadimgurl())
                        .placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(ivFaceYyy);
                // This profile value is replaced by the technician chosen in the time picker.
                tvJishi.setText("服务技师: " + userInfoBean.getJis_name());
            }

            @Override
            public void loadError(String errorMsg) {

            }
        }).execute4List();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("type", type);
        // Only the read-only modes 8 and 9 use these types, and they send the extra "gd" value
        // from the bundle.
        if ("wasdd_pres".equals(type) || "wasdd_appo".equals(type)) {
            map.put("to_gd", bundle.getString("gd"));
        }
        map.put("ordernum", ordernum);
        new OkUtils().post("v5.appo_pro/index_appo", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                yuyueDetailBean = GsonFactory.getGson().fromJson(list.get(2).toString(), YuYueDetailBean.class);


                tvFuwu.setText("服务项目: " + yuyueDetailBean.getPro_list());
                serverTime = yuyueDetailBean.getMax_time();
                tvShichang.setText("服务时长: " + serverTime + "分钟");
                tvShijian.setText("服务时间: " + yuyueDetailBean.getAppo_data());
                // Appending "" makes select_time non-null once this succeeds. That lets submitData
                // proceed in the non-1 modes.
                select_time = yuyueDetailBean.getAppo_data() + "";
                if (!TextUtils.isEmpty(yuyueDetailBean.getContent())) {
                    // Mode 6 shows the note as plain text. Other modes prefill the editable box
                    // and set the counter, for example a 20-character note gives "20/300".
                    if (flug == 6) {
                        tv_content2.setText(yuyueDetailBean.getContent());
                    } else {
                        etBeizhu.setText(yuyueDetailBean.getContent());
                        tv_count.setText(yuyueDetailBean.getContent().length() + "/300");
                    }
                }
            }

            @Override
            public void loadError(String errorMsg) {

            }
        }).execute4List();
    }

    /**
     * The parameter carries the same value as the field flug. Modes 2 to 5 and 7 to 9 store a
     * request type in the field type, while modes 1 and 6 leave it null.
     */
    private void setUI_Data(int flug) {
        switch (flug) {
            case 1:
                myTitleViewYjyy.setTitle("生成预约");
                tvYjyy.setText("生成预约");
                llShijian.setVisibility(View.GONE);
                // Mode 1 requires a serialized pending item under "bean". Its name and duration
                // fill the screen.
                DaiYuYueBean.ListBean bean = (DaiYuYueBean.ListBean) bundle.getSerializable("bean");
                tvFuwu.setText("服务项目: " + bean.getName());
                serverTime = bean.getShichang();
                tvShichang.setText("服务时长: " + serverTime + "分钟");
                // This local variable hides the field of the same name, so mode 1 never sets the
                // request type.
                String type = bean.getType();
                if (!TextUtils.isEmpty(type)) {
                    // Here "pro_rec" goes to the pro list and "pres" goes to the pres list, while
                    // any other type adds nothing. setPro instead matches "pro".
                    switch (type) {
                        case "pro_rec":
                            OneKeySubmitBean onkSub = new OneKeySubmitBean();
                            onkSub.setRelation_id(bean.getRelation_id() + "");
                            onkSub.setRelation_ordernum(bean.getRelation_ordernum());
                            proBean.add(onkSub);
                            break;
                        case "pres":
                            OneKeySubmitBean onkSub1 = new OneKeySubmitBean();
                            onkSub1.setPres_ordernum(bean.getPres_ordernum());
                            onkSub1.setLy_type(bean.getLy_type());
                            presBean.add(onkSub1);
                            break;
                    }
                }
                break;
            case 2:
                // Modes 2, 3, 4, 5 and 7 differ only in title and request type. Each of them adds
                // the current order number to appoBean.
                myTitleViewYjyy.setTitle("规划要到店");
                tvYjyy.setText("生成预约");
                this.type = "ghydd";
                setOrdernum();
                break;
            case 3:
                myTitleViewYjyy.setTitle("服务详情");
                this.type = "yyy";
                setOrdernum();
                break;
            case 4:
                myTitleViewYjyy.setTitle("服务详情");
                this.type = "xgyy";
                setOrdernum();
                break;
            case 5:
                myTitleViewYjyy.setTitle("");
                this.type = "ahdd";
                setOrdernum();
                break;
            case 6:
                // Mode 6 keeps the default title and adds no list entry.
                break;
            case 7:
                myTitleViewYjyy.setTitle("");
                this.type = "ghwdd";
                setOrdernum();
                break;
            case 8:
            case 9:
                // 只读展示：隐藏箭头与备注输入，禁用点击
                myTitleViewYjyy.setTitle("服务详情");

                // Hiding the arrows and clearing the row listeners stops the service and time
                // pickers from opening. The editable note is swapped for the read-only note row.
                findViewById(R.id.iv_neirong).setVisibility(View.GONE);
                findViewById(R.id.iv_shijian).setVisibility(View.GONE);
                rl_beizhu1.setVisibility(View.GONE);
                rl_beizhu2.setVisibility(View.VISIBLE);
                rlLog1.setVisibility(View.GONE);
                rlNeirong.setOnClickListener(null);
                rlShijian.setOnClickListener(null);


                // Modes 8 and 9 add no order-number entry, so appoBean stays empty for them.
                if (flug == 9)
                    this.type = "wasdd_appo";
                if (flug == 8)
                    this.type = "wasdd_pres";

                break;
        }
    }

    /**
     * Wraps the current order number in a single entry so the server can tell which appointment is
     * being changed.
     */
    private void setOrdernum() {
        OneKeySubmitBean bean = new OneKeySubmitBean();
        bean.setOrdernum(ordernum);
        appoBean.add(bean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_neirong:
                Bundle bundle = new Bundle();
                bundle.putInt("uid", select_uid);
                // Request code 1 is routed to setPro in onActivityResult. The picker receives the
                // customer uid.
                ActivityUtil.startActivityForResult(this, Activity_YYGL_YuYueProject.class, 1, bundle, false);
                break;
            case R.id.rl_shijian:
                Bundle bundle1 = new Bundle();
                // For example, uid 12, join code J, store code S and 60 minutes give "12,J,S,60".
                // Request code 2 is routed to setTime.
                timeInfo = select_uid + "," + select_join_code + "," + select_store_code + "," + serverTime;
                bundle1.putString("info", timeInfo);
                ActivityUtil.startActivityForResult(this, Activity_YYGL_ServerTime_New.class, 2, bundle1, false);
                break;
            case R.id.tv_yjyy:
                // The dialog is kept in a field so that submitData can dismiss it on a validation
                // failure.
                dialog = PopAndDialogManager.getDialogForPTTX3(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 确定
                        submitData();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                setPro(data);
            }
            if (requestCode == 2) {
                setTime(data);
                // The time row starts hidden in mode 1 and only appears once a time has been
                // picked.
                llShijian.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called from the confirm dialog. Mode 1 blocks when no time has been picked, and other modes
     * block when no time is known yet; the dialog is closed first so the toast is visible.
     */
    private void submitData() {
        if (flug == 1) {
            if (!hasTime) {
                dialog.dismiss();
                MyToast.instance().show("请设置预约时间");
                return;
            }
        } else if (select_time == null) {
            dialog.dismiss();
            MyToast.instance().show("请设置预约时间");
            return;
        }
            // The submit bean only gathers the values that are then read back into the form map.
            submitBean = new OneKeySubmitBean();
            submitBean.setPro(proBean);
            submitBean.setPres(presBean);
            submitBean.setAppo(appoBean);
            submitBean.setGoods(goodsBean);
            submitBean.setUser_id(select_uid + "");
            submitBean.setJis(select_jis);
            submitBean.setAppo_data(select_time);
            // The note is taken from the edit box even in modes where that box is hidden.
            submitBean.setContent(etBeizhu.getText() + "");
            submitBean.setJoin_code(select_join_code);
            submitBean.setStore_code(select_store_code);


            HashMap<String, String> map = new HashMap<>();
            map.put("token", FrameUtlis.getToken());
            map.put("user_id", submitBean.getUser_id());
            map.put("jis", submitBean.getJis());
            map.put("appo_data", submitBean.getAppo_data());
            map.put("content", submitBean.getContent());
            map.put("join_code", submitBean.getJoin_code());
            map.put("store_code", submitBean.getStore_code());
            map.put("time_bucket", time_bucket);

            // Each list is sent as a JSON array string, so an empty list goes as "[]".
            map.put("pro", GsonFactory.getGson().toJson(submitBean.getPro()));

            map.put("pres", GsonFactory.getGson().toJson(submitBean.getPres()));
            map.put("appo", GsonFactory.getGson().toJson(submitBean.getAppo()));
            map.put("goods", GsonFactory.getGson().toJson(submitBean.getGoods()));
        new OkUtils().post("v5.appo/oneKeyAppo", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Only success gives feedback and closes the screen. The failure callback does
                // nothing.
                MyToast.instance().show("操作成功！");
                finish();
            }

            @Override
            public void loadError(String errorMsg) {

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
        // Only updates the counter, for example 12 characters shows "12/300". The text is not cut
        // at 300 here.
        tv_count.setText(s.length() + "/300");
    }

    /**
     * The picker returns "time,technicianId,technicianName", for example "T,J7,Ann". Splitting on
     * commas means a name that itself contains a comma keeps only its first part.
     */
    private void setTime(Intent data) {
        String info = data.getStringExtra("info");
        String[] split = info.split(",");
        select_time = split[0];
        select_jis = split[1];
        select_jis_name = split[2];
        time_bucket = data.getStringExtra("time_bucket");
        tvJishi.setText("服务技师: " + select_jis_name);
        tvShijian.setText("服务时间: " + select_time);
        hasTime = true;
    }

    /**
     * Replaces the selected services with the ones the picker returned. It joins their names,
     * takes the longest duration and rebuilds three of the four submit lists.
     */
    private void setPro(Intent data) {
        ArrayList<DaiYuYueBean.ListBean> beans = (ArrayList<DaiYuYueBean.ListBean>) data.getSerializableExtra("select");
        String fuwu = "";
        ArrayList<Integer> dd = new ArrayList<>();
        for (DaiYuYueBean.ListBean bean : beans) {
            // Every name is followed by a comma, and the last one is trimmed afterwards. For
            // example A and B build "A,B," and end up as "A,B".
            fuwu += bean.getName() + ",";
            dd.add(Integer.valueOf(bean.getShichang()));
        }
        if (!TextUtils.isEmpty(fuwu)) {
            fuwu = fuwu.substring(0, fuwu.length() - 1);
            tvFuwu.setText("服务项目: " + fuwu);
        }
        // The screen shows the longest single service rather than a sum, for example 30 and 45
        // give 45. An empty selection would make Collections.max throw, so the picker must return
        // at least one item.
        int max = Collections.max(dd);
        serverTime = max;
        tvShichang.setText("服务时长: " + max + "分钟");
        // appoBean is left as it is, so the order-number entry for modes 2 to 7 survives a new
        // service choice.
        proBean.clear();
        presBean.clear();
        goodsBean.clear();
        for (DaiYuYueBean.ListBean bean : beans) {
            OneKeySubmitBean onkSub = new OneKeySubmitBean();
            String type = bean.getType();
            // Items whose type is not "pro", "pres" or "goods" are dropped from the submission.
            if ("pro".equals(type)) {
                onkSub.setRelation_id(bean.getRelation_id() + "");
                onkSub.setRelation_ordernum(bean.getRelation_ordernum());
                proBean.add(onkSub);
            } else if ("pres".equals(type)) {
                onkSub.setPres_ordernum(bean.getPres_ordernum());
                presBean.add(onkSub);
            } else if ("goods".equals(type)) {
                onkSub.setGoods_ordernum(bean.getGoods_ordernum());
                onkSub.setGoods_id(bean.getGoods_id());
                goodsBean.add(onkSub);
            }
        }

    }


    @Override
    protected void initImmerse() {
        // Gives the status bar the main color with white text. keyboardEnable lets the layout
        // adjust when the soft keyboard opens over the note box.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarColor(R.color.main_color)//状态栏的颜色
                .fitsSystemWindows(true)//加上这句话相当于给status_bar_view设置了底色
                .flymeOSStatusBarFontColor(R.color.white)/**修改魅族状态栏字体颜色*/
                .keyboardEnable(true)
        ;
        mImmersionBar.init();
    }


}
