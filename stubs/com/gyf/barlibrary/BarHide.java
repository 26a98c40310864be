// Stand-in for ImmersionBar's BarHide (com.gyf.barlibrary), written for this app:
// only the constant the app passes.
package com.gyf.barlibrary;

public enum BarHide {
    /** Hides both the status bar and the navigation bar. */
    FLAG_HIDE_BAR
}
