/*
 * Application entry point. onCreate first initializes the framework library with a listener that
 * supplies the user token and id, login redirects, permission prompts and share dialogs. It then
 * sets up the router, image loaders, downloader and ads. Finally it hands one AppLibListener to
 * the technician, live-stream and user libraries for their navigation.
 */
package com.torsarex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.galtatec.common.ad.AdUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galtatec.common.module.ShareBean;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.haoyigong.R;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.utils.AppUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.utils.TechGeneralSettingsUtils;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

/**
 * 应用入口：初始化各库，并向框架库提供用户与弹窗
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // frameworkLibListener is an instance field, so its initializer has already run in the
        // constructor and it is non-null here, even though it is declared below.
        FrameworkLibManager.init(this, frameworkLibListener);
        // This must come before any ARouter navigation, which AppLibListener and the login
        // redirect rely on.
        ARouter.init(this);
        Fresco.initialize(this);
        ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(this, null));
        FileDownloader.setup(this);
        AdUtils.setAd(this);
        // One instance serves all three libraries; it has no fields.
        AppLibListener libListener = new AppLibListener();
        TechnicianLibManager.setLibListener(libListener);
        LiveStreamLibManager.setLibListener(libListener);
        UserLibManager.setLibListener(libListener);
    }

    private final FrameworkLibManager.FrameworkLibListener frameworkLibListener = new FrameworkLibManager.FrameworkLibListener() {
        @Override
        public String getUserToken() {
            // A missing token or user is reported as an empty string, never as null.
            String token = UserPreferences.getToken();
            return token == null ? "" : token;
        }

        @Override
        public String getUserId() {
            UserInfoModel user = UserPreferences.getUserInfo();
            return user == null ? "" : user.getId();
        }

        @Override
        public void setToken(String token) {
            UserPreferences.saveToken(token);
        }

        @Override
        public String getAppVersionName() {
            return AppUtil.getAppVersionName(MyApplication.this);
        }

        /** type 2：未认证，重新登录 */
        @Override
        public void showResponse(int type, boolean flag, String response) {
            // Only type 2 acts: it clears the stored user and opens the login page from the
            // application context. Other types, the flag and the response are ignored.
            if (type == 2) {
                UserPreferences.removeUserInfo();
                ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation(MyApplication.this);
            }
        }

        /** 说明权限用途，同意时回调 1，取消时回调 0 */
        @Override
        public void DialogPermissions(Context context, int type, PermissionsDialogListener listener) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.permissions_title)
                    .setMessage(R.string.permissions_message)
                    .setPositiveButton(R.string.permissions_agree, (dialog, which) -> listener.onItemClick(1))
                    .setNegativeButton(R.string.permissions_cancel, (dialog, which) -> listener.onItemClick(0))
                    .show();
        }

        @Override
        public void showSharedDialog(Context context, String shareId, String recordType, String title, String content,
                                     String imgUrl, String shareUrl, boolean isDownload) {
            // Casts context to Activity, so callers must pass an activity.
            TechGeneralSettingsUtils.getInstance(context).openShareDialog((Activity) context, title, content, shareUrl,
                    imgUrl, 0, recordType, shareId);
        }

        /** 带下载的分享：下载地址为 shareBean 的接口加业务 id */
        @Override
        public void showSharedDownloadDialog(Context context, String shareId, String recordType, String title, String content,
                                             String imgUrl, String shareUrl, ShareBean shareBean, boolean isDownload) {
            // The given shareUrl is replaced by the bean's url plus ?id= and its id; for example,
            // url U and id 42 share U?id=42. shareBean must not be null.
            showSharedDialog(context, shareId, recordType, title, content, imgUrl, shareBean.url + "?id=" + shareBean.id, isDownload);
        }
    };
}
