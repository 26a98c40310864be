/*
 * Holds the server paths and page addresses the app uses, as static strings. Most constants are
 * relative API paths of the form v5.module/action with no host part. The others are full page
 * addresses, built at class initialization by putting H5BASEURL in front of a page path. setUrl
 * later replaces both base fields. Strings already built from the old H5BASEURL keep their old
 * text, so only code that reads the two base fields directly sees the new values.
 */
package com.alvenix.base;

/**
 *
 *接口
 */
public class MyURL {
    /**
     * Declared before every field that concatenates it, because static initializers run in textual
     * order. Placed after them, those fields would be built from null and would start with the
     * text "null". The value is read from MyApplication once, when MyURL first initializes.
     */
    public static String H5BASEURL = MyApplication.H5Url;
    /**
     * Read from MyApplication.Url at class initialization. No field in this class is built from
     * it, so it matters only to code that reads it directly.
     */
    public static String BASEURL = MyApplication.Url;

    /**
     * Reassigns both bases at runtime, with the API base first and the H5 base second, the reverse
     * of the field order above. Fields set to H5BASEURL plus a path keep the text computed at
     * class initialization, and the final ones cannot be reassigned at all. After a call they can
     * therefore differ from the current H5BASEURL. Arguments are stored as given, null included.
     */
    public static void setUrl(String url, String h5url) {
        H5BASEURL = h5url;
        BASEURL = url;
    }

    //上班
    public static final String CHECKLOGIN = "v5.login/index";//登录接口
    public static final String LOGOUT = "v5.login/logout";//退出登录
    public static final String VERSION = "v5.Version/version";//版本
    public static final String USERINFO = "v5.user/userInfo";//积分代金券
    public static final String TOP_DATA = "v5.Online/top_data";//顶部查询
    public static final String GET_LIST = "v5.Online/get_list";//展示以及搜索
    public static final String ORDER_LIST = "v5.Online/order_list";//订单号
    public static final String DELIVER = "v5.Online/deliver";//发货提交
    public static final String EXPRESS = "v5.Online/express";//查询快递
    public static final String CHECKCODE = "v5.login/checkCode";//验证码
    public static final String SENDCODE = "v5.login/sendCode";//发送验证码
    public static final String YUYUE_DETAIL = "v5.appo_pro/index_appo";//预约项目
    //首页图片
    public static final String GETPAGE = "v5.Welcome_page/getPage";//获取首页图片
    public static final String GETSTART = "v5.Welcome_page/getStart";//获取开始页开关
    //消息列表
    public static final String MESS_LIST = "v5.Messlist/Mess_list";//消息列表
    public static final String UNREAD_NUM = "v5.Messlist/Unread_num";//未读消息条数
    //预约管理
    public static final String STANDARD = "v5.Yuyueguanli/standard";//时间标准界面的数据
    /**
     * Not the same endpoint as GET_LIST: the two share an action name, but this one lives in the
     * Yuyueguanli module and that one in Online.
     */
    public static final String GETLIST = "v5.Yuyueguanli/get_list";//获取重置床位和时间的数据
    public static final String KYY = "v5.Yuyueguanli/kyy";//可预约的数量和项目
    public static final String BATONG = "v5.Yuyueguanli/getData";//芭通数据
    public static final String DAIYUYUE = "v5.appo/waitAppo";//待预约接口
    public static final String YIYUYUE = "v5.appo/alreadyAppo";//已预约接口
    public static final String ONEKEYSUBMIT = "v5.appo/oneKeyAppo";//一键提交接口
    public static final String GET_USER_INFO = "v5.Yuyueguanli/get_user_info"; //获取预约信息 修改预约信息查询
    /**
     * Unlike its final neighbours this path can be reassigned at runtime, as can every other
     * non-final path in this class.
     */
    public static String GETGUKE = "v5.Yuyueguanli/get_user_list"; //获取可预约项目 客户列表
    public static String SEARCH_USER = "v5.serach_user/index";//搜索顾客


