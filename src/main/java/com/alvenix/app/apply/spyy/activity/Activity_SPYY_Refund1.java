/*
 * Shows a customer's name and mobile, a selectable left-hand list, and a switch that sets a yes/no
 * card-clearing label and fades a cover view in or out. processLogic reads the "num" intent extra
 * into mobile before getUserInfo posts it, so the request only carries a number if that order
 * holds; the list and switch are wired after the request is started, and their handlers only
 * change local UI.
 */
package com.alvenix.app.apply.spyy.activity;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.adapters.LeftListAdapter;
import com.alvenix.app.apply.yygl.bean.ClearCard_NewBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MySlideSwitch;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.AnimationUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_SPYY_Refund1 extends Activity_Base {

    private TextView tvName;
    private TextView tvQingka;
    private MySlideSwitch switchview;
    private RelativeLayout rlCar;
    private ListView listview;
    private EditText etSearch;
    private RecyclerView recyclerview;
    private ImageView ivCar;
    private View viewCover;
    private TextView tvNum;

    private LeftListAdapter leftListAdapter;
    /**
     * Filled from the "num" intent extra in processLogic and sent as the "mobile" request
     * parameter; it is null until processLogic runs.
     */
    private String mobile;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_refund1);
    }

    @Override
    protected void findViewById() {
        MyTitleView myTitle = (MyTitleView) findViewById(R.id.myTitle);
        myTitle.setActivity(this);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvQingka = (TextView) findViewById(R.id.tv_qingka);
        switchview = (MySlideSwitch) findViewById(R.id.switchview);
        rlCar = (RelativeLayout) findViewById(R.id.rl_car);
        listview = (ListView) findViewById(R.id.listview);
        etSearch = (EditText) findViewById(R.id.et_search);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        viewCover = findViewById(R.id.view_cover);
        ivCar = (ImageView) findViewById(R.id.iv_car);
        tvNum = (TextView) findViewById(R.id.tv_num);
    }

    @Override
    protected void setListener() {
        // A View becomes clickable when given a click listener, even a null one, so the cover
        // swallows taps meant for the views under it while it is shown.
        viewCover.setOnClickListener(null);
    }

    @Override
    protected void processLogic() {
        // getExtras() is assumed non-null, so the screen must be started with a bundle; if "num"
        // is missing, mobile stays null. This must run before getUserInfo, which reads mobile.
        mobile = this.getIntent().getExtras().getString("num");
        getUserInfo();
        setLeftList();
        setClearCardState();

    }

    //左侧列表
    private void setLeftList() {
        leftListAdapter = new LeftListAdapter(mContext);
        listview.setAdapter(leftListAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the clicked position is passed to the adapter; no request is made here.
                leftListAdapter.setSelect(position);
            }
        });

    }


    //清卡开关：开启时显示遮罩
    private void setClearCardState() {
        switchview.setOnStateChangedListener(new MySlideSwitch.OnStateChangedListener() {
            @Override
            public void onStateChanged(final boolean state) {
                // The label and cover change 200 ms after the switch reports its state, not at
                // once; state is final so the delayed Runnable can read it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // true shows "是" and fades the cover in over the content; false shows "否"
                        // and fades it out.
                        if (state) {
                            tvQingka.setText("是");
                            AnimationUtil.setViewFadeIn(viewCover);
                        } else {
                            tvQingka.setText("否");
                            AnimationUtil.setViewFadeOut(viewCover);
                        }
                    }
                }, 200);
            }
        });
    }

    //获取顾客姓名和手机号
    private void getUserInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", FrameUtlis.getJoinCode());
        params.put("mobile", mobile);
        OkUtils ok = new OkUtils();
        ok.post(MyURL.CLEARCARD_NEW, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Element 2 of the response list holds the JSON body; elements 0 and 1 are not
                // checked here. The label reads "name (mobile)", e.g. getName "A" and getMobile
                // "123" give "A (123)".
                ClearCard_NewBean bean = GsonFactory.getGson().fromJson(list.get(2).toString(), ClearCard_NewBean.class);
                tvName.setText(bean.getName() + " (" + bean.getMobile() + ")");
            }

            @Override
            public void loadError(String error) {
            }
        }).execute4List();
    }

    @Override
    protected void initImmerse() {
        // mImmersionBar is held by the base class; init() must follow the builder calls for them
        // to take effect.
        mImmersionBar = ImmersionBar.with(this);
        //状态栏颜色
        mImmersionBar.statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .keyboardEnable(false);
        mImmersionBar.init();
    }

    /**
     * No view in this screen registers this activity as its click listener, so this is never
     * reached by the views wired here.
     */
    @Override
    public void onClick(View v) {
    }
}
