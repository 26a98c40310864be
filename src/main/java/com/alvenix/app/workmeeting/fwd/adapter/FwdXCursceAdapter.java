/*
 * Binds one FwdXShopCartModel course row. isDel 1 shows it, and any other value makes it GONE.
 * When isOpen is 0 the row shows a collapsed layout; any other value shows an expanded layout with
 * an editable deal price from getCjPrice. When the EditText loses focus, its text is parsed and
 * written back into the item, so the item holds the price the user typed. Clicks on the title and
 * the add button go to the host with the item as tag.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdXShopCartModel;
import com.alvenix.utils.common.BigDecimalHelperUtil;

import java.util.List;

public class FwdXCursceAdapter extends BaseQuickAdapter<FwdXShopCartModel, BaseViewHolder> {
    public FwdXCursceAdapter(int layoutResId, @Nullable List<FwdXShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FwdXShopCartModel item) {
        final int isOpen = item.getIsOpen();//是否展开  0 收起 其他 展开

        // Only the value 1 shows the row; 0 or any other value hides the whole layout.
        if (item.getIsDel() == 1) {
            helper.setGone(R.id.fwd_x_cursce_lay, true);
            helper.setText(R.id.fwd_x_cursce_title, item.getName());
            helper.setText(R.id.fwd_x_cursce_show1, "零售价：￥" + item.getPrice1());
            helper.setText(R.id.fwd_x_cursce_show2, "共" + item.getMaxNum() + "次");

            if (isOpen == 0) {
                //未展开
                helper.setGone(R.id.fwd_x_cursce_weizhankai_lay, true);
                helper.setGone(R.id.fwd_x_cursce_zhankai_lay, false);
            } else {
                //展开
                helper.setGone(R.id.fwd_x_cursce_weizhankai_lay, false);
                helper.setGone(R.id.fwd_x_cursce_zhankai_lay, true);

                helper.setText(R.id.fwd_x_cursce_show3, "零售价：￥" + item.getPrice1());
                helper.setText(R.id.fwd_x_cursce_show4, "共" + item.getMaxNum() + "次");
                // Adding "" turns the double into text, e.g. 12.5 gives "12.5". The field is
                // filled only when the row is expanded.
                helper.setText(R.id.fwd_x_cursce_et, item.getCjPrice() + "");
            }
        } else {
            helper.setGone(R.id.fwd_x_cursce_lay, false);
        }

        // Listeners and tags are registered even on hidden rows.
        helper.addOnClickListener(R.id.fwd_x_cursce_addCart);
        helper.addOnClickListener(R.id.fwd_x_cursce_title);
        helper.setTag(R.id.fwd_x_cursce_title, item);
        helper.setTag(R.id.fwd_x_cursce_addCart, item);

        final EditText editText = helper.getView(R.id.fwd_x_cursce_et);
        // setOnFocusChangeListener replaces the previous listener, so a recycled EditText writes
        // into the item bound now, not an earlier one.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The price is saved only when focus leaves the field; keystrokes alone don't
                // change the item.
                if (!hasFocus) {
                    //失焦时保存输入的成交价，空输入按0处理
                    String cj = editText.getText().toString();
                    // Empty input becomes "0", so clearing the field stores a price of 0.
                    cj = cj.equals("") ? "0" : cj;
                    double v1;
                    try {
                        // If double4wb throws NumberFormatException, the method returns and
                        // cjPrice keeps its old value.
                        v1 = BigDecimalHelperUtil.double4wb(cj, 2);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Only the model changes. The list isn't notified, so the field shows the
                    // typed text until the next bind.
                    item.setCjPrice(v1);
                }
            }
        });
    }
}