    //补打框
    public static final String IMG_MAKE = "v5.Bdframe/img_make";//生成图片
    public static final String GETJOINSTATE = "v5.Bdframe/getJoinState";//入职完毕提交
    public static final String BDFRAME_GETSTORE = "v5.Bdframe/getStore";//根据微秀店铺ID获取本地店铺
    public static final String WARE = "v5.Bdframe/ware";//是否是验证机器

    //后工作
    public static final String HGZ_MBSJJR = "v5.Bdframe/work";
    /**
     * These five paths differ only in the suffix after workList_, each selecting one list variant
     * from the same Bdframe module.
     */
    public static final String HGZ_QB = "v5.Bdframe/workList_list";//后工作列表
    public static final String HGZ_DFW = "v5.Bdframe/workList_dfw";//后工作列表
    public static final String HGZ_DGJ = "v5.Bdframe/workList_dgj";//后工作列表
    public static final String HGZ_DSP = "v5.Bdframe/workList_dsp";//后工作列表
    public static final String HGZ_DYY = "v5.Bdframe/workList_dyy";//后工作列表
    public static final String HGZ_GETRANKINGS = "v5.Bdframe/getRankings";//排行
    public static final String HGZ_GETROLE = "v5.Bdframe/getRole";//角色

    //入职
    public static final String GETINVITE = "v5.Join_enter/getInvite";//获取邀请码

    //大钥匙
    public static final String FUZHAI = "v5.tongji/fuzhai";//负债
    public static String FRAMEWORKLIST_URL = "v5.Framework_name/get_frame";//获取自定义内容
    public static final String GUKE_FIRST = "v5.tongji/guke_first";//客户图表总数
    public static final String GUKE_PIC_LIST = "v5.tongji/guke_pic_list";//点击客户数图表

    //办卡支总
    public static final String CARD_INDEX = "v5.Statistical/card_index";//无搜索的请求接口
    public static final String CARD_SEARCH = "v5.Statistical/card_search";//有搜索条件的请求接口
    public static final String CARD_LIST = "v5.Statistical/card_list";//点击订单号后列表的请求接口
    public static final String CONSUMPTION_INDEX = "v5.Statistical/consumption_index";//点击总收和总支后的请求接口
    public static final String PERFORMANCE_INDEX = "v5.Statistical/performance_index";//点击业绩后的请求接口

    //审批
    public static String GETNUM = "v5.Approval/getNum";
    public static String CONGEAL = "v5.Approval/congeal";
    public static String POSTCONGEAL = "v5.Approval/postCongeal";
    public static String SHOWCONGEAL = "v5.Approval/showCongeal";
    public static String GETPOWER = "v5.Approval/getPower";
    public static String SEARCHUSER = "v5.Approval/searchUser";
    public static String GETTDPERSON = "v5.Approval/getTdPerson";
    public static String CHANGESTORE = "v5.Approval/changeStore";
    public static String POSTCHANGESTORE = "v5.Approval/postChangeStore";
    public static String GETSTORE = "v5.Approval/getStore";
    public static String GETSTORES = "v5.Approval/getStores";
    public static String SEARCHSTOREUSER = "v5.Approval/searchStoreUser";
    /**
     * sendCode exists in three modules, under three names: SENDCODE in login, SENDCODE1 in
     * Approval and SENDCODE3 in Bdframe.
     */
    public static String SENDCODE1 = "v5.Approval/sendCode";
    /**
     * From here through CLEARCARD_NEW the paths begin with a slash, while SENDCODE1 and the
     * approval paths above do not. Joining both kinds to the same base yields strings that differ
     * by that slash.
     */
    public static String CHECKCODE1 = "/v5.Approval/checkCode";
    public static String CLEARCARD = "/v5.Approval/clearCard";
    public static String POSTCLEARCARD = "/v5.Approval/postClearCard";
    public static String UPLOADIMG = "/v5.Approval/uploadImg";
    public static String LAUNCHD = "/v5.Approval/getInitiator";
    public static String WAITME = "/v5.Approval/getWait";
    public static String GETYISP = "/v5.Approval/getComplete";
    public static String CHAOSONG = "/v5.Approval/getDuplicate";
    public static String SETREAD = "/v5.Approval/setRead";
    public static String SHOWAPPROVAL = "/v5.Approval/showApproval";
    public static String YGSHOWAPPROVAL = "/v5.Approval/showExchange";
    public static String SKXKSHOWAPPROVAL = "/v5.Approval/showRiseCard";
    public static String GXSHOWAPPROVAL = "/v5.Approval/showFreeOrder";
    public static String CLEARCARD_NEW = "/v5.Clear_Card/clearCard.html";
    public static final String GXAPPROVAL = "v5.Approval/freeOrder";
    public static final String SKXKAPPROVAL = "v5.Approval/riseCard";
    public static final String YGAPPROVAL = "v5.Approval/exchange";


