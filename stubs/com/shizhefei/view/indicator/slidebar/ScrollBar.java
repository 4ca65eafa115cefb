// Stand-in for shizhefei ViewPagerIndicator's tab bar (com.shizhefei.view.indicator.slidebar.ScrollBar).
package com.shizhefei.view.indicator.slidebar;

public interface ScrollBar {
    enum Gravity { BOTTOM_FLOAT }

    int getColor();

    int getHeight();
}
