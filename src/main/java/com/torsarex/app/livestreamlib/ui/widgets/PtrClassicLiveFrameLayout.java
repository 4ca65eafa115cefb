/*
 * Plain FrameLayout subclass with no added behaviour. Having only the XML-inflation constructor,
 * it can come from a layout file but not from code that passes a context alone.
 */
package com.torsarex.app.livestreamlib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Desc: 下拉刷新外层容器，是否可拉由 PullRefreshAndLoadMoreHelper 设置（setEnabled）
 */
public class PtrClassicLiveFrameLayout extends FrameLayout {

    public PtrClassicLiveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
