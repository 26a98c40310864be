/*
 * Draws one node of a tree path as a label and an arrow view from an inflated layout, styled by a
 * position constant. setPosition maps the constant to a style: ROOT hides the arrow, ROOT and
 * MIDDLE use the darker text color and stay clickable, and ENDING uses the grey color and turns
 * clicking off.
 */
package com.alvenix.custom.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvenix.R;

public class StructureView extends FrameLayout {

    /**
     * 根节点，无上一级
     */
    public static final int ROOT = -1;
    /**
     * 中间节点，有子级
     */
    public static final int MIDDLE = 0;
    /**
     * 结尾节点，不可点击
     */
    public static final int ENDING = 1;
    private Context context;
    private TextView tv_position;
    private View iv_jiantou;
    /**
     * Defaults to 0, so views built without a position are styled as MIDDLE.
     */
    private int position;

    public StructureView(@NonNull Context context,int position) {
        // The chained constructor has already run setPosition with position 0, so MIDDLE styling
        // is applied first and then replaced below.
        this(context, null);
        this.position = position;
        setPosition();
    }

    public StructureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StructureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        // Views created from XML always reach here with position 0 and get MIDDLE styling.
        setPosition();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.view_structure, null);
        iv_jiantou = view.findViewById(R.id.iv_jiantou);
        tv_position = (TextView) view.findViewById(R.id.tv_position);
        addView(view);
    }

    private void setPosition() {
        // Values other than the three constants leave the styling unchanged.
        switch (position) {
            case ROOT:
                setRoot();
                break;
            case MIDDLE:
                setMiddle();
                break;
            case ENDING:
                setEnding();
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    public void setRoot() {
        iv_jiantou.setVisibility(View.GONE);
        tv_position.setTextColor(getResources().getColor(R.color.text_333333));
        setClickable(true);
    }

    @SuppressLint("ResourceAsColor")
    public void setMiddle() {
        // The arrow's visibility is not touched, so an arrow hidden earlier by setRoot stays
        // hidden.
        tv_position.setTextColor(getResources().getColor(R.color.text_333333));
        setClickable(true);
    }

    @SuppressLint("ResourceAsColor")
    public void setEnding() {
        tv_position.setTextColor(getResources().getColor(R.color.text_999999));
        // Not clickable, so taps on an ending node trigger no click listener.
        setClickable(false);
    }
}
