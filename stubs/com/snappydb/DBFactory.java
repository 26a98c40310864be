// Stand-in for SnappyDB's DBFactory (com.snappydb), written for this app: opens a DB kept in the
// SharedPreferences file named after the database (the real library is native code).
package com.snappydb;

import android.content.Context;
import android.content.SharedPreferences;

public class DBFactory {
    public static DB open(Context ctx, String dbName) throws SnappydbException {
        return new PreferencesDB(ctx.getSharedPreferences(dbName, Context.MODE_PRIVATE));
    }

    private static class PreferencesDB implements DB {
        private final SharedPreferences prefs;

        PreferencesDB(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        private void checkKey(String key) throws SnappydbException {
            if (key == null || !prefs.contains(key)) {
                throw new SnappydbException("Failed to get a value: NotFound: " + key);
            }
        }

        @Override
        public void put(String key, String value) throws SnappydbException {
            // commit() writes on the calling thread, and its false result on a failed write is
            // ignored here, so unlike SnappyDB, whose put methods throw SnappydbException on
            // failure, a failed write in this stub passes silently; putInt and putBoolean do the
            // same.
            prefs.edit().putString(key, value).commit();
        }

        @Override
        public void putInt(String key, int val) throws SnappydbException {
            prefs.edit().putInt(key, val).commit();
        }

        @Override
        public void putBoolean(String key, boolean val) throws SnappydbException {
            prefs.edit().putBoolean(key, val).commit();
        }

        @Override
        public String get(String key) throws SnappydbException {
            checkKey(key);
            return prefs.getString(key, null);
        }

        @Override
        public int getInt(String key) throws SnappydbException {
            checkKey(key);
            return prefs.getInt(key, 0);
        }

        @Override
        public boolean getBoolean(String key) throws SnappydbException {
            checkKey(key);
            return prefs.getBoolean(key, false);
        }

        @Override
        public void del(String key) throws SnappydbException {
            prefs.edit().remove(key).commit();
        }
    }
}
