/*
 * Wraps android.util.Log behind a switch that starts from DataHolder.isDebug() and can be changed
 * with disableLog and enableLog. Each level prefixes the tag with ">>>>>tlog" and the message with
 * the calling frame's file, line and method. d and i also split messages longer than 4000
 * characters into numbered pieces.
 */
package com.torsarex.app.frameworklib.utils;

import android.util.Log;

import com.torsarex.app.frameworklib.config.DataHolder;

public class TLog {
    private static boolean isLogEnable = DataHolder.isDebug();//是否显示Log信息
    /**
     * Piece size, in characters, used by dLong and iLong.
     */
    private static int length = 4000;

    public static void disableLog() {
        isLogEnable = false;
    }

    public static void enableLog() {
        isLogEnable = true;
    }

    public static void d(String TAG, String msg) {
        if (isLogEnable) {
            // The frame at index 3 is reported as the caller, so putting another method between
            // the caller and d shifts which frame appears.
            StackTraceElement target = Thread.currentThread().getStackTrace()[3];
            dLong(">>>>>tlog" + TAG, rebuildMsg(target, msg));
        }
    }


    public static void i(String TAG, String msg) {
        if (isLogEnable) {
            StackTraceElement target = Thread.currentThread().getStackTrace()[3];
            iLong(">>>>>tlog" + TAG, rebuildMsg(target, msg));
        }
    }


    public static void v(String TAG, String msg) {
        if (isLogEnable) {
            StackTraceElement target = Thread.currentThread().getStackTrace()[3];
            Log.v(">>>>>tlog" + TAG, rebuildMsg(target, msg));
        }
    }


    public static void w(String TAG, String msg) {
        if (isLogEnable) {
            StackTraceElement target = Thread.currentThread().getStackTrace()[3];
            Log.w(">>>>>tlog" + TAG, rebuildMsg(target, msg));
        }
    }


    public static void e(String TAG, String msg) {
        if (isLogEnable) {
            StackTraceElement target = Thread.currentThread().getStackTrace()[3];
            Log.e(">>>>>tlog" + TAG, rebuildMsg(target, msg));
        }
    }

    /**
     * Produces text such as "Foo.java (42) bar: msg" from the chosen frame.
     */
    private static String rebuildMsg(StackTraceElement target, String msg) {
        StringBuffer callerBuffer = new StringBuffer();
        callerBuffer.append(target.getFileName()).append(" (").append(
                target.getLineNumber()).append(") ").append(
                target.getMethodName()).append(": ").append(msg);
        return callerBuffer.toString();
    }


    private static void dLong(String TAG, String msg) {
        if (msg.length() > length) {
            // Pieces run from i = 0 to msg.length() / 4000 inclusive. A 9000-character message
            // gives 9000 / 4000 = 2, so three pieces: 0–4000, 4000–8000 and 8000–9000, each at
            // debug level with a "分段 i: " prefix.
            for (int i = 0; i <= msg.length() / length; i++) {
                int start = i * length;
                int end = Math.min((i + 1) * length, msg.length());
                Log.d(TAG, "分段 " + i + ": " + msg.substring(start, end));
            }
        } else {
            Log.d(TAG, msg);
        }
    }

    private static void iLong(String TAG, String msg) {
        if (msg.length() > length) {
            // Uses the same splitting as dLong, but logs each piece at info level.
            for (int i = 0; i <= msg.length() / length; i++) {
                int start = i * length;
                int end = Math.min((i + 1) * length, msg.length());
                Log.i(TAG, "分段 " + i + ": " + msg.substring(start, end));
            }
        } else {
            Log.i(TAG, msg);
        }

    }
}
