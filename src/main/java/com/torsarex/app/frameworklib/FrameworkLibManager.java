/*
 * Central static registry for the framework: init stores the application context and the app's
 * listener and also hands the context to BasePreferences, so it must run before preferences, cache
 * paths, the device id or share panels are used. The listener supplies user id, token and version
 * name and shows response, permission and share dialogs for the framework.
 */
package com.torsarex.app.frameworklib;

import android.content.Context;
import android.provider.Settings;

import com.galtatec.common.module.ShareBean;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;

public class FrameworkLibManager {
    private static Context mContext;
    private static FrameworkLibListener mListener;

    public static void init(Context context, FrameworkLibListener listener) {
        // The application context is kept instead of the passed one so the static field does not
        // hold on to an activity.
        mContext = context.getApplicationContext();
        mListener = listener;
        // Possible because BasePreferences.mContext is protected and lives in the same package.
        BasePreferences.mContext = mContext;
    }

    public static Context getContext() {
        return mContext;
    }

    public static FrameworkLibListener getLibListener() {
        return mListener;
    }

    public static String getDeviceId() {
        // Read from Settings.Secure on each call; throws NullPointerException if init has not set
        // mContext.
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** 由 App 实现：用户、token、弹窗 */
    public interface FrameworkLibListener {
        String getUserToken();

        String getUserId();

        void setToken(String token);

        String getAppVersionName();

        /** type 1 已认证, 2 未认证(需登录), 3 请求失败 */
        void showResponse(int type, boolean flag, String response);

        /**
         * The chosen item comes back through PermissionsDialogListener.onItemClick.
         */
        void DialogPermissions(Context context, int type, PermissionsDialogListener listener);

        void showSharedDialog(Context context, String shareId, String recordType, String title, String content,
                              String imgUrl, String shareUrl, boolean isDownload);

        /** 分享面板，带文件下载（shareBean 给出下载接口和业务 id） */
        void showSharedDownloadDialog(Context context, String shareId, String recordType, String title, String content,
                                      String imgUrl, String shareUrl, ShareBean shareBean, boolean isDownload);
    }
}
