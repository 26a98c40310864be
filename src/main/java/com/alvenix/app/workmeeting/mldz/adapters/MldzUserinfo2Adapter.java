/*
 * Works the same way as the first bill adapter but with a different row layout. It creates one
 * unbound row per string in its list, so only the list's length affects what appears.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvenix.R;

import java.util.ArrayList;

public class MldzUserinfo2Adapter extends RecyclerView.Adapter<MldzUserinfo2Adapter.Hoder> {
    private ArrayList<String> list;
    private Context context;

    public MldzUserinfo2Adapter(Context context, ArrayList<String> list) {
        this.list = list;
        this.context = context;
    }
    @Override
    public Hoder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent the XML root's layout parameters are dropped, so the row gets
        // RecyclerView's default sizing.
        View view = LayoutInflater.from(context).inflate(R.layout.mldz_userinfo_zhangdan_item2, null);
        Hoder hoder = new Hoder(view);

        return hoder;


    }
    @Override
    public void onBindViewHolder(Hoder holder, int position) {



    }

    @Override
    public int getItemCount() {
        // Row count follows the list size; a null list fails here.
        return list.size();
    }


    class Hoder extends RecyclerView.ViewHolder {

        public Hoder(View itemView) {
            super(itemView);

        }
    }
}
