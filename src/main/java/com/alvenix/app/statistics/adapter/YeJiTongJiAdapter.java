/*
 * Binds performance ranking rows with column titles supplied by the caller and a medal chosen from
 * the row's sort value. The ListBean fields that fill the four value columns depend on whether
 * unit suffixes were passed to the constructor, so one adapter serves two kinds of list.
 */
package com.alvenix.app.statistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.statistics.bean.YeJiTongJiListBean;
import com.alvenix.utils.layoututil.FrameUtlis;

import java.util.List;

public class YeJiTongJiAdapter extends BaseQuickAdapter<YeJiTongJiListBean.ListBean,BaseViewHolder> {
    /**
     * Unit suffixes for the four value columns. When null, convert takes the fixed-unit branch;
     * otherwise the array needs at least four entries.
     */
    private String[] jiewei;
    /**
     * Column titles, read at index 0 to 3 on every bind, so the array needs four entries and entry
     * 3 must not be null.
     */
    private String[] strings;

    public YeJiTongJiAdapter(int layoutResId, @Nullable List<YeJiTongJiListBean.ListBean> data,String[] strings) {
        super(layoutResId, data);
        this.strings = strings;
    }
    public YeJiTongJiAdapter(int layoutResId, @Nullable List<YeJiTongJiListBean.ListBean> data,String[] strings,String[] jiewei) {
        super(layoutResId, data);
        this.strings = strings;
        this.jiewei = jiewei;
    }



    @Override
    protected void convert(BaseViewHolder helper, YeJiTongJiListBean.ListBean item) {
        switch (item.getSort()) {
            case 1:
                helper.setImageResource(R.id.iv,R.mipmap.xunzhang1);
                break;
            case 2:
                helper.setImageResource(R.id.iv,R.mipmap.xunzhang2);
                break;
            case 3:
                helper.setImageResource(R.id.iv,R.mipmap.xunzhang3);
                break;
            default:
                // Resource 0 leaves the ImageView without a drawable, so a recycled row does not
                // keep an earlier medal.
                helper.setImageResource(R.id.iv,0);
        }
        // Each title gets a colon appended; for example, strings {A, B, C, D} yields A:, B:, C:
        // and D:.
        helper.setText(R.id.title1,strings[0]+":");
        helper.setText(R.id.title2,strings[1]+":");
        helper.setText(R.id.title3,strings[2]+":");
        helper.setText(R.id.title4,strings[3]+":");

        helper.setText(R.id.tv,item.getName());//设置姓名/科室/院区
        if(jiewei==null){
            helper.setText(R.id.tv_1,item.getPeople_num()+"人");
            helper.setText(R.id.tv_2,item.getPro_num()+"个");
            helper.setText(R.id.tv_3,item.getAmount()+"元");
            helper.setText(R.id.tv_4,item.getBfb()+"%");
        }else{
            helper.setText(R.id.tv_1,item.getRenshu()+jiewei[0]);
            helper.setText(R.id.tv_2,item.getMoney()+jiewei[1]);
            helper.setText(R.id.tv_3,item.getCishu()+jiewei[2]);
            helper.setText(R.id.tv_4,item.getBfb()+jiewei[3]);
        }
        // ll_title1 shows when FrameUtlis.isRole(null, 11, 9, 10, 8) returns false or the fourth
        // title is exactly 卡项普及率; otherwise it is hidden.
        if (!FrameUtlis.isRole(null, 11, 9, 10, 8) || strings[3].equals("卡项普及率")) {
            helper.setGone(R.id.ll_title1,true);
        }else{
            helper.setGone(R.id.ll_title1,false);
        }
    }
}
