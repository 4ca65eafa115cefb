/*
 * Subclass of the support SwipeRefreshLayout that adds no behaviour. Its only constructor is the
 * two-argument XML one, so it can be inflated from a layout but not built from a context alone.
 */
package com.torsarex.app.livestreamlib.ui.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Desc: 直播库的下拉刷新布局
 */
public class LiveSwipeRefreshLayout extends SwipeRefreshLayout {

    public LiveSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
