// Stand-in for shizhefei ViewPagerIndicator's tab strip (com.shizhefei.view.indicator.ScrollIndicatorView):
// a scrolling row of tabs with the selected one styled and underlined by the scroll bar.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {
    final LinearLayout tabs;
    private OnTransitionTextListener transitionListener;
    private ScrollBar scrollBar;
    private int selected;
    private final Paint paint = new Paint();

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
    }

    public void setScrollBar(ScrollBar bar) {
        scrollBar = bar;
    }

    void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (transitionListener != null) {
                transitionListener.apply(tabs.getChildAt(i), i == position);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(selected);
        if (scrollBar != null && tab != null) {
            paint.setColor(scrollBar.getColor());
            // The bar is drawn only under the selected tab's bounds, so it jumps on selection; the
            // library's bar slides along while a page is swiped.
            canvas.drawRect(tab.getLeft(), getHeight() - scrollBar.getHeight(), tab.getRight(), getHeight(), paint);
        }
    }
}
