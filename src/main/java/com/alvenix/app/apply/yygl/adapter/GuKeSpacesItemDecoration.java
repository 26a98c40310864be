/*
 * Spaces a five-column grid in which position 0 gets no offset and the cells after it are counted
 * from 1. First columns get a 15dp left edge, last columns a 15dp right edge, and inner gaps are
 * 9dp, with 15dp above the first row and 9dp above later rows.
 */
package com.alvenix.app.apply.yygl.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvenix.utils.common.DensityUtil;

/**
 * 五列网格的间距，位置0不设间距
 **/

public class GuKeSpacesItemDecoration extends RecyclerView.ItemDecoration{
    private Context mContext;
    public GuKeSpacesItemDecoration(Context context) {
        mContext=context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildLayoutPosition(view);
        GuKeAdapter mAdapter= (GuKeAdapter) parent.getAdapter();



        // labelPosition shifts the count so that position 1 is column 0 of row 0. For example,
        // position 5 becomes 4: left 9dp, right 15dp, top 15dp. Position 7 becomes 6: left 9dp,
        // top 9dp.
        if(position>0){
            int labelPosition=position-1;
            if(labelPosition%5==0) {//当前是第一列
                outRect.left= DensityUtil.dip2px(mContext,15);
            }
            if(labelPosition%5==4){
                outRect.left= DensityUtil.dip2px(mContext,9);
                outRect.right= DensityUtil.dip2px(mContext,15);
            }

            if(labelPosition%5 ==1 || labelPosition%5 ==2||labelPosition%5 ==3){
                outRect.left= DensityUtil.dip2px(mContext,9);
            }


            if(labelPosition>=0&&labelPosition<5){//当前是第一行
                outRect.top = DensityUtil.dip2px(mContext,15);
            }else{
                outRect.top = DensityUtil.dip2px(mContext,9);
            }
        }

    }
}
