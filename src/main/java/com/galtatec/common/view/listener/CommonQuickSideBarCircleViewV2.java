/*
 * Side index bar that splits its height into equal rows, one per letter. Drawing and touch both
 * use itemHeight, so the row touched matches the row drawn. A touch selects the row under the
 * finger, redraws the highlight and reports the letter, its index and the row's center y. A
 * scrolling list can also move the highlight through showSectionHighlight.
 */
package com.galtatec.common.view.listener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧字母索引栏：竖排字母，触摸时回调所选字母，选中字母画圆形高亮
 */
public class CommonQuickSideBarCircleViewV2 extends View {
    private CommonOnQuickSideBarTouchListener listener;
    private List<String> letters = new ArrayList<>();
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommonQuickSideBarCircleViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnQuickSideBarTouchListener(CommonOnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

    public void setLetters(List<String> letters) {
        // Stores the caller's list itself, not a copy.
        this.letters = letters;
        invalidate();
    }

    public List<String> getLetters() {
        return letters;
    }

    /**
     * 列表首个可见行对应的字母高亮（超出范围不高亮）
     */
    public void showSectionHighlight(int position) {
        choose = position >= 0 && position < letters.size() ? position : -1;
        invalidate();
    }

    private float itemHeight() {
        // An empty list gives 0 instead of dividing by zero.
        return letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < letters.size(); i++) {
            float y = h * i + h / 2;
            if (i == choose) {
                paint.setColor(Color.parseColor("#4285F5"));
                canvas.drawCircle(getWidth() / 2f, y, h / 2, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.parseColor("#656C7E"));
            }
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // until the glyph is centered on y.
            canvas.drawText(letters.get(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        // Example: a height of 520 px and 26 letters give 20 px rows. A touch at y 105 picks index
        // 5, and the callback gets y 110. A touch at y -5 gives -0.25, which the int cast
        // truncates to 0.
        int index = (int) (event.getY() / itemHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The index != choose test reports a letter only when it changes, so a finger held
                // on one row triggers a single callback.
                if (index >= 0 && index < letters.size() && index != choose) {
                    choose = index;
                    invalidate();
                    if (listener != null) {
                        listener.onLetterChanged(letters.get(index), index, itemHeight() * index + itemHeight() / 2);
                    }
                }
                if (listener != null) {
                    listener.onLetterTouching(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onLetterTouching(false);
                }
                break;
        }
        // Returning true claims the gesture, so MOVE and UP events keep arriving.
        return true;
    }
}
