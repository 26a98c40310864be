/*
 * Turns a JSON reply text into an ArrayList of string values. It returns either the three standard
 * fields under configurable key names, or the values of caller-chosen keys in key order.
 */
package com.alvenix.utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NetJsonUtils<T> {
    /**
     * Default key names; they are public and mutable, so reassigning one changes every later call
     * of the one-argument covertJson4List.
     */
    public static String STATECODE = "code", MESSAGECODE = "msg", DATACODE = "data";//添加可定制

    /**
     * 返回的有三个参数（全部）
     */
    public static ArrayList covertJson4List(String jsonStr) {
        return covertJson4List(jsonStr, STATECODE, MESSAGECODE, DATACODE);
    }

    /**
     * 有自定义key时按自定义key取值，否则返回全部三个参数
     *
     * @param keys    自定义的key
     */
    public static ArrayList covertJson4okutil(String jsonStr, ArrayList<String> keys) {
        if (keys != null && keys.size() > 0) {
            return covertJson4ListByCustom(jsonStr, keys);
        }
        return covertJson4List(jsonStr);
    }

    /**
     * 根据自定义key遍历,但只能拿string的值
     */
    public static ArrayList covertJson4ListByCustom(String jsonStr, ArrayList<String> keys) {
        ArrayList list = null;
        try {
            JSONObject jo = new JSONObject(jsonStr);
            list = new ArrayList();
            for (String string : keys) {
                // getString throws for a missing key, and the catch then discards the partial
                // list, so one absent key makes the whole result null.
                String temp = jo.getString(string);
                list.add(temp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * 自定义所有参数对应的名字
     */
    public static ArrayList covertJson4List(String jsonStr, String stateCode, String msgCode, String dataCode) {
        ArrayList list = null;
        try {
            JSONObject jo = new JSONObject(jsonStr);
            list = new ArrayList();
            // optString gives "" for a missing key instead of throwing, so only unparseable text
            // yields null; a nested data object comes back as its JSON text.
            list.add(jo.optString(stateCode));
            list.add(jo.optString(msgCode));
            list.add(jo.optString(dataCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

}
