// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written for this app, on RxJava2 and
// Android's permission checks: emits each permission's current state and asks the system for the missing ones.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** On subscribe: requests the permissions not yet granted, then emits one Permission per name. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Permission> list = new ArrayList<>();
                List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    boolean granted = ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED;
                    if (!granted) {
                        missing.add(name);
                    }
                    list.add(new Permission(name, granted,
                            !granted && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, name)));
                }
                if (!missing.isEmpty()) {
                    ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
                }
                return Observable.fromIterable(list);
            }
        });
    }
}
