/*
 * Converts codes from data into display labels. Source-type keys go through a fixed map, and
 * member state and level numbers go through switches, with a reverse lookup for state.
 */
package com.alvenix.utils.common;

import java.util.HashMap;

public class KeyUtil {

    static HashMap<String, String> map = new HashMap<String, String>(){{
        put("sys_imp", "系统导入");
        put("stored_card","储值卡");
        put("special_pro","特惠项目");
        put("sales","销售单");
        put("groups","项目众筹");
        put("gpack","大礼包");
        put("free","免费专区");
        put("card_time","时间卡");
        put("card_num","次卡");
        put("card_exper","体验卡");
        put("card_course","疗程卡");
        put("zhihuan","置换");
        put("bargain","人气众筹");
        put("privilege","特权领取");
    }};

    /**
     * Returns the label for a known key and otherwise the key itself, so an unknown code such as
     * "abc" is shown unchanged.
     */
    public static String getLyType(String s){
        String s1 = map.get(s);
        if (s1 == null || s1.equals("")){
            s1 = s;
        }
        return s1;
    }

    /**
     * Values 0 to 3 each get their own label; any other value falls back to the label for 0.
     */
    public static String returnState(int state){
        String state1 = "粉丝";
        switch (state){
            case 0:
                state1 = "粉丝";
                break;
            case 1:
                state1 = "新人";
                break;
            case 2:
                state1 = "达人";
                break;
            case 3:
                state1 = "会员";
                break;
        }
        return state1;
    }

    /**
     * Inverse of the method above for its four labels; any other label gives 0, so the two
     * round-trip for 0 to 3.
     */
    public static int returnState(String state){
        int state1 = 0;
        switch (state){
            case "粉丝":
                state1 = 0;
                break;
            case "新人":
                state1 = 1;
                break;
            case "达人":
                state1 = 2;
                break;
            case "会员":
                state1 = 3;
                break;
        }
        return state1;
    }

    /**
     * Levels 1 to 3 each get a label; 0, negatives and anything above 3 fall back to the level 1
     * label.
     */
    public static String returnLevel(int level){
        String level1 = "初级";
        switch (level){
            case 1:
                level1 = "初级";
                break;
            case 2:
                level1 = "中级";
                break;
            case 3:
                level1 = "高级";
                break;
        }
        return level1;
    }
}
