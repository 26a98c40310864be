/*
 * Exposes methods to page JavaScript through @JavascriptInterface; getChartsValues serves the held
 * list of strings as one comma-joined string.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

public class H5JavaInterface {

    private Context context;
    private ArrayList<String> dataList;

    public H5JavaInterface(Context context, ArrayList<String> dataList) {
        this.context=context;
        this.dataList=dataList;
    }
    /**
     * Appends each item followed by a comma, then drops the last comma: ["3","5"] gives "3,5," and
     * then "3,5". An empty list returns "". A list holding one empty string builds ",", whose
     * length is 1, so it comes back unchanged as ",".
     */
    @JavascriptInterface
    public String getChartsValues() {

        String tempdata = "";
        for (int i = 0; i < dataList.size(); i++) {
            tempdata += dataList.get(i) + ",";
        }
        if (!tempdata.equals("") && tempdata.length() > 1) {
            tempdata = tempdata.substring(0, tempdata.length() - 1);
        }
        return tempdata;
    }
    @JavascriptInterface
    public String MyToast(String string){
        return "";
    }

}
