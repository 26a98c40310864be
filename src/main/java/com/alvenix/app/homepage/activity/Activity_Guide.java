/*
 * Shows guide pages whose images come from the server, then sends the user to the login screen.
 * getPage goes straight to login when there is no network or the request fails. Otherwise it
 * parses a PageAndStartBean and passes its list to processPages. processPages builds one ImageView
 * per entry, loads each picture with Glide, and sets them on the ViewPager. Only the last page has
 * a click listener, and tapping it opens login and closes this screen.
 */
package com.alvenix.app.homepage.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.homepage.adapter.GuideAdapter;
import com.alvenix.app.homepage.bean.PageAndStartBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.netutil.NetUtil;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能指引页
 */
public class Activity_Guide extends Activity_Base {

    private ViewPager mViewPager;
    private GuideAdapter mAdapter;
    private int[] images = {R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3, R.mipmap.guide4};

    @Override
    protected void loadViewLayout() {
        setContentView ( R.layout.activity_guide );
    }

    @Override
    protected void findViewById() {
        mViewPager = findViewById ( R.id.vp );
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
        getPage();
    }

    /**
     * 获取引导页
     */
    private void getPage() {
        // With no network, the user goes straight to login instead of waiting for a request to
        // fail.
        if(!NetUtil.isHasNet(mContext)){
            jump2Login();
            return;
        }
        HashMap<String, String> params = new HashMap<> ();
        OkUtils okUtils = new OkUtils ( ).post ( "v5.Welcome_page/getPage", params );
        okUtils.setOnLoadDataListener ( new OkUtils.OnLoadDataListener ( ) {
            @Override
            public void onSuccess(ArrayList alParse) {
                // The page list is read from the third item of the list that OkUtils parses.
                PageAndStartBean bean = GsonFactory.getGson ( ).fromJson ( alParse.get ( 2 ).toString ( ), PageAndStartBean.class );
                List<PageAndStartBean.ListBean> list = bean.getList ( );
                //根据list集合信息处理引导页
                processPages ( list );
            }

            @Override
            public void loadError(String msg) {
                jump2Login();
            }
        } ).execute4List ( );
    }

    /**
     * 根据list集合信息处理引导页
     * @param list 集合
     */
    private void processPages(List<PageAndStartBean.ListBean> list) {
        // A null or empty list means there are no guide pages, so the user goes to login instead
        // of seeing an empty pager.
        if(list ==null||list.size ()==0) {
            jump2Login();
            return;
        }
        ArrayList<ImageView> views = new ArrayList<> ();
        for (int i = 0; i < list.size (); i++) {
            ImageView imageView = new ImageView ( mContext );
            String url=list.get ( i ).getPic ( );
            // Glide loads each picture into its view without blocking, cropping it to fill the
            // view; the URL comes as-is from the entry's pic field.
            Glide.with(mContext).load(url).centerCrop().into(imageView);
            views.add ( imageView );
        }
        // Only the last view gets this screen as its click listener. With three entries, that is
        // the view at index 2, and tapping it calls onClick and then jump2Login.
        views.get ( views.size ()-1 ).setOnClickListener ( this );
        mAdapter = new GuideAdapter ( mContext, views );
        mViewPager.setAdapter ( mAdapter );
    }

    @Override
    public void onClick(View view) {
        jump2Login();
    }

    /**
     * 跳转到登录页面
     */
    private void jump2Login() {
        ActivityUtil.startActivity ( this, Activity_Login.class, null, true );  //关闭当前页
    }


    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with ( this );
        // Hides both the status bar and the navigation bar, so the guide pages use the full
        // screen.
        mImmersionBar.hideBar ( BarHide.FLAG_HIDE_BAR )        //隐藏状态栏和导航栏
                .flymeOSStatusBarFontColor ( R.color.white );
        mImmersionBar.init (); // 初始化，全部参数需要在此之前初始化

    }
}
