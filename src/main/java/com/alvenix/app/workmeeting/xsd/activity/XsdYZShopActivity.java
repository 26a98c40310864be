/*
 * Hosts one order fragment for a single customer. The launching intent supplies the customer
 * record under "userinfo" and a selection key under "selectKey". The activity keeps both and
 * exposes them through getters, and the header shows the customer's name and mobile.
 * loadViewLayout must run before findViewById, because the header text reads the userinfo set
 * there. The progress dialog is shown and dismissed through two public methods.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.fragment.guding.XsdYZOrderFragment;
import com.alvenix.base.Activity_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;

public class XsdYZShopActivity extends Activity_Base {


    private TextView xsdYzShopUsername;
    private FrameLayout xsdYzShopDingdanLay;
    private MyTitleView xsdYzMakeBack;
    private FragmentManager fragmentManager;
    private XsdYZOrderFragment nowUseFragment;

    private UserAllInfoModel.ListBean userinfo = null;
    private String selectType = "";

    //获取数据
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_yz_shop);

        Intent intent = getIntent();
        userinfo = (UserAllInfoModel.ListBean) intent.getSerializableExtra("userinfo");
        selectType = intent.getStringExtra("selectKey");

        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // this container. Reusing it here, rather than always adding a new one, keeps the frame
        // from holding two order fragments.
        if (fragmentManager.findFragmentById(R.id.xsd_yz_shop_dingdan_lay) instanceof XsdYZOrderFragment) {
            nowUseFragment = (XsdYZOrderFragment) fragmentManager.findFragmentById(R.id.xsd_yz_shop_dingdan_lay);
        } else {
            nowUseFragment = new XsdYZOrderFragment();
            fragmentManager.beginTransaction().add(R.id.xsd_yz_shop_dingdan_lay, nowUseFragment).commit();
        }
    }

    public UserAllInfoModel.ListBean getUserinfo() {
        return userinfo;
    }

    public String getSelectType() {
        return selectType;
    }

    @Override
    protected void findViewById() {
        xsdYzShopUsername = (TextView) findViewById(R.id.xsd_yz_shop_username);
        xsdYzShopDingdanLay = (FrameLayout) findViewById(R.id.xsd_yz_shop_dingdan_lay);
        xsdYzMakeBack = (MyTitleView) findViewById(R.id.xsd_yz_make_back);
        xsdYzMakeBack.setActivity(this);
        // This depends on userinfo having been read in loadViewLayout. The text is the name, two
        // spaces, then the mobile in parentheses.
        xsdYzShopUsername.setText(userinfo.getUname() + "  (" + userinfo.getMobile() + ")");
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Shows the base class's progress dialog. It stays up until netLoadingSuccess dismisses it.
     */
    public void netLoading() {
        showProgressDialog(this);
    }

    public void netLoadingSuccess() {
        dismissProgressDialog();
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    public void onClick(View v) {
    }
}
