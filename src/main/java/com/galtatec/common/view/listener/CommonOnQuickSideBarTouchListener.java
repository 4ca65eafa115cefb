/*
 * Callbacks for the letter index bar's picked letter and touch state.
 */
package com.galtatec.common.view.listener;

/**
 * 侧边字母栏触摸回调
 */
public interface CommonOnQuickSideBarTouchListener {
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
