/*
 * Builds empty-state views for lists. Each overload inflates either the default my_empty_view
 * layout or a layout id the caller passes in. It can replace the text of tv_desc and, when a
 * listener is given, attaches it to the root view so that the whole placeholder is clickable.
 */
package com.alvenix.utils.layoututil;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvenix.R;

public class MyLayoutManager {

    public static View getEmptyView(Context mContext) {
        return View.inflate(mContext, R.layout.my_empty_view, null);
    }

    public static View getEmptyView(Context mContext, View.OnClickListener onClickListener) {
        View view = View.inflate(mContext, R.layout.my_empty_view, null);
        if (onClickListener != null) setOnClick(view, onClickListener);
        return view;
    }

    /**
     * Starts from the default empty layout; a null or empty str keeps the layout's own tv_desc
     * text.
     */
    public static View getEmptyView(Context mContext, String str, View.OnClickListener onClickListener) {
        View view = getEmptyView(mContext);
        if (!TextUtils.isEmpty(str)) {
            ((TextView) view.findViewById(R.id.tv_desc)).setText(str);
        }
        if (onClickListener != null) setOnClick(view, onClickListener);
        return view;
    }


    public static View getEmptyView(Context mContext, int layoutId, View.OnClickListener onClickListener) {
        View view = View.inflate(mContext, layoutId, null);
        if (onClickListener != null) setOnClick(view, onClickListener);
        return view;
    }

    private static void setOnClick(View mView, View.OnClickListener onClickListener) {
        mView.setOnClickListener(onClickListener);
    }


}
