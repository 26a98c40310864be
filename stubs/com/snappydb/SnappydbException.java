// Stand-in for SnappyDB's SnappydbException (com.snappydb), written for this app:
// thrown by DB, among others for a key that is not stored.
package com.snappydb;

public class SnappydbException extends Exception {
    public SnappydbException(String detailMessage) {
        super(detailMessage);
    }
}
