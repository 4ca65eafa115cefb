/*
 * Collects request URLs as static strings, each built from a base address in BaseRequestConst plus
 * a path. The "!request.action" endpoints are spread over several base servers, while the others
 * sit under BASE_APP_URL with slash-separated paths. Every value is built once, when the class
 * initializes, from the base value at that moment, so later changes to a base field do not reach
 * these strings.
 */
package com.torsarex.app.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * 配置请求URL常量
 */
public class RequestConst {


    /**
     * Ends with "?userid=" and no value, so callers append the user id. Like the other fields here
     * declared without final, it can be reassigned at runtime.
     */
    public static String API_SHARE_USER = BaseRequestConst.BASE_SERVER+"/share/userShare.html?userid=";
    public static String API_ARTICLE = BaseRequestConst.BASE_SERVER + "/article!request.action";	//医疗类型
    public static String API_BASEDATA = BaseRequestConst.BASE_SERVER +"/basedata!request.action";//基础数据
    /**
     * Final, unlike its neighbors, and built on BASE_APP_URL rather than BASE_SERVER.
     */
    public static final String BASE_KING_KONG_DATA_LIST = BaseRequestConst.BASE_APP_URL + "/master/kingKong/getNotMyBasedataList";//金刚区数据列表
    public static String API_USERBASEDATA = BaseRequestConst.BASE_SERVER +"/userbasedata!request.action";//与用户相关基础数据
    /**
     * Resolves to the same address as API_BANNER_ACTION.
     */
    public static String API_BANNER = BaseRequestConst.BASE_SERVER +"/banner!request.action";
    public static String API_LABELBASEDATA = BaseRequestConst.BASE_SERVER+"/labelbasedata!request.action";
    public static String API_ARTICLESTUDY=BaseRequestConst.BASE_SERVER_INFO+"/book!request.action";
    /**
     * Resolves to the same address as API_EXCEPTIONLA.
     */
    public static String API_HOMEMONEY=BaseRequestConst.BASE_SERVER_PAY +"/integral!request.action";
    public static String API_HOMEById= BaseRequestConst.BASE_SERVER_DATA+"/nationReport!request.action";
    //点赞
    public static final String API_GENERAL= BaseRequestConst.BASE_SERVER_PRO+"/dianzan!request.action";
    //积分
    public static final String API_EXCEPTIONLA=BaseRequestConst.BASE_SERVER_PAY+"/integral!request.action";
    //积分记录
    public static final String API_SHARE=BaseRequestConst.BASE_SERVER_PAY+"/integralRecord!request.action";
    public static final String API_GENERAL_COMMENTS=BaseRequestConst.BASE_SERVER_PRO+"/company!request.action";
    /**
     * A fixed image path on the main server rather than a request endpoint.
     */
    public static final String SHARE_IMAGE_URL=BaseRequestConst.BASE_SERVER+"/upload/1476885717019.png";
    //是否订阅主播id请求地址
    public static final String API_ISDINGYUE=BaseRequestConst.BASE_SERVER_PRO+"/userSubscriber!request.action";
    //维保请求地址
    public static final String API_MAINTENANCE=BaseRequestConst.BASE_SERVER_PRO+"/maintenance!request.action";


    public static final String API_HOME_RECOMMEND_LIST = BaseRequestConst.BASE_SERVER_PRO + "/video!request.action";
    // 保存用户访问记录
    public static final String API_SAVE_USER_ACCESS = BaseRequestConst.BASE_SERVER + "/userAccess!request.action";
    // 清除缓存地址
    public static final String API_SERVER_DELETE_CACHE = BaseRequestConst.BASE_SERVER + "/deleteCache!request.action";
    /**
     * Built on BASE_SERVER_PRO, like the recommend list above it, while the access-record and
     * cache endpoints use BASE_SERVER.
     */
    public static final String API_SERVER_ABROAD = BaseRequestConst.BASE_SERVER_PRO + "/abroad!request.action";
    //主页评论中记录
    public static final String API_MAIN_COMMENT_RECORD=BaseRequestConst.BASE_SERVER_PRO+"/commentRecord!request.action";
    public static final String API_BANNER_ACTION = BaseRequestConst.BASE_SERVER + "/banner!request.action";

    //获取banner列表，根据不同的栏目显示banner
    public static final String API_BANNER_URL = BaseRequestConst.BASE_APP_URL + "/master/bannerApp/getBannerListByType";
    //banner点击数统计
    public static final String API_BANNER_HITS_URL = BaseRequestConst.BASE_APP_URL + "/master/bannerApp/addBannerHits";

    // 注册、登录接口
    public static final String API_USER_PRO_URL = BaseRequestConst.BASE_APP_URL + "/master/userpro/login/log/v623";

    //获取用户感兴趣的分类
    public static final String API_USER_INTERESTED_CLASS_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/classify/getUserInterestedClassifyList/v500";
    //保存用户分类
    public static final String API_SAVE_USER_INTERESTED_CLASS_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/classify/saveUserInterestedClassify/v500";

    //获取我的优惠券数量
    public static final String API_AVAILABLE_COUPON_COUNT_URL = BaseRequestConst.BASE_APP_URL + "/master/couponPro/getAvailableCouponCount/v510";

    //保存客户端错误日志到后台
    public static final String API_SAVE_CLIENT_ERROR_LOG_URL = BaseRequestConst.BASE_APP_URL + "/master/clientErrorLog/saveClientErrorLog/v705";
}
