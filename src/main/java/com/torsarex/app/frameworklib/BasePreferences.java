package com.torsarex.app.frameworklib;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePreferences {
    /** @param keep true: 退出登录时不清除的配置 */
    public static SharedPreferences getPrefs(boolean keep) {
        return FrameworkLibManager.getContext().getSharedPreferences(keep ? "base_keep" : "base", Context.MODE_PRIVATE);
    }
}
