/*
 * Vertical wheel picker over a list of strings: selected indexes the list and is drawn in the
 * middle of five rows, with up to two neighbours above and below it. A drag is turned into a whole
 * number of rows counted from where the finger went down. Each change while moving fires
 * selecting(), and lifting or cancelling fires endSelect() with the final index. setData replaces
 * the list and resets the selection to the first entry.
 */
package com.alvenix.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Wheel picker: the selected entry sits in the middle row; dragging up or down moves the
 * selection one row per row height, reporting selecting() while moving and endSelect() on release.
 */
public class DateScrollView extends View {
    private static final int VISIBLE_ROWS = 5;
    private ArrayList<String> data = new ArrayList<>();
    private int selected;
    private OnSelectListener onSelectListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private int downSelected;

    public interface OnSelectListener {
        void selecting(int id, String text);

        void endSelect(int id, String text);
    }

    public DateScrollView(Context context) {
        this(context, null);
    }

    public DateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear on
     * the next redraw.
     */
    public void setData(ArrayList<String> data) {
        this.data = data;
        selected = 0;
        invalidate();
    }

    public void refreshData(ArrayList<String> data) {
        setData(data);
    }

    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            invalidate();
        }
    }

    public int getSelected() {
        return selected;
    }

    public String getSelectedText() {
        if (selected < 0 || selected >= data.size()) {
            return "";
        }
        return data.get(selected);
    }

    /**
     * Falls back to 60 px while the view has no height yet, so a row never has zero height in the
     * drag arithmetic.
     */
    private int rowHeight() {
        int h = getHeight() / VISIBLE_ROWS;
        return h > 0 ? h : 60;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is counted from the selection at touch-down, not from the current
                // one, so dragging back and forth stays consistent. Dragging down selects earlier
                // entries: with 60 px rows, a 130 px downward drag gives round(2.17) = 2, so the
                // index becomes downSelected − 2, clamped into the list.
                int moved = clamp(downSelected - Math.round((event.getY() - downY) / rowHeight()));
                if (moved != selected) {
                    selected = moved;
                    invalidate();
                    if (onSelectListener != null) {
                        onSelectListener.selecting(selected, getSelectedText());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Recomputed from the release position rather than reusing the last move, and
                // endSelect fires even when the index did not change.
                selected = clamp(downSelected - Math.round((event.getY() - downY) / rowHeight()));
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.endSelect(selected, getSelectedText());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int clamp(int index) {
        // An empty list maps every index to 0; getSelectedText then returns an empty string
        // because 0 is out of range.
        if (data.isEmpty()) return 0;
        return Math.max(0, Math.min(data.size() - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(VISIBLE_ROWS * 60, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int row = rowHeight();
        int middle = VISIBLE_ROWS / 2;
        for (int i = -middle; i <= middle; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) continue;
            paint.setTextSize(i == 0 ? row * 0.5f : row * 0.4f);
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Centres the text vertically in its row. The baseline is the row centre minus half of
            // descent plus ascent, and because ascent is negative this moves the baseline down by
            // about half the glyph height.
            float y = (middle + i) * row + row / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(index), getWidth() / 2f, y, paint);
        }
    }
}
