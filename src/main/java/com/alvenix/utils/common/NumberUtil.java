/*
 * Formats numbers to a fixed count of decimals and checks number text.
 */
package com.alvenix.utils.common;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class NumberUtil {
    /**
     * The patterns give at least one integer digit and exactly that many decimals, rounding
     * half-even. For example, 2 becomes "2.00" and 0.5 becomes "0.50", while df_ turns 2.5 into
     * "2" and 3.5 into "4".
     */
    public static DecimalFormat df_two = new DecimalFormat("######0.00");
    public static DecimalFormat df_one = new DecimalFormat("######0.0");
    public static DecimalFormat df_ = new DecimalFormat("######0");

    /**
     * 将数值保留两位小数
     */
    public static <T> String numFormartTwo(T d) {
        return df_two.format(d);
    }

    /**
     * 将数值保留一位小数
     */
    public static <T> String numFormartOne(T d) {
        return df_one.format(d);
    }

    public static String numFormart(Number d) {
        return df_.format(d);
    }

    /**
     * 判断号码是否合格
     */
    public static boolean checkNum(String mobiles) {
        boolean flag = false;
        if (!TextUtils.isEmpty(mobiles)) {
            String regex = "^1[\\d]{10}";
            flag = Pattern.matches(regex, mobiles);
        }
        return flag;
    }
}
