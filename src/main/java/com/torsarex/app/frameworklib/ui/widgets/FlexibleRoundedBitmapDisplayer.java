/*
 * Hands a pixel corner radius and a pixel margin straight to Universal Image Loader's rounded
 * bitmap displayer, adding no behavior.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 圆角图片显示，圆角与留白按像素给出
 */
public class FlexibleRoundedBitmapDisplayer extends RoundedBitmapDisplayer {

    public FlexibleRoundedBitmapDisplayer(int cornerRadiusPixels, int marginPixels) {
        super(cornerRadiusPixels, marginPixels);
    }
}