    /**
     * Built once. With H5BASEURL equal to some base B, this holds B immediately followed by
     * sales/chart.html, because concatenation inserts no separator. A base without a trailing
     * slash would run straight into the path.
     */
    public static String XSD_CHARTS = H5BASEURL + "sales/chart.html";//图表首页
    public static String XSD_GD_LEFTMENU = "v5.sales/get_left";//订卡列表左侧菜单
    public static String XSD_GD_SHOPLIST = "v5.sales/sales_list";//购买项目，支付账户，储值卡，充值卡，购物车
    public static String USERINFO_CARDLIST = "v5.sales/stored_card_list";//储值卡列表
    public static String XSD_GD_YOUHUIJIAGE = "v5.sales/get_basic_stored";//优惠价格
    public static String FIXED_A = "v5.sales_app/fixed_a";//卡项下方信息
    public static String XSD_GD_YOUHUIJUAN = "v5.sales/get_basic_ticket";//优惠券列表获取//无兑换券,需要在Java上处理
    public static String XSFWDGD_YOUHUIJUAN = "v5.serv/get_ticket";//优惠券列表获取//含兑换券
    public static String XSD_GD_H5_COURCE = H5BASEURL + "sales/dialog.html";//加入购物车//无兑换券
    public static String XSD_GD_H5_SHOPCARTLIST = H5BASEURL + "sales/list.html";//购物车列表//无兑换券

    public static String XSD_SEARCHMDMASTERLIST = "v5.serv/serach_manager";//选择店长，前台，接待（无兑换券,单选）
    public static String XSD_ZHIFU = "v5.sales/userBalance";//兑换项目，支付
    public static String XSD_SEARCHJISLIST = "v5.serv/serach_jis";//选择接待人，师法，护士即美容师，已修改合并

    /**
     * Order submission is spread over four modules: sales, card_div, exchange and upgrade.
     */
    public static String XSD_GD_SAVESELES = "v5.sales/add_seles_a";//提交普通购买订单
    public static String XSD_GX_SAVESELES = "v5.card_div/saveCard";//提交个性卡项订单
    public static String XSD_YGZH_SAVESELES= "v5.exchange/commit";//提交以购置换订单
    public static String XSD_SKXK_SAVESELES= "v5.upgrade/commit";//提交售卡续卡

    /**
     * Holds only the relative page path. XSD_GDZF below holds the same page already prefixed with
     * H5BASEURL, and XSD_GD_H5_PAYNEXT pairs the same way with XSD_GDZFXYB.
     */
    public static String XSD_GD_H5_PAY = "sales/pay.html";//选择支付，账户1、现金2
    public static String XSD_GD_H5_PAYNEXT = "sales/sign.html";//支付，账户1、现金2，签字

    public static String XSD_MAIN_PHHK = "v5.sales/cooperate";//普卡回款搜索

    public static String FWDMAIN_PHHK = "v5.serv/serv_cooperate";//服务单搜索

    public static String XSD_MAIN_CUSTOMER = "v5.sales/new_dingdan_list";//订单列表
    public static String XSD_MAIN_CHEXIAO = "v5.sales/DelSales";//撤消回收
    public static String FWD_MAIN_CHEXIAO = "v5.serv/serv_del";//服务单撤消回收
    public static String XSD_MAIN_BUQIAN = "v5.sales/add_seles_e";//去补钱//无兑换券
    public static String XSD_MAIN_ZHONGZHI = "v5.sales/stop";//终止
    public static final String XSD_MAIN_TKJE = "v5.sales/tuikuan_list";//退款列表
    public static final String XSD_MAIN_XSYJ = "v5.sales/yeji_list";//业绩列表

