/*
 * Supplies fixed token strings, one for each role named in the comments, plus one read from
 * FrameUtlis.
 */
package com.alvenix.base;

import com.alvenix.utils.layoututil.FrameUtlis;

/**
 * 测试模拟发token
 */
public class Token_Test {
    public static final String TOKEN_DJL="YOUR_TOKEN_DJL";//店经理
    public static final String TOKEN_MD="YOUR_TOKEN_MD";//美导
    public static final String TOKEN_DSZ="YOUR_TOKEN_DSZ";//大势至
    public static final String TOKEN_MRS="YOUR_TOKEN_MRS";//美容士
    public static final String TOKEN_YWJL="YOUR_TOKEN_YWJL";//业务经理
    public static final String TOKEN_CZ="YOUR_TOKEN_CZ";//地区经理
    public static final String TOKEN_GKMD="YOUR_TOKEN_GKMD";//顾客门店

    /**
     * Evaluated once when Token_Test initializes, so later token changes do not reach it.
     */
    public static final String TOKEN_DEBUG= FrameUtlis.getToken();
}
