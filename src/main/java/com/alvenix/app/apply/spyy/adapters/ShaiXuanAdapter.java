/*
 * Shows a fixed array of filter option labels. The option at index check gets a highlighted style
 * and the others a plain style; setCheck moves the mark and redraws, and getCheck reports it.
 */
package com.alvenix.app.apply.spyy.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvenix.R;

public class ShaiXuanAdapter extends BaseAdapter {
    private String[] strings;
    private Context mContext;

    public ShaiXuanAdapter(Context context, String[] strings) {
        this.strings = strings;
        mContext = context;
    }

    public void setCheck(int check) {
        this.check = check;
        notifyDataSetChanged();

    }

    public int getCheck() {
        return check;
    }

    /**
     * Starts at 0, so the first option is marked until setCheck runs; an index outside the array
     * marks none.
     */
    private int check;

    @Override
    public int getCount() {
        return strings.length;
    }

    @Override
    public Object getItem(int i) {
        return strings[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {


        // convertView is reused when one is offered, which is why both the text and the style are
        // set on every call.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_spyy_waitforme, null);
        }


        TextView textView = (TextView) view.findViewById(R.id.tv);
        textView.setText(strings[position]);


        if (check == position) {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shape_login);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_999999));
            textView.setBackgroundResource(R.drawable.shape_shaixuan);
        }


        return view;
    }
}
