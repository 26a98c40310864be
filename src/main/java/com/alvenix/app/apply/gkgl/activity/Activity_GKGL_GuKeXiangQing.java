/*
 * Customer detail screen that takes a customer record from the launching Intent, fetches that
 * customer's summary from the server, and shows it in a header of text fields and an avatar. Below
 * the header, five tab fragments share one container; a RadioGroup picks the tab, and lastIndex
 * records which fragment is visible so a switch can hide the old one and show the new one. The
 * header request runs in processLogic and fills customerInfoBean asynchronously. The follow-up and
 * consumption-guide buttons read customerInfoBean and do nothing while it is still null.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.CustomerInfoBean;
import com.alvenix.app.apply.gkgl.fragment.GuKe_GuKeXiangQing_GKCF_Fragment;
import com.alvenix.app.apply.gkgl.fragment.GuKe_GuKeXiangQing_GKZD_Fragment;
import com.alvenix.app.apply.gkgl.fragment.GuKe_GuKeXiangQing_KXPJ_Fragment;
import com.alvenix.app.apply.gkgl.fragment.GuKe_GuKeXiangQing_XFJLFragment;
import com.alvenix.app.apply.gkgl.fragment.GuKe_GuKeXiangQing_XHJL_Fragment;
import com.alvenix.base.Activity_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.StringUtils;
import com.alvenix.utils.layoututil.ClickRoleUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/*
 * 顾客详情
 * */

public class Activity_GKGL_GuKeXiangQing extends Activity_Base implements RadioGroup.OnCheckedChangeListener {
    private MyTitleView gkgl_gukexiangqing_back;
    private RadioGroup rg;
    /**
     * The five tab fragments in radio-button order: index 0 bill, 1 prescription, 2 consumption
     * records, 3 usage records, 4 card popularisation; onCheckedChanged maps each button id to its
     * index here.
     */
    private Fragment[] fragments;
    //用于记录上一次点击的tab是哪一个
    private int lastIndex;
    private RadioButton rb_gukezhangdan, rb_gukechufang, rb_xiaofeijilu, rb_xiaohaojilu, rb_kaxiangkuji;
    private TextView tv_gjkh, gkgl_xiaofeiyindao;

