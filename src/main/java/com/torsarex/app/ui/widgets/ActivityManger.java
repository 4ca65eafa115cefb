/*
 * Keeps a static stack of web page activities. finishCurrentActivity finishes the most recently
 * added one, and finishAllActivity finishes them from newest to oldest. Each activity stays
 * referenced until it is popped.
 */
package com.torsarex.app.ui.widgets;

import android.app.Activity;

import java.util.Stack;

/**
 * 网页页面栈：每个网页页面打开时加入，可关闭最上面一个或全部
 */
public class ActivityManger {
    private static final Stack<Activity> activities = new Stack<>();

    public static void addActivity(Activity activity) {
        // Stack.add puts the activity on top, so the next pop returns it first.
        activities.add(activity);
    }

    public static void finishCurrentActivity() {
        if (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }

    public static void finishAllActivity() {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
