/*
 * Shows the user's invitation code. After the views are bound, processLogic posts the stored token
 * and join code to the invite endpoint, parses the third element of the returned list as a JSON
 * object and writes its "code" field into the text view. It also overrides the inherited
 * status-bar setup to use the main colour.
 */
package com.alvenix.app.mine.activity;

import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Invitation extends Activity_Base {
    private TextView tv_code;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invitation);
    }

    @Override
    protected void findViewById() {
        MyTitleView myTitleView = (MyTitleView) findViewById(R.id.myTitle);
        myTitleView.setActivity(this);

        tv_code = (TextView) findViewById(R.id.tv_code);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        getCode();
    }

    private void getCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", FrameUtlis.getJoinCode());
        // The endpoint is given as a literal path string rather than a MyURL constant like the
        // other screens use.
        new OkUtils().post("v5.Join_enter/getInvite", params)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList array) {
                        try {
                            // The third list element must be a JSON object string. A missing
                            // "code" key gives an empty text, and a parse failure only prints the
                            // stack trace and leaves the view unchanged.
                            JSONObject object = new JSONObject(array.get(2).toString());
                            String code = object.optString("code", "");
                            tv_code.setText(code);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void loadError(String message) {

                    }
                }).execute4List();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white).keyboardEnable(false);
        mImmersionBar.init();
    }
}
