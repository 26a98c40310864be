/*
 * Lets the user pick a customer and then opens FwdShopActivity in one of two modes. Tapping the
 * search field starts Activity_YYGL_Search for a result with request code 3, passing the "inId"
 * extra. A RESULT_OK reply fills the hidden customer card and the search field from the returned
 * "info" user. Each of the two image buttons first checks that a customer has been picked. It then
 * starts FwdShopActivity with that user and selectKey "1" or "2", or else shows a notice dialog
 * carrying errorMsg.
 */
package com.alvenix.app.workmeeting.fwd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_Search;
import com.alvenix.base.Activity_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.custom.views.RoundImageView;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.PopAndDialogManager;

/**
 * 服务制定界面
 */
public class FwdMakeActivity extends Activity_Base {

    private MyTitleView fwdMakeBack;
    private TextView fwdMakeEtSearch;
    private LinearLayout fwdMakeUserinfoLay;
    private RoundImageView fwdMakeImg;
    private TextView fwdMakeTv2;
    private TextView fwdMakeTv3;
    private TextView fwdMakeTv4;
    private ImageView fwdMakeGudingzhidan;
    private ImageView fwdMakeYigouzhihuan;
    private TextView fwdMakeSubmit;
    private View view;
    private int type = -1;
    /**
     * errorMsg is set by checkSelect just before the notice dialog reads it.
     */
    private String errorMsg = "";
    private Dialog mDialog;
    /**
     * The user stays null until a search result arrives, and it is passed to FwdShopActivity as it
     * is.
     */
    private UserAllInfoModel.ListBean userinfo = null;
    private String inId = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_fwd_make);
        Intent intent = getIntent();
        inId = intent.getStringExtra("inId");
    }

    @Override
    protected void findViewById() {

        fwdMakeBack = (MyTitleView) findViewById(R.id.fwd_make_back);
        fwdMakeBack.setActivity(this);

        fwdMakeEtSearch = (TextView) findViewById(R.id.fwd_make_et_search);

        fwdMakeUserinfoLay = (LinearLayout) findViewById(R.id.fwd_make_userinfoLay);

        fwdMakeImg = (RoundImageView) findViewById(R.id.fwd_make_img);

        fwdMakeTv2 = (TextView) findViewById(R.id.fwd_make_tv2);

        fwdMakeTv3 = (TextView) findViewById(R.id.fwd_make_tv3);

        fwdMakeTv4 = (TextView) findViewById(R.id.fwd_make_tv4);

        fwdMakeGudingzhidan = (ImageView) findViewById(R.id.fwd_make_gudingzhidan);

        fwdMakeYigouzhihuan = (ImageView) findViewById(R.id.fwd_make_yigouzhihuan);

        fwdMakeSubmit = (TextView) findViewById(R.id.fwd_make_submit);

        view = findViewById(R.id.view);

        // The divider and the customer card stay hidden until a customer is returned from the
        // search screen.
        view.setVisibility(View.GONE);
        fwdMakeUserinfoLay.setVisibility(View.GONE);
        fwdMakeGudingzhidan.setOnClickListener(this);
        fwdMakeYigouzhihuan.setOnClickListener(this);

        fwdMakeSubmit = (TextView) findViewById(R.id.fwd_make_submit);
        fwdMakeSubmit.setOnClickListener(this);

        fwdMakeEtSearch.setOnClickListener(this);

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled, so backing out of the search keeps any customer picked
        // earlier.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 3 is the one passed to ActivityUtil.startActivityForResult in
                // onClick, and the two must match.
                case 3:
                    fwdMakeUserinfoLay.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    userinfo = (UserAllInfoModel.ListBean) data.getSerializableExtra("info");
                    //替换用户信息
                    Glide.with(this).load(userinfo.getHeadimgurl()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(fwdMakeImg);
                    fwdMakeTv2.setText(userinfo.getUname());
                    fwdMakeTv4.setText("顾客电话: " + userinfo.getMobile());
                    fwdMakeTv3.setText(returnState(userinfo.getGrade()));
                    // The search field's text also serves as the "customer chosen" marker that
                    // checkSelect tests.
                    fwdMakeEtSearch.setText(userinfo.getUname());
                    fwdMakeEtSearch.setTag(userinfo);
                    break;
            }
        }


    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The selection is judged only from the search field's text, not from userinfo. Text that is
     * blank after trimming, for example "  ", returns false and sets errorMsg.
     */
    private boolean checkSelect() {
        String phoneNumber = fwdMakeEtSearch.getText().toString();
        if (phoneNumber == null || phoneNumber.trim().equals("")) {
            errorMsg = "请先选择顾客";
            return false;
        }
        return true;
    }

    /**
     * Grades 0 to 3 map to the four labels, and any other value keeps the default. For example,
     * grade 2 gives "会员等级：达人" and grade 7 gives "会员等级：粉丝".
     */
    private String returnState(int grade) {
        String state = "粉丝";
        switch (grade) {
            case 0:
                state = "粉丝";
                break;
            case 1:
                state = "新人";
                break;
            case 2:
                state = "达人";
                break;
            case 3:
                state = "会员";
                break;
        }
        return "会员等级：" + state;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fwd_make_et_search:
                Bundle mBundle = new Bundle();
                mBundle.putString("inId", inId);
                ActivityUtil.startActivityForResult(this, Activity_YYGL_Search.class, 3, mBundle, false);
                break;
            case R.id.fwd_make_gudingzhidan:
                if (checkSelect()) {
                    Intent intent = new Intent(FwdMakeActivity.this, FwdShopActivity.class);
                    intent.putExtra("userinfo", userinfo);
                    // The two buttons differ only in this key, "1" here and "2" for the other
                    // button, which FwdShopActivity receives as a string.
                    intent.putExtra("selectKey", "1");
                    startActivity(intent);
                } else {
                    // The same notice dialog serves both buttons, showing the errorMsg that the
                    // failed checkSelect call just set.
                    mDialog = PopAndDialogManager.getGKGLPerfectData(this, "温馨提示", null, "我知道了", errorMsg, this);
                    mDialog.show();
                }
                break;
            case R.id.fwd_make_yigouzhihuan:
                if (checkSelect()) {
                    Intent intent = new Intent(FwdMakeActivity.this, FwdShopActivity.class);
                    intent.putExtra("userinfo", userinfo);
                    intent.putExtra("selectKey", "2");
                    startActivity(intent);
                } else {
                    mDialog = PopAndDialogManager.getGKGLPerfectData(this, "温馨提示", null, "我知道了", errorMsg, this);
                    mDialog.show();
                }
                break;
        }
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color)//状态栏颜色
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);//设置白色字体，传入R.color.white,即可
        mImmersionBar.init();
    }
}
