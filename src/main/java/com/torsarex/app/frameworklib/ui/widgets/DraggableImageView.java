/*
 * Image view that is dragged vertically by changing its translationY, still delivers taps as
 * clicks, and has two animations that slide it up by its own height or back to rest.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可拖动的悬浮图标；列表滚动时上移/下移
 */
public class DraggableImageView extends ImageView {
    private float lastY;
    private boolean moved;

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - lastY;
                // Moves of 10 pixels or less are ignored without updating lastY, so slow drags add
                // up until they pass the threshold; three 4 px moves jump 12 px at once.
                if (Math.abs(dy) > 10) {
                    moved = true;
                    setTranslationY(getTranslationY() + dy);
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
        }
        // Returning true consumes every event, including ACTION_CANCEL, so the ACTION_UP branch is
        // the only place a click fires.
        return true;
    }

    public void isUpMoving() {
        // Animates to minus its own height measured from the rest position, not from any dragged
        // position; isDownMoving returns to 0.
        animate().translationY(-getHeight()).start();
    }

    public void isDownMoving() {
        animate().translationY(0).start();
    }
}