    //接收上个页面的客户信息
    private UserAllInfoModel.ListBean userinfo;
    private ImageView gkzdPic;
    /**
     * Header views filled only by the success callback of initOnekeyData; dataLog1 to dataLog9
     * hold the nine statistics, each shown with its unit.
     */
    private TextView name, state, grade, age, dissipate, balance, qiankuan, dataLog1, dataLog2, dataLog3, dataLog4, dataLog5, dataLog6, dataLog7, dataLog8, dataLog9;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.gkgl_gukezhangdan);
        Intent ints = getIntent();
        // The extra must be a UserAllInfoModel.ListBean stored under "userinfo" by the caller;
        // when it is absent, userinfo stays null.
        Serializable info = ints.getSerializableExtra("userinfo");
        if (info != null) {
            userinfo = (UserAllInfoModel.ListBean) info;
        }
    }

    @Override
    protected void findViewById() {
        // Paints the top strip with the same main_color that initImmerse gives the status bar, so
        // the two read as one band.
        findViewById(R.id.view_top).setBackgroundColor(getResources().getColor(R.color.main_color));
        gkgl_gukexiangqing_back = (MyTitleView) findViewById(R.id.gkgl_gukexiangqing_back);
        gkgl_gukexiangqing_back.setActivity(this);
        rg = (RadioGroup) findViewById(R.id.rg);
        rb_gukezhangdan = (RadioButton) findViewById(R.id.gukezhangdan);
        rb_gukechufang = (RadioButton) findViewById(R.id.gukechufang);
        rb_xiaofeijilu = (RadioButton) findViewById(R.id.xiaofeijilu);
        rb_xiaohaojilu = (RadioButton) findViewById(R.id.xiaohaojilu);
        rb_kaxiangkuji = (RadioButton) findViewById(R.id.kaxinagpuji);
        tv_gjkh = (TextView) findViewById(R.id.tv_gjkh);
        gkgl_xiaofeiyindao = (TextView) findViewById(R.id.gkgl_xiaofeiyindao);

        name = (TextView) findViewById(R.id.gkzd_name);
        state = (TextView) findViewById(R.id.gkzd_state);
        grade = (TextView) findViewById(R.id.gkzd_grade);
        age = (TextView) findViewById(R.id.gkzd_age);
        dissipate = (TextView) findViewById(R.id.gkzd_dissipate);
        balance = (TextView) findViewById(R.id.gkzd_balance);
        qiankuan = (TextView) findViewById(R.id.gkzd_qiankuan);
        dataLog1 = (TextView) findViewById(R.id.gkgl_1);
        dataLog2 = (TextView) findViewById(R.id.gkgl_2);
        dataLog3 = (TextView) findViewById(R.id.gkgl_3);
        dataLog4 = (TextView) findViewById(R.id.gkgl_4);
        dataLog5 = (TextView) findViewById(R.id.gkgl_5);
        dataLog6 = (TextView) findViewById(R.id.gkgl_6);
        dataLog7 = (TextView) findViewById(R.id.gkgl_7);
        dataLog8 = (TextView) findViewById(R.id.gkgl_8);
        dataLog9 = (TextView) findViewById(R.id.gkgl_9);
        gkzdPic = (ImageView) findViewById(R.id.gkzd_pic);
    }

    @Override
    protected void setListener() {
        rg.setOnCheckedChangeListener(this);
        // Passing this compiles because Activity_Base must implement View.OnClickListener, so both
        // text buttons are routed to this class's onClick.
        tv_gjkh.setOnClickListener(this);
        gkgl_xiaofeiyindao.setOnClickListener(this);
    }

    //    初始化Fragment页面
    @Override
    protected void processLogic() {
        // Starts the header request first; the fragments built below do not wait for it, because
        // they get the Intent's userinfo rather than the fetched bean.
        initOnekeyData();
        // All five fragments receive this same Bundle as their arguments, each reading the
        // customer under the "userinfo" key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("userinfo", userinfo);
        GuKe_GuKeXiangQing_GKZD_Fragment fragment_gukezhangdan = new GuKe_GuKeXiangQing_GKZD_Fragment();
        fragment_gukezhangdan.setArguments(bundle);
        GuKe_GuKeXiangQing_GKCF_Fragment fragment_gukechufang = new GuKe_GuKeXiangQing_GKCF_Fragment();
        fragment_gukechufang.setArguments(bundle);
        GuKe_GuKeXiangQing_XFJLFragment fragment_xiaofeijilu = new GuKe_GuKeXiangQing_XFJLFragment();
        fragment_xiaofeijilu.setArguments(bundle);
        GuKe_GuKeXiangQing_XHJL_Fragment fragment_xiaohaojilu = new GuKe_GuKeXiangQing_XHJL_Fragment();
        fragment_xiaohaojilu.setArguments(bundle);
        GuKe_GuKeXiangQing_KXPJ_Fragment fragment_kaxiangpuji = new GuKe_GuKeXiangQing_KXPJ_Fragment();
        fragment_kaxiangpuji.setArguments(bundle);

        fragments = new Fragment[]{fragment_gukezhangdan, fragment_gukechufang, fragment_xiaofeijilu, fragment_xiaohaojilu, fragment_kaxiangpuji};
        //添加当前显示的fragment,第一个设置为默认值
        getSupportFragmentManager().beginTransaction().add(R.id.gukexiangqing_fragment, fragment_gukezhangdan).show(fragment_gukezhangdan).commit();
        // Index 0 matches the fragment just shown; switchFrament hides fragments[lastIndex], so
        // this must point at the visible one.
        lastIndex = 0;
    }

    //切换显示的Fragment
    private void switchFrament(int lastIndex, int index) {
        // Hides and shows fragments instead of replacing them, so a fragment that has already been
        // visited keeps its view and loaded data when the user comes back to it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //隐藏上一个fragment
        transaction.hide(fragments[lastIndex]);
        // Adding a fragment that is already added throws IllegalStateException, so add runs only
        // on the first visit to that index.
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.gukexiangqing_fragment, fragments[index]);
        }
        // commitAllowingStateLoss does not throw if the commit lands after the activity has saved
        // its state, but such a change may be lost if the activity is restored.
        transaction.show(fragments[index]).commitAllowingStateLoss();
        // The parameter shadows the field, so this. is required to record the newly visible index.
        this.lastIndex = index;
    }


    //    点击RadioGroup切换页面
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: with lastIndex 0, tapping the usage-records button runs switchFrament(0, 3),
        // which hides fragment 0, adds fragment 3 on its first visit, and shows it. Re-tapping the
        // current tab is skipped by the lastIndex guards.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.gukezhangdan:
                if (lastIndex != 0) {
                    switchFrament(lastIndex, 0);
                }
                break;
            case R.id.gukechufang:
                if (lastIndex != 1) {
                    switchFrament(lastIndex, 1);
                }
                break;
            case R.id.xiaofeijilu:
                if (lastIndex != 2) {
                    switchFrament(lastIndex, 2);
                }
                break;
            case R.id.xiaohaojilu:
                if (lastIndex != 3) {
                    switchFrament(lastIndex, 3);
                }
                break;
            case R.id.kaxinagpuji:
                if (lastIndex != 4) {
                    switchFrament(lastIndex, 4);
                }
                break;
        }
    }

    //    点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_gjkh:
                // Follow-up is allowed only when ClickRoleUtil reports one of the listed role
                // codes 2 to 11; otherwise a no-permission toast is shown.
                if (ClickRoleUtil.isHaveClickRole(new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11})) {
                    // customerInfoBean is null until the header request succeeds, so an early tap
                    // silently does nothing.
                    if (customerInfoBean == null) {
                        break;
                    }
                    Intent intent = new Intent(this, Activity_GenJinKeHu.class);
                    intent.putExtra("customerInfoBean", customerInfoBean);
                    startActivity(intent);
                } else {
                    MyToast.instance().show("您没有权限操作，若有疑问可联系管理员！");
                }
                break;
            case R.id.gkgl_xiaofeiyindao:
                if (customerInfoBean == null) {
                    break;
                }
                Intent intent = new Intent(this, Activity_XiaoFeiYinDao.class);
                // The consumption-guide screen receives only the fetched customer id under
                // "user_id", not the whole bean.
                intent.putExtra("user_id", customerInfoBean.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Set only in initOnekeyData's success path; it remains null before the response arrives or
     * when the status is not "1".
     */
    private CustomerInfoBean customerInfoBean;

    /**
     * 客户基础信息
     */
    private void initOnekeyData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", FrameUtlis.getToken());
        // user_id comes from the Intent's record, so this assumes loadViewLayout has already read
        // userinfo.
        hashMap.put("user_id", userinfo.getUid() + "");
        hashMap.put("join_code", FrameUtlis.getJoinCode());
        new OkUtils().post("v5.user_bill/user_info", hashMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // The result list carries the status at index 0 and the JSON payload at index 2;
                // for example, ["1", …, "{...}"] is parsed, while any other status returns and
                // leaves the header empty.
                if (!list.get(0).toString().equals("1")) {
                    return;
                }
                String datas = list.get(2).toString();
                customerInfoBean = GsonFactory.getGson().fromJson(datas, CustomerInfoBean.class);
                //顾客头像
                Glide.with(Activity_GKGL_GuKeXiangQing.this).load(customerInfoBean.getHeadimgurl()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(gkzdPic);
                //顾客基础信息 姓名状态等级
                name.setText(customerInfoBean.getName()); //顾客姓名
                state.setText(customerInfoBean.getZt_name()); //顾客状态
                // With no grade name, the grade badge gets a white background and no text, so it
                // blends into the page.
                if (customerInfoBean.getGrade_name() != null && !customerInfoBean.getGrade_name().equals("")) {
                    grade.setText(customerInfoBean.getGrade_name()); //顾客等级
                } else {
                    grade.setBackgroundResource(R.color.white);
                }
                age.setText("年龄 :" + customerInfoBean.getAge()); //顾客年龄
                //总余额 欠款
                balance.setText(StringUtils.formateRate(customerInfoBean.getZ_price())); //总余额
                qiankuan.setText(customerInfoBean.getQiankuan()); //欠款
                //累计消费时间
                dissipate.setText("累计消费时间 :" + StringUtils.formateRate(customerInfoBean.getSales_month()) + "个月");
                dataLog1.setText(customerInfoBean.getSales_prcie() + "元");
                dataLog2.setText(customerInfoBean.getServ_num() + "个");
                dataLog3.setText(customerInfoBean.getPro_num() + "次");
                dataLog4.setText(customerInfoBean.getSales_num() + "次");
                dataLog5.setText(customerInfoBean.getDay_num() + "次");

                dataLog6.setText(customerInfoBean.getXuka() + "张");
                dataLog7.setText(customerInfoBean.getServ_price() + "元");
                dataLog8.setText(customerInfoBean.getAvg_daodian() + "次");
                dataLog9.setText(customerInfoBean.getAvg_haoka() + "元");
            }

            @Override
            public void loadError(String error) {
                // Network or server errors are only toasted; the header keeps its layout defaults.
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    @Override
    protected void initImmerse() {
        // Colours the status bar with main_color, insets content below it, and sets white
        // status-bar text on Flyme; init() applies the settings.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
