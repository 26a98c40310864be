/*
 * Gives the work-meeting fragments empty defaults for every Fragment_Base hook, plus a public
 * postData that each list fragment overrides to send its request; loadViewLayout returns null
 * here, so subclasses supply their own view.
 */
package com.alvenix.app.workmeeting.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvenix.base.Fragment_Base;

public class WorkmeetingBaseFragment extends Fragment_Base {
    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void findViewById(View view) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    public void postData() {
    }

    @Override
    public void onClick(View v) {

    }
}
