/*
 * Holds one process-wide listener through which web-page bridge calls reach the screen that
 * registered it; init stores the listener and getLibListener hands it back, so a later init
 * replaces the earlier one.
 */
package com.torsarex.app;

import android.content.Context;

/**
 * 网页桥接管理：当前网页界面注册的监听，JS 桥通过它回到界面
 */
public class WebViewLibManager {

    /**
     * Static, so it is shared by every caller and stays null until init runs; getLibListener
     * returns null before that.
     */
    private static WebViewLibListener libListener;

    /**
     * The context argument is not used; only the listener is kept.
     */
    public static void init(Context context, WebViewLibListener listener) {
        libListener = listener;
    }

    public static WebViewLibListener getLibListener() {
        return libListener;
    }

    public interface WebViewLibListener {
        void automaticallyInsetAdjustment(String insetAdjustmentJson);

        void openWebPage(String url);

        void initNav(String initNavJson);

        void initFinish();

        void initCloseAll();

        void canGoBack();

        void reload();

        void canGoBackAndClose();

        void bridgeJumpPublicFunctionThird(String model);

        void bridgeJumpTarget(String model, int linkType);

        void changeNavCollect(String collectStatusJson);

        void bridgeJumpPublicFunction(String model, int linkType);

        void jsNative_getStateBarHeight(String height);

        void jsNative_getScreenFullHeight();

        void jsNative_getScreenFullWidth();

        void jsNative_setSystemUiVisibility(String d);

        void jsNative_repair_home(String model);

        void jsNative_setTitle(String title);
    }
}
