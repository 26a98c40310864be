/*
 * Rows are TextViews created in code with no layout inflation. The adapter keeps the caller's
 * list, so edits to it need a notify call before the view reflects them.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One text row per entry of data; url is the chart page the list belongs to.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<TextHoder> {

    private Context context;
    private ArrayList<String> data;
    private String url;

    public RecyclerViewAdapter(Context context, ArrayList<String> data, String url) {
        this.context = context;
        this.data = data;
        this.url = url;
    }

    /**
     * viewType is ignored, so every row uses the same holder type.
     */
    @Override
    public TextHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextHoder(new TextView(context));
    }

    /**
     * The cast holds because each holder is built around a TextView; it relies on TextHoder
     * passing that view on as itemView.
     */
    @Override
    public void onBindViewHolder(TextHoder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
