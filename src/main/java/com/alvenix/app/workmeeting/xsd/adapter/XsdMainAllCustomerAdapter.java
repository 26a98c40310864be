/*
 * Binds sales-order rows, choosing one of five layout methods by status. A fixed status filter
 * picks the layout for every row, while filter 0 lets each row's own order_type decide. convert
 * stores the row's inper and its status label view in fields before calling a layout method that
 * reads them, so that order must hold. Each layout method fills the same title, label and detail
 * texts. It then decides which of three action buttons to show from the role code in the join-code
 * bean, the signed-in account and, in one layout, the first listed next_person.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.workmeeting.xsd.model.XsdMainAllCustomerModel;
import com.alvenix.utils.layoututil.FrameUtlis;

import java.util.List;

/**
 * 销售单，客户适配器
 */

public class XsdMainAllCustomerAdapter extends BaseQuickAdapter<XsdMainAllCustomerModel.ListBean, BaseViewHolder> {
    /**
     * Status filter chosen by the caller. 0 means each row uses its own order_type, and any other
     * value forces one layout on all rows (see convert).
     */
    private int order_type = 1;
    /**
     * Supplies the level and the role code, and role codes 3 and 7 unlock action buttons in
     * several layouts. It must be non-null because convert reads it for every row.
     */
    private LoginBean.JoinCodeBean joinCodeBean;
    /**
     * Compared with a row's inper to show the second button in the addOne and addTwo layouts, so
     * it must be non-null when those layouts run.
     */
    private String account;

    public XsdMainAllCustomerAdapter(int layoutResId, @Nullable List<XsdMainAllCustomerModel.ListBean> data, int order_type, LoginBean.JoinCodeBean joinCodeBean, String account) {
        super(layoutResId, data);
        this.order_type = order_type;
        this.joinCodeBean = joinCodeBean;
        this.account = account;
    }

    private int fram_id_level;
    /**
     * Per-row scratch value set in convert from the current item. The layout methods read it to
     * choose between a masked and a raw phone number.
     */
    private String inper;
    /**
     * Changing the filter affects only rows bound afterwards, so the caller must refresh the list
     * for rows already on screen to change.
     */
    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    /**
     * Per-row scratch holding the status label of the row being bound, so layout methods can
     * recolor it. It is valid only during the current convert call.
     */
    private TextView type;

    @Override
    protected void convert(BaseViewHolder helper, XsdMainAllCustomerModel.ListBean item) {
        fram_id_level = joinCodeBean.getFram_id_level();

        // isOpen 0 hides the second section, and any other value shows both. Both branches set
        // both views so a recycled row does not keep the previous item's state.
        if (item.getIsOpen() == 0) {
            helper.setGone(R.id.xsd_main_list_item_lay2, false);
            helper.setGone(R.id.xsd_main_list_item_lay, true);
        } else {
            helper.setGone(R.id.xsd_main_list_item_lay2, true);
            helper.setGone(R.id.xsd_main_list_item_lay, true);
        }
        inper = item.getInper();
        type = helper.getView(R.id.xsd_main_list_item_type);
        // Registers all five tap targets on every bind, and the layout method then decides which
        // of the buttons are visible.
        helper.addOnClickListener(R.id.xsd_main_list_item_lay);
        helper.addOnClickListener(R.id.xsd_main_list_item_lay2);
        helper.addOnClickListener(R.id.xsd_main_list_item_tv1);
        helper.addOnClickListener(R.id.xsd_main_list_item_tv2);
        helper.addOnClickListener(R.id.xsd_main_list_item_tv3);
        // 0 表示全部，按每条单据自身的类型显示
        if (order_type == 0) {
            // Example: with filter 0, a row whose code is 6 gets addFive, while rows with code 4
            // or code 5 both fall through to addFour.
            int code = item.getOrder_type();
            if (code == 1) {
                addTwo(helper, item);
            } else if (code == 2) {
                addOne(helper, item);
            } else if (code == 3) {
                addThree(helper, item);
            } else if (code == 6) {
                addFive(helper, item);
            } else if (code == 5) {
                addFour(helper, item);
            } else {
                addFour(helper, item);
            }
        } else if (order_type == 2) {
            addOne(helper, item);
        } else if (order_type == 1) {
            addTwo(helper, item);
        } else if (order_type == 3) {
            addThree(helper, item);
        } else if (order_type == 5) {
            addFour(helper, item);
        } else if (order_type == 6) {
            addFive(helper, item);
        } else {
            addFour(helper, item);
        }
    }

