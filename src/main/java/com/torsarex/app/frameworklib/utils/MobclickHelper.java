/*
 * Forwards the user's privacy consent to the Umeng and Mob SDKs. It then registers WeChat friend
 * and moments sharing settings with ShareSDK for whichever app flag DataHolder has set. It also
 * wraps Umeng page and event tracking. submitPolicyGrantResult calls the Mob step last, so
 * platform registration follows both consent submissions. Page and event calls report through
 * MobclickAgent and share no state in this class.
 */
package com.torsarex.app.frameworklib.utils;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.torsarex.app.frameworklib.config.DataHolder;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class MobclickHelper {


    /**
     * Umeng receives the consent result before Mob, and both receive the same flag.
     */
    public static void submitPolicyGrantResult(Context context,boolean isPrivacyUser){
        UMConfigure.submitPolicyGrantResult(context,isPrivacyUser);
        submitMobPolicyGrantResult(isPrivacyUser);
    }

    /**
     * 隐私权合规: 提交Mob隐私授权结果，并按当前应用初始化微信分享平台配置
     */
    public static void submitMobPolicyGrantResult(boolean isGrantedPolicy){
        // The Mob grant is submitted only while getPrivacyGrantedStatus() returns something other
        // than 1. The platform setup below runs either way.
        if (MobSDK.getPrivacyGrantedStatus() != 1){
            MobSDK.submitPolicyGrantResult(isGrantedPolicy);
        }
        // The flags are checked in this order and only the first true one is used; if none is set,
        // no WeChat platform info is registered.
        if(DataHolder.isHyg){
            initHyg();
        } else if (DataHolder.iscZhyllm) {
            initZhyllm();
        } else if (DataHolder.iscZgylsb) {
            initZgylsb();
        }
    }

    public static  void onKillProcess(Context context){
        MobclickAgent.onKillProcess(context);
    }

    public static  void onPageStart(Context context){
        // The page name is the context's simple class name, so a start and its matching end must
        // be reported from the same class to pair up.
        MobclickAgent.onPageStart(context.getClass().getSimpleName());
    }


    public static  void onPageEnd(Context context){
        MobclickAgent.onPageEnd(context.getClass().getSimpleName());
    }


    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
    }


    public static void onEventObjectNew(Context context, String eventName, String eventId, EventParamExtender eventParamExtender) {

        TLog.i("MobclickAgent_onEventObjectNew", eventName +" : "+eventId);

        // eventName is put first and the extender runs afterwards, so it may add keys or overwrite
        // eventName. With a null extender, eventName is the only entry sent.
        Map<String, Object> params = new HashMap<>();
        params.put("eventName",eventName);
        if (null != eventParamExtender){
            eventParamExtender.extend(params);
        }

        MobclickAgent.onEventObject(context.getApplicationContext(), eventId, params);

    }

    /**
     * Callback that lets a caller add its own entries to the event parameter map before the event
     * is sent.
     */
    public interface EventParamExtender {
        void extend(Map<String, Object> map);
    }

    /**
     * Registers two ShareSDK platforms. The friend entry, with Id and SortId "4", also carries the
     * mini-program fields userName, path, WithShareTicket and MiniprogramType. The moments entry,
     * with Id and SortId "5", carries only credentials and flags. All values are strings.
     */
    private static void initZgylsb() {
        HashMap<String,Object> hashMapFriend = new HashMap<>();
        hashMapFriend.put("Id", "4");
        hashMapFriend.put("SortId", "4");
        hashMapFriend.put("AppId", "YOUR_ZGYLSB_WECHAT_APP_ID");
        hashMapFriend.put("AppSecret", "YOUR_ZGYLSB_WECHAT_APP_SECRET");
        hashMapFriend.put("userName", "YOUR_MINIPROGRAM_USER_NAME");
        hashMapFriend.put("path", "pages/index/index.html?id=1");
        hashMapFriend.put("BypassApproval", "false");
        hashMapFriend.put("WithShareTicket", "true");
        hashMapFriend.put("MiniprogramType", "2");
        hashMapFriend.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMapFriend);

        HashMap<String,Object> hashMapMoments = new HashMap<>();
        hashMapMoments.put("Id", "5");
        hashMapMoments.put("SortId", "5");
        hashMapMoments.put("AppId", "YOUR_ZGYLSB_WECHAT_APP_ID");
        hashMapMoments.put("AppSecret", "YOUR_ZGYLSB_WECHAT_APP_SECRET");
        hashMapMoments.put("BypassApproval", "false");
        hashMapMoments.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, hashMapMoments);
    }
    /**
     * Builds the same two maps as initZgylsb; only the AppId and AppSecret differ.
     */
    private static  void  initZhyllm(){
        HashMap<String,Object> hashMapFriend = new HashMap<>();
        hashMapFriend.put("Id", "4");
        hashMapFriend.put("SortId", "4");
        hashMapFriend.put("AppId", "YOUR_ZHYLLM_WECHAT_APP_ID");
        hashMapFriend.put("AppSecret", "YOUR_ZHYLLM_WECHAT_APP_SECRET");
        hashMapFriend.put("userName", "YOUR_MINIPROGRAM_USER_NAME");
        hashMapFriend.put("path", "pages/index/index.html?id=1");
        hashMapFriend.put("BypassApproval", "false");
        hashMapFriend.put("WithShareTicket", "true");
        hashMapFriend.put("MiniprogramType", "2");
        hashMapFriend.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMapFriend);

        HashMap<String,Object> hashMapMoments = new HashMap<>();
        hashMapMoments.put("Id", "5");
        hashMapMoments.put("SortId", "5");
        hashMapMoments.put("AppId", "YOUR_ZHYLLM_WECHAT_APP_ID");
        hashMapMoments.put("AppSecret", "YOUR_ZHYLLM_WECHAT_APP_SECRET");
        hashMapMoments.put("BypassApproval", "false");
        hashMapMoments.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, hashMapMoments);
    }
    /**
     * Builds the same two maps as initZgylsb; only the AppId and AppSecret differ.
     */
    private static  void  initHyg(){
        HashMap<String,Object> hashMapFriend = new HashMap<>();
        hashMapFriend.put("Id", "4");
        hashMapFriend.put("SortId", "4");
        hashMapFriend.put("AppId", "YOUR_HYG_WECHAT_APP_ID");
        hashMapFriend.put("AppSecret", "YOUR_HYG_WECHAT_APP_SECRET");
        hashMapFriend.put("userName", "YOUR_MINIPROGRAM_USER_NAME");
        hashMapFriend.put("path", "pages/index/index.html?id=1");
        hashMapFriend.put("BypassApproval", "false");
        hashMapFriend.put("WithShareTicket", "true");
        hashMapFriend.put("MiniprogramType", "2");
        hashMapFriend.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMapFriend);

        HashMap<String,Object> hashMapMoments = new HashMap<>();
        hashMapMoments.put("Id", "5");
        hashMapMoments.put("SortId", "5");
        hashMapMoments.put("AppId", "YOUR_HYG_WECHAT_APP_ID");
        hashMapMoments.put("AppSecret", "YOUR_HYG_WECHAT_APP_SECRET");
        hashMapMoments.put("BypassApproval", "false");
        hashMapMoments.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, hashMapMoments);

    }



}
