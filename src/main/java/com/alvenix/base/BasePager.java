/*
 * Lightweight page object: the constructor inflates the base_pager frame and keeps its fl_base
 * container. Building the content is deferred to initData, which fetches the subclass view, runs
 * findView, setOnClick and processLogic, then adds the view to fl_base.
 */
package com.alvenix.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alvenix.R;

public abstract  class BasePager implements View.OnClickListener{
    public  View mRootView;
    public Activity mContext;
    public FrameLayout fl_base;

    public BasePager(Context context){
        // The context must be an Activity, or this cast throws ClassCastException.
        mContext= (Activity) context;
        mRootView=initView();
    }

    public View initView(){
        View view=View.inflate(mContext, R.layout.base_pager,null);
        fl_base= (FrameLayout) view.findViewById(R.id.fl_base);
        return view;
    }
    /**
     * Each call inflates and adds another child to fl_base.
     */
    public void initData(){
        View view=setRootView();
        findView(view);
        setOnClick();
        processLogic();
        fl_base.addView(view);
    }

    protected abstract void setOnClick();

    protected abstract View setRootView();     //加载布局

    protected abstract void findView(View view);    //初始化界面

    protected abstract void processLogic();     //处理业务逻辑

    @Override
    public abstract void onClick(View v);

}
