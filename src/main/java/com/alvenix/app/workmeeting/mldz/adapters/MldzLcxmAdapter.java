/*
 * Binds project items to rows. Rows whose isShow is 1 are filled in: name, use count, duration in
 * minutes and type. Their plus and minus buttons are registered as child click targets, and both
 * buttons carry the model as a tag. Rows with any other isShow value have their layout hidden. The
 * last field depends on the card type: "pro" cards show a remaining count, and every other type
 * shows a unit price.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.model.MldzCartLCXMModel;

import java.util.List;

public class MldzLcxmAdapter extends BaseQuickAdapter<MldzCartLCXMModel, BaseViewHolder> {
    public MldzLcxmAdapter(int layoutResId, @Nullable List<MldzCartLCXMModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MldzCartLCXMModel cardModel) {
        int isShow=cardModel.getIsShow();
        helper.getView(R.id.mldz_shop_main_list_item_lay);
        if(isShow==1){
            helper.setVisible(R.id.mldz_shop_main_list_item_lay,true);
            // A null name shows the placeholder text "空" instead.
            helper.setText(R.id.mldz_shop_main_list_item_title,cardModel.getName()==null?"空":cardModel.getName());
            helper.setText(R.id.mldz_shop_list_showitem_item_num,""+cardModel.getUseNum());
            helper.setText(R.id.mldz_shop_main_list_item_shichang,"时长："+cardModel.getShichang()+"分钟");
            helper.setText(R.id.mldz_shop_list_showitem_item_tika,cardModel.getLy_type());
            helper.addOnClickListener(R.id.mldz_shop_list_showitem_item_jiahao);
            helper.addOnClickListener(R.id.mldz_shop_list_showitem_item_jianhao);
            // Both buttons carry the same model, so the click handler can change that item's use
            // count whichever button was pressed.
            helper.setTag(R.id.mldz_shop_list_showitem_item_jiahao,cardModel);
            helper.setTag(R.id.mldz_shop_list_showitem_item_jianhao,cardModel);
            covertEndCount(helper,cardModel);
        }else {
            // Hidden rows still count as adapter items; only their content layout is hidden.
            helper.setVisible(R.id.mldz_shop_main_list_item_lay,false);
        }
    }

    /**
     * getCardType must not return null, because a switch on a null String throws
     * NullPointerException. "pro" shows the remaining count from getAllNum. "cash" and any
     * unlisted type fall through to the unit price from getPrice.
     */
    private void covertEndCount(BaseViewHolder holder,MldzCartLCXMModel data) {
        String cardType = data.getCardType();
        switch (cardType){
            case "pro":
                holder.setText(R.id.mldz_shop_main_list_item_danjia, "剩余" + data.getAllNum()+"次");
                break;
            case "cash":
            default:
                holder.setText(R.id.mldz_shop_main_list_item_danjia, "单价:￥" + data.getPrice());
                break;
        }
    }
}
