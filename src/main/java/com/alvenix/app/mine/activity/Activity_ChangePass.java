/*
 * Lets the signed-in user change their password. The user enters the old password once and the new
 * one twice, each field with its own clear icon. A single TextWatcher shows or hides those clear
 * icons. On submit the input is checked locally, then MD5 hashes of the old and new passwords are
 * posted together with the stored token and user id. While the request runs, the submit button is
 * disabled. A success closes the page, and an error re-enables the button.
 */
package com.alvenix.app.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MD5;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 修改密码
 */

public class Activity_ChangePass extends Activity_Base implements TextWatcher {
    private MyTitleView mytitle;
    /**
     * et1 holds the current password, et2 the new password and et3 the confirmation; iv1 to iv3
     * clear the matching field.
     */
    private EditText et1, et2, et3;//原始密码，更改密码，确认密码
    private ImageView iv1, iv2, iv3;//删除图标
    private TextView tvEnter;

    @Override

    protected void loadViewLayout() {
        setContentView(R.layout.changpass);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView) findViewById(R.id.mytitle);
        mytitle.setActivity(this);
        tvEnter = (TextView) findViewById(R.id.tv_enter);
        et1 = (EditText) findViewById(R.id.et1);
        iv1 = (ImageView) findViewById(R.id.iv1);
        et2 = (EditText) findViewById(R.id.et2);
        iv2 = (ImageView) findViewById(R.id.iv2);
        et3 = (EditText) findViewById(R.id.et3);
        iv3 = (ImageView) findViewById(R.id.iv3);
    }

    @Override
    protected void setListener() {
        // The activity is the click target for the submit button and all three clear icons, and
        // onClick tells them apart by view id.
        tvEnter.setOnClickListener(this);
        // The same watcher instance is attached to all three fields, so its callbacks cannot tell
        // which field changed.
        et1.addTextChangedListener(this);
        et2.addTextChangedListener(this);
        et3.addTextChangedListener(this);
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enter:
                submit();
                break;
            case R.id.iv1:
                et1.setText("");
                break;
            case R.id.iv2:
                et2.setText("");
                break;
            case R.id.iv3:
                et3.setText("");
                break;
            default:
                break;
        }
    }

    //提交网络请求，更改密码成功即退出此页面
    private void submit() {
        // Checks run in a fixed order: emptiness first, then minimum length, then equality of the
        // two new entries, and each failure returns after one toast. For example, new passwords
        // "abc1234" and "abc1234" fail the length check (7 < 8), while "abc12345" twice passes all
        // three.
        String old, new1, new2;
        old = et1.getText().toString();
        new1 = et2.getText().toString();
        new2 = et3.getText().toString();

        if (TextUtils.isEmpty(old) || TextUtils.isEmpty(new1) || TextUtils.isEmpty(new2)) {
            MyToast.instance().show("密码不能为空");
            return;
        }
        if (new1.length() < 8 || new2.length() < 8) {
            MyToast.instance().show("密码长度最少为8位");
            return;
        }

        if (!TextUtils.equals(new1, new2)) {
            MyToast.instance().show("两次输入的新密码不相同");
            return;
        }

        showProgressDialog(mContext);
        // Disabling the button keeps a second request from being sent while one is pending. Only
        // loadError turns it back on, because success closes the page.
        tvEnter.setClickable(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("id", FrameUtlis.getUserID());
        // Both passwords go out only as lowercased MD5.getMD5ofStr strings, never in the plain
        // text typed into the fields.
        params.put("old_pwd", MD5.getMD5ofStr(old).toLowerCase());
        params.put("new_pwd", MD5.getMD5ofStr(new1).toLowerCase());
        new OkUtils().post(MyURL.MODIFYPWD, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList array) {
                dismissProgressDialog();
                // The third element of the list handed to onSuccess is shown as the toast text
                // before the page closes.
                MyToast.instance().show(array.get(2).toString());
                finish();
            }

            @Override
            public void loadError(String message) {
                dismissProgressDialog();
                tvEnter.setClickable(true);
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
        setUI(et1, iv1);
        setUI(et2, iv2);
        setUI(et3, iv3);
    }

    private void setUI(EditText et, ImageView iv) {
        if (TextUtils.isEmpty(et.getText().toString())) {
            // INVISIBLE hides the icon but keeps its layout space, so the field does not shift as
            // text appears or disappears.
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }
    }
}
