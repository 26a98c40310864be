/*
 * A plain RecyclerView view holder that only wraps the given item view, with no fields or binding
 * of its own.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TextHoder extends RecyclerView.ViewHolder
{

    public TextHoder(View itemView)
    {
        super(itemView);
    }
}
