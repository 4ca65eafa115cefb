/*
 * Hosts a single tips item view at full width and moves it vertically to follow a touch position
 * by changing its top margin. setText both updates the label and repositions the item.
 */
package com.galtatec.common.view.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.galtatec.common.view.listener.tipsview.CommonQuickSideBarTipsItemViewV2;

public class CommonQuickSideBarTipsViewV2 extends RelativeLayout {

    /**
     * 手指按住index的TextView之后显示的提示文字
     */
    private CommonQuickSideBarTipsItemViewV2 mTipsView;

    public CommonQuickSideBarTipsViewV2(Context context) {
        this(context, null);
    }

    public CommonQuickSideBarTipsViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonQuickSideBarTipsViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attrs are passed on so the item reads the same styled attributes as this layout.
        mTipsView = new CommonQuickSideBarTipsItemViewV2(context, attrs);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addView(mTipsView, params);
    }

    public void setText(String text, int choosePosition, float y){
        mTipsView.setText(text);
        LayoutParams params = (LayoutParams) mTipsView.getLayoutParams();
        // The offset is half this layout's width. For example, width 120 and y 300 give a top
        // margin of 240. choosePosition does not affect the result.
        params.topMargin = (int) (y - getWidth()/2);
        mTipsView.setLayoutParams(params);
    }
}
