/*
 * Subclasses build their screen by filling four abstract hooks that onCreateView calls in a fixed
 * order, and they receive every click through onClick because the fragment is itself the click
 * listener.
 */
package com.alvenix.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment that runs the subclass setup steps in the same order as Activity_Base.
 */
public abstract class Fragment_Base extends Fragment implements View.OnClickListener {
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before any hook runs, so hooks can use the host activity.
        mContext = getActivity();
        View view = loadViewLayout(inflater, container);
        // Views are found in the layout just inflated, and listeners need those views, so this
        // order must be kept.
        findViewById(view);
        setListener();
        processLogic();
        return view;
    }

    protected abstract View loadViewLayout(LayoutInflater inflater, ViewGroup container);   //初始化布局

    protected abstract void findViewById(View view);      //初始化界面

    protected abstract void setListener();       //设置监听

    protected abstract void processLogic();      //业务逻辑处理

    @Override
    public abstract void onClick(View v);   //单击事件的统一监听
}
