/*
 * Binds order rows for a customer list, picking for each row which details and action buttons
 * appear. The choice depends on the order status and the viewer's role. The status comes from the
 * adapter-wide zt, or, when zt is 0, from each item's own status string. Values 1, 2 and 3 select
 * the pending-settlement, pending-confirmation and completed renderers. All three renderers fill
 * the same title and detail fields; they differ in the status color and in which of the three
 * buttons appear. Taps on the two layouts and three buttons reach the base adapter's child-click
 * listener.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.workmeeting.fwd.model.FwdMainUserListModel;
import com.alvenix.utils.common.StringUtils;

import java.util.List;

public class FwdMainAllCustomerAdapter extends BaseQuickAdapter<FwdMainUserListModel.DListBean, BaseViewHolder> {


    private TextView type;
    /**
     * 0 means each row's status is taken from its item. 1 to 3 force one renderer for every row,
     * and setZt can change this later.
     */
    private int zt = 0;
    private int fram_id_level;
    private LoginBean.JoinCodeBean joinCodeBean;
    private String account;
    /**
     * Holds the mobile of the row being bound. convert sets it before any renderer runs, and the
     * renderers mask the phone only when it is non-null.
     */
    private String inper;

    public FwdMainAllCustomerAdapter(int layoutResId, @Nullable List<FwdMainUserListModel.DListBean> data, int zt, LoginBean.JoinCodeBean joinCodeBean, String account) {
        super(layoutResId, data);
        this.zt = zt;
        this.joinCodeBean = joinCodeBean;
        this.account = account;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    @Override
    protected void convert(BaseViewHolder helper, FwdMainUserListModel.DListBean item) {
        fram_id_level = joinCodeBean.getFram_id_level();

        //管理需要展示的内容
        if (item.getIsOpen() == 0) {
            helper.setGone(R.id.xsd_main_list_item_lay2, false);
            helper.setGone(R.id.xsd_main_list_item_lay, true);
        }else {
            helper.setGone(R.id.xsd_main_list_item_lay2, true);
            helper.setGone(R.id.xsd_main_list_item_lay, true);
        }

        inper = item.getMobile();
        // Registered on every bind so the base adapter's OnItemChildClickListener gets taps on
        // these views.
        helper.addOnClickListener(R.id.xsd_main_list_item_lay);
        helper.addOnClickListener(R.id.xsd_main_list_item_lay2);
        helper.addOnClickListener(R.id.xsd_main_list_item_tv1);
        helper.addOnClickListener(R.id.xsd_main_list_item_tv2);
        helper.addOnClickListener(R.id.xsd_main_list_item_tv3);
        // Cached in a field so the renderers can color it. It is reassigned on each bind, so it
        // refers to the current row only during this call.
        type = helper.getView(R.id.xsd_main_list_item_type);
        if (zt == 0) {
            // A null status, or any value other than "1", "2" or "3", calls no renderer. The same
            // holds in the else branch for a zt outside 1 to 3.
            String ztstr = item.getZt();
            {
                if (ztstr != null) {
                    if (ztstr.equals("1")) {
                        jiesuanData(helper, item);
                    } else if (ztstr.equals("2")) {
                        ensureData(helper, item);
                    } else if (ztstr.equals("3")) {
                        completeData(helper, item);
                    }
                }
            }
        }else{
            //状态为待结算时
            if(zt==1){
                jiesuanData(helper, item);
            }else if(zt==2){
                //状态为待确认时
                ensureData(helper, item);
            }else if(zt==3){
                //状态为完成时
                completeData(helper, item);
            }
        }

    }

    /**
     * 用*隐藏手机号
     *
     * @param num
     * @return
     */
    public static String phoneHide(String num) {
        // Keeps the first three and last four digits of each eleven-digit run and stars the middle
        // four. For example, "13812345678" becomes "138****5678". Text without eleven consecutive
        // digits is returned unchanged.
        String result = num.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        return result;
    }

    /**
     * 待结算状态的数据展示
     *
     * @param helper
     * @param item
     */
    private void jiesuanData(BaseViewHolder helper, FwdMainUserListModel.DListBean item) {

        // Pending settlement colors the status label through the type view that convert cached.
        helper.setText(R.id.xsd_main_list_item_type, item.getZt_name());
        type.setTextColor(Color.parseColor("#ff9072"));
        //项目标题
        helper.setText(R.id.xsd_main_list_item_title, item.getUser_name() + "：" + item.getOrdernum());

        helper.setText(R.id.xsd_main_list_item_show1, "开单人：" + item.getInper_name());
        helper.setText(R.id.xsd_main_list_item_show2, "开单类型：" + item.getType_name());
        helper.setText(R.id.xsd_main_list_item_show3, item.getStime());
        helper.setText(R.id.xsd_main_list_item_show4, "顾客姓名：" + item.getUser_name());
        // inper equals item.getMobile(), so masking runs only for a non-null mobile. This matters
        // because phoneHide calls replaceAll on its argument.
        if (inper != null) {
            helper.setText(R.id.xsd_main_list_item_show5, "手机号：" + phoneHide(item.getMobile()));
        }else {
            helper.setText(R.id.xsd_main_list_item_show5, "手机号：" + item.getMobile());

        }
        helper.setText(R.id.xsd_main_list_item_show6, "消耗金额：" + item.getZ_price());
        // When there is no settlement time, a fallback word is shown instead.
        if (item.getEtime() == null) {
            helper.setText(R.id.xsd_main_list_item_show7, "结算时间：无");
        } else {
            helper.setText(R.id.xsd_main_list_item_show7, "结算时间：" + item.getEtime());
        }
        // Project names and goods names are each joined by StringUtils.ListToString. The two
        // results are placed back to back with nothing in between.
        helper.setText(R.id.xsd_main_list_item_show8, "项目名称：" + StringUtils.ListToString(item.getPro_list()) + StringUtils.ListToString(item.getGoods_list()));

        //角色为3或7时显示结算按钮
        if (joinCodeBean.getFramework_function_main_role() == 3 || joinCodeBean.getFramework_function_main_role() == 7) {
            helper.setVisible(R.id.xsd_main_list_item_tv1, true);
        } else {
            helper.setGone(R.id.xsd_main_list_item_tv1, false);
        }

        //角色为3或7，或开单人是当前账号时显示撤销按钮
        if (joinCodeBean.getFramework_function_main_role() == 3 || joinCodeBean.getFramework_function_main_role() == 7 || account.equals(item.getInper())) {
            helper.setVisible(R.id.xsd_main_list_item_tv2, true);
        } else {
            helper.setGone(R.id.xsd_main_list_item_tv2, false);
        }
        // The third button shows in every status, always with the same label.
        helper.setVisible(R.id.xsd_main_list_item_tv3, true);

        helper.setText(R.id.xsd_main_list_item_tv1, "结算");
        helper.setText(R.id.xsd_main_list_item_tv2, "撤销");
        helper.setText(R.id.xsd_main_list_item_tv3, "账单");
    }

    /**
     * 待确认状态的数据展示
     *
     * @param item
     */
    private void ensureData(BaseViewHolder helper, FwdMainUserListModel.DListBean item) {
        helper.setText(R.id.xsd_main_list_item_type, item.getZt_name());
        type.setTextColor(Color.parseColor("#ff97ce"));
        //项目标题
        helper.setText(R.id.xsd_main_list_item_title, item.getUser_name() + "：" + item.getOrdernum());
        helper.setText(R.id.xsd_main_list_item_show1, "开单人：" + item.getInper_name());
        helper.setText(R.id.xsd_main_list_item_show2, "开单类型：" + item.getType_name());
        helper.setText(R.id.xsd_main_list_item_show3, item.getStime());
        helper.setText(R.id.xsd_main_list_item_show4, "顾客姓名：" + item.getUser_name());
        if (inper != null) {
            helper.setText(R.id.xsd_main_list_item_show5, "手机号：" + phoneHide(item.getMobile()));
        }else {
            helper.setText(R.id.xsd_main_list_item_show5, "手机号：" + item.getMobile());

        }
        helper.setText(R.id.xsd_main_list_item_show6, "消耗金额：" + item.getZ_price());
        helper.setText(R.id.xsd_main_list_item_show7, "结算时间：" + item.getEtime());
        helper.setText(R.id.xsd_main_list_item_show8, "项目名称：" + StringUtils.ListToString(item.getPro_list()) + StringUtils.ListToString(item.getGoods_list()));

        //角色为7时显示补签按钮
        if (joinCodeBean.getFramework_function_main_role() == 7) {
            helper.setVisible(R.id.xsd_main_list_item_tv2, true);
        } else {
            helper.setGone(R.id.xsd_main_list_item_tv2, false);
        }
        helper.setVisible(R.id.xsd_main_list_item_tv3, true);

        helper.setGone(R.id.xsd_main_list_item_tv1, false);

        helper.setText(R.id.xsd_main_list_item_tv2, "补签");
        helper.setText(R.id.xsd_main_list_item_tv3, "账单");
    }

    /**
     * 完成状态的数据展示
     *
     * @param item
     */
    private void completeData(BaseViewHolder helper, FwdMainUserListModel.DListBean item) {
        helper.setText(R.id.xsd_main_list_item_type, item.getZt_name());
        type.setTextColor(Color.parseColor("#999999"));
        //项目标题
        helper.setText(R.id.xsd_main_list_item_title, item.getUser_name() + "：" + item.getOrdernum());
        helper.setText(R.id.xsd_main_list_item_show1, "开单人：" + item.getInper_name());
        helper.setText(R.id.xsd_main_list_item_show2, "开单类型：" + item.getType_name());
        helper.setText(R.id.xsd_main_list_item_show3, item.getStime());
        helper.setText(R.id.xsd_main_list_item_show4, "顾客姓名：" + item.getUser_name());
        if (inper != null) {
            helper.setText(R.id.xsd_main_list_item_show5, "手机号：" + phoneHide(item.getMobile()));
        }else {
            helper.setText(R.id.xsd_main_list_item_show5, "手机号：" + item.getMobile());

        }
        helper.setText(R.id.xsd_main_list_item_show6, "消耗金额：" + item.getZ_price());
        helper.setText(R.id.xsd_main_list_item_show7, "结算时间：" + item.getEtime());
        helper.setText(R.id.xsd_main_list_item_show8, "项目名称：" + StringUtils.ListToString(item.getPro_list()) + StringUtils.ListToString(item.getGoods_list()));

        // Completed orders offer only the third button; the first two are removed from the layout.
        helper.setVisible(R.id.xsd_main_list_item_tv3, true);

        helper.setGone(R.id.xsd_main_list_item_tv1, false);
        helper.setGone(R.id.xsd_main_list_item_tv2, false);

        helper.setText(R.id.xsd_main_list_item_tv3, "账单");
    }
}
