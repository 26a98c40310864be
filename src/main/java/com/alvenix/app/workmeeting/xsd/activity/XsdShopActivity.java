/*
 * Hosts one order-entry fragment, chosen by the "selectKey" extra, and shows the customer from the
 * "userinfo" extra in the header. loadViewLayout reads the extras and picks the title and
 * fragment; findViewById then reads that title and the user, so it depends on loadViewLayout
 * having run first. Key "2" sets only a title and adds no fragment, and any key outside 1 to 4
 * leaves the title empty. Public getters and the progress-dialog methods expose the user, the
 * select key and the loading indicator to callers.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.fragment.guding.XsdGeXingOrderFragment;
import com.alvenix.app.workmeeting.xsd.fragment.guding.XsdGuDingOrderFragment;
import com.alvenix.app.workmeeting.xsd.fragment.guding.XsdShengKaOrderFragment;
import com.alvenix.base.Activity_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;

public class XsdShopActivity extends Activity_Base {
    /**
     * Must be present in the intent, since findViewById reads its name and mobile.
     */
    private UserAllInfoModel.ListBean userinfo = null;
    private String selectType = "0";
    private String title = "";
    private MyTitleView xsdMakeBack;
    private TextView xsdShopUsername;
    private FrameLayout xsdShopDingdanLay;
    private FragmentManager fragmentManager;
    private XsdGuDingOrderFragment nowUseFragment;
    private XsdGeXingOrderFragment xsdGeXingOrderFragment;
    private XsdShengKaOrderFragment xsdShengKaOrderFragment;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_shop);
        initSendData();

    }

    private void initSendData() {
        Intent intent = getIntent();
        userinfo = (UserAllInfoModel.ListBean) intent.getSerializableExtra("userinfo");
        selectType = intent.getStringExtra("selectKey");

        setShopTitleAndInitFragment();
    }

    /**
     * Pairs with netLoadingSuccess: one shows the base class's progress dialog, the other
     * dismisses it.
     */
    public void netLoading() {
        showProgressDialog(this);
    }

    public void netLoadingSuccess() {
        dismissProgressDialog();
    }

    public UserAllInfoModel.ListBean getUserinfo() {
        return userinfo;
    }

    public String getSelectType() {
        return selectType;
    }

    private void setShopTitleAndInitFragment() {
        fragmentManager = getSupportFragmentManager();
        // True when the container already holds a fragment, as after the activity is recreated;
        // the cases below then skip adding another.
        boolean restored = fragmentManager.findFragmentById(R.id.xsd_shop_dingdan_lay) != null;
        // Keys "1", "3" and "4" each create an order fragment; "2" only sets the title.
        switch (selectType) {
            case "1":
                title = "固定制单";
                nowUseFragment = new XsdGuDingOrderFragment();

                // Each case adds a single fragment unless one was restored, so only one order
                // fragment exists per activity.
                if (!restored) {
                    fragmentManager.beginTransaction().add(R.id.xsd_shop_dingdan_lay, nowUseFragment).commit();
                }


                break;
            case "2":
                title = "已购置换";

                break;
            case "3":
                title = "个性制单";
                xsdGeXingOrderFragment = new XsdGeXingOrderFragment();
                if (!restored) {
                    fragmentManager.beginTransaction().add(R.id.xsd_shop_dingdan_lay, xsdGeXingOrderFragment).commit();
                }

                break;
            case "4":
                title = "升卡续卡";
                xsdShengKaOrderFragment = new XsdShengKaOrderFragment();
                if (!restored) {
                    fragmentManager.beginTransaction().add(R.id.xsd_shop_dingdan_lay, xsdShengKaOrderFragment).commit();
                }

                break;


        }
    }


    @Override
    protected void findViewById() {
        xsdMakeBack = findViewById(R.id.xsd_make_back);
        xsdMakeBack.setActivity(this);
        // title was set in setShopTitleAndInitFragment during loadViewLayout, so it must already
        // be filled by this point.
        xsdMakeBack.setTitle(title);
        xsdMakeBack = findViewById(R.id.xsd_make_back);
        xsdShopUsername = findViewById(R.id.xsd_shop_username);
        xsdShopDingdanLay = findViewById(R.id.xsd_shop_dingdan_lay);
        // Shows the name followed by the mobile number in parentheses, for example a user with
        // mobile 123 appears as "name  (123)".
        xsdShopUsername.setText(userinfo.getUname() + "  (" + userinfo.getMobile() + ")");
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        //使用 mImmersionBar 修改相关bar属性
        mImmersionBar.statusBarColor(R.color.main_color) // 状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)   //解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
