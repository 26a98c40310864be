/*
 * Hosts one order fragment and shows the customer's name and mobile, like XsdYZShopActivity. Here
 * the inputs come nested in a Bundle under the intent extra "item": the customer record, the
 * selection key and a shop-cart list. The fragment-facing getters return what loadViewLayout read.
 * So that method must run before findViewById or any getter is used. Public methods show and
 * dismiss the progress dialog.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.fragment.guding.XsdYzNOrderFragment;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;
import com.alvenix.base.Activity_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;

import java.util.ArrayList;

public class XsdYzNextShopActivity extends Activity_Base {

    private MyTitleView xsdYzNMakeBack;
    private TextView xsdYzNShopUsername;
    private FrameLayout xsdYzNShopDingdanLay;
    private FragmentManager fragmentManager;
    private XsdYzNOrderFragment xsdYzNOrderFragment;

    private UserAllInfoModel.ListBean userinfo = null;
    private String selectType = "";
    /**
     * Starts as an empty list, but loadViewLayout replaces it with whatever the bundle holds under
     * "shopcart". Bundle.getSerializable returns null when that key is absent.
     */
    private ArrayList<XsdYZShopCartModel> yzShopCartList = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_yz_n_shop);

        Intent intent = getIntent();
        // The caller must put a Bundle under "item". The customer, key and cart are read from that
        // bundle, not from top-level intent extras.
        Bundle bundle = intent.getBundleExtra("item");
        userinfo = (UserAllInfoModel.ListBean) bundle.getSerializable("userinfo");
        selectType = bundle.getString("selectKey");
        // This is an unchecked cast, so the stored Serializable must actually be an ArrayList of
        // cart models.
        yzShopCartList = (ArrayList<XsdYZShopCartModel>) bundle.getSerializable("shopcart");

        fragmentManager = getSupportFragmentManager();
        // Reuses a fragment the manager restored after recreation instead of adding a second one
        // to the same container.
        if (fragmentManager.findFragmentById(R.id.xsd_yz_n_shop_dingdan_lay) instanceof XsdYzNOrderFragment) {
            xsdYzNOrderFragment = (XsdYzNOrderFragment) fragmentManager.findFragmentById(R.id.xsd_yz_n_shop_dingdan_lay);
        } else {
            xsdYzNOrderFragment = new XsdYzNOrderFragment();
            fragmentManager.beginTransaction().add(R.id.xsd_yz_n_shop_dingdan_lay, xsdYzNOrderFragment).commit();
        }

    }

    @Override
    protected void findViewById() {
        xsdYzNMakeBack = (MyTitleView) findViewById(R.id.xsd_yz_n_make_back);
        xsdYzNShopUsername = (TextView) findViewById(R.id.xsd_yz_n_shop_username);
        xsdYzNShopDingdanLay = (FrameLayout) findViewById(R.id.xsd_yz_n_shop_dingdan_lay);

        xsdYzNMakeBack.setActivity(this);
        // Same header format as the first shop step: the name, two spaces, then the mobile in
        // parentheses.
        xsdYzNShopUsername.setText(userinfo.getUname() + "  (" + userinfo.getMobile() + ")");
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    public UserAllInfoModel.ListBean getUserinfo() {
        return userinfo;
    }

    public String getSelectType() {
        return selectType;
    }

    public ArrayList<XsdYZShopCartModel> getYzShopCartList() {
        return yzShopCartList;
    }

    @Override
    public void onClick(View v) {

    }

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
}
