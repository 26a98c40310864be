/*
 * Generic ListView adapter base that keeps its items in mList. setData swaps in a new list and
 * clearAll empties the current one; both notify observers. Subclasses still implement getView, and
 * can use setImageUrlIcon to load a URL with Glide, or fall back to the launcher icon when the URL
 * is empty.
 */
package com.alvenix.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvenix.R;

import java.util.ArrayList;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected ArrayList<T> mList;

    public MyBaseAdapter(Context mContext) {
        this.mList = new ArrayList<>();
        this.mContext = mContext;
    }

    public MyBaseAdapter(ArrayList<T> mList, Context mContext) {
        // The list is kept by reference, so later outside edits to it show up after the next
        // notify.
        this.mList = mList;
        this.mContext = mContext;
    }

    public void setData(ArrayList<T> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public ArrayList<T> getData() {
        return mList;
    }

    public void clearAll() {
        mList.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // When the list is null or empty this returns the Integer 0, not an item.
        if (mList != null && mList.size() != 0)
            return mList.get(position);
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list is reordered.
        return position;
    }

    protected  void setImageUrlIcon(String url, ImageView iv){
        if (TextUtils.isEmpty(url)){
            iv.setImageResource(R.mipmap.ic_launcher);
        }else {
            Glide.with(mContext).load(url).into(iv);
        }
    }
}
