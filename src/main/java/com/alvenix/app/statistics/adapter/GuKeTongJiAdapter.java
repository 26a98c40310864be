/*
 * Binds customer statistics rows into one of two blocks inside each item. With viewType 1 the
 * layout_big block shows five per-category counts, each followed by 人. With viewType 2 the
 * layout_small block shows a Glide-loaded avatar plus name, grade, output and project count. Both
 * paths end by picking a medal image from the row's sort value through setXunZhang. The mode is
 * shared adapter state, so setViewType must be called before rows are bound.
 */
package com.alvenix.app.statistics.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.statistics.bean.GuKeTongJiBean;
import com.alvenix.custom.views.RoundImageView;

import java.util.List;

/**
 * 顾客统计Adapter里面有2个Item，大的和小的(BIG(1),SMALL(2))
 */
public class GuKeTongJiAdapter extends BaseQuickAdapter<GuKeTongJiBean.ListBean,BaseViewHolder> {

    /**
     * Layout mode for every row. It starts at 0, and with any value other than 1 or 2 convert
     * binds nothing.
     */
    private int viewType;

    /**
     * Changes only the field, so rows already on screen keep their old layout until they are bound
     * again.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public GuKeTongJiAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GuKeTongJiBean.ListBean item) {
        switch (viewType){
            case 1:
                // Both visibilities are set on each bind because holders are recycled and may
                // still carry the other mode's state.
                helper.setGone(R.id.layout_small,false);
                helper.setGone(R.id.layout_big,true);
                helper.setText(R.id.big_name,item.getName());//设置姓名
                helper.setText(R.id.big_tv_1,item.getHdgk()+"人");
                helper.setText(R.id.big_tv_2,item.getYxgk()+"人");
                helper.setText(R.id.big_tv_3,item.getXzgk()+"人");
                helper.setText(R.id.big_tv_4,item.getXmgk()+"人");
                helper.setText(R.id.big_tv_5,item.getLsgk()+"人");
                setXunZhang(item.getSort(),(ImageView) helper.getView(R.id.iv_big));
                break;
            case 2:
                helper.setGone(R.id.layout_big,false);
                helper.setGone(R.id.layout_small,true);
                Glide.with(mContext).load(item.getHeadimg())//设置图片
                        .placeholder(R.mipmap.default_pic)
                        .error(R.mipmap.default_pic)
                        .into((RoundImageView)helper.getView(R.id.iv_face));
                helper.setText(R.id.tv_name,"姓名: "+item.getName());//设置姓名
                helper.setText(R.id.tv_huiyuan,item.getGrade_name());//设置等级
                helper.setText(R.id.tv_chanzhi,"产值: "+item.getChanzhi());//设置产值
                helper.setText(R.id.tv_xiangmu,"项目: "+item.getPro_num());//设置项目数量
                setXunZhang(item.getSort(),(ImageView) helper.getView(R.id.iv_small));
                break;
        }
    }

    /**
     * Sort 1, 2 and 3 map to xunzhang1, xunzhang2 and xunzhang3, and every other value falls to
     * the default branch.
     */
    private void setXunZhang(int sort,ImageView imageView){
        switch (sort) {
            case 1:
                imageView.setImageResource(R.mipmap.xunzhang1);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.xunzhang2);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.xunzhang3);
                break;
            default:
                imageView.setImageResource(-1);
        }
    }
}
