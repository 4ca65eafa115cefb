/*
 * Holds the single static listener through which this library hands room jumps to the host app.
 * getLibListener returns null until setLibListener is called, and each later call replaces the
 * earlier listener.
 */
package com.torsarex.app.livestreamlib;

import android.content.Context;

/**
 * Desc: 直播库对外接口，由 App 实现并在 Application 中设置
 */
public class LiveStreamLibManager {

    private static LiveStreamLibListener libListener;

    public static void setLibListener(LiveStreamLibListener listener) {
        libListener = listener;
    }

    public static LiveStreamLibListener getLibListener() {
        return libListener;
    }

    public interface LiveStreamLibListener {
        /** 进入系列直播间 */
        void liveSeriesRoomJump(Context context, String id);
    }
}
