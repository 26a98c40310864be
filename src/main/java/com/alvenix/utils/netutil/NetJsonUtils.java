/*
 * Parses JSON object text into a positional ArrayList of string values: either the three default
 * keys code, msg and data, or a caller-supplied list of keys in the given order. covertJson4okutil
 * chooses between the two paths, and each path prints the stack trace and returns null when
 * parsing fails.
 */
package com.alvenix.utils.netutil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析工具类
 * 普通的解析code,message,data
 */
public class NetJsonUtils<T> {
    /**
     * Key names read by covertJson4List.
     */
    public static String STATECODE="code";
    public static String MESSAGECODE="msg";
    public static String DATACODE="data";
    /**
     * The result order is fixed as index 0 code, 1 msg, 2 data, and OkUtils reads the entries by
     * these positions.
     */
    public static ArrayList covertJson4List(String json){
        return covertJson4List(json, STATECODE, MESSAGECODE, DATACODE);
    }

    /**
     * A null or empty key list falls back to the default code, msg and data triple.
     */
    public static ArrayList  covertJson4okutil(String json, ArrayList<String> filed) {
        if (filed == null || filed.size() <= 0) {
            return covertJson4List(json);
        }
        return covertJson4ListByCustom(json,filed);
    }
    public static ArrayList  covertJson4ListByCustom(String json,ArrayList<String> filed){
        try {
            JSONObject jsonObject=new JSONObject(json);
            ArrayList list=new ArrayList();
            for (String field:filed){
                // getString throws JSONException for an absent key, so one missing field makes the
                // whole call return null rather than a partial list.
                list.add(jsonObject.getString(field));
            }
            return  list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 自定义解析
     *
     * @param json        json数据
     * @param statecode   返回状态码
     * @param messagecode 返回消息提示
     * @param datacode    返回数据内容
     * @return ArrayList
     */
    public static ArrayList covertJson4List(String json, String statecode, String messagecode, String datacode) {
        try {
            JSONObject jsonObject=new JSONObject(json);
            ArrayList arrayList=new ArrayList();
            // optString gives an empty string for a missing key, so any valid JSON object yields a
            // three-element list even when none of the keys exist.
            arrayList.add(jsonObject.optString(statecode));
            arrayList.add(jsonObject.optString(messagecode));
            arrayList.add(jsonObject.optString(datacode));
            return  arrayList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
