/*
 * Shows up to three text buttons inflated from a layout, labelled and counted by the role from
 * FrameUtlis.getMainRole() and by whether isXSJY() has been called. Tapping a button other than
 * the selected one restyles all three so only the tapped one is highlighted, then reports its
 * 1-based index and label to the listener. lastIndex starts at 1, so the first button counts as
 * selected from the start, and setInitSelectTv gives it the matching highlight.
 */
package com.alvenix.custom.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.utils.layoututil.FrameUtlis;

/**
 * @file ZZJG_QuickButtons.java;
 * @desc 实现快捷按钮功能；
 */

public class ZZJG_QuickButtons extends FrameLayout implements View.OnClickListener {
    /**
     * Index of the selected button, 1 to 3; a tap on the button with this index is ignored.
     */
    private int lastIndex = 1;
    private View rootView;
    private TextView tv_1, tv_2, tv_3;
    private boolean isXSJY;
    /**
     * Number of buttons showUI leaves in use: 3, 2, or 0 when the whole row is hidden.
     */
    private int buttonNum;

    private OnQuickButtonClickListener onQuickButtonClickListener;

    public void setOnQuickButtonClickListener(OnQuickButtonClickListener onQuickButtonClickListener) {
        this.onQuickButtonClickListener = onQuickButtonClickListener;
    }

    public ZZJG_QuickButtons(@NonNull Context context) {
        this(context, null);
    }

    public ZZJG_QuickButtons(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZZJG_QuickButtons(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        rootView = View.inflate(context, R.layout.quickbuttons, null);
        tv_1 = (TextView) rootView.findViewById(R.id.tv_1);
        tv_2 = (TextView) rootView.findViewById(R.id.tv_2);
        tv_3 = (TextView) rootView.findViewById(R.id.tv_3);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        // Labels are set before the inflated view is attached; isXSJY is still false here, so the
        // second branch of showUI applies.
        showUI();
        addView(rootView);
    }

    private void showUI() {
        // Roles other than 1, 3 and 7 match no case in this branch, so the labels, visibility and
        // buttonNum from the earlier call stay as they were.
        if (isXSJY) {
            int mainRole = FrameUtlis.getMainRole();
            switch (mainRole) {
                case 1:
                    tv_1.setText("层级");
                    tv_2.setText("门店");
                    tv_3.setText("商品");
                    buttonNum = 3;
                    break;
                case 3:
                    tv_1.setText("门店");
                    tv_2.setText("商品");
                    // No branch sets a view back to VISIBLE, so a view hidden by one showUI call
                    // stays hidden after the next.
                    tv_3.setVisibility(View.GONE);
                    buttonNum = 2;
                    break;
                case 7:
                    rootView.findViewById(R.id.ll_root).setVisibility(GONE);
                    buttonNum = 0;
                    break;
            }
        } else {
            int mainRole = FrameUtlis.getMainRole();
            switch (mainRole) {
                case 1:
                    tv_1.setText("层级");
                    tv_2.setText("门店");
                    tv_3.setText("员工");
                    buttonNum = 3;
                    break;
                case 3:
                    tv_1.setText("门店");
                    tv_2.setText("员工");
                    tv_3.setText("顾客");
                    buttonNum = 3;
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    tv_1.setText("员工");
                    tv_2.setText("顾客");
                    tv_3.setVisibility(View.GONE);
                    buttonNum = 2;
                    break;
                default:
                    rootView.findViewById(R.id.ll_root).setVisibility(GONE);
                    buttonNum = 0;
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Each case updates lastIndex before resetSelectedState, which passes the new value to the
        // listener.
        switch (v.getId()) {
            case R.id.tv_1:
                if (lastIndex != 1) {
                    lastIndex = 1;
                    resetSelectedState(tv_1);
                }
                break;
            case R.id.tv_2:
                if (lastIndex != 2) {
                    lastIndex = 2;
                    resetSelectedState(tv_2);
                }
                break;
            case R.id.tv_3:
                if (lastIndex != 3) {
                    lastIndex = 3;
                    resetSelectedState(tv_3);
                }
                break;
        }

    }

    private void resetSelectedState(TextView v) {
        // All three buttons are first reset to the outline style, and then the tapped one gets the
        // filled style, so only one looks selected.
        tv_1.setTextColor(getResources().getColor(R.color.main_color));
        tv_2.setTextColor(getResources().getColor(R.color.main_color));
        tv_3.setTextColor(getResources().getColor(R.color.main_color));
        tv_1.setBackgroundResource(R.drawable.shape_quickbutton_stroke);
        tv_2.setBackgroundResource(R.drawable.shape_quickbutton_stroke);
        tv_3.setBackgroundResource(R.drawable.shape_quickbutton_stroke);

        v.setTextColor(getResources().getColor(R.color.white));
        v.setBackgroundResource(R.drawable.shape_login);
        // The callback fires only when the selection changes, with the index and visible label;
        // tapping tv_2 while tv_1 is selected reports 2 and tv_2's text.
        if (onQuickButtonClickListener != null) {
            onQuickButtonClickListener.onQuickButtonClick(lastIndex, v.getText().toString());
        }
    }

    public int getButtonNum() {
        return buttonNum;
    }

    /**
     * Sets the flag and relabels through showUI; nothing in this class clears the flag again.
     */
    public void isXSJY() {
        isXSJY = true;
        showUI();
    }

    /**
     * Highlights the first button without changing lastIndex or calling the listener, which
     * matches lastIndex's starting value of 1; after another button has been tapped, lastIndex
     * still points to that button.
     */
    public void setInitSelectTv() {
        tv_1.setTextColor(getResources().getColor(R.color.white));
        tv_1.setBackgroundResource(R.drawable.shape_login);

        tv_2.setTextColor(getResources().getColor(R.color.main_color));
        tv_3.setTextColor(getResources().getColor(R.color.main_color));
        tv_2.setBackgroundResource(R.drawable.shape_quickbutton_stroke);
        tv_3.setBackgroundResource(R.drawable.shape_quickbutton_stroke);
    }

    public interface OnQuickButtonClickListener {
        void onQuickButtonClick(int typeIndex, String typeName);
    }
}
