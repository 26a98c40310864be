/*
 * Shows short centred toasts with a custom layout through one lazily created instance. That
 * instance keeps a single Toast and its text view, so each show replaces the text of the same
 * toast rather than making a new one.
 */
package com.alvenix.utils.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alvenix.R;
import com.alvenix.base.MyApplication;

public class MyToast {
    private static MyToast mFSNToast;
    private Context mContext;
    private Toast mToast;
    private TextView contentView;

    /**
     * The unsynchronized null check avoids the lock once the instance exists; init repeats the
     * check under the lock so concurrent first calls still build one instance.
     */
    public static MyToast instance() {
        if (mFSNToast == null) {
            init();
        }
        return mFSNToast;
    }

    private static synchronized void init() {
        if (mFSNToast == null) {
            mFSNToast = new MyToast();
        }
    }

    private MyToast() {
        mContext = MyApplication.getInstance();
        mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER,0,0);
        View toastView = LayoutInflater.from(mContext).inflate(R.layout.mytoast, null);
        mToast.setView(toastView);
        contentView = (TextView) toastView.findViewById(R.id.tv_toast_content);
    }

    public void show(String text) {
        if (mToast != null) {
            contentView.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.show();
        }
    }

    public void show(int resId) {
        if (mToast != null) {
            // The string resource is resolved before it is set, so an unknown id throws from
            // getString.
            contentView.setText(mContext.getResources().getString(resId) + "");
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.show();
        }
    }

    public void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
