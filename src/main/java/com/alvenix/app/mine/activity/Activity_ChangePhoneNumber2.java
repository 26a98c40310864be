/*
 * Second step of changing the phone number. It shows the old number from the "number" extra, and
 * the user types a new number and a verification code. One button posts the new number to request
 * a code, and another posts the number and code with the token and user id. After a successful
 * change it finishes any open step-one screens tracked in MyApplication.activitys, then closes
 * itself. The delete icon clears the number field and is shown only while that field has text.
 */
package com.alvenix.app.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 输入新手机号码页面，即修改手机号的第二步
 */

public class Activity_ChangePhoneNumber2 extends Activity_Base implements TextWatcher {
    private MyTitleView mytitle;
    private TextView tvOld;
    private EditText etNum;
    private ImageView ivDel;
    private EditText etNum2;
    private TextView tvGetcode;
    private TextView tvDone;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_change_phone_number2);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView) findViewById(R.id.mytitle);
        mytitle.setActivity(this);
        tvOld = (TextView) findViewById(R.id.tv_old);
        etNum = (EditText) findViewById(R.id.et_num);
        ivDel = (ImageView) findViewById(R.id.iv_del);
        etNum2 = (EditText) findViewById(R.id.et_num2);
        tvGetcode = (TextView) findViewById(R.id.tv_getcode);
        tvDone = (TextView) findViewById(R.id.tv_done);
    }

    @Override
    protected void setListener() {
        ivDel.setOnClickListener(this);
        tvGetcode.setOnClickListener(this);
        tvDone.setOnClickListener(this);
        // Only the new-number field is watched, so the delete icon follows that field alone and
        // not the code field.
        etNum.addTextChangedListener(this);
    }

    @Override
    protected void processLogic() {
        Bundle bundle = getIntent().getExtras();
        String phone = bundle.getString("number");
        tvOld.setText("您的手机号:  " + phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                etNum.setText("");
                break;
            case R.id.tv_getcode://获取验证码
                getCode();
                break;
            case R.id.tv_done://修改
                editPhoneNumber();
                break;
        }

    }

    private void editPhoneNumber() {
        String phone = etNum.getText().toString();
        // A number passes if it has 11 or more characters. For example, "1381234" (7) is rejected
        // before any request is made.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            MyToast.instance().show("请输入正确的手机号码");
            return;
        }
        // The code field only has to be non-empty; its content is checked by the server request,
        // not here.
        if (TextUtils.isEmpty(etNum2.getText().toString())) {
            MyToast.instance().show("请输入正确的验证码");
            return;
        }
        // The button is disabled until the request ends. loadError re-enables it, while success
        // closes the page.
        tvDone.setClickable(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("id", FrameUtlis.getUserID());
        params.put("phone", etNum.getText().toString());
        params.put("code", etNum2.getText().toString());
        new OkUtils().post(MyURL.MODIFY, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList array) {
                MyToast.instance().show(array.get(2).toString());
                //关闭第一步页面
                for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                    Activity a = MyApplication.activitys.get(i);
                    if (a instanceof Activity_ChangePhoneNumber1) {
                        a.finish();
                        MyApplication.activitys.remove(a);
                    }
                }
                // Closes this page after step one is gone, ending the change flow.
                finish();
            }

            @Override
            public void loadError(String message) {
                tvDone.setClickable(true);
                MyToast.instance().show(message);
            }
        }).execute4List();


    }

    /**
     * Requests a verification code for the typed number, using the same 11-character check as the
     * change request. It sends only the token and phone, without the user id.
     */
    private void getCode() {
        String phone = etNum.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            MyToast.instance().show("请输入正确的手机号码");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("phone", phone);
        new OkUtils().post(MyURL.SENDCODE3, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList array) {
                // The third element of the success list is shown as the toast text; both outcomes
                // only toast and leave the screen open.
                MyToast.instance().show(array.get(2).toString());
            }

            @Override
            public void loadError(String message) {
                MyToast.instance().show(message);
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
        if (TextUtils.isEmpty(s.toString())) {
            ivDel.setVisibility(View.INVISIBLE);
        } else {
            ivDel.setVisibility(View.VISIBLE);
        }
    }
}
