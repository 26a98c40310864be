/*
 * Shows one customer's profile, which it takes from the "userinfo" Intent extra: name, store,
 * technician, a grade label and a head picture. Below that sits a two-page NoSlideViewPager. Both
 * page fragments receive the same bean through one shared argument Bundle. Two title tabs switch
 * pages through onClick, which calls changeTab for the highlight and then sets the pager item. The
 * enter button first passes a role check, then forwards the bean to MldzMeiliwenzhenActivity.
 */
package com.alvenix.app.workmeeting.mldz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.adapters.MldzUserinfoPagerAdapter;
import com.alvenix.app.workmeeting.mldz.fragment.MldzUserinfo1Fragment;
import com.alvenix.app.workmeeting.mldz.fragment.MldzUserinfo2Fragment;
import com.alvenix.base.Activity_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.custom.views.NoSlideViewPager;
import com.alvenix.utils.common.KeyUtil;
import com.alvenix.utils.layoututil.FrameUtlis;

import java.io.Serializable;
import java.util.ArrayList;

public class MldzUserinfoActivity extends Activity_Base implements View.OnClickListener {

    private MyTitleView mldzUserinfoBack;
    private TextView mldzUserinfoEnter;
    private ImageView mldzUserinfoHeadpic;
    private TextView mldzUserinfoName;
    private TextView mldzUserinfoTagtext;
    private TextView mldzUserinfoStore;
    private TextView mldzUserinfoJsname;
    private LinearLayout workMainListAllItemTitleLayout;
    private TextView mldzUserinfoTitleLayoutZhangdanmingxi;
    private TextView mldzUserinfoTitleLayoutGukechufang;
    private NoSlideViewPager noSlideViewPager;
    private ArrayList<String> list;
    private UserAllInfoModel.ListBean userinfo;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mldz_userinfo);
    }

    @Override
    protected void findViewById() {
        // The caller must supply "userinfo". Without it userinfo stays null, and the setText calls
        // further down throw a NullPointerException.
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("userinfo");
        if(serializable!=null){
            userinfo= (UserAllInfoModel.ListBean) serializable;
        }
        mldzUserinfoBack = (MyTitleView) findViewById(R.id.mldz_userinfo_back);
        mldzUserinfoEnter = (TextView) findViewById(R.id.mldz_userinfo_enter);
        mldzUserinfoHeadpic = (ImageView) findViewById(R.id.mldz_userinfo_headpic);
        mldzUserinfoName = (TextView) findViewById(R.id.mldz_userinfo_name);
        mldzUserinfoTagtext = (TextView) findViewById(R.id.mldz_userinfo_tagtext);
        mldzUserinfoStore = (TextView) findViewById(R.id.mldz_userinfo_store);
        mldzUserinfoJsname = (TextView) findViewById(R.id.mldz_userinfo_jsname);
        workMainListAllItemTitleLayout = (LinearLayout) findViewById(R.id.work_main_list_all_item_titleLayout);
        mldzUserinfoTitleLayoutZhangdanmingxi = (TextView) findViewById(R.id.mldz_userinfo_titleLayout_zhangdanmingxi);
        mldzUserinfoTitleLayoutGukechufang = (TextView) findViewById(R.id.mldz_userinfo_titleLayout_gukechufang);
        mldzUserinfoEnter.setOnClickListener(this);
        mldzUserinfoBack.setActivity(this);
        mldzUserinfoTitleLayoutZhangdanmingxi.setOnClickListener(this);
        mldzUserinfoTitleLayoutGukechufang.setOnClickListener(this);
        noSlideViewPager = (NoSlideViewPager) findViewById(R.id.mldz_userinfo_viewpager);
        list = new ArrayList<>();
        ArrayList<Fragment> listFragment = new ArrayList<>();
        // A single Bundle instance becomes the arguments of both fragments, so both read the same
        // "userinfo" entry.
        Bundle bundle = new Bundle();
        bundle.putSerializable("userinfo",userinfo);
        MldzUserinfo1Fragment mldzUserinfo1Fragment = new MldzUserinfo1Fragment();
        mldzUserinfo1Fragment.setArguments(bundle);
        MldzUserinfo2Fragment mldzUserinfo2Fragment = new MldzUserinfo2Fragment();
        mldzUserinfo2Fragment.setArguments(bundle);
        // The order of this list sets the pager indexes: MldzUserinfo1Fragment is item 0, reached
        // from the first tab, and MldzUserinfo2Fragment is item 1, reached from the second tab.
        listFragment.add(mldzUserinfo1Fragment);
        listFragment.add(mldzUserinfo2Fragment);
        MldzUserinfoPagerAdapter mldzUserinfoPagerAdapter = new MldzUserinfoPagerAdapter(getSupportFragmentManager(),listFragment);
        noSlideViewPager.setAdapter(mldzUserinfoPagerAdapter);
        mldzUserinfoName.setText("姓名："+userinfo.getUname());
        mldzUserinfoStore.setText("门店："+userinfo.getMdname());
        mldzUserinfoJsname.setText("技师："+userinfo.getJis_name());
        // The tag text is not the raw grade; KeyUtil.returnState derives it from the grade value.
        mldzUserinfoTagtext.setText(KeyUtil.returnState(userinfo.getGrade()));
        // Glide shows default_pic until the head image URL has loaded.
        Glide.with(this)
                .load(userinfo.getHeadimgurl())
                .placeholder(R.mipmap.default_pic)
                .into(mldzUserinfoHeadpic);
    }
    /**
     * Gives code holding this activity the bean parsed from the Intent; it is null if no extra was
     * passed.
     */
    public UserAllInfoModel.ListBean getUserinfo(){
        return userinfo;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }
    private void initData() {


    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mldz_userinfo_enter:
                // When the role check fails, the click does nothing and no activity is started.
                boolean isCanTap = FrameUtlis.dzAndJisRoleCheck();
                if (!isCanTap) {
                    return;
                }
                Intent intent = new Intent(this, MldzMeiliwenzhenActivity.class);
                intent.putExtra("userinfo",userinfo);
                startActivity(intent);
                break;
            case R.id.mldz_userinfo_titleLayout_zhangdanmingxi:
                // Tab numbers start at 1 and pager items at 0. The first tab calls changeTab(1)
                // and shows item 0; the second calls changeTab(2) and shows item 1.
                changeTab(1);
                noSlideViewPager.setCurrentItem(0);
                break;
            case R.id.mldz_userinfo_titleLayout_gukechufang:
                changeTab(2);
                noSlideViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
    /**
     * Only 1 selects the first tab; every other value selects the second. The selected tab gets
     * the selection drawable and pink text, and the other tab loses its background and turns dark
     * grey.
     */
    private void changeTab(int currentTab) {
        if (currentTab == 1) {
            mldzUserinfoTitleLayoutZhangdanmingxi.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
            mldzUserinfoTitleLayoutZhangdanmingxi.setTextColor(Color.parseColor("#f10180"));

            mldzUserinfoTitleLayoutGukechufang.setBackground(null);
            mldzUserinfoTitleLayoutGukechufang.setTextColor(Color.parseColor("#333333"));
        } else {
            mldzUserinfoTitleLayoutGukechufang.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
            mldzUserinfoTitleLayoutGukechufang.setTextColor(Color.parseColor("#f10180"));

            mldzUserinfoTitleLayoutZhangdanmingxi.setBackground(null);
            mldzUserinfoTitleLayoutZhangdanmingxi.setTextColor(Color.parseColor("#333333"));
        }
    }
}
