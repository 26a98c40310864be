/*
 * Hosts an order screen for one customer, using a customer, a mode key and up to two cart lists
 * taken from the launching Intent. loadViewLayout reads these extras into fields. findViewById
 * then shows the customer's name and mobile and, depending on the mode, attaches FwdOrderFragment
 * or FwdOrder2Fragment to the frame. The public getters and the progress helpers give other code
 * access to that state and to a loading dialog. The extras have to be read before the views are
 * bound, because the header text uses userinfo.
 */
package com.alvenix.app.workmeeting.fwd.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.fragment.FwdOrder2Fragment;
import com.alvenix.app.workmeeting.fwd.fragment.FwdOrderFragment;
import com.alvenix.app.workmeeting.fwd.model.FwdShopCartModel;
import com.alvenix.app.workmeeting.fwd.model.FwdXShopCartModel;
import com.alvenix.base.Activity_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;

import java.io.Serializable;
import java.util.ArrayList;

public class FwdShopActivity extends Activity_Base{

    private MyTitleView fwdMakeBack;
    private TextView fwdShopUsername;
    private FrameLayout fwdShopDingdanLay;

    private UserAllInfoModel.ListBean userinfo=null;
    private String selectType="0";      //选择的单类型
    private FwdOrderFragment fwdOrderFragment;//服务单
    private FwdOrder2Fragment fwdOrder2Fragment;//销售服务单
    private String title="";
    private FragmentManager fragmentManager;

    /**
     * Both lists start empty and stay empty when the matching extra is absent, so the getters
     * return an empty list rather than null in that case.
     */
    private ArrayList<FwdShopCartModel> shopCartList=new ArrayList<>();
    private ArrayList<FwdXShopCartModel> shopCartList2=new ArrayList<>();


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_fwd_shop);
        // Reading the extras right after the layout is set fills userinfo and selectType, which
        // findViewById and the fragment setup read afterwards.
        initSendData();
    }

    private void initSendData() {
        Intent intent = getIntent();

        userinfo=(UserAllInfoModel.ListBean) intent.getSerializableExtra("userinfo");
        // Overwrites the "0" default with whatever the launcher sent under "selectKey".
        selectType=intent.getStringExtra("selectKey");

        Serializable shopcart = intent.getSerializableExtra("shopcart");
        Serializable shopcart2 = intent.getSerializableExtra("shopcart2");
        if (shopcart!=null){
            shopCartList = (ArrayList<FwdShopCartModel>) shopcart;
        }
        if (shopcart2!=null){
            shopCartList2=(ArrayList<FwdXShopCartModel>) shopcart2;
        }
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void findViewById() {
        fwdMakeBack = (MyTitleView) findViewById(R.id.fwd_make_back);
        fwdMakeBack.setActivity(this);

        fwdShopUsername = (TextView) findViewById(R.id.fwd_shop_username);
        fwdShopDingdanLay = (FrameLayout) findViewById(R.id.fwd_shop_dingdan_lay);

        // The header shows the name, two spaces, then the mobile in parentheses; for example, name
        // A and mobile 100 give "A  (100)".
        fwdShopUsername.setText(userinfo.getUname()+"  (" + userinfo.getMobile() + ")");

        //设置标题及初始化Fragment数据
        setShopTitleAndInitFragment();
    }

    private void setShopTitleAndInitFragment() {
        fragmentManager = getSupportFragmentManager();

        // Only "1" and "2" add an order fragment, and only when none was restored into
        // fwd_shop_dingdan_lay. Any other value leaves it empty.
        switch (selectType){
            case "1":
                title="开服务单";
                // findFragmentById finds a fragment that the FragmentManager re-attached after the
                // activity was recreated, so adding another would stack a second order fragment in
                // the same container.
                if (fragmentManager.findFragmentById(R.id.fwd_shop_dingdan_lay) == null) {
                    fwdOrderFragment=new FwdOrderFragment();
                    fragmentManager.beginTransaction().add(R.id.fwd_shop_dingdan_lay,fwdOrderFragment).commit();
                }
                break;
            case "2":
                title="开销售服务单";
                if (fragmentManager.findFragmentById(R.id.fwd_shop_dingdan_lay) == null) {
                    fwdOrder2Fragment=new FwdOrder2Fragment();
                    fragmentManager.beginTransaction().add(R.id.fwd_shop_dingdan_lay,fwdOrder2Fragment).commit();
                }
                break;
        }

    }

    @Override
    public void onClick(View view) {
    }

    /**
     * netLoadingSuccess is the counterpart that dismisses the base class progress dialog shown
     * here.
     */
    public void netLoading() {
        showProgressDialog(this);
    }

    public void netLoadingSuccess(){
        dismissProgressDialog();
    }

    public UserAllInfoModel.ListBean getUserinfo() {
        return userinfo;
    }

    public String getSelectType() {
        return selectType;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list also appear in this
     * activity's list.
     */
    public ArrayList<FwdShopCartModel> getShopCartList() {
        return shopCartList;
    }

    public ArrayList<FwdXShopCartModel> getShopCartList2() {
        return shopCartList2;
    }

    /**
     * 状态栏颜色设置
     */
    @Override
    protected void initImmerse() {
        // Colours the status bar with main_color, makes the layout fit system windows, and sets
        // white status bar text on Flyme; init applies these settings.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
