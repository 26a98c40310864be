/*
 * Shows the user's current phone number, taken from the "number" intent extra, as the first step
 * of changing it. Tapping the change button opens step two and passes along the same extras
 * bundle.
 */
package com.alvenix.app.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.ActivityUtil;

/**
 * 显示当前手机号页面，即修改手机号的第一步
 */

public class Activity_ChangePhoneNumber1 extends Activity_Base {

    private MyTitleView mytitle;
    private TextView tvNumber;
    private TextView tvChange;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_change_phone_number1);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView) findViewById(R.id.mytitle);
        mytitle.setActivity(this);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvChange = (TextView) findViewById(R.id.tv_change);
    }

    @Override
    protected void setListener() {
        tvChange.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Relies on the starting intent carrying an extras bundle with a "number" string.
        Bundle bundle = getIntent().getExtras();
        String phoneNumber = bundle.getString("number");
        tvNumber.setText("您的手机号: " + phoneNumber);
    }

    @Override
    public void onClick(View v) {
        // Only tvChange is registered, so any click here forwards the unchanged extras. This lets
        // step two read the same "number" value.
        ActivityUtil.startActivity(this, Activity_ChangePhoneNumber2.class, this.getIntent().getExtras(), false);
    }
}
