/*
 * Base activity that locks the screen to portrait, drops the title bar and registers itself with
 * the application's activity list. It then calls the subclass hooks in a fixed order:
 * loadViewLayout, findViewById, initImmerse, setListener, processLogic. One ProgressDialog per
 * activity is reused across show calls. Each show records a start time, so a dismiss can keep the
 * dialog on screen for a minimum time. onDestroy undoes the setup, and onResume/onPause forward to
 * the analytics agent.
 */
package com.alvenix.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.umeng.analytics.MobclickAgent;

public abstract class Activity_Base extends FragmentActivity implements View.OnClickListener {
    protected ImmersionBar mImmersionBar;
    protected Context mContext;
    protected ProgressDialog mProgressDialog = null;
    /**
     * Set by every showProgressDialog call. dismissProgressDialog reads it to get the elapsed
     * time, and also to tell whether a newer show happened before a delayed dismiss fires.
     */
    long  startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
        // requestWindowFeature has to be called before content is added to the window, so it runs
        // ahead of initView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext=this;
        // Removed again in onDestroy, so the application's list only holds activities that have
        // not been destroyed.
        MyApplication.getInstance().addActivity(this);

        initView();
    }

    /**
     * The order matters: the layout must be loaded before views can be found, and listeners need
     * those views, so processLogic runs last on a fully wired screen.
     */
    private void initView() {
        loadViewLayout();
        findViewById();
        initImmerse();
        setListener();
        processLogic();
    }

    protected abstract void findViewById();      //初始化界面

    /**
     * Does nothing by default; a subclass that assigns mImmersionBar here gets it released in
     * onDestroy.
     */
    protected void initImmerse() {
    }   //设置沉浸式

    protected abstract void setListener();       //设置监听

    protected abstract void processLogic();      //业务逻辑处理

    protected abstract void loadViewLayout();   //初始化布局

    @Override
    public abstract void onClick(View v);   //单击事件的统一监听

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();// must call
        }
        MyApplication.getInstance().removeActivity(this);
    }

    public void showProgressDialog(Context context,int resId) {
        startTime = System.currentTimeMillis();
        // The first call builds a dialog that neither Back nor an outside touch can cancel. Later
        // calls dismiss the one showing and reuse it with the new message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            // 设置在点击Dialog外是否取消Dialog进度条
            mProgressDialog.setCanceledOnTouchOutside(false);
            // 设置是否可以通过点击Back键取消
            mProgressDialog.setCancelable(false);
        }else{
            mProgressDialog.dismiss();
        }
        mProgressDialog.setMessage(this.getResources().getString(resId));
        mProgressDialog.show();

        // The listener is replaced on each call. Back dismisses the dialog, and on ACTION_DOWN it
        // forwards onBackPressed to the passed context, which must be an Activity. Returning false
        // leaves the key event unconsumed.
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 按下的如果是BACK
                    mProgressDialog.dismiss();
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                        ((Activity) context).onBackPressed();
                }
                return false;
            }
        });
    }

    /**显示弹窗
     *
     * @param context context
     */
    public void showProgressDialog(Context context) {
        showProgressDialog(context, R.string.showProgressDialog);
    }

    /**取消弹窗，弹窗至少显示delayMillis毫秒
     *
     * @param delayMillis 最短显示时间（毫秒）
     */
    public void dismissProgressDialog(long delayMillis) {
        // Example: shown at t, dismissProgressDialog(500) called at t+200 gives 200 < 500, so the
        // dismiss is posted 300 ms later.
        long end2startTime = System.currentTimeMillis() - startTime;
        if (end2startTime<delayMillis) {
            // If showProgressDialog runs again before the delay ends, startTime changes, and this
            // stale dismiss then leaves the newer dialog showing.
            final long shownAt = startTime;
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && startTime == shownAt)
                        mProgressDialog.dismiss();
                }
            },delayMillis-end2startTime);
        }else {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        }
    }

    /**取消弹窗，弹窗至少显示500毫秒
     */
    public void dismissProgressDialog() {
        dismissProgressDialog(500);
    }

    //友盟统计
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }
}
