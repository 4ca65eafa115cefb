/*
 * Vertical list picker that rebuilds one text row per item each time show is called and then makes
 * itself visible; tapping a row hides the picker and reports the row index and item to the
 * registered listener.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 列表选择器：每项一行，点一行即选中并回调
 */
public class CustomPickers extends LinearLayout
{
    public interface OnSelectItemListener
    {
        void OnSelect(int position, CustomPickerItem selectItem);
    }

    private OnSelectItemListener onSelectItemListener;

    public CustomPickers(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void show(final List<CustomPickerItem> items, CustomPickerItem selected)
    {
        // Rows from the previous show are removed, so calling show again replaces the list rather
        // than appending.
        removeAllViews();
        for (int i = 0; i < items.size(); i++)
        {
            // Copied to a final local because the anonymous listener can capture only effectively
            // final values, and the loop index keeps changing.
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(items.get(i).name);
            // Padding values are raw pixels.
            row.setPadding(30, 20, 30, 20);
            row.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The picker hides itself before the listener runs, and a tap with no listener
                    // set still hides it.
                    setVisibility(GONE);
                    if (onSelectItemListener != null)
                    {
                        // items is the list passed to show, read at tap time, so changes made to
                        // it after show affect what is reported.
                        onSelectItemListener.OnSelect(position, items.get(position));
                    }
                }
            });
            addView(row);
        }
        setVisibility(VISIBLE);
    }

    public void setOnSelectItemListener(OnSelectItemListener listener)
    {
        onSelectItemListener = listener;
    }
}