    public static String XSD_TRANSFER = H5BASEURL + "sales/transfer.html";//调转接口
    public static String XSD_APPROVE = H5BASEURL+ "sales/approve.html";//审批接口
    public static String XSD_GXAPPROVE = H5BASEURL+ "sales/shenpi.html";//个性审批和终止审批
    public static String XSD_YGZHPPROVE = H5BASEURL+ "sales/yigou_shenpi.html";//以购置换审批
    public static String APPROVAL = "v5.Approval/approval";//审批接口

    public static String FENPEI_H5 = H5BASEURL + "fenpei/list.html";//分配H5页面

    public static String HGZFENPEI_H5 = H5BASEURL + "gk/genjin/work.html";//后工作分配H5页面

    public static String XSD_XSBT = "v5.sales/dingdan_tongji";//销售榜头

    public static String XSD_GXXQ = H5BASEURL + "sales/gexingInfor.html";//个性详情
    public static String XSD_GXXQZHONGZHI = H5BASEURL + "sales/stop.html";//个性详情中的终止申请

    public static String XSD_GDZF = H5BASEURL + "sales/pay.html";//支付
    public static String FWD_GDZF = H5BASEURL + "serv/pay.html";//服务单支付
    public static String FWD_QIANZI = H5BASEURL + "serv/sign.html";//服务单签字

    public static String XSD_YGZHGDZF = H5BASEURL + "sales/pay_yigou.html";//以购置换支付
    public static String XSD_GDZFXYB = H5BASEURL + "sales/sign.html";//XSD_GDZFXYB
    public static String XSD_YGZHZFXYB = H5BASEURL + "sales/sign_yigou.html";//XSD_以购置换

    public static String XSD_XQ = H5BASEURL + "sales/details.html";//详情，没数据显示
    public static String XSD_YGZH = H5BASEURL + "sales/details_zhihuan.html";//支付详情，显示交易信息
    /**
     * Same address as XSD_GD_H5_SHOPCARTLIST; both are fixed from H5BASEURL at class
     * initialization.
     */
    public static String XSD_GDJSTJ =  H5BASEURL + "sales/list.html";//支付列表，无兑换券
    public static String XSD_GXSTJ =  H5BASEURL + "sales/listpage.html";//个性店铺列表
    public static String XSD_YGZHSTJ =  H5BASEURL + "sales/list_yigou.html";//以购置换列表


    //服务
    public static String FWD_CHARTS = H5BASEURL + "serv/chart.html";//图表首页
    public static String XSD_FWBT = "v5.serv/get_statistical";//图表首页
    public static String FWD_LIST = "v5.serv/get_list";//服务单列表
    public static String FWD_YUYUE = "v5.serv/appo";//服务单约列表
    public static String FWD_CHUFANG = "v5.serv/pres";//服务单处方
    public static String FWD_XIANGMU = "v5.serv/pro";//服务预约时项目内容
    public static String FWD_TIKA = "v5.serv/ti_card";//服务预约提卡使用卡
    public static String FWD_CHANPIN = "v5.serv/goods";//服务产品出库
    public static String FWD_SUBMIT = "v5.serv/submit";//服务产品出库处方对比
    public static String FWD_SAVEIMG = "v5.serv/serv_img";//保存图片
    public static final String FWD_X_XIANGMU = "v5.serv/s_pro";//食品项目列表
    public static final String FWD_X_EXPER = "v5.serv/s_course_exper";//匹配的顾客项目
    public static final String FWD_X_GOODS = "v5.serv/s_goods";//食品产品列表


    /**
     * Same address as XSD_XQ.
     */
    public static String XSD_GD_H5_DETAIL = H5BASEURL + "sales/details.html";//订卡支付详情

    public static String XSD_GD_H5_RECORD = H5BASEURL + "sales/payList.html";//销售订单支付记录

    public static String XSD_BUDIAN_H5_RECORD = H5BASEURL + "sales/buqian.html";//销售补钱

