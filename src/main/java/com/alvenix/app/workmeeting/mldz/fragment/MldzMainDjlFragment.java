/*
 * Shows a list of twenty placeholder rows. initLayout inflates the page, initView finds the
 * recycler and gives it a vertical LinearLayoutManager, and loadData builds the row strings and
 * hands them, with a chart URL constant, to RecyclerViewAdapter. loadData and onDetach both use
 * the recycler stored by initView, so initView must run before either.
 */
package com.alvenix.app.workmeeting.mldz.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.adapters.RecyclerViewAdapter;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.NoCacheFragment;
import com.alvenix.custom.views.SuperRecyclerView;

import java.util.ArrayList;

public class MldzMainDjlFragment extends NoCacheFragment {

    private boolean isOk =false;
    private SuperRecyclerView mldzMainRecyclerview;
    private RecyclerViewAdapter adapter;

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_mldz_mainpage_djl, null);
        return inflate;
    }

    @Override
    protected void initView(View view) {
        mldzMainRecyclerview = (SuperRecyclerView) view.findViewById(R.id.mldz_main_recyclerview);
        mldzMainRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs after the base detach and requires initView to have stored the recycler, or this
        // call throws NullPointerException.
        mldzMainRecyclerview.removeAllViews();
    }

    @Override
    protected void loadData(){
        ArrayList<String> data = new ArrayList<>();
        // Produces twenty labels, the fixed prefix followed by 0 through 19.
        for (int i = 0; i < 20; i++) {
            data.add("条目"+i);
        }
        adapter = new RecyclerViewAdapter(getActivity(), data, MyURL.MLDZ_HOMECHARTS_URL);
        mldzMainRecyclerview.setAdapter(adapter);
    }
}
