// Stand-in for com.yanzhenjie:fragment 1.0.1's CompatActivity, written for this app because album 2.0.2's
// AlbumActivity extends it and it is not served: an AppCompatActivity keeping a stack of NoFragments.
package com.yanzhenjie.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class CompatActivity extends AppCompatActivity {
    private final List<NoFragment> mFragmentStack = new ArrayList<>();
    private int mTagCount;

    /** The id of the container the fragments are added to. */
    protected abstract int fragmentLayoutId();

    @SuppressWarnings("unchecked")
    public final <T extends NoFragment> T fragment(Class<T> fragmentClass, Bundle bundle) {
        return (T) Fragment.instantiate(this, fragmentClass.getName(), bundle);
    }

    public final <T extends NoFragment> void startFragment(T fragment) {
        startFragment(fragment, -1);
    }

    final void startFragment(NoFragment fragment, int requestCode) {
        fragment.mRequestCode = requestCode;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!mFragmentStack.isEmpty()) {
            transaction.hide(mFragmentStack.get(mFragmentStack.size() - 1));
        }
        String tag = fragment.getClass().getSimpleName() + (++mTagCount);
        transaction.add(fragmentLayoutId(), fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
        mFragmentStack.add(fragment);
    }

    /**
     * Closes the top fragment when another is under it, handing its result to that one when it was
     * started for a result; false when only one fragment is left.
     */
    public boolean onBackStackFragment() {
        if (mFragmentStack.size() > 1) {
            getSupportFragmentManager().popBackStack();
            NoFragment outFragment = mFragmentStack.remove(mFragmentStack.size() - 1);
            NoFragment inFragment = mFragmentStack.get(mFragmentStack.size() - 1);
            if (outFragment.mRequestCode != -1) {
                inFragment.onFragmentResult(outFragment.mRequestCode, outFragment.mResultCode, outFragment.mResult);
            }
            return true;
        }
        return false;
    }
}
