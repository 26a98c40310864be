/*
 * Offers two transfer options and routes to the next step of the flow according to which one is
 * chosen. Tapping either row records the choice in flug and marks only that row's image as
 * selected, and the go button then reads flug in jump to open either the organization-selection
 * screen or Transfershop5 with a boolean extra set to false.
 */
package com.alvenix.app.apply.spyy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.ActivityUtil;

/**
 * 调店页面1
 */
public class Activity_SPYY_Transfershop1 extends Activity_Base {
    private MyTitleView mytitle;
    private LinearLayout ll1;
    private ImageView iv1;
    private LinearLayout ll2;
    private ImageView iv2;
    private TextView tvGo;

    /**
     * Holds the user's choice: 0 until a row is tapped, then 1 or 2.
     */
    private int flug;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_transfer_shop1);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView) findViewById(R.id.mytitle);
        mytitle.setActivity(this);
        ll1 = (LinearLayout) findViewById(R.id.ll_1);
        iv1 = (ImageView) findViewById(R.id.iv1);
        ll2 = (LinearLayout) findViewById(R.id.ll_2);
        iv2 = (ImageView) findViewById(R.id.iv2);
        tvGo = (TextView) findViewById(R.id.tv_go);
    }

    @Override
    protected void setListener() {
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        tvGo.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {
        // The two row cases select one image and clear the other, so only one option ever shows as
        // chosen.
        switch (v.getId()) {
            case R.id.ll_1:
                flug = 1;
                iv1.setSelected(true);
                iv2.setSelected(false);
                break;
            case R.id.ll_2:
                flug = 2;
                iv1.setSelected(false);
                iv2.setSelected(true);
                break;
            case R.id.tv_go:
                jump();
                break;
        }
    }

    private void jump() {
        // While flug is still 0, no case matches and tapping go does nothing, so a row must be
        // picked first.
        switch (flug) {
            case 1:
                //跳转到选择机构
                ActivityUtil.startActivity(this, Activity_SPYY_Transfershop2.class, null, false);
                break;
            case 2:
                Bundle bundle = new Bundle();
                bundle.putBoolean("是否清卡", false);
                ActivityUtil.startActivity(this, Activity_SPYY_Transfershop5.class, bundle, false);
                break;
        }
    }

}
