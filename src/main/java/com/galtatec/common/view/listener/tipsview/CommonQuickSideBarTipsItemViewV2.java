/*
 * Draws a bubble filled with the background colour and a bold label, sized from the view's width.
 * The bubble has a rounded left side and a point at the right middle. Colours and text size
 * default to black, dark gray and a dimension resource, and the CommonQuickSideBarView styleable
 * attributes can override them. setText stores the text and invalidates. onDraw rebuilds the path
 * on each draw and draws nothing while the text is empty.
 */
package com.galtatec.common.view.listener.tipsview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galtatec.common.R;

public class CommonQuickSideBarTipsItemViewV2 extends View {
    private int mWidth;
    private int mItemHeight;
    private int mCornerRadius;
    private int mTextColor;
    /**
     * 提示View背景的颜色
     */
    private int mBackgroundColor;
    private int mCenterTextStartX;
    private int mCenterTextStartY;
    /**
     * 提示View背景的画笔
     */
    private Paint mBackgroundPaint;
    /**
     * 文字画笔
     */
    private Paint mTextPaint;
    /**
     * 字体大小
     */
    private float mTextSize;
    /**
     * 显示的文字
     */
    private String mText = "";

    private Context mContext;

    /**
     * Reused across draws; onDraw resets the path instead of allocating a new one.
     */
    private Path mBackgroundPath = new Path();
    private RectF mBackgroundRect = new RectF();

    public CommonQuickSideBarTipsItemViewV2(Context context) {
        this(context, null);
    }

    public CommonQuickSideBarTipsItemViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonQuickSideBarTipsItemViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mTextColor = context.getResources().getColor(android.R.color.black);
        mBackgroundColor = context.getResources().getColor(android.R.color.darker_gray);
        mTextSize = context.getResources().getDimension(R.dimen.common_text_size_20sp);

        if (attrs != null) {
            // Each attribute falls back to the default set just above. recycle returns the
            // TypedArray once it has been read.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CommonQuickSideBarView);
            mTextColor = a.getColor(R.styleable.CommonQuickSideBarView_sidebarTextColor, mTextColor);
            mBackgroundColor = a.getColor(R.styleable.CommonQuickSideBarView_sidebarBackgroundColor, mBackgroundColor);
            mTextSize = a.getDimension(R.styleable.CommonQuickSideBarView_sidebarTextSize, mTextSize);
            a.recycle();

        }

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Fake bold lets the label draw bold with the default typeface.
        mTextPaint.setFakeBoldText(true);

        mBackgroundPaint.setColor(mBackgroundColor);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec modes are ignored. With wrap_content the size is the AT_MOST bound, so the view
        // takes all the space offered.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        mWidth = width;
        mItemHeight = width;
        mCornerRadius = width / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty label skips the background too, so the view is blank.
        if (TextUtils.isEmpty(mText)) {
            return;
        }

        float width, height, radius;
        width = getWidth();
        // Integer division runs before the float conversion. For example, width 120 gives height
        // 100 and radius 50, while width 125 gives height 104 (625/6 truncated).
        height = getWidth() * 5 / 6;
        radius = height / 2;

        mBackgroundPath.reset();
        // Traces the outline from the top (radius,0) around the left edge to the bottom
        // (radius,height), then out to a point at (width,radius) and back. With width 120 and
        // radius 50, the point is at (120,50).
        mBackgroundPath.moveTo(radius, 0);
        mBackgroundPath.cubicTo(radius - radius, 0, 0, radius, 0, radius);
        mBackgroundPath.cubicTo(0, radius, radius - radius, height, radius, height);
        mBackgroundPath.cubicTo(radius + 0.7f * radius, height, width - 0.3f * radius, radius + 0.2f * radius, width, radius);
        mBackgroundPath.cubicTo(width - 0.4f * radius, radius - 0.35f * radius, radius + 0.8f * radius, 0, radius, 0);
        mBackgroundPath.close();

        canvas.drawPath(mBackgroundPath, mBackgroundPaint);

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // The text is centred on the round part's centre (radius), not the view's centre. The
        // baseline centres the glyphs vertically: for example, ascent -30 and descent 8 with
        // radius 50 give a baseline of 61.
        float startX = radius - (mTextPaint.measureText(mText) / 2);
        float baseline = radius - (fontMetrics.ascent + fontMetrics.descent) / 2;

        canvas.drawText(mText, startX, baseline, mTextPaint);

    }

    /**
     * text must not be null, because length() is called on it. Before layout, getWidth() is 0, so
     * the stored width values are 0.
     */
    public void setText(String text) {
        mText = text;
        mWidth = getWidth();
        mItemHeight = getWidth();
        Rect rect = new Rect();
        mTextPaint.getTextBounds(mText, 0, mText.length(), rect);
        mCenterTextStartX = (int) ((mWidth - rect.width()) * 0.5);
        mCenterTextStartY = mItemHeight - (int) (rect.height() * 0.3);
        invalidate();
    }

    public boolean isRtl() {
        // True only on API 17 and later when the configuration's layout direction is
        // right-to-left.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                getContext().getResources().getConfiguration().getLayoutDirection()
                        == LAYOUT_DIRECTION_RTL);
    }

}
