/*
 * Toggle drawn as a pill-shaped track with a white knob. It listens to its own clicks, so each
 * click flips the boolean, redraws and reports the new value.
 */
package com.alvenix.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a click flips the state and reports it to the listener.
 */
public class MySlideSwitch extends View implements View.OnClickListener {
    /**
     * Starts off, and with no setter it changes only through clicks.
     */
    private boolean state;
    private OnStateChangedListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnStateChangedListener {
        void onStateChanged(boolean state);
    }

    public MySlideSwitch(Context context) {
        this(context, null);
    }

    public MySlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        state = !state;
        invalidate();
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setColor(state ? Color.parseColor("#f10180") : Color.LTGRAY);
        canvas.drawRoundRect(0, 0, w, h, h / 2f, h / 2f, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is two pixels less than half the height, leaving a thin rim of track
        // around it; its centre sits half a height in from the left when off and from the right
        // when on.
        float r = h / 2f - 2;
        canvas.drawCircle(state ? w - h / 2f : h / 2f, h / 2f, r, paint);
    }
}
