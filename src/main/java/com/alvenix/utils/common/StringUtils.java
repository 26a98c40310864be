/*
 * Text helpers: shared DecimalFormat patterns for fixed decimals, stripping leading '0'
 * characters, joining a list with "、", and dropping trailing zeros from numeric text.
 */
package com.alvenix.utils.common;

import java.text.DecimalFormat;

public class StringUtils {
	/**
	 * Example: numFormartTwo(3.456) gives "3.46"; numFormart00(5) gives "05".
	 */
	public static DecimalFormat df_two = new DecimalFormat("######0.00");
	public static DecimalFormat df_one = new DecimalFormat("######0.0");
	public static DecimalFormat df_ = new DecimalFormat("######0");
	public static DecimalFormat df_00 = new DecimalFormat("######00");
	/**
	 * "0012" gives "12". If every character is '0', index stays 0 and the string comes back whole,
	 * so "000" stays "000".
	 */
	public static String dislodgeZero(String str){
		int index = 0;
		char[] strs = str.toCharArray();
		int length = strs.length;
		for (int i=0;i<length;i++){
			if ('0'!=strs[i]) {
				index = i;
				break;
			}else {
				continue;
			}
		}
		return str.substring(index, length);
	}
	
	public static <T> String numFormartTwo(T format){
		String str = df_two.format(format);
		return str;
	}
	public static <T> String numFormartOne(T format){
		String str = df_one.format(format);
		return str;
	}
	public static <T> String numFormartZero(T format){
		String str = df_.format(format);
		return str;
	}
	public static <T> String numFormart00(T format){
		String str = df_00.format(format);
		return str;
	}

	/**
	 * Joins the items with "、", so ["a","b"] gives "a、b".
	 */
	public static String ListToString(java.util.List<?> list){
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			for (Object item : list) {
				if (sb.length() > 0) {
					sb.append("、");
				}
				sb.append(item);
			}
		}
		return sb.toString();
	}
	/**
	 * A number given as text, without trailing zeros: "12.50" gives "12.5"; empty gives "0".
	 */
	public static String formateRate(String number){
		if (number == null || number.trim().isEmpty()) {
			return "0";
		}
		// Non-numeric text makes BigDecimal throw NumberFormatException. toPlainString keeps "100"
		// from becoming "1E+2".
		return new java.math.BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
	}
}
