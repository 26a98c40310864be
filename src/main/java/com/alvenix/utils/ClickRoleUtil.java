/*
 * Checks whether a role value appears in an array of allowed roles, by a linear scan; an empty
 * array gives false.
 */
package com.alvenix.utils;

/**
 * 方法描述：角色点击判断
 */
public class ClickRoleUtil {
	public static boolean isHaveClickRole(int nowRole, int[] useRole) {
		boolean end = false;
		for (int i : useRole) {
			if (nowRole == i) {
				end = true;
				break;
			}
		}
		return end;
	}
}
