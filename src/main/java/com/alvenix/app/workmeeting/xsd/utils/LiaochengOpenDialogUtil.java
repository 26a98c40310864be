/*
 * Lets the user pick a course count for a cart list item and reprices the item from that choice.
 * The constructor reads the counts and their prices from parallel arrays on the item, and each
 * radio button is tagged count,index. Confirming writes the count, index, member price, unit price
 * and a total to the item. It then passes the tag to an optional listener and closes the dialog.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;
import com.alvenix.base.BaseDiadog;

public class LiaochengOpenDialogUtil extends BaseDiadog {

    private OnEnterBtnListener onEnterBtnListener;

    public void setOnEnterBtnListener(OnEnterBtnListener onEnterBtnListener) {
        this.onEnterBtnListener = onEnterBtnListener;
    }

    private View contextView;
    private RadioGroup radioGroup;
    private String[] nums;
    /**
     * Price arrays matched to nums by position; each needs an entry for every option.
     */
    private String[] price21;
    private String[] price22;
    private String[] nums22;
    private TextView clickView;
    private XsdShopCartListItemModel xsdShopCartItemModel;

    public interface OnEnterBtnListener{
        void onEnterBtnClick(XsdShopCartListItemModel xsdShopCartItemModel, String value);
    }

    public LiaochengOpenDialogUtil(Context context, TextView v, XsdShopCartListItemModel xsdShopCartItemModel) {
        super(context);
        //传进来的需要点击项
        this.clickView=v;
        customDialogTitle.setText("请选择疗程次数");
        this.xsdShopCartItemModel=xsdShopCartItemModel;

        nums=xsdShopCartItemModel.getLiaocheng21cishuArr();
        price21=xsdShopCartItemModel.getLiaocheng21Arr();
        price22=xsdShopCartItemModel.getLiaocheng22Arr();
        nums22=xsdShopCartItemModel.getLiaocheng22cishuArr();
        initLayoutItem();
    }

    private void initLayoutItem() {
        contextView=View.inflate(context, R.layout.xsd_liaocheng_jiange,null);
        customDialogShowitems.addView(contextView);

        radioGroup= (RadioGroup) contextView.findViewById(R.id.xsd_xiangmu_liaocheng_jiange_rg);
        // The stored count gets 次 appended so it can be compared with button text; a null value
        // becomes null次 and matches no button.
        String liaochengNum=xsdShopCartItemModel.getLiaocheng();
        liaochengNum+="次";
        if(nums!=null&&nums.length>0){
            int numIndex=0;
            for (String num:nums){
                RadioButton radioButton=new RadioButton(context);
                radioButton.setText(num+"次");
                // 标签为 次数,下标
                radioButton.setTag(num+","+numIndex);
                numIndex++;
                radioGroup.addView(radioButton);
            }

            for(int i=0;i<radioGroup.getChildCount();i++){
                RadioButton rb= (RadioButton) radioGroup.getChildAt(i);
                if(rb.getText().toString().equals(liaochengNum)){
                    rb.setChecked(true);
                    return;
                }
            }
        }
    }

    @Override
    protected void onEnterBtnClick(View v) {
        // Buttons were added in nums order, so the child index i also indexes price21 and price22.
        for(int i=0;i<radioGroup.getChildCount();i++){
            RadioButton rb= (RadioButton) radioGroup.getChildAt(i);
            if(rb.isChecked()){
                String tagtxt=rb.getTag().toString();
                String[] arrTxts=tagtxt.split(",");

                // The fractional part is dropped, e.g. 199.5 becomes 199; this whole number is
                // stored as price and unit price, while w_price keeps the original string.
                int number = (int) Double.parseDouble(price21[i]);

                //存储 需要传递到接口的mode
                xsdShopCartItemModel.setLiaocheng(arrTxts[0]);
                // The second tag part is the option's position, e.g. tag 10,1 stores count 10 and
                // index 1.
                xsdShopCartItemModel.setLiaochengNum(Integer.parseInt(arrTxts[1]));
                xsdShopCartItemModel.setHuiyuanPrice(price22[i]);

                xsdShopCartItemModel.setPrice(number+"");
                xsdShopCartItemModel.setW_price(price21[i]);

                // A use count of 0 is treated as 1, e.g. 0 uses, price 199 and a deduction of 20
                // give a shown total of 179.
                int useNum=xsdShopCartItemModel.getUseNum();
                if(useNum==0){
                    useNum=1;
                }
                xsdShopCartItemModel.setShowAllPrice((useNum*number-xsdShopCartItemModel.getDiyongnoney())+"");
                xsdShopCartItemModel.setNowdanjia(number);

                //返回到主页面 传递选择信息
                if(onEnterBtnListener!=null)
                    onEnterBtnListener.onEnterBtnClick(xsdShopCartItemModel,tagtxt);
                break;
            }
        }
        // Closes even when nothing was checked, leaving the item unchanged.
        mDialog.dismiss();
    }

    @Override
    protected void onEscBtnClick(View v) {
        super.onEscBtnClick(v);
    }
}