    /**
     * Final, so the address fixed at class initialization stays even after setUrl changes
     * H5BASEURL.
     */
    public static final String YUYUE_H5_CALENDAR = H5BASEURL + "beauty/yuyue_time.html";//预约日历


    /**
     * Every XSD_YZ path uses the exchange module except XSD_YZ_USERBANK, which points into sales.
     */
    public static final String XSD_YZ_NUM = "v5.exchange/get_num_num";//以购置换订单 获取购买数量
    public static final String XSD_YZ_PRO = "v5.exchange/get_pro_pro";//以购置换订单 购买项目
    public static final String XSD_YZ_TIME = "v5.exchange/get_time_time";//以购置换订单 获取项目时间
    public static final String XSD_YZ_DEPOSIT = "v5.exchange/deposit";//以购置换订单 获取可兑金额
    public static final String XSD_YZ_STORE = "v5.exchange/get_card_card";//以购置换订单 获取储值卡卡
    /**
     * Holds the same path as XSD_YZ_STORE, so both names reach one server action.
     */
    public static final String XSD_YZ_STORECART = "v5.exchange/get_card_card";//以购置换订单 获取储值卡卡
    public static final String XSD_YZ_TICKET = "v5.exchange/get_ticket_ticket";//以购置换订单 获取代金券
    public static final String XSD_YZ_COURSE = "v5.exchange/get_course_course";//以购置换订单 获取课程
    public static final String XSD_YZ_GOODS = "v5.exchange/get_goods_goods";//以购置换订单 获取产品
    public static final String XSD_YZ_USERBANK = "v5.sales/get_user_bank";//以购置换订单 获取用户可用银行卡


    /**
     * The XSD_SK paths repeat the XSD_YZ action names, doubled suffixes included, but in the
     * upgrade module.
     */
    public static final String XSD_SK_NUM = "v5.upgrade/get_num_num";//售卡续卡 获取购买数量
    public static final String XSD_SK_PRO = "v5.upgrade/get_pro_pro";//售卡续卡 购买项目
    public static final String XSD_SK_TIME = "v5.upgrade/get_time_time";//售卡续卡 获取项目时间
    public static final String XSD_SK_CARD = "v5.upgrade/get_card_card";//售卡续卡 获取储值卡卡

    public static final String XSD_SK_UPCARD = "v5.upgrade/SelectStoredCard";//售卡续卡 充值卡卡


    public static String BRIEF = "v5.Bdframe/brief";//补打流水
    public static String DATUM = "v5.Bdframe/datum";//补打信息
    public static String SENDCODE3 = "v5.Bdframe/sendCode";//发送短信
    public static String MODIFY = "v5.Bdframe/modify";//修改手机号
    public static String FEEDBACK = "v5.Bdframe/feedback";//意见反馈
    public static String MODIFYPWD = "v5.Bdframe/modifyPwd";//修改密码

    //目标设置H5
    public static final String MBSZ_DAOGOU = H5BASEURL + "target/index.html";//导购
    public static final String MBSZ_DIANJINGLIGUANLICENG = H5BASEURL + "target/target_dianjingli_yj.html";//店经理管理层
    public static final String MBSZ_JISHUDIANZHANG = H5BASEURL + "target/target_jsdz_xh.html";//技术店长
    public static final String MBSZ_SHOUHOUMEIRONGSHI = H5BASEURL + "target/target_shmrs_yj.html";//售后美容士
    public static final String MBSZ_SHOUZHONGMEIRONGSHI = H5BASEURL + "target/target_szmrs_yj.html";//售中美容士
    public static final String MBSZ_SHOUQIANMEIRONGSHI = H5BASEURL + "target/target_sqmrs_yj.html";//售前美容顾问
    public static final String MBSZ_SHOUQIANDIANZHANG = H5BASEURL + "target/target_sqdz_yeji.html";//售前店长
    public static final String MBSZ_XIAOSHOUDIANZHANG = H5BASEURL + "target/target_xsdz_yeji.html";//销售店长


