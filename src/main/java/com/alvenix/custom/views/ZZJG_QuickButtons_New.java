/*
 * Shows up to three text buttons whose labels and count depend on a role number and the current
 * module, and keeps one of them highlighted. init gets the labels from setUiWithRole with
 * FrameUtlis.getMainRole() while currentModule is still 0. setCurrentModule only picks the default
 * highlighted button for the module and role, so module-specific labels need a later setUiWithRole
 * call. setSelectView alone restyles the buttons and records lastIndex and selectButtonName; taps
 * go through it and then pass the tapped label to the listener. In two-button layouts the middle
 * button and its divider are hidden, so the first and third buttons are the ones shown.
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

import java.util.ArrayList;

/**
 * @file ZZJG_QuickButtons_New.java;
 * @desc 实现快捷按钮功能;
 * <p/>
 * 不同模块不同角色权限显示的按钮定制显示；
 */

public class ZZJG_QuickButtons_New extends FrameLayout implements View.OnClickListener {

    private View rootView;
    /**
     * Divider that is hidden together with tv_2 in two-button layouts.
     */
    private View line;
    /**
     * Index 1 to 3 of the highlighted button; a tap on that button is ignored.
     */
    private int lastIndex = 1;
    private TextView tv_1, tv_2, tv_3;
    /*当前模块*/
    private int currentModule;

    //当前选中按钮的名称
    private String selectButtonName = "示例科技";

    /*显示的按钮个数*/
    private int buttonNum;

    /*模块设置*/
    public final int YYGL = 1;
    /**
     * Only XSJY, DDGL and GKGL change what this class does; any other module value behaves like 0.
     */
    public final int MLDZ = 2;
    public final int GKGL = 3;
    public final int DDGL = 4;
    public final int XSJY = 5;

    private OnQuickButtonClickListener onQuickButtonClickListener;

    public void setOnQuickButtonClickListener(OnQuickButtonClickListener onQuickButtonClickListener) {
        this.onQuickButtonClickListener = onQuickButtonClickListener;
    }

    public ZZJG_QuickButtons_New(@NonNull Context context) {
        this(context, null);
    }