    /**
     * Returns "空" for null or empty input. Otherwise each run of eleven digits keeps its first
     * three and last four, so "13812345678" becomes "138****5678". Shorter numbers, or numbers
     * with non-digit separators inside, come back unchanged.
     */
    public static String phoneHide(String phone){
        if(phone==null||"".equals(phone)){
            return "空";
        }
        String num = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
        return num;
    }

    /**
     * 待审批
     */
    private void addOne(BaseViewHolder helper, XsdMainAllCustomerModel.ListBean item){
        helper.setText(R.id.xsd_main_list_item_title, item.getUser_name() + "：" + item.getOrdernum());
        type.setTextColor(Color.parseColor("#ff9072"));
        helper.setText(R.id.xsd_main_list_item_type, item.getOrder_type_name());
        helper.setText(R.id.xsd_main_list_item_show1, "开单类型：" + item.getType_name());
        helper.setText(R.id.xsd_main_list_item_show2, "开单人：" + item.getSaler());
        helper.setText(R.id.xsd_main_list_item_show3, item.getInsert_time());
        helper.setText(R.id.xsd_main_list_item_show4, "顾客姓名：" + item.getUser_name());
        // Masks the number only when the row has an inper value. A null inper shows the number as
        // stored, and a null mobile prints as the text null.
        if (inper != null) {
            helper.setText(R.id.xsd_main_list_item_show5, "顾客电话：" + phoneHide(item.getUser_mobile()));
        } else {
            helper.setText(R.id.xsd_main_list_item_show5, "顾客电话：" + item.getUser_mobile());
        }
        helper.setText(R.id.xsd_main_list_item_show6, "应付款：￥" + item.getHeji());
        // Layouts without a paid amount hide the last two detail lines, and layouts that use them
        // show them again, which keeps recycled rows consistent.
        helper.setGone(R.id.xsd_main_list_item_show7, false);
        helper.setGone(R.id.xsd_main_list_item_show8, false);
        //下一审核人是当前用户时才显示审批
        if(item.getNext_person()!=null){
            // Only the first comma-separated id is compared with the current user's id, so later
            // entries do not see the approve button. Example: "12,15" shows it to user 12 only.
            String[] nums = item.getNext_person().split(",");
            if(FrameUtlis.getUserID().equals(nums[0])){
                helper.setVisible(R.id.xsd_main_list_item_tv1,true);
            }else{
                helper.setGone(R.id.xsd_main_list_item_tv1, false);
            }
        }else{
            helper.setGone(R.id.xsd_main_list_item_tv1, false);
        }
        // Undo is offered to role codes 3 and 7 and to the user whose account equals the row's
        // inper.
        if (joinCodeBean.getFramework_function_main_role() == 3 ||joinCodeBean.getFramework_function_main_role()==7||account.equals(item.getInper())) {
            helper.setVisible(R.id.xsd_main_list_item_tv2, true);
        } else {
            helper.setGone(R.id.xsd_main_list_item_tv2, false);
        }

        // The third button is shown in every layout and always reads 账单.
        helper.setVisible(R.id.xsd_main_list_item_tv3, true);
        helper.setText(R.id.xsd_main_list_item_tv1, "审批");
        helper.setText(R.id.xsd_main_list_item_tv2, "撤销");
        helper.setText(R.id.xsd_main_list_item_tv3, "账单");
    }

