/*
 * Lists technicians in a ListView, each row holding a radio button with the name and a text with
 * the skill level. The row whose account id equals the jisId given at construction is checked.
 * While drawing that row, getView records its position and object, which getInitPostion and
 * getInitObj return. They stay -1 and null until the matching row has actually been drawn, so
 * callers must read them after the list has laid out its rows.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.model.MldzJisModel;

import java.util.List;

public class MldzSelectCustomAdapter extends BaseAdapter {

    private List<MldzJisModel.ListBean> list;
    private Context context;
    private String[] initValue;
    private boolean isInit=false;
    /**
     * -1 means no technician is preselected, and then no row is checked by this adapter.
     */
    private int jisId=-1;
    private int initPostion=-1;
    private MldzJisModel.ListBean initObj=null;

    public MldzSelectCustomAdapter(Context context, List<MldzJisModel.ListBean> list, int jisId) {
        this.list = list;
        this.context = context;
        this.jisId=jisId;
    }

    public int getInitPostion(){
        return this.initPostion;
    }

    public MldzJisModel.ListBean getInitObj(){
        return this.initObj;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and convertView is ignored, so a recycled row never
        // carries a checked state left over from another position.
        view = View.inflate(context, R.layout.custom_jis_list_item, null);
        RadioButton tv1 = (RadioButton) view.findViewById(R.id.custom_dialog_tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.custom_dialog_tv2);

        MldzJisModel.ListBean obj=list.get(i);
        tv1.setText(obj.getName());
        tv2.setText(obj.getSkill_level());
        //设置tag  用于点击事件
        view.setTag(obj);

        // Example: with jisId 12, if the row at position 3 has account id 12, that row is checked
        // and initPostion becomes 3. If several rows match, the last one drawn wins.
        if (jisId!=-1&&obj.getAccount_id()==jisId){
            tv1.setChecked(true);
            initPostion=i;
            initObj=obj;
        }

        return view;
    }

}
