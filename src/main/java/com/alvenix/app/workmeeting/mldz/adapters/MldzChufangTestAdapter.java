/*
 * A RecyclerView adapter whose row count is the size of the given list. Each row is inflated from
 * mldz_chufang_main_toplist_item without a parent. onBindViewHolder sets nothing, so every row
 * shows the layout as inflated, and the list's strings only set the count.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvenix.R;

import java.util.ArrayList;

public class MldzChufangTestAdapter extends RecyclerView.Adapter<MldzChufangTestAdapter.Hoder> {

    private ArrayList<String> list;
    private Context context;

    public MldzChufangTestAdapter(Context context, ArrayList<String> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MldzChufangTestAdapter.Hoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mldz_chufang_main_toplist_item,null);
        return new Hoder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MldzChufangTestAdapter.Hoder holder, int position) {

    }

    /**
     * Holds only the row view and keeps no references to child views.
     */
    class Hoder extends RecyclerView.ViewHolder{

        public Hoder(View itemView) {
            super(itemView);

        }

    }
}
