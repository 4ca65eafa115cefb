package com.torsarex.app.userlib;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 用户模块对外回调：协议页、登录后跳转、打开文档由宿主实现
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

    /** 默认：协议和文档用网页页面打开，登录后跳转无页面 */
    private static UserLibListener libListener = new UserLibListener()
    {
        @Override
        public void onLinkToUserProtocol(Context context, int type)
        {
            openWeb("file:///android_asset/protocol_" + type + ".htm");
        }

        @Override
        public void loginSuccessTarget(Context context, int targetId, String params)
        {
        }

        @Override
        public void openOfficeUrl(Context context, String type, String id, String file, String title)
        {
            openWeb(file);
        }
    };

    public static UserLibListener getLibListener()
    {
        return libListener;
    }

    public static void setLibListener(UserLibListener listener)
    {
        libListener = listener;
    }

    private static void openWeb(String url)
    {
        ARouter.getInstance().build("/App/WebViewX5Activity").withString("url", url).navigation();
    }
}
