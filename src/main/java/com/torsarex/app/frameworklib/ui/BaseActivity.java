/*
 * Base screen that fixes the setup order for subclasses: onCreate reads intent extras, registers
 * with EventBus, inflates the layout, finds the title bar and then calls initViewsAndEvents.
 * EventBus events arrive on the main thread and go to onEventComming until onDestroy unregisters.
 * The $ helpers cast findViewById results to the caller's view type.
 */
package com.torsarex.app.frameworklib.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.utils.DialogUtil;

import de.greenrobot.event.EventBus;

/** 页面基类：布局、参数、初始化、EventBus 事件、findViewById 简写、对话框与提示 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected TitleBarView mTitleBarView;
    protected DialogUtil mDialog;
    protected CustomToast mToast;
    protected Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mDialog = new DialogUtil(this);
        mToast = new CustomToast(this);
        // getBundleExtras runs before setContentView, so it can store values but must not touch
        // views; it is skipped when the intent has no extras.
        if (getIntent().getExtras() != null) {
            getBundleExtras(getIntent().getExtras());
        }
        // Registration depends on the onEventMainThread method below; the activity stays
        // registered until onDestroy.
        EventBus.getDefault().register(this);
        setContentView(getContentViewLayoutID());
        // Null when the layout has no title_bar_view, in which case initTitleBar throws
        // NullPointerException.
        mTitleBarView = $(R.id.title_bar_view);
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread for each posted
     * EventCenter.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        onEventComming(eventCenter);
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void initViewsAndEvents();

    protected void onEventComming(EventCenter eventCenter) {
    }

    public Context getContext() {
        return mContext;
    }

    /** 布局中的标题栏（id title_bar_view，onCreate 时找到）：设标题，showBack 时返回按钮关闭页面 */
    protected TitleBarView initTitleBar(String title, boolean showBack) {
        mTitleBarView.setTitle(title);
        mTitleBarView.mBtnBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        // The back listener is set even when the button is hidden.
        mTitleBarView.mBtnBack.setOnClickListener(v -> finish());
        return mTitleBarView;
    }

    protected TitleBarView initTitleBar(int titleId, boolean showBack) {
        return initTitleBar(getString(titleId), showBack);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, and a missing id returns null.
        return (T) findViewById(id);
    }

    public <T extends View> T $(int id, View.OnClickListener listener) {
        T view = $(id);
        // Throws NullPointerException when the id is not found; the same holds for the
        // parent-based overload below.
        view.setOnClickListener(listener);
        return view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public <T extends View> T $(View parent, int id, View.OnClickListener listener) {
        T view = $(parent, id);
        view.setOnClickListener(listener);
        return view;
    }
}
