/*
 * Supplies int colors for weekday and weekend text and for top and bottom lines, plus text and
 * line sizes.
 */
package com.alvenix.custom.views.MyCalendarView;

public interface IWeekTheme {
    int colorWeekView();
    int colorWeekend();
    int colorWeekday();
    int sizeText();

    int colorTopLinen();
    int colorBottomLine();
    int sizeLine();
}
