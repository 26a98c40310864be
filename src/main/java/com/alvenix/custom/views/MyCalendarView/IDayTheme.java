/*
 * Declares int-valued styling accessors for day cells: text and background colors, text sizes, a
 * smooth mode, a date height, a line color and three mark colors.
 */
package com.alvenix.custom.views.MyCalendarView;

public interface IDayTheme {

    int colorWork();
    int colorRest();

    int colorSelectBG();
    int colorSelectDay();

    int colorDesc();
    int sizeDesc();

    int colorDecor();
    int sizeDecor();

    int colorWeekend();
    int colorWeekday();
    int sizeDay();

    int colorMonthView();
    int colorToday();
    int smoothMode();
    int dateHeight();
    int colorLine();
    int daBiaoColor();//打标
    int xiuXiColor();//休息
    int buDaBiaoColor();//补打标
}
