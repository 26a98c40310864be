/*
 * Callback pair for a tap and a long press on a list item at a given position.
 */
package com.alvenix.utils.layoututil;

import android.view.View;

/**
 * 简单的Item点击事件
 */
public interface OnItemClickLitener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
