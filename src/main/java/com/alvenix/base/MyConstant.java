/*
 * Shared constants. The strings are keys, mostly lowercase names, for stored user data, the token,
 * guide-shown flags and customer-info sections. The ints are appointment category codes and API
 * result codes.
 */
package com.alvenix.base;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyConstant {
    public final static String PHONE_TYPE="1";
    public  final static String HOMEPAGE_INDEX = "homepage_index";     //首页界面
    public  final static String USER_INFO = "user_info";               //用户信息
    public  final static String TOKEN = "token";                       //token
    public  final static String JOIN_CODE = "join_code";               //股权
    public  final static String JOIN_CODE_BEAN = "join_code_bean";     //股权数据bean
    /**
     * Fixed value kept for testing, alongside the real JOIN_CODE keys.
     */
    public  final static String JOIN_CODE_TEST = "SJ000000";     //测试用股权
    public  final static String USER_ID = "user_id";                   //用户id
    public  final static String USER_TOKEN = "user_token";             //token
    public  final static String USER_SKILL_LEVEL = "user_skill_level";//技能等级id
    public  final static String USER_ACCOUNT = "user_account";        //用户账号
    public  final static String USER_PASSWORD = "user_password";       //用户密码
    public  final static String USER_NAME = "user_name";               //用户名称
    public  final static String USER_PHONE = "user_phone";             //用户手机号
    public  final static String USER_ROLES = "user_roles";             //用户角色
    public  final static String USER_DUTY = "user_duty";               //用户职务清单
    public  final static String USER_HEAD_IMG = "user_head_img";       //用户头像地址
    public  final static String LONGINBEAN = "user_password";     //登录时保存的数据bean
    public  final static String GKGLUSERID = "gkgl_user_id";//顾客管理用户ID
    public  final static String GKGLSTORE = "gkgl_store_code";//当前门店ID股权
    public  final static String GUIDED_DDGL = "guide_ddgl";     //订单管理引导
    public  final static String GUIDED_GKGL = "guide_gkgl";     //顾客管理引导
    public  final static String GKGL_JBXX = "gkgl_jbxx";        //客户基本信息
    public  final static String GKGL_GKBQ = "gkgl_gkbq";        //客户标签
    public  final static String GKGL_GKZD = "gkgl_gkzd";        //客户诊断
    public  final static String GUIDED_YYGL = "guide_yygl";     //预约订单引导
    public  final static String PICTURE = "xmh" ;     //xmh
    /**
     * Computed once, when the class is first loaded, using the default locale and time zone. A
     * process that runs past midnight keeps using the earlier day's name, for example a name
     * formatted as yyyy-MM-dd from the load day.
     */
    public  final static String logSaveName = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) ;     //log名字

    /**
     * The appointment categories are the consecutive codes 1 to 9, each distinct, so they can be
     * compared or switched on directly.
     */
    public  final static int YUYUE_DYY = 1;  //当月预约
    public  final static int YUYUE_GHYDD = 2;  //改后待预约
    public  final static int YUYUE_YYY = 3;  //已预约
    public  final static int YUYUE_XGYY = 4;  //新顾预约
    public  final static int YUYUE_AHDD = 5;  //爱护订单
    public  final static int YUYUE_WAHDD = 6;
    public  final static int YUYUE_GHWDD = 7;
    public  final static int YUYUE_WASDD_PRES = 8;
    public  final static int YUYUE_WASDD_APPO = 9;



    /**
     * Compared against codes returned by the server. TOKEN_OVERTIME marks the case where the user
     * has to log in again.
     */
    public final static int SUCCESS = 1;         //接口返回值
    public final static int TOKEN_OVERTIME = 401;//重新登录code

}