    public ZZJG_QuickButtons_New(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZZJG_QuickButtons_New(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        rootView = View.inflate(context, R.layout.quickbuttons, null);
        tv_1 = (TextView) rootView.findViewById(R.id.tv_1);
        tv_2 = (TextView) rootView.findViewById(R.id.tv_2);
        tv_3 = (TextView) rootView.findViewById(R.id.tv_3);
        line = rootView.findViewById(R.id.line);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        // resetSelectedState reads these tags back as the 1-based index and casts them to int, so
        // the cast depends on them being set here.
        tv_1.setTag(1);
        tv_2.setTag(2);
        tv_3.setTag(3);
        // currentModule is 0 at this point, so the non-XSJY labels are used, and no button is
        // highlighted until setSelectView runs.
        initUI();
        addView(rootView);

    }

    private void initCurrentModule() {
        int mainRole = FrameUtlis.getMainRole();
        // For roles 4 to 7, the non-XSJY layout has two buttons, so index 3 selects the second
        // visible one; other roles start on the first.
        if (currentModule == DDGL) {
            if ((mainRole == 7) || (mainRole == 6) || (mainRole == 4) || (mainRole == 5)) {
                setSelectView(3);
            } else {
                setSelectView(1);
            }
        } else if (currentModule == GKGL) {
            if (mainRole == 7) {
                setSelectView(3);
            } else {
                setSelectView(1);
            }
        } else {
            setSelectView(1);
        }
    }

    public void setCurrentModule(int currentModule) {
        // The default selection records selectButtonName from the labels at this moment, so labels
        // changed later are not reflected until the next selection.
        this.currentModule = currentModule;
        initCurrentModule();/*角色默认选中*/
    }

    private void initUI() {
        setUiWithRole(FrameUtlis.getMainRole());
    }

    /**
     * The branch depends on currentModule, so setCurrentModule(XSJY) must come first to get the
     * XSJY labels.
     */
    public void setUiWithRole(int role) {
        if (currentModule == XSJY) {/*XSJY模块*/
            switch (role) {
                case 1:
                    tv_1.setText("层级");
                    tv_2.setText("门店");
                    tv_3.setText("商品");
                    buttonNum = 3;
                    // Three-button layouts call setVisibility to show tv_2, the divider and the
                    // root again, which undoes a two-button or hidden layout from an earlier call.
                    setVisibility();
                    break;
                case 3:
                    tv_1.setText("门店");
                    tv_3.setText("商品");
                    // Two-button layout: tv_1 and tv_3 carry labels, tv_2 and the divider are
                    // hidden, and the root is made visible in case an earlier call hid it.
                    line.setVisibility(GONE);
                    tv_2.setVisibility(GONE);
                    buttonNum = 2;
                    rootView.findViewById(R.id.ll_root).setVisibility(VISIBLE);
                    break;
                case 7:
                    // Hiding the root makes getShowView empty; labels from earlier calls stay on
                    // the hidden views.
                    rootView.findViewById(R.id.ll_root).setVisibility(GONE);
                    buttonNum = 0;
                    break;
                default:
                    rootView.findViewById(R.id.ll_root).setVisibility(GONE);
                    buttonNum = 0;
                    break;
            }
        } else {
            switch (role) {
                case 1:
                    tv_1.setText("层级");
                    tv_2.setText("门店");
                    tv_3.setText("员工");
                    buttonNum = 3;
                    setVisibility();
                    break;
                case 3:
                    tv_1.setText("门店");
                    tv_2.setText("员工");
                    tv_3.setText("顾客");
                    buttonNum = 3;
                    setVisibility();
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    tv_1.setText("员工");
                    tv_3.setText("顾客");
                    line.setVisibility(GONE);
                    tv_2.setVisibility(GONE);
                    buttonNum = 2;
                    rootView.findViewById(R.id.ll_root).setVisibility(VISIBLE);
                    break;
                case 8:
                case 9:
                case 10:
                    rootView.findViewById(R.id.ll_root).setVisibility(GONE);
                    buttonNum = 0;
                    break;
                default:
                    rootView.findViewById(R.id.ll_root).setVisibility(GONE);
                    buttonNum = 0;
                    break;
            }
        }

    }

    private void setVisibility() {
        tv_2.setVisibility(VISIBLE);
        line.setVisibility(VISIBLE);
        rootView.findViewById(R.id.ll_root).setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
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

    /**
     * 当点击的时候，既需要处理UI的显示，又需要处理回调显示当前的界面内容，所以回调内容详细定义清楚。
     */
    private void resetSelectedState(TextView v) {
        // The tag picks the index; setSelectView repeats the lastIndex update onClick already made
        // and records the label.
        if ((int) v.getTag() == 1) {
            setSelectView(1);
        } else if ((int) v.getTag() == 2) {
            setSelectView(2);
        } else if ((int) v.getTag() == 3) {
            setSelectView(3);
        }
        if (onQuickButtonClickListener != null) {
            // The callback gets only the label; getSelectViewText returns the same text
            // afterwards.
            onQuickButtonClickListener.onQuickButtonClick(v.getText().toString());
        }

    }

    public int getButtonNum() {
        return buttonNum;
    }

    /**
     * 返回当前显示的view集合
     *
     * @return 返回快捷按钮的view 集合
     */
    public ArrayList<TextView> getShowView() {
        ArrayList<TextView> views = new ArrayList<>();
        // Follows the on-screen order: two-button layouts hide tv_2, so the list is tv_1 and tv_3;
        // with 0 buttons it is empty.
        if (getButtonNum() == 3) {
            views.add(tv_1);
            views.add(tv_2);
            views.add(tv_3);
        } else if (getButtonNum() == 2) {
            views.add(tv_1);
            views.add(tv_3);
        }
        return views;
    }

    /**
     * @param selectIndex 指定某个按钮为选中状态
     */
    public void setSelectView(int selectIndex) {
        tv_1.setTextColor(getResources().getColor(R.color.main_color));
        tv_2.setTextColor(getResources().getColor(R.color.main_color));
        tv_3.setTextColor(getResources().getColor(R.color.main_color));
        // Resource id 0 removes the background, so unselected buttons have none.
        tv_1.setBackgroundResource(0);
        tv_2.setBackgroundResource(0);
        tv_3.setBackgroundResource(0);
        // An index outside 1 to 3 leaves every button unhighlighted and keeps the previous
        // lastIndex and selectButtonName.
        switch (selectIndex) {
            case 1:
                tv_1.setTextColor(getResources().getColor(R.color.white));
                tv_1.setBackgroundResource(R.drawable.shape_quickbutton_bt1);
                lastIndex = 1;
                selectButtonName = tv_1.getText().toString();
                break;
            case 2:
                tv_2.setTextColor(getResources().getColor(R.color.white));
                // Unlike the end buttons, which use drawables, the middle button is highlighted
                // with the plain colour resource.
                tv_2.setBackgroundResource(R.color.main_color);
                lastIndex = 2;
                selectButtonName = tv_2.getText().toString();
                break;
            case 3:
                tv_3.setTextColor(getResources().getColor(R.color.white));
                tv_3.setBackgroundResource(R.drawable.shape_quickbutton_bt3);
                lastIndex = 3;
                selectButtonName = tv_3.getText().toString();
                break;
        }
    }

    /**
     * 针对有下一级显示当前按钮的名称区分
     *
     * @return 获取当前按钮的名称
     */
    public String getSelectViewText() {
        // Returns the field's initial text until setSelectView first runs.
        return selectButtonName;
    }

    /**
     * 快捷按钮点击回调;带当前按钮名字信息
     */
    public interface OnQuickButtonClickListener {
        void onQuickButtonClick(String typeName);
    }
}
