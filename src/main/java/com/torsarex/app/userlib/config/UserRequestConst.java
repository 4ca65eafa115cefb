/*
 * Collects the request URLs used by the user module, each built by appending a path to one of the
 * root addresses in BaseRequestConst or to API_SIGG. The values are computed once, when the class
 * is first initialized, so later changes to those roots do not reach them. Most fields are public
 * static and not final, so any caller can reassign one, and every later reader of that field sees
 * the new value. Callers read these fields directly when building requests.
 */
package com.torsarex.app.userlib.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * Several fields resolve to the same URL as another field: API_USER and API_USERREQUEST;
 * API_Comments and API_COMMENTS; API_MESSAGETYPE, API_MESSAGLIST and API_USER_MESSAGE; COLLECT_WKT
 * and API_HOMESEARCH; API_JINGYAN and API_USER_INTEGRAL_RECORD; API_KOULING and API_USER_INVOICE.
 * Each is still its own field, so reassigning one leaves the others unchanged.
 */
public class UserRequestConst
{
    
    /**
     * Already carries the maxwidth=300 query, so any further parameter must be appended with &
     * rather than ?.
     */
    public static String API_UPLOAD_IMAGE = BaseRequestConst.BASE_FILE_IMAGE + "/imageupload?maxwidth=300";
    /**
     * Same upload path as API_UPLOAD_IMAGE but without the maxwidth query.
     */
    public static String API_UPLOAD_IMAGE_MAX_WIDTH = BaseRequestConst.BASE_FILE_IMAGE + "/imageupload";
    
    /**
     * Built on BASE_FILE rather than BASE_FILE_IMAGE, unlike the two image upload URLs above.
     */
    public static String API_UPLOAD_IMAGE_BIG_WIDTH = BaseRequestConst.BASE_FILE + "/bigfileupload";
    /* 接口地址 */
    public static String API_BASEDATA = BaseRequestConst.BASE_SERVER + "/basedata!request.action";
    /**
     * The entries from here through API_USERREQUEST all share BASE_SERVER and differ only in the
     * resource name placed before !request.action.
     */
    public static String API_HOSPITAL = BaseRequestConst.BASE_SERVER + "/hospital!request.action";
    /**
     * API_USERREQUEST below is built from the same root and path, giving the same URL.
     */
    public static String API_USER = BaseRequestConst.BASE_SERVER + "/user!request.action";
    public static String API_ARTICLE = BaseRequestConst.BASE_SERVER + "/article!request.action";
    public static String API_BANNER = BaseRequestConst.BASE_SERVER + "/banner!request.action";
    public static String API_PRODUCT = BaseRequestConst.BASE_SERVER + "/product!request.action";
    
    public static String API_PRODUCT_TYPE = BaseRequestConst.BASE_SERVER + "/productType!request.action";
    
    public static String API_USER_ADDRESS = BaseRequestConst.BASE_SERVER + "/userAddress!request.action";

    public static String API_PROVINCE = BaseRequestConst.BASE_SERVER + "/province!request.action";
    public static String API_FEEDBACK = BaseRequestConst.BASE_SERVER + "/feedback!request.action";
    public static String API_FHAT = BaseRequestConst.BASE_SERVER + "/chat!request.action";
    public static String API_PAGESET = BaseRequestConst.BASE_SERVER + "/pageSet!request.action";
    public static String API_MYWISH = BaseRequestConst.BASE_SERVER + "/mywish!request.action";
    /**
     * Same URL as API_COMMENTS further down, though the two are separate fields.
     */
    public static String API_Comments = BaseRequestConst.BASE_SERVER + "/comments!request.action";
    
    public static String API_SHOPPING_CART = BaseRequestConst.BASE_SERVER + "/shoppingCart!request.action";
    public static String API_USER_ORDER = BaseRequestConst.BASE_SERVER + "/userOrder!request.action";
    public static String API_COMMENTS = BaseRequestConst.BASE_SERVER + "/comments!request.action";
    public static String API_USERSERVICE = BaseRequestConst.BASE_SERVER + "/userService!request.action";
    public static String API_USERREQUEST = BaseRequestConst.BASE_SERVER + "/user!request.action";
    
    //医学app服务
    //热门笔记
    public static String API_VIDEONOTES=BaseRequestConst.BASE_SERVER_PRO+"/videoNotes!request.action";
    //消息类别
    public static String API_MESSAGETYPE=BaseRequestConst.BASE_SERVER_OTHER+"/userMessage!request.action";
    //消息详细列表
    public static String API_MESSAGLIST=BaseRequestConst.BASE_SERVER_OTHER+"/userMessage!request.action";
    //系统消息详细列表
    public static String API_SYSSYTEMMESSAGLIST=BaseRequestConst.BASE_SERVER_OTHER+"/systemMessage!request.action";
    
    /** 医生笔记 */
    public static String COLLECT_HYSJ = BaseRequestConst.BASE_SERVER_DATA + "/notes!request.action";
    
    /** 微课堂 */
    public static String COLLECT_WKT = BaseRequestConst.BASE_SERVER_PRO + "/video!request.action";
    
    /** 会议直播 */
    public static String COLLECT_HYZX = BaseRequestConst.BASE_SERVER_PRO + "/learn!request.action";
    
    /** 资料库 */
    public static String COLLECT_ZLK = BaseRequestConst.BASE_SERVER_PRO + "/company!request.action";
    /**资料库2*/
    public static String COLLECT_ZLK2 = BaseRequestConst.BASE_SERVER_PRO + "/tCompany!request.action";
    
