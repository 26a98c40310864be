/*
 * Hosts the shop screen: it reads the customer bean and two extra strings from the launching
 * Intent, then places one MldzShopMainFragment in the frame layout. Code that holds this activity
 * uses the getters to read that launch data, and the dialog methods to show or hide the base class
 * progress dialog.
 */
package com.alvenix.app.workmeeting.mldz.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.fragment.MldzShopMainFragment;
import com.alvenix.base.Activity_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;

import java.io.Serializable;

public class MldzShopActivity extends Activity_Base {

    private MyTitleView mldzMelliwenzhenBack;
    private FrameLayout mldzShopFramelayout;
    private MldzShopMainFragment shopFragment;
    private FragmentManager fragmentManager;
    private UserAllInfoModel.ListBean userinfo;
    private String chufang="";
    private String linian="";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mldz_shop_main);
    }

    @Override
    protected void findViewById() {
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("userinfo");
        // The two strings are read only when a "userinfo" extra is present; otherwise they keep
        // their "" defaults. getStringExtra returns null for a missing key, so they can be null
        // when only the bean was passed.
        if(serializable!=null){
            userinfo= (UserAllInfoModel.ListBean) serializable;
            chufang=intent.getStringExtra("chufang");
            linian=intent.getStringExtra("linian");
        }
        mldzMelliwenzhenBack = (MyTitleView) findViewById(R.id.mldz_melliwenzhen_back);
        mldzMelliwenzhenBack.setActivity(this);

        mldzShopFramelayout = (FrameLayout) findViewById(R.id.mldz_shop_framelayout);

        fragmentManager = getSupportFragmentManager();
        // If the container already holds a MldzShopMainFragment, as when the fragment manager
        // restores state after recreation, that instance is reused. Adding a new one here would
        // stack a second fragment in the same frame.
        if (fragmentManager.findFragmentById(R.id.mldz_shop_framelayout) instanceof MldzShopMainFragment) {
            shopFragment = (MldzShopMainFragment) fragmentManager.findFragmentById(R.id.mldz_shop_framelayout);
        } else {
            shopFragment = new MldzShopMainFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                    .add(R.id.mldz_shop_framelayout, shopFragment);
            fragmentTransaction.commit();
        }

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }
    public UserAllInfoModel.ListBean getUserinfo(){
        return userinfo;
    }
    public String getChufang() {
        return chufang;
    }

    public String getLinian() {
        return linian;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Thin wrappers over the base class progress dialog, so that code holding this activity can
     * show and hide it around its own work.
     */
    public void showDialog() {
        showProgressDialog(this);
    }

    public void closeDialog() {
        dismissProgressDialog();
    }
}
