/*
 * Relative layout that builds its own back icon and centered title text in code rather than from
 * XML. The back icon starts hidden, pinned to the left at full height, and the title is centered
 * in the parent. The setters only forward to these two public child views.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;

/** 标题栏：左侧返回按钮（initTitleBar 显示），中间标题 */
public class TitleBarView extends RelativeLayout {
    public ImageView mBtnBack;
    public TextView mTxtTitle;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBtnBack = new ImageView(context);
        mBtnBack.setImageResource(R.drawable.titlebar_left_black);
        mBtnBack.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden until a caller makes it visible; nothing in this class does so.
        mBtnBack.setVisibility(GONE);
        addView(mBtnBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mTxtTitle = new TextView(context);
        // The one-argument setTextSize reads 18 as scaled sp units.
        mTxtTitle.setTextSize(18);
        mTxtTitle.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mTxtTitle, params);
    }

    public void setTitle(String title) {
        mTxtTitle.setText(title);
    }

    public void setTitleColor(int color) {
        mTxtTitle.setTextColor(color);
    }

    public void setTitleColor(ColorStateList colors) {
        mTxtTitle.setTextColor(colors);
    }

    public void setBackImageView(int resId) {
        mBtnBack.setImageResource(resId);
    }
}
