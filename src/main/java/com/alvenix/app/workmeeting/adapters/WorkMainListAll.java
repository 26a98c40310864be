/*
 * Binds a mixed work list in which items of several kinds share one row layout, choosing the
 * fields to show from each item's title string. BaseQuickAdapter creates and recycles the row
 * holders and calls convert once for each visible position. convert compares the title with six
 * fixed strings, fills the shared text views with labeled values, loads the head picture with
 * Glide and then shows or hides the optional views. Every branch sets visibility for the same five
 * optional views (type, ll, name2, ll2, jsname), so a recycled row that last showed another kind
 * does not keep that kind's extra fields.
 */
package com.alvenix.app.workmeeting.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.WorkmeetingAllBean;

import java.util.List;

/**
 * The layoutResId passed in must inflate a layout that contains every view id used below, because
 * each branch finds its views by id on the same holder.
 */
public class WorkMainListAll extends BaseQuickAdapter<WorkmeetingAllBean, BaseViewHolder> {
    public WorkMainListAll(int layoutResId, @Nullable List<WorkmeetingAllBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkmeetingAllBean item) {
        // The title picks the branch and must be non-null, since equals is called on it. The
        // checks are separate ifs, but the six strings all differ, so at most one branch runs. A
        // title matching none of them binds nothing, and the recycled row keeps whatever an
        // earlier item set.
        String title = item.getTitle();
        if (title.equals("dyy")) {
            helper.setText(R.id.work_main_list_all_item_name, "顾客姓名:" + item.getUser_name());
            helper.setText(R.id.work_main_list_all_item_store, "所属技师:" + item.getJis_name());
            helper.setText(R.id.work_main_list_all_item_jsname, "服务项:" + item.getPro_name());

            ImageView image = helper.getView(R.id.work_main_list_all_item_headpic);
            Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).into(image);

            // setGone(id, false) sets the view to GONE so it takes no space, while setVisible(id,
            // true) sets it to VISIBLE. Here the status tag and both optional blocks are removed,
            // leaving the name, store and jsname lines.
            helper.setGone(R.id.work_main_list_all_item_type, false);
            helper.setGone(R.id.work_main_list_all_item_ll, false);
            helper.setGone(R.id.work_main_list_all_item_name2, false);
            helper.setGone(R.id.work_main_list_all_item_ll2, false);

            helper.setVisible(R.id.work_main_list_all_item_jsname, true);
        }
        if (title.equals("dsp")) {
            // Concatenating with an empty string turns each getter result into text, so a null
            // value shows as the word null instead of failing.
            helper.setText(R.id.work_main_list_all_item_title, "" + item.getType());
            helper.setText(R.id.work_main_list_all_item_time, "" + item.getTime());
            helper.setText(R.id.work_main_list_all_item_name, "发起人:" + item.getFq_name());
            helper.setText(R.id.work_main_list_all_item_jsname, "所属门店:" + item.getStore());
            helper.setText(R.id.work_main_list_all_item_store, "所属技师:" + item.getJis());
            helper.setText(R.id.work_main_list_all_item_name2, "顾客姓名:" + item.getUser_name());
            helper.setText(R.id.work_main_list_all_item_type, item.getState());
            // The type view is also styled by the kfgk and kqwh branches (white, 10 sp, label
            // background). Its colour, 15 sp size and background are therefore set again on every
            // bind rather than relying on the recycled view's last look.
            TextView t = helper.getView(R.id.work_main_list_all_item_type);
            t.setTextColor(Color.parseColor("#f3b337"));
            t.setTextSize(15);
            t.setBackgroundResource(R.drawable.gkgl_button_white);
            ImageView image = helper.getView(R.id.work_main_list_all_item_headpic);
            // This kind shows the initiator's picture from getFq_img, while every other branch
            // loads getHeadimgurl. default_pic is shown while Glide loads.
            Glide.with(mContext).load(item.getFq_img()).placeholder(R.mipmap.default_pic).into(image);

            // Unlike dyy, this kind shows the status tag, the ll block and the second name line,
            // and ll2 stays removed.
            helper.setVisible(R.id.work_main_list_all_item_type, true);
            helper.setVisible(R.id.work_main_list_all_item_ll, true);
            helper.setVisible(R.id.work_main_list_all_item_name2, true);
            helper.setGone(R.id.work_main_list_all_item_ll2, false);

            helper.setVisible(R.id.work_main_list_all_item_jsname, true);
        }
        // The store line carries the appointment time, jsname the project and name2 the remaining
        // count. For example, getNum() of 3 shows 剩余次数:3.
        if (title.equals("fwnr")) {
            helper.setText(R.id.work_main_list_all_item_name, "顾客姓名:" + item.getUser_name());
            helper.setText(R.id.work_main_list_all_item_store, "预约时间:" + item.getAppo_time());
            helper.setText(R.id.work_main_list_all_item_jsname, "预约项目:" + item.getPro_name());
            helper.setText(R.id.work_main_list_all_item_name2, "剩余次数:" + item.getNum());
            helper.setText(R.id.work_main_list_all_item_tixing, "平台提醒:" + item.getCue());

            ImageView image = helper.getView(R.id.work_main_list_all_item_headpic);
            Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).into(image);

