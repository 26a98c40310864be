/*
 * Checks whether the user's roles from FrameUtlis match any of the given role ids. Main roles are
 * compared as ints. Function roles are compared as strings.
 */
package com.alvenix.utils.layoututil;

import java.util.List;

public class ClickRoleUtil {

    //判断有没有相关角色
    public static boolean isHaveClickRole(int[] roleArr){
        // An empty roleArr skips the loop and returns false.
        int i=FrameUtlis.getMainRole();
        for (int mainrole:roleArr){
           if (i==mainrole){
               return true;
           }
        }
        return false;
    }
    //判断有没有绑定付功能角色
    public static boolean isFramework_function_role(int[] roleArr){
        List<String> list=FrameUtlis.getFunctionRole();
        for (int role:roleArr){
            if (getFunctionRole(list,role)){
                return true;
            }
        }
        return false;
    }

    public static boolean getFunctionRole(List<String> roles, int arr) {
        for (String role:roles){
            // The int is turned into its decimal text before comparing, so role 5 matches "5" but
            // not "05".
            if (role.equals(String.valueOf(arr))){
                return true;
            }
        }
        return false;
    }
}
