/*
 * Provides static helpers shared by the customer-management screens: opening the shop or
 * customer-tag page for a result, building year-month-day picker dialogs that write the chosen
 * date into one of several TextViews, picking a province/city/county address, and toggling a
 * collapsible section. Both date-picker builders store their dialog in the one static pvTime
 * field, so whichever was built last is the one shown and confirmed. The address picker remembers
 * the last picked names in static fields shared by every caller, so the next picker opens with
 * that selection.
 */
package com.alvenix.app.apply.gkgl.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GuKeBiaoQian;
import com.alvenix.app.apply.gkgl.activity.Activity_Shop;
import com.alvenix.app.apply.gkgl.bean.JiBenXinXi_LocalBack;
import com.alvenix.custom.views.myPicker.AddressPickTask;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GkglUtils {
    /**
     * Shared by initTimePicker and initTimePicker2; each call replaces it, and the confirm and
     * cancel handlers read it at click time, so they act on the picker built most recently.
     */
    public static TimePickerView pvTime;
    /**
     * Start values for the address picker; onAddressPicked overwrites all three, so later pickers
     * in any screen receive the last chosen address.
     */
    private static String provinceName = "北京市";
    private static String cityName = "北京市";
    private static String countyName = "东城区";

    //跳转
    public static void getJump(Activity activity, JiBenXinXi_LocalBack mData, int type) {
        // Neither page is opened until basic info exists; only a toast is shown.
        if (mData == null) {
            MyToast.instance().show("请添加基本信息");
            return;
        }
        // 1. 店铺页面
        // 其他. 顾客标签页面
        if (type == 1) {
            // Type 1 opens the shop page with request code 2 and passes mData as a Serializable
            // extra; every other type opens the tag page with request code 3 and no extras.
            Bundle b = new Bundle();
            b.putSerializable("mData", mData);
            ActivityUtil.startActivityForResult(activity, Activity_Shop.class, 2, b, false);
        } else {
            ActivityUtil.startActivityForResult(activity, Activity_GuKeBiaoQian.class, 3, null, false);
        }
    }

    //日期选择器
    public static void initTimePicker(Context context, final TextView tvSri, final TextView tvJdsjian, final TextView tvZhddian, final TextView tvZhxfei) {
        //时间选择器
        final Calendar selectedDate = Calendar.getInstance();
        //起始时间(默认当前)
        final Calendar startDate = Calendar.getInstance();
        //起始时间
        startDate.set(1500, 1, 1);
        //结束时间的
        final Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February: the start is 1 February 1500,
        // and because Calendar is lenient, 31 February 2030 rolls past the 28 days of that month
        // to 3 March 2030.
        endDate.set(2030, 1, 31);
        // Builds a new dialog on every call; it picks only year, month and day, and starts on the
        // current date.
        pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The view ID says which field the picker was shown for; an ID not listed here
                // leaves every TextView unchanged.
                switch (v.getId()) {
                    case R.id.jibenxinxi_sri:
                        tvSri.setText(getTime(date));
                        break;
                    case R.id.jibenxinxi_jdsjian:
                        tvJdsjian.setText(getTime(date));
                        break;
                    case R.id.jibenxinxi_zhddian:
                        tvZhddian.setText(getTime(date));
                        break;
                    case R.id.jibenxinxi_zhxfei:
                        tvZhxfei.setText(getTime(date));
                        break;
                }
            }
        })//year month day hours minute seconds
                .setLayoutRes(R.layout.gkgl_custom_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        TextView tv_enter = (TextView) v.findViewById(R.id.custom_dialog_enter);
                        TextView tv_esc = (TextView) v.findViewById(R.id.custom_dialog_esc);
                        tv_enter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData runs onTimeSelect with the current wheel values, so
                                // it must come before dismiss for the chosen date to reach its
                                // TextView.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        tv_esc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel closes the dialog without calling returnData, so no
                                // TextView changes.
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setContentSize(15)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorCenter(Color.parseColor("#F10180")) //设置选中项文字颜色
                .setDividerColor(Color.parseColor("#F10180"))    //设置分割线颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间* /
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .build();
    }


    //取时间数字
    private static String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats as four-digit year, two-digit month and two-digit day joined by hyphens, in the
        // device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    //选择地址
    public static void showAddressSelect(final Context context, final TextView tvAddress) {
        // The cast needs an Activity; any other Context throws ClassCastException.
        AddressPickTask task = new AddressPickTask((Activity) context);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                MyToast.instance().show("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Storing the names here makes them the starting selection the next time any
                // screen opens the address picker.
                provinceName = province.getAreaName();
                cityName = city.getAreaName();
                // A null county becomes an empty string, so the text is then only province plus
                // city; the three names are joined with no separator.
                if (county == null) {
                    countyName = "";
                } else {
                    countyName = county.getAreaName();
                }
                tvAddress.setText(provinceName + cityName + countyName);
                tvAddress.setTextColor(context.getResources().getColor(R.color.text_333333));
            }
        });
        // Hands the last picked names to the task as its start values.
        task.execute(provinceName, cityName, countyName);
    }


    //日期选择器2
    public static void initTimePicker2(Context context, final TextView sjk_czk_gmrq, final TextView sjk_xzgmrq, final TextView sjk_jzrq, final TextView sjk_rxk_gmrq, final TextView sjk_xm_gmrq,
                                       final TextView sjk_cp_gmrq, final TextView sjk_pq_gmrq) {
        //时间选择器
        final Calendar selectedDate = Calendar.getInstance();
        //起始时间(默认当前)
        final Calendar startDate = Calendar.getInstance();
        //起始时间
        startDate.set(1500, 1, 1);
        //结束时间的
        final Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 31);
        // Same dialog as initTimePicker but routes the result to seven purchase-date fields and
        // shows no unit labels on the wheels.
        pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                switch (v.getId()) {
                    case R.id.czk_gmrq:
                        sjk_czk_gmrq.setText(getTime(date));
                        break;
                    case R.id.sjk_xzgmrq:
                        sjk_xzgmrq.setText(getTime(date));
                        break;
                    case R.id.sjk_jzrq:
                        sjk_jzrq.setText(getTime(date));
                        break;
                    case R.id.rxk_gmrq:
                        sjk_rxk_gmrq.setText(getTime(date));
                        break;
                    case R.id.xm_gmrq:
                        sjk_xm_gmrq.setText(getTime(date));
                        break;
                    case R.id.cp_gmrq:
                        sjk_cp_gmrq.setText(getTime(date));
                        break;
                    case R.id.pq_gmrq:
                        sjk_pq_gmrq.setText(getTime(date));
                        break;
                }
            }
        })//year month day hours minute seconds
                .setLayoutRes(R.layout.gkgl_custom_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        TextView tv_enter = (TextView) v.findViewById(R.id.custom_dialog_enter);
                        TextView tv_esc = (TextView) v.findViewById(R.id.custom_dialog_esc);
                        tv_enter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        tv_esc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorCenter(Color.parseColor("#F10180")) //设置选中项文字颜色
                .setDividerColor(Color.parseColor("#F10180"))    //设置分割线颜色
                .setContentSize(15)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间* /
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .build();
    }

    //展开/收起
    public static void mainOpen(LinearLayout gkgl_guk_linearlayout, LinearLayout gkgl_guk_ll, ImageView gkgl_guk_icon) {

        // Only the outer layout's visibility decides the direction; the inner layout and the icon
        // are forced to match it.
        if (gkgl_guk_linearlayout.getVisibility() == View.GONE) {
            gkgl_guk_linearlayout.setVisibility(View.VISIBLE);
            gkgl_guk_ll.setVisibility(View.VISIBLE);
            gkgl_guk_icon.setImageResource(R.mipmap.styygl_shouqi);
        } else {
            gkgl_guk_ll.setVisibility(View.GONE);
            gkgl_guk_linearlayout.setVisibility(View.GONE);
            gkgl_guk_icon.setImageResource(R.mipmap.styygl_zhankai);
        }
    }
}