            // ll is removed and ll2 shown, the reverse of dsp. The status tag is hidden because
            // this kind sets no tag text.
            helper.setGone(R.id.work_main_list_all_item_ll, false);
            helper.setVisible(R.id.work_main_list_all_item_ll2, true);

            helper.setVisible(R.id.work_main_list_all_item_jsname, true);
            helper.setVisible(R.id.work_main_list_all_item_name2, true);
            helper.setGone(R.id.work_main_list_all_item_type, false);

        }
        // Uses the same visibility pattern as fwnr but fills the lines with card name, balance and
        // face value. The reminder text goes to tixing under a different label.
        if (title.equals("xsnr")) {
            helper.setText(R.id.work_main_list_all_item_name, "顾客姓名:" + item.getUser_name());
            helper.setText(R.id.work_main_list_all_item_store, "卡项名称:" + item.getName());
            helper.setText(R.id.work_main_list_all_item_jsname, "余额:" + item.getMoney());

            helper.setText(R.id.work_main_list_all_item_name2, "面额:" + item.getDenomination());
            helper.setText(R.id.work_main_list_all_item_tixing, "平台温馨提示:" + item.getCue());


            ImageView image = helper.getView(R.id.work_main_list_all_item_headpic);
            Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).into(image);

            helper.setGone(R.id.work_main_list_all_item_ll, false);
            helper.setVisible(R.id.work_main_list_all_item_ll2, true);

            helper.setVisible(R.id.work_main_list_all_item_jsname, true);
            helper.setVisible(R.id.work_main_list_all_item_name2, true);
            helper.setGone(R.id.work_main_list_all_item_type, false);
        }
        // The only branch that hides jsname. Every other branch therefore sets jsname visible
        // again, which keeps a row reused from this kind from losing that line.
        if (title.equals("sqgk")) {
            helper.setText(R.id.work_main_list_all_item_name, "顾客姓名:" + item.getUser_name());
            helper.setText(R.id.work_main_list_all_item_store, "顾客电话:" + item.getMobile());


            ImageView image = helper.getView(R.id.work_main_list_all_item_headpic);
            Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).into(image);

            helper.setGone(R.id.work_main_list_all_item_ll, false);

            helper.setGone(R.id.work_main_list_all_item_jsname, false);
            helper.setGone(R.id.work_main_list_all_item_name2, false);
            helper.setGone(R.id.work_main_list_all_item_ll2, false);
            helper.setGone(R.id.work_main_list_all_item_type, false);
        }
        // Binds grade, technician and a type tag. The tag view must be a TextView, since its
        // colour, 10 sp size and background are changed directly.
        if (title.equals("kfgk")) {
            helper.setText(R.id.work_main_list_all_item_name, "顾客姓名:" + item.getUser_name());
            helper.setText(R.id.work_main_list_all_item_store, "会员等级:" + item.getGrade());
            helper.setText(R.id.work_main_list_all_item_jsname, "所属技师:" + item.getJis_name());
            helper.setText(R.id.work_main_list_all_item_type, item.getType());

            ImageView image = helper.getView(R.id.work_main_list_all_item_headpic);
            Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).into(image);

            TextView t = helper.getView(R.id.work_main_list_all_item_type);
            t.setTextColor(Color.parseColor("#ffffff"));
            t.setTextSize(10);
            // Re-applies the label background each time, because dsp rows give the same view a
            // different drawable and text style.
            t.setBackgroundResource(R.mipmap.biaoqian_long);

            helper.setGone(R.id.work_main_list_all_item_ll2, false);
            helper.setGone(R.id.work_main_list_all_item_name2, false);
            helper.setGone(R.id.work_main_list_all_item_ll, false);
            helper.setGone(R.id.work_main_list_all_item_ll2, false);
            helper.setVisible(R.id.work_main_list_all_item_type, true);
            helper.setVisible(R.id.work_main_list_all_item_jsname, true);

        }
        // Binds the same fields with the same tag styling and visibility as kfgk. Only the matched
        // title string differs.
        if (title.equals("kqwh")) {
            helper.setText(R.id.work_main_list_all_item_name, "顾客姓名:" + item.getUser_name());
            helper.setText(R.id.work_main_list_all_item_store, "会员等级:" + item.getGrade());
            helper.setText(R.id.work_main_list_all_item_jsname, "所属技师:" + item.getJis_name());
            helper.setText(R.id.work_main_list_all_item_type, item.getType());

            ImageView image = helper.getView(R.id.work_main_list_all_item_headpic);
            Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).into(image);

            TextView t = helper.getView(R.id.work_main_list_all_item_type);
            t.setTextColor(Color.parseColor("#ffffff"));
            t.setTextSize(10);
            t.setBackgroundResource(R.mipmap.biaoqian_long);

            helper.setGone(R.id.work_main_list_all_item_ll2, false);
            helper.setGone(R.id.work_main_list_all_item_name2, false);
            helper.setGone(R.id.work_main_list_all_item_ll, false);
            helper.setGone(R.id.work_main_list_all_item_ll2, false);
            helper.setVisible(R.id.work_main_list_all_item_type, true);
            helper.setVisible(R.id.work_main_list_all_item_jsname, true);

        }
    }
}