    /** 维修宝hospitalid */
    public static String COLLECT_WXB = BaseRequestConst.BASE_SERVER_PRO + "/maintenance!request.action";
    
    /** 学术期刊 */
    public static String COLLECT_XSQK = BaseRequestConst.BASE_SERVER_INFO + "/book!request.action";
    
    /** 首页直播推荐视频列表搜索 */
    public static String API_HOMESEARCH = BaseRequestConst.BASE_SERVER_PRO + "/video!request.action";
    
    /** 维修申请 */
    public static String API_WEIXIU = BaseRequestConst.BASE_SERVER_INFO + "/repairApply!request.action";
    
    /** 获取经验值记录分页显示 */
    public static String API_JINGYAN = BaseRequestConst.BASE_SERVER_PAY + "/integralRecord!request.action";
    
    /** 兑换口令接口 */
    public static String API_KOULING = BaseRequestConst.BASE_SERVER_PAY + "/integral!request.action";
    
    /** 磁共振dix字库 */
    public static String API_JIESHAO = BaseRequestConst.BASE_SERVER_INFO + "/fBookIntroduce!request.action";
    
    /** 获取相同疾病患者及书籍接口 */
    public static String API_FBOOK = BaseRequestConst.BASE_SERVER_INFO + "/fBookManuscript!request.action";
    
    /** 聊天相关 */
    public static String API_USER_CHAT = BaseRequestConst.BASE_SERVER + "/userChat!request.action";
    
    /** 系统消息列表 */
    public static String API_USER_MESSAGE = BaseRequestConst.BASE_SERVER_OTHER + "/userMessage!request.action";
    
    /** 精选品牌列表 */
    public static String API_USER_BRAND = BaseRequestConst.BASE_SERVER_PRO + "/device!request.action";
    
    /** 产品线列表 */
    public static String API_USER_PRODUCT_LINE = BaseRequestConst.BASE_SERVER + "/productLine!request.action";
    
    /** 获取drs行走记录列表 */
    public static String API_USER_DIAMONDS_RECORD = BaseRequestConst.BASE_SERVER + "/diamondsRecord!request.action";
    
    /** 人瑞兑换记录 */
    public static String API_USER_INVOICE = BaseRequestConst.BASE_SERVER_PAY + "/integral!request.action";
    
    /** 人瑞获取 */
    public static String API_USER_INTEGRAL_RECORD = BaseRequestConst.BASE_SERVER_PAY + "/integralRecord!request.action";
    
    /** 会员权益 */
    public static String API_USER_MEMBER_BENEFITS = BaseRequestConst.BASE_SERVER + "/memberBenefits!request.action";
    
    /** 获取勋章*/
    public static String API_GET_MEDAL = BaseRequestConst.BASE_SERVER + "/medal!request.action";
    
    /** 我的课堂会议通知分页查询*/
    public static String API_USER_CONFERENCE_NOTICE = BaseRequestConst.BASE_SERVER_PRO+ "/learn29!request.action";

    /*签到*/
    public static String API_SIGG = "http://checkin.example/";
    /**
     * These four are final but are built from API_SIGG during class initialization, so reassigning
     * API_SIGG afterwards changes none of them. Each appends a path with no leading slash, which
     * relies on the API_SIGG value ending in a slash, as its initial value does.
     */
    public final static String MED_SAVE_CLOCK = API_SIGG + "admind/api/clock/saveClock";//保存打卡信息
    public final static String MED_QUERY_DATE = API_SIGG + "admind/api/clock/queryDate";//查询日期信息
    public final static String MED_CLOCK_TOTAL = API_SIGG + "admind/api/clock/getClockTotal";//查询月签到总数
    public final static String MED_QUERY_CLOCK = API_SIGG + "admind/api/clock/queryClock";//查询某一天签到详情

    /*我的课堂首页会议通知列表新*/
    public static String API_USER_CONFERENCE_NOTICE_NEW = BaseRequestConst.BASE_SERVER_PRO+ "/meeting!request.action";


    /*用户信息修改接口*/
    public static String API_USER_UP_DATA_USER_INFO = BaseRequestConst.BASE_APP_URL + "/master/userpro/updateUserProInfo/v490";
    
    /* 获取用户省市列表*/
    public static String API_USER_AREA_PROVINCE_CITY_LIST = BaseRequestConst.BASE_APP_URL+"/master/area/getProvinceCityList/v490";

    /* 获取用户信息完善度 */
    public static String API_USER_INFO_COMPLETION_URL = BaseRequestConst.BASE_APP_URL + "/master/userProData/getUserInfoCompletion/v500";
    
    /**获取用户信息接口*/
    public static String API_USER_INFO_URL = BaseRequestConst.BASE_APP_URL + "/master/user/getUser/v594";
    /**会议学分接口*/
    public static String API_USER_INFORMATION_URL = BaseRequestConst.BASE_APP_URL + "/master/user/getUserInformation/v520";
    /**工作台简介接口*/
    public static String API_USER_WORKBENCH_URL = BaseRequestConst.BASE_APP_URL + "/master/user/getUserWorkbench/v520";

    //通过手机号查询地区
    public static String QUERY_GLOBAL_AREA_BY_PHONE = BaseRequestConst.BASE_APP_URL + "/master/phoneGlobalArea/queryGlobalAreaByPhone";



    /**
     * 内部员工代办数量
     */
    public static String API_USER_OA_ENTER_TODO_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "main/enterTodoCount";
    
    /**
     * 医生认证用户信息接口
     */
    public static String API_USER_GET_USER_AUTH_INFO_URL = BaseRequestConst.BASE_APP_URL + "/master/userRealAuth/getUserAuthInfo";
}
