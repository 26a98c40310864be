/*
 * Dialog that picks a store from StoreDialogBean items by store_name on a DateScrollView wheel. It
 * preselects the store held as the opening TextView's tag. On confirm it sets that TextView's text
 * and tag to the chosen store, notifies an optional onStoreClickListener, and dismisses.
 */
package com.alvenix.app.apply.gkgl.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.StoreDialogBean;
import com.alvenix.base.BaseDiadog;
import com.alvenix.custom.views.DateScrollView;

import java.util.ArrayList;

public class GkgStoreUtil extends BaseDiadog {

    private View contextView;
    private DateScrollView selectView;

    private ArrayList<StoreDialogBean> dataList = new ArrayList<>();
    private ArrayList<String> nameList = new ArrayList<>();
    private TextView clickView;
    /**
     * Optional. When set, it is called only after a store has been written to clickView, not when
     * the list is empty.
     */
    private onStoreClickListener onStoreClickListener;

    public GkgStoreUtil(Context context, TextView clickView, ArrayList<StoreDialogBean> dataList) {
        super(context);
        this.clickView = clickView;
        this.dataList = dataList;
        covertList();
        initLayoutItem();
    }

    public void setOnStoreClickListener(GkgStoreUtil.onStoreClickListener onStoreClickListener){
        this.onStoreClickListener = onStoreClickListener;
    }

    private void covertList() {
        for (int i = 0; i < dataList.size(); i++) {
            nameList.add(dataList.get(i).getStore_name());
        }
        // With no stores the wheel gets a single full-width-space row, which onEnterBtnClick
        // ignores because it checks dataList.size().
        if (nameList.size() == 0) {
            nameList.add("　");
        }
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.gkgl_choice_util_page, null);
        customDialogShowitems.addView(contextView);

        selectView = (DateScrollView) contextView.findViewById(R.id.gkgl_choice_view);
        selectView.setData(nameList);

        Object tag = clickView.getTag();
        // The tag must be a StoreDialogBean or null. Stores are matched by store_name, so two
        // stores with the same name both resolve to the first.
        if(tag != null){
            StoreDialogBean selectBean = (StoreDialogBean) tag;
            int select = 0;
            for(int i =0;i< nameList.size(); i++){
                if(nameList.get(i).equals(selectBean.getStore_name())){
                    select = i;
                    break;
                }
            }
            selectView.setDefault(select);
        }else{
            selectView.setDefault(0);
        }
    }


    @Override
    protected void onEnterBtnClick(View view) {
        int select = selectView.getSelected();

        if (select >= 0 && dataList.size() > 0) {
            StoreDialogBean bean = dataList.get(select);
            clickView.setText(bean.getStore_name());
            clickView.setTag(bean);
            // Runs before dismiss, so the listener sees clickView's tag already holding the chosen
            // store.
            if(onStoreClickListener != null){
                onStoreClickListener.onClick();
            }
        }
        mDialog.dismiss();
    }

    public interface onStoreClickListener{
        void onClick();
    }
}
