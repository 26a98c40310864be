/*
 * Shows a day's half-hour time slots and works out which slots can start a booking of a given
 * length. The service length in minutes becomes a count of consecutive slots. A start slot is
 * usable only if every slot in that run exists and has state 1 or 5. While binding, getView marks
 * state-1 slots that cannot start a full run as state 5. setSelect highlights a whole run, getTime
 * joins that run's times with commas, and getShowTime turns that string into a "start-end" label.
 */
package com.alvenix.app.apply.yygl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.apply.yygl.bean.YuYueTimeBean;
import com.alvenix.base.MyBaseAdapter;

public class YuYueTimeAdapter extends MyBaseAdapter<YuYueTimeBean.CalendarBean> {

    /**
     * This is the number of consecutive slots one booking takes; the constructor ensures it is at
     * least 1.
     */
    private int needItemNum;

    public YuYueTimeAdapter(Context context, int needMinute) {
        super(context);
        needItemNum = getNeedTime(needMinute);
        // A length of 0 minutes gives 0 slots, which is raised to 1 so that every booking covers
        // at least one slot.
        if (needItemNum == 0){
            needItemNum = 1;
        }
    }

    /**
     * This rounds up to whole half-hours: 60 minutes gives 2 slots, and 45 minutes gives 0 + 1 +
     * ... that is, 1 + 1 = 2 slots.
     */
    private int getNeedTime(int needMinute) {
        if (needMinute % 30 == 0){
            return needMinute / 30;
        }else {
            return needMinute / 30 + 1;
        }
    }

    private boolean canUse(int index){
        // This rejects runs that would pass the end of the list. For example, with 10 slots and 3
        // needed, index 8 gives 8 + 2 = 10, which is at least 10, so the result is false.
        if (index + needItemNum - 1 >= mList.size()){
            return false;
        }
        boolean result = true;
        // The loop does not stop early; any slot in the run whose state is not 1 or 5 makes the
        // result false.
        for (int i = index; i < index + needItemNum; i++) {
            if (mList.get(i).getState() != 1 && mList.get(i).getState() != 5){
                result = false;
            }
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_yygl_yuyuetime, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv);

        YuYueTimeBean.CalendarBean bean = mList.get(position);
        // This changes the bean itself, so the downgrade to 5 stays in the data after this bind.
        // Later canUse checks still accept that slot as part of a run, because 5 counts as usable.
        if (bean.getState() == 1 && !canUse(position)){
            bean.setState(5);
        }
        // State values other than 0, 1, 3, 4 and 5 leave the text and style of the view unchanged.
        switch (bean.getState()){
            case 0://已过时
                tv.setText("已过时");
                tv.setBackgroundResource(R.drawable.shape_yygl_yytime_yiguoshi);
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 1://可预约
                tv.setText(bean.getTime());
                tv.setBackgroundResource(R.drawable.shape_yygl_yytime_keyuyue);
                tv.setTextColor(mContext.getResources().getColor(R.color.text_333333));
                if (bean.getSelect()){
                    tv.setBackgroundResource(R.drawable.shape_yygl_yytime_select);
                    tv.setTextColor(mContext.getResources().getColor(R.color.main_color));
                }
                break;
            case 3://已预约
                tv.setText("已预约");
                tv.setBackgroundResource(R.drawable.shape_yygl_yytime_yiyuyue);
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 4://休息
                tv.setText("休息");
                tv.setBackgroundResource(R.drawable.shape_yygl_yytime_xiuxi);
                tv.setTextColor(mContext.getResources().getColor(R.color.text_333333));
                break;
            case 5://服务中
                tv.setText(bean.getTime());
                tv.setBackgroundResource(R.drawable.shape_yygl_yytime_fuwuzhong);
                tv.setTextColor(mContext.getResources().getColor(R.color.text_999999));
                if (bean.getSelect()){
                    tv.setBackgroundResource(R.drawable.shape_yygl_yytime_select);
                    tv.setTextColor(mContext.getResources().getColor(R.color.main_color));
                }
                break;
        }

        return convertView;
    }

    /**
     * This reads needItemNum entries starting at position, so the caller must keep position +
     * needItemNum within the list size. For example, 2 needed slots at 09:00 and 09:30 give
     * "09:00,09:30".
     */
    public String getTime(int position){
        String result = "";
        for (int i = position; i < position + needItemNum; i++) {
            if (i == position + needItemNum - 1){
                result += mList.get(i).getTime();
            }else {
                result += mList.get(i).getTime() + ",";
            }
        }

        return result;
    }

    /**
     * This keeps only the first and last parts: "09:00,09:30,10:00" becomes "09:00-10:00". A
     * single part hits both branches, so "09:00" becomes "09:00-09:00".
     */
    public String getShowTime(String time) {
        String result = "";
        String[] split = time.split(",");
        for (int i = 0; i < split.length; i++) {
            if (i == 0){
                result = split[i] + "-";
            }
            if (i == split.length-1){
                result += split[i];
            }
        }
        return result;
    }

    /**
     * The flags are cleared outside the run, so only one run is highlighted at a time. The later
     * notifyDataSetChanged redraws every slot.
     */
    public void setSelect(int position) {
        for (int i = 0; i < mList.size(); i++) {
            YuYueTimeBean.CalendarBean bean = mList.get(i);
            if (i >= position && i < position + needItemNum){
                bean.setSelect(true);
            }else {
                bean.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
}
