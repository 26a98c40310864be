/*
 * Lazily opens one shared SnappyDB database on the application context. The outer null check skips
 * the lock once the database is open, and init checks again under the lock so concurrent first
 * calls open it only once.
 */
package com.alvenix.utils.common;

import com.alvenix.base.MyApplication;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

public class SnappyDBUtil {
    private static DB mSnappyDB;

    public static DB getInstance() throws SnappydbException {
        if(mSnappyDB == null)
            init();
        return mSnappyDB;
    }

    private static synchronized void init() throws SnappydbException {
        if(mSnappyDB == null)
            mSnappyDB = DBFactory.open(MyApplication.applicationContext, "xmh_v5.0");
    }
}