    /**
     * 待收款
     */
    private void addTwo(BaseViewHolder helper, XsdMainAllCustomerModel.ListBean item){
        helper.setText(R.id.xsd_main_list_item_title, item.getUser_name() + "：" + item.getOrdernum());
        type.setTextColor(Color.parseColor("#ff9072"));
        helper.setText(R.id.xsd_main_list_item_type, item.getOrder_type_name());
        helper.setText(R.id.xsd_main_list_item_show1, "开单人：" + item.getSaler());
        helper.setText(R.id.xsd_main_list_item_show2, "开单类型：" + item.getType_name());
        helper.setText(R.id.xsd_main_list_item_show3, item.getInsert_time());
        helper.setText(R.id.xsd_main_list_item_show4, "顾客姓名：" + item.getUser_name());
        if (inper != null) {
            helper.setText(R.id.xsd_main_list_item_show5, "顾客电话：" + phoneHide(item.getUser_mobile()));
        } else {
            helper.setText(R.id.xsd_main_list_item_show5, "顾客电话：" + item.getUser_mobile());
        }
        helper.setText(R.id.xsd_main_list_item_show6, "应付金额：￥" + item.getHeji());
        helper.setGone(R.id.xsd_main_list_item_show7, false);
        helper.setGone(R.id.xsd_main_list_item_show8, false);
        // Settlement is limited to role codes 3 and 7, while undo also admits the account that
        // matches the row's inper.
        if (joinCodeBean.getFramework_function_main_role() == 3 ||joinCodeBean.getFramework_function_main_role()==7) {
            helper.setVisible(R.id.xsd_main_list_item_tv1,true);
        } else {
            helper.setGone(R.id.xsd_main_list_item_tv1, false);
        }
        if(joinCodeBean.getFramework_function_main_role() == 3 ||joinCodeBean.getFramework_function_main_role()==7||account.equals(item.getInper())){
            helper.setVisible(R.id.xsd_main_list_item_tv2,true);
        } else {
            helper.setGone(R.id.xsd_main_list_item_tv2, false);
        }
        helper.setVisible(R.id.xsd_main_list_item_tv3, true);
        helper.setText(R.id.xsd_main_list_item_tv1, "结算");
        helper.setText(R.id.xsd_main_list_item_tv2, "撤销");
        helper.setText(R.id.xsd_main_list_item_tv3, "账单");

    }

