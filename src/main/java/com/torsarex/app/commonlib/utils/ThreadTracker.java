/*
 * Creates named threads and logs an error-level entry under THREAD_CREATE with a stack trace of
 * each creation site.
 */
package com.torsarex.app.commonlib.utils;

import android.util.Log;

public final class ThreadTracker {
    public static Thread newThread(Runnable r, String name) {
        Log.e("THREAD_CREATE", "AFAS_THREAD",
            new Throwable("Thread created here"));
        return new Thread(r, name);
    }
}
