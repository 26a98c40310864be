/*
 * Lets the user pick a customer and then one of four order options, and opens the matching shop
 * screen for that customer. Tapping the search field starts Activity_YYGL_Search with request code
 * 3 and passes on inId. A successful result fills the hidden customer card, stores the customer in
 * userinfo, and writes the name into the search field. Each option image calls changeImage with a
 * key from 1 to 4. changeImage checks the search field through checkSelect and then either starts
 * the next screen with userinfo or shows a dialog with errorMsg.
 */
package com.alvenix.app.workmeeting.xsd.activity;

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
 * 小商店-新增订单
 */
public class XsdMakeActivity extends Activity_Base {

    private MyTitleView xsdMakeBack;
    private TextView xsdMakeEtSearch;
    private ImageView xsdMakeGudingzhidan, xsdMakeYigouzhihuan, xsdMakeGexingzhidan, xsdMakeShengkaxuka;
    private LinearLayout xsdMakeUserinfoLay;
    private RoundImageView xsdMakeImg;
    private TextView xsdMakeTv2, xsdMakeTv3, xsdMakeTv4 , xsdMakeSubmit;
    private Dialog mDialog;
    private View view;
    private int type = -1;
    /**
     * Set by checkSelect when no customer is chosen, and shown in the dialog that changeImage
     * opens.
     */
    private String errorMsg = "";
    /**
     * Stays null until onActivityResult receives a customer for request code 3; it is then passed
     * forward as the "userinfo" extra.
     */
    private UserAllInfoModel.ListBean userinfo = null;

    /**
     * Taken from the launching intent's "inId" extra and handed unchanged to the customer search
     * screen; it is null if the extra is absent.
     */
    private String inId = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_make);
        inId = getIntent().getStringExtra("inId");
    }

    @Override
    protected void findViewById() {
        xsdMakeBack = (MyTitleView) findViewById(R.id.xsd_make_back);
        xsdMakeBack.setActivity(this);
        xsdMakeEtSearch = (TextView) findViewById(R.id.xsd_make_et_search);
        xsdMakeGudingzhidan = (ImageView) findViewById(R.id.xsd_make_gudingzhidan);
        xsdMakeYigouzhihuan = (ImageView) findViewById(R.id.xsd_make_yigouzhihuan);
        xsdMakeGexingzhidan = (ImageView) findViewById(R.id.xsd_make_gexingzhidan);
        xsdMakeShengkaxuka = (ImageView) findViewById(R.id.xsd_make_shengkaxuka);
        xsdMakeUserinfoLay = (LinearLayout) findViewById(R.id.xsd_make_userinfoLay);
        xsdMakeImg = (RoundImageView) findViewById(R.id.xsd_make_img);
        xsdMakeTv2 = (TextView) findViewById(R.id.xsd_make_tv2);
        xsdMakeTv3 = (TextView) findViewById(R.id.xsd_make_tv3);
        xsdMakeTv4 = (TextView) findViewById(R.id.xsd_make_tv4);
        view = findViewById(R.id.view);
        // The customer card and its divider stay hidden until a customer comes back, so the screen
        // opens with only the search field and the option images.
        view.setVisibility(View.GONE);
        xsdMakeUserinfoLay.setVisibility(View.GONE);
        xsdMakeGudingzhidan.setOnClickListener(this);
        xsdMakeYigouzhihuan.setOnClickListener(this);
        xsdMakeGexingzhidan.setOnClickListener(this);
        xsdMakeShengkaxuka.setOnClickListener(this);
        xsdMakeSubmit = (TextView) findViewById(R.id.xsd_make_submit);
        xsdMakeSubmit.setOnClickListener(this);
        xsdMakeEtSearch.setOnClickListener(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 3, the search started in onClick, is handled,
        // so a cancelled search keeps any customer chosen before.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                xsdMakeUserinfoLay.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                // The "info" extra replaces userinfo, so picking a second customer overrides the
                // first everywhere it is later sent.
                userinfo = (UserAllInfoModel.ListBean) data.getSerializableExtra("info");
                Glide.with(this).load(userinfo.getHeadimgurl()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(xsdMakeImg);
                xsdMakeTv2.setText("顾客姓名: " + userinfo.getUname());
                xsdMakeTv4.setText("顾客电话: " + userinfo.getMobile());
                xsdMakeTv3.setText(userinfo.getGrade_name());
                // Putting the name into the search field is what lets checkSelect pass; the tag
                // keeps the whole customer object with the view.
                xsdMakeEtSearch.setText(userinfo.getUname());
                xsdMakeEtSearch.setTag(userinfo);
            }

        }
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    public void onClick(View v) {
        // The four images map to keys 1 to 4 for changeImage. The search field launches the picker
        // with request code 3, which is the code onActivityResult checks.
        switch (v.getId()) {
            case R.id.xsd_make_gudingzhidan:
                changeImage(1);
                break;
            case R.id.xsd_make_yigouzhihuan:
                changeImage(2);
                break;
            case R.id.xsd_make_gexingzhidan:
                changeImage(3);
                break;
            case R.id.xsd_make_shengkaxuka:
                changeImage(4);
                break;
            case R.id.xsd_make_et_search:
                Bundle bundle = new Bundle();
                bundle.putString("inId", inId);
                ActivityUtil.startActivityForResult(this, Activity_YYGL_Search.class, 3, bundle,false);
                break;
        }
    }

    /**
     * Checks only the search field's text, not userinfo. Blank or whitespace-only text fails and
     * sets errorMsg; for example, "  " trims to "" and returns false.
     */
    private boolean checkSelect() {
        String key = xsdMakeEtSearch.getText().toString();
        if (key == null || key.trim().equals("")) {
            errorMsg = "请先选择顾客";
            return false;
        }
        return true;
    }

    /**
     * Turns a grade id into a level label with a fixed prefix. Ids 0 to 3 each have their own
     * label, and any other id keeps the initial label, which is the same as id 0's.
     */
    private String returnState(int grade_id) {
        String mlevel = "粉丝";
        switch (grade_id) {
            case 0:
                mlevel = "粉丝";
                break;
            case 1:
                mlevel = "新人";
                break;
            case 2:
                mlevel = "达人";
                break;
            case 3:
                mlevel = "会员";
                break;
            default:
                break;
        }
        return "会员等级：" + mlevel;
    }


    /**
     * Key 2 opens XsdYZShopActivity, and keys 1, 3 and 4 open XsdShopActivity. Both receive
     * userinfo and the key as a string, so key 3 is sent as "3". If checkSelect fails, a dialog
     * shows errorMsg with this activity as its listener.
     */
    private void changeImage(int key) {
        boolean b = checkSelect();
        if (b) {
            if (key == 2) {
                Intent intent = new Intent(this, XsdYZShopActivity.class);
                intent.putExtra("userinfo", userinfo);
                intent.putExtra("selectKey", key + "");
                startActivity(intent);
            } else { //下一步
                Intent intent = new Intent(this, XsdShopActivity.class);
                intent.putExtra("userinfo", userinfo);
                intent.putExtra("selectKey", key + "");
                startActivity(intent);
            }
        } else {
            mDialog = PopAndDialogManager.getGKGLPerfectData(this, "温馨提示", null, "我知道了", errorMsg, this);
            mDialog.show();
        }
    }
}
