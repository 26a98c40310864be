/*
 * Dialog on the base dialog whose confirm handler does nothing.
 */
package com.alvenix.app.workmeeting.fragment.role_title;

import android.content.Context;
import android.view.View;

import com.alvenix.base.BaseDiadog;

/**
 * 角色选择
 */

public class FrameXsRoleUtil extends BaseDiadog {
    public FrameXsRoleUtil(Context mContext) {
        super(mContext);
    }

    @Override
    protected void onEnterBtnClick(View view) {

    }
}
