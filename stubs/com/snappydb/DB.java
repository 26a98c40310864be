// Stand-in for SnappyDB's DB (com.snappydb), written for this app: the key-value calls the app makes.
// A key that is not stored makes the getters throw SnappydbException.
package com.snappydb;

public interface DB {
    void put(String key, String value) throws SnappydbException;

    void putInt(String key, int val) throws SnappydbException;

    void putBoolean(String key, boolean val) throws SnappydbException;

    String get(String key) throws SnappydbException;

    int getInt(String key) throws SnappydbException;

    boolean getBoolean(String key) throws SnappydbException;

    void del(String key) throws SnappydbException;
}
