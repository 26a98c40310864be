/*
 * Classifies a movement between two points as horizontal or vertical against the system touch
 * slop, read once when the class loads, and a fling by comparing a velocity's magnitude with a
 * given size.
 */
package com.alvenix.utils;

import android.graphics.PointF;
import android.view.ViewConfiguration;

import com.alvenix.base.MyApplication;

public class OrientationUtils {
    static int scaledTouchSlop;

    static {
        ViewConfiguration configuration= ViewConfiguration.get(MyApplication.getInstance());
        scaledTouchSlop = configuration.getScaledTouchSlop();
    }

    public static boolean isHorizontalScroll(PointF startPoint,PointF endPoint){
        float minx=Math.abs(startPoint.x-endPoint.x);
        // Example with slop 8: dx 30 and dy 40 pass here (30 > 20, 30 > 8), and the vertical test
        // passes too, so both can hold at once.
        return minx>Math.abs(startPoint.y-endPoint.y)/2.0f&&minx>scaledTouchSlop;
    }

    public static boolean isVerticalScroll(PointF startPoint,PointF endPoint){
        float minx=Math.abs(startPoint.x-endPoint.x);
        float minY=Math.abs(startPoint.y-endPoint.y);
        return minY>minx/2.0f&&minY>scaledTouchSlop;
    }

    public static boolean isVerticalFling(int height,float v){
        return Math.abs(v)>height;
    }

    public static boolean isHorizontalFling(int width,float v){
        return Math.abs(v)>width;
    }

}
