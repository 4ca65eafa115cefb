/*
 * Click listener that forwards to onNoDoubleClick at most once per second.
 */
package com.torsarex.app.frameworklib.listener;

import android.view.View;

/**
 * 防止重复点击：两次点击间隔不足 1 秒时忽略后一次
 */
public abstract class NoDoubleClickListener implements View.OnClickListener
{
    private long lastClickTime = 0;

    @Override
    public void onClick(View v)
    {
        long now = System.currentTimeMillis();
        // The gap must exceed 1000 ms, so a click exactly 1000 ms after the last accepted one is
        // dropped; dropped clicks do not reset the timer, and the first click passes since the
        // start value is 0.
        if (now - lastClickTime > 1000)
        {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
