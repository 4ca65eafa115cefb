/*
 * Routes navigation requests from the technician, live-stream and user libraries. Technician and
 * live-stream targets become ARouter paths built from a module prefix plus a key or page name,
 * with ids as extras. Protocol links open bundled asset pages in the web view. Documents open in
 * the PDF reader, the Word viewer or the web view, depending on how the file name ends.
 */
package com.torsarex.app;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.wordlib.ui.WordFileDisplayActivity;

/**
 * Desc: App 对技师库、直播库、用户库接口的实现。协议用网页页面打开，文档按类型用 PDF、Word 页面或网页页面打开；
 * 其余目标页都不在本项目中，按模块路径交给 ARouter（找不到路由时由其处理）。
 */
public class AppLibListener implements TechnicianLibManager.TechnicianLibListener,
        LiveStreamLibManager.LiveStreamLibListener, UserLibManager.UserLibListener {

    @Override
    public void homeModeljump(Context context, String key, String conId, int pos) {
        // The key becomes the last path segment, so key Foo opens /TechnicianLib/Foo. The two
        // overloads differ only in sending pos as an int or goods as a string.
        ARouter.getInstance().build("/TechnicianLib/" + key).withString("id", conId).withInt("pos", pos).navigation(context);
    }

    @Override
    public void homeModeljump(Context context, String key, String conId, String goods) {
        ARouter.getInstance().build("/TechnicianLib/" + key).withString("id", conId).withString("goods", goods).navigation(context);
    }

    @Override
    public void scbscribeDirect(Context context, String key, String conId, Object extra) {
        ARouter.getInstance().build("/TechnicianLib/subscribe/" + key).withString("id", conId).navigation(context);
    }

    @Override
    public void liveSeriesRoomJump(Context context, String id) {
        ARouter.getInstance().build("/LiveStreamLib/SeriesRoomActivity").withString("id", id).navigation(context);
    }

    @Override
    public void onLinkToUserProtocol(Context context, int type) {
        // Types 1 and 2 map to the two named asset pages; any other type, such as 5, becomes
        // protocol_5.htm.
        String page = type == 1 ? "yonghuxieyi" : type == 2 ? "yinsizhengce" : "protocol_" + type;
        ARouter.getInstance().build("/App/WebViewX5Activity").withString("url", "file:///android_asset/" + page + ".htm").navigation(context);
    }

    @Override
    public void loginSuccessTarget(Context context, int targetId, String params) {
    }

    @Override
    public void openOfficeUrl(Context context, String type, String id, String file, String title) {
        // The suffix checks are case-sensitive, so a name ending in .PDF goes to the web view. The
        // PDF branch casts context, so it needs an Activity.
        if (file.endsWith(".pdf")) {
            PdfReadActivity.actionStart((Activity) context, file, title, type, id, "", "", "", "", "", "");
        } else if (file.endsWith(".doc") || file.endsWith(".docx")) {
            WordFileDisplayActivity.actionStart(context, title, file);
        } else {
            ARouter.getInstance().build("/App/WebViewX5Activity").withString("url", file).withString("title", title).navigation(context);
        }
    }
}