    /**
     * This and the next two page addresses are non-final, so they can be reassigned by hand.
     * setUrl does not touch them.
     */
    public static String GKGL_HOMECHARTS_URL = H5BASEURL + "gk/index.html";//图表1
    public static String GKGL_HOMECHARTS_URL2 = H5BASEURL + "gk/bar.html";//图表2
    public static String GKGL_ZDQD_URL = H5BASEURL + "zhangdan/index.html";//账单
    public static final String GKGL_QBGK = "v5.user_management/userlist";//全部
    public static final String GKGL_AKX = "v5.user_management/card_list";//客户
    public static final String GKGL_FREEZE = "v5.user/customer_freeze";//顾客冻结
    public static final String GKGL_JBXX_WSZL = "v5.user/user_info";//基本信息和完善资料
    public static final String GKGL_GKDJ = "v5.user/grade";//顾客等级
    public static final String GKGL_JSANDDG = "v5.user/choose";//技术和导购下拉框
    public static final String GKGL_KXPJ = "v5.user_sales/card_item";//判断可兑消费金额
    public static final String GKGL_ZDXQ = "v5.user_sales/bill_info";//帐单详情
    public static final String GKGL_SSMD = "v5.user/stores_list";//所属门店
    public static final String GKGL_TJANDXG = "v5.user/user_add";//添加和修改
    public static final String GKGL_JIHUO = "v5.user/customer_activat";//未开卡激活
    public static final String GKGL_GKZD = "v5.user_sales/index";//顾客账单
    public static final String GKGL_XFJL = "v5.user_sales/consumption_sales";//消费记录
    public static final String GKGL_XHJL = "v5.user_sales/consumption_serv";//消耗记录
    public static final String GKGL_XFYD = "v5.user_sales/guide";//消费引导
    public static final String GKGL_GKBQ_ZDY = "v5.user_label/label_content_add";//自定义顾客标签
    public static final String GKGL_GKBQ = "v5.user_label/index";//顾客标签
    public static String LABEL_ADD = "v5.user_label/label";//添加标签
    public static final String GKGL_FZSJ = "v5.user_management/get_group_list";//辅助数据
    public static final String GKGL_GKZDXZ = "v5.user_bill/index";//顾客账单下载
    public static final String GKGL_GKXX = "v5.user_bill/user_info";//顾客信息
    public static final String GKGL_XIAOQ = "v5.user_bill/stop_ticket";//顾客销券
    public static final String GKGL_ZZFW = "v5.user_bill/stop_goods";//顾客终止
    /**
     * Ends in .html but has no H5BASEURL prefix, so it stays a relative path like the API entries
     * around it.
     */
    public static final String GKGL_WSZLSPFQ = "v5.Approval/changeInfo.html";//完善资料发起审批
    public static final String GKGL_WSZLSPCK = "v5.Approval/showChangeInfo";//完善资料审批查看
    public static final String GKGL_GBSPZT = "v5.Approval/changeState";//改变审批状态
    /**
     * Naming the class reads the same static field as the bare H5BASEURL elsewhere, still at its
     * class-initialization value.
     */
    public static final String GKGL_GENJKH = MyURL.H5BASEURL + "gk/genjin/list.html";//登陆跟进卡号传参
    public static final String GKGL_YJYSJ = "v5.user_management/manage";//引进一收件
    public static final String GKGL_GKTJTJ = "v5.user/total_add";

