/*
 * Shared string constants for the ad package: the SDK log tag, the app ID, ad slot IDs for each ad
 * format, and keys for pages and lists.
 */
package com.galtatec.common.ad;

public class Constants {
    public final static String LOG_TAG = "AdGainSdk";
    /**
     * AdUtils.setAd reads this value when it builds the SDK config.
     */
    public final static String APP_ID = "YOUR_APP_ID";//APPID

    //=========================广告位id 开始===================
    //banner：可供切换视频和列表文章时使用
    public final static String BANNER_ADCOID ="";//替换为联盟申请的广告位ID
    //原生信息流广告位id
    public final static String NATIVE_ADCOID ="";//替换为联盟申请的广告位ID
    //插屏广告位id
    public final static String INTERSTITIAL_ADCODEID ="";//替换为联盟申请的广告位ID
    //激励广告位id
    public final static String REWARD_ADCOID ="";//替换为联盟申请的广告位ID
    //轮播假数据
    public final static String LIST_SUBSCRIBE_ARTICLE = "LIST_SUBSCRIBE_ARTICLE";
    //文章列表
    public final static String LIST_ARTICLE = "LIST_ARTICLE";
    //视频列表
    public final static String BANNER_LIVE = "BANNER_LIVE";
    //表情列表
    //gif动图广告
    public final static String EXPRESS_ADCOID = "YOUR_EXPRESS_AD_SLOT_ID";
    //开屏广告
    public final static String SPLASH_ADCOID = "YOUR_SPLASH_AD_SLOT_ID";
    //首页
    public final static String PAGE_START = "PAGE_START";


}
