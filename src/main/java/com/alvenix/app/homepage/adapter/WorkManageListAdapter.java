/*
 * Binds each row of per-name statistics into eleven label/value TextView pairs and highlights one
 * pair. convert writes each raw string with a unit suffix, wraps every pair in a WorkManageBean
 * and collects the pairs in a fixed order. setTextColor then paints the pair whose list position
 * equals index in main_color and the rest in text_999999. setIndex changes that position for all
 * rows at once and rebinds them, so every visible row highlights the same column.
 */
package com.alvenix.app.homepage.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.WorkManageBean;
import com.alvenix.app.homepage.bean.WorkManageListBean;

import java.util.ArrayList;
import java.util.List;

public class WorkManageListAdapter extends BaseQuickAdapter<WorkManageListBean.ListBean,BaseViewHolder> {

    /**
     * Position, in the list built by convert, of the pair to highlight. It starts at 0, which
     * picks the first pair added; a value outside 0 to 10 highlights nothing.
     */
    private int index;

    public WorkManageListAdapter(int layoutResId, @Nullable List<WorkManageListBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * notifyDataSetChanged makes every bound row run convert again, and that rerun is what applies
     * the new index; assigning the field alone would leave the old colors on screen.
     */
    public void setIndex(int index){
        this.index=index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkManageListBean.ListBean item) {
        // Each value is joined to its unit suffix by string concatenation, so a null field shows
        // as the word null followed by the suffix.
        helper.setText(R.id.work_manage_name,item.getName());

        helper.setText(R.id.work_main_manage_list_yeji,item.getAch()+"元");
        helper.setText(R.id.work_main_manage_list_keci,item.getNum()+"人");
        helper.setText(R.id.work_main_manage_list_xiaohao,item.getExp()+"元");
        helper.setText(R.id.work_main_manage_list_xiangmu,item.getPro()+"个");
        helper.setText(R.id.work_main_manage_list_yuyue,item.getAppo()+"次");
        helper.setText(R.id.work_main_manage_list_youxiaoke,item.getVali()+"人");
        helper.setText(R.id.work_main_manage_list_yinliu,item.getDrai()+"人");
        helper.setText(R.id.work_main_manage_list_jiedai,item.getAdmit()+"人");

        helper.setText(R.id.work_main_manage_list_kejunxiangmu,item.getPro_p()+"个");
        helper.setText(R.id.work_main_manage_list_renjuncaozuo,item.getHandl()+"次");
        helper.setText(R.id.work_main_manage_list_kejundanjia,item.getExp_p()+"元");


        //业绩
        TextView yejiNameView = helper.getView(R.id.work_main_manage_list_yeji_name);
        TextView yejiValueView = helper.getView(R.id.work_main_manage_list_yeji);

        //客次
        TextView kecNameView=helper.getView(R.id.work_main_manage_list_keci_name);
        TextView kecValueView=helper.getView(R.id.work_main_manage_list_keci);

        //消耗
        TextView xiaohaoNameView=helper.getView(R.id.work_main_manage_list_xiaohao_name);
        TextView xiaohaoValueView=helper.getView(R.id.work_main_manage_list_xiaohao);

        //使用项目
        TextView xiangmuNameView=helper.getView(R.id.work_main_manage_list_xiangmu_name);
        TextView xiangmuValueView=helper.getView(R.id.work_main_manage_list_xiangmu);

        //预约
        TextView yuyueNameView=helper.getView(R.id.work_main_manage_list_yuyue_name);
        TextView yuyueValueView=helper.getView(R.id.work_main_manage_list_yuyue);

        //有效客
        TextView youxiaokeNameView=helper.getView(R.id.work_main_manage_list_youxiaoke_name);
        TextView youxiaokeValueView=helper.getView(R.id.work_main_manage_list_youxiaoke);

        //引流
        TextView yinliuNameView=helper.getView(R.id.work_main_manage_list_yinliu_name);
        TextView yinliuValueView=helper.getView(R.id.work_main_manage_list_yinliu);

        //接待
        TextView jiedaiNameView=helper.getView(R.id.work_main_manage_list_jiedai_name);
        TextView jiedaiValueView=helper.getView(R.id.work_main_manage_list_jiedai);

        //客均项目
        TextView kejunxiangmuNameView=helper.getView(R.id.work_main_manage_list_kejunxiangmu_name);
        TextView kejunxiangmuValueView=helper.getView(R.id.work_main_manage_list_kejunxiangmu);

        //人均操作
        TextView renjuncaozuoNameView=helper.getView(R.id.work_main_manage_list_renjuncaozuo_name);
        TextView renjuncaozuoValueView=helper.getView(R.id.work_main_manage_list_renjuncaozuo);

        //客均单价
        TextView kejundanjiaNameView=helper.getView(R.id.work_main_manage_list_kejundanjia_name);
        TextView kejundanjiaValueView=helper.getView(R.id.work_main_manage_list_kejundanjia);


        // The add order below, not the order the views are fetched above, fixes each pair's index.
        // The second and third fetched pairs trade places, as do the ninth and tenth. For example,
        // index 1 highlights the pair at work_main_manage_list_xiaohao, and index 8 highlights the
        // one at work_main_manage_list_renjuncaozuo.
        List<WorkManageBean> list=new ArrayList<>();

        // The name view is passed first, so it lands in the bean's value field and the value view
        // lands in key; setTextColor paints both alike, so either placement gives the same colors.
        WorkManageBean yejiBean=new WorkManageBean(yejiNameView,yejiValueView);
        WorkManageBean kecBean=new WorkManageBean(kecNameView,kecValueView);
        WorkManageBean xiaohaoBean=new WorkManageBean(xiaohaoNameView,xiaohaoValueView);
        WorkManageBean xiangmuBean=new WorkManageBean(xiangmuNameView,xiangmuValueView);

        WorkManageBean yuyueBean=new WorkManageBean(yuyueNameView,yuyueValueView);
        WorkManageBean youxiaokeBean=new WorkManageBean(youxiaokeNameView,youxiaokeValueView);
        WorkManageBean yinliuBean=new WorkManageBean(yinliuNameView,yinliuValueView);
        WorkManageBean jiedaiBean=new WorkManageBean(jiedaiNameView,jiedaiValueView);

        WorkManageBean kejunxiangmuBean=new WorkManageBean(kejunxiangmuNameView,kejunxiangmuValueView);
        WorkManageBean renjuncaozuoBean=new WorkManageBean(renjuncaozuoNameView,renjuncaozuoValueView);
        WorkManageBean kejundanjiaBean=new WorkManageBean(kejundanjiaNameView,kejundanjiaValueView);

        list.add(yejiBean);
        list.add(xiaohaoBean);
        list.add(kecBean);
        list.add(xiangmuBean);

        list.add(yuyueBean);
        list.add(youxiaokeBean);
        list.add(yinliuBean);
        list.add(jiedaiBean);

        list.add(renjuncaozuoBean);
        list.add(kejunxiangmuBean);
        list.add(kejundanjiaBean);

        setTextColor(list);

    }

    /**
     * Runs over all pairs on every bind and resets each non-matching pair to gray; without the
     * else branch, a reused row view would keep an earlier highlight.
     */
    private void setTextColor(List<WorkManageBean> list){
        for (int i=0; i<list.size();i++){
            WorkManageBean bean=list.get(i);
            if (index==i){
                bean.value.setTextColor(mContext.getResources().getColor(R.color.main_color));
                bean.key.setTextColor(mContext.getResources().getColor(R.color.main_color));
            }else {
                bean.value.setTextColor(mContext.getResources().getColor(R.color.text_999999));
                bean.key.setTextColor(mContext.getResources().getColor(R.color.text_999999));
            }
        }
    }
}
