/*
 * Lets the user pick a temporary (type 1) or permanent (type 2) transfer and a start time, plus an
 * end time for the temporary kind, then returns the choice to the calling activity. processLogic
 * builds the picker, which sets both times to now, and then applies the "type", "start" and "end"
 * extras so an earlier choice shows again. One TimePickerView serves both time rows, and the row
 * passed to show() tells the callback which time to set. On submit, the end row's visibility
 * stands for the selected type, and the intent carries type, start and, for type 1 only, end as
 * "yyyy.MM.dd HH:mm" text.
 */
package com.alvenix.app.apply.spyy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Activity_SPYY_Type extends Activity_Base {

    private MyTitleView mytitle;
    private ImageView iv1;
    private TextView tv1;
    private ImageView iv2;
    private TextView tv2;
    private TextView tvType;
    private TextView tvDesc;
    private RelativeLayout rl1;
    private TextView tvStart;
    private RelativeLayout rl2;
    private TextView tvEnd;
    private TextView tvSubmit;
    private RelativeLayout rlLog1;
    /**
     * Descriptions shown in tvDesc: temp for type 1 and forever for type 2, set both on entry and
     * when the user switches type.
     */
    private String temp = "调店期间客户在调入店购买和消耗业绩归调入店。\n顾客数据仍归属调出店，调店期间调出店和调入店都可以查看顾客数据。";
    private String forever = "调店后客户在调入店购买和消耗业绩归调入店。\n顾客数据归属调出店，调店后调入店可以查看顾客数据，调出店不能再查看顾客数据。";
    private TimePickerView timePicker;
    /**
     * Seeds the picker when rl_2 is tapped; like startTime it starts at the moment initTimePicker
     * ran, so an untouched row opens at the current time.
     */
    private Date endTime;
    private Date startTime;
    private Date moment;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Tell whether a time was picked or passed in; submit checks these flags, not the row text, so
     * an unparseable extra still counts as chosen.
     */
    private boolean hasStart, hasEnd;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_type);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView) findViewById(R.id.mytitle);
        mytitle.setActivity(this);
        iv1 = (ImageView) findViewById(R.id.iv1);
        tv1 = (TextView) findViewById(R.id.tv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        tv2 = (TextView) findViewById(R.id.tv2);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        rl1 = (RelativeLayout) findViewById(R.id.rl_1);
        tvStart = (TextView) findViewById(R.id.tv_start);
        rl2 = (RelativeLayout) findViewById(R.id.rl_2);
        tvEnd = (TextView) findViewById(R.id.tv_end);
        rlLog1 = (RelativeLayout) findViewById(R.id.rl_log1);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    protected void setListener() {
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Must run before the extras are read: it creates simpleDateFormat and resets startTime
        // and endTime to now, which the parsed extras then overwrite.
        initTimePicker();
        Bundle extras = getIntent().getExtras();
        // A missing extra defaults to 1, and any value other than 1 is handled as permanent.
        int type = extras.getInt("type", 1);
        if (type == 1) {
            iv1.setSelected(true);
            tvDesc.setText(temp);
            tvType.setText("临时调店");
            // The end row's visibility is the only record of the chosen type; the submit branch in
            // onClick reads it.
            rl2.setVisibility(View.VISIBLE);
        } else {
            iv2.setSelected(true);
            tvDesc.setText(forever);
            tvType.setText("永久调店");
            rl2.setVisibility(View.GONE);

        }
        String start = extras.getString("start", "");
        String end = extras.getString("end", "");
        // Empty or missing text leaves the row and flag untouched; if parsing fails, the text and
        // flag are still set but startTime keeps the current time.
        if (!TextUtils.isEmpty(start)) {
            tvStart.setText(start);
            hasStart = true;
            try {
                startTime = simpleDateFormat.parse(start);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(end)) {
            tvEnd.setText(end);
            hasEnd = true;
            try {
                endTime = simpleDateFormat.parse(end);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void initTimePicker() {
        // Used to display picked times, parse incoming extras and compare in checkTime, so
        // passed-in text must follow this pattern.
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // All three share one Date taken once, so both rows open at the same instant until
        // something is picked or passed in.
        moment = startTime = endTime = calendar.getTime();
        //时间选择器
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date time, View v) {//选中事件回调
                // v is the row view given to show() in onClick, so rl_1 sets the start and rl_2
                // the end; any other view is ignored.
                if (v.getId() == R.id.rl_1) {
                    hasStart = true;
                    startTime = time;
                    tvStart.setText(simpleDateFormat.format(time));
                } else if (v.getId() == R.id.rl_2) {
                    hasEnd = true;
                    endTime = time;
                    tvEnd.setText(simpleDateFormat.format(time));
                }
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(getResources().getColor(R.color.main_color))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.main_color))//确定按钮文字颜色
                .setTitleSize(15)//标题文字大小
                .setType(new boolean[]{true, true, true, true, true, false})//分别显示年月日时分，不显示秒
                .setLabel("", "", "", "", "", "")//各项不带单位文字
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)//设置分割线的颜色
                .setContentSize(21)//滚轮文字大小
                .setRangDate(calendar, null)//设置起始时间
                .setDecorView(null)//非dialog模式下,设置ViewGroup, pickerview将会添加到这个ViewGroup中
                .build();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Icon and label both select type 1, and the other icon is cleared so only one shows
            // as selected.
            case R.id.iv1:
            case R.id.tv1:
                iv1.setSelected(true);
                iv2.setSelected(false);
                tvDesc.setText(temp);
                tvType.setText("临时调店");
                rl2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv2:
            case R.id.tv2:
                iv1.setSelected(false);
                iv2.setSelected(true);
                tvDesc.setText(forever);
                tvType.setText("永久调店");
                rl2.setVisibility(View.GONE);
                break;
            // Opens the picker at the stored start; passing the row to show() is what routes the
            // picked time back to startTime.
            case R.id.rl_1:
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startTime);
                timePicker.setDate(calendar);
                timePicker.show(view);
                break;
            case R.id.rl_2:
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(endTime);
                timePicker.setDate(calendar2);
                timePicker.show(view);
                break;
            case R.id.tv_submit:
                Intent intent = new Intent();
                // A visible end row means type 1, which needs both times in order; otherwise type
                // 2, which only needs a start.
                if (rl2.getVisibility() == View.VISIBLE) {//临时
                    intent.putExtra("type", 1);
                    if (!hasStart || !hasEnd) {
                        MyToast.instance().show("请选择正确的起始时间");
                        return;
                    }
                    if (!checkTime()) {//结束时间 >= 开始时间
                        MyToast.instance().show("结束时间不能在开始时间之前");
                        return;
                    }
                    // The end is sent as the displayed text, not endTime, so the caller gets the
                    // same format it can pass back in.
                    intent.putExtra("end", tvEnd.getText());

                } else {//永久
                    intent.putExtra("type", 2);
                    if (!hasStart) {
                        MyToast.instance().show("请选择开始时间");
                        return;
                    }
                }
                intent.putExtra("start", tvStart.getText());
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

//    true=结束时间不早于开始时间
//    false=结束时间早于开始时间
    private boolean checkTime() {
        // Compares by parsing the displayed text, not startTime and endTime. Equal times pass: a
        // start and end with the same day and 09:00 give l1 == l2 and return true. If a parse
        // throws, any value not yet set stays 0.
        String s1 = tvStart.getText().toString();
        String s2 = tvEnd.getText().toString();
        long l1 = 0, l2 = 0;
        try {
            l1 = simpleDateFormat.parse(s1).getTime();
            l2 = simpleDateFormat.parse(s2).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l1 <= l2;
    }
}
