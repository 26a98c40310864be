package com.alvenix.utils.common;

import java.math.BigDecimal;

public class BigDecimalHelperUtil {
	
	// 默认除法运算精度
	private static final int DIV_SCALE = 10;

    private BigDecimalHelperUtil() {
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal that reads back as the same double, so 0.1
        // stays 0.1 and add(0.1, 0.2) returns 0.3 rather than 0.30000000000000004. NaN or infinite
        // arguments throw NumberFormatException here.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到
     * 小数点以后10位，以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */

    public static double div(double v1, double v2) {
        return div(v1, v2, DIV_SCALE);
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */

    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "scale不能小于0");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero divisor throws ArithmeticException. Otherwise the quotient is cut to scale digits
        // with half-up rounding, e.g. div(10, 3) gives 3.3333333333.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */

    public static String round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "scale不能小于0");
        }

        BigDecimal bigDecimal = new BigDecimal(Double.toString(v));
        // Dividing by one at the given scale only applies half-up rounding, e.g. round(2.345, 2)
        // gives "2.35". toPlainString avoids exponent notation.
        bigDecimal = bigDecimal.divide(new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toPlainString();
    }

    public static String  round(double v){
        return round(v, 2);
    }

    /**
     * 格式化  四舍五入  返回String类型的数足够的保留位
     * @param v 数值
     * @param scale 保留位数
     * @return String类型的最终值
     */
    public static String format(double v, int scale) {
        String roundStr = String.valueOf(round(v,scale));
        BigDecimal bigDecimal = new BigDecimal(roundStr);
        String str = bigDecimal.toPlainString();
        int pot = str.indexOf(".");//小数点的位置
        // With scale 0 there is no decimal point, so "12" comes back unchanged.
        if (pot < 0 && scale > 0) {//12->12.0
            str = str + ".0";
            pot = str.indexOf(".");//小数点的位置
        }
        if (pot > 0) {
            int len = str.length() - (pot + 1);//小数点后的位数
            if (scale > len) {
                for (int i = 0; i < scale - len; i++) {
                    str = str + "0";
                }
            } else if (scale < len) {//不可能吧
                str = str.substring(0, pot);
            }
        }

        return str;
    }

    /**
     * Unlike the two methods below, bad or null input throws here instead of falling back to 0.
     */
    public static double double4wb(String s, int scale) {
        double x = new BigDecimal(s).doubleValue();
        return round4wb(x, scale);
    }

    /**
     * Null or unparsable input is swallowed and treated as 0.
     */
    public static double double4strdef0(String s, int scale) {
        double x = 0;
        try {
            x = Double.parseDouble(s);
        } catch (Exception e) {

        }
        x = new BigDecimal(x).doubleValue();
        return round4wb(x, scale);
    }

    public static String double4strReStr(String s, int scale) {
        double x = 0;
        try {
            x = Double.parseDouble(s);
        } catch (Exception e) {

        }
        x = new BigDecimal(x).doubleValue();
        // The result uses Double's own string form, so trailing zeros are lost, e.g. "12" with
        // scale 2 gives "12.0".
        return "" + round4wb(x, scale);
    }



    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */

    public static double round4wb(double v, int scale) {
        // Going back through double drops trailing zeros, e.g. round4wb(1.50, 2) is 1.5.
        return Double.parseDouble(round(v, scale));
    }
    
    /**
     * 判断值小于等于0返回 true
     */

    public static boolean isZero(double v0) {
        // Negative values count as zero too. NaN returns false.
        return v0 <= 0D;
    }

}
