/*
 * Holds the host app's UserLibListener in one static field, so the user module can open agreement
 * pages, go to a target page after login and open documents. getLibListener returns null until
 * setLibListener has run.
 */
package com.torsarex.app.userlib;

import android.content.Context;

/**
 * 用户模块对外回调：协议页、登录后跳转、打开文档由宿主实现（Application 设置）
 */
public class UserLibManager
{
    public interface UserLibListener
    {
        /** 打开协议页：1 用户协议 2 隐私政策 */
        void onLinkToUserProtocol(Context context, int type);

        /** 登录成功后进入指定页面 */
        void loginSuccessTarget(Context context, int targetId, String params);

        /** 打开文档 */
        void openOfficeUrl(Context context, String type, String id, String file, String title);
    }

    private static UserLibListener libListener;

    public static UserLibListener getLibListener()
    {
        return libListener;
    }

    public static void setLibListener(UserLibListener listener)
    {
        libListener = listener;
    }
}
