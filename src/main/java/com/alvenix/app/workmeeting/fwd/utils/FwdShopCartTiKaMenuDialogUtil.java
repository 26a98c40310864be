/*
 * Shows a small menu dialog for one FwdTiKaMenuModel on top of BaseDiadog: it inflates a
 * two-option layout into the base dialog's item area, uses the model's name as the title and hides
 * the base's two buttons. Tapping an option passes the model and a code, 1 or 2, to the registered
 * listener and then closes the dialog; if no listener is set, taps do nothing and the dialog stays
 * open.
 */
package com.alvenix.app.workmeeting.fwd.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdTiKaMenuModel;
import com.alvenix.base.BaseDiadog;

public class FwdShopCartTiKaMenuDialogUtil extends BaseDiadog {

    private View contentView;
    private FwdTiKaMenuModel fwdTiKaMenuModel;
    public FwdShopCartTiKaMenuDialogUtil(final Context context, FwdTiKaMenuModel fwdTiKaMenuModel) {
        super(context);
        // The model must be stored before initLayParams runs, since that method reads its name for
        // the title.
        this.fwdTiKaMenuModel = fwdTiKaMenuModel;
        initLayParams();
    }

    private void initLayParams() {
        contentView = View.inflate(context, R.layout.fwd_tika_menu_dialog, null);
        customDialogShowitems.addView(contentView);
        customDialogTitle.setText(fwdTiKaMenuModel.getName());
        // Both base buttons are hidden, so the options in the inflated layout are the only way to
        // act from this dialog.
        customDialogEsc.setVisibility(View.INVISIBLE);
        customDialogEnter.setVisibility(View.INVISIBLE);

        TextView tv1 = (TextView) contentView.findViewById(R.id.fwd_tika_menu_dialog_tv1);
        TextView tv2 = (TextView) contentView.findViewById(R.id.fwd_tika_menu_dialog_tv2);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
    }

    @Override
    protected void onEnterBtnClick(View v) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fwd_tika_menu_dialog_tv1://详情
                if (onTvClickListener != null) {
                    // Code 1 marks the first option; the listener tells the two options apart only
                    // by this number.
                    onTvClickListener.clickTvItem(fwdTiKaMenuModel, 1);
                    mDialog.dismiss();
                }
                break;
            case R.id.fwd_tika_menu_dialog_tv2://提取次数
                if (onTvClickListener != null) {
                    // Code 2 marks the second option.
                    onTvClickListener.clickTvItem(fwdTiKaMenuModel, 2);
                    mDialog.dismiss();
                }
                break;
        }
    }

    private FwdShopCartTiKaMenuDialogUtil.onTvClickListener onTvClickListener;

    public interface onTvClickListener {
        void clickTvItem(FwdTiKaMenuModel mo, int a);
    }

    /**
     * Must be set before the user taps, or the taps are ignored.
     */
    public void setOnTvClickListener(FwdShopCartTiKaMenuDialogUtil.onTvClickListener l) {
        this.onTvClickListener = l;
    }
}
