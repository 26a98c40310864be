/*
 * Offers a radio list of course counts in a dialog, each button labelled with the count plus 次 and
 * tagged with the bare count. While the list is built, the button whose tag equals the cart item's
 * current liaocheng value is preselected. Confirming copies the checked choice to the caller's
 * TextView, its tag and the cart item, then notifies an optional listener and closes the dialog.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartItemModel;
import com.alvenix.base.BaseDiadog;

import java.util.ArrayList;

public class LiaochengDialogUtil extends BaseDiadog {

    private OnEnterBtnListener onEnterBtnListener;

    public void setOnEnterBtnListener(OnEnterBtnListener onEnterBtnListener) {
        this.onEnterBtnListener = onEnterBtnListener;
    }

    private View contextView;
    private RadioGroup radioGroup;
    /**
     * Count strings shown as options; null or empty leaves the group without buttons.
     */
    private String[] nums;
    private TextView clickView;
    private XsdShopCartItemModel xsdShopCartItemModel;

    public interface OnEnterBtnListener{
        void onEnterBtnClick(XsdShopCartItemModel xsdShopCartItemModel, String value);
    }

    public LiaochengDialogUtil(Context context, TextView v, String[] nums, XsdShopCartItemModel xsdShopCartItemModel) {
        super(context);
        //传进来的需要点击项
        this.clickView=v;
        customDialogTitle.setText("请选择疗程次数");
        this.nums=nums;
        this.xsdShopCartItemModel=xsdShopCartItemModel;
        initLayoutItem();
    }

    private void initLayoutItem() {
        contextView=View.inflate(context, R.layout.xsd_liaocheng_jiange,null);
        customDialogShowitems.addView(contextView);

        radioGroup= (RadioGroup) contextView.findViewById(R.id.xsd_xiangmu_liaocheng_jiange_rg);
        String liaocheng=xsdShopCartItemModel.getLiaocheng();
        if(nums!=null&&nums.length>0){
            for (String num:nums){
                RadioButton radioButton=new RadioButton(context);
                radioButton.setText(num+"次");
                radioButton.setTag(num);
                radioGroup.addView(radioButton);
            }

            // Checks the first button whose tag equals the current value, e.g. options 5 and 10
            // with liaocheng 10 check the second; with no match, nothing is checked.
            for(int i=0;i<radioGroup.getChildCount();i++){
                RadioButton rb= (RadioButton) radioGroup.getChildAt(i);
                if(rb.getTag().toString().equals(liaocheng)){
                    rb.setChecked(true);
                    return;
                }
            }
        }
    }

    @Override
    protected void onEnterBtnClick(View v) {
        // Only the first checked button is used; if none is checked, nothing is written.
        for(int i=0;i<radioGroup.getChildCount();i++){
            RadioButton rb= (RadioButton) radioGroup.getChildAt(i);
            if(rb.isChecked()){
                clickView.setText(rb.getText());
                String liaochengStr=rb.getTag().toString();

                //先给展示赋值
                ArrayList<Object> returnArr=new ArrayList<>();
                // The tag becomes a two-element list of the whole options array and the chosen
                // count, so a later reader of the TextView can rebuild both.
                returnArr.add(nums);
                returnArr.add(rb.getTag());

                clickView.setTag(returnArr);
                //存储 需要传递到接口的mode
                xsdShopCartItemModel.setLiaocheng(liaochengStr);

                //返回到主页面
                if(onEnterBtnListener!=null)
                    onEnterBtnListener.onEnterBtnClick(xsdShopCartItemModel,liaochengStr);
                break;
            }
        }
        // Closes whether or not a choice was made.
        mDialog.dismiss();
    }

    @Override
    protected void onEscBtnClick(View v) {
        // Cancel keeps the base behaviour.
        super.onEscBtnClick(v);
    }
}
