/*
 * Binds pending-allocation rows that pair a member with a technician: names, store, both avatars
 * and the technician's managed-over-maximum count. With typeDfp 2 it also shows a comparison block
 * whose labels depend on the item's hs_type key. Each item's clicked flag switches the row between
 * single-allocation mode and multi-select mode. Single-allocation mode has an active allocate
 * button and arrow; multi-select mode shows the checkbox and disables the row. The checkbox state
 * comes from the item's select flag, and the item is tagged on the row layout for click handlers.
 */
package com.alvenix.app.apply.znfp.adapters;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.znfp.bean.ZnfpMainDaiFenPeiBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/*
* 智能分配的待分配Adapter
* */
public class ZnfpMainDaifenpeiAdapter extends BaseQuickAdapter<ZnfpMainDaiFenPeiBean.ListBean, BaseViewHolder> {

    /**
     * Display mode: only 2 shows the comparison rows, and every other value hides them.
     */
    private int typeDfp;

    public ZnfpMainDaifenpeiAdapter(int layoutResId, @Nullable List<ZnfpMainDaiFenPeiBean.ListBean> data,int typeDfp) {
        super(layoutResId, data);
        this.typeDfp = typeDfp;
    }

    /**
     * Takes effect for rows bound after the call; visible rows keep their layout until rebound.
     */
    public void setTypeDfp(int typeDfp){
        this.typeDfp = typeDfp;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZnfpMainDaiFenPeiBean.ListBean item) {
        // Both the checkbox and the allocate button report through the adapter's item child click
        // callback.
        helper.addOnClickListener(R.id.znfp_main_daifenpei_check);
        helper.addOnClickListener(R.id.znfp_main_daifenpei_fenpei2);
        //会所类型关键字
        View relativeLayout1 = helper.getView(R.id.rl_yhfp_log1);
        //会所类型信息
        View relativeLayout2 = helper.getView(R.id.rl_yhfp_log2);
        if(typeDfp == 2){
            relativeLayout1.setVisibility(View.VISIBLE);
            relativeLayout2.setVisibility(View.VISIBLE);
            String hs_type = item.getHs_type();
            // With a null hs_type, or a key other than the five handled below, the comparison rows
            // stay visible but their texts are not set. A recycled holder then shows the previous
            // item's values.
            if(hs_type != null){
                //员工考勤率
                if(hs_type.equals("cql")){
                    // Each branch sets a member-side label with hs_content and a technician-side
                    // label with jis_type_content. For cql the member side is visit count and the
                    // technician side is attendance rate.
                    helper.setText(R.id.daifenpei_hs_type,"到店次数: ");
                    helper.setText(R.id.daifenpei_hs_content,item.getHs_content());
                    helper.setText(R.id.daifenpei_jis_content_name,"出勤率: ");
                    helper.setText(R.id.daifenpei_jis_content,item.getJis_type_content());
                }
                //员工耗卡单价
                if(hs_type.equals("hkdj")){
                    helper.setText(R.id.daifenpei_hs_type,"耗卡单价: ");
                    helper.setText(R.id.daifenpei_hs_content,item.getHs_content());
                    helper.setText(R.id.daifenpei_jis_content_name,"耗卡单价: ");
                    helper.setText(R.id.daifenpei_jis_content,item.getJis_type_content());
                }
                //员工消费业绩
                if(hs_type.equals("xsyj")){
                    helper.setText(R.id.daifenpei_hs_type,"消费金额: ");
                    helper.setText(R.id.daifenpei_hs_content,item.getHs_content());
                    helper.setText(R.id.daifenpei_jis_content_name,"销售业绩: ");
                    helper.setText(R.id.daifenpei_jis_content,item.getJis_type_content());
                }
                //员工消耗项目
                if(hs_type.equals("xhxm")){
                    helper.setText(R.id.daifenpei_hs_type,"消耗项目: ");
                    helper.setText(R.id.daifenpei_hs_content,item.getHs_content());
                    helper.setText(R.id.daifenpei_jis_content_name,"消耗项目: ");
                    helper.setText(R.id.daifenpei_jis_content,item.getJis_type_content());
                }
                //员工到店频次
                if(hs_type.equals("ddpc")){
                    helper.setText(R.id.daifenpei_hs_type,"到店频数: ");
                    helper.setText(R.id.daifenpei_hs_content,item.getHs_content());
                    helper.setText(R.id.daifenpei_jis_content_name,"到店频次: ");
                    helper.setText(R.id.daifenpei_jis_content,item.getJis_type_content());
                }
            }
        }else{
            relativeLayout1.setVisibility(View.GONE);
            relativeLayout2.setVisibility(View.GONE);
        }
        //会员名字
        helper.setText(R.id.daifenpei_mdname,item.getUname());
        //门店
        helper.setText(R.id.daifenpei_store,item.getMdname());
        //技师名字
        helper.setText(R.id.daifenpei_jis,item.getJis_name());
        //管理会员数量
        helper.setText(R.id.daifenpei_management,""+item.getJis_min());
        //总共的数量
        helper.setText(R.id.daifenpei_jis_max,"/"+item.getJis_max());

        //会员头像
        CircleImageView imageView1 = helper.getView(R.id.daifenpei_pic1);
        //技师头像
        CircleImageView imageView2 = helper.getView(R.id.daifenpei_pic2);
        Glide.with(mContext).load(item.getUser_img()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(imageView1);
        Glide.with(mContext).load(item.getJis_img()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(imageView2);
        // The checkbox is set from the item on every bind, so a toggle that does not update the
        // item's select flag is lost when the row is rebound on scroll.
        if(item.getSelect()){
            helper.setChecked(R.id.znfp_main_daifenpei_check,true);
        }else{
            helper.setChecked(R.id.znfp_main_daifenpei_check,false);
        }
        //多选框
        CheckBox checkBox = helper.getView(R.id.znfp_main_daifenpei_check);
        //右边箭头
        ImageView imageView = helper.getView(R.id.znfp_main_daifenpei_jiantou1);
        //分配按钮
        TextView textView = helper.getView(R.id.znfp_main_daifenpei_fenpei2);
        //整个选项
        View view = helper.getView(R.id.znfp_main_lay);
        // Clicked 0 is single-allocation mode and 1 is multi-select mode. Any other value leaves
        // the recycled view's enabled, visibility, arrow and background state unchanged.
        if(item.getClicked() == 0){
            //整个选项可以点击
            view.setEnabled(true);
            //可以分配
            textView.setEnabled(true);
            //多选按钮
            checkBox.setVisibility(View.GONE);
            //右边的箭头
            Glide.with(mContext).load(R.mipmap.fenpei).into(imageView);
            helper.setBackgroundRes(R.id.znfp_main_daifenpei_fenpei2,R.drawable.gkgl_button_bag);
        }else  if(item.getClicked() == 1){
            //不能分配
            textView.setEnabled(false);
            //整个选项不可以点击
            view.setEnabled(false);
            //显示多选框
            checkBox.setVisibility(View.VISIBLE);
            //右边选项变成智能分配
            Glide.with(mContext).load(R.mipmap.zhihuifenpei).into(imageView);
            helper.setBackgroundRes(R.id.znfp_main_daifenpei_fenpei2,R.drawable.gkgl_button_bag1);
        }
        // The item is tagged on the whole row layout so a row click can read which member was
        // chosen.
        helper.getView(R.id.znfp_main_lay).setTag(item);
    }
}
