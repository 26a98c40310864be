/*
 * Month grid built on java.util.Calendar. selYear and selMonth (0-based, as in Calendar.MONTH)
 * choose the month, and each geometry helper rebuilds the 1st of that month to get the weekday
 * offset and the day count. The grid is 7 columns by 6 rows sized from the view. Drawing and tap
 * handling use the same cell index, offset plus day minus one, so a tap maps back to the cell that
 * was drawn. Month changes reset the selection to the 1st and then notify the matching listener.
 */
package com.alvenix.custom.views.MyCalendarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One month as a 7-column grid of days. A tap on a day reports it (month 1-based); a horizontal
 * swipe moves to the previous or next month while canShowLastOrNext is true.
 */
public class MonthView extends View {
    /**
     * Public flag: when false, both arrow and swipe month changes are ignored, while day taps
     * still work.
     */
    public boolean canShowLastOrNext = true;
    private int selYear;
    private int selMonth;
    private int selDay;
    private List<CalendarInfo> calendarInfos = new ArrayList<>();
    private IDateClick dateClick;
    private OnShowLastMonthLisener onShowLastMonthLisener;
    private OnShowNextMonthLisener onShowNextMonthLisener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public interface IDateClick {
        void onClickOnDate(int year, int month, int day);
    }

    public interface OnShowLastMonthLisener {
        void onLastLisener();
    }

    public interface OnShowNextMonthLisener {
        void onNextLisener();
    }

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar c = Calendar.getInstance();
        selYear = c.get(Calendar.YEAR);
        selMonth = c.get(Calendar.MONTH);
        selDay = c.get(Calendar.DAY_OF_MONTH);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getSelYear() {
        return selYear;
    }

    public int getSelMonth() {
        return selMonth;
    }

    public void setDateClick(IDateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void setOnShowLastMonthLisener(OnShowLastMonthLisener onShowLastMonthLisener) {
        this.onShowLastMonthLisener = onShowLastMonthLisener;
    }

    public void setOnShowNextMonthLisener(OnShowNextMonthLisener onShowNextMonthLisener) {
        this.onShowNextMonthLisener = onShowNextMonthLisener;
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        this.calendarInfos = calendarInfos;
        invalidate();
    }

    public void showLastMonth() {
        if (!canShowLastOrNext) return;
        moveMonth(-1);
        if (onShowLastMonthLisener != null) onShowLastMonthLisener.onLastLisener();
    }

    public void showNextMonth() {
        if (!canShowLastOrNext) return;
        moveMonth(1);
        if (onShowNextMonthLisener != null) onShowNextMonthLisener.onNextLisener();
    }

    private void moveMonth(int delta) {
        Calendar c = Calendar.getInstance();
        // Pinning the day to the 1st before adding months avoids rollover, such as a 31st moved
        // into a shorter month; the selection is then reset to day 1.
        c.set(selYear, selMonth, 1);
        c.add(Calendar.MONTH, delta);
        selYear = c.get(Calendar.YEAR);
        selMonth = c.get(Calendar.MONTH);
        selDay = 1;
        invalidate();
    }

    private int firstWeekday() {
        Calendar c = Calendar.getInstance();
        c.set(selYear, selMonth, 1);
        // DAY_OF_WEEK counts Sunday as 1, so the offset is 0 for Sunday and Sunday occupies the
        // first column.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.set(selYear, selMonth, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    private float cellHeight() {
        return getHeight() / 6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for 540 px, six rows of 90, unless the parent fixes the height.
        setMeasuredDimension(width, resolveSize(6 * 90, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // Only horizontal travel counts. More than one cell width is a swipe: rightward
                // goes to the previous month, leftward to the next. Anything shorter is a tap at
                // the release point.
                if (Math.abs(dx) > cellWidth()) {
                    if (dx > 0) showLastMonth();
                    else showNextMonth();
                } else {
                    int column = (int) (event.getX() / cellWidth());
                    int row = (int) (event.getY() / cellHeight());
                    // Example: a month that starts on a Wednesday has offset 3, so a tap in row 0,
                    // column 5 gives 0·7 + 5 − 3 + 1 = 3, the 3rd. Blank cells before or after the
                    // month give a number outside 1..daysInMonth and are ignored.
                    int day = row * 7 + column - firstWeekday() + 1;
                    if (day >= 1 && day <= daysInMonth()) {
                        selDay = day;
                        invalidate();
                        // The listener receives a 1-based month, unlike getSelMonth.
                        if (dateClick != null) dateClick.onClickOnDate(selYear, selMonth + 1, day);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Linear search matching year, month and day in the default time zone, so the time of day on a
     * stored date is ignored; when several entries share a day, the first one wins.
     */
    private CalendarInfo infoOf(int day) {
        Calendar c = Calendar.getInstance();
        for (CalendarInfo info : calendarInfos) {
            c.setTime(info.date);
            if (c.get(Calendar.YEAR) == selYear && c.get(Calendar.MONTH) == selMonth && c.get(Calendar.DAY_OF_MONTH) == day) {
                return info;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = cellWidth(), h = cellHeight();
        int first = firstWeekday();
        // Six rows always suffice: the largest offset, 6, plus 31 days fills at most 37 of the 42
        // cells.
        for (int day = 1; day <= daysInMonth(); day++) {
            int index = first + day - 1;
            float cx = (index % 7) * w + w / 2;
            float top = (index / 7) * h;
            if (day == selDay) {
                paint.setColor(Color.parseColor("#f10180"));
                // The selected day gets a filled circle centred at a third of the cell height, and
                // its number is then drawn in white on top.
                canvas.drawCircle(cx, top + h / 3, Math.min(w, h) / 3, paint);
            }
            paint.setTextSize(h / 3);
            paint.setColor(day == selDay ? Color.WHITE : Color.parseColor("#333333"));
            canvas.drawText(String.valueOf(day), cx, top + h / 3 + h / 9, paint);
            CalendarInfo info = infoOf(day);
            if (info != null) {
                paint.setTextSize(h / 5);
                // State 1 draws the figures in the accent colour; any other state draws them in
                // grey.
                paint.setColor(info.state == 1 ? Color.parseColor("#f10180") : Color.parseColor("#999999"));
                canvas.drawText(info.num + "/" + info.pro_num, cx, top + h * 0.85f, paint);
            }
        }
    }
}
