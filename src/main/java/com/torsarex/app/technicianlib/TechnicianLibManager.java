/*
 * Holds one app-wide TechnicianLibListener in a static field, so library code can call back into
 * the host app for module jumps and direct subscription. getLibListener returns null until
 * setLibListener has run.
 */
package com.torsarex.app.technicianlib;

import android.content.Context;

/**
 * Desc: 技师库对外接口，由 App 实现并在 Application 中设置
 */
public class TechnicianLibManager {

    private static TechnicianLibListener libListener;

    public static void setLibListener(TechnicianLibListener listener) {
        libListener = listener;
    }

    public static TechnicianLibListener getLibListener() {
        return libListener;
    }

    public interface TechnicianLibListener {
        /** 按模块跳转（位置） */
        void homeModeljump(Context context, String key, String conId, int pos);

        /** 按模块跳转（附加信息） */
        void homeModeljump(Context context, String key, String conId, String goods);

        /** 直接订阅 */
        void scbscribeDirect(Context context, String key, String conId, Object extra);
    }
}