    /**
     * 待施工
     */
    private void addThree(BaseViewHolder helper, XsdMainAllCustomerModel.ListBean item){
        helper.setText(R.id.xsd_main_list_item_title, item.getUser_name() + "：" + item.getOrdernum());
        type.setTextColor(Color.parseColor("#48c2af"));
        helper.setText(R.id.xsd_main_list_item_type, item.getOrder_type_name());
        helper.setText(R.id.xsd_main_list_item_show1, "开单人：" + item.getSaler());
        helper.setText(R.id.xsd_main_list_item_show2, "开单类型：" + item.getType_name());
        helper.setText(R.id.xsd_main_list_item_show3, item.getInsert_time());
        helper.setText(R.id.xsd_main_list_item_show4, "顾客姓名：" + item.getUser_name());
        if (inper != null) {
            helper.setText(R.id.xsd_main_list_item_show5, "顾客电话：" + phoneHide(item.getUser_mobile()));
        } else {
            helper.setText(R.id.xsd_main_list_item_show5, "顾客电话：" + item.getUser_mobile());
        }
        helper.setText(R.id.xsd_main_list_item_show6, "应付金额：￥" + item.getHeji());
        helper.setVisible(R.id.xsd_main_list_item_show7, true);
        helper.setVisible(R.id.xsd_main_list_item_show8, true);
        helper.setText(R.id.xsd_main_list_item_show7, "实付金额：￥" + item.getAmount());
        helper.setText(R.id.xsd_main_list_item_show8, "结算时间：" + item.getPay_time());
        // Only role code 7 sees the second button here, and the first button is hidden for
        // everyone.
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
     * 施工中
     */
    private void addFour(BaseViewHolder helper, XsdMainAllCustomerModel.ListBean item) {
        helper.setText(R.id.xsd_main_list_item_title, item.getUser_name() + "：" + item.getOrdernum());
        type.setTextColor(Color.parseColor("#ffaf19"));
        helper.setText(R.id.xsd_main_list_item_type, item.getOrder_type_name());
        helper.setText(R.id.xsd_main_list_item_show1, "开单人：" + item.getSaler());
        helper.setText(R.id.xsd_main_list_item_show2, "开单类型：" + item.getType_name());
        helper.setText(R.id.xsd_main_list_item_show3, item.getInsert_time());
        helper.setText(R.id.xsd_main_list_item_show4, "顾客姓名：" + item.getUser_name());
        if (inper != null) {
            helper.setText(R.id.xsd_main_list_item_show5, "顾客电话：" + phoneHide(item.getUser_mobile()));
        } else {
            helper.setText(R.id.xsd_main_list_item_show5, "顾客电话：" + item.getUser_mobile());
        }
        helper.setText(R.id.xsd_main_list_item_show6, "应付金额：￥" + item.getHeji());
        helper.setVisible(R.id.xsd_main_list_item_show7, true);
        helper.setVisible(R.id.xsd_main_list_item_show8, true);
        helper.setText(R.id.xsd_main_list_item_show7, "实付金额：￥" + item.getAmount());
        helper.setText(R.id.xsd_main_list_item_show8, "结算时间：" + item.getPay_time());
        // Here the first and second buttons depend on the same role check.
        if (joinCodeBean.getFramework_function_main_role() == 3 ||joinCodeBean.getFramework_function_main_role() ==7) {
            helper.setVisible(R.id.xsd_main_list_item_tv1, true);
            helper.setVisible(R.id.xsd_main_list_item_tv2, true);
        } else {
            helper.setGone(R.id.xsd_main_list_item_tv1, false);
            helper.setGone(R.id.xsd_main_list_item_tv2, false);
        }

        helper.setVisible(R.id.xsd_main_list_item_tv3, true);
        helper.setText(R.id.xsd_main_list_item_tv1, "终止");
        helper.setText(R.id.xsd_main_list_item_tv2, "还款");
        helper.setText(R.id.xsd_main_list_item_tv3, "账单");
    }

    /**
     * 已关闭
     */
    private void addFive(BaseViewHolder helper, XsdMainAllCustomerModel.ListBean item){
        helper.setText(R.id.xsd_main_list_item_title, item.getUser_name() + "：" + item.getOrdernum());
        type.setTextColor(Color.parseColor("#999999"));
        helper.setText(R.id.xsd_main_list_item_type, item.getOrder_type_name());
        helper.setText(R.id.xsd_main_list_item_show1, "开单人：" + item.getSaler());
        helper.setText(R.id.xsd_main_list_item_show2, "开单类型：" + item.getType_name());
        helper.setText(R.id.xsd_main_list_item_show3, item.getInsert_time());
        helper.setText(R.id.xsd_main_list_item_show4, "顾客姓名：" + item.getUser_name());
        if (inper!=null) {
            helper.setText(R.id.xsd_main_list_item_show5, "顾客电话：" + phoneHide(item.getUser_mobile()));
        }else{
            helper.setText(R.id.xsd_main_list_item_show5, "顾客电话：" + item.getUser_mobile());
        }
        helper.setText(R.id.xsd_main_list_item_show6, "应付金额：￥" + item.getHeji());
        helper.setText(R.id.xsd_main_list_item_show7, "实付金额：￥" + item.getAmount());
        helper.setText(R.id.xsd_main_list_item_show8, "结算时间：" + item.getPay_time());
        helper.setVisible(R.id.xsd_main_list_item_show7, true);
        helper.setVisible(R.id.xsd_main_list_item_show8, true);
        // The closed layout hides both role-dependent buttons regardless of role, leaving only the
        // bill button.
        helper.setGone(R.id.xsd_main_list_item_tv1, false);
        helper.setGone(R.id.xsd_main_list_item_tv2, false);
        helper.setVisible(R.id.xsd_main_list_item_tv3, true);
        helper.setText(R.id.xsd_main_list_item_tv3,"账单");
    }

}
