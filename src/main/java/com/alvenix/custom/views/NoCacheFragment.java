/*
 * Base fragment that splits onCreateView into three hooks run in order: build the view, bind it,
 * then load data.
 */
package com.alvenix.custom.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment whose view is built anew each time: initLayout, then initView, then loadData.
 */
public abstract class NoCacheFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These run on every view creation, so a fragment whose view is destroyed and recreated
        // binds and loads its data again.
        View view = initLayout(inflater, container);
        initView(view);
        loadData();
        return view;
    }

    protected abstract View initLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView(View view);

    protected abstract void loadData();
}
