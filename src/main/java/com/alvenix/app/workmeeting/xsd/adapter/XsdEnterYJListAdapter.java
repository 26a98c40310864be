/*
 * Lists entries with a name and an editable amount. The amount is written back into the item when
 * its field loses focus. The three-argument constructor hides the delete button for every row. The
 * two-argument one registers its click and shows it only when the item's isShow is non-zero.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYJModel;

import java.util.List;

public class XsdEnterYJListAdapter extends BaseQuickAdapter<XsdYJModel, BaseViewHolder> {


    private Boolean flug = false;

    public XsdEnterYJListAdapter(int layoutResId, @Nullable List<XsdYJModel> data) {
        super(layoutResId, data);
    }

    public XsdEnterYJListAdapter(int layoutResId, @Nullable List<XsdYJModel> data, Boolean o) {
        super(layoutResId, data);
        // This tests presence, not value: passing Boolean.FALSE still sets flug to true, and only
        // null leaves it false.
        this.flug = o != null;
    }

    @Override
    protected void convert(BaseViewHolder helper, final XsdYJModel item) {
        helper.setText(R.id.xsd_enter_list_item_name, item.getName());
        // The field shows showNum, which the focus listener below updates. So a rebound row shows
        // the last value committed from the field.
        helper.setText(R.id.xsd_enter_list_item_et, item.getShowNum());

        if (flug) {
            helper.setVisible(R.id.xsd_enter_list_item_del, false);
        } else {
            helper.addOnClickListener(R.id.xsd_enter_list_item_del);
            if (item.getIsShow() == 0) {
                helper.setVisible(R.id.xsd_enter_list_item_del, false);
            } else {
                helper.setVisible(R.id.xsd_enter_list_item_del, true);
            }

        }


        final EditText editText = helper.getView(R.id.xsd_enter_list_item_et);
        // A new listener is set on every bind and replaces the previous one. So a recycled
        // EditText always writes into the item currently bound to it.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String string = editText.getText().toString();
                    // Empty input counts as 0. Non-numeric text leaves the item as it was.
                    if (string.equals("")) {
                        string = "0";
                    }
                    double num1;
                    try {
                        num1 = Double.parseDouble(string);
                    } catch (NumberFormatException e) {
                        return;
                    }

                    // showNum keeps the parsed double as text, while num is cast to int, which
                    // truncates toward zero. For example, "2.7" stores showNum "2.7" and num 2,
                    // and empty input stores "0.0" and 0.
                    item.setShowNum(num1 + "");
                    item.setNum((int) num1);

                }
            }
        });


    }
}
