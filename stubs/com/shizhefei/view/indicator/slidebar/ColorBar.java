// Stand-in for shizhefei ViewPagerIndicator's solid bar (com.shizhefei.view.indicator.slidebar.ColorBar).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

public class ColorBar implements ScrollBar {
    private final int color;
    private final int height;

    public ColorBar(Context context, int color, int height, Gravity gravity) {
        this.color = color;
        this.height = height;
    }

    /**
     * The width is ignored here; the library's ColorBar draws the bar at this width.
     */
    public void setWidth(int width) {
    }

    public int getColor() {
        return color;
    }

    public int getHeight() {
        return height;
    }
}
