/*
 * Dialog that lists MldzJisModel.ListBean rows in a RecyclerView and lets the user pick one. A
 * radio click marks exactly one row with select 1. The enter button then copies the first marked
 * row into the TextView that opened the dialog, as both its tag and its text. The list is shared
 * with the adapter and changed in place.
 */
package com.alvenix.utils.layoututil;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.adapters.MldzCustomSelectJisAdapter;
import com.alvenix.app.workmeeting.mldz.model.MldzJisModel;
import com.alvenix.base.BaseDiadog;

import java.util.List;

/**
 * 自定义Dialog选择器
 */

public class CustomSelectJis extends BaseDiadog {
    private MldzJisModel.ListBean tagValue;
    private View contextView;
    private TextView myClickView;
    private RecyclerView listView;
    private MldzCustomSelectJisAdapter mldzCustomSelectJisAdapter;
    private List<MldzJisModel.ListBean> list;



    /**
     * myClickView must be a TextView, or the cast throws ClassCastException. Layout setup runs
     * here, so the dialog is ready right after construction.
     */
    public CustomSelectJis(Context context,View myClickView,List<MldzJisModel.ListBean> list) {
        super(context);
        this.myClickView=(TextView)myClickView;
        this.list=list;
        initLayoutItem();
    }

    private void initLayoutItem() {
        // The inflated layout is added to customDialogShowitems from BaseDiadog, which must
        // already exist after super(context).
        contextView= View.inflate(context, R.layout.custom_jis_layout,null);
        customDialogShowitems.addView(contextView);
        listView=(RecyclerView)contextView.findViewById(R.id.custom_jis_list);
        MldzJisModel.ListBean tag=(MldzJisModel.ListBean)myClickView.getTag();
        if (tag!=null){
            String account_id=tag.getAccount_id();
        }
        Display display = mDialog.getWindow().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // The adapter gets 95% of the display width, for example 1080 px gives 1026 px.
        int widths=(int)(width * 0.95);
        mldzCustomSelectJisAdapter=new MldzCustomSelectJisAdapter(R.layout.custom_jis_list_item,list,widths);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(mldzCustomSelectJisAdapter);
         mldzCustomSelectJisAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
             @Override
             public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                 if (view instanceof RadioButton){
                     // Every row is cleared first, so after this at most one row has select 1.
                     for (int i=0;i<list.size();i++){
                         list.get(i).setSelect(0);
                     }
                     list.get(position).setSelect(1);
                     // The whole list is refreshed, because the previously checked row may be
                     // anywhere in it.
                     adapter.notifyDataSetChanged();
                 }

             }
         });

    }

    @Override
    protected void onEnterBtnClick(View v) {
        //获取到选择"1"的元素
        if (tagValue==null){
            // The loop stops at the first row with select 1; if none is marked, tagValue stays
            // null.
            for (MldzJisModel.ListBean goods:list){
                if (goods.getSelect()==1){
                    tagValue=goods;
                    break;
                }
            }
        }
        //即将显示的值
        if (tagValue!=null){
            myClickView.setTag(tagValue);
            myClickView.setText(tagValue.getName());
        }
        mDialog.dismiss();
    }
}
