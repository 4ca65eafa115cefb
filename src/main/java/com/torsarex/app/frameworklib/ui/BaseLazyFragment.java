/*
 * Base fragment that inflates its layout, registers with EventBus once the view exists, and turns
 * onResume and onPause into visibility callbacks: the first resume calls onFirstUserVisible, later
 * resumes onUserVisible, and every pause onUserInvisible. Events go to onEventComming until the
 * view is destroyed.
 */
package com.torsarex.app.frameworklib.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;

import de.greenrobot.event.EventBus;

/** 懒加载 Fragment：第一次可见时 onFirstUserVisible，之后 onUserVisible / onUserInvisible */
public abstract class BaseLazyFragment extends Fragment {
    protected Context mContext;
    protected TitleBarView mTitleBarView;
    /**
     * Kept per instance and not reset in onDestroyView, so coming back from the back stack with a
     * new view counts as a later visit.
     */
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Register and unregister follow the view lifecycle, onViewCreated and onDestroyView, so a
        // fragment whose view is rebuilt registers again.
        EventBus.getDefault().register(this);
        initViewsAndEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is tied only to resume, so a fragment that is resumed but off-screen, such as
        // a neighbour page in a pager, still gets these calls.
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onUserInvisible();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(EventCenter eventCenter) {
        onEventComming(eventCenter);
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected void onEventComming(EventCenter eventCenter) {
    }

    /** 布局中的标题栏（id title_bar_view），不显示返回按钮 */
    protected TitleBarView initTitleBar(String title) {
        // Looks the view up on each call and stores it in mTitleBarView; the fragment's view must
        // already exist.
        mTitleBarView = $(R.id.title_bar_view);
        mTitleBarView.setTitle(title);
        mTitleBarView.mBtnBack.setVisibility(View.GONE);
        return mTitleBarView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        // getView is null before onCreateView returns and after onDestroyView, so calls outside
        // that window throw NullPointerException.
        return (T) getView().findViewById(id);
    }

    public <T extends View> T $(int id, View.OnClickListener listener) {
        T view = $(id);
        view.setOnClickListener(listener);
        return view;
    }
}
