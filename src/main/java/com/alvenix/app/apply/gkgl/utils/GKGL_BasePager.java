/*
 * Base for pages that are plain objects rather than views. The constructor inflates base_pager and
 * keeps its fl_base container. initData later builds the subclass content in the fixed order
 * setRootView, findView, setOnClick, processLogic, and then adds it to fl_base.
 */
package com.alvenix.app.apply.gkgl.utils;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alvenix.R;

//页面基类，子类提供的布局加入 fl_base
public abstract class GKGL_BasePager implements View.OnClickListener {

    public Context mContext;
    public View mRootView;
    public FrameLayout fl_base;

    public GKGL_BasePager(Context context) {
        this.mContext = context;
        this.mRootView = initView();
    }

    public View initView() {
        View view = View.inflate(mContext, R.layout.base_pager, null);
        fl_base = (FrameLayout) view.findViewById(R.id.fl_base);
        return view;
    }

    /**
     * Each call builds a new content view and adds it to fl_base alongside any added before.
     */
    public void initData() {
        View rootView = setRootView();
        findView(rootView);
        setOnClick();
        processLogic();
        fl_base.addView(rootView);
    }

    protected abstract View setRootView();

    protected abstract void findView(View view);

    protected abstract void setOnClick();

    protected abstract void processLogic();

    @Override
    public abstract void onClick(View v);

    public void changeTime(String start_time,String end_time){
    }
}
