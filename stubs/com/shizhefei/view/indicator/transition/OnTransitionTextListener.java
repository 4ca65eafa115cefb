// Stand-in for shizhefei ViewPagerIndicator's tab text styler (com.shizhefei.view.indicator.transition.OnTransitionTextListener).
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    public void apply(View tab, boolean selected) {
        // Colour and size switch at once here; the library blends them while a page is swiped.
        if (tab instanceof TextView) {
            ((TextView) tab).setTextColor(selected ? selectColor : unSelectColor);
            ((TextView) tab).setTextSize(selected ? selectSize : unSelectSize);
        }
    }
}
