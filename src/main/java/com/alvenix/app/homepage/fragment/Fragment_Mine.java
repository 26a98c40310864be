/*
 * Profile screen that routes each settings row to another screen and refreshes the user summary
 * whenever the page becomes visible. setListener wires nine rows to onClick, which either starts
 * an activity or shows a "feature in development" toast. getData posts the session values to
 * MyURL.BRIEF and writes the parsed BriefBean into the avatar and text views. onResume and
 * onHiddenChanged both trigger that request only while the fragment is not hidden. Because the
 * callback writes to the views, it depends on findViewById having run first.
 */
package com.alvenix.app.homepage.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.BriefBean;
import com.alvenix.app.mine.activity.Activity_Feedback;
import com.alvenix.app.mine.activity.Activity_Invitation;
import com.alvenix.app.mine.activity.Activity_MyInfo;
import com.alvenix.app.mine.activity.Activity_Setting;
import com.alvenix.app.mine.activity.Activity_Target;
import com.alvenix.base.Fragment_Base;
import com.alvenix.base.MyURL;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class Fragment_Mine extends Fragment_Base {
    private CircleImageView ivFace;
    private ImageView ivDianzan1,ivDianzan2,ivDianzan3,ivDianzan4,ivDianzan5;
    private TextView tvName,tvDianmian,tvZhiwei,tvBaoyou,tvNianxian;
    private RelativeLayout rlUser,rlAccount,rlShopping,rlBaodian,rlGonglue,rlFeedback,rlSetting,rl_getIn, rl_mubiao;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine_new, container, false);
    }

    @Override
    protected void findViewById(View view) {

        rlUser = (RelativeLayout) view.findViewById(R.id.rl_user);
        ivFace = (CircleImageView) view.findViewById(R.id.iv_face);
        ivDianzan1 = (ImageView) view.findViewById(R.id.iv_dianzan1);
        ivDianzan2 = (ImageView) view.findViewById(R.id.iv_dianzan2);
        ivDianzan3 = (ImageView) view.findViewById(R.id.iv_dianzan3);
        ivDianzan4 = (ImageView) view.findViewById(R.id.iv_dianzan4);
        ivDianzan5 = (ImageView) view.findViewById(R.id.iv_dianzan5);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvDianmian = (TextView) view.findViewById(R.id.tv_dianmian);
        tvZhiwei = (TextView) view.findViewById(R.id.tv_zhiwei);
        tvBaoyou = (TextView) view.findViewById(R.id.tv_baoyou);
        tvNianxian = (TextView) view.findViewById(R.id.tv_nianxian);
        rlAccount = (RelativeLayout) view.findViewById(R.id.rl_account);
        rlShopping = (RelativeLayout) view.findViewById(R.id.rl_shopping);
        rlBaodian = (RelativeLayout) view.findViewById(R.id.rl_baodian);
        rlGonglue = (RelativeLayout) view.findViewById(R.id.rl_gonglue);
        rlFeedback = (RelativeLayout) view.findViewById(R.id.rl_feedback);
        rlSetting = (RelativeLayout) view.findViewById(R.id.rl_setting);
        rl_mubiao = (RelativeLayout) view.findViewById(R.id.rl_mubiao);
        rl_getIn = (RelativeLayout) view.findViewById(R.id.rl_getIn);

        // Same header tint as the other home fragments, taken from main_color.
        View viewById = view.findViewById(R.id.view);
        int color = getResources().getColor(R.color.main_color);
        viewById.setBackgroundColor(color);
    }

    @Override
    protected void setListener() {
        // Only rows registered here reach the switch in onClick; a row left out would ignore taps.
        rlUser.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        rl_mubiao.setOnClickListener(this);
        rlAccount.setOnClickListener(this);
        rlShopping.setOnClickListener(this);
        rlBaodian.setOnClickListener(this);
        rlGonglue.setOnClickListener(this);
        rl_getIn.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

    }
    //点击事件
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Five rows open activities and four (account, shopping, baodian, gonglue) only show the
        // in-development toast.
        switch(i){
            //个人信息
            case R.id.rl_user:
                ActivityUtil.startActivity(getActivity(), Activity_MyInfo.class,null,false);
                break;
            //我的账户
            case R.id.rl_account:
                MyToast.instance().show("此功能正在开发");
                break;

            //目标设置
            case R.id.rl_mubiao:
                ActivityUtil.startActivity(getActivity(), Activity_Target.class,null,false);
                break;
            //积分商城
            case R.id.rl_shopping:
                MyToast.instance().show("此功能正在开发");
                break;
            //发报点
            case R.id.rl_baodian:
                MyToast.instance().show("此功能正在开发");
                break;
            //游生活攻略
            case R.id.rl_gonglue:
                MyToast.instance().show("此功能正在开发");
                break;
            //我的反馈
            case R.id.rl_feedback:
                ActivityUtil.startActivity(getActivity(), Activity_Feedback.class,null,false);
                break;
            //系统
            case R.id.rl_setting:
                ActivityUtil.startActivity(getActivity(), Activity_Setting.class,null,false);
                break;
            // The rl_getIn row opens the invitation screen.
            case R.id.rl_getIn:
                ActivityUtil.startActivity(getActivity(), Activity_Invitation.class,null,false);
                break;
        }
    }


    private void getData(){
        // Builds the request from the session values FrameUtlis holds: token, fram_id, user id and
        // join code.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("fram_id", FrameUtlis.getFram_id());
        map.put("id", FrameUtlis.getUserID());
        map.put("join_code", FrameUtlis.getJoinCode());

        // The listener is attached before execute4List, so the response has a receiver when it
        // arrives.
        new OkUtils().post(MyURL.BRIEF,map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // The third element (index 2) of the returned list is parsed as the BriefBean
                // JSON.
                BriefBean briefBean = GsonFactory.getGson().fromJson(list.get(2).toString(), BriefBean.class);

                // Loads the image from briefBean.getImg() into the round avatar view.
                Glide.with(mContext).load(briefBean.getImg()).into(ivFace);
                tvName.setText(briefBean.getName());
                tvDianmian.setText(briefBean.getPost());
                tvZhiwei.setText(briefBean.getSkill());
                // A getUser() value of 12 shows "顾客保有 12人", and a getWork() value of 3 shows "工作
                // 3年".
                tvBaoyou.setText("顾客保有 "+briefBean.getUser()+"人");
                tvNianxian.setText("工作 "+briefBean.getWork()+"年");
                // These two lines are made visible here, once a successful response has filled
                // them.
                tvBaoyou.setVisibility(View.VISIBLE);
                tvNianxian.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadError(String errorMsg) {

            }
        }).execute4List();
    }

    //进入页面刷新数据
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is switched back into view, so a hide/show tab change refreshes
        // the summary.
        if (!hidden) {
            getData();
        }
    }

    //生命周期调用
    @Override
    public void onResume() {
        super.onResume();
        // Covers a return from a started activity; a hidden fragment skips the request and waits
        // for onHiddenChanged instead.
        if (!isHidden()) {
            getData();
        }
    }
}
