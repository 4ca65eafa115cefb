/*
 * Keeps the first child of the activity's content frame exactly as tall as the visible window
 * area, so a full-screen page shrinks to the space above the soft keyboard.
 */
package com.torsarex.app.ui.widgets;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏页面弹出软键盘时，把内容区高度缩到键盘以上的可见区域
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Must be called after setContentView, because getChildAt(0) is null while the content
        // frame is empty.
        View child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            int height = visible.bottom - visible.top;
            // For example, a visible frame from 0 to 1200 gives height 1200. The check skips
            // requestLayout when nothing changed, which avoids a new layout on every pass.
            if (child.getLayoutParams().height != height) {
                child.getLayoutParams().height = height;
                child.requestLayout();
            }
        });
    }
}
