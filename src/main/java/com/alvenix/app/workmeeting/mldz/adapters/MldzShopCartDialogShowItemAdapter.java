/*
 * A ListView adapter over a cart list that shows each entry's name and use count and forwards plus
 * and minus taps to two optional listeners set by the owner. Each callback receives the model, its
 * position and the row's count TextView. The listener can therefore change the model's count and
 * update the shown number directly, without redrawing the list. The adapter keeps the caller's
 * list object, so the caller's later changes to it appear the next time the list is redrawn.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.model.MldzCartLCXMModel;

import java.util.ArrayList;

public class MldzShopCartDialogShowItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, which must not be null
     * because getCount calls size on it.
     */
    private ArrayList<MldzCartLCXMModel> shopcartlist = new ArrayList<>();


    /**
     * Receives a plus tap on a row, together with that row's model, position and count view.
     */
    public interface OnJiaHaoClickListener{
        public void onAddItem(MldzCartLCXMModel mldzCartLCXMModel, int position, TextView num);
    }
    /**
     * Null until set; while it is unset, plus taps do nothing.
     */
    private OnJiaHaoClickListener onJiaHaoClickListener;
    public void setOnJiaHaoClickListener(OnJiaHaoClickListener onJiaHaoClickListener){
        this.onJiaHaoClickListener=onJiaHaoClickListener;
    }

    /**
     * Receives a minus tap on a row, with the same arguments as the plus callback.
     */
    public interface OnJianHaoClickListener{
        public void onMinuItem(MldzCartLCXMModel mldzCartLCXMModel, int position,TextView num);
    }
    private OnJianHaoClickListener onJianHaoClickListener;
    public void setOnJianHaoClickListener(OnJianHaoClickListener onJianHaoClickListener){
        this.onJianHaoClickListener=onJianHaoClickListener;
    }

    public MldzShopCartDialogShowItemAdapter(Context context, ArrayList<MldzCartLCXMModel> shopcartlist){
        this.context=context;
        this.shopcartlist=shopcartlist;
    }


    @Override
    public int getCount() {
        return shopcartlist.size();
    }

    @Override
    public Object getItem(int i) {
        return shopcartlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflating fresh each time means click listeners and count views are never shared with
        // another position.
        view = View.inflate(context, R.layout.mldz_shopcart_list_item,null);
        LinearLayout itemLay=(LinearLayout)view.findViewById(R.id.mldz_shopcart_item_lay);
        TextView item_name=(TextView)view.findViewById(R.id.mldz_shopcart_item_name);
        ImageView item_jianhao=(ImageView) view.findViewById(R.id.mldz_shopcart_item_jianhao);
        final TextView mldz_shopcart_item_num=(TextView)view.findViewById(R.id.mldz_shopcart_item_num);
        ImageView item_jiahao=(ImageView) view.findViewById(R.id.mldz_shopcart_item_jiahao);

        final MldzCartLCXMModel mldzCartLCXMModel = shopcartlist.get(i);
        int num=mldzCartLCXMModel.getUseNum();
        // A zero count hides the item layout and returns before any text or listener is set, so
        // such a row has no working buttons.
        if (num==0){
            itemLay.setVisibility(View.GONE);
            return view;
        }

        item_name.setText(mldzCartLCXMModel.getName());
        mldz_shopcart_item_num.setText(num+"");


        // The position i and the model are captured when the row is drawn. If the list changes, a
        // tap reports the old position until getView runs again for that row.
        item_jiahao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onJiaHaoClickListener!=null){
                    onJiaHaoClickListener.onAddItem(mldzCartLCXMModel,i,mldz_shopcart_item_num);
                }
            }
        });

        item_jianhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until setOnJianHaoClickListener is called; while it is unset, minus taps do
                // nothing.
                if (onJianHaoClickListener!=null){
                    onJianHaoClickListener.onMinuItem(mldzCartLCXMModel,i,mldz_shopcart_item_num);
                }
            }
        });

        return view;
    }
}
