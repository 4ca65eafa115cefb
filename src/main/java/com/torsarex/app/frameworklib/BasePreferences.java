/*
 * Gives access to two private SharedPreferences files chosen by the keep flag, using the context
 * that FrameworkLibManager.init sets.
 */
package com.torsarex.app.frameworklib;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class BasePreferences {
    /** 由 FrameworkLibManager.init 设置 */
    protected static Context mContext;
    protected static Gson gson = new Gson();

    /** @param keep true: 退出登录时不清除的配置 */
    public static SharedPreferences getPrefs(boolean keep) {
        // mContext is null until FrameworkLibManager.init runs, so calling earlier throws
        // NullPointerException.
        return mContext.getSharedPreferences(keep ? "base_keep" : "base", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return getPrefs(false);
    }

    protected static void submit(SharedPreferences.Editor editor) {
        // apply updates memory at once and writes to disk in the background, returning no result.
        editor.apply();
    }
}
