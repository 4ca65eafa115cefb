/*
 * ViewPager subclass with only the two-argument constructor used when inflating from XML; it adds
 * no behavior.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 布局中使用的 ViewPager
 */
public class CanScrollViewPager extends ViewPager
{
    public CanScrollViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
