/*
 * Callbacks for a click and a long click on the item at a given position.
 */
package com.alvenix.utils;

import android.view.View;

public interface OnItemClickLitener {
    void onItemClick(View view, int postion);
    void onItemLongClick(View view, int postion);
}
