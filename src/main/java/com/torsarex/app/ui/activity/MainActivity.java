/*
 * Main screen that reuses HospitalHomeActivity as it is and adds only a static helper that starts
 * it.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.torsarex.app.hyg_equipment.activity.HospitalHomeActivity;

/**
 * 主页面：医院端首页
 */
public class MainActivity extends HospitalHomeActivity {

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
