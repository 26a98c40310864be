/*
 * Base for bottom-anchored dialogs. The constructor builds a Dialog with a fixed style, bottom
 * gravity and a bottom-to-top animation, inflates the shared custom_dialog layout, and binds its
 * title, cancel and confirm texts, item container, close icon and progress bar into protected
 * fields. Subclasses fill these before calling show. Clicks on the two text buttons go through
 * onClick: confirm to the abstract onEnterBtnClick, cancel to onEscBtnClick, which dismisses by
 * default.
 */
package com.alvenix.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvenix.R;

public abstract class BaseDiadog implements View.OnClickListener{
    protected Dialog mDialog;
    protected Context context;

    protected LinearLayout titleLay;
    protected View line;
    protected TextView customDialogTitle;
    protected TextView customDialogEsc;
    protected TextView customDialogEnter;
    protected LinearLayout customDialogShowitems;
    protected ImageView customDialogXX;
    protected ProgressBar loading;
    public void show(){mDialog.show();
    }
    public BaseDiadog(Context context) {
        this.context = context;
        // The gravity and animation set here are only defaults; setDialogLocation and
        // setDialogAnimation can replace them later on the same window.
        mDialog = new Dialog(context, R.style.rili_select_diglog);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.dialogstyle_bottom2top);
        // Inflated with no parent and then set as the dialog's content, so every findViewById
        // below looks inside this layout.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
        mDialog.setContentView(dialogView);
        titleLay = (LinearLayout) mDialog.findViewById(R.id.custom_dialog_lay);
        line = mDialog.findViewById(R.id.custom_dialog_line);
        customDialogTitle = (TextView) mDialog.findViewById(R.id.custom_dialog_title);
        customDialogEsc = (TextView) mDialog.findViewById(R.id.custom_dialog_esc);
        customDialogEnter = (TextView) mDialog.findViewById(R.id.custom_dialog_enter);
        customDialogShowitems = (LinearLayout) mDialog.findViewById(R.id.custom_dialog_showitems);
        customDialogXX = (ImageView) mDialog.findViewById(R.id.custom_dialog_xx);
        loading = (ProgressBar) mDialog.findViewById(R.id.custom_dialog_loading);

        // Only these two views get this listener. customDialogXX has none here, so a subclass must
        // attach its own if the close icon should react.
        customDialogEnter.setOnClickListener(this);
        customDialogEsc.setOnClickListener(this);
    }

    /**
     * Swaps the cancel/confirm texts for the close icon; the title stays as it is.
     */
    protected void hiddenText(){
        customDialogEsc.setVisibility(View.GONE);
        customDialogEnter.setVisibility(View.GONE);
        customDialogXX.setVisibility(View.VISIBLE);
    }

    protected void setDialogLocation(int location){
        mDialog.getWindow().setGravity(location);
    }
    protected void setDialogAnimation(int animation){
        mDialog.getWindow().setWindowAnimations(animation);
    }
    /**
     * showLoading and dismissLoading set opposite visibilities on the progress bar and the item
     * container, so after either call only one of them is visible.
     */
    protected void showLoading(){
        loading.setVisibility(View.VISIBLE);
        customDialogShowitems.setVisibility(View.GONE);
    }

    protected void dismissLoading(){
        loading.setVisibility(View.GONE);
        customDialogShowitems.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.custom_dialog_esc:
                onEscBtnClick(v);
                break;
            case R.id.custom_dialog_enter:
                onEnterBtnClick(v);
                break;
        }
    }

    protected abstract void onEnterBtnClick(View v);
    /**
     * A subclass that overrides this without calling super keeps the dialog open on cancel.
     */
    protected void onEscBtnClick(View v){
        mDialog.dismiss();
    }
    /**
     * Same effect as the default cancel action, for callers outside the click flow.
     */
    public void closeWindow(){mDialog.dismiss();
    }
}
