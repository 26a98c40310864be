// Stand-in for com.yanzhenjie:fragment 1.0.1's NoFragment, written for this app because album 2.0.2's
// fragments extend it and it is not served: a support Fragment with a Toolbar and fragment results.
package com.yanzhenjie.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

public class NoFragment extends android.support.v4.app.Fragment {
    int mRequestCode = -1;
    int mResultCode = Activity.RESULT_CANCELED;
    Bundle mResult;

    private Toolbar mToolbar;

    private CompatActivity getCompatActivity() {
        return (CompatActivity) getActivity();
    }

    public final <T extends NoFragment> T fragment(Class<T> fragmentClass, Bundle bundle) {
        return getCompatActivity().fragment(fragmentClass, bundle);
    }

    public final <T extends NoFragment> void startFragmentForResult(T fragment, int requestCode) {
        getCompatActivity().startFragment(fragment, requestCode);
    }

    /** Called with the result of a fragment this one started for a result, when that one closes. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    public final void setResult(int resultCode) {
        this.mResultCode = resultCode;
    }

    public final void setResult(int resultCode, Bundle result) {
        this.mResultCode = resultCode;
        this.mResult = result;
    }

    /** Closes this fragment as the back key would. */
    public void finish() {
        getCompatActivity().onBackPressed();
    }

    /** The toolbar shows this fragment's options menu. */
    public final void setToolbar(Toolbar toolbar) {
        this.mToolbar = toolbar;
        onCreateOptionsMenu(mToolbar.getMenu(), getActivity().getMenuInflater());
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
    }

    public final void displayHomeAsUpEnabled(int iconResId) {
        displayHomeAsUpEnabled(ContextCompat.getDrawable(getContext(), iconResId));
    }

    /** The navigation icon closes this fragment. */
    public final void displayHomeAsUpEnabled(Drawable icon) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(icon);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public final void setTitle(CharSequence title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }
}