    public static String MLDZ_HOMECHARTS_URL = H5BASEURL + "beauty/chart.html";//图表1
    public static String MLDZ_CFRILI_URL = H5BASEURL + "beauty/dataTime.html";//MLDZ_CFRILI
    public static String MLDZ_XIAOGUOTU_URL = H5BASEURL + "beauty/result.html";//MLDZ_XIAOGUOTU
    public static String MLDZ_CFBAOGAO_URL = H5BASEURL + "beauty/report.html";//MLDZ_CFBAOGAO
    public static String MLDZ_CFXIANGQING_URL = H5BASEURL + "beauty/particulars.html";//处方详情
    /**
     * Same address as MLDZ_XIAOGUOTU_URL.
     */
    public static String MLDZ_CFJIEGUO_URL = H5BASEURL + "beauty/result.html";//MLDZ_CFJIEGUO
    public static final String MLDZ_BJ_CHUFANGINFO = H5BASEURL + "beauty/report_bj.html";//编辑处方报告
    public static String MLDZ_MAINPAGELIST_URL = "v5.Meilidingzhi/getList";//获取美丽订制首页列表
    public static final String MLDZ_JISLIST = "v5.Meilidingzhi/jis";//获取加号战力列表
    public static final String MLDZ_SHOPPRO = "v5.Meilidingzhi/pro";//获取方案项目卡项
    public static final String MLDZ_SHOPCARD = "v5.Meilidingzhi/card";//获取方案项目卡项
    public static final String MLDZ_SAVECF = "v5.Meilidingzhi/pres_save";//保存处方
    public static final String MLDZ_OVERCF = "v5.Meilidingzhi/pres_end";//添加预约
    public static final String MLDZ_DELCF = "v5.Meilidingzhi/pres_del";//删除处方
    public static final String MLDZ_GUKECHUFANG = "v5.Meilidingzhi/user_pres";//顾客处方
    public static final String MLDZ_GUKEZHANGDAN = "v5.Meilidingzhi/user_info";//获取顾客账单
    public static final String MLDZ_SUBMITCHUFANGBAOGAO = "v5.Meilidingzhi/pres_info";//服务提交
    public static final String MLDZ_SJZX = "v5.Meilidingzhi/execute";//事件中心
    public static final String MLDZ_GHZX = "v5.Meilidingzhi/planning";//规划中心

    public static final String ZNFP_WEB = H5BASEURL + "fenpei/index.html";//智能分配
    public static final String ZNFP_QBGK = "v5.Zhinengfenpei/user_list";//智能分配全部顾客
    public static final String ZNFP_DFP = "v5.Zhinengfenpei/fenp_list";//智能分配待分配
    public static final String ZNFP_AN = "v5.Zhinengfenpei/button";//智能分配按钮
    public static final String ZNFP_YJFP = "v5.Zhinengfenpei/distri";//智能分配一键分配
    public static final String ZNFP_FPXQ = "v5.Zhinengfenpei/pf_info";//智能分配分配详情
    public static final String CHART = H5BASEURL + "online/chart.html";//查询界面迁移JS
    public static final String FWD_H5_XIANGQING = H5BASEURL + "serv/android_qd.html";//服务单签到H5
    /**
     * Same page as FWD_H5_XIANGQING.
     */
    public static final String XSD_SEARCHMDMASTERLIST_H5 = H5BASEURL + "serv/android_qd.html";//选择店长，前台，接待（含兑换券）

    /**
     * The statistics pages also qualify H5BASEURL with the class name, which gives the same result
     * as the unqualified form.
     */
    public static final String YEJITONGJI = MyURL.H5BASEURL + "statistics/yeji.html";//业绩统计
    public static final String KAXIANGTONGJI = MyURL.H5BASEURL + "statistics/kaxiang.html";//卡项统计
    public static final String XIAOHAOTONGJI = MyURL.H5BASEURL + "statistics/xiaohao.html";//消耗统计
    public static final String FUZHAITONGJI = MyURL.H5BASEURL + "statistics/fuzhai.html";//负债统计
    public static final String GUKETONGJI1 = MyURL.H5BASEURL + "statistics/chart_dzhu.html";//顾客统计1
    public static final String GUKETONGJI2 = MyURL.H5BASEURL + "statistics/zhu.html";//顾客统计2
    public static final String GUKETONGJI3 = MyURL.H5BASEURL + "statistics/guke.html";//顾客统计3
    public static final String GUKETONGJI4 = MyURL.H5BASEURL + "statistics/tuoke.html";//顾客统计4
    public static final String GUKETONGJI5 = MyURL.H5BASEURL + "statistics/client.html";//顾客统计5


    public static final String ABOUT = H5BASEURL + "about/about.html";//关于链接

    public static final String SERV_DETAILS = H5BASEURL + "serv/details.html";//订单详情
    public static final String DATEPICKER = H5BASEURL + "yuyue/datePicker.html";//预约页面，日历
    public static final String FORMINDEX = H5BASEURL + "enter/formIndex.html";//预约更换入职邀请码
}
