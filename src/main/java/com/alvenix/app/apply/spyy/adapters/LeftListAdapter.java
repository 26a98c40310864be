/*
 * Supplies a fixed list of eight category labels for a side list. The label whose index matches
 * select is highlighted and the rest use a muted style; setSelect moves the highlight and redraws
 * the list.
 */
package com.alvenix.app.apply.spyy.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.base.MyBaseAdapter;

public class LeftListAdapter extends MyBaseAdapter<String> {


    public LeftListAdapter(Context context) {
        super(context);

        // Labels are added to the inherited list once, in the constructor, so positions 0 to 7
        // follow this order.
        mList.add("项目");
        mList.add("任选卡");
        mList.add("储值卡");
        mList.add("时间卡");
        mList.add("产品");
        mList.add("订金订单");
        mList.add("票券");
        mList.add("账户");



    }


    /**
     * Defaults to 0, so the first label is highlighted until setSelect is called; a value outside
     * 0 to 7 highlights none.
     */
    private int select;

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated for every position and convertView is not reused, so both
        // branches below set colors on a fresh view.
        View view = View.inflate(mContext, R.layout.item_spyy_leftlist, null);
        TextView textView = (TextView) view.findViewById(R.id.tv);


        if (position == select) {
            textView.setTextColor(mContext.getResources().getColor(R.color.main_color));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_666666));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.background_f5f5f5));
        }

        textView.setText(mList.get(position));
        return view;
    }
}
