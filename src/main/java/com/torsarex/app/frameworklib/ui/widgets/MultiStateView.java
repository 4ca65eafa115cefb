/*
 * Frame layout that shows at most one child view, chosen by a state code. The constructor inflates
 * the error, empty and loading layouts named in XML attributes and adds them hidden.
 * onFinishInflate then takes the remaining XML child as the content view. setViewState makes the
 * view for the chosen state visible and hides every other registered view.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torsarex.app.frameworklib.R;

/**
 * 数据加载的四种状态：内容、错误、空、加载中；错误、空、加载中的视图由布局属性给出
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    /**
     * Maps each state code to its view. Content gets its entry only in onFinishInflate, and a
     * state with no layout has no entry.
     */
    private final SparseArray<View> stateViews = new SparseArray<>();
    private View contentView;
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        // A missing attribute yields 0, which addStateView treats as no view for that state.
        addStateView(VIEW_STATE_ERROR, a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0));
        addStateView(VIEW_STATE_EMPTY, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0));
        addStateView(VIEW_STATE_LOADING, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0));
        a.recycle();
    }

    private void addStateView(int state, int layoutId) {
        if (layoutId != 0) {
            View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            view.setVisibility(GONE);
            stateViews.put(state, view);
            addView(view);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The state views added in the constructor are already children here, so they are skipped.
        // If several other children exist, the last one becomes the content view.
        for (int i = 0; i < getChildCount(); i++) {
            if (stateViews.indexOfValue(getChildAt(i)) < 0) {
                contentView = getChildAt(i);
            }
        }
        // If every child is a state view, contentView stays null and setViewState skips the null
        // entry.
        stateViews.put(VIEW_STATE_CONTENT, contentView);
        setViewState(viewState);
    }

    public View getView(int state) {
        return stateViews.get(state);
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * An unknown state code hides every registered view, because no key matches it.
     */
    public void setViewState(int state) {
        viewState = state;
        for (int i = 0; i < stateViews.size(); i++) {
            View view = stateViews.valueAt(i);
            if (view != null) {
                view.setVisibility(stateViews.keyAt(i) == state ? VISIBLE : GONE);
            }
        }
    }
}
